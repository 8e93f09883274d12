package dev.kit.appshell.comp;

/**
 * Holds the counter the {@link DockLayout} reads as a guard; it stays at 0.
 */
class CollapsiblePane {

	/** Guard counter read by {@link DockLayout}. */
	static int counter = 0;
}
