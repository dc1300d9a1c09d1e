package com.syrirex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Start of the app in its host: Robolectric stands in for the device. Starts the SI server
 * stand-in, points AeyeConfig.POS_ADDR at it, launches the manifest's launcher activity and
 * prints what the first screen holds. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Launches the activity the manifest names as launcher, as the device's home screen would. */
	public static Activity launch() throws Exception {
		SiServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** One line per shown view that has an id or a text: its type, id name and text or hint. */
	public static List<String> describe(Activity activity) {
		List<String> lines = new ArrayList<String>();
		describe(activity.getWindow().getDecorView(), lines);
		return lines;
	}

	private static void describe(View view, List<String> lines) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = "";
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			name = view.getResources().getResourceEntryName(view.getId());
		}
		String text = "";
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			text = tv.getText().length() > 0 ? tv.getText().toString()
					: (tv.getHint() != null ? "(" + tv.getHint() + ")" : "");
		}
		if (name.length() > 0 || text.length() > 0) {
			lines.add(view.getClass().getSimpleName() + " " + name + " " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				describe(group.getChildAt(i), lines);
			}
		}
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("Started " + activity.getClass().getName() + " against " + SiServer.start());
		for (String line : describe(activity)) {
			System.out.println("  " + line);
		}
	}
}
