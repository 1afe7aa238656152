/*
 * First step of the form: picks the mod's src folder, a mod ID and a type, and guesses the folder
 * and mod ID from the file chooser's current directory. Both buttons stay enabled only while
 * checkModidAndSrc passes, rechecked at construction, after browsing and on each key release in
 * the mod ID field. Continue stores the three values in Datas and opens FrameModelDefinition; the
 * generate button stores the folder and mod ID and calls AssetsWriter.generateAssets.
 */
package display;

import data.DataValidator;
import data.Datas;

import generation.AssetsWriter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import utils.EnumType;
import utils.PanelUtils;

public class FrameTypeSelection extends JsonCreatorFrame {

	private static final long serialVersionUID = 1L;

	private JTextField modidField = new JTextField(15);
	private JFileChooser fileChooser = new JFileChooser(new File("."));
	private JComboBox<EnumType> typesCombo = new JComboBox<EnumType>();
	private JLabel errorLabel = new JLabel();

	public FrameTypeSelection() {
		this(null, "");
	}

	/**
	 * dir and modid prefill the form, as when FrameModelDefinition reopens this frame; the
	 * no-argument form passes null and an empty ID.
	 */
	public FrameTypeSelection(File dir, String modid) {
		super(350, 400);

		JButton gen = new JButton("Générer les assets");
		JButton button = new JButton("Parcourir ...");
		button.setPreferredSize(new Dimension(100, 23));
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // On ne configure que le fileChooser pour ne sélectionner que les dossiers
		add(PanelUtils.getPanelWith(new JLabel("Dossier src : "), button));
		add(PanelUtils.getPanelWith(new JLabel("Mod ID : "), modidField));
		for (EnumType type : EnumType.values()) {
			typesCombo.addItem(type);
		}
		typesCombo.setSelectedItem(0);
		add(PanelUtils.getPanelWith(new JLabel("Type : "), typesCombo));
		JButton validButton = new JButton("Continuer");
		validButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Datas.modID = modidField.getText();
				Datas.srcFile = fileChooser.getSelectedFile();
				Datas.type = typesCombo.getItemAt(typesCombo.getSelectedIndex());

				// The folder is checked before the mod ID, so with both wrong only the folder
				// message shows.
				if (!DataValidator.validateSrcFile(Datas.srcFile)) {
					errorLabel.setText("Vous devez sélectionner le ficher src de votre mod.");
				} else if (!DataValidator.validateModId(Datas.modID)) {
					errorLabel.setText("Votre Mod ID n'est pas valide.");
				} else {
					dispose();
					FrameModelDefinition frame = new FrameModelDefinition();
					frame.setVisible(true);
				}

			}
		});
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int response = fileChooser.showOpenDialog(FrameTypeSelection.this);
				if (response == JFileChooser.APPROVE_OPTION) {
					// On regarde si on trouve un dossier src dans le dossier parent
					tryToFindSrcAndModId();
					validButton.setEnabled(checkModidAndSrc());
					gen.setEnabled(checkModidAndSrc());
				}
			}

		});
		add(PanelUtils.getPanelWith(validButton));
		modidField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				validButton.setEnabled(checkModidAndSrc());
				gen.setEnabled(checkModidAndSrc());
			}
		});
		gen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				if (checkModidAndSrc()) {
					// Stored in Datas first because generateAssets takes no arguments.
					Datas.srcFile = fileChooser.getSelectedFile();
					Datas.modID = modidField.getText();
					AssetsWriter.generateAssets();
					JOptionPane.showMessageDialog(FrameTypeSelection.this, "Assets générées","Generateur", JOptionPane.INFORMATION_MESSAGE);
				}
			}

		});
		add(PanelUtils.getPanelWith(gen));
		errorLabel.setForeground(Color.red);
		add(PanelUtils.getPanelWith(errorLabel));
		if (dir != null) {
			fileChooser.setSelectedFile(dir);
		}
		modidField.setText(modid);
		// Runs after the prefill, so a mod ID passed in is not replaced by one read from assets.
		tryToFindSrcAndModId();

		validButton.setEnabled(checkModidAndSrc());
		gen.setEnabled(checkModidAndSrc());
	}

	/**
	 * Same rules as validateModId and validateSrcFile, read from the live field and chooser rather
	 * than from Datas.
	 */
	public boolean checkModidAndSrc() {
		if (DataValidator.validateModId(modidField.getText())
				&& DataValidator.validateSrcFile(fileChooser.getSelectedFile())) {
			return true;
		}
		return false;
	}

	/**
	 * Looks only at the chooser's current directory, not inside the selected folder: a child named
	 * "src" becomes the selection.
	 */
	public void tryToFindSrcAndModId() {
		File f = fileChooser.getCurrentDirectory();
		if (f.isDirectory() && f.exists()) {
			for (File child : f.listFiles()) {
				if (child.isDirectory() && child.getName().equals("src")) {
					fileChooser.setSelectedFile(child);
					// Only fills an empty field; the ID is the name of the first entry under
					// src/main/resources/assets, and listFiles gives no guaranteed order, so with
					// several entries the pick is not fixed.
					if (modidField.getText().isEmpty()) {
						File assets = new File(child.getAbsolutePath() + "/main/resources/assets");
						if (assets.exists() && assets.isDirectory()) {
							File[] modIds = assets.listFiles();
							if (modIds.length > 0) {
								modidField.setText(modIds[0].getName());
							}
						}
					}
				}

			}
		}
	}
}
