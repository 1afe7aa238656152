/*
 * Builds a new JPanel holding the given components in argument order.
 */
package utils;

import java.awt.Component;

import javax.swing.JPanel;

public class PanelUtils {

	public static JPanel getPanelWith(Component...components)
	{
		JPanel panel = new JPanel();
		
		for(Component c : components)
		{
			panel.add(c);
		}
		return panel;
	}
}
