/*
 * Native function that starts WeChat login through the gateway. InitIAP must have run first,
 * because gateway is read without a check.
 */
package cn.RentaLio.Weixin;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoginHandler implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		InitIAP.gateway.login();
		return null;
	}

}
