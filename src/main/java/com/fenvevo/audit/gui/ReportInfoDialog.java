/*
 * Shows a dialog that lists audit events from the last 24 hours in a table whose headers come from
 * AuditResource.SECURITY_24H_TITLE. The rows come either ready-made from the caller or, when a
 * Connection is given, from a union query over four event-trail views that runs before the UI is
 * built. executeQuery turns the result set into a list of Object[] rows. list2Array turns that
 * list into the row array and localizes the RESULT column, and initUI wraps the array in a
 * DefaultTableModel. Each constructor shows the dialog centered as its last step.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.UniverLanguage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ReportInfoDialog extends JDialog {
	private static final long serialVersionUID = -4540410864157830554L;
	private JTable table = null;
	private DefaultTableModel tableModel = null;
	/**
	 * Fallback rows: one empty row, one column shorter than the title list. list2Array returns
	 * this array unchanged when the query yields no rows, so the table then shows a single blank
	 * line.
	 */
	private Object[][] data = new Object[1][AuditResource.SECURITY_24H_TITLE.length - 1];
	/**
	 * Set only by the Connection constructor. executeQuery reads it, so querying needs a dialog
	 * built that way.
	 */
	private Connection conn = null;
	public ReportInfoDialog(JFrame frame, boolean modal,Object[][] rows) {
		super(frame,modal);
		data = rows;
		this.setTitle(UniverLanguage.getString("ReportInfoDialog.title"));
		this.setSize(820, 500);
		initUI();
		// centerOnScreen reads getSize(), so it must run after setSize. setVisible comes last so the
		// dialog appears already positioned; when modal is true it blocks here until closed.
		this.centerOnScreen();
		this.setVisible(true);
	}

	public ReportInfoDialog(JFrame frame,boolean modal,Connection conn) throws SQLException {
		super(frame,modal);
		this.conn = conn;
		// Must run before initUI, which builds the table model from the data field that this query
		// fills.
		initData();
		this.setTitle(UniverLanguage.getString("ReportInfoDialog.title"));
		this.setSize(820, 500);
		initUI();
		this.centerOnScreen();
		this.setVisible(true);
	}

	private void initUI() {
		
		JPanel pnlInfoDialog = new JPanel(new BorderLayout(0, 0));
		this.getContentPane().add(pnlInfoDialog, BorderLayout.CENTER);
		pnlInfoDialog.setLayout(new BorderLayout(0, 0));
		tableModel = new DefaultTableModel(data, AuditResource.SECURITY_24H_TITLE);
		JScrollPane scprDialog = new JScrollPane();
		pnlInfoDialog.add(scprDialog, BorderLayout.CENTER);
		table = new JTable(tableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setShowGrid(true);
		// The JTable constructor has already created columns from the model, so turning
		// auto-creation off afterwards keeps those columns.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowHeight(20);
		scprDialog.setViewportView(table);

	}

	/**
	 * Centers the dialog on the screen, shrinking it to the screen size if needed.
	 */
	private void centerOnScreen() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		if (dialogSize.height > screenSize.height)
			dialogSize.height = screenSize.height;

		if (dialogSize.width > screenSize.width)
			dialogSize.width = screenSize.width;

		// Centers using the possibly clamped size. Example: a 1366x768 screen and the 820x500
		// dialog give (273, 134). A dialog wider than the screen is clamped to the screen width,
		// so its x offset becomes 0.
		setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
	}

	private void initData() throws SQLException {
		
		// Each of the four selects keeps events whose OCCURETIME is under 24 hours old, and UNION
		// merges them while dropping rows duplicated across views. The eight selected columns line
		// up with the row arrays, so RESULT is index 6.
		String sql = "select "
				+ "EVENT_TRAILID,EVENT_ID,OCCURETIME,DBOPERATOR,OPERATION,OBJECT,RESULT,ERRMSG "
				+ "from V_SYS_PRIVEVENTTRAIL  where timestampdiff('hour', OCCURETIME, curtimestamp()) <24"
				+ "union "
				+ "select "
				+ "EVENT_TRAILID,EVENT_ID,OCCURETIME,DBOPERATOR,OPERATION,OBJECT,RESULT,ERRMSG "
				+ "from V_SYS_STMTEVENTTRAIL  where timestampdiff('hour', OCCURETIME, curtimestamp()) <24"
				+ "union "
				+ "select "
				+ "EVENT_TRAILID,EVENT_ID,OCCURETIME,DBOPERATOR,OPERATION,OBJECT,RESULT,ERRMSG "
				+ "from V_SYS_USEREVENTTRAIL  where timestampdiff('hour', OCCURETIME, curtimestamp()) <24"
				+ "union "
				+ "select "
				+ "EVENT_TRAILID,EVENT_ID,OCCURETIME,DBOPERATOR,OPERATION,OBJECT,RESULT,ERRMSG "
				+ "from V_SYS_OBJEVENTTRAIL  where timestampdiff('hour', OCCURETIME, curtimestamp()) <24";
		List list=null;
		try {
			list = executeQuery(sql);
			this.data = list2Array(list);
		} catch (SQLException e) {
			throw e;
		}

	}
    
    /**
     * Reads every row of the result into an Object[] of getObject values in column order, one
     * array per row. The statement is closed by try-with-resources, and any SQLException is
     * printed and then rethrown.
     */
    public List executeQuery(String sql)throws SQLException{
    	  List rows = new ArrayList();
          try (Statement statement = conn.createStatement()) {
              ResultSet rs=statement.executeQuery(sql);
              ResultSetMetaData md = rs.getMetaData();
              int colCount=md.getColumnCount();
              while (rs.next()) {

                  List row = new ArrayList();
                  for (int i = 1; i <= colCount; i++) {
                      Object o = rs.getObject(i);
                      if (rs.wasNull())
                          o = null;
                      row.add(o);
                  }
                  rows.add(row.toArray());
              }
              rs.close();
          } catch (SQLException e) {
              e.printStackTrace();
              throw e;
          }
          return rows;
      }
	 private Object[][] list2Array(List list) {
	        if (list == null||list.size() == 0) {
	        	return data;
	        }
	        Object[][] rows = new Object[list.size()][];
	        for (int r = 0, rc = list.size(); r < rc; r++) {
	            rows[r] = (Object[]) list.get(r);
				// Column 6 is RESULT, and its text form picks the label. A Boolean true or the
				// string "TRUE" both match "true" ignoring case and become the Successed text.
				// false, null (rendered as "null") or anything else becomes Failed.
				rows[r][6] = String.valueOf(rows[r][6]).equalsIgnoreCase("true") ? UniverLanguage.getString("AuditResource.Successed") : UniverLanguage
						.getString("AuditResource.Failed");

	        }
	        return rows;
	    }
}
