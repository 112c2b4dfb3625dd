/*
 * Reports whether the product selected in the shared consignment form matches any identifier in
 * BringCargoIdentifierEnum, by comparing its product ID with each constant's identifier.
 */
package no.cyrerix.cargonizeragent.custom;

import no.cyrerix.cargonizeragent.client.BringCargoIdentifierEnum;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

public class CustomConsignmentBringCargoIdentifierUtil extends CustomConsignmentController {

    public boolean isBringCargo() {
        boolean cargo = false;
        for (BringCargoIdentifierEnum bce : BringCargoIdentifierEnum.values()) {
            // A null or empty item list gives false without the selection being read. This check
            // is repeated for each constant, but its result can't change inside the loop.
            if (instance.productComboBox.getItems() != null && !instance.productComboBox.getItems().isEmpty()) {
                if (TransportAgreementUtil.getProductID(instance.productComboBox.getValue()).equals(bce.getIdentifier())) {
                    cargo = true;
                    break;
                }
            }
        }
        return cargo;
    }

    

   
}
