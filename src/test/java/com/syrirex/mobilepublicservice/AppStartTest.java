/*
 * AppStart.launch opens the app's first screen; the test expects MainActivity, with the two login
 * fields and the login, register and forgotten-password controls visible.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.syrirex.stubs.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startOpensTheLoginScreen() throws Exception {
		Activity activity = AppStart.launch();
		assertEquals(MainActivity.class, activity.getClass());
		int[] controls = { R.id.loginAN, R.id.loginPWD, R.id.login, R.id.regist, R.id.getPWD };
		for (int id : controls) {
			View view = activity.findViewById(id);
			assertNotNull(view);
			assertEquals(View.VISIBLE, view.getVisibility());
		}
		// The top notice view starts hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.top).getVisibility());
	}
}
