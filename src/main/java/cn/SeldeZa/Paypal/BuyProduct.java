/*
 * Native function that passes the product id and quantity arguments to the shared PayPal gateway,
 * or reports a failure when there is none.
 */
package cn.SeldeZa.Paypal;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BuyProduct implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		// Starts empty so that a failure while reading the first argument is still reported, under
		// an empty id.
		String pid = "";
		try{
			pid = passedArgs[0].getAsString();
			int qty = passedArgs[1].getAsInt();
			if(InitIAP.gateway!=null){
				InitIAP.gateway.buyProduct( pid ,qty);
			}else{
				InitIAP.onBuyFailed(pid);
			}
			
		}catch(Exception e){
			e.printStackTrace();
			InitIAP.onBuyFailed(pid);
		}
		return null;
	}

}
