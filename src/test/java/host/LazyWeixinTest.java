/*
 * Exercises the WeChat extension under AirHost: init needs the WeChat package, a buy succeeds only
 * when WeChat answers paid, share reports success, and login works against a local OAuth server.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weixin.OAuthServer;

@RunWith(RobolectricTestRunner.class)
public class LazyWeixinTest
{
	private static final String EXT = "ext | cn.RentaLio.Weixin.LazyWeixinExt";
	private static final String PAYDATA = "{\"partnerid\":\"1\",\"prepayid\":\"2\",\"package\":\"Sign=WXPay\",\"noncestr\":\"3\",\"timestamp\":\"4\",\"sign\":\"5\"}";
	private final AirHost host = new AirHost();

	@Test
	public void initSucceedsOnlyWithWeChat() throws Exception
	{
		host.run(EXT, "call | InitIAP | wx1 | s1", "install | com.tencent.mm", "call | InitIAP | wx1 | s1");
		assertEquals(List.of("event onInitFailed ", "returned null", "event onInitSucceed ", "returned null"), host.log);
	}

	@Test
	public void buyIsUnpaidUnlessWeChatPays() throws Exception
	{
		host.run(EXT, "install | com.tencent.mm", "call | InitIAP | wx1 | s1", "call | BuyProduct | gold | {}",
				"call | BuyProduct | gold | " + PAYDATA);
		WXAPIFactory.paid = true;
		try
		{
			host.run("call | BuyProduct | gold | " + PAYDATA);
		} finally
		{
			WXAPIFactory.paid = false;
		}
		assertEquals(List.of("event onBuyFailed_gold ", "returned null", "returned null", "event onBuyFailed_gold ",
				"returned null", "event onBuySucceed_gold "), host.log.subList(2, 8));
	}

	@Test
	public void shareSendsTheThumbnailFromAssets() throws Exception
	{
		host.run(EXT, "install | com.tencent.mm", "call | InitIAP | wx1 | s1",
				"call | Share | Title | Text | thumb.png | http://example.com/");
		assertEquals("event SHARE_SUCCEED ", host.log.get(3));
	}

	@Test
	public void loginFetchesTheProfileUnlessRefused() throws Exception
	{
		// Port 0 lets the system pick a free port, which the weixin.api property then carries.
		HttpServer server = OAuthServer.start(0, "wx1", "s1");
		System.setProperty("weixin.api", "http://127.0.0.1:" + server.getAddress().getPort());
		try
		{
			host.run(EXT, "install | com.tencent.mm", "call | InitIAP | wx1 | s1", "call | Login",
					"account | com.tencent.mm | Ann", "call | Login", "call | InitIAP | wx1 | wrong", "call | Login");
		} finally
		{
			server.stop(0);
		}
		// With the server stopped, login fails even with the right secret.
		host.run("call | InitIAP | wx1 | s1", "call | Login");
		assertEquals("event INIT_FAILED ", host.log.get(host.log.size() - 1));
		assertEquals("event INIT_FAILED ", host.log.get(3));
		assertTrue(host.log.get(5), host.log.get(5).matches("event INIT_SUCCEED \\{\"id\":\"[-0-9a-f]+\",\"name\":\"QW5u\",\"icon\":\"[^\"]+\"}"));
		assertEquals("event INIT_FAILED ", host.log.get(9));
	}
}
