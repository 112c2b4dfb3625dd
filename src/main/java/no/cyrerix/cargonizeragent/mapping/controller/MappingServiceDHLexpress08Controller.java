/*
 * JavaFX controller for a modal dialog that edits the settings and default line items of a DHL
 * express electronic invoice service. A caller can first hand in an existing
 * ServiceDHL08ElectronicInvoice through the setter and then calls setDialog. setDialog fills the
 * three attribute combos from the product's services and the country combo from the country list
 * minus disallowed consignee countries, then either copies the stored values into the form or
 * clears it. Line items live in defaultitemsDataList: they are added from the entry fields or an
 * import dialog and removed by selection. okAction either validates and builds a fresh service
 * object or stores null after a remove, and the caller reads the result through the getter once
 * the stage closes.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizer.oldapi.transportagreements.Country;
import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.DHLItems;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsMappingColumns;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;

public class MappingServiceDHLexpress08Controller implements Initializable {

    /**
     * Static handle to the controller of the latest setDialog call, assigned there, so other code
     * can reach the open dialog without a reference to it.
     */
    public static MappingServiceDHLexpress08Controller dlh08MappingInstance;

    @FXML
    private GridPane dhl08gridPane;
    // DHL 08 ElectronicInvoice Service Controls
    @FXML
    private TextField reason_for_export;
    @FXML
    private TextField consignor_eori_no;
    @FXML
    private TextField consignor_tax_id_vat_no;
    @FXML
    private TextField consignee_tax_id_vat_no;
    @FXML
    private TextField bank_inn;
    @FXML
    private TextField bank_name;
    @FXML
    private TextField bank_ogrn;
    @FXML
    private TextField bank_okpo;
    @FXML
    private TextField bank_kpp;
    @FXML
    private TextField bank_settlement_account_usd_eur;
    @FXML
    private TextField bank_settlement_account_rur;
    @FXML
    private TextField billed_to_name;
    @FXML
    private TextField billed_to_address1;
    @FXML
    private TextField billed_to_address2;
    @FXML
    private TextField billed_to_postcode;
    @FXML
    private TextField billed_to_city;
    @FXML
    private TextField billed_to_phone;
    @FXML
    private TextField billed_to_tax_id_vat_no;
    @FXML
    private TextField invoice_number;
    @FXML
    private TextField exporter_id;
    @FXML
    private TextField exporter_code;
    @FXML
    private TextField other_remarks;
    @FXML
    private TextField other_charges;
    @FXML
    private TextField freight_cost;
    @FXML
    private TextField insurance_cost;
    @FXML
    private TextField terms_of_payment;
    @FXML
    private TextField payer_of_gst_vat;
    @FXML
    private TextField duty_taxes_acct;
    @FXML
    private TextField duty_tax_billing_service;
    @FXML
    private TextField requiere_pedimento;
    @FXML
    private TextField ultimate_consignee;
    @FXML
    private TextField exemption_citation;
    @FXML
    private TextField authorizationNo;
    @FXML
    private ComboBox<CountryEnum> billed_to_country;
    @FXML
    private ComboBox<CargonizerServiceAttributes> type_of_invoice;
    @FXML
    private ComboBox<CargonizerServiceAttributes> currency_code;
    @FXML
    private ComboBox<CargonizerServiceAttributes> type_of_export;
    @FXML
    private CheckBox eea_declaration;

    // Stage
    private Stage dialogStage;
    // Combos attributes
    private final String typeExport = "type_of_export";
    private final String currency = "currency";
    private final String typeOfInvoice = "type_of_invoice";

    /**
     * Result of the dialog: set by the caller before setDialog when values exist, replaced with a
     * new object by a valid OK, set to null by OK after a remove, and left untouched by cancel.
     */
    private ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice;
    /**
     * True once removeServiceAction has run after setDialog; okAction reads it to decide whether
     * an empty form means "drop the service".
     */
    private boolean remove;

    /**
     * Entry fields for one new item row. In the order the constructor in addItems takes them they
     * are description, commodity code, quantity, unit value, subtotal, net weight, gross weight
     * and country of origin.
     */
    @FXML
    private TextField tColumn1;
    @FXML
    private TextField tColumn2;
    @FXML
    private TextField tColumn3;
    @FXML
    private TextField tColumn4;
    @FXML
    private TextField tColumn5;
    @FXML
    private TextField tColumn6;
    @FXML
    private TextField tColumn7;
    @FXML
    private TextField tColumn8;
    @FXML
    public TableColumn column1;
    @FXML
    public TableColumn column2;
    @FXML
    public TableColumn column3;
    @FXML
    public TableColumn column4;
    @FXML
    public TableColumn column5;
    @FXML
    public TableColumn column6;
    @FXML
    public TableColumn column7;
    @FXML
    public TableColumn column8;
    @FXML
    public TableColumn column9;
    @FXML
    public TableView<DHLIteamsTableModel> itemsTable;
    /**
     * Rows of the items table. Every add, import and remove goes through this list, and
     * getDHLItems copies it when OK is pressed.
     */
    public ObservableList<DHLIteamsTableModel> defaultitemsDataList = FXCollections.observableArrayList();
    @FXML
    public CheckBox selectAllCheckBox;
    /**
     * Normalises numeric text before parsing; created in setDialog, so addItems and
     * calculateSubTotal depend on setDialog having run.
     */
    private ValiteCommaPeriodUtil vcp;
    @FXML
    public Button removeItemsButton;
    @FXML
    public Button okButton;
    // Table utils
    private DHLIteamsMappingColumns dtlc;
    /**
     * Services handed in by the caller; fillCountryCombo searches it for the DHL 08 service.
     */
    private List<Service> serviceList;

    /**
     * Initialises the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    /**
     * Order matters here: dtlc must exist before stored items are loaded, and the combos must be
     * filled before getCombobocValue searches their items. When hasValue is true,
     * serviceDHL08ElectronicInvoice must already have been set through the setter, because the
     * loader reads it without a null check.
     */
    public void setDialog(Stage dialog, boolean hasValue, Product dhlPro, List<Service> serviceList) {
        this.dialogStage = dialog;
        dlh08MappingInstance = this; 
        this.serviceList = serviceList; 
        // Creates and configures dtlc, which every later row addition passes through.
        setTableUtils();
        fillCombos(dhlPro); 
        fillCountryCombo();
        vcp = new ValiteCommaPeriodUtil();
        if (hasValue) {
            setserviceDHL08ElectronicInvoiceValues();
        } else {
            // With nothing stored, the form is cleared through the same path as the Remove button,
            // and that sets remove to true.
            removeServiceAction(null);
        }
        // Resets the flag that removeServiceAction just set, so the initial clear does not count
        // as a remove; only a later click on Remove makes okAction store null.
        remove = false;
    }

    private void setTableUtils() {
        dtlc = new DHLIteamsMappingColumns();
        dtlc.setDHLIteamsMappingColumns();
    }

    /**
     * Fills billed_to_country with every country from CountryUtil except those the DHL 08 service
     * forbids as consignee countries. For example, if the service lists a disallowed country whose
     * code equals a CountryEnum's country code, that enum value is dropped from the list. If no
     * service in serviceList has the DHL 08 identifier, the combo is left with whatever items it
     * already had.
     */
    private void fillCountryCombo() {
        CountryUtil cu = new CountryUtil();
        List<CountryEnum> countryList = cu.getCountryList();
        List<CountryEnum> countryRemoveList = new ArrayList<>();
        Service selectedService = null;
        
        // Takes the first service whose identifier equals the DHL 08 identifier; later matches are
        // ignored.
        for (Service s : serviceList) {
            if ((s.getIdentifier()).equals(ServicesEnum.ServiceDHL08ElectronicInvoice.getIdentifier())) {
                selectedService = s;
                break;
            }
        }
        
        if(selectedService!=null){
            List<Country> cList = Arrays.asList(selectedService.getDisallowedConsigneeCountries());
            // Null entries in the disallowed array are skipped. Each remaining country collects
            // every enum value with an equal code, so a code that matches nothing removes nothing.
            cList.stream().filter(c -> c != null).forEachOrdered(c -> {
                countryList.stream().filter((ce) -> (ce.getCountryCode().equals(c.getCode()))).forEachOrdered((ce) -> {
                    countryRemoveList.add(ce);
                });
            });
            countryList.removeAll(countryRemoveList);
            // The items are replaced, not appended, so the combo shows only the filtered list.
            billed_to_country.getItems().clear();
            billed_to_country.getItems().addAll(countryList);
        }

    }

    /**
     * Gathers the currency, type-of-export and type-of-invoice attributes from every service of
     * the product into three maps keyed by attribute value. If two services carry the same value,
     * the later one overwrites the earlier, so each value appears once in its combo. HashMap order
     * is not kept, so the combo order does not follow the product's order.
     */
    private void fillCombos(Product dhlPro) {
        Map<String, CargonizerServiceAttributes> currancyMap = new HashMap<>();
        Map<String, CargonizerServiceAttributes> exportMap = new HashMap<>();
        Map<String, CargonizerServiceAttributes> invoice = new HashMap<>();
        
        
        // Services whose attribute list is null are skipped; attributes with any other id fall
        // through to default and are ignored.
        dhlPro.getServices().stream().filter((s) -> (s.getAttributeList() != null)).forEach((s) -> {
            s.getAttributeList().stream().forEach((attribute) -> {
                switch (attribute.getId()) {
                    case currency:
                        currancyMap.put(attribute.getValue(), attribute);
                        break;
                    case typeExport:
                        exportMap.put(attribute.getValue(), attribute);
                        break;
                    case typeOfInvoice:
                        invoice.put(attribute.getValue(), attribute);
                        break;
                    default:
                        break;
                }
            });
        });
        // Appends to whatever the combos already hold; nothing is cleared first.
        currency_code.getItems().addAll(currancyMap.values());
        type_of_export.getItems().addAll(exportMap.values());
        type_of_invoice.getItems().addAll(invoice.values());

    }

    /**
     * Copies the stored service into the form and rebuilds the item rows. Both the table's items
     * and defaultitemsDataList are emptied first so rows from earlier are not kept alongside the
     * stored ones.
     */
    private void setserviceDHL08ElectronicInvoiceValues() {
        itemsTable.getItems().clear();
        defaultitemsDataList.clear();
        
        reason_for_export.setText(serviceDHL08ElectronicInvoice.getReason_for_export());
        // Combo selections are found by value with getCombobocValue; a stored value that is not
        // among the product's attributes leaves the combo empty.
        type_of_export.setValue(getCombobocValue(type_of_export.getItems(), serviceDHL08ElectronicInvoice.getType_of_export()));
        consignor_eori_no.setText(serviceDHL08ElectronicInvoice.getConsignor_eori_no());
        consignor_tax_id_vat_no.setText(serviceDHL08ElectronicInvoice.getConsignor_tax_id_vat_no());
        consignee_tax_id_vat_no.setText(serviceDHL08ElectronicInvoice.getConsignee_tax_id_vat_no());
        bank_inn.setText(serviceDHL08ElectronicInvoice.getBank_inn());
        bank_name.setText(serviceDHL08ElectronicInvoice.getBank_name());
        bank_ogrn.setText(serviceDHL08ElectronicInvoice.getBank_ogrn());
        bank_okpo.setText(serviceDHL08ElectronicInvoice.getBank_okpo());
        bank_kpp.setText(serviceDHL08ElectronicInvoice.getBank_kpp());
        bank_settlement_account_usd_eur.setText(serviceDHL08ElectronicInvoice.getBank_settlement_account_usd_eur());
        bank_settlement_account_rur.setText(serviceDHL08ElectronicInvoice.getBank_settlement_account_rur());
        billed_to_name.setText(serviceDHL08ElectronicInvoice.getBilled_to_name());
        billed_to_address1.setText(serviceDHL08ElectronicInvoice.getBilled_to_address1());
        billed_to_address2.setText(serviceDHL08ElectronicInvoice.getBilled_to_address2());
        if (serviceDHL08ElectronicInvoice.getBilled_to_country() != null) {
            // CountryEnum.valueOf matches the stored string against enum constant names exactly
            // and throws IllegalArgumentException if no constant has that name; a null stored
            // country leaves the combo as it is.
            billed_to_country.setValue(CountryEnum.valueOf(serviceDHL08ElectronicInvoice.getBilled_to_country()));
        }
        billed_to_postcode.setText(serviceDHL08ElectronicInvoice.getBilled_to_postcode());
        billed_to_city.setText(serviceDHL08ElectronicInvoice.getBilled_to_city());
        billed_to_phone.setText(serviceDHL08ElectronicInvoice.getBilled_to_phone());
        billed_to_tax_id_vat_no.setText(serviceDHL08ElectronicInvoice.getBilled_to_tax_id_vat_no());
        invoice_number.setText(serviceDHL08ElectronicInvoice.getInvoice_number());
        exporter_id.setText(serviceDHL08ElectronicInvoice.getExporter_id());
        exporter_code.setText(serviceDHL08ElectronicInvoice.getExporter_code());
        other_remarks.setText(serviceDHL08ElectronicInvoice.getOther_remarks());
        other_charges.setText(serviceDHL08ElectronicInvoice.getOther_charges());
        freight_cost.setText(serviceDHL08ElectronicInvoice.getFreight_cost());
        insurance_cost.setText(serviceDHL08ElectronicInvoice.getInsurance_cost());
        currency_code.setValue(getCombobocValue(currency_code.getItems(), serviceDHL08ElectronicInvoice.getCurrency_code()));
        terms_of_payment.setText(serviceDHL08ElectronicInvoice.getTerms_of_payment());
        payer_of_gst_vat.setText(serviceDHL08ElectronicInvoice.getPayer_of_gst_vat());
        duty_taxes_acct.setText(serviceDHL08ElectronicInvoice.getDuty_taxes_acct());
        duty_tax_billing_service.setText(serviceDHL08ElectronicInvoice.getDuty_tax_billing_service());
        requiere_pedimento.setText(serviceDHL08ElectronicInvoice.getRequiere_pedimento());
        ultimate_consignee.setText(serviceDHL08ElectronicInvoice.getUltimate_consignee());
        exemption_citation.setText(serviceDHL08ElectronicInvoice.getExemption_citation());
        type_of_invoice.setValue(getCombobocValue(type_of_invoice.getItems(), serviceDHL08ElectronicInvoice.getType_of_invoice()));
        authorizationNo.setText(serviceDHL08ElectronicInvoice.getAuthorization_number());
        // The checkbox is only ever switched on here. getEea_declaration must not return null,
        // since equals is called on its result.
        if (serviceDHL08ElectronicInvoice.getEea_declaration().equals("true")) {
            eea_declaration.setSelected(true);
        }
        // Each stored item becomes an unselected table row and, like rows from addItems and
        // importAction, is passed to dtlc.calculateSubTotal with true.
        if (serviceDHL08ElectronicInvoice.getDefaultItemsList() != null && !serviceDHL08ElectronicInvoice.getDefaultItemsList().isEmpty()) {
            for (DHLItems dhl: serviceDHL08ElectronicInvoice.getDefaultItemsList()) {

                DHLIteamsTableModel ditm = new DHLIteamsTableModel(dhl.getDescription(), dhl.getCommodity_code(),
                        dhl.getQuantity(), dhl.getUnit_value(), dhl.getSub_total_value(), dhl.getNet_weight(),
                        dhl.getGross_weight(), dhl.getCountry_of_origin(), false);
                
                defaultitemsDataList.add(ditm);
                dtlc.calculateSubTotal(ditm, true);
            }
        }
    }

    /**
     * Returns the first option whose value equals the given string ignoring case, or null if the
     * string is blank or nothing matches. For example, a stored "permanent" selects an option
     * whose value is "PERMANENT". This is why okAction can store type of export in lower case and
     * still get the same option back on reload.
     */
    private CargonizerServiceAttributes getCombobocValue(List<CargonizerServiceAttributes> values, String value) {
        CargonizerServiceAttributes selectedValue = null;
        if (StringUtils.isNotBlank(value)) {
            for (CargonizerServiceAttributes v : values) {
                if (v.getValue().toUpperCase().equals(value.toUpperCase())) {
                    selectedValue = v;
                    break;
                }
            }
        }
        return selectedValue;
    }

    @FXML
    public void okAction(ActionEvent event) {
        // Once removeServiceAction has run after setDialog, OK stores null and closes without
        // validating while reason, type of export and items are still empty; anything entered
        // again is checked and saved as usual.
        if (remove && StringUtils.isBlank(reason_for_export.getText()) && type_of_export.getValue() == null && defaultitemsDataList.isEmpty()) {
            setServiceDHL08ElectronicInvoice(null);
            if (dialogStage != null) {
                dialogStage.close();
            }
        } else {
            // Reason for export and type of export are the only required inputs; each missing one
            // adds a bullet line to the message, and an error alert keeps the dialog open with
            // nothing saved.
            StringBuilder msg = new StringBuilder();
            if (StringUtils.isBlank(reason_for_export.getText())) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("ReasonForExport"));
            }
            if (type_of_export.getValue() == null) {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("TypeOfExport"));
            }
            if (msg.length() > 0) {
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), MappingController.instance.application.getStage());
                a.showAndWait();
            } else {
                // A new object replaces any earlier one, so fields not set below keep the defaults
                // of ServiceDHL08ElectronicInvoice instead of older values.
                serviceDHL08ElectronicInvoice = new ServiceDHL08ElectronicInvoice();
                
                
                serviceDHL08ElectronicInvoice.setReason_for_export(reason_for_export.getText());
                if (type_of_export.getValue() != null) {
                    // Type of export is stored in lower case, while currency and invoice type keep
                    // the option's case.
                    serviceDHL08ElectronicInvoice.setType_of_export(type_of_export.getValue().getValue().toLowerCase());
                }
                serviceDHL08ElectronicInvoice.setConsignor_eori_no(consignor_eori_no.getText());
                serviceDHL08ElectronicInvoice.setConsignor_tax_id_vat_no(consignor_tax_id_vat_no.getText());
                serviceDHL08ElectronicInvoice.setConsignee_tax_id_vat_no(consignee_tax_id_vat_no.getText());
                serviceDHL08ElectronicInvoice.setBank_inn(bank_inn.getText());
                serviceDHL08ElectronicInvoice.setBank_name(bank_name.getText());
                serviceDHL08ElectronicInvoice.setBank_ogrn(bank_ogrn.getText());
                serviceDHL08ElectronicInvoice.setBank_okpo(bank_okpo.getText());
                serviceDHL08ElectronicInvoice.setBank_kpp(bank_kpp.getText());
                serviceDHL08ElectronicInvoice.setBank_settlement_account_usd_eur(bank_settlement_account_usd_eur.getText());
                serviceDHL08ElectronicInvoice.setBank_settlement_account_rur(bank_settlement_account_rur.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_name(billed_to_name.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_address1(billed_to_address1.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_address2(billed_to_address2.getText());;
                if (billed_to_country.getValue() != null) {
                    serviceDHL08ElectronicInvoice.setBilled_to_country(billed_to_country.getValue().getCountryCode());
                }
                serviceDHL08ElectronicInvoice.setBilled_to_postcode(billed_to_postcode.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_city(billed_to_city.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_phone(billed_to_phone.getText());
                serviceDHL08ElectronicInvoice.setBilled_to_tax_id_vat_no(billed_to_tax_id_vat_no.getText());
                serviceDHL08ElectronicInvoice.setInvoice_number(invoice_number.getText());
                serviceDHL08ElectronicInvoice.setExporter_id(exporter_id.getText());
                serviceDHL08ElectronicInvoice.setExporter_code(exporter_code.getText());
                serviceDHL08ElectronicInvoice.setOther_remarks(other_remarks.getText());
                serviceDHL08ElectronicInvoice.setOther_charges(other_charges.getText());
                serviceDHL08ElectronicInvoice.setFreight_cost(freight_cost.getText());
                serviceDHL08ElectronicInvoice.setInsurance_cost(insurance_cost.getText());
                if (currency_code.getValue() != null) {
                    serviceDHL08ElectronicInvoice.setCurrency_code(currency_code.getValue().getValue());
                }
                serviceDHL08ElectronicInvoice.setTerms_of_payment(terms_of_payment.getText());
                serviceDHL08ElectronicInvoice.setPayer_of_gst_vat(payer_of_gst_vat.getText());
                serviceDHL08ElectronicInvoice.setDuty_taxes_acct(duty_taxes_acct.getText());
                serviceDHL08ElectronicInvoice.setDuty_tax_billing_service(duty_tax_billing_service.getText());
                serviceDHL08ElectronicInvoice.setRequiere_pedimento(requiere_pedimento.getText());
                serviceDHL08ElectronicInvoice.setUltimate_consignee(ultimate_consignee.getText());
                serviceDHL08ElectronicInvoice.setExemption_citation(exemption_citation.getText());
                if (type_of_invoice.getValue() != null) {
                    serviceDHL08ElectronicInvoice.setType_of_invoice(type_of_invoice.getValue().getValue());
                }
                // The declaration is always written as the text "true" or "false", which is the
                // form setserviceDHL08ElectronicInvoiceValues compares against.
                if (eea_declaration.isSelected()) {
                    serviceDHL08ElectronicInvoice.setEea_declaration("true");
                }
                else{
                    serviceDHL08ElectronicInvoice.setEea_declaration("false");
                }
                serviceDHL08ElectronicInvoice.setAuthorization_number(authorizationNo.getText());
                // The emptiness check is on the table's items, but the rows copied are those of
                // defaultitemsDataList; with no rows the items list of the new object is not set
                // at all.
                if (itemsTable.getItems() != null && !itemsTable.getItems().isEmpty()) {
                    serviceDHL08ElectronicInvoice.setDefaultItemsList(getDHLItems());
                }

                dialogStage.close();
            }
        }
    }
    /**
     * Turns every row of defaultitemsDataList, in list order, into a DHLItems with the same eight
     * values; the selected flag is not carried over.
     */
    private List<DHLItems> getDHLItems() {
        List<DHLItems> dhlItems = new ArrayList<>();
        defaultitemsDataList.forEach((dtm) -> {
            dhlItems.add(new DHLItems(dtm.getDescription(), dtm.getCommodityCode(), dtm.getQuantity(),
                    dtm.getUnitValue(), dtm.getSubTotalValue(), dtm.getNetWeight(), dtm.getGrossWeight(), dtm.getCountryOfOrigin()));

        });
        return dhlItems;
    }

    /**
     * @return the serviceDHL08ElectronicInvoice
     */
    public ServiceDHL08ElectronicInvoice getServiceDHL08ElectronicInvoice() {
        return serviceDHL08ElectronicInvoice;
    }

    /**
     * @param serviceDHL08ElectronicInvoice the serviceDHL08ElectronicInvoice to
     * set
     */
    public void setServiceDHL08ElectronicInvoice(ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice) {
        this.serviceDHL08ElectronicInvoice = serviceDHL08ElectronicInvoice;
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * Clears every TextField that is a direct child of dhl08gridPane, so fields nested deeper are
     * not cleared here. It also empties the four combos, the EEA checkbox and all item rows, then
     * marks the service for removal.
     */
    @FXML
    public void removeServiceAction(ActionEvent event) {
        dhl08gridPane.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> {
            ((TextField)node).clear();
        });
        billed_to_country.setValue(null);
        type_of_invoice.setValue(null);
        currency_code.setValue(null);
        type_of_export.setValue(null);
        eea_declaration.setSelected(false);
        remove = true;
        defaultitemsDataList.removeAll(itemsTable.getItems());
        setTableInfo();
    }

    /**
     * Enter in the entry fields adds the row; other keys do nothing.
     */
    @FXML
    private void addEnterAction(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            addItems();
        }
    }

    @FXML
    private void AddItemsAction(ActionEvent event) {
        addItems();
    }

    /**
     * Builds an unselected row from the eight entry fields, appends it, passes it to
     * dtlc.calculateSubTotal and clears the fields for the next row. Fields three to seven are
     * parsed by getFloatValue, so a blank quantity or weight becomes 0.
     */
    private void addItems() {
        DHLIteamsTableModel ditm = new DHLIteamsTableModel(
                tColumn1.getText(),
                tColumn2.getText(),
                getFloatValue(tColumn3.getText()),
                getFloatValue(tColumn4.getText()),
                getFloatValue(tColumn5.getText()),
                getFloatValue(tColumn6.getText()),
                getFloatValue(tColumn7.getText()),
                tColumn8.getText(), false);
        defaultitemsDataList.add(ditm);
        dtlc.calculateSubTotal(ditm, true);
        clearItemsValues();
    }

    /**
     * Runs the text through vcp.validateInput and parses what comes back; a blank result gives 0f,
     * so "" turns into 0.0.
     */
    private Float getFloatValue(String value) {
        value = vcp.validateInput(value);
        float fValue = 0f;
        if (!StringUtils.isBlank(value)) {
            fValue = Float.valueOf(value);
        }
        return fValue;
    }

    /**
     * Removes every row whose selected flag is set. With no row selected, the click clears the
     * entry fields instead.
     */
    @FXML
    private void RemoveItemsAction(ActionEvent event) {
        List<DHLIteamsTableModel> items = new ArrayList<>();
        defaultitemsDataList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            items.add(p);
        });
        if (!items.isEmpty()) {
            defaultitemsDataList.removeAll(items);
            // Refreshes the placeholder shown when the table is empty.
            setTableInfo();
            if (!defaultitemsDataList.isEmpty()) {
                // If any remaining row is unselected, the Remove button is disabled. Rows still
                // left all selected keep it enabled.
                for (DHLIteamsTableModel item : defaultitemsDataList) {
                    if (!item.getSelected()) {
                        removeItemsButton.setDisable(true);
                        break;
                    }
                }
            } else {
                // With no rows left, select-all is reset and Remove is disabled, so the next add
                // starts from a clean state.
                selectAllCheckBox.setSelected(false);
                removeItemsButton.setDisable(true);
            }
        } else {
            clearItemsValues();
        }
    }

    /**
     * Copies the select-all state into each row's selected flag and the table selection, enabling
     * Remove when checked and disabling it when not. With no rows, nothing runs and the button
     * keeps its state.
     */
    @FXML
    private void selectAllItemsAction(ActionEvent event) {
        defaultitemsDataList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                itemsTable.getSelectionModel().select(item);
                removeItemsButton.setDisable(false);
            } else {
                itemsTable.getSelectionModel().clearSelection();
                removeItemsButton.setDisable(true);
            }
        });
    }

    /**
     * Writes quantity times unit value into the subtotal field as a double string. For example, 2
     * and 1.5, if validateInput leaves them as they are, give "3.0". If either field is blank, the
     * subtotal is cleared, and so it is if either is not a number.
     */
    private void calculateSubTotal() {
        if (StringUtils.isNotBlank(tColumn3.getText()) && StringUtils.isNotBlank(tColumn4.getText())
                && NumberUtils.isParsable(vcp.validateInput(tColumn3.getText())) && NumberUtils.isParsable(vcp.validateInput(tColumn4.getText()))) {
            Double quantity = Double.parseDouble(vcp.validateInput(tColumn3.getText()));
            Double unit = Double.parseDouble(vcp.validateInput(tColumn4.getText()));
            Double subtotal = quantity * unit;
            tColumn5.setText(String.valueOf(subtotal));
        }else{
            tColumn5.clear();
        }
    }

    @FXML
    private void subTotalMouseClick(MouseEvent event) {
        // Only a single click recalculates; a double click has a click count of 2 and is ignored.
        if (event.getClickCount() == 1) {
            calculateSubTotal();
        }
    }

    @FXML
    private void subTotalAddEnterAction(KeyEvent event) {
        // Tab is included so that moving out of the field by keyboard also refreshes the subtotal.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            calculateSubTotal();
        }
    }

    /**
     * Sets the table's empty placeholder to a label with the package icon and the translated
     * "noItems" text. The last style call leaves the table with a white background.
     */
    private void setTableInfo() {
        ImageView imageView = null;
        itemsTable.setStyle("-fx-background-color: #50aaad");
        Image image = new Image(getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
        imageView = new ImageView(image);
        imageView.setFitWidth(72);
        imageView.setFitHeight(98);

        itemsTable.setStyle("-fx-background-color: #ffffff");
        image = new Image(getClass().getResource(ImageUtilEnum.package64Image.getUrl()).toExternalForm());
        imageView = new ImageView(image);
        imageView.setFitWidth(42);
        imageView.setFitHeight(42);
        Label l = new Label(MappingController.instance.languageResource.getString("noItems"), imageView);
        itemsTable.setPlaceholder(l);
    }

    /**
     * Empties all eight entry fields; called after a row is added and when Remove is pressed with
     * nothing selected.
     */
    private void clearItemsValues() {
        tColumn1.clear();
        tColumn2.clear();
        tColumn3.clear();
        tColumn4.clear();
        tColumn5.clear();
        tColumn6.clear();
        tColumn7.clear();
        tColumn8.clear();
    }

    /**
     * Opens the import dialog, modal to the main window, and waits for it to close. Any items it
     * returns are appended to the existing rows, not replacing them, and each goes through
     * dtlc.calculateSubTotal like a manually added row. The work is deferred with
     * Platform.runLater, so it runs on the JavaFX thread after the current event finishes.
     */
    @FXML
    private void importAction(ActionEvent event) {
        Platform.runLater(() -> {
            try {
                FXMLLoader loader = new FXMLLoader(MappingServiceDHLexpress08ImportController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/MappingServiceDHLexpress08Import.fxml"));
                loader.setResources(MappingController.instance.languageResource);
                AnchorPane page = (AnchorPane) loader.load();
                Stage importStage = new Stage();
                importStage.setTitle(StageUtil.getStageTitle());
                importStage.initModality(Modality.WINDOW_MODAL);
                importStage.initOwner(MappingController.instance.application.getStage());
                importStage.setResizable(false);
                Scene scene = new Scene(page);
                importStage.setScene(scene);
                DialogUtil dialogUtil = new DialogUtil();
                // DialogUtil places the import stage relative to the main stage and returns the
                // stage that is then configured and shown.
                importStage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), importStage);

                MappingServiceDHLexpress08ImportController importController = loader.getController();
                importController.setDialog(importStage);
                importStage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
                importStage.showAndWait();

                // Null or empty results from the import dialog leave the rows unchanged.
                if (importController.getDHlItems() != null && !importController.getDHlItems().isEmpty()) {
                    importController.getDHlItems().stream().map((item) -> {
                        defaultitemsDataList.add(item);
                        return item;
                    }).forEachOrdered((item) -> {
                        dtlc.calculateSubTotal(item, true);
                    });
                }

            } catch (IOException ex) {
                // A failure to load the import layout is only logged; no dialog opens and the rows
                // stay as they were.
                LogManager.getLogger(MappingServiceDHLexpress08Controller.class).fatal("Failed to load DHL import stage: {} - {}: {}", ex.getMessage(), ex);

            }
        });

    }

}
