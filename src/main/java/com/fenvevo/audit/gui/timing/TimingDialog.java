package com.fenvevo.audit.gui.timing;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks whether to clean the audit trail and the security-event and threshold trails. OK closes
 * the dialog and lets the main window clean them; Cancel only closes it. The caller places and
 * shows the dialog.
 */
public class TimingDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public TimingDialog(final MainFrame owner, DBAConnection auditConn) {
		super(owner, UniverLanguage.getString("TimingDialog.title"), true);
		JLabel message = new JLabel(UniverLanguage.getString("TimingDialog.message"));
		message.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		JButton ok = new JButton(UniverLanguage.getString("TimingDialog.ok"));
		JButton cancel = new JButton(UniverLanguage.getString("TimingDialog.cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				owner.on_clean_trail();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(message, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}
}
