/*
 * Shows the CPU frequency range, governor and I/O scheduler read through SysUtils, and applies the
 * user's choices. onCreate reads the current values, places the two seek bars on the nearest
 * available frequencies, and fills the spinners, falling back to saved preferences for the
 * selections. The seek bar listeners keep minCpu and maxCpu current, and the Apply handler reads
 * them. Apply passes everything to SysUtils, posts a notification built from values read back,
 * stores the choices in the default shared preferences, and finishes the activity.
 */
package com.RalteDex.SpeedBoost;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.RalteDex.SpeedBoost.extra.Frequency;
import com.RalteDex.SpeedBoost.extra.SysUtils;

public class CPUActivity extends Activity {

	private SeekBar maxCpuBar;
	/**
	 * Raw frequency string last chosen for the minimum, read by Apply; stays null when frequencies
	 * could not be read.
	 */
	private String minCpu;
	/**
	 * Raw frequency string last chosen for the maximum, set like minCpu.
	 */
	private String maxCpu;
	private SeekBar minCpuBar;
	/**
	 * Raw available-frequency strings, indexed by seek bar progress.
	 */
	private String[] setFreq;
	/**
	 * Frequency objects parallel to setFreq, assigned only when the available, minimum and maximum
	 * frequencies were all read; the seek bar callbacks treat null as "no data".
	 */
	private Frequency[] setFreqs;
	private Spinner mSpnGovernor, mSpnIOScheduler;
	private TextView mTvCurMinFreq, mTvCurMaxFreq;
	private CheckBox mCkbApplyOnBoot;
	private Button mBtnApply;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mSpnGovernor = findViewById(R.id.sp_governor);
		mSpnIOScheduler = findViewById(R.id.sp_ioscheduler);
		mTvCurMinFreq = findViewById(R.id.tv_cur_min_freq);
		mTvCurMaxFreq = findViewById(R.id.tv_cur_max_freq);
		mCkbApplyOnBoot = findViewById(R.id.ckb_apply_on_boot);
		mBtnApply = findViewById(R.id.btn_apply);
		maxCpuBar = findViewById(R.id.seekBarMaxCpu);
		minCpuBar = findViewById(R.id.seekBarMinCpu);

		// Declared final so the checkbox and Apply listeners can capture it.
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// initialize the "apply on boot" checkbox

		mCkbApplyOnBoot.setChecked(prefs.getBoolean("apply_on_boot", false));
		// The checkbox commits its own key at once, apart from the Apply button.
		mCkbApplyOnBoot
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("apply_on_boot", isChecked);
						editor.commit();
					}
				});

		// initialize the frequency seek bars
		String[] frequencies = SysUtils.getAvailableFrequencies();
		setFreq = frequencies;
		if (frequencies != null) {
			// Setting max to length - 1 lets progress index setFreq and setFreqs directly.
			maxCpuBar.setMax(frequencies.length - 1);
			minCpuBar.setMax(frequencies.length - 1);
		}
		Frequency min_frequency = SysUtils.getMinFreq();
		Frequency max_frequency = SysUtils.getMaxFreq();
		if (frequencies != null && min_frequency != null
				&& max_frequency != null) {
			mTvCurMinFreq.setText(min_frequency.toString());
			mTvCurMaxFreq.setText(max_frequency.toString());

			// Each threshold holds the smallest distance seen so far and is reset at i == 0. For
			// example, with "200000","400000","800000" and a reported maximum of 780000, the
			// distances are 580000, 380000 and 20000, so the bar lands on index 2 and maxCpu
			// becomes "800000". Integer.parseInt throws if any value is not numeric.
			int max_threshold = 10000000;
			int min_threshold = 0;
			Frequency[] freqs = new Frequency[frequencies.length];

			// determine which frequency in the list of available frequencies is
			// closest to what the kernel reports
			for (int i = 0; i < frequencies.length; ++i) {
				freqs[i] = new Frequency(frequencies[i]);
				// The comparison is strict, so on a tie the earlier index is kept.
				if (i == 0
						|| Math.abs(Integer.parseInt(max_frequency.getValue())
								- Integer.parseInt(freqs[i].getValue())) < max_threshold) {
					max_threshold = Math
							.abs(Integer.parseInt(max_frequency.getValue())
									- Integer.parseInt(freqs[i].getValue()));
					maxCpuBar.setProgress(i);
					maxCpu = freqs[i].getValue();
				}
				if (i == 0
						|| Math.abs(Integer.parseInt(min_frequency.getValue())
								- Integer.parseInt(freqs[i].getValue())) < min_threshold) {
					min_threshold = Math
							.abs(Integer.parseInt(min_frequency.getValue())
									- Integer.parseInt(freqs[i].getValue()));
					minCpuBar.setProgress(i);
					minCpu = freqs[i].getValue();
				}
			}
			setFreqs = freqs;

		} else {
			mTvCurMinFreq.setText(R.string.unavailable);
			mTvCurMaxFreq.setText(R.string.unavailable);
		}

		// initialize the governors
		String governor = SysUtils.getGovernor();
		if (governor != null) {
			// A saved governor takes precedence, and the value read from the system is the
			// default.
			String requested_governor = prefs.getString("scaling_governor",
					governor);
			String[] governors = SysUtils.getAvailableGovernors();
			ArrayAdapter<String> governorAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, governors);
			governorAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpnGovernor.setAdapter(governorAdapter);
			mSpnGovernor.setSelection(governorAdapter
					.getPosition(requested_governor));
		} else {
			mSpnGovernor.setEnabled(false);
		}

		// initialize the I/O schedulers
		String ioscheduler = SysUtils.getIOScheduler();
		if (ioscheduler != null) {
			String requested_ioscheduler = prefs.getString("ioscheduler",
					ioscheduler);
			String[] ioschedulers = SysUtils.getAvailableIOSchedulers();
			ArrayAdapter<String> ioschedulerAdapter = new ArrayAdapter<String>(
					this, android.R.layout.simple_spinner_item, ioschedulers);
			ioschedulerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpnIOScheduler.setAdapter(ioschedulerAdapter);
			mSpnIOScheduler.setSelection(ioschedulerAdapter
					.getPosition(requested_ioscheduler));
		} else {
			mSpnIOScheduler.setEnabled(false);
		}

		// The listeners are attached after the setProgress calls above, so the initial positioning
		// does not trigger label or field updates.
		maxCpuBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							final int progress, boolean fromUser) {
						// The update is posted to the view's queue. It changes the label and
						// maxCpu only while the governor spinner is enabled and the current
						// frequencies were read. Otherwise the bar moves but nothing is recorded.
						seekBar.post(new Runnable() {
							public void run() {
								if (mSpnGovernor.isEnabled() && setFreqs != null) {
									mTvCurMaxFreq
											.setText(setFreqs[progress]
													.toString());
									maxCpu = setFreq[progress];
								}
							}
						});
					}
				});

		minCpuBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							final int progress, boolean fromUser) {
						// Does the same for the minimum bar, updating mTvCurMinFreq and minCpu
						// under the same conditions.
						seekBar.post(new Runnable() {
							public void run() {
								if (mSpnGovernor.isEnabled() && setFreqs != null) {
									mTvCurMinFreq
											.setText(setFreqs[progress]
													.toString());
									minCpu = setFreq[progress];
								}
							}
						});
					}
				});

		mBtnApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.post(new Runnable() {
					public void run() {
						String min_freq = null;
						String max_freq = null;
						String governor = null;
						String ioscheduler = null;

						// When the governor spinner is disabled, the two frequencies and the
						// governor stay null and are passed on as null.
						if (mSpnGovernor.isEnabled()) {
							min_freq = minCpu;
							max_freq = maxCpu;
							governor = mSpnGovernor.getSelectedItem()
									.toString();
						}

						if (mSpnIOScheduler.isEnabled()) {
							ioscheduler = mSpnIOScheduler.getSelectedItem()
									.toString();
						}

						// write the frequencies and governor
						SharedPreferences.Editor editor = prefs.edit();
						// These two keys are committed before SysUtils.setFrequenciesAndGovernor
						// runs, so they are stored even if that call does not return normally.
						editor.putBoolean("shutdown_ok", false);
						editor.putLong("last_uptime",
								SystemClock.uptimeMillis());
						editor.commit();

						SysUtils.setFrequenciesAndGovernor(min_freq, max_freq,
								governor, ioscheduler, CPUActivity.this,
								R.string.ok_updated_freqs,
								R.string.err_update_failed);
						// The notification shows values read back after the update, not the
						// requested ones. String.valueOf turns a null result into "null".
						showNotification(true, String.valueOf(SysUtils.getMinFreq()),
								String.valueOf(SysUtils.getMaxFreq()),
								String.valueOf(SysUtils.getGovernor()),
								String.valueOf(SysUtils.getIOScheduler()));
						// Reuses the same editor. Per SharedPreferences.Editor, putString with
						// null removes the key, so onCreate later falls back to the live system
						// value.
						editor.putString("scaling_min_freq", min_freq);
						editor.putString("scaling_max_freq", max_freq);
						editor.putString("scaling_governor", governor);
						editor.putString("ioscheduler", ioscheduler);
						editor.commit();

						finish();
					}
				});
			}
		});
	}
	
	/**
	 * Display notification in the notification tray
	 */
	private void showNotification(boolean success, String min, String max,
			String gov, String io) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.ic_launcher;

		// Resources object to retrieve strings
		Resources res = getResources();

		// content of notification
		CharSequence text = res.getString(R.string.cpu_min) + ": " + min + " "
				+ res.getString(R.string.max) + " " + max;
		CharSequence contentText = res.getString(R.string.governor) + ": "
				+ gov + " " + res.getString(R.string.io_scheduler) + ": " + io;
		long when = System.currentTimeMillis();

		// Intent leads to the main screen
		Intent intent = new Intent(this, MainActivity.class);
		// Request code 0 and flags 0; tapping the notification opens MainActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);

		// define the notification
		Notification notification = new Notification(icon, text, when);
		notification.setLatestEventInfo(this, text, contentText, contentIntent);

		// The fixed id 0 makes each call replace the previous notification instead of adding one.
		notificationManager.notify(0, notification);
	}
}
