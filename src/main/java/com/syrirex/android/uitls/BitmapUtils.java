/*
 * Converts an NV21 frame to an upright ARGB Bitmap in one pass. For each output pixel, sourceIndex
 * finds the source pixel for the rotation, and that pixel's luma and shared chroma pair are turned
 * into RGB.
 */
package com.syrirex.android.uitls;

import android.graphics.Bitmap;

/**
 * 预览帧转图片
 */
public class BitmapUtils {

	/**
	 * NV21 预览帧转为旋转为正的 ARGB 图片
	 * @param direction 帧顺时针旋转多少度（0、90、180、270）后为正
	 */
	public static Bitmap rawByteArray2RGBABitmap2(byte[] data, int width, int height, int direction) {
		// 90 and 270 swap the output size, so a 640x480 frame at 90 becomes 480x640. Any value
		// other than 90, 180 or 270 is drawn unrotated.
		boolean swap = direction == 90 || direction == 270;
		int w = swap ? height : width;
		int h = swap ? width : height;
		int frameSize = width * height;
		int[] colors = new int[frameSize];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int index = sourceIndex(x, y, width, height, direction);
				int sx = index % width, sy = index / width;
				int luma = data[index] & 0xff;
				// NV21：亮度之后每 2x2 像素共用一对 V、U
				int uv = frameSize + (sy >> 1) * width + (sx & ~1);
				int v = (data[uv] & 0xff) - 128;
				int u = (data[uv + 1] & 0xff) - 128;
				int r = clamp(luma + (int) (1.402f * v));
				int g = clamp(luma - (int) (0.344f * u + 0.714f * v));
				int b = clamp(luma + (int) (1.772f * u));
				// Alpha is always 0xff, and clamp keeps each channel in 0..255 before shifting.
				colors[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 旋转为正后的 (x, y) 在 width x height 原帧中的下标
	 */
	public static int sourceIndex(int x, int y, int width, int height, int direction) {
		if (direction == 90) {
			return (height - 1 - x) * width + y;
		} else if (direction == 180) {
			return (height - 1 - y) * width + (width - 1 - x);
		} else if (direction == 270) {
			return x * width + (width - 1 - y);
		}
		return y * width + x;
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}
}
