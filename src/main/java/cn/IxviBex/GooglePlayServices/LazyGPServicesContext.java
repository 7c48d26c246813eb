/*
 * Bridges ActionScript to Google Play Games sign-in as a native extension context. getFunctions
 * exposes ServiceAvailable and SignInFunction. createHelperIfNeeded builds one static GameHelper
 * from the first activity it receives and makes this context its listener. Each sign-in outcome is
 * sent as an INIT_FAILED or INIT_SUCCEED status event, after which every registered activity is
 * finished and the list is dropped.
 */
package cn.IxviBex.GooglePlayServices;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LazyGPServicesContext extends FREContext implements GameHelper.GameHelperListener
{	
	public static LazyGPServicesContext instance;
	/**
	 * Static, so all contexts share one helper, and later calls to createHelperIfNeeded ignore
	 * their activity argument.
	 */
	private static GameHelper mHelper;
	final int RC_UNUSED = 5001;
	private List<Activity> _activityInstances;
	
	public LazyGPServicesContext()
	{
		instance = this;
	}
	
	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("ServiceAvailable", new ServiceAvailable());
		functionMap.put("Login", new SignInFunction());
		return functionMap;
	}

	public GameHelper createHelperIfNeeded(Activity activity) {
		if (mHelper == null) {
			mHelper = new GameHelper(activity, 3);
			mHelper.setup(this);
		}
		return mHelper;
	}

	public void registerActivity(Activity activity)
	{
		if(_activityInstances == null)
			_activityInstances = new ArrayList<Activity>();

		_activityInstances.add(activity);
	}

	
	@Override
	public void onSignInFailed(String reason) {
		dispatchStatusEventAsync("INIT_FAILED",reason);
		finish();
	}

	@Override
	public void onSignInSucceeded() {
		Player player = Games.Players.getCurrentPlayer(mHelper.getApiClient());

		// The payload is JSON with the raw player id, the display name's default-charset bytes
		// passed through Base64.encode, and an empty icon.
		dispatchStatusEventAsync("INIT_SUCCEED", "{\"id\":\"".concat(player.getPlayerId()).concat("\",\"name\":\"").concat(Base64.encode(player.getDisplayName().getBytes())).concat("\",\"icon\":\"\"}"));
		finish();
	}
	
	private void finish()
	{
		if(_activityInstances != null)
		{
			for(Activity i:_activityInstances)
			{
				if(i != null)
					i.finish();
			}
			// Clearing the list means the next registerActivity starts a fresh one.
			_activityInstances = null;
		}
	}
}
