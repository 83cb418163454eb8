/*
 * Robolectric tests of the three main pages: the quick toggles page against shadowed system
 * services and settings, the RAM page's labels, chart and cleaning, and the running tasks list
 * with its checkboxes, plus FileCache and TasksAdapter called directly. Shadows of ActivityManager
 * and PackageManager are fed fake processes, tasks and packages through run(), and start() opens
 * MainActivity on a chosen page with 500 MB reported free.
 */
package com.RalteDex.SpeedBoost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
	/**
	 * Kept across run() calls, so each call re-sets the whole list and earlier apps stay listed.
	 */
	private final List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
	private final List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();

	/** A running app as the phone reports it: its process, its uid's package and its task. */
	private void run(String packageName, int uid) {
		// The second constructor argument is the pid; the uid field is set separately and mapped
		// to the package below.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, uid, null);
		process.uid = uid;
		processes.add(process);
		shadowOf(am).setProcesses(processes);
		shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The label "App <package>" is what the tasks list shows for the row.
		info.applicationInfo.nonLocalizedLabel = "App " + packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Each app also gets a running task whose top activity sits in its package.
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		tasks.add(task);
		shadowOf(am).setTasks(tasks);
	}

	private MainActivity start(int page) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 500 * 1024 * 1024 bytes is what the RAM page shows as 500MB and the clean toast as 500.0
		// MB.
		memory.availMem = 500L * 1024 * 1024;
		shadowOf(am).setMemoryInfo(memory);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page);
		// Idling lets the page switch and any queued setup run before assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean checked(MainActivity activity, int id) {
		return ((ToggleButton) activity.findViewById(id)).isChecked();
	}

	@Test
	public void airplaneToggleFlipsTheSettingAndBroadcastsIt() {
		MainActivity activity = start(0);
		click(activity, R.id.toggleAirplane);
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, last.getAction());
		// The broadcast's state extra must say airplane mode is now on.
		assertTrue(last.getBooleanExtra("state", false));
	}

	@Test
	public void bluetoothToggleTurnsTheAdapterOffAndOn() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The adapter starts on, so the first click must turn it off and the second back on, with
		// the toggle tracking each state.
		shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
		shadowOf(adapter).setEnabled(true);
		MainActivity activity = start(0);
		assertTrue(checked(activity, R.id.toggleBluetooth));
		click(activity, R.id.toggleBluetooth);
		assertEquals(BluetoothAdapter.STATE_OFF, adapter.getState());
		assertFalse(checked(activity, R.id.toggleBluetooth));
		click(activity, R.id.toggleBluetooth);
		assertEquals(BluetoothAdapter.STATE_ON, adapter.getState());
		assertTrue(checked(activity, R.id.toggleBluetooth));
	}

	@Test
	public void dataToggleSwitchesMobileData() {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		MainActivity activity = start(0);
		click(activity, R.id.toggleData);
		assertTrue(telephony.isDataEnabled());
		assertTrue(checked(activity, R.id.toggleData));

		// Data is marked connected before the second click, which must then turn data off and
		// uncheck the toggle.
		shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
		click(activity, R.id.toggleData);
		assertFalse(telephony.isDataEnabled());
		assertFalse(checked(activity, R.id.toggleData));
	}

	@Test
	public void wifiToggleTurnsWifiOff() {
		MainActivity activity = start(0);
		// The toggle must start checked, so one click turns Wi-Fi off.
		assertTrue(checked(activity, R.id.toggleWifi));
		click(activity, R.id.toggleWifi);
		assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertFalse(checked(activity, R.id.toggleWifi));
	}

	@Test
	public void brightnessToggleWritesTheAutomaticMode() throws Exception {
		MainActivity activity = start(0);
		click(activity, R.id.toggleBrightness);
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode"));
		// -1 is the WindowManager.LayoutParams value for no override, leaving brightness to the
		// system setting.
		assertEquals(-1.0f, activity.getWindow().getAttributes().screenBrightness, 0);
		click(activity, R.id.toggleBrightness);
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode"));
	}

	@Test
	public void gpsTogglePokesTheSettingsWidgetOnlyWhenGpsIsToChange() {
		MainActivity activity = start(0);
		assertTrue(checked(activity, R.id.toggleGps));
		// The list is fetched once and its size checked after each click, counting the broadcasts
		// sent so far.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		click(activity, R.id.toggleGps);
		assertEquals(1, sent.size());
		assertEquals("com.android.settings.widget.SettingsAppWidgetProvider", sent.get(0).getComponent().getClassName());
		assertFalse(checked(activity, R.id.toggleGps));

		// With no providers allowed, the next click must send a second broadcast and show the
		// toggle on; one more click must send nothing.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "");
		click(activity, R.id.toggleGps);
		assertEquals(2, sent.size());
		assertTrue(checked(activity, R.id.toggleGps));
		click(activity, R.id.toggleGps);
		assertEquals(2, sent.size());
	}

	@Test
	public void ramPageShowsTotalAndAvailableRamAndTheChart() throws Exception {
		MainActivity activity = start(1);
		assertEquals("Available RAM: 500MB", ((TextView) activity.findViewById(R.id.availableText)).getText().toString());
		// The expected total comes from the host's own /proc/meminfo: its first line's digits, in
		// kB, divided by 1024.
		java.io.BufferedReader meminfo = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"));
		String total = meminfo.readLine().replaceAll("\\D", "");
		meminfo.close();
		assertEquals("Total RAM: " + Integer.parseInt(total) / 1024 + "MB",
				((TextView) activity.findViewById(R.id.totalText)).getText().toString());
		ViewGroup page = (ViewGroup) activity.findViewById(R.id.availableText).getParent();
		// Child 3 of the RAM page must be the chart, laid out with a non-zero height.
		assertTrue(page.getChildAt(3) instanceof View_PieChart);
		assertTrue(page.getChildAt(3).getHeight() > 0);
	}

	@Test
	public void cleanSystemKillsEachRunningPackageAndToastsTheMemory() {
		// Added without run(), so uid 1000 has no package mapped and no task.
		ActivityManager.RunningAppProcessInfo system = new ActivityManager.RunningAppProcessInfo("system", 1, null);
		system.uid = 1000;
		processes.add(system);
		run("com.example.mail", 10001);
		MainActivity activity = start(1);
		click(activity, R.id.buttonCleanSystem);
		// The last package killed must be the mail app; memory is 500 MB before and after, so 0.0
		// MB is recovered.
		assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
		assertEquals("Recovered 0.0 MB of memory. Available memory: 500.0 MB", ShadowToast.getTextOfLatestToast());
	}

	private static CheckBox checkBox(ListView list, int row) {
		// Each row's tag is its TasksAdapter.ViewHolder, which holds the row's checkbox.
		return ((TasksAdapter.ViewHolder) list.getChildAt(row).getTag()).checkBox;
	}

	@Test
	public void tasksPageListsRunningAppsAndKillSparesTheUnchecked() {
		// b is added before a and must be row 0, so rows follow run() order.
		run("com.example.b", 10002);
		run("com.example.a", 10001);
		MainActivity activity = start(2);
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(2, list.getChildCount());
		assertEquals("App com.example.b", ((TextView) list.getChildAt(0).findViewById(0)).getText().toString());
		assertTrue(checkBox(list, 0).isChecked());

		// Unchecking a's row spares it, so b must be the last package killed.
		checkBox(list, 1).performClick();
		assertFalse(checkBox(list, 1).isChecked());
		((TasksAdapter) list.getAdapter()).notifyDataSetChanged();
		// The adapter is told its data changed and the looper idled before Kill is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		click(activity, R.id.buttonKill);
		assertEquals("com.example.b", shadowOf(am).getBackgroundPackage());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Recovered"));
	}

	@Test
	public void aRowCheckedAgainIsKilledAndOthersStaySpared() {
		run("com.example.a", 10001);
		run("com.example.b", 10002);
		run("com.example.c", 10003);
		MainActivity activity = start(2);
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Row 2 (c) is unchecked and row 1 (b) unchecked then checked again, so b, not c, must be
		// the last killed.
		checkBox(list, 2).performClick();
		checkBox(list, 1).performClick();
		checkBox(list, 1).performClick();
		assertTrue(checkBox(list, 1).isChecked());
		click(activity, R.id.buttonKill);
		assertEquals("com.example.b", shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void rowsScrolledIntoViewShowThatTheyWillBeKilled() {
		for (int i = 10; i < 40; i++)
			run("com.example.a" + i, 10000 + i);
		MainActivity activity = start(2);
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Thirty steps of 40 pixels scroll far enough to recycle rows; the first visible position
		// must pass 10 and the bottom row must be checked.
		for (int step = 0; step < 30; step++) {
			list.scrollListBy(40);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(list.getFirstVisiblePosition() > 10);
		assertTrue(checkBox(list, list.getChildCount() - 1).isChecked());
	}

	@Test
	public void refreshRebuildsTheList() {
		run("com.example.a", 10001);
		MainActivity activity = start(2);
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// The new app is listed only after Refresh, which must rebuild both the adapter and the
		// rows.
		run("com.example.b", 10002);
		click(activity, R.id.buttonRefresh);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, list.getChildCount());
	}

	@Test
	public void pagerAdapterPublicCalls() {
		MainActivity activity = start(1);
		ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
		assertEquals(activity.findViewById(R.id.list), pages.getListView());
		run("com.example.a", 10001);
		// setCurrentAdapter rebuilds the list with the app added after start.
		pages.setCurrentAdapter();
		assertEquals(1, pages.getListView().getAdapter().getCount());
		pages.refreshPieChart();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup page = (ViewGroup) activity.findViewById(R.id.availableText).getParent();
		// After refreshPieChart the chart must span the display's full width.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), page.getChildAt(3).getWidth());
	}

	@Test
	public void fileCacheNamesAndClearsItsFiles() throws Exception {
		FileCache cache = new FileCache(app);
		java.io.File cached = cache.getFile("http://example.com/a.png");
		// Cache files are named by the URL's hashCode under the cache folder's MemeCache
		// directory.
		assertEquals(new java.io.File(app.getCacheDir(), "MemeCache/" + "http://example.com/a.png".hashCode()), cached);
		java.io.File root = android.os.Environment.getExternalStorageDirectory();
		root.mkdirs();
		java.io.File view = new java.io.File(root, "view.png"), jpeg = new java.io.File(root, "sending.jpeg");
		assertTrue(cached.createNewFile() && view.createNewFile() && jpeg.createNewFile());
		// clearNonImportantCache must remove view.png from external storage but keep sending.jpeg
		// and the cached file; clear then removes both.
		cache.clearNonImportantCache();
		assertFalse(view.exists());
		assertTrue(jpeg.exists() && cached.exists());
		cache.clear();
		assertFalse(jpeg.exists() || cached.exists());
	}

	@Test
	public void tasksAdapterExclusionList() throws Exception {
		MainActivity activity = start(0);
		ArrayList<PInfo> items = new ArrayList<>();
		for (String name : new String[] { "com.example.a", "com.example.b" }) {
			PInfo info = new PInfo();
			info.packageName = name;
			items.add(info);
		}
		ArrayList<String> excluded = new ArrayList<>();
		excluded.add("com.example.a");
		// Packages in the exclusion list start unchecked, the rest checked.
		TasksAdapter adapter = new TasksAdapter(activity, R.layout.item, items, activity, excluded);
		android.view.View row = adapter.getView(0, null, null);
		assertFalse(((TasksAdapter.ViewHolder) row.getTag()).checkBox.isChecked());
		assertTrue(((TasksAdapter.ViewHolder) adapter.getView(1, null, null).getTag()).checkBox.isChecked());

		java.io.FileWriter file = new java.io.FileWriter(new java.io.File(app.getFilesDir(), "excludeApps.txt"));
		// excludeApps.txt in the files folder is read one package per line by refreshExcludeList.
		file.write("com.example.b\ncom.example.c\n");
		file.close();
		adapter.refreshExcludeList();
		assertEquals(java.util.Arrays.asList("com.example.b", "com.example.c"), adapter.getExcludedApps());
		adapter.updateChecks(2);
		// The same row view is reused for both positions; after the reload b is excluded and
		// unchecked while a is checked again.
		assertFalse(((TasksAdapter.ViewHolder) adapter.getView(1, row, null).getTag()).checkBox.isChecked());
		assertTrue(((TasksAdapter.ViewHolder) adapter.getView(0, row, null).getTag()).checkBox.isChecked());
	}
}
