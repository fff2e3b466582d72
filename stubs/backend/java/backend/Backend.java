package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server, which can't be had. It answers the app's form posts on a loopback
 * address (backend.ip, 127.0.0.1 by default), port 80 and (with the certificate the build makes)
 * 443, for every host name the app names: a hosts file maps them there. Its state lives in memory,
 * seeded from the files in data/ beside it; every answer is computed from that state and the
 * request. A request it can't serve gets a resultcode other than "000" and a readable resultmsg.
 */
public class Backend {

	/**
	 * Answers one path: a Map (sent as JSON) or a String (sent as an HTML page). Paths under
	 * /images/ are the placeholder pictures in images/ beside data/.
	 */
	public interface Endpoint {
		Object answer(Map<String, String> params);
	}

	/** Thrown by an endpoint to refuse a request with a code and a message. */
	public static class Refusal extends RuntimeException {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static Backend running;

	public final State state;
	/** Requests being answered, and when the last answer went out (nanoTime): tests wait for quiet. */
	public final AtomicInteger busy = new AtomicInteger();
	public volatile long lastAnswer;
	private final Map<String, Endpoint> routes = new HashMap<>();
	private final ObjectMapper json = new ObjectMapper();

	Backend(State state) {
		this.state = state;
		Accounts.register(this);
		Money.register(this);
		Invest.register(this);
		Shop.register(this);
	}

	/** Starts the replacement once per JVM and returns it. */
	public static synchronized Backend start() throws Exception {
		if (running == null) {
			Backend backend = new Backend(State.load());
			InetAddress local = InetAddress.getByName(System.getProperty("backend.ip", "127.0.0.1"));
			HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			for (HttpServer server : new HttpServer[] { http, https }) {
				server.createContext("/", exchange -> {
					backend.busy.incrementAndGet();
					try {
						backend.serve(exchange);
					} finally {
						backend.lastAnswer = System.nanoTime();
						backend.busy.decrementAndGet();
					}
				});
				server.start();
			}
			running = backend;
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend: listening on " + System.getProperty("backend.ip", "127.0.0.1") + ", ports 80 and 443");
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("backend.password").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("backend.keystore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	void route(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	public static Refusal refuse(String code, String message) {
		return new Refusal(code, message);
	}

	/** A "000" answer with the given fields after resultcode and resultmsg. */
	public static Map<String, Object> ok(String message, Object... fields) {
		return answer("000", message, fields);
	}

	/** A plain HTML page with the title as its heading. */
	public static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1>" + body + "</body></html>";
	}

	private static Map<String, Object> answer(String code, String message, Object... fields) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("resultcode", code);
		answer.put("resultmsg", message);
		for (int i = 0; i < fields.length; i += 2) {
			answer.put((String) fields[i], fields[i + 1]);
		}
		return answer;
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		Object answer;
		String path = exchange.getRequestURI().getPath();
		Endpoint endpoint = routes.get(path);
		File image = new File(System.getProperty("backend.data", "stubs/backend/data"), "../images/" + path.substring(path.lastIndexOf('/') + 1));
		try {
			if (path.startsWith("/images/") && image.isFile()) {
				answer = Files.readAllBytes(image.toPath());
			} else if (endpoint == null) {
				status = 404;
				answer = answer("404", "没有这个接口：" + exchange.getRequestURI().getPath());
			} else {
				Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
				params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				synchronized (state) {
					answer = endpoint.answer(params);
				}
			}
		} catch (Refusal refusal) {
			answer = answer(refusal.code, refusal.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			answer = answer("500", "服务器错误");
		}
		byte[] body;
		if (answer instanceof byte[]) {
			body = (byte[]) answer;
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			boolean page = answer instanceof String;
			body = (page ? (String) answer : json.writeValueAsString(answer)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=UTF-8");
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> params = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return params;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
