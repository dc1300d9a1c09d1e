/*
 * One detected frame as AEYE_Alive_Detect returns it. DecodeThread later fills faceRect,
 * faceBitmap and isAlive when it crops the result.
 */
package com.syrirex.android.data;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 一帧人脸数据：原始预览帧及其中的人脸位置
 */
public class AEFaceInfo {
	/** 活体动作完成后的帧为 true */
	public boolean isAlive = false;
	/** 预览帧（NV21） */
	public byte[] imgByteA;
	public int imgWidth;
	public int imgHeight;
	/** 帧顺时针旋转多少度后为正 */
	public int direction;
	/** 人脸框，在旋转为正的图中 */
	public Rect imgRect;
	/** 人脸框，在裁剪出的人脸图中 */
	public Rect faceRect;
	/** 裁剪出的人脸图 */
	public Bitmap faceBitmap;
}
