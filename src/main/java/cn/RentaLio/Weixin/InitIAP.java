/*
 * Native function that builds the WeChat gateway from the app id and secret and keeps the calling
 * context in static fields for the rest of the extension. Its static helpers turn purchase results
 * and exit into status events, and they do nothing until a context has been stored.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class InitIAP implements FREFunction
{

	public static FREContext ctx;
	public static WeixinGateway gateway;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// This is stored first because the WeixinGateway constructor reads ctx for its activity
		// and its init events.
		ctx = context;
		try {
			gateway = new WeixinGateway(args[0].getAsString(),args[1].getAsString());
		} catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
			ctx.dispatchStatusEventAsync("onInitFailed", "");
		}
		
		return null;
	}
	
	
	public static void onBuyFailed(String pid)
	{
		if(ctx != null)
		{
			// The product id is part of the event code, so pid coin10 gives onBuyFailed_coin10
			// with an empty level.
			ctx.dispatchStatusEventAsync("onBuyFailed_".concat(pid), "");
		}
	}

	public static void onSucceed(String pid,String transactionId)
	{
		if(ctx != null)
		{
			ctx.dispatchStatusEventAsync("onBuySucceed_".concat(pid), transactionId);
		}
	}

	public static void onExitApp() {
		if (ctx != null)
		{
			ctx.dispatchStatusEventAsync("onExit", "");
		}
	}


}
