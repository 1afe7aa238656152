/*
 * Uses the same substitution as GenBlockState, but with the item template.
 */
package generation;

import java.util.HashMap;

public class GenItemModel extends GenModelTextures
{
	public GenItemModel(Model model, HashMap<String, String> textures) {
		super(model, textures);
	}

	@Override
	public String getTemplate() {
		return Templates.ITEM;
	}
}
