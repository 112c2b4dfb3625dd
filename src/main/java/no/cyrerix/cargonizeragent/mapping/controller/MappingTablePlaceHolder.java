/*
 * Builds the table placeholder label: a localized text with a 24 by 24 pixel icon.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class MappingTablePlaceHolder {

    public static Label getPlaceHolderNoRulesLabel(boolean rules, Image image) {
        ImageView imageView = new ImageView(image);
        imageView.setFitWidth(24);
        imageView.setFitHeight(24);

        String txt = MappingController.instance.mappingMsgLanguage.getString("NoRulesTable");
        // false selects the "noItems" text instead of "NoRulesTable".
        if (!rules) {
            txt = MappingController.instance.mappingMsgLanguage.getString("noItems");
        }

        return new Label(txt, imageView);
    }
    
}
