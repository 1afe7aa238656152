/*
 * Starts the program by showing a type-selection window built with no arguments.
 */
package display;

public class Main {

	public static void main(String[] args) {
		new FrameTypeSelection().setVisible(true);
	}
}
