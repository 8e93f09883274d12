package dev.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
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

	/** Runs a call on the EDT, as Swing code runs, so that a modal dialog it shows is closed in its own loop. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		return (T) result[0];
	}

	@Test
	@Timeout(20)
	void showDialogAnswersOkAndCancel() throws Exception {
		whenShown(DialogUtil.class, d -> d.okButton.doClick());
		assertEquals(1, (int) onEdt(() -> DialogUtil.showDialog(null, "t", new JPanel())));
		whenShown(DialogUtil.class, d -> d.cancelButton.doClick());
		assertEquals(2, (int) onEdt(() -> DialogUtil.showDialog(null, "t", new JPanel())));
	}
}
