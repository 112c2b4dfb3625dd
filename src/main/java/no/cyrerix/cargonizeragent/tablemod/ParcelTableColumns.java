package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellDataFeatures;
import javafx.scene.control.TableColumn.CellEditEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.util.FreightCarrierUtil;

/**
 * Wires the cell factories and edit-commit handlers for the parcel table columns on the controls
 * held by instance. Every edit handler writes to the table's selected row, so the row being edited
 * is expected to also be the selected one.
 */
public class ParcelTableColumns extends CustomConsignmentController implements Initializable {

    ///// table cell factories ////
    Callback<TableColumn, TableCell> cellFactoryPackageType;
    Callback<TableColumn, TableCell> cellFactoryString;
    Callback<TableColumn, TableCell> cellFactoryFloat;
    Callback<TableColumn, TableCell> cellFactoryCheckBox;
    Callback<TableColumn, TableCell> cellFactoryButton;

    //construction
    public void setParcelTableColumn() {
        /////  cell factory for editable table cells ///////

        /// provides a copmobox for package type column
        cellFactoryPackageType = (TableColumn p) -> new ParcelTableCellComboBoxUtil();

        ///  provides a textfield for string input type ///
        cellFactoryString = (TableColumn p) -> new ParcelTableCellStringUtil();

        ///  provides a textfield for float input type ///
        cellFactoryFloat = (TableColumn p) -> new ParcelTableCellFloatUtil();

        ///  provides a checkbox in select column ///
        cellFactoryCheckBox = (TableColumn p) -> new ParcelTableCellCheckBoxUtil();

        ///  provides a button in DGS column ///
        cellFactoryButton = (TableColumn p) -> new ParcelTableCellButtonUtil();

        //// Package type column /////
        setPackageTypeColumn();

        //// Weight column /////
        setWeightColumn();

        //// Lenght column  ////
        setLenghtColumn();

        /////// Width column  /////
        setWidthColumn();

        ////// Height column /////
        setHeightColumn();

        ////// Volume column /////
        setVolumeColumn();

        /////// Pallet Places column /////
        setPPColumn();

        //////// Load Meter column /////
        setLoadMeterColumn();

        ////// Insurance amount column /////
        setInsuranceAmountColumn();

        //////// Description column ////
        setDescriptionColumn();

        //////////////// DGS BUTTON Column ///////////////
        setDGScolumn();

        //////////////// Select all Column ///////////////
        setSelectAllColumn();

        // Runs after the column setup. It also attaches packageDataList as the table's items and
        // switches the table to multiple selection.
        setBindings();

    }

    private void setPackageTypeColumn() {
        instance.parcelTypeColumn.setCellValueFactory(new PropertyValueFactory<>("packageType"));
        instance.parcelTypeColumn.setCellFactory(cellFactoryPackageType);
        instance.parcelTypeColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, PackageType>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, PackageType> t) {
                        instance.packagesTable.getSelectionModel().getSelectedItem().setPackageType(t.getNewValue());
                        // Needs a value in carrierCustomerNrComboBox. A package type change
                        // triggers a freight recalculation only for the PostNord carrier; other
                        // carriers keep their freight until another edit recalculates it.
                        if (instance.carrierCustomerNrComboBox.getValue().getCarrier().getIdentifier().equals(FreightCarrierUtil.PostNord.getIdentifier())) {
                            if (instance.valideFreightCalculation(false)) {
                                instance.freightCalculation();
                            }
                        }
                    }
                }
        );
    }

    private void setWeightColumn() {
        instance.weightColumn.setCellValueFactory(new PropertyValueFactory<>("weight"));
        instance.weightColumn.setCellFactory(cellFactoryFloat);
        instance.weightColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        // Needs a value in productComboBox. A weight of 0 is refused only when the
                        // product requires weight or volume and the row's volume is also 0. For
                        // example, changing 5 to 0 with volume 0 keeps 5, but with volume 0.2 it
                        // stores 0.
                        Float value = t.getNewValue();
                        Float oldValue = t.getOldValue();
                        //if the weight is required
                        if (t.getNewValue().floatValue() == 0f && instance.productComboBox.getValue().isRequiredWeightOrVolume()) //if the weight is required and if we give 0 for weight
                        {
                            ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem();
                            if (selectedRow.getVolume() == 0f) //if volume is also zero, then return the last value, else set 0 for weight
                            {
                                value = t.getOldValue();
                            } else {
                                value = 0f;
                            }
                        }
                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        selectedRow.setWeight(value); //set new wieght to that ObservableList style obj
                        //recalculate data table if values changed
                        if (!value.equals(oldValue)) {
                            instance.calculateTotals(false);
                        }
                    }
                }
        );
    }

    private void setLenghtColumn() {

        instance.lenghtColumn.setCellValueFactory(new PropertyValueFactory<>("length"));
        instance.lenghtColumn.setCellFactory(cellFactoryFloat);
        instance.lenghtColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        Float value = t.getNewValue();
                        Float oldValue = t.getOldValue();

                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // A null or 0 length clears length, width, height and volume together.
                        // Because all three dimensions are then 0, the calculateVolume call below
                        // leaves the volume at 0.
                        if (value != null && value.floatValue() != 0f) {
                            selectedRow.setLength(t.getNewValue()); //set new lenght to that ObservableList style obj
                        } else {
                            value = 0f;
                            updateVolume(selectedRow, value);
                        }

                        //recalculate data table if values chaged
                        if (!value.equals(oldValue)) {
                            // With justFB false, volume is recomputed from the three dimensions
                            // only when all of them are non-zero.
                            calculateVolume(false);
                        }
                    }
                }
        );
    }

    private void setWidthColumn() {

        instance.widthColumn.setCellValueFactory(new PropertyValueFactory<>("width"));
        instance.widthColumn.setCellFactory(cellFactoryFloat);
        instance.widthColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        Float value = t.getNewValue();
                        Float oldValue = t.getOldValue();

                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // Follows the same rule as length: a null or 0 width resets all three
                        // dimensions and the volume to 0.
                        if (value != null && value.floatValue() != 0f) {
                            selectedRow.setWidth(t.getNewValue()); //set new width to that ObservableList style obj
                        } else {
                            value = 0f;
                            updateVolume(selectedRow, value);
                        }
                        //recalculate data table if values chaged
                        if (!value.equals(oldValue)) {
                            calculateVolume(false);
                        }
                    }
                }
        );
    }

    private void setHeightColumn() {

        instance.heightColumn.setCellValueFactory(new PropertyValueFactory<>("height"));
        instance.heightColumn.setCellFactory(cellFactoryFloat);
        instance.heightColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        Float value = t.getNewValue();
                        Float oldValue = t.getOldValue();

                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // Follows the same rule as length: a null or 0 height resets all three
                        // dimensions and the volume to 0.
                        if (value != null && value.floatValue() != 0f) {
                            selectedRow.setHeight(t.getNewValue()); //set new height to that ObservableList style obj
                        } else {
                            //البته اگر زير ٠ نزديک به ٠ يا ٠ وارد شود
                            value = 0f;
                            updateVolume(selectedRow, value);
                        }
                        //recalculate data table if values chaged
                        if (!value.equals(oldValue)) {
                            calculateVolume(false);
                        }
                    }
                }
        );
    }

    private void setVolumeColumn() {

        instance.volumeColumn.setCellValueFactory(new PropertyValueFactory<>("volume"));
        instance.volumeColumn.setCellFactory(cellFactoryFloat);
        instance.volumeColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {

                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        Float value = t.getNewValue();
                        Float oldValue = t.getOldValue();

                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // A volume typed in directly is stored as it is. A null or 0 volume also
                        // wipes length, width and height.
                        if (value != null && value.floatValue() != 0f) {
                            selectedRow.setVolume(t.getNewValue()); //set new volume to that ObservableList style obj
                        } else {
                            value = 0f;
                            updateVolume(selectedRow, value);
                        }

                        //recalculate data table if values changed
                        if (!value.equals(oldValue)) {
                            calculateVolume(true); // volume was entered directly, so only the freight calculation is redone
                        }
                    }
                }
        );
    }

    private void setPPColumn() {

        instance.ppColumn.setCellValueFactory(new PropertyValueFactory<>("palletPlaces"));
        instance.ppColumn.setCellFactory(cellFactoryFloat);
        instance.ppColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // Pallet places are stored without a change check, so every commit that
                        // passes validation triggers a freight recalculation.
                        selectedRow.setPalletPlaces(t.getNewValue()); //set new pallet places to that ObservableList style obj
                        if (instance.valideFreightCalculation(false)) {
                            instance.freightCalculation();
                        }
                    }
                }
        );
    }

    private void setLoadMeterColumn() {

        instance.loadMeterColumn.setCellValueFactory(new PropertyValueFactory<>("loadMeter"));
        instance.loadMeterColumn.setCellFactory(cellFactoryFloat);
        instance.loadMeterColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, Float>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, Float> t) {
                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // Load meter follows the same rule as pallet places: it is stored without
                        // a check, then freight is recalculated if validation passes.
                        selectedRow.setLoadMeter(t.getNewValue()); //set new load meter to that ObservableList style obj
                        if (instance.valideFreightCalculation(false)) {
                            instance.freightCalculation();
                        }
                    }
                }
        );
    }

    private void setInsuranceAmountColumn() {

        instance.insuranceAmountColumn.setCellValueFactory(new PropertyValueFactory<>("insuranceAmount"));
        instance.insuranceAmountColumn.setCellFactory(cellFactoryString);
        instance.insuranceAmountColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, String> t) {
                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // The insurance amount is stored as the raw string from the cell, with no
                        // parsing here.
                        selectedRow.setInsuranceAmount(t.getNewValue()); //set new insurance amount to that ObservableList style obj
                        if (instance.valideFreightCalculation(false)) {
                            instance.freightCalculation();
                        }
                    }
                }
        );
    }

    private void setDescriptionColumn() {
        instance.descriptionColumn.setCellValueFactory(new PropertyValueFactory<>("description"));
        instance.descriptionColumn.setCellFactory(cellFactoryString);
        instance.descriptionColumn.setOnEditCommit(
                new EventHandler<CellEditEvent<ParcelTableModel, String>>() {
                    @Override
                    public void handle(CellEditEvent<ParcelTableModel, String> t) {
                        //update the observable list with actual values
                        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
                        // A description change also triggers a freight recalculation when
                        // validation passes.
                        selectedRow.setDescription(t.getNewValue()); //set new description to that ObservableList style obj
                        if (instance.valideFreightCalculation(false)) {
                            instance.freightCalculation();
                        }
                    }
                }
        );
    }

    private void setDGScolumn() {
        // Sorting is disabled because the column has no real value to sort by.
        instance.dgsColumn.setSortable(false); //disables sorting for this column
        instance.dgsColumn.setCellValueFactory(new Callback<CellDataFeatures<ParcelTableModel, Boolean>, ObservableValue<Boolean>>() {

            @Override
            public ObservableValue<Boolean> call(CellDataFeatures<ParcelTableModel, Boolean> features) {
                // The column has no model property. Every non-null row yields true, so each row's
                // button cell gets a non-empty item.
                return new SimpleBooleanProperty(features.getValue() != null);
            }

        });
        instance.dgsColumn.setCellFactory(cellFactoryButton);
    }

    private void setSelectAllColumn() {
        instance.selectAllColumn.setCellValueFactory(new PropertyValueFactory<>("selected"));
        instance.selectAllColumn.setCellFactory(cellFactoryCheckBox);
    }

    private void setBindings() {

        ////////////////////////////////  Logic for select all checkbox ///////////////////////////
        ListBinding<Boolean> lb = new ListBinding<Boolean>() {
            {
                // Bound to the list itself, so it recomputes when rows are added, removed or
                // replaced. A change to a row's selected flag reaches it only if packageDataList
                // reports such changes.
                super.bind(instance.packageDataList);
            }

            @Override
            protected ObservableList<Boolean> computeValue() {
                ObservableList<Boolean> list = FXCollections.observableArrayList();
                instance.packageDataList.forEach(p -> {
                    list.add(p.getSelected());

                });
                return list;
            }
        };
        // Held by the table so the binding and its listener live as long as the table does
        instance.packagesTable.getProperties().put(ParcelTableColumns.class, lb);
        // For an empty list there is no false and no true, so select-all ends up checked and the
        // remove button disabled. For [true, false], select-all is cleared and remove is enabled.
        lb.addListener((observable, oldList, newList) -> {
            // If any element is false, it's dirty.
            boolean unSelectedFlag = false;
            for (Boolean b : newList) {
                if (!b) {
                    unSelectedFlag = true;
                    break;
                }
            }
            if (unSelectedFlag) { //if there is a single unselected row exists
                instance.selectAllCheckBox.setSelected(false);
            } else { //if all the rows are selected
                instance.selectAllCheckBox.setSelected(true);
            }
            //////////////// selected flag logic for disabling remove button 
            boolean selectedFlag = false;
            for (Boolean b : newList) {
                if (b) {
                    selectedFlag = true;
                    break;
                }
            }
            //if there is a single selected row exists
            if (selectedFlag) {
                instance.removeParcelButton.setDisable(false);
            } else { //if no selection is made
                instance.removeParcelButton.setDisable(true);
            }
        });

        instance.packagesTable.getItems().addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable arg0) {
            }
        });
        instance.packagesTable.getItems().addListener(new ListChangeListener<ParcelTableModel>() {
            @Override
            public void onChanged(Change<? extends ParcelTableModel> arg0) {
            }
        });

        // In multiple selection, getSelectedItem returns the most recently selected row. That is
        // the row every edit handler and calculateVolume act on.
        instance.packagesTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // The table and the binding above share this one list, so removing or adding rows is seen
        // by both.
        instance.packagesTable.setItems(instance.packageDataList); //Table and Obs list is mapped to each other
    }

    /////// Calculate Volume and  update the view ////////
    public void calculateVolume(boolean justFB) {
        //update the observable list with actual values
        ParcelTableModel selectedRow = instance.packagesTable.getSelectionModel().getSelectedItem(); //get the selected row
        if (justFB) {
            if (instance.valideFreightCalculation(false)) {
                instance.freightCalculation();
                instance.saveButton.requestFocus();
            }
        } else if (selectedRow.getLength() != 0f //recalculate only if dimensions are valid
                && selectedRow.getHeight() != 0f
                && selectedRow.getWidth() != 0f) {
            // Volume is length × width × height divided by 1000, worked in double and narrowed to
            // float. For example, 50 × 40 × 30 = 60000, giving 60.
            Double bcLenght = new Double(selectedRow.getLength());
            Double bcWidth = new Double(selectedRow.getWidth());
            Double bcHeight = new Double(selectedRow.getHeight());
            Double volume1 = bcWidth * bcHeight * bcLenght;
            Double volume = volume1 / 1000;
            selectedRow.setVolume(volume.floatValue());
            //volume cell will not update with only above line
            instance.volumeColumn.setVisible(false);
            instance.volumeColumn.setVisible(true);
            instance.calculateTotals(false);
        }

    }

    /**
     * Sets volume and all three dimensions to the same value; every caller passes 0. Each
     * dimension column is toggled so its cells show the new value.
     */
    private void updateVolume(ParcelTableModel selectedRow, Float value) {
        selectedRow.setVolume(value);
        selectedRow.setLength(value);
        instance.lenghtColumn.setVisible(false);
        instance.lenghtColumn.setVisible(true);

        selectedRow.setWidth(value);
        instance.widthColumn.setVisible(false);
        instance.widthColumn.setVisible(true);

        selectedRow.setHeight(value);
        instance.heightColumn.setVisible(false);
        instance.heightColumn.setVisible(true);
    }

}
