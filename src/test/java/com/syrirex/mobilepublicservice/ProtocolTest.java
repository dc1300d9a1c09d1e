package com.syrirex.mobilepublicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.bean.LoginBean;
import com.syrirex.bean.param.LoginParam;
import com.syrirex.bean.result.BackRecogResult;
import com.syrirex.bean.result.IfCanRecogResult;
import com.syrirex.bean.result.LoginResult;
import com.syrirex.config.AeyeConfig;
import com.syrirex.mobilepublicservice.adapter.PensionData;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.recog.RecogManage;
import com.syrirex.mobilepublicservice.si.ResponseData;
import com.syrirex.mobilepublicservice.si.SIqueryManage;
import com.syrirex.stubs.SiServer;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the login, face and query jobs rest on: signed requests, the flow counter, batches, year rows. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	private static final String NAME = "张三", CARD = "430802199001011234";
	private Context context;

	@Before
	public void setUp() {
		SiServer.start();
		context = RuntimeEnvironment.getApplication();
		// the shared managers keep the context of an earlier test's application; give them this one
		new RecogManage(context);
		new SIqueryManage(context);
	}

	@Test
	public void aRequestSignedWithAnotherKeyIsRefused() {
		for (String key : new String[] { "YOUR_API_SIGN", "ANOTHER_KEY" }) {
			LoginParam param = new LoginParam();
			param.setAAC002(CARD);
			param.setAAC003(NAME);
			param.setApiKey("YOUR_API_KEY");
			param.setDevType("101");
			param.setDevId("00:00:00:00");
			param.setOutFlowseq("20250101000000000000000001");
			param.setApiSign(key);
			LoginResult result = new LoginBean().execute(param, AeyeConfig.POS_ADDR + "AE.01.01.01", 5000);
			if (key.equals("YOUR_API_SIGN")) {
				assertEquals(result.getMessage(), 0, result.getResultCode());
				assertEquals(NAME, result.getAAC003());
			} else {
				assertNotEquals(0, result.getResultCode());
				assertTrue(result.getMessage().length() > 0);
			}
		}
	}

	@Test
	public void firstQueryOnAFreshInstallListsTheYearsRowsAndTotals() {
		assertEquals("", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		ResponseData data = SIqueryManage.getPerson(context).query(111, "2025", CARD);
		assertEquals(data.getMessage(), 0, data.getResultCode());
		assertEquals("000000000000000001", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		List<PensionData> rows = data.getDataList();
		assertEquals(12, rows.size());
		float personal = 0, company = 0;
		for (int i = 0; i < rows.size(); i++) {
			assertEquals(String.format("2025%02d", i + 1), rows.get(i).getCurrentMonth());
			personal += Float.parseFloat(rows.get(i).getPersonalPay());
			company += Float.parseFloat(rows.get(i).getCompanyPay());
		}
		assertEquals("12", rows.get(0).getPayTotalMonths());
		assertEquals(personal, Float.parseFloat(rows.get(0).getPersonalTotalPay()), 0.01f);
		assertEquals(company, Float.parseFloat(rows.get(0).getCompanyTotalPay()), 0.01f);
		assertEquals(personal + company, Float.parseFloat(rows.get(0).getTotalPay()), 0.01f);
		// the login that follows shares the counter
		RecogManage.getManage(context).login(NAME, CARD);
		assertEquals("000000000000000002", SharedPreferencesUtils.getConfig(context, "traceNo.cfg", "TRACE_NO"));
		ResponseData none = SIqueryManage.getPerson(context).query(111, "2024", CARD);
		assertNotEquals(0, none.getResultCode());
		assertTrue(none.getMessage().length() > 0);
		assertNull(none.getDataList());
	}

	@Test
	public void backRecogPassesOnlyAPictureWithTheLatestBatchIssued() {
		RecogManage manage = RecogManage.getManage(context);
		BusinessConfig.LOGIN_NAME = NAME;
		BusinessConfig.LOGIN_CARDNO = CARD;
		BusinessConfig.AAC100 = manage.login(NAME, CARD).getAAC100();
		IfCanRecogResult first = manage.ifCanRecog(NAME, CARD, BusinessConfig.AAC100);
		assertEquals(111, first.getModelStatus().get(0).getModelType());
		assertEquals(1, first.getModelStatus().get(0).getStatus());
		assertEquals(0, manage.ifCanRecog("李四", "430802198505052345", null).getModelStatus().get(0).getStatus());
		IfCanRecogResult second = manage.ifCanRecog(NAME, CARD, BusinessConfig.AAC100);
		assertNotEquals(first.getBatchId(), second.getBatchId());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		String picture = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
		String[][] cases = { { second.getBatchId(), picture, "1" }, { first.getBatchId(), picture, "2" },
				{ second.getBatchId(), Base64.encodeToString("not a picture".getBytes(), Base64.DEFAULT), "2" } };
		for (String[] c : cases) {
			BusinessConfig.batchID = c[0];
			BackRecogResult result = manage.backRecog(c[1]);
			assertEquals(result.getMessage(), 0, result.getResultCode());
			assertEquals(c[2], result.getAAE100());
			assertTrue(result.getAAE013().length() > 0);
		}
	}
}
