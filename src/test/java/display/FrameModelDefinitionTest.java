/*
 * Drives the model-definition window through its Swing components, using the Gui helpers to find
 * text fields by the label beside them and buttons by their text. Before each test, a mod tree is
 * made in a temporary folder and the first window's choices are stored in Datas, where the window
 * reads the type and mod ID. Tests run on the event dispatch thread. They parse back the JSON the
 * window writes under main/resources/assets/testmod, then check which window is showing.
 */
package display;

import static display.Gui.button;
import static display.Gui.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import data.Datas;

import generation.Model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;

import utils.EnumType;

public class FrameModelDefinitionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public TestRule onEdt = Gui.ON_EDT;

	/**
	 * The src folder of the mod tree; written files, and the absence of any output, are checked
	 * under it.
	 */
	private File src;

	@Before
	public void storeFirstWindowDatas() {
		// Gui.mod creates src/main/resources/assets/testmod in the temporary root and returns the
		// src folder.
		src = Gui.mod(folder.getRoot(), "testmod");
		Datas.srcFile = src;
		Datas.modID = "testmod";
	}

	@Test
	public void modelsFollowTheTypeAndEachModelGetsItsTextureFields() {
		Datas.type = EnumType.BLOCK;
		FrameModelDefinition frame = new FrameModelDefinition();
		// The first combo box found holds the models; for a block, its items must equal
		// AVAILABLE_BLOCK_MODELS in the same order.
		assertArrayEquals(Model.AVAILABLE_BLOCK_MODELS, items(frame));
		Gui.all(frame, JComboBox.class).get(0).setSelectedItem(Model.CUBE);
		// There is one field per texture name of the chosen model plus the name field, so a model
		// with n texture names gives n + 1 fields.
		assertEquals(1 + Model.CUBE.getTexturesNames().length, Gui.all(frame, JTextField.class).size());
		// field throws an AssertionError when no field stands beside a label of the form "name :
		// ", so this loop fails on any missing texture field.
		for (String name : Model.CUBE.getTexturesNames())
			field(frame, name + " : ");

		// The type is read when the window is built, so a new frame is needed to see the item
		// models.
		Datas.type = EnumType.ITEM;
		assertArrayEquals(Model.AVAILABLE_ITEMS_MODELS, items(new FrameModelDefinition()));
	}

	@Test
	public void blockWritesItsBlockstateAndBringsBackTheFirstWindow() throws Exception {
		Datas.type = EnumType.BLOCK;
		FrameModelDefinition frame = new FrameModelDefinition();
		field(frame, "Nom du bloc : ").setText("ruby_block");
		Gui.all(frame, JComboBox.class).get(0).setSelectedItem(Model.CUBE_COLUMN);
		field(frame, "side : ").setText("testmod:blocks/ruby_side");
		field(frame, "end : ").setText("testmod:blocks/ruby_end");
		// clickClosingDialog closes the confirmation dialog from another thread and returns its
		// message, so the click does not block the test.
		assertEquals("Le fichier a été généré.", Gui.clickClosingDialog(button(frame, "Continuer")));

		// The blockstate's defaults object must carry the chosen model name and the exact texture
		// map typed in above.
		Map<?, ?> defaults = (Map<?, ?>) written("blockstates/ruby_block.json").get("defaults");
		assertEquals("cube_column", defaults.get("model"));
		Map<String, String> textures = new HashMap<String, String>();
		textures.put("side", "testmod:blocks/ruby_side");
		textures.put("end", "testmod:blocks/ruby_end");
		assertEquals(textures, defaults.get("textures"));

		// After writing, the first window must be showing again, with the mod ID and src folder
		// from Datas filled in.
		FrameTypeSelection first = Gui.shown(FrameTypeSelection.class);
		assertNotNull(first);
		assertEquals("testmod", field(first, "Mod ID : ").getText());
		// selectedSrc clicks Continuer and reads Datas.srcFile back; both sides are canonical, so
		// different spellings of the same path still match.
		assertEquals(src.getCanonicalFile(), Gui.selectedSrc(first));
	}

	@Test
	public void itemWritesItsModel() throws Exception {
		Datas.type = EnumType.ITEM;
		FrameModelDefinition frame = new FrameModelDefinition();
		field(frame, "Nom de l'objet : ").setText("ruby");
		field(frame, "layer0 : ").setText("testmod:items/ruby");
		// No model is picked here, and the written parent is expected to be item/generated.
		assertEquals("Le fichier a été généré.", Gui.clickClosingDialog(button(frame, "Continuer")));

		Map<?, ?> model = written("models/item/ruby.json");
		assertEquals("item/generated", model.get("parent"));
		assertEquals("testmod:items/ruby", ((Map<?, ?>) model.get("textures")).get("layer0"));
	}

	@Test
	public void badNameThenEmptyTextureShowTheirMessageAndWriteNothing() {
		Datas.type = EnumType.BLOCK;
		FrameModelDefinition frame = new FrameModelDefinition();
		// The frame is shown so that the later isShowing check can prove it stayed open.
		frame.setVisible(true);
		field(frame, "Nom du bloc : ").setText("Ruby Block");
		field(frame, "all : ").setText("testmod:blocks/ruby_block");
		// The texture path is valid, so only the name, with its capital and space, can cause this
		// message.
		button(frame, "Continuer").doClick();
		assertTrue(Gui.hasLabel(frame, "Le nom n'est pas valide. Il doit être en snake_case"));

		field(frame, "Nom du bloc : ").setText("ruby_block");
		// With the name fixed, an empty path for all triggers the texture message instead.
		field(frame, "all : ").setText("");
		button(frame, "Continuer").doClick();
		assertTrue(Gui.hasLabel(frame, "Les noms des textures ne sont pas valides."));

		// Neither error closes the window, opens the first window or creates the blockstates
		// folder.
		assertTrue(frame.isShowing());
		assertNull(Gui.shown(FrameTypeSelection.class));
		assertFalse(new File(src, "main/resources/assets/testmod/blockstates").exists());
	}

	/**
	 * Copies the first combo box's items into an array for assertArrayEquals; the cast expects
	 * every item to be a Model.
	 */
	private static Model[] items(FrameModelDefinition frame) {
		JComboBox<?> models = Gui.all(frame, JComboBox.class).get(0);
		Model[] items = new Model[models.getItemCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = (Model) models.getItemAt(i);
		return items;
	}

	private Map<?, ?> written(String name) throws Exception {
		File file = new File(src, "main/resources/assets/testmod/" + name);
		// FAIL_ON_TRAILING_TOKENS makes the read fail if anything follows the first JSON value, so
		// extra content after the object is caught.
		return new ObjectMapper().enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS).readValue(file, Map.class);
	}
}
