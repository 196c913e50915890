/*
 * Stand-in for the app's server (http://appserver.example/MobiSoft/), which can't be had here.
 * A JDK HttpServer on a free local port serves the records of stubs/data.json and the pictures
 * of stubs/upload/. The app reaches it through the JVM's http.proxyHost/http.proxyPort, so no URL
 * in the app changes. The tests and the Launch run start it.
 */
package tsou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

	private static final Path DIR = Paths.get("stubs");

	/** Each record has a "kind" (Channel, Adv, News, Group, ..., Weather, User) and its fields. */
	public final List<JsonObject> records = new ArrayList<JsonObject>();
	private final HttpServer server;

	/** Starts the server and points the JVM's HTTP proxy at it. */
	public static AppServer start() throws IOException {
		AppServer stub = new AppServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		return stub;
	}

	private AppServer() throws IOException {
		try (Reader reader = Files.newBufferedReader(DIR.resolve("data.json"), StandardCharsets.UTF_8)) {
			for (JsonElement record : JsonParser.parseReader(reader).getAsJsonArray()) {
				records.add(record.getAsJsonObject());
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/MobiSoft/", exchange -> {
			try {
				handle(exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/MobiSoft/".length());
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String kind = path.contains("_") ? path.substring(0, path.lastIndexOf('_')) : "";
		if (path.startsWith("upload/")) {
			try {
				send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path)));
			} catch (NoSuchFileException e) {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		} else if (path.equals("User_Login")) {
			JsonObject user = find("User", "name", query.get("name"));
			boolean ok = user != null && text(user, "pwd").equals(query.get("pwd"));
			sendText(exchange, "text/plain", ok ? text(user, "id") : "");
		} else if (path.equals("User_Register")) {
			String name = query.getOrDefault("name", "");
			String pwd = query.getOrDefault("pwd", "");
			if (name.isEmpty() || pwd.isEmpty() || find("User", "name", name) != null) {
				sendText(exchange, "text/plain", "");
				return;
			}
			JsonObject user = new JsonObject();
			user.addProperty("kind", "User");
			user.addProperty("id", String.valueOf(1000 + records.size()));
			user.addProperty("name", name);
			user.addProperty("pwd", pwd);
			user.addProperty("logo", "user.png");
			records.add(user);
			sendText(exchange, "text/plain", text(user, "id"));
		} else if (path.equals("User_Logo")) {
			JsonObject user = find("User", "id", query.get("id"));
			byte[] picture = user == null ? new byte[0] : Files.readAllBytes(DIR.resolve("upload").resolve(text(user, "logo")));
			sendText(exchange, "text/plain", Base64.getEncoder().encodeToString(picture));
		} else if (path.equals("Weather")) {
			for (JsonObject record : records) {
				if (text(record, "kind").equals("Weather")
						&& text(record.getAsJsonObject("city"), "city").equals(query.get("city"))) {
					sendText(exchange, "application/json", record.toString());
					return;
				}
			}
			send(exchange, 404, "text/plain", new byte[0]);
		} else if (path.endsWith("_List")) {
			JsonArray list = new JsonArray();
			int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : Integer.MAX_VALUE;
			for (JsonObject record : records) {
				if (list.size() < size && text(record, "kind").equals(kind)
						&& text(record, "chid").equals(query.get("id"))) {
					list.add(record);
				}
			}
			sendText(exchange, "application/json", list.toString());
		} else if (path.endsWith("_Page")) {
			JsonObject record = find(kind, "id", query.get("id"));
			if (record == null) {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			String logo = text(record, "logo");
			sendText(exchange, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + text(record, "title")
					+ "</title></head><body><h1>" + text(record, "title") + "</h1>"
					+ (logo.isEmpty() ? "" : "<img src=\"" + logo + "\">")
					+ "<p>" + text(record, "content") + "</p></body></html>");
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private JsonObject find(String kind, String field, String value) {
		for (JsonObject record : records) {
			if (text(record, "kind").equals(kind) && text(record, field).equals(value)) {
				return record;
			}
		}
		return null;
	}

	private static String text(JsonObject record, String field) {
		return record.has(field) ? record.get(field).getAsString() : "";
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void sendText(HttpExchange exchange, String type, String body) throws IOException {
		send(exchange, 200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
