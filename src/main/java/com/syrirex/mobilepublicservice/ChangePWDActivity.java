/*
 * Sets a new password for the user held in the static BusinessConfig login fields, which
 * ChangeMobileActivity fills in before starting this screen. Both input fields must be non-empty
 * and identical. The shared value is then written, with the current card number and phone, to
 * every row whose name equals LOGIN_NAME, and the screen closes.
 */
package com.syrirex.mobilepublicservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syrirex.litepal.DBDao;
import com.syrirex.litepal.LoginUserBean;
import com.syrirex.mobilepublicservice.config.BusinessConfig;

public class ChangePWDActivity extends BaseActivity implements View.OnClickListener {
	private EditText oldPWD;
	private EditText newPWD;
	private Button submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_changepwd, getString(R.string.changePWDTitle),false);
		oldPWD = (EditText) findViewById(R.id.oldPWD);
		newPWD = (EditText) findViewById(R.id.newPWD);
		submit = (Button) findViewById(R.id.changePWDSubmit);
		submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changePWDSubmit:
			changeSubmit();
			break;
		default:
			break;
		}
		
	}
	private void changeSubmit() {
		String oldpwd = oldPWD.getText().toString();
		String newpwd = newPWD.getText().toString();
		if(TextUtils.isEmpty(oldpwd)){
			Toast.makeText(ChangePWDActivity.this, getString(R.string.registerErrorNoPWD), Toast.LENGTH_SHORT).show();
			return ;
		}
		if(TextUtils.isEmpty(newpwd)){
			Toast.makeText(ChangePWDActivity.this, getString(R.string.registerErrorNoPWDs), Toast.LENGTH_SHORT).show();
			return ;
		}
		// The two entries work as a password and its confirmation: if they differ, nothing is
		// stored.
		if(!TextUtils.equals(oldpwd, newpwd)){
			Toast.makeText(ChangePWDActivity.this, getString(R.string.registerErrorMatchPWD), Toast.LENGTH_SHORT).show();
			return ;
		}
		
		// The bean is built from BusinessConfig and the form rather than loaded from the database.
		LoginUserBean user = new LoginUserBean();
		user.setIdcardno(BusinessConfig.LOGIN_CARDNO);
		user.setName(BusinessConfig.LOGIN_NAME);
		user.setPassword(newpwd);
		user.setPhone(BusinessConfig.LOGIN_MOBILENO);
		DBDao.updateLoginInfo(user);
		Toast.makeText(ChangePWDActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
		finish();
	}
	
}
