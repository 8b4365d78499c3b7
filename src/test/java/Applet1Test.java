/*
 * Tests drive Applet1 without showing it: setUp makes and initializes a fresh applet and lists its
 * eleven input fields in order. leave types into a field and fires the applet's own focus-lost
 * handler, and calculate does this for the leading fields, clicks the button and returns the
 * result text. The tests then compare that text, the fields' backgrounds and the applet's ok
 * flags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

// Runs under a display (xvfb-run): an Applet can't be made when AWT is headless.
public class Applet1Test {

	/**
	 * The exact background expected on a rejected field, so it has to equal the colour the applet
	 * sets.
	 */
	static final Color RED = new Color(255,155,155);

	Applet1 applet;
	/**
	 * fields[n - 1] is JTextFieldn; calculate and assertRed both rely on this order.
	 */
	JTextField[] fields;

	@Before
	public void setUp() {
		applet = new Applet1();
		applet.init();
		fields = new JTextField[] { applet.JTextField1, applet.JTextField2, applet.JTextField3,
				applet.JTextField4, applet.JTextField5, applet.JTextField6, applet.JTextField7,
				applet.JTextField8, applet.JTextField9, applet.JTextField10, applet.JTextField11 };
	}

	// types the text into the field and leaves it, through the listener that init() registered
	void leave(JTextField field, String text) {
		field.setText(text);
		// Only the applet's SymFocus listeners get the event, and it is delivered directly, so no
		// real focus change or focus owner is needed.
		for (FocusListener listener : field.getFocusListeners())
			if (listener instanceof Applet1.SymFocus)
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	String calculate(String... values) {
		// Values fill fields from the first, so calculate("100", "200") leaves fields 3 to 11
		// untouched with their initial text.
		for (int i = 0; i < values.length; i++)
			leave(fields[i], values[i]);
		// doClick runs the action listeners before returning, so the result field can be read at
		// once.
		applet.JButton1.doClick();
		return applet.JTextField12.getText();
	}

	/**
	 * With red false each listed field must be white; the message names the field that failed.
	 */
	void assertRed(boolean red, int... numbers) {
		for (int n : numbers)
			assertEquals("JTextField" + n, red ? RED : Color.white, fields[n - 1].getBackground());
	}

	@Test
	public void leavingAFieldChecksIt() {
		leave(applet.JTextField1, "abc");
		assertRed(true, 1);
		assertFalse(applet.ok1);
		leave(applet.JTextField1, "0");
		assertRed(false, 1);
		assertTrue(applet.ok1);
	}

	@Test
	public void inventoryFixedAssetsAndSalesMustNotBeZero() {
		leave(applet.JTextField3, "0");
		leave(applet.JTextField4, "0");
		leave(applet.JTextField9, "0");
		assertRed(true, 3, 4, 9);
		// The non-short-circuit | is false only if all three flags are false.
		assertFalse(applet.ok3 | applet.ok4 | applet.ok9);
		leave(applet.JTextField3, "x");
		assertRed(true, 3);
		leave(applet.JTextField3, "1");
		leave(applet.JTextField4, "1");
		leave(applet.JTextField9, "1");
		assertRed(false, 3, 4, 9);
		// & is true only if all three flags are true.
		assertTrue(applet.ok3 & applet.ok4 & applet.ok9);
	}

	@Test
	public void calculateNeedsEveryFieldAccepted() {
		// inventory, fixed assets and sales are never left and keep their 0, which they don't accept
		assertEquals("See values in red fields", calculate("100", "200"));
	}

	@Test
	public void calculateShowsTheBankruptcyProbability() {
		String result = calculate("100", "200", "300", "400", "200", "300", "400", "100", "2000", "1200", "300");
		assertEquals(0.564284, Double.parseDouble(result), 1e-6);
		// A fresh applet, so values and flags from the first calculation don't carry over.
		setUp();
		// the last field, expenses, is never left and keeps its 0
		result = calculate("100", "200", "300", "400", "200", "300", "400", "100", "2000", "1200");
		assertEquals(0.553553, Double.parseDouble(result), 1e-6);
	}

	@Test
	public void calculateChecksTheBalanceSheet() {
		assertEquals("Check values in red fields",
				calculate("-2", "0", "1", "1", "0", "0", "0", "0", "1", "0", "0"));
		assertRed(true, 1, 2, 3, 4);
		setUp();
		assertEquals("Check values in red fields",
				calculate("100", "0", "1", "1", "0", "0", "102", "0", "1", "0", "0"));
		assertRed(true, 5, 6);
		assertRed(false, 1, 2, 3, 4);
		setUp();
		assertEquals("Check values in red fields",
				calculate("100", "0", "1", "1", "102", "0", "0", "0", "1", "0", "0"));
		assertRed(true, 1, 2, 3, 4, 5);
		assertRed(false, 6, 7, 8);
		setUp();
		assertEquals("Check values in red fields",
				calculate("100", "200", "300", "400", "200", "300", "400", "99", "2000", "1200", "300"));
		assertRed(true, 1, 2, 3, 4, 5, 6, 7, 8);
		assertRed(false, 9, 10, 11);
		setUp();
		// balances in cents, though the sum of the assets in doubles is 4230.799999999999
		calculate("1500.25", "320.10", "410.45", "2000", "730.80", "1500", "1000", "1000", "2000", "1200", "300");
		assertRed(false, 1, 2, 3, 4, 5, 6, 7, 8);
	}
}
