// Stand-in for the WeChat SDK's PayReq: a payment, with the pay data that the app's server prepared.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;

	public int getType() {
		return 5;
	}

	public boolean checkArgs() {
		for (String value : new String[] {appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign})
			if (value == null || value.isEmpty())
				return false;
		return true;
	}
}
