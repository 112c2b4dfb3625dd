/*
 * Runs a small order dialog for labels, printers and RFID supplies. The user types quantities,
 * reviews a cart and confirms the consignee, and the order is sent as two plain-text emails. The
 * controller moves the user through three tabs of one TabPane, keeping only the current step's tab
 * present by removing and re-adding tabs. Quantities are read into a list of order value objects,
 * which the cart table, the running totals and both email builders all read afterward. setDialog
 * must be called after FXML loading and before any button action, because it supplies the stage,
 * login data and alert factory that every later step uses.
 */
package no.cyrerix.cargonizeragent.webshop.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mail.MailClient;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.tablemod.CargonizerWebshopTableMod;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.WebShopProdEnum;
import no.cyrerix.cargonizeragent.webshop.vo.CargonizerWebShopVO;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.logging.log4j.LogManager;

public class CargonizerWebshopController extends AnchorPane implements Initializable {

    private Stage dialogStage;
    public ObservableList<CargonizerWebshopTableMod> WebshopTableList = FXCollections.observableArrayList();
    private ResourceBundle languageResources;
    private LoginVO vo;
    /**
     * Scratch reference reused for each product line built in getValues; the list, not this field,
     * holds the results.
     */
    private CargonizerWebShopVO cwvo;
    @FXML
    private TextField nrda200txt;
    @FXML
    private TextField nrTC200txt;
    @FXML
    private TextField nrDPRFID;
    @FXML
    private TextField nrDPtxt;
    @FXML
    private TextField ruller4Txt;
    @FXML
    private TextField ruller18Txt;
    @FXML
    private TextField rfidRoll1Txt;
    @FXML
    private TextField rfidRoll2Txt;
    @FXML
    private TextField rfidRoll4Txt;
    @FXML
    private TextField consigneeNameTxt;
    @FXML
    private TextField consigneeAddress1Txt;
    @FXML
    private TextField consigneeAddress2Txt;
    @FXML
    private TextField consigneeZipTxt;
    @FXML
    private TextField consigneeCityTxt;
    @FXML
    private TextField consigneeContactPersonTxt;
    @FXML
    private TextField consigneeMobileTxt;
    @FXML
    private TextField consigneeEmailTxt;
    @FXML
    private Label itemsTxt;
    @FXML
    private Tab webshopTab;
    @FXML
    private Tab cartTab;
    @FXML
    private Tab thankYouTab;
    @FXML
    private ComboBox<Managership> senderCombo;
    @FXML
    private TabPane tabPane;
    /**
     * Running cart totals, summed by updateTotals while fillTable builds rows and reset to zero
     * only by backAction; totalPrice is whole kroner, shown with a ",-" suffix.
     */
    private Integer totalItems = 0;
    private Integer totalPrice = 0;
    private ButtonTypeUtil btu;
    /**
     * Rebuilt from scratch on every add-to-cart press and read later by fillTable, buildOrderEmail
     * and getOrderInfo, so both emails reflect the last cart shown.
     */
    private List<CargonizerWebShopVO> webshopList;
    @FXML
    private TableColumn<CargonizerWebshopTableMod, String> tableProduct;
    @FXML
    private TableColumn<CargonizerWebshopTableMod, String> tablenumber;
    @FXML
    private TableColumn<CargonizerWebshopTableMod, String> tablePrice;
    @FXML
    private TableView<CargonizerWebshopTableMod> tableView;
    @FXML
    private Label totalPriceLabel;
    @FXML
    private Label orderNrLabel;
    @FXML
    private Button bagButton;
    @FXML
    private TextField orderComment;
    @FXML
    private Label price4Rolls;
    @FXML
    private Label price18Rolls;
    @FXML
    private Label priceRFID1;
    @FXML
    private Label priceRFID2;
    @FXML
    private Label priceRFID4;
    @FXML
    private Label priceDP;
    @FXML
    private Label priceDA200;
    @FXML
    private Label priceTC200;
    @FXML
    private Label priceDPRFID;

    /**
     * Runs during FXML loading, before setDialog; every label text and alert message below is
     * looked up in this bundle, so a missing key throws MissingResourceException at the point of
     * lookup.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        languageResources = rb;

    }

    public void setDialog(Stage dialogStage, LoginVO vo, ButtonTypeUtil btu) {
        // Starts with only the webshop tab present; getValues and sendOrderConfirmationEmail add
        // the cart and thank-you tabs back when their step is reached.
        tabPane.getTabs().remove(cartTab);
        tabPane.getTabs().remove(thankYouTab);
        // Stored first because every alert in the later steps is created through it.
        this.btu = btu;
        setTable();
        this.dialogStage = dialogStage;
        // vo must be set before fillSenderCombo, which reads the managerships and the current
        // sender ID from it.
        this.vo = vo;
        // With a single managership there is nothing to choose, so the combo shows it but cannot
        // be changed.
        if (vo.getUser().getManagerships().size() == 1) {
            senderCombo.setDisable(true);
        }
        fillSenderCombo();

    }

    /**
     * Binds the three columns to the row model's product, number and sum properties by name, so
     * these strings must match accessors on CargonizerWebshopTableMod or the cells stay empty.
     */
    private void setTable() {
        tableProduct.setCellValueFactory(new PropertyValueFactory<>("product"));
        tablenumber.setCellValueFactory(new PropertyValueFactory<>("number"));
        tablePrice.setCellValueFactory(new PropertyValueFactory<>("sum"));

    }

    /**
     * Fills the combo from the user's managerships, preselects the one whose ID equals the stored
     * sender ID, and copies that managership's return party into the consignee fields.
     */
    private void fillSenderCombo() {
        senderCombo.getItems().clear();
        senderCombo.getItems().addAll(vo.getUser().getManagerships());
        // The stored sender ID is text; parseInt throws NumberFormatException if it is not a whole
        // number.
        Integer id = Integer.parseInt(vo.getSenderID());
        vo.getUser().getManagerships().stream().filter((m) -> (id.equals(m.getID()))).forEach((m) -> {
            senderCombo.getSelectionModel().select(m);
            setConsigneeValues();
        });
        // The listener is added after the initial selection, so that selection does not fire it,
        // which is why setConsigneeValues is called explicitly above. A change from a null old
        // value is also ignored.
        senderCombo.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue != null && !newValue.equals(oldValue)) {
                Integer newID = newValue.getID();
                // The sender ID must be stored before setConsigneeValues, which finds the
                // managership by comparing vo's sender ID rather than by reading the combo value.
                vo.setSenderID(newID.toString());
                setConsigneeValues();
            }

        });
    }

    /**
     * Looks up the combo entry whose ID, as text, equals vo's sender ID; if none matches, the
     * consignee fields keep whatever they held before.
     */
    private void setConsigneeValues() {
        ReturnPart returnpart = null;
        for (Managership m : senderCombo.getItems()) {
            Integer id = m.getID();
            if (id.toString().equals(vo.getSenderID())) {
                returnpart = m.getReturnPart();
                break;
            }
        }
        if (returnpart != null) {
            consigneeNameTxt.setText(returnpart.getName());
            consigneeContactPersonTxt.setText(returnpart.getContactPerson());
            consigneeMobileTxt.setText(returnpart.getMobile());
            consigneeEmailTxt.setText(returnpart.getEmail());

            // Prefer the return address when it is complete, otherwise use the main address
            if (StringUtils.isNotBlank(returnpart.getReturnPostcode()) && StringUtils.isNotBlank(returnpart.getReturnCity())) {
                consigneeAddress1Txt.setText(returnpart.getReturnAddress1());
                consigneeAddress2Txt.setText(returnpart.getReturnAddress2());
                consigneeCityTxt.setText(returnpart.getReturnCity());
                consigneeZipTxt.setText(returnpart.getReturnPostcode());
            } else {
                // For example, a return postcode with a blank return city fails the check above,
                // so all four address fields come from the main address; the two address sets are
                // never mixed.
                consigneeAddress1Txt.setText(returnpart.getAddress1());
                consigneeAddress2Txt.setText(returnpart.getAddress2());
                consigneeCityTxt.setText(returnpart.getCity());
                consigneeZipTxt.setText(returnpart.getPostCode());
            }

        }
    }

    /**
     * The cart button; all validation and the tab switch happen in getValues.
     */
    @FXML
    private void addToCartAction(ActionEvent event) {

        getValues();
    }

    /**
     * Reads the eight quantity fields in a fixed order, so cart rows and email lines appear in
     * that order. A blank field is skipped. Text with any non-digit character, such as "-1", "2.5"
     * or " 3", adds one error bullet. A digit string becomes one order line with product code,
     * quantity, localized description, unit price and total. If any bullet was added the alert is
     * shown and the cart stays hidden; if every field was blank nothing happens.
     */
    private void getValues() {
        StringBuilder msg = new StringBuilder();
        webshopList = new ArrayList<>();
        if (StringUtils.isNotBlank(nrDPtxt.getText())) {
            if (NumberUtils.isDigits(nrDPtxt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.DirectPrint);
                cwvo.setNumber(Integer.parseInt(nrDPtxt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleDirectPrint"));
                // Total is quantity times the unit price parsed from the price label; e.g. 3 typed
                // with a label of "150,-" gives getPrice("150,-") = 150 and a total of "450".
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceDP.getText())));
                cwvo.setUnitPrice(priceDP.getText());
                webshopList.add(cwvo);
            } else {
                // Every invalid field adds the same message, so two bad fields give two identical
                // bullets.
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(nrDPRFID.getText())) {
            if (NumberUtils.isDigits(nrDPRFID.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.DirectPrintRFID);
                cwvo.setNumber(Integer.parseInt(nrDPRFID.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleDirectPrint") + " RFID");
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceDPRFID.getText())));
                cwvo.setUnitPrice(priceDPRFID.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(nrda200txt.getText())) {
            if (NumberUtils.isDigits(nrda200txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.TSCDA210);
                cwvo.setNumber(Integer.parseInt(nrda200txt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleTSCDA200"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceDA200.getText())));
                cwvo.setUnitPrice(priceDA200.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(nrTC200txt.getText())) {
            if (NumberUtils.isDigits(nrTC200txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.TSCTC210);
                cwvo.setNumber(Integer.parseInt(nrTC200txt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleTSCTC200"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceTC200.getText())));
                cwvo.setUnitPrice(priceTC200.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(ruller4Txt.getText())) {
            if (NumberUtils.isDigits(ruller4Txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.Labels4);
                cwvo.setNumber(Integer.parseInt(ruller4Txt.getText()));
                cwvo.setProductDescription(languageResources.getString("Title4Rolls"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(price4Rolls.getText())));
                cwvo.setUnitPrice(price4Rolls.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(ruller18Txt.getText())) {
            if (NumberUtils.isDigits(ruller18Txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.Label18);
                cwvo.setNumber(Integer.parseInt(ruller18Txt.getText()));
                cwvo.setProductDescription(languageResources.getString("Title18Rolls"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(price18Rolls.getText())));
                cwvo.setUnitPrice(price18Rolls.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(rfidRoll1Txt.getText())) {
            if (NumberUtils.isDigits(rfidRoll1Txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.LabelRFID1);
                cwvo.setNumber(Integer.parseInt(rfidRoll1Txt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleRFIDLabel"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceRFID1.getText())));
                cwvo.setUnitPrice(priceRFID1.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        if (StringUtils.isNotBlank(rfidRoll4Txt.getText())) {
            if (NumberUtils.isDigits(rfidRoll4Txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.LabelRFID4);
                cwvo.setNumber(Integer.parseInt(rfidRoll4Txt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleRFIDLabel4"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceRFID4.getText())));
                cwvo.setUnitPrice(priceRFID4.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        // This field and the priceRFID2 label feed the LabelRFID6 product and its description.
        if (StringUtils.isNotBlank(rfidRoll2Txt.getText())) {
            if (NumberUtils.isDigits(rfidRoll2Txt.getText())) {
                cwvo = new CargonizerWebShopVO();
                cwvo.setProdKode(WebShopProdEnum.LabelRFID6);
                cwvo.setNumber(Integer.parseInt(rfidRoll2Txt.getText()));
                cwvo.setProductDescription(languageResources.getString("TitleRFIDLabel6"));
                cwvo.setTotPrice(getPrice(cwvo.getNumber(), getPrice(priceRFID2.getText())));
                cwvo.setUnitPrice(priceRFID2.getText());
                webshopList.add(cwvo);
            } else {
                msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleCanOnlyBeANumber"));
            }
        }
        // Any error blocks the whole cart: even the valid lines are discarded until every field
        // passes.
        if (msg.length() > 0) {
            Alert a = btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            if (!webshopList.isEmpty()) {
                // fillTable adds to totalItems and totalPrice, so it must run before those totals
                // are written to the labels below.
                fillTable();
                // The cart tab is added before the webshop tab is removed and is then selected
                // explicitly, so the pane always holds a tab to show.
                tabPane.getTabs().add(cartTab);
                tabPane.getTabs().remove(webshopTab);
                SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
                selectionModel.select(cartTab);
                // e.g. quantities 2 and 3 give "5" followed by the localized items word, and line
                // totals 300 and 450 give "750,-".
                itemsTxt.setText(totalItems.toString() + " " + languageResources.getString("titleItems"));
                totalPriceLabel.setText(totalPrice.toString() + ",-");
            }
        }

    }

    // Price labels are shown as e.g. "100,-"; strip the suffix before parsing
    private Integer getPrice(String txt) {
        // Throws NumberFormatException if the label holds anything besides digits and the suffix.
        return Integer.parseInt(txt.replace(",-", ""));
    }

    /**
     * Multiplies in BigDecimal and returns plain decimal text, e.g. 12 and 450 give "5400";
     * updateTotals later parses this text back to an Integer.
     */
    private String getPrice(Integer number, Integer price) {
        BigDecimal n = new BigDecimal(number);
        BigDecimal p = new BigDecimal(price);
        BigDecimal total = n.multiply(p);
        return total.toString();
    }

    /**
     * Replaces all table rows with one row per order line, adding each line's quantity and total
     * to the running totals as a side effect of the map step.
     */
    private void fillTable() {
        tableView.getItems().clear();
        webshopList.stream().map(vo -> {
            CargonizerWebshopTableMod webshopMod = new CargonizerWebshopTableMod(vo.getProductDescription(), vo.getNumber().toString(), vo.getTotPrice());
            updateTotals(vo.getNumber(), vo.getTotPrice());
            return webshopMod;
        }).forEach((webshopMod) -> {
            tableView.getItems().add(webshopMod);
        });
    }

    /**
     * Adds to the existing totals rather than replacing them, so they start from zero only on a
     * fresh dialog or after backAction has reset them.
     */
    private void updateTotals(final Integer numbers, final String price) {

        totalItems = totalItems + numbers;
        totalPrice = totalPrice + Integer.parseInt(price);

    }

    /**
     * Closes the dialog without sending anything; the cart is not kept.
     */
    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * Only the consignee email is required here, because the customer confirmation is sent to it;
     * the other consignee fields may be blank.
     */
    @FXML
    private void shipOrderACtion(ActionEvent event) {
        StringBuilder msg = new StringBuilder();
        if (StringUtils.isBlank(consigneeEmailTxt.getText())) {
            // The red border stays until a later attempt finds the field filled and resets it to
            // white.
            consigneeEmailTxt.setStyle(MappingUtil.getRedBorderStyle());
            msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleEmailMissing"));
        }

        if (msg.length() > 0) {
            Alert a = btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);
            a.showAndWait();
        } else {
            consigneeEmailTxt.setStyle(MappingUtil.getWhiteBorderStyle());
            buildOrderEmail();
        }
    }

    /**
     * Returns from the cart to the quantity fields, which keep their typed values; the next
     * add-to-cart rebuilds the list and the totals from zero.
     */
    @FXML
    private void backAction(ActionEvent event) {
        tabPane.getTabs().remove(cartTab);
        tabPane.getTabs().add(webshopTab);
        // The cart button is relabelled to show that pressing it again replaces the existing cart.
        bagButton.setText(languageResources.getString("ButtonUpdateBag"));
        totalItems = 0;
        totalPrice = 0;
    }

    /**
     * One order number goes into the internal mail subject and body and into the customer
     * confirmation. The internal mail is sent first; if it fails, sendCyrerixEmail throws and the
     * confirmation is never sent.
     */
    private void buildOrderEmail() {
        String orderNR = getOrderID();
        StringBuilder cyrerixEmail = new StringBuilder();
        cyrerixEmail.append("Informasjon om bestilling: ").append(orderNR).append("\n").append(AlertFormat.lineSeperator);
        cyrerixEmail.append(getBillingInformation()).append("\n").append("\n").append("Produkter").append("\n");
        // Each order line passes through every map step, and at most one step matches its product
        // code and appends its block; the final filter lets only LabelRFID6 lines reach
        // forEachOrdered. For example, lines for Labels4 x2 then LabelRFID6 x1 append
        // get4Rolls("2") in the fifth step, then getLabelsRFID6("1") at the end, in list order.
        webshopList.stream().map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.DirectPrint)) {
                cyrerixEmail.append(getDirectPrint(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.DirectPrintRFID)) {
                cyrerixEmail.append(getDirectPrintRFID(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.TSCDA210)) {
                cyrerixEmail.append(getTSCDA210(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.TSCTC210)) {
                cyrerixEmail.append(getTSCTC200(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.Labels4)) {
                cyrerixEmail.append(get4Rolls(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.Label18)) {
                cyrerixEmail.append(get18Rolls(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.Label5000Box)) {
                cyrerixEmail.append(getLabels500(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.LabelRFID1)) {
                cyrerixEmail.append(getLabelsRFID1(m.getNumber().toString()));
            }
            return m;
        }).map((m) -> {
            if (m.getProdKode().equals(WebShopProdEnum.LabelRFID4)) {
                cyrerixEmail.append(getLabelsRFID4(m.getNumber().toString()));
            }
            return m;
        }).filter((m) -> (m.getProdKode().equals(WebShopProdEnum.LabelRFID6))).forEachOrdered((m) -> {
            cyrerixEmail.append(getLabelsRFID6(m.getNumber().toString()));
        });
        // The free-text comment is appended as typed; an empty field leaves the remark heading
        // with nothing after it.
        cyrerixEmail.append("\n").append("Merknad: ").append(orderComment.getText()).append("\n");
        // The total is taken from the label text, so it carries the ",-" suffix, e.g. "750,-".
        cyrerixEmail.append("\n").append("Faktureres for totalt kr: ").append(totalPriceLabel.getText());
        sendCyrerixEmail(cyrerixEmail.toString(), orderNR);
        buildOrderConfirmationEmail(orderNR);
    }

    // Order number is built from the first four bytes of a random UUID string
    private String getOrderID() {
        UUID uuid = java.util.UUID.randomUUID();
        // getBytes encodes the UUID text and getInt reads its first four bytes big-endian as one
        // int; with an ASCII-compatible default charset those bytes are hex characters below 0x80,
        // so the number is positive.
        Integer random = ByteBuffer.wrap(uuid.toString().getBytes()).getInt();
        return random.toString();
    }

    /**
     * The subject combines the selected sender's name with the order number, so a sender must be
     * selected. On failure the error dialog is shown first, and it closes the order dialog; an
     * unchecked exception then stops buildOrderEmail.
     */
    private void sendCyrerixEmail(String txt, String orderNr) {
        try {
            MailClient.sendMultiPartMail("no-reply@shop.example", "support@shop.example", "Cargonizer Agent webshop ordre/fakturainfo: " + senderCombo.getValue().getName() + " -" + orderNr, txt, null);
        } catch (Exception ex) {
            showErrorMsg();
            System.out.println("sendCyrerixEmail error: " + ex.getMessage());
            LogManager.getLogger(CargonizerWebshopController.class).fatal("Error emailCyrerix: {}", ex);
            throw new RuntimeException();
        }
    }

    /**
     * Builds the customer text and hands it to sendOrderConfirmationEmail, which also switches to
     * the final tab.
     */
    private void buildOrderConfirmationEmail(String orderNr) {
        StringBuilder emailTxt = new StringBuilder();
        emailTxt.append(getOrderConfirmationEmail(orderNr));
        sendOrderConfirmationEmail(emailTxt.toString(), orderNr);
    }

    /**
     * Sends the confirmation to whatever address the consignee email field holds at this moment.
     */
    private void sendOrderConfirmationEmail(String txt, String orderNr) {
        boolean sendConfirmationFailed = false;
        try {
            MailClient.sendMultiPartMail("no-reply@shop.example", consigneeEmailTxt.getText(), "Bekreftelse på ordre: " + orderNr, txt, null);
        } catch (Exception ex) {
            LogManager.getLogger(CargonizerWebshopController.class).fatal("Error emailCyrerix: {}", ex);
            // A failed confirmation is only logged and flagged; the order mail already sent is not
            // affected.
            sendConfirmationFailed = true;
        }
        // The order has already been placed by the internal mail, so the thank-you tab replaces
        // the cart even when the confirmation mail could not be sent.
        tabPane.getTabs().remove(cartTab);
        tabPane.getTabs().add(thankYouTab);
        // The order number is shown on screen whether or not the confirmation mail arrived.
        orderNrLabel.setText(orderNr);
        if (sendConfirmationFailed) {
            // The warning body is the address that could not be reached.
            Alert a = btu.getAlert(Alert.AlertType.WARNING, languageResources.getString("TitleEmailNoSent"), consigneeEmailTxt.getText(), dialogStage);
            a.showAndWait();
        }
    }

    /**
     * Customer number comes from the selected managership's external number; everything else is
     * copied from the consignee fields as currently edited, not from the stored return party.
     */
    private String getBillingInformation() {
        String delivery = "Fakturainformasjon" + "\n" + "\n"
                + "Kundenummer: " + senderCombo.getValue().getExternalNumber() + "\n"
                + "Navn: " + consigneeNameTxt.getText() + "\n"
                + "Adresse 1: " + consigneeAddress1Txt.getText() + "\n"
                + "Adresse 2: " + consigneeAddress2Txt.getText()
                + "\n"
                + "Postnr/Sted: " + consigneeZipTxt.getText() + " " + consigneeCityTxt.getText() + "\n"
                + "Kontaktperson: " + consigneeContactPersonTxt.getText() + "\n"
                + "Mobil: " + consigneeMobileTxt.getText()
                + "\n"
                + "Epost for sporing: " + consigneeEmailTxt.getText();
        return delivery;
    }

    private String getDeliveryAddress2() {
        String delivery = "\n"
                + "------------------------" + "\n"
                + "Leveringsinformasjon" + "\n"
                + "\n"
                + "Navn: " + consigneeNameTxt.getText() + "\n"
                + "Adresse 1: " + consigneeAddress1Txt.getText() + "\n"
                + "Adresse 2: " + consigneeAddress2Txt.getText()
                + "\n"
                + "Postnr/Sted: " + consigneeZipTxt.getText() + " " + consigneeCityTxt.getText() + "\n"
                + "Kontaktperson: " + consigneeContactPersonTxt.getText() + "\n"
                + "Mobil: " + consigneeMobileTxt.getText()
                + "\n"
                + "Epost for sporing: " + consigneeEmailTxt.getText();
        return delivery;
    }

    /**
     * Each product block starts and ends with a newline, so consecutive blocks in the internal
     * mail are separated by a blank line; only the quantity varies between calls.
     */
    private String getDirectPrint(String nr) {
        String dp = "\n"
                + "Art.nr: LDP " + "\n"
                + "Produkt: DirectPrint " + "\n"
                + "Antall: " + nr
                + "\n";
        return dp;
    }

    private String getDirectPrintRFID(String nr) {
        String dp = "\n"
                + "Art.nr: LD-PRFID " + "\n"
                + "Produkt: DirectPrint RFID " + "\n"
                + "Antall: " + nr
                + "\n";
        return dp;
    }

    private String getTSCDA210(String nr) {
        String da210 = "\n"
                + "Art.nr: 99-143A011-00LF  " + "\n"
                + "Produkt: TSC DA-210 " + "\n"
                + "Antall: " + nr
                + "\n";
        return da210;
    }

    private String getTSCTC200(String nr) {
        String tc200 = "\n"
                + "Art.nr: 99-059A003-20LF " + "\n"
                + "Produkt: TSC TC200 " + "\n"
                + "Antall: " + nr
                + "\n";
        return tc200;
    }

    /**
     * Roll products label the quantity as boxes, while the other products use a plain count; the
     * 4-roll and 18-roll blocks share one article number and differ only in product text.
     */
    private String get4Rolls(String nr) {
        String rolls = "\n"
                + "Art.nr: POSTETIKETT 25 " + "\n"
                + "Produkt: 4 ruller à 350 etiketter " + "\n"
                + "Antall Esker: " + nr
                + "\n";
        return rolls;
    }

    private String get18Rolls(String nr) {
        String rolls = "\n"
                + "Art.nr: POSTETIKETT 25 " + "\n"
                + "Produkt: 18 ruller à 350 etiketter " + "\n"
                + "Antall Esker: " + nr
                + "\n";
        return rolls;
    }

    private String getLabels500(String nr) {
        String labels = "\n"
                + "Art.nr: 12857-IA-1 " + "\n"
                + "Produkt: 1 eske på bane à 5000 etiketter " + "\n"
                + "Antall: " + nr
                + "\n";
        return labels;
    }

    private String getLabelsRFID1(String nr) {
        String labels = "\n"
                + "Art.nr: 400700 " + "\n"
                + "Produkt: 1 RFID rull á 1000 etiketter " + "\n"
                + "Antall: " + nr
                + "\n";
        return labels;
    }

    private String getLabelsRFID4(String nr) {
        String labels = "\n"
                + "Art.nr: 400701 " + "\n"
                + "Produkt: 4 RFID ruller á 1000 etiketter " + "\n"
                + "Antall: " + nr
                + "\n";
        return labels;
    }

    private String getLabelsRFID6(String nr) {
        String labels = "\n"
                + "Art.nr: 400702 " + "\n"
                + "Produkt: 6 RFID ruller á 1000 etiketter " + "\n"
                + "Antall: " + nr
                + "\n";
        return labels;
    }

    /**
     * Greeting and summary header with the order number, followed by the item list and footer from
     * getOrderInfo.
     */
    private String getOrderConfirmationEmail(final String ordrenummer) {
        String orderinfo = "Hei!"
                + "\n"
                + "\n"
                + "Takk for din ordre."
                + "\n"
                + "\n"
                + "Vedlagt finner du oversikt over ditt kjøp hos Example Shop AS" + " \n"
                + "Ordren blir sendt fra vårt lager og du vil motta denne i løpet av kort tid. " + "\n"
                + "\n"
                + "Har du spørsmål eller trenger hjelp er det fint om du kontakter oss på support@shop.example eller telefon 00 00 00 00. Vi vil gjøre vårt beste for å svare deg raskt. " + "\n"
                + "\n"
                + "-------------------------------------------------------------"
                + "\n"
                + "\n"
                + "Ordresammendrag" + "\n"
                + "Ordrenr.: " + ordrenummer
                + "\n";

        return orderinfo + getOrderInfo();
    }

    /**
     * Writes three lines per order line (description, quantity, unit price) and a blank line after
     * each, then the total from the label and a fixed footer. The unit price is the label text,
     * e.g. "150,-", not the computed line total.
     */
    private String getOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(AlertFormat.lineSeperator);
        webshopList.stream().map((CargonizerWebShopVO cwt) -> {
            sb.append("Produkt: ").append(cwt.getProductDescription()).append("\n");
            return cwt;
        }).map((CargonizerWebShopVO cwt) -> {
            sb.append("Antall: ").append(cwt.getNumber()).append("\n");
            return cwt;
        }).map((CargonizerWebShopVO cwt) -> {
            sb.append("Pris pr stk: ").append(cwt.getUnitPrice()).append("\n");
            return cwt;
        }).forEachOrdered((others) -> {
            sb.append("\n");
        });
        sb.append("Totalt kr: ").append(totalPriceLabel.getText()).append("\n");
        sb.append("\n");
        sb.append("Alle priser er eks. mva. Evt. frakt kommer i tillegg").append("\n");
        sb.append("\n");
        sb.append("Takk for at du handler hos oss!\n");
        sb.append("\n");
        sb.append("Vennlig hilsen \n");
        sb.append("Example Shop AS \n");
        sb.append("+47 00 00 00 00 \n");
        sb.append("www.shop.example \n");
        return sb.toString();
    }

    /**
     * Replaces the alert's buttons with OK and CANCEL. Either choice closes the order dialog; OK
     * first opens the shop website in the default browser.
     */
    private void showErrorMsg() {
        StringBuilder msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleEmailNoSent"));
        msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleOKWeb"));
        Alert a = btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleEmailNoSent"), msg.toString(), dialogStage);
        a.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
        Optional<ButtonType> result = a.showAndWait();
        if (result.get() == ButtonType.CANCEL) {
            a.hide();
            dialogStage.close();
        } else {
            BrowserUtil bu = new BrowserUtil();
            String urlLink = "https://shop.example/";
            bu.openDeaultBrowser(urlLink);
            dialogStage.close();
        }

    }
}
