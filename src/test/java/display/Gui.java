package display;

import data.Datas;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Test helper: finds the components of a window, clicks through the dialogs it opens and reads
 * the JSON it writes.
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

	/** Parses JSON into maps, lists and strings (other values as their text); fails on what isn't JSON. */
	static Object json(String text) {
		Json json = new Json(text);
		Object value = json.value();
		if (!text.substring(json.i).trim().isEmpty())
			throw new AssertionError("text after the JSON value: " + text);
		return value;
	}

	private static final class Json {
		private static final Pattern STRING = Pattern.compile("\"([^\"\\\\\\x00-\\x1f]*)\"");
		private static final Pattern LITERAL = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?|true|false|null");
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		char next() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
			if (i == s.length())
				throw new AssertionError("JSON ends too early: " + s);
			return s.charAt(i);
		}

		/** After an entry: true on a comma, false on the closing character. */
		boolean more(char close) {
			char c = next();
			i++;
			if (c != ',' && c != close)
				throw new AssertionError("expected , or " + close + " at " + (i - 1) + ": " + s);
			return c == ',';
		}

		String token(Pattern pattern) {
			next();
			Matcher m = pattern.matcher(s).region(i, s.length());
			if (!m.lookingAt())
				throw new AssertionError("bad JSON at " + i + ": " + s);
			i = m.end();
			return m.groupCount() == 1 ? m.group(1) : m.group();
		}

		Object value() {
			char c = next();
			if (c == '{') {
				Map<String, Object> map = new HashMap<String, Object>();
				i++;
				if (next() == '}' && ++i > 0)
					return map;
				do {
					String key = token(STRING);
					if (next() != ':')
						throw new AssertionError("expected : at " + i + ": " + s);
					i++;
					map.put(key, value());
				} while (more('}'));
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<Object>();
				i++;
				if (next() == ']' && ++i > 0)
					return list;
				do {
					list.add(value());
				} while (more(']'));
				return list;
			}
			return token(c == '"' ? STRING : LITERAL);
		}
	}
}
