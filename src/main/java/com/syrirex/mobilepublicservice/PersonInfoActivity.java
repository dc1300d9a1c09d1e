/*
 * Shows the logged-in user's name, card number and mobile number from BusinessConfig. Edits are
 * routed to ChangeMobileActivity, which is told through TYPE_MODEFY whether to change the mobile
 * number (1) or the password (2).
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrirex.mobilepublicservice.config.BusinessConfig;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView personName;
	private TextView personCN;
	private TextView personMN;
	private RelativeLayout personMNLayout;
	private RelativeLayout changePWD;
	private Button personCancle;
	private Button changeMobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_personinfo, getString(R.string.personTitle), false);
		
		personName = (TextView)findViewById(R.id.personName);
		personCN = (TextView)findViewById(R.id.personCN);
		personMN = (TextView)findViewById(R.id.personMN);
		personMNLayout = (RelativeLayout)findViewById(R.id.personMNLayout);
		changePWD = (RelativeLayout)findViewById(R.id.changePWD);
		personCancle = (Button)findViewById(R.id.personCancle);
		changeMobile = (Button)findViewById(R.id.changeMobile);
		
		personMNLayout.setOnClickListener(this);
		changePWD.setOnClickListener(this);
		personCancle.setOnClickListener(this);
		changeMobile.setOnClickListener(this);
		
		// Runs after the views are found because initUI writes into them; the BusinessConfig
		// values are read once, here.
		initUI();
		
	}

	private void initUI() {
		personName.setText(BusinessConfig.LOGIN_NAME);
		personCN.setText(BusinessConfig.LOGIN_CARDNO);
		personMN.setText(BusinessConfig.LOGIN_MOBILENO);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// The Change Mobile button and the mobile-number row fall through to the same branch, so
		// both open the mobile-number change.
		case R.id.changeMobile:
		case R.id.personMNLayout:
			intent = new Intent(this, ChangeMobileActivity.class);
			intent.putExtra("TYPE_MODEFY", 1);
			startActivity(intent);
			break;
		case R.id.changePWD:
			intent = new Intent(this, ChangeMobileActivity.class);
			intent.putExtra("TYPE_MODEFY", 2);
			startActivity(intent);
			break;
		// Closes this screen only; nothing is saved or cleared here.
		case R.id.personCancle:
			finish();
			break;

		default:
			break;
		}
		
	}
}
