/*
 * A JavaFX dialog controller for finding a carrier's pickup points and choosing one. The caller
 * loads the view, so initialize has run, then calls setDialog. setDialog stores the carrier and
 * agreement identifiers, fills the country box, sets the header and logo, and shows any points
 * passed in. Searches run a ServicePartnerTask in the background, and a successful result replaces
 * the list, with the first point selected and its details shown. Closing through OK or a
 * double-click records the chosen point, while Cancel or OK with nothing selected sets the cancel
 * flag. The caller then reads cancelAction() and getSelectedDeliverypoint().
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryPointOpeningHours;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.ServicePartnerTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentZipCodeUtil;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class ServicePartnerLookupController implements Initializable {

    /**
     * Starts as an empty observable list that setDialog appends to. After a successful search it
     * is replaced by the list object the task returned.
     */
    private List<DeliveryPoint> deliveryPointList;
    /**
     * Set only by okAction with a selection or by a double-click, and read by the caller through
     * getSelectedDeliverypoint.
     */
    private DeliveryPoint selectedDP;

    private Stage dialogStage;
    /**
     * True when the dialog closed through Cancel or through OK with nothing selected. setDialog
     * resets it to false.
     */
    private boolean cancelAction;
    private String carrierID;
    private String productId;
    private String customerNo;
    private String transportagrementId;

    @FXML
    private ListView<DeliveryPoint> listView;

    @FXML
    private TextField zipTxt;

    @FXML
    private Label nameLabel, addressLabel, distanceLabel;

    @FXML
    private Text monDayFromTxt, monDayToTxt, tueDayFromTxt, tueDayToTxt, wedDayFromTxt, wedDayToTxt, thuDayFromTxt, thuDayToTxt, friDayFromTxt, friDayToTxt, satDayFromTxt, satDayToTxt, sunDayFromTxt, sunDayToTxt;

    @FXML
    private TitledPane spHeader;

    @FXML
    private ImageView spLogo;

    @FXML
    private ComboBox<CountryEnum> countryBox;

    @FXML
    private TextField cityTxt;

    @FXML
    private TextField nameTxt;

    @FXML
    private TextField addressTxt;
    
    /**
     * Created in setDialog. zipAction uses it to fill the city from a postcode.
     */
    public CustomConsignmentZipCodeUtil ccz;

    public ServicePartnerLookupController() {
        deliveryPointList = FXCollections.observableArrayList();
    }
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Cells are reused while scrolling, so empty cells must clear their text. Points show
        // their toString with line breaks turned into spaces to keep each entry on one row.
        listView.setCellFactory((ListView<DeliveryPoint> lv) -> new ListCell<DeliveryPoint>() {
            @Override
            protected void updateItem(DeliveryPoint item, boolean empty) {
                super.updateItem(item, empty);
                if (empty || item == null) {
                    setText(null);
                } else {
                    setText(item.toString().replace("\n", " "));
                }
            }
        });

    }

    /**
     * Must run after FXML injection because it writes to the injected controls. carrierID has to
     * be set before setDialogProp, which chooses the header and logo from it.
     */
    public void setDialog(Stage dialog, LoginVO vo, List<DeliveryPoint> itemList, String carrierID, String productId, String customerNo, String taID) {

        this.dialogStage = dialog;
        this.carrierID = carrierID;
        this.productId = productId;
        this.customerNo = customerNo;
        this.transportagrementId = taID;

        ccz = new CustomConsignmentZipCodeUtil();
        
        fillCountryCombo();
        setDialogProp();

        cancelAction = false;

        //copy item list to delivery point list, skipping custom entries
        if (itemList != null && !itemList.isEmpty()) {
            // Entries whose number is "custom" are left out, and the rest are appended in their
            // original order.
            itemList.stream().filter((d) -> !(d.getNumber().equals("custom"))).forEach((d) -> {
                deliveryPointList.add(d);
            });
            fillDeliveryPointListView();
        }
    }

    private void fillCountryCombo() {
        CountryUtil cu = new CountryUtil();
        List<CountryEnum> countryList = cu.getPickupPointList();

        countryBox.getItems().clear();
        countryBox.getItems().addAll(countryList);

        // The country is preselected from the consignee country on the main consignment form.
        countryBox.setValue(CustomConsignmentController.instance.consigneeCountryBox.getValue());

    }

    private void setDialogProp() {
        String imageString = null;

        // Bring and Bring2 get the localized header and the Bring logo with a fixed layout.
        // Helthjem gets its own logo, and any other carrier falls back to the PostNord logo, both
        // with the plain "Servicepartner" header.
        if (carrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()) || carrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())) {
            spHeader.setText(CustomConsignmentController.instance.messageLanguage.getString("bringDeliveryPoint"));
            imageString = ImageUtilEnum.bringImage.getUrl();
            spLogo.setFitHeight(183);
            spLogo.setFitHeight(77);
            spLogo.setLayoutX(273);
            spLogo.setLayoutY(127);
            spLogo.setScaleX(1.0);
            spLogo.setScaleY(1.0);
            spLogo.setScaleZ(1.0);

        } else if (carrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier())) {
            imageString = ImageUtilEnum.helthjemImage.getUrl();
            spHeader.setText("Servicepartner");
        } else {
            imageString = ImageUtilEnum.postNordImage.getUrl();
            spHeader.setText("Servicepartner");
        }

        // The image path is resolved as a classpath resource relative to this class.
        spLogo.setImage(new Image(this.getClass().getResource(imageString).toExternalForm()));
    }

    private void enterSearch(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            searchServicePartner();
        }
    }

    @FXML
    private void searchAction(ActionEvent event) {
        searchServicePartner();

    }

    /**
     * Needs at least one non-blank value among zip, address and name; a city alone is not enough.
     * For example, with only a city filled in, the user gets the "could not search" alert and no
     * task starts.
     */
    private void searchServicePartner() {

        //check if zip, name and address are all blank
        if (!StringUtils.isNotBlank(zipTxt.getText()) && !StringUtils.isNotBlank(addressTxt.getText()) && !StringUtils.isNotBlank(nameTxt.getText())) {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TitleSearchCriteriaMissing"));
            Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleCouldNotSearch"), msg.toString(), dialogStage);
            alert.showAndWait();
        } else {//at least one of zip, name or address is given
            // The backing list is emptied at once, but the ListView keeps its old rows until a
            // search succeeds.
            deliveryPointList.clear();
            // A zip of only spaces becomes an empty string before it is handed to the task.
            if(StringUtils.isBlank(zipTxt.getText()))
                zipTxt.setText("");
            // The catch only covers exceptions thrown while building or starting the task, such as
            // an empty country box. It logs them and shows nothing to the user.
            try {
                ServicePartnerTask service = new ServicePartnerTask(countryBox.getValue().getCountryCode(), zipTxt.getText(), addressTxt.getText(), cityTxt.getText(), carrierID, productId, transportagrementId, nameTxt.getText(), customerNo);
                // Succeeded handlers run on the JavaFX application thread, so the handler can
                // update the controls directly.
                service.setOnSucceeded((WorkerStateEvent t) -> {
                    if (t.getSource().getValue() != null) {
                        // Replacing the reference means getServicePartnerList returns this search
                        // result from now on.
                        deliveryPointList = (List<DeliveryPoint>) t.getSource().getValue();
                        fillDeliveryPointListView();
                    } else {
                        StringBuilder msg = new StringBuilder();
                        // With a zip, the message names the postcode searched. Without one, a
                        // general no-result text is shown and the empty zip is appended.
                        if (StringUtils.isNotBlank(zipTxt.getText())) {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageNoSPforZip")).append(zipTxt.getText());
                        } else {
                            msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("FileNoResult2")).append(zipTxt.getText());
                        }
                        Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleCouldNotLoadSP"), msg.toString(), dialogStage);
                        alert.showAndWait();
                    }
                });
                service.start();
            } catch (Exception ex) {
                LogManager.getLogger(ServicePartnerLookupController.class).fatal("Error searchServicePartner: {}", ex);
            }
        }
    }

    /**
     * Selects and shows the first point, if there is one.
     */
    private void fillDeliveryPointListView() {
        // setAll copies the current list into the view, so later changes to deliveryPointList only
        // show after another call. The first point is both selected and shown in the detail
        // labels.
        listView.getItems().clear();
        listView.getItems().setAll(deliveryPointList);
        if (!deliveryPointList.isEmpty()) {
            listView.getSelectionModel().select(0);
            setDeliverypoint(deliveryPointList.get(0));
        }
    }

    @FXML
    private void okAction(ActionEvent event) {
        // OK with nothing selected is treated exactly like Cancel, and selectedDP keeps its
        // earlier value.
        if (listView.getSelectionModel().getSelectedItem() == null) {
            cancelAction = true;
            dialogStage.close();
        } else {
            selectedDP = listView.getSelectionModel().getSelectedItem();
            dialogStage.close();
        }

    }

    @FXML
    private void cancelAction(ActionEvent event) {
        cancelAction = true;
        dialogStage.close();
    }

    public boolean cancelAction() {
        return cancelAction;
    }

    @FXML
    private void mouseClicked(MouseEvent event) {
        // A single click fills the detail panel from the current selection.
        if (listView.getSelectionModel().getSelectedItem() != null) {
            setDeliverypoint(listView.getSelectionModel().getSelectedItem());
        }

        // A double-click accepts whatever is selected and closes without setting the cancel flag.
        if (event.getClickCount() == 2) {
            selectedDP = listView.getSelectionModel().getSelectedItem();
            dialogStage.close();
        }
    }

    /**
     * Opening-hour numbers 0 to 6 map to Monday through Sunday, and other numbers are ignored.
     * Days missing from the list show empty texts. With a null or empty list, every day is
     * shown empty.
     */
    private void setDeliverypoint(DeliveryPoint dp) {

        nameLabel.setText(dp.getName());
        StringBuilder sb = new StringBuilder();
        // The address line is built as "address1, postcode city" from the point's own fields.
        sb.append(dp.getAddress1()).append(", ").append(dp.getPostCode()).append(" ").append(dp.getCity());
        addressLabel.setText(sb.toString());
        distanceLabel.setText(dp.getDistance());

        List<DeliveryPointOpeningHours> dpohList = dp.getDpohList();
        // All fourteen texts are blanked first, so hours from the previously shown point never
        // remain for days the new point lacks.
        for (Text t : new Text[]{monDayFromTxt, monDayToTxt, tueDayFromTxt, tueDayToTxt, wedDayFromTxt, wedDayToTxt, thuDayFromTxt, thuDayToTxt, friDayFromTxt, friDayToTxt, satDayFromTxt, satDayToTxt, sunDayFromTxt, sunDayToTxt}) {
            t.setText("");
        }
        if (dpohList != null && !dpohList.isEmpty()) {

            // Entries are applied in list order. If two entries share a day number, the later one
            // wins.
            dpohList.stream().forEach((dpoh) -> {
                switch (dpoh.getNumber()) {
                    case 0:
                        monDayFromTxt.setText(dpoh.getFromTime());
                        monDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 1:
                        tueDayFromTxt.setText(dpoh.getFromTime());
                        tueDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 2:
                        wedDayFromTxt.setText(dpoh.getFromTime());
                        wedDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 3:
                        thuDayFromTxt.setText(dpoh.getFromTime());
                        thuDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 4:
                        friDayFromTxt.setText(dpoh.getFromTime());
                        friDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 5:
                        satDayFromTxt.setText(dpoh.getFromTime());
                        satDayToTxt.setText(dpoh.getToTime());
                        break;
                    case 6:
                        sunDayFromTxt.setText(dpoh.getFromTime());
                        sunDayToTxt.setText(dpoh.getToTime());
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Returns the live list field itself, which holds the preloaded points or the last successful
     * search result.
     */
    public List<DeliveryPoint> getServicePartnerList() {
        return deliveryPointList;
    }

    public DeliveryPoint getSelectedDeliverypoint() {
        return selectedDP;
    }

    @FXML
    private void zipAction(KeyEvent event) {
        // On Enter or Tab, the city is looked up from the zip for the chosen country, any style on
        // the zip field is cleared, and a search starts. searchAction does not use its event, so
        // null is passed.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            ccz.setZipCodeCity(zipTxt, cityTxt, countryBox, "Pickup Point");
            zipTxt.setStyle(null);
            searchAction(null);
        }
    }

    @FXML
    private void nameKeyPressed(KeyEvent event) {
        // Searches only when the name is non-blank, so tabbing out of an empty name field does not
        // raise the missing-criteria alert.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            if (StringUtils.isNotBlank(nameTxt.getText())) {
                searchAction(null);
            }
        }
    }

    @FXML
    private void adrKeyPressed(KeyEvent event) {
        // Same rule as the name field: a blank address never starts a search.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            if (StringUtils.isNotBlank(addressTxt.getText())) {
                searchAction(null);
            }
        }
    }

    @FXML
    private void cityKeyPressed(KeyEvent event) {
        // A non-blank city starts a search, but the search still shows the missing-criteria alert
        // unless zip, address or name is also filled in.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            if (StringUtils.isNotBlank(cityTxt.getText())) {
                searchAction(null);
            }
        }
    }
}
