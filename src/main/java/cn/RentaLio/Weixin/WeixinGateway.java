/*
 * Wraps the WeChat SDK for registration, payment, login and timeline sharing, and reports outcomes
 * to ActionScript as status events on InitIAP.ctx, which must be set before construction. The
 * constructor stores the app id and secret in static fields that the static login helpers read
 * later. Requests go out through api.sendReq: a false return is reported as a failure at once,
 * while answers passed to onWXResp are routed by type. A login code is exchanged over HTTP for a
 * token and openid, and the profile is then fetched and sent as INIT_SUCCEED.
 */
package cn.RentaLio.Weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinGateway
{
	public static String _appID;
	public static String _appSecrect;
	/**
	 * Only one pending purchase is tracked, so a second buyProduct before the first answer
	 * overwrites it, and that answer is reported under the later id.
	 */
	private static String purchasingID;
	private final IWXAPI api;
	/**
	 * The uppercase placeholders here and in GetUserInfo are replaced with URL-encoded values by
	 * getCodeRequest and by getUserInfo(String, String).
	 */
	private static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
	private static String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
	
	public WeixinGateway(String appID,String _appSecrect)
	{
		_appID = appID;
		WeixinGateway._appSecrect = _appSecrect;
		api = WXAPIFactory.createWXAPI(InitIAP.ctx.getActivity(), appID,true);
		Log.i("LazyWeixin:", "Weixin installed:"+api.isWXAppInstalled());
		// onInitSucceed is sent only when WeChat is installed and registerApp accepts the id; both
		// other paths send onInitFailed.
		if(api.isWXAppInstalled())
		{
			if(api.registerApp(appID)){
				InitIAP.ctx.dispatchStatusEventAsync("onInitSucceed", "");
			}else
			{
				InitIAP.ctx.dispatchStatusEventAsync("onInitFailed", "");
			}
		}else
			InitIAP.ctx.dispatchStatusEventAsync("onInitFailed", "");
	}
	
	public String buyProduct(String pid,String paydata) {
		try
		{
			purchasingID = pid;
			// paydata must be a JSON object with the fields partnerid, prepayid, package,
			// noncestr, timestamp and sign. Bad JSON or a missing field throws JSONException and
			// reports onBuyFailed.
			JSONObject req = new JSONObject(paydata);
			PayReq request = new PayReq();
			request.appId = _appID;
			request.partnerId = req.getString("partnerid");
			request.prepayId = req.getString("prepayid");
			request.packageValue = req.getString("package");
			request.nonceStr = req.getString("noncestr");
			request.timeStamp = req.getString("timestamp");
			request.sign = req.getString("sign");
			// A request that is sent is resolved later in onWXResp; only a refused send is
			// reported here.
			if(!api.sendReq(request))
			{
				InitIAP.onBuyFailed(purchasingID);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			InitIAP.onBuyFailed(purchasingID);
		}
		
		return pid;
	}

	public void login()
	{
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "123";
		// A request that cannot be sent reports the same INIT_FAILED as a refused login.
		if(!api.sendReq(req))
		{
			onAuthFailed();
		}
	}
	
	public void share(String title,String description,String thumbPath,String url)
	{
		Log.i("LazyWeixin:", "Share:"+title+":"+description+":"+thumbPath+":"+url);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		Bitmap thumb = null;
		// The thumbnail is a class-loader resource under assets, so thumbPath icon.png loads
		// assets/icon.png. A missing or undecodable image leaves thumb null.
		try (InputStream in = InitIAP.ctx.getActivity().getClass().getClassLoader().getResourceAsStream("assets/"+thumbPath)) {
			thumb = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		msg.thumbData = Util.bmpToByteArray(thumb, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		if(!api.sendReq(req))
		{
			InitIAP.ctx.dispatchStatusEventAsync("SHARE_FAILED", "");
		}
	}
	/**
	 * Tags a request with the type followed by the current time in milliseconds, or with the time
	 * alone when type is null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * Routes an SDK answer by its type: login, share, or type 5 for the pending purchase, which
	 * gets an empty transaction id. Any other type is only logged.
	 */
	public static void onWXResp(BaseResp resp)
	{
		Log.i("LazyWeixin:", resp.toString());
		if(resp instanceof SendAuth.Resp)
		{
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
				onAuthCode(((SendAuth.Resp) resp).code);
			else
				onAuthFailed();
		}else if(resp instanceof SendMessageToWX.Resp)
		{
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
				InitIAP.ctx.dispatchStatusEventAsync("SHARE_SUCCEED", "");
			else
				InitIAP.ctx.dispatchStatusEventAsync("SHARE_FAILED", "");
		}else if(resp.getType() == 5)
		{
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
				InitIAP.onSucceed(purchasingID,"");
			else
				InitIAP.onBuyFailed(purchasingID);
		}
	}
	
	/**
	 * Login failures reuse INIT_FAILED with an empty string, the same event the Play Games context
	 * sends.
	 */
	private static void onAuthFailed()
	{
		InitIAP.ctx.dispatchStatusEventAsync("INIT_FAILED", "");
	}
	
	/**
	 * Two chained requests: the code is exchanged for access_token and openid, then the profile is
	 * fetched. Any exception or failed request along the way reports INIT_FAILED.
	 */
	private static void onAuthCode(String code)
	{
		String get_access_token = getCodeRequest(code);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(get_access_token, new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				try {
					if(!response.equals(""))
					{
						// The inner overload builds the profile URL from the token and openid, and
						// the outer one sends the GET request.
						getUserInfo(getUserInfo(response.getString("access_token"), response.getString("openid")));
					}else
						onAuthFailed();
				} catch (Exception e) {
					e.printStackTrace();
					onAuthFailed();
				}
			}
			
			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				onAuthFailed();
			}
		});
	}
	
	private static void getUserInfo(String user_info_url) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(user_info_url, new JsonHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				super.onSuccess(statusCode, response);
				try {
					//{"id":"xxx","name":"xxx","icon":"linkofxxx"}
					if(!response.equals(""))
					{
						// openid goes in raw, while nickname and headimgurl go through
						// Base64.encode of their default-charset bytes.
						InitIAP.ctx.dispatchStatusEventAsync("INIT_SUCCEED",
								"{\"id\":\"".concat(response.getString("openid"))
								.concat("\",\"name\":\"")
								.concat(Base64.encode(response.getString("nickname").getBytes()))
								.concat("\",\"icon\":\"")
								.concat(Base64.encode(response.getString("headimgurl").getBytes()))
								.concat("\"}"));
					}else
					onAuthFailed();
				} catch (Exception e) {
					e.printStackTrace();
					onAuthFailed();
				}
			}
			
			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				onAuthFailed();
			}
		});
	}
	
	private static String getCodeRequest(String code)
	{
		// api() swaps the host first, and then the placeholders are filled in the order APPID,
		// SECRET, CODE.
		String request = api(GetCodeRequest).replace("APPID", urlEnodeUTF8(_appID));
		request = request.replace("SECRET", urlEnodeUTF8(_appSecrect));
		request = request.replace("CODE", urlEnodeUTF8(code));
		return request;
	}
	/**
	 * 获取用户个人信息的URL
	 */
	private static String getUserInfo(String access_token, String openid) {
		String request = api(GetUserInfo).replace("ACCESS_TOKEN",urlEnodeUTF8(access_token) );
		request = request.replace("OPENID", urlEnodeUTF8(openid));
		return request;
	}
	
	/**
	 * Scheme and host of WeChat's API, which the system property weixin.api points elsewhere.
	 */
	private static String api(String request)
	{
		// With the property unset, the default equals the text being replaced, so the URL comes
		// back unchanged.
		return request.replace("https://api.weixin.qq.com", System.getProperty("weixin.api", "https://api.weixin.qq.com"));
	}

	private static String urlEnodeUTF8(String str)
	{
		String result = str;
		try {
			// Spaces become plus signs and reserved characters become percent escapes, so a b&c
			// gives a+b%26c. If encoding throws, for instance on null input, the input is returned
			// as it is.
			result = URLEncoder.encode(str,"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
