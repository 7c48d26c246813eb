/*
 * Native function that passes the product id and then the payment JSON to the gateway built by
 * InitIAP.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BuyProduct implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// This stays empty if reading args[0] fails, so the failure event is then just
		// onBuyFailed_.
		String pid = "";
		try
		{
			pid = args[0].getAsString();
			if(InitIAP.gateway != null){
				InitIAP.gateway.buyProduct(pid,args[1].getAsString());
				return null;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		InitIAP.onBuyFailed(pid);
		return null;
	}

}
