package dev.gui;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.JLabel;

import dev.util.StringUtils;

/**
 * A label with a URL. While the mouse is over it, it takes its highlight colour; a click opens its URL
 * in the browser, where the desktop supports that.
 */
public class HyperlinkLabel extends JLabel {

	protected String url;

	protected Color highlightColor;

	private Color normalColor;

	/**
	 * Creates a label without text and URL.
	 */
	public HyperlinkLabel() {
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				normalColor = getForeground();
				if (highlightColor != null) {
					setForeground(highlightColor);
				}
			}

			public void mouseExited(MouseEvent e) {
				setForeground(normalColor);
			}

			public void mouseClicked(MouseEvent e) {
				openUrl();
			}
		});
	}

	/**
	 * @return the URL the label opens
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the URL the label opens
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param highlightColor the colour of the text while the mouse is over the label
	 */
	public void setHighlightColor(Color highlightColor) {
		this.highlightColor = highlightColor;
	}

	private void openUrl() {
		if (StringUtils.noValue(url) || !Desktop.isDesktopSupported()
				|| !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			return;
		}
		try {
			Desktop.getDesktop().browse(URI.create(url));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
