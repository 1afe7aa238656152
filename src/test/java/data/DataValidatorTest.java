/*
 * Checks the static validators of DataValidator one rule at a time, then validateDatas over the
 * shared static fields of Datas. Inputs sit on both sides of each limit, such as a mod ID of 64
 * letters and one of 65. Folders and files come from a TemporaryFolder rule, so the src checks run
 * on real paths that are removed after each test.
 */
package data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import generation.Model;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.EnumType;

public class DataValidatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void modIdIsOneToSixtyFourLowercaseLettersOrDigits() {
		// 64 letters is the longest accepted mod ID; adding one more gives 65, which must fail.
		char[] max = new char[64];
		Arrays.fill(max, 'a');
		assertTrue(DataValidator.validateModId("mod2"));
		assertTrue(DataValidator.validateModId(new String(max)));
		assertFalse(DataValidator.validateModId(new String(max) + "a"));
		// Zero length is below the range, and underscores or capitals are outside the allowed
		// characters.
		assertFalse(DataValidator.validateModId(""));
		assertFalse(DataValidator.validateModId("my_mod"));
		assertFalse(DataValidator.validateModId("MyMod"));
	}

	@Test
	public void srcFileIsAnExistingFolderNamedSrc() throws Exception {
		assertTrue(DataValidator.validateSrcFile(folder.newFolder("src")));
		assertFalse(DataValidator.validateSrcFile(null));
		// An existing folder with another name fails, so the name itself must be src.
		assertFalse(DataValidator.validateSrcFile(folder.newFolder("main")));
		// A src path that was never created fails, so existence is checked as well as the name.
		assertFalse(DataValidator.validateSrcFile(new File(folder.newFolder("other"), "src")));
		// The same path, now created as a plain file, fails because it is not a folder.
		assertFalse(DataValidator.validateSrcFile(folder.newFile("other/src")));
	}

	@Test
	public void fileNameIsSnakeCase() {
		assertTrue(DataValidator.validateFileName("ruby_block2"));
		// Digits are allowed, as in ruby_block2, but empty names, capitals and hyphens are not.
		assertFalse(DataValidator.validateFileName(""));
		assertFalse(DataValidator.validateFileName("RubyBlock"));
		assertFalse(DataValidator.validateFileName("ruby-block"));
	}

	@Test
	public void everyTextureOfTheModelNeedsAPathAndExtraKeysAreIgnored() {
		// The map grows step by step: a missing end fails, an empty end fails, and once both paths
		// are set, an extra key with an empty value does not matter.
		HashMap<String, String> textures = new HashMap<String, String>();
		textures.put("side", "blocks/log_side");
		assertFalse(DataValidator.validateTextures(Model.CUBE_COLUMN, textures));
		textures.put("end", "");
		assertFalse(DataValidator.validateTextures(Model.CUBE_COLUMN, textures));
		textures.put("end", "blocks/log_end");
		textures.put("extra", "");
		assertTrue(DataValidator.validateTextures(Model.CUBE_COLUMN, textures));
	}

	@Test
	public void validateDatasChecksEveryValueAndStopsAtTheFirstFailure() throws Exception {
		// The fields start from a set that passes as a whole, and each later step changes only one
		// or two of them.
		Datas.modID = "testmod";
		// A real src folder is needed because the src check requires an existing folder.
		Datas.srcFile = folder.newFolder("src");
		Datas.type = EnumType.ITEM;
		Datas.model = Model.ITEM_GENERATED;
		Datas.textures = new HashMap<String, String>();
		Datas.textures.put("layer0", "items/ruby");
		Datas.fileName = "ruby";
		assertTrue(DataValidator.validateDatas());

		// Only the file name changes, so this failure comes from its capital letter.
		Datas.fileName = "Ruby";
		assertFalse(DataValidator.validateDatas());

		// A bad mod ID fails before the null model is read.
		Datas.fileName = "ruby";
		Datas.modID = "Bad";
		Datas.model = null;
		assertFalse(DataValidator.validateDatas());
	}
}
