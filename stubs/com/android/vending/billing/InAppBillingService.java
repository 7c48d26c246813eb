// Stand-in for Google Play's billing service (billing, not served), which the Play Store (com.android.vending)
// brings. Its purchase screen answers unpaid (user cancelled) unless a test sets paid; then it answers the
// purchase data JSON and a signature, and the purchase is owned until it is consumed.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class InAppBillingService {
	public static boolean paid;
	private static final Set<String> owned = ConcurrentHashMap.newKeySet();

	public static int isBillingSupported(Context context, String type) {
		try {
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 3;
		}
	}

	public static Intent getBuyIntent(Context context, String sku, String type, String developerPayload) {
		return new Intent(context, BuyScreen.class).putExtra("sku", sku).putExtra("payload", developerPayload);
	}

	public static int consumePurchase(String purchaseToken) {
		return owned.remove(purchaseToken) ? 0 : 8;
	}

	public static class BuyScreen extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (paid) {
				String token = UUID.randomUUID().toString();
				String data = new JSONObject(Map.of("orderId", "GPA." + token.substring(0, 8), "packageName", getPackageName(),
						"productId", getIntent().getStringExtra("sku"), "purchaseTime", System.currentTimeMillis(),
						"purchaseState", 0, "developerPayload", getIntent().getStringExtra("payload"), "purchaseToken", token)).toString();
				owned.add(token);
				setResult(RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
						.putExtra("INAPP_DATA_SIGNATURE", sign(data)));
			} else
				setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
			finish();
		}

		private static String sign(String data) {
			try {
				return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes()));
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
