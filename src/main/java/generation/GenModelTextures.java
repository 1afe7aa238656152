/*
 * Base for generators that fill a text template: each subclass picks the template, and generate
 * replaces its "~model~" and "~textures~" placeholders with the model name and a texture list.
 */
package generation;

import java.util.HashMap;

public abstract class GenModelTextures implements IFileGenerator
{
	protected HashMap<String, String> textures;
	protected Model model;
	public GenModelTextures(Model model, HashMap<String, String> textures) {
		this.model = model;
		this.textures = textures;
	}

	public abstract String getTemplate();
	
	@Override
	public String generate() {
		
		String template = getTemplate();
		template = template.replaceAll("~model~", this.model.getName());
		
		// This builds pairs like "all": "blocks/stone", separated by commas with none after the
		// last, in HashMap key order.
		String tex = "";
		String[] names = this.textures.keySet().toArray(new String[0]);
		for(int i = 0; i < this.textures.size(); i++)
		{
			tex += String.format("\"%s\": \"%s\"", names[i], this.textures.get(names[i]));
			if(i < this.textures.size() - 1)
				tex += ",";
		}
		
		template = template.replaceAll("~textures~", tex);
		
		return template;
	}	
}
