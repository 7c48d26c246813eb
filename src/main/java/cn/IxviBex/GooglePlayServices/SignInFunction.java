package cn.IxviBex.GooglePlayServices;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SignInFunction implements FREFunction
{

	/**
	 * Starts SignInActivity, which signs the player in; the result comes later as INIT_SUCCEED or INIT_FAILED.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		context.getActivity().startActivity(new Intent(context.getActivity(), SignInActivity.class));
		return null;
	}

}
