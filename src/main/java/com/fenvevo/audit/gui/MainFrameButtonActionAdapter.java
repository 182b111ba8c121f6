/*
 * Handles the main window's paging buttons: the action command picks which page counter (trail,
 * secure or clique) moves back or forward by one. After that, for every command, it starts a
 * QueryThread of this adapter's type and shows its loading dialog.
 */
package com.fenvevo.audit.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//主窗口的按钮事件适配器
class MainFrameButtonActionAdapter implements ActionListener
{
    private MainFrame frame;//模块的主窗口
    /**
     * Passed unchanged to QueryThread, whose run method selects the query by values 1 to 6.
     */
    private int type;//事件类型
    //事件的构造
    public MainFrameButtonActionAdapter(MainFrame frame, int type)
    {
        this.frame = frame;
        this.type = type;
    }
    
    //事件处理器
    public void actionPerformed(ActionEvent e)
    {
    	if(e.getActionCommand().equals("trailPrevious")) {
    		frame.setTrailCurrentPage(frame.getTrailCurrentPage()-1);
    	}
    	if(e.getActionCommand().equals("trailNext")) {
    		frame.setTrailCurrentPage(frame.getTrailCurrentPage()+1);
    	}
    	if(e.getActionCommand().equals("securePrevious")) {
    		frame.setSecureCurrentPage(frame.getSecureCurrentPage()-1);
    	}
    	if(e.getActionCommand().equals("secureNext")) {
    		frame.setSecureCurrentPage(frame.getSecureCurrentPage()+1);
    	}
    	if(e.getActionCommand().equals("cliquePrevious")) {
    		frame.setCliqueCurrentPage(frame.getCliqueCurrentPage()-1);
    	}
    	if(e.getActionCommand().equals("cliqueNext")) {
    		frame.setCliqueCurrentPage(frame.getCliqueCurrentPage()+1);
    	}
    	
    	// 创建新的线程，并显示进度条对话框
    	QueryThread queryThread = new QueryThread(frame,type);
    	queryThread.start();
    	// The query thread is started before the dialog; the thread closes the dialog through
    	// end() when its work returns.
    	queryThread.getProgressDialog().start();
    }
}
