/*
 * Two object kinds whose toString gives a display label.
 */
package utils;

public enum EnumType {

	BLOCK ("Bloc"),
	ITEM ("Objet");
	
	EnumType(String name)
	{
		this.displayName = name;
	}
	private String displayName;
	
	public String toString()
	{
		return this.displayName;
	}
}
