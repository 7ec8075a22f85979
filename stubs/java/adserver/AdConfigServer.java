// Stand-in for the ad-config server that AdsManager.init asks, on 127.0.0.1 at the port its
// starter gives (0 for a free one). GET /API/AdInit_v1.aspx answers the config file <pkg>.json of
// its folder, with "{server}" replaced by this server's own address (404 when the folder has none
// for that package); any other path answers the folder's file of that name with its content type.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AdConfigServer {
	public static final String CONFIG_PATH = "/API/AdInit_v1.aspx";

	private AdConfigServer() {
	}

	/** Starts serving the folder; stop it with stop(0). */
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				serve(folder, exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.equals(CONFIG_PATH) ? queryParameter(exchange.getRequestURI().getRawQuery(), "pkg") + ".json" : path.substring(1);
		File file = new File(folder, name);
		if (name.isEmpty() || name.contains("/") || name.contains("\\") || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		if (path.equals(CONFIG_PATH)) {
			String self = "http://" + exchange.getRequestHeaders().getFirst("Host");
			body = new String(body, StandardCharsets.UTF_8).replace("{server}", self).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType(name));
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String queryParameter(String query, String key) {
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
					return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	private static String contentType(String name) {
		if (name.endsWith(".json")) {
			return "application/json";
		} else if (name.endsWith(".png")) {
			return "image/png";
		} else if (name.endsWith(".apk")) {
			return "application/vnd.android.package-archive";
		}
		return "application/octet-stream";
	}
}
