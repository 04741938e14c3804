/*
 * Wraps a Browser in a Swing window. The field initializers run in order, so the Browser exists
 * before the address field, text area and label read from it. The Browser's constructor fetches
 * the start page, and the text area then fetches it again through uppdatera. Both buttons go
 * through actionPerformed.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GUI extends JFrame implements ActionListener {
	private Browser browser = new Browser();
	private JButton uppdatera = new JButton("Uppdatera");
	private JButton gåTill = new JButton("Gå till");
	private JTextField adress = new JTextField(browser.getAktuellAdress(), 45);
	private JPanel knapparOchFält = new JPanel();
	private JTextArea text = new JTextArea(browser.uppdatera(), 40, 60);
	private JScrollPane scroll = new JScrollPane(text);
	private JPanel panel = new JPanel(new BorderLayout());
	private JLabel nuvarandeAdress = new JLabel(browser.getAktuellAdress());
	
	public GUI() {
		super("Exempels Textbrowser - version 1.0");
		knapparOchFält.add(gåTill);
		knapparOchFält.add(uppdatera);
		knapparOchFält.add(adress);
		panel.add(knapparOchFält, BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
		panel.add(nuvarandeAdress, BorderLayout.SOUTH);
		add(panel);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
		pack();
		gåTill.addActionListener(this);
		uppdatera.addActionListener(this);		
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == gåTill) {
			// A failed fetch leaves the Browser's address unchanged, so the field keeps the typed
			// text.
			text.setText(browser.gåTill(adress.getText()));
		}
		if (event.getSource() == uppdatera) {
			text.setText(browser.uppdatera());
			// Replaces any unsubmitted edits in the field with the Browser's current address.
			adress.setText(browser.getAktuellAdress());
		}
		// Errors are detected only by the "error" prefix, so a page whose text begins with "error"
		// also leaves the label unchanged.
		if (!text.getText().startsWith("error")) {
			nuvarandeAdress.setText(browser.getAktuellAdress());
		}
	}

	public static void main(String[] args) {
		new GUI();
	}

}
