/*
 * Native init function that keeps the context, and a PaypalPurchase gateway built from a JSON
 * config string, in static fields. The static helpers turn purchase outcomes into status events
 * named with the product id, so a pid of "coins" yields "onBuySucceed_coins" or
 * "onBuyFailed_coins".
 */
package cn.SeldeZa.Paypal;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import org.json.JSONException;
import org.json.JSONObject;

public class InitIAP implements FREFunction{
	public static FREContext ctx = null;
	public static PaypalPurchase gateway = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		ctx = context;
		try {
			JSONObject _config = new JSONObject(args[0].getAsString());
			gateway = new PaypalPurchase(_config);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// Sent even when the config failed to parse. In that case gateway is not replaced, and
		// after a first call it stays null, so BuyProduct reports failure.
		context.dispatchStatusEventAsync("onInitSucceed", "true");
		return null;
	}
	public static void onBuyFailed(String pid){
		if(null!=ctx)
			ctx.dispatchStatusEventAsync("onBuyFailed_".concat(pid), "");
	}
	public static void onSucceed(String pid,String receipt){
		if(null!=ctx)
			ctx.dispatchStatusEventAsync("onBuySucceed_".concat(pid), receipt);
	}
	public static void onExitApp(){
		if(null!=ctx)
			ctx.dispatchStatusEventAsync("onExit", "");
	}
}
