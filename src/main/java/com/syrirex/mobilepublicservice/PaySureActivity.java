/*
 * Confirmation screen for payment types 1 and 2. It splits the TIME extra built by
 * PayActivity.goNext into the date text and the type label, shows them with a fixed amount and the
 * login name from BusinessConfig, and finishes with a success toast when confirmed.
 */
package com.syrirex.mobilepublicservice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.mobilepublicservice.config.BusinessConfig;

public class PaySureActivity extends BaseActivity implements View.OnClickListener{

	
	private TextView pay_Count;
	private TextView pay_type;
	private TextView pay_name;
	private TextView pay_data;
	private Button paySure;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.activity_paysure, getString(R.string.sbPayTitle),false);
		
		pay_Count = (TextView)findViewById(R.id.paySure_Count);
		pay_type = (TextView)findViewById(R.id.paySure_type);
		pay_name = (TextView)findViewById(R.id.paySure_name);
		pay_data = (TextView)findViewById(R.id.paySure_data);
		paySure = (Button)findViewById(R.id.pay_Sure);
		paySure.setOnClickListener(this);
		initUI();
		
		
	}

	private void initUI() {
		String time = getIntent().getStringExtra("TIME");
		// split("=") takes a regex in which '=' has no special meaning, so "a=b" gives ["a","b"];
		// parts[0] is the date text and parts[1] the type label, so TIME must contain at least one
		// '='.
		String []parts = time.split("=");
		pay_Count.setText("6666");
		pay_type.setText(""+parts[1]);
		pay_name.setText(BusinessConfig.LOGIN_NAME);
		pay_data.setText(""+parts[0]);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.pay_Sure){
			Toast.makeText(PaySureActivity.this, "缴费成功", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
