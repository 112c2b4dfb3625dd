/*
 * Loads transport agreements and their products for each managership of a logged-in user. The
 * per-sender fetch keeps the agreements and a flattened product list in two fields, and the
 * manager method copies both onto each managership in turn. The getters therefore hold only the
 * last sender's results. The class also offers static accessors for agreement, consignment and
 * product fields, and two methods that put placeholder entries into the custom consignment
 * controller's combo boxes.
 */
package no.cyrerix.cargonizeragent.util;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Carrier;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;

public class TransportAgreementUtil {

    public CargonizerAgent application;

    /**
     * Null until getTransportAgreement has run. The field is replaced, not cleared, on each call,
     * so lists already handed to a managership stay unchanged.
     */
    private List<TransportAgreement> tasList = null;

    private List<Product> prodList = null;


    public void getTransportAgreementsManager(LoginVO vo, CargonizerAgent application) throws Exception {

        // Managerships are handled in order, one request each, and the splash updates are skipped
        // when application is null.
        for (Managership m : vo.getUser().getManagerships()) {
            if (application != null) {
                this.application = application;
                application.updateSplash1(3,"");

            }
            String id = Integer.toString(m.getID());
            if (application != null) {
                application.updateSplash1(7,m.getName());

            }
            // The managership ID is passed as the sender ID, and this fetch must finish before the
            // two getters are read on the next lines.
            getTransportAgreement(vo.getApiKey(), id);
            m.setTransportAgreementList(getTasList());
            m.setProductList(getProdList());
        }


    }




    public void getTransportAgreement(String apiKey, String senderID) throws Exception {


        CargonizerConsignment c = new CargonizerConsignment(apiKey, senderID, CargonizerAPI.getMainRunMode());

        tasList = new ArrayList<>();
        prodList = new ArrayList<>();
        tasList = c.getTransportAgreements();
        // When the fetch returns null or an empty list, prodList stays empty and tasList keeps
        // that value. Products from all agreements are appended in agreement order, and duplicates
        // are not removed.
        if (getTasList() != null && !tasList.isEmpty()) {
            getTasList().stream().forEach((t) -> {
                getProdList().addAll(t.getProducts());
            });
        }
    }


    public List<TransportAgreement> getTasList() {
        return tasList;
    }

    public List<Product> getProdList() {
        return prodList;
    }

    /**
     * A linear search that returns the first non-null agreement whose identifier equals value, or
     * null when none matches. value and taList must be non-null.
     */
    public TransportAgreement getTransportAgreement(String value, List<TransportAgreement> taList) {
        TransportAgreement ta = null;

        for (TransportAgreement cp : taList) {
            if (cp!=null && value.equals(getTransportAgreementID(cp))) {
                ta = cp;
                break;
            }
        }
        return ta;
    }

    public static String getTransportAgreementID(TransportAgreement ta) {
        return ta.getIdentifier();
    }

    public static String getTransportAgreementCarrierID(TransportAgreement ta) {
        return ta.getCarrier().getIdentifier();
    }

    public static String getTransportAgreementCarrierNumber(TransportAgreement ta) {
        return ta.getNumber();
    }

    public static String getTransportAgreementCarrierName(TransportAgreement ta) {
        return ta.getCarrier().getName();
    }

    /**
     * Like the other static accessors, this follows a chain of getters and throws
     * NullPointerException if any link is null, such as a consignment without a transport
     * agreement.
     */
    public static String getConsignmentTransportAgreementID(Consignment consignment) {
        return consignment.getTransportAgreement().getIdentifier();
    }

    public static String getConsignmentTransportAgreementCarrierID(Consignment consignment) {
        return consignment.getTransportAgreement().getCarrier().getIdentifier();
    }

    public static String getConsignmentTransportAgreementCarrierName(Consignment consignment){
        return consignment.getTransportAgreement().getCarrier().getName();
    }

    public static String getConsignmentProductID(Consignment consignment) {
        return consignment.getProduct().getId();
    }

    public static String getConsignmentProductName(Consignment consignment) {
        return consignment.getProduct().getName();
    }



    public static String getProductID(Product prod) {
        return prod.getId();
    }

    public static String getProductName(Product prod) {
        return prod.getName();
    }

    public static String getProductCarrierID(Product prod) {
        return prod.getCarrierId();
    }




    public static void setTransportAgreementHack(){

        TransportAgreement ta = new TransportAgreement();
        // The placeholder uses the identifier "xxxx" and takes its visible text from the combo box
        // prompt texts. CustomConsignmentController.instance must already be set.
        ta.setCarrier(new Carrier("xxxx",CustomConsignmentController.instance.carrierCustomerNrComboBox.getPromptText()));
        ta.setDescription(CustomConsignmentController.instance.carrierCustomerNrComboBox.getPromptText());
        ta.setIdentifier("xxxx");
        Product p = new Product();
        p.setId("xxxx");
        p.setName(CustomConsignmentController.instance.productComboBox.getPromptText());
        ArrayList<Product> pList = new ArrayList<>();
        pList.add(p);
        ta.setProducts(pList);
        // Each call inserts one more placeholder at the top of the list, ahead of any loaded
        // agreements, and selects it.
        CustomConsignmentController.instance.carrierCustomerNrComboBox.getItems().add(0,ta);
        CustomConsignmentController.instance.carrierCustomerNrComboBox.setValue(ta);
    }

    /**
     * Works like setTransportAgreementHack but touches only the product combo box: a product named
     * after its prompt text is put first and selected.
     */
    public static void setProducttHack(){
        Product p = new Product();
        p.setId("xxxx");
        p.setName(CustomConsignmentController.instance.productComboBox.getPromptText());
        CustomConsignmentController.instance.productComboBox.getItems().add(0,p);
        CustomConsignmentController.instance.productComboBox.setValue(p);

    }
}
