/*
 * A process-wide singleton that the host drives in order: AEYE_Init loads the liveness model,
 * AEYE_SetListener and AEYE_SetParameter configure the run, and AEYE_BeginRecog checks state and
 * opens RecognizeActivity. The capture screen reads settings through the getters, each of which
 * falls back to a default when its key is absent. Results go back through finish to the listener.
 */
package com.syrirex.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrirex.face.view.RecognizeActivity;
import com.syrirex.sdk.AEFaceAlive;

/**
 * 人脸采集SDK入口：初始化、参数、开始采集
 */
public class AEFacePack {
	/** SDK 未初始化或活体模型未就绪 */
	public static final int ERROR_NOT_INIT = 9;
	/** 参数错误 */
	public static final int ERROR_PARAMETER = 10;

	private static AEFacePack instance = null;
	private AEFaceInterface listener;
	private Bundle parameter = new Bundle();
	private boolean initOK = false;

	/**
	 * Synchronized creation means concurrent first calls still get one shared instance.
	 */
	public static synchronized AEFacePack getInstance() {
		if (instance == null) {
			instance = new AEFacePack();
		}
		return instance;
	}

	/**
	 * 初始化活体模型，0 为成功
	 */
	public int AEYE_Init(Context context) {
		// initOK reflects only the latest call, so a failed re-init blocks AEYE_BeginRecog until a
		// later call succeeds.
		initOK = AEFaceAlive.getInstance().AEYE_Alive_Init(context) == 0;
		return initOK ? 0 : ERROR_NOT_INIT;
	}

	public void AEYE_SetListener(AEFaceInterface listener) {
		this.listener = listener;
	}

	public void AEYE_SetParameter(Bundle paras) {
		// Copying means later edits to the caller's Bundle do not change the run. Passing null
		// resets every setting to its default.
		parameter = paras == null ? new Bundle() : new Bundle(paras);
	}

	/**
	 * 打开采集界面；未初始化或参数错误时直接以错误码结束
	 */
	public void AEYE_BeginRecog(Activity activity) {
		if (!initOK) {
			// With no listener set, this error is dropped without any notice.
			finish(ERROR_NOT_INIT, null);
			return;
		}
		// 动作编号 2~6 互不相同，最多五个动作
		if (getPictureNumber() < 1 || getAliveMotions() < 0 || getAliveMotions() > 5
				|| getMotionTime() < 1 || getModelOverTime() < 1) {
			finish(ERROR_PARAMETER, null);
			return;
		}
		activity.startActivity(new Intent(activity, RecognizeActivity.class));
	}

	public AEFaceInterface getListener() {
		return listener;
	}

	/** 把结果交给调用方 */
	public void finish(int code, String facedata) {
		// Without a listener, both results and errors are discarded.
		if (listener != null) {
			listener.onFinish(code, facedata);
		}
	}

	public int getPictureNumber() {
		return parameter.getInt("FetchImageNum", 1);
	}

	public int getAliveMotions() {
		return parameter.getInt("AliveMotionNum", 1);
	}

	/** 单个动作的时限（秒） */
	public int getMotionTime() {
		return parameter.getInt("SingleAliveMotionTime", 10);
	}

	/** 整个采集（或找到正脸）的时限（秒） */
	public int getModelOverTime() {
		return parameter.getInt("ModelOverTime", 30);
	}

	public boolean isAliveOff() {
		return parameter.getInt("AliveSwitch", 1) == 0;
	}

	public boolean isModelAllSide() {
		return parameter.getInt("ModelMutiAngleSwitch", 0) == 1;
	}

	public int getAliveFirstMotion() {
		return parameter.getInt("AliveFirstMotion", 0);
	}

	public boolean isFixMotion() {
		return parameter.getInt("FixMotionSwitch", 0) == 1;
	}

	public boolean isUseGlobalTime() {
		return parameter.getInt("GlobalTimeSwitch", 0) == 1;
	}

	public boolean isVoiceOn() {
		return parameter.getInt("VoiceSwitch", 1) == 1;
	}

	public boolean isQualityOn() {
		return parameter.getInt("QualitySwitch", 1) == 1;
	}

	public boolean isShowBackButton() {
		return parameter.getInt("ShowBackButton", 1) == 1;
	}

	public String getTopTitle() {
		return parameter.getString("toptitle", "");
	}

	public int getTopBarColor() {
		// ORing with 0xff000000 forces full alpha, so callers pass only RGB. The default 0x222222
		// becomes 0xff222222.
		return 0xff000000 | parameter.getInt("ColorTopBarBg", 0x222222);
	}

	public int getBottomBarColor() {
		return 0xff000000 | parameter.getInt("ColorBottomBarBg", 0x000000);
	}
}
