// Stand-in for the app server, which can't be had here. A small HTTP server on 127.0.0.1 that the
// app reaches through the JVM's http.proxyHost and http.proxyPort, so the URLs in the code stay as
// written. It is seeded from a data file: the latest version (its date, its text, the file to
// serve, beside the data file) and the bind records by uuid; it answers from them and the request.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppServerStub {
	private static final String DOWNLOAD = "/download/";
	private final HttpServer server;
	private final File dataDir;
	private final JSONObject version;
	private final Map<String, JSONObject> records = new HashMap<String, JSONObject>();

	public AppServerStub(File dataFile) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		dataDir = dataFile.getParentFile();
		version = data.getJSONObject("version");
		JSONObject seeded = data.optJSONObject("records");
		if (seeded != null) {
			for (Iterator<String> uuids = seeded.keys(); uuids.hasNext();) {
				String uuid = uuids.next();
				records.put(uuid, seeded.getJSONObject(uuid));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("GET".equals(exchange.getRequestMethod()) && path.equals(DOWNLOAD + version.getString("file"))) {
				send(exchange, "application/vnd.android.package-archive",
						Files.readAllBytes(new File(dataDir, version.getString("file")).toPath()));
			} else if ("POST".equals(exchange.getRequestMethod())) {
				InputStream body = exchange.getRequestBody();
				JSONObject request = new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8));
				String host = exchange.getRequestHeaders().getFirst("Host");
				send(exchange, "application/json; charset=utf-8", answer(request, host).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (JSONException e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	private synchronized JSONObject answer(JSONObject request, String host) throws JSONException {
		JSONObject answer = new JSONObject().put("code", "1");
		String cmd = request.optString("cmd");
		String action = request.optString("action");
		String uuid = request.optString("uuid");
		if ("28".equals(cmd) && newer(version.getString("date"), request.optString("edTime"))) {
			answer.put("code", "0").put("mContent", version.getString("content"))
					.put("dlUrl", "http://" + host + DOWNLOAD + version.getString("file"));
		} else if ("115".equals(cmd) && "1".equals(action) && records.containsKey(uuid)) {
			answer.put("code", "0").put("body", records.get(uuid));
		} else if ("115".equals(cmd) && "3".equals(action) && records.remove(uuid) != null) {
			answer.put("code", "0");
		}
		return answer;
	}

	/** Whether date a ("2016-3-1") is after date b; a missing or unreadable b counts as oldest. */
	private static boolean newer(String a, String b) {
		String[] x = a.split("-");
		String[] y = b.split("-");
		for (int i = 0; i < x.length; i++) {
			int left = Integer.parseInt(x[i].trim());
			int right;
			try {
				right = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
			} catch (NumberFormatException e) {
				return true;
			}
			if (left != right) {
				return left > right;
			}
		}
		return false;
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
