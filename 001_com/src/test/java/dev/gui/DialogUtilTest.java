package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

public class DialogUtilTest {

	/** Runs the action on the EDT once a dialog of the given type is showing. */
	public static <T extends Window> void whenShown(Class<T> type, Consumer<T> action) {
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					timer.stop();
					action.accept(type.cast(w));
					return;
				}
			}
		});
		timer.start();
	}

	@Test
	@Timeout(20)
	void showDialogAnswersOkAndCancel() {
		whenShown(DialogUtil.class, d -> d.okButton.doClick());
		assertEquals(1, DialogUtil.showDialog(null, "t", new JPanel()));
		whenShown(DialogUtil.class, d -> d.cancelButton.doClick());
		assertEquals(2, DialogUtil.showDialog(null, "t", new JPanel()));
	}
}
