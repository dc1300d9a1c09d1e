/*
 * Login screen: it starts the face SDK, fills the name and card number fields from the last saved
 * login, and checks them before logging in. A valid entry is written to the static BusinessConfig
 * fields and saved to the local database, then RecogManage.login runs on a worker thread. On
 * success AAC100 is stored and the app moves to IndexActivity; on failure the server message is
 * shown. The password field holds the ID card number, which must be exactly 18 characters.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.bean.result.LoginResult;
import com.syrirex.face.AEFacePack;
import com.syrirex.litepal.DBDao;
import com.syrirex.litepal.LoginUserBean;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.recog.RecogManage;

/**
 * 登录界面
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{
	private TextView register,forgetPWD;
	private Button login; 
	private static final int LOGIN_OK 		 = 1;
	private static final int INIT_FAIL 		 = 3;
	private EditText loginAN,loginPWD;
	private ImageView clearPWD,showPWD;
	/**
	 * Tracks which transformation the password field has; flipped on each tap of showPWD.
	 */
	private boolean isShow = false;
	RecogManage recogManage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_main,"",true);
		// The SDK is set up here, before any login request can start from this screen.
		AEFacePack.getInstance().AEYE_Init(this);//初始化sdk
		initView();
	}
	/**
	 * 初始化
	 */
	private void initView(){
		recogManage = RecogManage.getManage(this);
		clearPWD=(ImageView) findViewById(R.id.clearPWD);
		showPWD=(ImageView) findViewById(R.id.showPWD);
		loginAN=(EditText) findViewById(R.id.loginAN);
		loginPWD=(EditText) findViewById(R.id.loginPWD);
		register=(TextView) findViewById(R.id.regist);
		forgetPWD=(TextView) findViewById(R.id.getPWD);
		login=(Button) findViewById(R.id.login);
		clearPWD.setOnClickListener(this);
		showPWD.setOnClickListener(this);
		register.setOnClickListener(this);
		forgetPWD.setOnClickListener(this);
		login.setOnClickListener(this);
		isShow = false;
		showPWD.setBackgroundResource(R.drawable.icon_open);
		// The saved card number goes into the password field, the same value Login later checks
		// and sends.
		LoginUserBean userBean =  DBDao.getLastLoginUser();
		if(userBean != null){
			if(!TextUtils.isEmpty(userBean.getName())){
				loginAN.setText(userBean.getName());
			}
			if(!TextUtils.isEmpty(userBean.getIdcardno())){
				loginPWD.setText(userBean.getIdcardno());
			}
		}
	}
	/**
	 * 重写点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearPWD:
			loginPWD.setText("");
			break;
		case R.id.showPWD:
			// The first tap masks the text and shows the open icon; the next tap reveals it and
			// shows the closed icon.
			if (!isShow) {
				isShow = true;
				loginPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
				showPWD.setBackgroundResource(R.drawable.icon_open);
			} else {
				isShow = false;
				loginPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				showPWD.setBackgroundResource(R.drawable.icon_close);
			}
			break;
		case R.id.regist:
			goRegister();
			break;
		case R.id.getPWD:
			goGetPWD();
			break;
		case R.id.login:
			Login();
			break;
		}
	}
	/**
	 * 实现登录功能
	 */
	private void Login(){
		final String no = loginAN.getText().toString();
		String pwd = loginPWD.getText().toString();
		if(TextUtils.isEmpty(no)){
			Toast.makeText(this, getString(R.string.loginNameNull), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, getString(R.string.loginAccountNull), Toast.LENGTH_SHORT).show();
		} else if(pwd.length() != 18){
			Toast.makeText(this, getString(R.string.loginAccountError), Toast.LENGTH_SHORT).show();
		} else {
			// Set before the thread starts because the worker reads these statics, not the local
			// variables.
			BusinessConfig.LOGIN_NAME = no;
			BusinessConfig.LOGIN_CARDNO = pwd;
			waitShow(getString(R.string.waitTitle));
			LoginUserBean loginUserBean = new LoginUserBean();
			loginUserBean.setIdcardno(pwd);
			loginUserBean.setName(no);
			loginUserBean.setTime(System.currentTimeMillis());
			// Saved before the server answers, so the entry is stored even if the login then
			// fails.
			DBDao.updateOrSaveUserBean(loginUserBean);
			BusinessConfig.LOGIN_MOBILENO = DBDao.getLoginInfo(pwd).getPhone();//注册时登记的手机号
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					LoginResult loginResult = recogManage.login(BusinessConfig.LOGIN_NAME, BusinessConfig.LOGIN_CARDNO);
					// Result code 0 means success; otherwise + "" turns a null message into "null"
					// so the toast always has text.
					if(loginResult.getResultCode() == 0){
						BusinessConfig.AAC100 = loginResult.getAAC100();
						mHandler.sendEmptyMessage(LOGIN_OK);
					} else {
						mHandler.sendMessage(Message.obtain(mHandler, INIT_FAIL, loginResult.getMessage() + ""));
					}
				}
			}).start();			
		}
	}
	
	/**
	 * 异步操作结果处理
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_OK:
				waitClose();
				goIndex();
				break;
			case INIT_FAIL:
				waitClose();
				Toast.makeText(getApplication(), msg.obj + "", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 登录成功进入主界面
	 */
	private void goIndex() {
		Intent intent = new Intent(MainActivity.this, IndexActivity.class);
		startActivity(intent);
		// finish removes the login screen, so back from the home screen does not return to it.
		finish();

	}
	/**
	 * 注册
	 */
	private void goRegister(){
		Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
		startActivity(intent);
	}
	/**
	 * 获取密码
	 */
	private void goGetPWD(){
		Intent intent = new Intent(MainActivity.this, ChangeMobileActivity.class);
		intent.putExtra("TYPE_MODEFY", 3);
		startActivity(intent);
	}
	
}
