/*
 * Marks invalid form inputs with a red or orange border and appends bullet lines about missing
 * values to the shared message builder.
 */
package no.cyrerix.cargonizeragent.custom;

import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;

public class CustomConsignmentErrorMessageUtil extends CustomConsignmentController {

	public CustomConsignmentErrorMessageUtil() {
	}

	public void setOrangeRedBorderColorTexField(TextField tf, boolean red) {
		if (red) {
			tf.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			tf.setStyle(MappingUtil.getOrangeBorderStyle());
		}
	}

	public void setOrangeRedBoderColorComboBox(ComboBox<String> comboBox, boolean red) {
		if (red) {
			comboBox.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			comboBox.setStyle(MappingUtil.getOrangeBorderStyle());
		}
	}

	/**
	 * Appends to the shared builder, so a caller must create instance.msg first. Each call adds a
	 * line break, a bullet, the category, the value and the localized missing-value text.
	 */
	public void appendErrorMessage(String categoryName, String value) {
		instance.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(categoryName).append(" ").append(value)
				.append(instance.messageLanguage.getString("MessageValueMissing"));
	}
}
