package display;

import data.Datas;

import javax.swing.BoxLayout;
import javax.swing.JFrame;

/**
 * Base window: the panels that subclasses add are stacked top to bottom.
 */
public class JsonCreatorFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	public static final boolean DEBUG = true;

	public JsonCreatorFrame(int width, int height) {
		super("Générateur JSON " + Datas.VERSION);
		setSize(width, height);
		setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
}
