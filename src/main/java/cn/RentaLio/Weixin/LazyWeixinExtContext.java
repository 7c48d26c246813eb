/*
 * Maps the four names ActionScript may call, InitIAP, BuyProduct, Login and Share, to function
 * objects; each getFunctions call builds a new map and new objects, and dispose does nothing.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class LazyWeixinExtContext extends FREContext
{
	@Override
	public void dispose()
	{
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("InitIAP", new InitIAP());
		functionMap.put("BuyProduct", new BuyProduct());
		functionMap.put("Login", new LoginHandler());
		functionMap.put("Share", new ShareHandler());
		return functionMap;
	}
}
