/*
 * Applet that reads eleven balance-sheet and income figures from text fields and shows a
 * bankruptcy probability from a logistic model. init lays the components out and wires a focus
 * listener that re-parses an input when it loses focus, setting that field's ok flag and painting
 * it red or white. The Calculate button reads those flags first. Only when all are true does it
 * parse every field again, run checks on total assets, liabilities and the balance identity, and
 * then evaluate the score. Results and error prompts both go to the read-only field at the lower
 * right.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Applet1 extends Applet {

	// the fields start at 0, which inventory, fixed assets and sales don't accept
	public boolean ok1=true;
	public boolean ok2=true;
	public boolean ok3=false;
	public boolean ok4=false;
	public boolean ok5=true;
	public boolean ok6=true;
	public boolean ok7=true;
	public boolean ok8=true;
	public boolean ok9=false;
	public boolean ok10=true;
	public boolean ok11=true;
	
	public Double cash;
	public Double accRec;
	public Double inv;
	public Double fixass;
	public Double accPay;
	public Double ltd;
	public Double stock;
	public Double retear;
	public Double sales;
	public Double cgs;
	public Double gcaexp;

	public void init() {
		// With a null layout every component is placed by the absolute setBounds calls below, so a
		// new component needs its own bounds to get a usable size.
		setLayout(null);
		setBackground(Color.lightGray);
		setSize(562,300);
		JLabel2.setText("Cash and equivalents");
		add(JLabel2);
		JLabel2.setBounds(24,72,132,24);
		// Inputs form three blocks. Assets sit in the column at x 156 with labels to the left,
		// liabilities and equity at x 276 with labels to the right at x 384, and income figures
		// below, starting at y 204.
		JTextField1.setText("0");
		add(JTextField1);
		JTextField1.setBackground(Color.white);
		JTextField1.setBounds(156,72,96,24);
		JTextField2.setText("0");
		add(JTextField2);
		JTextField2.setBounds(156,96,96,24);
		JLabel3.setText("Accounts receivable");
		add(JLabel3);
		JLabel3.setBounds(24,96,132,24);
		JTextField3.setText("0");
		add(JTextField3);
		JTextField3.setBounds(156,120,96,24);
		JLabel4.setText("Inventory");
		add(JLabel4);
		JLabel4.setBounds(24,120,132,24);
		JLabel5.setText("Fixed assets");
		add(JLabel5);
		JLabel5.setBounds(24,144,132,24);
		JTextField4.setText("0");
		add(JTextField4);
		JTextField4.setBounds(156,144,96,24);
		JTextField5.setText("0");
		add(JTextField5);
		JTextField5.setBounds(276,72,96,24);
		JTextField6.setText("0");
		add(JTextField6);
		JTextField6.setBounds(276,96,96,24);
		JLabel6.setText("Accounts payable");
		add(JLabel6);
		JLabel6.setBounds(384,72,132,24);
		JLabel7.setText("Long term debt");
		add(JLabel7);
		JLabel7.setBounds(384,96,132,24);
		JLabel8.setText("Common Stock");
		add(JLabel8);
		JLabel8.setBounds(384,120,132,24);
		JLabel9.setText("Retained earnings");
		add(JLabel9);
		JLabel9.setBounds(384,144,132,24);
		JTextField7.setText("0");
		add(JTextField7);
		JTextField7.setBounds(276,120,96,24);
		JTextField8.setText("0");
		add(JTextField8);
		JTextField8.setBounds(276,144,96,24);
		JLabel10.setText("Sales");
		add(JLabel10);
		JLabel10.setBounds(24,204,132,24);
		JLabel11.setText("Cost of goods sold");
		add(JLabel11);
		JLabel11.setBounds(24,228,132,24);
		JTextField9.setText("0");
		add(JTextField9);
		JTextField9.setBounds(156,204,96,24);
		JTextField10.setText("0");
		add(JTextField10);
		JTextField10.setBounds(156,228,96,24);
		JLabel12.setText("Goods sold expenses");
		add(JLabel12);
		JLabel12.setBounds(24,252,132,24);
		JTextField11.setText("0");
		add(JTextField11);
		JTextField11.setBounds(156,252,96,24);
		JLabel13.setText("ASSETS = EQUITIES");
		add(JLabel13);
		JLabel13.setForeground(new Color(102,102,153));
		JLabel13.setFont(new Font("Dialog", Font.BOLD, 14));
		JLabel13.setBounds(204,48,156,28);
		JLabel15.setText("Partial income statement");
		add(JLabel15);
		JLabel15.setForeground(new Color(102,102,153));
		JLabel15.setFont(new Font("Dialog", Font.BOLD, 14));
		JLabel15.setBounds(24,180,180,28);
		JLabel16.setText("Bankruptcy probability:");
		add(JLabel16);
		JLabel16.setForeground(new Color(102,102,153));
		JLabel16.setBounds(264,204,132,28);
		JButton1.setText("Calculate");
		add(JButton1);
		JButton1.setBackground(new Color(228,228,228));
		JButton1.setForeground(new Color(102,102,153));
		JButton1.setBounds(288,240,133,33);
		// The output field is read-only and gets no focus listener, so it is never validated and
		// only ever holds a probability or an error prompt.
		JTextField12.setSelectionColor(new Color(228,228,228));
		JTextField12.setEditable(false);
		add(JTextField12);
		JTextField12.setBounds(396,204,144,24);

		// SymFocus is handed this applet so that its static code can compare event sources with
		// the applet's fields.
		SymAction lSymAction = new SymAction();
		JButton1.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus(this );
		JTextField1.addFocusListener(aSymFocus);
		JTextField5.addFocusListener(aSymFocus);
		JTextField2.addFocusListener(aSymFocus);
		JTextField6.addFocusListener(aSymFocus);
		JTextField3.addFocusListener(aSymFocus);
		JTextField7.addFocusListener(aSymFocus);
		JTextField4.addFocusListener(aSymFocus);
		JTextField8.addFocusListener(aSymFocus);
		JTextField9.addFocusListener(aSymFocus);
		JTextField10.addFocusListener(aSymFocus);
		JTextField11.addFocusListener(aSymFocus);
	}

	/**
	 * Field numbers map to figures as parsed in JButton1_actionPerformed: 1 cash, 2 receivables, 3
	 * inventory, 4 fixed assets, 5 payables, 6 long-term debt, 7 stock, 8 retained earnings, 9
	 * sales, 10 cost of goods sold, 11 expenses, 12 result.
	 */
	JLabel JLabel1 = new JLabel();
	JLabel JLabel2 = new JLabel();
	JTextField JTextField1 = new JTextField();
	JTextField JTextField2 = new JTextField();
	JLabel JLabel3 = new JLabel();
	JTextField JTextField3 = new JTextField();
	JLabel JLabel4 = new JLabel();
	JLabel JLabel5 = new JLabel();
	JTextField JTextField4 = new JTextField();
	JTextField JTextField5 = new JTextField();
	JTextField JTextField6 = new JTextField();
	JLabel JLabel6 = new JLabel();
	JLabel JLabel7 = new JLabel();
	JLabel JLabel8 = new JLabel();
	JLabel JLabel9 = new JLabel();
	JTextField JTextField7 = new JTextField();
	JTextField JTextField8 = new JTextField();
	JLabel JLabel10 = new JLabel();
	JLabel JLabel11 = new JLabel();
	JTextField JTextField9 = new JTextField();
	JTextField JTextField10 = new JTextField();
	JLabel JLabel12 = new JLabel();
	JTextField JTextField11 = new JTextField();
	JLabel JLabel13 = new JLabel();
	JLabel JLabel15 = new JLabel();
	JLabel JLabel16 = new JLabel();
	JButton JButton1 = new JButton();
	JTextField JTextField12 = new JTextField();

	/**
	 * Sends action events from the Calculate button to its handler and ignores any other source.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == JButton1)
				JButton1_actionPerformed(event);
		}
	}

	/**
	 * Works in stages. All per-field flags must hold, then four checks run in turn, each painting
	 * the fields involved red and stopping with a prompt. Only input that passes every check
	 * reaches the score formula, and every branch writes JTextField12.
	 */
	void JButton1_actionPerformed(java.awt.event.ActionEvent event) {

		if ( ok1 & ok2 & ok3 & ok4 & ok5 & ok6 & ok7 & ok8 & ok9 & ok10 & ok11)
		{
			// Earlier red marks are cleared first, so only the fields flagged by this run end up
			// red.
			JTextField1.setBackground(Color.white);
			JTextField2.setBackground(Color.white);
			JTextField3.setBackground(Color.white);
			JTextField4.setBackground(Color.white);
			JTextField5.setBackground(Color.white);
			JTextField6.setBackground(Color.white);
			JTextField7.setBackground(Color.white);
			JTextField8.setBackground(Color.white);
			JTextField9.setBackground(Color.white);
			JTextField10.setBackground(Color.white);
			JTextField11.setBackground(Color.white);
			
			
			// Relies on the flags: a field whose flag is true parsed successfully when it last
			// lost focus.
			Double cash=Double.valueOf(JTextField1.getText());
			Double accRec=Double.valueOf(JTextField2.getText());
			Double inv=Double.valueOf(JTextField3.getText());
			Double fixass=Double.valueOf(JTextField4.getText());
			Double accPay=Double.valueOf(JTextField5.getText());
			Double ltd=Double.valueOf(JTextField6.getText());
			Double stock=Double.valueOf(JTextField7.getText());
			Double retear=Double.valueOf(JTextField8.getText());
			Double sales=Double.valueOf(JTextField9.getText());
			Double cgs=Double.valueOf(JTextField10.getText());
			Double gcaexp=Double.valueOf(JTextField11.getText());
			
			double tass=cash+accRec+inv+fixass;
			// Operating income, used in the score over total assets less payables.
			double inc=sales-cgs-gcaexp;
			
			// Each check below guards a denominator in the formula: total assets, payables plus
			// long-term debt, and total assets less payables. Inventory, sales and fixed assets
			// were already kept nonzero by their focus handlers.
			if (tass==0)
			{
			JTextField1.setBackground( new Color(255,155,155));
			JTextField2.setBackground( new Color(255,155,155));
			JTextField3.setBackground( new Color(255,155,155));
			JTextField4.setBackground( new Color(255,155,155));
			JTextField12.setText("Check values in red fields");
			}
			else
			{
			if ( accPay+ltd==0 )
			{
			JTextField5.setBackground( new Color(255,155,155));
			JTextField6.setBackground( new Color(255,155,155));
			JTextField12.setText("Check values in red fields");
			}

			else
			{	
				
			// This difference divides both the income and the long-term debt terms. When the
			// balance holds, it equals long-term debt plus stock plus retained earnings.
			if ( tass-accPay==0 )
			{
			JTextField1.setBackground( new Color(255,155,155));		
			JTextField2.setBackground( new Color(255,155,155));		
			JTextField3.setBackground( new Color(255,155,155));
			JTextField4.setBackground( new Color(255,155,155));		
			JTextField5.setBackground( new Color(255,155,155));	
			JTextField12.setText("Check values in red fields");
			}
			else
			{	
				
			// Balance identity with a tolerance of a billionth of total assets, so rounding in the
			// double sums does not reject a matching sheet. Example: assets 10+20+30+40=100
			// against 20+30+40+10=100 passes. With retained earnings of 9 the gap is 1, above
			// 1e-7, and fields 1 to 8 turn red.
			if ( Math.abs(tass-(accPay+ltd+stock+retear)) > 1e-9*Math.abs(tass) )
			{
			JTextField1.setBackground( new Color(255,155,155));
			JTextField2.setBackground( new Color(255,155,155));
			JTextField3.setBackground( new Color(255,155,155));
			JTextField4.setBackground( new Color(255,155,155));
			JTextField5.setBackground( new Color(255,155,155));
			JTextField6.setBackground( new Color(255,155,155));
			JTextField7.setBackground( new Color(255,155,155));		
			JTextField8.setBackground( new Color(255,155,155));
			JTextField12.setText("Check values in red fields");
			}
		
			else
			{
				// linear score of financial ratios, turned into a probability by the logistic function
				double y;
				// Weighted ratios: inventory over sales, receivables over inventory, cash over
				// assets, receivables plus cash over payables plus debt, income and long-term debt
				// over assets less payables, and sales over fixed assets. Traced with the figures
				// above plus sales 100, cost 60 and expenses 20 (income 20): y =
				// -0.0324-1.0553-1.078+1.8444+0.1215-1.6313+0.275, about -1.556.
				y=inv/sales*-0.108-1.583*accRec/inv-10.78*cash/tass+(accRec+cash)/(accPay+ltd)*3.074+inc/(tass-accPay)*0.486-4.35*ltd/(tass-accPay)+0.11*sales/fixass;
				// Logistic of y scaled by 0.23883, written as 1/(1+e^(0.23883y)), so a larger y
				// lowers the result. y = 0 gives 0.5, and the y of -1.556 above gives
				// 1/(1+e^-0.3716), about 0.59. The full double string is shown unrounded.
				JTextField12.setText(Double.toString(1/(1+Math.exp(y*0.23883))));
			}
			}
						
		}
		}
		}
		else
		{
			
			// Some flag is false, so nothing is computed. Focus is requested for each input in
			// turn, and the message points the user at the fields already painted red by their
			// focus-lost checks.
			JTextField1.requestFocus();
			JTextField2.requestFocus();
			JTextField3.requestFocus();
			JTextField4.requestFocus();
			JTextField5.requestFocus();
			JTextField6.requestFocus();
			JTextField7.requestFocus();
			JTextField8.requestFocus();
			JTextField9.requestFocus();
			JTextField10.requestFocus();
			JTextField11.requestFocus();
			JTextField12.setText("See values in red fields");
			
		}	
		
		
	}

	/**
	 * Static, so it holds the applet explicitly. It dispatches a focus-lost event by comparing the
	 * source with each of the eleven input fields and calling that field's handler.
	 */
	static class SymFocus extends java.awt.event.FocusAdapter {
		private final Applet1 applet;

		SymFocus(Applet1 applet) {
			this.applet = applet;
		}

		/**
		 * Sources not listed here, such as the output field, fall through with no action.
		 */
		public void focusLost(java.awt.event.FocusEvent event) {
			Object object = event.getSource();
			if (object == applet.JTextField1)
				applet.JTextField1_focusLost(event);
			else if (object == applet.JTextField5)
				applet.JTextField5_focusLost(event);
			else if (object == applet.JTextField2)
				applet.JTextField2_focusLost(event);
			else if (object == applet.JTextField6)
				applet.JTextField6_focusLost(event);
			else if (object == applet.JTextField3)
				applet.JTextField3_focusLost(event);
			else if (object == applet.JTextField7)
				applet.JTextField7_focusLost(event);
			else if (object == applet.JTextField4)
				applet.JTextField4_focusLost(event);
			else if (object == applet.JTextField8)
				applet.JTextField8_focusLost(event);
			else if (object == applet.JTextField9)
				applet.JTextField9_focusLost(event);
			else if (object == applet.JTextField10)
				applet.JTextField10_focusLost(event);
			else if (object == applet.JTextField11)
				applet.JTextField11_focusLost(event);
		}
	}

	/**
	 * Parse-only check, shared by the fields that may be zero (1, 2, 5, 6, 7, 8, 10, 11). The
	 * field is whitened first and set red only if Double.valueOf throws. Any text it parses,
	 * including surrounding spaces or exponents such as 1e3, sets the flag true.
	 */
	void JTextField1_focusLost(java.awt.event.FocusEvent event) {
		
		try 
		{
		JTextField1.setBackground(Color.white);
		// The result is discarded; the call only tests that the text parses.
		Double.valueOf(JTextField1.getText());
		ok1=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField1.setBackground( new Color(255,155,155));
		ok1=false;
		}	
		
	}

	void JTextField5_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField5.setBackground(Color.white);
		Double.valueOf(JTextField5.getText());
		ok5=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField5.setBackground( new Color(255,155,155));
		ok5=false;
		}	
		
	}

	void JTextField2_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField2.setBackground(Color.white);
		Double.valueOf(JTextField2.getText());
		ok2=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField2.setBackground( new Color(255,155,155));
		ok2=false;
		}	
		
	}

	void JTextField6_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField6.setBackground(Color.white);
		Double.valueOf(JTextField6.getText());
		ok6=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField6.setBackground( new Color(255,155,155));
		ok6=false;
		}	
		
	}

	void JTextField3_focusLost(java.awt.event.FocusEvent event) {

		
		try 
		{
		// Inventory must parse and be nonzero because it divides receivables in the score. Both 0
		// and -0.0 compare equal to 0 and are rejected, just like text that fails to parse.
		if ( Double.valueOf(JTextField3.getText())!= 0)
		{		
		JTextField3.setBackground(Color.white);
		ok3=true;
		}
		else
		{JTextField3.setBackground( new Color(255,155,155));
		 ok3=false;
		 }
		}
		catch (NumberFormatException exc)
		{
		JTextField3.setBackground( new Color(255,155,155));
		ok3=false;
		}	
		
		
	}

	void JTextField7_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField7.setBackground(Color.white);
		Double.valueOf(JTextField7.getText());
		ok7=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField7.setBackground( new Color(255,155,155));
		ok7=false;
		}	
		
	}

	void JTextField4_focusLost(java.awt.event.FocusEvent event) {

		
		try 
		{
		// Fixed assets get the same nonzero check, since sales/fixass divides by this value.
		if ( Double.valueOf(JTextField4.getText())!= 0)
		{		
		JTextField4.setBackground(Color.white);
		ok4=true;
		}
		else
		{JTextField4.setBackground( new Color(255,155,155));
		 ok4=false;
		 }
		}
		catch (NumberFormatException exc)
		{
		JTextField4.setBackground( new Color(255,155,155));
		ok4=false;
		}	
		
		
	}

	void JTextField8_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField8.setBackground(Color.white);
		Double.valueOf(JTextField8.getText());
		ok8=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField8.setBackground( new Color(255,155,155));
		ok8=false;
		}	
		
	}

	void JTextField9_focusLost(java.awt.event.FocusEvent event) {

		
		try 
		{
		// Sales get the same nonzero check, since inv/sales divides by this value.
		if ( Double.valueOf(JTextField9.getText())!= 0)
		{		
		JTextField9.setBackground(Color.white);
		ok9=true;
		}
		else
		{JTextField9.setBackground( new Color(255,155,155));
		 ok9=false;
		 }
		}
		catch (NumberFormatException exc)
		{
		JTextField9.setBackground( new Color(255,155,155));
		ok9=false;
		}	
		
		
	}

	void JTextField10_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField10.setBackground(Color.white);
		Double.valueOf(JTextField10.getText());
		ok10=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField10.setBackground( new Color(255,155,155));
		ok10=false;
		}	
		
	}

	/**
	 * Expenses only need to parse. They enter income by subtraction, so zero or negative values
	 * are accepted.
	 */
	void JTextField11_focusLost(java.awt.event.FocusEvent event) {

		try 
		{
		JTextField11.setBackground(Color.white);
		Double.valueOf(JTextField11.getText());
		ok11=true;
		}
		catch (NumberFormatException exc)
		{
		JTextField11.setBackground( new Color(255,155,155));
		ok11=false;
		}	
		
	}
}
