/*
 * Shows two tables side by side in a frame with a null layout: the right pane is placed against
 * the right edge of the left pane, with the left pane's top and height. Vertical scrolling is
 * driven by the right pane; its scroll bar copies its value to the left pane's bar, and the left
 * pane's own vertical bar is hidden. The right table's array is kept so that getEditedArray can
 * call flush on the right table and then return that array. The constructor builds both tables
 * before they are aligned and linked.
 */
package aqd;

import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

public class TableSync extends JFrame implements JTableAuxInterface {
	
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
    JTableAux tableRight;
    JTableAux tableLeft;
    
    /**
     * The same array the right table is built from, returned by getEditedArray.
     */
    String[][] strRightTableArray;
	
	public TableSync(JScrollPane scrollPaneLeftTable, 
			String[] strLeftTableHeader, 
			String[][] strLeftTableArray, 
			JScrollPane scrollPaneRightTable, 
			String[] strRightTableHeader, 
			String[][] strRightTableArray) {
		
		// Closing this frame ends the whole application.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 247);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, each component keeps the bounds set on it.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
	    this.strRightTableArray = strRightTableArray;
	   
        tableLeft  = createGenericTable(scrollPaneLeftTable, strLeftTableHeader, strLeftTableArray);
        tableRight = createGenericTable(scrollPaneRightTable, strRightTableHeader, strRightTableArray);

       // Runs after both tables are built and uses the left pane's current bounds: a left pane at
       // x=10 with width 200 puts the right pane at x=210.
       alignScrollPanes(scrollPaneLeftTable, scrollPaneRightTable);

       syncScrollBars(scrollPaneLeftTable, scrollPaneRightTable);
       
       scrollPaneLeftTable.setVisible(true);
       scrollPaneRightTable.setVisible(true);
       
	} //constructor
	
	/**
	 * The link runs one way: moving the right bar moves the left bar, and the left pane shows no
	 * vertical bar for the user to drag.
	 */
	private void syncScrollBars(JScrollPane scrollPaneLeftTable, JScrollPane scrollPaneRightTable) {
       
       // Always show horizontal bar for the right window
       scrollPaneRightTable.setHorizontalScrollBarPolicy(
               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
       
       // Turn off vertical bar for the left window
       scrollPaneLeftTable.setVerticalScrollBarPolicy(
               ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
       
       // Always show horizontal bar for the left window

       scrollPaneLeftTable.setHorizontalScrollBarPolicy(
               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
       
       JScrollBar scrollBarLeftTable
         = scrollPaneLeftTable.getVerticalScrollBar();
       
       JScrollBar scrollBarRightTable
         = scrollPaneRightTable.getVerticalScrollBar();
       
       // Add control for right scroll bar so that if it is changed
       // then the left scroll bar follows 
       scrollBarRightTable.addAdjustmentListener( new AdjustmentListener() {
           @Override
           public void adjustmentValueChanged(AdjustmentEvent e) {
               // The raw value is copied unchanged, so the left view scrolls to the same offset as
               // the right.
               int iScrollBarValueRight = scrollBarRightTable.getValue();
               scrollBarLeftTable.setValue(iScrollBarValueRight);

           }
       });
	}
	
	private void alignScrollPanes(JScrollPane scrollPaneLeftTable, JScrollPane scrollPaneRightTable) {
        
		
		// The top, the height and the right edge come from the left pane; only the width is the
		// right pane's own.
		int iScrollRightPaneY = scrollPaneLeftTable.getY();
        int iScrollRightPaneHeight = scrollPaneLeftTable.getHeight();
        int iScrollRightPaneX = scrollPaneLeftTable.getX() + scrollPaneLeftTable.getWidth();
        int iScrollRightPaneWidth = scrollPaneRightTable.getWidth();

        scrollPaneRightTable.setBounds(
                iScrollRightPaneX, 
                iScrollRightPaneY, 
                iScrollRightPaneWidth, 
                iScrollRightPaneHeight);

	}
	

	/**
	 * Returns the left table first, then the right.
	 */
	protected JTableAux[] getTables(){
		
		JTableAux[] tables = {tableLeft, tableRight};
		
		return tables;
	}
	
	protected JTableAux createGenericTable(JScrollPane scrollPaneTable, 
			String[] strTableHeader, String[][] strTableArray){
		
		// The frame itself is passed in, since this class implements JTableAuxInterface.
		JTableAux table = new JTableAux(this, scrollPaneTable, strTableHeader, strTableArray);
		return table;
		
	}
	
    protected String[][] getEditedArray(){
    	
    	// flush is called on the right table before the array it was built from is returned.
    	tableRight.flush();
    	return strRightTableArray;
    }


	/**
	 * A cell click needs no response here.
	 */
	@Override
	public void cellClicked() {
	}

}
