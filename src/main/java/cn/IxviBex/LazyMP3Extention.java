/*
 * Entry point of the MP3 recording extension: each createContext call loads the native library
 * mp3lame and then builds a new LazyMP3ExtentionContext, while the other hooks do nothing.
 */
package cn.IxviBex;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class LazyMP3Extention implements FREExtension
{

	public FREContext createContext(String extId) {
        System.loadLibrary("mp3lame");
        return new LazyMP3ExtentionContext();
	}

	public void dispose() {
	}

	public void initialize() {
	}
	
}
