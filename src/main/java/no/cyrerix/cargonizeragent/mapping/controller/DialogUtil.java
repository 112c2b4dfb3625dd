package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.logging.log4j.LogManager;

/**
 * Opens the mapping dialogs from FXML and centres each new stage over its owner. A failed FXML
 * load is logged and no dialog is shown.
 */
public class DialogUtil {

    /**
     * Holds the stage built by the latest getSQLparameterString call. It is null until that method
     * has run once.
     */
    private Stage sqlParameterStage;

    /**
     * Åpner dialogen som viser strukturen til databasen
     *
     * @param instance
     * @param responsList
     * @param languageResources
     * @param ownerStage
     *
     */
    public void openDBMappingStructure(MappingController instance, List<String> responsList, ResourceBundle languageResources, Stage ownerStage) {
        try {
            FXMLLoader loader = new FXMLLoader(MappingSQLStructureController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingSQLStructure.fxml"));
            loader.setResources(languageResources);
            AnchorPane page = (AnchorPane) loader.load();

            // Create the dialog Stage.
            Stage newStage = new Stage();
            newStage.setTitle(StageUtil.getStageTitle());
            // There is no owner or modality here, so other windows stay usable. showAndWait below
            // still blocks this call until the structure window closes.
            newStage.initModality(Modality.NONE);
            newStage.setResizable(true);

            Scene scene = new Scene(page);
            newStage.setScene(scene);

            // This must run before the stage is shown, because the centring listeners only react
            // to the first size change on show.
            newStage = getStagePosition(ownerStage, newStage);

            // The controller is only available after load() has run.
            MappingSQLStructureController mssc = loader.getController();
            mssc.openDialog(newStage, responsList);
            newStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
            newStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(MappingDBSettingsControllerSQL.class).fatal("Failed to load structureDialog stage", ex);
        }
    }

    public void openFileMappingStructure(MappingController instance, ResourceBundle languageResources, Stage ownerStage) {

        try {
            FXMLLoader loader = new FXMLLoader(FileMappingStructureController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/FileMappingStructure.fxml"));
            loader.setResources(instance.languageResource);

            AnchorPane page = (AnchorPane) loader.load();

            // Create the dialog Stage.
            Stage newStage = new Stage();
            newStage.setTitle(StageUtil.getStageTitle());
            newStage.initModality(Modality.NONE);
            newStage.initOwner(ownerStage);
            newStage.setResizable(true);

            Scene scene = new Scene(page);
            newStage.setScene(scene);

            // This runs after initOwner so the dialog is centred over the same stage it belongs
            // to.
            newStage = getStagePosition(ownerStage, newStage);

            FileMappingStructureController fmsc = loader.getController();
            
            fmsc.openDialog(newStage, languageResources);
            newStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
            newStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(SearchConfigurationUtilController.class).fatal("Failed to load SearchConfigurationUtil stage", ex);
        }
    }

    /**
     * Gets the text entered by user in the parameter search field in SQL
     * database
     *
     * @param instance
     * @param languageResources
     * @param ownerStage
     * @return
     */
    public String getSQLparameterString(MappingController instance, ResourceBundle languageResources, Stage ownerStage) {

        // This stays null if the FXML cannot be loaded, so callers must handle a null result.
        String replaceString = null;
        try {
            FXMLLoader loader = new FXMLLoader(MappingDBSQLparametersController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingDBSQLparameters.fxml"));
            loader.setResources(languageResources);

            AnchorPane page = (AnchorPane) loader.load();

            // Create the dialog Stage.
            sqlParameterStage = new Stage();
            sqlParameterStage.setTitle(StageUtil.getStageTitle());
            // The dialog blocks input to the owner window only, not to the whole application.
            sqlParameterStage.initModality(Modality.WINDOW_MODAL);
            sqlParameterStage.initOwner(ownerStage);
            sqlParameterStage.setResizable(false);

            Scene parameterScene = new Scene(page);
            sqlParameterStage.setScene(parameterScene);

            //Start position
            sqlParameterStage = getStagePosition(ownerStage, sqlParameterStage);

            MappingDBSQLparametersController sqlp = loader.getController();
            sqlp.setDialog(sqlParameterStage);
            sqlParameterStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
            sqlParameterStage.showAndWait();
            // This is read after showAndWait returns, so it holds whatever the dialog had when it
            // was closed.
            replaceString = sqlp.getReplaceString();

        } catch (IOException ex) {
            LogManager.getLogger(MappingDBSettingsControllerSQL.class).fatal("Failed to load getSQLparameterString", ex);
        }

        return replaceString;
    }

    /**
     * Returns the SQL parameter stage
     *
     * @return
     */
    public Stage getSqlParameterStage() {
        return sqlParameterStage;
    }

    /**
     * Function used to position new stages on top at owner stage
     *
     * @param ownerstage
     * @param newDialogStage
     * @return
     */
    public Stage getStagePosition(Stage ownerstage, Stage newDialogStage) {

        // Same object as newDialogStage. The listeners below capture this reference and change its
        // position.
        Stage formatStage = newDialogStage;
        // Create a listener for when the width changes
        ChangeListener<Number> widthListener = (ObservableValue<? extends Number> o, Number oldVal, Number newVal) -> {
            // Set the width
            double stageWidth = newVal.doubleValue();
            // Position the window in the centre of the owner stage
            formatStage.setX((ownerstage.getX() + ownerstage.getWidth() / 2) - stageWidth / 2);
        };
        // Create a listener for when the height changes
        ChangeListener<Number> heightListener = (ObservableValue<? extends Number> o2, Number oldVal2, Number newVal2) -> {
            // Set the height
            double stageHeight = newVal2.doubleValue();
            // Position the window in the centre of the owner stage
            formatStage.setY((ownerstage.getY() + ownerstage.getHeight() / 2) - stageHeight / 2);
        };
        // Add the listeners to the relevant properties
        formatStage.widthProperty().addListener(widthListener);
        formatStage.heightProperty().addListener(heightListener);
        // Clear the listeners once the window has been shown
        formatStage.setOnShown((WindowEvent e) -> {
            formatStage.widthProperty().removeListener(widthListener);
            formatStage.heightProperty().removeListener(heightListener);
        });
        return formatStage;

    }

}
