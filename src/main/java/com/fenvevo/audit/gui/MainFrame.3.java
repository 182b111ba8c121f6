package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.help.ContextHelp;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Observer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Main audit window, with one command panel for secure records and one for clique records. Each
 * panel offers a date range, SQL type, user and mode filters, reset and Qtrail buttons, and
 * Previous/Next paging. Implementing Observer requires an update() method.
 */
public class MainFrame
	extends JFrame
	implements Observer
{
	
	 //  class variables -------------------------------------------------------
	 private static ContextHelp oscarHelpBroker    = null;

	 //  private --------------------------------------------------------

	 private MyListCellRenderer                     secureSqlTypeCellRenderer;
	 private MyListCellRenderer                     cliqueSqlTypeCellRenderer;
	 private MyListCellRenderer                     secureUserCellRenderer;
	 private MyListCellRenderer                     cliqueUserCellRenderer;

	 // Renders each item's text and also shows it as the tooltip.
	 class MyListCellRenderer extends DefaultListCellRenderer 
	 {    	   
		 @Override
		 public Component getListCellRendererComponent(JList list,
				                                       Object value,
				                                       int index,
				                                       boolean isSelected,
				                                       boolean cellHasFocus) 
		 {
			  // Orientation and colours are copied from the list on each call so the cell matches
			  // the list's current selection state and look.
			  setComponentOrientation(list.getComponentOrientation());
			  if (isSelected) 
			  {
		         setBackground(list.getSelectionBackground());
		         setForeground(list.getSelectionForeground());
			  } 
			  else 
			  {
			     setBackground(list.getBackground());
		         setForeground(list.getForeground());
			  }

			  // An Icon value is shown as an image with empty text, and this branch leaves the
			  // tooltip unchanged.
			  if (value instanceof Icon) 
			  {
			      setIcon((Icon)value);
			      setText("");
			  } 
			  else 
			  {
				  setIcon(null);
				  // A null value shows as an empty string instead of the text "null".
				  setText((value == null) ? "" : value.toString());
				  setToolTipText((value == null) ? "" : value.toString());
			  }

			  setEnabled(list.isEnabled());
			  setFont(list.getFont());
			  // A focused cell gets the look-and-feel focus border, and any other cell gets the
			  // inherited noFocusBorder.
			  setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
			  // The same component is returned for every cell, so each property used for display
			  // must be set on every call, or values from the previously painted cell carry over.
			  return this;

		 }
	 }
	 
	 private JTextField                             maxDateTxt;
	 
	 // audit Secure Panel ---------------------------------------------------------------------------------------
	 private JPanel                                 cmdSecurePane;
	 private JLabel                                 secureFromLbl;
	 private JTextField                             secureMinDateTxt;
	 private JButton                                secureMinDateBtn;
	 private DateChooser                            secureDateMin;
	 private JLabel                                 secureToLbl;
	 private JTextField                             secureMaxDateTxt;
	 private JButton                                secureMaxDateBtn;
	 private DateChooser                            secureDateMax;
	 private JLabel                                 secureBySqlTypeLbl;
	 private JComboBox                              secureBySqlTypeCbx;
	 private JLabel                                 secureByUserLbl;
	 private JComboBox                              secureByUserCbx;
	 private JLabel                                 secureByModeLbl;
	 private JComboBox                              secureByModeCbx;
	 private JButton                                secureResetBtn;
	 private JButton                                secureQtrailBtn;
	 private JButton                                securePreviousBtn;
	 private JButton                                secureNextBtn;
	    
	 // audit Clique Panel ---------------------------------------------------------------------------------------
     private JPanel                                 cmdCliquePane;
     private JLabel                                 cliqueFromLbl;
     private JTextField                             cliqueMinDateTxt;
     private JButton                                cliqueMinDateBtn;
     private DateChooser                            cliqueDateMin;
     private JLabel                                 cliqueToLbl;
     private JTextField                             cliqueMaxDateTxt;
     private JButton                                cliqueMaxDateBtn;
     private DateChooser                            cliqueDateMax;
     private JLabel                                 cliqueBySqlTypeLbl;
     private JComboBox                              cliqueBySqlTypeCbx;
     private JLabel                                 cliqueByUserLbl;
     private JComboBox                              cliqueByUserCbx;
     private JLabel                                 cliqueByModeLbl;
     private JComboBox                              cliqueByModeCbx;
     private JButton                                cliqueResetBtn;
     private JButton                                cliqueQtrailBtn;
     private JButton                                cliqueBtn;
     private JButton                                cliquePreviousBtn;
     private JButton                                cliqueNextBtn;    
     
     /**
      * Holds the user names offered by both user combos, and each panel build adds "ALL" to it.
      */
     private ArrayList                              userList = new ArrayList();
     
    /****************************
     *                          *
     *  Secure Commands         *
     *                          *
     ****************************/
   private void createCmdSecurePane()
   {
	   cmdSecurePane = new JPanel();
	   // oscarHelpBroker starts as null and is dereferenced here, so it must be assigned before
	   // either pane is built or this throws NullPointerException.
	   oscarHelpBroker.setHelpIDString(cmdSecurePane, "secure");
	   
	   secureFromLbl = new JLabel( UniverLanguage.getString("MainFrame.secureFromLbl") );
	   cmdSecurePane.add(secureFromLbl);
	   secureFromLbl.setFont( AuditResource.myFont );
	   secureMinDateTxt = new JTextField(7);
	   cmdSecurePane.add( secureMinDateTxt  );
	   // The date fields cannot be edited, so the user cannot type a date directly and the value
	   // must be set from code.
	   secureMinDateTxt.setEditable(false);
	   secureMinDateBtn = new JButton("...");
	   cmdSecurePane.add( secureMinDateBtn );
	   // A 20x20 size keeps the "..." button small beside its date field.
	   secureMinDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   secureToLbl = new JLabel( UniverLanguage.getString("MainFrame.secureToLbl") );
	   cmdSecurePane.add(secureToLbl);
	   secureToLbl.setFont( AuditResource.myFont );
	   secureMaxDateTxt = new JTextField(7);
	   cmdSecurePane.add( secureMaxDateTxt );
	   secureMaxDateTxt.setEditable(false);
	   secureMaxDateBtn = new JButton("...");
	   cmdSecurePane.add( secureMaxDateBtn );
	   secureMaxDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   // This label text is fixed and is not looked up through UniverLanguage like the other
	   // labels.
	   secureBySqlTypeLbl = new JLabel("SQL:");
	   cmdSecurePane.add( secureBySqlTypeLbl );
	   secureBySqlTypeLbl.setFont( AuditResource.myFont );
	   // The SQL type combo starts with no items.
	   secureBySqlTypeCbx = new JComboBox();
	   cmdSecurePane.add( secureBySqlTypeCbx );
	   secureBySqlTypeCbx.setPreferredSize( new Dimension( 100, 25) );
	   secureSqlTypeCellRenderer = new MyListCellRenderer();
	   secureBySqlTypeCbx.setRenderer(secureSqlTypeCellRenderer);
	   
	   secureByUserLbl = new JLabel( UniverLanguage.getString("MainFrame.secureByUserLbl") );
	   cmdSecurePane.add( secureByUserLbl );
	   secureByUserLbl.setFont( AuditResource.myFont );
	   // userList is shared by both panes and is never cleared here, so every call appends another
	   // "ALL" and each user combo also receives whatever earlier calls added.
	   userList.add( "ALL" );
	   
	   // The model is built from a toArray() copy, so later changes to userList do not reach this
	   // combo; its model must be updated directly.
	   DefaultComboBoxModel userModel = new DefaultComboBoxModel( userList.toArray() );
	   secureByUserCbx = new JComboBox( userModel  );
	   cmdSecurePane.add( secureByUserCbx );
	   secureByUserCbx.setPreferredSize( new Dimension( 100, 25) );
	   secureByUserCbx.setFont( AuditResource.myFont );
	   secureUserCellRenderer = new MyListCellRenderer();
	   secureByUserCbx.setRenderer(secureUserCellRenderer);
	   
	   secureByModeLbl = new JLabel( UniverLanguage.getString("MainFrame.secureByModeLbl") );
	   cmdSecurePane.add( secureByModeLbl );
	   secureByModeLbl.setFont( AuditResource.myFont );
	   // Both mode combos start from the same AuditResource.OPT_RESULT_CHECK values.
	   secureByModeCbx = new JComboBox( AuditResource.OPT_RESULT_CHECK );
	   cmdSecurePane.add( secureByModeCbx );
	   secureByModeCbx.setPreferredSize( new Dimension( 60, 25) );
	   secureByModeCbx.setFont( AuditResource.myFont );
	   
	   secureResetBtn = new JButton( UniverLanguage.getString("MainFrame.secureResetBtn") );
	   cmdSecurePane.add( secureResetBtn );
	   secureResetBtn.setFont( AuditResource.myFont );
	   secureQtrailBtn = new JButton( UniverLanguage.getString("MainFrame.secureQtrailBtn") );
	   cmdSecurePane.add( secureQtrailBtn );
	   secureQtrailBtn.setFont( AuditResource.myFont );
	   
	   securePreviousBtn = new JButton( UniverLanguage.getString("MainFrame.previousBtn") );
       // The action command is the string that getActionCommand() reports for this button, so any
       // handler that compares it must use the same value.
       securePreviousBtn.setActionCommand("securePrevious");
       // Paging starts disabled and stays that way until code elsewhere enables it.
       securePreviousBtn.setEnabled(false);
       cmdSecurePane.add( securePreviousBtn );
       securePreviousBtn.setFont( AuditResource.myFont );	   
       
       secureNextBtn = new JButton( UniverLanguage.getString("MainFrame.nextBtn") );
       secureNextBtn.setActionCommand("secureNext");
       secureNextBtn.setEnabled(false);
       cmdSecurePane.add( secureNextBtn );
       secureNextBtn.setFont( AuditResource.myFont );
       
       // Both date choosers are given this frame, so the frame has to exist before either pane is
       // built.
       secureDateMin = new DateChooser(this);
       secureDateMax = new DateChooser(this);
    }

   /****************************
    *                          *
    *  Clique Commands         *
    *                          *
    ****************************/
  private void createCmdCliquePane()
  {
	   cmdCliquePane = new JPanel();
       // The help ID string links this panel to the "clique" help entry, just as the secure panel
       // uses "secure".
       oscarHelpBroker.setHelpIDString(cmdCliquePane, "clique");
	   
	   cliqueFromLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueFromLbl") );
	   cmdCliquePane.add(cliqueFromLbl);
	   cliqueFromLbl.setFont( AuditResource.myFont );
	   cliqueMinDateTxt = new JTextField(7);
	   cmdCliquePane.add( cliqueMinDateTxt  );
	   cliqueMinDateTxt.setEditable(false);
	   cliqueMinDateBtn = new JButton("...");
	   cmdCliquePane.add( cliqueMinDateBtn );
	   cliqueMinDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   cliqueToLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueToLbl") );
	   cmdCliquePane.add(cliqueToLbl);
	   cliqueToLbl.setFont( AuditResource.myFont );
	   cliqueMaxDateTxt = new JTextField(7);
	   cmdCliquePane.add( cliqueMaxDateTxt );
	   cliqueMaxDateTxt.setEditable(false);
	   cliqueMaxDateBtn = new JButton("...");
	   cmdCliquePane.add( cliqueMaxDateBtn );
	   cliqueMaxDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   cliqueBySqlTypeLbl = new JLabel("SQL:");
	   cmdCliquePane.add( cliqueBySqlTypeLbl );
	   cliqueBySqlTypeLbl.setFont( AuditResource.myFont ); 
	   cliqueBySqlTypeCbx = new JComboBox();
	   cmdCliquePane.add( cliqueBySqlTypeCbx );
	   cliqueBySqlTypeCbx.setPreferredSize( new Dimension( 100, 25) );
	   cliqueSqlTypeCellRenderer = new MyListCellRenderer();
	   cliqueBySqlTypeCbx.setRenderer(cliqueSqlTypeCellRenderer);
	   
	   cliqueByUserLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueByUserLbl") );
	   cmdCliquePane.add( cliqueByUserLbl );
	   cliqueByUserLbl.setFont( AuditResource.myFont );
	   userList.add("ALL");
	   
	   // This is a snapshot of userList at this moment, so it includes the entries added when the
	   // secure pane was built, if that ran first.
	   DefaultComboBoxModel userModel = new DefaultComboBoxModel( userList.toArray() );
	   cliqueByUserCbx = new JComboBox( userModel );
	   cmdCliquePane.add( cliqueByUserCbx );
	   cliqueByUserCbx.setPreferredSize( new Dimension( 100, 25) );
	   cliqueByUserCbx.setFont( AuditResource.myFont );
	   cliqueUserCellRenderer = new MyListCellRenderer();
	   cliqueByUserCbx.setRenderer(cliqueUserCellRenderer);
	   
	   cliqueByModeLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueByModeLbl") );
	   cmdCliquePane.add( cliqueByModeLbl );
	   cliqueByModeLbl.setFont( AuditResource.myFont );
	   cliqueByModeCbx = new JComboBox( AuditResource.OPT_RESULT_CHECK );
	   cmdCliquePane.add( cliqueByModeCbx );
	   cliqueByModeCbx.setPreferredSize( new Dimension( 60, 25) );
	   cliqueByModeCbx.setFont( AuditResource.myFont );
	   
	   cliqueResetBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueResetBtn") );
	   cmdCliquePane.add( cliqueResetBtn );
	   cliqueResetBtn.setFont( AuditResource.myFont );
	   cliqueQtrailBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueQtrail") );
	   cmdCliquePane.add( cliqueQtrailBtn );
	   cliqueQtrailBtn.setFont( AuditResource.myFont );
	   
	   cliqueBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueStatistics") );
	   cmdCliquePane.add( cliqueBtn );
	   cliqueBtn.setFont( AuditResource.myFont );
	   
       cliquePreviousBtn = new JButton( UniverLanguage.getString("MainFrame.previousBtn") );
       cliquePreviousBtn.setActionCommand("cliquePrevious");
       cliquePreviousBtn.setEnabled(false);
       cmdCliquePane.add( cliquePreviousBtn );
       cliquePreviousBtn.setFont( AuditResource.myFont );
	   
       cliqueNextBtn = new JButton( UniverLanguage.getString("MainFrame.nextBtn") );
       cliqueNextBtn.setActionCommand("cliqueNext");
       cliqueNextBtn.setEnabled(false);
       cmdCliquePane.add( cliqueNextBtn );
       cliqueNextBtn.setFont( AuditResource.myFont );
       
       cliqueDateMin = new DateChooser(this);
       cliqueDateMax = new DateChooser(this);
    }
}
