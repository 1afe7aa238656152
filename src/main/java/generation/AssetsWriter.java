/*
 * Writes generated asset text into the mod's resource tree at
 * srcFile/main/resources/assets/<modID>, and can pre-create the standard asset subfolders there.
 * Both methods read Datas.srcFile and Datas.modID, which must be set first, and log only when
 * JsonCreatorFrame.DEBUG is on.
 */
package generation;

import data.Datas;

import display.JsonCreatorFrame;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import utils.Log;

public class AssetsWriter {

	public static void writeToFile(String name, String content) throws IOException
	{
		if(JsonCreatorFrame.DEBUG)
			Log.log("Writing", "Generating " + name);
		File file = new File(Datas.srcFile.getAbsolutePath() + "/main/resources/assets/"+ Datas.modID + "/" + name);
		// Creating missing parent folders lets a name like "blockstates/stone.json" be written
		// even before generateAssets has run; FileWriter then replaces any existing content.
		file.getParentFile().mkdirs();
		file.createNewFile();
		BufferedWriter writer = new BufferedWriter(new FileWriter(file));
		writer.write(content);
		writer.flush();
		writer.close();
		if(JsonCreatorFrame.DEBUG)
			Log.log("Writing", "Generated " + name);
	} 
	
	/**
	 * These are the subfolders generateAssets creates under the mod's assets folder; mkdirs also
	 * makes intermediate folders such as "textures".
	 */
	private static final String[] ASSETS = {
		"models/item",
		"models/block",
		"blockstates",
		"textures/items",
		"textures/blocks",
		"textures/models/armor",
		"textures/gui",
		"textures/entity",
		"loot_tables",
		"lang"
	};
	
	public static void generateAssets()
	{
		File root = new File(Datas.srcFile, "main/resources/assets/" + Datas.modID);
		for(String asset : ASSETS)
		{
			if(JsonCreatorFrame.DEBUG)
				Log.log("Writing", "Generating directory " + asset);
			File f = new File(root, asset);
			f.mkdirs();
			if(JsonCreatorFrame.DEBUG)
				Log.log("Writing", "Generated directory " + asset);
		}
	}
}
