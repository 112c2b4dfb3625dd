/*
 * Turns an opened consignment form into a form for a new consignment. It re-enables the carrier,
 * product and freight controls, hides the edit-only controls, clears the patch consignment ID and
 * flags the form as a copy. It then picks which return option to show from the selected product.
 */
package no.cyrerix.cargonizeragent.custom;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

public class CopyConsignment2new extends CustomConsignmentController {

    public CopyConsignment2new() {
    }

    public void copyConsignment2new() {
        instance.carrierCustomerNrComboBox.setDisable(false);
        instance.productComboBox.setDisable(false);
        instance.freightCalcButton.setDisable(false);
        instance.editInfoLabel.setVisible(false);
        instance.copyCon2new.setVisible(false);
        instance.copyCon2newSeperator.setVisible(false);

        instance.patchConsignmentID = "";
        instance.copyRegCon = true;

        // Skipped when no product is selected or the selected product's id is "xxxx", which leaves
        // the return controls untouched.
        if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")) {

            // A match with any return-label product shows the email checkbox and hides the
            // return-package controls. Without a match, only the return-package controls are shown
            // and the email checkbox is left as it was.
            boolean show = true;
            for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()) {
                if (TransportAgreementUtil.getProductID(instance.productComboBox.getValue()).equals(cro.getReturnproductID())) {
                    instance.returnLabelEmailCheckBox.setVisible(true);
                    show = false;
                    break;
                }
            }
            instance.returnPackageCbox.setVisible(show);
            instance.returnPackageButton.setVisible(show);

        }

    }

}
