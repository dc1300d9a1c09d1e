/*
 * Shows one kind of insurance record for the logged-in card number and a chosen year; the
 * TYPE_QUERY extra, 111 to 115, picks the title and icon, and only 111 shows the totals block.
 * Each query runs SIqueryManage.query on a new background thread while a wait dialog shows.
 * mHandler then applies the result on the main thread, filling the list on success or showing the
 * error text on failure.
 */
package com.syrirex.mobilepublicservice;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.mobilepublicservice.adapter.ListPensionQueryAdapter;
import com.syrirex.mobilepublicservice.adapter.PensionData;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.si.ResponseData;
import com.syrirex.mobilepublicservice.si.SIqueryManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险查询
 */
public class QueryInsuranceResultActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView pensionQueryDate;
	private ImageView pensionDateChoose;
	private ListView listPensionQuery;

	private TextView typeTitle;
	private ImageView typeImg;

	private LinearLayout linearLayout1;
	private TextView pensionPersonalTotalPay;
	private TextView pensionCompanyTotalPay;
	private TextView pensionPayMonths;
	private TextView pensionTotalPay;
	private ListPensionQueryAdapter adapter;

	/**
	 * Taken from SIqueryManage.getManage in onCreate and shared by every query thread this screen
	 * starts.
	 */
	SIqueryManage siQuery;
	private int type;
	/**
	 * Replaced on the worker thread by getData on success, then read by setUI on the main thread
	 * only after INIT_OK arrives.
	 */
	List<PensionData> datas = new ArrayList<>();
	private static final int INIT_OK = 1;
	private static final int INIT_FAIL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_queryinsuranceresult,
				getString(R.string.sbQueryTitle), false);
		type = getIntent().getIntExtra("TYPE_QUERY", 111);
		siQuery = SIqueryManage.getManage(this);
		pensionQueryDate = (TextView) findViewById(R.id.pensionQueryDate);
		pensionDateChoose = (ImageView) findViewById(R.id.pensionDateChoose);
		listPensionQuery = (ListView) findViewById(R.id.listPensionQuery);
		typeTitle = (TextView) findViewById(R.id.typeTitle);
		typeImg = (ImageView) findViewById(R.id.typeImg);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		pensionPersonalTotalPay = (TextView) findViewById(R.id.pensionPersonalTotalPay);
		pensionCompanyTotalPay = (TextView) findViewById(R.id.pensionCompanyTotalPay);
		pensionPayMonths = (TextView) findViewById(R.id.pensionPayMonths);
		pensionTotalPay = (TextView) findViewById(R.id.pensionTotalPay);
		pensionDateChoose.setOnClickListener(this);
		String year = CommUtils.getCurrentYear();
		pensionQueryDate.setText(year + "年");
		// initUI must come after the views are found; initData then runs the first query with the
		// current year from CommUtils.
		initUI();
		initData(year);
	}

	private void initUI() {
		switch (type) {
		case 111:
			typeTitle.setText(getString(R.string.sbQueryYL));
			typeImg.setBackgroundResource(R.drawable.icon_ylbx);
			linearLayout1.setVisibility(View.VISIBLE);
			break;
		case 112:
			typeTitle.setText(getString(R.string.sbQueryYIL));
			typeImg.setBackgroundResource(R.drawable.icon_yllbx);
			linearLayout1.setVisibility(View.GONE);
			break;
		case 113:
			typeTitle.setText(getString(R.string.sbQuerySY));
			typeImg.setBackgroundResource(R.drawable.icon_sybx);
			linearLayout1.setVisibility(View.GONE);
			break;
		case 114:
			typeTitle.setText(getString(R.string.sbQueryGS));
			typeImg.setBackgroundResource(R.drawable.icon_gsbx);
			linearLayout1.setVisibility(View.GONE);
			break;
		case 115:
			typeTitle.setText(getString(R.string.sbQuerySIY));
			typeImg.setBackgroundResource(R.drawable.icon_syybx);
			linearLayout1.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void initData(String time) {
		waitShow(getString(R.string.waitTitle));
		new Thread(new Runnable() {
			@Override
			public void run() {
				getData(time);
			}
		}).start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pensionDateChoose:
			setChooseDate();
			break;
		default:
			break;
		}
	}

	private void setChooseDate() {
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				pensionQueryDate.setText("" + year + "年");
				// Queries again for the picked year only; the month and day from the picker are
				// ignored.
				initData("" + year);
			}
		}, 2017, 1, 1).show();
	}

	/**
	 * 解析数据
	 * 
	 * @param time
	 */
	protected void getData(String time) {
		// Runs on the worker thread started by initData; a result code of 0 counts as success and
		// anything else as failure.
		ResponseData result = siQuery.query(type, time, BusinessConfig.LOGIN_CARDNO);
		if (result.getResultCode() == 0) {
			datas = result.getDataList();
			mHandler.sendEmptyMessage(INIT_OK);
		} else {
			// Prefixing with an empty string turns a null message into the text "null", so msg.obj
			// is never null when handleMessage calls toString on it.
			mHandler.sendMessage(Message.obtain(mHandler, INIT_FAIL,
					"" + result.getMessage()));
		}
	}

	protected void setUI() {
		// The totals come from the first entry, so for 111 a successful result needs at least one
		// entry; other types fill only the list, and ListPensionQueryAdapter also receives the
		// type.
		if (type == 111) {
			pensionPersonalTotalPay.setText(datas.get(0).getPersonalTotalPay());
			pensionCompanyTotalPay.setText(datas.get(0).getCompanyTotalPay());
			pensionPayMonths.setText(datas.get(0).getPayTotalMonths());
			pensionTotalPay.setText(datas.get(0).getTotalPay());
		}
		adapter = new ListPensionQueryAdapter(this, datas, type);
		listPensionQuery.setAdapter(adapter);
	}

	/**
	 * Created on the main thread with the default constructor, so it is bound to that thread's
	 * Looper and handleMessage runs there, where views may be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == INIT_OK) {
				setUI();
				waitClose();
			} else if (msg.what == INIT_FAIL) {
				waitClose();
				Toast.makeText(getApplication(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
