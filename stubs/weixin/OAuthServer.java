// Small working replacement for WeChat's OAuth web API (which can't be had here): an HTTP server on loopback
// for one app. Start: java -cp target/classes weixin.OAuthServer PORT APPID SECRET. An auth code, as the WeChat
// stand-in gives it, is "APPID:USER" in URL-safe Base64.
package weixin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuthServer {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
	}

	public static HttpServer start(int port, String appId, String secret) throws IOException {
		Map<String, String[]> tokens = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/sns/oauth2/access_token", exchange -> {
			Map<String, String> query = query(exchange);
			String user = decode(query.get("code"));
			if (!appId.equals(query.get("appid")) || !secret.equals(query.get("secret")) || user == null
					|| !user.startsWith(appId + ":")) {
				answer(exchange, "{\"errcode\":40029,\"errmsg\":\"invalid appid, secret or code\"}");
				return;
			}
			String token = UUID.randomUUID().toString();
			String openid = UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString();
			tokens.put(token, new String[] {openid, user.substring(appId.length() + 1)});
			answer(exchange, "{\"access_token\":\"" + token + "\",\"expires_in\":7200,\"openid\":\"" + openid + "\"}");
		});
		server.createContext("/sns/userinfo", exchange -> {
			Map<String, String> query = query(exchange);
			String[] user = tokens.get(String.valueOf(query.get("access_token")));
			if (user == null || !user[0].equals(query.get("openid")))
				answer(exchange, "{\"errcode\":40014,\"errmsg\":\"invalid access_token\"}");
			else
				answer(exchange, "{\"openid\":\"" + user[0] + "\",\"nickname\":" + quote(user[1])
						+ ",\"headimgurl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/head/" + user[0] + "\"}");
		});
		server.start();
		return server;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static String decode(String code) {
		try {
			return new String(Base64.getUrlDecoder().decode(code), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
