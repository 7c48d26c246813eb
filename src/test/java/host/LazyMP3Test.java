/*
 * Records through the MP3 extension with AirHost's microphone, checking that only a started
 * recording yields RECORD_FINISHED and that a failed read yields it without a path.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class LazyMP3Test
{
	private final AirHost host = new AirHost();

	@Test
	public void recordsTheMicrophoneToAnMp3File() throws Exception
	{
		// A stop before any start, the second start and the second stop each raise no event; only
		// the one recording does.
		host.run("ext | cn.IxviBex.LazyMP3Extention", "call | StopRecord", "call | StartRecord", "call | StartRecord",
				"wait | 1000", "call | StopRecord", "call | StopRecord");
		List<String> events = host.log.stream().filter(line -> line.startsWith("event")).toList();
		assertEquals(1, events.size());
		assertTrue(events.get(0), events.get(0).endsWith("/cache/RecMicToMp3.mp3"));
		byte[] mp3 = Files.readAllBytes(Paths.get(events.get(0).substring("event RECORD_FINISHED ".length())));
		// An MP3 frame starts with a sync byte of all ones.
		assertEquals(0xff, mp3[0] & 0xff);
		// 32 kbps, 4000 bytes a second: the recording ran for about 1.5 s, the host's steps and the wait
		assertTrue(mp3.length + " bytes", mp3.length > 4000 && mp3.length < 8000);
	}

	@Test
	public void aFailedReadFinishesWithoutAFile() throws Exception
	{
		// The host built in the field initializer has already set a silent microphone; this source
		// replaces it and fails every read.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource()
		{
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking)
			{
				return -3;
			}
		});
		host.run("ext | cn.IxviBex.LazyMP3Extention", "call | StartRecord");
		assertEquals(List.of("returned null", "event RECORD_FINISHED "), host.log);
	}
}
