// Stand-in for Google Play services' GoogleApiClient (a sign-in service): it connects when Google Play services
// are available and the device has a Google account, which is then the signed-in player.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			client = new GoogleApiClient(context, callbacks, listener);
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener listener;
	public Account account;

	private GoogleApiClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		this.context = context;
		this.callbacks = callbacks;
		this.listener = listener;
	}

	public void connect() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		if (status != ConnectionResult.SUCCESS)
			listener.onConnectionFailed(new ConnectionResult(status));
		else if (accounts.length == 0)
			listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
		else {
			account = accounts[0];
			callbacks.onConnected(null);
		}
	}

	public boolean isConnected() {
		return account != null;
	}
}
