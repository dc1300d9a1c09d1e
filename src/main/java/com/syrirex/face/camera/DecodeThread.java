/*
 * A worker thread with its own Looper that receives frames from RecognizeActivity's capture
 * handler. After each frame it posts the upright face box as 16 and then 7. With liveness off it
 * captures in two steps: a face frame first calls startOneSide, and after a 17 the next face frame
 * is cropped and returned as 18. getHandler blocks until run has created the handler.
 */
package com.syrirex.face.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.android.uitls.ImageUtils;
import com.syrirex.face.AEFacePack;
import com.syrirex.face.view.RecognizeActivity;
import com.syrirex.sdk.AEFaceAlive;

import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：逐帧做人脸检测与活体检测，结果发给采集界面的 CaptureActivityHandler。
 * 消息：0 解码一帧（obj 为 NV21，arg1、arg2 为宽、高），1 退出，17 采集下一张有人脸的帧（回 18），100 重置。
 */
final class DecodeThread extends Thread {

	private final RecognizeActivity activity;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;
	private boolean captureSide = false;

	DecodeThread(RecognizeActivity activity) {
		this.activity = activity;
	}

	Handler getHandler() {
		try {
			// The latch opens once, right after handler is set in run. If the wait is interrupted,
			// this can return null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// The handler is created after Looper.prepare, so it is bound to this thread's queue.
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				switch (message.what) {
				case 0:
					decode((byte[]) message.obj, message.arg1, message.arg2);
					break;
				case 1:
					// Quitting ends Looper.loop so run returns; queued messages are discarded.
					Looper.myLooper().quit();
					break;
				case 17:
					captureSide = true;
					break;
				case 100:
					captureSide = false;
					// A reset also cancels any armed capture, so an earlier 17 no longer applies.
					AEFaceAlive.getInstance().AEYE_Alive_Reset();
					break;
				default:
					break;
				}
			}
		};
		handlerInitLatch.countDown();
		Looper.loop();
	}

	private void decode(byte[] data, int width, int height) {
		CaptureActivityHandler capture = activity.getHandler();
		// Without a capture handler nothing is posted back for this frame, not even 7.
		if (capture == null) {
			return;
		}
		// 动作切换的过渡期间不检测，直接要下一帧
		if (!capture.isInPoseChange()) {
			AEFacePack pack = AEFacePack.getInstance();
			int direction = CameraManager.get().getDirection();
			AEFaceInfo info = AEFaceAlive.getInstance().AEYE_Alive_Detect(data, width, height, direction,
					!pack.isAliveOff());
			if (info != null) {
				boolean swap = direction == 90 || direction == 270;
				// The size is given upright to match imgRect. A 640x480 frame at 270 gives arg1
				// 480 and arg2 640.
				Message.obtain(capture, 16, swap ? height : width, swap ? width : height, info.imgRect)
						.sendToTarget();
				if (pack.isAliveOff()) {
					captureWithoutAlive(capture, info);
				}
			}
		}
		// 7 is posted after every frame that gets this far, including skipped pose changes and
		// frames with no face.
		Message.obtain(capture, 7).sendToTarget();
	}

	/**
	 * 不做活体时：有人脸就预约采集，预约到期后的下一张人脸帧作为结果（isAlive 为 true）
	 */
	private void captureWithoutAlive(CaptureActivityHandler capture, AEFaceInfo info) {
		// Until a 17 arrives, each face frame just calls startOneSide again.
		if (!captureSide) {
			capture.startOneSide();
			return;
		}
		// The flag is cleared first, so one 17 produces exactly one 18.
		captureSide = false;
		Bitmap bitmap = BitmapUtils.rawByteArray2RGBABitmap2(info.imgByteA, info.imgWidth, info.imgHeight,
				info.direction);
		// The flag array is passed only because resize requires it; whether the crop was clamped
		// is not read.
		Rect cut = ImageUtils.resize(info.imgRect, bitmap.getWidth(), bitmap.getHeight(), new boolean[1]);
		info.faceRect = ImageUtils.getFaceRect(info.imgRect, cut);
		// The crop is cut from the upright bitmap using the clamped rectangle, then enlarged if
		// its shorter side is under 240.
		info.faceBitmap = ImageUtils.enlarge(Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height()));
		info.isAlive = true;
		Message.obtain(capture, 18, info).sendToTarget();
	}
}
