/*
 * Shows a small modal dialog of fixed size with an animated loading image and a localized message.
 * Each constructor builds the content through init, except the Frame-and-int form, which uses
 * initExportLoadingDialog; the two differ only in their title and message keys. start shows the
 * dialog and end disposes of it.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.UniverLanguage;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class LoadingDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private ImageIcon loadImage;

	private JLabel imageLabel;

	/**
	 * A failure while building the content is printed and the dialog is still created, possibly
	 * without its label.
	 */
	public LoadingDialog() {
		super();
		try {
			init();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public LoadingDialog(Frame frame) {
		super(frame);
		try {
			init();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		// Only the Frame constructors centre the dialog on their owner.
		this.setLocationRelativeTo(frame);
	}

	public LoadingDialog(Dialog dialog) {
		super(dialog);
		try {
			init();
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	public LoadingDialog(Frame frame, int i) {
		super(frame);
		try {
			this.initExportLoadingDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.setLocationRelativeTo(frame);
	}

	private void initExportLoadingDialog() throws Exception {
		this.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER));
		this.setModal(true);
		this.setResizable(false);
		// The window's close button does nothing, so only end() removes the dialog.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle(UniverLanguage.getString("ui.LoadingDialog.export.title"));
		this.setPreferredSize(new Dimension(260, 80));
		this.setSize(new Dimension(260, 80));
		imageLabel = new JLabel();
		// Loaded through the system class loader, so the path has no leading slash.
		loadImage = new ImageIcon(ClassLoader
				.getSystemResource("images/loading.gif"));
		imageLabel.setPreferredSize(new Dimension(240, 30));
		imageLabel.setIcon(loadImage);
		imageLabel.setBounds(0, 2, loadImage.getIconWidth(), loadImage
				.getIconHeight());
		imageLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		imageLabel.setText(UniverLanguage
				.getString("ui.LoadingDialog.export.message"));

		this.add(imageLabel);
	}

	private void init() throws Exception {
		this.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER));
		this.setModal(true);
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setTitle(UniverLanguage.getString("ui.LoadingDialog.title"));
		this.setPreferredSize(new Dimension(260, 80));
		this.setSize(new Dimension(260, 80));
		imageLabel = new JLabel();
		loadImage = new ImageIcon(ClassLoader
				.getSystemResource("images/loading.gif"));
		imageLabel.setPreferredSize(new Dimension(240, 30));
		imageLabel.setIcon(loadImage);
		imageLabel.setBounds(0, 2, loadImage.getIconWidth(), loadImage
				.getIconHeight());
		imageLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		imageLabel.setText(UniverLanguage.getString("ui.LoadingDialog.message"));

		this.add(imageLabel);
	}

	/**
	 * Because the dialog is modal, setVisible blocks here until end() disposes of it. So end must
	 * be called from another thread or from an event handled while the dialog is shown. Exceptions
	 * are ignored.
	 */
	public void start() {
		try {
			this.setVisible(true);
		} catch (Exception e) {
		}
	}

	public void end() {
		this.dispose();
	}

}
