/*
 * Static helpers that share no state: an MD5 hex digest, the current time in three patterns
 * (device clock, default time zone), Base64 text decoded to a Bitmap, and face SDK error codes
 * turned into localized strings. Failures in md5 and convertStringToIcon are caught and become ""
 * or null rather than exceptions.
 */
package com.syrirex.aeyeutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.syrirex.face.AEFacePack;
import com.syrirex.mobilepublicservice.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers: MD5, dates, Base64 picture and the face SDK's error texts.
 */
public class CommUtils {

	// 32位小写十六进制 MD5
	public static String md5(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops sign extension, so byte -1 prints as "ff". The 16 digest
				// bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// This also catches a null value, because getBytes on null throws inside the try.
			return "";
		}
	}

	// 流水号的日期前缀 yyyyMMdd
	public static String getSimpleDate() {
		// A new formatter on each call means no formatter instance is shared between threads.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String getCurrentYear() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	// Base64 文本转图片，无法解码时返回 null
	public static Bitmap convertStringToIcon(String str) {
		try {
			byte[] bytes = Base64.decode(str, Base64.DEFAULT);
			// Bad Base64 throws and is caught. Bytes that decode but are not an image make
			// decodeByteArray return null.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	// 人脸SDK错误码转提示文字
	public static String decodeError(Context context, int code) {
		int id;
		// Only codes 3, 4, 11, 12, 13 and the two AEFacePack constants (9 and 10) have their own
		// text. For example, decodeError(ctx, 10) gives sdk_code10, and any other code gives
		// sdk_Error.
		switch (code) {
		case 11:
			id = R.string.sdk_code1_1;
			break;
		case 12:
			id = R.string.sdk_code1_2;
			break;
		case 13:
			id = R.string.sdk_code1_3;
			break;
		case 3:
			id = R.string.sdk_code3;
			break;
		case 4:
			id = R.string.sdk_code4;
			break;
		case AEFacePack.ERROR_NOT_INIT:
			id = R.string.sdk_code9;
			break;
		case AEFacePack.ERROR_PARAMETER:
			id = R.string.sdk_code10;
			break;
		default:
			id = R.string.sdk_Error;
			break;
		}
		return context.getString(id);
	}
}
