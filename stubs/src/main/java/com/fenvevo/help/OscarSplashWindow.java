// Stand-in for the maker's help library: a small splash window shown while the main window is built.
package com.fenvevo.help;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class OscarSplashWindow extends JWindow {
	public OscarSplashWindow() {
		JLabel label = new JLabel("Loading...");
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(20, 40, 20, 40)));
		getContentPane().add(label);
		pack();
		setLocationRelativeTo(null);
	}

	public void showSplash() {
		setVisible(true);
	}

	public void hideSplash() {
		dispose();
	}
}
