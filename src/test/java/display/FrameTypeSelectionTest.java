/*
 * Drives the first window, which is built from a src folder and a mod ID and shows the mod ID in
 * its Mod ID field. Tests run on the event dispatch thread through Gui.ON_EDT, which disposes
 * every window afterwards, and find components by label and button text. They check how the frame
 * fills its fields from a src folder, which errors Continuer shows before it opens the model
 * window, the asset folders it creates, and how typing switches both buttons on and off.
 */
package display;

import static display.Gui.button;
import static display.Gui.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import data.Datas;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;

import utils.EnumType;

public class FrameTypeSelectionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public TestRule onEdt = Gui.ON_EDT;

	@Test
	public void startOpensTheFirstWindow() {
		// main shows the window itself, so the test only looks for a showing FrameTypeSelection.
		Main.main(new String[0]);
		assertNotNull(Gui.shown(FrameTypeSelection.class));
	}

	@Test
	public void detectsSrcAndModIdAndKeepsAModIdPassedIn() throws Exception {
		File src = Gui.mod(folder.getRoot(), "testmod");
		// With an empty mod ID, the frame fills it in from the folder under assets, here testmod,
		// and Continuer is enabled.
		FrameTypeSelection frame = new FrameTypeSelection(src, "");
		assertEquals("testmod", field(frame, "Mod ID : ").getText());
		assertTrue(button(frame, "Continuer").isEnabled());
		assertEquals(src.getCanonicalFile(), Gui.selectedSrc(frame));

		// A non-empty mod ID passed in takes precedence over the detected one.
		assertEquals("othermod", field(new FrameTypeSelection(src, "othermod"), "Mod ID : ").getText());
	}

	@Test
	public void continueShowsItsErrorsThenOpensTheModelWindowForTheType() {
		File src = Gui.mod(folder.getRoot(), "testmod");
		FrameTypeSelection frame = new FrameTypeSelection(src, "testmod");
		Gui.all(frame, JComboBox.class).get(0).setSelectedItem(EnumType.ITEM);
		JButton next = button(frame, "Continuer");

		File moved = new File(folder.getRoot(), "moved");
		// Moving src away makes the stored folder missing, so Continuer must report it; moving it
		// back lets the later steps reach the mod ID check.
		assertTrue(src.renameTo(moved));
		next.doClick();
		assertTrue(Gui.hasLabel(frame, "Vous devez sélectionner le ficher src de votre mod."));
		assertTrue(moved.renameTo(src));

		// My_Mod breaks the mod ID rule, so an error shows and no model window may open.
		field(frame, "Mod ID : ").setText("My_Mod");
		next.doClick();
		assertTrue(Gui.hasLabel(frame, "Votre Mod ID n'est pas valide."));
		assertNull(Gui.shown(FrameModelDefinition.class));

		field(frame, "Mod ID : ").setText("testmod");
		next.doClick();
		// With all input valid, the model window opens with item labels, and Datas.type records
		// the chosen ITEM type.
		FrameModelDefinition models = Gui.shown(FrameModelDefinition.class);
		assertNotNull(models);
		assertTrue(Gui.hasLabel(models, "Nom de l'objet : "));
		assertEquals(EnumType.ITEM, Datas.type);
	}

	@Test
	public void generateAssetsCreatesTheTenFolders() throws Exception {
		File src = Gui.mod(folder.getRoot(), "testmod");
		FrameTypeSelection frame = new FrameTypeSelection(src, "testmod");
		// The dialog's message is returned once it is closed, and each of the ten folders below
		// must then exist.
		assertEquals("Assets générées", Gui.clickClosingDialog(button(frame, "Générer les assets")));
		for (String asset : new String[] { "models/item", "models/block", "blockstates", "textures/items",
				"textures/blocks", "textures/models/armor", "textures/gui", "textures/entity", "loot_tables", "lang" })
			assertTrue(asset, new File(src, "main/resources/assets/testmod/" + asset).isDirectory());
	}

	@Test
	public void typingTheModIdEnablesBothButtonsOnlyWhileValid() {
		FrameTypeSelection frame = new FrameTypeSelection(Gui.mod(folder.getRoot(), "testmod"), "");
		frame.setVisible(true);
		JTextField modid = field(frame, "Mod ID : ");
		// The field is cleared first so that it holds only the typed text.
		modid.setText("");
		type(modid, "ab");
		assertEquals("ab", modid.getText());
		assertTrue(button(frame, "Continuer").isEnabled());
		assertTrue(button(frame, "Générer les assets").isEnabled());
		// The underscore makes ab_ invalid, and both buttons turn off together.
		type(modid, "_");
		assertFalse(button(frame, "Continuer").isEnabled());
		assertFalse(button(frame, "Générer les assets").isEnabled());
	}

	/**
	 * Sends each character as pressed, typed and released key events, so a key listener on the
	 * field sees the same sequence as a real keystroke, which setText would not produce.
	 */
	private static void type(JTextField field, String text) {
		for (char c : text.toCharArray()) {
			int code = KeyEvent.getExtendedKeyCodeForChar(c);
			long now = System.currentTimeMillis();
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, code, c));
			// AWT requires the typed event to carry VK_UNDEFINED; the pressed and released events
			// carry the character's key code.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, c));
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, code, c));
		}
	}
}
