/*
 * Supplies the application icon image and the fixed window and main menu titles for JavaFX stages.
 */
package no.cyrerix.cargonizeragent.util;

import javafx.scene.image.Image;

public class StageUtil {

    public Image getStageImageIcon() {

        // The path is absolute on the classpath; if the resource is absent, getResource returns
        // null and this line throws.
        Image icon =
        new Image(getClass().getResource(ImageUtilEnum.caIcon.getUrl()).toExternalForm());

        return icon;
    }

    public static String getStageTitle() {

        return "Cargonizer Agent - Example Vendor AS";
    }

    public static String getMainMenuTitle() {

        return "Cargonizer Agent - Example Vendor AS";
    }
}
