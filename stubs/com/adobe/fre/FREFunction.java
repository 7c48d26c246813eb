// Stand-in for the AIR runtime's FREFunction: ActionScript calls it by the name that getFunctions maps.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
