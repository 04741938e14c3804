import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
* Texthanterare för en web-browser.
* Ett objekt av denna klass hämtar textfiler 
* från internet med HTTP-protokollet.
*
*/
class Browser {
	
	/**
	 * Den nuvarande Url:en.
	 */
	private String aktuell = "http://people.example/~user/presentation.html";

/**
* Konstruktorn i Browser-klassen.
*/
	protected Browser() {
		visaFil(aktuell);
	}

/**
* Returnerar den nuvarande Url till webbsidan.
*/
	protected String getAktuellAdress() {
		return aktuell;
	}

/**
* Hämtar en ny Url-fil och lägger den i String-objektet innehåll.
* @param adress Url:en som använder som sökväg.
* @return Innehållet.
*/
	protected String gåTill(String adress) {
		return visaFil(adress);
	}

/**
* Uppdaterar filvisningen.
* (Hämtar filen anropar metoden visaFil)
* <p>
* @return Innehållet.
*/
	protected String uppdatera() {
		return visaFil(aktuell);
	}

/**
* Denna metod utför hämtningen av filen.
* Adressen sparas som aktuell bara om hämtningen lyckas.
*/
	private String visaFil(String adress) {
		try { 
			StringBuffer buffer = new StringBuffer();
			URL url = new URL(adress);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				String rad;
				// readLine drops line endings, so each line gets "\n"; "a\r\nb" becomes "a\nb\n".
				while ((rad = reader.readLine()) != null) { 
					buffer.append(rad + "\n");
				}
			}
			// Reached only after the whole file is read, so a failed fetch keeps the last good
			// address for uppdatera.
			this.aktuell = adress;	
			return buffer.toString();
		}
		catch (MalformedURLException e) {
			// Error texts begin with "error"; GUI checks that prefix.
			return "error MalformedURLException: Kontrollera att du skrivit adressen korrekt.";
		}
		catch (IOException e) { 
			return "error IOException: Fel i hämtning av fil."; 
		} 
	}
}
