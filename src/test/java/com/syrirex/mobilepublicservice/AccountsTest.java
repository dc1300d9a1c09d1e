/*
 * Drives the account screens through Robolectric, checking the toasts, view text and DBDao records
 * that each step leaves behind. Each test builds MainActivity or IndexActivity, clicks views, and
 * runs the main looper's due tasks. It then follows the started-activity intent into the next
 * screen. BusinessConfig's static login fields are cleared and SiServer is started before every
 * test, so no test inherits another's login. Tests that need an existing account write it straight
 * to DBDao with account(). Tests that need a logged-in home screen pass the intent that login()
 * returns to IndexActivity.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrirex.litepal.DBDao;
import com.syrirex.litepal.LoginUserBean;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.stubs.SiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Account jobs kept on the device: register, forgotten password, person info changes, login prefill. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Shared test account; MOBILE's last four digits, 5678, are what the code-sent notices are
	 * expected to show.
	 */
	static final String NAME = "张三", CARD = "430802199001011234", MOBILE = "13812345678";

	/**
	 * The BusinessConfig fields are static, so clearing them keeps a name or card set by an
	 * earlier login from reaching this test's screens.
	 */
	@Before
	public void reset() {
		BusinessConfig.LOGIN_NAME = null;
		BusinessConfig.LOGIN_CARDNO = null;
		BusinessConfig.LOGIN_MOBILENO = null;
		// login() sends its request to SiServer, so it is started before every test.
		SiServer.start();
	}

	static void idle() {
		// Runs the tasks already due on the main looper, so work posted by a click, such as a
		// toast or a started activity, happens before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the latest toast's text. */
	static String clickToast(Activity a, int id) {
		// Clearing first keeps a toast from an earlier click from being read as this click's
		// result.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks the view and opens the activity it starts. */
	static <T extends Activity> T clickOpen(Activity a, int id, Class<T> expected) {
		a.findViewById(id).performClick();
		idle();
		return open(a, expected);
	}

	static <T extends Activity> T open(Activity from, Class<T> expected) {
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// opened only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The intent is handed to the new activity so its extras reach it; setup() takes it
		// through create, start and resume.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static void account(String name, String card, String mobile, String password) {
		// Saves an account directly through DBDao, without the register screens, for tests that
		// start from an existing account.
		LoginUserBean user = new LoginUserBean();
		user.setName(name);
		user.setIdcardno(card);
		user.setPhone(mobile);
		user.setPassword(password);
		DBDao.addLoginInfo(user);
	}

	/** Logs in on the login screen against the SI server stand-in and returns the home screen intent. */
	static Intent login(String name, String card) throws InterruptedException {
		// The name and card go into the login name and password fields, which is how login is
		// asked for here.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.loginAN, name);
		type(main, R.id.loginPWD, card);
		main.findViewById(R.id.login).performClick();
		Intent next = null;
		// The reply is awaited in real time, sleeping 100 ms and then idling, up to 100 rounds,
		// that is about 10 seconds before the assertion fails.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			idle();
			next = shadowOf(main).getNextStartedActivity();
		}
		assertNotNull("login did not reach the home screen", next);
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void registerFromLoginScreenSavesAccount() {
		// Register checks its fields in order: name, then card (toast loginAccountNull), then
		// mobile; each empty field toasts and the screen stays.
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RegisterActivity register = clickOpen(main, R.id.regist, RegisterActivity.class);
		assertEquals(main.getString(R.string.registerNameNull), clickToast(register, R.id.registNext));
		type(register, R.id.registerName, NAME);
		assertEquals(main.getString(R.string.loginAccountNull), clickToast(register, R.id.registNext));
		type(register, R.id.registerAN, CARD);
		assertEquals(main.getString(R.string.registerMNNull), clickToast(register, R.id.registNext));
		type(register, R.id.registerMN, MOBILE);
		RegisterNextActivity next = clickOpen(register, R.id.registNext, RegisterNextActivity.class);

		// Sending a code turns the button into a countdown from 60 that cannot be clicked, and
		// shows a notice with the mobile's last four digits.
		next.findViewById(R.id.registSendMsg).performClick();
		assertEquals(String.format(main.getString(R.string.registerGetMsgAgain), 60), text(next, R.id.registSendMsg));
		assertFalse(next.findViewById(R.id.registSendMsg).isClickable());
		assertEquals(View.VISIBLE, next.findViewById(R.id.registerTop).getVisibility());
		assertEquals(String.format(main.getString(R.string.registerInfo), "5678"), text(next, R.id.registerTop));
		// Moving the looper's clock past 61 seconds lets the countdown run out and brings the
		// button back to its send text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(main.getString(R.string.registerGetMsg), text(next, R.id.registSendMsg));

		// Submit checks, in order, the code, the password, the repeated password and whether the
		// two match; each failure toasts and stays.
		assertEquals(main.getString(R.string.registerErrorNoVN), clickToast(next, R.id.registSubmit));
		type(next, R.id.registerVN, "123456");
		assertEquals(main.getString(R.string.registerErrorNoPWD), clickToast(next, R.id.registSubmit));
		type(next, R.id.registerPWD, "pass01");
		assertEquals(main.getString(R.string.registerErrorNoPWDs), clickToast(next, R.id.registSubmit));
		type(next, R.id.registerPWDAgain, "pass02");
		assertEquals(main.getString(R.string.registerErrorMatchPWD), clickToast(next, R.id.registSubmit));
		// A failed submit must not have saved the card.
		assertFalse(DBDao.findLoginIsExist(CARD));
		type(next, R.id.registerPWDAgain, "pass01");
		// With matching passwords the screen finishes and returns to the login screen.
		next.findViewById(R.id.registSubmit).performClick();
		idle();
		assertTrue(next.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

		// The saved account is looked up by card and by phone; the register screen, still filled
		// with the same card, is then clicked again and must report that the account exists.
		LoginUserBean byCard = DBDao.getLoginInfo(CARD);
		assertEquals(NAME, byCard.getName());
		assertEquals(MOBILE, byCard.getPhone());
		assertEquals("pass01", byCard.getPassword());
		assertEquals(CARD, DBDao.getLoginInfoWithPhone(MOBILE).getIdcardno());
		// the same card a second time
		assertEquals(main.getString(R.string.registerErrorExist), clickToast(register, R.id.registNext));
	}

	@Test
	public void forgottenPasswordChangesTheAccountsPassword() {
		// The account starts with password old01, so the final check shows that the password was
		// changed.
		account(NAME, CARD, MOBILE, "old01");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Opened from the login screen, the change screen shows the old-mobile row and the next
		// button.
		ChangeMobileActivity change = clickOpen(main, R.id.getPWD, ChangeMobileActivity.class);
		assertEquals(View.VISIBLE, change.findViewById(R.id.changeMobileNoLoutOld).getVisibility());
		assertEquals(View.VISIBLE, change.findViewById(R.id.changeNext).getVisibility());

		// A mobile with no saved account is refused with changeErrorNoUser, even with a code
		// typed.
		type(change, R.id.changeMobileNoOld, "13900000000");
		type(change, R.id.changeGetVN, "123456");
		assertEquals(main.getString(R.string.changeErrorNoUser), clickToast(change, R.id.changeNext));

		// last digits are shown as typed: a leading zero, or a number of fewer than four digits
		type(change, R.id.changeMobileNoOld, "13900000012");
		change.findViewById(R.id.changeSendMsg).performClick();
		assertEquals(String.format(main.getString(R.string.registerInfo), "0012"), text(change, R.id.changeTop));
		type(change, R.id.changeMobileNoOld, "110");
		change.findViewById(R.id.changeSendMsg).performClick();
		assertEquals(String.format(main.getString(R.string.registerInfo), "110"), text(change, R.id.changeTop));

		type(change, R.id.changeMobileNoOld, MOBILE);
		change.findViewById(R.id.changeSendMsg).performClick();
		assertEquals(String.format(main.getString(R.string.registerInfo), "5678"), text(change, R.id.changeTop));
		// Going on to the password screen also finishes the mobile screen.
		ChangePWDActivity pwd = clickOpen(change, R.id.changeNext, ChangePWDActivity.class);
		assertTrue(change.isFinishing());

		// Both fields take the new password, the second one repeating it; when they differ the
		// match error is shown and nothing is saved.
		type(pwd, R.id.oldPWD, "new01");
		type(pwd, R.id.newPWD, "new02");
		assertEquals(main.getString(R.string.registerErrorMatchPWD), clickToast(pwd, R.id.changePWDSubmit));
		type(pwd, R.id.newPWD, "new01");
		pwd.findViewById(R.id.changePWDSubmit).performClick();
		assertTrue(pwd.isFinishing());
		// The new password is saved on the account found by card.
		assertEquals("new01", DBDao.getLoginInfo(CARD).getPassword());
	}

	@Test
	public void personInfoAfterLoginChangesMobileAndPassword() throws InterruptedException {
		account(NAME, CARD, MOBILE, "old01");
		// The intent from login() carries the login into the home screen, whose person row opens
		// the person info screen.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, login(NAME, CARD)).setup().get();
		PersonInfoActivity person = clickOpen(index, R.id.IndexPerson, PersonInfoActivity.class);
		assertEquals(NAME, text(person, R.id.personName));
		assertEquals(CARD, text(person, R.id.personCN));
		assertEquals(MOBILE, text(person, R.id.personMN));

		ChangeMobileActivity mobile = clickOpen(person, R.id.changeMobile, ChangeMobileActivity.class);
		// Opened from person info, the change screen shows the new-mobile row; the code goes to
		// the saved mobile, 5678.
		assertEquals(View.VISIBLE, mobile.findViewById(R.id.changeMobileNoLout).getVisibility());
		mobile.findViewById(R.id.changeSendMsg).performClick();
		assertEquals(String.format(person.getString(R.string.registerInfo), "5678"), text(mobile, R.id.changeTop));
		type(mobile, R.id.changeMobileNo, "13987654321");
		type(mobile, R.id.changeGetVN, "123456");
		// Submitting replaces the saved phone and leaves the password as it was.
		mobile.findViewById(R.id.changeSubmit).performClick();
		assertTrue(mobile.isFinishing());
		assertEquals("13987654321", DBDao.getLoginInfo(CARD).getPhone());
		assertEquals("old01", DBDao.getLoginInfo(CARD).getPassword());

		// The password change now sends its code to the new mobile, so the notice shows 4321.
		ChangeMobileActivity forPwd = clickOpen(person, R.id.changePWD, ChangeMobileActivity.class);
		forPwd.findViewById(R.id.changeSendMsg).performClick();
		assertEquals(String.format(person.getString(R.string.registerInfo), "4321"), text(forPwd, R.id.changeTop));
		type(forPwd, R.id.changeGetVN, "123456");
		ChangePWDActivity pwd = clickOpen(forPwd, R.id.changeNext, ChangePWDActivity.class);
		type(pwd, R.id.oldPWD, "new01");
		type(pwd, R.id.newPWD, "new01");
		pwd.findViewById(R.id.changePWDSubmit).performClick();
		// The new password is saved and the new phone is kept.
		assertEquals("new01", DBDao.getLoginInfo(CARD).getPassword());
		assertEquals("13987654321", DBDao.getLoginInfo(CARD).getPhone());
	}

	@Test
	public void loginScreenFillsInLastUserWhoLoggedIn() throws InterruptedException {
		// Three people are involved: one only registered, one saved with a time set, and one who
		// logs in last through the server; the login screen must show the last one.
		account("王五", "430802197001010000", "13600000000", "pw");	// registered, never logged in
		LoginUserBean earlier = new LoginUserBean();
		earlier.setName(NAME);
		earlier.setIdcardno(CARD);
		earlier.setTime(1000L);
		DBDao.updateOrSaveUserBean(earlier);
		login("李四", "430802198505052345");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("李四", text(main, R.id.loginAN));
		assertEquals("430802198505052345", text(main, R.id.loginPWD));
	}

	@Test
	public void sendingACodeForAnAccountWithoutMobileAsksForOne() throws InterruptedException {
		// This person logs in without a saved account, so there is no mobile to send a code to.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, login(NAME, CARD)).setup().get();
		PersonInfoActivity person = clickOpen(index, R.id.IndexPerson, PersonInfoActivity.class);
		ChangeMobileActivity forPwd = clickOpen(person, R.id.changePWD, ChangeMobileActivity.class);
		// Sending a code then asks for a mobile and leaves the notice hidden.
		assertEquals(person.getString(R.string.registerMNNull), clickToast(forPwd, R.id.changeSendMsg));
		assertEquals(View.GONE, forPwd.findViewById(R.id.changeTop).getVisibility());
	}
}
