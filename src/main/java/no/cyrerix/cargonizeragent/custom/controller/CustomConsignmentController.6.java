package no.cyrerix.cargonizeragent.custom.controller;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;

import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentPatchTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSaveTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsolidationSearchTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentComboboxUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentCountryCodeUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentZipCodeUtil;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberUtil;
import no.cyrerix.cargonizeragent.custom.CustomOrderNumberVO;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class CustomConsignmentController extends AnchorPane implements Initializable {
    
    public static CustomConsignmentController instance;
    public CargonizerAgent application;
    
    public LoginVO loginVO;
    public MainMappingVO mainMappingVO;
    
    public StringBuilder msg;
    
    public CustomConsignmentComboboxUtil cutil;
    public CustomConsignmentZipCodeUtil ccz;
    public CustomConsignmentCountryCodeUtil ccc;
    public CustomOrderNumberUtil cou;
    public CustomConsignmentMapping ccm;
    public BrowserUtil bu;
    public ServiceControllerBring bsc;
    public ServiceControllerBring2 bsc2;
    
    public ComboBox<Product> productComboBox;
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    public ComboBox<CountryEnum> consigneeCountryBox;
    public ComboBox<CountryEnum> returnAddressCountryBox;
    public ComboBox<CountryEnum> deliveryAddressCountryBox;
    public ComboBox<CountryEnum> pickupAddressCountryBox;
    public ComboBox<CountryEnum> thirdPartCountryBox;
    public ComboBox<CountryEnum> notifyAddressCountryBox;
    public ComboBox<DeliveryPoint> servicePartnerComboBox;
    
    public boolean prodFocus;
    
    public ResourceBundle messageLanguage;
    
    public boolean freightCalculation = true;
    
    private boolean consolidation;
    
    public String returnAddressPart;
    public String pickupAdressPart;
    public String thirdPartAddressPart;
    public String deliveryAdressPart;
    public String notifyAddressPart;
    
    private LinkedHashMap<String, Consignment> singleConsignmentMap;
    
    @FXML
    public CheckBox singleParcelCheckBox;
    
    public TextField orderTxt;
    
    @FXML
    public TextField consigneeZipTxt, consigneeCityTxt,
        returnAddressZipTxt, returnAddressCityTxt, thirdPartZipTxt, thirdPartCityTxt,
        pickupAddressZipTxt, pickupAddressCityTxt, deliveryAddressZipTxt, deliveryAddressCityTxt,
        notifyAddressCountryCodeTxt, notifyAddressZipTxt, notifyAddressCityTxt;
    
    @FXML
    public Tab prodTab;
    
    @FXML
    public TextField singleParcelTextField;
    
    @FXML
    public Button saveButton;
    
    public CargonizerConsignment cc;
    
    public boolean patchRegCon;
    public String patchConsignmentID;
    
    public boolean copyRegCon;
    
    /**
     * This method is run with Enter or Tab key event in Notify address
     * CountryCode TextField.
     * Convert input text to country code and set country in combobox.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void notifyPartCCAction(KeyEvent event) {
        // A blank field and any key other than Enter or Tab are ignored.
        if(StringUtils.isNotBlank(notifyAddressCountryCodeTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccc.setCountryCode(notifyAddressCountryCodeTxt, notifyAddressCountryBox, notifyAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Consignee zip code TextField.
     * Sets the city from the zip code, looks up service partners for the selected
     * carrier and product, and runs freight calculation when possible.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void consigneeZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(consigneeZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB))  {
            // The service partner lookup and styling run only when the zip code could be turned
            // into a city.
            if (ccz.setZipCodeCity(consigneeZipTxt, consigneeCityTxt, consigneeCountryBox, instance.consigneePart)) {
                // A product with ID "xxxx" is treated like no product, and no lookup runs.
                if(productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
                    String taCarrierID = TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue());
                    String productID = productComboBox.getValue().getId();
                    String customerNo = TransportAgreementUtil.getTransportAgreementCarrierNumber(instance.carrierCustomerNrComboBox.getValue());
                    String transportAgrementID = TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue());
                    // For these carriers, the lookup runs whenever the product requires or allows
                    // a service partner, and the carrier customer number is passed along.
                    if(taCarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier())
                            || taCarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier())
                            || taCarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier())) {
                        if (productComboBox.getValue().isRequiresServicePartner()
                                || productComboBox.getValue().isServicePartnerPossible()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                    instance.consigneeZipTxt.getText(),
                                    instance.consigneeAddress1Txt.getText(),
                                    instance.consigneeCityTxt.getText(), taCarrierID,
                                    productID, transportAgrementID, "", customerNo, false, false, true, false);
                        }
                    }
                    // For Bring, the lookup runs only when its service controller exists and its
                    // optional post office box is ticked. The customer number is passed as empty.
                    if(taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier())
                            && productComboBox.getValue().isServicePartnerPossible()
                            && bsc != null) {
                        if(bsc.optionalPostOfficeCB.isSelected()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                instance.consigneeZipTxt.getText(),
                                instance.consigneeAddress1Txt.getText(),
                                instance.consigneeCityTxt.getText(), taCarrierID,
                                productID, transportAgrementID, "", "", false, false, true, false);
                            // The service partner box gets a white border again after a new
                            // lookup.
                            servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                        }
                    }
                    // For Bring2, the lookup runs only when its service controller exists and its
                    // N57 box is ticked. The customer number is passed as empty.
                    if(taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())
                            && productComboBox.getValue().isServicePartnerPossible()
                            && bsc2 != null) {
                        if(bsc2.bring2ServiceN57CB.isSelected()) {
                            cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(),
                                    instance.consigneeZipTxt.getText(),
                                    instance.consigneeAddress1Txt.getText(),
                                    instance.consigneeCityTxt.getText(), taCarrierID,
                                    productID, transportAgrementID, "", "", false, false, true, false);
                            servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
                        }
                    }
                }
            }
        }
        
        // Freight calculation is tried on Enter or Tab even when the zip is blank or the city
        // lookup failed. valideFreightCalculation decides whether it runs.
        if ((event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            if(valideFreightCalculation(false)) {
                freightCalculation();
            }
        }
    }
    
    /**
     * Runs freight calculation when possible.
     * This method is run with Enter or Tab key event in Consignee mobile TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void consigneeMobileAction(KeyEvent event) {
        if ((event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            if(valideFreightCalculation(false)) {
                freightCalculation();
            }
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Return address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void returnAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(returnAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(returnAddressZipTxt, returnAddressCityTxt, returnAddressCountryBox, returnAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Pickup address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void pickupAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(pickupAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(pickupAddressZipTxt, pickupAddressCityTxt, pickupAddressCountryBox, pickupAdressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Third Part address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void thidpartZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(thirdPartZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(thirdPartZipTxt, thirdPartCityTxt, thirdPartCountryBox, thirdPartAddressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Delivery address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void deliveryAddressZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(deliveryAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(deliveryAddressZipTxt, deliveryAddressCityTxt, deliveryAddressCountryBox, deliveryAdressPart);
        }
    }
    
    /**
     * This method is run with Enter or Tab key event in Notify address
     * zip code TextField.
     * Convert zip code to city and set city in TextField.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void notifyZipAction(KeyEvent event) {
        if(StringUtils.isNotBlank(notifyAddressZipTxt.getText())
                && (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB)) {
            ccz.setZipCodeCity(notifyAddressZipTxt, notifyAddressCityTxt, notifyAddressCountryBox, notifyAddressPart);
        }
    }
    
    @FXML
    private void supportAction(ActionEvent event) {
        application.goToMainSupport(loginVO, false, true, loginVO.getLanguage(), false);
    }
    
    /**
     * Run save action with Enter key event.
     * 
     * @param event KeyEvent
     */
    @FXML
    private void enterSaveAction(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            // SaveAction does not read its event, so null is passed.
            SaveAction(null);
        }
    }
    
    /**
     * Disables the save button and starts saving. When order info is logged to file,
     * the order number log is checked first, otherwise the consignment is created directly.
     * 
     * @param event ActionEvent
     */
    @FXML
    private void SaveAction(ActionEvent event) {
        // The button is disabled before any dialog or task starts, so a second click cannot start
        // a second save. Every branch that returns to editing enables it again.
        saveButton.setDisable(true);
        saveLabelController(true);
        
        // Only the value 1 turns on the order number log check. Any other value creates the
        // consignment directly.
        if (mainMappingVO.getMappingPropertiesVO().getOrderInfo2File().equals(1)) {
            readOrderNumberLogFile();
        } else {
            createConsignment();
        }
    }
    
    /**
     * These are set in readOrderNumberLogFile and read in alertAction. They are null until the
     * first log dialog is built.
     */
    private ButtonType buttonViewOrderNr, buttonClearOrderNr, buttonOpen, buttonSave;
    
    private void readOrderNumberLogFile() {
        // A blank order number skips the log lookup.
        if (StringUtils.isNotBlank(orderTxt.getText())) {
            CustomOrderNumberVO coVO = cou.readOrderNumberLogFile(loginVO, orderTxt.getText());
            // When no log entry exists for the order, the consignment is created without asking.
            if (coVO != null) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("MessageOrdernumber")).append(" ")
                    .append(coVO.getOrderNr())
                    .append(messageLanguage.getString("MessageHasBeenProcessed")).append(": ")
                    .append(coVO.getDate());
                
                msg.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(messageLanguage.getString("ChooseInfo"))
                    .append(AlertFormat.lineSeperator);
                
                // alertAction compares the chosen button with these fields. They must be assigned
                // before the dialog is shown, and they are rebuilt on every call.
                buttonViewOrderNr = new ButtonType(messageLanguage.getString("TitleViewOrdernumberLog"));
                buttonClearOrderNr = new ButtonType(messageLanguage.getString("ClearOrdernumberLog"));
                buttonOpen = new ButtonType(messageLanguage.getString("TitleOpenConsignment"));
                buttonSave = new ButtonType(messageLanguage.getString("TitleSaveConsignment"), ButtonBar.ButtonData.OK_DONE);
                
                String saveInfo = messageLanguage.getString("TitleSaveOrder") + " " + orderTxt.getText();
                
                // The dialog is queued on the FX thread, so this method returns before the user
                // chooses. The save button stays disabled until one of the branches re-enables it.
                Platform.runLater(() -> {
                    Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, saveInfo, msg.toString(), application.getStage());

                    // Add buttons to alert
                    alert.getButtonTypes().setAll(buttonViewOrderNr, buttonClearOrderNr, buttonOpen, buttonSave, ButtonType.CANCEL);

                    // Set default button Save
                    alert.getDialogPane().lookupButton(buttonSave).requestFocus();

                    Optional<ButtonType> result = alert.showAndWait();
                    if (result.get().equals(buttonClearOrderNr)){
                        
                        // The save button is re-enabled here, even though the dialog is shown
                        // again below. A later Save choice calls createConsignment without
                        // disabling it again.
                        saveLabelController(false);
                        saveButton.setDisable(false);
                        
                        boolean clearStatus = cou.clearOrderNumberLog(loginVO);
                        msg = new StringBuilder();
                        if (clearStatus) {
                            msg.append(messageLanguage.getString("OrdernumberLogFileCleared"));
                            
                            // The indices follow the setAll order above: 0 is the view log button
                            // and 1 is the clear log button. After a successful clear, both are
                            // disabled.
                            Button nr1Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(1));
                            nr1Button.setDisable(true);
                            Button nr0Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(0));
                            nr0Button.setDisable(true);
                            
                        } else {
                            // When the log file is missing, only the clear button is disabled.
                            // Viewing the log stays possible.
                            Button nr1Button = (Button) alert.getDialogPane().lookupButton(alert.getButtonTypes().get(1));
                            nr1Button.setDisable(true);
                            
                            msg.append(messageLanguage.getString("OrdernumberLogFileMissing"));
                        }

                        Alert infoAlert = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleOrderNrLog"), msg.toString(), application.getStage());
                        infoAlert.showAndWait();
                        
                        // Show the order number dialog again with the log buttons disabled
                        Optional<ButtonType> result2 = alert.showAndWait();
                        alertAction(result2.get(), coVO);
                        
                    } else {
                        alertAction(result.get(), coVO);
                    }
                    
                });
            } else {
                createConsignment();
            }
        } else {
            createConsignment();
        }
    }
    
    private void alertAction(ButtonType bt, CustomOrderNumberVO vo) {
        if (bt.equals(buttonViewOrderNr)) {
            // Viewing the log leaves the form as it is and enables saving again, so the user can
            // still save after reading it.
            saveLabelController(false);
            saveButton.setDisable(false);
            cou.openOrderNumberLog(loginVO);
        } else if (bt.equals(buttonOpen)) {
            // The link is built from the consignment ID recorded for this order number.
            String url = "https://cargonizer.no/consignments/" + vo.getConsignmentID();
            clearNodes(true, false);
            bu.openDeaultBrowser(url);
        } else if (bt.equals(buttonSave)) {
            createConsignment();
        } else {
            // Cancel, and any other unmatched choice, clears the form the same way Open does.
            clearNodes(true, false);
        }
    }
    
    private void createConsignment() {
        // The mapping step reports its errors through msg, and any text left in msg counts as an
        // error. So msg must be reset before mapValues2Consignment runs.
        msg = new StringBuilder();
        
        // The product and transport agreement lists are refreshed on mainMappingVO before each
        // mapping, so every save uses the current lists.
        mainMappingVO.setProductList(getProductList());
        mainMappingVO.setTransportAgreementList(getTransportAgreementList());
        
        // A new CargonizerConsignment is built for every save, using the API key, sender ID and
        // run mode in effect now.
        cc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        Consignment consignment = ccm.mapValues2Consignment(cc, false);
        if(msg.length() > 0) {
            // Mapping reported errors to be corrected before saving
            saveLabelController(false);
            saveButton.setDisable(false);
            msg.append(AlertFormat.lineSeperator);
            Alert errorAlert = application.btu.getAlert(Alert.AlertType.ERROR,
                messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
            errorAlert.showAndWait();
            if (prodFocus) {
                SingleSelectionModel<Tab> selectionModel = prodTab.getTabPane().getSelectionModel();
                // The tab is picked by its position, so the tab at index 3 of the pane holding
                // prodTab must stay where it is. If the tab order changes, this index must change
                // too.
                selectionModel.select(3);
            }
        } else {
            
            // Copied regulated consignment is saved as a new consignment
            if (copyRegCon) {
                // The copy fix runs before the single parcel branch, because that branch saves
                // directly and skips saveConsignmentTask.
                copyRegConFix(consignment);
            }
            
            // Save the consignment once for each single parcel
            if (singleParcelCheckBox.isSelected()) {
                // NumberUtils.isDigits rejects an empty or signed value. "0" passes, and then the
                // loop starts no save task. A digit string above Integer.MAX_VALUE also passes
                // this check, but parseInt then throws.
                if (NumberUtils.isDigits(singleParcelTextField.getText())) {
                    int saveNr = Integer.parseInt(singleParcelTextField.getText());
                    boolean multi = true;
                    // The map is replaced at the start of every multi-parcel save, so entries from
                    // an earlier run do not carry over.
                    singleConsignmentMap = new LinkedHashMap<>();
                    // Each pass starts its own save task with the same Consignment object, so the
                    // tasks run side by side. This path always passes 2 with an empty ID, so it
                    // never patches and never searches for consolidation.
                    for (int i = 1; i <= saveNr; i++) {
                        saveCargonizerConsignmentTask(multi, consignment, false, 2, "");
                    }
                } else {
                    StringBuilder parcelMsg = new StringBuilder();
                    saveLabelController(false);
                    saveButton.setDisable(false);
                    parcelMsg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(messageLanguage.getString("MessageSingleParcelNumberOnly"));
                    Alert parcelAlert = application.btu.getAlert(Alert.AlertType.ERROR,
                        messageLanguage.getString("MessageSingleParcelNumberOnly"), 
                        parcelMsg.toString(),
                        application.getStage());
                    parcelAlert.showAndWait();
                }
            } else {
                // A single save goes through saveConsignmentTask, which chooses between patching,
                // a plain save and a consolidation search.
                saveConsignmentTask(false, consignment, false);
            }
        }
    }
    
    private void saveConsignmentTask(boolean multi, Consignment consignment, boolean returnConsignment) {
        // The checks run in this order. Patching comes first and is never used for a return
        // consignment. Next comes a plain save when the consignment is a copy or consolidation is
        // off. Then a plain save when the sender reference is blank but required for
        // consolidation. Only after that does the consolidation search run.
        if (patchRegCon && !returnConsignment) {
            // Patch the regulated consignment
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 4, patchConsignmentID);
            
        } else if (copyRegCon || mainMappingVO.getConsolidationVO() == null) {
            // Consolidation is turned off, or CopyRegCon
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        } else if (StringUtils.isBlank(consignment.getSendersReference()) 
                && mainMappingVO.getConsolidationVO().isConsolidationCRef()) {
            // SendReference is missing and set as required, consolidation not possible
            saveCargonizerConsignmentTask(multi, consignment, returnConsignment, 2, "");
        } else {
            CargonizerConsolidationSearchTask service = new CargonizerConsolidationSearchTask(mainMappingVO, consignment);
            // The search result is handled only after the task succeeds. Until then, nothing is
            // saved for this consignment.
            service.setOnSucceeded((WorkerStateEvent e) -> _lambda$saveConsignmentTask$33(consignment, returnConsignment, multi, e));
            service.start();
        }
    }
    
    /**
     * Patches the found consignment with the new one, after asking the user first
     * when consolidation info is to be shown. If the user declines, the consignment is saved as new.
     * 
     * @param oldCons Consignments the existing consignment
     * @param orgConsignment Consignment the original consignment
     * @param returnConsignment boolean
     * @param multi boolean
     */
    private void consolidationCheck(Consignments oldCons, Consignment orgConsignment, boolean returnConsignment, boolean multi) {
        // When the show-info option is off, the found consignment is patched without asking.
        if (mainMappingVO.getConsolidationVO().isConsolidationShowInfo()) {
            StringBuilder consolidationMsg = new StringBuilder();
            consolidationMsg.append(AlertFormat.lineSeperator).append('\u2022')
                .append(messageLanguage.getString("packageConsolidationmsg"));

            // Show info, when showInfo is selected
            Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION,
                messageLanguage.getString("packageConsolidation"),
                consolidationMsg.toString(), application.getStage());
            // Add buttons to alert
            alert.getButtonTypes().setAll(ButtonType.NO, ButtonType.YES);

            Optional<ButtonType> result = alert.showAndWait();
            // Only YES patches the existing consignment. Any other result saves the consignment as
            // a new one.
            if(result.get() == ButtonType.YES) {
                ConsignmentConsolidationPatchTask(multi, orgConsignment, returnConsignment, oldCons);
            } else {
                
                if (copyRegCon) {
                    // The parcel IDs are cleared so that, when consolidation is declined, the copy
                    // is saved as new rather than tied to the source parcels.
                    copyRegConFix(orgConsignment);
                }
                
                saveCargonizerConsignmentTask(multi, orgConsignment, returnConsignment, 2, "");
            }
        } else {
            ConsignmentConsolidationPatchTask(multi, orgConsignment, returnConsignment, oldCons);
        }
    }
    
    private void ConsignmentConsolidationPatchTask(boolean multi, Consignment orgConsignment, boolean returnConsignment, Consignments oldCons) {
        // The flag is set before the patch task starts, so it is already true when the success
        // handler runs.
        consolidation = true;
        final CargonizerConsignmentPatchTask service = new CargonizerConsignmentPatchTask(mainMappingVO, oldCons, orgConsignment);
        service.setOnSucceeded((WorkerStateEvent e) -> _lambda$ConsignmentConsolidationPatchTask$34(service, multi, returnConsignment, e));
        service.start();
    }
    
    /**
     * Prepares a copied regulated consignment to be saved as new:
     * turns off patching and clears the parcel IDs.
     * 
     * @param consignment Consignment
     */
    private void copyRegConFix(Consignment consignment) {
        // Patching is turned off so that saveConsignmentTask does not take the patch branch for a
        // copy.
        patchRegCon = false;
        // Every parcel loses its ID, so the saved parcels carry no IDs from the source
        // consignment.
        consignment.getParcels().forEach(p -> p.setParcelID(null));
    }
    
    private void saveCargonizerConsignmentTask(boolean multi, Consignment consignment, boolean returnConsignment, int gpdp, String patchConsignmentID) {
        // The order text is read when the task is created. Later edits to the field do not reach
        // this save.
        final CargonizerConsignmentSaveTask service = new CargonizerConsignmentSaveTask(consignment, mainMappingVO, orderTxt.getText(), gpdp, patchConsignmentID);
        service.setOnFailed((WorkerStateEvent t) -> _lambda$saveCargonizerConsignmentTask$36(service, returnConsignment, t));
        service.setOnSucceeded((WorkerStateEvent t) -> _lambda$saveCargonizerConsignmentTask$37(service, multi, returnConsignment, consignment, t));
        service.start();
    }

}
