// Stand-in for the maker's client library: a modal date picker.
package com.fenvevo.anywhere.date;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class DateChooser extends JDialog {
	private final JSpinner spinner = new JSpinner(new SpinnerDateModel());
	private Date date;

	public DateChooser(Frame owner) {
		super(owner, true);
		spinner.setEditor(new JSpinner.DateEditor(spinner, "yyyy-MM-dd"));
		JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
		ok.addActionListener(e -> {
			date = (Date) spinner.getValue();
			setVisible(false);
		});
		cancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(spinner, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
	}

	/** Shows the chooser at (x, y) from invoker's corner; returns once a date is chosen or the choice cancelled. */
	public void showChooser(Component invoker, int x, int y) {
		date = null;
		Point at = invoker.getLocationOnScreen();
		setLocation(at.x + x, at.y + y);
		setVisible(true);
	}

	/** The chosen date, or null when the last choice was cancelled. */
	public Date getDate() {
		return date;
	}
}
