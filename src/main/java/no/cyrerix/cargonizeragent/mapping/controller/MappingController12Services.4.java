package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller behind the service picker in the mapping view. It adds one TitledPane per selected
 * service to MappingController.instance.vbox and records the pane's GridPane in serviceMap, so
 * updateServiceStatus can reach its input fields.
 */
public class MappingController12Services implements Initializable {

    /**
     * Keeps reference to service TitledPane and GridPane.
     */
    public Map<TitledPane, GridPane> serviceMap = new HashMap<>();

    /**
     * Each field holds the controller for one service pane. addServiceAction reads that
     * controller's TitledPane and GridPane fields, and for most services fills its combo boxes
     * before the pane is shown.
     */
    private ServiceControllerBest01ASAP scBST01;
    private ServiceControllerBest02ASAPOslo scBST02;
    private ServiceControllerBest03BulkDelivery scBST03;
    private ServiceControllerBest04DeliveryAfterTime scBST04;
    private ServiceControllerBest05DeliveryExactTime scBST05;
    private ServiceControllerBest06DeliveryWithinTime scBST06;
    private ServiceControllerBest07HomeDeliveryPickup scBST07;
    private ServiceControllerBest08Other scBST08;

    private ServiceControllerBring01COD scB01;
    private ServiceControllerBring02SMSPackages scB02;
    private ServiceControllerBring03SMSAbroad scB03;
    private ServiceControllerBring04SMSCargo scB04;
    private ServiceControllerBring05DeliveryX1 scB05;
    private ServiceControllerBring06DeliveryX2 scB06;
    private ServiceControllerBring07SaturdayDelivery scB07;
    private ServiceControllerBring08SimplifiedDelivery scB08;
    private ServiceControllerBring09OptionalPostOffice scB09;
    private ServiceControllerBring10FlexDelivery scB10;
    private ServiceControllerBring11TemperatureRegulated scB11;
    private ServiceControllerBring12Notification scB12;
    private ServiceControllerBring13DeliveryTime scB13;
    private ServiceControllerBring29Passport scB29;
    private ServiceControllerBring30ProofIdentityRequired scB30;

    private ServiceControllerBring2ServiceN02 scb2n02;
    private ServiceControllerBring2ServiceN63 scb2n63;
    private ServiceControllerBring2ServiceN04 scb2n04;
    private ServiceControllerBring2ServiceN12 scb2n12;
    private ServiceControllerBring2ServiceN14 scb2n14;
    private ServiceControllerBring2ServiceN23 scb2n23;
    private ServiceControllerBring2ServiceN25 scb2n25;
    private ServiceControllerBring2ServiceN51 scb2n51;
    private ServiceControllerBring2ServiceN57 scb2n57;
    private ServiceControllerBring2ServiceN38 scb2n38;
    private ServiceControllerBring2ServiceN40 scb2n40;
    private ServiceControllerBring2ServiceN46 scb2n46;
    private ServiceControllerBring2ServiceN35 scb2n35;

    private ServiceControllerDHL01DTP scD01;
    private ServiceControllerDHL02Insurance scD02;
    private ServiceControllerDHL03NeutralDelivery scD03;
    private ServiceControllerDHL04CustomValuation scD04;
    private ServiceControllerDHL05PaperlessTrade scD05;
    private ServiceControllerDHL06Return scD06;
    private ServiceControllerDHL07Pickup scD07;

    private ServiceControllerHGT01DeliveryTime schg01;
    private ServiceControllerKHS01Heat sck01;

    private ServiceControllerNorLines01Heat scN01;
    private ServiceControllerNorLines02Cool scN02;
    private ServiceControllerNorLines03Freeze scN03;
    private ServiceControllerNorLines04FreshFish scN04;
    private ServiceControllerNorLines05FrozenFish scN05;

    public ServiceControllerPostNord01DeliveryGuide scp01;
    public ServiceControllerPostNordLogistics01COD scPNL01;
    public ServiceControllerPostNordLogistics02DeliveryReservation scPNL02;
    public ServiceControllerPostNordLogistics03Insurance scPNL03;
    public ServiceControllerPostNordLogistics04HomeDelivery scPNL04;
    public ServiceControllerPostNordLogistics05Heat scPNL05;
    public ServiceControllerPostNordLogistics06DWR scPNL06;
    public ServiceControllerPostNordLogistics07LQDG scPNL07;
    public ServiceControllerPostNordLogistics08NBT scPNL08;
    public ServiceControllerPostNordLogistics10EEReturn scPNL10;
    public ServiceControllerPostNordLogistics11ReturnPackaging scPNL11;
    public ServiceControllerPostNordLogistics12IndoorDelivery scPNL12;
    public ServiceControllerPostNordLogistics13TimeAgreedDelivery scPNL13;
    public ServiceControllerPostNordLogistics14NBS scPNL14;
    public ServiceControllerPostNordLogistics15NBM scPNL15;
    public ServiceControllerPostNordLogistics17CODEksport scPNL17;
    public ServiceControllerPostNordLogistics27OSP scPNL27;
    public ServiceControllerPostNordLogistics28BOD scPNL28;
    public ServiceControllerPostNordLogistics29SplitDes scPNL29;
    public ServiceControllerPostNordLogistics31TempControl scPNL31;
    public ServiceControllerPostNordLogistics32IDCheck scPNL32;

    public ServiceControllerSchenker01DPR scs01;
    public ServiceControllerSchenker02DevicesReturn scs02;
    public ServiceControllerSchenker03HeatGoods scs03;
    public ServiceControllerSchenker04PackingReturns scs04;

    /**
     * Used only by the three Best time services (04, 05 and 06), always passed together with
     * minuteList.
     */
    private List<String> hourList;


    /**
     * Handles the add-service button. It adds the pane for the selected ServicesEnum at most once,
     * refreshes the enabled state of every recorded pane, and shows an error alert on a duplicate
     * or when nothing is selected.
     */
    @FXML
    private void addServiceAction(ActionEvent event) {
        // Manual mode means the position and rule inputs of all service panes are cleared and
        // disabled once the new pane has been added.
        boolean disableOptions = false;
        if (MappingController.instance.manualRadioButton.isSelected()) {
            disableOptions = true;
        }

        // The combo box value can be null when nothing is selected. That case goes to the else
        // branch below, which shows a different alert.
        ServicesEnum service = (ServicesEnum) serviceCombobox.getValue();
        if (service != null) {
            // The message builder is shared through mvu. It is replaced here so that text left
            // over from an earlier action never reaches this action's alert.
            MappingController.instance.mvu.msg = new StringBuilder();
            boolean error = false;
            // Every case follows the same pattern: check for a duplicate in the vbox, fill the
            // pane's combo boxes, add the pane, then record it in serviceMap. The vbox check is
            // what blocks duplicates, so a pane counts as added only while it is among the vbox
            // children.
            switch (service) {
                // The combo boxes are filled before the pane is added to the vbox, so the pane
                // never appears with empty choices.
                case ServiceBest01ASAP:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST01.best01TitledPane)) {
                        scBST01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST01.best01TitledPane);
                        // The map entry must exist before updateServiceStatus runs below.
                        // Otherwise the new pane would skip the manual-mode disabling.
                        serviceMap.put(scBST01.best01TitledPane, scBST01.best01GridPane);
                    } else {
                        // Nothing is added or filled here. The alert after the switch reports that
                        // the service is already present.
                        error = true;
                    }
                    break;
                case ServiceBest02ASAPOslo:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST02.best02TitledPane)) {
                        scBST02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST02.best02TitledPane);
                        serviceMap.put(scBST02.best02TitledPane, scBST02.best02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest03BulkDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST03.best03TitledPane)) {
                        scBST03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST03.best03TitledPane);
                        serviceMap.put(scBST03.best03TitledPane, scBST03.best03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest04DeliveryAfterTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST04.best04TitledPane)) {
                        // Time-based services get hour and minute choices instead of the on/off
                        // list used by most other services.
                        scBST04.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST04.best04TitledPane);
                        serviceMap.put(scBST04.best04TitledPane, scBST04.best04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest05DeliveryExactTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST05.best05TitledPane)) {
                        scBST05.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST05.best05TitledPane);
                        serviceMap.put(scBST05.best05TitledPane, scBST05.best05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest06DeliveryWithinTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST06.best06TitledPane)) {
                        scBST06.setComboBoxValues(hourList, minuteList);
                        MappingController.instance.vbox.getChildren().add(scBST06.best06TitledPane);
                        serviceMap.put(scBST06.best06TitledPane, scBST06.best06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest07HomeDeliveryPickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST07.best07TitledPane)) {
                        scBST07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST07.best07TitledPane);
                        serviceMap.put(scBST07.best07TitledPane, scBST07.best07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBest08Other:
                    if (!MappingController.instance.vbox.getChildren().contains(scBST08.best08TitledPane)) {
                        scBST08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scBST08.best08TitledPane);
                        serviceMap.put(scBST08.best08TitledPane, scBST08.best08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring01COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scB01.serviceBring01TitledPane)) {
                        scB01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB01.serviceBring01TitledPane);
                        serviceMap.put(scB01.serviceBring01TitledPane, scB01.serviceBring01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring02SMSPackages:
                    if (!MappingController.instance.vbox.getChildren().contains(scB02.serviceBring02TitledPane)) {
                        scB02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB02.serviceBring02TitledPane);
                        serviceMap.put(scB02.serviceBring02TitledPane, scB02.serviceBring02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring03SMSAbroad:
                    if (!MappingController.instance.vbox.getChildren().contains(scB03.serviceBring03TitledPane)) {
                        scB03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB03.serviceBring03TitledPane);
                        serviceMap.put(scB03.serviceBring03TitledPane, scB03.serviceBring03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring04SMSCargo:
                    if (!MappingController.instance.vbox.getChildren().contains(scB04.serviceBring04TitledPane)) {
                        scB04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB04.serviceBring04TitledPane);
                        serviceMap.put(scB04.serviceBring04TitledPane, scB04.serviceBring04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring05DeliveryX1:
                    if (!MappingController.instance.vbox.getChildren().contains(scB05.serviceBring05TitledPane)) {
                        scB05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB05.serviceBring05TitledPane);
                        serviceMap.put(scB05.serviceBring05TitledPane, scB05.serviceBring05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring06DeliveryX2:
                    if (!MappingController.instance.vbox.getChildren().contains(scB06.serviceBring06TitledPane)) {
                        scB06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB06.serviceBring06TitledPane);
                        serviceMap.put(scB06.serviceBring06TitledPane, scB06.serviceBring06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring07SaturdayDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB07.serviceBring07TitledPane)) {
                        scB07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB07.serviceBring07TitledPane);
                        serviceMap.put(scB07.serviceBring07TitledPane, scB07.serviceBring07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring08SimplifiedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB08.serviceBring08TitledPane)) {
                        scB08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB08.serviceBring08TitledPane);
                        serviceMap.put(scB08.serviceBring08TitledPane, scB08.serviceBring08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring09OptionalPostalOffice:
                    if (!MappingController.instance.vbox.getChildren().contains(scB09.serviceBring09TitledPane)) {
                        scB09.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB09.serviceBring09TitledPane);
                        serviceMap.put(scB09.serviceBring09TitledPane, scB09.serviceBring09GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring10FlexDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scB10.serviceBring10TitledPane)) {
                        scB10.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB10.serviceBring10TitledPane);
                        serviceMap.put(scB10.serviceBring10TitledPane, scB10.serviceBring10GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring11TemperatureRegulated:
                    if (!MappingController.instance.vbox.getChildren().contains(scB11.serviceBring11TitledPane)) {
                        scB11.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB11.serviceBring11TitledPane);
                        serviceMap.put(scB11.serviceBring11TitledPane, scB11.serviceBring11GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring12Notification:
                    if (!MappingController.instance.vbox.getChildren().contains(scB12.serviceBring12TitledPane)) {
                        scB12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB12.serviceBring12TitledPane);
                        serviceMap.put(scB12.serviceBring12TitledPane, scB12.serviceBring12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring13DeliveryTime:
                    if (!MappingController.instance.vbox.getChildren().contains(scB13.serviceBring13TitledPane)) {
                        // This pane is added without any combo box fill step, unlike most
                        // services.
                        MappingController.instance.vbox.getChildren().add(scB13.serviceBring13TitledPane);
                        serviceMap.put(scB13.serviceBring13TitledPane, scB13.serviceBring13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring29RequiresPassport:
                    if (!MappingController.instance.vbox.getChildren().contains(scB29.serviceBring29TitledPane)) {
                        scB29.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB29.serviceBring29TitledPane);
                        serviceMap.put(scB29.serviceBring29TitledPane, scB29.serviceBring29GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceBring30ProofIdentityRequired:
                    if (!MappingController.instance.vbox.getChildren().contains(scB30.serviceBring30TitledPane)) {
                        scB30.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scB30.serviceBring30TitledPane);
                        serviceMap.put(scB30.serviceBring30TitledPane, scB30.serviceBring30GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN02Notification:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n02.bring2ServiceN02TitledPane)) {
                        scb2n02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n02.bring2ServiceN02TitledPane);
                        serviceMap.put(scb2n02.bring2ServiceN02TitledPane, scb2n02.bring2ServiceN02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN63ElectronicNotification:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n63.bring2ServiceN63TitledPane)) {
                        scb2n63.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
                        serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN04COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n04.serviceBring2N04TitledPane)) {
                        scb2n04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n04.serviceBring2N04TitledPane);
                        serviceMap.put(scb2n04.serviceBring2N04TitledPane, scb2n04.serviceBring2N04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n12.serviceBring2N12TitledPane)) {
                        scb2n12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n12.serviceBring2N12TitledPane);
                        serviceMap.put(scb2n12.serviceBring2N12TitledPane, scb2n12.serviceBring2N12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN14SimplifiedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n14.serviceBring14TitledPane)) {
                        scb2n14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n14.serviceBring14TitledPane);
                        serviceMap.put(scb2n14.serviceBring14TitledPane, scb2n14.serviceBring14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN23KravTilPass:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n23.serviceBring2N23TitledPane)) {
                        scb2n23.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n23.serviceBring2N23TitledPane);
                        serviceMap.put(scb2n23.serviceBring2N23TitledPane, scb2n23.serviceBring2N23GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n51.serviceBring2N51TitledPane)) {
                        scb2n51.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n51.serviceBring2N51TitledPane);
                        serviceMap.put(scb2n51.serviceBring2N51TitledPane, scb2n51.serviceBring2N51GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN57ChoicePickupPoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n57.serviceBring2N57TitledPane)) {
                        scb2n57.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n57.serviceBring2N57TitledPane);
                        serviceMap.put(scb2n57.serviceBring2N57TitledPane, scb2n57.serviceBring2N57GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN25ProofIdentityRequired:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n25.bring2ServiceN25TitledPane)) {
                        scb2n25.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n25.bring2ServiceN25TitledPane);
                        serviceMap.put(scb2n25.bring2ServiceN25TitledPane, scb2n25.bring2ServiceN25GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN38DeliveryDoor:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n38.serviceBring38TitledPane)) {
                        scb2n38.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n38.serviceBring38TitledPane);
                        serviceMap.put(scb2n38.serviceBring38TitledPane, scb2n38.serviceBring38GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN40DriverNotifiesConsignee:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n40.serviceBring40TitledPane)) {
                        scb2n40.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n40.serviceBring40TitledPane);
                        serviceMap.put(scb2n40.serviceBring40TitledPane, scb2n40.serviceBring40GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN46ThermoTransport:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n46.serviceBring2N46TitledPane)) {
                        scb2n46.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n46.serviceBring2N46TitledPane);
                        serviceMap.put(scb2n46.serviceBring2N46TitledPane, scb2n46.serviceBring2N46GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case Bring2ServiceN35Pickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scb2n35.bring2ServiceN35TitledPane)) {
                        scb2n35.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scb2n35.bring2ServiceN35TitledPane);
                        serviceMap.put(scb2n35.bring2ServiceN35TitledPane, scb2n35.bring2ServiceN35GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL01DTP:
                    if (!MappingController.instance.vbox.getChildren().contains(scD01.serviceDHL01TitledPane)) {
                        scD01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD01.serviceDHL01TitledPane);
                        serviceMap.put(scD01.serviceDHL01TitledPane, scD01.serviceDHL01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL02Insurance:
                    if (!MappingController.instance.vbox.getChildren().contains(scD02.serviceDHL02TitledPane)) {
                        // The currency combo box is set up with no list argument. The PostNord
                        // Logistics panes, by contrast, receive currencyList.
                        scD02.setCurrencyComboBox();
                        MappingController.instance.vbox.getChildren().add(scD02.serviceDHL02TitledPane);
                        serviceMap.put(scD02.serviceDHL02TitledPane, scD02.serviceDHL02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL03NeutralDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scD03.serviceDHL03TitledPane)) {
                        scD03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD03.serviceDHL03TitledPane);
                        serviceMap.put(scD03.serviceDHL03TitledPane, scD03.serviceDHL03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL04CustomsValue:
                    if (!MappingController.instance.vbox.getChildren().contains(scD04.serviceDHL04TitledPane)) {
                        scD04.setCurrencyComboBox();
                        MappingController.instance.vbox.getChildren().add(scD04.serviceDHL04TitledPane);
                        serviceMap.put(scD04.serviceDHL04TitledPane, scD04.serviceDHL04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL05PaperlessTrade:
                    if (!MappingController.instance.vbox.getChildren().contains(scD05.serviceDHL05TitledPane)) {
                        scD05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD05.serviceDHL05TitledPane);
                        serviceMap.put(scD05.serviceDHL05TitledPane, scD05.serviceDHL05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL06Return:
                    if (!MappingController.instance.vbox.getChildren().contains(scD06.serviceDHL06TitledPane)) {
                        scD06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD06.serviceDHL06TitledPane);
                        serviceMap.put(scD06.serviceDHL06TitledPane, scD06.serviceDHL06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDHL07Pickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scD07.serviceDHL07TitledPane)) {
                        scD07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scD07.serviceDHL07TitledPane);
                        // The map value comes from this controller's GRidPane field, spelled
                        // exactly as it is in the controller.
                        serviceMap.put(scD07.serviceDHL07TitledPane, scD07.serviceDHL07GRidPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDirectLink01CustomsDeclaration:
                    // Three setup calls run before this pane is added: currency, country, and then
                    // the on/off choices.
                    if (!MappingController.instance.vbox.getChildren().contains(scdl01.serviceDirectLinkTitledPane)) {
                        scdl01.setCurrencyComboBox();
                        scdl01.setCountryCombobox();
                        scdl01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scdl01.serviceDirectLinkTitledPane);
                        serviceMap.put(scdl01.serviceDirectLinkTitledPane, scdl01.serviceDirectLink01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceHGT01DeliveryTime:
                    if (!MappingController.instance.vbox.getChildren().contains(schg01.serviceHGT01TitledPane)) {
                        // Added with no combo box setup, the same as the Bring 13 pane.
                        MappingController.instance.vbox.getChildren().add(schg01.serviceHGT01TitledPane);
                        serviceMap.put(schg01.serviceHGT01TitledPane, schg01.serviceHGT01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceKHS01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(sck01.serviceKHS01TitledPane)) {
                        sck01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(sck01.serviceKHS01TitledPane);
                        serviceMap.put(sck01.serviceKHS01TitledPane, sck01.serviceKHS01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceColliCare01:
                    if (!MappingController.instance.vbox.getChildren().contains(sccc01.collicare01TitledPane)) {
                        sccc01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(sccc01.collicare01TitledPane);
                        serviceMap.put(sccc01.collicare01TitledPane, sccc01.colliCare01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scN01.serviceNorLines01TitledPane)) {
                        scN01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN01.serviceNorLines01TitledPane);
                        serviceMap.put(scN01.serviceNorLines01TitledPane, scN01.serviceNorLines01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines02Cool:
                    if (!MappingController.instance.vbox.getChildren().contains(scN02.serviceNorLines02TitledPane)) {
                        scN02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN02.serviceNorLines02TitledPane);
                        serviceMap.put(scN02.serviceNorLines02TitledPane, scN02.serviceNorLines02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines03Freeze:
                    if (!MappingController.instance.vbox.getChildren().contains(scN03.serviceNorLines03TitledPane)) {
                        scN03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN03.serviceNorLines03TitledPane);
                        serviceMap.put(scN03.serviceNorLines03TitledPane, scN03.serviceNorLines03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines04FreshFish:
                    if (!MappingController.instance.vbox.getChildren().contains(scN04.serviceNorLines04TitledPane)) {
                        scN04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN04.serviceNorLines04TitledPane);
                        serviceMap.put(scN04.serviceNorLines04TitledPane, scN04.serviceNorLines04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceNorLines05FrozenFish:
                    if (!MappingController.instance.vbox.getChildren().contains(scN05.serviceNorLines05TitledPane)) {
                        scN05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scN05.serviceNorLines05TitledPane);
                        serviceMap.put(scN05.serviceNorLines05TitledPane, scN05.serviceNorLines05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNord01DeliveryGuide:
                    if (!MappingController.instance.vbox.getChildren().contains(scp01.servicePostNord01TitledPane)) {
                        scp01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scp01.servicePostNord01TitledPane);
                        serviceMap.put(scp01.servicePostNord01TitledPane, scp01.servicePostNord01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics01COD:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL01.service01PostNordLogisticsTitledPane)) {
                        // This pane needs both the currency list and the on/off list for its
                        // payment combo box.
                        scPNL01.setCurrencyComboBox(currencyList);
                        scPNL01.setPaymentComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL01.service01PostNordLogisticsTitledPane);
                        serviceMap.put(scPNL01.service01PostNordLogisticsTitledPane, scPNL01.service01PostNordLogisticsGridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics02DeliveryReservation:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL02.servicePostNordLogistics02TitledPane)) {
                        scPNL02.setCurrencyComboBox(currencyList);
                        MappingController.instance.vbox.getChildren().add(scPNL02.servicePostNordLogistics02TitledPane);
                        serviceMap.put(scPNL02.servicePostNordLogistics02TitledPane, scPNL02.servicePostNordLogistics02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics03Insurance:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL03.servicePostNordLogistics03TitledPane)) {
                        scPNL03.setCurrencyComboBox(currencyList);
                        MappingController.instance.vbox.getChildren().add(scPNL03.servicePostNordLogistics03TitledPane);
                        serviceMap.put(scPNL03.servicePostNordLogistics03TitledPane, scPNL03.servicePostNordLogistics03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics04HomeDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL04.servicePostNordLogistics04TitledPane)) {
                        scPNL04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL04.servicePostNordLogistics04TitledPane);
                        serviceMap.put(scPNL04.servicePostNordLogistics04TitledPane, scPNL04.servicePostNordLogistics04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics05Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL05.servicePostNordLogistics05TitledPane)) {
                        scPNL05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL05.servicePostNordLogistics05TitledPane);
                        serviceMap.put(scPNL05.servicePostNordLogistics05TitledPane, scPNL05.servicePostNordLogistics05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics06DWR:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL06.servicePostNordLogistics06TitledPane)) {
                        scPNL06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL06.servicePostNordLogistics06TitledPane);
                        serviceMap.put(scPNL06.servicePostNordLogistics06TitledPane, scPNL06.servicePostNordLogistics06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics07LQDG:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL07.servicePostNordLogistics07TitledPane)) {
                        scPNL07.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL07.servicePostNordLogistics07TitledPane);
                        serviceMap.put(scPNL07.servicePostNordLogistics07TitledPane, scPNL07.servicePostNordLogistics07GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics08NBT:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL08.servicePostNordLogistics08TitledPane)) {
                        scPNL08.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL08.servicePostNordLogistics08TitledPane);
                        serviceMap.put(scPNL08.servicePostNordLogistics08TitledPane, scPNL08.servicePostNordLogistics08GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics10EEReturn:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL10.servicePostNordLogistics10TitledPane)) {
                        scPNL10.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL10.servicePostNordLogistics10TitledPane);
                        serviceMap.put(scPNL10.servicePostNordLogistics10TitledPane, scPNL10.servicePostNordLogistics10GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics11ReturnPackaging:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL11.servicePostNordLogistics11TitledPane)) {
                        scPNL11.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL11.servicePostNordLogistics11TitledPane);
                        serviceMap.put(scPNL11.servicePostNordLogistics11TitledPane, scPNL11.servicePostNordLogistics11GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics12IndoorDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL12.servicePostNordLogistics12TitledPane)) {
                        scPNL12.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL12.servicePostNordLogistics12TitledPane);
                        serviceMap.put(scPNL12.servicePostNordLogistics12TitledPane, scPNL12.servicePostNordLogistics12GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics13TimeAgreedDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL13.servicePostNordLogistics13TitledPane)) {
                        scPNL13.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL13.servicePostNordLogistics13TitledPane);
                        serviceMap.put(scPNL13.servicePostNordLogistics13TitledPane, scPNL13.servicePostNordLogistics13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics14BSMS:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL14.servicePostNordLogistics14TitledPane)) {
                        scPNL14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL14.servicePostNordLogistics14TitledPane);
                        serviceMap.put(scPNL14.servicePostNordLogistics14TitledPane, scPNL14.servicePostNordLogistics14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics15NBEMAIL:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL15.servicePostNordLogistics15TitledPane)) {
                        scPNL15.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL15.servicePostNordLogistics15TitledPane);
                        serviceMap.put(scPNL15.servicePostNordLogistics15TitledPane, scPNL15.servicePostNordLogistics15GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics17CODETTKRAV:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL17.ServicePNL17CODExportTitlePane)) {
                        scPNL17.setPaymentComboBoxValues(onOffList);
                        // The payment combo box gets the on/off list, and then fillCombos fills
                        // the rest of the pane's combo boxes.
                        scPNL17.fillCombos();
                        MappingController.instance.vbox.getChildren().add(scPNL17.ServicePNL17CODExportTitlePane);
                        serviceMap.put(scPNL17.ServicePNL17CODExportTitlePane, scPNL17.ServicePNL17CODExportGrid);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics27OptionalServicepoint:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL27.servicePostNordLogistics27TitledPane)) {
                        scPNL27.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL27.servicePostNordLogistics27TitledPane);
                        serviceMap.put(scPNL27.servicePostNordLogistics27TitledPane, scPNL27.servicePostNordLogistics27GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics28BagOnDoor:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL28.servicePostNordLogistics28TitledPane)) {
                        scPNL28.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL28.servicePostNordLogistics28TitledPane);
                        serviceMap.put(scPNL28.servicePostNordLogistics28TitledPane, scPNL28.servicePostNordLogistics28GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics29SplitDestination:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL29.servicePostNordLogistics29TitledPane)) {
                        scPNL29.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL29.servicePostNordLogistics29TitledPane);
                        serviceMap.put(scPNL29.servicePostNordLogistics29TitledPane, scPNL29.servicePostNordLogistics29GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics31TempControl:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL31.servicePostNordLogistics31TitledPane)) {
                        scPNL31.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL31.servicePostNordLogistics31TitledPane);
                        serviceMap.put(scPNL31.servicePostNordLogistics31TitledPane, scPNL31.servicePostNordLogistics31GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServicePostNordLogistics32IDCheck:
                    if (!MappingController.instance.vbox.getChildren().contains(scPNL32.servicePostNordLogistics32TitledPane)) {
                        scPNL32.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scPNL32.servicePostNordLogistics32TitledPane);
                        serviceMap.put(scPNL32.servicePostNordLogistics32TitledPane, scPNL32.servicePostNordLogistics32GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker01DPR:
                    if (!MappingController.instance.vbox.getChildren().contains(scs01.schenker01TitledPane)) {
                        scs01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs01.schenker01TitledPane);
                        serviceMap.put(scs01.schenker01TitledPane, scs01.schenker01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker02DevicesReturn:
                    if (!MappingController.instance.vbox.getChildren().contains(scs02.schenker02TitledPane)) {
                        scs02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs02.schenker02TitledPane);
                        serviceMap.put(scs02.schenker02TitledPane, scs02.schenker02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker03HeatGoods:
                    if (!MappingController.instance.vbox.getChildren().contains(scs03.schenker03TitledPane)) {
                        scs03.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs03.schenker03TitledPane);
                        serviceMap.put(scs03.schenker03TitledPane, scs03.schenker03GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker04PackingReturns:
                    if (!MappingController.instance.vbox.getChildren().contains(scs04.schenker04TitledPane)) {
                        scs04.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs04.schenker04TitledPane);
                        serviceMap.put(scs04.schenker04TitledPane, scs04.schenker04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker05PrivateDelivery:
                    if (!MappingController.instance.vbox.getChildren().contains(scs05.schenker05TitledPane)) {
                        scs05.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs05.schenker05TitledPane);
                        serviceMap.put(scs05.schenker05TitledPane, scs05.schenker05GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenker06VolumeGoods:
                    if (!MappingController.instance.vbox.getChildren().contains(scs06.schenker06TitledPane)) {
                        scs06.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scs06.schenker06TitledPane);
                        serviceMap.put(scs06.schenker06TitledPane, scs06.schenker06GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic04UnitCode:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd04.schenkerD04TitledPane)) {
                        // The setup call takes no list argument, so this pane's choices come from
                        // its own controller.
                        scsd04.setComboBoxValues();
                        MappingController.instance.vbox.getChildren().add(scsd04.schenkerD04TitledPane);
                        serviceMap.put(scsd04.schenkerD04TitledPane, scsd04.schenkerD04GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic13LongGoodsType1:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd13.schenkerD13TitledPane)) {
                        scsd13.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd13.schenkerD13TitledPane);
                        serviceMap.put(scsd13.schenkerD13TitledPane, scsd13.schenkerD13GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic14LongGoodsType2:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd14.schenkerD14TitledPane)) {
                        scsd14.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd14.schenkerD14TitledPane);
                        serviceMap.put(scsd14.schenkerD14TitledPane, scsd14.schenkerD14GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic17PrenoticeSMS:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd17.schenkerD17TitledPane)) {
                        scsd17.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd17.schenkerD17TitledPane);
                        serviceMap.put(scsd17.schenkerD17TitledPane, scsd17.schenkerD17GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic18PrenoticeEmail:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd18.schenkerD18TitledPane)) {
                        scsd18.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd18.schenkerD18TitledPane);
                        serviceMap.put(scsd18.schenkerD18TitledPane, scsd18.schenkerD18GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic19PrenoticePhone:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd19.schenkerD19TitledPane)) {
                        scsd19.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd19.schenkerD19TitledPane);
                        serviceMap.put(scsd19.schenkerD19TitledPane, scsd19.schenkerD19GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceSchenkerDomestic20PrenoticePickup:
                    if (!MappingController.instance.vbox.getChildren().contains(scsd20.schenkerD20TitledPane)) {
                        scsd20.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scsd20.schenkerD20TitledPane);
                        serviceMap.put(scsd20.schenkerD20TitledPane, scsd20.schenkerD20GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceTNR01Heat:
                    if (!MappingController.instance.vbox.getChildren().contains(scTNR01.serviceTNR01TitledPane)) {
                        scTNR01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scTNR01.serviceTNR01TitledPane);
                        serviceMap.put(scTNR01.serviceTNR01TitledPane, scTNR01.serviceTNR01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceUPSeNotification06:
                    if (!MappingController.instance.vbox.getChildren().contains(scups01.serviceUPS01TitledPane)) {
                        scups01.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scups01.serviceUPS01TitledPane);
                        serviceMap.put(scups01.serviceUPS01TitledPane, scups01.serviceUPS01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceUPSeNotification07:
                    if (!MappingController.instance.vbox.getChildren().contains(scups02.serviceUPS02TitledPane)) {
                        scups02.setComboBoxValues(onOffList);
                        MappingController.instance.vbox.getChildren().add(scups02.serviceUPS02TitledPane);
                        serviceMap.put(scups02.serviceUPS02TitledPane, scups02.serviceUPS02GridPane);
                    } else {
                        error = true;
                    }
                    break;
                case ServiceDSV01Temp:
                    if (!MappingController.instance.vbox.getChildren().contains(dsv01c.serviceDSVN01TitledPane)) {
                        // Added with no combo box setup.
                        MappingController.instance.vbox.getChildren().add(dsv01c.serviceDSVN01TitledPane);
                        serviceMap.put(dsv01c.serviceDSVN01TitledPane, dsv01c.serviceDSVN01GridPane);
                    } else {
                        error = true;
                    }
                    break;
                // Enum values with no case add nothing and raise no alert. updateServiceStatus
                // still runs for the panes already recorded.
                default:
                    break;
            }

            // Enable or disable service fields and POS
            updateServiceStatus(disableOptions);

            // The builder is replaced again so the alert holds only this message. The selected
            // value is appended through its toString, between two texts from the language bundle.
            if (error) {
                MappingController.instance.mvu.msg = new StringBuilder();
                MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                        .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleSelectedService"))
                        .append((Object) serviceCombobox.getValue())
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageAlreadyAdded"));
                // showAndWait blocks the handler until the user closes the alert.
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                        MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotAddService"),
                        MappingController.instance.mvu.msg.toString(),
                        MappingController.instance.application.getStage());
                a.showAndWait();
            }
        } else {
            // Reached when no service is selected. The title is the same as for a duplicate, but
            // the body text differs.
            MappingController.instance.mvu.msg = new StringBuilder();
            MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TitleNoSelectedService"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotAddService"),
                    MappingController.instance.mvu.msg.toString(),
                    MappingController.instance.application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Enable or disable Service input fields and POS. Used when creating a Manual CG Service.
     *
     * @param status true to clear and disable the position and rule fields and the buttons
     */
    public void updateServiceStatus(boolean status) {
        // The entries are read from the map reached through MappingController.instance.mc12.
        if (serviceMap != null) {
            Iterator<Map.Entry<TitledPane, GridPane>> iterator = MappingController.instance.mc12.serviceMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<TitledPane, GridPane> entry = iterator.next();
                TitledPane tp = entry.getKey();
                // Only the direct children of the GridPane are examined. A TextField nested inside
                // another container is never matched.
                entry.getValue().getChildren().stream().filter((Node node) -> (node instanceof TextField)).forEach((Node node) -> {
                    // A field with a null or blank id is skipped, which also keeps toUpperCase
                    // from running on a null id.
                    if (StringUtils.isNotBlank(((TextField) node).getId())) {
                        // The match ignores case and accepts POS or RULE anywhere in the id. For
                        // example, ids like "posField" and "ruleText" both qualify.
                        if (((TextField) node).getId().toUpperCase().contains("POS") || ((TextField) node).getId().toUpperCase().contains("RULE")) {
                            if (status) {
                                ((TextField) node).clear();
                                // In manual mode, clearServiceRules runs once for every matching
                                // field, so a pane with three such fields triggers it three times.
                                MappingController.instance.mgcu.clearServiceRules();
                            }
                            ((TextField) node).setDisable(status);
                        }
                    }
                });

                // Buttons are found only as the first child of an AnchorPane that sits directly in
                // the GridPane. A button in any other position keeps its state.
                entry.getValue().getChildren().stream().filter((Node node) -> (node instanceof AnchorPane)).forEach((Node node) -> {
                    // get(0) throws IndexOutOfBoundsException if the AnchorPane has no children,
                    // so every such AnchorPane in a service grid must hold at least one node.
                    Node nn = ((AnchorPane) node).getChildren().get(0);
                    if (nn instanceof Button) {
                        ((Button) nn).setDisable(status);
                    }
                });
            }
        }
    }
}
