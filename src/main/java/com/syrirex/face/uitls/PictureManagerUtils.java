/*
 * Process-wide, lazily created store for one capture's results: face infos keyed by capture index
 * plus a list of bitmaps, with every access synchronized on the single instance.
 * resetPictureManager empties both before a new run, and getPictures hands back the infos as a new
 * list.
 */
package com.syrirex.face.uitls;

import android.graphics.Bitmap;

import com.syrirex.android.data.AEFaceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 保存一次采集得到的人脸图片
 */
public class PictureManagerUtils {
	private static PictureManagerUtils manager = null;
	/**
	 * A TreeMap keeps the keys sorted, so getPictures returns infos in ascending index order;
	 * storing an index a second time replaces the earlier info.
	 */
	private final Map<Integer, AEFaceInfo> pictures = new TreeMap<Integer, AEFaceInfo>();
	private final List<Bitmap> aliveImages = new ArrayList<Bitmap>();

	public static synchronized PictureManagerUtils getPictureManager() {
		if (manager == null) {
			manager = new PictureManagerUtils();
		}
		return manager;
	}

	/** 第 index 张采集结果 */
	public synchronized void addOnePictureInfo(AEFaceInfo info, int index) {
		pictures.put(index, info);
	}

	/** 活体动作帧的 96x96 人脸图 */
	public synchronized void addAliveImage(Bitmap bitmap) {
		aliveImages.add(bitmap);
	}

	public synchronized void resetPictureManager() {
		pictures.clear();
		aliveImages.clear();
	}

	/** 按序号排列的采集结果 */
	public synchronized List<AEFaceInfo> getPictures() {
		return new ArrayList<AEFaceInfo>(pictures.values());
	}
}
