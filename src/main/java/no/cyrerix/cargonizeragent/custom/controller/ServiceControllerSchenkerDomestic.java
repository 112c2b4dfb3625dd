/*
 * Shows and reads back a carrier's optional services for a consignment in a JavaFX form, with each
 * service numbered 01–32 and backed by a titled pane and a checkbox. setComponents takes the
 * services a product offers, places their panes into up to five vertical columns inside an HBox
 * and hands that HBox to the parent controller's services pane. setSDServices ticks the boxes (and
 * fills dates and the unit code) from a stored service list, and getServices turns the ticked
 * boxes back into Service objects, reporting any ticked box whose value is missing. The columns,
 * the unit code combo and the mapping object are shared across these calls. The unit code entries
 * come from the product currently chosen in the parent controller's product combo, and changing
 * the chosen entry triggers the parent's freight calculation.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCode;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic05FixDay;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic06FixDay10;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic07FixDay13;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic08FixDayDelivery;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic09FixDayPickup;
import no.cyrerix.cargonizeragent.client.services.schenkerdomestic.ServiceSchenkerDomestic16PlusPickup;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerSchenkerDomestic implements Initializable {

    /**
     * Maps each Service to its enum constant; setComponents and setSDServices rely on a null
     * result to skip a service.
     */
    private final ServicesUtil su = new ServicesUtil();
    /**
     * Shows, hides and clears the panes; every checkbox action handler and clearValues go through
     * it.
     */
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    /**
     * Created in initialize rather than here, so getServices only works after FXML loading has run
     * initialize.
     */
    private MappingServices sm;

    //h-box
    @FXML
    private HBox schenkerDomesticHBox;

    //v-boxes
    @FXML
    private VBox sdVBox1;
    /**
     * The five columns receive the panes in setComponents. Plain checkbox panes overflow from
     * column 1 onward, while the unit code pane always goes to column 2 and the date panes always
     * go to column 3.
     */
    @FXML
    private VBox sdVBox2;
    @FXML
    private VBox sdVBox3;
    @FXML
    private VBox sdVBox4;
    @FXML
    private VBox sdVBox5;

    //titled panes
    @FXML
    private TitledPane sdService01Pane;
    /**
     * Pane NN, checkbox NN and the enum constant with number NN belong together throughout
     * setComponents, setSDServices and getServices.
     */
    @FXML
    private TitledPane sdService02Pane;
    @FXML
    private TitledPane sdService03Pane;
    @FXML
    private TitledPane sdService04Pane;
    @FXML
    private TitledPane sdService05Pane;
    @FXML
    private TitledPane sdService06Pane;
    @FXML
    private TitledPane sdService07Pane;
    @FXML
    private TitledPane sdService08Pane;
    @FXML
    private TitledPane sdService09Pane;
    @FXML
    private TitledPane sdService10Pane;
    @FXML
    private TitledPane sdService11Pane;
    @FXML
    private TitledPane sdService12Pane;
    @FXML
    private TitledPane sdService13Pane;
    @FXML
    private TitledPane sdService14Pane;
    @FXML
    private TitledPane sdService15Pane;
    @FXML
    private TitledPane sdService16Pane;
    @FXML
    private TitledPane sdService17Pane;
    @FXML
    private TitledPane sdService18Pane;
    @FXML
    private TitledPane sdService19Pane;
    @FXML
    private TitledPane sdService20Pane;
    @FXML
    private TitledPane sdService21Pane;
    @FXML
    private TitledPane sdService22Pane;
    @FXML
    private TitledPane sdService23Pane;
    @FXML
    private TitledPane sdService24Pane;
    @FXML
    private TitledPane sdService25Pane;
    @FXML
    private TitledPane sdService26Pane;
    @FXML
    private TitledPane sdService27Pane;
    @FXML
    private TitledPane sdService28Pane;
    @FXML
    private TitledPane sdService29Pane;
    @FXML
    private TitledPane sdService30Pane;
    @FXML
    private TitledPane sdService31Pane;
    @FXML
    private TitledPane sdService32Pane;

    //check-boxes
    @FXML
    private CheckBox sdService01CB;
    /**
     * A box is read only through isSelected in getServices. Ticking it from code with setSelected
     * does not fire its action handler, which is why setSDServices calls the handlers itself.
     */
    @FXML
    private CheckBox sdService02CB;
    @FXML
    private CheckBox sdService03CB;
    @FXML
    private CheckBox sdService04CB;
    @FXML
    private CheckBox sdService05CB;
    @FXML
    private CheckBox sdService06CB;
    @FXML
    private CheckBox sdService07CB;
    @FXML
    private CheckBox sdService08CB;
    @FXML
    private CheckBox sdService09CB;
    @FXML
    private CheckBox sdService10CB;
    @FXML
    private CheckBox sdService11CB;
    @FXML
    private CheckBox sdService12CB;
    @FXML
    private CheckBox sdService13CB;
    @FXML
    private CheckBox sdService14CB;
    @FXML
    private CheckBox sdService15CB;
    @FXML
    private CheckBox sdService16CB;
    @FXML
    private CheckBox sdService17CB;
    @FXML
    private CheckBox sdService18CB;
    @FXML
    private CheckBox sdService19CB;
    @FXML
    private CheckBox sdService20CB;
    @FXML
    private CheckBox sdService21CB;
    @FXML
    private CheckBox sdService22CB;
    @FXML
    private CheckBox sdService23CB;
    @FXML
    private CheckBox sdService24CB;
    @FXML
    private CheckBox sdService25CB;
    @FXML
    private CheckBox sdService26CB;
    @FXML
    private CheckBox sdService27CB;
    @FXML
    private CheckBox sdService28CB;
    @FXML
    private CheckBox sdService29CB;
    @FXML
    private CheckBox sdService30CB;
    @FXML
    private CheckBox sdService31CB;
    @FXML
    private CheckBox sdService32CB;

    //unit code combo-box with service attribute values
    @FXML
    private ComboBox<CargonizerServiceAttributes> sd04Combo;

    //date-pickers
    @FXML
    private DatePicker sdService16Date;
    /**
     * Only services 05–09 and 16 carry a date. It is written by getServices and read by
     * setServiceDate in year-month-day form.
     */
    @FXML
    private DatePicker sdService05Date;
    @FXML
    private DatePicker sdService06Date;
    @FXML
    private DatePicker sdService07Date;
    @FXML
    private DatePicker sdService08Date;
    @FXML
    private DatePicker sdService09Date;

    /**
     * Empties the columns first, so every pane stays detached and is held only by its field until
     * setComponents places it. The combo listener is registered here once; registering it anywhere
     * else that runs repeatedly would trigger the freight calculation several times per change.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        clearBox();
        sm = new MappingServices();
        setCombListener();
    }

    /**
     * Rebuilds the layout from scratch for the given services. Pane order follows the list order,
     * and an unmapped service adds nothing.
     */
    public void setComponents(List<Service> servicesList) {
        // Both the columns and the HBox are emptied, so a second call does not keep panes or
        // columns from an earlier product.
        clearBox();
        schenkerDomesticHBox.getChildren().clear();

        // With nothing to show, the parent pane is left empty, disabled and collapsed. The
        // non-empty path only re-enables it and does not change whether it is expanded.
        if (servicesList == null || servicesList.isEmpty()) {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
            return;
        } else {

            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse == null) {
                    continue;
                }

                // Enum constants with no case here add no pane. Cases that call addServicePane are
                // placed by fill order. Cases 04, 05–09 and 16 bypass it and go straight to a
                // fixed column, and those direct additions still count toward the seven-pane limit
                // addServicePane checks.
                switch (bse) {
                    case ServiceSchenkerDomestic01Chilled:
                        addServicePane(sdService01Pane);
                        break;
                    case ServiceSchenkerDomestic02DeliveryAtWork:
                        addServicePane(sdService02Pane);
                        break;
                    case ServiceSchenkerDomestic03EcoNeutral:
                        addServicePane(sdService03Pane);
                        break;
                    case ServiceSchenkerDomestic04UnitCode:
                        // The combo entries are loaded before the pane is shown, which needs a
                        // product to be chosen in the parent controller.
                        fillUnitCodeValues();
                        sdVBox2.getChildren().add(sdService04Pane);
                        break;
                    case ServiceSchenkerDomestic05FixDay:
                        sdVBox3.getChildren().add(sdService05Pane);
                        break;
                    case ServiceSchenkerDomestic06FixDay10:
                        sdVBox3.getChildren().add(sdService06Pane);
                        break;
                    case ServiceSchenkerDomestic07FixDay13:
                        sdVBox3.getChildren().add(sdService07Pane);
                        break;
                    case ServiceSchenkerDomestic08FixDayDelivery:
                        sdVBox3.getChildren().add(sdService08Pane);
                        break;
                    case ServiceSchenkerDomestic09FixDayPickup:
                        sdVBox3.getChildren().add(sdService09Pane);
                        break;
                    case ServiceSchenkerDomestic10FrostFree:
                        addServicePane(sdService10Pane);
                        break;
                    case ServiceSchenkerDomestic11Frozen:
                        addServicePane(sdService11Pane);
                        break;
                    case ServiceSchenkerDomestic12IndoorDelivery:
                        addServicePane(sdService12Pane);
                        break;
                    case ServiceSchenkerDomestic13LongGoodsType1:
                        addServicePane(sdService13Pane);
                        break;
                    case ServiceSchenkerDomestic14LongGoodsType2:
                        addServicePane(sdService14Pane);
                        break;
                    case ServiceSchenkerDomestic15PickupTerminal:
                        addServicePane(sdService15Pane);
                        break;
                    case ServiceSchenkerDomestic16PlusPickup:
                        sdVBox3.getChildren().add(sdService16Pane);
                        break;
                    case ServiceSchenkerDomestic17PrenoticeSMS:
                        addServicePane(sdService17Pane);
                        break;
                    case ServiceSchenkerDomestic18PrenoticeEmail:
                        addServicePane(sdService18Pane);
                        break;
                    case ServiceSchenkerDomestic19PrenoticePhone:
                        addServicePane(sdService19Pane);
                        break;
                    case ServiceSchenkerDomestic20PrenoticePickup:
                        addServicePane(sdService20Pane);
                        break;
                    case ServiceSchenkerDomestic21Premium10:
                        addServicePane(sdService21Pane);
                        break;
                    case ServiceSchenkerDomestic22Premium13:
                        addServicePane(sdService22Pane);
                        break;
                    case ServiceSchenkerDomestic23ReturnElectronic:
                        addServicePane(sdService23Pane);
                        break;
                    case ServiceSchenkerDomestic24ReturnPackaging:
                        addServicePane(sdService24Pane);
                        break;
                    case ServiceSchenkerDomestic25ReturnShipment:
                        addServicePane(sdService25Pane);
                        break;
                    case ServiceSchenkerDomestic26SameDayCollections:
                        addServicePane(sdService26Pane);
                        break;
                    case ServiceSchenkerDomestic27DistributionAgreement:
                        addServicePane(sdService27Pane);
                        break;
                    case ServiceSchenkerDomestic28DeliveryAfternoon:
                        addServicePane(sdService28Pane);
                        break;
                    case ServiceSchenkerDomestic29DeliveryMornin:
                        addServicePane(sdService29Pane);
                        break;
                    case ServiceSchenkerDomestic30PickupAfternoon:
                        addServicePane(sdService30Pane);
                        break;
                    case ServiceSchenkerDomestic31PickupMorgning:
                        addServicePane(sdService31Pane);
                        break;
                    case ServiceSchenkerDomestic32FixDaytba:
                        addServicePane(sdService32Pane);
                        break;
                }
            }

            // Columns are added in order 1 to 5, and only when they hold at least one pane, so
            // empty columns take no room in the HBox.
            if (sdVBox1.getChildren() != null && !sdVBox1.getChildren().isEmpty()) {
                schenkerDomesticHBox.getChildren().add(sdVBox1);
            }
            if (sdVBox2.getChildren() != null && !sdVBox2.getChildren().isEmpty()) {
                schenkerDomesticHBox.getChildren().add(sdVBox2);
            }
            if (sdVBox3.getChildren() != null && !sdVBox3.getChildren().isEmpty()) {
                schenkerDomesticHBox.getChildren().add(sdVBox3);
            }
            if (sdVBox4.getChildren() != null && !sdVBox4.getChildren().isEmpty()) {
                schenkerDomesticHBox.getChildren().add(sdVBox4);
            }
            if (sdVBox5.getChildren() != null && !sdVBox5.getChildren().isEmpty()) {
                schenkerDomesticHBox.getChildren().add(sdVBox5);
            }
            // The same HBox instance is reused as content on every call; it was emptied and
            // refilled above.
            CustomConsignmentController.instance.servicesTitlePane.setContent(schenkerDomesticHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        }
    }

    /**
     * Puts the pane into the first column holding fewer than seven children. For example, ten
     * plain services give column 1 seven panes and column 2 three. If column 2 already holds the
     * unit code pane, it takes only six plain ones before column 3 is used. When every column
     * already holds seven or more, the pane is not placed at all.
     */
    private void addServicePane(TitledPane pane) {

        final int max = 7;

        if (sdVBox1.getChildren().size() < max) {
            sdVBox1.getChildren().add(pane);
        } else if (sdVBox2.getChildren().size() < max) {
            sdVBox2.getChildren().add(pane);
        } else if (sdVBox3.getChildren().size() < max) {
            sdVBox3.getChildren().add(pane);
        } else if (sdVBox4.getChildren().size() < max) {
            sdVBox4.getChildren().add(pane);
        } else if (sdVBox5.getChildren().size() < max) {
            sdVBox5.getChildren().add(pane);
        }

    }

    /**
     * Also drops the unit code entries, so entries from a previously chosen product cannot be
     * picked. The HBox itself is not cleared here; setComponents does that.
     */
    private void clearBox() {
        sdVBox1.getChildren().clear();
        sdVBox2.getChildren().clear();
        sdVBox3.getChildren().clear();
        sdVBox4.getChildren().clear();
        sdVBox5.getChildren().clear();
        sd04Combo.getItems().clear();
    }

    /**
     * Builds the list in checkbox number order, not in the order the services were received. Only
     * checked boxes are included. A checked date-based box with no date in its picker, or a
     * checked unit code box with no selected combo entry, is left out of the list and reported.
     */
    public List<Service> getServices() {

        // Each branch checks isSelected before isSet, so an unticked box never reports an error
        // and never has its value read. Each value is read only after isSet has confirmed it is
        // not null. The list is never null; with no ticked box it is empty.
        List<Service> servicesList = new ArrayList<>();
        Double amount = null;

        if (sdService01CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic01Chilled());
        }//end if
        if (sdService02CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic02DeliveryAtWork());
        }//end if
        if (sdService03CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic03EcoNeutral());
        }//end if
        // The unit code is the value of the selected combo entry. It is the same field
        // setpatched04Service later compares when restoring the selection.
        if (sdService04CB.isSelected() && isSet(sdService04CB, sd04Combo.getSelectionModel().getSelectedItem())) {
            servicesList.add(sm.getServiceSchenkerDomestic04UnitCode(sd04Combo.getSelectionModel().getSelectedItem().getValue()));
        }//end if
        if (sdService05CB.isSelected() && isSet(sdService05CB, sdService05Date.getValue())) {
            sdService05Date.getValue();
            // LocalDate.toString gives the ISO year-month-day form, which matches the pattern
            // setServiceDate parses, so a date written here is restored unchanged.
            servicesList.add(sm.getServiceSchenkerDomestic05FixDay(sdService05Date.getValue().toString()));
        }
        if (sdService06CB.isSelected() && isSet(sdService06CB, sdService06Date.getValue())) {
            sdService06Date.getValue();
            servicesList.add(sm.getServiceSchenkerDomestic06FixDay10(sdService06Date.getValue().toString()));
        }
        if (sdService07CB.isSelected() && isSet(sdService07CB, sdService07Date.getValue())) {
            sdService07Date.getValue();
            servicesList.add(sm.getServiceSchenkerDomestic07FixDay13(sdService07Date.getValue().toString()));
        }
        if (sdService08CB.isSelected() && isSet(sdService08CB, sdService08Date.getValue())) {
            sdService08Date.getValue();
            servicesList.add(sm.getServiceSchenkerDomestic08FixDayDelivery(sdService08Date.getValue().toString()));
        }
        if (sdService09CB.isSelected() && isSet(sdService09CB, sdService09Date.getValue())) {
            sdService09Date.getValue();
            servicesList.add(sm.getServiceSchenkerDomestic09FixDayPickup(sdService09Date.getValue().toString()));

        }//end if
        if (sdService10CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic10FrostFree());
        }//end if
        if (sdService11CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic11Frozen());
        }//end if
        if (sdService12CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic12IndoorDelivery());
        }//end if
        if (sdService13CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic13LongGoodsType1());
        }//end if
        if (sdService14CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic14LongGoodsType2());
        }//end if
        if (sdService15CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic15PickupTerminal());
        }//end if
        // Service 16 carries a date like 05–09, even though its pane sits in column 3 by a
        // separate case in setComponents.
        if (sdService16CB.isSelected() && isSet(sdService16CB, sdService16Date.getValue())) {
            sdService16Date.getValue();
            servicesList.add(sm.getServiceSchenkerDomestic16PlusPickup(sdService16Date.getValue().toString()));
        }//end if
        if (sdService17CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic17PrenoticeSMS());
        }//end if
        if (sdService18CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic18PrenoticeEmail());
        }//end if
        if (sdService19CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic19PrenoticePhone());
        }//end if
        if (sdService20CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic20PrenoticePickup());
        }//end if
        if (sdService21CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic21Premium10());
        }//end if
        if (sdService22CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic22Premium13());
        }//end if
        if (sdService23CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic23ReturnElectronics());
        }//end if
        if (sdService24CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic24ReturnPackaging());
        }//end if
        if (sdService25CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic25ReturnShipment());
        }//end if
        if (sdService26CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic26SameDayCollections());
        }//end if
        if (sdService27CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic27DistributionAgreement());
        }//end if
        if (sdService28CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic28DeliveryAfternoon());
        }//end if
        if (sdService29CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic29DeliveryMorning());
        }
        if (sdService30CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic30PickupAfternoon());
        }//end if
        if (sdService31CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic31PickupMorgning());
        }//end if
        if (sdService32CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerDomestic32FixDaytba());
        }//end if
        return servicesList;
    }

    /**
     * Only ever ticks boxes and never unticks them, so outside patch mode boxes ticked earlier
     * stay ticked. The list must not be null, because it is iterated without a check.
     */
    public void setSDServices(List<Service> servicesList) {

        //unwanted- or old value(s) removed - on patch. Selected or unselected not handled here
        if (CustomConsignmentController.instance.patchRegCon) {
            clearValues();
        }

        for (Service s : servicesList) {
            ServicesEnum bse = su.getServicesEnum(s);
            if (bse == null) {
                continue; //skip rest of code if object is 'null'
            }

            switch (bse) {
                case ServiceSchenkerDomestic01Chilled:
                    sdService01CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic02DeliveryAtWork:
                    sdService02CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic03EcoNeutral:
                    sdService03CB.setSelected(true);
                    break;
                // On both branches the box ends up ticked, its pane shown, and the combo set to
                // the stored code if that code is among the freshly loaded entries.
                case ServiceSchenkerDomestic04UnitCode:
                    // Reloads entries from the current product first; otherwise the stored code
                    // could not be matched against anything.
                    fillUnitCodeValues();
                    //a special case for patch operations making fix/ajustments to value(s)
                    if (CustomConsignmentController.instance.patchRegCon) {
                        setpatched04Service(s);
                    } else {
                        sdService04CB.setSelected(true);
                        setpatched04Service(s);
                        sdService04CBAction(null);
                    }
                    break;
                case ServiceSchenkerDomestic05FixDay:
                    // Date services are restored only in patch mode. Outside patch mode these
                    // cases leave the box and the picker as they are.
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService05CB.setSelected(true);
                        // setSelected does not fire the box's action event, so the handler is
                        // called by hand to show the pane before its date is filled.
                        sdService05CBAction(null);
                        // The cast depends on getServicesEnum returning this constant only for
                        // instances of this class; any other type would throw ClassCastException.
                        String serviceDate = ((ServiceSchenkerDomestic05FixDay) s).getServiceDate();
                        setServiceDate(sdService05Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic06FixDay10:
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService06CB.setSelected(true);
                        sdService06CBAction(null);
                        String serviceDate = ((ServiceSchenkerDomestic06FixDay10) s).getServiceDate();
                        setServiceDate(sdService06Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic07FixDay13:
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService07CB.setSelected(true);
                        sdService07CBAction(null);
                        String serviceDate = ((ServiceSchenkerDomestic07FixDay13) s).getServiceDate();
                        setServiceDate(sdService07Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic08FixDayDelivery:
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService08CB.setSelected(true);
                        sdService08CBAction(null);
                        String serviceDate = ((ServiceSchenkerDomestic08FixDayDelivery) s).getServiceDate();
                        setServiceDate(sdService08Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic09FixDayPickup:
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService09CB.setSelected(true);
                        sdService09CBAction(null);
                        String serviceDate = ((ServiceSchenkerDomestic09FixDayPickup) s).getServiceDate();
                        setServiceDate(sdService09Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic10FrostFree:
                    sdService10CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic11Frozen:
                    sdService11CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic12IndoorDelivery:
                    sdService12CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic13LongGoodsType1:
                    sdService13CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic14LongGoodsType2:
                    sdService14CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic15PickupTerminal:
                    sdService15CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic16PlusPickup:
                    if (CustomConsignmentController.instance.patchRegCon) {
                        sdService16CB.setSelected(true);
                        sdService16CBAction(null);
                        String serviceDate = ((ServiceSchenkerDomestic16PlusPickup) s).getServiceDate();
                        setServiceDate(sdService16Date, serviceDate);
                    }
                    break;
                case ServiceSchenkerDomestic17PrenoticeSMS:
                    sdService17CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic18PrenoticeEmail:
                    sdService18CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic19PrenoticePhone:
                    sdService19CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic20PrenoticePickup:
                    sdService20CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic21Premium10:
                    sdService21CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic22Premium13:
                    sdService22CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic23ReturnElectronic:
                    sdService23CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic24ReturnPackaging:
                    sdService24CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic25ReturnShipment:
                    sdService25CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic26SameDayCollections:
                    sdService26CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic27DistributionAgreement:
                    sdService27CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic28DeliveryAfternoon:
                    sdService28CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic29DeliveryMornin:
                    sdService29CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic30PickupAfternoon:
                    sdService30CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic31PickupMorgning:
                    sdService31CB.setSelected(true);
                    break;
                case ServiceSchenkerDomestic32FixDaytba:
                    sdService32CB.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Parses strictly in four-digit-year, two-digit-month, two-digit-day form. A null string or
     * any other layout throws before the picker is touched, so the picker keeps its old value.
     */
    private void setServiceDate(DatePicker dp, String serviceDate) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate date = LocalDate.parse(serviceDate, format);
        dp.setValue(date);
    }

    /**
     * A checked box without its value is reported, so the consignment is not sent without it.
     */
    private boolean isSet(CheckBox cb, Object value) {
        // Each missing value adds one error entry, labelled with the checkbox text and an empty
        // detail. Returning the null check itself lets callers chain it after isSelected.
        if (value == null) {
            new CustomConsignmentErrorMessageUtil().appendErrorMessage(cb.getText(), "");
        }
        return value != null;
    }

    /**
     * Ticks the box and shows the pane, then selects the first entry whose value equals the stored
     * type. If nothing matches, the combo selection is left as it was.
     */
    private void setpatched04Service(Service s) {
        sdService04CB.setSelected(true);
        sdService04CBAction(null);
        //set values
        List<CargonizerServiceAttributes> valuesList = sd04Combo.getItems();
        for (CargonizerServiceAttributes sv : valuesList) {
            String value = ((ServiceSchenkerDomestic04UnitCode) s).getType();
            if (sv.getValue().equals(value)) {
                // Setting the value fires the listener from setCombListener, so restoring a code
                // can start a freight calculation.
                sd04Combo.setValue(sv); //set value
                break;
            }
        }
    }

    /**
     * Collects the attribute entries of every service of the chosen product, not only the unit
     * code service. For example, a product whose services have three, none and two attributes
     * yields five entries, in that order. A null product value here throws before anything is
     * added, and clearing first keeps repeated calls from duplicating entries.
     */
    private void fillUnitCodeValues() {
        sd04Combo.getItems().clear();
        List<CargonizerServiceAttributes> valuesList = new ArrayList<>();

        //get hold of Schenker Domestic Product obj  
        CustomConsignmentController.instance.productComboBox.getValue()
                .getServices()
                .stream()
                .filter(s -> s.getAttributeList() != null)
                .forEach(s -> s.getAttributeList().stream().forEach(ss -> valuesList.add(ss)));

        //this shall contain 'unit Code' values  
        sd04Combo.getItems().addAll(valuesList);
    }

    /**
     * The event is never read, which lets code call the handler with null. Ticked means enabled,
     * expanded and visible; unticked means disabled, collapsed and hidden.
     */
    @FXML
    private void sdService04CBAction(ActionEvent event) {
        if (sdService04CB.isSelected()) {
            ccg.setPaneDisable(sdService04Pane, false);
            ccg.setContentExpanded(sdService04Pane, true);
            ccg.setPaneVisible(sdService04Pane, true);
        } else {
            ccg.setPaneDisable(sdService04Pane, true);
            ccg.setContentExpanded(sdService04Pane, false);
            ccg.setPaneVisible(sdService04Pane, false);
        }
    }

    /**
     * Same toggle as the unit code handler, applied to pane 16.
     */
    @FXML
    private void sdService16CBAction(ActionEvent event) {
        if (sdService16CB.isSelected()) {
            ccg.setPaneDisable(sdService16Pane, false);
            ccg.setContentExpanded(sdService16Pane, true);
            ccg.setPaneVisible(sdService16Pane, true);
        } else {
            ccg.setPaneDisable(sdService16Pane, true);
            ccg.setContentExpanded(sdService16Pane, false);
            ccg.setPaneVisible(sdService16Pane, false);
        }
    }

    /**
     * Used before restoring a stored list in patch mode. The order matters: the 04 and 16 handlers
     * run after the shared clearing so their panes match the cleared boxes, and the entries are
     * reloaded last so setSDServices can match a stored unit code.
     */
    public void clearValues() {

        ccg.clearServices(schenkerDomesticHBox, null);

        sd04Combo.getItems().clear();
        sdService04CBAction(null);
        sdService16CBAction(null);
        fillUnitCodeValues();
    }

    /**
     * Handlers 05–09 follow the same toggle pattern for their own date pane; setSDServices calls
     * them with null after ticking a box.
     */
    @FXML
    private void sdService05CBAction(ActionEvent event) {
        if (sdService05CB.isSelected()) {
            ccg.setPaneDisable(sdService05Pane, false);
            ccg.setContentExpanded(sdService05Pane, true);
            ccg.setPaneVisible(sdService05Pane, true);
        } else {
            ccg.setPaneDisable(sdService05Pane, true);
            ccg.setContentExpanded(sdService05Pane, false);
            ccg.setPaneVisible(sdService05Pane, false);
        }
    }

    /**
     * Shows pane 06 only while its box is ticked.
     */
    @FXML
    private void sdService06CBAction(ActionEvent event) {
        if (sdService06CB.isSelected()) {
            ccg.setPaneDisable(sdService06Pane, false);
            ccg.setContentExpanded(sdService06Pane, true);
            ccg.setPaneVisible(sdService06Pane, true);
        } else {
            ccg.setPaneDisable(sdService06Pane, true);
            ccg.setContentExpanded(sdService06Pane, false);
            ccg.setPaneVisible(sdService06Pane, false);
        }
    }

    /**
     * Shows pane 07 only while its box is ticked.
     */
    @FXML
    private void sdService07CBAction(ActionEvent event) {
        if (sdService07CB.isSelected()) {
            ccg.setPaneDisable(sdService07Pane, false);
            ccg.setContentExpanded(sdService07Pane, true);
            ccg.setPaneVisible(sdService07Pane, true);
        } else {
            ccg.setPaneDisable(sdService07Pane, true);
            ccg.setContentExpanded(sdService07Pane, false);
            ccg.setPaneVisible(sdService07Pane, false);
        }
    }

    /**
     * Shows pane 08 only while its box is ticked.
     */
    @FXML
    private void sdService08CBAction(ActionEvent event) {
        if (sdService08CB.isSelected()) {
            ccg.setPaneDisable(sdService08Pane, false);
            ccg.setContentExpanded(sdService08Pane, true);
            ccg.setPaneVisible(sdService08Pane, true);
        } else {
            ccg.setPaneDisable(sdService08Pane, true);
            ccg.setContentExpanded(sdService08Pane, false);
            ccg.setPaneVisible(sdService08Pane, false);
        }
    }

    /**
     * Shows pane 09 only while its box is ticked.
     */
    @FXML
    private void sdService09CBAction(ActionEvent event) {
        if (sdService09CB.isSelected()) {
            ccg.setPaneDisable(sdService09Pane, false);
            ccg.setContentExpanded(sdService09Pane, true);
            ccg.setPaneVisible(sdService09Pane, true);
        } else {
            ccg.setPaneDisable(sdService09Pane, true);
            ccg.setContentExpanded(sdService09Pane, false);
            ccg.setPaneVisible(sdService09Pane, false);
        }
    }

    // re-calculate freight costs - given changes to selected value(s)
    private void setCombListener() {
        // Compares by reference, so choosing a different entry object always recalculates. Changes
        // made from code, such as setValue in setpatched04Service, trigger it just as user choices
        // do.
        sd04Combo.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue != newValue) {
                CustomConsignmentController.instance.freightCalculation();
            }
        });
    }
}
