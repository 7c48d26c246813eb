/*
 * Native function that passes the title, description, thumbnail asset path and page URL, in that
 * argument order, to the gateway's share. Errors reading the arguments are only printed. InitIAP
 * must have created the gateway first.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class ShareHandler implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		try {
			InitIAP.gateway.share(
					passedArgs[0].getAsString(),
					passedArgs[1].getAsString(),
					passedArgs[2].getAsString(),
					passedArgs[3].getAsString());
		} catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
