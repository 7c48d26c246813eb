/*
 * Buys through the PayPal extension under AirHost, once for a product in the config and once for
 * one it lacks.
 */
package host;

import static org.junit.Assert.assertEquals;

import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyPaypalTest
{
	/**
	 * Sandbox environment with two client ids, and one product, gold, with its price and name.
	 */
	private static final String[] INIT = {"ext | cn.SeldeZa.Paypal.LazyPaypalExt",
			"call | InitIAP | {\"env\":\"sandbox\",\"client_id_sandbox\":\"Ab1\",\"client_id_production\":\"Cd2\",\"gold\":{\"price\":\"1.99\",\"name\":\"Gold pack\"}}"};
	private final AirHost host = new AirHost();

	@Test
	public void buyConfirmsThePaidProduct() throws Exception
	{
		host.run(INIT);
		// Static switch that lets the payment screen report payment; cleared in finally so other
		// tests see an unpaid screen.
		PaymentActivity.paid = true;
		try
		{
			host.run("call | BuyProduct | gold | 1");
		} finally
		{
			PaymentActivity.paid = false;
		}
		assertEquals(4, host.log.size());
		// The event's text after its prefix is the receipt JSON, whose payment must carry the
		// configured price and name.
		String receipt = host.log.get(3).substring("event onBuySucceed_gold ".length());
		JSONObject payment = new JSONObject(receipt).getJSONObject("payment");
		assertEquals("1.99", payment.getString("amount"));
		assertEquals("Gold pack", payment.getString("short_description"));
	}

	@Test
	public void buyFailsForAProductThatTheConfigLacks() throws Exception
	{
		host.run(INIT);
		host.run("call | BuyProduct | silver | 1");
		assertEquals(List.of("event onInitSucceed true", "returned null", "event onBuyFailed_silver ", "returned null"), host.log);
	}
}
