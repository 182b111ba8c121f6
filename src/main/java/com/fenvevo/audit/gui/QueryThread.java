/*
 * Runs one main-window query off the event thread while a LoadingDialog is shown. The constructor
 * creates the dialog and makes closing it ask whether to cancel the query. run selects the query
 * by type; types 4 to 6 fetch a list through an AuditNode and open a statistics window on the
 * event thread. Once the selected query returns, run closes the dialog on the event thread.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.statistics.StatiscsFrameApp;
import com.fenvevo.audit.node.AuditNode;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//查询线程
class QueryThread extends Thread
{
    private LoadingDialog progressDialog = null;
    private MainFrame frame;
    private int type;
    private ArrayList trailList;
    private AuditNode auditNode;
    //初始化
    public QueryThread(MainFrame frame, int type)
    {
        this.frame = frame;
        this.type = type;
        progressDialog = new LoadingDialog(frame);
        progressDialog.addWindowListener(new WindowListener(){
    	  	public void windowClosing(WindowEvent e) {
    			// Closing the dialog asks for confirmation first; only a Yes answer calls
    			// frame.cancelQuery.
    			cancelQuery();
          	}
    	  	public void windowOpened(WindowEvent e) {}
    	  	public void windowIconified(WindowEvent e) {}
    	  	public void windowDeiconified(WindowEvent e) {}
    	  	public void windowDeactivated(WindowEvent e) {}
    	  	public void windowClosed(WindowEvent e) {}
    	  	public void windowActivated(WindowEvent e) {}
        });
    }
    
    public void cancelQuery() {
    	int answer = JOptionPane.showConfirmDialog(frame, UniverLanguage.getString("MainFrame.dialog.cancelQuery"), 
					   	   UniverLanguage.getString("MainFrame.dialog.title"), 
					   	   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    	if (answer == JOptionPane.YES_OPTION) {
    			frame.cancelQuery();
        }
    }
    
    //执行查询的方法
    public void run()
    {
        // Types 1 to 3 run the trail, secure and clique queries; any value outside 1 to 6 runs
        // nothing but still closes the dialog.
        if(type == 1)
            frame.on_qtrail();
        else if (type == 2)
			frame.on_secureQtrail();
		else if (type == 3)
			frame.on_cliqueQtrail();
		else if (type == 4) {
			auditNode = frame.on_qtrailBtnChartNode();	
			// The spinner's value is cast to Integer and passed as the second argument of the
			// fetch.
			trailList = auditNode.refreshTrailListByUser(frame.auditConn, (Integer)frame.spinner.getValue());
			// The window is created through invokeLater so that Swing components are built on the
			// event thread; a null list opens nothing.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					if (trailList != null) {
						// The third argument is true here and false for type 5, which fetches by
						// IP instead of by user.
						new StatiscsFrameApp(frame, trailList, true,auditNode);
					}
				}
			});
		} else if (type == 5) {
			auditNode = frame.on_qtrailBtnChartNode();
			trailList = auditNode.refreshTrailListByIP(frame.auditConn, (Integer)frame.spinner.getValue());
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					if (trailList != null) {
						new StatiscsFrameApp(frame, trailList, false, auditNode);
					}
				}
			});
		} else if (type == 6) {
			auditNode = frame.on_cliqueStatisticsNode();
			trailList = auditNode.refreshCliqueListByRank(frame.auditConn);
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					if (trailList != null) {
						new StatiscsFrameApp(frame, trailList, auditNode);
					}
				}
			});
		}
		// Posted after any chart task, and invokeLater runs tasks in the order posted, so the
		// dialog closes after the chart task has run.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (progressDialog != null)
					progressDialog.end();
			}
		});
   }
    
    public LoadingDialog getProgressDialog()
    {
        // Creates a dialog only if none exists; the constructor already creates one, so this
        // normally returns that instance.
        if(progressDialog == null)
            progressDialog = new LoadingDialog(frame);
        return progressDialog;
    }

}
