/*
 * Runs a Google Play in-app purchase. The first buy creates the billing helper and waits for its
 * asynchronous setup. Each buy then copies its request into IabActivity's static fields and starts
 * that activity. The activity's result returns through handleActivityResult to the purchase
 * listener, which consumes the item and reports success with a receipt, or reports failure. Only
 * one purchase is tracked at a time, because purchasingID is a single shared field.
 */
package cn.SeldeZa.Googleplay;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.SeldeZa.Googleplay.util.IabActivity;
import cn.SeldeZa.Googleplay.util.IabHelper;
import cn.SeldeZa.Googleplay.util.IabResult;
import cn.SeldeZa.Googleplay.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlay {
	
	private String m_pubKey;

	private JSONObject _config;

	public GooglePlay(JSONObject parameter) {
		 this._config = parameter;
		 try {
			// The "key" entry is the public key given to the helper and appended to every receipt;
			// a missing key is only logged.
			m_pubKey= this._config.getString("key");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 
	}
	private IabHelper mHelper = null;
	private String purchasingID;
	public String buyProduct(String pid,int qty){
		this.purchasingID = pid;
		// Setup is started only once, and the purchase then continues inside the setup callback
		// rather than in this call.
		if (mHelper == null){
			mHelper = new IabHelper(InitIAP.ctx.getActivity(), m_pubKey);
			mHelper.enableDebugLogging(false);

			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				public void onIabSetupFinished(IabResult result) {
					if (mHelper==null)
						return;

					if (!result.isSuccess()) {
						Toast.makeText(InitIAP.ctx.getActivity(), "GooglePlay Setup failed", Toast.LENGTH_LONG).show();
						InitIAP.onBuyFailed(purchasingID);
						return;
					}
					else
						realPurcahse();
				}
			});
		}
		else{
			if (mHelper.setupDone()){
				realPurcahse();
			}
			else{
				Toast.makeText(InitIAP.ctx.getActivity(), "GooglePlay Setup failed", Toast.LENGTH_LONG).show();
				InitIAP.onBuyFailed(purchasingID);
			}

		}
		return pid;   
	}

	private void realPurcahse(){
		try {
			// The config maps each product id to a store SKU. An empty mapping falls back to the
			// id itself, while a missing one throws and reports failure.
			String productname =  _config.getString(purchasingID);
			if (productname==null || productname.length()==0){
				productname = purchasingID;
			}
			Log.i("IxviBexExt", "BuyProduct:'" + productname + "'");
			final String mExtraData = "";
			// These statics must be set before the activity starts, because its onCreate reads
			// them to launch the purchase flow.
			IabActivity.caller = this;
			IabActivity.mHelper = mHelper;
			IabActivity.mListener = mPurchaseFinishedListener;
			IabActivity.mRequestCode = RC_REQUEST;
			IabActivity.mItemType = "inapp";
			IabActivity.mExtraData = mExtraData;
			IabActivity.mSku =productname;
			Intent i = new Intent(InitIAP.ctx.getActivity(),IabActivity.class);
			InitIAP.ctx.getActivity().startActivity(i);
		} catch (JSONException e1) {
			e1.printStackTrace();
			InitIAP.onBuyFailed(purchasingID);
		}

	}
	static final int RC_REQUEST = 10001;


	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}


	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			if (mHelper==null) return;

			if (result.isFailure()) {
				InitIAP.onBuyFailed(purchasingID);
				return;
			}         

			mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			// The receipt joins the original purchase JSON, its signature and the public key with
			// semicolons. The event is sent without waiting for consumption to finish.
			InitIAP.onSucceed(purchasingID, purchase.getOriginalJson().concat(";").concat(purchase.getSignature()).concat(";").concat(m_pubKey));
		}
	};


	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
		}
	};



}
