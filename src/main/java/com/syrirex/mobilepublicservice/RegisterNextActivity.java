/*
 * Second sign-up step. It takes name, card number and phone from the launching intent and lets the
 * user request a code, which locks the send button for 60 seconds. On submit it checks the fields,
 * stores a LoginUserBean through DBDao, stops the countdown and returns to MainActivity. Two eye
 * icons toggle each password field between masked and plain text; isShow1 and isShow2 hold the
 * current state.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.litepal.DBDao;
import com.syrirex.litepal.LoginUserBean;

/**
 * 注册第二步：获取验证码、设置密码，保存账号后返回登录界面
 */
public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {
	private TextView topMsg;
	private EditText vNo;
	private Button send;
	private EditText pwd;
	private ImageView seePWD1;
	private EditText pwdAgain;
	private ImageView seePWD2;
	private Button submit;
	private String mobile;
	private String cardNo;
	private String name;
	private boolean isShow1 = false;
	private boolean isShow2 = false;
	/**
	 * Lockout length in seconds, used both for the timer's length and for the first text the
	 * button shows.
	 */
	private static int TIME = 60;
	/**
	 * Null until a code is requested; submit cancels it when present.
	 */
	CountDownUtils timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_registernext, getString(R.string.registerTitle), false);
		mobile = getIntent().getStringExtra("MOBILE");
		cardNo = getIntent().getStringExtra("CARDNO");
		name = getIntent().getStringExtra("NAME");
		topMsg = (TextView) findViewById(R.id.registerTop);
		vNo = (EditText) findViewById(R.id.registerVN);
		send = (Button) findViewById(R.id.registSendMsg);
		pwd = (EditText) findViewById(R.id.registerPWD);
		seePWD1 = (ImageView) findViewById(R.id.registSeePWD1);
		pwdAgain = (EditText) findViewById(R.id.registerPWDAgain);
		seePWD2 = (ImageView) findViewById(R.id.registSeePWD2);
		submit = (Button) findViewById(R.id.registSubmit);
		send.setOnClickListener(this);
		seePWD1.setOnClickListener(this);
		seePWD2.setOnClickListener(this);
		submit.setOnClickListener(this);
		seePWD1.setBackgroundResource(R.drawable.icon_open);
		seePWD2.setBackgroundResource(R.drawable.icon_open);
		// The masked-phone notice stays hidden until a code is requested.
		topMsg.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registSendMsg:
			sendMsg();
			break;
		case R.id.registSeePWD1:
			// The flag is flipped first, so it always holds the state now being shown.
			isShow1 = !isShow1;
			showPWD(pwd, seePWD1, isShow1);
			break;
		case R.id.registSeePWD2:
			isShow2 = !isShow2;
			showPWD(pwdAgain, seePWD2, isShow2);
			break;
		case R.id.registSubmit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示或隐藏密码
	 */
	private void showPWD(EditText edit, ImageView see, boolean show) {
		if (show) {
			// HideReturnsTransformationMethod shows plain text. The icon reads close while the
			// text is visible and open while it is masked.
			edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			see.setBackgroundResource(R.drawable.icon_close);
		} else {
			edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			see.setBackgroundResource(R.drawable.icon_open);
		}
	}

	/**
	 * 发送验证码，开始倒计时
	 */
	private void sendMsg() {
		// Ticks every second and drives the send button's label.
		timer = new CountDownUtils(TIME * 1000, 1000, send);// 总时长60s
		timer.start();
		// Only the last four digits go into the notice. Math.max keeps substring valid for short
		// numbers: "0123456789" gives "6789", while "12" stays "12".
		String msg = String.format(getString(R.string.registerInfo),
				mobile.substring(Math.max(0, mobile.length() - 4)));
		topMsg.setText(msg);
		topMsg.setVisibility(View.VISIBLE);
	}

	/**
	 * 校验验证码与密码，保存账号
	 */
	private void submit() {
		String vn = vNo.getText().toString();
		String password = pwd.getText().toString();
		String passwordAgain = pwdAgain.getText().toString();
		// Checks run in this order and stop at the first failure, each with its own toast: code,
		// password, repeated password, then whether the two passwords match.
		if (TextUtils.isEmpty(vn)) {
			Toast.makeText(this, getString(R.string.registerErrorNoVN), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, getString(R.string.registerErrorNoPWD), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(passwordAgain)) {
			Toast.makeText(this, getString(R.string.registerErrorNoPWDs), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.equals(password, passwordAgain)) {
			Toast.makeText(this, getString(R.string.registerErrorMatchPWD), Toast.LENGTH_SHORT).show();
			return;
		}
		LoginUserBean user = new LoginUserBean();
		user.setName(name);
		user.setIdcardno(cardNo);
		user.setPhone(mobile);
		user.setPassword(password);
		DBDao.addLoginInfo(user);
		// Stopping the countdown keeps its ticks from writing to this screen's button after it
		// closes.
		if (timer != null) {
			timer.cancel();
		}
		Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
		// 回到登录界面，关闭注册页
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
		// screens above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Send-button countdown. The constructor disables the button and greys its text at once,
	 * onTick rewrites the seconds, and onFinish restores the label, the black text and
	 * clickability.
	 */
	public class CountDownUtils extends CountDownTimer {
		private Button btn;

		public CountDownUtils(long millisInFuture, long countDownInterval, Button button) {
			super(millisInFuture, countDownInterval);
			btn = button;
			String notice = String.format(getString(R.string.registerGetMsgAgain), TIME);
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
			// Shows whole seconds left minus one: with 59 400 ms left, 59 - 1 = 58.
			String notice = String.format(getString(R.string.registerGetMsgAgain), millisUntilFinished / 1000 - 1);
			btn.setText(notice);
		}
	}
}
