package cn.IxviBex.GooglePlayServices;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connects a GoogleApiClient for the games API and tells its listener how sign-in ended. Of the clients asked
 * for, the games client is the one that signs the player in.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public interface GameHelperListener
	{
		void onSignInFailed(String reason);

		void onSignInSucceeded();
	}

	private final GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;

	public GameHelper(Activity activity, int clients)
	{
		mGoogleApiClient = new GoogleApiClient.Builder(activity, this, this).build();
	}

	public void setup(GameHelperListener listener)
	{
		mListener = listener;
	}

	public GoogleApiClient getApiClient()
	{
		return mGoogleApiClient;
	}

	/** Connects the client, or reports at once when it already is connected. */
	public void beginUserInitiatedSignIn()
	{
		if (mGoogleApiClient.isConnected())
			onConnected(null);
		else
			mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		mListener.onSignInFailed(result.toString());
	}
}
