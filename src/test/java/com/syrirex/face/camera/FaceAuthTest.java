/*
 * Robolectric tests of face identification from login onward. They tap identification, open the
 * capture screen on a front camera turned 270 degrees, and push synthetic NV21 frames through the
 * preview callback until the screen ends. They then check the result screen, the toasts and the
 * saved photo. Two tests call AEFaceAlive directly: one checks that each pose frame completes only
 * its own pose, the other that the face box, upright bitmap and crop agree for all four camera
 * directions. Waiting is done by helpers that poll while idling the main looper.
 */
package com.syrirex.face.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrirex.aeyeutils.CommUtils;
import com.syrirex.aeyeutils.SharedPreferencesUtils;
import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.android.uitls.ImageUtils;
import com.syrirex.face.AEFacePack;
import com.syrirex.face.view.RecognizeActivity;
import com.syrirex.mobilepublicservice.FaceRecogActivity;
import com.syrirex.mobilepublicservice.FaceRecogResult;
import com.syrirex.mobilepublicservice.IndexActivity;
import com.syrirex.mobilepublicservice.MainActivity;
import com.syrirex.mobilepublicservice.R;
import com.syrirex.mobilepublicservice.recog.RecogManage;
import com.syrirex.sdk.AEFaceAlive;
import com.syrirex.sdk.AEFaceAliveListener;
import com.syrirex.stubs.SiServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Face authentication from the home screen: camera frames drawn as stubs/c/FacePose_jni.c reads them. */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthTest {
	/** Raw preview size; the front camera is mounted at 270°, so the upright picture is 480x640. */
	private static final int W = 640, H = 480;

	@Before
	public void setUp() {
		// Each test starts with the camera released and a single front camera mounted at 270
		// degrees; closeDriver frees any camera left open by a previous test.
		SiServer.start();
		new RecogManage(RuntimeEnvironment.getApplication());
		ShadowToast.reset();
		CameraManager.get().closeDriver();
		ShadowCamera.clearCameraInfo();
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		info.orientation = 270;
		ShadowCamera.addCameraInfo(0, info);
	}

	/**
	 * NV21 frame: dark, a bright 200x200 face at upright (140,170) with two 20x12 eyes at a third of its
	 * height and a thin mouth; pose 2 closes the eyes, 3 opens the mouth, 4 raises the eyes, 5/6 move them
	 * a quarter of the face to the left/right; 0 is frontal.
	 */
	static byte[] frame(int pose, int left, int top, int direction) {
		// W * H * 3 / 2 = 460 800 bytes. Luma stays 0, which is dark, and the chroma half is set
		// to 128, neutral grey.
		byte[] f = new byte[W * H * 3 / 2];
		Arrays.fill(f, W * H, f.length, (byte) 128);
		// Offsets are in upright pixels. Eyes sit 50 and 130 from the face's left and shift by 50
		// for turns, and their top is 60 below the face top, or 20 for pose 4.
		int dx = pose == 5 ? -50 : pose == 6 ? 50 : 0;
		int eyeY = top + (pose == 4 ? 20 : 60), eyeH = pose == 2 ? 1 : 12;
		// The face is painted at luma 200 and the features at 20, after the face, so they
		// overwrite it.
		fill(f, left, top, 200, 200, 200, direction);
		fill(f, left + 50 + dx, eyeY, 20, eyeH, 20, direction);
		fill(f, left + 130 + dx, eyeY, 20, eyeH, 20, direction);
		fill(f, left + 80, top + 140, 40, pose == 3 ? 40 : 4, 20, direction);
		return f;
	}

	/** Paints an upright rectangle into the raw luma plane of a camera turned by direction. */
	private static void fill(byte[] f, int x0, int y0, int w, int h, int value, int direction) {
		// Each upright pixel (x, y) is mapped to its raw sensor position. For 270, upright (0, 0)
		// lands at raw (639, 0); for 90 it lands at (0, 479); direction 0 writes it unchanged.
		for (int y = y0; y < y0 + h; y++) {
			for (int x = x0; x < x0 + w; x++) {
				int sx = x, sy = y;
				if (direction == 90) {
					sx = y; sy = H - 1 - x;
				} else if (direction == 180) {
					sx = W - 1 - x; sy = H - 1 - y;
				} else if (direction == 270) {
					sx = W - 1 - y; sy = x;
				}
				f[sy * W + sx] = (byte) value;
			}
		}
	}

	private static void idleUntil(BooleanSupplier done, Runnable each) throws InterruptedException {
		// Up to 500 rounds of work, looper idle and a 20 ms sleep, which is at least about 10 s.
		// The final assert turns running out of rounds into a test failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			if (each != null) {
				each.run();
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static Intent started(Activity activity) throws InterruptedException {
		// Waits for either a started activity or a toast, then pops the intent, which is null when
		// only a toast appeared.
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
				|| ShadowToast.getLatestToast() != null, null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Logs in through the login screen and taps identification on the home screen. */
	private IndexActivity identify(String name, String card) throws InterruptedException {
		// The name goes into the account field and the card number into the password field; the
		// intent the login starts then builds IndexActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.loginAN)).setText(name);
		((EditText) main.findViewById(R.id.loginPWD)).setText(card);
		main.findViewById(R.id.login).performClick();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, started(main)).setup().get();
		index.findViewById(R.id.identification).performClick();
		return index;
	}

	/** FaceRecogActivity from the home screen, its capture screen opened on the front camera. */
	private ActivityController<RecognizeActivity> capture(FaceRecogActivity face) {
		Intent intent = shadowOf(face).getNextStartedActivity();
		assertEquals(RecognizeActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<RecognizeActivity> controller = Robolectric.buildActivity(RecognizeActivity.class, intent)
				.setup();
		SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.preview_view);
		// The surface callbacks are invoked by hand so that RecognizeActivity.surfaceCreated runs
		// initCamera and opens the camera.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return controller;
	}

	private static void feed(byte[] frame, BooleanSupplier done) throws InterruptedException {
		// The same frame is pushed through the opened camera's preview callback each round until
		// done holds.
		Camera camera = CameraManager.get().camera;
		idleUntil(done, () -> shadowOf(camera).invokePreviewCallback(frame));
	}

	@Test
	public void personWithModelIsCapturedComparedAndCanGoAgain() throws Exception {
		IndexActivity index = identify("张三", "430802199001011234");
		FaceRecogActivity face = Robolectric.buildActivity(FaceRecogActivity.class, started(index)).setup().get();
		ActivityController<RecognizeActivity> controller = capture(face);
		RecognizeActivity recognize = controller.get();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// Frontal frames go in until the handler reports a non-zero current pose; then frames of
		// that pose go in until the screen finishes.
		feed(frame(0, 140, 170, 270), () -> recognize.getHandler().getCurPos() != 0);
		int pose = recognize.getHandler().getCurPos();
		feed(frame(pose, 140, 170, 270), recognize::isFinishing);
		// Teardown runs onPause, which closes the camera so the second capture below can open it
		// again.
		controller.pause().stop().destroy();

		Intent result = started(face);
		assertTrue(face.isFinishing());
		String saved = SharedPreferencesUtils.getConfig(face, "recogImg", "IMG");
		Bitmap photo = CommUtils.convertStringToIcon(saved);
		// picture "0" is the frontal face: the 200x200 box grown by a quarter each side
		assertEquals(300, photo.getWidth());
		assertEquals(300, photo.getHeight());

		FaceRecogResult shown = Robolectric.buildActivity(FaceRecogResult.class, result).setup().get();
		assertEquals("张三", ((TextView) shown.findViewById(R.id.recogName)).getText().toString());
		assertEquals("430802199001011234", ((TextView) shown.findViewById(R.id.recogCardNo)).getText().toString());
		assertFalse(((TextView) shown.findViewById(R.id.recogTime)).getText().toString().isEmpty());
		assertNotNull(((ImageView) shown.findViewById(R.id.photo)).getDrawable());
		TextView notice = (TextView) shown.findViewById(R.id.recogResultNotice);
		// The notice may be set only after later looper work, so it is polled.
		idleUntil(() -> shown.getString(R.string.recog_resultOK).equals(notice.getText().toString()), null);

		shown.findViewById(R.id.recogAgain).performClick();
		FaceRecogActivity again = Robolectric.buildActivity(FaceRecogActivity.class,
				shadowOf(shown).getNextStartedActivity()).setup().get();
		controller = capture(again);
		// A non-null handler shows that the second capture opened the camera again.
		assertNotNull(controller.get().getHandler());
		controller.pause().stop().destroy();
	}

	@Test
	public void posesNotDoneWithinTheMotionTimeEndOnTheHomeScreen() throws Exception {
		IndexActivity index = identify("张三", "430802199001011234");
		FaceRecogActivity face = Robolectric.buildActivity(FaceRecogActivity.class, started(index)).setup().get();
		ActivityController<RecognizeActivity> controller = capture(face);
		RecognizeActivity recognize = controller.get();
		byte[] frontal = frame(0, 140, 170, 270);
		feed(frontal, () -> recognize.getHandler().getCurPos() != 0);
		int[] frames = { 0 };
		// The counter check runs and increments before each frame, so five more frontal frames go
		// in, none of which completes a pose.
		feed(frontal, () -> frames[0]++ >= 5);
		// The countdown must still be running at 59 s and have ended by 61 s. The timeout then
		// shows as the code 13 toast, with no result screen started and the home screen left open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse(recognize.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(recognize.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(CommUtils.decodeError(face, 13), ShadowToast.getTextOfLatestToast());
		assertTrue(face.isFinishing());
		assertNull(shadowOf(face).getNextStartedActivity());
		assertFalse(index.isFinishing());
	}

	@Test
	public void personWithoutModelIsToldSo() throws Exception {
		IndexActivity index = identify("李四", "430802198505052345");
		// No activity is started, only the no-face toast.
		assertNull(started(index));
		assertEquals(index.getString(R.string.recog_noface), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyAndMissingFrontCameraEndWithTheirTexts() throws Exception {
		AEFacePack.getInstance().AEYE_Init(RuntimeEnvironment.getApplication());
		FaceRecogActivity face = Robolectric.buildActivity(FaceRecogActivity.class).setup().get();
		ActivityController<RecognizeActivity> controller = capture(face);
		// The back key ends with code 12. Then a camera info with default (back) facing leaves no
		// front camera, so opening fails at once with code 11.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		assertEquals(CommUtils.decodeError(face, 12), ShadowToast.getTextOfLatestToast());
		assertTrue(face.isFinishing());

		ShadowCamera.clearCameraInfo();
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		face = Robolectric.buildActivity(FaceRecogActivity.class).setup().get();
		controller = capture(face);
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(CommUtils.decodeError(face, 11), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachPoseFrameCompletesOnlyThatPose() {
		AEFaceAlive alive = AEFaceAlive.getInstance();
		alive.AEYE_Alive_Init(RuntimeEnvironment.getApplication());
		int[] asked = new int[1];
		boolean[] done = new boolean[1];
		alive.AEYE_Alive_setAliveListenerVIS(new AEFaceAliveListener() {
			public int onAlivePose(int pose, double value, Object data) {
				return asked[0];
			}

			public void onAliveFrame(int pose, double value, Object data) {
			}

			public int onAliveFinish(int state, Object data) {
				done[0] = true;
				return 0;
			}
		});
		// For each pose, the frontal frame (other = 0) starts the pose stage and the listener asks
		// for that pose. Frames of every other pose except 1 must not finish it; the matching
		// frame then must.
		for (int pose = 2; pose <= 6; pose++) {
			asked[0] = pose;
			done[0] = false;
			alive.AEYE_Alive_Reset();
			for (int other = 0; other <= 6; other++) {
				if (other != pose && other != 1) {
					alive.AEYE_Alive_Detect(frame(other, 140, 170, 0), W, H, 0, true);
					assertFalse(done[0]);
				}
			}
			alive.AEYE_Alive_Detect(frame(pose, 140, 170, 0), W, H, 0, true);
			// For one matching frame to finish the run, AEFacePack must be set to exactly one
			// motion: zero would finish on the frontal frame, and two would need another pose.
			assertTrue(done[0]);
		}
	}

	@Test
	public void faceBoxUprightPictureAndCropAgreeForEveryCameraDirection() {
		AEFaceAlive.getInstance().AEYE_Alive_Init(RuntimeEnvironment.getApplication());
		for (int direction = 0; direction < 360; direction += 90) {
			// face against the upright picture's left/top edge
			byte[] f = frame(0, 0, 0, direction);
			AEFaceInfo info = AEFaceAlive.getInstance().AEYE_Alive_Detect(f, W, H, direction, false);
			// The box comes back in upright coordinates whatever the sensor turn.
			assertEquals(new Rect(0, 0, 200, 200), info.imgRect);
			Bitmap upright = BitmapUtils.rawByteArray2RGBABitmap2(f, W, H, direction);
			assertEquals(direction % 180 == 0 ? W : H, upright.getWidth());
			// 0xffc8c8c8 is luma 200 inside the face, black at x = 210 lies just right of it, and
			// 0xff141414 is luma 20 inside the left eye, which spans 50..70 by 60..72.
			assertEquals(0xffc8c8c8, upright.getPixel(10, 10));
			assertEquals(0xff000000, upright.getPixel(210, 10));
			assertEquals(0xff141414, upright.getPixel(55, 65));
			boolean[] scaled = new boolean[1];
			// 250 is 200 plus 50 on the right and bottom; growth past the left and top edges is
			// cut off at 0.
			assertEquals(new Rect(0, 0, 250, 250), ImageUtils.resize(info.imgRect, upright.getWidth(),
					upright.getHeight(), scaled));
			assertTrue(scaled[0]);
		}
	}
}
