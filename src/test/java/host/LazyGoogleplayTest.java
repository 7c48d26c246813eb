/*
 * Drives the Google Play billing extension through AirHost, with and without the Play Store
 * package installed.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyGoogleplayTest
{
	/**
	 * Loads the extension and initializes it with the public key and a map from the product name
	 * gold to the SKU sku_gold.
	 */
	private static final String[] INIT = {"ext | cn.SeldeZa.Googleplay.LazyGoogleplayExt",
			"call | InitIAP | {\"key\":\"KEY\",\"gold\":\"sku_gold\"}"};
	private final AirHost host = new AirHost();

	@Test
	public void buySendsTheReceiptOfThePaidSku() throws Exception
	{
		host.run("install | com.android.vending");
		host.run(INIT);
		// A static switch on the billing service lets the purchase go through; the finally clears
		// it so later tests start unpaid.
		InAppBillingService.paid = true;
		try
		{
			host.run("call | BuyProduct | gold | 1");
		} finally
		{
			InAppBillingService.paid = false;
		}
		assertEquals(4, host.log.size());
		// The receipt is the purchase JSON, a signature and the key from InitIAP, joined by
		// semicolons.
		assertTrue(host.log.get(3), host.log.get(3).matches("event onBuySucceed_gold \\{.*\"productId\":\"sku_gold\".*};[^;]+;KEY"));
	}

	@Test
	public void buyFailsWithoutThePlayStore() throws Exception
	{
		host.run(INIT);
		host.run("call | BuyProduct | gold | 1");
		assertEquals(List.of("event onInitSucceed true", "returned null", "event onBuyFailed_gold ", "returned null"), host.log);
	}
}
