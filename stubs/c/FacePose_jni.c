/*
 * Stand-in for the native face pose / liveness library FacePose_jni, which cannot be had.
 * Implements the native methods of com.syrirex.android.face.AliveDetect in plain C.
 * No model file is read: the pixel rules below are the whole "model".
 *
 * Input frame (prGrayData, nDataLen ints):
 *   prGrayData[0] = width W, prGrayData[1] = height H, then W*H gray values (0..255) row by row,
 *   already turned upright; nDataLen must be 2 + W*H.
 *
 * How a frame maps to the outputs:
 *   - "skin" pixels are those >= 128, "feature" pixels those < 64; other values are neither.
 *   - Face box: the bounding box of all skin pixels. There is a face (box count 1) when the skin
 *     pixels are at least 2% of the frame and the box is at least min(W,H)/8 wide and high;
 *     otherwise the box count is 0 and nothing else is written. At most one face is reported.
 *     pptResultBoxBuf = left, top, right, bottom (right/bottom exclusive).
 *   - Inside the box, feature pixels in the upper half (rows top .. top+h/2-1) are the eyes, those in
 *     the lower half the mouth (h, w = box height, width).
 *   - Orientation (pptResultFaceOriBuff, up to pptResultCoreOriLen values, count in
 *     pptResultFaceOriNumBuf), in degrees:
 *       yaw   = 90 * (eyeX - (left + w/2)) / w         eyeX = mean x of the eye pixels
 *       pitch = 90 * (eyeY - (top + h/3)) / h          eyeY = mean y of the eye pixels
 *       roll  = angle of the line from the mean of the eye pixels left of eyeX to the mean of
 *               those right of it (0 when one side has none)
 *     All three are 0 when there are no eye pixels. So eyes centred at a third of the box height give
 *     yaw 0 / pitch 0 (frontal); eyes moved a quarter of the box width to the left give yaw -22.5
 *     (turned left), to the right +22.5 (turned right); eyes at a tenth of the box height give
 *     pitch -21 (head up).
 *   - pResultEyeScoreBuf[0] = eye openness  = min(1, rows of the upper half holding eye pixels / (0.06*h))
 *     pResultEyeScoreBuf[1] = mouth openness = min(1, rows of the lower half holding mouth pixels / (0.15*h))
 *     pResultEyeNum[0] = 2. Eyes 6% of the box high are open (1.0), a one-row line is closed;
 *     a mouth 15% of the box high is open (1.0), a thin line is closed.
 *   - pptResultFaceScoreBuf[0] = quality 0..100 = percentage of skin pixels in the box;
 *     pptResultFaceScoreNumBuf[0] = 1.
 * The SDK (com.syrirex.sdk.AEFaceAlive) reads a frontal face as |yaw| < 10, |pitch| < 10, eyes >= 0.5
 * and mouth < 0.5 (with quality >= 60), and the poses as: blink eyes < 0.3, mouth >= 0.6, up pitch <= -15,
 * left yaw <= -20, right yaw >= 20.
 *
 * Return values: InitAliveModel 0 when given a model path, -1 otherwise; DetectAliveStatus 0, -1 for bad
 * input or buffers, -2 before InitAliveModel; UnInitAliveModel 0.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

static int model_ready = 0;

JNIEXPORT jint JNICALL Java_com_syrirex_android_face_AliveDetect_InitAliveModel(JNIEnv *env, jobject self,
		jstring strModelPath, jstring modeldir)
{
	(void) self;
	(void) modeldir;
	if (strModelPath == NULL || (*env)->GetStringLength(env, strModelPath) == 0)
		return -1;
	model_ready = 1;
	return 0;
}

JNIEXPORT jlong JNICALL Java_com_syrirex_android_face_AliveDetect_UnInitAliveModel(JNIEnv *env, jobject self)
{
	(void) env;
	(void) self;
	model_ready = 0;
	return 0;
}

static int too_short(JNIEnv *env, jarray a, jsize n)
{
	return a == NULL || (*env)->GetArrayLength(env, a) < n;
}

JNIEXPORT jlong JNICALL Java_com_syrirex_android_face_AliveDetect_DetectAliveStatus(JNIEnv *env, jobject self,
		jintArray prGrayData, jint nDataLen, jintArray pptResultBoxBuf, jintArray pptResultBoxNumBuf,
		jdoubleArray pptResultFaceOriBuff, jintArray pptResultFaceOriNumBuf, jint nMaxDetectFaceNum,
		jint pptResultCoreOriLen, jintArray pptResultFaceScoreBuf, jintArray pptResultFaceScoreNumBuf,
		jintArray pResultEyeNum, jdoubleArray pResultEyeScoreBuf)
{
	jint head[2], box[4], zero = 0, one = 1, two = 2, score;
	jint *gray;
	long w, h, x, y, left, top, right, bottom, bw, bh, skin = 0, boxSkin = 0;
	long eyeCount = 0, eyeRows = 0, mouthRows = 0, lCount = 0, rCount = 0;
	double eyeX = 0, eyeY = 0, lx = 0, ly = 0, rx = 0, ry = 0, ori[3], eyes[2];
	int n;

	(void) self;
	if (!model_ready)
		return -2;
	if (nDataLen < 2 || too_short(env, prGrayData, nDataLen) || too_short(env, pptResultBoxNumBuf, 1)
			|| nMaxDetectFaceNum < 1)
		return -1;
	(*env)->GetIntArrayRegion(env, prGrayData, 0, 2, head);
	w = head[0];
	h = head[1];
	if (w <= 0 || h <= 0 || w * h != (long) nDataLen - 2)
		return -1;
	if (too_short(env, pptResultBoxBuf, 4) || too_short(env, pptResultFaceOriBuff, pptResultCoreOriLen)
			|| too_short(env, pptResultFaceOriNumBuf, 1) || too_short(env, pptResultFaceScoreBuf, 1)
			|| too_short(env, pptResultFaceScoreNumBuf, 1) || too_short(env, pResultEyeNum, 1)
			|| too_short(env, pResultEyeScoreBuf, 2))
		return -1;
	gray = (jint *) malloc(sizeof(jint) * (size_t) (w * h));
	if (gray == NULL)
		return -1;
	(*env)->GetIntArrayRegion(env, prGrayData, 2, (jsize) (w * h), gray);

	/* face box: bounding box of the skin pixels */
	left = w; top = h; right = -1; bottom = -1;
	for (y = 0; y < h; y++) {
		for (x = 0; x < w; x++) {
			if (gray[y * w + x] >= 128) {
				skin++;
				if (x < left) left = x;
				if (x > right) right = x;
				if (y < top) top = y;
				if (y > bottom) bottom = y;
			}
		}
	}
	bw = right - left + 1;
	bh = bottom - top + 1;
	n = (w < h ? w : h) / 8;
	if (skin * 50 < w * h || bw < n || bh < n) {
		(*env)->SetIntArrayRegion(env, pptResultBoxNumBuf, 0, 1, &zero);
		free(gray);
		return 0;
	}

	/* eyes (upper half) and mouth (lower half) */
	for (y = top; y <= bottom; y++) {
		int rowHasFeature = 0;
		for (x = left; x <= right; x++) {
			jint v = gray[y * w + x];
			if (v >= 128) {
				boxSkin++;
			} else if (v < 64) {
				rowHasFeature = 1;
				if (y < top + bh / 2) {
					eyeCount++;
					eyeX += x;
					eyeY += y;
				}
			}
		}
		if (rowHasFeature) {
			if (y < top + bh / 2)
				eyeRows++;
			else
				mouthRows++;
		}
	}
	ori[0] = ori[1] = ori[2] = 0;
	if (eyeCount > 0) {
		eyeX /= eyeCount;
		eyeY /= eyeCount;
		ori[0] = 90.0 * (eyeX - (left + bw / 2.0)) / bw;
		ori[1] = 90.0 * (eyeY - (top + bh / 3.0)) / bh;
		for (y = top; y < top + bh / 2; y++) {
			for (x = left; x <= right; x++) {
				if (gray[y * w + x] < 64) {
					if (x < eyeX) {
						lCount++; lx += x; ly += y;
					} else {
						rCount++; rx += x; ry += y;
					}
				}
			}
		}
		if (lCount > 0 && rCount > 0) {
			lx /= lCount; ly /= lCount; rx /= rCount; ry /= rCount;
			ori[2] = atan2(ry - ly, rx - lx) * 180.0 / M_PI;
		}
	}
	eyes[0] = eyeRows / (0.06 * bh);
	eyes[1] = mouthRows / (0.15 * bh);
	if (eyes[0] > 1) eyes[0] = 1;
	if (eyes[1] > 1) eyes[1] = 1;
	score = (jint) (100 * boxSkin / (bw * bh));
	free(gray);

	box[0] = (jint) left;
	box[1] = (jint) top;
	box[2] = (jint) (right + 1);
	box[3] = (jint) (bottom + 1);
	n = pptResultCoreOriLen < 3 ? pptResultCoreOriLen : 3;
	if (n < 0)
		n = 0;
	(*env)->SetIntArrayRegion(env, pptResultBoxBuf, 0, 4, box);
	(*env)->SetIntArrayRegion(env, pptResultBoxNumBuf, 0, 1, &one);
	(*env)->SetDoubleArrayRegion(env, pptResultFaceOriBuff, 0, n, ori);
	(*env)->SetIntArrayRegion(env, pptResultFaceOriNumBuf, 0, 1, &n);
	(*env)->SetIntArrayRegion(env, pptResultFaceScoreBuf, 0, 1, &score);
	(*env)->SetIntArrayRegion(env, pptResultFaceScoreNumBuf, 0, 1, &one);
	(*env)->SetIntArrayRegion(env, pResultEyeNum, 0, 1, &two);
	(*env)->SetDoubleArrayRegion(env, pResultEyeScoreBuf, 0, 2, eyes);
	return 0;
}
