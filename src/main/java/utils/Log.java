/*
 * Prints one line to standard output as "[step] message".
 */
package utils;

public class Log {

	public static final void log(String step, String message)
	{
		System.out.println("[" + step + "] "  + message);
	}
}
