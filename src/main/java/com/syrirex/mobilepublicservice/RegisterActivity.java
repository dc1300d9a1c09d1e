/*
 * Collects the name, account and mobile number for a new registration and checks them one at a
 * time; on success it passes them to RegisterNextActivity. Each clear icon empties one field.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.syrirex.litepal.DBDao;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private EditText registerAN;
	private EditText registerMN;
	private EditText registerName;
	private ImageView clearName;
	private ImageView clearAN;
	private ImageView clearMN;
	private Button next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_register, getString(R.string.registerTitle), false);
		registerAN = (EditText)findViewById(R.id.registerAN);
		registerMN = (EditText)findViewById(R.id.registerMN);
		registerName = (EditText)findViewById(R.id.registerName);
		clearName = (ImageView)findViewById(R.id.registClearName);
		clearAN = (ImageView)findViewById(R.id.registClearAN);
		clearMN = (ImageView)findViewById(R.id.registClearMN);
		next = (Button)findViewById(R.id.registNext);
		
		next.setOnClickListener(this);
		clearAN.setOnClickListener(this);
		clearMN.setOnClickListener(this);
		clearName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registClearName:
			registerName.setText("");
			break;
		case R.id.registClearAN:
			registerAN.setText("");
			break;
		case R.id.registClearMN:
			registerMN.setText("");
			break;
		case R.id.registNext:
			goNext();
			break;

		default:
			break;
		}
		
	}

	/**
	 * 验证信息格式
	 */
	private void goNext() {
		String an = registerAN.getText().toString();
		String mn = registerMN.getText().toString();
		String name = registerName.getText().toString();
		// The checks run in the order name, account, mobile, then whether DBDao already holds the
		// account; only the first failing check shows a toast, and the screen does not move on.
		// For example, an empty name and an empty account give only the name message.
		if(TextUtils.isEmpty(name)){
			Toast.makeText(this, getString(R.string.registerNameNull), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(an)){
			Toast.makeText(this, getString(R.string.loginAccountNull), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(mn)){
			Toast.makeText(this, getString(R.string.registerMNNull), Toast.LENGTH_SHORT).show();
		}else  if(DBDao.findLoginIsExist(an)){
			Toast.makeText(this, getString(R.string.registerErrorExist), Toast.LENGTH_SHORT).show();
		}else{
			// The arguments are in the order mobile, account, name, matching the parameter list
			// rather than the order the fields were read; the account text travels as CARDNO.
			goRegistNext(mn,an,name);
		}
		
	}

	/**
	 * 进入下一步
	 */
	private void goRegistNext(String mobile,String cardNo,String name) {
		Intent intent = new Intent(this, RegisterNextActivity.class);
		// RegisterNextActivity reads these three extra keys; each key must stay paired with the
		// value put under it here.
		intent.putExtra("MOBILE", mobile);
		intent.putExtra("CARDNO", cardNo);
		intent.putExtra("NAME", name);
		startActivity(intent);
	}
}
