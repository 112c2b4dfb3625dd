package no.cyrerix.cargonizeragent.custom.controller;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;
import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.custom.CopyConsignment2new;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentMapping;
import no.cyrerix.cargonizeragent.custom.CustomRegConsignmentUtil;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.shippingcalculator.controller.ShippingCalculatorController;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * Controller for the custom consignment screen. The static instance lets other classes and this
 * controller's own dialogs reach the one live screen.
 */
public class CustomConsignmentController extends AnchorPane implements Initializable {

    public static CustomConsignmentController instance;

    public CargonizerAgent application;
    public LoginVO loginVO;

    public MainMappingVO mainMappingVO;
    @FXML
    public Text fcTxt1;

    public StringBuilder msg;

    public CustomNVITDTableDialogController cnvit;
    public CustomConsignmentMapping ccm;
    public BrowserUtil bu;
    private ValiteCommaPeriodUtil vcp;
    public CustomRegConsignmentUtil srcu;
    public CopyConsignment2new cc2n;

    public ComboBox<Product> productComboBox;
    public ComboBox<TransportAgreement> carrierCustomerNrComboBox;

    /**
     * NVIT items edited in the NVIT dialog. The list is handed to the dialog on open and replaced
     * by the dialog's list when it closes.
     */
    public List<NVITItems> nvitList = new ArrayList<>();

    public ResourceBundle messageLanguage;
    /**
     * Set back to true when a freight calculation finishes, whatever its outcome.
     */
    public boolean doFreightCalculation = true;
    /**
     * Net amount of the last successful freight calculation, passed to the shipping calculator. It
     * stays ZERO until a calculation succeeds.
     */
    private BigDecimal fcPrice = BigDecimal.ZERO;

    @FXML
    public TableView<ParcelTableModel> packagesTable;

    @FXML
    private Text versionLabel;
    public TextField orderTxt;
    @FXML
    public TextField consigneeCustomerNrTxt;
    @FXML
    public TextField consigneeNameTxt;
    @FXML
    public TextField lengthTxt;
    @FXML
    public TextField widthTxt;
    @FXML
    public TextField heightTxt;
    @FXML
    public TextField volumeTxt;
    @FXML
    public Tab systemMessageTab;
    @FXML
    public Tab agentTab;
    @FXML
    public Tab conTab;
    @FXML
    public Tab nvitTAB;
    @FXML
    public TabPane mainTab;
    @FXML
    public Label savingLabel;
    @FXML
    private Label emailLabel;
    @FXML
    private Label nameLabel;
    @FXML
    private Label customerNrLabel;
    @FXML
    private Label companyLabel;

    @FXML
    private void CalcAction(ActionEvent event) {

        // Builds a consignment from the screen's current values, so the calculator sees unsaved
        // edits as well.
        CargonizerConsignment customccc = new CargonizerConsignment(this.mainMappingVO.getApiKey(), this.mainMappingVO.getSenderID(), CargonizerAPI.getMainRunMode());
        Consignment calcConsignment = ccm.mapValues2Consignment(customccc, true);

        StringBuilder calcMessage = new StringBuilder();

        // Name, postcode and city are each checked on their own. Every missing field adds its own
        // bullet line, so the user sees all problems at once.
        if (StringUtils.isBlank(calcConsignment.getConsignee().getName())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageName"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }

        if (StringUtils.isBlank(calcConsignment.getConsignee().getPostCode())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageZipCode"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }
        if (StringUtils.isBlank(calcConsignment.getConsignee().getCity())) {
            calcMessage.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("MessageCity"))
                    .append(messageLanguage.getString("MessagemissingValue"));
        }

        // Any collected message blocks the calculator. The dialog opens only with a complete
        // consignee.
        if (calcMessage.length() > 0) {
            String alertMessage = messageLanguage.getString("TitleTheFollowingMustBeCorrected") + AlertFormat.lineSeperator + messageLanguage.getString("NoValidConsignee");

            Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, alertMessage, calcMessage.toString(), this.application.getStage());
            a.showAndWait();
        } else {
            try {
                FXMLLoader loader = new FXMLLoader();
                loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", this.loginVO.getLanguage()));
                loader.setLocation(getClass().getResource("/no/cyrerix/cargonizeragent/shippingcalculator/fxml/ShippingCalculator.fxml"));
                Parent content = loader.load();

                Stage dialogStage = new Stage();
                dialogStage.setTitle(StageUtil.getStageTitle());
                // Window-modal to the main stage, so showAndWait below blocks this handler until
                // the calculator closes.
                dialogStage.initModality(Modality.WINDOW_MODAL);
                dialogStage.initOwner(this.application.getStage());
                dialogStage.setResizable(false);

                Scene scene = new Scene(content);
                dialogStage.setScene(scene);

                ShippingCalculatorController sdc = loader.getController();
                // The calculator gets the same transport agreements the carrier combo offers, plus
                // the last calculated net price.
                List<TransportAgreement> taList = carrierCustomerNrComboBox.getItems();
                sdc.openDialog(dialogStage, calcConsignment, taList, sdc, fcPrice);

                dialogStage.getIcons().add(application.stageUtil.getStageImageIcon());

                dialogStage.showAndWait();
            } catch (IOException ex) {
                // A fresh builder per failure, so text from an earlier error is not carried into
                // this alert.
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator)
                        .append("\u2022").append(messageLanguage.getString("TitleFailedLoadDialog"))
                        .append(ex.getMessage());
                Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), this.application.getStage());
                a.showAndWait();
                LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
            }
        }
    }

    @FXML
    private void realoadAction(ActionEvent event) {
        loadMapping(true, true, false);
    }

    @FXML
    private void emailMC(MouseEvent event) {
        String urlLink = "https://vendor.example";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void remoteMC(MouseEvent event) {
        String urlLink = "https://get.teamviewer.com/REMOTE_SUPPORT_ID";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void userManualMC(MouseEvent event) {
        String urlLink = "https://www.vendor.example";
        bu.openDeaultBrowser(urlLink);
    }

    @FXML
    private void webshopActionMC(MouseEvent event) {
        webshopAction(null);
    }

    @FXML
    private void changeUserAction(MouseEvent event) {
        // Resets the application's start time before handing the current login back to the login
        // screen.
        this.application.startTime = System.currentTimeMillis();
        this.application.goToLogin(this.loginVO, false);
    }

    public void setUserInfo() {
        // Expects a sender to be selected. The selected item is cast to Managership and used
        // without a null check.
        Managership ms = (Managership) instance.senderCombo.getSelectionModel().getSelectedItem();

        companyLabel.setText(ms.getName());
        // A blank external number shows the fixed text "Not available" instead of an empty label.
        if (StringUtils.isNotBlank(ms.getExternalNumber())) {
            customerNrLabel.setText(ms.getExternalNumber());
        } else {
            customerNrLabel.setText("Not available");
        }
        nameLabel.setText(this.loginVO.getUser().getFirstName() + " " + this.loginVO.getUser().getLastName());
        emailLabel.setText(this.loginVO.getUser().getEmail());
        String version = application.sysVersion;
        versionLabel.setText("Version " + version);
    }

    @FXML
    private void systemMessageSelect(Event event) {
        // Tab selection events also fire when the tab is left. Messages load only when the tab
        // becomes selected.
        if (this.systemMessageTab.isSelected()) {
            loadSystemStatusMessages();
        }
    }

    @FXML
    private void reloadSystemMessage(ActionEvent event) {
        loadSystemStatusMessages();
    }

    public void saveLabelController(boolean show) {
        this.savingLabel.setVisible(show);
    }

    @FXML
    private void volumeCalcAction(KeyEvent event) {
        // ENTER and TAB both recalculate the volume. Only ENTER also moves focus along length,
        // width, height, volume, because TAB already moves focus itself.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            calculateVolume();
            if (event.getCode() == KeyCode.ENTER) {
                // Matches on the source's toString, which includes the node's id. Renaming the
                // fx:id of these fields breaks the focus chain.
                if (event.getSource().toString().contains("lengthTxt")) {
                    this.widthTxt.requestFocus();
                } else if (event.getSource().toString().contains("widthTxt")) {
                    this.heightTxt.requestFocus();
                } else if (event.getSource().toString().contains("heightTxt")) {
                    this.volumeTxt.requestFocus();
                }
            }
        }
    }

    private void calculateVolume() {
        // Calculates only when all three dimensions are filled. Otherwise any old volume is
        // cleared, so a stale value is never left behind.
        if (StringUtils.isNotBlank(lengthTxt.getText()) && StringUtils.isNotBlank(widthTxt.getText()) && StringUtils.isNotBlank(heightTxt.getText())) {
            // Inputs pass through validateInput before parsing. Text that is still not numeric
            // throws NumberFormatException out of this handler.
            Double bcLenght = Double.parseDouble(vcp.validateInput(lengthTxt.getText()));
            Double bcWidth = Double.parseDouble(vcp.validateInput(widthTxt.getText()));
            Double bcHeight = Double.parseDouble(vcp.validateInput(heightTxt.getText()));

            // Product of the three sides divided by 1000. Example: 100 x 50 x 40 = 200000, then /
            // 1000 = 200.0, shown with Double's formatting as "200.0".
            Double volume1 = bcWidth * bcHeight * bcLenght;
            Double volume = volume1 / 1000;
            volumeTxt.setText(String.valueOf(volume));
        } else {
            volumeTxt.clear();
        }
    }

    @FXML
    private void volumeMouseClick(MouseEvent event) {
        // Only a single click recalculates. Double-clicks are ignored here.
        if (event.getClickCount() == 1) {
            calculateVolume();
        }
    }

    @FXML
    private void tabMouseCliecked(MouseEvent event) {

        if (event.getClickCount() == 1) {
            if (mainTab.getSelectionModel().getSelectedItem() != null) {
                // Tabs are told apart by id, so agentTab and conTab need distinct ids.
                if (mainTab.getSelectionModel().getSelectedItem().getId().equals(agentTab.getId())) {
                    // In manual mode the cursor goes to the customer-number or name field, as the
                    // mapping settings say. Name is the default when neither radio is set. Outside
                    // manual mode it goes to the order field.
                    if (mainMappingVO.getMappingPropertiesVO().getManualMode().equals(1)) {
                        if (mainMappingVO.getMappingPropertiesVO().getCursorCustNoRadio().equals(1)) {
                            consigneeCustomerNrTxt.requestFocus();
                        } else if (mainMappingVO.getMappingPropertiesVO().getCursorCustNameRadio().equals(1)) {
                            consigneeNameTxt.requestFocus();
                        } else {
                            consigneeNameTxt.requestFocus();
                        }
                    } else {
                        orderTxt.requestFocus();
                    }
                } else if (mainTab.getSelectionModel().getSelectedItem().getId().equals(conTab.getId())) {
                    srcu.regConTabSelected();
                }
            }
        }
    }

    //******************************************************************************
//Custom regonsignment
    @FXML
    private void unsentRefresh(ActionEvent event) {
        srcu.unsentRefresh();
    }

    @FXML
    private void selectAllUnsentAction(ActionEvent event) {
        srcu.selectAllUnsentAction();
    }

    @FXML
    private void unsentMouseClicked(MouseEvent event) {
        srcu.unsentMouseClicked(event);
    }

    @FXML
    private void sentRefresh(ActionEvent event) {
        srcu.sentRefresh();
    }

    @FXML
    private void selectAllSentAction(ActionEvent event) {
        srcu.selectAllSentAction();
    }

    @FXML
    private void sentMouseClicked(MouseEvent event) {
        srcu.sentMouseClicked(event);
    }

    @FXML
    private void searchConsignments(ActionEvent event) {
        srcu.searchConsignments();
    }

    @FXML
    private void conPrintAction(ActionEvent event) {
        srcu.printConsignments(this.mainMappingVO, this.loginVO);
    }

    @FXML
    private void conDeleteAction(ActionEvent event) {
        srcu.conDeleteAction();
    }

    @FXML
    private void conEDIAction(ActionEvent event) {
        srcu.conEDIAction();
    }

    @FXML
    private void conEnterSearch(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            srcu.searchConsignments();
        }
    }

    public void setTableInfo(TableView table, String txt, boolean loading) {
        ImageView imageView = null;
        // Loading state shows an animated image at 72x98. Otherwise a 42x42 package image is
        // shown. Either image appears only while the table has no rows.
        if (loading) {

            table.setStyle("-fx-background-color: #50aaad");
            table.setStyle(MappingUtil.getGreenBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            Image image = new Image(getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
            imageView = new ImageView(image);
            imageView.setFitWidth(72);
            imageView.setFitHeight(98);

        } else {
            table.setStyle("-fx-background-color: #ffffff");
            // The packages table gets an orange border when idle and every other table a green
            // one. The table must have an id, since it is compared with equals.
            if (table.getId().equals(packagesTable.getId())) {
                table.setStyle(MappingUtil.getDefaultBackgroundStyle() + ";" + MappingUtil.getOrangeBorderStyle());
            } else {
                table.setStyle(MappingUtil.getDefaultBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            }
            Image image = new Image(getClass().getResource(ImageUtilEnum.package64Image.getUrl()).toExternalForm());

            imageView = new ImageView(image);
            imageView.setFitWidth(42);
            imageView.setFitHeight(42);
        }

        Label l = new Label(txt, imageView);
        table.setPlaceholder(l);
    }

    @FXML
    private void trackByConsignmentNO(ActionEvent event) {
        srcu.trackByConsignmentNO();
    }

    @FXML
    private void trackByKollieNO(ActionEvent event) {
        srcu.trackByKollieNO();
    }

    @FXML
    private void ViewInCargonizer(ActionEvent event) {
        srcu.ViewSendtInCargonizer();
    }

    @FXML
    private void exportReportAction(ActionEvent event) {
        srcu.exportRaport(true);
    }

    @FXML
    private void copyConsignment2new(MouseEvent event) {
        cc2n.copyConsignment2new();
    }

    @FXML
    private void copySendtConsignment2new(ActionEvent event) {
        // Sent and unsent copy actions share one handler. Any difference between them lies in
        // srcu.
        srcu.copyConAction();
    }

    @FXML
    private void copyUnsendtConsignment2new(ActionEvent event) {
        srcu.copyConAction();
    }

    @FXML
    private void copyConMenu(ActionEvent event) {
        srcu.copyConSendt();
    }

    @FXML
    private void downloadPDFAction1(ActionEvent event) {
        // The numbers 1 to 4 pick the PDF variant. Each menu item maps to one fixed number.
        srcu.downloadPDFdAction(1);
    }

    @FXML
    private void downloadPDFAction2(ActionEvent event) {
        srcu.downloadPDFdAction(2);
    }

    @FXML
    private void downloadPDFAction3(ActionEvent event) {
        srcu.downloadPDFdAction(3);
    }

    @FXML
    private void downloadPDFAction4(ActionEvent event) {
        srcu.downloadPDFdAction(4);
    }

    @FXML
    private void openNVIT(Event event) {
        // Fires on both select and deselect, so the dialog opens only when the NVIT tab becomes
        // selected.
        if (nvitTAB.isSelected()) {
            openNVITDialog();
        }
    }

    @FXML
    private void openNvit(ActionEvent event) {
        openNVITDialog();
    }

    private void openNVITDialog() {
        try {
            FXMLLoader loader = new FXMLLoader(CustomNVITDTableDialogController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomNVITTableDialog.fxml"));
            // Uses the static instance's login and stage, so this works only after instance has
            // been set.
            loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", instance.loginVO.getLanguage()));
            AnchorPane pane = (AnchorPane) loader.load();
            cnvit = (CustomNVITDTableDialogController) loader.getController();
            cnvit.setNVITItems(nvitList);

            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(instance.application.getStage());
            dialogStage.setResizable(false);

            Scene scene = new Scene(pane);
            dialogStage.setScene(scene);

            DialogUtil dialogUtil = new DialogUtil();
            // The stage returned by getStagePosition replaces the local one and is the one shown.
            dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

            cnvit.setDialogStage(dialogStage);
            dialogStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());

            // Minimum size is the pane's preferred size plus 20 px in width and 40 px in height.
            dialogStage.setMinWidth(pane.getPrefWidth() + 20);
            dialogStage.setMinHeight(pane.getPrefHeight() + 40);

            dialogStage.showAndWait();

            // Read after the modal dialog closes, so the controller's list replaces nvitList with
            // the dialog's result.
            nvitList = cnvit.getNVITItems();

        } catch (IOException ex) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator)
                    .append("\u2022").append(messageLanguage.getString("TitleFailedLoadDialog"))
                    .append(ex.getMessage());
            Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR, messageLanguage.getString("TitleErrorLoadingDialog"), msg.toString(), this.application.getStage());
            a.showAndWait();
            LogManager.getLogger(SenderDialogController.class).fatal("Error showSenderDialog: {}", ex);
        }
    }

    private void freightCalculationFinished(WorkerStateEvent event) {
        // The worker's value is expected to be a ConsignmentCosts. A null value is treated like an
        // unavailable product.
        if (event.getSource().getValue() != null) {
            ConsignmentCosts costs = (ConsignmentCosts) event.getSource().getValue();
            if (costs.getNetAmount() != null) {
                // Success needs no error text and a net amount. A null error text counts as blank,
                // so it also lands here.
                if (StringUtils.isBlank(costs.getErrormld()) && StringUtils.isEmpty(costs.getErrormld()) && costs.getNetAmount() != null) {
                    // Stored only on success, so the calculator keeps the last good price after a
                    // later failure.
                    fcPrice = costs.getNetAmount();
                    if (costs.isCustomAmount()) {
                        // A custom amount uses the "PriceInc" label. Example: net 250 and gross
                        // 300 show "… kr. 250,- (… kr. 300,-)".
                        fcTxt1.setText(messageLanguage.getString("PriceInc") + " kr. " + costs.getNetAmount() + ",- (" + messageLanguage.getString("OrdPrice") + " kr. " + costs.getGrossAmount() + ",-)");
                    } else {
                        fcTxt1.setText(messageLanguage.getString("Price") + " kr. " + costs.getNetAmount() + ",- (" + messageLanguage.getString("OrdPrice") + " kr. " + costs.getGrossAmount() + ",-)");
                    }
                    // The price line is visible only while a consignee name is entered. This rule
                    // is repeated in every branch below.
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                } else if (costs.getErrormld().contains("500")) {
                    fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
                    if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                        fcTxt1.setVisible(true);
                    } else {
                        fcTxt1.setVisible(false);
                    }
                } else {
                    fcTxt1.setText(costs.getErrormld() + " - " + TransportAgreementUtil.getProductName(productComboBox.getValue()));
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
        } else {
            fcTxt1.setText(messageLanguage.getString("MessageFreightCalcNotAvailableProduct") + TransportAgreementUtil.getProductName(productComboBox.getValue()));
            if (StringUtils.isNotBlank(consigneeNameTxt.getText())) {
                fcTxt1.setVisible(true);
            } else {
                fcTxt1.setVisible(false);
            }
        }
        // Runs on every path through this method, so a failed or empty result does not stop a new
        // calculation.
        doFreightCalculation = true;
    }

}
