// Stand-in for the WeChat SDK's WXAPIFactory and, behind IWXAPI, the WeChat app (a sign-in, pay and share host).
// WeChat is there only when the package com.tencent.mm is installed. It answers a request by starting the app's
// WXEntryActivity with the answer in the Intent: auth gives a code for the device's WeChat user (its account of
// type com.tencent.mm), or a refusal when there is none; share succeeds; pay answers unpaid unless a test sets paid.
package com.tencent.mm.sdk.openapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class WXAPIFactory {
	public static boolean paid;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean registerApp(String id) {
				return isWXAppInstalled() && id != null && !id.isEmpty();
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !req.checkArgs())
					return false;
				Intent answer = new Intent().putExtra("type", req.getType());
				Account[] users = AccountManager.get(context).getAccountsByType("com.tencent.mm");
				int errCode = BaseResp.ErrCode.ERR_OK;
				if (req instanceof SendAuth.Req && users.length == 0)
					errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
				else if (req instanceof SendAuth.Req)
					answer.putExtra("code", Base64.getUrlEncoder()
							.encodeToString((appId + ":" + users[0].name).getBytes(StandardCharsets.UTF_8)));
				else if (req instanceof PayReq && !paid)
					errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				try {
					for (ActivityInfo activity : context.getPackageManager().getPackageInfo(context.getPackageName(),
							PackageManager.GET_ACTIVITIES).activities)
						if (activity.name.endsWith(".WXEntryActivity"))
							answer.setClassName(context, activity.name);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
				context.startActivity(answer.putExtra("errCode", errCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				int type = intent.getIntExtra("type", 0);
				BaseResp resp = type == 1 ? new SendAuth.Resp() : type == 2 ? new SendMessageToWX.Resp() : new PayResp();
				resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
				if (resp instanceof SendAuth.Resp)
					((SendAuth.Resp) resp).code = intent.getStringExtra("code");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
