/*
 * Describes a model by its name and the texture keys it expects. It also provides predefined block
 * and item models, and the subsets of them offered as choices for blocks and for items.
 */
package generation;

public class Model {

	
	/**
	 * Each constant pairs a model name with its texture keys; CUBE, for instance, needs "particle"
	 * plus six face keys.
	 */
	public static final Model
	
	CUBE_ALL = new Model("cube_all", "all"),
	CARPET = new Model("carpet", "wool", "particle"),
	CUBE = new Model("cube", "particle", "down", "up", "north", "east", "south", "west"),
	CROP = new Model("crop", "crop"),
	CROSS = new Model("cross", "cross"),
	CUBE_BOTTOM_TOP = new Model("cube_bottom_top", "side", "bottom", "top"),
	CUBE_COLUMN = new Model("cube_column", "side", "end"),
	CUBE_DIRECTIONAL = new Model("cube_directional", "particle", "down", "up", "north", "east", "south", "west"),
	CUBE_MIRRORED = new Model("cube_mirrored", "particle", "down", "up", "north", "east", "south", "west"),
	CUBE_MIRRORED_ALL = new Model("cube_mirrored_all", "all"),
	CUBE_TOP = new Model("cube_top", "side", "top"),
	ORIENTABLE_VERTICAL = new Model("orientable_vertical", "side", "front"),
	ORIENTABLE = new Model("orientable", "side", "front", "top"),

	ITEM_GENERATED = new Model("item/generated", "layer0"),
	HANDHELD = new Model("handheld", "layer0"),
	HANDHELD_ROD = new Model("handheld_rod", "layer0");
	
	/**
	 * Only these subsets are offered as choices; constants such as CROP, CROSS or ORIENTABLE are
	 * in neither array.
	 */
	public static final Model[]
			AVAILABLE_BLOCK_MODELS = {CUBE_ALL, CUBE, CUBE_COLUMN, CUBE_BOTTOM_TOP, CUBE_TOP, CUBE_MIRRORED, CARPET},
			AVAILABLE_ITEMS_MODELS = {ITEM_GENERATED, HANDHELD, HANDHELD_ROD};
	
	private String modelName; 
	private String[] texturesNames;
	public Model (String modelName, String...texturesNames)
	{
		this.modelName = modelName;
		this.texturesNames = texturesNames;
	}
	/**
	 * This returns the stored varargs array itself, so a caller that changes it changes this
	 * model.
	 */
	public String[] getTexturesNames()
	{
		return texturesNames;
	}
	public String getName() {
		return modelName;
	}
	/**
	 * Printing a Model shows only its name, e.g. "cube_all".
	 */
	public String toString()
	{
		return this.modelName;
	}

	
}
