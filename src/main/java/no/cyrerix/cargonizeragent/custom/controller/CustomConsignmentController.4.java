package no.cyrerix.cargonizeragent.custom.controller;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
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
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.tasks.BigCommerceConnectionTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListFileTask;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.ConsignmentLookupTask;
import no.cyrerix.cargonizeragent.client.tasks.SquarespaceTaskOrderListTask;
import no.cyrerix.cargonizeragent.client.tasks.VixConnectionTask;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentDangerousGoodsUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentValidatePackagesValues;
import no.cyrerix.cargonizeragent.jacob.JACOBMamutAPI;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.poweroffice.client.PowerOfficeApiClient;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.tripletex.client.TripletexApiClient;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.Twenty47Connection;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentController extends AnchorPane implements Initializable {

    public static CustomConsignmentController instance; 
    public CargonizerAgent application;
    public LoginVO loginVO;
    public MainMappingVO mainMappingVO; 
    public StringBuilder msg;
    public CustomConsignmentDangerousGoodsUtil ccdgu;
    public CustomConsignmentGUIContentUtil ccg;
    public CustomConsignmentMapping ccm;
    private ValiteCommaPeriodUtil vcp;
    private CustomConsignmentValidatePackagesValues ccvpv;
    public ObservableList<ParcelTableModel> packageDataList = FXCollections.observableArrayList();
    public ComboBox<Managership> senderCombo;
    public ComboBox<Product> productComboBox; 
    public ArrayList<DGS> dgsList;
    public ResourceBundle lanuageResource;
    public ResourceBundle messageLanguage;
    public List<String> parcelNrlist;
    public boolean parcelNumberSeries;
    public Map<String, MainMappingVO> voMappingMap;
  
    public List<DGS> dgsResultList;
    @FXML
    public ComboBox<CustomPackageTypeVO> parcelComboBox;
    @FXML
    public TableView<ParcelTableModel> packagesTable;   
    @FXML
    public CheckBox singleParcelCheckBox;
    @FXML
    public CheckBox distributeWeightCB;
    @FXML
    public Text numberPackagesTxt;    
    @FXML
    public Text numberKgTxt;
    @FXML
    private Text totalsTxt;   
    public TextField orderTxt;
    @FXML
    public TextField weightTxt;   
    @FXML
    public TextField lengthTxt;
    @FXML
    public TextField widthTxt;
    @FXML
    public TextField heightTxt;
    @FXML
    public TextField volumeTxt;
    @FXML
    public TextField ppTxt;
    @FXML
    public TextField lmTxt;
    @FXML
    public TextField descriptionTxt;
    @FXML
    public TextField nrPackagesTxt;
    @FXML
    public TextField singleParcelTextField;
    @FXML
    public TextField insuranceAmountTxt;

    @FXML
    public GridPane parcelHbox;
    
    @FXML
    public Button saveButton;
  
    public boolean freightCalculation = true;
    
    private JACOBMamutAPI jacob; 
    
    public String totaltVolum;
    private TripletexApiClient tripletexApiClient;
    private Twenty47Connection twentyConnection;
    
    private PowerOfficeApiClient powerOfficeAPIClient;
        
    /**
     * Returns true only when the order list setting is not 1 and either some order source mode is
     * 1 or an order number is mapped.
     */
    private boolean orderNumberStatus() {
        boolean orderNumberStatus = true;
        // An order list setting of 1 gives false, whatever sources are configured.
        if (mainMappingVO.getMappingPropertiesVO().getOrderList().equals(1)) {
            orderNumberStatus = false;
        }
        
        // No order source is configured and no order number is mapped
        if(!mainMappingVO.getMappingPropertiesVO().getDbMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getMamutMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getFtpMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getTripletexMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getTwenty47Mode().equals(1) 
                && !mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)
                && !mainMappingVO.getMappingPropertiesVO().getPowerOfficeMode().equals(1)
                && StringUtils.isBlank(mainMappingVO.getMappingPropertiesVO().getOrderNumber())){
            orderNumberStatus = false;
        }
                
        return orderNumberStatus;
    }    
    
    
    private void missingOrderSource() {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022').append(messageLanguage.getString("MessageMissingOrdernummerSource"));       
        Alert alert = application.btu.getAlert(Alert.AlertType.CONFIRMATION, messageLanguage.getString("TitleOrderNumberSourceMissing"), msg.toString(), application.getStage());
        alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
        Optional<ButtonType> result = alert.showAndWait();
          // Only OK opens the mapping screen; any other answer returns to the main menu.
          if (result.get() == ButtonType.OK) {
             application.goToMapping(loginVO, false, voMappingMap, false, true, false, false, false);
          }else{
              application.hidepreloader = false;
              application.goToMainMenu(loginVO, voMappingMap);
          }
    } 
    
    private void CouldNotSearchMSg() {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator)
                .append('\u2022').append(messageLanguage.getString("MessageOrdernumberMissing"));
        Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotSearch"), msg.toString(), application.getStage());
        a.showAndWait();
    } 
    
    
    private void searchOrderListDB(){
        CargonizerOrderListTask service = new CargonizerOrderListTask(mainMappingVO);
        service.setOnSucceeded(evt -> onOrderListDBSucceeded(service, evt));
        service.start();                  
    }
    
    private void searchOrderListFiles(){
        CargonizerOrderListFileTask service = new CargonizerOrderListFileTask(mainMappingVO);
        service.setOnSucceeded(evt -> onOrderListFilesSucceeded(service,evt));
        service.start();          
    }
    
    private void searchOrderListSquarespace(){
        // The list task starts once this call returns, with no check on its outcome.
        validateSquarespaceConnection(false);
        SquarespaceTaskOrderListTask service = new SquarespaceTaskOrderListTask(mainMappingVO);
        service.setOnSucceeded(evt -> onSquarespaceOrderListSucceeded(service,evt));
        service.start();     
    }   
    
    private void searchOrderListVix(){
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        // Without a Wix configuration, no task is started and the user only sees the error.
        if(mainMappingVO.getVixVO() == null){
         msg = new StringBuilder();
         msg.append(AlertFormat.lineSeperator)
                 .append('\u2022').append("Missing Wix configuration");      
         Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "Wix connection refused", msg.toString(), application.getStage());
         a.showAndWait();
         return;
        }
               
        VixConnectionTask connectionService = new VixConnectionTask(mainMappingVO.getVixVO());
        connectionService.setOnSucceeded(evt -> onVixOrderListSucceeded(connectionService,evt));
        connectionService.start();           
    }
    
    private void searchOrderListBigCommerce(){
        orderTxt.setPromptText(lanuageResource.getString("ConnectingInof"));
        // Without a BigCommerce configuration, no task is started and the user only sees the
        // error.
        if(mainMappingVO.getBigComVO() == null){
         msg = new StringBuilder();
         msg.append(AlertFormat.lineSeperator)
                 .append('\u2022').append("Missing BigCommerce configuration");      
         Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, "BigCommerce connection refused", msg.toString(), application.getStage());
         a.showAndWait();
         return;
        }
               
        BigCommerceConnectionTask connectionService = new BigCommerceConnectionTask(mainMappingVO.getBigComVO());
        connectionService.setOnSucceeded(evt -> onBigCommerceOrderListSucceeded(connectionService,evt));
        connectionService.start();           
    } 
    
    private void openOrderFileListDialog(List<Consignment> conList, boolean webOrder) {

        try {          
            // The resource path is absolute, so the class here only supplies the class loader.
            FXMLLoader loader = new FXMLLoader(CustomConsignmentOrderListController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignmentFileOrderList.fxml"));
            loader.setResources(instance.lanuageResource);
            AnchorPane page = (AnchorPane) loader.load();

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            // Window-modal and owned by the main stage, so the main window is blocked while the
            // list is open.
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(page);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            // The positioned stage returned here is the one handed to the dialog controller.
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            CustomConsignmentFileOrderListController orderList = (CustomConsignmentFileOrderListController) loader.getController();
            orderList.setDialog(dialogStage, conList, webOrder);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            
            // Blocks until the dialog closes; a load failure is only logged and no dialog appears.
            dialogStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class).fatal("Failed to load Order list stage: {}", ex.getMessage());
        }
    }
    
    
    private void openOrderListDialog(List<String> resultList) {

        try {          
            FXMLLoader loader = new FXMLLoader(CustomConsignmentOrderListController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomConsignmentOrderList.fxml"));
            loader.setResources(instance.lanuageResource);
            AnchorPane page = (AnchorPane) loader.load();

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(page);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            CustomConsignmentOrderListController orderList = (CustomConsignmentOrderListController) loader.getController();
            orderList.setDialog(dialogStage, resultList);
            dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());
            
            dialogStage.showAndWait();

        } catch (IOException ex) {
            LogManager.getLogger(CargonizerAgent.class).fatal("Failed to load Order list stage: {}", ex.getMessage());
        }
    } 
       
    
    private void searchOrderNyNo() {
        // A sender must be selected, because both lists are read from the sender combo value and a
        // null value fails in the cast call.
        mainMappingVO.setProductList(getProductList());
        mainMappingVO.setTransportAgreementList(getTransportAgreementList());
        
        
        if(mainMappingVO.getMappingPropertiesVO().getVismaNetMode().equals(1)){
            validateVismaNetConnectionV3(false);
        }
        
        if(mainMappingVO.getMappingPropertiesVO().getBusinessNxtMode().equals(1)){
            validateBusinessNxtConnection(false);
        }
               
        // The order number is read before clearNodes runs, so the lookup and the success handler
        // both get what the user typed.
        String ordernr = orderTxt.getText();
        clearNodes(false, false);
        ConsignmentLookupTask service = new ConsignmentLookupTask(mainMappingVO, ordernr, jacob, tripletexApiClient, twentyConnection, powerOfficeAPIClient);
        // The handler receives the captured number, not the text field, so later edits do not
        // change which order it handles.
        service.setOnSucceeded(evt -> onOrderNyNoSucceeded(service, ordernr, evt));
        service.start();                     
    }
       
    private List<TransportAgreement> getTransportAgreementList() {
        Object manager =  senderCombo.getValue();
        List<TransportAgreement> list = ((Managership) manager).getTransportAgreementList();
        return list;
    }
    
    public List<Product> getProductList() {
        Object manager =  senderCombo.getValue();
        List<Product> list = ((Managership) manager).getProductList();
        return list;
    }
    
    @FXML
    private void dgsAction(ActionEvent event) {
        ccdgu.openDGSDialog(null, dgsResultList);
    }
    
    @FXML
    private void AddPackageAction(ActionEvent event) {
        // A product with id "xxxx" counts as no product selected.
        if(productComboBox.getValue() != null  && !productComboBox.getValue().getId().equals("xxxx")) {
             StringBuilder sb = ccvpv.validatePackagesValues();
            if(sb.length() > 0) {
                Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotAddPackage"), sb.toString(), application.getStage()); 
                a.showAndWait();
            }else {
                
                // With a parcel number series, no more packages than available numbers
                if(parcelNumberSeries && parcelNrlist != null && !parcelNrlist.isEmpty() && (packageDataList != null && !packageDataList.isEmpty())){
                    // When the table already holds as many rows as there are series numbers, the
                    // alert lists every available number.
                    if (parcelNrlist.size() == packageDataList.size()) {
                            StringBuilder sbb = new StringBuilder();
                            sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("CustomNoSeries"));
                             sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("MaxParcels"));
                             sbb.append(AlertFormat.lineSeperator)
                                    .append('\u2022').append(instance.messageLanguage.getString("MessageNumberOfParcels")).append(" ").append(parcelNrlist.size());
                                 parcelNrlist.forEach(s -> {
                                     sbb.append(AlertFormat.lineSeperator)
                                      .append("     ").append('\u2022').append(instance.messageLanguage.getString("ParcelNumber")).append(s);});
                         Alert a = application.btu.getAlert(Alert.AlertType.INFORMATION, messageLanguage.getString("TitleCouldNotAddPackage"), sbb.toString(), application.getStage()); 
                         a.showAndWait();
                         
                     }
                }else{              
                // This branch runs only when no parcel number series applies or the table is still
                // empty.
                nrPackagesTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                if (productComboBox.getValue().isRequiredWeightOrVolume()){
                    weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                    volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
                   
                }
                // The field must hold a whole number; blank or decimal text throws
                // NumberFormatException.
                Integer nrPackages = Integer.valueOf(nrPackagesTxt.getText());  
                Float weight = getFloatValue(weightTxt.getText());   
                Float volume = getFloatValue(volumeTxt.getText());   
                 
                // Weight and volume are shared across the packages. Example: 10 kg over 3 packages
                // gives 3.3333, formatted "3.33", giving 3.33 per row.
                if(distributeWeightCB.isSelected()){
                    if (singleParcelCheckBox.isSelected() && StringUtils.isNotBlank(singleParcelTextField.getText())){
                        // A filled single parcel count replaces the package count, both as the
                        // divisor and as the number of rows added below.
                        nrPackages = Integer.valueOf(singleParcelTextField.getText());   
                    }
                    weight = weight / nrPackages;                    
                    // Locale.US keeps a dot as the decimal mark, so Float.valueOf can parse the
                    // formatted text.
                    String weightString = String.format(Locale.US, "%.2f", weight);
                    weight = Float.valueOf(weightString);
                    volume = volume / nrPackages;
                    String volumetString = String.format(Locale.US, "%.2f", volume);
                    volume = Float.valueOf(volumetString);
                }
               
                // This runs after the split, so with 10 kg over 2 packages and a max of one item,
                // a single row of 5 kg is added.
                if (productComboBox.getValue().getMaxItems().equals(1)){
                    nrPackages = 1;
                }
              
                // Every row gets the same values; the last argument is the total count as text,
                // not the row's position.
                for (int i = 0 ; i < nrPackages ; i++) {
                    // Without a chosen package type, no rows are added, but the fields are still
                    // cleared and defaults restored below.
                    if(parcelComboBox.getValue() != null){
                        ParcelTableModel p = new ParcelTableModel(getValidPackageType(parcelComboBox.getValue().getIdentifier()),
                                weight, 
                                getFloatValue(lengthTxt.getText()), 
                                getFloatValue(widthTxt.getText()), 
                                getFloatValue(heightTxt.getText()), 
                                volume, 
                                getFloatValue(ppTxt.getText()), 
                                getFloatValue(lmTxt.getText()), 
                                descriptionTxt.getText(), dgsList, 
                                false,
                                insuranceAmountTxt.getText(),
                                "",
                                String.valueOf(nrPackages));
                         packageDataList.add(p);                        
                    }
                }
                // Cleared so the dangerous goods list attaches only to the rows added in this
                // call.
                dgsList = null;
                calculateTotals(false); 
                nrPackagesTxt.setText("1");
                saveButton.requestFocus();
                // Every text field in the parcel grid is cleared before the mapped default parcel
                // values are set again.
                parcelHbox.getChildren().stream().filter((node) -> (node instanceof TextField)).forEach((node) -> {
                    ccg.clearTextField(node);
                });
                ccm.setDefaultParcelInfo(mainMappingVO);
                }
            }
        }else {  
            StringBuilder sb = new StringBuilder();
            sb.append(AlertFormat.lineSeperator)
                    .append('\u2022').append(messageLanguage.getString("TitleCouldNotAddPackage"));
             sb.append(AlertFormat.lineSeperator)
             .append('\u2022').append(messageLanguage.getString("ProdMissing"));
            Alert a = application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleCouldNotAddPackage"), sb.toString(), application.getStage()); 
            a.showAndWait();
        }
    }
    
    /**
     * Returns null when no package type has the given identifier.
     */
    private PackageType getValidPackageType(String id) {
        PackageType packageType = null;
        for(PackageType pt : PackageType.values() ) {
            if(pt.getIdentifier().equals(id)){
                packageType = pt;
                break;
            }
        }
        return packageType;
    }
    
    /**
     * Input goes through vcp before parsing; a blank result gives 0, and other unparseable text
     * makes parseFloat throw.
     */
    private Float getFloatValue(String value) {
        String s = vcp.validateInput(value);
        float fValue = 0;
        if (!StringUtils.isBlank(s)) {
            fValue = Float.parseFloat(s);
        }
        return fValue;
    }
    
    /**
     * Sums weight and volume over all rows, updates the totals texts, and runs the freight
     * calculation when valideFreightCalculation allows it.
     */
    public void calculateTotals(boolean search) {
       float totalKG = 0;
       float totalVolum = 0;

        if(packageDataList != null && !packageDataList.isEmpty()){
            // Rows with a NaN weight or volume are left out, so one such row cannot turn the whole
            // total into NaN.
            totalKG = packageDataList.stream().filter(ptm -> !Float.isNaN(ptm.getWeight())).map(ptm -> ptm.getWeight()).reduce(totalKG, (accumulator, _item) -> accumulator + _item);
            totalVolum = packageDataList.stream().filter(ptm -> !Float.isNaN(ptm.getVolume())).map(ptm -> ptm.getVolume()).reduce(totalVolum, (accumulator, _item) -> accumulator + _item);
        }

       DecimalFormatSymbols decfmtsymb = new DecimalFormatSymbols(Locale.US);
       // At most two decimals with a dot and no trailing zeros: 5.0 shows as "5", and 1.234 shows
       // as "1.23".
       DecimalFormat total = new DecimalFormat("#.##",decfmtsymb);  
       String formatted = total.format(totalKG);
       
      
        numberKgTxt.setText(formatted + " KG");
        // The volume total is kept as formatted text, not shown here.
        totaltVolum = total.format(totalVolum);       
        // The package count comes from the table items, not from packageDataList.
        Integer i =  packagesTable.getItems().size();
        numberPackagesTxt.setText(i.toString());   
        if (valideFreightCalculation(search)){
            freightCalculation();
        }
        totalsTxt.setVisible(true); 
        numberPackagesTxt.setVisible(true); 
        numberKgTxt.setVisible(true); 
        saveButton.requestFocus();
        
      }
    
    @FXML
    private void checkboxKeyPress( KeyEvent event) {
        if(event.getCode() == KeyCode.TAB){
            // Run later, so the focus move happens after the current key event is handled and wins
            // over the default Tab traversal.
            Platform.runLater(() -> {
                saveButton.requestFocus();
                event.consume();
                });
        }
    }
}
