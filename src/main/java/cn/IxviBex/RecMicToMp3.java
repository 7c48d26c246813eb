package cn.IxviBex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * Records the microphone as 16-bit mono PCM on its own thread and encodes each buffer to MP3 as it goes. The
 * handler gets message 1 when the MP3 is complete, or on a failure one of 2 (no buffer size), 3 (the recorder
 * won't start), 4 (a read fails) and 5 (the encoder fails).
 */
public class RecMicToMp3
{
	private final int mSampleRate;
	private Handler mHandler;
	private volatile boolean mIsRecording = false;
	private byte[] mOutput;

	public RecMicToMp3(int sampleRate)
	{
		mSampleRate = sampleRate;
	}

	public void setHandle(Handler handler)
	{
		mHandler = handler;
	}

	public boolean isRecording()
	{
		return mIsRecording;
	}

	/** The MP3 of the last complete recording, or null when nothing was recorded. */
	public byte[] getOutput()
	{
		return mOutput;
	}

	public void start()
	{
		mIsRecording = true;
		mOutput = null;
		new Thread(this::record).start();
	}

	public void stop()
	{
		mIsRecording = false;
	}

	private void record()
	{
		int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (minBufferSize < 0)
		{
			end(2);
			return;
		}
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
		if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
			audioRecord.startRecording();
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
		{
			audioRecord.release();
			end(3);
			return;
		}
		int result = encode(audioRecord);
		audioRecord.stop();
		audioRecord.release();
		end(result);
	}

	/** Reads and encodes until stopped; returns 1 when the MP3 is complete, else the failure's message. */
	private int encode(AudioRecord audioRecord)
	{
		short[] buffer = new short[mSampleRate / 10];
		byte[] mp3buffer = new byte[7200 + buffer.length * 5 / 4];
		ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
		if (Mp3Lame.init(mSampleRate, 32) < 0)
			return 5;
		try
		{
			while (mIsRecording)
			{
				int read = audioRecord.read(buffer, 0, buffer.length);
				if (read < 0)
					return 4;
				int encoded = Mp3Lame.encode(buffer, read, mp3buffer);
				if (encoded < 0)
					return 5;
				mp3.write(mp3buffer, 0, encoded);
			}
			int flushed = Mp3Lame.flush(mp3buffer);
			if (flushed < 0)
				return 5;
			mp3.write(mp3buffer, 0, flushed);
			mOutput = mp3.toByteArray();
			return 1;
		} finally
		{
			Mp3Lame.close();
		}
	}

	private void end(int message)
	{
		mIsRecording = false;
		mHandler.sendEmptyMessage(message);
	}
}
