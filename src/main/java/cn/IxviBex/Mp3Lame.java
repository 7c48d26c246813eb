package cn.IxviBex;

/**
 * The LAME encoder of the native library "mp3lame" (src/main/jni), which LazyMP3Extention loads: one encoder
 * at a time, 16-bit mono PCM in.
 */
public class Mp3Lame
{
	/** Returns 0, or -1 when LAME refuses the settings. */
	public static native int init(int sampleRate, int bitRate);

	/** Encodes count samples into mp3buf; returns the bytes written, or a negative LAME error. */
	public static native int encode(short[] pcm, int count, byte[] mp3buf);

	public static native int flush(byte[] mp3buf);

	public static native void close();
}
