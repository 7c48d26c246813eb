package cn.IxviBex.GooglePlayServices;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes the sign-in result: registers itself, so that the context finishes it when sign-in ends.
 */
public class SignInActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LazyGPServicesContext.instance.registerActivity(this);
		LazyGPServicesContext.instance.createHelperIfNeeded(this).beginUserInitiatedSignIn();
	}
}
