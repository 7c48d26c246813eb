package cn.SeldeZa.Googleplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * Talks to Google Play's billing service. Setup needs the Play Store on the device; the purchase flow starts the
 * service's purchase screen for result and reads the purchase data and signature from its answer. The public
 * key is not used here: GooglePlay hands it on with the receipt, to whoever verifies the signature.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int IABHELPER_BAD_RESPONSE = -1002;

	private final Context mContext;
	private boolean mDebugLog = false;
	private boolean mSetupDone = false;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		int response = InAppBillingService.isBillingSupported(mContext, "inapp");
		mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
		listener.onIabSetupFinished(new IabResult(response, "Setup"));
	}

	public boolean setupDone() {
		return mSetupDone;
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		act.startActivityForResult(InAppBillingService.getBuyIntent(act, sku, itemType, extraData), requestCode);
	}

	/** Hands the purchase screen's answer to the purchase listener; false when the result is not for this helper. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode)
			return false;
		int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK)
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		Purchase purchase = null;
		if (response == BILLING_RESPONSE_RESULT_OK) {
			try {
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
			} catch (JSONException e) {
				response = IABHELPER_BAD_RESPONSE;
			}
		}
		IabResult result = new IabResult(response, "Purchase");
		if (mDebugLog)
			Log.d("IabHelper", result.toString());
		mPurchaseListener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	/** Consumes the purchase, so that it can be bought again; the listener hears later, on the main thread. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeFinished(purchase,
				new IabResult(InAppBillingService.consumePurchase(purchase.getToken()), "Consume")));
	}
}
