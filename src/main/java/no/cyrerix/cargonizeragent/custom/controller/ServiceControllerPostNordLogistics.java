/*
 * JavaFX controller for the PostNord Logistics extra-services panel: it shows only the services
 * found in a given service list, loads saved services into check boxes and fields, and turns the
 * current selection back into Service objects. setComponents places the offered panes into the
 * services title pane of the shared CustomConsignmentController.instance.
 * setPostNordLogisticsServices then ticks boxes and fills amounts from a saved list, and
 * getPostNordLogisticsServices reads the UI back, marking invalid fields and appending error
 * messages. The cash on delivery, delivery reservation and insurance panes open and close with
 * their check boxes, and valid amount edits trigger a freight recalculation on the shared
 * controller. The methods rely on initialize having run, since it empties the layout boxes and
 * loads the localized names used in error messages.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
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
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics01COD;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics02DeliveryReservations;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics03Insurance;
import no.cyrerix.cargonizeragent.client.services.postnordlogistics.ServicePostNordLogistics17COD;
import no.cyrerix.cargonizeragent.custom.CurrencyVO;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.CurrencyUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

public class ServiceControllerPostNordLogistics implements Initializable{
	
	/**
	 * Row that becomes the services title pane content; after setComponents it holds the filled
	 * columns and the amount panes side by side.
	 */
	@FXML
	private HBox postNordLogisticsServicesHBox;
	/**
	 * First column; addServicePane fills it with up to four check-box panes, then moves on to
	 * VBox1, VBox2 and VBox3 in that order.
	 */
	@FXML
	private VBox postNordLogisticsServicesVBox;
	@FXML
	private VBox postNordLogisticsServicesVBox1;
	@FXML
	private VBox postNordLogisticsServicesVBox2;
	@FXML
	private VBox postNordLogisticsServicesVBox3;
	
	/**
	 * One titled pane per service; a pane is shown only if setComponents adds it to a column or to
	 * the HBox.
	 */
	@FXML
	public TitledPane pnlHeatPane; 
	@FXML
	public TitledPane pnlHomeDeliveryPane; 
	@FXML
	public TitledPane expressNextDayPane;
	@FXML
	public TitledPane pnlDWRPane;
	@FXML
	public TitledPane pnlNBTPane;
	@FXML
	public TitledPane pnlLQDGPane;
	@FXML
	public TitledPane pnlDrPane;
	@FXML
	public TitledPane pnlCODPane;
	@FXML
	public TitledPane pnlInsurancePane;
	@FXML
	public TitledPane pnlEEReturn;
	@FXML
	public TitledPane pnlReturnPackaging;
	@FXML
	public TitledPane pnlIndoorDelivery;
	@FXML
	public TitledPane pnlTimeAgreedDelivery;
	@FXML
	public TitledPane pnlNBSMSPane;
	@FXML
	public TitledPane pnlNBMailPane;
	@FXML
	public TitledPane pplPane;
	@FXML
	public TitledPane pnlCODPaneExport;
	@FXML
	public TitledPane storeDeliveryPane;
	@FXML
	public TitledPane privateReceiveryPane;
	@FXML
	public TitledPane before9Pane;
	@FXML
	public TitledPane before12Pane;
	@FXML
	public TitledPane carryInPane;
	@FXML
	public TitledPane deliveryAdvicePane;
	@FXML
	public TitledPane deliveryConfirmationPane;
	@FXML
	public TitledPane deliveryNotificationPane;
	@FXML
	public TitledPane optionalServicepointPane;
	@FXML
	public TitledPane notficationByDriverPane;
	@FXML
	public TitledPane bagOnDoorPane;
	@FXML
	public TitledPane splitDestinationCBPane;
	@FXML
	public TitledPane signatureAssurancePane;
	@FXML
	public TitledPane tempControllPane;
	@FXML
	public TitledPane idCheckPane;
	@FXML
	public TitledPane heavyPane;
	@FXML
	public TitledPane labelQRCBPane;
	@FXML
	public TitledPane attendedPane;

	
	public CheckBox pnlExpressNextDayCB;
	/**
	 * Check boxes read by getPostNordLogisticsServices to build the service list and ticked by
	 * setPostNordLogisticsServices or setPostNordPatchServices when a saved list is loaded.
	 */
	@FXML
	public CheckBox pnlDWRCB;
	@FXML
	public CheckBox pnlNBTCB;
	@FXML
	public CheckBox pnlLQDGCB;
	@FXML
	public CheckBox pnlDRPaneCB;
	@FXML
	public CheckBox pnlCODCB;
	@FXML
	public CheckBox pnlInsuranceCB;
	@FXML
	public CheckBox pnlEEReturnCB;
	@FXML
	public CheckBox pnlReturnPackagingCB;
	@FXML
	public CheckBox pnlIndoorDeliveryCB;
	@FXML
	public CheckBox pnlTimeAgreedDeliveryCB;
	@FXML
	public CheckBox pnlNBSMSCB;
	@FXML
	public CheckBox pnlNBMailCB;
	@FXML
	public CheckBox pplLabel;
	@FXML
	public CheckBox storeDeliveryCB;
	@FXML
	public CheckBox privateReceiveryCB;
	@FXML
	public CheckBox before9CB;
	@FXML
	public CheckBox before12CB;
	@FXML
	public CheckBox carryInCB;
	@FXML
	public CheckBox deliveryAdviceCB;
	@FXML
	public CheckBox deliveryConfirmationCB;
	@FXML
	public CheckBox deliveryNotificationCB;
	@FXML
	public CheckBox optionalServicepointCB;
	@FXML
	public CheckBox notficationByDriverCB;
	@FXML
	public CheckBox pnlCODExport;
	@FXML
	public CheckBox bagOnDoorCB;
	@FXML
	public CheckBox splitDestinationCB;
	@FXML
	public CheckBox signatureAssuranceCB;
	@FXML
	public CheckBox tempControllCB;
	@FXML
	public CheckBox idCheckCB;
	@FXML
	public CheckBox heavyCB;
	@FXML
	public CheckBox pnlHeatCB;
	@FXML
	public CheckBox pnlHomeDeliveryCB;
	@FXML
	public CheckBox labelQRCB;
	@FXML
	public CheckBox attendedCB;

	/**
	 * Delivery reservation fields; amount and account number are both required before a freight
	 * recalculation or before the service is added to the list.
	 */
	@FXML
	private TextField pnlDrAmountTxt;
	@FXML
	private TextField pnlDrAcountNrTxt;
	@FXML
	private TextField pnlDRCidNrTxt;
	@FXML
	private TextField pnlCODAmountTxt;
	@FXML
	private TextField pnlCODCIDnrTxt;
	@FXML
	private TextField pnlInsuranceAmountTxt;
	@FXML
	private GridPane pnlDrGridPane;
	@FXML
	private GridPane pnlCODGridPane;
	@FXML
	private GridPane pnlInsuranceGridPane;

	/**
	 * Keyed by fx:id and filled in initialize with only the two CID fields; the map is handed to
	 * setBorderColorOrange on every border change.
	 */
	private final Map<String , TextField> cidMap = new HashMap<>();
	private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
	/**
	 * Used only by getDoubleValue to run amount text through validateInput before parsing.
	 */
	private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
    /**
     * Localized names of delivery reservation and cash on delivery, set in initialize and used as
     * the service label in error messages.
     */
    private String dr; 
    private String cod;
	/**
	 * Domestic amount currency boxes; setComponents gives each the single entry from
	 * CurrencyUtil.getNorway and selects it.
	 */
	@FXML
	private ComboBox<CurrencyVO> pnlDRcurrencyBox;
	@FXML
	private ComboBox<CurrencyVO> pnlCODCurrencyBox;
	@FXML
	private ComboBox<CurrencyVO> pnlInsuranceCurrencyBox;
	/**
	 * Export cash on delivery fields; unlike the domestic panes they get no validation or border
	 * marking when read back.
	 */
	@FXML
	private TextField pnlCODAmountTxtExport;
	@FXML
	private TextField pnlCODCIDnrTxtExport;
	@FXML
	private TextField pnlCODAccountNrExport;
	@FXML
	private TextField pnlCODBICExport;
	@FXML
	private TextField pnlCODIBANExport;
	@FXML
	private ComboBox<CurrencyVO> pnlCODCurrencyBoxExport;
	/**
	 * Filled with every AccountTypeEnum value and preset to kontonummer by setComponents.
	 */
	@FXML
	private ComboBox<AccountTypeEnum> pnlCODAccountTypeBoxExport;
	@FXML
	private GridPane pnlCODGridPaneExport;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Removes whatever FXML placed in the HBox and columns, so no service pane is visible
		// until setComponents adds it.
		clearBox();
		// The services pane stays disabled until setComponents receives a non-empty list.
		CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
		// The amount panes start with disabled content, so their fields cannot be edited until the
		// matching check box handler enables them.
		pnlDrPane.getContent().setDisable(true);
		pnlCODPane.getContent().setDisable(true);
		pnlInsurancePane.getContent().setDisable(true);
		cidMap.put(pnlDRCidNrTxt.getId(), pnlDRCidNrTxt);
		cidMap.put(pnlCODCIDnrTxt.getId(), pnlCODCIDnrTxt);
		// Read once here; getPostNordLogisticsServices prefixes its error messages with these
		// names, so it needs initialize to have run first.
		cod = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceCashOnDelivery");
		dr = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceDeliveryReservations");
		// Focus listeners can be attached only now, because FXMLLoader injects the text fields
		// before calling initialize.
		setListeners();
	}
	
	/**
	 * Empties the row and all four columns; adding a node already held by the same parent makes
	 * JavaFX throw, so setComponents calls this first to rebuild rather than duplicate.
	 */
	private void clearBox() {
		postNordLogisticsServicesHBox.getChildren().clear();
		postNordLogisticsServicesVBox.getChildren().clear();
		postNordLogisticsServicesVBox1.getChildren().clear();
		postNordLogisticsServicesVBox2.getChildren().clear();
		postNordLogisticsServicesVBox3.getChildren().clear();
	}

	/**
	 * Handler for the delivery reservation check box; the event is never read, so
	 * setPostNordLogisticsServices and clearPostNordLogisticsServices also call it with null to
	 * bring the pane in line with the box.
	 */
	@FXML
	private void pnlDRPaneCBAction(ActionEvent event) {
		
		if(pnlDRPaneCB.isSelected()) {
			ccg.setPaneDisable(pnlDrPane, false);
			ccg.setContentExpanded(pnlDrPane, true);
			ccg.setBorderColorOrange(cidMap, pnlDrGridPane,true);
			ccg.setPaneVisible(pnlDrPane, true);

			// Opening recalculates freight only when both amount and account number validate, the
			// same pair checked by the focus listeners.
			if( CustomConsignmentController.instance.validate(pnlDrAmountTxt) &&  CustomConsignmentController.instance.validate(pnlDrAcountNrTxt)) {
				freightCalculation();
			}
		}else {
			ccg.setPaneDisable(pnlDrPane, true);
			ccg.setContentExpanded(pnlDrPane, false);
			ccg.setBorderColorOrange(cidMap, pnlDrGridPane, false);
			ccg.setPaneVisible(pnlDrPane, false);
			// Closing recalculates with no field check, as there is nothing left to validate.
			freightCalculation();
		}
	}
	
	/**
	 * Same open and close pattern as delivery reservation, but only the amount is checked; the CID
	 * number is optional here and in getPostNordLogisticsServices.
	 */
	@FXML
	private void pnlCODCBAction(ActionEvent event) {
		
		if(pnlCODCB.isSelected()) {
			ccg.setPaneDisable(pnlCODPane, false);
			ccg.setContentExpanded(pnlCODPane, true);
			ccg.setBorderColorOrange(cidMap, pnlCODGridPane, true);
			ccg.setPaneVisible(pnlCODPane, true);
			
			if(CustomConsignmentController.instance.validate(pnlCODAmountTxt)) {
				freightCalculation();
			}
		}else {
			ccg.setPaneDisable(pnlCODPane, true);
			ccg.setContentExpanded(pnlCODPane, false);
			ccg.setBorderColorOrange(cidMap, pnlCODGridPane, false);
			ccg.setPaneVisible(pnlCODPane, false);
			freightCalculation();
		}
	}

	/**
	 * Same pattern for insurance, which has no CID field and is added to cidMap by nothing, so
	 * only its grid is passed for border colouring.
	 */
	@FXML
	private void pnlInsuranceCBAction(ActionEvent event) {
		if(pnlInsuranceCB.isSelected()) {
			ccg.setPaneDisable(pnlInsurancePane, false);
			ccg.setContentExpanded(pnlInsurancePane, true);
			ccg.setBorderColorOrange(cidMap, pnlInsuranceGridPane,true);
			ccg.setPaneVisible(pnlInsurancePane, true);
			if(CustomConsignmentController.instance.validate(pnlInsuranceAmountTxt)) {
				freightCalculation();
			}
		}else {
			ccg.setPaneDisable(pnlInsurancePane, true);
			ccg.setContentExpanded(pnlInsurancePane, false);
			ccg.setBorderColorOrange(cidMap, pnlInsuranceGridPane,false);
			ccg.setPaneVisible(pnlInsurancePane, false);
			freightCalculation();
		}
	}

	/**
	 * Export cash on delivery only shows or hides its pane; it sets no border colours and never
	 * triggers a freight recalculation.
	 */
	@FXML
	private void pnlCODExportAction(ActionEvent event) {
		if(pnlCODExport.isSelected()) {
			ccg.setPaneDisable(pnlCODPaneExport, false);
			ccg.setContentExpanded(pnlCODPaneExport, true);
			ccg.setPaneVisible(pnlCODPaneExport, true);
		}else {
			ccg.setPaneDisable(pnlCODPaneExport, true);
			ccg.setContentExpanded(pnlCODPaneExport, false);
			ccg.setPaneVisible(pnlCODPaneExport, false);
		}
	}

	private void setBorderColor(GridPane pane, boolean color) {
		ccg.setBorderColorOrange(cidMap, pane, color);
	}
	
	// setComponents legger til panels i hbox.
	public void setComponents(List<Service> servicesList) {
		// Clearing first means each call lays out exactly the services in the new list.
		clearBox();
	
		if((servicesList != null) && !(servicesList.isEmpty())){
			// The domestic amount panes get only the Norwegian currency, while the export pane
			// gets the full list from getCurrencyList.
			CurrencyUtil cu = new CurrencyUtil();
			List<CurrencyVO> curList = new ArrayList<>();
			curList.add(cu.getNorway());
			for (Service s : servicesList) {
				ServicesEnum pnlse = getPostNordLogisticsService(s);
				// Services whose identifier matches no ServicesEnum, or whose enum has no case
				// below, are skipped.
				if(pnlse != null) {
					switch (pnlse) {
						case ServicePostNordLogistics01COD:
							// Amount panes go straight into the HBox, while check-box-only panes
							// go through addServicePane into the columns.
							pnlCODCurrencyBox.getItems().addAll(curList);
							pnlCODCurrencyBox.getSelectionModel().select(0);
							postNordLogisticsServicesHBox.getChildren().add(pnlCODPane);
							break;
						case ServicePostNordLogistics02DeliveryReservation:
							pnlDRcurrencyBox.getItems().addAll(curList);
							pnlDRcurrencyBox.getSelectionModel().select(0);
							postNordLogisticsServicesHBox.getChildren().add(pnlDrPane);
							break;
						case ServicePostNordLogistics03Insurance:
							pnlInsuranceCurrencyBox.getItems().addAll(curList);
							pnlInsuranceCurrencyBox.getSelectionModel().select(0);
							postNordLogisticsServicesHBox.getChildren().add(pnlInsurancePane);
							break;
						case ServicePostNordLogistics04HomeDelivery:
							addServicePane(pnlHomeDeliveryPane);
							break;
						case ServicePostNordLogistics05Heat:
							addServicePane(pnlHeatPane);
							break;
						case ServicePostNordLogistics06DWR:
							addServicePane(pnlDWRPane);
							break;
						case ServicePostNordLogistics07LQDG:
							addServicePane(pnlLQDGPane);
							break;
						case ServicePostNordLogistics08NBT:
							addServicePane(pnlNBTPane);
							break;
						case ServicePostNordLogistics10EEReturn:
							addServicePane(pnlEEReturn);
							break;
						case ServicePostNordLogistics11ReturnPackaging:
							addServicePane(pnlReturnPackaging);
							break;
						case ServicePostNordLogistics12IndoorDelivery:
							addServicePane(pnlIndoorDelivery);
							break;
						case ServicePostNordLogistics13TimeAgreedDelivery:
							addServicePane(pnlTimeAgreedDelivery);
							break;
						case ServicePostNordLogistics14BSMS:
							addServicePane(pnlNBSMSPane);
							break;
						case ServicePostNordLogistics15NBEMAIL:
							addServicePane(pnlNBMailPane);
							break;
						case ServicePostNordLogistics16ProduceLabel:
							addServicePane(pplPane);
							break;
						case ServicePostNordLogistics17CODETTKRAV:
							pnlCODCurrencyBoxExport.getItems().addAll(cu.getCurrencyList());
							pnlCODAccountTypeBoxExport.getItems().addAll(AccountTypeEnum.values());
							pnlCODAccountTypeBoxExport.setValue(AccountTypeEnum.kontonummer);
							postNordLogisticsServicesHBox.getChildren().add(pnlCODPaneExport);
							break;
						case ServicePostNordLogistics18StoreDelivery:
							addServicePane(storeDeliveryPane);
							break;
						case ServicePostNordLogistics19PrivateReceiver:
							addServicePane(privateReceiveryPane);
							break;
						case ServicePostNordLogistics20Before9:
							addServicePane(before9Pane);
							break;
						case ServicePostNordLogistics21Before12:
							addServicePane(before12Pane);
							break;
						case ServicePostNordLogistics22CarryIn:
							addServicePane(carryInPane);
							break;
						case ServicePostNordLogistics23DeliveryAdvice:
							addServicePane(deliveryAdvicePane);
							break;
						case ServicePostNordLogistics24DeliveryNotification:
							addServicePane(deliveryNotificationPane);
							break;
						case ServicePostNordLogistics25DeliveryConfirmation:
							addServicePane(deliveryConfirmationPane);
							break;
						case ServicePostNordLogistics26NotficationByDriver:
							addServicePane(notficationByDriverPane);
							break;
						case ServicePostNordLogistics27OptionalServicepoint:
							addServicePane(optionalServicepointPane);
							break;
						case ServicePostNordLogistics28BagOnDoor:
							addServicePane(bagOnDoorPane);
							break;
						case ServicePostNordLogistics29SplitDestination:
							addServicePane(splitDestinationCBPane);
							break;
						case ServicePostNordLogistics30SignatureAssurance:
							addServicePane(signatureAssurancePane);
							break;
						case ServicePostNordLogistics31TempControl:
							addServicePane(tempControllPane);
							break;
						case ServicePostNordLogistics32IDCheck:
							addServicePane(idCheckPane);
							break;
						case ServicePostNordLogistics33Heavy:
							addServicePane(heavyPane);
							break;
						case ServicePostNordLogistics34PrintLabelQR:
							addServicePane(labelQRCBPane);
							break;
						case ServicePostNordLogistics35Attended:
							addServicePane(attendedPane);
							break;
					default:
						break;
					}
				}
				
			}
			
			// Columns are inserted so filled columns come first; addServicePane fills them in
			// order, so VBox1 is non-empty only when VBox is already in the row, and the else
			// branches are the ones taken. Example: ten plain services and COD give VBox 4, VBox1
			// 4, VBox2 2, and the row ends as VBox, VBox1, pnlCODPane, VBox2.
			if(!(postNordLogisticsServicesVBox.getChildren() == null) &&  !postNordLogisticsServicesVBox.getChildren().isEmpty()){
				postNordLogisticsServicesHBox.getChildren().add(0, postNordLogisticsServicesVBox);
			}
			
			if(!(postNordLogisticsServicesVBox1.getChildren() == null) &&  !postNordLogisticsServicesVBox1.getChildren().isEmpty()){
				if(postNordLogisticsServicesHBox.getChildren().isEmpty()) {
					postNordLogisticsServicesHBox.getChildren().add(0, postNordLogisticsServicesVBox1);
				}else {
					postNordLogisticsServicesHBox.getChildren().add(1, postNordLogisticsServicesVBox1);
				}
			}
			
			if(!(postNordLogisticsServicesVBox2.getChildren() == null) &&  !postNordLogisticsServicesVBox2.getChildren().isEmpty()){
				if(postNordLogisticsServicesHBox.getChildren().isEmpty()) {
					// VBox2 is non-empty only after VBox and VBox1 are full and inserted, so it is
					// appended after any amount panes.
					postNordLogisticsServicesHBox.getChildren().add(2, postNordLogisticsServicesVBox2);
				}else {
					postNordLogisticsServicesHBox.getChildren().add(postNordLogisticsServicesVBox2);
				}
			}
			
			if(!(postNordLogisticsServicesVBox3.getChildren() == null) &&  !postNordLogisticsServicesVBox3.getChildren().isEmpty()){
				if(postNordLogisticsServicesHBox.getChildren().isEmpty()) {
					postNordLogisticsServicesHBox.getChildren().add(postNordLogisticsServicesVBox3);
				}else {
					postNordLogisticsServicesHBox.getChildren().add(postNordLogisticsServicesVBox3);
				}
			}
			// The row becomes the title pane content only after all columns are placed, and the
			// pane is enabled for editing.
			CustomConsignmentController.instance.servicesTitlePane.setContent(postNordLogisticsServicesHBox);
			CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
		}else {
			// A null or empty list removes the content and leaves the services pane disabled and
			// collapsed.
			CustomConsignmentController.instance.servicesTitlePane.setContent(null);
			CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
			CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
		}
	}
	
	/**
	 * Columns hold four panes each and the last has no limit. Example: the first four panes go to
	 * VBox, the fifth to eighth to VBox1, the ninth to twelfth to VBox2, and the thirteenth and
	 * every later pane to VBox3.
	 */
	private void addServicePane(TitledPane pane) {
		
		if (postNordLogisticsServicesVBox.getChildren().size() < 4) {
			postNordLogisticsServicesVBox.getChildren().add(pane);
		}else if(postNordLogisticsServicesVBox1.getChildren().size() < 4) {
			postNordLogisticsServicesVBox1.getChildren().add(pane);
		}else if(postNordLogisticsServicesVBox2.getChildren().size() < 4) {
			postNordLogisticsServicesVBox2.getChildren().add(pane);
		}else {
			postNordLogisticsServicesVBox3.getChildren().add(pane);
		}
	}

	/**
	 * Linear scan over every ServicesEnum value, not only PostNord ones, comparing identifiers;
	 * returns the first match, or null when none matches.
	 */
	private ServicesEnum getPostNordLogisticsService(Service s) {
		ServicesEnum selectedService = null;
		for (ServicesEnum x : ServicesEnum.values()) {
			if(s.getIdentifier().equals(x.getIdentifier())) {
				selectedService = x;
				break;
			}
		}
		return selectedService;
	}
	
	/**
	 * Loads a saved list into the UI; setComponents is expected to have shown the panes already,
	 * because this method only ticks boxes and fills fields.
	 */
	public void setPostNordLogisticsServices(List<Service> servicesList) {
		// In patch mode existing selections are cleared first, so the list replaces the current
		// state instead of adding to it.
		if(CustomConsignmentController.instance.patchRegCon) {
			clearPostNordLogisticsServices();
		}
		
		if((servicesList != null) && !(servicesList.isEmpty())) {
			 
			for (Service s : servicesList) {
				ServicesEnum pnlse = getPostNordLogisticsService(s);
				if(pnlse != null) {
					// In patch mode a service whose enum is not a mapping service hands the whole
					// list to setPostNordPatchServices, once per such service; that method only
					// ticks boxes, so repeats leave the same result.
					if(CustomConsignmentController.instance.patchRegCon && !pnlse.isMapping()) {
						setPostNordPatchServices(servicesList);
					}else {
						switch (pnlse) {
							case ServicePostNordLogistics01COD:
								// The box is ticked and the handler run before the fields are
								// filled, so the pane is enabled when its text is set and the
								// handler's freight check sees the fields as they were before
								// filling.
								pnlCODCB.setSelected(true);
								pnlCODCBAction(null);
								Double amount = ((ServicePostNordLogistics01COD) s).getAmount();
								// Double.toString renders the stored value, e.g. 1500.0 becomes
								// "1500.0" and 10000000.0 becomes "1.0E7".
								pnlCODAmountTxt.setText(amount.toString());
								pnlCODCIDnrTxt.setText(((ServicePostNordLogistics01COD) s).getKID());
								// A fresh CurrencyVO carrying only the currency is set as the
								// combo value.
								CurrencyVO vo = new CurrencyVO();
								vo.setCurrency(((ServicePostNordLogistics01COD) s).getCurrency());
								pnlCODCurrencyBox.setValue(vo);
								break;
							case ServicePostNordLogistics02DeliveryReservation:
								pnlDRPaneCB.setSelected(true);
								pnlDRPaneCBAction(null);
								amount = ((ServicePostNordLogistics02DeliveryReservations) s).getAmount();
								pnlDrAmountTxt.setText(amount.toString());
								pnlDrAcountNrTxt.setText(((ServicePostNordLogistics02DeliveryReservations)s).getAccountNumber());
								pnlDRCidNrTxt.setText(((ServicePostNordLogistics02DeliveryReservations) s).getKid());
								vo = new CurrencyVO();
								vo.setCurrency(((ServicePostNordLogistics02DeliveryReservations) s).getCurrency());
								pnlDRcurrencyBox.setValue(vo);
								break;
							case ServicePostNordLogistics03Insurance:
								pnlInsuranceCB.setSelected(true);
								pnlInsuranceCBAction(null);
								amount =  ((ServicePostNordLogistics03Insurance) s).getAmount();
								pnlInsuranceAmountTxt.setText(amount.toString());
								vo = new CurrencyVO();
								vo.setCurrency(((ServicePostNordLogistics03Insurance) s).getCurrency());
								pnlInsuranceCurrencyBox.setValue(vo);
								break;
							// Check-box-only services just tick their box; no pane or freight
							// update is involved.
							case ServicePostNordLogistics04HomeDelivery:
								pnlHomeDeliveryCB.setSelected(true);
								break;
							case ServicePostNordLogistics05Heat:
								pnlHeatCB.setSelected(true);
								break;
							case ServicePostNordLogistics06DWR:
								pnlDWRCB.setSelected(true);
								break;
							case ServicePostNordLogistics07LQDG:
								pnlLQDGCB.setSelected(true);							
								break;
							case ServicePostNordLogistics08NBT:
								pnlNBTCB.setSelected(true);							
								break;
							case ServicePostNordLogistics10EEReturn:
								pnlEEReturnCB.setSelected(true);							
								break;
							case ServicePostNordLogistics11ReturnPackaging:
								pnlReturnPackagingCB.setSelected(true);							
								break;
							case ServicePostNordLogistics12IndoorDelivery:
								pnlIndoorDeliveryCB.setSelected(true);							
								break;
							case ServicePostNordLogistics13TimeAgreedDelivery:
								pnlTimeAgreedDeliveryCB.setSelected(true);							
								break;
							case ServicePostNordLogistics14BSMS:
								pnlNBSMSCB.setSelected(true);							
								break;
							case ServicePostNordLogistics15NBEMAIL:
								pnlNBMailCB.setSelected(true);							
								break;
							case ServicePostNordLogistics16ProduceLabel:
								pplLabel.setSelected(true);							
								break;
							// Export cash on delivery fills every export field, including account
							// type, BIC and IBAN, straight from the saved service.
							case ServicePostNordLogistics17CODETTKRAV:
								pnlCODExport.setSelected(true);
								pnlCODExportAction(null);
								amount = ((ServicePostNordLogistics17COD) s).getAmount();
								pnlCODAmountTxtExport.setText(amount.toString());
								pnlCODCIDnrTxtExport.setText(((ServicePostNordLogistics17COD) s).getKid());
								vo = new CurrencyVO();
								vo.setCurrency(((ServicePostNordLogistics17COD) s).getCurrency());
								pnlCODCurrencyBoxExport.setValue(vo);
								pnlCODAccountNrExport.setText(((ServicePostNordLogistics17COD) s).getAccountNr());
								pnlCODAccountTypeBoxExport.setValue(((ServicePostNordLogistics17COD) s).getAccountType());
								pnlCODBICExport.setText(((ServicePostNordLogistics17COD) s).getBIC());
								pnlCODIBANExport.setText(((ServicePostNordLogistics17COD) s).getIBAN());
								break;
								
						// Services 18 to 26, 30 and 35 have no case in this switch and fall to
						// default, so outside patch mode their boxes are left as they are.
						case ServicePostNordLogistics27OptionalServicepoint:
								optionalServicepointCB.setSelected(true);
								break;
						case ServicePostNordLogistics28BagOnDoor:
								bagOnDoorCB.setSelected(true);
								break;
						case ServicePostNordLogistics29SplitDestination:
								splitDestinationCB.setSelected(true);
								break;
						case ServicePostNordLogistics31TempControl:
								tempControllCB.setSelected(true);
								break;
						case ServicePostNordLogistics32IDCheck:
								idCheckCB.setSelected(true);
								break;
						case ServicePostNordLogistics33Heavy:
								heavyCB.setSelected(true);
								break;
						case ServicePostNordLogistics34PrintLabelQR:
								labelQRCB.setSelected(true);
								break;
						default:
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds the service list from the current UI in the fixed order of the checks below, not in
	 * enum order; for example delivery confirmation is added before delivery notification. Invalid
	 * amount services are left out, with their fields marked and messages appended through cceu.
	 */
	public List<Service> getPostNordLogisticsServices() {
		List<Service> servicesList = new ArrayList<>();
		MappingServices sm = new MappingServices();
		CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
		// amount, currency and accountNr are declared once for the whole method, reset where each
		// amount section below starts and assigned inside it.
		Double amount = null;
		Currency currency = null;
		String accountNr = null;
		
		// Plain services need no input and are added whenever their box is ticked.
		if(pnlHomeDeliveryCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics04HomeDelivery());
		}
		
		if(pnlHeatCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics05Heat());
		}
		
		if(pnlDWRCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics06DWR());
		}
		
		if(pnlLQDGCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics07LQDG());
		}

		if(pnlNBTCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics08NBT());
		}
		
		if(pnlEEReturnCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics10EEReturn());
		}
		
		if(pnlReturnPackagingCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics11ReturnPackaging());
		}
		
		if(pnlIndoorDeliveryCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics12IndoorDelivery());
		}
		
		if(pnlTimeAgreedDeliveryCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics13TimeAgreedDelivery());
		}
		
		if(pnlNBSMSCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics14NBSMS());
		}
		
		if(pnlNBMailCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics15NBMAIL());
		}
		
		if(pplLabel.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics16ProduceLabel());
		}
		
		if(storeDeliveryCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics18StoreDelivery());
		}
		
		// Export cash on delivery is always added when ticked; blank text leaves kid, BIC and IBAN
		// as "" and amount, currency and account number as null.
		if(pnlCODExport.isSelected()){
			String kid = "";
			String BIC = "";
			String IBAN = "";
			AccountTypeEnum accountType = null;
			if(StringUtils.isNotBlank(pnlCODAmountTxtExport.getText())) {
				amount = getDoubleValue(pnlCODAmountTxtExport);
			}
			
			if(StringUtils.isNotBlank(pnlCODCIDnrTxtExport.getText())) {
				kid = pnlCODCIDnrTxtExport.getText();
			}
			
			if(pnlCODCurrencyBoxExport.getValue() != null) {
				currency = pnlCODCurrencyBoxExport.getValue().getCurrency();
			}
			
			if(StringUtils.isNotBlank(pnlCODAccountNrExport.getText())) {
				accountNr = pnlCODAccountNrExport.getText();
			}
		
			if(pnlCODAccountTypeBoxExport.getValue() != null) {
				accountType = pnlCODAccountTypeBoxExport.getValue();
			}
	
			if(StringUtils.isNotBlank(pnlCODBICExport.getText())) {
				BIC = pnlCODBICExport.getText();
			}
	
			if(StringUtils.isNotBlank(pnlCODIBANExport.getText())) {
				IBAN = pnlCODIBANExport.getText();
			}
			servicesList.add(sm.getServicePostNordLogistics17COD(amount, currency, kid, accountType , accountNr, BIC , IBAN));	
		}
		
		if(pnlDRPaneCB.isSelected()) {
			// Reset so values from the export block cannot satisfy this section's checks.
			amount = null;
			currency = null;
			accountNr = null;
			// A blank field is marked and reported; a filled one is marked with the other colour
			// and parsed.
			if(StringUtils.isNotBlank(pnlDrAmountTxt.getText())) {
				cceu.setOrangeRedBorderColorTexField(pnlDrAmountTxt, false);
				amount = getDoubleValue(pnlDrAmountTxt);
			}else {
				cceu.setOrangeRedBorderColorTexField(pnlDrAmountTxt, true);
				cceu.appendErrorMessage(dr, CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
			}
						
			if(StringUtils.isNotBlank(pnlDrAcountNrTxt.getText())) {
				cceu.setOrangeRedBorderColorTexField(pnlDrAcountNrTxt, false);
				accountNr = pnlDrAcountNrTxt.getText();
			}else {
				cceu.setOrangeRedBorderColorTexField(pnlDrAcountNrTxt, true);
				cceu.appendErrorMessage(dr, CustomConsignmentController.instance.messageLanguage.getString("MessageAccountNr"));
			}
						
			if(pnlDRcurrencyBox.getValue() != null) {
				// A currency entry with a non-blank separator counts as no currency and is
				// reported like an empty selection.
				if(StringUtils.isNotBlank(pnlDRcurrencyBox.getValue().getSeparator())) {
					pnlDRcurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
					cceu.appendErrorMessage(dr, CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
				}else {
					pnlDRcurrencyBox.setStyle(MappingUtil.getOrangeBorderStyle());
					currency = pnlDRcurrencyBox.getValue().getCurrency();	
				}
			}else {
				pnlDRcurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
				cceu.appendErrorMessage(dr, CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
			}
						
			// Added only when all three values are present; otherwise the error messages above
			// explain what is missing. The CID text is passed as typed and may be empty.
			if((amount != null) && (accountNr != null) && (currency != null)) {
				servicesList.add(sm.getServicePostNordLogistics02DeliveryReservations(amount, currency, pnlDRCidNrTxt.getText(), accountNr));
			}	
		}
		
		if(pnlCODCB.isSelected()) {
			// Reset so values from earlier sections cannot satisfy this section's checks.
			amount = null;
			currency = null;
			if(StringUtils.isNotBlank(pnlCODAmountTxt.getText())) {
				cceu.setOrangeRedBorderColorTexField(pnlCODAmountTxt, false);
				amount = getDoubleValue(pnlCODAmountTxt);
			}else {
				cceu.setOrangeRedBorderColorTexField(pnlCODAmountTxt, true);
				cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
			}
						
			if(pnlCODCurrencyBox.getValue() != null){
				if(StringUtils.isNotBlank(pnlCODCurrencyBox.getValue().getSeparator())) {
					pnlCODCurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
					cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
				}else {
					pnlCODCurrencyBox.setStyle(MappingUtil.getOrangeBorderStyle());
					currency = pnlCODCurrencyBox.getValue().getCurrency();	
				}
			}else {
				pnlCODCurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
				cceu.appendErrorMessage(cod, CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
			}
						
			// Needs amount and currency only; the CID text is passed as typed.
			if((amount != null) && (currency != null)) {
				servicesList.add(sm.getServicePostNordLogistics01COD(amount, currency, pnlCODCIDnrTxt.getText()));
			}
		}
		
		if(pnlInsuranceCB.isSelected()) {
			// Reset so values from earlier sections cannot satisfy this section's checks.
			amount = null;
			currency = null;
			// The blank test is written the other way round from the sections above but marks and
			// reports the same cases.
			if(StringUtils.isBlank(pnlInsuranceAmountTxt.getText())) {
				cceu.setOrangeRedBorderColorTexField(pnlInsuranceAmountTxt, true);
				cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), CustomConsignmentController.instance.messageLanguage.getString("MessageAmount"));
			}else {
				cceu.setOrangeRedBorderColorTexField(pnlInsuranceAmountTxt, false);
				amount = getDoubleValue(pnlInsuranceAmountTxt);
			}
						
			if((pnlInsuranceCurrencyBox.getValue()) != null) {
				if(StringUtils.isNotBlank((pnlInsuranceCurrencyBox.getValue().getSeparator()))) {
					pnlInsuranceCurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
					cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
				}else {
					pnlInsuranceCurrencyBox.setStyle(MappingUtil.getOrangeBorderStyle());
					currency =  pnlInsuranceCurrencyBox.getValue().getCurrency();
				}
			}else {
				pnlInsuranceCurrencyBox.setStyle(MappingUtil.getRedBorderStyle());
				cceu.appendErrorMessage(CustomConsignmentController.instance.messageLanguage.getString("MessageServiceInsurance"), CustomConsignmentController.instance.messageLanguage.getString("MessageCurrency"));
			}
						
			// Needs amount and currency; insurance carries no CID or account number.
			if((amount != null) && (currency != null)) {
				servicesList.add(sm.getServicePostNordLogistics03Insurance(amount, currency));
			}
		}
		
		// The remaining plain services follow, each added only when its box is ticked.
		if(privateReceiveryCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics19PrivateReceiver());
		}
		
		if(before9CB.isSelected())	{
			servicesList.add(sm.getServicePostNordLogistics20Before9());
		}
		
		if(before12CB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics21Before12());
		}
		
		if(carryInCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics22CarryIn());
		}
		
		if(deliveryAdviceCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics23DeliveryAdvice());
		}
		
		if(deliveryConfirmationCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics25DeliveryConfirmation());
		}
		
		if(deliveryNotificationCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics24DeliveryNotification());
		}
		
		if(notficationByDriverCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics26NotficationByDriver());
		}
		
		if(optionalServicepointCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics27OptionalServicepoint());
		}
		
		if(bagOnDoorCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics28BagOnDoor());
		}
		
		if(splitDestinationCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics29SplitDestination());
		}
		
		if(signatureAssuranceCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics30SAController());
		}
		
		if(tempControllCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics31TempControll());
		}
		
		if(idCheckCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics32IDCheck());
		}
		
		if(heavyCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics33Heavy());
		}
		
		if(labelQRCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics34PrintLabelQR());
		}
		
		if(attendedCB.isSelected()) {
			servicesList.add(sm.getServicePostNordLogistics35Attended());
		}
		
		return servicesList;
	}
	
	/**
	 * Passes the text through validateInput and parses the result; Double.valueOf throws
	 * NumberFormatException when the returned text is not a number, which propagates out of
	 * getPostNordLogisticsServices.
	 */
	private Double getDoubleValue(TextField tf) {
		String validate = vcp.validateInput(tf.getText());
		return Double.valueOf(validate);
	}
	
	/**
	 * Resets the row and the four amount grids through ccg.clearServices, then runs each pane
	 * handler so pane state and freight follow the boxes as clearServices left them; the three
	 * domestic handlers may each trigger a recalculation.
	 */
	public void clearPostNordLogisticsServices() {
		List<GridPane>  glist = new ArrayList<>();
		glist.add(pnlDrGridPane);
		glist.add(pnlCODGridPane);
		glist.add(pnlInsuranceGridPane);
		glist.add(pnlCODGridPaneExport);
		
		ccg.clearServices(postNordLogisticsServicesHBox, glist);
		pnlDRPaneCBAction(null);
		pnlCODCBAction(null);
		pnlInsuranceCBAction(null);
		pnlCODExportAction(null);
	}
	
	/**
	 * FXML handler that only forwards to freightCalculation.
	 */
	@FXML
	private void freightCalc(ActionEvent event) {
		freightCalculation();
	}
	
	/**
	 * Recalculation happens when a field loses focus, signalled by the new focused value being
	 * false, and only if validation passes.
	 */
	private void setListeners() {
		pnlCODAmountTxt.focusedProperty().addListener((observable, oldValue, newValue) -> {   
			if(!newValue){	
				if(CustomConsignmentController.instance.validate(pnlCODAmountTxt)) {
					freightCalculation();
				}
			}
		});
		
		pnlInsuranceAmountTxt.focusedProperty().addListener((observable, oldValue, newValue) -> {   
			if(!newValue){
				if(CustomConsignmentController.instance.validate(pnlInsuranceAmountTxt)) {
					freightCalculation();
				}
			}
		});

		// Both delivery reservation fields must validate, so leaving either one runs the same pair
		// of checks.
		pnlDrAmountTxt.focusedProperty().addListener((observable, oldValue, newValue) -> {   
			if(!newValue){
				if(CustomConsignmentController.instance.validate(pnlDrAmountTxt) && CustomConsignmentController.instance.validate(pnlDrAcountNrTxt)) {
					freightCalculation();
				}
			}
		});

		pnlDrAcountNrTxt.focusedProperty().addListener((observable, oldValue, newValue) -> {   
			if(!newValue){
				if(CustomConsignmentController.instance.validate(pnlDrAmountTxt) && CustomConsignmentController.instance.validate(pnlDrAcountNrTxt)) {
					freightCalculation();
				}
			}
		});
	}
	
	/**
	 * The shared controller decides with valideFreightCalculation(false) whether a calculation may
	 * run at all.
	 */
	private void freightCalculation() {
		if(CustomConsignmentController.instance.valideFreightCalculation(false)) {
			CustomConsignmentController.instance.freightCalculation();
		}
	}
	
	/**
	 * Patch mode path that only ticks check boxes, never unticks them, and fills no amount fields.
	 * It covers store delivery and the later services except optional service point and bag on
	 * door, which have no case here.
	 */
	private void setPostNordPatchServices(List<Service> servicesList) {
		for (Service s : servicesList) {
			ServicesEnum pnlse = getPostNordLogisticsService(s);
			if(pnlse != null) {
				switch (pnlse) {
					case ServicePostNordLogistics18StoreDelivery:
						storeDeliveryCB.setSelected(true);
						break;
					case ServicePostNordLogistics19PrivateReceiver:
						privateReceiveryCB.setSelected(true);
						break;
					case ServicePostNordLogistics20Before9:
						before9CB.setSelected(true);
						break;
					case ServicePostNordLogistics21Before12:
						before12CB.setSelected(true);
						break;
					case ServicePostNordLogistics22CarryIn:
						carryInCB.setSelected(true);
						break;
					case ServicePostNordLogistics23DeliveryAdvice:
						deliveryAdviceCB.setSelected(true);
						break;
					case ServicePostNordLogistics24DeliveryNotification:
						deliveryNotificationCB.setSelected(true);
						break;
					case ServicePostNordLogistics25DeliveryConfirmation:
						deliveryConfirmationCB.setSelected(true);
						break;
					case ServicePostNordLogistics26NotficationByDriver:
						notficationByDriverCB.setSelected(true);
						break;
					case ServicePostNordLogistics29SplitDestination:
						splitDestinationCB.setSelected(true);
						break;
					case ServicePostNordLogistics30SignatureAssurance:
						signatureAssuranceCB.setSelected(true);
						break;
					case ServicePostNordLogistics31TempControl:
						tempControllCB.setSelected(true);
						break;
					case ServicePostNordLogistics32IDCheck:
						idCheckCB.setSelected(true);
						break;
					case ServicePostNordLogistics33Heavy:
						heavyCB.setSelected(true);
						break;
					case ServicePostNordLogistics34PrintLabelQR:
						labelQRCB.setSelected(true);
						break;
					case ServicePostNordLogistics35Attended:
						attendedCB.setSelected(true);
						break;
					default:
						break;
				}
			}
		}
	}
}
