/*
 * Loads a saved mapping for a sender and pushes it into the main mapping screen, reached through
 * MappingController.instance. A small dialog takes an API key and a sender ID, reads the stored
 * XML mapping for that sender ID, and fetches its transport agreements and products with the key.
 * search fills the main screen's combo boxes first and only then applies the mapping values and
 * printer settings, so the selections have item lists to land on. Afterward it looks up the
 * company and user name for a confirmation alert. setApp must be called with the dialog's stage
 * before any action runs, and initialize supplies the language used for enum labels.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Printer;
import no.cyrerix.cargonizeragent.comparator.ProductComparator;
import no.cyrerix.cargonizeragent.comparator.TransportAgreementComperator;
import no.cyrerix.cargonizeragent.login.LoginCheck;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;
import no.cyrerix.cargonizeragent.util.FreightPayerEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class SearchConfigurationUtilController implements Initializable {

    /**
     * Printers fetched for the current key and sender; the list is rebuilt on each search and
     * shared by both printer combos on the main screen.
     */
    public final ObservableList<CargonizerAgentPrinter> printerComboList = FXCollections.observableArrayList();

    @FXML
    private TextField senderIdTxt;

    @FXML
    private TextField apiKeyTxt;



    private StringBuilder msg;
    private Stage dialogStage;
    /**
     * Language code of the locale of the bundle passed to initialize, applied to enum labels in
     * fillEnumCombos.
     */
    private String language;
    private MainMappingVO vo;
    /**
     * Set by getSenderInfo and used only in the load confirmation; both keep their previous values
     * when a lookup finds nothing.
     */
    private String user;
    private String company;


    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        this.language = rb.getLocale().getLanguage();
    }

    public void setApp(Stage dialogStage) {
        this.dialogStage = dialogStage;
    }

    @FXML
    private void canelAction(ActionEvent event){
        dialogStage.close();
    }

    @FXML
    private void searchAction(ActionEvent event){
        // isEmpty rejects only null or empty text, so a key or ID made of spaces passes this check
        // and goes on to the search.
        msg = new StringBuilder();
        if(StringUtils.isEmpty(getApiKeyTxt())) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The API KEY is missing");
        }
        if(StringUtils.isEmpty(getSenderIdTxt())) {
           msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The sender ID is missing");
        }
        // Both missing fields are reported together in one alert, and the search runs only when
        // neither is empty.
        if(msg.length() > 0) {
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,"The following must be corrected", msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
         } else {
            search();
        }
    }


    private void search() {
        MappingXML cmxlm = new MappingXML();
        // Cleared first so a failed load never leaves the previous sender's mapping in vo.
        vo = null;
        try {
            // A null result means no mapping is stored for this sender ID, and it leads to the
            // error alert with an empty message.
            vo = cmxlm.loadXMLMapping(getSenderIdTxt());
            if(vo != null) {
                TransportAgreementUtil tau = new TransportAgreementUtil();
                // The agreements and products are fetched with the typed key and sender ID, then
                // read back from the helper and stored on the loaded mapping.
                tau.getTransportAgreement(getApiKeyTxt(), getSenderIdTxt());

                vo.setTransportAgreementList(tau.getTasList());
                vo.setProductList(tau.getProdList());

                MappingController.instance.mgcu.clearNodes(true);
                MappingController.instance.assignMappingCheckBox.setSelected(true);
                // updateInfo runs before setMappingValues, so the combo boxes already hold their
                // item lists when the stored values are applied.
                updateInfo();
                MappingController.instance.mvu.setMappingValues(vo);
                MappingController.instance.updateBring2=false;
                MappingController.instance.mvu.valid4Bring2Update = false;

                // Print service 1 selects the stored printer in the main print-service combo,
                // which fillPrinterCombo refilled just before.
                if(vo.getMappingPropertiesVO().getPrintService() == 1) {
                    CargonizerAgentPrinter selectedPrinter = vo.getMappingPropertiesVO().getSelectedPrinter();
                    MappingController.instance.printServiceComboBox.setValue(selectedPrinter);
                }
                if(vo.getMappingPropertiesVO().getWayBillPropVO() != null) {
                    MappingController.instance.mwbpc.printerSettingsList = vo.getMappingPropertiesVO().getWayBillPropVO();
                    MappingController.instance.mwbpc.setWaybillPrintValues(true);
                }
                if(vo.getMappingPropertiesVO().getLabelPrintVO() != null) {
                    MappingController.instance.mwbpc.labelPrintList = vo.getMappingPropertiesVO().getLabelPrintVO();
                    MappingController.instance.mwbpc.setLabelPrintValues(true);
                }

                // getSenderInfo runs after the mapping is already applied. If it throws, for
                // example because the sender ID is not a number, the catch shows an error and the
                // dialog stays open, even though the main screen was updated.
                getSenderInfo();
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Firma:").append(" ").append(company);
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Bruker:").append(" ").append(user);

                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,"Følgende mapping ble lastet", msg.toString(), MappingController.instance.application.getStage());
                // Uses show rather than showAndWait, so the dialog closes without waiting for the
                // confirmation to be dismissed.
                a.show();
                dialogStage.close();
            } else {
                showErrorMld("");
            }
        } catch(Exception ex) {
            // Any failure while loading, fetching or filling is reported with its message and
            // logged, and by then the main screen may already be partly updated.
            showErrorMld(ex.getMessage());
            LogManager.getLogger(SearchConfigurationUtilController.class).fatal("Error loading", ex);
        }
    }

    private void showErrorMld(String error) {
        msg = new StringBuilder();
        // A blank error, as when no mapping was found, skips the first two lines, so the alert
        // lists only the key and sender ID that were searched.
        if(StringUtils.isNotBlank(error)) {
            msg.append(AlertFormat.lineSeperator).append('\u2022').append("Error loading mapping");
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(error);
        }
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Apky key:").append(" ").append(getApiKeyTxt());
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(" sender ID:").append(" ").append(getSenderIdTxt());
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR,"Mapping ikke funnet", msg.toString(), MappingController.instance.application.getStage());
        a.showAndWait();
    }

    /**
     * Verifies the key and sender ID through LoginCheck, then reads the user from the LoginVO. The
     * company is the name of the first managership whose ID equals the sender ID parsed as an
     * integer. If verification fails, company and user are left as they were.
     */
    private void getSenderInfo() throws Exception {
        LoginCheck clc = new LoginCheck();
        LoginVO loginVO = new LoginVO();
        loginVO.setApiKey(apiKeyTxt.getText());
        loginVO.setSenderID(senderIdTxt.getText());
        Integer senderID = Integer.parseInt(loginVO.getSenderID());
        if(clc.verifyCyrerixKey(loginVO, MappingController.instance.application)) {
            for(Managership m : loginVO.getUser().getManagerships()) {
                if(senderID.equals(m.getID())) {
                    this.company = m.getName();
                    break;
                }
            }
            user = loginVO.getUser().getFirstName() + " " + loginVO.getUser().getLastName();
        }

    }

    /**
     * @return the apiKeyTxt
     */
    public String getApiKeyTxt() {
        return apiKeyTxt.getText();
    }

    public String getSenderIdTxt() {
        return senderIdTxt.getText();
    }

    /**
     * Fills the enum, product, carrier, service, printer and country combos; MappingController's
     * mct helper fills the service and country combos.
     */
    private void updateInfo() {
        fillEnumCombos();
        fillProductCarrierCombos();
        MappingController.instance.mct.fillServiceCombo();
        fillPrinterCombo();
        MappingController.instance.mct.fillCountryCombos();
    }

    private void fillProductCarrierCombos() {
        // Collections.sort reorders the loaded mapping's own lists in place: products by carrier,
        // carrier number and then name, and agreements by carrier name and then carrier number.
        Collections.sort(vo.getProductList(), ProductComparator.getProductComparator(ProductComparator.CARRIER_SORT,ProductComparator.CARRIER_NUMER_SORT, ProductComparator.NAME_SORT));
        MappingController.instance.mc03.productComboBox.getItems().clear();
        MappingController.instance.mc03.productComboBox.getItems().addAll(vo.getProductList());
        // A leading null entry and a null value leave nothing preselected until the mapping values
        // are applied.
        MappingController.instance.mc03.productComboBox.getItems().add(0, null);
        MappingController.instance.mc03.productComboBox.setValue(null);

        Collections.sort(vo.getTransportAgreementList(),TransportAgreementComperator.getTransportAgreementComparator(TransportAgreementComperator.CARRIERNAME_SORT,TransportAgreementComperator.CARRIER_NUMBER_SORT));
        MappingController.instance.mc02.carrierCustomerNrComboBox.getItems().clear();
        MappingController.instance.mc02.carrierCustomerNrComboBox.getItems().addAll(vo.getTransportAgreementList());
        MappingController.instance.mc02.carrierCustomerNrComboBox.getItems().add(0, null);
        MappingController.instance.mc02.carrierCustomerNrComboBox.setValue(null);
    }

    /**
     * Clears both printer combos and the shared list, then rebuilds the list from the direct
     * printers returned for the key and sender ID. It sorts the list by printer name and gives
     * both combos the same entries behind a leading null, with nothing selected.
     */
    private void fillPrinterCombo() {
        MappingController.instance.printServiceComboBox.getItems().clear();
        MappingController.instance.mc11.printerComboBox.getItems().clear();
        printerComboList.clear();
        CargonizerAgentPrinterUtil cpu = new CargonizerAgentPrinterUtil();
        List<Printer> directPrintList = cpu.getDirectPrinters(null, getApiKeyTxt(), getSenderIdTxt());

        for (Printer pp : directPrintList) {
            CargonizerAgentPrinter cp = new CargonizerAgentPrinter();
            cp.setPrinterId(pp.getID());
            cp.setPrinterName(pp.getName());
            printerComboList.add(cp);
        }
        printerComboList.sort(Comparator.comparing(CargonizerAgentPrinter::getPrinterName));
        MappingController.instance.mc11.printerComboBox.getItems().addAll(printerComboList);
        MappingController.instance.mc11.printerComboBox.getItems().add(0, null);
        MappingController.instance.mc11.printerComboBox.setValue(null);

        MappingController.instance.printServiceComboBox.getItems().addAll(printerComboList);
        MappingController.instance.printServiceComboBox.getItems().add(0, null);
        MappingController.instance.printServiceComboBox.setValue(null);
    }

    /**
     * Freight payer and package type constants get the dialog's language and keep their
     * declaration order, while delivery terms are sorted by constant name. These three combos get
     * a leading null entry. The charset and delimiter combos have no null entry and are preset to
     * ISO88591 and SemicolonSeparated, so they always hold a value.
     */
    private void fillEnumCombos() {
        List<FreightPayerEnum> freightPayerEnumList = new ArrayList<>();
        MappingController.instance.mc01.consigneeFrightPayerComboBox.getItems().clear();
        for (FreightPayerEnum fp : FreightPayerEnum.values()) {
            // Setting the language changes the enum constant itself, so the new label shows
            // wherever that constant is displayed.
            fp.setLanguage(language);
            freightPayerEnumList.add(fp);
        }
        MappingController.instance.mc01.consigneeFrightPayerComboBox.getItems().addAll(freightPayerEnumList);
        MappingController.instance.mc01.consigneeFrightPayerComboBox.getItems().add(0, null);

        MappingController.instance.mc07.abroadPrePayCodeComboBox.getItems().clear();
        List<DeliveryTermsEnum> dteList = new ArrayList<>();
        dteList.addAll(Arrays.asList(DeliveryTermsEnum.values()));
        dteList.sort(Comparator.comparing(Enum::name));
        MappingController.instance.mc07.abroadPrePayCodeComboBox.getItems().addAll(dteList);
        MappingController.instance.mc07.abroadPrePayCodeComboBox.getItems().add(0, null);

        MappingController.instance.mc04.parcelComboBox.getItems().clear();
        List<no.cyrerix.cargonizeragent.client.Package.PackageType> parcelList = new ArrayList<>();
        for (no.cyrerix.cargonizeragent.client.Package.PackageType p : no.cyrerix.cargonizeragent.client.Package.PackageType.values()) {
            p.setLanguage(language);
            parcelList.add(p);
        }
        MappingController.instance.mc04.parcelComboBox.getItems().addAll(parcelList);
        MappingController.instance.mc04.parcelComboBox.getItems().add(0, null);

        MappingController.instance.charsetComboBox.getItems().clear();
        MappingController.instance.charsetComboBox.getItems().addAll(Arrays.asList(CharsetEnum.values()));
        MappingController.instance.charsetComboBox.setValue(CharsetEnum.ISO88591);

        List<DelimiterEnum> delimiterEnumlist = new ArrayList<>();
        MappingController.instance.delimiterComboBox.getItems().clear();
        for (DelimiterEnum de : DelimiterEnum.values()) {
            de.setLanguage(language);
            delimiterEnumlist.add(de);
        }
        MappingController.instance.delimiterComboBox.getItems().addAll(delimiterEnumlist);
        MappingController.instance.delimiterComboBox.setValue(DelimiterEnum.SemicolonSeparated);
    }

    @FXML
    private void enterAction(KeyEvent event) {
        // Enter in a text field runs the same checks and search as the search button; searchAction
        // never reads its event argument, so null is passed.
        if(event.getCode() == KeyCode.ENTER) {
            searchAction(null);
        }
    }
}
