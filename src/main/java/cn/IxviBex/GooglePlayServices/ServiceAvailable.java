/*
 * Native function that asks GooglePlayServicesUtil whether Play services are usable for the
 * context's activity, and hands ActionScript a Boolean.
 */
package cn.IxviBex.GooglePlayServices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class ServiceAvailable implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		// Returns true only when the status is SUCCESS. Any other status gives false.
		int status =GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getActivity());
		
		FREObject object = null;
		try {
			object = FREObject.newObject(status == ConnectionResult.SUCCESS);
		} catch (FREWrongThreadException e) {
			// If the object cannot be made on this thread, the stack trace is printed and
			// ActionScript receives null rather than false.
			e.printStackTrace();
		}
		return object;
	}
	
}
