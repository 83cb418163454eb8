/*
 * Static helpers that read one-line kernel files for cpu0's frequencies and governors and for the
 * mmcblk0 scheduler, and write chosen values back in one su shell session. Every path goes through
 * path(), so setting the sysroot property moves both reads and writes to another folder. Readers
 * return null or an empty array instead of throwing when a file is missing or blank.
 */
package com.RalteDex.SpeedBoost.extra;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Reads the kernel's CPU frequency, governor and I/O scheduler files and writes them as root.
 * The files are read under the root folder named by the system property "speedboost.sysroot",
 * empty by default so that a phone reads /sys itself.
 */
public class SysUtils {

	private static final String CPUFREQ = "/sys/devices/system/cpu/cpu0/cpufreq/";
	private static final String SCHEDULER = "/sys/block/mmcblk0/queue/scheduler";

	private static String path(String file) {
		// The property is read on every call, so changing it takes effect at once.
		return System.getProperty("speedboost.sysroot", "") + file;
	}

	/** The file's first line, trimmed, or null when it can't be read or is empty. */
	private static String read(String file) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(path(file)));
			try {
				String line = reader.readLine();
				// Whitespace-only and empty files both count as absent.
				return line == null || line.trim().length() == 0 ? null : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/** The file's words, or an empty array when it can't be read. */
	private static String[] readList(String file) {
		String line = read(file);
		// Example: "noop [deadline] cfq" becomes {"noop", "deadline", "cfq"}; the line is already
		// trimmed, so no empty first word appears.
		return line == null ? new String[0] : line.replace("[", "").replace("]", "").split("\\s+");
	}

	private static Frequency readFrequency(String file) {
		String value = read(file);
		return value == null ? null : new Frequency(value);
	}

	public static String[] getAvailableFrequencies() {
		return readList(CPUFREQ + "scaling_available_frequencies");
	}

	public static Frequency getMinFreq() {
		return readFrequency(CPUFREQ + "scaling_min_freq");
	}

	public static Frequency getMaxFreq() {
		return readFrequency(CPUFREQ + "scaling_max_freq");
	}

	public static String getGovernor() {
		return read(CPUFREQ + "scaling_governor");
	}

	public static String[] getAvailableGovernors() {
		return readList(CPUFREQ + "scaling_available_governors");
	}

	/** The active scheduler: the bracketed one in "noop [deadline] cfq", or the file's only word. */
	public static String getIOScheduler() {
		String line = read(SCHEDULER);
		if (line == null || line.indexOf('[') < 0)
			return line;
		return line.substring(line.indexOf('[') + 1, line.indexOf(']'));
	}

	public static String[] getAvailableIOSchedulers() {
		return readList(SCHEDULER);
	}

	/**
	 * Writes each value that isn't null to its kernel file through su, then toasts okId when
	 * every write succeeded, else errId.
	 */
	public static void setFrequenciesAndGovernor(String min, String max, String governor,
			String ioscheduler, Context context, int okId, int errId) {
		String[][] writes = { { min, CPUFREQ + "scaling_min_freq" },
				{ max, CPUFREQ + "scaling_max_freq" },
				{ governor, CPUFREQ + "scaling_governor" }, { ioscheduler, SCHEDULER } };
		// Starting from true lets every write join with &&, so the chain stops at the first
		// failing write. Example with only max 768000: true && echo 768000 >
		// '<root>/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq'.
		StringBuilder commands = new StringBuilder("true");
		for (String[] write : writes) {
			if (write[0] != null)
				commands.append(" && echo ").append(write[0]).append(" > '")
						.append(path(write[1])).append("'");
		}
		boolean ok;
		try {
			Process su = Runtime.getRuntime().exec("su");
			OutputStream in = su.getOutputStream();
			// exit $? makes the shell's exit code that of the chain, and closing stdin lets su
			// finish so waitFor returns.
			in.write((commands + "\nexit $?\n").getBytes());
			in.close();
			ok = su.waitFor() == 0;
		} catch (IOException e) {
			ok = false;
		} catch (InterruptedException e) {
			ok = false;
		}
		// Any exception or non-zero exit ends here with errId; nothing is thrown to the caller.
		Toast.makeText(context, ok ? okId : errId, Toast.LENGTH_SHORT).show();
	}
}
