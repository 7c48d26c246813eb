/* JNI glue of cn.IxviBex.Mp3Lame over Debian's LAME (libmp3lame): one encoder at a time, 16-bit mono in. */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;

JNIEXPORT jint JNICALL Java_cn_IxviBex_Mp3Lame_init(JNIEnv *env, jclass cls, jint sampleRate, jint bitRate)
{
	lame = lame_init();
	if (!lame)
		return -1;
	lame_set_num_channels(lame, 1);
	lame_set_in_samplerate(lame, sampleRate);
	lame_set_out_samplerate(lame, sampleRate);
	lame_set_brate(lame, bitRate);
	if (lame_init_params(lame) < 0) {
		lame_close(lame);
		lame = NULL;
		return -1;
	}
	return 0;
}

JNIEXPORT jint JNICALL Java_cn_IxviBex_Mp3Lame_encode(JNIEnv *env, jclass cls, jshortArray pcm, jint count, jbyteArray mp3buf)
{
	jshort *in = (*env)->GetShortArrayElements(env, pcm, NULL);
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int n = lame_encode_buffer(lame, in, in, count, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
	(*env)->ReleaseShortArrayElements(env, pcm, in, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return n;
}

JNIEXPORT jint JNICALL Java_cn_IxviBex_Mp3Lame_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf)
{
	jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
	int n = lame_encode_flush(lame, (unsigned char *) out, (*env)->GetArrayLength(env, mp3buf));
	(*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
	return n;
}

JNIEXPORT void JNICALL Java_cn_IxviBex_Mp3Lame_close(JNIEnv *env, jclass cls)
{
	lame_close(lame);
	lame = NULL;
}
