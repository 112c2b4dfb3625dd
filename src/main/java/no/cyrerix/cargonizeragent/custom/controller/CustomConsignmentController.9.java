package no.cyrerix.cargonizeragent.custom.controller;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.CargonizerPlan;
import no.cyrerix.cargonizeragent.client.CargonizerProfile;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.FreightCalculationTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.custom.CustomReturnLabelProductEnum;
import no.cyrerix.cargonizeragent.custom.CustomReturnVO;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentController extends AnchorPane implements Initializable {

     public static CustomConsignmentController instance;

     public CargonizerAgent application;
     public LoginVO loginVO;
     
     public MainMappingVO mainMappingVO;
     public StringBuilder msg;
     public CustomConsignmentMapping ccm;
     public BrowserUtil bu;
     public CustomReturnServiceController crsc;
     public ObservableList<ParcelTableModel> packageDataList = FXCollections.observableArrayList();
     
     

     public ComboBox<Managership> senderCombo;
     public ComboBox<Product> productComboBox;
     public ComboBox<TransportAgreement> carrierCustomerNrComboBox;

     public ResourceBundle lanuageResource;
     public ResourceBundle messageLanguage;

     public boolean freightCalculation = true;
     public boolean doFreightCalculation = true;
     public List<TransportAgreement> validTaList;
     private BigDecimal fcPrice = BigDecimal.ZERO;
     
     private AnchorPane customReturnPane;
     private Stage customReturnStage;

     @FXML
     public CheckBox returnLabelEmailCheckBox;
     @FXML
     public CheckBox singleParcelCheckBox;
     @FXML
     public CheckBox returnPackageCbox;

     @FXML
     public Text fcTxt1;

     @FXML
     public TextField consigneeNameTxt;
     @FXML
     public TextField consigneeZipTxt;
     @FXML
     public TextField weightTxt;
     @FXML
     public TextField nrPackagesTxt;
     @FXML
     public TextField singleParcelTextField;

     public Button freightCalcButton;
     @FXML
     public Button returnPackageButton;
     @FXML
     public Button saveButton;
     
     @FXML
     private Label subscriptionInfoLabel;
     @FXML
     private Button infoSubButton;
    
    /**
     * Returns true only when every input for a freight calculation is present. That means an
     * agreement whose carrier passes the freight-carrier check, a non-blank consignee name and
     * zip, a product that is neither null nor id "xxxx", and at least one parcel row. With search
     * true, nothing is checked or changed and the result is false.
     */
    public boolean valideFreightCalculation(final boolean search) {
        boolean valid = false;
        if (!search) {
            fcTxt1.setText("");
            if (carrierCustomerNrComboBox.getValue() != null && FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue())) && StringUtils.isNotBlank(consigneeZipTxt.getText())
                    && StringUtils.isNotBlank(consigneeNameTxt.getText()) && productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx") && packageDataList != null && !packageDataList.isEmpty()) {
                valid = true;
            }
            // When the form is not valid, the button and hint depend on whether any listed
            // agreement supports freight calculation. If one does and parcels exist, the button
            // stays enabled with a hint. If none does and parcels exist, the button is disabled
            // with a different hint. With no parcels, the button is hidden in both cases.
            if (!valid) {
                if (validCarriers()) {
                    freightCalcButton.setVisible(true);
                    if (packageDataList != null && !packageDataList.isEmpty()) {
                        fcTxt1.setText(messageLanguage.getString("NoTAfc"));
                        fcTxt1.setVisible(true);
                        freightCalcButton.setDisable(false);
                    } else {
                        freightCalcButton.setVisible(false);
                    }
                } else if (packageDataList != null && !packageDataList.isEmpty()) {
                    fcTxt1.setText(messageLanguage.getString("NoValidTa"));
                    fcTxt1.setVisible(true);
                    freightCalcButton.setDisable(true);
                } else {
                    freightCalcButton.setVisible(false);
                }
            }
        }
        return valid;
    }

    
        /**
         * True when at least one non-null agreement in the combo passes the carrier check; an
         * empty list gives false. It also resets the cached price to zero, so every call discards
         * a previous result.
         */
        private boolean validCarriers() {
        boolean valid = false;
        final List<TransportAgreement> clist = carrierCustomerNrComboBox.getItems();
        for (final TransportAgreement ta : clist) {
            if (ta != null && FreightCarrierUtil.isFreightCarrierValid(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
                valid = true;
                break;
            }
        }
        fcPrice = BigDecimal.ZERO;
        return valid;
    }

    
     /**
      * Maps the form into a consignment and starts the calculation task. msg is reset before
      * mapping; any text in it afterwards is shown as errors and stops the calculation.
      */
     public void freightCalculation() {
        freightCalcButton.setVisible(true);
        fcPrice = BigDecimal.ZERO;

        if (freightCalculation) {
            msg = new StringBuilder();
            final CargonizerConsignment ccustomcc = new CargonizerConsignment(mainMappingVO.getApiKey(), mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
            final Consignment consignment = ccm.mapValues2Consignment(ccustomcc, true);

            if (msg.length() > 0) {
                // The alert is posted with runLater so that it is built and shown on the FX
                // application thread.
                Platform.runLater(() -> {
                    msg.append(AlertFormat.lineSeperator);
                    final Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), application.getStage());
                    alert.showAndWait();
                });
            } else if (consignment != null) {
                // This is cleared before the product and weight checks, so it is false even when
                // those checks end without a calculation.
                doFreightCalculation = false;
                if (!TransportAgreementUtil.getConsignmentProductID(consignment).equals("varebrev_split")) {
                    if (validataParcelWeight(consignment.getParcels())) {
                        final FreightCalculationTask service = new FreightCalculationTask(mainMappingVO, consignment, loginVO.getApiKey(), loginVO.getSenderID());
                        service.setOnSucceeded((WorkerStateEvent t) -> _lambda$freightCalculation$55(t));

                        service.start();
                    } else {
                        // The hint is made visible only once a consignee name exists, so an empty
                        // form shows no warning.
                        fcTxt1.setText(messageLanguage.getString("TitleMissingFrightCalcWeight"));
                        if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                            fcTxt1.setVisible(true);
                        } else {
                            fcTxt1.setVisible(false);
                        }
                    }
                } else {
                    fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                }
            }
        } else {
            LogManager.getLogger(CustomConsignmentController.class).info("No freightCalculation");
        }
    }
    
      /**
       * Weights are only checked when the selected product requires weight or volume. In that case
       * every parcel needs a non-zero weight or a non-zero volume. For example, parcels (weight 0,
       * volume 0.02) and (2.5, 0) pass, while one parcel with (0, 0) fails. An empty list passes.
       */
      private boolean validataParcelWeight(final List<Parcel> parcelList) {
        boolean valid = true;
        if (productComboBox.getValue().isRequiredWeightOrVolume()) {
            for (Parcel parcel : parcelList) {
                if (parcel.getWeight() == 0 && parcel.getVolume() == 0) {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }


     /**
      * True when the text is non-blank and NumberUtils.isCreatable accepts it. For example, "12",
      * "1.5" and "1e3" pass, while "" and "12kg" fail. Sign and range are not checked.
      */
     public boolean validate(final TextField tf) {
        boolean valid = false;
        if (StringUtils.isNotBlank(tf.getText()) && NumberUtils.isCreatable(tf.getText())) {
            valid = true;
        }
        return valid;
    }

     /**
      * The dialog is window-modal to the main stage, and showAndWait blocks until it closes. A
      * load failure produces an error alert and a log entry.
      */
     private void showSenderDialog() {
        try {
            final FXMLLoader loader = new FXMLLoader();
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", loginVO.getLanguage()));
            loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomSenderDialog.fxml"));
            final Parent content = (Parent) loader.load();
            final Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(application.getStage());
            dialogStage.setResizable(false);

            final Scene scene = new Scene(content);
            dialogStage.setScene(scene);
            final SenderDialogController sdc = (SenderDialogController) loader.getController();
            sdc.setHeadLine(messageLanguage.getString("MessageChangeSender"));
            sdc.setDialog(dialogStage);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
        } catch (IOException ex) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleFailedLoadDialog")).append(ex.getMessage());
            final Alert alert = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), application.getStage());
            alert.showAndWait();
            LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    /**
     * Unchecking also clears the field so a stale value is not kept while it is disabled.
     */
    @FXML
    private void singleParcelAction(final ActionEvent event) {
        if (singleParcelCheckBox.isSelected()) {
            singleParcelTextField.setDisable(false);
        } else {
            singleParcelTextField.setDisable(true);
            singleParcelTextField.clear();
        }
    }

    @FXML
    private void aboutAction(final ActionEvent event) {
        application.goToAbout(loginVO, false, true, loginVO.getLanguage());
    }

    @FXML
    private void webshopAction(final ActionEvent event) {
        final String urlLink = "https://shop.vendor.example/";
        bu.openDeaultBrowser(urlLink);
    }

    /**
     * Focus goes to the agreement combo when no real product is chosen. It goes to the weight
     * field when the product needs weight and none is entered, and to the package count otherwise.
     */
    private void setFocus() {
        Platform.runLater(() -> {
            if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
                if (productComboBox.getValue().isRequiredWeightOrVolume()) {
                    if (StringUtils.isBlank(weightTxt.getText())) {
                        weightTxt.requestFocus();
                    } else {
                        nrPackagesTxt.requestFocus();
                    }
                } else {
                    nrPackagesTxt.requestFocus();
                }
            } else {
                carrierCustomerNrComboBox.requestFocus();
            }
        });
    }

//************************************** Return Label**************************************************************    
    @FXML
    public void returnPackageButtonAction(final ActionEvent event) {
        validateDialog();
    }

    /**
     * There are three paths. If crsc already holds values, the dialog is reopened. If a return
     * product can be derived automatically, a prepared CustomReturnVO is stored without showing
     * the dialog. Otherwise the stored VO is cleared and the dialog opens so the user can choose.
     */
    private void validateDialog() {
        Stage stage = getCustomReturnStage();

        if (crsc.getValues() == null) {
            if (validateReturnProduct()) {

                CustomReturnVO crv = new CustomReturnVO();
                Product p = getValidReturnProduct(carrierCustomerNrComboBox.getValue(), productComboBox.getValue());
                if (p != null) {
                    crv.setTa(carrierCustomerNrComboBox.getValue());
                    crv.setProd(p);

                    String prodID = TransportAgreementUtil.getProductID(crv.getProd());
                    // Only these three return products carry a delivery point. Save is disabled
                    // around the lookup, and crsc.deliverypoint is read right after
                    // getDeliverypoints returns.
                    if (prodID.equals(CustomReturnLabelProductEnum.PNLMyPackEksportReturn.getReturnproductID()) || prodID.equals(CustomReturnLabelProductEnum.PNLMyPackReturn.getReturnproductID()) || prodID.equals(CustomReturnLabelProductEnum.HeltHjem.getReturnproductID())) {
                        saveButton.setDisable(true);
                        crsc.getDeliverypoints();

                        crv.setDeliveryPoint(crsc.deliverypoint);
                        saveButton.setDisable(false);
                    }
                    // Set label to consignee
                    if (returnLabelEmailCheckBox.isSelected()) {
                        crv.setEmailLabelToConsignee(true);
                    }
                    crv.setValidReturnProduct(true);
                    crsc.setCustomReturnVO(crv);
                } else {
                    crsc.setCustomReturnVO(null);
                    openReturnDialog(stage);
                }

            } else {
                crsc.setCustomReturnVO(null);
                openReturnDialog(stage);
            }

        } else {
            openReturnDialog(stage);
        }
    }

    /**
     * The controller fills the dialog before the stage is shown. show does not block, unlike
     * showAndWait.
     */
    private void openReturnDialog(Stage stage) {
        crsc.openDialog(stage);
        stage.show();
    }

    /**
     * For DHL Express agreements the selected product itself is the return product. Otherwise the
     * enum entries are scanned in declaration order. A listed product matches an entry if its id
     * is that entry's return product and either the selected product is the entry's consignment
     * product, or the agreement's carrier is the entry's carrier and the entry allows returns for
     * all products. The break only leaves the inner loop, so a match from a later entry overwrites
     * an earlier one and the last matching entry wins. Returns null when nothing matches.
     */
    private Product getValidReturnProduct(final TransportAgreement ta, final Product prod) {

        String id = TransportAgreementUtil.getProductID(prod);
        List<Product> prodlist = productComboBox.getItems();
        Product returnProduct = null;
        if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
            returnProduct = productComboBox.getValue();

        } else {
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                for (Product pp : prodlist) {
                    if (pp == null) {
                        continue;
                    }
                    if (TransportAgreementUtil.getProductID(pp).equals(cro.getReturnproductID()) && id.equals(cro.getConsignmentProductID())) {
                        returnProduct = pp;
                        break;
                    }
                    if (TransportAgreementUtil.getTransportAgreementCarrierID(ta).equals(cro.getTaID()) && cro.isReturnAllProd() && TransportAgreementUtil.getProductID(pp).equals(cro.getReturnproductID())) {
                        returnProduct = pp;
                        break;
                    }
                }
            }
        }

        return returnProduct;
    }

    /**
     * Checking the box enables the return button only when crsc reports valid agreements, then
     * runs the same flow as pressing the button. With none, both checkboxes are reset and an
     * information alert explains why. Unchecking drops the prepared return data and hides the
     * email option.
     */
    @FXML
    public void returnPackageCboxAction(final ActionEvent event) {
        if (returnPackageCbox.isSelected()) {
            validTaList = crsc.getValidTransportAgreements();

            if (validTaList != null && !validTaList.isEmpty()) {
                returnPackageButton.setDisable(false);
                // For DHL Express the email-label option is cleared and hidden.
                if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {

                    instance.dhlsc.dhlReturnCB.setSelected(false);
                    returnLabelEmailCheckBox.setSelected(false);
                    returnLabelEmailCheckBox.setVisible(false);
                } else {
                    returnLabelEmailCheckBox.setVisible(true);
                }
                returnPackageButtonAction(null);
            } else {
                returnLabelEmailCheckBox.setSelected(false);
                returnPackageCbox.setSelected(false);
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("TitleNoValidReturnProd"));

                final Alert alert = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleNoValidCarriers"), msg.toString(), application.getStage());
                alert.showAndWait();
            }
        } else {
            crsc.setCustomReturnVO(null);
            returnPackageButton.setDisable(true);
            returnLabelEmailCheckBox.setSelected(false);
            returnLabelEmailCheckBox.setVisible(false);

        }
    }

    /**
     * Uses the same rules as getValidReturnProduct, but does not require a return product to be in
     * the list. DHL Express always passes once a real product is chosen. Otherwise the selected
     * product must be some entry's consignment product, or the carrier must match an entry that
     * allows all products. Null or id "xxxx" gives false.
     */
    private boolean validateReturnProduct() {
        boolean validstatus = false;
        if (productComboBox.getValue() != null && !productComboBox.getValue().getId().equals("xxxx")) {
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
                    validstatus = true;
                } else {
                    if (TransportAgreementUtil.getProductID(productComboBox.getValue()).equals(cro.getConsignmentProductID())) {
                        validstatus = true;
                        break;
                    }
                    if (TransportAgreementUtil.getTransportAgreementCarrierID(carrierCustomerNrComboBox.getValue()).equals(cro.getTaID()) && cro.isReturnAllProd()) {
                        validstatus = true;
                        break;
                    }
                }
            }
        }

        return validstatus;
    }

    /**
     * crsc and customReturnPane are assigned only when loading succeeds; an IOException is only
     * logged.
     */
    private void loadCustomReturnDialog() {
        try {
            final FXMLLoader loader = new FXMLLoader(CustomReturnServiceController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomReturnService.fxml"));
            loader.setResources(lanuageResource);
            customReturnPane = (AnchorPane) loader.load();
            crsc = (CustomReturnServiceController) loader.getController();
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentController.class).fatal("Error adding CustomReturnService: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * This must run after loadCustomReturnDialog, because the scene is built on customReturnPane.
     * The stage field is replaced by the one getStagePosition returns.
     */
    private void setCustomReturnStage() {
        customReturnStage = new Stage();
        customReturnStage.setTitle(StageUtil.getStageTitle());
        customReturnStage.initModality(Modality.WINDOW_MODAL);
        customReturnStage.initOwner(application.getStage());
        customReturnStage.setResizable(false);
        final Scene scene = new Scene(customReturnPane);
        customReturnStage.setScene(scene);
        DialogUtil dialogUtil = new DialogUtil();

        customReturnStage = dialogUtil.getStagePosition(application.getStage(), customReturnStage);
        customReturnStage.getIcons().add(application.stageUtil.getStageImageIcon());

    }

    public Stage getCustomReturnStage() {
        return customReturnStage;
    }
//************************************** Return Label**************************************************************
// Subscription

     public void validateSubscription(final boolean load) {
        Platform.runLater(() -> {
            subscriptionInfoLabel.setVisible(false);
            infoSubButton.setVisible(false);
                   
            final Managership seletedM = senderCombo.getValue();
            CargonizerPlan plan = null;

            if (load) {
                final CargonizerProfile cp = new CargonizerProfile(loginVO.getApiKey(), CargonizerAPI.getMainRunMode());

                try {
                    final User usr = cp.getAccountInfo();
                    if (usr != null) {
                        final List<Managership> ms = usr.getManagerships();

                        if (ms != null && !ms.isEmpty()) {
                            for (final Managership m : ms) {
                                if (seletedM.getID() == m.getID()) {
                                    plan = m.getCargonizerPlan();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogManager.getLogger(CustomConsignmentController.class).fatal("Error getting plan", ex);
                }
            } else {
                if (seletedM != null) {
                    plan = seletedM.getCargonizerPlan();
                }
            }

            if (plan != null) {
                final String itemLimit = plan.getItemLimit();
                final String itemcounter = plan.getItemCounter();
                // The remaining count is limit minus counter. For example, limit "500" and counter
                // "430" give 70, which is at most 100, so the label and info button are shown. A
                // limit of "0" or a remainder of exactly 0 shows the warning dialog instead. A
                // remainder above 100 hides both. A negative remainder also falls into the
                // at-most-100 branch. A blank limit shows nothing.
                Integer rest = 0;
                if (StringUtils.isNotBlank(itemLimit)) {
                    if (itemLimit.equals("0")) {
                        showMessageSubscription(plan.getName(), itemLimit);

                    } else {
                        rest = Integer.parseInt(itemLimit) - Integer.parseInt(itemcounter);
                        subscriptionInfoLabel.setText(messageLanguage.getString("TitleRemainingSub") + " " + rest);
                        if (rest.equals(0)) {
                            showMessageSubscription(plan.getName(), itemLimit);
                        } else if (rest <= 100) {
                            subscriptionInfoLabel.setVisible(true);
                            infoSubButton.setVisible(true);
                        } else {
                            subscriptionInfoLabel.setVisible(false);
                            infoSubButton.setVisible(false);
                        }

                    }
                }
            }
        });
    }

    /**
     * Shows a three-line warning naming the selected sender and plan. After it closes, the label
     * holds a fixed text and the info button stays visible.
     */
    private void showMessageSubscription(String planName, String itemLimit) {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(senderCombo.getValue().getName()).append(" ").append(messageLanguage.getString("LicensInfo1"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("LicensInfo4")).append(" ").append(planName).append(" - ").append(itemLimit).append(messageLanguage.getString("LicensInfo2"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(messageLanguage.getString("LicensInfo3"));
        final Alert alert = application.btu.getAlert(Alert.AlertType.WARNING, messageLanguage.getString("LicensInfo"), msg.toString(), application.getStage());
        alert.showAndWait();
        subscriptionInfoLabel.setText(messageLanguage.getString("LicensInfo6"));
        subscriptionInfoLabel.setVisible(true);
        infoSubButton.setVisible(true);
    }
}
