/*
 * Runs the dialog where the user picks a return transport agreement and return product for the
 * consignment open in the main form, and whether the return label is emailed to the consignee. The
 * main form is reached through CustomConsignmentController.instance: it supplies the agreement
 * list and consignee address, and its return controls are updated here. openDialog fills the
 * agreement box and then restores any earlier choice from vo. Choosing an agreement filters the
 * product list, and choosing some products starts a background service-partner lookup that holds
 * the OK button disabled. okAction checks the choices, writes them into vo and closes;
 * cancelAction resets the main form's return controls when no product was chosen.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.ServicePartnerTask;
import no.cyrerix.cargonizeragent.custom.CustomReturnLabelProductEnum;
import no.cyrerix.cargonizeragent.custom.CustomReturnVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.logging.log4j.LogManager;

public class CustomReturnServiceController implements Initializable {

    private ResourceBundle lanuageResource;
    private StringBuilder msg;
    /**
     * Holds the confirmed choices; it is null until OK succeeds, unless the caller supplies one
     * through setCustomReturnVO, and is read back through getValues.
     */
    public CustomReturnVO vo;
    private List<Product> productList = new ArrayList<>();
    private Stage dialogStage;

    @FXML
    private CheckBox returnLabelEmailCheckBox;
    @FXML
    private ComboBox<TransportAgreement> returnCarrierCustomerNrComboBox;
    @FXML
    private ComboBox<Product> returnproductComboBox;
    /**
     * First service partner found by the last lookup; okAction copies it into vo only for products
     * that require or allow a service partner.
     */
    public DeliveryPoint deliverypoint;
    public ServicePartnerTask service;

    @FXML
    private Button okButton;

    @FXML
    private Label servicePartnerLabel;

    public CustomReturnServiceController() {
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        lanuageResource = rb;
        // Products stay disabled until an agreement is chosen, because the list depends on the
        // agreement.
        returnproductComboBox.setDisable(true);
        servicePartnerLabel.setVisible(false);
    }

    /**
     * The agreement box and its listener are set up before setValuesFromVO, so that restoring the
     * saved agreement fires the listener and loads that agreement's products before the saved
     * product is set.
     */
    public void openDialog(Stage dialogStage) {
        this.dialogStage = dialogStage;
        fillSenderCombo();
        setValuesFromVO();

    }

    public void setValuesFromVO() {
        if (vo != null) {
            returnCarrierCustomerNrComboBox.setValue(vo.getTa());
            returnproductComboBox.setValue(vo.getProd());
            returnproductComboBox.setDisable(false);
        } else {
            returnproductComboBox.getSelectionModel().clearSelection();
            returnproductComboBox.setDisable(true);
        }

        // The main form's email checkbox overrides whatever the agreement listener set just
        // before.
        returnLabelEmailCheckBox.setSelected(CustomConsignmentController.instance.returnLabelEmailCheckBox.isSelected());
    }

    private void fillSenderCombo() {
        returnCarrierCustomerNrComboBox.getItems().clear();
        returnCarrierCustomerNrComboBox.getItems().addAll(CustomConsignmentController.instance.validTaList);
        // Each change of agreement rebuilds the product list; for DHL Express the email option is
        // forced off and locked, and any other carrier unlocks it.
        returnCarrierCustomerNrComboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                productList = getValidReturnProducts(newValue);
                setProductValues(productList);

                if (TransportAgreementUtil.getTransportAgreementCarrierID(newValue)
                        .equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
                    returnLabelEmailCheckBox.setSelected(false);
                    returnLabelEmailCheckBox.setDisable(true);
                    return;
                }
                returnLabelEmailCheckBox.setDisable(false);
            }
        }
        );
    }

    /**
     * Keeps each non-null agreement from the main form's carrier box whose carrier ID equals the
     * agreement ID of at least one CustomReturnLabelProductEnum constant; the break adds an
     * agreement only once even if several constants match. An empty or null source gives an empty
     * list.
     */
    public List<TransportAgreement> getValidTransportAgreements() {
        List<TransportAgreement> taList = CustomConsignmentController.instance.carrierCustomerNrComboBox.getItems();
        List<TransportAgreement> validTaList = new ArrayList<>();
        if (taList != null && !taList.isEmpty()) {
            for (TransportAgreement ta : taList) {
                if (ta == null) {
                    continue;
                }
                for (CustomReturnLabelProductEnum cro
                        : CustomReturnLabelProductEnum.values()) {
                    if (TransportAgreementUtil.getTransportAgreementCarrierID(ta).equals(cro.getTaID())) {
                        validTaList.add(ta);
                        break;
                    }
                }
            }
        }

        return validTaList;
    }

    /**
     * DHL Express agreements keep all their products; for others a product is kept when its ID
     * equals the return product ID of a CustomReturnLabelProductEnum constant, and it is added
     * once for each constant that matches. An agreement without products gives an empty list.
     */
    private List<Product> getValidReturnProducts(TransportAgreement ta) {
        List<Product> returnProducts = new ArrayList<>();
        if (ta.getProducts() == null || ta.getProducts().isEmpty()) {
            return returnProducts;
        }
        if (TransportAgreementUtil.getTransportAgreementCarrierID(ta)
                .equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
            returnProducts.addAll(ta.getProducts());
            return returnProducts;
        }
        ta.getProducts().forEach((p) -> {
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                if (TransportAgreementUtil.getProductID(p).equals(cro.getReturnproductID())) {
                    returnProducts.add(p);
                }
            }
        });
        return returnProducts;
    }

    private void setProductValues(List<Product> productList) {
        returnproductComboBox.getItems().clear();
        returnproductComboBox.getItems().addAll(productList);
        returnproductComboBox.setDisable(false);

        // The PNL MyPack export return, PNL MyPack return and HeltHjem products start a
        // delivery-point lookup: OK is disabled and the label is shown until the lookup's callback
        // restores them. Any other product clears the stored delivery point instead.
        returnproductComboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                String prodID = TransportAgreementUtil.getProductID(returnproductComboBox.getValue());
                if (!prodID.equals(CustomReturnLabelProductEnum.PNLMyPackEksportReturn.getReturnproductID())
                        && !prodID.equals(CustomReturnLabelProductEnum.PNLMyPackReturn.getReturnproductID())
                        && !prodID.equals(CustomReturnLabelProductEnum.HeltHjem.getReturnproductID())) {
                    deliverypoint = null;
                    servicePartnerLabel.setVisible(false);
                } else {
                    okButton.setDisable(true);
                    servicePartnerLabel.setVisible(true);
                    getDeliverypoints(returnCarrierCustomerNrComboBox.getValue(), newValue, () -> {
                        okButton.setDisable(false);
                        servicePartnerLabel.setVisible(false);
                    });

                }
            }
        }
        );

    }

    @FXML
    private void okAction(ActionEvent event) {
        // Every failed check adds one bulleted line, so all problems are shown together in a
        // single alert.
        msg = new StringBuilder();
        if (returnCarrierCustomerNrComboBox.getValue() == null) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').
                    append(lanuageResource.getString("TitleTAisMissing"));
        }

        if (returnproductComboBox.getValue() == null) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').
                    append(lanuageResource.getString("TitleReturnProdMissing"));
        } else {
            // The product passes only if at least one of its valid items has an identifier that
            // equals a Package.PackageType identifier; a product with no valid items fails.
            boolean validParcel = false;
            List<CustomPackageTypeVO> validItems = returnproductComboBox.getValue().getValidItems();
            for (CustomPackageTypeVO validItem : validItems) {
                for (no.cyrerix.cargonizeragent.client.Package.PackageType packageType : no.cyrerix.cargonizeragent.client.Package.PackageType.values()) {
                    if (validItem.getIdentifier().equals(packageType.getIdentifier())) {
                        validParcel = true;
                        break;
                    }
                }
            }
            if (!validParcel) {
                msg.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(lanuageResource.getString("TitleKolliTypeNotValid"));
            }
        }

        // Any message keeps the dialog open behind the error alert; nothing is written to vo.
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            Alert alert = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    lanuageResource.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), this.dialogStage);
            alert.showAndWait();
        } else {
            if (vo == null) {
                vo = new CustomReturnVO();
            }
            vo.setTa(returnCarrierCustomerNrComboBox.getValue());
            vo.setProd(returnproductComboBox.getValue());
            vo.setEmailLabelToConsignee(returnLabelEmailCheckBox.isSelected());

            if (returnproductComboBox.getValue().isRequiresServicePartner() || returnproductComboBox.getValue().isServicePartnerPossible()) {
                vo.setDeliveryPoint(deliverypoint);
            }
            // DHL Express returns hide and clear the main form's email checkbox; other carriers
            // show it with this dialog's choice.
            if (TransportAgreementUtil.getTransportAgreementCarrierID(returnCarrierCustomerNrComboBox.getValue())
                    .equals(ServicesCarrierEnum.DHLexpress.getIdentifier())) {
                CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(false);
                CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(false);
            } else {
                CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(returnLabelEmailCheckBox.isSelected());
                CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(true);
            }

            // Ticking the main form's return box marks the return package as set up.
            CustomConsignmentController.instance.returnPackageCbox.setSelected(true);
            dialogStage.close();
        }
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        // With no product chosen, the main form's return box is shown unticked, its button stays
        // visible but disabled, and the email checkbox is hidden and cleared.
        if (returnproductComboBox.getValue() == null || returnproductComboBox.getValue() == null) {
            CustomConsignmentController.instance.returnPackageCbox.setVisible(true);
            CustomConsignmentController.instance.returnPackageCbox.setSelected(false);
            CustomConsignmentController.instance.returnPackageButton.setVisible(true);
            CustomConsignmentController.instance.returnPackageButton.setDisable(true);
            CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(false);
            CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(false);
        }
        dialogStage.close();
    }

    public CustomReturnVO getValues() {
        return vo;
    }

    public void clearValues() {
        // With vo null, the next openDialog starts with no agreement and a disabled, empty product
        // choice.
        vo = null;
    }

    public void setCustomReturnVO(CustomReturnVO crv) {
        vo = crv;
    }

    /**
     * Takes the consignee address of the main consignment form and the given return agreement and
     * product. The lookup runs in the background; whenDone runs on the FX thread once it has ended,
     * or at once when it cannot start.
     */
    public void getDeliverypoints(TransportAgreement ta, Product prod, Runnable whenDone) {

        try {

            // The consignee country, zip, first address line and city are read from the main
            // form's text fields at the moment the lookup starts.
            service = new ServicePartnerTask(
                    CustomConsignmentController.instance.consigneeCountryCodeTxt.getText(),
                    CustomConsignmentController.instance.consigneeZipTxt.getText(),
                    CustomConsignmentController.instance.consigneeAddress1Txt.getText(),
                    CustomConsignmentController.instance.consigneeCityTxt.getText(),
                    TransportAgreementUtil.getTransportAgreementCarrierID(ta),
                    TransportAgreementUtil.getProductID(prod),
                    TransportAgreementUtil.getTransportAgreementID(ta),
                    "", ta.getNumber());

            service.setOnSucceeded((t) -> {
                @SuppressWarnings("unchecked")
                List<DeliveryPoint> dpList = (List<DeliveryPoint>) t.getSource().getValue();
                if (dpList != null && !dpList.isEmpty()) {
                    // Only the first delivery point returned is kept; a null or empty result
                    // leaves the earlier value in place.
                    deliverypoint = dpList.get(0);
                }
                whenDone.run();
            });
            service.start();

        } catch (Exception ex) {
            // The error is logged at fatal level, and whenDone still runs so the OK button is
            // enabled again.
            LogManager.getLogger(CustomReturnServiceController.class).fatal(ex);
            whenDone.run();
        }
    }
}
