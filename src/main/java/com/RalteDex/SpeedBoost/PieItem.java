/*
 * Mutable holder of a count, percentage, label and integer color; no behaviour.
 */
package com.RalteDex.SpeedBoost;

public class PieItem {

	public int Count;
	public float Percent;
	public String Label;
	public int Color;
}
