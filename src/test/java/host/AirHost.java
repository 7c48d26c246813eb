package host;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/**
 * The example host: plays the AIR runtime's part and the device's for a script, one step a line, fields split by
 * "|": ext | CLASS, call | NAME | ARG ..., install | PACKAGE, account | TYPE | NAME, mic | WAVFILE, wait | MS.
 * Run: mvn test -Dtest=AirHost -Dair.script=FILE. The tests run their scripts through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost
{
	private static final long QUIET = 500;

	private record Started(ActivityController<? extends Activity> controller, Activity parent, Intent intent)
	{
	}

	/** Each line that the host printed. */
	public final List<String> log = new CopyOnWriteArrayList<>();
	private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Started> started = new ArrayList<>();
	private FREContext context;
	/** When the script's last step happened; a wait counts from there. */
	private long clock = System.currentTimeMillis();
	/** A file that a step names is looked for here too: the script's folder. */
	private Path folder = Paths.get("");

	public AirHost()
	{
		FREContext.activity = app;
		FREContext.statusListener = (code, level) -> say("event " + code + " " + level);
		ShadowAudioRecord.setSource(mic(ShortBuffer.allocate(0), 8000));
	}

	@Test
	public void run() throws Exception
	{
		Path script = Paths.get(System.getProperty("air.script")).toAbsolutePath();
		folder = script.getParent();
		run(Files.readAllLines(script).toArray(new String[0]));
		// The device's storage is a temporary folder that ends with the run: its cache folder is kept here.
		Path kept = Files.createDirectories(Paths.get("target", "device-cache"));
		for (File file : app.getCacheDir().listFiles())
			Files.copy(file.toPath(), kept.resolve(file.getName()), StandardCopyOption.REPLACE_EXISTING);
	}

	public void run(String... script) throws Exception
	{
		for (String line : script)
		{
			String[] f = Arrays.stream(line.split("\\|")).map(String::trim).toArray(String[]::new);
			switch (f[0])
			{
			case "ext":
				try
				{
					FREExtension extension = (FREExtension) Class.forName(f[1]).getDeclaredConstructor().newInstance();
					extension.initialize();
					context = extension.createContext("");
				} catch (ClassNotFoundException e)
				{
					say("unknown extension " + f[1]);
				}
				break;
			case "call":
				FREFunction function = context == null ? null : context.getFunctions().get(f[1]);
				if (function == null)
				{
					say("unknown function " + f[1]);
					break;
				}
				FREObject[] args = new FREObject[f.length - 2];
				for (int i = 0; i < args.length; i++)
					args[i] = f[i + 2].matches("-?\\d+") ? FREObject.newObject(Integer.parseInt(f[i + 2])) : FREObject.newObject(f[i + 2]);
				say("returned " + function.call(context, args));
				break;
			case "install":
				PackageInfo info = new PackageInfo();
				info.packageName = f[1];
				shadowOf(app.getPackageManager()).installPackage(info);
				break;
			case "account":
				shadowOf(AccountManager.get(app)).addAccount(new Account(f[2], f[1]));
				break;
			case "mic":
				ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Files.exists(Paths.get(f[1])) ? Paths.get(f[1]) : folder.resolve(f[1]))).order(ByteOrder.LITTLE_ENDIAN);
				for (int at = 12, rate = 8000; at + 8 <= wav.limit(); at += 8 + wav.getInt(at + 4))
					if (wav.getInt(at) == 0x20746d66) // "fmt "
						rate = wav.getInt(at + 12);
					else if (wav.getInt(at) == 0x61746164) // "data"
						ShadowAudioRecord.setSource(mic(wav.slice(at + 8, wav.getInt(at + 4)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer(), rate));
				break;
			case "wait":
				settle(clock += Long.parseLong(f[1]));
				continue;
			case "":
				break;
			default:
				say("unknown step " + f[0]);
			}
			clock = System.currentTimeMillis();
			settle(0);
		}
	}

	private void say(String line)
	{
		log.add(line);
		System.out.println(line);
	}

	/** The microphone: hears the samples in real time, then silence. */
	private static ShadowAudioRecord.AudioRecordSource mic(ShortBuffer samples, int rate)
	{
		return new ShadowAudioRecord.AudioRecordSource()
		{
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking)
			{
				try
				{
					Thread.sleep(size * 1000L / rate);
				} catch (InterruptedException e)
				{
					return -3;
				}
				int heard = Math.min(size, samples.remaining());
				samples.get(data, offset, heard);
				Arrays.fill(data, offset + heard, offset + size, (short) 0);
				return size;
			}
		};
	}

	/** Plays Android's part until the time given, or, with none, until nothing has happened for a while. */
	private void settle(long until) throws Exception
	{
		for (long quiet = System.currentTimeMillis() + QUIET; System.currentTimeMillis() < (until > 0 ? until : quiet); Thread.sleep(10))
			if (step())
				quiet = System.currentTimeMillis() + QUIET;
	}

	/**
	 * Runs the main looper, launches an activity that was started, or hands a finished one's result to the activity
	 * that started it for result and destroys it; true when anything happened.
	 */
	private boolean step() throws Exception
	{
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		boolean busy = !looper.isIdle() || Thread.getAllStackTraces().values().stream() // an HTTP request under way
				.anyMatch(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith("com.loopj")));
		looper.idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent != null)
		{
			ShadowActivity.IntentForResult forResult = shadowOf(app).peekNextStartedActivityForResult();
			Activity parent = null;
			if (forResult != null && forResult.intent.filterEquals(intent))
			{
				shadowOf(app).getNextStartedActivityForResult();
				parent = app;
				for (Started s : started)
					if (!s.controller.get().isFinishing())
						parent = s.controller.get();
			}
			Started s = new Started(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent), parent, intent);
			started.add(s);
			s.controller.setup();
			return true;
		}
		for (Started s : started)
			if (s.controller.get().isFinishing())
			{
				started.remove(s);
				if (s.parent != null)
					shadowOf(s.parent).receiveResult(s.intent, shadowOf(s.controller.get()).getResultCode(), shadowOf(s.controller.get()).getResultIntent());
				s.controller.pause().stop().destroy();
				return true;
			}
		return busy;
	}
}
