/*
 * Loads the blockstate and item templates once, at class initialization, from the classpath
 * resources /templates/<name>.template into constants used by the generators.
 */
package generation;

import java.io.IOException;
import java.io.InputStream;

public enum Templates {
	;
	public static final String BLOCKSTATE, ITEM;
	
	static {
		BLOCKSTATE = getTemplate("blockstate");
		ITEM = getTemplate("item");
	}
	
	private static String getTemplate(String templateName)
	{
		try (InputStream stream = Templates.class.getResourceAsStream("/templates/" + templateName + ".template")) {
			// Each byte read becomes one char; on IOException the template is null.
			String content = Character.toString((char)stream.read());
			int c;
			while((c = stream.read()) != -1)
			{
				content+=Character.toString((char)c);
			}
			return content;
		} catch (IOException e) {
			return null;
		}
	}
}
