// Stand-in for the AIR runtime's FREExtension: the runtime creates it, then calls initialize and createContext.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String extId);

	void dispose();
}
