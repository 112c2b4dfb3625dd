/*
 * Drives the Bring2 services section of a custom consignment form built with JavaFX. setComponents
 * lays out the service panes a product offers: plain checkbox panes are packed into up to five
 * columns by addServicePane, and panes with input fields are appended after the columns.
 * setBringServices and setBringPatchServices tick boxes and fill fields from existing Service
 * objects. getBringServices reads the controls back into new Service objects through
 * MappingServices and records validation errors. The checkbox handlers open or close detail panes
 * and repaint borders through setGridBoderColor. All of this relies on the static
 * CustomConsignmentController.instance and on the prod, servicePartner and glist fields set by
 * earlier calls.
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

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN04COD;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN33PalletHandling;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN47TimeWindowPickup;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN48TimeWindowDelivery;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN65DeliveryDate;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ServiceN67PicupOrder;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class ServiceControllerBring2 implements Initializable {

    /**
     * Maps each incoming Service to a ServicesEnum constant so the switches below can pick the
     * matching pane or checkbox; a null result means the service is skipped.
     */
    private final ServicesUtil su = new ServicesUtil();
    /**
     * Supplies the hour, minute and number lists for the combos, and the two-digit text
     * setDateValues writes back into them.
     */
    private final TimeMinuteUtil tmu = new TimeMinuteUtil();
    /**
     * Outer row that setComponents refills for each product and then hands to the parent's
     * services pane as its content.
     */
    @FXML
    private HBox bring2ServicesHBox;
    
    /**
     * First of the five columns addServicePane fills in order. clearBox empties it, and
     * setComponents puts it into the HBox only when it holds at least one pane.
     */
    @FXML
    private VBox bring2ServicesVBox1;

    @FXML
    private VBox bring2ServicesVBox2;

    @FXML
    private VBox bring2ServicesVBox3;

    @FXML
    private VBox bring2ServicesVBox4;

    @FXML
    private VBox bring2ServicesVBox5;

    @FXML
    private VBox bring2ServicesVBox6;

    @FXML
    private VBox bring2ServicesVBox7;

    @FXML
    private VBox bring2ServicesVBox8;

    @FXML
    private VBox bring2ServicesVBox9;

    @FXML
    private VBox bring2ServicesVBox10;

    @FXML
    private VBox bring2ServicesVBox11;

    /**
     * Each service code has its own TitledPane. setComponents places only the panes whose service
     * the current product offers, so the others stay out of the layout.
     */
    @FXML
    private TitledPane bring2ServiceN0104Pane;

    @FXML
    private TitledPane bring2ServiceN02Pane;

    @FXML
    private TitledPane bring2ServiceN03Pane;

    @FXML
    private TitledPane bring2ServiceN04Pane;

    @FXML
    private TitledPane bring2ServiceN05Pane;

    @FXML
    private TitledPane bring2ServiceN06Pane;

    @FXML
    private TitledPane bring2ServiceN07Pane;

    @FXML
    private TitledPane bring2ServiceN08Pane;

    @FXML
    private TitledPane bring2ServiceN09Pane;

    @FXML
    private TitledPane bring2ServiceN10Pane;

    @FXML
    private TitledPane bring2ServiceN11Pane;

    @FXML
    private TitledPane bring2ServiceN12Pane;

    @FXML
    private TitledPane bring2ServiceN13Pane;

    @FXML
    private TitledPane bring2ServiceN14Pane;

    @FXML
    private TitledPane bring2ServiceN15Pane;

    @FXML
    private TitledPane bring2ServiceN16Pane;

    @FXML
    private TitledPane bring2ServiceN17Pane;

    @FXML
    private TitledPane bring2ServiceN18Pane;

    @FXML
    private TitledPane bring2ServiceN19Pane;

    @FXML
    private TitledPane bring2ServiceN20Pane;

    @FXML
    private TitledPane bring2ServiceN21Pane;

    @FXML
    private TitledPane bring2ServiceN22Pane;

    @FXML
    private TitledPane bring2ServiceN23Pane;

    @FXML
    private TitledPane bring2ServiceN24Pane;

    @FXML
    private TitledPane bring2ServiceN25Pane;

    @FXML
    private TitledPane bring2ServiceN26Pane;

    @FXML
    private TitledPane bring2ServiceN27Pane;

    @FXML
    private TitledPane bring2ServiceN28Pane;

    @FXML
    private TitledPane bring2ServiceN29Pane;

    @FXML
    private TitledPane bring2ServiceN30Pane;

    @FXML
    private TitledPane bring2ServiceN31Pane;

    @FXML
    private TitledPane bring2ServiceN32Pane;

    @FXML
    private TitledPane bring2ServiceN33Pane;

    @FXML
    private TitledPane bring2ServiceN34Pane;

    @FXML
    private TitledPane bring2ServiceN35Pane;

    @FXML
    private TitledPane bring2ServiceN36Pane;

    @FXML
    private TitledPane bring2ServiceN37Pane;

    @FXML
    private TitledPane bring2ServiceN38Pane;

    @FXML
    private TitledPane bring2ServiceN39Pane;

    @FXML
    private TitledPane bring2ServiceN40Pane;

    @FXML
    private TitledPane bring2ServiceN41Pane;

    @FXML
    private TitledPane bring2ServiceN42Pane;

    @FXML
    private TitledPane bring2ServiceN43Pane;

    @FXML
    private TitledPane bring2ServiceN44Pane;

    @FXML
    private TitledPane bring2ServiceN45Pane;

    @FXML
    private TitledPane bring2ServiceN46Pane;

    @FXML
    private TitledPane bring2ServiceN47Pane;

    @FXML
    private TitledPane bring2ServiceN48Pane;

    @FXML
    private TitledPane bring2ServiceN49Pane;

    @FXML
    private TitledPane bring2ServiceN50Pane;

    @FXML
    private TitledPane bring2ServiceN51Pane;

    @FXML
    private TitledPane bring2ServiceN52Pane;

    @FXML
    private TitledPane bring2ServiceN53Pane;

    @FXML
    private TitledPane bring2ServiceN54Pane;

    @FXML
    private TitledPane bring2ServiceN55Pane;

    @FXML
    private TitledPane bring2ServiceN56Pane;

    @FXML
    private TitledPane bring2ServiceN57Pane;

    @FXML
    private TitledPane bring2ServiceN58Pane;

    @FXML
    private TitledPane bring2ServiceN59Pane;

    @FXML
    private TitledPane bring2ServiceN60Pane;

    @FXML
    private TitledPane bring2ServiceN61Pane;

    @FXML
    private TitledPane bring2ServiceN62Pane;

    @FXML
    private TitledPane bring2ServiceN63Pane;

    @FXML
    private TitledPane bring2ServiceN64Pane;

    @FXML
    private TitledPane bring2ServiceN65Pane;

    @FXML
    private TitledPane bring2ServiceN66Pane;

    @FXML
    private TitledPane bring2ServiceN67Pane;

    @FXML
    private TitledPane bring2ServiceN68Pane;

    @FXML
    private TitledPane bring2ServiceN69Pane;
    
    @FXML
    private TitledPane bring2ServiceN70Pane;

    @FXML
    private CheckBox bring2ServiceN02CB;

    @FXML
    private CheckBox bring2ServiceN03CB;

    @FXML
    private CheckBox bring2ServiceN04CB;

    @FXML
    private CheckBox bring2ServiceN0104CB;

    @FXML
    private CheckBox bring2ServiceN05CB;

    @FXML
    private CheckBox bring2ServiceN06CB;

    @FXML
    private CheckBox bring2ServiceN07CB;

    @FXML
    private CheckBox bring2ServiceN08CB;

    @FXML
    private CheckBox bring2ServiceN09CB;

    @FXML
    private CheckBox bring2ServiceN10CB;

    @FXML
    private CheckBox bring2ServiceN11CB;

    @FXML
    private CheckBox bring2ServiceN12CB;

    @FXML
    private CheckBox bring2ServiceN13CB;

    @FXML
    private CheckBox bring2ServiceN14CB;

    @FXML
    private CheckBox bring2ServiceN15CB;

    @FXML
    private CheckBox bring2ServiceN16CB;

    @FXML
    private CheckBox bring2ServiceN17CB;

    @FXML
    private CheckBox bring2ServiceN18CB;

    @FXML
    private CheckBox bring2ServiceN19CB;

    @FXML
    private CheckBox bring2ServiceN20CB;

    @FXML
    private CheckBox bring2ServiceN21CB;

    @FXML
    private CheckBox bring2ServiceN22CB;

    @FXML
    private CheckBox bring2ServiceN23CB;

    @FXML
    private CheckBox bring2ServiceN24CB;

    @FXML
    private CheckBox bring2ServiceN25CB;

    @FXML
    private CheckBox bring2ServiceN26CB;

    @FXML
    private CheckBox bring2ServiceN27CB;

    @FXML
    private CheckBox bring2ServiceN28CB;

    @FXML
    private CheckBox bring2ServiceN29CB;

    @FXML
    private CheckBox bring2ServiceN30CB;

    @FXML
    private CheckBox bring2ServiceN31CB;

    @FXML
    private CheckBox bring2ServiceN32CB;

    @FXML
    private CheckBox bring2ServiceN33CB;

    @FXML
    private CheckBox bring2ServiceN34CB;

    @FXML
    private CheckBox bring2ServiceN35CB;

    @FXML
    private CheckBox bring2ServiceN36CB;

    @FXML
    private CheckBox bring2ServiceN37CB;

    @FXML
    private CheckBox bring2ServiceN38CB;

    @FXML
    private CheckBox bring2ServiceN39CB;

    @FXML
    private CheckBox bring2ServiceN40CB;

    @FXML
    private CheckBox bring2ServiceN42CB;

    @FXML
    private CheckBox bring2ServiceN43CB;

    @FXML
    private CheckBox bring2ServiceN44CB;

    @FXML
    private CheckBox bring2ServiceN45CB;

    @FXML
    private CheckBox bring2ServiceN46CB;

    @FXML
    private CheckBox bring2ServiceN47CB;

    @FXML
    private CheckBox bring2ServiceN48CB;

    @FXML
    private CheckBox bring2ServiceN49CB;

    @FXML
    private CheckBox bring2ServiceN41CB;

    @FXML
    private CheckBox bring2ServiceN51CB;

    @FXML
    private CheckBox bring2ServiceN52CB;

    @FXML
    private CheckBox bring2ServiceN53CB;

    @FXML
    private CheckBox bring2ServiceN54CB;

    @FXML
    private CheckBox bring2ServiceN55CB;

    @FXML
    private CheckBox bring2ServiceN56CB;

    @FXML
    private CheckBox bring2ServiceN58CB;

    @FXML
    private CheckBox bring2ServiceN59CB;

    @FXML
    private CheckBox bring2ServiceN60CB;

    @FXML
    private CheckBox bring2ServiceN61CB;

    @FXML
    private CheckBox bring2ServiceN62CB;

    @FXML
    private CheckBox bring2ServiceN63CB;

    @FXML
    private CheckBox bring2ServiceN64CB;

    @FXML
    private CheckBox bring2ServiceN65CB;

    @FXML
    private CheckBox bring2ServiceN66CB;

    @FXML
    private CheckBox bring2ServiceN67CB;

    @FXML
    private CheckBox bring2ServiceN68CB;

    @FXML
    private CheckBox bring2ServiceN69CB;

    @FXML
    private CheckBox bring2ServiceN70CB;
    
    /**
     * Public, unlike the other checkboxes, so code outside this class can read or set N57 and N50
     * directly.
     */
    @FXML
    public CheckBox bring2ServiceN57CB;

    @FXML
    public CheckBox bring2ServiceN50CB;

    /**
     * Filled from tmu.getNumberList() when the product offers pallet handling. getBringServices
     * passes its selected item straight to getBring2ServiceN33PalletHandling.
     */
    @FXML
    private ComboBox<Integer> bring2ServiceN33Combo;

    /**
     * Holds the COD amount as typed. getBringServices runs it through ValiteCommaPeriodUtil before
     * Double.valueOf, so the text must come out of that step as a number Java can read.
     */
    @FXML
    private TextField bringAmountTxt;

    /**
     * Registered in cidMap under its fx:id so setBorderColorOrange can mark it when COD is ticked.
     * bringCODCBAction may overwrite it with a mapped default.
     */
    @FXML
    private TextField bringAcountNrTxt;

    @FXML
    private TextField bringRefTxt;

    /**
     * Free-text message for pickup order N67. It is sent as typed, and restored from the service
     * in patch mode.
     */
    @FXML
    private TextField pickUps67Message;

    /**
     * bringCODCBAction sets this to Norway's currency and disables it whenever COD is ticked.
     * getBringServices then reads the currency from the selected item.
     */
    @FXML
    private ComboBox<CurrencyVO> codCurrencyBox;

    /**
     * Added to glist in initialize, so setGridBoderColor restyles the combos and date pickers
     * inside it.
     */
    @FXML
    private GridPane pickupGrid1;

    @FXML
    private GridPane pickupGrid2;

    @FXML
    private GridPane  deliveryGrid1;

    @FXML
    private GridPane deliveryGrid2;

    @FXML
    private GridPane bring2ServiceN33GridPane;

    @FXML
    private GridPane bringCODGridPane;

    @FXML
    private GridPane bring2ServiceN65Grid;

    @FXML
    private GridPane bring2ServiceN67Grid;

    /**
     * The product passed to setComponents. addServicePane reads its product ID to pick the column
     * height, so setComponents must assign it before placing any pane.
     */
    private Product prod;
    /**
     * The hour (T) and minute (M) combos for the first pickup window. Each item list is prefixed
     * with a null entry so the field can be left empty.
     */
    @FXML
    private ComboBox<String> pickUpComboG1T;

    @FXML
    private ComboBox<String> pickUpComboG1M;

    @FXML
    private ComboBox<String> pickUpComboG2T;

    @FXML
    private ComboBox<String> pickUpComboG2M;

    @FXML
    private ComboBox<String> deliveryComboG1T;

    @FXML
    private ComboBox<String> deliveryComboG1M;

    @FXML
    private ComboBox<String> deliveryComboG2T;

    @FXML
    private ComboBox<String> deliveryComboG2M;

    /**
     * Hour combo for pickup order N67. getBringServices joins its value with the minute using ":",
     * and setBringPatchServices splits the stored time the same way.
     */
    @FXML
    private ComboBox<String> pickUps67Houer;

    @FXML
    private ComboBox<String> pickUps67Minute;

    /**
     * Set to today by setComponents when N47 is offered. Together with the two G1 combos it forms
     * the earliest pickup time.
     */
    @FXML
    private DatePicker pickUpG1Date;

    @FXML
    private DatePicker pickUpG2Date;

    @FXML
    private DatePicker deliveryG1Date;

    @FXML
    private DatePicker deliveryG2Date;

    /**
     * Defaults to today when N65 is offered. If it is left empty while N65 is ticked,
     * getBringServices gives it a red border and reports an error.
     */
    @FXML
    private DatePicker bring2ServiceN65DatePicker;

    @FXML
    private DatePicker pickUps67Date;

    /**
     * Shared helper that disables, expands, shows and clears panes and sets orange borders on
     * grids.
     */
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    
    /**
     * The grids whose borders setGridBoderColor repaints and that clearBringServices hands to
     * ccg.clearServices. It stays null until initialize builds it, so neither method may run
     * earlier.
     */
    private List<GridPane> glist;
    /**
     * Localised labels read once in initialize. They serve as the prefix and detail of the
     * time-related errors in getBringServices, including those for delivery window N48.
     */
    private String msgPickupTime;
    private String msgHour;
    private String msgMinute;
    /**
     * Text fields keyed by their fx:id. It is passed with the COD grid to setBorderColorOrange so
     * only these inputs are marked.
     */
    private final Map<String, TextField> cidMap = new HashMap<>();
    /**
     * Builds every Service object that getBringServices returns, one factory call per ticked
     * service.
     */
    private MappingServices sm;
    /**
     * Set by setBringServices and forced to true by a primary click on N57.
     * bring2ServiceN57CBAction starts the service-partner lookup only while it is true.
     */
    private boolean servicePartner;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Starts from empty columns so no pane from the FXML layout shows before setComponents
        // places it.
        clearBox();
        // The COD content stays locked until bringCODCBAction enables it when the COD box is
        // ticked.
        bring2ServiceN04Pane.getContent().setDisable(true);
        // The parent's services pane stays disabled here; setComponents enables it only when the
        // product has services.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
        msgPickupTime = CustomConsignmentController.instance.messageLanguage.getString("DeliveryTime");
        msgHour = CustomConsignmentController.instance.messageLanguage.getString("MessageHour");
        msgMinute = CustomConsignmentController.instance.messageLanguage.getString("MessageMinute");
        // Only the account number and reference fields are keyed here. The amount field is handled
        // separately by getBringServices through cceu.
        cidMap.put(bringAcountNrTxt.getId(),bringAcountNrTxt);
        cidMap.put(bringRefTxt.getId(),bringRefTxt);
        // Lists every grid that holds time, date, COD, pallet or pickup-order inputs, so a single
        // setGridBoderColor call restyles them all.
        glist = new ArrayList<>();
        glist.add(pickupGrid1);
        glist.add(pickupGrid2);
        glist.add(deliveryGrid2);
        glist.add(deliveryGrid1);
        glist.add(bringCODGridPane);
        glist.add(bring2ServiceN33GridPane);
        glist.add(bring2ServiceN65Grid);
        glist.add(bring2ServiceN67Grid);
        // A fresh MappingServices for this controller; getBringServices calls its factory methods.
        sm = new MappingServices();

    }

    /**
     * Detaches every pane from the HBox and the first five columns so the next product's layout
     * starts empty. setComponents re-adds only the columns it fills.
     */
    private void clearBox(){
        bring2ServicesHBox.getChildren().clear();
        bring2ServicesVBox1.getChildren().clear();
        bring2ServicesVBox2.getChildren().clear();
        bring2ServicesVBox3.getChildren().clear();
        bring2ServicesVBox4.getChildren().clear();
        bring2ServicesVBox5.getChildren().clear();
    }   
    
    /**
     * Also called with a null event from setBringServices and clearBringServices, so it reads only
     * the checkbox and never the event. Ticked, it locks the currency, may prefill the account
     * number, and opens the COD pane with orange required fields. Unticked, it reverses all of
     * these.
     */
    @FXML
    private void bringCODCBAction(ActionEvent event) {
        if(bring2ServiceN04CB.isSelected()){
            CurrencyUtil curr = new CurrencyUtil();
            codCurrencyBox.setValue(curr.getNorway());
            codCurrencyBox.setDisable(true);
            // Each link in the mapping chain is null-checked, so a missing COD default leaves the
            // account field with whatever it already holds.
            if(CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO()!= null
                    && CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring2() != null
                    && CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring2().getBring2ServiceN04CodVO()!= null){
                // When reached from setBringServices, this replaces the account number just loaded
                // from the service whenever a default is mapped.
                bringAcountNrTxt.setText(CustomConsignmentController.instance.mainMappingVO.getServiceMappingVO().getServicesVOBring2().getBring2ServiceN04CodVO().getBring2ServiceN04AccountNrDefValue());
            }
            
            // Enables, expands, highlights and shows the pane in that order. The else branch
            // undoes each step so an unticked COD leaves no orange border behind.
            ccg.setPaneDisable(bring2ServiceN04Pane, false);
            ccg.setContentExpanded(bring2ServiceN04Pane, true);
            ccg.setBorderColorOrange(cidMap, bringCODGridPane, true);
            ccg.setPaneVisible(bring2ServiceN04Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN04Pane, true);
            ccg.setContentExpanded(bring2ServiceN04Pane, false);
            ccg.setBorderColorOrange(cidMap, bringCODGridPane, false);
            ccg.setPaneVisible(bring2ServiceN04Pane, false);
        }
    }

    /**
     * Shows the pallet-handling pane when ticked. When unticked it hides the pane and reselects
     * the combo's first item, the same item setComponents selects.
     */
    @FXML
    private void bring2ServiceN33Action(ActionEvent event) {
        
        if(bring2ServiceN33CB.isSelected()){
            ccg.setPaneDisable(bring2ServiceN33Pane, false);
            ccg.setContentExpanded(bring2ServiceN33Pane, true);
            ccg.setPaneVisible(bring2ServiceN33Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN33Pane, true);
            ccg.setContentExpanded(bring2ServiceN33Pane, false);
            ccg.setPaneVisible(bring2ServiceN33Pane, false);
            bring2ServiceN33Combo.getSelectionModel().select(0);
        }
    }

    /**
     * Opens the pickup time window pane. With pickupGrid1 as the argument, setGridBoderColor turns
     * that grid's combos and date pickers white and paints the combos and date pickers of every
     * other grid in glist orange.
     */
    @FXML
    private void bring2ServiceN47CBAction(ActionEvent event) {
        if(bring2ServiceN47CB.isSelected()){
            ccg.setPaneDisable(bring2ServiceN47Pane, false);
            ccg.setContentExpanded(bring2ServiceN47Pane, true);
            setGridBoderColor(true, false, pickupGrid1);
            ccg.setPaneVisible(bring2ServiceN47Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN47Pane, true);
            ccg.setContentExpanded(bring2ServiceN47Pane, false);
            // When unticked, all combos turn white, but date pickers outside pickupGrid1 still
            // turn orange, because setGridBoderColor styles date pickers without looking at the
            // orange flag.
            setGridBoderColor(false, false, pickupGrid1);
            ccg.setPaneVisible(bring2ServiceN47Pane, false);
        }
    }

    /**
     * The same pattern as N47 for the delivery time window, using deliveryGrid1 as the grid kept
     * white.
     */
    @FXML
    private void bring2ServiceN48CBAction(ActionEvent event) {
        if(bring2ServiceN48CB.isSelected()){
            ccg.setPaneDisable(bring2ServiceN48Pane, false);
            ccg.setContentExpanded(bring2ServiceN48Pane, true);
            setGridBoderColor(true, false, deliveryGrid1);
            ccg.setPaneVisible(bring2ServiceN48Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN48Pane, true);
            ccg.setContentExpanded(bring2ServiceN48Pane, false);
            setGridBoderColor(false, false, deliveryGrid1);
            ccg.setPaneVisible(bring2ServiceN48Pane, false);
        }
    }

    /**
     * Rebuilds the services layout for product p. Plain services go into columns through
     * addServicePane. COD, pallet handling, both time windows, delivery date and pickup order are
     * queued in titledPaneList and appended after the columns. A null or empty list clears,
     * disables and collapses the parent's services pane.
     */
    public void setComponents(List<Service> servicesList, Product p){
        // Must come before any addServicePane call below, since that method reads prod.
        prod = p;
        List<TitledPane> titledPaneList = new ArrayList<>();
        clearBox();
        if(servicesList != null && !servicesList.isEmpty()){        
            // The lists are fetched once per call and shared by every combo filled below. The
            // leading null added to each lets a combo show no hour or minute.
            List<String> hourList = tmu.getHourList();
            hourList.add(0,null);
            List<String> minuteList = tmu.getMinuteList();
            minuteList.add(0,null);
            
            List<Integer> numberList = tmu.getNumberList();
            
            // Panes are placed in the order the services arrive. A service su cannot map, or an
            // enum constant with no case here, adds nothing.
            for(Service s : servicesList){
                ServicesEnum bse = su.getServicesEnum(s);
                if(bse != null){
                    switch(bse){
                        case Bring2ServiceN0104C:
                            addServicePane(bring2ServiceN0104Pane);
                            break;
                        case Bring2ServiceN02Notification:
                            addServicePane(bring2ServiceN02Pane);
                            break;
                        case Bring2ServiceN03AgeCheck:
                            addServicePane(bring2ServiceN03Pane);
                            break;
                        case Bring2ServiceN04COD:
                            // COD has input fields, so its pane is queued to sit after the columns
                            // instead of filling a column slot.
                            titledPaneList.add(bring2ServiceN04Pane);
                            break;
                        case Bring2ServiceN05ExtraPickupLocation:
                            addServicePane(bring2ServiceN05Pane);
                            break;
                        case Bring2ServiceN06ExtraDeliveryLocation:
                            addServicePane(bring2ServiceN06Pane);
                            break;
                        case Bring2ServiceN07ExtraDeliveryAttempt:
                            addServicePane(bring2ServiceN07Pane);
                            break;
                        case Bring2ServiceN08ExtraWork:
                            addServicePane(bring2ServiceN08Pane);
                            break;
                        case Bring2ServiceN09EnotificationConsignor:
                            addServicePane(bring2ServiceN09Pane);
                            break;
                        case Bring2ServiceN10ElectronicNotification3Party:
                            addServicePane(bring2ServiceN10Pane);
                            break;
                        case Bring2ServiceN11LabelBroughtAlong:
                            addServicePane(bring2ServiceN11Pane);
                            break;
                        case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                            addServicePane(bring2ServiceN12Pane);
                            break;
                        case Bring2ServiceN13FishSeafood:
                            addServicePane(bring2ServiceN13Pane);
                            break;
                        case Bring2ServiceN14SimplifiedDelivery:
                            addServicePane(bring2ServiceN14Pane);
                            break;
                        case Bring2ServiceN15FormatMaxi:
                            addServicePane(bring2ServiceN15Pane);
                            break;
                        case Bring2ServiceN16FormatSmall:
                            addServicePane(bring2ServiceN16Pane);
                            break;
                        case Bring2ServiceN17FormatBig:
                            addServicePane(bring2ServiceN17Pane);
                            break;
                        case Bring2ServiceN18FrostFree:
                            addServicePane(bring2ServiceN18Pane);
                            break;    
                        case Bring2ServiceN19PickupTerminal:
                            addServicePane(bring2ServiceN19Pane);
                            break;
                        case Bring2ServiceN20IdCheck:
                            addServicePane(bring2ServiceN20Pane);
                            break;
                        case Bring2ServiceN21Cooled4:
                            addServicePane(bring2ServiceN21Pane);
                            break;    
                        case Bring2ServiceN22CopySignedConsignment:
                            addServicePane(bring2ServiceN22Pane);
                            break;     
                        case Bring2ServiceN23KravTilPass:
                            addServicePane(bring2ServiceN23Pane);
                            break;
                        case Bring2ServiceN24LoadingTailgate:
                            addServicePane(bring2ServiceN24Pane);
                            break;    
                        case Bring2ServiceN25ProofIdentityRequired:
                            addServicePane(bring2ServiceN25Pane);
                            break;
                        case Bring2ServiceN26EquipmentRental:
                            addServicePane(bring2ServiceN26Pane);
                            break;        
                        case Bring2ServiceN27DeliveryTerminal:
                            addServicePane(bring2ServiceN27Pane);
                            break;
                        case Bring2ServiceN28DeliveryTerminalFish:
                            addServicePane(bring2ServiceN28Pane);
                            break;    
                        case Bring2ServiceN29DeliveredDesignatedLocation:
                            addServicePane(bring2ServiceN29Pane);
                            break;     
                        case Bring2ServiceN30Labelling:
                            addServicePane(bring2ServiceN30Pane);
                            break;
                        case Bring2ServiceN31Minus18:
                            addServicePane(bring2ServiceN31Pane);
                            break;
                        case Bring2ServiceN32ReloadingWholeLoad:
                            addServicePane(bring2ServiceN32Pane);
                            break;           
                        case Bring2ServiceN33PalletHandling:
                            // addAll appends to whatever items the combo already holds. Selecting
                            // index 0 then shows the first number as the default.
                            bring2ServiceN33Combo.getItems().addAll(numberList);
                            bring2ServiceN33Combo.getSelectionModel().select(0);
                            titledPaneList.add(bring2ServiceN33Pane);
                            break;
                        case Bring2ServiceN34PersonalDelivery:
                            addServicePane(bring2ServiceN34Pane);
                            break;
                        case Bring2ServiceN35Pickup:
                            addServicePane(bring2ServiceN35Pane);
                            break;        
                        case Bring2ServiceN36PickingDistributionFreshFish:
                            addServicePane(bring2ServiceN36Pane);
                            break;  
                        case Bring2ServiceN37PickingDistributionOtherGoods:
                            addServicePane(bring2ServiceN37Pane);
                            break;  
                        case Bring2ServiceN38DeliveryDoor:
                            addServicePane(bring2ServiceN38Pane);
                            break;    
                        case Bring2ServiceN39BagPackagingMaterial:
                            addServicePane(bring2ServiceN39Pane);
                            break;      
                        case Bring2ServiceN40DriverNotifiesConsignee:
                            addServicePane(bring2ServiceN40Pane);
                            break;   
                        case Bring2ServiceN41SocialCheck:
                            addServicePane(bring2ServiceN41Pane);
                            break;    
                        case Bring2ServiceN42SpecialGoods:
                            addServicePane(bring2ServiceN42Pane);
                            break;  
                        case Bring2ServiceN43Cooled6:
                            addServicePane(bring2ServiceN43Pane);
                            break;     
                        case Bring2ServiceN44CooledBetween58:
                            addServicePane(bring2ServiceN44Pane);
                            break;    
                        case Bring2ServiceN45TemperatureRecords:
                            addServicePane(bring2ServiceN45Pane);
                            break;   
                        case Bring2ServiceN46ThermoTransport:
                            addServicePane(bring2ServiceN46Pane);
                            break;
                        case Bring2ServiceN47TimeWindowPickup:
                            // Both pickup windows default to today. Their hour and minute combos
                            // receive the lists that start with a null entry.
                            pickUpG1Date.setValue(LocalDate.now());
                            pickUpComboG1T.getItems().addAll(hourList);
                            pickUpComboG1M.getItems().addAll(minuteList);
                            
                            pickUpG2Date.setValue(LocalDate.now());
                            pickUpComboG2T.getItems().addAll(hourList);
                            pickUpComboG2M.getItems().addAll(minuteList);
                            titledPaneList.add(bring2ServiceN47Pane);
                            break;    
                        case Bring2ServiceN48TimeWindowDelivery:
                            // Same defaults as N47, applied to the two delivery window rows.
                            deliveryG1Date.setValue(LocalDate.now());
                            deliveryComboG1T.getItems().addAll(hourList);
                            deliveryComboG1M.getItems().addAll(minuteList);
                            
                            deliveryG2Date.setValue(LocalDate.now());
                            deliveryComboG2T.getItems().addAll(hourList);
                            deliveryComboG2M.getItems().addAll(minuteList);
                            titledPaneList.add(bring2ServiceN48Pane);
                            break;     
                        case Bring2ServiceN49Recycling:
                            addServicePane(bring2ServiceN49Pane);
                            break;      
                        case Bring2ServiceN50OptionalInsurance:
                            addServicePane(bring2ServiceN50Pane);
                            break;    
                        case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                            addServicePane(bring2ServiceN51Pane);
                            break;  
                        case Bring2ServiceN52DryGroceries:
                            addServicePane(bring2ServiceN52Pane);
                            break;     
                        case Bring2ServiceN53SaturdayDelivery:
                            addServicePane(bring2ServiceN53Pane);
                            break;    
                        case Bring2ServiceN54DeliveryEvening:
                            addServicePane(bring2ServiceN54Pane);
                            break;   
                        case Bring2ServiceN55PrintoutNote:
                            addServicePane(bring2ServiceN55Pane);
                            break;   
                        case Bring2ServiceN56PrintWaybill:
                            addServicePane(bring2ServiceN56Pane);
                            break;   
                        case Bring2ServiceN57ChoicePickupPoint:
                            addServicePane(bring2ServiceN57Pane);
                            break;    
                        case Bring2ServiceN58Heated10:
                            addServicePane(bring2ServiceN58Pane);
                            break;  
                        case Bring2ServiceN59Heated15:
                            addServicePane(bring2ServiceN59Pane);
                            break;     
                        case Bring2ServiceN60Heated18:
                            addServicePane(bring2ServiceN60Pane);
                            break;    
                        case Bring2ServiceN61Heated9:
                            addServicePane(bring2ServiceN61Pane);
                            break;  
                        case Bring2ServiceN62NnotificationLetter:
                            addServicePane(bring2ServiceN62Pane);
                            break;    
                        case Bring2ServiceN63ElectronicNotification:
                            addServicePane(bring2ServiceN63Pane);
                            // Electronic notification is ticked by default whenever the product
                            // offers it, so getBringServices emits it unless the user unticks it.
                            bring2ServiceN63CB.setSelected(true);
                            break;
                        case Bring2ServiceN64PickupMailbox:
                            addServicePane(bring2ServiceN64Pane);
                            break;    
                        case Bring2ServiceN65DeliveryDate:
                            // The delivery date starts as today. Note that the N65 checkbox itself
                            // is left as it was.
                            bring2ServiceN65DatePicker.setValue(LocalDate.now());
                            
                            titledPaneList.add(bring2ServiceN65Pane);
                            break;     
                        case Bring2ServiceN66TwoAttemptReturn:
                            addServicePane(bring2ServiceN66Pane);
                            break;    
                        case Bring2ServiceN67PicupOrder:
                            // The pickup order defaults to today with no hour or minute chosen, so
                            // getBringServices reports an error until both are picked.
                            pickUps67Date.setValue(LocalDate.now());
                            pickUps67Houer.getItems().addAll(hourList);
                            pickUps67Minute.getItems().addAll(minuteList);
                            
                            titledPaneList.add(bring2ServiceN67Pane);
                            break;  
                        case Bring2ServiceN68Reservasjon:
                            addServicePane(bring2ServiceN68Pane);
                            break;    
                        case Bring2ServiceN69SameDay:
                            addServicePane(bring2ServiceN69Pane);
                            break;  
                        case Bring2ServiceN70Registrert:
                            addServicePane(bring2ServiceN70Pane);
                            break;
                    }
                }
            }
            
            // Columns are added left to right, and only those that received panes. With 9 plain
            // panes and a height of 7, the HBox gets VBox1 with 7 panes and VBox2 with 2.
            if(bring2ServicesVBox1.getChildren()!= null && !bring2ServicesVBox1.getChildren().isEmpty()){
                bring2ServicesHBox.getChildren().add(bring2ServicesVBox1);
            }
            if(bring2ServicesVBox2.getChildren()!= null && !bring2ServicesVBox2.getChildren().isEmpty()){
                bring2ServicesHBox.getChildren().add(bring2ServicesVBox2);
            }
            if(bring2ServicesVBox3.getChildren()!= null && !bring2ServicesVBox3.getChildren().isEmpty()){
                bring2ServicesHBox.getChildren().add(bring2ServicesVBox3);
            }
            if(bring2ServicesVBox4.getChildren()!= null && !bring2ServicesVBox4.getChildren().isEmpty()){
                bring2ServicesHBox.getChildren().add(bring2ServicesVBox4);
            }
            if(bring2ServicesVBox5.getChildren()!= null && !bring2ServicesVBox5.getChildren().isEmpty()){
                bring2ServicesHBox.getChildren().add(bring2ServicesVBox5);
            }
            // Queued panes come after the columns, in the order their services appeared in
            // servicesList.
            if(!titledPaneList.isEmpty()){
                titledPaneList.forEach((tp) -> {
                    bring2ServicesHBox.getChildren().add(tp);
                });
            }
            // The same HBox instance is reused as content on every call, which is why clearBox
            // runs first to detach the previous product's panes.
            CustomConsignmentController.instance.servicesTitlePane.setContent(bring2ServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // With no services, the section shows nothing and is collapsed and disabled, so no
            // checkbox can be ticked.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }
    }

    /**
     * Puts a pane into the first of the five columns that has room. A column holds 7 panes, or 13
     * for the product ID checked below. Past 5 × max panes, 35 or 65, a pane is not placed
     * anywhere.
     */
    private void addServicePane(TitledPane pane){
        int max = 7;
        // prod must already be set by setComponents for this lookup.
        if(TransportAgreementUtil.getProductID(prod).equals("bring2_termo_transport")){
            max = 13;
        }
        
        if(bring2ServicesVBox1.getChildren().size() < max){
            bring2ServicesVBox1.getChildren().add(pane);
        } else if(bring2ServicesVBox2.getChildren().size() < max) {
            bring2ServicesVBox2.getChildren().add(pane);
        } else if(bring2ServicesVBox3.getChildren().size() < max) {
            bring2ServicesVBox3.getChildren().add(pane);
        } else if(bring2ServicesVBox4.getChildren().size() < max) {
            bring2ServicesVBox4.getChildren().add(pane);
        } else if(bring2ServicesVBox5.getChildren().size() < max) {
            bring2ServicesVBox5.getChildren().add(pane);
        } 
    }

    /**
     * Ticks boxes and fills fields from an existing list of services. In patch mode it first
     * clears all controls. The servicePartner flag is stored first because the N57 case below
     * starts the partner lookup through bring2ServiceN57CBAction, which reads it.
     */
    public void setBringServices(List<Service> servicesList, boolean servicePartner){
        this.servicePartner = servicePartner;
        // In patch mode every control is reset before restoring, so boxes ticked earlier do not
        // carry over.
        if(CustomConsignmentController.instance.patchRegCon){
            clearBringServices();
        }
        
        if(servicesList == null || servicesList.isEmpty()){
            return;
        }
        for(Service s : servicesList){
            ServicesEnum bse = su.getServicesEnum(s);
            if(bse != null){
                // In patch mode, each service whose enum reports isMapping() as false hands the
                // whole list to setBringPatchServices, once per such service. Mapping services,
                // and every service outside patch mode, go through the switch below.
                if(CustomConsignmentController.instance.patchRegCon && !bse.isMapping()){
                    setBringPatchServices(servicesList);
                } else {
                    switch(bse){
                        case Bring2ServiceN02Notification:
                            bring2ServiceN02CB.setSelected(true);
                            break;
                        case Bring2ServiceN04COD:
                            // Double.toString always shows a decimal part, so an amount of 150
                            // appears in the field as "150.0".
                            Double amount = ((Bring2ServiceN04COD)s).getAmount();
                            bringAmountTxt.setText(amount.toString());
                            bringAcountNrTxt.setText(((Bring2ServiceN04COD)s).getAccountNumber());
                            bringRefTxt.setText(((Bring2ServiceN04COD)s).getReference());
                            bring2ServiceN04CB.setSelected(true);
                            // Runs the COD handler so its pane opens. The handler may then replace
                            // the account number set two lines above with a mapped default.
                            bringCODCBAction(null);
                            break;
                       case Bring2ServiceN12OneDeliveryAttemptPickupPoint:
                            bring2ServiceN12CB.setSelected(true);
                            break;
                        case Bring2ServiceN14SimplifiedDelivery:
                            bring2ServiceN14CB.setSelected(true);
                            break;
                        case Bring2ServiceN23KravTilPass:
                            bring2ServiceN23CB.setSelected(true);
                            break;
                        case Bring2ServiceN25ProofIdentityRequired:
                            bring2ServiceN25CB.setSelected(true);
                            break;
                        case Bring2ServiceN35Pickup:
                            bring2ServiceN35CB.setSelected(true);
                            break;
                        case Bring2ServiceN38DeliveryDoor:
                            bring2ServiceN38CB.setSelected(true);
                            break;
                        case Bring2ServiceN40DriverNotifiesConsignee:
                            bring2ServiceN40CB.setSelected(true);
                            break;
                        case Bring2ServiceN46ThermoTransport:
                            bring2ServiceN46CB.setSelected(true);
                            break;
                       case Bring2ServiceN51TwoDeliveryAttemptsPickupPoint:
                            bring2ServiceN51CB.setSelected(true);
                            break;
                        case Bring2ServiceN57ChoicePickupPoint:
                            bring2ServiceN57CB.setSelected(true);
                            // Starts the service-partner lookup right away, using the
                            // servicePartner flag stored at the top of this method.
                            bring2ServiceN57CBAction(null);
                            break;
                        case Bring2ServiceN63ElectronicNotification:
                            bring2ServiceN63CB.setSelected(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds the services to send, checking each box in a fixed order that sets the list order.
     * Services with inputs are validated first. Errors are appended to cceu and borders marked,
     * and a service with invalid input is left out while the valid ones are still returned.
     */
    public List<Service> getBringServices(){
        List<Service> servicesList = new ArrayList<>();
        // A new error collector is created on each call, and every validation error below is
        // appended to it.
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
        // Stays null when the amount field is blank, which keeps COD out of the list even though
        // its box is ticked.
        Double amount = null;
        if(bring2ServiceN0104CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN0104C());
        }
        
        if(bring2ServiceN02CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN02Notification());
        }
        
        if(bring2ServiceN03CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN03AgeCheck());
        }
        
        if(bring2ServiceN04CB.isSelected()){
            // A blank amount gets a red border and a COD-amount error. No COD service is built.
            if(StringUtils.isBlank(bringAmountTxt.getText())){
                cceu.setOrangeRedBorderColorTexField(bringAmountTxt, true);
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("ServiceCOD"),
                        CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
            } else {
                ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
                String validate = vcp.validateInput(bringAmountTxt.getText());
                cceu.setOrangeRedBorderColorTexField(bringAmountTxt, false);
                // Double.valueOf throws NumberFormatException if the validated text is not a
                // number, which ends the whole method.
                amount = Double.valueOf(validate);
            }
            if(amount != null){
                // The currency comes from the combo's selected item, which bringCODCBAction sets
                // to Norway's currency when COD is ticked.
                servicesList.add(sm.getBring2ServiceN04COD(bringAcountNrTxt.getText(), amount, bringRefTxt.getText(), codCurrencyBox.getSelectionModel().getSelectedItem().getCurrency() ));
            }
        }
        
        if(bring2ServiceN05CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN05ExtraPickupLocation());
        }
        
        if(bring2ServiceN06CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN06ExtraDeliveryLocation());
        }
        
        if(bring2ServiceN07CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN07ExtraDeliveryAttempt());
        }
        
        if(bring2ServiceN08CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN08ExtraWork());
        }
        
        if(bring2ServiceN09CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN09EnotificationConsignor());
        }
        if(bring2ServiceN10CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN10ElectronicNotification3Party());
        }
        if(bring2ServiceN11CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN11LabelBroughtAlong());
        }
        if(bring2ServiceN12CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN12OneDeliveryAttemptPickupPoint());
        }
        if(bring2ServiceN13CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN13FishSeafood());
        }
        if(bring2ServiceN14CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN14SimplifiedDelivery());
        }
        if(bring2ServiceN15CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN15FormatMaxi());
        }
        if(bring2ServiceN16CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN16FormatSmall());
        }
        if(bring2ServiceN17CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN17FormatBig());
        }
        if(bring2ServiceN18CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN18FrostFree());
        }
        if(bring2ServiceN19CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN19PickupTerminal());
        }
        if(bring2ServiceN20CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN20IdCheck());
        }
        if(bring2ServiceN21CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN21Cooled4());
        }
        if(bring2ServiceN22CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN22CopySignedConsignment());
        }
        if(bring2ServiceN23CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN23KravTilPass());
        }
        if(bring2ServiceN24CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN24LoadingTailgate());
        }
        if(bring2ServiceN25CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN25ProofIdentityRequired());
        }
        if(bring2ServiceN26CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN26EquipmentRental());
        }
        if(bring2ServiceN27CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN27DeliveryTerminal());
        }
        if(bring2ServiceN28CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN28DeliveryTerminalFish());
        }
        if(bring2ServiceN29CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN29DeliveredDesignatedLocation());
        }
        if(bring2ServiceN30CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN30Labelling());
        }
        if(bring2ServiceN31CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN31Minus18());
        }
        if(bring2ServiceN32CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN32ReloadingWholeLoad());
        }
        if(bring2ServiceN33CB.isSelected()){
            // Passes the selected count as is. It is null if the combo has no selection.
            servicesList.add(sm.getBring2ServiceN33PalletHandling(bring2ServiceN33Combo.getSelectionModel().getSelectedItem()));
        }
        if(bring2ServiceN34CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN34PersonalDelivery());
        }
        if(bring2ServiceN35CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN35Pickup());
        }
        if(bring2ServiceN36CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN36PickingDistributionFreshFish());
        }
        if(bring2ServiceN37CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN37PickingDistributionOtherGoods());
        }
        if(bring2ServiceN38CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN38DeliveryDoor());
        }
        if(bring2ServiceN39CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN39BagPackagingMaterial());
        }
        if(bring2ServiceN40CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN40DriverNotifiesConsignee());
        }
        if(bring2ServiceN41CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN41SocialCheck());
        }
        if(bring2ServiceN42CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN42SpecialGoods());
        }
        if(bring2ServiceN43CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN43Cooled6());
        }
        if(bring2ServiceN44CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN44CooledBetween58());
        }
        if(bring2ServiceN45CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN45TemperatureRecords());
        }
        if(bring2ServiceN46CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN46ThermoTransport());
        }
        if(bring2ServiceN47CB.isSelected()){
            // If both the first hour and minute are blank, both combos are marked and N47 is left
            // out. The second window alone cannot rescue the service.
            if(StringUtils.isBlank(pickUpComboG1T.getValue()) && StringUtils.isBlank(pickUpComboG1M.getValue())){
                cceu.setOrangeRedBoderColorComboBox(pickUpComboG1T, true);
                cceu.setOrangeRedBoderColorComboBox(pickUpComboG1M, true);
                cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
            } else {
                // Paints all grid combos orange first, so the per-combo red marks set below are
                // not overwritten.
                setGridBoderColor(true, false, null);
                String pickUp1 = "";
                String pickUp2 = "";
                // A half-filled first window is reported, but N47 is still added below, with an
                // empty earliest time alongside the error.
                if(StringUtils.isBlank(pickUpComboG1T.getValue()) && StringUtils.isNotBlank(pickUpComboG1M.getValue())){
                    cceu.setOrangeRedBoderColorComboBox(pickUpComboG1T, true);
                    cceu.appendErrorMessage(msgPickupTime, msgHour);
                } else if(StringUtils.isBlank(pickUpComboG1M.getValue()) && StringUtils.isNotBlank(pickUpComboG1T.getValue()) ){
                    cceu.setOrangeRedBoderColorComboBox(pickUpComboG1M, true);
                    cceu.appendErrorMessage(msgPickupTime, msgMinute);
                } else if(StringUtils.isNotBlank(pickUpComboG1T.getValue()) && StringUtils.isNotBlank(pickUpComboG1M.getValue()) ){
                    cceu.setOrangeRedBoderColorComboBox(pickUpComboG1T, false);
                    cceu.setOrangeRedBoderColorComboBox(pickUpComboG1M, false);
                    if (pickUpG1Date.getValue() == null) {
                        cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        // Joins the ISO date with hour and minute and no separators, so hour "08"
                        // and minute "30" append "0830" to the date text before
                        // TimeUtil.formatDateTime converts it.
                        pickUp1 = pickUpG1Date.getValue().format(DateTimeFormatter.ISO_DATE) + pickUpComboG1T.getValue() + pickUpComboG1M.getValue();
                        pickUp1 = TimeUtil.formatDateTime(pickUp1);
                    }
                }
                
                // The second window is optional. It is used only when both its hour and minute are
                // set; a half-filled second window is ignored and pickUp2 stays empty.
                if(StringUtils.isNotBlank(pickUpComboG2T.getValue()) && StringUtils.isNotBlank(pickUpComboG2M.getValue()) ){
                    if (pickUpG2Date.getValue() == null) {
                        cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        pickUp2 = pickUpG2Date.getValue().format(DateTimeFormatter.ISO_DATE) + pickUpComboG2T.getValue() + pickUpComboG2M.getValue();
                        pickUp2 = TimeUtil.formatDateTime(pickUp2);
                    }
                }
                servicesList.add(sm.getBring2ServiceN47TimeWindowPickup(pickUp1,pickUp2));
            }
        }
        
        // Here the rules of N47 are reversed: the first delivery window is optional and the second
        // is required.
        if(bring2ServiceN48CB.isSelected()){
            String delivery1 = "";
            String delivery2 = "";
            // Set only when both first-window combos hold values and a date is chosen. Otherwise
            // delivery1 stays empty and no error is raised for a half-filled row.
            if(StringUtils.isNotBlank(deliveryComboG1T.getValue()) && StringUtils.isNotBlank(deliveryComboG1M.getValue()) ){
                if (deliveryG1Date.getValue() == null) {
                    cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                } else {
                    delivery1 = deliveryG1Date.getValue().format(DateTimeFormatter.ISO_DATE) + deliveryComboG1T.getValue() + deliveryComboG1M.getValue();
                    delivery1 = TimeUtil.formatDateTime(delivery1);
                }
            }
            // A fully blank second window marks both combos, reports an error and leaves N48 out.
            if(StringUtils.isBlank(deliveryComboG2T.getValue()) && StringUtils.isBlank(deliveryComboG2M.getValue())){
                cceu.setOrangeRedBoderColorComboBox(deliveryComboG2T, true);
                cceu.setOrangeRedBoderColorComboBox(deliveryComboG2M, true);
                cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
            } else {
                // Paints all grid combos orange before the second-window checks mark individual
                // combos, so those marks stay visible.
                setGridBoderColor(true, false, null);
                if(StringUtils.isBlank(deliveryComboG2T.getValue()) && StringUtils.isNotBlank(deliveryComboG2M.getValue())){
                    cceu.setOrangeRedBoderColorComboBox(deliveryComboG2T, true);
                    cceu.appendErrorMessage(msgPickupTime, msgHour);
                } else if(StringUtils.isBlank(deliveryComboG2M.getValue()) && StringUtils.isNotBlank(deliveryComboG2T.getValue()) ){
                    cceu.setOrangeRedBoderColorComboBox(deliveryComboG2M, true);
                    cceu.appendErrorMessage(msgPickupTime, msgMinute);
                } else if(StringUtils.isNotBlank(deliveryComboG2T.getValue()) && StringUtils.isNotBlank(deliveryComboG2M.getValue()) ){
                    cceu.setOrangeRedBoderColorComboBox(deliveryComboG2T, false);
                    cceu.setOrangeRedBoderColorComboBox(deliveryComboG2M, false);
                    if (deliveryG2Date.getValue() == null) {
                        cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
                    } else {
                        delivery2 = deliveryG2Date.getValue().format(DateTimeFormatter.ISO_DATE) + deliveryComboG2T.getValue() + deliveryComboG2M.getValue();
                        delivery2 = TimeUtil.formatDateTime(delivery2);
                    }
                }
                // Added even when the second window was half-filled and reported, with delivery2
                // left empty.
                servicesList.add(sm.getBring2ServiceN48TimeWindowDelivery(delivery1,delivery2));
            }
        }
        
        if(bring2ServiceN49CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN49Recycling());
        }
        
        if(bring2ServiceN50CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN50OptionalInsurance());
        }
        
        if(bring2ServiceN51CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN51TwoDeliveryAttemptsPickupPoint());
        }
        
        if(bring2ServiceN52CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN52DryGroceries());
        }
        
        if(bring2ServiceN53CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN53SaturdayDelivery());
        }
        
        if(bring2ServiceN54CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN54DeliveryEvening());
        }
        
        if(bring2ServiceN55CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN55PrintoutNote());
        }
        
        if(bring2ServiceN56CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN56PrintWaybill());
        }
        
        if(bring2ServiceN57CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN57ChoicePickupPoint());
        }
        
        if(bring2ServiceN58CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN58Heated10());
        }
        
        if(bring2ServiceN59CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN59Heated15());
        }
        
        if(bring2ServiceN60CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN60Heated18());
        }
        if(bring2ServiceN61CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN61Heated9());
        }
        
        if(bring2ServiceN62CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN62NnotificationLetter());
        }
        
        if(bring2ServiceN63CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN63ElectronicNotification());
        }
        
        if(bring2ServiceN64CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN64PickupMailbox());
        }
        
        if(bring2ServiceN65CB.isSelected()){
            // A missing delivery date gets a red border directly on the picker and an error with
            // an empty detail text. No N65 service is built.
            if(bring2ServiceN65DatePicker.getValue() == null){
                bring2ServiceN65DatePicker.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("Bring2DeliveryDate"), "");
            } else {
                setGridBoderColor(true, false, null);
                String dd = "";
                // The picker's date is converted by TimeUtil.formatCargonizerDate.
                // setBringPatchServices later reads the stored date back with LocalDate.parse.
                dd = TimeUtil.formatCargonizerDate(bring2ServiceN65DatePicker.getValue());
                servicesList.add(sm.getBring2ServiceN65DeliveryDate(dd));
            }
        }
        
        if(bring2ServiceN66CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN66TwoAttemptReturn());
        }
       
        // Builds the pickup order from date, time and message. The borders of both time combos are
        // reset only on success.
        if(bring2ServiceN67CB.isSelected()){
            String dd = "";
            String time = "";
            // A missing date, or a blank hour or minute, gives an error and no N67 service.
            if(pickUps67Date.getValue() == null){
                cceu.appendErrorMessage(msgPickupTime, CustomConsignmentController.instance.messageLanguage.getString("TimeMessage"));
            } else if(StringUtils.isBlank(pickUps67Houer.getValue()) || StringUtils.isBlank(pickUps67Minute.getValue())){
                if(StringUtils.isBlank(pickUps67Houer.getValue())){
                    cceu.setOrangeRedBoderColorComboBox(pickUps67Houer, true);
                    cceu.appendErrorMessage(msgPickupTime, msgHour);
                }
                if(StringUtils.isBlank(pickUps67Minute.getValue())){
                    cceu.setOrangeRedBoderColorComboBox(pickUps67Minute, true);
                    cceu.appendErrorMessage(msgPickupTime, msgMinute);
                }
            } else {
                cceu.setOrangeRedBoderColorComboBox(pickUps67Houer, false);
                cceu.setOrangeRedBoderColorComboBox(pickUps67Minute, false);
                dd = TimeUtil.formatCargonizerDate(pickUps67Date.getValue());
                // The time is stored as hour and minute joined by a colon, for example "08:30".
                // This is the form setBringPatchServices splits on ":".
                time = pickUps67Houer.getValue() + ":" + pickUps67Minute.getValue();
                servicesList.add(sm.getBring2ServiceN67PicupOrder(dd, time, pickUps67Message.getText()));
            }
        }
        
        if(bring2ServiceN68CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN68Reservasjon());
        }
        if(bring2ServiceN69CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN69SameDay());
        }
        if(bring2ServiceN70CB.isSelected()){
            servicesList.add(sm.getBring2ServiceN70Registrert());
        }
        // The list may hold fewer services than there are ticked boxes when validation failed. The
        // caller needs the errors in cceu to tell this apart.
        return servicesList;
    }

    /**
     * Resets the section. After ccg.clearServices on the HBox and the grids, each detail-pane
     * handler runs with a null event so every pane's visibility, expansion and borders match its
     * checkbox's current state.
     */
    public void clearBringServices(){
        ccg.clearServices(bring2ServicesHBox, glist);
        bringCODCBAction(null);
        bring2ServiceN47CBAction(null);
        bring2ServiceN48CBAction(null);
        bring2ServiceN33Action(null);
        bring2ServiceN50Action(null);
        bring2ServiceN67CBAction(null);
    }

    /**
     * Restyles every grid in glist. Each grid gets a white border. Its direct ComboBox and
     * DatePicker children are coloured by the flags: gpp picks the one grid kept white, orange
     * paints the rest, and red paints combos only when orange is false. Nodes nested deeper than
     * direct children are not touched.
     */
    private void setGridBoderColor(Boolean orange, boolean red, GridPane gpp){
        glist.stream().forEach((gp) -> {
            gp.setStyle(MappingUtil.getWhiteBorderStyle());
            gp.getChildren().stream().filter((node) -> (node instanceof ComboBox)).forEachOrdered((node) -> {
                // For combos: when orange is true, gpp's grid turns white and all others orange,
                // or every grid turns orange if gpp is null. When orange is false, all combos are
                // red or white depending on red.
                if(orange){
                    if(gpp != null){
                        // Grids are matched by fx:id, not by identity, so each grid in glist needs
                        // an id.
                        if(gp.getId().equals(gpp.getId())){
                            ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
                        } else {
                            ((ComboBox)node).setStyle(MappingUtil.getOrangeBorderStyle());
                        }
                    } else {
                        ((ComboBox)node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                } else {
                    if(red){
                        ((ComboBox)node).setStyle(MappingUtil.getRedBorderStyle());
                    } else {
                        ((ComboBox)node).setStyle(MappingUtil.getWhiteBorderStyle());
                    }
                }
            });
            // Date pickers ignore both flags. They turn white only inside gpp's grid and orange
            // everywhere else, including when orange is false.
            gp.getChildren().stream().filter((node) -> (node instanceof DatePicker)).forEachOrdered((node) -> {
                if(gpp != null){
                    if(gp.getId().equals(gpp.getId())){
                        ((DatePicker)node).setStyle(MappingUtil.getWhiteBorderStyle());
                    } else {
                        ((DatePicker)node).setStyle(MappingUtil.getOrangeBorderStyle());
                    }
                } else {
                    ((DatePicker)node).setStyle(MappingUtil.getOrangeBorderStyle());
                }
            });
        });
    }
    
    
    
    
    /**
     * Ticked, it asks for service partners only when the consignee postcode is filled, the
     * selected product allows a service partner, and servicePartner is true. The consignee's
     * country, postcode, first address line and city go to the lookup, along with the carrier,
     * product and agreement IDs. Unticked, it hides the parent's partner combo.
     */
    @FXML
    private void bring2ServiceN57CBAction(ActionEvent event) {
        if(bring2ServiceN57CB.isSelected()){
            if(StringUtils.isNotBlank(CustomConsignmentController.instance.consigneeZipTxt.getText())){
                if(CustomConsignmentController.instance.productComboBox.getValue().isServicePartnerPossible() && servicePartner){
                    CustomConsignmentController.instance.cutil.runServicePartnerTask(CustomConsignmentController.instance.consigneeCountryCodeTxt.getText(), 
                    CustomConsignmentController.instance.consigneeZipTxt.getText(), 
                    CustomConsignmentController.instance.consigneeAddress1Txt.getText(), 
                    CustomConsignmentController.instance.consigneeCityTxt.getText(), 
                    TransportAgreementUtil.getTransportAgreementCarrierID(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue()), 
                    TransportAgreementUtil.getProductID(CustomConsignmentController.instance.productComboBox.getValue()), 
                    TransportAgreementUtil.getTransportAgreementID(CustomConsignmentController.instance.carrierCustomerNrComboBox.getValue()), "", "", false,false, true, true);
                    // The partner combo's border turns white once a lookup has started. If none
                    // starts, the combo is left as it was.
                    CustomConsignmentController.instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                }
            }
        } else {
            // Unticking only hides the partner combo. Showing it again is left to the lookup
            // started by the branch above.
            CustomConsignmentController.instance.servicePartnerComboBox.setVisible(false);
        }
    }

    /**
     * Ticking optional insurance unticks the parent's merge checkbox and then calls
     * gridPaneController(true). Unticking calls gridPaneController(false) and leaves the merge box
     * alone.
     */
    @FXML
    private void bring2ServiceN50Action(ActionEvent event) {
        if(bring2ServiceN50CB.isSelected()){
            CustomConsignmentController.instance.mergeCB.setSelected(false);
            CustomConsignmentController.instance.cutil.gridPaneController(true);
        } else {
            CustomConsignmentController.instance.cutil.gridPaneController(false);
        }
    }
    
    
    
    /*
    Used when patchRegCon is set: selects and fills the controls for the given services.
    */
    
    private void setBringPatchServices(List<Service> servicesList) {
        // Unlike setBringServices, this switch restores services that carry values, such as pallet
        // count, time windows, delivery date and pickup order. Services with no case here, COD
        // among them, are not restored by this method.
        for(Service s : servicesList){
            ServicesEnum bse = su.getServicesEnum(s);
            if(bse != null){
                switch(bse){
                    case Bring2ServiceN0104C:
                        bring2ServiceN0104CB.setSelected(true);
                        break;
                    case Bring2ServiceN03AgeCheck:
                        bring2ServiceN03CB.setSelected(true);
                        break;
                    case Bring2ServiceN05ExtraPickupLocation:
                        bring2ServiceN05CB.setSelected(true);
                        break;
                    case Bring2ServiceN06ExtraDeliveryLocation:
                        bring2ServiceN06CB.setSelected(true);
                        break;
                    case Bring2ServiceN07ExtraDeliveryAttempt:
                        bring2ServiceN07CB.setSelected(true);
                        break;
                    case Bring2ServiceN08ExtraWork:
                        bring2ServiceN08CB.setSelected(true);
                        break;
                    case Bring2ServiceN09EnotificationConsignor:
                        bring2ServiceN09CB.setSelected(true);
                        break;
                    case Bring2ServiceN10ElectronicNotification3Party:
                        bring2ServiceN10CB.setSelected(true);
                        break;
                     case Bring2ServiceN11LabelBroughtAlong:
                        bring2ServiceN11CB.setSelected(true);
                        break;
                    case Bring2ServiceN13FishSeafood:
                        bring2ServiceN13CB.setSelected(true);
                        break;
                    case Bring2ServiceN15FormatMaxi:
                        bring2ServiceN15CB.setSelected(true);
                        break;
                    case Bring2ServiceN16FormatSmall:
                        bring2ServiceN16CB.setSelected(true);
                        break;
                    case Bring2ServiceN17FormatBig:
                        bring2ServiceN17CB.setSelected(true);
                        break;
                    case Bring2ServiceN18FrostFree:
                        bring2ServiceN18CB.setSelected(true);
                        break;    
                    case Bring2ServiceN19PickupTerminal:
                        bring2ServiceN19CB.setSelected(true);
                        break;
                    case Bring2ServiceN20IdCheck:
                        bring2ServiceN20CB.setSelected(true);
                        break;
                    case Bring2ServiceN21Cooled4:
                        bring2ServiceN21CB.setSelected(true);
                        break;    
                    case Bring2ServiceN22CopySignedConsignment:
                        bring2ServiceN22CB.setSelected(true);
                        break;        
                    case Bring2ServiceN24LoadingTailgate:
                        bring2ServiceN24CB.setSelected(true);
                        break;     
                    case Bring2ServiceN26EquipmentRental:
                        bring2ServiceN26CB.setSelected(true);
                        break;      
                    case Bring2ServiceN27DeliveryTerminal:
                        bring2ServiceN27CB.setSelected(true);
                        break;
                    case Bring2ServiceN28DeliveryTerminalFish:
                        bring2ServiceN28CB.setSelected(true);
                        break;    
                    case Bring2ServiceN29DeliveredDesignatedLocation:
                        bring2ServiceN29CB.setSelected(true);
                        break;    
                    case Bring2ServiceN30Labelling:
                        bring2ServiceN30CB.setSelected(true);
                        break;
                    case Bring2ServiceN31Minus18:
                        bring2ServiceN31CB.setSelected(true);
                        break;
                    case Bring2ServiceN32ReloadingWholeLoad:
                        bring2ServiceN32CB.setSelected(true);
                        break;           
                    case Bring2ServiceN33PalletHandling:
                        // Sets the pallet count as the combo value before ticking the box. The
                        // value is shown even if it is not in the combo's item list.
                        Integer value = ((Bring2ServiceN33PalletHandling)s).getnumber();
                        bring2ServiceN33Combo.setValue(value);
                        bring2ServiceN33CB.setSelected(true);
                        break;
                    case Bring2ServiceN34PersonalDelivery:
                        bring2ServiceN34CB.setSelected(true);
                        break;
                    case Bring2ServiceN35Pickup:
                        bring2ServiceN35CB.setSelected(true);
                        break;     
                    case Bring2ServiceN36PickingDistributionFreshFish:
                        bring2ServiceN36CB.setSelected(true);
                        break;   
                    case Bring2ServiceN37PickingDistributionOtherGoods:
                        bring2ServiceN37CB.setSelected(true);
                        break;  
                    case Bring2ServiceN38DeliveryDoor:
                        bring2ServiceN38CB.setSelected(true);
                        break;    
                    case Bring2ServiceN39BagPackagingMaterial:
                        bring2ServiceN39CB.setSelected(true);
                        break;      
                    case Bring2ServiceN40DriverNotifiesConsignee:
                        bring2ServiceN40CB.setSelected(true);
                        break;   
                    case Bring2ServiceN41SocialCheck:
                        bring2ServiceN41CB.setSelected(true);
                        break;    
                    case Bring2ServiceN42SpecialGoods:
                        bring2ServiceN42CB.setSelected(true);
                        break;         
                    case Bring2ServiceN43Cooled6:
                        bring2ServiceN43CB.setSelected(true);
                        break; 
                    case Bring2ServiceN44CooledBetween58:
                        bring2ServiceN44CB.setSelected(true);
                        break;     
                    case Bring2ServiceN45TemperatureRecords:
                        bring2ServiceN45CB.setSelected(true);
                        break;   
                    case Bring2ServiceN47TimeWindowPickup:
                        // The earliest pickup time fills the first window row and the latest fills
                        // the second. A blank value leaves its row at the defaults from
                        // setComponents.
                        String dteTime = ((Bring2ServiceN47TimeWindowPickup)s).getEarliestTimePickup();
                        if(StringUtils.isNotBlank(dteTime)){
                            setDateValues(pickUpG1Date, pickUpComboG1T, pickUpComboG1M, dteTime, true, false);
                        }
                        String dtlTime = ((Bring2ServiceN47TimeWindowPickup)s).getLatestTimePickup();
                        if(StringUtils.isNotBlank(dtlTime)){
                            setDateValues(pickUpG2Date, pickUpComboG2T, pickUpComboG2M, dtlTime, true, false);
                        }
                        break;    
                    case Bring2ServiceN48TimeWindowDelivery:
                        // The same as N47, with the flag set to false so setDateValues ticks and
                        // opens N48 instead.
                        String dteTime48 = ((Bring2ServiceN48TimeWindowDelivery)s).getDeliveryTimeEarliest();
                        if(StringUtils.isNotBlank(dteTime48)){
                            setDateValues(deliveryG1Date, deliveryComboG1T, deliveryComboG1M, dteTime48, false, false);
                        }
                        String dtlTime48 = ((Bring2ServiceN48TimeWindowDelivery)s).getDeliveryTimeLatest();
                        if(StringUtils.isNotBlank(dtlTime48)){
                            setDateValues(deliveryG2Date, deliveryComboG2T, deliveryComboG2M, dtlTime48, false, false);
                        }
                        break;      
                    case Bring2ServiceN49Recycling:
                        bring2ServiceN49CB.setSelected(true);
                        break;      
                    case Bring2ServiceN50OptionalInsurance:
                        bring2ServiceN50CB.setSelected(true);
                        break;     
                    case Bring2ServiceN52DryGroceries:
                        bring2ServiceN52CB.setSelected(true);
                        break;     
                    case Bring2ServiceN53SaturdayDelivery:
                        bring2ServiceN53CB.setSelected(true);
                        break;      
                    case Bring2ServiceN54DeliveryEvening:
                        bring2ServiceN54CB.setSelected(true);
                        break;      
                    case Bring2ServiceN55PrintoutNote:
                        bring2ServiceN55CB.setSelected(true);
                        break;    
                    case Bring2ServiceN56PrintWaybill:
                        bring2ServiceN56CB.setSelected(true);
                        break;       
                    case Bring2ServiceN58Heated10:
                        bring2ServiceN58CB.setSelected(true);
                        break;     
                    case Bring2ServiceN59Heated15:
                        bring2ServiceN59CB.setSelected(true);
                        break;  
                    case Bring2ServiceN60Heated18:
                        bring2ServiceN60CB.setSelected(true);
                        break;     
                    case Bring2ServiceN61Heated9:
                        bring2ServiceN61CB.setSelected(true);
                        break;       
                    case Bring2ServiceN62NnotificationLetter:
                        bring2ServiceN62CB.setSelected(true);
                        break;    
                    case Bring2ServiceN63ElectronicNotification:
                        bring2ServiceN63CB.setSelected(true);
                        break;      
                    case Bring2ServiceN64PickupMailbox:
                        bring2ServiceN64CB.setSelected(true);
                        break; 
                    case Bring2ServiceN65DeliveryDate:
                        bring2ServiceN65CB.setSelected(true);
                    // Ticks N65 and opens its pane before the date is set, so the restored date is
                    // not replaced by anything the handler does.
                    deliveryDateAction(null);
                        String datevalue = ((Bring2ServiceN65DeliveryDate)s).getDeliveryDate();
                        // LocalDate.parse accepts only ISO dates such as yyyy-MM-dd; any other
                        // stored text throws DateTimeParseException and ends the loop.
                        LocalDate dt2 = LocalDate.parse(datevalue);
                        bring2ServiceN65DatePicker.setValue(dt2);
                        break;     
                    case Bring2ServiceN66TwoAttemptReturn:
                        bring2ServiceN66CB.setSelected(true);
                        break;     
                    case Bring2ServiceN67PicupOrder:
                        bring2ServiceN67CB.setSelected(true);
                        // Opens the pickup-order pane before its fields are filled from the
                        // service.
                        bring2ServiceN67CBAction(null);
                        String date = ((Bring2ServiceN67PicupOrder)s).getPicupDate();
                        
                        LocalDate pickupDate = LocalDate.parse(date);
                        String time = ((Bring2ServiceN67PicupOrder)s).getTime();
                        String message = ((Bring2ServiceN67PicupOrder)s).getMessage();
                        // Expects the "HH:mm" form that getBringServices writes, so "08:30" gives
                        // hour "08" and minute "30".
                        String[] parts = time.split(":");
                        String hour = parts[0];
                        String minute = parts[1];
                        pickUps67Date.setValue(pickupDate);
                        pickUps67Houer.setValue(hour);
                        pickUps67Minute.setValue(minute);
                        pickUps67Message.setText(message);
                        break;  
                    case Bring2ServiceN68Reservasjon:
                        bring2ServiceN68CB.setSelected(true);
                        break;    
                    case Bring2ServiceN69SameDay:
                        bring2ServiceN69CB.setSelected(true);
                        break;
                    case Bring2ServiceN70Registrert:
                        bring2ServiceN70CB.setSelected(true);
                        break;       
                }
            }
        }    
    }

    /**
     * Parses a stored "yyyy-MM-dd HH:mm" value and writes it into one window row: date picker,
     * hour combo and minute combo. It also ticks and opens N47 or N48 according to s47. The value
     * is reformatted with a 'T' separator because LocalDateTime.parse reads only the ISO form.
     */
    private void setDateValues(DatePicker dp, ComboBox<String> hourCombo, ComboBox<String> minuteCombo, String dateTime, boolean s47, boolean deliveryDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        
        Date d = null;
        try {
            // A value that does not match the pattern is logged as fatal, and d stays null.
            d = sdf1.parse(dateTime);
        } catch (ParseException ex) {
            LogManager.getLogger(ServiceControllerBring2.class).fatal("Error parsing date values", ex);
        }
        // Rewrites the parsed Date so that, for example, a space-separated time "… 07:05" becomes
        // "…T07:05", which LocalDateTime.parse accepts.
        String formattedTime = output.format(d);
        LocalDateTime dt2 = LocalDateTime.parse(formattedTime);
        // Ticks the matching window checkbox and runs its handler so the pane is visible before
        // the row is filled.
        if(s47){
            bring2ServiceN47CB.setSelected(true);
            bring2ServiceN47CBAction(null);
            dp.setValue(dt2.toLocalDate());
        } else {
            bring2ServiceN48CB.setSelected(true);
            bring2ServiceN48CBAction(null);
        }
        // Each call in this class passes false, so this branch is not reached from here.
        if(deliveryDate){
            bring2ServiceN65CB.setSelected(true);
            deliveryDateAction(null);
        }
        dp.setValue(dt2.toLocalDate());
        // Two digits as in the combo items, so 07:05 sets "07" and "05".
        hourCombo.setValue(tmu.formatString(dt2.getHour()));
        minuteCombo.setValue(tmu.formatString(dt2.getMinute()));
    }

    /**
     * Opens or closes the delivery-date pane. Opening keeps bring2ServiceN65Grid white and turns
     * the other grids' inputs orange; closing turns all combos white.
     */
    @FXML
    private void deliveryDateAction(ActionEvent event) {
        if(bring2ServiceN65CB.isSelected()){
            ccg.setPaneDisable(bring2ServiceN65Pane, false);
            ccg.setContentExpanded(bring2ServiceN65Pane, true);
            setGridBoderColor(true, false, bring2ServiceN65Grid);
            ccg.setPaneVisible(bring2ServiceN65Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN65Pane, true);
            ccg.setContentExpanded(bring2ServiceN65Pane, false);
            setGridBoderColor(false, false, bring2ServiceN65Grid);
            ccg.setPaneVisible(bring2ServiceN65Pane, false);
        }   
    }

    @FXML
    private void freightCalc(ActionEvent event) {
        
    }

    /**
     * A primary click forces servicePartner to true and then runs the N57 handler, so the partner
     * lookup can start even when setBringServices stored false. Other mouse buttons do nothing.
     */
    @FXML
    private void bring2ServiceN57CBbring2ServiceN57CBMC(MouseEvent event) {
        if (event.getButton() == MouseButton.PRIMARY) {
            servicePartner = true;
            bring2ServiceN57CBAction(null);
        } 
    }

    /**
     * The same show-and-hide pattern for the pickup-order pane. bring2ServiceN67Grid is the grid
     * kept white while the pane is open.
     */
    @FXML
    private void bring2ServiceN67CBAction(ActionEvent event) {
        if(bring2ServiceN67CB.isSelected()){
            ccg.setPaneDisable(bring2ServiceN67Pane, false);
            ccg.setContentExpanded(bring2ServiceN67Pane, true);
            setGridBoderColor(true, false, bring2ServiceN67Grid);
            ccg.setPaneVisible(bring2ServiceN67Pane, true);
        } else {
            ccg.setPaneDisable(bring2ServiceN67Pane, true);
            ccg.setContentExpanded(bring2ServiceN67Pane, false);
            setGridBoderColor(false, false, bring2ServiceN67Grid);
            ccg.setPaneVisible(bring2ServiceN67Pane, false);
        } 
    }
}
