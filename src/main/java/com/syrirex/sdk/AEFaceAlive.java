/*
 * Per-frame face detection plus a liveness state machine. AEYE_Alive_Detect turns an NV21 frame
 * into an upright grey image and asks AliveDetect for a face box, orientation, quality score and
 * eye/mouth values; a hit is wrapped in an AEFaceInfo. When alive is set, the frame also goes to
 * runAlive, which moves from front to poses to done and calls the listener along the way. The
 * result arrays are fields reused on every call, and synchronized on the singleton keeps two
 * callers from mixing them. AEYE_Alive_Reset starts a new run.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.face.AliveDetect;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.face.AEFacePack;

/**
 * 活体检测：先等正脸，再依次等监听者要求的动作，最后一个动作完成即结束。
 * 在解码线程上运行，监听者也在该线程上被回调。
 */
public class AEFaceAlive {
	/** 动作编号：眨眼、张嘴、抬头、左转头、右转头 */
	public static final int POSE_BLINK = 2, POSE_MOUTH = 3, POSE_UP = 4, POSE_LEFT = 5, POSE_RIGHT = 6;
	/** 质量分低于此值的正脸不采用 */
	private static final int QUALITY_MIN = 60;
	/**
	 * In STATE_DONE runAlive ignores further frames until AEYE_Alive_Reset.
	 */
	private static final int STATE_FRONT = 0, STATE_POSE = 1, STATE_DONE = 2;

	private static AEFaceAlive instance = null;
	private AEFaceAliveListener listener;
	private int state = STATE_FRONT;
	private int curPose = 0;
	private int posesDone = 0;

	private final int[] box = new int[4];
	private final int[] boxNum = new int[1];
	private final double[] ori = new double[3];
	private final int[] oriNum = new int[1];
	private final int[] score = new int[1];
	private final int[] scoreNum = new int[1];
	private final int[] eyeNum = new int[1];
	private final double[] eye = new double[2];

	public static synchronized AEFaceAlive getInstance() {
		if (instance == null) {
			instance = new AEFaceAlive();
		}
		return instance;
	}

	public void AEYE_Alive_setAliveListenerVIS(AEFaceAliveListener listener) {
		this.listener = listener;
	}

	/**
	 * 加载活体模型，0 为成功；库无法加载时返回 -1
	 */
	public int AEYE_Alive_Init(Context context) {
		try {
			return AliveDetect.getInstance().InitAliveModel(context.getFilesDir().getAbsolutePath(), "facepose");
		} catch (Throwable e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** 重新从正脸开始 */
	public synchronized void AEYE_Alive_Reset() {
		state = STATE_FRONT;
		curPose = 0;
		posesDone = 0;
	}

	/**
	 * 检测一帧预览（NV21）。alive 为 true 时推进活体流程并回调监听者。
	 * @param direction 帧顺时针旋转多少度后为正
	 * @return 有人脸时为该帧的 AEFaceInfo（人脸框在旋转为正的图中），否则 null
	 */
	public synchronized AEFaceInfo AEYE_Alive_Detect(byte[] data, int width, int height, int direction, boolean alive) {
		// Only the luma plane, the first width * height bytes, is read; a shorter buffer yields
		// null.
		if (data == null || data.length < width * height) {
			return null;
		}
		// For 90 and 270 the upright image is height x width. A 640x480 frame at 270 becomes 480
		// wide and 640 tall, so gray holds 2 + 307 200 ints.
		boolean swap = direction == 90 || direction == 270;
		int w = swap ? height : width;
		int h = swap ? width : height;
		// 灰度图：前两个数为宽、高，其后逐行为旋转为正后的亮度
		int[] gray = new int[2 + w * h];
		gray[0] = w;
		gray[1] = h;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				gray[2 + y * w + x] = data[BitmapUtils.sourceIndex(x, y, width, height, direction)] & 0xff;
			}
		}
		long ret = AliveDetect.getInstance().DetectAliveStatus(gray, gray.length, box, boxNum, ori, oriNum, 1,
				ori.length, score, scoreNum, eyeNum, eye);
		// A non-zero return or no face box means no AEFaceInfo.
		if (ret != 0 || boxNum[0] < 1) {
			return null;
		}
		AEFaceInfo info = new AEFaceInfo();
		// clone() copies the frame, so the info stays valid if the caller reuses its preview
		// buffer.
		info.imgByteA = data.clone();
		info.imgWidth = width;
		info.imgHeight = height;
		info.direction = direction;
		// The box is left, top, right, bottom in the upright image.
		info.imgRect = new Rect(box[0], box[1], box[2], box[3]);
		if (alive && listener != null) {
			runAlive(info);
		}
		return info;
	}

	private void runAlive(AEFaceInfo info) {
		// A frame counts as frontal when both orientation values are under 10 in absolute value,
		// eye openness is at least 0.5 and mouth opening is under 0.5.
		boolean frontal = Math.abs(ori[0]) < 10 && Math.abs(ori[1]) < 10 && eye[0] >= 0.5 && eye[1] < 0.5;
		AEFacePack pack = AEFacePack.getInstance();
		if (state == STATE_FRONT) {
			// Quality is checked only for the frontal start, and only when AEFacePack turns it on.
			// A face scoring 59 then waits for a better frame.
			if (!frontal || (pack.isQualityOn() && score[0] < QUALITY_MIN)) {
				return;
			}
			state = STATE_POSE;
			posesDone = 0;
			// With zero motions the frontal face alone finishes; otherwise the listener picks the
			// first pose. Example with two motions: the frontal frame calls onAlivePose(0, 1),
			// which returns pose A. A done makes posesDone 1, and onAlivePose(A, ...) returns B. B
			// done makes posesDone 2, and onAliveFinish follows.
			if (pack.getAliveMotions() == 0) {
				state = STATE_DONE;
				listener.onAliveFinish(0, info);
			} else {
				curPose = listener.onAlivePose(0, 1, info);
			}
		} else if (state == STATE_POSE) {
			// Every face frame is reported while a pose is awaited, whether or not it completes
			// the pose.
			listener.onAliveFrame(curPose, frontal ? 1 : 0, info);
			if (!isPoseDone(curPose)) {
				return;
			}
			posesDone++;
			if (posesDone >= pack.getAliveMotions()) {
				state = STATE_DONE;
				listener.onAliveFinish(0, info);
			} else {
				curPose = listener.onAlivePose(curPose, frontal ? 1 : 0, info);
			}
		}
	}

	/** 当前帧（ori: 偏航、俯仰；eye: 睁眼、张嘴）是否完成了动作 */
	private boolean isPoseDone(int pose) {
		// Blink needs eye openness under 0.3 and mouth needs opening of at least 0.6. Up needs
		// pitch of -15 or less, left needs yaw of -20 or less, and right needs yaw of 20 or more.
		// Any other pose number never completes.
		switch (pose) {
		case POSE_BLINK:
			return eye[0] < 0.3;
		case POSE_MOUTH:
			return eye[1] >= 0.6;
		case POSE_UP:
			return ori[1] <= -15;
		case POSE_LEFT:
			return ori[0] <= -20;
		case POSE_RIGHT:
			return ori[0] >= 20;
		default:
			return false;
		}
	}
}
