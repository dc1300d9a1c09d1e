/*
 * Runs the phone-verification step of two flows, chosen by the TYPE_MODEFY intent extra (default
 * 2). Type 1 changes the stored phone in one step, type 2 changes the password for the phone
 * already in BusinessConfig, and type 3 changes it for a phone the user types. The send button
 * starts a 60-second countdown and shows the last four digits; the verification code is only
 * checked for being non-empty. Types 2 and 3 fill the static BusinessConfig name, card and phone
 * fields before starting ChangePWDActivity, which reads them.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.litepal.DBDao;
import com.syrirex.litepal.LoginUserBean;
import com.syrirex.mobilepublicservice.config.BusinessConfig;

public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout changeMobileNoLout;
	private RelativeLayout changeMobileNoLoutOld;
	private TextView topMsg;
	private EditText mobile;
	private EditText mobileOld;
	private EditText vNo;
	private Button send;
	private Button next;
	private Button submit;
	private String phoneNo;
	/**
	 * Countdown length in seconds; also the number shown on the button when the countdown starts.
	 */
	private static int TIME = 60;
	CountDownUtils timer;
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_changemobile,getString(R.string.changeMNTitle),false);
		type = getIntent().getIntExtra("TYPE_MODEFY", 2);
		topMsg = (TextView) findViewById(R.id.changeTop);
		mobile = (EditText) findViewById(R.id.changeMobileNo);
		mobileOld = (EditText) findViewById(R.id.changeMobileNoOld);
		vNo = (EditText) findViewById(R.id.changeGetVN);
		send = (Button) findViewById(R.id.changeSendMsg);
		next = (Button) findViewById(R.id.changeNext);
		submit = (Button) findViewById(R.id.changeSubmit);
		changeMobileNoLout = (RelativeLayout) findViewById(R.id.changeMobileNoLout);
		changeMobileNoLoutOld = (RelativeLayout) findViewById(R.id.changeMobileNoLoutOld);
		// Each type decides which phone field is visible and whether the submit button or the next
		// button shows. Any other type value keeps the layout's default visibility.
		if (type == 1) {//修改手机号 只有一步
			next.setVisibility(View.GONE);
			submit.setVisibility(View.VISIBLE);
			changeMobileNoLout.setVisibility(View.VISIBLE);
			changeMobileNoLoutOld.setVisibility(View.GONE);
		} else if (type == 2) {//修改密码 有两步
			setTitle(getString(R.string.changePWDTitle));
			next.setVisibility(View.VISIBLE);
			submit.setVisibility(View.GONE);
			changeMobileNoLout.setVisibility(View.GONE);
			changeMobileNoLoutOld.setVisibility(View.GONE);
		} else if (type == 3) {//修改密码 需输入手机号
			setTitle(getString(R.string.changePWDTitle));
			next.setVisibility(View.VISIBLE);
			submit.setVisibility(View.GONE);
			changeMobileNoLout.setVisibility(View.GONE);
			changeMobileNoLoutOld.setVisibility(View.VISIBLE);
		}
		send.setOnClickListener(this);
		next.setOnClickListener(this);
		submit.setOnClickListener(this);
		topMsg.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changeSendMsg:
			sendMsg();
			break;
		case R.id.changeNext:
			goActivity();
			break;
		case R.id.changeSubmit:
			goActivity();
			break;
		default:
			break;
		}

	}

	/**
	 * Uses the logged-in phone, except for type 3, where the typed field replaces it. Only a
	 * non-empty number is written back into BusinessConfig and starts the countdown.
	 */
	private void sendMsg() {
		phoneNo = BusinessConfig.LOGIN_MOBILENO;
		if (type == 3) {
			phoneNo = mobileOld.getText().toString();
		}
		// 账号未登记手机号（或未输入）时不发送
		if (TextUtils.isEmpty(phoneNo)) {
			Toast.makeText(ChangeMobileActivity.this,
					getString(R.string.registerMNNull), Toast.LENGTH_SHORT).show();
			return;
		}
		if (type == 3) {
			BusinessConfig.LOGIN_MOBILENO =phoneNo;
		}
		
		timer = new CountDownUtils(TIME * 1000, 1000, send);// 总时长60s
		timer.start();
		String msg = String.format(getString(R.string.registerInfo),
				phoneNo.substring(Math.max(0, phoneNo.length() - 4)));
		topMsg.setText(msg);
		topMsg.setVisibility(View.VISIBLE);
	}

	/**
	 * Types 3 and 1 overwrite BusinessConfig.LOGIN_MOBILENO from their visible field before
	 * validation, so the global value changes even when the checks below fail.
	 */
	private void goActivity() {
		if(type == 3){
			BusinessConfig.LOGIN_MOBILENO=mobileOld.getText().toString();
		}else if(type == 1){
			BusinessConfig.LOGIN_MOBILENO=mobile.getText().toString();
		}
		phoneNo = BusinessConfig.LOGIN_MOBILENO;
		String vn = vNo.getText().toString();
		// 校验手机号与验证码非空
		if (TextUtils.isEmpty(phoneNo)) {
			Toast.makeText(ChangeMobileActivity.this,
					getString(R.string.registerMNNull), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(vn)) {
			Toast.makeText(ChangeMobileActivity.this,
					getString(R.string.registerErrorNoVN), Toast.LENGTH_SHORT).show();
			return;
		}
		if (type == 1) {//修改手机号
			LoginUserBean user = new LoginUserBean();
			user.setIdcardno(BusinessConfig.LOGIN_CARDNO);
			user.setName(BusinessConfig.LOGIN_NAME);
			// findPasswd throws if no row has the current login name, so this path needs an
			// existing record for LOGIN_NAME.
			user.setPassword(DBDao.findPasswd(BusinessConfig.LOGIN_NAME));
			user.setPhone(BusinessConfig.LOGIN_MOBILENO);
			// Writes the new phone to every row that matches LOGIN_NAME and keeps the same
			// password.
			DBDao.updateLoginInfo(user);
			Toast.makeText(ChangeMobileActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
		} else {
			// Checks existence first, because getLoginInfoWithPhone reads element 0 and would
			// throw when nothing matches.
			if(DBDao.findLoginIsExistWithPhone(BusinessConfig.LOGIN_MOBILENO)){
			LoginUserBean user = DBDao.getLoginInfoWithPhone(BusinessConfig.LOGIN_MOBILENO);
			BusinessConfig.LOGIN_NAME=user.getName();
			BusinessConfig.LOGIN_CARDNO=user.getIdcardno();
			BusinessConfig.LOGIN_MOBILENO=user.getPhone();
			
			Intent intent = new Intent(ChangeMobileActivity.this,
					ChangePWDActivity.class);
	
			startActivity(intent);
			}else{
				Toast.makeText(ChangeMobileActivity.this, getString(R.string.changeErrorNoUser), Toast.LENGTH_SHORT).show();
				return;
			}
			
			
		}
		// Reached after a type 1 update or after ChangePWDActivity is started; the unknown-user
		// branch returns and leaves this screen open.
		finish();
	}

	/**
	 * An inner, not static, class because it calls the activity's getString. It disables and greys
	 * the button when created and restores it in onFinish.
	 */
	public class CountDownUtils extends CountDownTimer {
		private Button btn;

		public CountDownUtils(long millisInFuture, long countDownInterval,
				Button button) {
			super(millisInFuture, countDownInterval);
			btn = button;
			String notice = String.format(
					getString(R.string.registerGetMsgAgain), TIME);
			button.setText(notice);
			button.setTextColor(Color.parseColor("#999999"));
			button.setClickable(false);
		}

		@Override
		public void onFinish() {
			btn.setText(R.string.registerGetMsg);
			btn.setClickable(true);
			btn.setTextColor(Color.BLACK);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			String notice = String.format(
					getString(R.string.registerGetMsgAgain),
					millisUntilFinished / 1000 - 1);
			btn.setText(notice);

		}
	}
}
