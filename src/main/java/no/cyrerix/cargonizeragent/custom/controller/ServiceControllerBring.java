/*
 * Drives the JavaFX panel of Bring delivery services for a custom consignment. setComponents
 * decides which service panes appear for the chosen product. setBringServices and
 * setBringPatchServices tick boxes and fill fields from an existing service list, and
 * getBringServices turns the ticked boxes back into a new Service list while checking the COD,
 * delivery-time and delivery-date inputs. Panes are spread over four VBox columns inside one HBox,
 * which becomes the content of the consignment screen's services pane. Everything outside this
 * class is reached through the static CustomConsignmentController.instance, so that instance and
 * its message bundle must exist before initialize runs, and setComponents must run before
 * setBringServices, which relies on the panes and combos it prepared.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring01COD;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring13DeliveryTime;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring32Priority;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring37ExchangePallets;
import no.cyrerix.cargonizeragent.client.services.bring.ServiceBring44DeliveryDate;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class ServiceControllerBring implements Initializable {

    /**
     * Maps each Service object to its ServicesEnum constant; a null result makes every switch
     * below skip that service.
     */
    private final ServicesUtil su = new ServicesUtil();
    /**
     * Supplies the hour, minute and pallet-count lists for the combos, and the two-digit
     * formatting used when times are written back into them.
     */
    private final TimeMinuteUtil tmu = new TimeMinuteUtil();

    /**
     * Outer row that becomes the services pane content; it holds the non-empty columns and, in one
     * case, the COD pane directly.
     */
    @FXML
    private HBox bringServicesHBox;
    /**
     * First column; addServicePane fills it first, and activateService looks only here for the SMS
     * packages pane.
     */
    @FXML
    private VBox bringServicesVBox1;
    /**
     * Second column, also the fixed place of the priority pane whatever its fill level.
     */
    @FXML
    private VBox bringServicesVBox2;
    /**
     * Third column, the fixed place of the delivery-time, exchange-pallets and delivery-date
     * panes.
     */
    @FXML
    private VBox bringServicesVBox3;
    /**
     * Fourth column, reached only when addServicePane finds the first three full.
     */
    @FXML
    private VBox bringServicesVBox4;
    /**
     * Each TitledPane below wraps one service's controls and is attached to a column only when
     * setComponents sees that service for the product; its matching CheckBox decides whether
     * getBringServices emits the service.
     */
    @FXML
    private TitledPane ealertAbroadPane;
    @FXML
    private TitledPane ealertPackagesPane;
    @FXML
    private TitledPane ealertCargoPane;
    @FXML
    private TitledPane saturdayDeliveryPane;
    @FXML
    private TitledPane deliveryAttempt1Pane;
    @FXML
    private TitledPane deliveryAttempt2Pane;
    @FXML
    private TitledPane simplifiedDeliveryPane;
    @FXML
    private TitledPane optionalPostOfficePane;
    @FXML
    private TitledPane bringCODPane;
    @FXML
    private TitledPane notificationPane;
    @FXML
    private TitledPane flexibleDeliveryPane;
    @FXML
    private TitledPane temperatureRegulatedPane;
    @FXML
    private TitledPane bringDeliveryTimePane;
    @FXML
    private TitledPane insurancePackagePane;
    @FXML
    private TitledPane idContactPane;
    @FXML
    private TitledPane installationStdPane;
    @FXML
    private TitledPane recyclingStdPane;
    @FXML
    private TitledPane returnWrappingPane;
    @FXML
    private TitledPane socialControlPane;
    @FXML
    private TitledPane swapPane;
    @FXML
    private TitledPane earlyDistributionPane;
    @FXML
    private TitledPane halfPalletPane;
    @FXML
    private TitledPane hour1Pane;
    @FXML
    private TitledPane hour2Pane;
    @FXML
    private TitledPane hour4Pane;
    @FXML
    private TitledPane formatMaxiPane;
    @FXML
    private TitledPane formatSmallPane;
    @FXML
    private TitledPane formatLargePane;
    @FXML
    private TitledPane requiresPassportPane;
    @FXML
    private TitledPane requiresIDPane;
    @FXML
    private TitledPane longDistancePane;
    @FXML
    private TitledPane priorityPane;
    @FXML
    private TitledPane vipPane;
    @FXML
    private TitledPane returnServicePane;
    @FXML
    private TitledPane temperaturePane;
    @FXML
    private TitledPane personalDeliveryPane;
    @FXML
    private TitledPane exchangePalletsPane;
    @FXML
    private TitledPane removePalletsPane;
    @FXML
    private TitledPane signatureRequiredPane;
    @FXML
    private TitledPane pickupMailboxPane;
    @FXML
    private TitledPane driverCallsPane;
    @FXML
    private TitledPane specialGoodsPane;
    @FXML
    private TitledPane twoAttemptsReturnPane;
    @FXML
    private TitledPane deliveryDatePane;
    @FXML
    private TitledPane bring45Pane;
    @FXML
    private TitledPane bring46Pane;
    @FXML
    private TitledPane bring47pane;
    @FXML
    private TitledPane bring48pane;
    @FXML
    private TitledPane bring49pane;
    @FXML
    private TitledPane bring50pane;
    @FXML
    private TitledPane bring51pane;
    @FXML
    private TitledPane bring52pane;
    @FXML
    private TitledPane bring53pane;
    @FXML
    private TitledPane bring54pane;
    @FXML
    private TitledPane bring55pane;
    @FXML
    private TitledPane bring56pane;
    @FXML
    private TitledPane bring57pane;
    @FXML
    private TitledPane bring58pane;
    @FXML
    private TitledPane bring59pane;
    @FXML
    private TitledPane bring60pane;

    /**
     * Each CheckBox is read by getBringServices and set by setBringServices or
     * setBringPatchServices; most have no handler of their own and only carry selection state.
     */
    @FXML
    private CheckBox halfPalletCB;
    @FXML
    private CheckBox hour1PaneCB;
    @FXML
    private CheckBox hour2PaneCB;
    @FXML
    private CheckBox hour4CB;
    @FXML
    private CheckBox formatMaxiCB;
    @FXML
    private CheckBox formatSmallCB;
    @FXML
    private CheckBox formatLargeCB;
    @FXML
    private CheckBox requiresPassportCB;
    @FXML
    private CheckBox requiresIDCB;
    @FXML
    private CheckBox longDistanceCB;
    @FXML
    private CheckBox priorityCB;
    @FXML
    private CheckBox vipCB;
    @FXML
    private CheckBox idContactCB;
    @FXML
    private CheckBox installationStdCB;
    @FXML
    private CheckBox recyclingStdCB;
    @FXML
    private CheckBox returnWrappingCB;
    @FXML
    private CheckBox socialControlCB;
    @FXML
    private CheckBox swapCB;
    @FXML
    private CheckBox earlyDistributionCB;
    @FXML
    private CheckBox ealertAbroadCB;
    @FXML
    private CheckBox ealertPackagesCB;
    @FXML
    private CheckBox ealertCargoCB;
    @FXML
    private CheckBox saturdayDeliveryCB;
    @FXML
    private CheckBox deliveryAttempt1CB;
    @FXML
    private CheckBox deliveryAttempt2CB;
    @FXML
    private CheckBox simplifiedDeliveryCB;
    @FXML
    private CheckBox bringCODCB;
    @FXML
    private CheckBox noteficationCB;
    @FXML
    private CheckBox flexibleDeliveryCB;
    @FXML
    private CheckBox temperatureRegulatedCP;
    @FXML
    private CheckBox bringDTCB;
    @FXML
    private CheckBox returnServiceCB;
    @FXML
    private CheckBox bringTemperatureCB;
    @FXML
    private CheckBox personalDeliveryCB;
    @FXML
    private CheckBox exchangePalletsCB;
    @FXML
    private CheckBox removePallets;
    @FXML
    private CheckBox signatureRequiredCB;
    @FXML
    private CheckBox pickupMailboxCB;
    @FXML
    private CheckBox driverCallsCB;
    @FXML
    private CheckBox specialGoodsCB;
    @FXML
    private CheckBox twoAttemptsReturnCB;
    @FXML
    private CheckBox deliveryDateCB;
    @FXML
    private CheckBox bring45CB;
    @FXML
    private CheckBox bring46CB;
    @FXML
    private CheckBox bring47CB;
    @FXML
    private CheckBox bring48CB;
    @FXML
    private CheckBox bring49CB;
    @FXML
    private CheckBox bring50CB;
    @FXML
    private CheckBox bring51CB;
    @FXML
    private CheckBox bring52CB;
    @FXML
    private CheckBox bring53CB;
    @FXML
    private CheckBox bring54CB;
    @FXML
    private CheckBox bring55CB;
    @FXML
    private CheckBox bring56CB;
    @FXML
    private CheckBox bring57CB;
    @FXML
    private CheckBox bring58CB;
    @FXML
    private CheckBox bring59CB;
    @FXML
    private CheckBox bring60CB;


    
    /**
     * Public, unlike most boxes; freightCalc reads it to decide whether the service-partner lookup
     * may start or the partner combo must be hidden.
     */
    @FXML
    public CheckBox optionalPostOfficeCB;

    /**
     * Public as well; insuranceAction ties its state to the merge box and the grid controller of
     * the consignment screen.
     */
    @FXML
    public CheckBox insurancePackageCB;

    /**
     * Holds the COD fields; clearBringServices appends it to glist so setGridBoderColor also
     * restyles it afterwards.
     */
    @FXML
    private GridPane bringCODGridPane;
    /**
     * Date picker and combos for the earliest delivery time.
     */
    @FXML
    private GridPane dteGrid;
    /**
     * Date picker and combos for the latest delivery time; bringDTCBAction passes it as the grid
     * to keep white.
     */
    @FXML
    private GridPane dtlGrid;
    @FXML
    private GridPane priorityGridPane;
    @FXML
    private GridPane exchangePalletsGridPane;
    @FXML
    private GridPane deliveryDateGrid;

    /**
     * Cash-on-delivery amount as typed; getBringServices runs it through ValiteCommaPeriodUtil
     * before Double.valueOf.
     */
    @FXML
    private TextField bringAmountTxt;
    /**
     * Account number for COD; ticking COD may replace it with the mapped default value.
     */
    @FXML
    private TextField bringAcountNrTxt;
    /**
     * Optional COD reference passed as the third COD argument; it is never checked for blank.
     */
    @FXML
    private TextField bringCIDTxt;

    /**
     * Keyed by the text field's fx:id and handed to setBorderColorOrange for the COD grid; only
     * bringCIDTxt is registered.
     */
    private final Map<String, TextField> cidMap = new HashMap<>();

    /**
     * Localised labels read once in initialize; getBringServices uses them as headings for the
     * error messages it appends.
     */
    private String bringCOD;
    private String msgDeliveryTime;
    private String msgHour;
    private String msgMinute;
    private String deliveryDate;

    /**
     * Shared helper for disabling, expanding and showing panes and for orange borders.
     */
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    /**
     * Date parts of the earliest and latest delivery time; setComponents presets both to today.
     */
    @FXML
    private DatePicker dteDate;
    @FXML
    private DatePicker dtlDate;
    @FXML
    private DatePicker deliveryDatePicker;

    /**
     * Hour and minute combos hold the time lists with a leading null entry meaning nothing chosen.
     */
    @FXML
    private ComboBox<String> dteComboHour;
    @FXML
    private ComboBox<String> dteComboMinute;
    @FXML
    private ComboBox<String> dtlComboHour;
    @FXML
    private ComboBox<String> dtlComboMinute;
    /**
     * Pallet count, filled from tmu's number list; unticking the service resets it to the first
     * entry.
     */
    @FXML
    private ComboBox<Integer> exchangePalletsCombo;
    /**
     * Attribute choices gathered by fillpriorityCombo; the selected item's value is what the
     * priority service carries.
     */
    @FXML
    private ComboBox<CargonizerServiceAttributes> priorityCombo;

    /**
     * Grids whose borders and inner controls setGridBoderColor restyles together; filled in
     * initialize and extended by clearBringServices.
     */
    private List<GridPane> glist;
    /**
     * Gate for the service-partner lookup in freightCalc; set from setBringServices and by a
     * primary click on the optional post office box.
     */
    private boolean servicePartner;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Empties the row and columns so no pane placed in the FXML shows until setComponents
        // picks the ones the product offers.
        clearBox();

        // COD fields stay disabled until COD is ticked, and the services pane stays disabled until
        // setComponents finds at least one service.
        bringCODPane.getContent().setDisable(true);
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);

        cidMap.put(bringCIDTxt.getId(), bringCIDTxt);

        // Each key must exist in the message bundle, or getString throws MissingResourceException
        // and initialization stops.
        bringCOD = CustomConsignmentController.instance.messageLanguage.getString("ServiceCOD");
        msgDeliveryTime = CustomConsignmentController.instance.messageLanguage.getString("DeliveryTime");
        msgHour = CustomConsignmentController.instance.messageLanguage.getString("MessageHour");
        msgMinute = CustomConsignmentController.instance.messageLanguage.getString("MessageMinute");
        deliveryDate = CustomConsignmentController.instance.messageLanguage.getString("TitleDeliveryDate");
        // This order is the order setGridBoderColor walks; it has no effect on which colour a grid
        // gets.
        glist = new ArrayList<>();
        glist.add(dteGrid);
        glist.add(dtlGrid);
        glist.add(exchangePalletsGridPane);
        glist.add(deliveryDateGrid);
        glist.add(priorityGridPane);
    }

    /**
     * Collects the attribute entries of every service of the selected product, not just the
     * priority one, in service order then attribute order, skipping services whose list is null.
     * The entries are appended to whatever the combo already holds, and the product must yield at
     * least four entries in total because the fourth becomes the preset value.
     */
    private void fillpriorityCombo() {
        List<CargonizerServiceAttributes> valuesList = new ArrayList<>();
        CustomConsignmentController.instance.productComboBox.getValue().getServices()
                .stream()
                .filter((s) -> (s.getAttributeList() != null))
                .forEach((s) -> {
                    s.getAttributeList().stream().forEach((ss) -> {
                        valuesList.add(ss);
                    });
                });

        // Priority starts ticked whenever the product offers it.
        priorityCB.setSelected(true);
        priorityCombo.getItems().addAll(valuesList);
        // Index 3 is the fourth collected entry; with attribute lists of sizes 2 and 3 it is the
        // second entry of the second list.
        priorityCombo.setValue(valuesList.get(3));
    }

    /**
     * Detaches panes from the layout only; checkbox, combo and field states are left as they are.
     */
    private void clearBox() {
        bringServicesHBox.getChildren().clear();
        bringServicesVBox1.getChildren().clear();
        bringServicesVBox2.getChildren().clear();
        bringServicesVBox3.getChildren().clear();
        bringServicesVBox4.getChildren().clear();
    }

    /**
     * Ticking COD fills in the mapped default account number, then enables, expands and shows the
     * COD pane and marks its grid orange; unticking hides it again.
     */
    @FXML
    private void bringCODCBAction(ActionEvent event) {
        if (bringCODCB.isSelected()) {
            // Each step of the mapping chain is null-checked before the next, so a missing mapping
            // leaves the account field as it was.
            if (CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO() != null
                    && CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring() != null
                    && CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring().getServiceBring01CodVO() != null) {
                bringAcountNrTxt.setText(CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring().getServiceBring01CodVO().getServiceBring01CodAccountNrDefValue());
            }
            ccg.setPaneDisable(bringCODPane, false);
            ccg.setContentExpanded(bringCODPane, true);
            ccg.setBorderColorOrange(cidMap, bringCODGridPane, true);
            ccg.setPaneVisible(bringCODPane, true);
            // freightCalculation follows only when both the amount and the account number pass the
            // screen's validate check.
            if (CustomConsignmentController.instance.validate(bringAmountTxt) && CustomConsignmentController.instance.validate(bringAcountNrTxt)) {
                freightCalculation();

            }
        } else {
            // Unticking reuses the boolean overload with true, so the pane is hidden and
            // freightCalculation runs.
            bringCODCBAction(true);
        }
    }

    /**
     * Hides and collapses the COD pane and drops its orange marking; clear decides whether
     * freightCalculation runs afterwards, and clearBringServices passes false to skip it.
     */
    private void bringCODCBAction(boolean clear) {
        ccg.setPaneDisable(bringCODPane, true);
        ccg.setContentExpanded(bringCODPane, false);
        ccg.setBorderColorOrange(cidMap, bringCODGridPane, false);
        ccg.setPaneVisible(bringCODPane, false);
        if (clear) {
            freightCalculation();
        }
    }

    /**
     * Shows or hides the delivery-time pane to match its box. Ticked, dtlGrid keeps white controls
     * while the other listed grids turn orange; unticked, combos go white but pickers outside
     * dtlGrid still turn orange, because setGridBoderColor colours pickers from the grid argument
     * alone.
     */
    @FXML
    private void bringDTCBAction(ActionEvent event) {
        if (bringDTCB.isSelected()) {
            ccg.setPaneDisable(bringDeliveryTimePane, false);
            ccg.setContentExpanded(bringDeliveryTimePane, true);
            setGridBoderColor(true, false, dtlGrid);
            ccg.setPaneVisible(bringDeliveryTimePane, true);

        } else {
            ccg.setPaneDisable(bringDeliveryTimePane, true);
            ccg.setContentExpanded(bringDeliveryTimePane, false);
            setGridBoderColor(false, false, dtlGrid);
            ccg.setPaneVisible(bringDeliveryTimePane, false);
        }
    }

    /**
     * Shows or hides the exchange-pallets pane; unlike the other handlers it does not touch any
     * border colours.
     */
    @FXML
    private void exchangePalletsCBAction(ActionEvent event) {
        if (exchangePalletsCB.isSelected()) {
            ccg.setPaneDisable(exchangePalletsPane, false);
            ccg.setContentExpanded(exchangePalletsPane, true);
            ccg.setPaneVisible(exchangePalletsPane, true);
        } else {
            ccg.setPaneDisable(exchangePalletsPane, true);
            ccg.setContentExpanded(exchangePalletsPane, false);
            ccg.setPaneVisible(exchangePalletsPane, false);

            // Unticking resets the count to the first item, so a later tick starts from it again.
            exchangePalletsCombo.getSelectionModel().select(0);
        }
    }

    /**
     * Rebuilds the layout for a product's service list. Most recognised services go through
     * addServicePane, while delivery time, exchange pallets and delivery date always go to column
     * three, priority to column two, and COD to column one or straight into the row. Columns are
     * attached after the loop, so a COD pane put into the row comes before every column.
     */
    public void setComponents(List<Service> servicesList) {
        // Becomes true once delivery time has appeared earlier in the list; it decides where COD
        // goes, so the result depends on list order.
        boolean deliveryTime = false;

        clearBox();
        // Priority is unticked first so it ends ticked only when the product offers it, through
        // fillpriorityCombo.
        priorityCB.setSelected(false);
        if (servicesList != null && !servicesList.isEmpty()) {
            List<String> hourList = tmu.getHourList();
            // A leading null entry lets the time combos show no choice; an all-blank earliest pair
            // is what getBringServices reports as missing.
            hourList.add(0, null);
            List<String> minuteList = tmu.getMinuteList();
            minuteList.add(0, null);
            List<Integer> numberList = tmu.getNumberList();

            for (Service s : servicesList) {
                // Services with no enum constant give null and are skipped.
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case ServiceBring12Notification:
                            addServicePane(notificationPane);
                            break;
                        case ServiceBring03SMSAbroad:
                            addServicePane(ealertAbroadPane);
                            break;
                        case ServiceBring04SMSCargo:
                            addServicePane(ealertCargoPane);
                            break;
                        case ServiceBring02SMSPackages:
                            addServicePane(ealertPackagesPane);
                            // Called right after the pane is placed, so the SMS packages box is
                            // ticked only if the pane landed in column one, that is, column one
                            // held fewer than eight panes before it.
                            activateService();
                            break;
                        case ServiceBring07SaturdayDelivery:
                            addServicePane(saturdayDeliveryPane);
                            break;
                        case ServiceBring05DeliveryX1:
                            addServicePane(deliveryAttempt1Pane);
                            break;
                        case ServiceBring06DeliveryX2:
                            addServicePane(deliveryAttempt2Pane);
                            break;
                        case ServiceBring08SimplifiedDelivery:
                            addServicePane(simplifiedDeliveryPane);
                            break;
                        case ServiceBring09OptionalPostalOffice:
                            addServicePane(optionalPostOfficePane);
                            break;
                        case ServiceBring01COD:
                            // Example: a list of DeliveryTime then COD puts COD in column one; COD
                            // then DeliveryTime puts it straight into the row, left of all
                            // columns.
                            if (deliveryTime) {
                                bringServicesVBox1.getChildren().add(bringCODPane);
                            } else {
                                bringServicesHBox.getChildren().add(bringCODPane);
                            }
                            break;
                        case ServiceBring10FlexDelivery:
                            addServicePane(flexibleDeliveryPane);
                            break;
                        case ServiceBring11TemperatureRegulated:
                            addServicePane(temperatureRegulatedPane);
                            break;
                        case ServiceBring13DeliveryTime:
                            deliveryTime = true;
                            // Both dates start at today; the time combos receive the shared lists,
                            // added to any items they already hold.
                            dteDate.setValue(LocalDate.now());
                            dteComboHour.getItems().addAll(hourList);
                            dteComboMinute.getItems().addAll(minuteList);
                            dtlDate.setValue(LocalDate.now());
                            dtlComboHour.getItems().addAll(hourList);
                            dtlComboMinute.getItems().addAll(minuteList);
                            bringServicesVBox3.getChildren().add(bringDeliveryTimePane);

                            break;
                        case ServiceBring14InsurancePackage:
                            addServicePane(insurancePackagePane);
                            break;
                        case ServiceBring15BringIdContact:
                            addServicePane(idContactPane);
                            break;
                        case ServiceBring16InstallationStd:
                            addServicePane(installationStdPane);
                            break;
                        case ServiceBring17RecyclingStd:
                            addServicePane(recyclingStdPane);
                            break;
                        case ServiceBring18ReturnWrapping:
                            addServicePane(returnWrappingPane);
                            break;
                        case ServiceBring19SocialControl:
                            addServicePane(socialControlPane);
                            break;
                        case ServiceBring20Swap:
                            addServicePane(swapPane);
                            break;
                        case ServiceBring21EarlyDistribution:
                            addServicePane(earlyDistributionPane);
                            break;
                        case ServiceBring22Pallet1_2:
                            addServicePane(halfPalletPane);
                            break;
                        case ServiceBring23Hour1:
                            addServicePane(hour1Pane);
                            break;
                        case ServiceBring24Hour2:
                            addServicePane(hour2Pane);
                            break;
                        case ServiceBring25Hour4:
                            addServicePane(hour4Pane);
                            break;
                        case ServiceBring26FormatMaxi:
                            addServicePane(formatMaxiPane);
                            break;
                        case ServiceBring27FormatSmall:
                            addServicePane(formatSmallPane);
                            break;
                        case ServiceBring28FormatLarge:
                            addServicePane(formatLargePane);
                            break;
                        case ServiceBring29RequiresPassport:
                            addServicePane(requiresPassportPane);
                            break;
                        case ServiceBring30ProofIdentityRequired:
                            addServicePane(requiresIDPane);
                            break;
                        case ServiceBring31LongDistance:
                            addServicePane(longDistancePane);
                            break;
                        case ServiceBring32Priority:
                            // The combo is filled before the pane is shown; the pane goes to
                            // column two however many panes that column already has.
                            fillpriorityCombo();
                            bringServicesVBox2.getChildren().add(priorityPane);
                            break;
                        case ServiceBring33Vip:
                            addServicePane(vipPane);
                            break;
                        case ServiceBring34ReturnService:
                            addServicePane(returnServicePane);
                            break;
                        case ServiceBring35Temperatur:
                            addServicePane(temperaturePane);
                            break;
                        case ServiceBring36PersonalDelivery:
                            addServicePane(personalDeliveryPane);
                            break;
                        case ServiceBring37ExchangePallets:
                            // Preselects the first count of the number list.
                            exchangePalletsCombo.getItems().addAll(numberList);
                            exchangePalletsCombo.getSelectionModel().select(0);
                            bringServicesVBox3.getChildren().add(exchangePalletsPane);
                            break;
                        case ServiceBring38SignatureRequired:
                            addServicePane(signatureRequiredPane);
                            break;
                        case ServiceBring39RemovePallets:
                            addServicePane(removePalletsPane);
                            break;
                        case ServiceBring40PickupMailbox:
                            addServicePane(pickupMailboxPane);
                            break;
                        case ServiceBring41DriveCalls:
                            addServicePane(driverCallsPane);
                            break;
                        case ServiceBring42SpecialGoods:
                            addServicePane(specialGoodsPane);
                            break;
                        case ServiceBring43TwoAttemptReturn:
                            addServicePane(twoAttemptsReturnPane);
                            break;
                        case ServiceBring44DeliveryDate:
                            // The date starts at today, so an untouched picker still yields a
                            // delivery date.
                            deliveryDatePicker.setValue(LocalDate.now());
                            bringServicesVBox3.getChildren().add(deliveryDatePane);
                            break;
                        case ServiceBring45InstallationCustomized:
                            addServicePane(bring45Pane);
                            break;
                        case ServiceBring46InstallationTV:
                            addServicePane(bring46Pane);
                            break;
                        case ServiceBring47InstallationElectronics:
                            addServicePane(bring47pane);
                            break;
                        case ServiceBring48ReturnOversize:
                            addServicePane(bring48pane);
                            break;
                        case ServiceBring49CarryOversize:
                            addServicePane(bring49pane);
                            break;
                        case ServiceBring50TimeCertain:
                            addServicePane(bring50pane);
                            break;
                        case ServiceBring51Express:
                            addServicePane(bring51pane);
                            break;
                        case ServiceBring52LimitedQuantity:
                            addServicePane(bring52pane);
                            break;
                        case ServiceBring53DeliveryInsideHouse:
                            addServicePane(bring53pane);
                            break;
                        case ServiceBring54PackagingItem:
                            addServicePane(bring54pane);
                            break;
                        case ServiceBring55EveningDelivery:
                            addServicePane(bring55pane);
                            break;
                        case ServiceBring56GreenDelivery:
                            addServicePane(bring56pane);
                            break;
                        case ServiceBring57InsideDoorDelivery:
                            addServicePane(bring57pane);
                            break;
                        case ServiceBring58AfternoonDelivery:
                            addServicePane(bring58pane);
                            break;
                        case ServiceBring59BusinessDayDelivery:
                            addServicePane(bring59pane);
                            break;
                        case ServiceBring60MorningDelivery:
                            addServicePane(bring60pane);
                            break;
                        // Enum constants without a pane here are ignored.
                        default:
                            break;
                    }
                }
            }
            // Only non-empty columns are attached, in order one to four, so with three panes in
            // total only column one appears.
            if (bringServicesVBox1.getChildren() != null && !bringServicesVBox1.getChildren().isEmpty()) {
                bringServicesHBox.getChildren().add(bringServicesVBox1);
            }
            if (bringServicesVBox2.getChildren() != null && !bringServicesVBox2.getChildren().isEmpty()) {
                bringServicesHBox.getChildren().add(bringServicesVBox2);
            }
            if (bringServicesVBox3.getChildren() != null && !bringServicesVBox3.getChildren().isEmpty()) {
                bringServicesHBox.getChildren().add(bringServicesVBox3);
            }
            if (bringServicesVBox4.getChildren() != null && !bringServicesVBox4.getChildren().isEmpty()) {
                bringServicesHBox.getChildren().add(bringServicesVBox4);
            }
            // The row replaces the services pane content and enables that pane.
            CustomConsignmentController.instance.servicesTitlePane.setContent(bringServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // Without services the pane is emptied, disabled and collapsed.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    // Puts the pane into the first column that still has room.
    private void addServicePane(TitledPane pane) {
        // Eight panes per column: the 9th pane goes to column two, the 17th to column three and
        // the 25th to column four, counting panes placed there directly. Once all four hold eight,
        // the pane is not added anywhere.
        int max = 8;
        if (bringServicesVBox1.getChildren().size() < max) {
            bringServicesVBox1.getChildren().add(pane);
        } else if (bringServicesVBox2.getChildren().size() < max) {
            bringServicesVBox2.getChildren().add(pane);
        } else if (bringServicesVBox3.getChildren().size() < max) {
            bringServicesVBox3.getChildren().add(pane);
        } else if (bringServicesVBox4.getChildren().size() < max) {
            bringServicesVBox4.getChildren().add(pane);
        }
    }

    /**
     * Ticks boxes and fills fields from an existing service list after setComponents has placed
     * the panes. When the screen's patchRegCon flag is set, everything is reset first, and
     * services whose enum reports isMapping() false are handed to setBringPatchServices, which
     * reads the whole list instead of that one service.
     */
    public void setBringServices(List<Service> servicesList, boolean servicePartner) {
        // Remembered for freightCalc.
        this.servicePartner = servicePartner;
        if (CustomConsignmentController.instance.patchRegCon) {
            clearBringServices();
        }
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    if (CustomConsignmentController.instance.patchRegCon && !bse.isMapping()) {
                        // The whole list is passed, so with several such services it is walked
                        // once for each; every walk sets the same values again.
                        setBringPatchServices(servicesList);
                        continue;
                    }
                    switch (bse) {
                        case ServiceBring12Notification:
                            noteficationCB.setSelected(true);
                            break;
                        case ServiceBring03SMSAbroad:
                            ealertAbroadCB.setSelected(true);
                            break;
                        case ServiceBring04SMSCargo:
                            ealertCargoCB.setSelected(true);
                            break;
                        case ServiceBring02SMSPackages:
                            // Ticks the SMS packages box only when its pane is in column one.
                            activateService();
                            break;
                        case ServiceBring07SaturdayDelivery:
                            saturdayDeliveryCB.setSelected(true);
                            break;
                        case ServiceBring05DeliveryX1:
                            deliveryAttempt1CB.setSelected(true);
                            break;
                        case ServiceBring06DeliveryX2:
                            deliveryAttempt2CB.setSelected(true);
                            break;
                        case ServiceBring08SimplifiedDelivery:
                            simplifiedDeliveryCB.setSelected(true);
                            break;
                        case ServiceBring09OptionalPostalOffice:
                            optionalPostOfficeCB.setSelected(true);
                            break;
                        case ServiceBring01COD:
                            Double amount = ((ServiceBring01COD) s).getAmount();
                            // Double.toString is used, so an amount of 150 shows as 150.0.
                            bringAmountTxt.setText(amount.toString());
                            bringAcountNrTxt.setText(((ServiceBring01COD) s).getAccountNumber());
                            bringCIDTxt.setText(((ServiceBring01COD) s).getKID());
                            bringCODCB.setSelected(true);
                            // A null argument selects the ActionEvent overload, since a primitive
                            // boolean cannot take null; the box was just ticked, so the pane
                            // opens, and a mapped default account number replaces the one set just
                            // above.
                            bringCODCBAction(null);
                            break;
                        case ServiceBring10FlexDelivery:
                            flexibleDeliveryCB.setSelected(true);
                            break;
                        case ServiceBring11TemperatureRegulated:
                            temperatureRegulatedCP.setSelected(true);
                            break;
                        case ServiceBring13DeliveryTime:
                            // Each side is loaded only when non-blank; setDateValues also ticks
                            // the delivery-time box and opens its pane.
                            String dteTime = ((ServiceBring13DeliveryTime) s).getDeliveryTimeEarliest();
                            if (StringUtils.isNotBlank(dteTime)) {
                                setDateValues(dteDate, dteComboHour, dteComboMinute, dteTime, false);
                            }

                            String dtlTime = ((ServiceBring13DeliveryTime) s).getDeliveryTimeLatest();
                            if (StringUtils.isNotBlank(dtlTime)) {
                                setDateValues(dtlDate, dtlComboHour, dtlComboMinute, dtlTime, false);
                            }

                            break;
                        case ServiceBring29RequiresPassport:
                            requiresPassportCB.setSelected(true);
                            break;
                        case ServiceBring30ProofIdentityRequired:
                            requiresIDCB.setSelected(true);
                            break;
                        // Outside patch mode, services not listed here are not restored.
                        default:
                            break;
                    }
                }
            }
        }
    }

    // Selects the SMS packages service only if its pane is shown in the first column.
    private void activateService() {
        // Unticked first so the box ends false whenever the pane is elsewhere or absent.
        ealertPackagesCB.setSelected(false);
        boolean activate = false;
        List<Node> nodeList1 = bringServicesVBox1.getChildren();
        for (Node n : nodeList1) {
            // Matched by fx:id among TitledPane children of column one only.
            if ((n instanceof TitledPane) && n.getId().equals(ealertPackagesPane.getId())) {
                activate = true;
                break;
            }
        }

        ealertPackagesCB.setSelected(activate);
    }

    /**
     * Builds the outgoing list in a fixed order of checks, not in the order the panes appear.
     * Validation problems only mark fields and append messages through cceu, and the method still
     * returns normally. COD, delivery date and an all-blank earliest time then leave their service
     * out, while a partial delivery time still adds the service with an empty time for that side.
     */
    public List<Service> getBringServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
        // Stay null until their fields pass, so COD is added only when both do.
        Double amount = null;
        String accountNr = null;
        if (ealertAbroadCB.isSelected()) {
            servicesList.add(sm.getServiceBring03SMSAbroad());
        }
        if (ealertPackagesCB.isSelected()) {
            servicesList.add(sm.getServiceBring02SMSPackages());
        }
        if (ealertCargoCB.isSelected()) {
            servicesList.add(sm.getServiceBring04SMSCargo());
        }
        if (saturdayDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceBring07SaturdayDelivery());
        }
        if (deliveryAttempt1CB.isSelected()) {
            servicesList.add(sm.getServiceBring05DeliveryAttemptX1());
        }
        if (deliveryAttempt2CB.isSelected()) {
            servicesList.add(sm.getServiceBring06DeliveryAttemptX2());
        }
        if (simplifiedDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceBring08SimplifiedDelivery());
        }
        if (optionalPostOfficeCB.isSelected()) {
            servicesList.add(sm.getServiceBring09OptionalPostOffice());
        }
        if (noteficationCB.isSelected()) {
            servicesList.add(sm.getServiceBring12Notification());
        }
        if (flexibleDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceBring10FlexDelivery());
        }
        if (temperatureRegulatedCP.isSelected()) {
            servicesList.add(sm.getServiceBring11TemperatureRegulated());
        }
        if (insurancePackageCB.isSelected()) {
            servicesList.add(sm.getServiceBring14InsurancePackage());
        }
        if (idContactCB.isSelected()) {
            servicesList.add(sm.getServiceBring15BringIDContact());
        }
        if (installationStdCB.isSelected()) {
            servicesList.add(sm.getServiceBring16InstallationStd());
        }
        if (recyclingStdCB.isSelected()) {
            servicesList.add(sm.getServiceBring17RecyclingStd());
        }
        if (returnWrappingCB.isSelected()) {
            servicesList.add(sm.getServiceBring18ReturnWrapping());
        }
        if (socialControlCB.isSelected()) {
            servicesList.add(sm.getServiceBring19SocialControl());
        }
        if (swapCB.isSelected()) {
            servicesList.add(sm.getServiceBring20Swap());
        }
        if (earlyDistributionCB.isSelected()) {
            servicesList.add(sm.getServiceBring21EarlyDistribution());
        }
        if (halfPalletCB.isSelected()) {
            servicesList.add(sm.getServiceBring22PalletHalf());
        }
        if (hour1PaneCB.isSelected()) {
            servicesList.add(sm.getServiceBring23Hour1());
        }
        if (hour2PaneCB.isSelected()) {
            servicesList.add(sm.getServiceBring24Hour2());
        }
        if (hour4CB.isSelected()) {
            servicesList.add(sm.getServiceBring25Hour4());
        }
        if (formatMaxiCB.isSelected()) {
            servicesList.add(sm.getServiceBring26FormatMaxi());
        }
        if (formatSmallCB.isSelected()) {
            servicesList.add(sm.getServiceBring27FormatSmall());
        }
        if (formatLargeCB.isSelected()) {
            servicesList.add(sm.getServiceBring28FormatLarge());
        }
        if (requiresPassportCB.isSelected()) {
            servicesList.add(sm.getServiceBring29RequiresPassport());
        }
        if (requiresIDCB.isSelected()) {
            servicesList.add(sm.getServiceBring30ProofIdentityRequired());
        }
        if (longDistanceCB.isSelected()) {
            servicesList.add(sm.getServiceBring31LongDistance());
        }
        if (priorityCB.isSelected()) {
            // The selected attribute's value becomes the priority type; a selection must exist
            // while the box is ticked.
            servicesList.add(sm.getServiceBring32Priority(priorityCombo.getSelectionModel().getSelectedItem().getValue()));
        }
        if (vipCB.isSelected()) {
            servicesList.add(sm.getServiceBring33Vip());
        }
        if (returnServiceCB.isSelected()) {
            servicesList.add(sm.getServiceBring34Returservice());
        }
        if (bringTemperatureCB.isSelected()) {
            servicesList.add(sm.getServiceBring35Temperatur());
        }
        if (personalDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceBring36PersonalDelivery());
        }
        if (exchangePalletsCB.isSelected()) {
            // Passes the selected count as an Integer, which is null when nothing is selected.
            servicesList.add(sm.getServiceBring37ExchangePallets(exchangePalletsCombo.getSelectionModel().getSelectedItem()));
        }
        if (signatureRequiredCB.isSelected()) {
            servicesList.add(sm.getServiceBring38SignatureRequired());
        }
        if (removePallets.isSelected()) {
            servicesList.add(sm.getServiceBring39RemovePallets());
        }
        if (pickupMailboxCB.isSelected()) {
            servicesList.add(sm.getServiceBring40PickupMailbox());
        }
        if (driverCallsCB.isSelected()) {
            servicesList.add(sm.getServiceBring41DriveCalls());
        }
        if (specialGoodsCB.isSelected()) {
            servicesList.add(sm.getServiceBring42SpecialGoods());
        }
        if (twoAttemptsReturnCB.isSelected()) {
            servicesList.add(sm.getServiceBring43twoAttemptReturn());
        }
        if (bringCODCB.isSelected()) {
            // A blank amount turns the field's border red and appends the amount message under the
            // COD heading.
            if (StringUtils.isBlank(bringAmountTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(bringAmountTxt, true);
                cceu.appendErrorMessage(bringCOD, CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            } else {
                ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
                // The cleaned text must parse as a Double; otherwise Double.valueOf throws
                // NumberFormatException, which ends the whole method.
                String validate = vcp.validateInput(bringAmountTxt.getText());
                cceu.setOrangeRedBorderColorTexField(bringAmountTxt, false);
                amount = Double.valueOf(validate);
            }

            if (StringUtils.isBlank(bringAcountNrTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(bringAcountNrTxt, true);
                cceu.appendErrorMessage(bringCOD, CustomConsignmentController.instance.messageLanguage.getString("MessageAccountNr"));
            } else {
                cceu.setOrangeRedBorderColorTexField(bringAcountNrTxt, false);
                accountNr = bringAcountNrTxt.getText();
            }

            // Both must be set; the reference text is passed as it is, even when empty.
            if (amount != null && accountNr != null) {
                servicesList.add(sm.getServiceBring01COD(accountNr, amount, bringCIDTxt.getText()));
            }
        }
        if (bringDTCB.isSelected()) {
            // Only the earliest pair decides whether the service is attempted: both blank gives
            // one error with empty detail and no service.
            if (StringUtils.isBlank(dteComboHour.getValue()) && StringUtils.isBlank(dteComboMinute.getValue())) {
                cceu.setOrangeRedBoderColorComboBox(dteComboHour, true);
                cceu.setOrangeRedBoderColorComboBox(dteComboMinute, true);

                cceu.appendErrorMessage(msgDeliveryTime, "");
            } else {
                // With no grid given, every listed grid's combos and pickers turn orange before
                // the checks below restyle single combos.
                setGridBoderColor(true, false, null);
                // An empty string is sent for any side that is missing or invalid.
                String dte = "";
                String dtl = "";

                if (StringUtils.isBlank(dteComboHour.getValue()) && StringUtils.isNotBlank(dteComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dteComboHour, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgHour);
                } else if (StringUtils.isBlank(dteComboMinute.getValue()) && StringUtils.isNotBlank(dteComboHour.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dteComboMinute, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgMinute);
                } else if (StringUtils.isNotBlank(dteComboHour.getValue()) && StringUtils.isNotBlank(dteComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dteComboHour, false);
                    cceu.setOrangeRedBoderColorComboBox(dteComboMinute, false);
                    if (dteDate.getValue() == null) {
                        cceu.appendErrorMessage(msgDeliveryTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        // Date, hour and minute are joined with no separators, so yyyy-MM-dd
                        // followed by "08" and "30" gives yyyy-MM-dd0830, which
                        // TimeUtil.formatDeliveryTime converts to the service's time text.
                        dte = dteDate.getValue().format(DateTimeFormatter.ISO_DATE) + dteComboHour.getValue() + dteComboMinute.getValue();
                        dte = TimeUtil.formatDeliveryTime(dte);
                    }
                }

                // The latest pair follows the same rules, except that both blank is accepted and
                // leaves dtl empty.
                if (StringUtils.isBlank(dtlComboHour.getValue()) && StringUtils.isNotBlank(dtlComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dtlComboHour, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgHour);
                } else if (StringUtils.isBlank(dtlComboMinute.getValue()) && StringUtils.isNotBlank(dtlComboHour.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dtlComboMinute, true);
                    cceu.appendErrorMessage(msgDeliveryTime, msgMinute);
                } else if (StringUtils.isNotBlank(dtlComboHour.getValue()) && StringUtils.isNotBlank(dtlComboMinute.getValue())) {
                    cceu.setOrangeRedBoderColorComboBox(dtlComboHour, false);
                    cceu.setOrangeRedBoderColorComboBox(dtlComboMinute, false);
                    if (dtlDate.getValue() == null) {
                        cceu.appendErrorMessage(msgDeliveryTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        dtl = dtlDate.getValue().format(DateTimeFormatter.ISO_DATE) + dtlComboHour.getValue() + dtlComboMinute.getValue();
                        dtl = TimeUtil.formatDeliveryTime(dtl);
                    }
                }

                // Added even when one side reported an error, carrying an empty string for that
                // side.
                servicesList.add(sm.getServiceBring13DeliveryTime(dte, dtl));
            }
        }
        if (deliveryDateCB.isSelected()) {
            if (deliveryDatePicker.getValue() == null) {
                // A missing date gives a red picker border and an error under the delivery-date
                // heading, and no service.
                deliveryDatePicker.setStyle(MappingUtil.getRedBorderStyle());

                cceu.appendErrorMessage(deliveryDate, "");
            } else {
                setGridBoderColor(true, false, null);
                String dd = "";
                // The date goes through TimeUtil.formatCargonizerDate rather than ISO formatting.
                dd = TimeUtil.formatCargonizerDate(deliveryDatePicker.getValue());
                servicesList.add(sm.getServiceBring44DeliveryDate(dd));
            }
        }
        if (bring45CB.isSelected()) {
            servicesList.add(sm.getServiceBring45InstallationCustomized());
        }
        if (bring46CB.isSelected()) {
            servicesList.add(sm.getServiceBring46InstallationTV());
        }
        if (bring47CB.isSelected()) {
            servicesList.add(sm.getServiceBring47InstallationElectronics());
        }
        if (bring48CB.isSelected()) {
            servicesList.add(sm.getServiceBring48ReturnOversize());
        }
        if (bring49CB.isSelected()) {
            servicesList.add(sm.getServiceBring49CarryOversize());
        }
        if (bring50CB.isSelected()) {
            servicesList.add(sm.getServiceBring50TimeCertain());
        }
        if (bring51CB.isSelected()) {
            servicesList.add(sm.getServiceBring51Express());
        }
        if (bring52CB.isSelected()) {
            servicesList.add(sm.getServiceBring52LimitedQuantity());
        }
        if (bring53CB.isSelected()) {
            servicesList.add(sm.getServiceBring53DeliveryInsideHouse());
        }
        if (bring54CB.isSelected()) {
            servicesList.add(sm.getServiceBring54PackagingItem());
        }
        if (bring55CB.isSelected()) {
            servicesList.add(sm.getServiceBring55EveningDelivery());
        }
        if (bring56CB.isSelected()) {
            servicesList.add(sm.getServiceBring56GreenDelivery());
        }
        if (bring57CB.isSelected()) {
            servicesList.add(sm.getServiceBring57InsideDoorDelivery());
        }
        if (bring58CB.isSelected()) {
            servicesList.add(sm.getServiceBring58AfternoonDelivery());
        }
        if (bring59CB.isSelected()) {
            servicesList.add(sm.getServiceBring59BusinessDayDelivery());
        }
        if (bring60CB.isSelected()) {
            servicesList.add(sm.getServiceBring60MorningDelivery());
        }
        return servicesList;
    }

    /**
     * Resets the panel before patch-mode restoration. clearServices receives the row and the grid
     * list; then each handler, called with a null event, re-reads its own box and shows or hides
     * its pane to match.
     */
    public void clearBringServices() {
        // From this call on, setGridBoderColor also restyles the COD grid.
        glist.add(bringCODGridPane);
        ccg.clearServices(bringServicesHBox, glist);
        // false hides the COD pane without the freightCalculation step.
        bringCODCBAction(false);
        bringDTCBAction(null);
        deliveryDateAction(null);
        exchangePalletsCBAction(null);
        setGridBoderColor(false, false, dtlGrid);
        // Priority is ticked again only when its pane is among column one's children.
        if(bringServicesVBox1.getChildren().contains(priorityPane)){
            priorityCB.setSelected(true);
        }
        insuranceAction(null);
        // Runs last so SMS packages is worked out again from column one after the other resets.
        activateService();
    }

    /**
     * Every grid in glist gets a white border. Combos turn orange when orange is true, except in
     * the grid whose fx:id equals gpp's, which stay white; red applies only when orange is false;
     * otherwise they turn white. Pickers ignore both flags: white inside gpp's grid, orange
     * elsewhere, and orange everywhere when gpp is null. Example: ticking delivery time passes
     * dtlGrid, leaving dtlGrid white and turning dteGrid orange.
     */
    private void setGridBoderColor(Boolean orange, boolean red, GridPane gpp) {
        glist.stream().forEach(gp -> {
            gp.setStyle(MappingUtil.getWhiteBorderStyle());
            gp.getChildren().stream().filter(node -> node instanceof ComboBox).forEach(node -> {
                if (orange) {
                    if (gpp != null) {
                        // Grids are matched by fx:id, so every grid in glist needs one set in the
                        // FXML.
                        if (gp.getId().equals(gpp.getId())) {
                            ((ComboBox) node).setStyle(MappingUtil.getWhiteBorderStyle());
                        } else {
                            ((ComboBox) node).setStyle(MappingUtil.getOrangeBorderStyle());
                        }
                    } else {
                        ((ComboBox) node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }

                } else if (red) {
                    ((ComboBox) node).setStyle(MappingUtil.getRedBorderStyle());
                } else {
                    ((ComboBox) node).setStyle(MappingUtil.getWhiteBorderStyle());
                }
            });
            gp.getChildren().stream().filter(node -> node instanceof DatePicker).forEach(node -> {
                if (gpp != null) {
                    if (gp.getId().equals(gpp.getId())) {
                        ((DatePicker) node).setStyle(MappingUtil.getWhiteBorderStyle());
                    } else {
                        ((DatePicker) node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }

                } else {
                    ((DatePicker) node).setStyle(MappingUtil.getOrangeBorderStyle());
                }

            });
        });
    }

    /**
     * Starts the service-partner lookup only when the optional post office box is ticked, the
     * consignee postal code is not blank, the product allows a service partner and servicePartner
     * is set. It sends country, postal code, address, city, carrier id, product id and agreement
     * id from the consignment screen, followed by fixed trailing arguments. Unticking hides the
     * partner combo; a ticked box that fails the other checks changes nothing.
     */
    @FXML
    public void freightCalc(ActionEvent event) {
        if (optionalPostOfficeCB.isSelected()) {
            if (StringUtils.isNotBlank(CustomConsignmentController.instance.consigneeZipTxt.getText())
                    && CustomConsignmentController.instance.productComboBox.getValue().isServicePartnerPossible()
                    && servicePartner) {
                CustomConsignmentController.instance.cutil.runServicePartnerTask(CustomConsignmentController.instance.consigneeCountryCodeTxt.getText(),
                        CustomConsignmentController.instance.consigneeZipTxt.getText(),
                        CustomConsignmentController.instance.consigneeAddress1Txt.getText(),
                        CustomConsignmentController.instance.consigneeCityTxt.getText(),
                        TransportAgreementUtil.getTransportAgreementCarrierID(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue()),
                        TransportAgreementUtil.getProductID(CustomConsignmentController.instance.productComboBox.getValue()),
                        TransportAgreementUtil.getTransportAgreementID(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue()),
                        "",
                        "",
                        false,
                        false,
                        true,
                        true);
                // The combo's warning border is cleared once the lookup has been started.
                CustomConsignmentController.instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
            }
        } else {
            CustomConsignmentController.instance.servicePartnerComboBox.setVisible(false);
        }
    }

    private void freightCalculation() {

    }

    /**
     * Parses a stored time and loads it into a picker and two combos, ticking the delivery-time
     * box so its pane shows. type true expects a space between date and time, false a literal T;
     * every call here passes false. The Date is formatted again as yyyy-MM-dd'T'HH:mm, a shape
     * LocalDateTime.parse accepts; SimpleDateFormat.parse ignores any text after the minutes, such
     * as :00 seconds.
     */
    private void setDateValues(DatePicker dp, ComboBox<String> hourCombo, ComboBox<String> minuteCombo, String dateTime, boolean type) {

        SimpleDateFormat parser;
        if (type) {
            parser = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        }
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        Date d = null;
        try {
            d = parser.parse(dateTime);
        } catch (ParseException ex) {
            // Parse failures are logged at fatal level through Log4j.
            LogManager.getLogger(ServiceControllerBring.class).fatal("Error parsing date values", ex);
        }

        String formattedTime = output.format(d);
        LocalDateTime dt2 = LocalDateTime.parse(formattedTime);
        bringDTCB.setSelected(true);
        // Run before the values are set so the pane is enabled and expanded when the controls
        // change.
        bringDTCBAction(null);
        dp.setValue(dt2.toLocalDate());
        // Two digits as in the combo items, so a time of 08:05 sets "08" and "05".
        hourCombo.setValue(tmu.formatString(dt2.getHour()));
        minuteCombo.setValue(tmu.formatString(dt2.getMinute()));
    }

    /**
     * Ticking insurance unticks the screen's merge box and switches its grid controller on;
     * unticking switches the controller off and leaves merge as it is.
     */
    @FXML
    private void insuranceAction(ActionEvent event) {
        if (insurancePackageCB.isSelected()) {
            CustomConsignmentController.instance.mergeCB.setSelected(false);
            CustomConsignmentController.instance.cutil.gridPaneController(true);
        } else {
            CustomConsignmentController.instance.cutil.gridPaneController(false);
        }
    }

    /**
     * Restores the services that setBringServices hands over in patch mode, ticking boxes and
     * setting combos and dates.
     */
    private void setBringPatchServices(List<Service> servicesList) {
        for (Service s : servicesList) {
            ServicesEnum bse = su.getServicesEnum(s);
            if (bse != null) {
                switch (bse) {

                    case ServiceBring14InsurancePackage:
                        insurancePackageCB.setSelected(true);
                        insuranceAction(null);
                        break;
                    case ServiceBring15BringIdContact:
                        idContactCB.setSelected(true);
                        break;
                    case ServiceBring16InstallationStd:
                        installationStdCB.setSelected(true);
                        break;
                    case ServiceBring17RecyclingStd:
                        recyclingStdCB.setSelected(true);
                        break;
                    case ServiceBring18ReturnWrapping:
                        returnWrappingCB.setSelected(true);
                        break;
                    case ServiceBring19SocialControl:
                        socialControlCB.setSelected(true);
                        break;
                    case ServiceBring20Swap:
                        swapCB.setSelected(true);
                        break;
                    case ServiceBring21EarlyDistribution:
                        earlyDistributionCB.setSelected(true);
                        break;
                    case ServiceBring22Pallet1_2:
                        halfPalletCB.setSelected(true);
                        break;
                    case ServiceBring23Hour1:
                        hour1PaneCB.setSelected(true);
                        break;
                    case ServiceBring24Hour2:
                        hour2PaneCB.setSelected(true);
                        break;
                    case ServiceBring25Hour4:
                        hour4CB.setSelected(true);
                        break;
                    case ServiceBring26FormatMaxi:
                        formatMaxiCB.setSelected(true);
                        break;
                    case ServiceBring27FormatSmall:
                        formatSmallCB.setSelected(true);
                        break;
                    case ServiceBring28FormatLarge:
                        formatLargeCB.setSelected(true);
                        break;
                    case ServiceBring31LongDistance:
                        longDistanceCB.setSelected(true);
                        break;
                    case ServiceBring32Priority:
                        priorityCB.setSelected(true);
                        // Compares the stored type with each loaded attribute value; without a
                        // match the combo keeps its current value.
                        List<CargonizerServiceAttributes> valuesList = priorityCombo.getItems();
                        for (CargonizerServiceAttributes sv : valuesList) {
                            String value = ((ServiceBring32Priority) s).getType();
                            if (sv.getValue().equals(value)) {
                                priorityCombo.setValue(sv);
                                break;
                            }
                        }
                        break;
                    case ServiceBring33Vip:
                        vipCB.setSelected(true);
                        break;
                    case ServiceBring34ReturnService:
                        returnServiceCB.setSelected(true);
                        break;
                    case ServiceBring35Temperatur:
                        bringTemperatureCB.setSelected(true);
                        break;
                    case ServiceBring36PersonalDelivery:
                        personalDeliveryCB.setSelected(true);
                        break;
                    case ServiceBring37ExchangePallets:
                        // Sets the count directly, even if it is not among the combo's items; the
                        // box is ticked without calling exchangePalletsCBAction, so the pane's
                        // state is not changed here.
                        Integer value = ((ServiceBring37ExchangePallets) s).getnumber();
                        exchangePalletsCombo.setValue(value);
                        exchangePalletsCB.setSelected(true);
                        break;
                    case ServiceBring38SignatureRequired:
                        signatureRequiredCB.setSelected(true);
                        break;
                    case ServiceBring39RemovePallets:
                        removePallets.setSelected(true);
                        break;
                    case ServiceBring40PickupMailbox:
                        pickupMailboxCB.setSelected(true);
                        break;
                    case ServiceBring41DriveCalls:
                        driverCallsCB.setSelected(true);
                        break;
                    case ServiceBring42SpecialGoods:
                        specialGoodsCB.setSelected(true);
                        break;
                    case ServiceBring43TwoAttemptReturn:
                        twoAttemptsReturnCB.setSelected(true);
                        break;
                    case ServiceBring44DeliveryDate:
                        deliveryDateCB.setSelected(true);
                        // The pane is opened before the date is set; LocalDate.parse needs ISO
                        // yyyy-MM-dd text and throws DateTimeParseException otherwise.
                        deliveryDateAction(null);
                        String datevalue = ((ServiceBring44DeliveryDate) s).getDeliveryDate();
                        LocalDate dt2 = LocalDate.parse(datevalue);
                        deliveryDatePicker.setValue(dt2);
                        break;
                    case ServiceBring45InstallationCustomized:
                        bring45CB.setSelected(true);
                        break;
                    case ServiceBring46InstallationTV:
                        bring46CB.setSelected(true);
                        break;
                    case ServiceBring47InstallationElectronics:
                        bring47CB.setSelected(true);
                        break;
                    case ServiceBring48ReturnOversize:
                        bring48CB.setSelected(true);
                        break;
                    case ServiceBring49CarryOversize:
                        bring49CB.setSelected(true);
                        break;
                    case ServiceBring50TimeCertain:
                        bring50CB.setSelected(true);
                        break;
                    case ServiceBring51Express:
                        bring51CB.setSelected(true);
                        break;
                    case ServiceBring52LimitedQuantity:
                        bring52CB.setSelected(true);
                        break;
                    case ServiceBring53DeliveryInsideHouse:
                        bring53CB.setSelected(true);
                        break;
                    case ServiceBring54PackagingItem:
                        bring54CB.setSelected(true);
                        break;
                    case ServiceBring55EveningDelivery:
                        bring55CB.setSelected(true);
                        break;
                    case ServiceBring56GreenDelivery:
                        bring56CB.setSelected(true);
                        break;
                    case ServiceBring57InsideDoorDelivery:
                        bring57CB.setSelected(true);
                        break;
                    case ServiceBring58AfternoonDelivery:
                        bring58CB.setSelected(true);
                        break;
                    case ServiceBring59BusinessDayDelivery:
                        bring59CB.setSelected(true);
                        break;
                    case ServiceBring60MorningDelivery:
                        bring60CB.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same pattern as bringDTCBAction for the delivery-date pane, with deliveryDateGrid as the
     * grid that stays white.
     */
    @FXML
    private void deliveryDateAction(ActionEvent event) {
        if (deliveryDateCB.isSelected()) {
            ccg.setPaneDisable(deliveryDatePane, false);
            ccg.setContentExpanded(deliveryDatePane, true);
            setGridBoderColor(true, false, deliveryDateGrid);
            ccg.setPaneVisible(deliveryDatePane, true);

        } else {
            ccg.setPaneDisable(deliveryDatePane, true);
            ccg.setContentExpanded(deliveryDatePane, false);
            setGridBoderColor(false, false, deliveryDateGrid);
            ccg.setPaneVisible(deliveryDatePane, false);
        }
    }

    @FXML
    private void optionalPostOfficeMC(MouseEvent event) {
        // Only primary-button clicks set servicePartner and run freightCalc, separate from the
        // box's action event.
        if (event.getButton() == MouseButton.PRIMARY) {
            servicePartner = true;
            freightCalc(null);
        }
    }
}
