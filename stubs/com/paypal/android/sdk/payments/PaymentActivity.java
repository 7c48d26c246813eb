// Stand-in for the PayPal SDK's PaymentActivity (billing): answers unpaid (RESULT_CANCELED) unless a test sets
// paid; then RESULT_OK with a PaymentConfirmation of the payment and configuration that it was given.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	public static boolean paid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (paid)
			setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation",
					new PaymentConfirmation(getIntent().getParcelableExtra("com.paypal.android.sdk.payment"),
							getIntent().getParcelableExtra("com.paypal.android.sdk.paypalConfiguration"))));
		else
			setResult(RESULT_CANCELED);
		finish();
	}
}
