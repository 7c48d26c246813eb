/*
 * Adobe AIR extension entry point that supplies a LazyPaypalExtContext and needs no setup or
 * teardown.
 */
package cn.SeldeZa.Paypal;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class LazyPaypalExt implements FREExtension {

	@Override
	public FREContext createContext(String extId) {
		// extId is ignored, so every call returns a fresh context.
		return new LazyPaypalExtContext();
	}

	@Override
	public void initialize() {}

	@Override
	public void dispose() {}

}
