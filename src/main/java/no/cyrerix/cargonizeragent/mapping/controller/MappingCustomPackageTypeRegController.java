/*
 * A JavaFX dialog where the user builds a list of custom package types and hands it back to the
 * caller as CustomPackageTypeVO objects. FXMLLoader runs initialize, and then the caller must call
 * openDialog. openDialog either loads the resultList the caller set beforehand into the table rows
 * (itemsList) or starts empty. Each Add validates the input fields, collecting messages in the sb
 * field, and then appends one row. OK converts the rows into resultList, which the caller reads
 * through getCustomPackageTypeValueVO once the stage has closed.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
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
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeValueVO;
import no.cyrerix.cargonizeragent.tablemod.CustomPackageTypeColumns;
import no.cyrerix.cargonizeragent.tablemod.CustomPackageTypeTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingCustomPackageTypeRegController implements Initializable {

    @FXML
    public Button okButton;
    @FXML
    private GridPane parcelHbox;
    @FXML
    private ColumnConstraints column00;
    @FXML
    private ColumnConstraints column01;
    @FXML
    private ColumnConstraints column02;
    @FXML
    private ColumnConstraints column03;
    @FXML
    private ColumnConstraints column04;
    @FXML
    private ColumnConstraints column05;
    @FXML
    private ColumnConstraints column06;
    @FXML
    private ColumnConstraints column07;
    @FXML
    private ColumnConstraints column09;
    @FXML
    private ColumnConstraints column10;
    @FXML
    private ComboBox<PackageType> parcelComboBox;
    @FXML
    private TextField weightTxt;
    @FXML
    private TextField lengthTxt;
    @FXML
    private TextField widthTxt;
    @FXML
    private TextField heightTxt;
    @FXML
    private TextField volumeTxt;
    @FXML
    private TextField ppTxt;
    @FXML
    private TextField lmTxt;
    @FXML
    private TextField descriptionTxt;
    @FXML
    private TextField customName;
    @FXML
    private TextField noParcel;
    @FXML
    private Button addButton;
    @FXML
    public TableView<CustomPackageTypeTableModel> packagesTable;
    public TableColumn widthColumn;
    @FXML
    public TableColumn heightColumn;
    @FXML
    public TableColumn lenghtColumn;
    @FXML
    public TableColumn weightColumn;
    @FXML
    public TableColumn volumeColumn;
    @FXML
    public TableColumn ppColumn;
    @FXML
    public TableColumn loadMeterColumn;
    @FXML
    public TableColumn dgsColumn;
    @FXML
    public TableColumn descriptionColumn;
    @FXML
    public TableColumn selectAllColumn;
    @FXML
    public TableColumn insuranceAmountColumn;
    @FXML
    public TableColumn customNameColumn;
    @FXML
    public TableColumn noParcelColumn;
    @FXML
    public TableColumn parcelTypeColumn;
    @FXML
    public CheckBox selectAllCheckBox;
    @FXML
    public Button removeItemsButton;
    /**
     * The table rows. setValues and AddPackageAction add to it, RemoveItemsAction takes rows out,
     * and okAction converts it into resultList.
     */
    public ObservableList<CustomPackageTypeTableModel> itemsList = FXCollections.observableArrayList();
    private Stage dialogStage;
    /**
     * The list exchanged with the caller. Its state says how the dialog ended: it is null after a
     * clear or a remove, an empty list after OK with no rows, and unchanged after cancel.
     */
    private List<CustomPackageTypeVO> resultList;
    /**
     * This is created in openDialog, and validation, getFloatValue and calculateVolume all pass
     * text through it, so none of them works before openDialog has run.
     */
    private ValiteCommaPeriodUtil vcp;
    @FXML
    private Button removeButton;
    /**
     * validatePackagesValues rebuilds this on every call; AddPackageAction reads this field, not
     * the method's return value.
     */
    private StringBuilder sb;
    private CustomPackageTypeColumns cptc;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // This is created here rather than in openDialog because FXMLLoader calls initialize
        // before openDialog can run, so cptc is ready when openDialog uses it.
        cptc = new CustomPackageTypeColumns();
    }

    /**
     * When hasValue is true, setValues reads resultList, so the caller must call
     * setCustomPackageTypeValueVO before this method.
     */
    public void openDialog(Stage dialogStage, boolean hasValue) {
        this.dialogStage = dialogStage;
        vcp = new ValiteCommaPeriodUtil();
        cptc.setPackageTableColumn();
        fillPacageTypeCombo();
        if (hasValue) {
            setValues();
        } else {
            // Starting empty clears the fields, the rows and resultList, then shows the "no
            // packages" placeholder in the table.
            clearustomParcelTypeRegValues();
            setTableInfo(packagesTable, MappingController.instance.mappingMsgLanguage.getString("noPackages"), false);
        }
        // In both branches the parcel count starts at 1.
        noParcel.setText("1");
    }

    private void fillPacageTypeCombo() {
        // addAll appends to the combo's items and does not clear them first.
        parcelComboBox.getItems().addAll(PackageType.values());
        parcelComboBox.setValue(PackageType.PACKAGE);
    }

    /**
     * Each VO's customTypeValue becomes one unselected row, and forEachOrdered keeps the stored
     * order. The list is cleared first so rows do not double up, and a null or empty resultList
     * leaves the table with no rows.
     */
    private void setValues() {
        itemsList.clear();
        if (resultList != null && !resultList.isEmpty()) {
            resultList.stream().map((ccv) -> {
                CustomPackageTypeTableModel cpttm = new CustomPackageTypeTableModel(
                        ccv.getCustomTypeValue().getPackageType(),
                        ccv.getCustomTypeValue().getWeight(),
                        ccv.getCustomTypeValue().getLength(),
                        ccv.getCustomTypeValue().getWidth(),
                        ccv.getCustomTypeValue().getHeight(),
                        ccv.getCustomTypeValue().getVolume(),
                        ccv.getCustomTypeValue().getPalletPlaces(),
                        ccv.getCustomTypeValue().getLoadMeter(),
                        ccv.getCustomTypeValue().getDescription(),
                        ccv.getCustomTypeValue().getCustomName(),
                        ccv.getCustomTypeValue().getNumberParcels(),
                        false);
                return cpttm;
            }).forEachOrdered((mtrpm) -> {
                itemsList.add(mtrpm);
            });
        }
    }

    /**
     * Each VO is marked as a custom type, gets the custom name as both its English and Norwegian
     * name, the login language and the identifier of the row's package type, and wraps the value
     * VO. With no rows, resultList stays a new empty list, not null, and the stage closes either
     * way.
     */
    @FXML
    private void okAction(ActionEvent event) {
        resultList = new ArrayList<>();
        if (itemsList != null && !itemsList.isEmpty()) {
            itemsList.stream().map((mt) -> {
                //Setting the values into the CustomPackageTypeValueVO
                CustomPackageTypeValueVO custom = new CustomPackageTypeValueVO();
                custom.setCustomName(mt.getCustomName());
                custom.setWeight(mt.getWeight());
                custom.setLength(mt.getLength());
                custom.setWidth(mt.getWidth());
                custom.setHeight(mt.getHeight());
                custom.setVolume(mt.getVolume());
                custom.setPalletPlaces(mt.getPalletPlaces());
                custom.setLoadMeter(mt.getLoadMeter());
                custom.setDescription(mt.getDescription());
                custom.setNumberParcels(mt.getNoParcel());
                custom.setPackageType(mt.getPackageType());
                // Now setting the custom package type value to the CustomPackageTypeVO
                CustomPackageTypeVO ptv = new CustomPackageTypeVO();
                //Setting the custom flag to true.Custom package type is true
                ptv.setCustomType(true);
                ptv.setEnName(custom.getCustomName());
                ptv.setNoName(custom.getCustomName());
                ptv.setLanguage(MappingController.instance.loginVO.getLanguage().toString());
                ptv.setIdentifier(custom.getPackageType().getIdentifier());
                ptv.setCustomTypeValue(custom);
                return ptv;
            }).forEachOrdered((ccvo) -> {
                resultList.add(ccvo);
            });
            setCustomPackageTypeValueVO(resultList);
        }
        dialogStage.close();
    }

    @FXML
    private void cancelAction(ActionEvent event) {
        dialogStage.close();
    }

    /**
     * Unlike cancel, this drops every row and sets resultList to null before closing, so the
     * caller's getter returns null.
     */
    @FXML
    private void removeServiceAction(ActionEvent event) {
        clearustomParcelTypeRegValues();
        dialogStage.close();
    }

    /**
     * Enter takes the same path as the Add button; the event argument is unused there, so null is
     * passed.
     */
    @FXML
    private void addEnterAction(KeyEvent event) {
        if (event.getCode().equals(KeyCode.ENTER)) {
            AddPackageAction(null);
        }
    }

    /**
     * Text is normalised by vcp and then parsed, and blank text gives 0. For example, an empty
     * length field becomes 0.0f. AddPackageAction calls this only after validation has accepted
     * every filled field.
     */
    private Float getFloatValue(String value) {
        String validated = vcp.validateInput(value);
        float fValue = 0f;
        if (!StringUtils.isBlank(validated)) {
            fValue = Float.valueOf(validated);
        }
        return fValue;
    }

    /**
     * Collects all error lines in the sb field and sets red borders. AddPackageAction reads sb
     * afterwards, not the return value. Weight or volume is required. Weight and volume are each
     * checked when filled in. Length, width, height, pallet places and
     * load meter may be blank, but if filled in they must be numbers.
     */
    private StringBuilder validatePackagesValues() {
        sb = new StringBuilder();
        // At least one of weight and volume is required; if both are blank, both fields get red
        // borders and a single message is added.
        if (StringUtils.isBlank(weightTxt.getText()) && StringUtils.isBlank(volumeTxt.getText())) {
            weightTxt.setStyle(MappingUtil.getRedBorderStyle());
            volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(MappingController.instance.mappingMsgLanguage.getString("MessageWeightValueMissing"));
        } else if (StringUtils.isNotBlank(weightTxt.getText())) {
            String weight = vcp.validateInput(weightTxt.getText());
            if (!NumberUtils.isCreatable(weight)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageWeightValueNotnumber"));
                weightTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else if (weight.equals("0") || weight.equals("0.0") || weight.startsWith("00")) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageWeightNot0"));
                weightTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                // An orange border is the normal state for the required fields; an accepted value
                // gets orange, not an empty style.
                weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }
        if (StringUtils.isNotBlank(volumeTxt.getText())) {
            String volume = vcp.validateInput(volumeTxt.getText());
            if (!NumberUtils.isCreatable(volume)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageVolumeValueNotNumber"));
                volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else if (StringUtils.isBlank(weightTxt.getText()) && (volume.equals("0") || volume.equals("0.0") || volume.startsWith("00"))) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageVolumeNot0"));
                volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            }
        }
        // The optional numeric fields all follow one pattern: a filled, non-numeric value gets a
        // red border and a message, and blank or valid text resets the style to null.
        if (StringUtils.isNotBlank(lengthTxt.getText())) {
            String lenght = vcp.validateInput(lengthTxt.getText());
            if (!NumberUtils.isCreatable(lenght)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageLenghtValueNotNumber"));
                lengthTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                lengthTxt.setStyle(null);
            }
        } else {
            lengthTxt.setStyle(null);
        }
        if (StringUtils.isNotBlank(widthTxt.getText())) {
            String width = vcp.validateInput(widthTxt.getText());
            if (!NumberUtils.isCreatable(width)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageWidthValueNotNumber"));
                widthTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                widthTxt.setStyle(null);
            }
        } else {
            widthTxt.setStyle(null);
        }
        if (StringUtils.isNotBlank(heightTxt.getText())) {
            String height = vcp.validateInput(heightTxt.getText());
            if (!NumberUtils.isCreatable(height)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageHeightValueNotNumber"));
                heightTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                heightTxt.setStyle(null);
            }
        } else {
            heightTxt.setStyle(null);
        }

        if (StringUtils.isNotBlank(ppTxt.getText())) {
            String ppt = vcp.validateInput(ppTxt.getText());
            if (!NumberUtils.isCreatable(ppt)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessagePalletPlacsesValueNotNumber"));
                ppTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                ppTxt.setStyle(null);
            }
        } else {
            ppTxt.setStyle(null);
        }

        if (StringUtils.isNotBlank(lmTxt.getText())) {
            String lm = vcp.validateInput(lmTxt.getText());
            if (!NumberUtils.isCreatable(lm)) {
                sb.append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append(MappingController.instance.mappingMsgLanguage.getString("MessageLoadMeterValueNotNumber"));
                lmTxt.setStyle(MappingUtil.getRedBorderStyle());
            } else {
                lmTxt.setStyle(null);
            }
        } else {
            lmTxt.setStyle(null);
        }
        // The custom name is required. Unlike the other messages, this text is a literal and is
        // not taken from the language bundle.
        if (StringUtils.isBlank(customName.getText())) {
            customName.setStyle(MappingUtil.getRedBorderStyle());
            sb.append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append("Missing custom name");
        } else {
            customName.setStyle(null);
        }
        return sb;
    }

    @FXML
    private void volumeCalcAction(KeyEvent event) {
        // Enter or Tab in a dimension field recalculates the volume.
        if (event.getCode() == KeyCode.ENTER || event.getCode() == KeyCode.TAB) {
            calculateVolume();
        }
    }

    @FXML
    private void volumeMouseClick(MouseEvent event) {
        if (event.getClickCount() == 1) {
            calculateVolume();
        }
    }

    /**
     * If sb holds any messages, an information alert owned by the main stage lists them, and no
     * row is added, so the inputs stay for correction. Otherwise one unselected row is added;
     * blank numeric fields are stored as 0, and the parcel count is kept as text.
     */
    @FXML
    private void AddPackageAction(ActionEvent event) {
        validatePackagesValues();
        if (sb.length() > 0) {
            Alert alert = MappingController.instance.application.btu.getAlert(
                    Alert.AlertType.INFORMATION,
                    MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotAddPackage"),
                    sb.toString(),
                    MappingController.instance.application.getStage());
            alert.showAndWait();
        } else {
            CustomPackageTypeTableModel cpttm = new CustomPackageTypeTableModel(
                    parcelComboBox.getValue(),
                    getFloatValue(weightTxt.getText()),
                    getFloatValue(lengthTxt.getText()),
                    getFloatValue(widthTxt.getText()),
                    getFloatValue(heightTxt.getText()),
                    getFloatValue(volumeTxt.getText()),
                    getFloatValue(ppTxt.getText()),
                    getFloatValue(lmTxt.getText()),
                    descriptionTxt.getText(),
                    customName.getText(),
                    noParcel.getText(),
                    false);
            itemsList.add(cpttm);
            // Clearing the grid's text fields after the row is built lets the next package be
            // typed fresh. The styles and the count of 1 are set afterwards, so the clear does not
            // undo them.
            parcelGuiController();
            weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
            customName.setStyle(MappingUtil.getOrangeBorderStyle());
            noParcel.setText("1");
        }
    }

    @FXML
    private void checkboxKeyPress(KeyEvent event) {
        if (event.getCode() == KeyCode.TAB) {
            // runLater queues the focus request until the current key event has finished
            // processing, including the default Tab traversal, so focus ends on OK.
            Platform.runLater(() -> {
                okButton.requestFocus();
                event.consume();
            });
        }
    }

    @FXML
    private void selectAllPackagesAction(ActionEvent event) {
        // Every row's selected flag follows the checkbox. Checking it also selects each row in the
        // table and enables removeButton; unchecking clears the selection and disables it. With no
        // rows, nothing changes, including the button state.
        itemsList.stream().map((item) -> {
            item.setSelected(selectAllCheckBox.isSelected());
            return item;
        }).forEach((item) -> {
            if (selectAllCheckBox.isSelected()) {
                packagesTable.getSelectionModel().select(item);
                removeButton.setDisable(false);
            } else {
                packagesTable.getSelectionModel().clearSelection();
                removeButton.setDisable(true);
            }
        });
    }

    @FXML
    private void RemoveItemsAction(ActionEvent event) {
        // The selected rows are collected first and then removed in one call, so itemsList is not
        // changed while the stream is still going over it.
        List<CustomPackageTypeTableModel> items = new ArrayList<>();
        itemsList.stream().filter((p) -> (p.getSelected())).forEach((p) -> {
            items.add(p);
        });
        if (!items.isEmpty()) {
            itemsList.removeAll(items);
            setTableInfo(packagesTable, MappingController.instance.mappingMsgLanguage.getString("noPackages"), false);
            // If rows remain and any of them is unselected, the remove button is disabled. If no
            // rows remain, select-all is unchecked and the button is disabled. When nothing was
            // selected, nothing changes at all.
            if (!itemsList.isEmpty()) {
                for (CustomPackageTypeTableModel item : itemsList) {
                    if (!item.getSelected()) {
                        removeButton.setDisable(true);
                        break;
                    }
                }
            } else {
                selectAllCheckBox.setSelected(false);
                removeButton.setDisable(true);
            }
        }
    }

    public List<CustomPackageTypeVO> getCustomPackageTypeValueVO() {
        return resultList;
    }

    public void setCustomPackageTypeValueVO(List<CustomPackageTypeVO> items) {
        this.resultList = items;
    }

    /**
     * The combo keeps its current value; only its border is reset, because parcelGuiController
     * clears text fields only.
     */
    public void clearustomParcelTypeRegValues() {
        parcelGuiController();
        parcelComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
        weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
        customName.setStyle(MappingUtil.getOrangeBorderStyle());
        resultList = null;
        itemsList.clear();
        setCustomPackageTypeValueVO(null);

    }

    private void parcelGuiController() {
        // Only direct TextField children of the grid are cleared and unstyled.
        parcelHbox.getChildren().stream().filter((node) -> (node instanceof TextField)).forEach((node) -> {
            ((TextField) node).clear();
            ((TextField) node).setStyle(null);
        });
    }

    /**
     * The volume is the product of the three dimensions divided by 1000, and all three must be
     * filled in, or the volume field is cleared. For example, 10 × 20 × 30 gives 6000, which is
     * shown as "6.0".
     */
    private void calculateVolume() {
        if (StringUtils.isNotBlank(lengthTxt.getText()) && StringUtils.isNotBlank(widthTxt.getText())
                && StringUtils.isNotBlank(heightTxt.getText())) {
            Double bcLenght = Double.parseDouble(vcp.validateInput(lengthTxt.getText()));
            Double bcWidth = Double.parseDouble(vcp.validateInput(widthTxt.getText()));
            Double bcHeight = Double.parseDouble(vcp.validateInput(heightTxt.getText()));
            Double product = bcWidth * bcHeight * bcLenght;
            Double volume = (product / 1000);
            volumeTxt.setText(String.valueOf(volume));
        } else {
            volumeTxt.clear();
        }
    }

    /**
     * This sets the placeholder JavaFX shows while the table has no rows. Loading uses a green
     * style and a 72×98 animated image. Otherwise the table gets a 42×42 package icon, with an
     * orange border for packagesTable and a green border for any other table.
     */
    private void setTableInfo(TableView table, String txt, boolean loading) {
        ImageView imageView = null;
        if (loading) {
            table.setStyle("-fx-background-color: #50aaad");
            table.setStyle(MappingUtil.getGreenBackgroundStyle() + ";" + MappingUtil.getGreenBorderStyle());
            Image image = new Image(getClass().getResource(ImageUtilEnum.load2GifImage.getUrl()).toExternalForm());
            imageView = new ImageView(image);
            imageView.setFitWidth(72);
            imageView.setFitHeight(98);

        } else {
            table.setStyle("-fx-background-color: #ffffff");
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
        Label label = new Label(txt, imageView);
        table.setPlaceholder(label);
    }
}
