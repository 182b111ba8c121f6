// Stand-in for the maker's client library: console trace and error dialogs.
package com.fenvevo.anywhere;

import java.awt.Component;
import javax.swing.JOptionPane;

public class UniverOptionPane {
	public static void println(Object o) {
		System.out.println(o);
	}

	public static void printDebugMessage(Exception e) {
		e.printStackTrace();
	}

	public static void showErrDialog(Component parent, String msg) {
		JOptionPane.showMessageDialog(parent, msg, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
