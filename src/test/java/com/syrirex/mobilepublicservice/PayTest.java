/*
 * Drives the payment screens under Robolectric, with BusinessConfig's login fields set before each
 * test. One test follows the home screen's payment tile into Html5WebView and checks three things:
 * the bank URL's query parameters and MAC, the back key against the WebView history, and that the
 * page's client.showLoading call finishes the activity. The other test walks PayIndexActivity's
 * four rows through PayActivity. The first two rows pick a level and a year, then confirm on
 * PaySureActivity, while the last two pay a fixed amount at once. Each screen is built from the
 * Intent that the previous one recorded, read through shadowOf(...).getNextStartedActivity().
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.mobilepublicservice.config.BusinessConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * The payment screens display these static fields as the payer's name and card number, so they
	 * are set before any activity is built.
	 */
	@Before
	public void login() {
		BusinessConfig.LOGIN_NAME = "张三";
		BusinessConfig.LOGIN_CARDNO = "430802199001011234";
	}

	private static void idle() {
		// Runs the tasks already queued on the main looper, so posted UI work such as a finish or
		// a text update has taken effect before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Casts the found view, so id must name a TextView or a subclass of it, or a
	 * ClassCastException ends the test.
	 */
	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 首页缴费入口 -> 银行页面（带参数和 MAC），返回键回退页面历史，网页 client.showLoading 关闭界面 */
	@Test
	public void payTileOpensBankPage() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.socialSecurityPay).performClick();
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(Html5WebView.class.getName(), next.getComponent().getClassName());

		Html5WebView web = Robolectric.buildActivity(Html5WebView.class, next).setup().get();
		WebView wv = (WebView) web.findViewById(R.id.wv_webview);
		ShadowWebView sw = shadowOf(wv);
		String url = sw.getLastLoadedUrl();
		Uri u = Uri.parse(url);
		String date = u.getQueryParameter("DATE");
		// DATE is eight digits, yyyyMMdd, in the JVM's default time zone; a run that straddles
		// midnight can see two different days here.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), date);
		assertEquals("520100", u.getQueryParameter("TXCODE"));
		assertEquals("430800", u.getQueryParameter("CITY_CODE"));
		// Rebuilds the string the MAC must cover: five NAME=value pairs joined with no separator,
		// in this fixed order, then the key literal; the MAC parameter must be the MD5 of exactly
		// that.
		String value = "MERCHANTID=" + u.getQueryParameter("MERCHANTID") + "BRANCHID=" + u.getQueryParameter("BRANCHID")
				+ "MER_CHANNEL=" + u.getQueryParameter("MER_CHANNEL") + "DATE=" + date + "TIME=" + u.getQueryParameter("TIME")
				+ "YOUR_MAC_KEY";
		assertEquals(CommUtils.md5(value), u.getQueryParameter("MAC"));
		// Also pins the digest format to 32 lowercase hex digits.
		assertTrue(u.getQueryParameter("MAC").matches("[0-9a-f]{32}"));

		// 页面内跳转后按返回键：回到上一页，界面不关
		sw.pushEntryToHistory(url);
		// The history now ends on the #bill entry, so one back step should land on url.
		sw.pushEntryToHistory(url + "#bill");
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Exactly one goBack was made, and onKeyDown returned true, so the WebView history
		// consumed the key.
		assertEquals(1, sw.getGoBackInvocations());
		assertEquals(url, wv.getOriginalUrl());
		assertFalse(web.isFinishing());
		// At the first history entry there is nothing to go back to, so the goBack count must stay
		// at 1.
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, sw.getGoBackInvocations());

		((Html5WebView.JsOperation) sw.getJavascriptInterface("client")).showLoading("{}");
		// Idles first so that any work showLoading posted to the main thread, such as the finish,
		// has run.
		idle();
		assertTrue(web.isFinishing());
	}

	/** 缴费类型 1..4：1、2 选档次 -> 下一步 -> 确认页；3、4 固定金额直接确认 */
	@Test
	public void payTypesFlow() {
		PayIndexActivity payIndex = Robolectric.buildActivity(PayIndexActivity.class).setup().get();
		int[] rows = { R.id.pay_1, R.id.pay_2, R.id.pay_3, R.id.pay_4 };
		// labels[i] is the type title expected on the screen opened by rows[i], so both arrays
		// must keep the same order.
		int[] labels = { R.string.sbPayLHJYYL, R.string.sbPayLHJYYB, R.string.sbPayCXJMYB, R.string.sbPayCXJMYL };
		for (int i = 0; i < 4; i++) {
			payIndex.findViewById(rows[i]).performClick();
			PayActivity pay = Robolectric.buildActivity(PayActivity.class,
					shadowOf(payIndex).getNextStartedActivity()).setup().get();
			String label = pay.getString(labels[i]);
			assertEquals(label, text(pay, R.id.pay_type));
			assertEquals("张三", text(pay, R.id.pay_name));
			assertEquals("430802199001011234", text(pay, R.id.pay_no));
			// Rows 0 and 1 use the level layout and a Next button; rows 2 and 3 show a fixed
			// amount and the confirm button directly.
			boolean level = i < 2;
			assertEquals(level ? View.VISIBLE : View.GONE, pay.findViewById(R.id.pay_LevelLayout).getVisibility());
			assertEquals(level ? View.GONE : View.VISIBLE, pay.findViewById(R.id.pay_CountLayout).getVisibility());
			assertEquals(level ? View.VISIBLE : View.GONE, pay.findViewById(R.id.payNext).getVisibility());
			assertEquals(level ? View.GONE : View.VISIBLE, pay.findViewById(R.id.paySure).getVisibility());
			// Cleared so that the toast assertion below sees only this row's toast, not the
			// previous row's.
			ShadowToast.reset();
			if (level) {
				Spinner spinner = (Spinner) pay.findViewById(R.id.pay_Level);
				// The level spinner must hold three entries, and the first must display 1234.
				assertEquals(3, spinner.getAdapter().getCount());
				assertEquals("1234", ((TextView) spinner.getAdapter().getView(0, null, spinner)).getText().toString());

				pay.findViewById(R.id.pay_dataChoose).performClick();
				DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
				// Each level row picks a different year, 2019 for i = 0 and 2020 for i = 1; the
				// month and day are arbitrary, since only the year is shown.
				dialog.updateDate(2019 + i, 5, 1);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				idle();
				// The field keeps only the year followed by 年, for example 2019年 when i = 0.
				assertEquals((2019 + i) + "年", text(pay, R.id.pay_data));

				pay.findViewById(R.id.payNext).performClick();
				PaySureActivity sure = Robolectric.buildActivity(PaySureActivity.class,
						shadowOf(pay).getNextStartedActivity()).setup().get();
				// The picked year must reach the confirm screen through the Intent unchanged.
				assertEquals((2019 + i) + "年", text(sure, R.id.paySure_data));
				assertEquals(label, text(sure, R.id.paySure_type));
				assertEquals("张三", text(sure, R.id.paySure_name));
				sure.findViewById(R.id.pay_Sure).performClick();
				assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
				assertTrue(sure.isFinishing());
			} else {
				// Fixed-amount types skip the confirm screen, so PayActivity itself shows the
				// success toast and finishes.
				assertEquals("6666元", text(pay, R.id.pay_Count));
				pay.findViewById(R.id.paySure).performClick();
				assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
				assertTrue(pay.isFinishing());
			}
		}
	}
}
