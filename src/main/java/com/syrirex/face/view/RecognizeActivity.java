/*
 * Runs one face-capture screen. The surface callback and onResume open the camera through
 * CameraManager and start a CaptureActivityHandler, and a main-thread countdown ends the capture
 * when time runs out. Other code drives the hints, face box and prompts through the public
 * methods. Every exit goes through finishActivityWithData, which acts once: it stops the
 * countdown, closes the screen and passes a result code plus optional JSON to AEFacePack.finish.
 * onPause tears down the handler, timer and camera so that onResume can rebuild them.
 */
package com.syrirex.face.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrirex.aeyeutils.VoicePlayer;
import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.face.AEFaceInterface;
import com.syrirex.face.AEFacePack;
import com.syrirex.face.camera.CameraManager;
import com.syrirex.face.camera.CaptureActivityHandler;
import com.syrirex.face.uitls.PictureManagerUtils;
import com.syrirex.mobilepublicservice.R;
import com.syrirex.sdk.AEFaceAlive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 人脸采集界面：打开前置相机，提示动作，结束时把结果交给 AEFacePack 的监听者
 */
public class RecognizeActivity extends Activity implements SurfaceHolder.Callback {
	/** 相机打不开、用户取消、动作超时、活体失败 */
	private static final int CODE_CAMERA = 11, CODE_CANCEL = 12, CODE_TIMEOUT = 13, CODE_ALIVE = 3;
	/** 动作 2~6（眨眼、张嘴、抬头、左转、右转）的提示与语音 */
	private static final int[] POSE_HINTS = { R.string.aeye_face_blick, R.string.aeye_face_mouth,
			R.string.aeye_face_up, R.string.aeye_face_left, R.string.aeye_face_right };
	private static final int[] POSE_VOICES = { R.raw.aeye_eye, R.raw.aeye_mouth, R.raw.aeye_up, R.raw.aeye_left,
			R.raw.aeye_right };
	/**
	 * Pose numbers start at blink, so pose - FIRST_POSE indexes POSE_HINTS and POSE_VOICES; both
	 * arrays must stay in pose order.
	 */
	private static final int FIRST_POSE = AEFaceAlive.POSE_BLINK;

	/**
	 * It is written on the main thread and read from other threads, hence volatile. Null means
	 * there is no camera session, which initCamera checks so it never opens the camera twice.
	 */
	private volatile CaptureActivityHandler handler;
	private SurfaceView previewView;
	private View faceRect;
	private TextView checkHint, envHint, countdown;
	/**
	 * True while the preview surface exists, so onResume reopens the camera only when there is a
	 * surface to draw on.
	 */
	private boolean hasSurface = false;
	/**
	 * Latch that makes finishing happen once and keeps initCamera from reopening the camera after
	 * the screen has ended.
	 */
	private boolean finished = false;
	/**
	 * Set only by the countdown; finishActivityByFail reads it to pick the timeout code over the
	 * liveness code.
	 */
	private volatile boolean timeOut = false;
	/** 倒计时结束的时刻（SystemClock.uptimeMillis） */
	private volatile long deadline;
	private final Handler timerHandler = new Handler(Looper.getMainLooper());
	/**
	 * Countdown tick on the main looper: it shows the whole seconds left, rounded up, and
	 * reschedules itself for the moment that number drops. Example: with 2500 ms left it shows 3
	 * and waits (2499 % 1000) + 1 = 500 ms, arriving at 2000 ms left to show 2. With exactly 1000
	 * ms left it waits the full 1000 ms.
	 */
	private final Runnable timerTick = new Runnable() {
		@Override
		public void run() {
			long left = deadline - SystemClock.uptimeMillis();
			if (left <= 0) {
				// The flag is set first so that the failure path reports a timeout. With a live
				// handler the capture pipeline gets message 13; otherwise the screen finishes
				// directly with CODE_TIMEOUT.
				timeOut = true;
				CaptureActivityHandler capture = handler;
				if (capture != null) {
					capture.sendEmptyMessage(13);
				} else {
					finishActivityByFail();
				}
				return;
			}
			countdown.setText(String.valueOf((left + 999) / 1000));
			// 到显示的秒数变化时再走一次
			timerHandler.postDelayed(this, (left - 1) % 1000 + 1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.aeye_recognize);
		AEFacePack pack = AEFacePack.getInstance();
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		faceRect = findViewById(R.id.faceRect);
		checkHint = (TextView) findViewById(R.id.tvCheckHint);
		envHint = (TextView) findViewById(R.id.tvEnvHint);
		countdown = (TextView) findViewById(R.id.tvRecogTimeCountdown);
		TextView top = (TextView) findViewById(R.id.tvTop);
		top.setText(pack.getTopTitle());
		top.setBackgroundColor(pack.getTopBarColor());
		checkHint.setBackgroundColor(pack.getBottomBarColor());
		View back = findViewById(R.id.ivReturn);
		back.setVisibility(pack.isShowBackButton() ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivityWithCode(CODE_CANCEL);
			}
		});
		// The camera is opened from surfaceCreated, not here, because openDriver needs the
		// holder's surface.
		previewView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			initCamera(previewView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		// The handler is stopped and cleared, the countdown dropped and the camera closed.
		// onResume, through initCamera, rebuilds all three, including a full new countdown.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		timerHandler.removeCallbacks(timerTick);
		CameraManager.get().closeDriver();
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		finishActivityWithCode(CODE_CANCEL);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Once per surface. If onResume already found the surface, initCamera's own guard stops a
		// second open.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that a later onResume waits for surfaceCreated instead of opening the camera
		// on a destroyed holder.
		hasSurface = false;
	}

	private void initCamera(SurfaceHolder holder) {
		// Returns when the screen has finished or a handler already runs, so surfaceCreated and
		// onResume can both call it without opening the camera twice.
		if (finished || handler != null) {
			return;
		}
		try {
			// An IOException from openDriver ends the screen with the camera code, 11.
			CameraManager.get().openDriver(holder);
		} catch (IOException e) {
			finishActivityWithCode(CODE_CAMERA);
			return;
		}
		handler = new CaptureActivityHandler(this);
		handler.startPreview();
		handler.restartPreviewAndDecode();
		// 找到正脸的时限；用全局时间时也是整个采集的时限
		restartTimer(AEFacePack.getInstance().getModelOverTime());
		AEFaceInterface listener = AEFacePack.getInstance().getListener();
		if (listener != null) {
			// onStart is reported only after the camera opened and the countdown started.
			listener.onStart(0, null);
		}
	}

	public CaptureActivityHandler getHandler() {
		return handler;
	}

	/**
	 * 重新倒计时，到时以动作超时结束（可在任意线程调用）
	 */
	public void restartTimer(final int seconds) {
		timerHandler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main looper, so the deadline and tick are only touched there.
				// Removing the pending tick first keeps a single chain of ticks. Calling the tick
				// at once redraws the number immediately; a value of 0 or less for seconds ends
				// the capture on the spot.
				timerHandler.removeCallbacks(timerTick);
				deadline = SystemClock.uptimeMillis() + seconds * 1000L;
				timerTick.run();
			}
		});
	}

	public void resetData() {
		faceRect.setVisibility(View.INVISIBLE);
		checkHint.setText("");
		envHint.setText("");
		countdown.setText("");
	}

	public void setDecodeStatus(boolean decoding) {
		checkHint.setText(decoding ? getString(R.string.aeye_begin_recog) : "");
	}

	/**
	 * 人脸框 r 在 bwidth x bheight 的正向图中；预览是镜像的
	 */
	public void showFaceRect(Rect r, int bwidth, int bheight, boolean show) {
		// Hides the box for a null rect, show false, or a non-positive picture size; the size
		// check also avoids dividing by zero below.
		if (!show || r == null || bwidth <= 0 || bheight <= 0) {
			faceRect.setVisibility(View.INVISIBLE);
			return;
		}
		// Picture coordinates are scaled to the preview view separately on each axis.
		float sx = (float) previewView.getWidth() / bwidth;
		float sy = (float) previewView.getHeight() / bheight;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) faceRect.getLayoutParams();
		lp.width = Math.round(r.width() * sx);
		lp.height = Math.round(r.height() * sy);
		// The preview is mirrored, so the distance from the box's right edge to the picture's
		// right edge becomes the left margin. Example: a picture 480 wide in a preview 960 wide
		// gives sx 2, and a box from 140 to 340 becomes width 400 with left margin (480 - 340) * 2
		// = 280.
		lp.leftMargin = Math.round((bwidth - r.right) * sx);
		lp.topMargin = Math.round(r.top * sy);
		faceRect.setLayoutParams(lp);
		faceRect.setVisibility(View.VISIBLE);
	}

	/**
	 * 提示动作 pose（2~6），voice 为 true 且开了语音时播放该动作的语音
	 */
	public void setMovie(int pose, boolean voice, boolean anim) {
		// Poses outside 2..6 are ignored entirely: no hint, no voice and no onPrompt.
		int index = pose - FIRST_POSE;
		if (index < 0 || index >= POSE_HINTS.length) {
			return;
		}
		checkHint.setText(POSE_HINTS[index]);
		if (voice && AEFacePack.getInstance().isVoiceOn()) {
			VoicePlayer.getVoice(this).playVoice(POSE_VOICES[index]);
		}
		AEFaceInterface listener = AEFacePack.getInstance().getListener();
		if (listener != null) {
			listener.onPrompt(pose, null);
		}
	}

	public void showPoseSuccessMsg(final boolean show) {
		// Both of these post to the UI thread through runOnUiThread, so callers off the main
		// thread can use them.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				envHint.setText(show ? getString(R.string.aeye_pose_success) : "");
			}
		});
	}

	public void dismissHint() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				checkHint.setText("");
			}
		});
	}

	/**
	 * 采集完成：images 为各张人脸图（Base64 JPEG）
	 */
	public void finishActivityBySuccessful() {
		if (finished) {
			return;
		}
		// Keys are positions in the sorted list, not capture indexes. Stored indexes 3 and 7 come
		// out as "0" and "1". The result is sent with code 0.
		JSONObject images = new JSONObject();
		List<AEFaceInfo> pictures = PictureManagerUtils.getPictureManager().getPictures();
		for (int i = 0; i < pictures.size(); i++) {
			images.put(String.valueOf(i), toBase64(pictures.get(i).faceBitmap));
		}
		JSONObject result = new JSONObject();
		result.put("images", images);
		finishActivityWithData(0, result.toJSONString());
	}

	/** 倒计时到了为动作超时，否则为活体失败 */
	public void finishActivityByFail() {
		finishActivityWithCode(timeOut ? CODE_TIMEOUT : CODE_ALIVE);
	}

	private void finishActivityWithCode(int code) {
		finishActivityWithData(code, null);
	}

	private void finishActivityWithData(int code, String data) {
		// Order matters. The flag blocks any second finish, for example the back key arriving
		// after a timeout. The tick is removed so it cannot fire after finish(). Then the result
		// goes to AEFacePack.
		if (finished) {
			return;
		}
		finished = true;
		timerHandler.removeCallbacks(timerTick);
		finish();
		AEFacePack.getInstance().finish(code, data);
	}

	private static String toBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90; NO_WRAP keeps each Base64 string free of line breaks inside the
		// JSON.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
