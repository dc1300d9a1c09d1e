/*
 * Builds and sends three recognition requests (login, a can-recognise check and a recognition
 * carrying an image) to endpoints under AeyeConfig.POS_ADDR, and returns each bean's typed result.
 * One instance is kept through getManage, and the application context is held in a static field.
 * Every request gets a fresh outflow sequence: the date from CommUtils followed by an 18-digit
 * counter saved in traceNo.cfg.
 */
package com.syrirex.mobilepublicservice.recog;

import android.content.Context;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.bean.BackRecogBean;
import com.syrirex.bean.IfCanRecogBean;
import com.syrirex.bean.LoginBean;
import com.syrirex.bean.param.BackRecogParam;
import com.syrirex.bean.param.IfCanRecogParam;
import com.syrirex.bean.param.LoginParam;
import com.syrirex.bean.result.BackRecogResult;
import com.syrirex.bean.result.IfCanRecogResult;
import com.syrirex.bean.result.LoginResult;
import com.syrirex.config.AeyeConfig;
import com.syrirex.mobilepublicservice.config.BusinessConfig;

public class RecogManage
{
	/**
	 * Static, so the context passed to the most recently constructed instance is the one
	 * getOutFlowseq uses to read and save the counter.
	 */
	private static Context mContext;
	private static RecogManage manage = null;
	public RecogManage(Context ctx)
	{
		mContext = ctx;
	}
	/**
	 * Creates the single instance with the application context on the first call only; later calls
	 * ignore their argument and return that same instance.
	 */
	public static RecogManage getManage(Context context)
	{
		if (manage == null)
		{
			manage = new RecogManage(context.getApplicationContext());
		}
		return manage;
	}
	
	
	/**
	 * The first argument goes to AAC003 and the second to AAC002, the reverse of the order in
	 * which the setters are called below.
	 */
	public LoginResult login(String aAC003,String aAC002)
	{
		LoginBean bean = new LoginBean();
		String addr = AeyeConfig.POS_ADDR;
		LoginParam param = new LoginParam();
		param.setAAC002(aAC002);
		param.setAAC003(aAC003);
		param.setApiKey("YOUR_API_KEY");
		param.setDevId("00:00:00:00");
		param.setDevType("101");
		param.setOutFlowseq(getOutFlowseq());
		param.setApiSign("YOUR_API_SIGN");
		return bean.execute(param, addr
				+ "AE.01.01.01", AeyeConfig.TIMEOUT);
		
	}
	/**
	 * loginName is sent as AAC003 and loginCardNo as AAC002, the same pairing login uses.
	 */
	public IfCanRecogResult ifCanRecog(String loginName,String loginCardNo,String AAC100)
	{
		IfCanRecogBean bean = new IfCanRecogBean();
		String addr = AeyeConfig.POS_ADDR;
		IfCanRecogParam param = new IfCanRecogParam();
		param.setAAC100(AAC100);
		param.setAAA666("1");
		param.setAAC002(loginCardNo);
		param.setAAC003(loginName);
		param.setApiKey("YOUR_API_KEY");
		param.setDevId("00:00:00:00");
		param.setDevType("101");
		param.setOutFlowseq(getOutFlowseq());
		param.setApiSign("YOUR_API_SIGN");
		return bean.execute(param, addr
				+ "AE.01.02.02", AeyeConfig.TIMEOUT);
	}
	/**
	 * AAC002, AAC003 and AAC100 come from BusinessConfig statics rather than from arguments, so
	 * those fields must already hold the logged-in values; only the image string comes from the
	 * caller.
	 */
	public BackRecogResult backRecog(String img)
	{
		BackRecogBean bean = new BackRecogBean();
		String addr = AeyeConfig.POS_ADDR;
		BackRecogParam param = new BackRecogParam();
		param.setAAC002(BusinessConfig.LOGIN_CARDNO);
		param.setAAC003(BusinessConfig.LOGIN_NAME);
		param.setAAA666("1");
		param.setAAC100(BusinessConfig.AAC100);
		param.setAAC903(img);
		param.setApiKey("YOUR_API_KEY");
		param.setBioType(AeyeConfig.BIOTYPE);
		param.setModelType(AeyeConfig.MODELTYPE);
		// If BusinessConfig.batchID is null or not numeric, parseInt throws, the exception is
		// swallowed, and the batch id sent stays 0.
		int batchID = 0;
		try {
			batchID = Integer.parseInt(BusinessConfig.batchID);
		} catch (Exception e) {
		}
		param.setBatchId(batchID);
		param.setDevId("00:00:00:00");
		param.setDevType("101");
		param.setOutFlowseq(getOutFlowseq());
		param.setApiSign("YOUR_API_SIGN");
		return bean.execute(param, addr
				+ "AE.01.02.03", AeyeConfig.TIMEOUT);
	}
	/**
	 * Reads the stored counter, advances and saves it through getTraceNo, then puts the date in
	 * front. Each call uses up one counter value, so it should be called once per request.
	 * SIqueryManage uses the same file and key, so both classes draw from one sequence.
	 */
	private static String getOutFlowseq() {
		
		
		String strTime = CommUtils.getSimpleDate();
		String traceNo = SharedPreferencesUtils.getConfig(mContext,
				"traceNo.cfg", "TRACE_NO");
		return strTime + getTraceNo(traceNo);
	}
	
	// Increments the counter and keeps its last 18 digits, zero-padded
	private static String getTraceNo(String lastTraceNo) {
		// An unset counter counts from 0; a stored one must parse as a long. For example, "000000000000000041"
		// becomes "000000000000000042". Digits beyond the last 18 are dropped.
		long next = (lastTraceNo == null || lastTraceNo.length() == 0 ? 0L : Long.parseLong(lastTraceNo)) + 1L;
		String traceNo = "000000000000000000" + next;
		StringBuffer sbBuffer = new StringBuffer(traceNo);
		sbBuffer = sbBuffer.reverse();
		StringBuffer sbBuffer2 = new StringBuffer();
		for (int i = 0; i < 18; i++) {
			sbBuffer2.append(sbBuffer.charAt(i));
		}
		sbBuffer2 = sbBuffer2.reverse();
		traceNo = sbBuffer2.toString();
		// 将计数器的值,return回去存起来
		SharedPreferencesUtils.saveConfg(mContext, "traceNo.cfg",
				"TRACE_NO", traceNo);
		return traceNo;
	}
	
	
}
