package com.syrirex.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syrirex.config.AeyeConfig;
import com.syrirex.tools.EncodeSHA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for the social-insurance bureau's server that AeyeConfig.POS_ADDR names (the real one
 * can't be reached). Serves the form POSTs the beans send to POS_ADDR + service code on
 * 127.0.0.1 and answers JSON {resultCode, message, data} in the shape the beans' parsers read,
 * computed from the people in stubs/si-data.json (path from -Dsi.data):
 *   AE.01.01.01 login (AAC002 + AAC003 must match a person), AE.01.02.02 ifCanRecog (model status
 *   and a new batch id), AE.01.02.03 backRecog (AAC903 must be a Base64 picture and BATCHID the
 *   batch last issued to that person), SI.01.01.02 EEI, SI.03.01.02 MI, SI.01.50.02 CRI,
 *   SI.04.01.02 EII, SI.02.01.02 UI (the person's rows whose month lies in AAE030..AAE031, paged
 *   by PAGEINDEX/PAGESIZE).
 * Every request's apiSign is checked with com.syrirex.tools.EncodeSHA over the fields sent before
 * it and the key -Dsi.key (default "YOUR_API_SIGN", the key the app passes). Port: -Dsi.port
 * (default 0, a free port). Answers resultCode 0 on success, non-zero with a message otherwise.
 */
public class SiServer {

	private static String addr;
	private static HttpServer server;
	private static JSONArray people;
	private static final Map<String, String> batches = new HashMap<String, String>();
	private static long nextBatch = 1000;
	private static final int DEFAULT_PAGE_SIZE = 50;

	/** Starts the server once per JVM, points AeyeConfig.POS_ADDR at it and returns that address. */
	public static synchronized String start() {
		if (addr == null) {
			String running = System.getProperty("si.running.addr");
			if (running != null) {
				// already started by another class loader (another Robolectric sandbox) in this JVM
				addr = running;
			} else {
				try {
					String data = System.getProperty("si.data", "stubs/si-data.json");
					people = JSON.parseObject(new String(Files.readAllBytes(new File(data).toPath()),
							StandardCharsets.UTF_8)).getJSONArray("people");
					int port = Integer.parseInt(System.getProperty("si.port", "0"));
					server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
					server.createContext("/api/bags/", new HttpHandler() {
						@Override
						public void handle(HttpExchange exchange) {
							answer(exchange);
						}
					});
					server.setExecutor(Executors.newCachedThreadPool(r -> {
						Thread t = new Thread(r, "si-server");
						t.setDaemon(true);
						return t;
					}));
					server.start();
				} catch (Exception e) {
					throw new IllegalStateException("SI server stand-in could not start", e);
				}
				addr = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/bags/";
				System.setProperty("si.running.addr", addr);
			}
		}
		AeyeConfig.POS_ADDR = addr;
		return addr;
	}

	private static void answer(HttpExchange exchange) {
		JSONObject reply;
		try {
			String path = exchange.getRequestURI().getPath();
			String service = path.substring(path.lastIndexOf('/') + 1);
			List<NameValuePair> form = parseForm(readAll(exchange.getRequestBody()));
			reply = serve(service, form);
		} catch (Exception e) {
			reply = fail(99, "服务器内部错误：" + e);
		}
		try {
			byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	private static JSONObject serve(String service, List<NameValuePair> form) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		List<NameValuePair> signed = new ArrayList<NameValuePair>();
		String sign = null;
		for (NameValuePair pair : form) {
			if ("apiSign".equals(pair.getName())) {
				sign = pair.getValue();
				break;
			}
			signed.add(pair);
			p.put(pair.getName(), pair.getValue());
		}
		String key = System.getProperty("si.key", "YOUR_API_SIGN");
		if (sign == null || !sign.equals(EncodeSHA.encodeSHA(signed, key))) {
			return fail(10, "签名验证失败");
		}
		switch (service) {
		case "AE.01.01.01":
			return login(p);
		case "AE.01.02.02":
			return ifCanRecog(p);
		case "AE.01.02.03":
			return backRecog(p);
		case "SI.01.01.02":
			return query(p, "EEI", "企业职工基本养老保险缴费明细");
		case "SI.03.01.02":
			return query(p, "MI", "基本医疗保险缴费明细");
		case "SI.01.50.02":
			return query(p, "CRI", "城乡居民基本养老保险缴费明细");
		case "SI.04.01.02":
			return query(p, "EII", "工伤保险缴费明细");
		case "SI.02.01.02":
			return query(p, "UI", "失业保险缴费明细");
		default:
			return fail(404, "不支持的服务：" + service);
		}
	}

	private static JSONObject login(Map<String, String> p) {
		JSONObject person = person(p.get("AAC002"), p.get("AAC003"));
		if (person == null) {
			return fail(1, "姓名与身份证号不匹配，未查询到参保信息");
		}
		JSONObject data = new JSONObject(true);
		for (String field : new String[] { "AAC000", "AAC001", "AAC002", "AAC003", "AAC004",
				"AAC005", "AAC006", "AAC903", "AAC100" }) {
			data.put(field, person.getString(field));
		}
		JSONArray siinfo = new JSONArray();
		siinfo.add(person.getJSONArray("SIINFO").getJSONObject(0));
		data.put("SIINFO", siinfo);
		return ok("登录成功", data);
	}

	private static JSONObject ifCanRecog(Map<String, String> p) {
		JSONObject person = person(p.get("AAC002"), p.get("AAC003"));
		if (person == null) {
			return fail(1, "未查询到该参保人");
		}
		String batchId;
		synchronized (batches) {
			batchId = String.valueOf(++nextBatch);
			batches.put(person.getString("AAC002"), batchId);
		}
		JSONObject data = new JSONObject(true);
		data.put("batchId", batchId);
		data.put("modelStatus", person.getJSONArray("modelStatus"));
		return ok("查询成功", data);
	}

	private static JSONObject backRecog(Map<String, String> p) {
		JSONObject person = person(p.get("AAC002"), p.get("AAC003"));
		if (person == null) {
			return fail(1, "未查询到该参保人");
		}
		String reason = null;
		String issued;
		synchronized (batches) {
			issued = batches.get(person.getString("AAC002"));
		}
		if (!isPicture(p.get("AAC903"))) {
			reason = "认证照片无法识别，请重新认证";
		} else if (issued == null || !issued.equals(p.get("BATCHID"))) {
			reason = "认证批次无效，请重新发起认证";
		}
		JSONObject data = new JSONObject(true);
		data.put("AAE100", reason == null ? "1" : "2");
		data.put("AAE013", reason == null ? "认证通过" : reason);
		return ok("认证完成", data);
	}

	/** Rows of one insurance of the person whose month lies between AAE030 and AAE031, one page. */
	private static JSONObject query(Map<String, String> p, String insurance, String title) {
		JSONObject person = person(p.get("AAC002"), null);
		if (person == null) {
			return fail(1, "未查询到该参保人");
		}
		String from = p.get("AAE030"), to = p.get("AAE031");
		if (from == null || to == null || from.length() < 6 || to.length() < 6) {
			return fail(2, "查询期间有误");
		}
		from = from.substring(0, 6);
		to = to.substring(0, 6);
		JSONObject table = person.getJSONObject("insurance").getJSONObject(insurance);
		JSONArray columns = table.getJSONArray("columns");
		String monthField = table.getString("month");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : table.getJSONArray("rows")) {
			JSONArray values = (JSONArray) o;
			JSONObject row = new JSONObject(true);
			row.put("AAC002", person.getString("AAC002"));
			row.put("AAC003", person.getString("AAC003"));
			row.putAll(table.getJSONObject("fixed"));
			for (int i = 0; i < columns.size(); i++) {
				row.put(columns.getString(i), values.getString(i));
			}
			String month = row.getString(monthField);
			if (month.compareTo(from) >= 0 && month.compareTo(to) <= 0) {
				rows.add(row);
			}
		}
		if (rows.isEmpty()) {
			return fail(3, "查询期间内无" + title.replace("明细", "记录"));
		}
		int size = number(p.get("PAGESIZE"), DEFAULT_PAGE_SIZE);
		int index = number(p.get("PAGEINDEX"), 1);
		int pageCount = (rows.size() + size - 1) / size;
		if (index > pageCount) {
			return fail(4, "页码超出范围，共" + pageCount + "页");
		}
		JSONObject data = new JSONObject(true);
		data.put("DATASIZE", rows.size());
		data.put("PAGECOUNT", pageCount);
		data.put("PAGEINDEX", index);
		data.put("title", person.getString("AAC003") + " " + from + "-" + to + " " + title);
		data.put("DATALIST", new JSONArray(new ArrayList<Object>(
				rows.subList((index - 1) * size, Math.min(rows.size(), index * size)))));
		return ok("查询成功", data);
	}

	private static JSONObject person(String cardNo, String name) {
		for (int i = 0; i < people.size(); i++) {
			JSONObject person = people.getJSONObject(i);
			if (person.getString("AAC002").equals(cardNo)
					&& (name == null || person.getString("AAC003").equals(name))) {
				return person;
			}
		}
		return null;
	}

	/** True when the text is Base64 of a JPEG, PNG or WEBP picture. */
	private static boolean isPicture(String text) {
		if (text == null || text.isEmpty()) {
			return false;
		}
		byte[] b;
		try {
			b = Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return false;
		}
		boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
		boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
		boolean webp = b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
				&& b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
		return jpeg || png || webp;
	}

	private static int number(String text, int otherwise) {
		try {
			int n = Integer.parseInt(text);
			return n > 0 ? n : otherwise;
		} catch (Exception e) {
			return otherwise;
		}
	}

	private static JSONObject ok(String message, JSONObject data) {
		JSONObject reply = new JSONObject(true);
		reply.put("resultCode", 0);
		reply.put("message", message);
		reply.put("data", data);
		return reply;
	}

	private static JSONObject fail(int code, String message) {
		JSONObject reply = new JSONObject(true);
		reply.put("resultCode", code);
		reply.put("message", message);
		reply.put("data", new JSONObject());
		return reply;
	}

	private static List<NameValuePair> parseForm(String body) throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		for (String part : body.split("&")) {
			if (part.isEmpty()) {
				continue;
			}
			int eq = part.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
			form.add(new BasicNameValuePair(name, value));
		}
		return form;
	}

	private static String readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
