package dev.kit.appshell.comp;

/**
 * The constraints of a slot in a {@link ProportionalRowLayout}: type 1 takes the
 * preferred width, type 2 a fixed width, type 3 a share of the leftover width by weight.
 */
class SlotConstraints {

	private final int type;
	private final int width;
	private final float weight;

	/**
	 * A slot sized by its component's preferred width.
	 */
	public SlotConstraints() {
		this(1, 0, 0.0f);
	}

	/**
	 * A slot of a fixed width.
	 *
	 * @param width int the width in pixels
	 */
	public SlotConstraints(int width) {
		this(2, width, 0.0f);
	}

	/**
	 * A slot sharing the leftover width by weight.
	 *
	 * @param weight float the weight
	 */
	public SlotConstraints(float weight) {
		this(3, 0, weight);
	}

	private SlotConstraints(int type, int width, float weight) {
		this.type = type;
		this.width = width;
		this.weight = weight;
	}

	/**
	 * @return int the slot type: 1 preferred, 2 fixed, 3 proportional
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return int the fixed width (type 2)
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return float the weight (type 3)
	 */
	public float getWeight() {
		return weight;
	}
}
