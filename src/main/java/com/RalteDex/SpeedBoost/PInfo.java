/*
 * Holds an app's display name, package name and icon; prettyPrint logs the name and package
 * verbosely.
 */
package com.RalteDex.SpeedBoost;

import android.graphics.drawable.Drawable;
import android.util.Log;

class PInfo{
    public String appname ="";
    public String packageName = "";
    public Drawable icon;
    public void prettyPrint() {
      Log.v(appname +  "\t", packageName);
      
    }
    
}
