package com.RalteDex.SpeedBoost;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * List adapter that shows running apps with a checkbox each; unchecking a row adds its package
 * name to the list returned by getExcludedApps.
 */
public class TasksAdapter extends ArrayAdapter<PInfo> {

	/**
	 * The activity
	 */
	private final Activity activity;

	/**
	 * A reference to the context
	 */
	private final Context mContext;

	/**
	 * The list of applications
	 */
	private final ArrayList<PInfo> items;

	/**
	 * The checked states for the applications
	 */
	private boolean checks[];

	/**
	 * List of package names of the unchecked applications
	 */
	private ArrayList<String> packageNames;

	/**
	 * Constructor for a tasks adapter
	 * 
	 * @param context
	 *            the context to use
	 * @param textViewResourceId
	 *            the resource id of the item layout
	 * @param items
	 *            the list of applications
	 * @param activity
	 *            the monitor activity
	 */
	public TasksAdapter(Context context, int textViewResourceId,
			ArrayList<PInfo> items, Activity activity) {
		super(context, textViewResourceId, items);
		this.mContext = context;
		this.items = items;
		this.activity = activity;
		this.packageNames = new ArrayList<String>();
		// The array is sized to the list at construction; call updateChecks whenever the list size
		// changes.
		updateChecks(items.size());
	}

	/**
	 * Constructor for a tasks adapter
	 * 
	 * @param context
	 *            the context to use
	 * @param textViewResourceId
	 *            the resource id of the item layout
	 * @param items
	 *            the list of applications
	 * @param activity
	 *            the monitor activity
	 * @param packageNames
	 *            the already excluded packages
	 */
	public TasksAdapter(Context context, int textViewResourceId,
			ArrayList<PInfo> items, Activity activity, ArrayList<String> packageNames) {
		super(context, textViewResourceId, items);
		this.mContext = context;
		this.items = items;
		this.activity = activity;
		this.packageNames = packageNames;
		updateChecks(items.size());
	}

	/**
	 * Provides a view to list items
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			final LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.item, null);

			holder = new ViewHolder();
			holder.textView = convertView.findViewById(R.id.text);
			holder.image = convertView.findViewById(R.id.image);
			holder.checkBox = convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
			// A row starts unchecked if its package is in the exclusion list, otherwise checked.
			if (packageNames.size() > 0) {
				for (int x = 0; x < packageNames.size(); x++) {
					if (packageNames.get(x).equals(items.get(position).packageName)) {
						holder.checkBox.setChecked(false);
						checks[position] = false;
						// Stops at the first match; otherwise a later non-matching name would check
						// the row again.
						break;
					} else {
						holder.checkBox.setChecked(true);
						checks[position] = true;
					}
				}
			} else {
				holder.checkBox.setChecked(true);
				checks[position] = true;
			} 
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Recycled rows take their state from checks, not from the reused checkbox.
			if (checks[position]) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		}
		
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles from the stored state, so checks stays the source of truth for recycled
				// rows.
				if (!checks[position]) {
					holder.checkBox.setChecked(true);
					checks[position] = true;
					packageNames.remove(items.get(position).packageName);
				} else {
					Log.d("uncheck", "add to list");
					holder.checkBox.setChecked(false);
					checks[position] = false;
					packageNames.add(items.get(position).packageName);
				}

			}
		});
		holder.checkBox.setId(position);
		holder.textView.setId(position);
		holder.textView.setText(items.get(position).appname);
		holder.image.setImageDrawable(items.get(position).icon);
		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Slides the row in from half the screen width, e.g. 540 px on a 1080 px display, to 0
		// over 700 ms.
		final Animation animation = new TranslateAnimation(
				metrics.widthPixels / 2, 0, 0, 0); // (xFrom, xTo, yFrom, yTo)
		animation.setDuration(700); // animation duration
		convertView.startAnimation(animation);
		return convertView;
	}

	/**
	 * Gets the list of applications to be spared
	 * 
	 * @return a list of strings containing the package names of the unchecked
	 *         applications, which are not killed
	 */
	public ArrayList<String> getExcludedApps() {
		// Returns the live list, so later clicks change what the caller holds.
		return packageNames;
	}

	/**
	 * Refreshes the application exclude list
	 */
	public void refreshExcludeList() {
		// Replaces the list with one package name per line from excludeApps.txt, creating an empty
		// file if it is absent.
		this.packageNames = new ArrayList<String>();
		File excludeFile = new File(mContext.getFilesDir().getAbsolutePath()
				+ "/excludeApps.txt");
		if (!excludeFile.exists()) {
			try {
				excludeFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedReader existingApps = null;
		try {
			existingApps = new BufferedReader(new FileReader(excludeFile));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			String tempString = existingApps.readLine();
			while (tempString != null) {
				packageNames.add(tempString);
				tempString = existingApps.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				existingApps.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Updates the checked apps
	 * 
	 * @param newSize
	 *            the new size of the checked array
	 */
	public void updateChecks(int newSize) {
		// newSize must be at least items.size() when names are present. A row is unchecked when
		// any name matches it; with no names, every row is checked.
		checks = new boolean[newSize];
		if (packageNames != null && packageNames.size() > 0) {
			for (int x = 0; x < packageNames.size(); x++) {
				for (int y = 0; y < items.size(); y++) {
					if (packageNames.get(x).equals(items.get(y).packageName)) {
						checks[y] = false;
					} else if (x == 0) {
						checks[y] = true;
					}
				}
			}
		} else {
			for (int g = 0; g < newSize; g++) {
				checks[g] = true;
			}
		}
		
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	static class ViewHolder {
		public TextView textView;
		public ImageView image;
		public CheckBox checkBox;
	}

}
