/*
 * Builds the static PayPal configuration from the JSON config, then starts PurchaseActivity with a
 * product's id, price and name. That activity reads these together with the static configuration.
 */
package cn.SeldeZa.Paypal;

import android.content.Intent;
import android.util.Log;

import com.paypal.android.sdk.payments.PayPalConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalPurchase {
	public static PayPalConfiguration config =null;
	private JSONObject _config;
	public PaypalPurchase(JSONObject parameter) {
		this._config = parameter;
		try {
			String _env="";
			String _client_id="";
			// An env of "production" selects live with the production client id, and "sandbox"
			// selects sandbox. Any other value selects mock with the sandbox client id, and a
			// missing env is only logged.
			if(this._config.getString("env").equals("production")){
				_env="live";
				_client_id=this._config.getString("client_id_production");
			}else if(this._config.getString("env").equals("sandbox")){
				_env="sandbox";
				_client_id=this._config.getString("client_id_sandbox");
			}else{
				_env="mock";
				_client_id=this._config.getString("client_id_sandbox");
			}
			Log.e("LAZYPaypal:", _env);
			config= new PayPalConfiguration()
			.environment(_env)
			.clientId(_client_id);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 
	}
	private String purchasingID;
	public String buyProduct(String pid,int qty){
		try {
			this.purchasingID = pid;
			// Each product id keys an object that needs "price" and "name"; a missing id or field
			// throws and reports failure.
			JSONObject data_obj = this._config.getJSONObject(purchasingID);
			if(data_obj != null){
				Intent i = new Intent(InitIAP.ctx.getActivity(),PurchaseActivity.class);
				i.putExtra("id", purchasingID);
				i.putExtra("price", data_obj.getString("price"));
				i.putExtra("product", data_obj.getString("name"));
				InitIAP.ctx.getActivity().startActivity(i);
			}else{
				InitIAP.onBuyFailed(purchasingID);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			InitIAP.onBuyFailed(purchasingID);
		}
		return pid;   
	}
	
	

}
