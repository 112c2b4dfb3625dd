/*
 * Drives a JavaFX dialog for entering the DHL 08 electronic-invoice data of a consignment: header
 * fields such as export reason, tax numbers, bank and billed-to details, plus a table of customs
 * line items. setDialog must run first. It fills the currency, export-type and invoice-type combos
 * from the attributes of the services of the product chosen in
 * CustomConsignmentController.instance, and builds the billed-to country list without the
 * disallowed consignee countries. It then loads either a passed-in invoice (fields and items) or
 * the mapping defaults (fields only). Item rows are typed into the tColumn fields, checked by
 * validateItems and kept in itemsDataList. okAction copies the form into a new
 * ServiceDHL08ElectronicInvoice that getServiceDHL08ElectronicInvoice returns, while cancel and
 * remove can leave it null.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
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
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizer.oldapi.transportagreements.Country;
import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.DHLItems;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsColumns;
import no.cyrerix.cargonizeragent.tablemod.DHLIteamsTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ServiceControllerDHLexpress08  implements Initializable{

    /**
     * Static handle to the dialog's controller, overwritten by every setDialog call with the
     * instance passed in, not necessarily this one.
     */
    public static ServiceControllerDHLexpress08 dhlInstance;
    @FXML
    private GridPane dhl08gridPane;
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
   private @FXML TextField authorizationNo;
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
    private Stage dialogStage;
    private final String typeExport="type_of_export";
    private final String currency="currency";
    private final String typeOfInvoice="type_of_invoice";
    /**
     * The invoice this dialog yields. It holds the passed-in invoice or the mapping defaults after
     * setDialog, and a freshly built object after a successful okAction. cancelAction and a
     * confirmed removal set it to null.
     */
    private ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice;
    /**
     * Set by removeServiceAction so OK discards the invoice instead of validating it while no item
     * has been added again. It is reset to false at the end of setDialog.
     */
    private boolean remove;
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
      * Rows of the items table in the order they were added. getDHLItems turns exactly these rows
      * into the saved item list, so a row that is not in this list is never stored.
      */
     public  ObservableList<DHLIteamsTableModel> itemsDataList = FXCollections.observableArrayList();
     @FXML
     public CheckBox selectAllCheckBox;
    /**
     * Created in setDialog; every numeric item field goes through its validateInput before it is
     * checked or parsed, so it must exist before any item handler runs.
     */
    private ValiteCommaPeriodUtil vcp;
   @FXML
    public Button removeItemsButton;
    @FXML
    public Button okButton;
    /**
     * Created in setTableUtils during setDialog; addItems passes each new row to it, so it must be
     * set before the first item is added.
     */
    private DHLIteamsColumns dtlc;
    @FXML
    private ComboBox<DHLItems> defaultvaluesCombo;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    
    
    /**
     * set the dialog stage and all values witch default values or serviceDHL08ElectronicInvoice
     * @param dialog
     * @param serviceDHL08ElectronicInvoice
     * @param dhlInstance
     */
    public void setDialog(Stage dialog, ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice,ServiceControllerDHLexpress08 dhlInstance) {
        // The order below matters: the combos and the country list must be filled before an
        // invoice is loaded, because getCombobocValue only finds values among the items already in
        // a combo. Loading first would leave type of export, currency and invoice type unselected.
        dialogStage=dialog;
        ServiceControllerDHLexpress08.dhlInstance=dhlInstance;
        setDefeaultItemsValues();
        fillCombos();
        fillCountryCombo();
        vcp=new ValiteCommaPeriodUtil();
        setTableUtils();
        // A non-null argument means an existing invoice is edited, so its fields and its items are
        // shown. Otherwise the mapping defaults, if there are any, fill the header fields only and
        // the table stays empty with the placeholder.
        if(serviceDHL08ElectronicInvoice!=null){
            this.serviceDHL08ElectronicInvoice=serviceDHL08ElectronicInvoice;
            setserviceDHL08ElectronicInvoice(false);
            
        }else{
            setTableInfo();
            
            //get defualt values
            if( CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO()!=null){
                // The defaults object itself becomes the current invoice, so cancelAction with
                // rows in the table would return it. With an empty table, cancel still yields
                // null.
                this.serviceDHL08ElectronicInvoice=CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO();
                setserviceDHL08ElectronicInvoice(true);
            }
        }
       remove=false;
        
    }
    /**
     * set all default items values
     */
    private void setDefeaultItemsValues(){
        // The combo is refilled only when the mapping has a non-empty default item list. With no
        // defaults, or an empty list, it keeps the items it already had.
        if(CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO()!=null && CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO().getDefaultItemsList()!=null 
                && !CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO().getDefaultItemsList().isEmpty()){
            defaultvaluesCombo.getItems().clear();
            defaultvaluesCombo.getItems().addAll(CustomConsignmentController.instance.mainMappingVO.getDhl08ElectronicInvoiceVO().getDefaultItemsList());
        }
    }
    /**
     * sets table utils 
     */
    private void setTableUtils(){
       dtlc=new DHLIteamsColumns();
       dtlc.setDHLIteamsColumns();
    }
    /**
     * sets the country combo
     */
    private void fillCountryCombo(){
        // Starts from the full CountryUtil list and takes out every entry whose country code
        // equals the code of a disallowed consignee country of the DHL 08 service in the chosen
        // product.
        CountryUtil cu=new CountryUtil();
        List<CountryEnum> countryList=cu.getCountryList();
        List<CountryEnum> countryRemoceList=new ArrayList<>();
        Service selectedService=null;
        // Assumes a product is selected in CustomConsignmentController; getValue() returning null
        // would fail here. Only the first service whose identifier matches is used.
        List<Service> serviceList=CustomConsignmentController.instance.productComboBox.getValue().getServices();
        for(Service s:serviceList){
            if(s.getIdentifier().equals(ServicesEnum.ServiceDHL08ElectronicInvoice.getIdentifier())){
                selectedService=s;
               break;
            }
            
        }
        if(selectedService!=null){
            // Each non-null disallowed Country is compared by code with every CountryEnum. For
            // example, if the service lists a country with code "SE", every enum entry whose
            // getCountryCode() is "SE" is collected and then removed from the list. Null entries
            // in the array are skipped.
            List<Country> cList=Arrays.asList(selectedService.getDisallowedConsigneeCountries());
            cList.stream().filter(c->c!=null).forEachOrdered(c->countryList.stream().filter(ce->ce.getCountryCode().equals(c.getCode())).forEachOrdered((ce)->countryRemoceList.add(ce)));
            countryList.removeAll(countryRemoceList);
        }
        // Clearing first keeps the combo from showing the same countries twice if this method runs
        // again.
        billed_to_country.getItems().clear();
        billed_to_country.getItems().addAll(countryList);
        
        
    }
    /**
     * fill the combos values 
     */
    private void fillCombos(){
        // Each map is keyed by the attribute value, so when several services of the product carry
        // the same value for an attribute, only the last one seen is kept and the combo lists it
        // once. A HashMap keeps no order, so the combo order is not the order the services gave.
        Map<String,CargonizerServiceAttributes> currancyMap=new HashMap<>();
        Map<String,CargonizerServiceAttributes> exportMap=new HashMap<>();
        Map<String,CargonizerServiceAttributes> invoice=new HashMap<>();
        List<Service> services = CustomConsignmentController.instance.productComboBox.getValue().getServices();
        // Services with a null attribute list are skipped. Attribute ids other than the three
        // cases below are ignored.
        services.stream().filter(s->(s.getAttributeList()!=null)).forEach((Service s) -> {
            s.getAttributeList().stream().forEach((attribute) -> {
                switch (attribute.getId()) {
                    case "currency":
                        currancyMap.put(attribute.getValue(), attribute);
                        break;
                    case "type_of_export":
                        exportMap.put(attribute.getValue(), attribute);
                        break;
                    case "type_of_invoice":
                        invoice.put(attribute.getValue(), attribute);
                        break;
                    default:
                        break;
                }
            });
        });
        // Items are appended without clearing, unlike the country combo.
        currency_code.getItems().addAll(currancyMap.values());
        type_of_export.getItems().addAll(exportMap.values());
        type_of_invoice.getItems().addAll(invoice.values());
        
    }
    /**
     * Sets the values of the serviceDHL08ElectronicInvoice
     * @param defValues
     */
    private void setserviceDHL08ElectronicInvoice(boolean defValues){
        // Copies every stored field into the form. Text fields accept null, and the three
        // attribute combos go through getCombobocValue, so a stored value that matches no combo
        // entry leaves that combo with no selection.
        reason_for_export.setText(serviceDHL08ElectronicInvoice.getReason_for_export());
        type_of_export.setValue(getCombobocValue(type_of_export.getItems(),serviceDHL08ElectronicInvoice.getType_of_export()));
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
        // When a country is stored, it must be the exact name of a CountryEnum constant, because
        // Enum.valueOf throws IllegalArgumentException for any other string.
        if(serviceDHL08ElectronicInvoice.getBilled_to_country()!=null)
        billed_to_country.setValue(CountryEnum.valueOf(serviceDHL08ElectronicInvoice.getBilled_to_country()));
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
        currency_code.setValue( getCombobocValue(currency_code.getItems(),serviceDHL08ElectronicInvoice.getCurrency_code()));
        terms_of_payment.setText(serviceDHL08ElectronicInvoice.getTerms_of_payment());
        payer_of_gst_vat.setText(serviceDHL08ElectronicInvoice.getPayer_of_gst_vat());
        duty_taxes_acct.setText(serviceDHL08ElectronicInvoice.getDuty_taxes_acct());
        duty_tax_billing_service.setText(serviceDHL08ElectronicInvoice.getDuty_tax_billing_service());
        requiere_pedimento.setText(serviceDHL08ElectronicInvoice.getRequiere_pedimento());
        ultimate_consignee.setText(serviceDHL08ElectronicInvoice.getUltimate_consignee());
        exemption_citation.setText(serviceDHL08ElectronicInvoice.getExemption_citation());
        type_of_invoice.setValue(getCombobocValue(type_of_invoice.getItems(),serviceDHL08ElectronicInvoice.getType_of_invoice()));
        authorizationNo.setText(serviceDHL08ElectronicInvoice.getAuthorization_number());
        
        // Only the exact string "true" ticks the checkbox; any other value leaves it as it is. The
        // call on the stored value assumes it is not null.
        if(serviceDHL08ElectronicInvoice.getEea_declaration().equals("true"))
        eea_declaration.setSelected(true);
        
        //Items
        if(!defValues && serviceDHL08ElectronicInvoice.getItemsList()!=null && !serviceDHL08ElectronicInvoice.getItemsList().isEmpty()){
            serviceDHL08ElectronicInvoice.getItemsList().forEach((dhl) -> {
                DHLIteamsTableModel ditm=new DHLIteamsTableModel(dhl.getDescription(), dhl.getCommodity_code(), dhl.getQuantity(),dhl.getUnit_value(), dhl.getSub_total_value(), dhl.getNet_weight(), dhl.getGross_weight(), dhl.getCountry_of_origin(), false);
                itemsDataList.add(ditm);
            });
        }
        
    }
    
    /**
     * finds the attribute whose value matches the given value, ignoring case
     * @param values
     * @param value
     * @return the matching attribute, or null
     */
    private CargonizerServiceAttributes getCombobocValue(List<CargonizerServiceAttributes> values,String value){
        // A blank value returns null at once, which clears the combo's selection. Matching
        // compares both sides in upper case, so a stored "eur" selects an attribute whose value is
        // "EUR". The first match wins.
        CargonizerServiceAttributes selectedValue=null;
        if(StringUtils.isNotBlank(value)){
          for(CargonizerServiceAttributes v:values){
              if(v.getValue().toUpperCase().equals(value.toUpperCase())){
                  selectedValue=v;
                  break;
              }
          }
        }
        return selectedValue;
    }
    /**
     * ok button clicked
     * @param event
     */
    @FXML
    private void okAction(ActionEvent event) {
        // After a remove, OK stores null and closes without checking any field, unless items have
        // been added again; then the invoice is checked and saved as usual.
        if(remove && (itemsTable.getItems()==null || itemsTable.getItems().isEmpty())){
            setServiceDHL08ElectronicInvoice(null);
            dialogStage.close();
        }else{
        // Only three things are required: a non-blank export reason, a chosen type of export and
        // at least one item row. Each missing one adds a bullet line, and all of them are shown
        // together in one error alert. The dialog then stays open.
        StringBuilder msg=new StringBuilder();
        if(StringUtils.isBlank(reason_for_export.getText()))
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("ReasonForExport"));
        if(type_of_export.getValue()==null)
           msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("TypeOfExport"));
        if(itemsTable.getItems()==null || itemsTable.getItems().isEmpty())
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("ItemsIsMissing"));
        
        if(msg.length()>0){
           Alert a= CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR, CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"),msg.toString(),CustomConsignmentController.instance.application.getStage());
           a.showAndWait();
        }else{
        // A new object is built on each save, so only what the form holds at this moment is kept.
        // The reason for export is stored in lower case, so "Sale" is saved as "sale".
        serviceDHL08ElectronicInvoice=new ServiceDHL08ElectronicInvoice();
        serviceDHL08ElectronicInvoice.setReason_for_export(reason_for_export.getText().toLowerCase());
        // Combo values are stored as the attribute's value string. When a combo has no selection,
        // its setter is not called and the new object keeps its own initial value for that field.
        if(type_of_export.getValue()!=null)
            serviceDHL08ElectronicInvoice.setType_of_export(type_of_export.getValue().getValue());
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
        serviceDHL08ElectronicInvoice.setBilled_to_address2(billed_to_address2.getText());
        // The country is stored as its country code. setserviceDHL08ElectronicInvoice later reads
        // it back with CountryEnum.valueOf.
        if(billed_to_country.getValue()!=null)
        serviceDHL08ElectronicInvoice.setBilled_to_country(billed_to_country.getValue().getCountryCode());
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
        if(currency_code.getValue()!=null)
        serviceDHL08ElectronicInvoice.setCurrency_code(currency_code.getValue().getValue());
        serviceDHL08ElectronicInvoice.setTerms_of_payment(terms_of_payment.getText());
        serviceDHL08ElectronicInvoice.setPayer_of_gst_vat(payer_of_gst_vat.getText());
        serviceDHL08ElectronicInvoice.setDuty_taxes_acct(duty_taxes_acct.getText());
        serviceDHL08ElectronicInvoice.setDuty_tax_billing_service(duty_tax_billing_service.getText());
        serviceDHL08ElectronicInvoice.setRequiere_pedimento(requiere_pedimento.getText());
        serviceDHL08ElectronicInvoice.setUltimate_consignee(ultimate_consignee.getText());
        serviceDHL08ElectronicInvoice.setExemption_citation(exemption_citation.getText());
        if(type_of_invoice.getValue()!=null)
        serviceDHL08ElectronicInvoice.setType_of_invoice(type_of_invoice.getValue().getValue());
        // The checkbox is always stored as the string "true" or "false", the same form
        // setserviceDHL08ElectronicInvoice reads back.
        if(eea_declaration.isSelected())
        serviceDHL08ElectronicInvoice.setEea_declaration("true");
        else
         serviceDHL08ElectronicInvoice.setEea_declaration("false");
        
        serviceDHL08ElectronicInvoice.setAuthorization_number(authorizationNo.getText());
        // Items are taken from itemsDataList through getDHLItems, while the check above looks at
        // the table's items.
        if(itemsTable.getItems()!=null && !itemsTable.getItems().isEmpty())
            serviceDHL08ElectronicInvoice.setItemsList(getDHLItems());
         dialogStage.close();
         
        }
       
        
       }
    }
  /**
   * 
   * @return list of items
   */
  private List<DHLItems> getDHLItems(){
      // Builds one DHLItems per row in table order, copying the eight item values. The row's
      // selected flag is not carried over.
      List<DHLItems> dhlItems=new ArrayList<>();
      itemsDataList.forEach((dtm) -> {
          DHLItems item=new DHLItems(dtm.getDescription(), dtm.getCommodityCode(), dtm.getQuantity(), dtm.getUnitValue(), dtm.getSubTotalValue(), dtm.getNetWeight(), dtm.getGrossWeight(),dtm.getCountryOfOrigin());
          dhlItems.add(item);
      });
      return dhlItems;
  }
    
    /**
     *
     * @return serviceDHL08ElectronicInvoice
     */
    public ServiceDHL08ElectronicInvoice getServiceDHL08ElectronicInvoice() {
        return serviceDHL08ElectronicInvoice;
    }
    /**
     * sets service DHL08 Electronic Invoice
     * @param serviceDHL08ElectronicInvoice
     */
    public void setServiceDHL08ElectronicInvoice(ServiceDHL08ElectronicInvoice serviceDHL08ElectronicInvoice) {
        this.serviceDHL08ElectronicInvoice = serviceDHL08ElectronicInvoice;
    }
    /**
     * cancel button clicked
     * @param event
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        // With no rows, cancel discards the invoice entirely. With rows, the invoice from
        // setDialog or from an earlier OK is kept unchanged, and any edits made in the form since
        // then are dropped.
        if(itemsTable.getItems()==null || itemsTable.getItems().isEmpty())
        setServiceDHL08ElectronicInvoice(null);
        dialogStage.close();
    }
/**
 * removes the DHL express service, and all items
 * @param event 
 */
    @FXML
    private void removeServiceAction(ActionEvent event) {
        // Clears only TextFields that are direct children of the grid pane. Fields inside nested
        // containers are not touched, and the combos and the checkbox are reset separately below.
        dhl08gridPane.getChildren().stream().filter(node->node instanceof TextField).forEach(node->{((TextField)node).clear();});
        billed_to_country.setValue(null);
        type_of_invoice.setValue(null);
        currency_code.setValue(null);
        type_of_export.setValue(null);
        eea_declaration.setSelected(false);
        // The removal takes effect on OK while the table stays empty. Cancel afterwards also yields
        // null because the table is then empty.
        remove=true;
        
        // Drops every row, so the "table empty" conditions in okAction and cancelAction both hold
        // afterwards. Adding a new item clears that state again for okAction.
        itemsDataList.removeAll(itemsTable.getItems());
        
        // Shows the empty-table placeholder again.
        setTableInfo();
    }
/**
 * addItem with enter button clicked
 * @param event 
 */
    @FXML
    private void addEnterAction(KeyEvent event) {
        // Only Enter adds the row; other keys typed in the item fields are ignored here.
        if (event.getCode().equals(KeyCode.ENTER)) {
            addItems();
        }
    }
/**
 * addItem  clicked
 * @param event 
 */
    @FXML
    private void AddItemsAction(ActionEvent event) {
        addItems();
    }
    /**
     * validate the items before adding.
     */
    private void addItems(){
        // Invalid input raises an alert, and the fields are cleared only when the row was added.
        // The user can then correct the marked fields without typing them again.
        StringBuilder sb=validateItems();
        if(sb.length()>0)
        {
            Alert a= CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,CustomConsignmentController.instance.messageLanguage.getString("TitleTheFollowingMustBeCorrected"),sb.toString(),CustomConsignmentController.instance.application.getStage());
            a.showAndWait();
        }else{
        // A new row starts unselected. Gross weight (tColumn7), commodity code and country of
        // origin are not validated. A blank gross weight becomes 0 through getFloatValue.
        DHLIteamsTableModel ditm=new  DHLIteamsTableModel(tColumn1.getText(), tColumn2.getText(),getFloatValue(tColumn3.getText()), getFloatValue(tColumn4.getText()), getFloatValue(tColumn5.getText()), getFloatValue(tColumn6.getText()), getFloatValue( tColumn7.getText()), tColumn8.getText(), false);
        itemsDataList.add(ditm);
        dtlc.calculateSubTotal(ditm,true);
        clearItemsValues();
        }
    }
    /**
     * set float value to non value instead of null
     * @param value
     * @return value
     */
   private Float getFloatValue(String value){
       // The text first goes through vcp.validateInput. A blank result yields 0, so an empty field
       // gives 0.0f rather than null.
       String s=vcp.validateInput(value);
       float fValue=0;
       if(!StringUtils.isBlank(s))
           fValue=Float.valueOf(s);
       return fValue;
   }
    
    /**
     * validate the items before adding
     * @return StringBuilder( contains false values)
     */
    private StringBuilder validateItems(){
        // Marks each checked field with a red border when it fails and an orange one when it
        // passes. Each failure adds one bullet line to the returned text, which is empty when
        // everything is valid. Description, quantity, unit value, subtotal and net weight are
        // required.
        String unitValue,subTotal,netWeight,quantity;
        StringBuilder sb=new StringBuilder();
        if(StringUtils.isBlank(tColumn1.getText())){
        sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("descriptionRequired"));
        tColumn1.setStyle(MappingUtil.getRedBorderStyle());
        }else{
            tColumn1.setStyle(MappingUtil.getOrangeBorderStyle());
        }
        if(StringUtils.isNotBlank(tColumn3.getText())){
            quantity=vcp.validateInput(tColumn3.getText());
            // A number must be creatable after validateInput. A value of exactly "0" or "0.0", or
            // any value starting with "00" such as "005", is rejected the same way as a blank or
            // non-numeric one.
            if(!NumberUtils.isCreatable(quantity)){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("quantityRequired"));
                tColumn3.setStyle(MappingUtil.getRedBorderStyle());
            } else if(quantity.equals("0") || quantity.equals("0.0") || quantity.startsWith("00")){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("quantityRequired"));
                tColumn3.setStyle(MappingUtil.getRedBorderStyle());
            }else{
                tColumn3.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }else{
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("quantityRequired"));
                tColumn3.setStyle(MappingUtil.getRedBorderStyle());
            
            
        }
        if(StringUtils.isNotBlank(tColumn4.getText())){
            unitValue=vcp.validateInput(tColumn4.getText());
            if(!NumberUtils.isCreatable(unitValue)){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("UnitValueRequired"));
                tColumn4.setStyle(MappingUtil.getRedBorderStyle());
            }else if(unitValue.equals("0") || unitValue.equals("0.0") || unitValue.startsWith("00")){
               sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("UnitValueRequired"));
                tColumn4.setStyle(MappingUtil.getRedBorderStyle()); 
            }else{
                tColumn4.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }else{
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("UnitValueRequired"));
                tColumn4.setStyle(MappingUtil.getRedBorderStyle());
        }
        if(StringUtils.isNotBlank(tColumn5.getText())){
            subTotal=vcp.validateInput(tColumn5.getText());
            if(!NumberUtils.isCreatable(subTotal)){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("SubTotalRequired"));
                tColumn5.setStyle(MappingUtil.getRedBorderStyle());
            }else if(subTotal.equals("0") || subTotal.equals("0.0") || subTotal.startsWith("00")){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("SubTotalRequired"));
                tColumn5.setStyle(MappingUtil.getRedBorderStyle()); 
            }else{
                tColumn5.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }else{
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("SubTotalRequired"));
                tColumn5.setStyle(MappingUtil.getRedBorderStyle());
        }
        if(StringUtils.isNotBlank(tColumn6.getText())){
            netWeight=vcp.validateInput(tColumn6.getText());
            if(!NumberUtils.isCreatable(netWeight)){
                sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("NetWeightRequired"));
                tColumn6.setStyle(MappingUtil.getRedBorderStyle());
            }else if(netWeight.equals("0") || netWeight.equals("0.0") || netWeight.startsWith("00")){
               sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("NetWeightRequired"));
                tColumn6.setStyle(MappingUtil.getRedBorderStyle()); 
            }else{
                tColumn6.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }else{
            sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("NetWeightRequired"));
            tColumn6.setStyle(MappingUtil.getRedBorderStyle());
        }
       return sb;
    }
/**
 * Remove all selected items
 * @param event 
 */
    @FXML
    private void RemoveItemsAction(ActionEvent event) {
        List<DHLIteamsTableModel> items=new ArrayList<>();
        // Collects the rows whose selected flag is set, into a separate list so itemsDataList is
        // not changed while it is being streamed.
        itemsDataList.stream().filter((p)->(p.getSelected())==true).forEach((p)->{items.add(p);});
        if(!items.isEmpty()){
            itemsDataList.removeAll(items);
            setTableInfo();
            // When the table is empty, "select all" is unticked and the remove button disabled.
            // Otherwise the first remaining unselected row disables the button. Because the
            // selected rows were just removed, that normally happens on the first remaining row.
            if(itemsDataList.isEmpty()){
             selectAllCheckBox.setSelected(false);
             removeItemsButton.setDisable(true);
            }else{
                for(DHLIteamsTableModel item:itemsDataList){
                    if(!item.getSelected()){
                        removeItemsButton.setDisable(true);
                        break;
                    }
                }
            }
        }else{
            //clear the item input fields
            clearItemsValues();
        
        }
    }
/**
 * selct all items
 * @param event 
 */
    @FXML
    private void selectAllItemsAction(ActionEvent event) {
        // Sets every row's selected flag to the checkbox state. Ticking adds each row to the table
        // selection and enables removal; unticking clears the whole selection and disables it.
        // With no rows, the button state is not touched.
        itemsDataList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if(selectAllCheckBox.isSelected()){
                itemsTable.getSelectionModel().select(item);  
                removeItemsButton.setDisable(false);
        }else{
               itemsTable.getSelectionModel().clearSelection();
               removeItemsButton.setDisable(true);
        }});
        
    }
    /**
     * calculate the subtotal automatically
     */
    private void calculateSubTotal(){
        // Both quantity and unit value must parse as doubles after validateInput. If either one
        // is blank or not a number, the subtotal field is cleared.
        if(StringUtils.isNotBlank(tColumn3.getText()) && (StringUtils.isNotBlank(tColumn4.getText()))
                && NumberUtils.isParsable(vcp.validateInput(tColumn3.getText())) && NumberUtils.isParsable(vcp.validateInput(tColumn4.getText()))){
            // Example: quantity "3" and unit value "2.5" give 7.5, written as "7.5". The result is
            // computed in double and written back in Java's default Double text form.
            Double quantity=Double.parseDouble(vcp.validateInput(tColumn3.getText()));
            Double unit=Double.parseDouble(vcp.validateInput(tColumn4.getText()));
            Double subtotal=quantity*unit;
            tColumn5.setText(String.valueOf(subtotal));
        }else{
            tColumn5.clear();
        }
    }
    /**
     * calculate the sub total on a single mouse click
     * @param event 
     */
    @FXML
    private void subTotalMouseClick(MouseEvent event) {
        // A single click on the subtotal field recomputes it; double clicks do not trigger this
        // handler's branch.
        if (event.getClickCount() == 1) {
           calculateSubTotal();
        }
    }
    /**
     * call calculateSubTotal()  when a key click enter or tab
     * @param event 
     */
    @FXML
    private void subTotalAddEnterAction(KeyEvent event) {
        // Enter or Tab recomputes the subtotal, so leaving the field with Tab also refreshes it.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
           calculateSubTotal();
        }
    }
    /**
     * add default items values
     * @param event 
     */
    @FXML
    private void addDefaultItemAction(ActionEvent event) {
        // Nothing happens when no default item is chosen. Otherwise the borders of the validated
        // fields are reset to orange, clearing red marks from an earlier failed check, before the
        // default values are filled in.
        if(defaultvaluesCombo.getValue()!=null){
            tColumn1.setStyle(MappingUtil.getOrangeBorderStyle());
            tColumn3.setStyle(MappingUtil.getOrangeBorderStyle());
            tColumn4.setStyle(MappingUtil.getOrangeBorderStyle());
            tColumn5.setStyle(MappingUtil.getOrangeBorderStyle());
            tColumn6.setStyle(MappingUtil.getOrangeBorderStyle());
            addDefaultValue();
        }
      }
    private void addDefaultValue(){
         // Every item field is overwritten with the chosen default. The stored subtotal is then
         // replaced by quantity times unit value whenever both of those parse, or cleared when
         // they do not.
         tColumn2.setText(defaultvaluesCombo.getValue().getCommodity_code());
         tColumn1.setText(defaultvaluesCombo.getValue().getDescription());
         tColumn3.setText(String.valueOf(defaultvaluesCombo.getValue().getQuantity()));
         tColumn4.setText(String.valueOf(defaultvaluesCombo.getValue().getUnit_value()));
         tColumn5.setText(String.valueOf(defaultvaluesCombo.getValue().getSub_total_value()));
         tColumn6.setText(String.valueOf(defaultvaluesCombo.getValue().getNet_weight()));
         tColumn7.setText(String.valueOf(defaultvaluesCombo.getValue().getGross_weight()));
         tColumn8.setText(defaultvaluesCombo.getValue().getCountry_of_origin());
         calculateSubTotal();
     }
    /**
     * clear all items values
     */
    private void clearItemsValues(){
         // Clears all eight item input fields but leaves their border styles as they are.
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
     * set table info
     */
    private void setTableInfo(){
        ImageView imageView = null;
       // The first background and image are replaced below, and the white background and the
       // package image with the localized "noItems" text are what remain as the empty-table
       // placeholder.
       itemsTable.setStyle("-fx-background-color: #50aaad");
        Image image = new Image(this.getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
        imageView = new ImageView(image);
        imageView.setFitWidth(72.0);
        imageView.setFitHeight(98.0);
        itemsTable.setStyle("-fx-background-color: #ffffff");
        image = new Image(this.getClass().getResource(ImageUtilEnum.package64Image.getUrl()).toExternalForm());
        imageView = new ImageView(image);
        imageView.setFitWidth(42.0);
        imageView.setFitHeight(42.0);
        // The placeholder text comes from CustomConsignmentController.instance.lanuageResource,
        // while alerts use its messageLanguage bundle.
        Label l=new Label(CustomConsignmentController.instance.lanuageResource.getString("noItems"),imageView);
        itemsTable.setPlaceholder(l);
        
    }
}
