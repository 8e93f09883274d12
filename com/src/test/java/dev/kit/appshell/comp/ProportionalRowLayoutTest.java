/*
 * Checks that the row layout places slots left to right with 4-pixel gaps, giving preferred and
 * fixed slots their own widths and sharing the rest by weight.
 */
package dev.kit.appshell.comp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ProportionalRowLayoutTest {

	@Test
	void slotsFitTheRow() {
		JPanel row = new JPanel(new ProportionalRowLayout());
		JLabel preferred = new JLabel();
		preferred.setPreferredSize(new Dimension(30, 10));
		JLabel fixed = new JLabel(), one = new JLabel(), three = new JLabel();
		row.add(preferred, new SlotConstraints());
		row.add(fixed, new SlotConstraints(50));
		row.add(one, new SlotConstraints(1.0f));
		row.add(three, new SlotConstraints(3.0f));
		row.setSize(300, 18);
		row.doLayout();
		// gap 4 before each slot and after the last: 300 - 5 * 4 - 30 - 50 = 200 shared 1 : 3
		assertEquals(4, preferred.getX());
		assertEquals(30, preferred.getWidth());
		// Each x is the previous slot's end plus 4: 4+30+4 = 38, 38+50+4 = 92 and 92+50+4 = 146.
		// The remaining 200 split 1 : 3 gives 50 and 150, so the last slot ends at 296.
		assertEquals(38, fixed.getX());
		assertEquals(50, fixed.getWidth());
		assertEquals(92, one.getX());
		assertEquals(50, one.getWidth());
		assertEquals(146, three.getX());
		assertEquals(296, three.getX() + three.getWidth());
	}

	@Test
	void aComponentWithoutConstraintsTakesItsPreferredWidth() {
		JPanel row = new JPanel(new ProportionalRowLayout());
		JLabel plain = new JLabel();
		plain.setPreferredSize(new Dimension(30, 10));
		row.add(plain);
		row.setSize(300, 18);
		row.doLayout();
		// A component added without constraints takes its preferred width and fills the row's
		// height of 18 from y 0.
		assertEquals(new Rectangle(4, 0, 30, 18), plain.getBounds());
	}
}
