/*
 * A singleton around the front camera. openDriver picks and configures it, startPreview starts
 * frames, and each requestPreviewFrame or requestAutoFocus arms a one-shot delivery to the given
 * Handler that disarms once it fires. stopPreview and closeDriver clear pending requests, so
 * callers must request again after a restart. Public state changes synchronize on the instance,
 * and the preview callback takes its handler under the same lock.
 */
package com.syrirex.face.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 前置相机：打开、预览，按请求把一帧预览交给指定 Handler
 */
public final class CameraManager {
	/** 自动对焦完成后隔多久再对焦 */
	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;
	/** 希望的预览宽度 */
	private static final int WANTED_WIDTH = 640;

	private static CameraManager cameraManager = null;
	Camera camera;
	private int direction = 0;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;
	private Handler autoFocusHandler;
	private int autoFocusMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Handler handler;
			int what;
			// The callback runs for every frame, but it takes and clears the armed handler under
			// the lock. Each request therefore yields at most one frame, and other frames are
			// dropped.
			synchronized (CameraManager.this) {
				handler = previewHandler;
				what = previewMessage;
				previewHandler = null;
			}
			// 只有请求过的帧才交出去，每次请求一帧
			if (handler != null && data != null) {
				// The size is read from the camera each time, so the message always carries the
				// size that is actually configured.
				Camera.Size size = camera.getParameters().getPreviewSize();
				handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// Delivery is delayed by 1500 ms and the handler is then cleared. Refocusing happens
			// only when the receiver calls requestAutoFocus again.
			if (autoFocusHandler != null) {
				Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
				autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
				autoFocusHandler = null;
			}
		}
	};

	public static synchronized CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
		return cameraManager;
	}

	/**
	 * 打开前置相机并预览到 holder（采集界面固定竖屏）
	 * @throws IOException 没有前置相机或打不开
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		// A second call while the camera is open does nothing; the new holder is not attached.
		if (camera != null) {
			return;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		int id = -1;
		// The first front-facing camera in index order is used.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				id = i;
				break;
			}
		}
		if (id < 0) {
			throw new IOException("no front camera");
		}
		try {
			camera = Camera.open(id);
		} catch (RuntimeException e) {
			// Failures from Camera.open are wrapped so callers handle a single IOException type.
			throw new IOException(e);
		}
		if (camera == null) {
			throw new IOException("front camera not opened");
		}
		// 帧按传感器方向旋转为正；前置相机的显示是镜像的，显示方向反向补偿
		direction = info.orientation;
		// With sensor orientation 270, direction becomes 270 and the display is rotated
		// (360-270)%360 = 90.
		camera.setDisplayOrientation((360 - info.orientation) % 360);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				// Picks the width closest to 640, and ties keep the earlier size. From 1280x720,
				// 640x480 and 320x240 it picks 640x480.
				if (best == null || Math.abs(size.width - WANTED_WIDTH) < Math.abs(best.width - WANTED_WIDTH)) {
					best = size;
				}
			}
		}
		// With no listed sizes, the camera's default preview size stays in effect.
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
		}
		camera.setPreviewDisplay(holder);
		// The callback is installed once here but ignores frames until a request arms it.
		camera.setPreviewCallback(previewCallback);
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			// Detaching the callback before release means no frame arrives for a camera that has
			// been freed.
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		// Requests are cleared even when no camera was open, so a later open starts with nothing
		// armed.
		previewing = false;
		previewHandler = null;
		autoFocusHandler = null;
	}

	/** 帧顺时针旋转多少度后为正 */
	public int getDirection() {
		return direction;
	}

	public synchronized void startPreview() {
		// The previewing flag makes repeated starts and stops no-ops.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.stopPreview();
			previewing = false;
		}
		previewHandler = null;
		autoFocusHandler = null;
	}

	/**
	 * 下一帧预览以 what 发给 handler（arg1、arg2 为宽、高，obj 为 NV21 数据）
	 */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		// A request made before startPreview or after stopPreview is ignored, and the handler gets
		// no message.
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = what;
		}
	}

	/**
	 * 对焦一次，完成后隔一段时间以 what 通知 handler
	 */
	public synchronized void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusHandler = handler;
			autoFocusMessage = what;
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// If autoFocus throws, the handler is cleared, so no focus message will follow for
				// this request.
				autoFocusHandler = null;
			}
		}
	}
}
