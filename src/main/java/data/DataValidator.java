/*
 * Static checks on the shared values in Datas, each returning false rather than throwing on bad
 * input.
 */
package data;

import generation.Model;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Pattern;

public class DataValidator {
	
	public static boolean validateDatas() {
		// Each && skips the later checks once one fails, so validateTextures is reached only with
		// a valid mod ID and src folder.
		boolean valid = true;
		valid = valid && validateModId(Datas.modID);
		valid= valid && validateSrcFile(Datas.srcFile);
		valid = valid && validateTextures(Datas.model,  Datas.textures);
		valid = valid && validateFileName(Datas.fileName);
		return valid;
	}
	
	public static boolean validateModId(String modId) {
		// Matches the whole string: "mymod2" passes, "my_mod" fails on the underscore, and 65
		// characters fail on length.
		return Pattern.matches("[a-z0-9]{1,64}", modId);
	}
	
	public static boolean validateSrcFile(File file) {
		if(file != null && file.isDirectory() && file.getName().equals("src")) {
			return true;
		}
		return false;
	}
	
	public static boolean validateFileName(String name) {
		return Pattern.matches("[a-z0-9_]+", name);
	}
	
	public static boolean validateTextures(Model model, HashMap<String, String> textures) {
		for(String name : model.getTexturesNames()) {
			String path = textures.get(name);
			if(path == null || path.isEmpty()) {
				return false;
			}
		}
		return true;
	}

}
