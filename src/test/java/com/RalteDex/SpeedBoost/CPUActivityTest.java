/*
 * Robolectric tests of CPUActivity and BootReceiver against a copy of the stubs/sys tree in a
 * fresh temporary folder per test. Each test starts the activity, changes bars, spinners or the
 * boot checkbox, lets the main looper run, then checks screen text, the kernel files' contents,
 * stored preferences, toasts and the notification. The sysroot system property ties SysUtils to
 * the copy; it is global, so every setUp rewrites it.
 */
package com.RalteDex.SpeedBoost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class CPUActivityTest {

	/**
	 * Relative, unlike SysUtils' paths, so new File(root, ...) places them inside the copied tree.
	 */
	private static final String CPUFREQ = "sys/devices/system/cpu/cpu0/cpufreq/";
	private static final String SCHEDULER = "sys/block/mmcblk0/queue/scheduler";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File root;
	private final Context app = RuntimeEnvironment.getApplication();

	/** Copies the kernel stand-in of stubs/ to root and points SysUtils at it. */
	static void kernel(File root) throws IOException {
		Path from = Paths.get("stubs");
		try (Stream<Path> files = Files.walk(from.resolve("sys"))) {
			// Files.walk lists a directory before its entries, so each directory exists before
			// files are copied into it.
			for (Path file : (Iterable<Path>) files::iterator) {
				// Relativizing against stubs keeps the leading sys folder, matching the absolute
				// paths SysUtils appends to the property.
				Path to = root.toPath().resolve(from.relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(to);
				else
					Files.copy(file, to);
			}
		}
		System.setProperty("speedboost.sysroot", root.getPath());
	}

	private String read(String file) throws IOException {
		// Trimmed because the shell's echo ends the written value with a newline.
		return new String(Files.readAllBytes(new File(root, file).toPath())).trim();
	}

	@Before
	public void setUp() throws IOException {
		root = folder.newFolder();
		kernel(root);
	}

	private CPUActivity start() {
		return Robolectric.buildActivity(CPUActivity.class).setup().get();
	}

	@Test
	public void showsTheKernelsFrequenciesGovernorsAndSchedulers() {
		CPUActivity activity = start();
		// The copied files hold 245760 and 1024000 kHz, shown here in whole MHz.
		assertEquals("245 MHz", ((TextView) activity.findViewById(R.id.tv_cur_min_freq)).getText().toString());
		assertEquals("1024 MHz", ((TextView) activity.findViewById(R.id.tv_cur_max_freq)).getText().toString());
		// Progress 3 is expected on the maximum bar, and moving it to 4 must relabel the maximum
		// as 1200 MHz.
		assertEquals(3, ((SeekBar) activity.findViewById(R.id.seekBarMaxCpu)).getProgress());
		Spinner governors = (Spinner) activity.findViewById(R.id.sp_governor);
		assertEquals(5, governors.getCount());
		assertEquals("ondemand", governors.getSelectedItem());
		Spinner schedulers = (Spinner) activity.findViewById(R.id.sp_ioscheduler);
		assertEquals(3, schedulers.getCount());
		assertEquals("deadline", schedulers.getSelectedItem());

		((SeekBar) activity.findViewById(R.id.seekBarMaxCpu)).setProgress(4);
		// Idling drains anything queued on the main looper before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1200 MHz", ((TextView) activity.findViewById(R.id.tv_cur_max_freq)).getText().toString());
	}

	@Test
	public void withoutCpufreqFilesTheScreenSaysUnavailable() throws IOException {
		// Pointing the property at an empty folder makes every kernel read fail, so the labels
		// must read unavailable and both spinners be disabled.
		System.setProperty("speedboost.sysroot", folder.newFolder().getPath());
		CPUActivity activity = start();
		assertEquals("unavailable", ((TextView) activity.findViewById(R.id.tv_cur_min_freq)).getText().toString());
		assertEquals("unavailable", ((TextView) activity.findViewById(R.id.tv_cur_max_freq)).getText().toString());
		assertFalse(activity.findViewById(R.id.sp_governor).isEnabled());
		assertFalse(activity.findViewById(R.id.sp_ioscheduler).isEnabled());
	}

	@Test
	public void applyWritesTheChoicesNotifiesStoresThemAndCloses() throws IOException {
		CPUActivity activity = start();
		((SeekBar) activity.findViewById(R.id.seekBarMinCpu)).setProgress(1);
		((SeekBar) activity.findViewById(R.id.seekBarMaxCpu)).setProgress(4);
		((Spinner) activity.findViewById(R.id.sp_governor)).setSelection(3);
		((Spinner) activity.findViewById(R.id.sp_ioscheduler)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// Apply writes through SysUtils into the copy, so the files can be read back; min progress
		// 1 must select 384000 and max progress 4 must select 1200000.
		activity.findViewById(R.id.btn_apply).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("384000", read(CPUFREQ + "scaling_min_freq"));
		assertEquals("1200000", read(CPUFREQ + "scaling_max_freq"));
		assertEquals("performance", read(CPUFREQ + "scaling_governor"));
		assertEquals("cfq", read(SCHEDULER));
		assertEquals("CPU settings applied", ShadowToast.getTextOfLatestToast());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification with id 0 must carry both chosen frequencies in MHz and open
		// MainActivity.
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("CPU min: 384 MHz max 1200 MHz", notification.tickerText.toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("384000", prefs.getString("scaling_min_freq", null));
		assertEquals("cfq", prefs.getString("ioscheduler", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutMinFrequencyOrSchedulerTheBarsAndApplyStillWork() {
		// Both deletes must succeed, or the run would not cover the missing files.
		assertTrue(new File(root, CPUFREQ + "scaling_min_freq").delete() && new File(root, SCHEDULER).delete());
		CPUActivity activity = start();
		((SeekBar) activity.findViewById(R.id.seekBarMaxCpu)).setProgress(4);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_apply).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The governor spinner still shows the kernel's ondemand, so that is what gets stored.
		assertEquals("ondemand", PreferenceManager.getDefaultSharedPreferences(app).getString("scaling_governor", null));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bootAppliesTheStoredChoicesOnlyWhenAskedTo() throws IOException {
		CPUActivity activity = start();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("scaling_max_freq", "768000")
				.putString("scaling_governor", "powersave").commit();
		// apply_on_boot is still false, so this broadcast must leave the maximum at its copied
		// 1024000.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1024000", read(CPUFREQ + "scaling_max_freq"));

		// Only after this checkbox click does a boot broadcast write the stored values.
		activity.findViewById(R.id.ckb_apply_on_boot).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("apply_on_boot", false));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("768000", read(CPUFREQ + "scaling_max_freq"));
		assertEquals("powersave", read(CPUFREQ + "scaling_governor"));
		// No minimum was stored, so null is passed for it and its file keeps the copied 245760.
		assertEquals("245760", read(CPUFREQ + "scaling_min_freq"));
		assertEquals("CPU settings applied", ShadowToast.getTextOfLatestToast());

		File max = new File(root, CPUFREQ + "scaling_max_freq");
		// Turning the max file into a folder makes the shell redirect fail and the chain exit
		// non-zero, so the error toast appears.
		assertTrue(max.delete() && max.mkdir());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Could not apply the CPU settings (root needed)", ShadowToast.getTextOfLatestToast());
	}
}
