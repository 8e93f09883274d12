package dev.kit.appshell.comp;

import dev.gui.actions.BasicAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A docking layout manager that arranges components around a central area and
 * tracks layout dividers.
 *
 * <p>Constraints are integer values taken from {@link SmartSplitPane}; several
 * components may share a docking region. Divider rectangles are recorded so that
 * the {@link SmartSplitPane} can use them as resize handles.</p>
 */
public class DockLayout implements LayoutManager2 {

    /**
     * Maps each managed component to its dock constraint (see {@link SmartSplitPane}).
     */
    protected HashMap constraints = new HashMap();

    /**
     * List of rectangles representing vertical dividers (used for horizontal resize handles).
     */
    protected List verticalDividers = new ArrayList();

    /**
     * List of rectangles representing horizontal dividers (used for vertical resize handles).
     */
    protected List horizontalDividers = new ArrayList();

    /**
     * Maps divider rectangles to the component that owns the divider.
     */
    protected HashMap dividerOwners = new HashMap();

    /** Gap in pixels used between components and for dividers. */
    protected int gap = 5;

    /**
     * List of components placed in the center dock area.
     */
    protected List centerComponents = new ArrayList();

    /**
     * List of components placed to the left or the right of the center.
     */
    protected List sideComponents = new ArrayList();

    /**
     * Store constraints for a component.
     *
     * @param target Component the component being constrained
     * @param constraints Object the constraints object; if {@code null} the default constraint is used
     */
    public void setConstraint(Component target, Object constraints) {
        if (constraints instanceof String) {
            constraints = SmartSplitPane.NAMED_CONSTRAINTS.get(constraints);
        }

        this.constraints.put(target, constraints == null ? SmartSplitPane.DEFAULT_CONSTRAINT : constraints);
    }

    /**
     * Add a component to the layout with constraints.
     *
     * <p>Accepts either a constraint name known to {@link SmartSplitPane} or a
     * {@link SmartSplitPane} constraint constant.</p>
     *
     * @param component Component the component to add
     * @param constraints Object the constraint object (String, Integer or null)
     * @throws IllegalArgumentException if an unknown constraint name is supplied
     */
    public void addLayoutComponent(
            Component component,
            Object constraints) {

        if (constraints instanceof String) {
            addLayoutComponent((String) constraints, component);
            return;
        }

        this.constraints.put(component, constraints == null ? SmartSplitPane.DEFAULT_CONSTRAINT : constraints);
    }

    /**
     * Returns the maximum layout size for the container.
     *
     * @param target Container the container to query
     * @return Dimension the maximum dimension, {@link SmartSplitPane#MAXIMUM_SIZE}
     */
    public Dimension maximumLayoutSize(Container target) {
        return SmartSplitPane.MAXIMUM_SIZE;
    }

    /**
     * Returns the X alignment for this layout.
     *
     * @param target Container the container to query
     * @return float the alignment value
     */
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    /**
     * Returns the Y alignment for this layout.
     *
     * @param target Container the container to query
     * @return float the alignment value
     */
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Returns the list of rectangles representing vertical dividers.
     *
     * @return List the vertical divider rectangles
     */
    public List getVerticalDividers() {
        return verticalDividers;
    }

    /**
     * Returns the list of rectangles representing horizontal dividers.
     *
     * @return List the horizontal divider rectangles
     */
    public List getHorizontalDividers() {
        return horizontalDividers;
    }

    /**
     * Returns the map of divider rectangles to their owner components.
     *
     * @return HashMap the divider owners map
     */
    public HashMap getDividerOwners() {
        return dividerOwners;
    }

    /**
     * No-op invalidation callback required by {@link LayoutManager2}.
     *
     * @param target Container the container being invalidated
     */
    public void invalidateLayout(Container target) {
        // do nothing!
    }

    /**
     * Add a component by constraint name.
     *
     * @param name String the constraint name, or {@code null} for the default constraint
     * @param component Component the component to add
     * @throws IllegalArgumentException if the name is not a known constraint
     */
    public void addLayoutComponent(String name, Component component) {
        Object constraint = SmartSplitPane.DEFAULT_CONSTRAINT;

        if (name != null) {
            constraint = SmartSplitPane.NAMED_CONSTRAINTS.get(name);
            if (constraint == null) {
                throw new IllegalArgumentException(messages[2] + name);
            }
        }

        addLayoutComponent(component, constraint);
    }

    /**
     * Remove a component from the layout.
     *
     * @param component Component the component to remove
     */
    public void removeLayoutComponent(Component component) {
        this.constraints.remove(component);
    }

    /**
     * Compute the preferred layout size for the container.
     *
     * @param target Container the container to size
     * @return Dimension the preferred size including gaps and insets
     */
    public Dimension preferredLayoutSize(Container target) {
        Dimension size = new Dimension(0, 0);
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            size.width += insets.left + insets.right;
            size.height += insets.top + insets.bottom;

            Dimension centerSize = new Dimension(0, 0);
            boolean hasGaps = ((SmartSplitPane) target).hasGaps();

            int count = target.getComponentCount();
            for (int i = 0; i < count; i++) {
                Component comp = target.getComponent(i);
                if (comp.isVisible()) {
                    Dimension d = comp.getPreferredSize();
                    Integer constraint = (Integer) constraints.get(comp);

                    if (constraint == null) {
                        throw new IllegalArgumentException(messages[0] + constraint);
                    }

                    switch (constraint.intValue()) {
                        // top or bottom, with divider
                        case 2:
                        case 4:
                            size.height += gap;
                            size.height += d.height;
                            centerSize.width = Math.max(centerSize.width, d.width);
                            break;

                        // top or bottom, without divider
                        case 1:
                        case 3:
                            if (hasGaps) {
                                size.height += gap;
                            }

                            size.height += d.height;
                            centerSize.width = Math.max(centerSize.width, d.width);
                            break;

                        // side, with divider
                        case 6:
                        case 8:
                            size.width += gap;
                            size.width += d.width;
                            centerSize.height = Math.max(centerSize.height, d.height);
                            break;

                        // side, without divider
                        case 5:
                        case 7:
                            if (hasGaps) {
                                size.width += gap;
                            }

                            size.width += d.width;
                            centerSize.height = Math.max(centerSize.height, d.height);
                            break;

                        // center
                        case 0:
                            centerSize.width = Math.max(centerSize.width, d.width);
                            centerSize.height = Math.max(centerSize.height, d.height);
                            break;

                        default:
                            throw new IllegalArgumentException(messages[1] + constraint.intValue());
                    }
                }
            }

            size.width += centerSize.width;
            size.height += centerSize.height;

            return size;
        }
    }

    /**
     * Returns the minimum layout size for the container.
     *
     * @param target Container the container to size
     * @return Dimension the minimum size
     */
    public Dimension minimumLayoutSize(Container target) {
        return SmartSplitPane.MINIMUM_SIZE;
    }

    /**
     * Returns the current gap used between components.
     *
     * @return int gap size in pixels
     */
    public int getGap() {
        return gap;
    }

    /**
     * Sets the gap used between components.
     *
     * @param gap int gap size in pixels
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Returns the list of components placed in the center dock.
     *
     * @return List the center components
     */
    public List getCenterComponents() {
        return centerComponents;
    }

    /**
     * Performs layout of the container contents.
     *
     * <p>This computes positions for all components based on their constraints and
     * keeps track of divider rectangles used by the smart split pane.</p>
     *
     * @param target Container the container to layout
     */
    public void layoutContainer(Container target) {
        int guardCounter = CollapsiblePane.counter;
        horizontalDividers.clear();
        verticalDividers.clear();
        dividerOwners.clear();
        centerComponents.clear();
        sideComponents.clear();

        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int top = insets.top;
            int bottom = target.getHeight() - insets.bottom;
            int left = insets.left;
            int right = target.getWidth() - insets.right;

            int availableWidth = target.getWidth() - insets.left - insets.right;
            int availableHeight = target.getHeight() - insets.top - insets.bottom;

            boolean hasGaps = ((SmartSplitPane) target).hasGaps();

            int count = target.getComponentCount();
            for (int i = 0; i < count; i++) {
                Component comp = target.getComponent(i);

                if (comp.isVisible()) {
                    Integer constraint = (Integer) constraints.get(comp);

                    if (constraint == null) {
                        throw new IllegalArgumentException(messages[0] + constraint);
                    }

                    switch (constraint.intValue()) {
                        // stacked from the top; 2 gets a divider
                        case 1:
                        case 2: {
                            comp.setSize(availableWidth, 0);
                            Dimension compSize = comp.getPreferredSize();
                            comp.setBounds(insets.left, top, availableWidth, compSize.height);
                            top += compSize.height;
                            availableHeight -= compSize.height;

                            if (constraint.equals(SmartSplitPane.TOP_DIVIDER)) {
                                Rectangle rect = new Rectangle(0, top, availableWidth, gap);
                                dividerOwners.put(rect, comp);
                                horizontalDividers.add(rect);
                                top += gap;
                                availableHeight -= gap;
                            } else if (hasGaps) {
                                top += gap;
                                availableHeight -= gap;
                            }

                            break;
                        }

                        // stacked from the bottom; 4 gets a divider
                        case 3:
                        case 4: {
                            comp.setSize(availableWidth, 0);
                            Dimension compSize = comp.getPreferredSize();
                            comp.setBounds(insets.left, bottom - compSize.height, availableWidth, compSize.height);
                            bottom -= compSize.height;
                            availableHeight -= compSize.height;

                            if (constraint.equals(SmartSplitPane.BOTTOM_DIVIDER)) {
                                bottom -= gap;
                                availableHeight -= gap;
                                Rectangle rect = new Rectangle(0, bottom, availableWidth, gap);
                                dividerOwners.put(rect, comp);
                                horizontalDividers.add(rect);
                            } else if (hasGaps) {
                                bottom -= gap;
                                availableHeight -= gap;
                            }

                            break;
                        }

                        // side components are placed after the top and bottom ones
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            sideComponents.add(comp);
                            break;

                        case 0:
                            centerComponents.add(comp);
                            break;

                        default:
                            throw new IllegalArgumentException(messages[1] + constraint.intValue());
                    }
                }
            }

            int sideCount = sideComponents.size();
            for (int i = 0; i < sideCount; i++) {
                Component comp = (Component) sideComponents.get(i);
                Dimension compSize = comp.getPreferredSize();
                Integer constraint = (Integer) constraints.get(comp);

                switch (constraint.intValue()) {
                    // stacked from the left; 8 gets a divider
                    case 7:
                    case 8:
                        comp.setBounds(left, top, compSize.width, availableHeight);
                        left += compSize.width;
                        availableWidth -= compSize.width;

                        if (constraint.equals(SmartSplitPane.LEFT_DIVIDER)) {
                            Rectangle rect = new Rectangle(left, top, gap, availableHeight);
                            dividerOwners.put(rect, comp);
                            verticalDividers.add(rect);
                            left += gap;
                            availableWidth -= gap;
                        } else if (hasGaps) {
                            left += gap;
                            availableWidth -= gap;
                        }

                        break;

                    // stacked from the right; 6 gets a divider
                    case 5:
                    case 6:
                        comp.setBounds(right - compSize.width, top, compSize.width, availableHeight);
                        right -= compSize.width;
                        availableWidth -= compSize.width;

                        if (constraint.equals(SmartSplitPane.RIGHT_DIVIDER)) {
                            right -= gap;
                            availableWidth -= gap;
                            Rectangle rect = new Rectangle(right, top, gap, availableHeight);
                            dividerOwners.put(rect, comp);
                            verticalDividers.add(rect);
                        } else if (hasGaps) {
                            right -= gap;
                            availableWidth -= gap;
                        }

                        break;
                }
            }

            int centerCount = centerComponents.size();
            for (int i = 0; i < centerCount; i++) {
                Component comp = (Component) centerComponents.get(i);
                comp.setBounds(left, top, availableWidth, availableHeight);
            }
        }

        if (BasicAction.active) {
            guardCounter++;
            CollapsiblePane.counter = guardCounter;
        }
    }

    /**
     * Retrieve the stored constraint for a component.
     *
     * @param component Component the component to query
     * @return Integer the constraint value or {@code null} if not set
     */
    public Integer getConstraint(Component component) {
        return (Integer) constraints.get(component);
    }

    private static final String[] messages = {
        "",
        "",
        ""
    };
}
