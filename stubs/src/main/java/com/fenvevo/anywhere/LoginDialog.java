// Stand-in for the maker's client library: the modal login dialog (password login, no SSL).
package com.fenvevo.anywhere;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginDialog extends JDialog {
	private static Properties p = new Properties();
	private static String role = "", which = "";

	private final JTextField server = new JTextField(16), port = new JTextField(), database = new JTextField(),
			user = new JTextField();
	private final JPasswordField password = new JPasswordField();
	private LoginConnection lc;
	private boolean success;

	public LoginDialog(Frame owner) {
		super(owner, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		String[] labels = { "Server", "Port", "Database", "User", "Password" };
		JTextField[] boxes = { server, port, database, user, password };
		for (int i = 0; i < labels.length; i++) {
			fields.add(new JLabel(labels[i]));
			fields.add(boxes[i]);
		}
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
		ok.addActionListener(e -> login());
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
	}

	// Read by display() and the login, so they may be set after the constructor.
	public static void setP(Properties props) { p = props; }
	public static void setRole(String r) { role = r; }
	public static void setWhich(String w) { which = w; }

	/**
	 * Shows the dialog filled from lr, or from the newest record of the connection register when lr
	 * is null, and returns after a successful login or cancel.
	 */
	public void display(LoginRegister lr) {
		if (lr == null) {
			Vector regs = UniverFileProcess.getInstance().getConnectionRegister(UniverSystemInfo.getInstance().getHostPath());
			lr = regs.isEmpty() ? new LoginRegister("localhost", "5432", "security", "SYSDBA", "")
					: (LoginRegister) regs.lastElement();
		}
		server.setText(lr.getServer());
		port.setText(lr.getPort());
		database.setText(lr.getDatabase());
		user.setText(lr.getUsername());
		password.setText(lr.getPassword());
		setTitle("Login " + role);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void login() {
		lc = new LoginConnection(new LoginRegister(server.getText().trim(), port.getText().trim(),
				database.getText().trim(), user.getText().trim(), new String(password.getPassword())));
		lc.setP(p);
		lc.setWhich(which);
		success = lc.connect();
		if (success)
			dispose();
		else
			UniverOptionPane.showErrDialog(this, lc.getErrMsg());
	}

	public boolean isSuccess() { return success; }
	public LoginConnection getLc() { return lc; }
}
