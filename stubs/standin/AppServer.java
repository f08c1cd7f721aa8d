/*
 * Stand-in for the centre's app server, which can't be had here. It serves UserLogAPI over Hessian
 * (HessianSkeleton behind the JDK's HttpServer) on 127.0.0.1 at the four paths the app's URLs name,
 * and answers each JUDGEMETHOD from its own Store. The app's URLs stay as written: the JVM's proxy
 * setting (http.proxyHost/http.proxyPort, see useAsProxy) points them at this server.
 */
package standin;

import com.caucho.hessian.server.HessianSkeleton;
import com.lorvaren.xuanr_preschooledu_parent.server.UserLogAPI;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class AppServer {

	static final String[] PATHS = { "/PreSchoolEduApp_Server/appInfoSelectServer",
			"/PreSchoolEduApp_Server/appInfoUpdateServer", "/PreSchoolEduApp_Server/appDeleteUserServer",
			"/app_server/appInfoSelectServer" };

	public final Store store;
	private final HttpServer http;

	public AppServer(Store store) throws IOException {
		this.store = store;
		final HessianSkeleton skeleton = new HessianSkeleton(new AppService(store), UserLogAPI.class);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		HttpHandler hessian = new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = ex.getRequestBody()) {
					skeleton.invoke(in, body);
				} catch (Exception e) {
					throw new IOException(e);
				}
				ex.getResponseHeaders().set("Content-Type", "x-application/hessian");
				send(ex, 200, body.toByteArray());
			}
		};
		for (String path : PATHS) {
			http.createContext(path, hessian);
		}
		// pictures and voice clips the store keeps are served back under Store.FILES
		http.createContext(Store.FILES, new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] data = AppServer.this.store.file(ex.getRequestURI().getPath().substring(Store.FILES.length()));
				send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data);
			}
		});
	}

	static void send(HttpExchange ex, int status, byte[] data) throws IOException {
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}

	/** Starts a server on a free loopback port with the store seeded from seed.json. */
	public static AppServer start() throws IOException {
		AppServer server = new AppServer(Store.seeded());
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Points the JVM's plain-HTTP proxy at this server, so the app's URLs reach it. */
	public AppServer useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		http.stop(0);
	}
}
