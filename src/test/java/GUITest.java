/*
 * Drives a GUI through its own buttons and address field, reached by reflection on its private
 * fields, and checks the text area, address field and address label after each step. Each test
 * puts one GUI in the shared field, and stäng disposes it afterwards. The start-page test sends
 * HTTP through a local server posing as a proxy, so the constructor's start-page load is answered
 * locally.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Testar GUI:s jobb genom dess egna knappar, som GUI.main sätter ihop dem.
 */
public class GUITest {
	@Rule
	public TemporaryFolder mapp = new TemporaryFolder();
	private GUI gui;

	@After
	public void stäng() {
		if (gui != null) {
			gui.dispose();
		}
	}

	@Test
	public void startÖppnarStartsidan() throws Exception {
		// Port 0 lets the system pick a free port, read back for the proxy setting.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/~user/presentation.html", utbyte -> {
			// The CRLF body against the expected "Start\nsida\n" checks that the GUI rejoins lines
			// with "\n" and ends every line with one.
			byte[] sida = "Start\r\nsida".getBytes();
			utbyte.sendResponseHeaders(200, sida.length);
			utbyte.getResponseBody().write(sida);
			utbyte.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			gui = new GUI();
		} finally {
			// Cleared straight after construction because the start page loads there, so later
			// requests in other tests skip the proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
		String start = "http://people.example/~user/presentation.html";
		assertEquals("Start\nsida\n", text());
		assertEquals(start, this.<JTextField>fält("adress").getText());
		assertEquals(start, etikett());
	}

	@Test
	public void gåTillVisarFilenOchBehållerAdressenVidFel() throws Exception {
		String url = fil("rad1\r\nrad2").toURI().toString();
		gui = new GUI();
		tryck("gåTill", url);
		assertEquals("rad1\nrad2\n", text());
		assertEquals(url, etikett());
		// An empty address fails as MalformedURLException, yet the label keeps the last good URL.
		tryck("gåTill", "");
		assertTrue(text().startsWith("error MalformedURLException"));
		assertEquals(url, etikett());
		tryck("gåTill", new File(mapp.getRoot(), "saknas").toURI().toString());
		assertTrue(text().startsWith("error IOException"));
		assertEquals(url, etikett());
	}

	@Test
	public void uppdateraHämtarSenasteGodaAdressenIgen() throws Exception {
		File fil = fil("gammal");
		String url = fil.toURI().toString();
		gui = new GUI();
		tryck("gåTill", url);
		Files.writeString(fil.toPath(), "ny");
		// A failed load in between proves uppdatera reloads the label's last good address, not the
		// field text.
		tryck("gåTill", new File(mapp.getRoot(), "saknas").toURI().toString());
		tryck("uppdatera", null);
		assertEquals("ny\n", text());
		assertEquals(url, this.<JTextField>fält("adress").getText());
	}

	private File fil(String innehåll) throws Exception {
		File fil = mapp.newFile();
		Files.writeString(fil.toPath(), innehåll);
		return fil;
	}

	private void tryck(String knapp, String adress) throws Exception {
		// A null address leaves the field as it is, for buttons that ignore it.
		if (adress != null) {
			this.<JTextField>fält("adress").setText(adress);
		}
		// doClick fires the listeners before returning, so the assertions see the result.
		this.<JButton>fält(knapp).doClick();
	}

	private String text() throws Exception {
		return this.<JTextArea>fält("text").getText();
	}

	private String etikett() throws Exception {
		return this.<JLabel>fält("nuvarandeAdress").getText();
	}

	@SuppressWarnings("unchecked")
	private <T> T fält(String namn) throws Exception {
		// Renaming a GUI field breaks this lookup with NoSuchFieldException.
		Field fält = GUI.class.getDeclaredField(namn);
		fält.setAccessible(true);
		return (T) fält.get(gui);
	}
}
