/*
 * Runs the request layer against the server that SiServer.start brings up in setUp. It checks
 * three things. The trace number stored under TRACE_NO in traceNo.cfg is advanced by both
 * SIqueryManage queries and RecogManage logins. A yearly query returns twelve monthly rows, and
 * the first row carries the totals. The beans' reply parsers sum two-decimal amounts exactly and
 * turn a non-JSON reply into resultCode -1.
 */
package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.bean.EEI_PayBean;
import com.syrirex.bean.EII_DealBean;
import com.syrirex.bean.response.EEI_PayResponse;
import com.syrirex.bean.response.EII_DealResponse;
import com.syrirex.mobilepublicservice.adapter.PensionData;
import com.syrirex.mobilepublicservice.recog.RecogManage;
import com.syrirex.mobilepublicservice.si.ResponseData;
import com.syrirex.mobilepublicservice.si.SIqueryManage;
import com.syrirex.stubs.SiServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the login and query jobs rest on: the shared flow counter, the year's rows with their totals, replies. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	private static final String NAME = "张三", CARD = "430802199001011234";
	private Context context;

	@Before
	public void setUp() {
		// Starts the server once per JVM, but points AeyeConfig.POS_ADDR at it on every call, so
		// each test sends its requests there.
		SiServer.start();
		context = RuntimeEnvironment.getApplication();
		// the shared managers keep the context of an earlier test's application; give them this one
		new RecogManage(context);
		new SIqueryManage(context);
	}

	@Test
	public void firstQueryOnAFreshInstallListsTheYearsRowsAndTotals() {
		// A fresh install has no counter stored yet; the first query must store 1, left-padded
		// with zeros to eighteen digits.
		assertEquals("", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		ResponseData data = SIqueryManage.getManage(context).query(111, "2025", CARD);
		assertEquals(data.getMessage(), 0, data.getResultCode());
		assertEquals("000000000000000001", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		List<PensionData> rows = data.getDataList();
		assertEquals(12, rows.size());
		float personal = 0, company = 0;
		for (int i = 0; i < rows.size(); i++) {
			// Rows must come back in month order for the queried year: for i = 0 the format gives
			// the year followed by 01.
			assertEquals(String.format("2025%02d", i + 1), rows.get(i).getCurrentMonth());
			personal += Float.parseFloat(rows.get(i).getPersonalPay());
			company += Float.parseFloat(rows.get(i).getCompanyPay());
		}
		// The month count and the totals are read from the first row only. They are compared with
		// a 0.01 tolerance against float sums of every row's amounts.
		assertEquals("12", rows.get(0).getPayTotalMonths());
		assertEquals(personal, Float.parseFloat(rows.get(0).getPersonalTotalPay()), 0.01f);
		assertEquals(company, Float.parseFloat(rows.get(0).getCompanyTotalPay()), 0.01f);
		assertEquals(personal + company, Float.parseFloat(rows.get(0).getTotalPay()), 0.01f);
		// the login that follows shares the counter
		RecogManage.getManage(context).login(NAME, CARD);
		// The login advanced the same stored counter from 1 to 2, so queries and logins draw from
		// one sequence.
		assertEquals("000000000000000002", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		ResponseData none = SIqueryManage.getManage(context).query(111, "2024", CARD);
		// A year with no rows is a failure: a non-zero code, a non-empty message and a null list
		// rather than an empty one.
		assertNotEquals(0, none.getResultCode());
		assertTrue(none.getMessage().length() > 0);
		assertNull(none.getDataList());
	}

	@Test
	public void payTotalsAreExactSumsOfTwoDecimalAmounts() {
		String rows = "[{\"AAE080\":\"1.10\",\"AAE081\":\"2.20\"},{\"AAE080\":\"2.20\",\"AAE081\":\"1.10\"}]";
		// Subclassed only to call the parser seriaReturnValue from a subclass; read is a helper
		// local to this test.
		EEI_PayResponse pay = new EEI_PayBean() {
			EEI_PayResponse read(String reply) {
				return seriaReturnValue(reply);
			}
		}.read("{\"resultCode\":0,\"message\":\"ok\",\"data\":{\"DATALIST\":" + rows + "}}");
		assertEquals(0, pay.getResultCode());
		// 1.10 + 2.20 gives 3.30 for each column and 6.60 overall. Comparing exact strings shows
		// the sums keep two decimals, where a plain float sum could print extra digits.
		assertEquals("3.30", pay.getCompanyPayTotal());
		assertEquals("3.30", pay.getPersonlPayTotal());
		assertEquals("6.60", pay.getTotalPay());
	}

	@Test
	public void aDealReplyThatIsNotJsonIsAFailure() {
		// what the sender hands back when the server can't be reached
		EII_DealResponse deal = new EII_DealBean() {
			EII_DealResponse read(String reply) {
				return seriaReturnValue(reply);
			}
		}.read("数据发送异常!");
		// A non-JSON reply must still give a response object, and its resultCode must be -1.
		assertEquals(-1, deal.getResultCode());
	}
}
