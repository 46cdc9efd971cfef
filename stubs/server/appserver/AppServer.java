/*
 * Stand-in for the app's server (which can't be had): a small HTTP server on loopback for what
 * MainApplication posts and opens. Requests carry one form field "s" holding the fields joined
 * with "@,#"; replies to the app are GBK. It keeps the feedback and crash reports it receives in
 * feedback.txt and reports.txt of its folder, counts ad requests and clicks per ad in ads.txt,
 * answers update checks by comparing the app's version with the latest version it is given,
 * hands out the messages and the ad config per key it is given, and serves an app list page and
 * an app detail page.
 *
 * Start: java stubs/server/appserver/AppServer.java [port] [folder] [name=value ...]
 * with names version (the app's version), latest, notice, message.<id> (title|text|url),
 * ads.<key> (the config JSON) and app.<id> (the app's name).
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.TreeMap;

public final class AppServer {

	static final Charset GBK = Charset.forName("GBK");

	private final HttpServer server;
	private final File folder;
	/** The settings it is given: version, latest, notice, message.<id>, ads.<key>, app.<id>. */
	private final Map<String, String> settings = new TreeMap<>();
	/** Ad requests and clicks, by "request <ad>" and "click <ad>". */
	private final Map<String, Integer> adCounts = new TreeMap<>();

	public AppServer(int port, File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public AppServer set(String name, String value) {
		synchronized (settings) {
			settings.put(name, value);
		}
		return this;
	}

	private String setting(String name) {
		synchronized (settings) {
			return settings.get(name);
		}
	}

	public AppServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public File file(String name) {
		return new File(folder, name);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String[] fields = fields(exchange);
		byte[] reply;
		String type = "text/plain; charset=GBK";
		switch (path) {
		case "/app!checkUpdate.action":
			reply = newer(setting("latest"), setting("version"))
					? ("y" + nonNull(setting("notice"))).getBytes(GBK) : "n".getBytes(GBK);
			break;
		case "/app!msg.action":
			reply = latestMessage().getBytes(GBK);
			break;
		case "/app!feedback.action":
			append("feedback.txt", String.join("\n", fields));
			reply = "y".getBytes(GBK);
			break;
		case "/app!report.action":
			append("reports.txt", String.join("\n", fields));
			reply = "y".getBytes(GBK);
			break;
		case "/ads!config.action":
			reply = nonNull(setting("ads." + fields[0])).getBytes(GBK);
			break;
		case "/ads!requestAd.action":
			reply = count("request " + fields[0]).getBytes(GBK);
			break;
		case "/ads!clickAd.action":
			reply = count("click " + fields[0]).getBytes(GBK);
			break;
		case "/applist.html":
			reply = appList().getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
			break;
		case "/app!app.action":
			reply = appDetail(query(exchange, "app"), query(exchange, "ver")).getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
			break;
		default:
			reply = "not found".getBytes(GBK);
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(404, reply.length);
			write(exchange, reply);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, reply.length);
		write(exchange, reply);
	}

	private static void write(HttpExchange exchange, byte[] reply) throws IOException {
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** The request's field "s", split at "@,#". */
	private static String[] fields(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(body);
		}
		for (String pair : body.toString("UTF-8").split("&")) {
			if (pair.startsWith("s=")) {
				return URLDecoder.decode(pair.substring(2), "UTF-8").split("@,#", -1);
			}
		}
		return new String[] { "" };
	}

	private static String query(HttpExchange exchange, String name) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
				}
			}
		}
		return "";
	}

	/** True when version a is newer than version b, comparing their dotted numbers in turn. */
	static boolean newer(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}

	/** The message with the highest id, as JSON {title, id, message, url}; "" when there is none. */
	private String latestMessage() {
		int best = -1;
		String value = null;
		synchronized (settings) {
			for (Map.Entry<String, String> e : settings.entrySet()) {
				if (e.getKey().startsWith("message.")) {
					int id = Integer.parseInt(e.getKey().substring(8));
					if (id > best) {
						best = id;
						value = e.getValue();
					}
				}
			}
		}
		if (value == null) {
			return "";
		}
		String[] parts = value.split("\\|", -1);
		return "{\"title\":" + quote(parts[0]) + ",\"id\":" + best + ",\"message\":" + quote(parts[1])
				+ ",\"url\":" + quote(parts[2]) + "}";
	}

	private String count(String key) throws IOException {
		StringBuilder text = new StringBuilder();
		synchronized (adCounts) {
			adCounts.merge(key, 1, Integer::sum);
			adCounts.forEach((k, v) -> text.append(k).append(' ').append(v).append('\n'));
			Files.write(file("ads.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
			return String.valueOf(adCounts.get(key));
		}
	}

	private synchronized void append(String name, String text) throws IOException {
		Files.write(file(name).toPath(), (text + "\n----\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	private String appList() {
		StringBuilder html = new StringBuilder("<html><head><title>应用推荐</title></head><body><ul>");
		synchronized (settings) {
			for (Map.Entry<String, String> e : settings.entrySet()) {
				if (e.getKey().startsWith("app.")) {
					html.append("<li><a href=\"app:").append(e.getKey().substring(4)).append("\">")
							.append(e.getValue()).append("</a></li>");
				}
			}
		}
		return html.append("</ul></body></html>").toString();
	}

	private String appDetail(String id, String version) {
		String name = setting("app." + id);
		return "<html><body><h1>" + (name == null ? id : name) + "</h1><p>" + id + " " + version
				+ (newer(setting("latest"), version) ? " → " + setting("latest") : "") + "</p></body></html>";
	}

	private static String nonNull(String text) {
		return text == null ? "" : text;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
		AppServer server = new AppServer(port, new File(args.length > 1 ? args[1] : "appserver-data"));
		for (int i = 2; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			server.set(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		server.start();
		System.out.println("app server on http://localhost:" + port + ", files in " + server.folder);
	}
}
