package dev.kit.appshell.comp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;

/**
 * Layout manager that arranges components horizontally in a single row with
 * proportional sizing.
 *
 * <p>Components placed with {@link SlotConstraints} receive positions within a row
 * and may be sized by their preferred width, by a fixed width, or proportionally.</p>
 */
class ProportionalRowLayout implements LayoutManager2 {

    /** The preferred height of the row. */
    protected int rowHeight = 18;

    /**
     * Mapping from component to {@link SlotConstraints}.
     */
    protected HashMap constraints = new HashMap();

    /**
     * Get the configured row height.
     *
     * @return int the row height in pixels
     */
    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Set the row height used for preferred sizing.
     *
     * @param rowHeight int the row height in pixels
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Add a component with SlotConstraints, or without (<code>null</code>) to take its preferred width.
     *
     * @param comp Component the component to add
     * @param constraints Object a SlotConstraints instance or <code>null</code>
     * @throws IllegalArgumentException if constraints are neither null nor SlotConstraints
     */
    public void addLayoutComponent(
            Component comp,
            Object constraints) {
        if (constraints != null && !(constraints instanceof SlotConstraints)) throw new IllegalArgumentException(message);
        this.constraints.put(comp, constraints);
    }

    /**
     * Maximum layout size for the container.
     *
     * @param target Container the container to evaluate
     * @return Dimension the maximum size (equal to preferred)
     */
    public Dimension maximumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    /**
     * The alignment of the row along the X axis.
     *
     * @param target Container the container to evaluate
     * @return float the X alignment value
     */
    public float getLayoutAlignmentX(Container target) {
        return 0.0f;
    }

    /**
     * The alignment of the row along the Y axis.
     *
     * @param target Container the container to evaluate
     * @return float the Y alignment value
     */
    public float getLayoutAlignmentY(Container target) {
        return 1.0f;
    }

    /**
     * No-op invalidation hook required by {@link LayoutManager2}.
     *
     * @param target Container the container to invalidate
     */
    public void invalidateLayout(Container target) {
        // do nothing!
    }

    /**
     * Add a component without explicit constraints. This simply forwards to the
     * two-argument variant with {@code null} constraints.
     *
     * @param name String an ignored name parameter
     * @param comp Component the component to add
     */
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    /**
     * Remove the layout information for a component.
     *
     * @param comp Component the component to remove
     */
    public void removeLayoutComponent(Component comp) {
        this.constraints.remove(comp);
    }

    /**
     * Compute a preferred layout size for the container (full width, single row height).
     *
     * @param target Container the container to evaluate
     * @return Dimension the preferred size
     */
    public Dimension preferredLayoutSize(Container target) {
        return new Dimension(target.getWidth(), rowHeight);
    }

    /**
     * Compute the minimum layout size for the container.
     *
     * @param target Container the container to evaluate
     * @return Dimension the minimum size (delegates to preferred)
     */
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    /**
     * Get the gap size between slots in this row.
     *
     * @return int the gap in pixels
     */
    public int getGap() {
        return gap;
    }

    /**
     * Set the gap size between slots.
     *
     * @param gap int the gap in pixels
     */
    public void setGap(int gap) {
        this.gap = gap;
    }

    /** Gap between slots. */
    protected int gap = 4;

    /**
     * Layout container children in a row.
     *
     * <p>Slots of type 1 (also used without constraints) take their preferred width,
     * slots of type 2 their fixed width, and slots of type 3 share the leftover
     * width by weight.</p>
     *
     * @param target Container the container to layout
     */
    public void layoutContainer(Container target) {
        Insets insets = target.getInsets();

        int availableWidth = target.getWidth() - insets.left - insets.right - ((target.getComponentCount() + 1) * gap);
        int availableHeight = target.getHeight() - insets.top - insets.bottom;
        int fixedWidth = 0;
        int proportionalTotal = 0;
        float proportionalWeight = 0.0f;

        for (int i = 0; i < target.getComponentCount(); i++) {
            Component comp = target.getComponent(i);

            if (comp.isVisible()) {
                SlotConstraints constraints = (SlotConstraints) this.constraints.get(comp);
                int slotType = (constraints == null ? 1 : constraints.getType());

                switch (slotType) {
                    case 2:
                        fixedWidth += constraints.getWidth();

                        break;

                    case 3:
                        proportionalTotal++;
                        proportionalWeight += constraints.getWeight();

                        break;

                    case 1:
                        Dimension dim = comp.getPreferredSize();
                        fixedWidth += dim.width;

                        break;
                }
            }
        }

        availableWidth -= fixedWidth;

        // now set the slot bounds

        int x = insets.left + gap;
        int y = insets.top;
        int placed = 0;
        int proportionalPlaced = 0;

        for (int i = 0; i < target.getComponentCount(); i++) {
            Component comp = target.getComponent(i);

            if (comp.isVisible()) {
                SlotConstraints constraints = (SlotConstraints) this.constraints.get(comp);
                int slotType = (constraints == null ? 1 : constraints.getType());
                Dimension dim = comp.getPreferredSize();

                switch (slotType) {
                    case 2:
                        comp.setBounds(x, y, constraints.getWidth(), availableHeight);

                        break;

                    case 3:
                        int w = 0;
                        ++proportionalPlaced;

                        // the last proportional slot takes whatever width is left
                        if (proportionalPlaced == proportionalTotal) {
                            w = availableWidth - placed;
                        } else {
                            w = (int) (availableWidth / proportionalWeight * constraints.getWeight());
                        }

                        placed += w;
                        comp.setBounds(x, y, w, availableHeight);

                        break;

                    case 1:
                        comp.setBounds(x, y, dim.width, availableHeight);

                        break;
                }

                x += comp.getWidth() + gap;
            }
        }
    }

    private static final String message = "";
}
