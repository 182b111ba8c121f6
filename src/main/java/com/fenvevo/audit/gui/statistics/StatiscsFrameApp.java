/*
 * Non-modal dialog over MainFrame that shows a statistics chart panel for a list of rows. One
 * constructor wraps a StatisticsPanelImp, which also takes the user-or-IP flag; the other wraps a
 * RankStatisticsPanelImp. Both add the panel and then call showUI. showUI sizes the dialog to 800
 * by 500, centers it on screen and makes it visible, so constructing the object also displays it.
 */
package com.fenvevo.audit.gui.statistics;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.statistics.imp.RankStatisticsPanelImp;
import com.fenvevo.audit.gui.statistics.imp.StatisticsPanelImp;
import com.fenvevo.audit.node.AuditNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JDialog;

public class StatiscsFrameApp extends JDialog {

	private ArrayList<Object[]> data;

	public StatiscsFrameApp(MainFrame frame, ArrayList<Object[]> list,
			boolean isUser, AuditNode auditNode) {

		super(frame, false);
		setTitle(UniverLanguage.getString("StatisticsPanelImp.title"));
		data = list;
		StatisticsPanelImp panel = new StatisticsPanelImp(data, isUser,
				frame, auditNode);
		getContentPane().add(panel, BorderLayout.CENTER);

		showUI();
	}

	public StatiscsFrameApp(MainFrame frame, ArrayList<Object[]> list,
			AuditNode auditNode) {

		super(frame, false);
		setTitle(UniverLanguage.getString("StatisticsPanelImp.title"));
		data = list;
		RankStatisticsPanelImp panel = new RankStatisticsPanelImp(data,
				frame, auditNode);
		getContentPane().add(panel, BorderLayout.CENTER);

		showUI();
	}

	private void showUI() {

		setSize(800, 500);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = this.getSize();

		// The size is clamped to the screen for the centering math. For example, a 1024 by 768
		// screen places the 800 by 500 dialog at (112, 134).
		if (dialogSize.height > screenSize.height)
			dialogSize.height = screenSize.height;
		if (dialogSize.width > screenSize.width)
			dialogSize.width = screenSize.width;

		this.setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
		setVisible(true);
	}
}
