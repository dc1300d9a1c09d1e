/*
 * Runs the insurance query screens against SiServer with BusinessConfig's login fields set. Each
 * query's result arrives asynchronously, so the tests wait for it by idling the main looper in a
 * bounded loop. The main test opens SocialSecurityQueryActivity from the home tile. For each of
 * its five rows it checks the TYPE_QUERY code sent to QueryInsuranceResultActivity. It then checks
 * the rows shown for the current year, or a toast when the data lacks that year, and the rows
 * after picking the other data year. The second test picks a year without rows and expects the old
 * list to stay and the server's message to appear as a toast.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.mobilepublicservice.adapter.PensionData;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.si.SIqueryManage;
import com.syrirex.stubs.SiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Insurance query job: tile, the five kinds, a year by the date picker, a year without rows. */
@RunWith(RobolectricTestRunner.class)
public class QueryInsuranceTest {
	// the years the stand-in's data covers
	private static final String DATA_YEARS = "2025 2026";
	/**
	 * Order matters: row i must send query type 111 + i, as the main test asserts.
	 */
	private static final int[] ROWS = { R.id.query_YL, R.id.query_YIL, R.id.query_SY, R.id.query_GS, R.id.query_SIY };

	@Before
	public void login() {
		// Toasts are reset here as well, so waitForResult's toast check starts clean in each test.
		SiServer.start();
		BusinessConfig.LOGIN_NAME = "张三";
		BusinessConfig.LOGIN_CARDNO = "430802199001011234";
		ShadowToast.reset();
	}

	/** Idles the main looper until the query's list or message arrives (max 10 s). */
	static ListAdapter waitForResult(QueryInsuranceResultActivity a, ListAdapter before) throws InterruptedException {
		ListView list = (ListView) a.findViewById(R.id.listPensionQuery);
		// Stops as soon as the adapter differs from before or any toast appears; 500 rounds of 20
		// ms give the 10 s bound. If nothing changes it returns before, which callers catch with
		// assertNotNull or assertSame.
		for (int i = 0; i < 500 && list.getAdapter() == before && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives work off the main thread time to post its result, while idle only
			// drains what is already queued.
			Thread.sleep(20);
		}
		return list.getAdapter();
	}

	static String text(android.app.Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Checks the rows listed are those of year; for 111 also the totals and month count. */
	static void assertYear(QueryInsuranceResultActivity a, int type, ListAdapter adapter, String year) {
		// On failure the message carries the latest toast, which holds the server's reason when
		// the query failed.
		assertNotNull("no rows for " + type + " " + year + ": " + ShadowToast.getTextOfLatestToast(), adapter);
		assertEquals(year + "年", text(a, R.id.pensionQueryDate));
		assertTrue(adapter.getCount() > 0);
		float personal = 0, company = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			PensionData data = (PensionData) adapter.getItem(i);
			View row = adapter.getView(i, null, (ListView) a.findViewById(R.id.listPensionQuery));
			// Each row's pay time must begin with the requested year.
			assertTrue(text(row, R.id.pensionPayTime).startsWith(year));
			assertEquals(data.getCompanyName(), text(row, R.id.pensionCompanyName));
			assertEquals(data.getBasePay(), text(row, R.id.pensionPayBase));
			assertEquals(data.getCompanyPay(), text(row, R.id.pensionCompanyPay));
			// Types 112 and 114 show the pay type in pensionType, where the other types show the
			// personal amount in pensionPesonalPay.
			boolean typeShown = type == 112 || type == 114;
			assertEquals(typeShown ? data.getPayType() : data.getPersonalPay(),
					text(row, typeShown ? R.id.pensionType : R.id.pensionPesonalPay));
			if (type == 111) {
				personal += Float.parseFloat(data.getPersonalPay());
				company += Float.parseFloat(data.getCompanyPay());
			}
		}
		// Only type 111 shows the totals block. There the month count must equal the row count,
		// and each total must match the row sums within 0.01.
		assertEquals(type == 111 ? View.VISIBLE : View.GONE, a.findViewById(R.id.linearLayout1).getVisibility());
		if (type == 111) {
			assertEquals("" + adapter.getCount(), text(a, R.id.pensionPayMonths));
			assertEquals(personal, Float.parseFloat(text(a, R.id.pensionPersonalTotalPay)), 0.01f);
			assertEquals(company, Float.parseFloat(text(a, R.id.pensionCompanyTotalPay)), 0.01f);
			assertEquals(personal + company, Float.parseFloat(text(a, R.id.pensionTotalPay)), 0.01f);
		}
	}

	/** Picks year in the date picker the year button opens. */
	static void pickYear(QueryInsuranceResultActivity a, int year) {
		a.findViewById(R.id.pensionDateChoose).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month and day are arbitrary; only the year is used.
		picker.updateDate(year, 5, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachKindListsTheRowsOfTheCurrentAndAPickedYear() throws Exception {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		index.findViewById(R.id.socialSecurityQuery).performClick();
		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(SocialSecurityQueryActivity.class.getName(), intent.getComponent().getClassName());
		SocialSecurityQueryActivity query = Robolectric.buildActivity(SocialSecurityQueryActivity.class, intent).setup().get();

		// The run's year decides the first check: when the data does not cover it, only a toast is
		// expected.
		String current = CommUtils.getCurrentYear();
		for (int i = 0; i < ROWS.length; i++) {
			int type = 111 + i;
			query.findViewById(ROWS[i]).performClick();
			Intent result = shadowOf(query).getNextStartedActivity();
			assertEquals(QueryInsuranceResultActivity.class.getName(), result.getComponent().getClassName());
			assertEquals(type, result.getIntExtra("TYPE_QUERY", 0));
			ShadowToast.reset();
			QueryInsuranceResultActivity a = Robolectric.buildActivity(QueryInsuranceResultActivity.class, result).setup().get();
			ListAdapter adapter = waitForResult(a, null);
			// contains works on the space-separated list, so a four-digit year matches only one of
			// the listed years.
			if (DATA_YEARS.contains(current)) {
				assertYear(a, type, adapter, current);
			} else {
				assertNotNull(ShadowToast.getTextOfLatestToast());
			}
			// another year through the date picker
			String other = current.equals("2025") ? "2026" : "2025";
			// Cleared so that the next wait stops on this query's toast or list, not on the first
			// query's.
			ShadowToast.reset();
			pickYear(a, Integer.parseInt(other));
			// Passing the previous adapter makes the wait end only once a new one is set.
			adapter = waitForResult(a, adapter);
			assertYear(a, type, adapter, other);
		}
	}

	@Test
	public void aYearWithoutRowsShowsTheServersMessage() throws Exception {
		// Built directly, skipping the query screen; 111 is the type the first row sends.
		Intent intent = new Intent().putExtra("TYPE_QUERY", 111);
		QueryInsuranceResultActivity a = Robolectric.buildActivity(QueryInsuranceResultActivity.class, intent).setup().get();
		// Waits out the first query so that its result can't be mistaken for the picked year's.
		ListAdapter adapter = waitForResult(a, null);
		ShadowToast.reset();
		// the picker opens at a year the server holds no rows for
		a.findViewById(R.id.pensionDateChoose).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String year = "" + picker.getDatePicker().getYear();
		// Fails fast if the picker's year has rows, since the rest of the test relies on it having
		// none.
		assertTrue(!DATA_YEARS.contains(year));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A failed query must leave the earlier adapter in place.
		assertSame(adapter, waitForResult(a, adapter));
		// The date label still changes to the picked year even though no rows came back.
		assertEquals(year + "年", text(a, R.id.pensionQueryDate));
		// Repeats the same query directly to get the server's message, which must match the toast
		// text exactly.
		String message = SIqueryManage.getManage(a).query(111, year, BusinessConfig.LOGIN_CARDNO).getMessage();
		assertTrue(message.length() > 0);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}
}
