/*
 * Builds a MainFrame on the event thread before each test, then closes the application help and
 * disposes the frame after each test. The tests gather the frame's buttons, menus and menu items
 * and check that each has translated text and tooltips and that every icon has finished loading.
 * They also check that Help > Topics opens a window whose editor pane loads the help index page,
 * and that About opens a dialog showing the title, an icon, the version and the year. Helpers find
 * a menu item by its translated label and poll for a newly shown window.
 */
package com.fenvevo.audit;

import static com.fenvevo.audit.StandIn.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.help.OscarContextSetting;

import java.awt.Component;
import java.awt.MediaTracker;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** S1, H1, H5: the main window as main() builds it, Help > Topics and About. Needs a display. */
public class MainWindowTest {
	private MainFrame frame;

	@Before
	public void build() throws Exception {
		// invokeAndWait builds the frame on the event thread and returns only once the field is
		// set, so each test sees a finished frame.
		SwingUtilities.invokeAndWait(() -> frame = new MainFrame());
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			OscarContextSetting.getOscarContextHelp().closeAppHelp();
			frame.dispose();
		});
	}

	@Test
	public void everyMenuTextToolTipAndIconLoads() {
		assertNotNull(frame.getIconImage());
		// all returns a fresh ArrayList, so menus and menu items can be appended to it below.
		List<AbstractButton> buttons = all(frame.getContentPane(), AbstractButton.class);
		for (JMenu m : all(frame.getJMenuBar(), JMenu.class)) {
			buttons.add(m);
			// getMenuComponents can include separators, so only JMenuItem entries are kept.
			for (Component c : m.getMenuComponents())
				if (c instanceof JMenuItem)
					buttons.add((JMenuItem) c);
		}
		// Guards against a traversal that finds almost nothing and so passes every check
		// trivially.
		assertTrue(buttons.size() > 30);
		for (AbstractButton b : buttons) {
			// UniverLanguage hands back the key itself when the strings have no such key
			assertFalse(b.getText(), b.getText().matches("\\w+\\.\\w+"));
			// String.valueOf turns a null tooltip into "null", which does not match, so buttons
			// without a tooltip pass.
			assertFalse(b.getToolTipText(), String.valueOf(b.getToolTipText()).matches("\\w+\\.\\w+"));
			// The cast requires every icon to be an ImageIcon.
			if (b.getIcon() != null)
				assertEquals(MediaTracker.COMPLETE, ((ImageIcon) b.getIcon()).getImageLoadStatus());
		}
	}

	@Test
	public void helpTopicsOpensTheHelpPage() throws Exception {
		SwingUtilities.invokeAndWait(() -> item("MainFrame.helpItem").doClick());
		Window help = showing(null);
		JEditorPane page = all(help, JEditorPane.class).get(0);
		// The page loads asynchronously, so this polls up to 50 times at 100 ms (about 5 seconds)
		// until the document has content.
		for (int i = 0; i < 50 && page.getDocument().getLength() == 0; i++)
			Thread.sleep(100);
		assertTrue(page.getDocument().getLength() > 0);
		assertTrue(String.valueOf(page.getPage()).endsWith("doc/Help/index.html"));
	}

	@Test
	public void aboutShowsIconTitleVersionAndYear() throws Exception {
		// About is modal: it is opened from the event thread and looked at from here
		SwingUtilities.invokeLater(() -> item("MainFrame.aboutItem").doClick());
		// Passing the frame as owner picks the About dialog rather than any other window still
		// showing.
		JDialog about = (JDialog) showing(frame);
		try {
			assertTrue(about.getTitle().endsWith(UniverLanguage.getString("MainFrame.title2")));
			StringBuilder text = new StringBuilder();
			boolean icon = false;
			for (JLabel l : all(about, JLabel.class)) {
				text.append(l.getText()).append('\n');
				// The compound OR keeps the flag true once any label has an icon.
				icon |= l.getIcon() != null;
			}
			assertTrue(icon);
			assertTrue(text.toString(), text.indexOf(AuditResource.VERSION) >= 0
					&& text.indexOf(LoginConnection.yearTag()) >= 0);
		} finally {
			// Disposing in finally, on the event thread, closes the modal dialog even when an
			// assertion fails.
			SwingUtilities.invokeAndWait(about::dispose);
		}
	}

	private JMenuItem item(String key) {
		// Items are matched by their translated label; an unknown key fails with an AssertionError
		// naming the key.
		for (JMenu m : all(frame.getJMenuBar(), JMenu.class))
			for (Component c : m.getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(UniverLanguage.getString(key)))
					return (JMenuItem) c;
		throw new AssertionError(key);
	}

	/** The first showing window other than the main window, with the given owner (any when null). */
	private Window showing(Window owner) throws InterruptedException {
		// Polls 50 times at 100 ms (about 5 seconds), skipping the main frame itself.
		for (int i = 0; i < 50; i++) {
			for (Window w : Window.getWindows())
				if (w != frame && w.isShowing() && (owner == null || w.getOwner() == owner))
					return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no window opened");
	}
}
