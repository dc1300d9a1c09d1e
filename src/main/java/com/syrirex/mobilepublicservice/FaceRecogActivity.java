/*
 * Runs one face capture through the AEFacePack SDK and then opens the result screen. onCreate sets
 * up the SDK and starts it with this activity as the listener, and onFinish receives the outcome.
 * On success, the first image in the JSON result is stored in shared preferences under
 * recogImg/IMG, and a handler message moves on to FaceRecogResult. An SDK error code or a JSON
 * parse failure ends in a toast and closes this activity.
 */
package com.syrirex.mobilepublicservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.face.AEFaceInterface;
import com.syrirex.face.AEFacePack;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class FaceRecogActivity extends BaseActivity implements AEFaceInterface {
	private String photo;
	private static final int  PROGRESS_IMG_OK	 	= 1005;
	private static final int  PROGRESS_IMG_FAIL		= 1006;
	/**
	 * Bound to the looper of the thread that constructs the activity. Every message first closes
	 * the wait dialog opened in onFinish.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			waitClose();
			switch (msg.what) {

			case PROGRESS_IMG_OK:
				progressType();
				break;
			case PROGRESS_IMG_FAIL:
				Toast.makeText(FaceRecogActivity.this,
						getString(R.string.sdk_Error), Toast.LENGTH_SHORT).show();
				finish();
				break;	
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_progress, "",true);
		startFaceSDK();
	}

	protected void startFaceSDK() {
		Bundle paras = new Bundle();
		paras.putInt("VoiceSwitch", 1);
		paras.putInt("AliveSwitch", 1);

		paras.putInt("QualitySwitch", 1);

		paras.putInt("AliveMotionNum", 1); // 活体动作数
		paras.putInt("FetchImageNum", 2);
		paras.putInt("ModelOverTime", 60);
		paras.putInt("SingleAliveMotionTime", 60);
		paras.putInt("ModelMutiAngleSwitch", 0);
		paras.putString("toptitle", "人脸采集");
		paras.putInt("ColorBottomBarBg", 0x000000);
		paras.putInt("ColorTopBarBg", 0x222222);
		paras.putInt("ShowBackButton", 1);
		// A Bundle keeps only the last value for each key, so this replaces the earlier toptitle
		// and the SDK gets an empty title.
		paras.putString("toptitle", "");
		// The listener and the parameters are set before AEYE_BeginRecog starts the capture.
		AEFacePack.getInstance().AEYE_SetListener(this);
		AEFacePack.getInstance().AEYE_SetParameter(paras);
		AEFacePack.getInstance().AEYE_BeginRecog(this);
	}

	@Override
	public void onStart(int mode, String facedata) {

	}

	@Override
	public void onPrompt(int errcode, String facedata) {

	}

	@Override
	public void onProcess(int errcode, String facedata) {
	}

	@Override
	public void onFinish(int errcode, String facedata) {
		// Success needs both a zero code and non-null data; otherwise CommUtils.decodeError turns
		// the code into a message.
		if (errcode == 0 && facedata != null) {
			waitShow(getString(R.string.core_wait));
			getImageAndDataFace(facedata);
		}else {
			Toast.makeText(FaceRecogActivity.this,
					CommUtils.decodeError(FaceRecogActivity.this, errcode), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * 解析json，保存采集到的人脸图片
	 */
	private void getImageAndDataFace(String data) {
		
		JSONObject json = null;
		try {
			json = JSONObject.parseObject(data);
			JSONObject images = json.getJSONObject("images");
			// Only the image under key "0" in the images object is kept.
			photo = images.getString("0");	
			SharedPreferencesUtils.saveConfg(this, "recogImg", "IMG",photo);
			mHandler.sendEmptyMessage(PROGRESS_IMG_OK);
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(PROGRESS_IMG_FAIL);
		}
	}
	/**
	 * 跳转到识别结果页面
	 */
	protected void progressType(){
		// finish only schedules the close, so the startActivity call below still runs.
		finish();
		Intent intent = new Intent(FaceRecogActivity.this,FaceRecogResult.class);	
		startActivity(intent);
	}
}
