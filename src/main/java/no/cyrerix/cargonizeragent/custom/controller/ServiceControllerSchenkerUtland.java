/*
 * Builds and reads the extra-services panel of the custom consignment screen for one carrier's
 * service set, and feeds the result back to the shared CustomConsignmentController singleton.
 * setComponents turns the services offered for the chosen product into titled panes, arranges them
 * in columns inside an HBox, and installs that HBox as the parent's services pane. Checkbox
 * handlers open, collapse and recolour the panes that need extra input, and some of them trigger a
 * freight recalculation. getSchenkerUtlandService reads the checkboxes and fields back into
 * Service objects and records an error for each missing value. setSchenkerPatchUtlandServices runs
 * the other way, restoring checkbox and field state from a saved list, so setComponents has to run
 * first to place the panes and fill the currency boxes.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland01COD;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland04FixDay;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland14FixDay10;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland15FixDay13;
import no.cyrerix.cargonizeragent.client.services.schenkerutland.ServiceSchenkerUtland17Insurance;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerSchenkerUtland implements Initializable {

    @FXML
    private HBox schenkerUtlandServicesHBox;

    @FXML
    private VBox schenkerUtlandServicesVBox;

    @FXML
    private VBox schenkerUtlandServicesVBox1;

    @FXML
    private VBox schenkerUtlandServicesVBox2;

    @FXML
    private TitledPane dagPane;

    @FXML
    private TitledPane expressPane;

    @FXML
    private TitledPane fixDayAPane;

    @FXML
    private TitledPane heatedPane;

    @FXML
    private TitledPane homedeliveryPane;

    @FXML
    private TitledPane indoorDeliveryPane;

    @FXML
    private TitledPane preNoticePane;

    @FXML
    private TitledPane codPane;

    @FXML
    private TitledPane deliveryTimePane;

    @FXML
    private TitledPane premium10Pane;

    @FXML
    private TitledPane premium13Pane;

    @FXML
    private TitledPane su12Pane;

    @FXML
    private TitledPane su13Pane;

    @FXML
    private TitledPane su14Pane;

    @FXML
    private TitledPane su15Pane;

    @FXML
    private TitledPane su16Pane;

    @FXML
    private TitledPane su17Pane;

    @FXML
    private TitledPane su18Pane;

    @FXML
    private TitledPane su19Pane;

    @FXML
    private TitledPane su20Pane;

    @FXML
    private TitledPane su21Pane;

    @FXML
    private TitledPane su22Pane;

    @FXML
    private TitledPane su23Pane;

    @FXML
    private CheckBox dagCB;

    @FXML
    private CheckBox expressyCB;

    @FXML
    private CheckBox fixDayACB;

    @FXML
    private CheckBox heatedCB;

    @FXML
    private CheckBox homeDeliveryCB;

    @FXML
    private CheckBox indoorDeliveryCB;

    @FXML
    private CheckBox preNoticeCB;

    @FXML
    private CheckBox codCB;

    @FXML
    private CheckBox premium10CB;

    @FXML
    private CheckBox premium13CB;

    @FXML
    private GridPane gridPane;

    @FXML
    private GridPane su17GridPane;

    @FXML
    private GridPane etpGrid;

    @FXML
    private GridPane su14GridPane;

    @FXML
    private GridPane su15GridPane;

    /**
     * COD currency choices; setComponents fills it with a list holding only the Norwegian entry
     * from CurrencyUtil and selects index 0, so getValue is set once the COD service is offered.
     */
    @FXML
    private ComboBox<CurrencyVO> currencyBox;

    @FXML
    private TextField amount;

    @FXML
    private TextField referenceNumberTxt;

    @FXML
    private TextField bankGiroNumberTxt;

    @FXML
    private TextField nameOfPayeeTxt;

    @FXML
    private TextField su17AmountTxt;

    /**
     * Localised COD label from the parent's message bundle, set in initialize and used as the
     * heading of every COD error message in getSchenkerUtlandService.
     */
    private String cod;

    /**
     * Holds only the bank giro field, keyed by its fx:id, and is handed to the border-colour
     * helper together with the COD and insurance grids.
     */
    private final Map<String, TextField> cidMap = new HashMap<>();

    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    @FXML
    private DatePicker dtDate;

    @FXML
    private DatePicker su14Date;

    @FXML
    private DatePicker su15Date;

    @FXML
    private CheckBox dtCB;

    /**
     * Grids whose borders the fixed-day checkbox handlers recolour; built once in initialize and
     * separate from the local list of the same name in clearServices.
     */
    private List<GridPane> glist;

    private final TimeMinuteUtil tmu = new TimeMinuteUtil();

    /**
     * Used only to map saved services back to enum values when restoring state.
     */
    private final ServicesUtil su = new ServicesUtil();

    @FXML
    private CheckBox su12CB;

    @FXML
    private CheckBox su13CB;

    @FXML
    private CheckBox su14CB;

    @FXML
    private CheckBox su15CB;

    @FXML
    private CheckBox su16CB;

    @FXML
    private CheckBox su17CB;

    @FXML
    private CheckBox su18CB;

    @FXML
    private CheckBox su19CB;

    @FXML
    private CheckBox su20CB;

    @FXML
    private CheckBox su21CB;

    @FXML
    private CheckBox su22CB;

    @FXML
    private CheckBox su23CB;

    @FXML
    private ComboBox<CurrencyVO> su17CurrencyBox;
    
    /**
     * Normalises typed amounts before they are parsed with Double.valueOf, both for COD and for
     * insurance.
     */
    private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Empties the containers the FXML filled so that only the panes setComponents adds later
        // appear.
        clearBox();

        glist = new ArrayList();
        glist.add(etpGrid);
        glist.add(su14GridPane);
        glist.add(su15GridPane);
        glist.add(su17GridPane);

        // The parent's services pane stays disabled until setComponents finds at least one service
        // to show.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
        // Only the COD pane's content is disabled, not the pane itself, so it can still be shown
        // while its fields stay locked until codAction enables the pane.
        codPane.getContent().setDisable(true);
        cod = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceCashOnDelivery");

        cidMap.put(bankGiroNumberTxt.getId(), bankGiroNumberTxt);
    }
    
    private void clearBox() {
        schenkerUtlandServicesVBox.getChildren().clear();
        schenkerUtlandServicesVBox1.getChildren().clear();
        schenkerUtlandServicesHBox.getChildren().clear();
    }
    
    @FXML
    private void freightCalc(ActionEvent event) {
        // Event wrapper for FXML; the actual work is in freightCalculation so code paths without
        // an event can reuse it.
        freightCalculation();
    }
    
    @FXML
    private void codAction(ActionEvent event) {
        // Selecting opens, expands and shows the COD pane, but recalculates freight only once
        // amount and reference pass the parent's validation and a payee name is present; clearing
        // the box hides the pane and always recalculates, since the COD charge has been dropped.
        if(codCB.isSelected()) {
            ccg.setPaneDisable(codPane, false);
            ccg.setContentExpanded(codPane, true);
            ccg.setBorderColorOrange(cidMap, gridPane, true);
            ccg.setPaneVisible(codPane, true);
            // The bank giro number is not part of this check, so COD counts as complete without
            // it.
            if(CustomConsignmentController.instance.validate(amount) && CustomConsignmentController.instance.validate(referenceNumberTxt) && StringUtils.isNotBlank(nameOfPayeeTxt.getText())) {
                freightCalculation();
            }
        } else {
            ccg.setPaneDisable(codPane, true);
            ccg.setContentExpanded(codPane, false);
            ccg.setBorderColorOrange(cidMap, gridPane, false);
            ccg.setPaneVisible(codPane, false);
            freightCalculation();
        }
    }
    
    private void freightCalculation() {
        // Passes false to the parent's validity check and lets the parent run the calculation only
        // when that check returns true; otherwise nothing happens.
        if(CustomConsignmentController.instance.valideFreightCalculation(false)) {
            CustomConsignmentController.instance.freightCalculation();
        }
    }
    
    /**
     * Called with the services offered for the selected product; clearBox runs first so repeated
     * calls do not stack panes from an earlier product.
     */
    public void setComponents(List<Service> servicesList) {
        
        clearBox();
        
        // A null or empty list takes the else branch, which removes the content and disables and
        // collapses the parent's services pane.
        if(servicesList != null && !servicesList.isEmpty()) {
            
            CurrencyUtil cu = new CurrencyUtil();
            
            List<CurrencyVO> curList = new ArrayList<>();
            // Only the Norwegian currency entry is offered to both the COD and insurance currency
            // boxes.
            curList.add(cu.getNorway());
            
            for(Service s : servicesList) {
                // Services whose identifier matches no enum value give null and are skipped, so an
                // unknown service adds no pane.
                ServicesEnum sus = SchenkerUtlandService(s);
                if(sus != null) {
                    switch(sus) {
                        case ServiceSchenkerUtland01COD:
                            // COD, both fixed-day-with-time services and insurance add their panes
                            // straight to the HBox, beside the columns, because they carry input
                            // grids; plain services go into the columns through addServicePane.
                            currencyBox.getItems().addAll(curList);
                            currencyBox.getSelectionModel().select(0);
                            schenkerUtlandServicesHBox.getChildren().add(codPane);
                            break;
                        case ServiceSchenkerUtland02DAG:
                            addServicePane(dagPane);
                            break;
                        case ServiceSchenkerUtland03Express:
                            addServicePane(expressPane);
                            break;
                        case ServiceSchenkerUtland04FixDay:
                            addServicePane(deliveryTimePane);
                            // Date pickers start at today so a freshly selected fixed-day service
                            // already has a date to send.
                            dtDate.setValue(LocalDate.now());
                            schenkerUtlandServicesHBox.getChildren().add(deliveryTimePane);
                            break;
                        case ServiceSchenkerUtland14FixDay10:
                            su14Date.setValue(LocalDate.now());
                            schenkerUtlandServicesHBox.getChildren().add(su14Pane);
                            break;
                        case ServiceSchenkerUtland15FixDay13:
                            su15Date.setValue(LocalDate.now());
                            schenkerUtlandServicesHBox.getChildren().add(su15Pane);
                            break;
                        case ServiceSchenkerUtland05FixDayAgreement:
                            addServicePane(fixDayAPane);
                            break;
                        case ServiceSchenkerUtland06HeatedTransport:
                            addServicePane(heatedPane);
                            break;
                        case ServiceSchenkerUtland07HomeDelivery:
                            addServicePane(homedeliveryPane);
                            break;
                        case ServiceSchenkerUtland08IndoorDelivery:
                            addServicePane(indoorDeliveryPane);
                            break;
                        case ServiceSchenkerUtland09PreNotice:
                            addServicePane(preNoticePane);
                            break;
                        case ServiceSchenkerUtland10Premium10:
                            addServicePane(premium10Pane);
                            break;
                        case ServiceSchenkerUtland11Premium13:
                            addServicePane(premium13Pane);
                            break;
                        case ServiceSchenkerUtland12DeliverAfternoon:
                            addServicePane(su12Pane);
                            break;
                        case ServiceSchenkerUtland13DeliveryMorning:
                            addServicePane(su13Pane);
                            break;
                        case ServiceSchenkerUtland16FixDayPickUp:
                            addServicePane(su16Pane);
                            break;
                        case ServiceSchenkerUtland17Insurance:
                            su17CurrencyBox.getItems().addAll(curList);
                            su17CurrencyBox.getSelectionModel().select(0);
                            schenkerUtlandServicesHBox.getChildren().add(su17Pane);
                            addServicePane(su17Pane);
                            break;
                        case ServiceSchenkerUtland18POD:
                            addServicePane(su18Pane);
                            break;
                        case ServiceSchenkerUtland19PickupAfternoon:
                            addServicePane(su19Pane);
                            break;
                        case ServiceSchenkerUtland20PickupMorgning:
                            addServicePane(su20Pane);
                            break;
                        case ServiceSchenkerUtland21PreNoticePickup:
                            addServicePane(su21Pane);
                            break;
                        case ServiceSchenkerUtland22PreNoticeSMS:
                            addServicePane(su22Pane);
                            break;
                        case ServiceSchenkerUtland23PreNoticeEmail:
                            addServicePane(su23Pane);
                            break;
                    }
                }
            }
            
            // The first column is inserted at index 0, ahead of the panes added straight to the
            // HBox; with DAG, Express and COD offered, the HBox holds codPane, and after this step
            // it reads first column then codPane.
            if(schenkerUtlandServicesVBox.getChildren() != null && !schenkerUtlandServicesVBox.getChildren().isEmpty()) {
                schenkerUtlandServicesHBox.getChildren().add(0, schenkerUtlandServicesVBox);
            }
            
            // Index 1 is valid here: the second column only has children once the first holds
            // four, so the first column has already been inserted at index 0.
            if(schenkerUtlandServicesVBox1.getChildren() != null && !schenkerUtlandServicesVBox1.getChildren().isEmpty()) {
                schenkerUtlandServicesHBox.getChildren().add(1, schenkerUtlandServicesVBox1);
            }
            
            // The HBox becomes the parent pane's content only after both columns are placed, and
            // the pane is then enabled.
            CustomConsignmentController.instance.servicesTitlePane.setContent(schenkerUtlandServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
            
        } else {
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }
    
    // The first column holds up to four panes; the rest go into the second column.
    private void addServicePane(TitledPane pane) {
        if(schenkerUtlandServicesVBox.getChildren().size() < 4) {
            schenkerUtlandServicesVBox.getChildren().add(pane);
        } else {
            // The second column is placed in the HBox by setComponents only when this branch has
            // added at least one pane.
            schenkerUtlandServicesVBox1.getChildren().add(pane);
        }
    }
    
    /**
     * Linear scan over every enum value, returning the first whose identifier equals the service's
     * identifier, or null when none matches; equals is called on the service's identifier, so that
     * identifier must be non-null.
     */
    private ServicesEnum SchenkerUtlandService(Service s) {
        
        ServicesEnum selectedService = null;
        
        for(ServicesEnum x : ServicesEnum.values()) {
            
            if(s.getIdentifier().equals(x.getIdentifier())) {
                selectedService = x;
                break;
            }
        }
        
        return selectedService;
    }
    
    /**
     * Reads the current UI into Service objects in a fixed order: DAG, Express, fixed day, 05 to
     * 11, COD, then 12 to 23. A selected service with missing input is left out and an error is
     * recorded through the local error util instead; the list is returned either way, so a caller
     * may receive fewer services than are ticked.
     */
    public List<Service> getSchenkerUtlandService() {

        List<Service> servicesList = new ArrayList<Service>();

        MappingServices sm = new MappingServices();
        
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();

        // Reused for all three fixed-day dates, each formatted by TimeUtil.formatCargonizerDate
        // before being passed to the mapping method.
        String edt;
        Double amountDouble = null;
        String refNr = null;
        String namePayee = null;
        Currency currency = null;
        
        if (dagCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland02DAG());
        }
        
        if (expressyCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland03Express());
        }
        
        if (dtCB.isSelected()) {
            if (dtDate.getValue() == null) {
                // A missing date is reported under the checkbox's own label with an empty detail
                // text.
                cceu.appendErrorMessage(dtCB.getText(), "");
            } else {
                edt = TimeUtil.formatCargonizerDate(dtDate.getValue());
                servicesList.add(sm.getServiceSchenkerUtland04FixDay(edt));
            }
        }
        
        if (fixDayACB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland05FixDayAgreement());
        }
        
        if (heatedCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland06HeatedTransport());
        }
        
        if (homeDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland07HomeDelivery());
        }
        
        if (indoorDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland08IndoorDelivery());
        }
        
        if (preNoticeCB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland09PreNotice());
        }
        
        if (premium10CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland10Premium10());
        }
        
        if (premium13CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland11Premium13());
        }
        
        if(codCB.isSelected()) {
            // Each of the three COD fields is checked on its own, so one call marks every empty
            // field and appends one message per missing field rather than stopping at the first.
            if(StringUtils.isBlank(amount.getText())) {
                cceu.setOrangeRedBorderColorTexField(amount, true);
                cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            } else {
                String validate = vcp.validateInput(amount.getText());
                cceu.setOrangeRedBorderColorTexField(amount, false);
                // Double.valueOf throws NumberFormatException if validateInput returns text that
                // is not a number.
                amountDouble = Double.valueOf(validate);
            }
            
            if(StringUtils.isBlank(referenceNumberTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(referenceNumberTxt, true);
                cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageAccountNr"));
            } else {
                cceu.setOrangeRedBorderColorTexField(referenceNumberTxt, false);
                refNr = referenceNumberTxt.getText();
            }
            
            if(StringUtils.isBlank(nameOfPayeeTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(nameOfPayeeTxt, true);
                cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageNameOfPayee"));
            } else {
                cceu.setOrangeRedBorderColorTexField(nameOfPayeeTxt, false);
                namePayee = nameOfPayeeTxt.getText();
            }
            
            // COD is added only when amount, reference and payee name were all read; the bank giro
            // number is passed exactly as typed, blank or not.
            if(amountDouble != null && refNr != null && namePayee != null) {
                servicesList.add(sm.getServiceSchenkerUtland01COD(amountDouble, currencyBox.getValue().getCurrency(), refNr, bankGiroNumberTxt.getText(), namePayee));
            }
        }
        
        if(su12CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland12DeliverAfternoon());
        }
        
        if(su13CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland13DeliveryMorning());
        }
        
        if(su14CB.isSelected()) {
            if (su14Date.getValue() == null) {
                cceu.appendErrorMessage(su14CB.getText(), "");
            } else {
                edt = TimeUtil.formatCargonizerDate(su14Date.getValue());
                servicesList.add(sm.getServiceSchenkerUtland14FixDay10(edt));
            }
        }
        
        if(su15CB.isSelected()) {
            if (su15Date.getValue() == null) {
                cceu.appendErrorMessage(su15CB.getText(), "");
            } else {
                edt = TimeUtil.formatCargonizerDate(su15Date.getValue());
                servicesList.add(sm.getServiceSchenkerUtland15FixDay13(edt));
            }
        }
        
        if(su16CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland16FixDayPickUp());
        }
        
        if(su17CB.isSelected()) {
            
            // Stays 0 when the amount is blank, but then the check further down skips the
            // insurance service, so 0 is never sent for a blank field.
            double su17Amount = 0;
            if(StringUtils.isBlank(su17AmountTxt.getText())) {
                cceu.setOrangeRedBorderColorTexField(su17AmountTxt, true);
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), 
                        CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            } else {
                cceu.setOrangeRedBorderColorTexField(su17AmountTxt, false);
                su17Amount = getDoubleValue(su17AmountTxt);
            }
            
            // A null currency and a currency entry with a non-blank separator both get a red
            // border and a currency error; only the remaining case sets an orange border and takes
            // the currency.
            if(su17CurrencyBox.getValue() != null) {
                if(StringUtils.isNotBlank(su17CurrencyBox.getValue().getSeparator())) {
                    su17CurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
                    cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), 
                            CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
                } else {
                    su17CurrencyBox.setStyle(MappingUtil.getOrangeBorderStyle());
                    currency = su17CurrencyBox.getValue().getCurrency();
                }
            } else {
                su17CurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), 
                        CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
            }
            
            // Insurance is added only when both the amount text and a currency were accepted
            // above.
            if(StringUtils.isNotBlank(su17AmountTxt.getText()) && currency != null) {
                servicesList.add(sm.getServiceSchenkerUtland17Insurance(su17Amount, currency));
            }
        }
        
        if(su18CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland18POD());
        }
        
        if(su19CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland19PickupAfternoon());
        }
        
        if(su20CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland20PickupMorgning());
        }
        
        if(su21CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland21PreNoticePickup());
        }
        
        if(su22CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland22PreNoticeSMS());
        }
        
        if(su23CB.isSelected()) {
            servicesList.add(sm.getServiceSchenkerUtland23PreNoticeEmail());
        }
        
        return servicesList;
    }
    
    private Double getDoubleValue(TextField tf) {
        // Same parse as the COD amount: validateInput first, then Double.valueOf, which throws
        // NumberFormatException on non-numeric text.
        String validate = vcp.validateInput(tf.getText());
        return Double.valueOf(validate);
    }
    
    public void clearServices() {
        
        // This local list holds the COD grid and the fixed-day grid and is separate from the field
        // glist used by the date handlers.
        List<GridPane> glist = new ArrayList<>();
        glist.add(gridPane);
        glist.add(etpGrid);
        
        ccg.clearServices(schenkerUtlandServicesHBox, glist);
        // Called with null because the handler ignores the event; it makes the COD pane match
        // codCB after the reset, and when the box ends up unticked it also triggers a freight
        // recalculation.
        codAction(null);
    }
    
    @FXML
    private void dTCBAction(ActionEvent event) {
        // Unlike codAction, this handler and the other fixed-day handlers never recalculate
        // freight; they only enable, expand, recolour and show or hide the date pane.
        if (dtCB.isSelected()) {
            ccg.setPaneDisable(deliveryTimePane, false);
            ccg.setContentExpanded(deliveryTimePane, true);
            // Recolours every grid in the field glist, not only the one belonging to this pane.
            ccg.setGridBoderColor(glist, true, true);
            ccg.setPaneVisible(deliveryTimePane, true);
        } else {
            ccg.setPaneDisable(deliveryTimePane, true);
            ccg.setContentExpanded(deliveryTimePane, false);
            ccg.setGridBoderColor(glist, false, true);
            ccg.setPaneVisible(deliveryTimePane, false);
        }
    }
    
    /**
     * Restores the UI from a saved service list; the list must be non-null, because the for-each
     * loop throws on null. Panes and currency items come from setComponents, so it should run
     * first. Enum lookup here goes through ServicesUtil rather than the identifier scan used by
     * setComponents.
     */
    public void setSchenkerPatchUtlandServices(List<Service> servicesList) {

        for (Service s : servicesList) {
            
            ServicesEnum bse = su.getServicesEnum(s);

            if (bse != null) {
                
                switch (bse) {
                    case ServiceSchenkerUtland01COD:
                        amount.setText(String.valueOf(((ServiceSchenkerUtland01COD) s).getAmount()));
                        referenceNumberTxt.setText(((ServiceSchenkerUtland01COD) s).getReferenceNumber());
                        bankGiroNumberTxt.setText(((ServiceSchenkerUtland01COD) s).getBankGiroNumber());
                        nameOfPayeeTxt.setText(((ServiceSchenkerUtland01COD) s).getNameOfPayee());
                        // Picks the box entry whose ISO currency code matches the saved one; if
                        // none matches, the current selection is left as it is.
                        for(CurrencyVO c : currencyBox.getItems()) {
                            if(c.getCurrency().getCurrencyCode().equals(((ServiceSchenkerUtland01COD) s).getCurrency().getCurrencyCode())) {
                                currencyBox.setValue(c);
                                break;
                            }
                        }
                        // The checkbox is ticked before codAction runs so the handler takes its
                        // selected branch and opens the pane with the restored values already in
                        // the fields.
                        codCB.setSelected(true);
                        codAction(null);
                        break;
                    case ServiceSchenkerUtland02DAG:
                        dagCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland03Express:
                        expressyCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland04FixDay:
                        String dteTime = ((ServiceSchenkerUtland04FixDay) s).getDeliveryTime();
                        // A blank saved time leaves the picker at the value it already holds,
                        // which setComponents sets to today.
                        if(StringUtils.isNotBlank(dteTime)) {
                            dtDate.setValue(getDateValues(dteTime));
                        }
                        dtCB.setSelected(true);
                        dTCBAction(null);
                        break;
                    case ServiceSchenkerUtland14FixDay10:
                        String time14 = ((ServiceSchenkerUtland14FixDay10) s).getDeliveryTime();
                        if(StringUtils.isNotBlank(time14)) {
                            su14Date.setValue(getDateValues(time14));
                        }
                        su14CB.setSelected(true);
                        su14CBAction(null);
                        break;
                    case ServiceSchenkerUtland15FixDay13:
                        String time15 = ((ServiceSchenkerUtland15FixDay13) s).getDeliveryTime();
                        if(StringUtils.isNotBlank(time15)) {
                            su15Date.setValue(getDateValues(time15));
                        }
                        su15CB.setSelected(true);
                        su15CBAction(null);
                        break;
                    case ServiceSchenkerUtland05FixDayAgreement:
                        fixDayACB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland06HeatedTransport:
                        heatedCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland07HomeDelivery:
                        homeDeliveryCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland08IndoorDelivery:
                        indoorDeliveryCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland09PreNotice:
                        preNoticeCB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland10Premium10:
                        premium10CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland11Premium13:
                        premium13CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland12DeliverAfternoon:
                        su12CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland13DeliveryMorning:
                        su13CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland16FixDayPickUp:
                        su16CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland17Insurance:
                        su17CB.setSelected(true);
                        // The handler runs before the fields are filled here, the reverse of the
                        // COD order, and it does not read those fields.
                        su17CBAction(null);
                        Double su17amount = ((ServiceSchenkerUtland17Insurance) s).getAmount();
                        su17AmountTxt.setText(su17amount.toString());
                        // A new CurrencyVO carrying only the saved currency is set as the value,
                        // instead of looking up a matching entry among the box items as the COD
                        // branch does.
                        CurrencyVO vo = new CurrencyVO();
                        vo.setCurrency(((ServiceSchenkerUtland17Insurance) s).getCurrency());
                        su17CurrencyBox.setValue(vo);
                        break;
                    case ServiceSchenkerUtland18POD:
                        su18CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland19PickupAfternoon:
                        su19CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland20PickupMorgning:
                        su20CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland21PreNoticePickup:
                        su21CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland22PreNoticeSMS:
                        su22CB.setSelected(true);
                        break;
                    case ServiceSchenkerUtland23PreNoticeEmail:
                        su23CB.setSelected(true);
                        break;
                }
            }
        }
    }
    
    /**
     * Parses a saved delivery time in year-month-day form with four, two and two digits; any other
     * text makes LocalDate.parse throw DateTimeParseException.
     */
    private LocalDate getDateValues(String dateTime) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(dateTime, format);
    }
    
    @FXML
    private void su14CBAction(ActionEvent event) {
        // Same pattern as the fixed-day handler, applied to the pane for the 10 o'clock fixed-day
        // service.
        if (su14CB.isSelected()) {
            ccg.setPaneDisable(su14Pane, false);
            ccg.setContentExpanded(su14Pane, true);
            ccg.setGridBoderColor(glist, true, true);
            ccg.setPaneVisible(su14Pane, true);
        } else {
            ccg.setPaneDisable(su14Pane, true);
            ccg.setContentExpanded(su14Pane, false);
            ccg.setGridBoderColor(glist, false, true);
            ccg.setPaneVisible(su14Pane, false);
        }
    }
    
    @FXML
    private void su15CBAction(ActionEvent event) {
        // Same pattern again for the pane for the 13 o'clock fixed-day service, also recolouring
        // the whole field glist.
        if (su15CB.isSelected()) {
            ccg.setPaneDisable(su15Pane, false);
            ccg.setContentExpanded(su15Pane, true);
            ccg.setGridBoderColor(glist, true, true);
            ccg.setPaneVisible(su15Pane, true);
        } else {
            ccg.setPaneDisable(su15Pane, true);
            ccg.setContentExpanded(su15Pane, false);
            ccg.setGridBoderColor(glist, false, true);
            ccg.setPaneVisible(su15Pane, false);
        }
    }
    
    @FXML
    private void su17CBAction(ActionEvent event) {
        // Recolours the insurance grid through the same helper and bank giro map that codAction
        // uses for the COD grid, and never recalculates freight.
        if (su17CB.isSelected()) {
            ccg.setPaneDisable(su17Pane, false);
            ccg.setContentExpanded(su17Pane, true);
            ccg.setBorderColorOrange(cidMap, su17GridPane, true);
            ccg.setPaneVisible(su17Pane, true);
        } else {
            ccg.setPaneDisable(su17Pane, true);
            ccg.setContentExpanded(su17Pane, false);
            ccg.setBorderColorOrange(cidMap, su17GridPane, false);
            ccg.setPaneVisible(su17Pane, false);
        }
    }
}
