/*
 * Exercises login against SiServer with the name and 18-digit card typed into MainActivity. The
 * login helper clicks login, then idles and sleeps 20 ms in turns, up to 500 rounds, until an
 * activity is started or a toast appears. It uses peek so that the started intent stays queued for
 * the test. counter reads TRACE_NO from the traceNo.cfg preferences. A good login opens
 * IndexActivity, sets AAC100 and takes the first flow number. An unknown pair shows the server's
 * own message and stays. Empty or short input is refused before any request. A last check looks
 * for the card in HttpConnect's log and for a file on external storage.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.http.HttpConnect;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.recog.RecogManage;
import com.syrirex.stubs.SiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Login job: name and 18-digit card checked by the bureau's server (the stand-in), on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		// Each test's login talks to SiServer, so it is started first.
		SiServer.start();
		// the shared manager keeps the context of an earlier test's application; give it this one
		new RecogManage(RuntimeEnvironment.getApplication());
		// The static login results are cleared, so an assertion that they are unset or set
		// reflects this test alone.
		BusinessConfig.LOGIN_NAME = null;
		BusinessConfig.LOGIN_CARDNO = null;
		BusinessConfig.AAC100 = null;
		ShadowToast.reset();
	}

	private MainActivity login(String name, String card) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.loginAN)).setText(name);
		((EditText) main.findViewById(R.id.loginPWD)).setText(card);
		main.findViewById(R.id.login).performClick();
		for (int i = 0; i < 500 && shadowOf(main).peekNextStartedActivity() == null
				&& ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return main;
	}

	private String counter(MainActivity main) {
		// The flow-number counter that each request takes a number from.
		return SharedPreferencesUtils.getConfig(main, "traceNo.cfg", "TRACE_NO");
	}

	@Test
	public void knownPersonOpensIndexWithNameAndCardOnAFreshInstall() throws Exception {
		MainActivity main = login("张三", "430802199001011234");
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull("no IndexActivity: " + ShadowToast.getTextOfLatestToast(), next);
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		// The server's reply for this person sets AAC100 to CH0001.
		assertEquals("CH0001", BusinessConfig.AAC100);
		// the first request of the install counted from an unset counter
		assertEquals("000000000000000001", counter(main));
		// The home screen, built from the started intent, shows the name and card that were logged
		// in.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
		assertEquals("张三", ((TextView) index.findViewById(R.id.index_name)).getText().toString());
		assertEquals("430802199001011234", ((TextView) index.findViewById(R.id.index_cardno)).getText().toString());
	}

	@Test
	public void unknownPairShowsTheServersMessageAndStays() throws Exception {
		MainActivity main = login("王五", "430802199001011234");
		// The expected message is fetched by asking RecogManage directly with the same pair, so
		// the test follows whatever the server returns.
		String message = RecogManage.getManage(main).login("王五", "430802199001011234").getMessage();
		assertTrue(message.length() > 0);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void emptyNameEmptyCardAndShortCardEachShowTheirMessageWithoutARequest() throws Exception {
		// The third card has 17 digits, one short of 18.
		String[][] cases = { { "", "430802199001011234" }, { "张三", "" }, { "张三", "43080219900101123" } };
		int[] messages = { R.string.loginNameNull, R.string.loginAccountNull, R.string.loginAccountError };
		// Toasts are reset on each round so each case reads its own message.
		for (int i = 0; i < cases.length; i++) {
			ShadowToast.reset();
			MainActivity main = login(cases[i][0], cases[i][1]);
			assertEquals(main.getString(messages[i]), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
			// every request takes a flow number; none was taken
			assertEquals("", counter(main));
			assertNull(BusinessConfig.LOGIN_NAME);
		}
	}

	@Test
	public void loginLeavesTheCardNumberOutOfTheLogAndSharedStorage() throws Exception {
		// External storage is mounted so that a file written there would be found.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = login("张三", "430802199001011234");
		assertNotNull(shadowOf(main).getNextStartedActivity());
		// No log line under HttpConnect's tag may contain the card number.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(HttpConnect.TAG)) {
			assertFalse(item.msg, item.msg.contains("430802199001011234"));
		}
		assertFalse(new File(Environment.getExternalStorageDirectory(), "hello.txt").exists());
	}
}
