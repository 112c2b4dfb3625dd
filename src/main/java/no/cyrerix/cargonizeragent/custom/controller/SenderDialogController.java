/*
 * Lets the user switch the sender for the main consignment form through
 * CustomConsignmentController.instance. The list offers the logged-in user's managerships whose ID
 * matches the sender ID of an entry in the main form's mapping map. OK stores the new sender ID on
 * the login data, reloads the mapping and selects that sender in the main form. Cancel closes the
 * dialog and reloads the mapping with different flags.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.util.AlertFormat;

public class SenderDialogController implements Initializable {

    @FXML
    private ComboBox<Managership> senderComboBox;
    @FXML
    private Label headlineLabel;

    private Stage dialogStage;
    private ResourceBundle messageLanguage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Messages come from a separate bundle in the same locale as the resources given to the
        // FXML loader, so resources must not be null.
        messageLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", resources.getLocale());
    }

    public void setDialog(Stage dialogStage) {
        this.dialogStage = dialogStage;
        fillSenderCombo();
    }

    private void fillSenderCombo() {
        senderComboBox.getItems().clear();
        ArrayList<Managership> mList = new ArrayList<>();
        // Managership IDs are compared as decimal strings with each mapping's sender ID. A
        // managership is added once for every mapping that names it, so it appears several times
        // if several mappings share that sender.
        CustomConsignmentController.instance.voMappingMap.values().forEach(mvo -> {
            CustomConsignmentController.instance.loginVO.getUser().getManagerships().forEach(m -> {
                String id = Integer.toString(m.getID());
                if (id.equals(mvo.getSenderID())) {
                    mList.add(m);
                }
            });
        });
        senderComboBox.getItems().addAll(mList);
    }

    @FXML
    private void okAction(ActionEvent event) {

       if (senderComboBox.getValue() == null) {
           StringBuilder msg = new StringBuilder();
           msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("MessageChooseSender"));
            Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), this.dialogStage);
            alert.showAndWait();
        } else {
            // The new ID is stored on loginVO before loadMapping runs. Afterwards every
            // managership with that ID is selected in the main form's sender combo.
            final Integer newID = senderComboBox.getValue().getID();
            CustomConsignmentController.instance.loginVO.setSenderID(newID.toString());
            CustomConsignmentController.instance.loadMapping(true, false, false);
            CustomConsignmentController.instance.loginVO.getUser().getManagerships().stream().filter(m -> newID.equals(m.getID())).
                    forEach(m -> {
                        CustomConsignmentController.instance.senderCombo.getSelectionModel().select(m);
                    });
            dialogStage.close();
        }
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
        // The dialog closes first and then the mapping reloads with all three flags false, as
        // opposed to the first flag being true on OK.
        CustomConsignmentController.instance.loadMapping(false, false, false);
    }

    void setHeadLine(final String string) {
        headlineLabel.setText(string);
    }

}
