package dev.gui;

import javax.swing.JPanel;

/**
 * The panel at the head of a dialog's content, above its main part.
 */
public class HeaderPanel extends JPanel {
}
