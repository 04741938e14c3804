// Stand-in for the start page's web server (people.example), which can't be had here.
// Serves the files under stubs/www by the request's path: 200 with the file, else 404.
// Run from the project's root: java stubs/Webbserver.java PORT
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class Webbserver {
	public static void main(String[] args) throws Exception {
		Path rot = Path.of("stubs", "www").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", utbyte -> {
			Path fil = rot.resolve(utbyte.getRequestURI().getPath().substring(1)).normalize();
			boolean finns = fil.startsWith(rot) && Files.isRegularFile(fil);
			byte[] svar = finns ? Files.readAllBytes(fil) : new byte[0];
			utbyte.sendResponseHeaders(finns ? 200 : 404, finns ? svar.length : -1);
			utbyte.getResponseBody().write(svar);
			utbyte.close();
		});
		server.start();
	}
}
