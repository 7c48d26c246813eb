/*
 * Entry point of the Play Games extension: each createContext call returns a new
 * LazyGPServicesContext, which replaces that class's static instance, and the lifecycle hooks do
 * nothing.
 */
package cn.IxviBex.GooglePlayServices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class LazyGPServicesExtension implements FREExtension
{

	@Override
	public FREContext createContext(String extId) {
		return new LazyGPServicesContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
