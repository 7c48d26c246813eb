// Stand-in for the PayPal SDK's PaymentConfirmation (billing, not served): an approved payment.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
	private final String id;
	private final PayPalPayment payment;
	private final PayPalConfiguration config;

	PaymentConfirmation(String id, PayPalPayment payment, PayPalConfiguration config) {
		this.id = id;
		this.payment = payment;
		this.config = config;
	}

	PaymentConfirmation(PayPalPayment payment, PayPalConfiguration config) {
		this("PAY-" + UUID.randomUUID(), payment, config);
	}

	public JSONObject toJSONObject() {
		return new JSONObject(Map.of(
				"client", Map.of("environment", config.environment),
				"response", Map.of("id", id, "state", "approved", "intent", payment.intent),
				"payment", Map.of("amount", payment.amount.toPlainString(), "currency_code", payment.currency,
						"short_description", payment.description),
				"response_type", "payment"));
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeParcelable(payment, flags);
		out.writeParcelable(config, flags);
	}

	public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
		public PaymentConfirmation createFromParcel(Parcel in) {
			return new PaymentConfirmation(in.readString(), in.readParcelable(PayPalPayment.class.getClassLoader()),
					in.readParcelable(PayPalConfiguration.class.getClassLoader()));
		}

		public PaymentConfirmation[] newArray(int size) {
			return new PaymentConfirmation[size];
		}
	};
}
