/*
 * Records microphone audio to MP3 for ActionScript. The constructor replaces the static recorder
 * and inst, so the latest context owns both, and gives the recorder a Handler. StartRecord and
 * StopRecord drive that recorder through the static field. Message 1 writes the recorder's output
 * to a cache file and sends its path as RECORD_FINISHED, while messages 2 to 5, a null output or a
 * write error send RECORD_FINISHED with an empty string.
 */
package cn.IxviBex;

import android.os.Handler;
import android.os.Message;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LazyMP3ExtentionContext extends FREContext
{
	public static LazyMP3ExtentionContext inst;
	public static RecMicToMp3 mRecorder;
	private String mp3Path = null; 
	
	public LazyMP3ExtentionContext()
	{
		inst = this;
		mRecorder = new RecMicToMp3(8000);
		// The no-argument Handler binds to the looper of the constructing thread, so handleMessage
		// runs on that thread.
		mRecorder.setHandle(new Handler()
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				// 录音完成
				case 1:
					try
					{
						if (mRecorder.getOutput() != null)
						{
							saveMp3();
							// saveMp3 has just set mp3Path, so the event carries the absolute path
							// of the written file.
							inst.dispatchStatusEventAsync("RECORD_FINISHED", mp3Path);
						}
						else
						{
							inst.dispatchStatusEventAsync("RECORD_FINISHED", "");
						}
					} catch (IOException e)
					{
						inst.dispatchStatusEventAsync("RECORD_FINISHED", "");
					}
					break;
				// Codes 2 to 5 end with an empty path, and codes outside 1 to 5 send no event at
				// all.
				case 2:
				case 3:
				case 4:
				case 5:
					inst.dispatchStatusEventAsync("RECORD_FINISHED", "");
					break;
				}
			}
		});
	}

	private void saveMp3() throws IOException
	{
		File cacheDir = getActivity().getCacheDir();
		// The file name is fixed, so each recording replaces the previous one.
		mp3Path = cacheDir.getAbsolutePath().concat("/RecMicToMp3.mp3");
		File mp3File = new File(mp3Path);
		if (mp3File.exists())
			mp3File.delete();
		mp3File.createNewFile();
		FileOutputStream fout = new FileOutputStream(mp3Path);
		fout.write(mRecorder.getOutput());

		fout.close();

	}

	@Override
	public void dispose() {
		// Because the static recorder is cleared, a new context must be created before StartRecord
		// or StopRecord are called again.
		mRecorder.stop();
		mRecorder = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("StartRecord", new StartRecord());
		functionMap.put("StopRecord", new StopRecord());
		return functionMap;
	}

}
