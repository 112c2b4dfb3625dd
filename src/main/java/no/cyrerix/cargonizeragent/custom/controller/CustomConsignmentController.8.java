package no.cyrerix.cargonizeragent.custom.controller;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.PickupAddress;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentComboboxUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.custom.CustomReturnVO;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.LabelPrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrintService;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentController extends AnchorPane implements Initializable {

    public static CustomConsignmentController instance;
    public CargonizerAgent application;
    public LoginVO loginVO;
    public MainMappingVO mainMappingVO;

    public StringBuilder msg;

    public CustomConsignmentComboboxUtil cutil;
    public CustomConsignmentGUIContentUtil ccg;
    public CustomReturnServiceController crsc;
    public ComboBox<Product> productComboBox;
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;
    public ResourceBundle messageLanguage;
    public Map<String, MainMappingVO> voMappingMap;
    private boolean consolidation;
    private JACOBMamutAPI jacob;
    public boolean conActivated;
    public boolean dgsParcel;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printServiceComboBox;
    @FXML
    public ComboBox<CargonizerAgentPrinter> printWaybillComboBox;

    @FXML
    public CheckBox printCheckBox;
    @FXML
    public CheckBox printWayBillCheckBox;

    @FXML
    public CheckBox returnLabelEmailCheckBox;
    @FXML
    public CheckBox returnPackageCbox;
    public TextField orderTxt;
    @FXML
    public TextField weightTxt;
    @FXML
    public TextField volumeTxt;
    @FXML
    public TextField nrPackagesTxt;
    @FXML
    public ComboBox<Integer> wayBillNoBox;

    @FXML
    private WebView infoWebView;
    @FXML
    private WebView systemInfoWebView;

    private WebEngine infoWebEngine;
    private WebEngine systemInfoWebEngine;
    public boolean patchRegCon;

    public String patchConsignmentID;
    public boolean crmPrint = false;
    public A4PrintPropertiesVO crmA4PrintValue;

    private String getUpdateValues(Consignment savedConsignment) {
        String updateValues;
        boolean trackingLink = false;
        for (String updateSql : mainMappingVO.getMappingSqlSettingsVO().getUpdateSQLlList()) {
            if (updateSql.contains("trackingLink")) {
                trackingLink = true;
            }
        }
        // Precedence decides the value written back. URL mode comes first, then carrier info, then
        // any update SQL mentioning "trackingLink", and last the plain consignment number.
        if (mainMappingVO.getMappingSqlSettingsVO().isUrlUpdateModus()) {
            updateValues = savedConsignment.getTrackingURL();
        } else if (mainMappingVO.getMappingSqlSettingsVO().isCarrierInfo()) {
            // Gives the carrier name plus the number, such as "CarrierName: 12345".
            updateValues = TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(savedConsignment) + ": " + savedConsignment.getNumber();
        } else if (trackingLink) {
            updateValues = savedConsignment.getTrackingURL();
        } else {
            updateValues = savedConsignment.getNumber();
        }
        return updateValues;
    }

    private void printConsignment(Consignment savedConsignment, boolean returnConsignment, String conID, List<String> printList) {
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        CargonizerAgentPrinter cap = null;

        // A printer is taken from the combo box only when printing is ticked. Otherwise cap stays
        // null unless a return label rule sets it below.
        if (printCheckBox.isSelected() && printServiceComboBox.getValue() != null) {
            cap = printServiceComboBox.getValue();
        }
        // A non-empty printList bypasses all per-consignment logic. The list is printed through a
        // minimal mapping that carries only the API key, the sender ID and the chosen printer,
        // which may be null.
        if (printList != null && !printList.isEmpty()) {

            MainMappingVO printVO = new MainMappingVO();
            printVO.setApiKey(mainMappingVO.getApiKey());
            printVO.setSenderID(mainMappingVO.getSenderID());
            MappingPropertiesVO mpvo = new MappingPropertiesVO();
            mpvo.setSelectedPrinter(cap);
            printVO.setMappingPropertiesVO(mpvo);
            cps.printConsignmentList(printVO, loginVO, printList, false, null);
        } else {
            if (returnConsignment) {
                if (mainMappingVO.getMappingPropertiesVO().getLabelPrintVO() != null) {
                    // For returns, the first label rule with no transport agreement and a matching
                    // product ID decides the printer.
                    for (LabelPrintPropertiesVO wpro : mainMappingVO.getMappingPropertiesVO().getLabelPrintVO()) {
                        if (wpro.getTa() == null && TransportAgreementUtil.getProductID(wpro.getProduct()).equals(TransportAgreementUtil.getConsignmentProductID(savedConsignment))) {
                            cap = wpro.getPrinter();
                            break;
                        }
                    }
                }
            }
            if (cap != null && StringUtils.isBlank(conID)) {
                // The PIPS product is matched under both its old and its new identifier.
                if (TransportAgreementUtil.getConsignmentProductID(savedConsignment).equals(Bring2ProductConverterEnum.PIPS.getOldIdentifier())
                        || TransportAgreementUtil.getConsignmentProductID(savedConsignment).equals(Bring2ProductConverterEnum.PIPS.getNewIdentifier())) {
                    // A printer without an ID is addressed by name over USB for RFID printing.
                    if (cap.getPrinterId() == null) {
                        cps.printRFIDConsignmentUSB(mainMappingVO, null, cap.getPrinterName(), savedConsignment.getID());
                    } else {
                        cps.printSingleConsignment(mainMappingVO, loginVO, cap, savedConsignment.getID(), false);
                    }
                } else if (consolidation || patchRegCon) {
                    cps.printPieceConsolidation(mainMappingVO, loginVO, savedConsignment, null, false, cap);
                } else {
                    cps.printSingleConsignment(mainMappingVO, loginVO, cap, savedConsignment.getID(), false);
                }
            } else {
                // Reached when a conID is given or no printer was chosen, and it prints by conID.
                cps.printSingleConsignment(mainMappingVO, loginVO, cap, conID, false);
            }
        }
    }

    private void printWaybill(Consignment savedConsignment, String conID) {
        CargonizerAgentPrintService cps = new CargonizerAgentPrintService();
        // A blank conID falls back to the saved consignment's ID.
        if (StringUtils.isBlank(conID)) {
            conID = savedConsignment.getID();
        }
        if (printWayBillCheckBox.isSelected()) {
            if (printWaybillComboBox.getValue() != null) {
                cps.printA4PDF(mainMappingVO, conID, printWaybillComboBox.getValue().getPrinterName(), wayBillNoBox.getValue(), 1);
            }
        } else if (dgsParcel) {
            if (mainMappingVO.getMappingPropertiesVO().getWayBillPropVO() != null && !mainMappingVO.getMappingPropertiesVO().getWayBillPropVO().isEmpty()) {
                A4PrintPropertiesVO selectedVO = null;
                for (A4PrintPropertiesVO vo : instance.mainMappingVO.getMappingPropertiesVO().getWayBillPropVO()) {
                    if (vo.getPrintType() != null && vo.getPrintType().equals(1)) {
                        selectedVO = vo;
                        break;
                    }
                }
                if (selectedVO != null) {
                    cps.printA4PDF(mainMappingVO, savedConsignment.getID(), selectedVO.getPrinter().getPrinterName(), selectedVO.getNumber(), 1);
                } else {
                    openADRPrintDialog(savedConsignment);
                }

            } else {
                // With no waybill settings at all, the dialog is queued on the FX thread instead
                // of opening directly.
                Platform.runLater(() -> {
                    openADRPrintDialog(savedConsignment);
                });
            }
        }
        // The CRM print runs whatever happened above and uses conID.
        if (crmPrint) {
            cps.printA4PDF(mainMappingVO, conID, crmA4PrintValue.getPrinter().getPrinterName(), crmA4PrintValue.getNumber(), 3);
        }
    }

    private void openADRPrintDialog(Consignment savedConsignment) {
        try {
            FXMLLoader loader = new FXMLLoader();
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/DgsPrintDialog.fxml"));
            Parent content = loader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);
            Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            DgsPrintDialogController sdc = loader.getController();
            sdc.setDialog(dialogStage, application.printerList, savedConsignment, mainMappingVO);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            // Blocks until the window-modal dialog is closed. showAndWait must run on the FX
            // application thread.
            dialogStage.showAndWait();
        } catch (IOException ex) {
            msg = new StringBuilder();
            // A load failure is shown to the user and logged, and nothing is rethrown.
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
            Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), application.getStage());
            alert.showAndWait();
            LogManager.getLogger(DgsPrintDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    /**
     * Builds the return shipment in one of two ways. If the chosen product requires a pickup
     * address, a new consignment is made with the roles swapped. Otherwise the original
     * consignment is changed in place and saved again.
     */
    private void updateSaveReturnConsigment(Consignment consignment) {
        CustomReturnVO crv = crsc.getValues();
        orderTxt.clear();
        if (crv.getProd().isRequiresPickupAddress()) {
            // The original return party becomes the consignee of the return shipment.
            Consignee consignee = new Consignee(consignment.getReturnPart().getName(), consignment.getReturnPart().getCountry(), consignment.getReturnPart().getPostCode());
            consignee.setAddress1(consignment.getReturnPart().getAddress1());
            consignee.setAddress2(consignment.getReturnPart().getAddress2());
            consignee.setCity(consignment.getReturnPart().getCity());
            consignee.setContactPerson(consignment.getReturnPart().getContactPerson());
            consignee.setMobile(consignment.getReturnPart().getMobile());
            consignee.setPhone(consignment.getReturnPart().getPhone());
            consignee.setEmail(consignment.getReturnPart().getEmail());
            // When the product needs the consignee to pay freight, the original transport
            // agreement number is used.
            if (crv.getProd().isConsigneeFreightPayerRequired()) {
                consignee.setFreightPayer(true);
                consignee.setAgreementNumber(consignment.getTransportAgreement().getNumber());
            }
            Consignment returnConsignment = new Consignment(crv.getTa(), crv.getProd(), consignee, consignment.getParcels());
            if (mainMappingVO.getConsolidationVO() != null) {
                List<Parcel> pList = new ArrayList<>();
                // With consolidation set, only parcels with no parcel ID are carried over to the
                // return.
                consignment.getParcels().stream().filter((p) -> (p.getParcelID() == null)).forEachOrdered((p) -> {
                    pList.add(p);
                });
                returnConsignment.setParcels((ArrayList) pList);
            }
            returnConsignment.setService(null);
            returnConsignment.setReturnPart(null);
            // *** force returnpackage to 1
            returnConsignment.setNumberOfParcels(1);
            // The original consignee becomes the pickup address, so the parcel travels back from
            // where it was delivered.
            PickupAddress pa = new PickupAddress(consignment.getConsignee().getName(), consignment.getConsignee().getCountry(), consignment.getConsignee().getPostCode());
            pa.setAddress1(consignment.getConsignee().getAddress1());
            pa.setAddress2(consignment.getConsignee().getAddress2());
            pa.setCity(consignment.getConsignee().getCity());
            pa.setContactPerson(consignment.getConsignee().getContactPerson());
            pa.setMobile(consignment.getConsignee().getMobile());
            pa.setPhone(consignment.getConsignee().getPhone());
            pa.setEmail(consignment.getConsignee().getEmail());
            returnConsignment.setPickupAddress(pa);
            returnConsignment.setConsigneesReference(consignment.getConsigneesReference());
            if (StringUtils.isBlank(consignment.getSendersReference())) {
                returnConsignment.setSendersReference("Retur");
            } else {
                returnConsignment.setSendersReference("Retur: " + consignment.getSendersReference());
            }
            returnConsignment.setMessageConsignee(consignment.getMessageConsignee());
            returnConsignment.setMessageCarrier(consignment.getMessageCarrier());
            // Only the carrier identifier "DHL" keeps the original services. Every other carrier
            // leaves this path with services set to null.
            if (returnConsignment.getTransportAgreement().getCarrier().getIdentifier().equals("DHL")) {
                returnConsignment.setService(consignment.getServices());
            }
            // The email flag must be read before the checkbox is cleared two lines below.
            returnConsignment.setEmailLabelToConsignee(instance.returnLabelEmailCheckBox.isSelected());
            returnLabelEmailCheckBox.setSelected(false);
            returnPackageCbox.setSelected(false);
            cutil.updateLabelPrinter(returnConsignment.getTransportAgreement(), returnConsignment.getProduct(), true);
            saveConsignmentTask(false, returnConsignment, true);
        } else {
            consignment.setTransportAgreement(crv.getTa());
            consignment.setProduct(crv.getProd());
            if (mainMappingVO.getConsolidationVO() != null) {
                List<Parcel> pList = new ArrayList<>();
                consignment.getParcels().stream().filter((p) -> (p.getParcelID() == null)).forEachOrdered((p) -> {
                    pList.add(p);
                });

                consignment.setParcels((ArrayList) pList);
            }

            // For "dhl_express", the return service is appended to the consignment's existing
            // service list. All other carriers lose their services on the return.
            if (TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment).equals("dhl_express")) {
                MappingServices sm = new MappingServices();
                ArrayList<Service> servicesList = consignment.getServices();
                servicesList.add(sm.getServiceDHL06Return());
                consignment.setService(servicesList);
            } else {
                consignment.setService(null);
            }
            // A delivery point is kept only if the new product requires or allows a service
            // partner. Otherwise any old one is cleared.
            if (consignment.getProduct().isRequiresServicePartner() || consignment.getProduct().isServicePartnerPossible()) {
                consignment.setDeliveryPoint(crv.getDeliveryPoint());
            } else {
                consignment.setDeliveryPoint(null);
            }

            consignment.setEmailLabelToConsignee(instance.returnLabelEmailCheckBox.isSelected());
            cutil.updateLabelPrinter(consignment.getTransportAgreement(), consignment.getProduct(), true);
            returnLabelEmailCheckBox.setSelected(false);
            returnPackageCbox.setSelected(false);
            saveConsignmentTask(false, consignment, true);
        }
    }

    private int getRandomUUID() {
        UUID uuid = UUID.randomUUID();
        // Only the first four bytes of the UUID's text form are read, and that text is hex digits
        // and dashes. The int is built from four such characters, so it is always positive and far
        // from uniform. For example, "3f2a..." gives bytes 0x33 0x66 0x32 0x61, which is
        // 0x33663261.
        int random = ByteBuffer.wrap(uuid.toString().getBytes()).getInt();
        return random;
    }

    private boolean validateFileLocation() {
        // A blank file location counts as valid.
        if (StringUtils.isNotBlank(mainMappingVO.getMappingPropertiesVO().getFileLocation())) {
            String fileLocation = mainMappingVO.getMappingPropertiesVO().getFileLocation();

            File watchedDir = new File(fileLocation);

            // Returns false at once. The alert is only queued and has not been shown yet when the
            // caller continues.
            if (watchedDir.canRead() == false) {
                Platform.runLater(() -> {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("MessageFileLocation")).append(fileLocation).append(messageLanguage.getString("MessageNotPossibleToProsessSearch"));
                    Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotOpenConsignment"), msg.toString(), application.getStage());
                    a.showAndWait();
                });
                return false;
            }
        }
        return true;
    }

    @FXML
    private void clearAction(ActionEvent event) {
        // Patch state is dropped and the combo boxes are re-enabled before the form is cleared.
        patchRegCon = false;
        patchConsignmentID = "";
        carrierCustomerNrComboBox.setDisable(false);
        productComboBox.setDisable(false);
        clearNodes(true, false);
    }

    public void clearNodes(boolean clearOrderNr, boolean senderChange) {
        // The consolidation and activation flags are reset here, so every clear starts a fresh
        // consignment.
        conActivated = false;
        consolidation = false;
        ccg.clearNodes(clearOrderNr, senderChange);
    }

    @FXML
    private void CloseAction(ActionEvent event) {
        // The JACOB bridge exists only if it was opened, and it is shut down before returning to
        // the main menu.
        if (jacob != null) {
            jacob.exitJACOB();
        }
        application.hidepreloader = false;
        application.goToMainMenu(loginVO, voMappingMap);
    }

    private void loadSystemMessageWebViewConfiguration() {
        infoWebEngine = infoWebView.getEngine();
        infoWebEngine.setJavaScriptEnabled(true);
        systemInfoWebEngine = systemInfoWebView.getEngine();
        systemInfoWebEngine.setJavaScriptEnabled(true);

        // The listener is registered before loadSystemStatusMessages starts loading, so the state
        // changes of the first load reach it.
        infoWebEngine.getLoadWorker().stateProperty().addListener((ov, oldState, newState)
                -> _lambda$loadSystemMessageWebViewConfiguration$53(ov, oldState, newState));
        loadSystemStatusMessages();
    }

    /**
     * Compares segment by segment as numbers, with missing segments counted as 0. "1.2" equals
     * "1.2.0", and "1.10" is greater than "1.9". A non-numeric segment throws
     * NumberFormatException.
     */
    private static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < length; i++) {
            int part1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int part2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (part1 != part2) {
                // The sign alone carries the result: negative, zero or positive.
                return Integer.compare(part1, part2);
            }
        }

        return 0; // Versions are equal
    }

    private void loadSystemStatusMessages() {
        systemInfoWebEngine.load("https://updates.example/download/agent/systemstatus/systemStatus.html");
        infoWebEngine.load("https://updates.example/download/agent/systemstatus/systemStatusCA.html");
    }

    @FXML
    private void addEnterAction(KeyEvent event) {
        boolean addPackage = true;
        if (event.getCode().equals(KeyCode.ENTER)) {
            // If the product needs a weight or a volume and both fields are blank or exactly "0",
            // focus goes to weight and no package is added. A value like "0.0" passes this check.
            if (productComboBox.getValue().isRequiredWeightOrVolume() && (StringUtils.isBlank(weightTxt.getText()) || weightTxt.getText().equals("0")) && (StringUtils.isBlank(volumeTxt.getText()) || volumeTxt.getText().equals("0"))) {
                weightTxt.selectAll();
                weightTxt.requestFocus();
                addPackage = false;
            }
            if (addPackage) {
                // A blank or "0" package count sends focus back to that field instead of adding a
                // package.
                if (StringUtils.isBlank(nrPackagesTxt.getText()) || nrPackagesTxt.getText().equals("0")) {
                    nrPackagesTxt.selectAll();
                    nrPackagesTxt.requestFocus();
                } else {
                    AddPackageAction(null);
                }
            }

        }
    }

    @FXML
    private void dgsEnterAction(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            dgsAction(null);
        }
    }
}
