/*
 * Lays out labels of fixed preferred sizes in a split pane and checks the bounds its dock layout
 * gives. It also checks the divider strips the layout records, how a drag on a strip resizes the
 * owning component, and how unknown constraints and gaps are handled.
 */
package dev.kit.appshell.comp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class DockLayoutTest {

	private static JLabel add(SmartSplitPane pane, int width, int height, Object constraint) {
		JLabel label = new JLabel();
		label.setPreferredSize(new Dimension(width, height));
		pane.add(label, constraint);
		return label;
	}

	private static void mouse(Component c, int id, int x, int y) {
		// Events carry the left-button mask and go straight to the pane in pane coordinates.
		c.dispatchEvent(new MouseEvent(c, id, 0L, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false));
	}

	private static void drag(SmartSplitPane pane, int x, int y, int toX, int toY) {
		mouse(pane, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(pane, MouseEvent.MOUSE_DRAGGED, toX, toY);
		mouse(pane, MouseEvent.MOUSE_RELEASED, toX, toY);
		// The layout is redone after the release so that the asserted bounds reflect the drag.
		pane.doLayout();
	}

	@Test
	void docksRecordsDividersAndResizesOnDrag() {
		SmartSplitPane pane = new SmartSplitPane();
		JLabel north = add(pane, 10, 20, SmartSplitPane.TOP_DIVIDER);
		JLabel south = add(pane, 10, 15, "South");
		JLabel west = add(pane, 30, 10, SmartSplitPane.LEFT_DIVIDER);
		JLabel east = add(pane, 25, 10, "East");
		JLabel center = add(pane, 10, 10, null);
		pane.setSize(200, 150);
		pane.doLayout();
		// Each divider constraint leaves a 5-pixel strip. North takes 0 to 20 and its strip 20 to
		// 25, so the sides run from 25 to south's top at 135, a height of 110. Center starts at
		// 35, after west's 30 and its strip.
		assertEquals(new Rectangle(0, 0, 200, 20), north.getBounds());
		assertEquals(new Rectangle(0, 135, 200, 15), south.getBounds());
		assertEquals(new Rectangle(0, 25, 30, 110), west.getBounds());
		assertEquals(new Rectangle(175, 25, 25, 110), east.getBounds());
		assertEquals(new Rectangle(35, 25, 140, 110), center.getBounds());
		DockLayout layout = pane.getDockLayout();
		assertEquals(north, layout.getDividerOwners().get(new Rectangle(0, 20, 200, 5)));
		assertEquals(west, layout.getDividerOwners().get(new Rectangle(30, 25, 5, 110)));
		assertEquals(1, layout.getHorizontalDividers().size());
		assertEquals(1, layout.getVerticalDividers().size());

		// Dragging from y 22 in the north strip down by 10 grows north to 30. Dragging from x 32
		// in the west strip left by 10 shrinks west to 20, so center is 150 wide from x 25.
		drag(pane, 100, 22, 100, 32);
		assertEquals(30, north.getHeight());
		drag(pane, 32, 50, 22, 50);
		assertEquals(20, west.getWidth());
		assertEquals(new Rectangle(25, 35, 150, 100), center.getBounds());
	}

	@Test
	void rejectsUnknownNamesAndCodes() {
		SmartSplitPane pane = new SmartSplitPane();
		// An unknown name is rejected when it is added, while an unknown Integer code fails only
		// when the pane is laid out or measured.
		assertEquals("Middle", assertThrows(IllegalArgumentException.class, () -> add(pane, 1, 1, "Middle")).getMessage());
		SmartSplitPane coded = new SmartSplitPane();
		add(coded, 1, 1, Integer.valueOf(9));
		assertEquals("9", assertThrows(IllegalArgumentException.class, coded::doLayout).getMessage());
		assertThrows(IllegalArgumentException.class, () -> coded.getDockLayout().preferredLayoutSize(coded));
	}

	@Test
	void preferredSizeCountsGapsOnlyWhereAsked() {
		SmartSplitPane pane = new SmartSplitPane();
		add(pane, 40, 10, SmartSplitPane.TOP);
		add(pane, 50, 20, SmartSplitPane.TOP_DIVIDER);
		add(pane, 30, 60, SmartSplitPane.LEFT);
		add(pane, 20, 70, SmartSplitPane.RIGHT_DIVIDER);
		add(pane, 100, 50, SmartSplitPane.CENTER);
		DockLayout layout = pane.getDockLayout();
		// Width is 30 + 20 + 100 plus one 5-pixel strip, and height is 10 + 20 plus a strip plus
		// the tallest side, 70. Turning gaps on adds 5 to each.
		assertEquals(new Dimension(155, 105), layout.preferredLayoutSize(pane));
		pane.setGaps(true);
		assertEquals(new Dimension(160, 110), layout.preferredLayoutSize(pane));
	}
}
