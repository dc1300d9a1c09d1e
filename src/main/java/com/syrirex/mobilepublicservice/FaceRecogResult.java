/*
 * Shows the outcome of a face comparison for the logged-in user: the name and card number come
 * from BusinessConfig, and the captured image is decoded from the string stored in shared
 * preferences under "recogImg". showScore sends that same stored string to RecogManage.backRecog
 * on a worker thread and posts the result to mHandler. mHandler runs on the main thread, closes
 * the wait dialog and writes the outcome text. The two buttons either restart capture by replacing
 * this screen with FaceRecogActivity, or just close it.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.bean.result.BackRecogResult;
import com.syrirex.mobilepublicservice.config.BusinessConfig;
import com.syrirex.mobilepublicservice.recog.RecogManage;

/**
 * 识别比对
 *
 */
public class FaceRecogResult extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes sent from the worker thread to mHandler; GET_OK carries the BackRecogResult in
	 * obj, GET_FAIL carries the error text.
	 */
	private static final int GET_OK 		 = 1;
	private static final int GET_FAIL 		 = 2;
	private TextView recogResult,recogName,recogCardNo,recogTime,nextRecogTime;
	private Button againRecog,back;
	private ImageView photo;
    /**
     * Stays null when nothing is stored, so setImageBitmap clears the ImageView instead of
     * decoding an empty string.
     */
    private Bitmap recogImg = null;
    RecogManage manage;
    /**
     * Raw stored image string, kept as a field because showScore sends this string, not the
     * decoded bitmap, to backRecog.
     */
    private String img;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_facerecogresult, getString(R.string.recog_resultTitle),false);
		initView();
	}
	/**
	 *	初始化
	 */
	private void initView(){
		photo = (ImageView) findViewById(R.id.photo);
		againRecog = (Button) findViewById(R.id.recogAgain);
		back = (Button) findViewById(R.id.recogBack);
		recogTime = (TextView) findViewById(R.id.recogTime);
		recogResult = (TextView) findViewById(R.id.recogResultNotice);
		recogName = (TextView) findViewById(R.id.recogName);
		recogCardNo = (TextView) findViewById(R.id.recogCardNo);
		nextRecogTime = (TextView) findViewById(R.id.nextRecogTime);
		// Appending an empty string turns a null static into the text "null" rather than passing
		// null to setText.
		recogName.setText(BusinessConfig.LOGIN_NAME + "");
		recogCardNo.setText(BusinessConfig.LOGIN_CARDNO + "");
		manage = RecogManage.getManage(this);
		img = SharedPreferencesUtils.getConfig(this, "recogImg", "IMG");
		if(!TextUtils.isEmpty(img)){
			recogImg = CommUtils.convertStringToIcon(img);
		}
		photo.setImageBitmap(recogImg);
		recogTime.setText(CommUtils.getTime());
		againRecog.setOnClickListener(this);
		back.setOnClickListener(this);
		// Must come after img is loaded, since the background request reads that field.
		showScore();
	}
	/**
	 * 
	 * 获取比对结果
	 */
	private void showScore(){
			waitShow(getString(R.string.waitTitle));
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					BackRecogResult result =manage.backRecog(img);
					// Only result code 0 counts as a finished comparison; any other code sends the
					// message text as GET_FAIL, where + "" turns a null message into "null" so
					// toString in the handler has an object.
					if(result.getResultCode() == 0){
						Log.e("RecogDebug", "AAE013："+result.getAAE013());
						Log.e("RecogDebug", "AAE100："+result.getAAE100());
						Message message = new Message();
						message.obj = result;
						message.what = GET_OK;
						mHandler.sendMessage(message);
					} else {
						mHandler.sendMessage(Message.obtain(mHandler, GET_FAIL, result.getMessage() + ""));
					}
				}
			}).start();			
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Closed before the switch, so the wait dialog opened in showScore goes away for
			// success, failure and unknown codes alike.
			waitClose();
			switch (msg.what) {
			case GET_OK:
				BackRecogResult backRecogResult = (BackRecogResult) msg.obj;
				if(backRecogResult != null){
					// AAE100 equal to "2" shows the server's AAE013 text with no sound; any other
					// value, including null, plays the success sound and shows the success string.
					if("2".equals(backRecogResult.getAAE100())) {
						recogResult.setText(backRecogResult.getAAE013());
					} else {
						voice.playVoice(R.raw.success);
						recogResult.setText(getString(R.string.recog_resultOK));
					}
				} else {
					recogResult.setText(msg.obj.toString());
				}
				break;
			case GET_FAIL:
				recogResult.setText(msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recogAgain:
			// Finishing before starting the capture screen takes this result page off the back
			// stack, so back from the new capture does not land here.
			finish();
			Intent intent = new Intent(FaceRecogResult.this,FaceRecogActivity.class);
			startActivity(intent);
			
			break;

		case R.id.recogBack:
			finish();
			break;
		}
	}	
}
