package com.syrirex.face;

/**
 * 人脸采集结果回调
 */
public interface AEFaceInterface {

	/** 采集界面打开相机后回调 */
	void onStart(int mode, String facedata);

	/** 提示用户做某个动作时回调，errcode 为动作编号 */
	void onPrompt(int errcode, String facedata);

	void onProcess(int errcode, String facedata);

	/**
	 * 采集结束：errcode 为 0 时 facedata 为 JSON，images."0" 起为 Base64 的人脸图片；
	 * 否则 facedata 为 null，errcode 为错误码（见 CommUtils.decodeError）。
	 */
	void onFinish(int errcode, String facedata);
}
