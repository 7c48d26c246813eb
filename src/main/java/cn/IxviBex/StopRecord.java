/*
 * Native function that stops the shared static recorder only while it is recording, so calls made
 * when it is idle do nothing.
 */
package cn.IxviBex;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StopRecord implements FREFunction
{

	public FREObject call(FREContext context, FREObject[] passedArgs) {
		if(LazyMP3ExtentionContext.mRecorder.isRecording())
			LazyMP3ExtentionContext.mRecorder.stop();
		return null;
	}

}
