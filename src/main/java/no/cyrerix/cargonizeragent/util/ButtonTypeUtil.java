/*
 * Builds JavaFX Alerts that share the application title from StageUtil. getBasicAlert returns a
 * plain alert sized to its content. getAlert returns a window-modal alert that is owned when an
 * owner is given, then runs its stage through centerStage. Callers show the returned alert
 * themselves.
 */
package no.cyrerix.cargonizeragent.util;

import javafx.scene.control.Alert;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * <p>
 * This class contains helper methods for creating alerts.
 * </p>
 * 
 */
public class ButtonTypeUtil {

    /**
     * Sets no modality or owner, so JavaFX defaults apply.
     */
    public Alert getBasicAlert(Alert.AlertType alertType, String headerTxt, String message)
    {
        Alert alert = new Alert(alertType);
        // USE_PREF_SIZE keeps the dialog from shrinking below its preferred size, so long header
        // or content text is not cut off.
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        alert.getDialogPane().setMinWidth(Region.USE_PREF_SIZE);
        alert.setTitle(StageUtil.getStageTitle());
        alert.setHeaderText(headerTxt);
        alert.setContentText(message);
        return alert;
    }

    /**
     * Common method for all Alert
     * 
     * @param alertType
     * @param headerTxt
     * @param message
     * @param owner
     * @return the window modal alert
     */
    public Alert getAlert(Alert.AlertType alertType, String headerTxt, String message, Window owner)
    {
        Alert alert = new Alert(alertType);
        alert.setTitle(StageUtil.getStageTitle());
        alert.setHeaderText(headerTxt);
        alert.setContentText(message);
        ((Stage) alert.getDialogPane().getScene().getWindow()).initModality(Modality.WINDOW_MODAL);
        // Both initModality and initOwner must run before the alert is shown, which is why
        // getAlert only builds the alert and returns it without showing it.
        if (owner != null) {
            alert.initOwner(owner);
        }
        /** centering the error message */
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage = centerStage(stage);
        ((Stage) alert.getDialogPane().getScene().getWindow()).setX(stage.getX());
        ((Stage) alert.getDialogPane().getScene().getWindow()).setY(stage.getY());
        return alert;
    }

    /**
     * Changes the position of the Stage it receives and returns that same object, not a copy.
     */
    public Stage centerStage(Stage stage)
    {
        Stage newStage = stage;
        // Both positions are computed from the stage's current position and size before any setter
        // runs.
        double centerXPosition = stage.getX() + stage.getWidth() / 2d;
        double centerYPosition = stage.getY() + stage.getHeight() / 2d;
        newStage.setX(centerXPosition - stage.getWidth() / 2d);
        newStage.setY(centerYPosition - stage.getHeight() / 2d);
        return newStage;
    }

}
