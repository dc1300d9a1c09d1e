/*
 * Runs a face-capture state machine on a Handler. It starts a DecodeThread and routes preview,
 * autofocus, face-rect and result messages. It also receives liveness callbacks from AEFaceAlive,
 * which pick the current motion from poseArray, crop face images into PictureManagerUtils and post
 * result message 6 to the activity's handler. That branch counts results and finishes the activity
 * once enough pictures have arrived and the latest one is alive. startPreview runs resetData
 * first, so counters and queued messages are cleared before frames flow, and quitSynchronously
 * blocks until the decode thread has exited.
 */
package com.syrirex.face.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syrirex.android.data.AEFaceInfo;
import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.android.uitls.ImageUtils;
import com.syrirex.face.AEFacePack;
import com.syrirex.face.uitls.PictureManagerUtils;
import com.syrirex.face.view.RecognizeActivity;
import com.syrirex.sdk.AEFaceAlive;
import com.syrirex.sdk.AEFaceAliveListener;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CaptureActivityHandler extends Handler implements AEFaceAliveListener {

	private final RecognizeActivity activity;
	private final DecodeThread decodeThread;
	private State state;
	private AEFaceInfo mBuffer;
	/**
	 * succeedNum counts every message 6 or 18 result, including ones past the picture quota; it is
	 * the slot index for addOnePictureInfo and is cleared only by resetData.
	 */
	public int succeedNum = 0, succeedAN = 0;// 成功采集的人脸数
	
	private final double POSVALUE_DEFAULT = 1000;
	/**
	 * Index of the next poseArray entry; after each read it equals the number of motions consumed,
	 * which getCurSide reports.
	 */
	private int poseIndex = 0;
	/**
	 * computeRandomArray fills the first total slots; onAlivePose reads them in order.
	 */
	private int[] poseArray = new int[6]; //动作顺序数组
	private double compare = POSVALUE_DEFAULT; //重置
	/**
	 * Last liveness value passed to recordFacing; 1 means frontal, and it resets to 1 in
	 * resetData.
	 */
	private int facing = 1;
	
	private int mCurPos = 0;// 记录当前点头动作
	/**
	 * Gates startOneSide so only one side capture is pending; message 18 sets it back to true.
	 */
	private boolean mSideSucc = true; // 任意角度采集是否成功
	private boolean poseChange = false; //动作切换的过渡，不显示人脸
	
	/**
	 * 采集任意角度时的消息
	 */
	public static final int MSG_CAPTURE_SIDE = 200;
	/**
	 * The decode thread is started before this object registers as the liveness listener, so its
	 * handler exists when callbacks arrive.
	 */
	public CaptureActivityHandler(RecognizeActivity activity) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		 mBuffer = new AEFaceInfo();

		AEFaceAlive.getInstance().AEYE_Alive_setAliveListenerVIS(this);

	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// No break on purpose: a side capture re-enables startOneSide, then is counted exactly
		// like a normal result in case 6.
		case 18:
			mSideSucc = true; //采集成功，可以转到下一个角度。
		case 6:
			
			state = State.SUCCESS;
			
			AEFaceInfo resultFaceInfo = (AEFaceInfo) message.obj;
			// Pictures are stored only up to the configured number, while succeedNum keeps
			// growing.
			if(succeedNum < AEFacePack.getInstance().getPictureNumber()){
				PictureManagerUtils.getPictureManager().addOnePictureInfo(resultFaceInfo, succeedNum);
			}
			succeedNum++;
			
			// In all-side mode with liveness off, the fourth side exits here without finishing the
			// activity.
			if(getCurSide() == 4 && AEFacePack.getInstance().isModelAllSide() && AEFacePack.getInstance().isAliveOff()){
				//两个现象：静默活体，捕捉四个角度，直接上传。
				break;
			}
			
			// onAlivePose marks its results not alive, so in liveness mode only onAliveFinish can
			// end capture. Example: picture number 3, two pose results, then the finish result
			// gives succeedNum 3 with isAlive true, so the activity finishes.
			if(resultFaceInfo.isAlive && succeedNum >= AEFacePack.getInstance().getPictureNumber()){
				activity.finishActivityBySuccessful(); // 完成采集
			}
			break;
		case 7:
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 0);
			
			
			break;
		case 13:
			activity.finishActivityByFail();
			break;
		// Autofocus is requested again only while in PREVIEW; DONE or SUCCESS stops the cycle.
		case 2:
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, 2);
			}
			break;
		case 16:
			// arg1 and arg2 carry the size of the bitmap the rect is measured against.
			Rect r = (Rect) message.obj;
			int bwidth = message.arg1;
			int bheight = message.arg2;
			activity.showFaceRect(r, bwidth, bheight, true);
			break;
		default:
			break;
		}
	}


	public void resetData() {


		// Queued messages on both handlers are dropped first, so stale results cannot be counted
		// against the cleared counters.
		removeCallbacksAndMessages(null);
		decodeThread.getHandler().removeCallbacksAndMessages(null);

		activity.resetData();
			
		// SUCCESS lets the next restartPreviewAndDecode call start decoding. poseIndex is not
		// cleared here; restartPreviewAndDecode resets it in liveness or all-side mode.
		state = State.SUCCESS;
		succeedNum = 0;
		mSideSucc = true;
		compare = POSVALUE_DEFAULT;
		facing = 1;
		poseChange = false;
		PictureManagerUtils.getPictureManager().resetPictureManager(); 
		
		decodeThread.getHandler().sendEmptyMessage(100);
	}
	

	public void startPreview() {
		resetData();
		
		CameraManager.get().startPreview();
	}

	public void quitSynchronously() {
		// DONE is set first so the autofocus branch stops re-requesting while the thread shuts
		// down.
		state = State.DONE;
		CameraManager.get().stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), 1);
		quit.sendToTarget();
		try {
			// Blocks until the decode thread exits after message 1; an interrupt just ends the
			// wait early.
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		removeMessages(6);
		removeMessages(7);
	}

	public void restartPreviewAndDecode() {
		// Only acts from SUCCESS, so repeated calls do not queue duplicate frame requests.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 0);
			CameraManager.get().requestAutoFocus(this, 2);
			activity.setDecodeStatus(true);
		
			
			if(!AEFacePack.getInstance().isAliveOff()){
				int totalNum = AEFacePack.getInstance().getAliveMotions();
				computeRandomArray(totalNum);
			}else if(AEFacePack.getInstance().isModelAllSide()){
				poseIndex = 0;//如果是多角度模式立即生效
			}

		}

	}
	
	
	public boolean startOneSide(){
		boolean started = false;
		if(mSideSucc){
			// The frame is requested after an 800 ms delay; the result returns as message 18.
			decodeThread.getHandler().sendEmptyMessageDelayed(17, 800); //延时采集一帧图片；
			mSideSucc = false; //开启状态
			started = true;
		}
		return started;
	}
	

	public int getCurSide(){
		return poseIndex;//poseIndex已加一，当前索引index+1.
	}
	
	public int getNextSide(){
		// Pre-increment: it returns and stores the next index.
		return ++poseIndex; //最后一次索引不对，先开始递增，再赋值。
	}
	
	public void cancelDecodeTask() {
		removeCallbacksAndMessages(null);
		// With no decode thread or handler, only this handler's queue is cleared and decode status
		// is left unchanged.
		if(decodeThread == null) return;
		
			Handler handler = decodeThread.getHandler();
			if (handler == null)
				return;

			activity.setDecodeStatus(false);
			
			
			handler.removeCallbacksAndMessages(null);

	}

	private enum State {
		PREVIEW, SUCCESS, DONE
	}
	

	@Override
	public int onAlivePose(int pose, double value, Object data) {
		
		// Reads the current motion and advances the index in one step; poseIndex then counts
		// motions started.
		int curPos = poseArray[poseIndex++];
		
		//第一次进入点头阶段，从预览转到点头，显示点头0的位置；从轮播图片转到点头，显示点头1的位置。
		mCurPos = curPos;
		// The first motion is shown at once; later ones go through the two-second transition in
		// displayPoseChange.
		if(poseIndex <= 1){
			flashDisplay(true,false);
		}else{
			displayPoseChange();
		}
		
		if(!AEFacePack.getInstance().isUseGlobalTime()){
			activity.restartTimer(AEFacePack.getInstance().getMotionTime());
		}
		
		if (data != null){
			
			// recordFacing returns the same object, so the crop and flag below act on the
			// callback's data.
			AEFaceInfo returnFaceInfo = recordFacing(curPos,(int)value,(AEFaceInfo)data);
			
			returnFaceInfo.isAlive = false;
			PictureManagerUtils.getPictureManager().addAliveImage(cutFaceImageWithAlive(returnFaceInfo));
			
			Message m = Message.obtain(activity.getHandler(),
					6, returnFaceInfo);
			m.sendToTarget();
			// Restores the comparison value after each recorded pose.
			compare = POSVALUE_DEFAULT;
		}

		Log.d("ZDX","onAlivePose POSE : " + curPos);

		return curPos;
	}

	@Override
	public void onAliveFrame(int pose, double value, Object data) {
		Log.d("ZDX", "pose : " + pose + "  value : " + value);
		
		recordFacing(pose,(int)value,(AEFaceInfo)data);
	}

	@Override
	public int onAliveFinish(int reason, Object data) {

		Log.d("ZDX", "onAliveFinish reason : " + reason);
		// Reason 1 fails the capture, reason 0 sends the final alive result, and any other reason
		// is ignored; the method returns 0 in every case.
		if (reason == 1){
			activity.finishActivityByFail();
		}
		else if (reason == 0) {
			AEFaceInfo returnFaceInfo = (AEFaceInfo)data;
			
			PictureManagerUtils.getPictureManager().addAliveImage(cutFaceImageWithAlive(returnFaceInfo));
						
			returnFaceInfo.isAlive = true;
			Message m = Message.obtain(activity.getHandler(),
					6, returnFaceInfo);
			m.sendToTarget();
		}

		return 0;
	}
	
	private void computeRandomArray(int total) {
		poseIndex = 0;
		int firstPos = AEFacePack.getInstance().getAliveFirstMotion();
		
		int valid = 0; //有效动作数
		
		/*左右随机，但不启用此功能*/
		if(firstPos == 1){
			// A first motion of 1 is treated as 2.
			firstPos = 2;
		}
		
		// firstPos is kept only within POSE_BLINK..POSE_RIGHT; otherwise every slot is generated
		// below.
		if(firstPos >=AEFaceAlive.POSE_BLINK && firstPos <=AEFaceAlive.POSE_RIGHT){
			valid = 1;
			poseArray[0] = firstPos;
		}
		
		
		
		// Fixed motions with a global timer alternate left and right. Example: total 3 with no
		// valid first motion gives LEFT, RIGHT, LEFT or RIGHT, LEFT, RIGHT.
		if(AEFacePack.getInstance().isFixMotion()&& AEFacePack.getInstance().isUseGlobalTime()){
			
			//未设置或第一个不为左右时（左右与左右区分不大，并且也不常用），采用随机左右。
			if(valid == 0 || (valid == 1 && poseArray[0] < AEFaceAlive.POSE_LEFT)){ 
				 poseArray[0] = AEFaceAlive.POSE_LEFT; 
				 if(Math.random()>0.5) 
					 poseArray[0] = AEFaceAlive.POSE_RIGHT; 
				 valid = 1; 
			}
			
			for (int i = valid; i < total; i++) {
				if(poseArray[i-1] == AEFaceAlive.POSE_LEFT){
					poseArray[i] = AEFaceAlive.POSE_RIGHT;
				}else{
					poseArray[i] = AEFaceAlive.POSE_LEFT;
				}
			}
		
			return;
		}
		
		
		
		//先随机产生后四个有效数字。
		for (int i = valid; i < total; i++) {
			
			boolean exist;
			int curPos = 0;
		
				do{
					exist = false;
					
					// Yields 2 to 6; rounding makes 2 and 6 half as likely as the middle values.
					// The do-while redraws until the value differs from every earlier slot.
					curPos = (int)Math.round(Math.random() * 4 +2);
					
					for (int j = 0; j < i; j++) {
						if(curPos == poseArray[j]){
							exist = true;
						}
					}
				
				}while(exist);
				
				poseArray[i] = curPos;
		}

	}
	
	public int getCurPos(){
		return  mCurPos;
	}
	
	public void flashDisplay(final boolean voicePlay, final boolean anim){
		// Only motion codes 1 to 6 have a movie; anything else shows nothing.
		if(mCurPos<1 ||mCurPos > 6) return;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.setMovie(mCurPos,voicePlay,anim);
			}
		} );
	}
	
	//动作转换时，使图片静止，以便于主线程绘图和播放语音完成。
	public boolean isInPoseChange(){
		return poseChange;
	}
	
	public void displayPoseChange(){
		// While true, isInPoseChange reports the transition; the delayed runnable clears it after
		// 2000 ms and shows the new motion.
		poseChange = true;
		if(activity.getHandler().getCurSide()>1){
			activity.showPoseSuccessMsg(true);
			activity.dismissHint();
		}
		
		postDelayed(new Runnable() {
			@Override
			public void run() {
				poseChange = false;
				if(activity.getHandler().getCurSide()>1)
				activity.showPoseSuccessMsg(false);
				
				flashDisplay(true,false);
			}
		},2000);
	}
	
	/**
	 * 侧面跳过人脸检测框阶段
	 */
	boolean isSideFacing(){
		return facing != 1;
	}

	
	/**
	 * 以外框中心裁剪原始图为正方形，并缩放为96x96。
	 * 
	 * @param rect 外框裁剪比例
	 * @param srcBitmap 原始图
	 */
	private Bitmap cutAliveImage(Rect rect,Bitmap srcBitmap){
		
		
		// The half side is the smallest of the rect width and height and the distances from the
		// centre to each edge, so the square stays inside the bitmap. Example: 640x480 image,
		// 200x200 rect centred at (600,240): the right edge limits it to 40, giving an 80x80
		// square at (560,200), scaled to 96x96.
		int rec_w = rect.width();
		int rec_h = rect.height();
		
		int centerX = rect.centerX();
		int centerY = rect.centerY();
		
		int src_w = srcBitmap.getWidth();
		int src_h = srcBitmap.getHeight();
		
		int cutLength = centerX > rec_w? rec_w : centerX;
		int rightLength = (src_w - centerX) > rec_w ? rec_w : (src_w - centerX);
		cutLength = cutLength > rightLength ? rightLength : cutLength;
		int topLength = centerY > rec_h ? rec_h : centerY;
		cutLength = cutLength > topLength ? topLength : cutLength;
		int bottomLength = (src_h - centerY) > rec_h ? rec_h : (src_h - centerY);
		cutLength = cutLength > bottomLength ? bottomLength : cutLength;
		
		Rect newRect = new Rect(centerX - cutLength,centerY - cutLength , centerX + cutLength, centerY + cutLength);
		Bitmap cutBitmap = Bitmap.createBitmap(srcBitmap, newRect.left,newRect.top,newRect.width(), newRect.height());

		return Bitmap.createScaledBitmap(cutBitmap, 96, 96, true);
		
		
	}

	
	/**
	 * 
	 * @param info 活体返回的AEFaceInfo数据
	 */
	private Bitmap cutFaceImageWithAlive(AEFaceInfo info){
		
		// Stores faceRect and an enlarged face crop on info itself, then returns the 96x96 alive
		// crop taken from the same converted bitmap.
		Bitmap bt = BitmapUtils.rawByteArray2RGBABitmap2(info.imgByteA, info.imgWidth, info.imgHeight, info.direction);
		
		boolean[] isScale = new boolean[1];
		
		Rect rect = ImageUtils.resize(info.imgRect, bt.getWidth(), bt.getHeight(),
				isScale);
		
		//裁剪人脸
		Bitmap cutBitmap = Bitmap.createBitmap(bt,rect.left, rect.top,rect.width(), rect.height());
		
		info.faceRect = ImageUtils.getFaceRect(info.imgRect, rect);
		   
		//结果对象中放保存一份人脸图片
		info.faceBitmap = ImageUtils.enlarge(cutBitmap);

		
		return cutAliveImage(info.imgRect, bt);
	}
	
	
	
	private AEFaceInfo recordFacing(int pos, int value, AEFaceInfo data) {

		// A value of 1 means frontal; anything else makes isSideFacing() true.
		facing = value;
		
		return data;
	}
	
	
	
	
}
