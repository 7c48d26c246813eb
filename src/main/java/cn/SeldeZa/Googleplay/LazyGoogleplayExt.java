/*
 * Extension entry point that returns a new LazyGoogleplayExtContext for each context request;
 * initialize and dispose do nothing.
 */
package cn.SeldeZa.Googleplay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class LazyGoogleplayExt implements FREExtension {

	@Override
	public FREContext createContext(String extId) {
		return new LazyGoogleplayExtContext();
	}

	@Override
	public void initialize() {}

	@Override
	public void dispose() {}

}
