/*
 * Contract for objects that build a file's full text content.
 */
package generation;

public interface IFileGenerator {
	public String generate();
}
