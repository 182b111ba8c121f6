/*
 * Panel that charts per-user or per-client-IP counts as horizontal bars and lets the user pick one
 * name or IP to open its audit trail. isUser selects three things: the combo's caption, the domain
 * axis title, and the flag passed on to MainFrame.on_qtrailByNameOrIP. createDataset, reached
 * through createChartPanel, both fills the chart dataset and collects each row's label into
 * comboBoxData, which then seeds the combo box.
 */
package com.fenvevo.audit.gui.statistics.imp;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.node.AuditNode;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class StatisticsPanelImp extends JPanel implements ActionListener {

	/**
	 * createDataset casts each element to an ArrayList, using index 0 as the user name or IP and
	 * index 1 as the count.
	 */
	private Object[] data;
	/**
	 * True for user names and false for client IPs; it is kept for the click handler as well as
	 * for layout.
	 */
	private boolean isUser;
	/**
	 * Labels gathered by createDataset in row order, with duplicates kept.
	 */
	private ArrayList<Object> comboBoxData = new ArrayList<Object>();
	private JComboBox comboBox;
	private JButton button;
	private MainFrame frame;
	private AuditNode auditNode;

	 public StatisticsPanelImp(ArrayList<Object[]> list,boolean isUser,MainFrame frame,AuditNode auditNode) {
		 // list must be non-null; toArray takes a snapshot, so later changes to the list do not
		 // alter the chart.
		 data=list.toArray();
		 this.isUser=isUser;
		 this.frame=frame;
		 this.auditNode=auditNode;
		setLayout(new BorderLayout());
	     initUI();
	} 
	private void initUI(){
		       
	        // Must run before the combo box is built, because createDataset fills comboBoxData,
	        // which the combo box copies.
	        add(createChartPanel(), BorderLayout.CENTER);
			   JPanel querypanel=new JPanel();
			   this.add(querypanel, BorderLayout.SOUTH);
			   // The caption switches between the user-name and client-IP resource strings
			   // according to isUser.
			   JLabel querylabel = new JLabel(isUser ? UniverLanguage.getString("StatisticsPanelImp.querylabel_name") : UniverLanguage.getString("StatisticsPanelImp.querylabel_IP"));
			   querylabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			   querypanel.add(querylabel);
			   
			   // A duplicate name or IP appears once per row here, but the dataset keeps a single
			   // bar holding the last count added for it.
			   comboBox = new JComboBox(comboBoxData.toArray());
			   comboBox.setFont(new Font("Dialog", Font.PLAIN, 12));                                   
			   querypanel.add(comboBox);                                                               
				   
			   button =new JButton(UniverLanguage.getString("MainFrame.cliqueQtrail"));//查看数据区信息
			   button.setFont(new Font("Dialog", Font.PLAIN, 12));
			   button.addActionListener(this);
			   querypanel.add(button);

    }
  
	 private CategoryDataset createDataset() {
		 final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		 String seriesName = UniverLanguage.getString("StatisticsPanelImp.count");
		 if (data!=null) {
			 for (int i=0,len=data.length;i<len;i++) {
				 ArrayList<?> row=(ArrayList<?>)data[i];
				 // Counts are parsed from their text form, so 7 becomes 7.0. Non-numeric text
				 // throws NumberFormatException, and the panel is not built.
				 dataset.addValue(Double.valueOf(row.get(1).toString()), seriesName, row.get(0).toString());
				 comboBoxData.add(row.get(0));
			}
		 }

		 return dataset;
	 }
	 
	 private JFreeChart createChart(final CategoryDataset dataset) {
		 // This installs a process-wide chart theme through the static ChartFactory setter,
		 // replacing any earlier one.
		 StandardChartTheme chartTheme = new StandardChartTheme("CN");
		 chartTheme.setExtraLargeFont(new java.awt.Font("隶书",
					java.awt.Font.BOLD, 20));// 大字体
		 chartTheme.setRegularFont(new java.awt.Font("宋书",
					java.awt.Font.PLAIN, 15));
		 chartTheme.setLargeFont(new java.awt.Font("宋书", java.awt.Font.PLAIN, 15));
		 ChartFactory.setChartTheme(chartTheme);
		 // The axis title follows isUser, matching the caption chosen in initUI.
		 final JFreeChart chart = ChartFactory.createBarChart(
				 UniverLanguage.getString("StatisticsPanelImp.title"),
				 isUser ? UniverLanguage.getString("AuditResource.User") : UniverLanguage.getString("AuditResource.ClientIP"),
				 UniverLanguage.getString("StatisticsPanelImp.count"), dataset, PlotOrientation.HORIZONTAL,false,true,false);

		 final CategoryPlot plot = (CategoryPlot) chart.getPlot();
		 plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		 plot.setRangePannable(true);
	     final BarRenderer renderer = (BarRenderer) plot.getRenderer();
	     // 显示条形数据  
	     renderer.setItemLabelAnchorOffset(9.0);  
	     renderer.setBaseItemLabelsVisible(true);  
	     renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());  
	     // For example, a user with count 5.0 shows as the user, the localized count name, then =
	     // 5.
	     renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator("{1}, {0} = {2}",  
	             new DecimalFormat("0")));  
	     
	     // Caps each bar at 10 percent of the available width.
	     renderer.setMaximumBarWidth(0.1);
	     
	     final CategoryAxis domainAxis = plot.getDomainAxis();
	     domainAxis.setCategoryMargin(0.25); // 各个类别之间的空格所占百分比  
	     domainAxis.setUpperMargin(0.02); // 距图片顶端的距离  
	     domainAxis.setLowerMargin(0.02);  

	     final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();  
	     //数值轴全部为Integer
	     rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	     // Leaves 10 percent headroom past the largest count, so a maximum of 20 lets the axis
	     // reach about 22.
	     rangeAxis.setUpperMargin(0.1);  
	     ChartUtilities.applyCurrentTheme(chart);
	     return chart;
	 }
	 
	 public JPanel createChartPanel() {
	     final JFreeChart chart = createChart(createDataset());
	     final ChartPanel panel = new ChartPanel(chart);
	     panel.setMouseWheelEnabled(true);  
	     return panel;  
	 }
	 public void actionPerformed(ActionEvent e) {
		 // Null occurs only when there were no rows, in which case the click is ignored.
		 if (e.getSource() == button && comboBox.getSelectedItem() != null) {// 按审计轨迹分析
			 // Sends the selected label's text together with isUser and the audit node to
			 // MainFrame.
			 frame.on_qtrailByNameOrIP(comboBox.getSelectedItem().toString(), isUser,auditNode);
		}
		
	}
}
