/*
 * Holds a kernel kHz string and shows it as whole MHz.
 */
package com.RalteDex.SpeedBoost.extra;

/**
 * A CPU frequency as the kernel writes it, in kHz.
 */
public class Frequency {

	private final String value;

	public Frequency(String value) {
		this.value = value;
	}

	/** The frequency in kHz, as given. */
	public String getValue() {
		return value;
	}

	/** The frequency in MHz, for example "1200 MHz" for "1200000". */
	@Override
	public String toString() {
		// Integer division drops the remainder, so "245760" gives "245 MHz"; a non-numeric value
		// throws NumberFormatException.
		return Integer.parseInt(value) / 1000 + " MHz";
	}
}
