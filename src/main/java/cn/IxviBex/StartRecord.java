/*
 * Native function that starts the shared static recorder unless it is already recording, so
 * repeated calls during a recording do nothing.
 */
package cn.IxviBex;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartRecord implements FREFunction
{

	public FREObject call(FREContext context, FREObject[] passedArgs) {
		if(!LazyMP3ExtentionContext.mRecorder.isRecording())
			LazyMP3ExtentionContext.mRecorder.start();
		return null;
	}

}
