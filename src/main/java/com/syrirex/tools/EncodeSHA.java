package com.syrirex.tools;

import java.security.MessageDigest;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Request signature (apiSign). The sign is the SHA-1 hex (lower case) of the pairs already in the
 * list, in list order, each written as name=value& (a null value as empty), followed by the key:
 * sha1("AAC002=...&AAC003=...&...&outFlowseq=...&" + key). The server computes the same over the
 * fields it receives before apiSign and compares.
 */
public class EncodeSHA {

	public static String encodeSHA(List<NameValuePair> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			sb.append(pair.getName()).append('=')
					.append(pair.getValue() == null ? "" : pair.getValue()).append('&');
		}
		sb.append(key == null ? "" : key);
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(
					sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
