/*
 * Derives the crop around a detected face. resize grows and clamps the box, getFaceRect moves the
 * face box into the crop's coordinates, and enlarge upscales small crops; DecodeThread calls them
 * in that order.
 */
package com.syrirex.android.uitls;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * 人脸框与人脸图处理
 */
public class ImageUtils {
	/** 人脸图较短边小于此值时放大到此值 */
	private static final int MIN_FACE_SIZE = 240;

	/**
	 * 人脸框向四周各扩大宽、高的 1/4，并限制在图片内。
	 * @param scaled scaled[0] 为 true 表示扩大后的框超出图片、已被裁到图片内
	 */
	public static Rect resize(Rect face, int width, int height, boolean[] scaled) {
		int dx = face.width() / 4;
		int dy = face.height() / 4;
		// Example: face (100,100,200,180) gives dx 25 and dy 20, so the grown box is
		// (75,80,225,200).
		Rect grown = new Rect(face.left - dx, face.top - dy, face.right + dx, face.bottom + dy);
		Rect kept = new Rect(Math.max(grown.left, 0), Math.max(grown.top, 0),
				Math.min(grown.right, width), Math.min(grown.bottom, height));
		if (scaled != null && scaled.length > 0) {
			scaled[0] = !kept.equals(grown);
		}
		return kept;
	}

	/**
	 * 人脸框在裁剪图 cut 中的位置
	 */
	public static Rect getFaceRect(Rect img, Rect cut) {
		Rect face = new Rect(img);
		face.offset(-cut.left, -cut.top);
		return face;
	}

	/**
	 * 较短边小于 240 的人脸图等比放大到 240，否则原样返回
	 */
	public static Bitmap enlarge(Bitmap src) {
		int shortSide = Math.min(src.getWidth(), src.getHeight());
		// A zero side returns src unchanged, which avoids dividing by zero below.
		if (shortSide >= MIN_FACE_SIZE || shortSide <= 0) {
			return src;
		}
		// A 120x160 crop gives scale 2, so the result is 240x320.
		float scale = (float) MIN_FACE_SIZE / shortSide;
		return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale),
				Math.round(src.getHeight() * scale), true);
	}
}
