/*
 * Produces blockstate text by running GenModelTextures.generate on the blockstate template.
 */
package generation;

import java.util.HashMap;

public class GenBlockState extends GenModelTextures
{
	public GenBlockState(Model model, HashMap<String, String> textures) {
		super(model, textures);
	}

	@Override
	public String getTemplate() {
		return Templates.BLOCKSTATE;
	}
}
