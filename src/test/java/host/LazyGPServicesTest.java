/*
 * Runs the Google Play Services extension through AirHost scripts and checks the printed lines,
 * which come in the order the host saw them.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyGPServicesTest
{
	private final AirHost host = new AirHost();

	@Test
	public void serviceAvailableOnlyWithGooglePlayServices() throws Exception
	{
		host.run("ext | cn.IxviBex.GooglePlayServices.LazyGPServicesExtension", "call | ServiceAvailable",
				"install | com.google.android.gms", "call | ServiceAvailable");
		// No status events occur, so the log holds just the two returns: false before the Play
		// Services package is installed, true after.
		assertEquals(List.of("returned false", "returned true"), host.log);
	}

	@Test
	public void loginFailsWithoutAnAccountThenSignsTheAccountIn() throws Exception
	{
		host.run("ext | cn.IxviBex.GooglePlayServices.LazyGPServicesExtension", "install | com.google.android.gms",
				"call | Login", "account | com.google | ann@example.com", "call | Login");
		// Index 1 because each Login logs its return first, and its event only after the host has
		// run the sign-in activity.
		assertEquals("event INIT_FAILED SIGN_IN_REQUIRED", host.log.get(1));
		assertTrue(host.log.get(3), host.log.get(3).matches(
				"event INIT_SUCCEED \\{\"id\":\"[-0-9a-f]+\",\"name\":\"YW5uQGV4YW1wbGUuY29t\",\"icon\":\"\"}"));
		assertEquals(4, host.log.size());
	}
}
