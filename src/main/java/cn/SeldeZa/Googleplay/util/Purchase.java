package cn.SeldeZa.Googleplay.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play's billing service answered it: its purchase data JSON and signature.
 */
public class Purchase {
	private final String mOriginalJson;
	private final String mSignature;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		mToken = new JSONObject(jsonPurchaseInfo).getString("purchaseToken");
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}

	public String getToken() {
		return mToken;
	}
}
