/*
 * Second step of the form: asks for a file name, a model and one text per texture of that model,
 * then generates JSON and writes it under blockstates or models/item, depending on Datas.type set
 * by the first frame. Choosing a model rebuilds the texture rows. Continue copies the inputs into
 * Datas and validates them; unless a field check fails, it closes this frame and reopens
 * FrameTypeSelection with the same src folder and mod ID.
 */
package display;

import data.DataValidator;
import data.Datas;

import generation.AssetsWriter;
import generation.GenBlockState;
import generation.GenItemModel;
import generation.IFileGenerator;
import generation.Model;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import utils.EnumType;
import utils.Log;
import utils.PanelUtils;

public class FrameModelDefinition extends JsonCreatorFrame {

	private static final long serialVersionUID = 1L;

	private JTextField nameField = new JTextField(15);
	private JComboBox<Model> models = new JComboBox<Model>();
	/**
	 * Rows currently shown for the selected model's textures, kept so the next model change can
	 * remove them.
	 */
	private ArrayList<Component> texturePanels = new ArrayList<Component>();
	/**
	 * Maps each texture name to its input field; the Continue handler reads it to build the
	 * texture map.
	 */
	private HashMap<String, JTextField> textureFields = new HashMap<String, JTextField>();

	/**
	 * Assigned at the end of the constructor; the model listener removes and re-adds it so it
	 * stays below the texture rows.
	 */
	private JPanel validButton;
	private JLabel errorLabel = new JLabel();
	private JPanel errorPanel = PanelUtils.getPanelWith(errorLabel);

	public FrameModelDefinition() {
		super(400, 400);

		boolean isBlock = Datas.type == EnumType.BLOCK;
		// Textes du model
		add(PanelUtils.getPanelWith(new JLabel("Nom " + (isBlock ? "du bloc" : "de l'objet") + " : "), nameField));
		for (Model model : isBlock ? Model.AVAILABLE_BLOCK_MODELS : Model.AVAILABLE_ITEMS_MODELS) {
			this.models.addItem(model);
		}
		this.models.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Modèle sélectionné
				Model model = models.getItemAt(models.getSelectedIndex());
				// Retirer les champs de texture précédents
				for (Component c : texturePanels) {
					remove(c);
				}
				// Removing and re-adding the error panel and button moves them after the new
				// texture rows; validate then lays the frame out again.
				remove(validButton);
				remove(errorPanel);
				texturePanels.clear();
				textureFields.clear();
				for (String textureName : model.getTexturesNames()) {
					JTextField field = new JTextField(15);
					textureFields.put(textureName, field);
					JPanel panel = PanelUtils.getPanelWith(new JLabel(textureName + " : "), field);
					texturePanels.add(panel);
					add(panel);
				}
				add(errorPanel);
				add(validButton);
				validate();
			}
		});
		add(PanelUtils.getPanelWith(new JLabel("Modèle : "), models));

		JLabel label = new JLabel("- Textures -");
		label.setFont(new Font("Arial", Font.BOLD, 12));
		add(PanelUtils.getPanelWith(label));
		errorLabel.setForeground(Color.RED);
		add(errorPanel);

		JButton button = new JButton("Continuer");
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				HashMap<String, String> namedTextures = new HashMap<String, String>();
				for (Map.Entry<String, JTextField> entry : textureFields.entrySet()) {
					namedTextures.put(entry.getKey(), entry.getValue().getText());
				}
				Datas.fileName = nameField.getText();
				Datas.textures = namedTextures;
				Datas.model = models.getItemAt(models.getSelectedIndex());

				// Only these two failures return early and keep the frame open for correction;
				// every other path ends by closing it.
				if (!DataValidator.validateFileName(Datas.fileName)) {
					errorLabel.setText("Le nom n'est pas valide. Il doit être en snake_case");
					return;
				} else if (!DataValidator.validateTextures(Datas.model, Datas.textures)) {
					errorLabel.setText("Les noms des textures ne sont pas valides.");
					return;
				} else {

					try {
						IFileGenerator generator;
						if (isBlock) {
							generator = new GenBlockState(Datas.model, Datas.textures);
						} else {
							generator = new GenItemModel(Datas.model, Datas.textures);
						}
						// The content is generated before validateDatas, which adds the mod ID and
						// src folder checks; if they fail, nothing is written.
						String content = generator.generate();
						if (DataValidator.validateDatas()) {
							if (isBlock) {
								AssetsWriter.writeToFile("blockstates/"+Datas.fileName+".json", content);
							} else {
								AssetsWriter.writeToFile("models/item/"+Datas.fileName+".json", content);
							}
							JOptionPane.showMessageDialog(FrameModelDefinition.this,
									"Le fichier a été généré."); 
						} else {
							JOptionPane.showMessageDialog(FrameModelDefinition.this, "Erreur sur les données");
							if (DEBUG) {
								Log.log("Generation", "Error on : modId: " + Datas.modID + ", srcFile: " + Datas.srcFile.getAbsolutePath() + ", type: " + Datas.type + ", fileName: " + Datas.fileName + " model: " + Datas.model.getName());
							}
						}
					} catch (IOException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(FrameModelDefinition.this,
								"Erreur lors de la génération du fichier");
					}
				}

				// Reached after success, after a data error and after an IOException, returning to
				// the first step with the current src folder and mod ID prefilled.
				dispose();
				FrameTypeSelection frame = new FrameTypeSelection(Datas.srcFile, Datas.modID);
				frame.setVisible(true);
			}
		});
		validButton = PanelUtils.getPanelWith(button);
		// setSelectedIndex fires the combo's action listener even for the already selected first
		// item, building its texture rows; it must come after validButton is assigned because the
		// listener adds it.
		models.setSelectedIndex(0);
	}
}
