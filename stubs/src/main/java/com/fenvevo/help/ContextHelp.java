// Stand-in for the maker's help library: shows the help page in a plain window, at a component's help id.
package com.fenvevo.help;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class ContextHelp {
	private static final String HELP_ID = "HelpID";
	private File page;
	private String title;
	private JFrame frame;
	private JEditorPane pane;
	private String ref;

	public void setHelpIDString(JComponent c, String id) {
		c.putClientProperty(HELP_ID, id);
	}

	/** helpHome: the help page, resolved against the working directory. */
	public void initAppHelp(String helpHome, String appId) {
		page = new File(helpHome).getAbsoluteFile();
		title = appId;
	}

	/** F1 in root's window opens help at the focused component's id, else at id. */
	public void enableHelpKey(Component root, final String id) {
		JComponent c = (JComponent) root;
		c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_ID);
		c.getActionMap().put(HELP_ID, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				show(idOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(), id));
			}
		});
	}

	public void DisplayHelpFromSource(JMenuItem item) {
		item.addActionListener(e -> show("default"));
	}

	public void closeAppHelp() {
		if (frame != null)
			frame.dispose();
		frame = null;
	}

	public Component getHelpButtonWithHelpID(String tooltip, String id) {
		JButton b = new JButton("Help");
		b.setToolTipText(tooltip);
		b.addActionListener(e -> show(id));
		return b;
	}

	/** Click it, then a component of the same window: help opens at that component's id. */
	public JButton getTrackingButton(String tooltip) {
		final JButton b = new JButton("What's this?");
		b.setToolTipText(tooltip);
		b.addActionListener(e -> {
			final JRootPane root = SwingUtilities.getRootPane(b);
			final Component glass = root.getGlassPane();
			glass.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
			glass.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent m) {
					glass.removeMouseListener(this);
					glass.setVisible(false);
					Point at = SwingUtilities.convertPoint(glass, m.getPoint(), root.getLayeredPane());
					show(idOf(SwingUtilities.getDeepestComponentAt(root.getLayeredPane(), at.x, at.y), "default"));
				}
			});
			glass.setVisible(true);
		});
		return b;
	}

	// The id of c or of its nearest ancestor that has one, else the fallback.
	private static String idOf(Component c, String fallback) {
		for (; c != null; c = c.getParent()) {
			if (c instanceof JComponent && ((JComponent) c).getClientProperty(HELP_ID) != null)
				return (String) ((JComponent) c).getClientProperty(HELP_ID);
		}
		return fallback;
	}

	private void show(String id) {
		ref = id;
		if (frame == null) {
			pane = new JEditorPane();
			pane.setEditable(false);
			// The page loads in the background; it is scrolled once it is in.
			pane.addPropertyChangeListener("page", e -> SwingUtilities.invokeLater(() -> pane.scrollToReference(ref)));
			frame = new JFrame(title);
			frame.getContentPane().add(new JScrollPane(pane));
			frame.setSize(700, 550);
			frame.setLocationByPlatform(true);
			try {
				pane.setPage(page.toURI().toURL());
			} catch (IOException e) {
				pane.setText(e.toString());
			}
		} else {
			pane.scrollToReference(id);
		}
		frame.setVisible(true);
		frame.toFront();
	}
}
