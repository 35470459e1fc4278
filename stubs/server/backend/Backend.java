/*
 * Stand-in for the watch platform's backend (/yunTP/api/..., /shop/api/children/bind/getlist.do),
 * which commands the watches and can't be had here, and for the weather service
 * (/telematics/v3/weather, from the seed's per-city table). A plain HTTP server on 127.0.0.1:
 * its state lives in memory, seeded from a JSON file given at start; the app reaches it through
 * the HTTP proxy setting (http.proxyHost/http.proxyPort), so each request is answered by its
 * path. Form fields in, JSON out with ret_code/ret_msg.
 *
 * Run (seed file and port are optional):
 *   mvn -q test-compile exec:java -Dexec.mainClass=backend.Backend -Dexec.classpathScope=test \
 *       -Dexec.arguments=stubs/server/seed.json,8089
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Backend {
	/** The state: users, devices (with their fences, location and model), binders, weather. */
	public final JsonObject state;
	/** The last SMS code given to each phone. */
	public final Map<String, String> codes = new HashMap<String, String>();
	private final HttpServer server;

	public Backend(String seedFile, int port) throws IOException {
		state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)),
				StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange);
			} catch (RuntimeException e) {
				e.printStackTrace();
				send(exchange, 500, "{}");
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points this JVM's HTTP proxy setting at the stand-in. */
	public Backend useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		Backend backend = new Backend(args.length > 0 ? args[0] : "stubs/server/seed.json",
				args.length > 1 ? Integer.parseInt(args[1]) : 8089);
		System.out.println("backend stand-in on 127.0.0.1:" + backend.port());
	}

	private synchronized void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceFirst("\\.do$", "");
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8));
		form.putAll(parse(exchange.getRequestURI().getRawQuery()));
		JsonObject out = ret(0, "success");
		JsonObject user = find("users", "user_id", form.get("user_id"));
		JsonObject device = find("devices", "device_id", form.get("device_id"));
		switch (path) {
		case "/yunTP/api/smsCode/getCode":
			// Unlike the real service, which texts the code to the phone, this stub sends no SMS:
			// it prints the six-digit code to standard output and keeps it in codes, where
			// bind_phone later checks it.
			String code = String.format("%06d", new Random().nextInt(1000000));
			codes.put(form.get("phone"), code);
			System.out.println("[backend] SMS code for " + form.get("phone") + ": " + code);
			break;
		case "/yunTP/api/member/bind_phone":
			out = bindPhone(user, form.get("phone"), form.get("code"));
			break;
		case "/yunTP/api/member/change_bind_phone":
			if (user != null && !has(user, "phone")) {
				out = ret(1, "UN_BIND_PHONE");
			} else if (user != null && !user.get("phone").getAsString().equals(form.get("old_phone"))) {
				out = ret(1, "BIND_PHONE_ERROR");
			} else {
				out = bindPhone(user, form.get("phone"), form.get("code"));
			}
			break;
		case "/yunTP/api/common/location/getLocalModel":
			if (device == null) {
				out = ret(1, "设备不存在");
			} else {
				out.add("model", device.get("model"));
				out.add("rate", device.get("rate"));
			}
			break;
		case "/yunTP/api/common/location/setLocalModel":
			if (device == null) {
				out = ret(1, "设备不存在");
			} else {
				device.addProperty("model", form.get("model"));
				device.addProperty("rate", form.get("rate"));
			}
			break;
		case "/yunTP/api/common/location/electronicFenceList":
			if (device == null) {
				out = ret(1, "设备不存在");
			} else {
				out.add("elelist", fences(device));
			}
			break;
		case "/yunTP/api/common/location/del_ectronicFence":
		case "/yunTP/api/common/location/edit_electronicFence":
			out = ret(1, "电子围栏不存在");
			for (JsonElement each : state.getAsJsonArray("devices")) {
				JsonArray fences = fences(each.getAsJsonObject());
				for (JsonElement fence : fences) {
					if (fence.getAsJsonObject().get("electronicId").getAsString()
							.equals(form.get("electronicFence_id"))) {
						if (path.endsWith("del_ectronicFence")) {
							fences.remove(fence);
						} else {
							for (String field : new String[] { "electronicFenceName", "warning", "enable" }) {
								fence.getAsJsonObject().addProperty(field, form.get(field));
							}
						}
						out = ret(0, "success");
						break;
					}
				}
			}
			break;
		case "/yunTP/api/common/location/get":
			if (device == null || !device.has("location")) {
				out = ret(1, "无位置信息");
			} else {
				JsonArray locations = new JsonArray();
				locations.add(device.get("location"));
				out.add("locationList", locations);
			}
			break;
		case "/yunTP/api/common/location/timely":
			// the request goes to the watch, which reports its location later
			out = device == null ? ret(2, "设备不存在") : ret(1, "sent");
			break;
		case "/telematics/v3/weather":
			out = weather(form.get("location"));
			break;
		case "/shop/api/children/bind/getlist":
			out.add("binduser_json", state.get("binders"));
			break;
		default:
			send(exchange, 404, ret(1, "no such path").toString());
			return;
		}
		send(exchange, 200, out.toString());
	}

	private JsonObject bindPhone(JsonObject user, String phone, String code) {
		if (user == null) {
			return ret(1, "USER_NOT_EXIST");
		}
		if (code == null || code.isEmpty()) {
			return ret(1, "验证码不能为空！");
		}
		JsonObject owner = find("users", "phone", phone);
		if (owner != null && owner != user) {
			return ret(1, "PHONE_USED_BY_OTHER_USER");
		}
		if (!code.equals(codes.get(phone))) {
			return ret(1, "CODE_ERROR");
		}
		user.addProperty("phone", phone);
		codes.remove(phone);
		return ret(0, "success");
	}

	/** The weather service's answer for a city of the seed's weather table. */
	private JsonObject weather(String city) {
		JsonObject out = new JsonObject();
		JsonObject table = state.getAsJsonObject("weather");
		if (city == null || table == null || !table.has(city)) {
			out.addProperty("status", "No result available");
			return out;
		}
		JsonObject today = new JsonObject();
		today.add("weather", table.get(city));
		JsonArray days = new JsonArray();
		days.add(today);
		JsonObject result = new JsonObject();
		result.addProperty("currentCity", city);
		result.add("weather_data", days);
		JsonArray results = new JsonArray();
		results.add(result);
		out.addProperty("status", "success");
		out.add("results", results);
		return out;
	}

	/** The device's fences. */
	public static JsonArray fences(JsonObject device) {
		if (!device.has("fences")) {
			device.add("fences", new JsonArray());
		}
		return device.getAsJsonArray("fences");
	}

	/** The element of the state's array whose field has the value, or null. */
	public JsonObject find(String array, String field, String value) {
		if (value == null || !state.has(array)) {
			return null;
		}
		for (JsonElement element : state.getAsJsonArray(array)) {
			JsonObject object = element.getAsJsonObject();
			if (has(object, field) && object.get(field).getAsString().equals(value)) {
				return object;
			}
		}
		return null;
	}

	private static boolean has(JsonObject object, String field) {
		return object.has(field) && !object.get(field).isJsonNull();
	}

	private static JsonObject ret(int code, String msg) {
		JsonObject out = new JsonObject();
		out.addProperty("ret_code", code);
		out.addProperty("ret_msg", msg);
		return out;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		if (form == null) {
			return fields;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}
}
