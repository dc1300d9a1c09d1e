/*
 * Screen with one button per insurance kind. Each click opens QueryInsuranceResultActivity with a
 * type code from 111 to 115 in the TYPE_QUERY extra.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 参保信息查询：选择险种
 */
public class SocialSecurityQueryActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_socialsecurityquery, getString(R.string.sbQueryTitle), false);
		findViewById(R.id.query_YL).setOnClickListener(this);
		findViewById(R.id.query_YIL).setOnClickListener(this);
		findViewById(R.id.query_SY).setOnClickListener(this);
		findViewById(R.id.query_GS).setOnClickListener(this);
		findViewById(R.id.query_SIY).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// These codes must match what the result screen and ListPensionQueryAdapter expect; the
		// adapter lays out 112 and 114 differently.
		switch (v.getId()) {
		case R.id.query_YL:
			goQuery(111);
			break;
		case R.id.query_YIL:
			goQuery(112);
			break;
		case R.id.query_SY:
			goQuery(113);
			break;
		case R.id.query_GS:
			goQuery(114);
			break;
		case R.id.query_SIY:
			goQuery(115);
			break;
		default:
			break;
		}
	}

	/**
	 * 查询结果界面
	 */
	private void goQuery(int type) {
		Intent intent = new Intent(this, QueryInsuranceResultActivity.class);
		intent.putExtra("TYPE_QUERY", type);
		startActivity(intent);
	}
}
