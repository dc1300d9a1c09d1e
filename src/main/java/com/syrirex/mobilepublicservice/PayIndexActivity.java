/*
 * Lists four payment kinds as clickable rows and opens PayActivity with the row's number, 1 to 4,
 * as the TYPE extra.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 选择缴费类型
 */
public class PayIndexActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout pay_LHJYYL;
	private RelativeLayout pay_LHJYYB;
	private RelativeLayout pay_CJBYB;
	private RelativeLayout pay_CJBYL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_payindex, getString(R.string.sbPayTitle), false);
		pay_LHJYYL = (RelativeLayout)findViewById(R.id.pay_1);
		pay_LHJYYB = (RelativeLayout)findViewById(R.id.pay_2);
		pay_CJBYB = (RelativeLayout)findViewById(R.id.pay_3);
		pay_CJBYL = (RelativeLayout)findViewById(R.id.pay_4);
		pay_LHJYYL.setOnClickListener(this);
		pay_LHJYYB.setOnClickListener(this);
		pay_CJBYB.setOnClickListener(this);
		pay_CJBYL.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// The number sent for each row must match the cases in PayActivity.initUI: 1 and 2 lead to
		// the level and Next flow, while 3 and 4 lead to the fixed-amount Sure flow, each with its
		// own label.
		switch (v.getId()) {
		case R.id.pay_1:
			goPay(1);
			break;
		case R.id.pay_2:
			goPay(2);
			break;
		case R.id.pay_3:
			goPay(3);
			break;
		case R.id.pay_4:
			goPay(4);
			break;

		default:
			break;
		}
	}

	private void goPay(int type) {
		Intent intent = new Intent(this, PayActivity.class);
		// PayActivity reads this with getIntExtra, defaulting to 1.
		intent.putExtra("TYPE", type);
		startActivity(intent);
	}
}
