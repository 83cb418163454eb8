/*
 * Opens MainActivity on a freshly copied kernel tree, shows each of the three pages in turn and
 * renders the whole window of each, then the CPU screen, to PNG files.
 */
package com.RalteDex.SpeedBoost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, on the kernel stand-in of stubs/, and writes a picture of
 * each page and of the CPU settings screen to target/screens/. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// A new nanoTime-named folder each run, because Files.copy refuses to overwrite files left
		// by an earlier run.
		CPUActivityTest.kernel(new File("target/device-" + System.nanoTime()));
		new File("target/screens").mkdirs();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		for (int page = 0; page < 3; page++) {
			// Without smooth scrolling the page is in place once the looper idles.
			pager.setCurrentItem(page, false);
			shadowOf(Looper.getMainLooper()).idle();
			save(main, "page" + page);
		}
		save(Robolectric.buildActivity(CPUActivity.class).setup().get(), "cpu_settings");
	}

	private static void save(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// Native graphics mode makes drawing into this bitmap produce real pixels; the size is
		// that of the laid-out decor view.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png");
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
