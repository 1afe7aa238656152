/*
 * Checks that a model generated with three textures holds each one as a quoted name-path pair. The
 * textures object is cut out with a regex and split on commas with no limit, so empty pieces are
 * kept and fail the pair match. The pairs must rebuild the input map exactly.
 */
package generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GenModelTexturesTest {

	@Test
	public void severalTexturesArePairsJoinedByCommas() {
		HashMap<String, String> textures = new HashMap<String, String>();
		textures.put("side", "blocks/furnace_side");
		textures.put("bottom", "blocks/stone");
		textures.put("top", "blocks/furnace_top");
		String content = new GenItemModel(Model.CUBE_BOTTOM_TOP, textures).generate();

		assertTrue(content, content.contains("\"parent\": \"cube_bottom_top\""));
		Matcher inside = Pattern.compile("\"textures\": \\{(.*)\\}").matcher(content);
		assertTrue(content, inside.find());
		Map<String, String> found = new HashMap<String, String>();
		for (String pair : inside.group(1).split(",", -1)) {
			Matcher m = Pattern.compile("\"(\\w+)\": \"([^\"]+)\"").matcher(pair.trim());
			assertTrue(pair, m.matches());
			found.put(m.group(1), m.group(2));
		}
		assertEquals(textures, found);
	}
}
