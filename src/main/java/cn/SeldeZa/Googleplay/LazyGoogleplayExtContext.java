/*
 * Offers ActionScript InitIAP and BuyProduct; each getFunctions call builds a fresh map with fresh
 * function objects, and dispose releases nothing.
 */
package cn.SeldeZa.Googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class LazyGoogleplayExtContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("InitIAP", new InitIAP());
		functionMap.put("BuyProduct", new BuyProduct());
		return functionMap;
	}

	@Override
	public void dispose() {}

}
