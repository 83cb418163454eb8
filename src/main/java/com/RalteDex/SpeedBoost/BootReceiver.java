/*
 * Reads the stored CPU choices from the default shared preferences whenever a broadcast arrives
 * and hands them to SysUtils to write; nothing happens unless "apply_on_boot" is true.
 */
package com.RalteDex.SpeedBoost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.RalteDex.SpeedBoost.extra.SysUtils;

/**
 * At boot, applies the CPU settings that CPUActivity stored, when "apply on boot" is chosen.
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean("apply_on_boot", false)) {
			// Keys that were never stored come back null, and SysUtils skips null values, so only
			// the stored settings are rewritten.
			SysUtils.setFrequenciesAndGovernor(prefs.getString("scaling_min_freq", null),
					prefs.getString("scaling_max_freq", null),
					prefs.getString("scaling_governor", null),
					prefs.getString("ioscheduler", null), context,
					R.string.ok_updated_freqs, R.string.err_update_failed);
		}
	}
}
