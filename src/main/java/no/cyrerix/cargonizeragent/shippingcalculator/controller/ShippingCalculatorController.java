/*
 * Compares freight prices for one consignment across transport agreements, products and package
 * types, and lets the user apply one result back to the main consignment form. openDialog stores
 * the source consignment, fills the chosen-shipping labels, then builds one trial consignment per
 * eligible product, or per product and package type, and starts a background
 * FreightCalculationTask for each. Some of them first run a ServicePartnerTask. Each successful
 * result is added as a row in calcList, which is re-sorted and refreshes the price and saving
 * labels. Confirming a row by OK, double click or Enter writes its agreement, product, delivery
 * point and package type into CustomConsignmentController.instance and closes the stage.
 */
package no.cyrerix.cargonizeragent.shippingcalculator.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.FreightCalculationTask;
import no.cyrerix.cargonizeragent.client.tasks.ServicePartnerTask;
import no.cyrerix.cargonizeragent.comparator.CargonizerShippingCalcualtorComearator;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.tablemod.ShippingCalculatorModel;
import no.cyrerix.cargonizeragent.tablemod.ShippingCalculatorTableColumns;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.ParcelTypeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * FXML Controller class
 */
public class ShippingCalculatorController implements Initializable {

    @FXML
    public TableView<ShippingCalculatorModel> packagesTable;
    @FXML
    public TableColumn<ShippingCalculatorModel, TransportAgreement> carrierColumn;
    @FXML
    public TableColumn<ShippingCalculatorModel, Product> productColumn;
    @FXML
    public TableColumn<ShippingCalculatorModel, PackageType> parcelTypeColumn;
    @FXML
    public TableColumn<ShippingCalculatorModel, BigDecimal> priceColumn1;
    @FXML
    public TableColumn<ShippingCalculatorModel, Integer> numberPackages;
    @FXML
    public TableColumn<ShippingCalculatorModel, BigDecimal> priceColumn2;
    @FXML
    public TableColumn<ShippingCalculatorModel, ConsignmentCosts> priceColumn3;

    /**
     * Static handle set from the argument given to openDialog, not from this object.
     */
    public static ShippingCalculatorController shippingInstance;
    private Stage dialogStage;
    private List<TransportAgreement> validTAList;
    /**
     * Rows built from successful freight calculations; addRowInTable re-sorts it after every
     * insert, and calcAction empties it.
     */
    public ObservableList<ShippingCalculatorModel> calcList = FXCollections.observableArrayList();
    /**
     * Built when the controller is created, so CustomConsignmentController.instance and its
     * loginVO must already be set before this FXML controller is loaded.
     */
    private final CargonizerConsignment cc = new CargonizerConsignment(CustomConsignmentController.instance.loginVO.getApiKey(), CustomConsignmentController.instance.loginVO.getSenderID());
    /**
     * Source consignment from the main form; its consignee, parcels and parcel count are the
     * template for every trial consignment.
     */
    private Consignment calcConsignment;

    public ResourceBundle lanuageResource;
    @FXML
    private Label chosenShippingLabel;
    @FXML
    private Label chosenShippingLabel1;
    @FXML
    private Label affordableLabel;
    @FXML
    private Label affordableLabel1;
    @FXML
    private Label savingLabel;
    @FXML
    private Label savingLabel1;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The bundle supplied by the FXML loader; openDialog and the labels depend on it, so the
        // dialog must be loaded before openDialog runs.
        lanuageResource = rb;

    }

    /**
     * open dialog
     *
     * @param dialogStage
     * @param calcConsignment
     * @param taList
     * @param shippingInstance
     * @param fc
     */
    public void openDialog(Stage dialogStage, Consignment calcConsignment, List<TransportAgreement> taList, ShippingCalculatorController shippingInstance, BigDecimal fc) {
        // Order matters: the placeholder and the chosen-shipping labels are set before any
        // background task starts, because updatePriceInfo reads chosenShippingLabel1 when results
        // arrive.
        ShippingCalculatorController.shippingInstance = shippingInstance;
        this.dialogStage = dialogStage;
        this.calcConsignment = calcConsignment;
        setTableMode();
        setShippingInfo(fc);
        getValidTransportAgreements(taList);
    }

    /**
     * set the chosen shipping info labels
     *
     * @param fc
     */
    private void setShippingInfo(BigDecimal fc) {
        // compareTo is used so a zero price with any scale is treated as "not compatible", while
        // the label still shows fc as given.
        if (fc.compareTo(BigDecimal.ZERO) == 0) {
            chosenShippingLabel.setText(lanuageResource.getString("NotCompatible"));
            chosenShippingLabel1.setText(fc.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(calcConsignment)).append(" - ").append(TransportAgreementUtil.getProductName(calcConsignment.getProduct()));
            chosenShippingLabel.setText(sb.toString());
            chosenShippingLabel1.setText(fc.toString());
        }
    }

    /**
     * set ui for the table processing
     */
    private void setTableMode() {
        // Shows an animated "Processing" placeholder in the table until the first calculated row
        // is added.
        ShippingCalculatorTableColumns scmc = new ShippingCalculatorTableColumns();
        scmc.setShippingCalculatorTableColumns();
        packagesTable.setStyle("-fx-background-color: #50aaad");

        Image image = new Image(getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
        //Add image to ImageView
        ImageView imageView = new ImageView(image);
        imageView.setFitWidth(72.0);
        imageView.setFitHeight(98.0);

        //Create label
        Label l = new Label(CustomConsignmentController.instance.lanuageResource.getString("Processing"), imageView);
        packagesTable.setPlaceholder(l);
    }

    /**
     * initiate the shipping calculator
     *
     * @param taList
     */
    private void getValidTransportAgreements(List<TransportAgreement> taList) {
        // Each agreement is expanded independently; any number of tasks may be started here and
        // they finish in any order.
        taList.stream().forEach(ta -> setProductKolliType(ta));
    }

    /**
     * itarator all products of the given ta
     *
     * @param ta
     */
    private void setProductKolliType(TransportAgreement ta) {
        // Products whose ID contains "return" or matches one of four listed IDs are skipped. Every
        // other product, and its agreement, gets order management switched on; these are the
        // caller's objects, so the flags stay set after the dialog closes.
        List<Product> pList = ta.getProducts();
        List<Parcel> parcelList = calcConsignment.getParcels();
        for (Product p : pList) {
            String prodID = TransportAgreementUtil.getProductID(p);
            //filter out all products which have the following product IDs 
            if (!(prodID.contains("return"))
                    && !prodID.equals("postnord_parcel_letter")
                    && !prodID.equals("varebrev_split")
                    && !prodID.equals("stykkgods_innland_booking_me")
                    && !prodID.equals("postnord_mypack_eksport")) {
                p.setOrderManagement(true);
                ta.setOrderManagement(true);
                List<CustomPackageTypeVO> validItemsList = p.getValidItems();
                String taCarrier = TransportAgreementUtil.getTransportAgreementCarrierID(ta);
                // For TollpostGlobe and PostNord agreements one trial consignment is made per
                // valid package type, for example 2 products with 3 valid types each give 6
                // calculations. Other carriers get one calculation per product using the source
                // parcels unchanged.
                if (taCarrier.equals(FreightCarrierUtil.TollpostGlobe.getIdentifier()) || taCarrier.equals(FreightCarrierUtil.PostNord.getIdentifier())) {
                    for (CustomPackageTypeVO s : validItemsList) {
                        // Identifiers rejected by ParcelTypeUtil or not found in PackageType
                        // produce no calculation.
                        if (ParcelTypeUtil.isParcelTypeValid(s.getIdentifier())) {
                            PackageType pt = getPackageType(s);
                            if (pt != null) {
                                List<Parcel> parcelList2 = new ArrayList<>();
                                // Each trial gets fresh copies of the parcels carrying the new
                                // package type, so the source consignment's parcels keep their own
                                // type.
                                parcelList.stream().forEach(parcel -> parcelList2.add(setParcelValue(parcel, pt)));
                                Consignment newConsignment = setValuesConsignmentValues(ta, p, parcelList2);
                                // When a service partner is possible, the price is only calculated
                                // after a delivery point has been found.
                                if (p.isServicePartnerPossible()) {
                                    setServicePartner(newConsignment);
                                } else {
                                    frightCalc(newConsignment);
                                }
                            }
                        }
                    }
                } else {
                    Consignment newConsignment = setValuesConsignmentValues(ta, p, parcelList);
                    frightCalc(newConsignment);
                }
            }
        }
    }

    /**
     * get service partner for the task
     *
     * @param calcConsignment
     */
    private void setServicePartner(Consignment calcConsignment) {
        // For PostNord the trial consignment's service list is replaced by a single mapped service
        // before lookup and pricing.
        if (calcConsignment.getTransportAgreement().getCarrier().getIdentifier().equals(ServicesCarrierEnum.PostNord.getIdentifier())) {
            ArrayList<Service> serviceList = new ArrayList<>();
            MappingServices ms = new MappingServices();
            serviceList.add(ms.getServicePostNordLogistics14NBSMS());
            calcConsignment.setService(serviceList);
        }
        // Looks up delivery points near the consignee's country, postcode, address and city for
        // this carrier, product and agreement; the empty string is passed as given.
        ServicePartnerTask service = new ServicePartnerTask(calcConsignment.getConsignee().getCountry(),
                calcConsignment.getConsignee().getPostCode(), calcConsignment.getConsignee().getAddress1(),
                calcConsignment.getConsignee().getCity(), TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(calcConsignment),
                calcConsignment.getProduct().getId(), calcConsignment.getTransportAgreement().getIdentifier(), "",
                calcConsignment.getTransportAgreement().getNumber());

        // Only success is handled: a failed lookup, a null result or an empty list starts no
        // freight calculation, so that combination never appears as a row. The first delivery
        // point returned is the one attached.
        service.setOnSucceeded((WorkerStateEvent event) -> {
            if (event.getSource().getValue() != null) {
                @SuppressWarnings("unchecked")
                List<DeliveryPoint> deliveryPointList = (List<DeliveryPoint>) event.getSource().getValue();
                if (deliveryPointList != null && !deliveryPointList.isEmpty()) {
                    calcConsignment.setDeliveryPoint(deliveryPointList.get(0));
                    frightCalc(calcConsignment);
                }
            }
        });
        service.start();
    }

    /**
     * make a fright calculation
     *
     * @param newCalcConsignment
     */
    private void frightCalc(Consignment newCalcConsignment) {
        // Prices the trial consignment in the background using the main mapping data and the
        // logged-in API key and sender ID.
        FreightCalculationTask service = new FreightCalculationTask(CustomConsignmentController.instance.mainMappingVO, newCalcConsignment,
                CustomConsignmentController.instance.loginVO.getApiKey(),
                CustomConsignmentController.instance.loginVO.getSenderID());
        // JavaFX runs onSucceeded on the application thread, so addRowInTable can touch the table
        // and labels directly. A row is added only when there is no error message and a net amount
        // exists; failed tasks add nothing.
        service.setOnSucceeded((WorkerStateEvent event) -> {
            if (event.getSource().getValue() != null) {
                ConsignmentCosts costs = (ConsignmentCosts) event.getSource().getValue();
                if (StringUtils.isBlank(costs.getErrormld())
                        && StringUtils.isEmpty(costs.getErrormld())
                        && costs.getNetAmount() != null) {
                    addRowInTable(newCalcConsignment, costs);
                }
            }
        });
        service.start();
    }

    /**
     * add a row new data in the table
     *
     * @param calcConsignment
     * @param costs
     */
    public void addRowInTable(Consignment calcConsignment, ConsignmentCosts costs) {
        // The integer argument is the current row count of the main window's package table, not of
        // this dialog's table. Only the first parcel's package type is shown, which is enough
        // because every parcel in a trial consignment shares one type.
        ShippingCalculatorModel fcm = new ShippingCalculatorModel(calcConsignment.getTransportAgreement(),
                calcConsignment.getProduct(), calcConsignment.getParcels().get(0).getPackageType(),
                CustomConsignmentController.instance.packagesTable.getItems().size(),
                costs, costs.getOrgNetAmount(), costs.getGrossAmount(),
                costs.getNetAmount(), calcConsignment.getDeliveryPoint());
        calcList.add(fcm);
        // Sorting after each insert keeps the order fixed by the comparator regardless of which
        // task finishes first; updatePriceInfo then treats row 0 as the best offer.
        Collections.sort(calcList, new CargonizerShippingCalcualtorComearator());
        updatePriceInfo();
        selectFirstRow();
    }

    /**
     * update the cheapest shipment and savings price info
     */
    private void updatePriceInfo() {
        // Callers only reach this right after adding a row, so row 0 exists.
        ShippingCalculatorModel rowone = calcList.get(0);
        StringBuilder sb = new StringBuilder();
        sb.append(TransportAgreementUtil.getTransportAgreementCarrierName(rowone.getTransportAgreement())).append(" - ").append(TransportAgreementUtil.getProductName(rowone.getProduct()));
        affordableLabel.setText(sb.toString());
        if (rowone.getConsignmentCosts().getNetAmount() != null) {
            affordableLabel1.setText(rowone.getConsignmentCosts().getNetAmount().toString());
        }
        savingLabel.setText(sb.toString());

        // Saving is the chosen price minus row 0's net amount, parsed back from the label texts;
        // for example 250 minus 199.50 gives 50.50. When the chosen price label reads "0", there
        // is nothing to compare with, so the saving label just repeats row 0's net amount.
        if (!chosenShippingLabel1.getText().equals("0")) {
            BigDecimal shipping1 = new BigDecimal(chosenShippingLabel1.getText());
            BigDecimal shipping2 = new BigDecimal(affordableLabel1.getText());
            BigDecimal savings = shipping1.subtract(shipping2);
            savingLabel1.setText(savings.toString());
        } else {
            savingLabel1.setText(affordableLabel1.getText());
        }

    }

    /**
     * select the first row
     */
    private void selectFirstRow() {
        // Re-selected after every insert so that OK or Enter always has a row to apply once
        // results arrive.
        packagesTable.getSelectionModel().select(0);
    }

    /**
     * close the dialog without applying a selection
     *
     * @param event
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * apply the selected table row and close the dialog
     *
     * @param event
     */
    @FXML
    private void okAction(ActionEvent event) {
        getSelectedRow();
    }

    /**
     * update the consignment with the proper fright parameters
     *
     * @param selectedRow
     */
    private void updateTAProdParcels(ShippingCalculatorModel selectedRow) {
        // Both return checkbox states are read before the carrier and product combos change and
        // are written back afterwards, so the user's return choices carry over.
        boolean returnPackageCbox = CustomConsignmentController.instance.returnPackageCbox.isSelected();
        boolean returnLabelEmailCheckBox = CustomConsignmentController.instance.returnLabelEmailCheckBox.isSelected();

        CustomConsignmentController.instance.carrierCustomerNrComboBox.setValue(selectedRow.getTransportAgreement());
        CustomConsignmentController.instance.productComboBox.setValue(selectedRow.getProduct());
        
        // The delivery point found by the service partner lookup is applied only for products that
        // require a service partner.
        if (selectedRow.getProduct().isRequiresServicePartner()) {
            CustomConsignmentController.instance.servicePartnerComboBox.setVisible(true);
            CustomConsignmentController.instance.servicePartnerComboBox.setValue(selectedRow.getDeliveryPoint());
            
        }
        PackageType pt = selectedRow.getPackageType();
        // The chosen package type is set on every row of the main package list; the totals are
        // recalculated without the flag, and the return controls are shown again.
        if (calcConsignment.getParcels() != null && !calcConsignment.getParcels().isEmpty()) {
            CustomConsignmentController.instance.packageDataList.forEach(p -> p.setPackageType(pt));
            CustomConsignmentController.instance.packagesTable.refresh();

            CustomConsignmentController.instance.calculateTotals(false);
            CustomConsignmentController.instance.returnPackageCbox.setVisible(true);
            CustomConsignmentController.instance.returnPackageCbox.setSelected(returnPackageCbox);
            // If return package stays selected, the return button is enabled and its action is run
            // with a null event to rebuild the return data.
            if (CustomConsignmentController.instance.returnPackageCbox.isSelected()) {
                CustomConsignmentController.instance.returnPackageButton.setDisable(false);
                CustomConsignmentController.instance.returnLabelEmailCheckBox.setVisible(true);
                CustomConsignmentController.instance.returnPackageButtonAction(null);
            }
            
            CustomConsignmentController.instance.returnLabelEmailCheckBox.setSelected(returnLabelEmailCheckBox);
            CustomConsignmentController.instance.returnPackageButton.setVisible(true);

        }

    }

    /**
     * sets the parcel values for every packagetype
     *
     * @param p
     * @param newPackageType
     * @return
     */
    private Parcel setParcelValue(Parcel p, PackageType newPackageType) {
        // Copies every listed measure and identifier, with the new package type in place of the
        // original one.
        Parcel newParcel = new Parcel();
        newParcel.setPackageType(newPackageType);
        newParcel.setWeight(p.getWeight());
        newParcel.setLength(p.getLength());
        newParcel.setWidth(p.getWidth());
        newParcel.setHeight(p.getHeight());
        newParcel.setVolume(p.getVolume());
        newParcel.setPalletPlaces(p.getPalletPlaces());
        newParcel.setLoadMeter(p.getLoadMeter());
        newParcel.setDescription(p.getDescription());
        newParcel.setDgs(p.getDgs());
        newParcel.setInsuranceAmount(p.getInsuranceAmount());
        newParcel.setTotalweight(p.getTotalweight());
        newParcel.setConsolidationAmount(p.getConsolidationAmount());
        newParcel.setParcelID(p.getParcelID());
        return newParcel;
    }

    /**
     * create a calculation consignment valid for the consignment
     *
     * @param ta
     * @param p
     * @param parcelList
     * @return
     */
    private Consignment setValuesConsignmentValues(TransportAgreement ta, Product p, List<Parcel> parcelList) {
        // The merge checkbox on the main form decides the parcel count: when it is ticked the
        // source consignment's count is kept, otherwise each trial consignment is priced as a
        // single parcel.
        Consignment newConsignment = cc.createConsignment(ta, p, this.calcConsignment.getConsignee(), parcelList);
        if (CustomConsignmentController.instance.mergeCB.isSelected()) {
            newConsignment.setNumberOfParcels(calcConsignment.getNumberOfParcels());
        } else {
            newConsignment.setNumberOfParcels(1);
        }
        return newConsignment;
    }


    /**
     * reset the price info labels and clear the calculation list
     *
     * @param event
     */
    @FXML
    private void calcAction(ActionEvent event) {
        
        // Resets both price pairs to the "UpdateInfo" text and 0 and removes all rows; it starts
        // no new calculations.
        affordableLabel.setText(lanuageResource.getString("UpdateInfo"));
        affordableLabel1.setText("0");
        savingLabel.setText(lanuageResource.getString("UpdateInfo"));
        savingLabel1.setText("0");
        calcList.clear();
    }

    /**
     * mouse double actions
     *
     * @param event
     */
    @FXML
    private void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            getSelectedRow();
        }
    }

    /**
     * apply the selected row, or show an error if no row is selected
     */
    private void getSelectedRow() {
        // Shared by OK and double click: applies the selected row and closes the dialog, or shows
        // an error alert owned by this stage when nothing is selected.
        ShippingCalculatorModel selectedRow
                = packagesTable.getSelectionModel().getSelectedItem();
        if (selectedRow != null) {
            updateTAProdParcels(selectedRow);
            dialogStage.close();
        } else {
            StringBuilder msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(lanuageResource.getString("TitleNoSelectionMade"));

            Alert a = CustomConsignmentController.instance.application.btu.getAlert(Alert.AlertType.ERROR,
                    lanuageResource.getString("TitleShippingCalcError"), msg.toString(), dialogStage);
            a.showAndWait();
        }
    }

    /**
     * get package type from a String
     *
     * @param value
     * @return
     */
    private PackageType getPackageType(CustomPackageTypeVO value) {
        // Linear match on identifier; returns null when no PackageType matches, and the caller
        // then skips that item.
        PackageType packageType = null;
        for (PackageType type : PackageType.values()) {
            if (type.getIdentifier().equals(value.getIdentifier())) {
                packageType = type;
                // The language is set on the enum constant itself, so every other use of that
                // constant sees the login language as well.
                packageType.setLanguage(CustomConsignmentController.instance.loginVO.getLanguage().toString());
                break;
            }
        }
        return packageType;
    }

    /**
     * keyboard enter action
     *
     * @param event
     */
    @FXML
    private void enterAction(KeyEvent event) {
        // Same as getSelectedRow except that Enter with no selection does nothing instead of
        // showing an alert.
        if (event.getCode() == KeyCode.ENTER) {
            ShippingCalculatorModel selectedRow
                    = packagesTable.getSelectionModel().getSelectedItem();
            if (selectedRow != null) {
                updateTAProdParcels(selectedRow);
                dialogStage.close();
            }
        }
    }
}
