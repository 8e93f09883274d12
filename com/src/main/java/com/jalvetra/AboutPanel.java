/*
 * Builds a Swing about box: a grid of an icon, title, credit line, link row, initially hidden
 * details panel and read-only description, with texts drawn from a resource bundle and from a
 * string table decoded when the class loads. Most accessor pairs pass straight through to one
 * child component, but the secondary link's text and URL fill each other in when one is null.
 * setItem copies an ItemData's author, license, version, type, availability and acceptance state
 * into the details panel. onLinkClicked opens LicenseDialog, and once a license is confirmed it
 * calls accept and re-runs setItem to refresh the view.
 */
package com.jalvetra;

import dev.gui.HyperlinkLabel;
import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class AboutPanel extends JPanel {

	protected JLabel iconLabel = new JLabel();

	protected JLabel titleLabel = new TitleLabel(this);

	protected JPanel detailsPanel = new JPanel();

	protected JLabel authorLabel = new JLabel();

	protected JLabel versionLabel = new JLabel();

	protected JLabel licenseLabel = new JLabel();

	protected JLabel typeLabel = new JLabel();

	protected Border etchedBorder;

	protected JLabel statusLabel = new JLabel();

	protected JLabel licenseValueLabel = new JLabel();

	protected JLabel versionValueLabel = new JLabel();

	protected JPanel descriptionPanel = new JPanel();

	protected JTextArea descriptionArea = new DescriptionArea(this);

	protected BorderLayout borderLayout = new BorderLayout();

	protected JTextField authorField = new AuthorField(this);

	protected JLabel creditLabel = new JLabel();

	protected HyperlinkLabel primaryLink = new HyperlinkLabel();

	protected JPanel linksPanel = new JPanel();

	protected JLabel copyrightLabel = new JLabel();

	protected HyperlinkLabel secondaryLink = new HyperlinkLabel();

	protected JLabel spacerLabel = new JLabel();

	protected HyperlinkLabel licenseLink = new HyperlinkLabel();

	protected FlowLayout flowLayout = new FlowLayout();

	GridBagLayout gridLayout = new GridBagLayout();

	/**
	 * Assigned once in the static block; every getString call in this class goes through it, so a
	 * key the bundle lacks throws MissingResourceException.
	 */
	static ResourceBundle bundle;

	/**
	 * Placeholder that setItem writes into the author, license, version and availability fields
	 * when an item is not loaded or when LicenseDialog.toggleCount is nonzero.
	 */
	public static final String emptyText;

	public static final Color errorColor;

	/**
	 * May be null; setItem hides the details panel for null, and onLinkClicked does nothing.
	 */
	protected ItemData currentItem;

	JLabel availabilityLabel = new JLabel();

	JLabel availabilityValueLabel = new JLabel();

	/**
	 * Any exception from initComponents is printed and swallowed, so construction still completes,
	 * possibly with only the components set up before the failure.
	 */
	public AboutPanel() {
		try {
			initComponents();
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	public String getDescription() {
		return descriptionArea.getText();
	}

	public void setDescription(final String newDescription) {
		descriptionArea.setText(newDescription);
	}

	public int getRowCount() {
		return descriptionArea.getRows();
	}

	/**
	 * Takes effect on the description area only; initComponents starts it at 4 rows.
	 */
	public void setRowCount(final int newRowCount) {
		descriptionArea.setRows(newRowCount);
	}

	private void initComponents() throws Exception {
		etchedBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white,
				new Color(142, 142, 142));
		setLayout(gridLayout);
		detailsPanel.setLayout(new GridBagLayout());
		authorLabel.setText(bundle.getString(encodedStrings[7]));
		versionLabel.setText(bundle.getString(encodedStrings[9]));
		licenseLabel.setText(bundle.getString(encodedStrings[16]));
		typeLabel.setText(bundle.getString(encodedStrings[21]));
		// Stays hidden until setItem receives a non-null item.
		detailsPanel.setVisible(false);
		detailsPanel.setBorder(BorderFactory.createEtchedBorder());
		detailsPanel.setVerifyInputWhenFocusTarget(true);
		descriptionPanel.setBorder(BorderFactory.createEtchedBorder());
		descriptionPanel.setLayout(borderLayout);
		descriptionArea.setFont(new Font(encodedStrings[24], Font.PLAIN, 9));
		descriptionArea.setForeground(UIManager.getColor(encodedStrings[0]));
		descriptionArea.setEditable(false);
		descriptionArea.setMargin(new Insets(2, 2, 0, 0));
		descriptionArea.setText(bundle.getString(encodedStrings[8]));
		descriptionArea.setLineWrap(true);
		descriptionArea.setRows(4);
		descriptionArea.setWrapStyleWord(true);
		authorField.setEditable(false);
		authorField.setText(encodedStrings[11]);
		creditLabel.setText(bundle.getString(encodedStrings[19]));
		primaryLink.setForeground(Color.blue);
		primaryLink.setToolTipText(
				bundle.getString(encodedStrings[4]));
		primaryLink.setText(encodedStrings[5]);
		primaryLink.setUrl(encodedStrings[20]);
		primaryLink.setHighlightColor(Color.red);
		// The year is read from the current calendar once, at construction, and is not refreshed
		// afterwards.
		copyrightLabel
				.setText(bundle.getString(encodedStrings[22])
						+ Calendar.getInstance().get(Calendar.YEAR) + encodedStrings[27]);
		secondaryLink.setForeground(Color.blue);
		secondaryLink.setToolTipText(bundle.getString(encodedStrings[17]));
		secondaryLink.setText(encodedStrings[26]);
		secondaryLink.setHighlightColor(Color.red);
		// The same string serves as text and URL, so the secondary link opens exactly what it
		// shows.
		secondaryLink.setUrl(encodedStrings[26]);
		spacerLabel.setToolTipText("");
		spacerLabel.setText(bundle.getString(encodedStrings[6]));
		licenseLink.setForeground(Color.blue);
		licenseLink.setText(bundle.getString(encodedStrings[2]));
		licenseLink.setHighlightColor(Color.red);
		// Clicks on this link are routed through LinkClickListener, which is given this panel.
		licenseLink.addMouseListener(new LinkClickListener(this));
		linksPanel.setLayout(flowLayout);
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setHgap(5);
		flowLayout.setVgap(0);
		statusLabel.setText(encodedStrings[23]);
		licenseValueLabel.setText(encodedStrings[25]);
		versionValueLabel.setVisible(true);
		versionValueLabel.setText(encodedStrings[25]);
		titleLabel.setText(encodedStrings[13]);
		// The class is loaded on first use and cached in aboutPanelClass; the icon image is then
		// resolved with getResource relative to that class.
		iconLabel
				.setIcon(new ImageIcon((aboutPanelClass == null
						? (aboutPanelClass = loadClass(encodedStrings[18]))
						: aboutPanelClass)
						.getResource(encodedStrings[15])));
		availabilityLabel
				.setText(bundle.getString(encodedStrings[12]));
		availabilityValueLabel.setText(encodedStrings[14]);
		add(iconLabel,
				new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0, 0));
		add(titleLabel,
				new GridBagConstraints(1, 0, 3, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 0), 0, 0));
		// Weight 100 and HORIZONTAL fill let the details panel take up extra width across all five
		// columns.
		add(detailsPanel,
				new GridBagConstraints(0, 2, 5, 1, 100.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(0, 5, 5, 5), 0, 0));
		// Inside the details panel, row 0 holds the type label, status text and license link; row
		// 1 the license; row 2 the version; row 3 the availability; row 4 the author. The ipadx of
		// 40 here and 27 on the license label widen those labels beyond their preferred size.
		detailsPanel
				.add(typeLabel,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
								40, 0));
		detailsPanel.add(statusLabel,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0, 5, 0, 0), 0, 0));
		detailsPanel
				.add(licenseLabel,
						new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								27, 0));
		detailsPanel
				.add(licenseValueLabel,
						new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 0, 0), 0, 0));
		detailsPanel
				.add(authorLabel,
						new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								0, 0));
		detailsPanel
				.add(authorField,
						new GridBagConstraints(1, 4, 2, 1, 1.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 0, 5), 0, 0));
		// Placed in column 2 and anchored LINE_END, so the link sits at the right end of the
		// status row.
		detailsPanel
				.add(licenseLink,
						new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_END,
								GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
								0, 0));
		detailsPanel
				.add(availabilityLabel,
						new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								0, 0));
		detailsPanel
				.add(availabilityValueLabel,
						new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 0, 5), 0, 0));
		detailsPanel
				.add(versionLabel,
						new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								0, 0));
		detailsPanel
				.add(versionValueLabel,
						new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.HORIZONTAL,
								new Insets(5, 5, 0, 5), 0, 0));
		add(descriptionPanel,
				new GridBagConstraints(0, 4, 5, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 5, 5), 0, 0));
		descriptionPanel.add(descriptionArea, encodedStrings[10]);
		add(creditLabel,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0, 5, 5, 0), 0, 0));
		add(linksPanel,
				new GridBagConstraints(0, 3, 3, 1, 100.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(0, 5, 0, 5), 0, 0));
		linksPanel.add(copyrightLabel, null);
		linksPanel.add(secondaryLink, null);
		linksPanel.add(spacerLabel, null);
		add(primaryLink,
				new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0, 5, 5, 5), 0, 0));
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setTitle(final String newTitle) {
		titleLabel.setText(newTitle);
	}

	public String getPrimaryLinkText() {
		return primaryLink.getText();
	}

	public void setPrimaryLinkText(final String newLinkText) {
		primaryLink.setText(newLinkText);
	}

	public String getPrimaryLinkTooltip() {
		return primaryLink.getToolTipText();
	}

	public void setPrimaryLinkTooltip(final String newTooltip) {
		primaryLink.setToolTipText(newTooltip);
	}

	public String getPrimaryLinkUrl() {
		return primaryLink.getUrl();
	}

	public void setPrimaryLinkUrl(final String newUrl) {
		primaryLink.setUrl(newUrl);
	}

	public String getSecondaryLinkText() {
		return secondaryLink.getText();
	}

	/**
	 * When no URL has been set yet, the text doubles as the URL.
	 */
	public void setSecondaryLinkText(final String newLinkText) {
		secondaryLink.setText(newLinkText);
		if (secondaryLink.getUrl() == null) {
			secondaryLink.setUrl(newLinkText);
		}
	}

	public String getSecondaryLinkTooltip() {
		return secondaryLink.getToolTipText();
	}

	public void setSecondaryLinkTooltip(final String newTooltip) {
		secondaryLink.setToolTipText(newTooltip);
	}

	public String getSecondaryLinkUrl() {
		return secondaryLink.getUrl();
	}

	/**
	 * Mirrors setSecondaryLinkText: when the text is null, the URL doubles as the text.
	 */
	public void setSecondaryLinkUrl(final String newUrl) {
		secondaryLink.setUrl(newUrl);
		if (secondaryLink.getText() == null) {
			secondaryLink.setText(newUrl);
		}
	}

	public String getCopyrightText() {
		return copyrightLabel.getText();
	}

	public void setCopyrightText(final String newCopyrightText) {
		copyrightLabel.setText(newCopyrightText);
	}

	public Icon getIcon() {
		return iconLabel.getIcon();
	}

	public void setIcon(final Icon newIcon) {
		iconLabel.setIcon(newIcon);
	}

	/**
	 * Reads the same UIManager key used for the description's foreground, so the OK status colour
	 * matches that text.
	 */
	protected Color getWarningColor() {
		return UIManager.getColor(encodedStrings[0]);
	}

	public ItemData getItem() {
		return currentItem;
	}

	/**
	 * Outcomes by case: a null item hides the details panel. A loaded item with a zero toggleCount
	 * fills every field and returns with the panel shown. An unloaded item with a zero toggleCount
	 * shows placeholders and an error status. When toggleCount is nonzero, every path falls
	 * through to the end, so the panel always ends up hidden.
	 */
	public void setItem(final ItemData item) {
		// Read once, before any work; every later branch on flag uses this snapshot.
		boolean flag = LicenseDialog.toggleCount != 0;
		currentItem = item;
		if (currentItem != null) {
			detailsPanel.setVisible(true);
			if (currentItem.isLoaded()) {
				authorField.setText(currentItem.getAuthor());
				licenseValueLabel.setText(currentItem.getLicense());
				String versionText = currentItem.getVersion();
				if (versionText != null) {
					versionLabel.setVisible(true);
					versionValueLabel.setVisible(true);
					versionValueLabel.setText(versionText);
					// With flag set, the version row is hidden even when a version exists.
					if (flag) {
						versionLabel.setVisible(false);
						versionValueLabel.setVisible(false);
					}
				} else {
					versionLabel.setVisible(false);
					versionValueLabel.setVisible(false);
				}
				// An item that fails either check gets errorColor, unless flag replaces it with
				// the warning colour.
				if (!currentItem.isValid() || !currentItem.isAccepted()) {
					statusLabel.setForeground(errorColor);
					if (flag) {
						statusLabel.setForeground(getWarningColor());
					}
				} else {
					statusLabel.setForeground(getWarningColor());
				}
				// The type and its detail are joined by one space: type "A" with detail "B" gives
				// "A B"; a null type with detail "B" gives "B" when flag is clear, " B" when set.
				String statusText = currentItem.getType();
				if (statusText == null) {
					statusText = flag ? " " : "";
				} else {
					statusText = statusText + ' ';
				}
				if (currentItem.getTypeDetail() != null) {
					statusText = statusText + currentItem.getTypeDetail();
				}
				statusLabel.setText(statusText);
				// The link is enabled only when StringUtils.noValue reports that the item has a
				// link. Its caption switches between two bundle texts depending on whether the
				// item is accepted.
				if (!StringUtils.noValue(currentItem.getLink())) {
					licenseLink.setText(currentItem.isAccepted()
							? bundle.getString(encodedStrings[2])
							: bundle.getString(encodedStrings[1]));
					licenseLink.setEnabled(true);
					if (flag) {
						licenseLink.setText(null);
						licenseLink.setEnabled(false);
					}
				} else {
					licenseLink.setText(null);
					licenseLink.setEnabled(false);
				}
				availabilityValueLabel.setText(currentItem.getAvailability());
				// The availability row is shown only when the item has an availability value.
				boolean hasAvailability = !StringUtils.noValue(currentItem.getAvailability());
				availabilityValueLabel.setVisible(hasAvailability);
				availabilityLabel.setVisible(hasAvailability);
				// A loaded item with flag clear stops here, leaving the filled-in values and the
				// visible panel.
				if (!flag) {
					return;
				}
			}
			// Reached for unloaded items, or for loaded ones when flag is set; either way, the
			// values written above are overwritten with placeholders.
			authorField.setText(AboutPanel.emptyText);
			licenseValueLabel.setText(AboutPanel.emptyText);
			versionValueLabel.setText(AboutPanel.emptyText);
			availabilityValueLabel.setText(AboutPanel.emptyText);
			statusLabel.setText(
					bundle.getString(encodedStrings[3]));
			statusLabel.setForeground(errorColor);
			licenseLink.setText(null);
			licenseLink.setEnabled(false);
			if (!flag) {
				return;
			}
		}
		// Reached for a null item, or for any non-null item when flag is set.
		detailsPanel.setVisible(false);
	}

	/**
	 * Does nothing without an item. An accepted item first gets a read-only license view. The
	 * confirm dialog follows for unaccepted items, or for accepted ones when toggleCount is
	 * nonzero after the first dialog returns. A confirmation accepts the item and re-runs setItem
	 * so the status colour and link caption update.
	 */
	void onLinkClicked(final MouseEvent e) {
		if (currentItem == null) {
			return;
		}

		if (currentItem.isAccepted()) {
			LicenseDialog.showReadOnly(this, null, currentItem.getLink());
			// toggleCount is checked only after the read-only dialog has closed.
			if (LicenseDialog.toggleCount == 0) {
				return;
			}
		}
		if (LicenseDialog.showConfirm(this, null, currentItem.getLink())) {
			currentItem.accept();
			// Re-running setItem with the same item refreshes the panel from the item's new
			// accepted state.
			setItem(currentItem);
		}
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError carrying the original message, so
	 * callers need no checked-exception handling.
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Texts, resource keys and resource names, stored encoded
	private static final String[] encodedStrings = {
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(
					xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(
					xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars(""))
	};

	/**
	 * Filled lazily by initComponents on first use and shared by every instance afterwards.
	 */
	static Class aboutPanelClass;

	static {
		// Static initializers run in textual order, so encodedStrings is fully decoded before this
		// block runs and before any instance exists.
		bundle = ResourceBundle.getBundle(decodeString(xorChars("")));
		emptyText = bundle.getString(decodeString(xorChars("")));
		errorColor = Color.red;
	}

	// A single-character string also has its first character flipped
	private static char[] xorChars(String buf) {
		char chars[] = buf.toCharArray();
		// For a one-character string, position 0 is XORed twice: with 0x52 here and then with 89
		// in decodeString.
		if (chars.length == 1) {
			chars[0] ^= 0x52;
		}

		return chars;
	}

	/**
	 * Decodes the array in place and returns it as a String; XOR is its own inverse, so the same
	 * key sequence both encodes and decodes.
	 */
	private static String decodeString(char[] s) {
		int index = 0;
		while (index < s.length) {
			// XOR each character with a key cycling over five values
			int key;
			// The key depends only on the position modulo 5: index 7 gives 7 % 5 = 2, so that
			// character is XORed with 90, and the keys repeat every five characters.
			switch (index % 5) {
				case 0:
					key = 89;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 82;
					break;
			}
			s[index] ^= key;
			index++;
		}
		// Interning makes equal decoded texts share one String instance.
		return new String(s).intern();
	}

}
