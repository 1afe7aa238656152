package display;

import data.Datas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Test helper: finds the components of a window and clicks through the dialogs it opens.
 */
final class Gui {

	/**
	 * Runs each test, with its @Before and @After, on the event dispatch thread, as the frames' code
	 * runs, then closes every window that it left.
	 */
	static final TestRule ON_EDT = (base, description) -> new Statement() {
		public void evaluate() throws Throwable {
			Throwable[] thrown = { null };
			SwingUtilities.invokeAndWait(() -> {
				try {
					base.evaluate();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				for (Window w : Window.getWindows())
					w.dispose();
			});
			if (thrown[0] != null)
				throw thrown[0];
		}
	};

	/** Makes root/src/main/resources/assets/modId and returns the src folder. */
	static File mod(File root, String modId) {
		File src = new File(root, "src");
		new File(src, "main/resources/assets/" + modId).mkdirs();
		return src;
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static JButton button(Container root, String text) {
		for (JButton b : all(root, JButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	static boolean hasLabel(Container root, String text) {
		for (JLabel l : all(root, JLabel.class))
			if (text.equals(l.getText()))
				return true;
		return false;
	}

	/** The text field that stands beside the label of that text. */
	static JTextField field(Container root, String label) {
		for (JTextField f : all(root, JTextField.class)) {
			Component[] row = f.getParent().getComponents();
			if (row[0] instanceof JLabel && label.equals(((JLabel) row[0]).getText()))
				return f;
		}
		throw new AssertionError("no field " + label);
	}

	/** The src folder that the first window's "Continuer" stores, compared canonically. */
	static File selectedSrc(FrameTypeSelection frame) throws IOException {
		Datas.srcFile = null;
		button(frame, "Continuer").doClick();
		return Datas.srcFile.getCanonicalFile();
	}

	static <T extends Window> T shown(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return type.cast(w);
		return null;
	}

	/** Clicks the button, closes the dialog that it opens and returns its message (null: none opened). */
	static String clickClosingDialog(JButton button) throws InterruptedException {
		AtomicReference<String> message = new AtomicReference<String>();
		Thread closer = new Thread(() -> {
			for (int i = 0; i < 250 && message.get() == null; i++) {
				JDialog dialog = shown(JDialog.class);
				if (dialog != null) {
					message.set(String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage()));
					dialog.dispose();
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		closer.start();
		button.doClick();
		closer.join();
		return message.get();
	}
}
