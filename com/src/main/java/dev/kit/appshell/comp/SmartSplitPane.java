package dev.kit.appshell.comp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

/**
 * A panel laid out by a {@link DockLayout}: components are docked at the top, bottom,
 * left or right, with or without a divider, around a center. Dragging a divider
 * resizes the component that owns it.
 */
public class SmartSplitPane extends JPanel {

	/** Center. */
	public static final Integer CENTER = Integer.valueOf(0);
	/** Top, without divider. */
	public static final Integer TOP = Integer.valueOf(1);
	/** Top, with divider. */
	public static final Integer TOP_DIVIDER = Integer.valueOf(2);
	/** Bottom, without divider. */
	public static final Integer BOTTOM = Integer.valueOf(3);
	/** Bottom, with divider. */
	public static final Integer BOTTOM_DIVIDER = Integer.valueOf(4);
	/** Right, without divider. */
	public static final Integer RIGHT = Integer.valueOf(5);
	/** Right, with divider. */
	public static final Integer RIGHT_DIVIDER = Integer.valueOf(6);
	/** Left, without divider. */
	public static final Integer LEFT = Integer.valueOf(7);
	/** Left, with divider. */
	public static final Integer LEFT_DIVIDER = Integer.valueOf(8);

	/** The constraint used when none is given. */
	public static final Integer DEFAULT_CONSTRAINT = CENTER;

	/** Maps the {@link BorderLayout} constraint names to dock constraints. */
	public static final HashMap NAMED_CONSTRAINTS = new HashMap();

	static {
		NAMED_CONSTRAINTS.put(BorderLayout.CENTER, CENTER);
		NAMED_CONSTRAINTS.put(BorderLayout.NORTH, TOP);
		NAMED_CONSTRAINTS.put(BorderLayout.SOUTH, BOTTOM);
		NAMED_CONSTRAINTS.put(BorderLayout.EAST, RIGHT);
		NAMED_CONSTRAINTS.put(BorderLayout.WEST, LEFT);
	}

	/** The maximum layout size. */
	public static final Dimension MAXIMUM_SIZE = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

	/** The minimum layout size. */
	public static final Dimension MINIMUM_SIZE = new Dimension(0, 0);

	/** Whether docked components without divider are set apart by a gap. */
	protected boolean gaps;

	/** The owner of the divider being dragged, or {@code null}. */
	protected Component dragOwner;

	/** Where the drag started. */
	protected Point dragStart;

	/** The owner's preferred size when the drag started. */
	protected Dimension dragSize;

	/**
	 * Creates an empty pane laid out by a new {@link DockLayout}.
	 */
	public SmartSplitPane() {
		super(new DockLayout());
		MouseInputAdapter handler = new MouseInputAdapter() {
			public void mouseMoved(MouseEvent e) {
				Rectangle divider = dividerAt(e.getPoint());
				int cursor = Cursor.DEFAULT_CURSOR;
				if (divider != null) {
					cursor = getDockLayout().getHorizontalDividers().contains(divider) ? Cursor.N_RESIZE_CURSOR : Cursor.E_RESIZE_CURSOR;
				}
				setCursor(Cursor.getPredefinedCursor(cursor));
			}

			public void mousePressed(MouseEvent e) {
				Rectangle divider = dividerAt(e.getPoint());
				if (divider != null) {
					dragOwner = (Component) getDockLayout().getDividerOwners().get(divider);
					dragStart = e.getPoint();
					dragSize = dragOwner.getPreferredSize();
				}
			}

			public void mouseDragged(MouseEvent e) {
				if (dragOwner != null) {
					resizeOwner(e.getX() - dragStart.x, e.getY() - dragStart.y);
				}
			}

			public void mouseReleased(MouseEvent e) {
				dragOwner = null;
			}
		};
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	/**
	 * @return DockLayout the layout of this pane
	 */
	public DockLayout getDockLayout() {
		return (DockLayout) getLayout();
	}

	/**
	 * @return boolean whether docked components without divider are set apart by a gap
	 */
	public boolean hasGaps() {
		return gaps;
	}

	/**
	 * Sets whether docked components without divider are set apart by a gap.
	 *
	 * @param gaps boolean true for gaps
	 */
	public void setGaps(boolean gaps) {
		this.gaps = gaps;
		revalidate();
	}

	/**
	 * Finds the divider the layout recorded at a point.
	 *
	 * @param point Point the point in this pane
	 * @return Rectangle the divider, or {@code null}
	 */
	protected Rectangle dividerAt(Point point) {
		for (Iterator it = getDockLayout().getDividerOwners().keySet().iterator(); it.hasNext();) {
			Rectangle divider = (Rectangle) it.next();
			if (divider.contains(point)) {
				return divider;
			}
		}
		return null;
	}

	/**
	 * Resizes the owner of the dragged divider by the distance dragged, then lays out again.
	 *
	 * @param dx int the horizontal distance
	 * @param dy int the vertical distance
	 */
	protected void resizeOwner(int dx, int dy) {
		int width = dragSize.width;
		int height = dragSize.height;
		switch (getDockLayout().getConstraint(dragOwner).intValue()) {
			case 2:
				height += dy;
				break;
			case 4:
				height -= dy;
				break;
			case 6:
				width -= dx;
				break;
			case 8:
				width += dx;
				break;
		}
		dragOwner.setPreferredSize(new Dimension(Math.max(0, width), Math.max(0, height)));
		revalidate();
	}
}
