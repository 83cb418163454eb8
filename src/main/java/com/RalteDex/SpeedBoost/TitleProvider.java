/*
 * Declares a contract for looking up a title string by integer position.
 */
package com.RalteDex.SpeedBoost;

public interface TitleProvider {
    public String getTitle(int position);
}
