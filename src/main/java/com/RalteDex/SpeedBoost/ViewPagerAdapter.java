/*
 * Builds the three pages of a ViewPager for a device tuning screen. Page 0 holds toggles for
 * airplane mode, Bluetooth, mobile data, Wi-Fi, automatic brightness and GPS, and page 1 a RAM pie
 * chart with a clean button. Page 2 lists apps with running tasks, with refresh and kill buttons.
 * The task list view is inflated once in the constructor and reused each time page 2 is built,
 * while the chart and its text views are created only when page 1 is built. Clean and kill show a
 * progress dialog that a background thread dismisses after about two seconds, toast a
 * before-and-after memory figure, then rebuild the list and chart.
 */
package com.RalteDex.SpeedBoost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Views built in instantiateItem are kept in fields so the click handlers and the update methods
 * can reach them later.
 */
public class ViewPagerAdapter extends PagerAdapter implements TitleProvider {

    public Context context;
    public String[] titles;
    /**
     * Replaced with a fresh TasksAdapter on each refresh, and read by killRunningApps for its
     * excluded packages, so it must be set before a kill.
     */
    public TasksAdapter adapter;
    /**
     * The running_tasks page, inflated once in the constructor; page 2 adds this same view object
     * each time instead of inflating a new one.
     */
    public View view;
    public Resources res;
    public Activity activity;
    private final ListView listView;
    /**
     * Assigned when page 0 is built and read back by their click listeners; bluetoothToggle stays
     * null on a device with no Bluetooth adapter.
     */
    private ToggleButton bluetoothToggle, dataToggle, wifiToggle, airplaneToggle, brightnessToggle, gpsToggle;
    /**
     * Null until page 1 is built; updatePieChartData and refreshPieChart dereference it directly.
     */
    private View_PieChart PieChartView;
    private TextView availableText;
    private TextView totalText;
    /**
     * Progress dialog shown by both kill methods and dismissed by their background thread; a
     * second kill replaces the reference before the first thread dismisses it.
     */
    public Dialog dialog1;
    public Dialog dialog2;
    private ArrayList<String> tempPackageNames;


    /**
     * Only the running-tasks layout is inflated here; the toggle and RAM pages are inflated on
     * demand in instantiateItem.
     */
    public ViewPagerAdapter(Context context, String[] titles, Activity activity) {

        this.context = context;
        this.titles = titles;
        this.activity = activity;

        res = context.getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent given, the layout is inflated detached; the pager attaches it later when
        // page 2 is instantiated.
        view = inflater.inflate(R.layout.running_tasks, null, false);

        listView = view.findViewById(R.id.list);


    }

    public ListView getListView(){
        return listView;
    }

    /**
     * Rebuilds the adapter from a fresh snapshot of running apps and attaches it to the list; a
     * null snapshot leaves the current adapter in place and shows a short toast instead.
     */
    public void setCurrentAdapter( ){
        ArrayList<PInfo> data = getRunningAppsData();

        if(data != null){

            adapter = new TasksAdapter(activity, R.layout.item,  data, activity);

            if(adapter == null) Log.e("adapter", "is null");

            adapter.notifyDataSetChanged();

            listView.setAdapter(adapter);

        } else {
            Toast.makeText(context, "null", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as setCurrentAdapter without the null check; called after refresh, clean and kill so
     * the list drops apps whose tasks are gone.
     */
    public void updateListView(){
        adapter = new TasksAdapter(activity, R.layout.item,  getRunningAppsData(), activity);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

    }


    /**
     * Titles come straight from the array, so position must lie within titles; getCount uses the
     * same length.
     */
    public String getTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count follows titles, but instantiateItem builds pages only for positions 0, 1 and 2
        // and returns null for any other.
        return titles.length;
    }


    /**
     * Adds the page for position to the pager at index 0 and returns the view itself as the page
     * key, which isViewFromObject then compares by equals.
     */
    @Override
    public Object instantiateItem(View pager, int position) {
        View v = null;
        if (position == 0) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.toggle_main, null);

            v = layout;

            airplaneToggle = layout.findViewById(R.id.toggleAirplane);

            // The toggle mirrors the stored airplane setting, with a missing value read as 0,
            // meaning off.
            if (Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
                airplaneToggle.setChecked(true);
            }
            else airplaneToggle.setChecked(false);

            airplaneToggle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {



                    // State is re-read at click time rather than taken from the toggle, so the
                    // written value is the inverse of the stored one; for example stored 0 writes
                    // 1 and the broadcast's state extra is true.
                    boolean isEnabled = Settings.System.getInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                    android.provider.Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON,isEnabled ? 0 : 1);

                    Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                    intent.putExtra("state", !isEnabled);
                    activity.sendBroadcast(intent);

                }
            });

            // A null default adapter means the device has no Bluetooth; the toggle is then given
            // no listener and bluetoothToggle stays null.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            boolean hasBluetooth = mBluetoothAdapter != null;

            if (hasBluetooth && mBluetoothAdapter != null) {
                bluetoothToggle = layout.findViewById(R.id.toggleBluetooth);

                if (hasBluetooth && mBluetoothAdapter.isEnabled()) {
                    bluetoothToggle.setChecked(true);
                }
                else bluetoothToggle.setChecked(false);

                bluetoothToggle.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        // Only settled states act: STATE_ON disables and STATE_OFF enables. During
                        // STATE_TURNING_ON or STATE_TURNING_OFF nothing is called and the toggle
                        // keeps the state its own click gave it.
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter != null) {
                            if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                                mBluetoothAdapter.disable();
                                bluetoothToggle.setChecked(false);
                            } else if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                                mBluetoothAdapter.enable();
                                bluetoothToggle.setChecked(true);
                            }
                        }
                    }


                });


            }

            dataToggle = layout.findViewById(R.id.toggleData);

            final TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
            // Only the connected and disconnected states set the toggle; any other data state,
            // such as connecting or suspended, leaves it at its layout default.
            switch (telephonyManager.getDataState()) {
                case TelephonyManager.DATA_DISCONNECTED:
                {
                    dataToggle.setChecked(false);
                } break;
                case TelephonyManager.DATA_CONNECTED:
                {
                    dataToggle.setChecked(true);
                } break;


            }

            dataToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
                    // The action follows the live data state, not the toggle: disconnected turns
                    // data on, connected turns it off, and other states do nothing.
                    switch (telephonyManager.getDataState())
                    {
                        case TelephonyManager.DATA_DISCONNECTED:
                        {



                            try{

                                setMobileDataEnabled(context, true);
                                // Reached only when setMobileDataEnabled returns without throwing;
                                // on an exception the toggle keeps whatever state the click gave
                                // it.
                                dataToggle.setChecked(true);
                            }
                            catch (NoSuchFieldException ex){
                                ex.printStackTrace();
                            }


                        } break;
                        case TelephonyManager.DATA_CONNECTED:
                        {
                            try{

                                setMobileDataEnabled(context, false);
                                dataToggle.setChecked(false);
                            }
                            catch (NoSuchFieldException ex){
                                ex.printStackTrace();
                            }
                        } break;

                    }





                }
            });


            wifiToggle = layout.findViewById(R.id.toggleWifi);
            // Wi-Fi state is read from WifiManager both here and at click time, so the toggle
            // tracks the service's answer rather than its own flipped state.
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                wifiToggle.setChecked(true);
            }
            else wifiToggle.setChecked(false);

            wifiToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager.isWifiEnabled()) {
                        wifiManager.setWifiEnabled(false);
                        wifiToggle.setChecked(false);
                    } else {
                        wifiManager.setWifiEnabled(true);
                        wifiToggle.setChecked(true);
                    }


                }
            });


            brightnessToggle = layout.findViewById(R.id.toggleBrightness);


            try {
                // When screen_brightness_mode is absent, the exception is logged and the toggle
                // keeps its layout default.
                int mode = android.provider.Settings.System.getInt(context.getContentResolver(),
                        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
                if (mode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    brightnessToggle.setChecked(true);
                }
                else
                {
                    brightnessToggle.setChecked(false);
                }

            } catch (SettingNotFoundException e) {
                e.printStackTrace();
            }

            brightnessToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The toggle has already flipped when onClick runs, so checked means automatic
                    // mode was asked for. Passing -1 to refreshBrightness clears this window's
                    // override so it follows the system again; the manual branch only writes the
                    // setting and leaves the window as it is.
                    if (brightnessToggle.isChecked()) {

                        setAutoBrightness(true);
                        if (brightnessToggle.isChecked())
                            refreshBrightness(-1.0f);
                        else    refreshBrightness(getBrightnessLevel());
                    }
                    else {
                        setAutoBrightness(false);
                    }

                }
            });


            gpsToggle = layout.findViewById(R.id.toggleGps);
            // The toggle shows whether LocationManager reports the GPS provider as enabled.
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ){
                gpsToggle.setChecked(true);
            }
            else gpsToggle.setChecked(false);

            gpsToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The ToggleButton has already flipped, so unchecked here means GPS was on.
                    if(!gpsToggle.isChecked()){



                        // turnGPSOff and turnGPSOn each check the allowed-providers string first,
                        // so a click matching the current state sends nothing, while the toggle is
                        // still forced to the requested state.
                        turnGPSOff();
                        gpsToggle.setChecked(false);

                    }
                    else {
                        turnGPSOn();
                        gpsToggle.setChecked(true);
                    }

                }
            });


            ((ViewPager) pager).addView(v, 0);


        }
        else if (position == 1) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.mainnoroot, null);

            v = layout;

            Button clean = layout.findViewById(R.id.buttonCleanSystem);

            // clean up
            clean.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Kill first, then rebuild the list and chart, so both show the state after
                    // the kill.
                    killAllApps();
                    updateListView();
                    updatePieChartData();

                }
            });



            // Kept in fields because updatePieChartData rewrites these texts after each clean,
            // kill or refresh.
            availableText = layout.findViewById(R.id.availableText);
            totalText = layout.findViewById(R.id.totalText);

            int MaxCount = 0;
            int ItemCount = 0;
            final List<PieItem> PieData = new ArrayList<PieItem>(0);
            int MaxPieItems = 2;
            PieItem Item = null;

            Display display = activity.getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();

            // Two slices: index 0 is used RAM, total minus available, in red under the total
            // label; index 1 is available RAM in green. Total 2000 MB and available 800 MB give
            // red 1200, green 800 and MaxCount 2000.
            for (int Index = 0; Index < MaxPieItems; ++ Index)
            {
                if (Index == 1) {
                    ItemCount = (int) getAvailableRamCount();
                    availableText.setText(res.getString(R.string.available_ram) + ItemCount + res.getString(R.string.mb));
                    Item = new PieItem();
                    Item.Color = Color.GREEN;
                    Item.Count = ItemCount;
                    Item.Label = res.getString(R.string.available_ram);
                }
                else {
                    ItemCount = (int)getTotalRamCount() - (int)getAvailableRamCount();
                    // Available RAM is sampled again for this text, so the shown total is the new
                    // sample plus the used figure and can differ slightly from getTotalRamCount
                    // when free memory moved between calls.
                    totalText.setText(res.getString(R.string.total_ram) + (((int)getAvailableRamCount() + ItemCount)) + res.getString(R.string.mb));
                    Item = new PieItem();
                    Item.Color = Color.RED;
                    Item.Count = ItemCount;
                    Item.Label = res.getString(R.string.total_ram);
                }


                PieData.add(Item);
                // MaxCount ends as the sum of both slices, which setData receives as the whole
                // pie.
                MaxCount += ItemCount;
            }

            // A new chart is created on each instantiation of page 1, and the field then points at
            // the newest one.
            PieChartView = new View_PieChart(context);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
            PieChartView.setLayoutParams(p);
            // Geometry follows the display size: on a 1080 by 1920 display the arguments are 1080,
            // 640, 108, 108 and three zeros.
            PieChartView.setGeometry(width, height / 3, width / 10, width / 10, 0, 0, 0);
            PieChartView.setSkinParams(0);
            PieChartView.setData(PieData, MaxCount);
            PieChartView.invalidate();
            layout.addView(PieChartView);




            // add the clean button and the ram charts before adding the view to the pager


            ((ViewPager) pager).addView(v, 0);


        }
        else if (position == 2) {
            // An adapter built earlier by setCurrentAdapter or a refresh is kept; one is built
            // here only if none exists yet.
            if(adapter == null) adapter = new TasksAdapter(activity, R.layout.item,  getRunningAppsData(), activity);

            // The buttons are looked up in the shared view inflated by the constructor, not in a
            // new layout.
            Button refresh = view.findViewById(R.id.buttonRefresh);

            refresh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    updateListView();
                    updatePieChartData();
                }
            });

            Button kill = view.findViewById(R.id.buttonKill);


            kill.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    killRunningApps();
                    updateListView();
                    updatePieChartData();
                }
            });

            // init list
            listView.setClickable(true);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.requestFocus(0);
            listView.buildDrawingCache();
            // v points at the shared view, so each instantiation of page 2 adds the same view
            // object; destroyItem removes it again.
            v = view;

            listView.setAdapter(adapter);

            ((ViewPager) pager).addView(v, 0);


        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so this undoes its addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as its key, so a page matches only its own
        // view.
        return v.equals(o);
    }



    /**
     * No pager state is saved or restored; pages are rebuilt from live system state each time they
     * are instantiated.
     */
    @Override public void restoreState(Parcelable state, ClassLoader loader) { }
    @Override public Parcelable saveState() { return null; }
    @Override public void startUpdate(View container) { }
    @Override public void finishUpdate(View container) { }

    /**
     * Repeats the slice calculation from page 1 with fresh RAM figures and pushes it into the
     * existing chart. It needs page 1 to have been built, since availableText, totalText and
     * PieChartView are assigned only there.
     */
    public void updatePieChartData(){

        int MaxCount = 0;
        int ItemCount = 0;
        final List<PieItem> PieData = new ArrayList<PieItem>(0);
        int MaxPieItems = 2;
        PieItem Item = null;

        for (int Index = 0; Index < MaxPieItems; ++ Index)
        {
            if (Index == 1) {
                ItemCount = (int) getAvailableRamCount();
                availableText.setText(res.getString(R.string.available_ram) + ItemCount + res.getString(R.string.mb));
                Item = new PieItem();
                Item.Color = Color.GREEN;
                Item.Count = ItemCount;
                Item.Label = res.getString(R.string.available_ram);
            }
            else {

                ItemCount = ( int) getTotalRamCount() - ( int) getAvailableRamCount();
                totalText.setText(res.getString(R.string.total_ram) + ((int)getAvailableRamCount() + ItemCount) + res.getString(R.string.mb));

                Item = new PieItem();
                Item.Color = Color.RED;
                Item.Count = ItemCount;
                Item.Label = res.getString(R.string.total_ram);
            }

            PieData.add(Item);
            MaxCount += ItemCount;
        }

        PieChartView.setData(PieData, MaxCount);
        PieChartView.invalidate();
    }

    /**
     * Turns mobile data on or off through TelephonyManager.setDataEnabled. The throws clause is
     * kept for the toggle that calls it.
     */
    private void setMobileDataEnabled(Context context, boolean enabled) throws NoSuchFieldException {
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
    }

    /**
     * Writes screen_brightness_mode as automatic or manual. Writing system settings needs the
     * WRITE_SETTINGS permission.
     */
    void setAutoBrightness(boolean automatic) {
        if(automatic) Settings.System.putInt( context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        else Settings.System.putInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);



    }

    // Applies the brightness to this activity's window; a negative value falls back to the system setting.
    private void refreshBrightness(float brightness) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

        if (brightness < 0)
            lp.screenBrightness = -1.0f;
        else
            lp.screenBrightness = brightness;

        activity.getWindow().setAttributes(lp);
    }

    /**
     * Scales the 0 to 255 system brightness to the 0 to 1 range that window brightness uses; 128
     * gives about 0.502. If the setting is missing, the result stays 0.
     */
    float getBrightnessLevel() {

        float brightness = 0;

        try {
            brightness = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
        } catch (SettingNotFoundException e) {
        }

        return brightness;
    }

    /**
     * Reads the comma-separated list of allowed location providers and sends the settings widget
     * broadcast only when gps is missing from it. turnGPSOff sends the same intent only when gps
     * is present, so the check alone sets the direction.
     */
    private void turnGPSOn(){
        String provider = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if(!provider.contains("gps")){ //if gps is disabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            activity.sendBroadcast(poke);
        }
    }

    private void turnGPSOff(){
        String provider = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if(provider.contains("gps")){ //if gps is enabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            activity.sendBroadcast(poke);
        }

    }



    /**
     * Collects one PInfo per match between a running process and a running task: the first package
     * for the process's uid must equal the package of the task's top activity. Since the outer
     * loop is over processes, a package running in several processes is added once per process.
     */
    private ArrayList<PInfo>  getRunningAppsData(){
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        // This local list hides the Resources field of the same name for the rest of the method.
        ArrayList<PInfo> res = new ArrayList<PInfo>();
        // Integer.MAX_VALUE asks for every task the call will return.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);

        ApplicationInfo app = null;

        for(int x = 0; x < procList.size(); x++){
            String[] packagesNames = pm.getPackagesForUid(procList.get(x).uid );

            for (int y = 0; y < tasks.size(); y++){
                ActivityManager.RunningTaskInfo task = tasks.get(y);
                ComponentName componentInfo = task.topActivity;

                if(packagesNames != null && componentInfo.getPackageName().equals(packagesNames[0])){

                    try {
                        app = context.getPackageManager().getApplicationInfo(componentInfo.getPackageName(), 0);
                    } catch (NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    PInfo tempPInfo = new PInfo();

                    // Label and icon are taken from the ApplicationInfo looked up just above for
                    // the top activity's package.
                    tempPInfo.appname = (String) pm.getApplicationLabel(app);
                    tempPInfo.packageName = componentInfo.getPackageName();
                    tempPInfo.icon = app.loadIcon(activity.getPackageManager());
                    res.add(tempPInfo);

                }

            }






        }
        return res;
    }

    /**
     * Unlike killRunningApps, this ignores the adapter's excluded apps and kills background
     * processes for every package of every running process uid.
     */
    private void killAllApps(){
        // Shown before the work starts; the thread started below dismisses it.
        dialog1 = ProgressDialog.show(activity, res.getString(R.string.cleaning),res.getString(R.string.please_wait), true);
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        // Free memory is sampled before any kill so the toast can report the change.
        double memoryBeforeCall = mi.availMem;

        for(int x = 0; x < procList.size(); x++){
            // Below API 8 nothing is killed; only garbage collection is requested.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){


                String[] packagesNames = pm.getPackagesForUid(procList.get(x).uid );

                if (packagesNames != null)
                    for (int xx = 0; xx < packagesNames.length; xx++)
                        am.killBackgroundProcesses(packagesNames[xx]);

                packagesNames = null;
                System.gc();



            }else{
                System.gc();
            }
        }

        System.gc();
        // Waits about two seconds between two garbage collection requests and then dismisses the
        // dialog; the calling method does not wait for this thread.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    System.gc();
                    sleep(2*1000);
                    System.gc();


                } catch (Exception e) {
                }

                dialog1.dismiss();


            }
        };
        thread.start();






        // The after-sample is taken right after the thread starts, not after its two-second wait.
        ActivityManager.MemoryInfo mi1 = new ActivityManager.MemoryInfo();
        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi1);



        // Below API 8 the figure is shown in kilobytes; otherwise in megabytes. For example,
        // before 300 MiB (314572800 bytes) and after 350 MiB (367001600 bytes) give recovered 50
        // and available 300 + 50 = 350.0. Math.abs makes a drop show as positive in the recovered
        // figure; the available figure adds the signed change.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
            double availableMegs = mi1.availMem;
            // Both figures below API 8 are whole kilobytes because (int)(x * 10) / 10 is integer
            // division; the toast divides the prior figure by 1024, so 307200 KB prints as 300.0
            // MB.
            double recovered = (int) Math.abs((memoryBeforeCall - availableMegs) / 1024);
            double priorAvailMegs = (int) (memoryBeforeCall / 1024 * 10) / 10;


            Toast.makeText(context, res.getString(R.string.recovered) + " " +recovered+ " " + res.getString(R.string.kilobytes_freed) +". "+res.getString(R.string.available_memory)+" "+(priorAvailMegs / 1024) +" " + res.getString(R.string.mb), Toast.LENGTH_SHORT).show();
        } else {
            double availableMegs = mi1.availMem;
            double recovered = (int) (Math.abs((memoryBeforeCall - availableMegs) / 1024) / 1024);
            double priorAvailMegs = (int) (memoryBeforeCall / 1024 / 1024 * 10) / 10;

            Toast.makeText(context, res.getString(R.string.recovered) + " "+recovered+ " "+res.getString(R.string.mb_of_memory) +". "+res.getString(R.string.available_memory)+" "+(priorAvailMegs + (int) ((availableMegs - memoryBeforeCall) / 1024 / 1024)) +" " + res.getString(R.string.mb) , Toast.LENGTH_SHORT).show();
        }





    }

    /**
     * Parses the first line of /proc/meminfo, which holds MemTotal in kB. For the line MemTotal:
     * 2048000 kB, splitting at " kB" and then at spaces leaves 2048000 last, and 2048000 / 1024
     * gives 2000 MB. The division is between ints, so it truncates before Math.round; if the file
     * can't be read, the result stays 1000.
     */
    private double getTotalRamCount() {


        int tm = 1000;

        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            try {
                String trm = reader.readLine();
                String[] sp = trm.split(" kB")[0].split(" ");
                tm = Integer.parseInt(sp[sp.length - 1]);
                tm = Math.round(tm/1024);
            } finally {
                reader.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return tm;


    }

    /**
     * Takes two back-to-back memory samples and returns the first, truncated to a whole number,
     * plus the truncated change between them. On API 8 and above the unit is megabytes: 1536.7 MiB
     * gives 1536 because (int)(x * 10) / 10 is integer division. Below API 8 the same steps yield
     * kilobytes.
     */
    private double getAvailableRamCount(){
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi);
        double memoryBeforeCall = mi.availMem;

        ActivityManager.MemoryInfo mi1 = new ActivityManager.MemoryInfo();
        ActivityManager am1 = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am1.getMemoryInfo(mi1);

        double availableMegs;
        double recovered;
        double priorAvailMegs;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
            availableMegs = mi1.availMem;
            recovered = (int) ((availableMegs - memoryBeforeCall) / 1024.0d);
            priorAvailMegs = (int) (memoryBeforeCall / 1024.0d * 10.0d) / 10;

        } else {
            availableMegs = mi1.availMem;
            recovered = (int) ((availableMegs - memoryBeforeCall) / 1024.0d / 1024.0d);
            priorAvailMegs = (int) (memoryBeforeCall / 1024.0d / 1024.0d * 10.0d) / 10;
        }

        return priorAvailMegs + recovered;



    }

    /**
     * Packages returned by getExcludedApps are spared, as the log tag states. Every
     * other package with a running task has its background processes killed.
     */
    private void killRunningApps(){

        // adapter must already be set, by page 2 or by a list refresh, because the excluded list
        // is read from it.
        ArrayList<String> notKillableApps = adapter.getExcludedApps();

        for(int x = 0; x < notKillableApps.size(); x++){
            Log.d("this app is excluded", notKillableApps.get(x));
        }

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi);
        double memoryBeforeCall = mi.availMem;
        dialog1 = ProgressDialog.show(activity, res.getString(R.string.cleaning),res.getString(R.string.please_wait), true);
        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        // Only packages in the task list from getRunningAppsData are candidates, unlike
        // killAllApps, which goes by process uid.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
            ArrayList<PInfo> procList = getRunningAppsData();


            for(int x = 0; x < procList.size(); x++){


                // With an empty excluded list every listed package is killed; otherwise a package
                // is killed only if no excluded entry equals it exactly.
                if(notKillableApps.size() > 0 && notKillableApps != null){
                    boolean killIt = true;
                    for(int y = 0; y < notKillableApps.size(); y++){
                        if(notKillableApps.get(y).equals(procList.get(x).packageName)){
                            killIt = false;
                        }
                    }
                    if(killIt)
                        am.killBackgroundProcesses(procList.get(x).packageName);
                } else am.killBackgroundProcesses(procList.get(x).packageName);



            }
            System.gc();


        } else {
            System.gc();
        }

        // Same dismissal thread as in killAllApps; both keep their dialog in dialog1.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    System.gc();
                    sleep(2*1000);
                    System.gc();

                } catch (Exception e) {
                }

                dialog1.dismiss();


            }
        };
        thread.start();





        // As in killAllApps, the after-sample and the toast below use the same arithmetic and
        // don't wait for the thread.
        ActivityManager.MemoryInfo mi1 = new ActivityManager.MemoryInfo();
        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(mi1);



        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
            double availableMegs = mi1.availMem;
            double recovered = (int) Math.abs((memoryBeforeCall - availableMegs) / 1024);
            double priorAvailMegs = (int) (memoryBeforeCall / 1024 * 10) / 10;


            Toast.makeText(context, res.getString(R.string.recovered) + " " +recovered+ " " + res.getString(R.string.kilobytes_freed) +". "+res.getString(R.string.available_memory)+" "+(priorAvailMegs / 1024) +" " + res.getString(R.string.mb), Toast.LENGTH_SHORT).show();
        } else {
            double availableMegs = mi1.availMem;
            double recovered = (int) (Math.abs((memoryBeforeCall - availableMegs) / 1024) / 1024);
            double priorAvailMegs = (int) (memoryBeforeCall / 1024 / 1024 * 10) / 10;

            Toast.makeText(context, res.getString(R.string.recovered) + " "+recovered+ " "+res.getString(R.string.mb_of_memory) +". "+res.getString(R.string.available_memory)+" "+(priorAvailMegs + (int) ((availableMegs - memoryBeforeCall) / 1024 / 1024)) +" " + res.getString(R.string.mb) , Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Recomputes the chart geometry from the current display size and redraws. Like
     * updatePieChartData, it needs page 1 to have been built.
     */
    public void refreshPieChart() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        PieChartView.setGeometry(width, height / 3, width / 10, width / 10, 0, 0, 0);
        PieChartView.invalidate();
    }

}
