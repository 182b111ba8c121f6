// Stand-in for the maker's help library: the shared help broker, the look and feel and the About box.
package com.fenvevo.help;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class OscarContextSetting {
	private static final ContextHelp HELP = new ContextHelp();

	public static ContextHelp getOscarContextHelp() {
		return HELP;
	}

	public static void useOscarLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A modal About box with icon, title, version and year; the caller shows it. */
	public static JDialog getAboutDialog(Frame owner, Icon icon, String title, String version, String year) {
		final JDialog d = new JDialog(owner, title, true);
		JPanel text = new JPanel(new GridLayout(0, 1, 4, 4));
		text.add(new JLabel(title));
		text.add(new JLabel("Version " + version));
		text.add(new JLabel("\u00a9 " + year));
		JPanel body = new JPanel(new BorderLayout(12, 0));
		body.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		body.add(new JLabel(icon), BorderLayout.WEST);
		body.add(text, BorderLayout.CENTER);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> d.dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		d.getContentPane().add(body, BorderLayout.CENTER);
		d.getContentPane().add(buttons, BorderLayout.SOUTH);
		d.pack();
		d.setLocationRelativeTo(owner);
		return d;
	}
}
