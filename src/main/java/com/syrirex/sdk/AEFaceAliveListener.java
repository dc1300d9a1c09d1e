package com.syrirex.sdk;

/**
 * 活体检测回调，在解码线程上调用
 */
public interface AEFaceAliveListener {

	/**
	 * 正脸或一个动作完成。pose 为完成的动作（0 为正脸），data 为该帧的 AEFaceInfo。
	 * @return 接下来要做的动作
	 */
	int onAlivePose(int pose, double value, Object data);

	/** 等待动作时每帧有人脸都回调；value 为 1 表示正脸 */
	void onAliveFrame(int pose, double value, Object data);

	/** state 0：最后一个动作完成，data 为该帧的 AEFaceInfo；1：活体失败 */
	int onAliveFinish(int state, Object data);
}
