/*
 * Configures every column of the package-type table held by MappingController.instance.mcptc. Each
 * column gets a PropertyValueFactory that reads a named property of CustomPackageTypeTableModel, a
 * cell factory producing one of four editor cell types, and an edit-commit handler that writes the
 * new value onto the table's selected row. setPackageTableColumn is the entry point and must run
 * first, because it assigns the cell factory fields that the column setters read. Length, width
 * and height commits recompute the row's volume through calculateVolume. setBindings derives a
 * list of each row's selected flag to drive the select-all checkbox and the remove button, then
 * gives the table its items list.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingCustomPackageTypeRegController;

public class CustomPackageTypeColumns extends MappingCustomPackageTypeRegController implements Initializable {

    /**
     * Each factory ignores its column argument and returns a new cell per call; the fields stay
     * null until setPackageTableColumn assigns them.
     */
    Callback<TableColumn, TableCell> cellFactoryPackageType;
    Callback<TableColumn, TableCell> cellFactoryString;
    Callback<TableColumn, TableCell> cellFactoryFloat;
    Callback<TableColumn, TableCell> cellFactoryCheckBox;
    /**
     * Held in a field so the binding stays reachable. JavaFX bindings listen to their dependencies
     * weakly, so an unreferenced binding could be collected and stop updating.
     */
    private ListBinding<Boolean> selectedStateBinding;

    /**
     * Calling this again replaces the factories and commit handlers, but it creates a second
     * binding and adds a second pair of listeners to the items list.
     */
    public void setPackageTableColumn() {
        cellFactoryPackageType
                = (TableColumn p) -> {
                    return new CustomPackageTypeCellComboBoxUtil();
                };
        cellFactoryString
                = (TableColumn p) -> {
                    return new CustomPackageTypeCellCellStringUtil();
                };
        cellFactoryFloat
                = (TableColumn p) -> {
                    return new CustomPackageTypeCellFloatUtil();
                };
        cellFactoryCheckBox
                = (TableColumn p) -> {
                    return new CustomPackageTypeCellCheckBoxUtil();
                };
        // Column setup has to follow the factory assignments above; if called earlier,
        // setCellFactory would receive the still-null fields.
        setPackageTypeColumn();
        setWeightColumn();
        setLenghtColumn();
        setWidthColumn();
        setHeightColumn();
        setVolumeColumn();
        setPPColumn();
        setLoadMeterColumn();
        setDescriptionColumn();
        setCustomNameColumn();
        setNoParcelColumn();
        setSelectAllColumn();
        // setBindings runs last because it is where the table's items list is installed.
        setBindings();
    }

    private void setPackageTypeColumn() {
        // PropertyValueFactory finds the model's property or getter by this name through
        // reflection. Renaming the model accessor without updating the string therefore leaves the
        // column blank rather than failing to compile.
        MappingController.instance.mcptc.parcelTypeColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, PackageType>("packageType"));
        MappingController.instance.mcptc.parcelTypeColumn.setCellFactory(cellFactoryPackageType);
        MappingController.instance.mcptc.parcelTypeColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, PackageType>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, PackageType> t) {
                        // The target row comes from the table's selection model rather than from
                        // the event. Under the MULTIPLE mode set in setBindings, getSelectedItem
                        // returns one row, the most recently selected.
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setPackageType(t.getNewValue());
                    }
                }
        );
    }

    private void setWeightColumn() {
        MappingController.instance.mcptc.weightColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("weight"));
        MappingController.instance.mcptc.weightColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.weightColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        Float value = t.getNewValue();
                        CustomPackageTypeTableModel selectedRow;
                        selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();

                        // Weight does not feed into volume, so no recalculation follows this
                        // commit.
                        selectedRow.setWeight(value);
                    }
                }
        );
    }

    private void setLenghtColumn() {
        MappingController.instance.mcptc.lenghtColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("length"));
        MappingController.instance.mcptc.lenghtColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.lenghtColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setLength(t.getNewValue());
                        // Passing null makes calculateVolume work on the selected row again. With
                        // add=false it resets volume to 0 while any dimension is still 0.
                        calculateVolume(null, false);

                    }
                }
        );
    }

    private void setWidthColumn() {
        MappingController.instance.mcptc.widthColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("width"));
        MappingController.instance.mcptc.widthColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.widthColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {

                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setWidth(t.getNewValue());
                        calculateVolume(null, false);
                    }
                }
        );
    }

    private void setHeightColumn() {
        MappingController.instance.mcptc.heightColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("height"));
        MappingController.instance.mcptc.heightColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.heightColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setHeight(t.getNewValue());

                        calculateVolume(null, false);
                        // Height commits also refresh the whole table, which the length and width
                        // commits do not do.
                        MappingController.instance.mcptc.packagesTable.refresh();
                    }
                }
        );
    }

    private void setVolumeColumn() {
        MappingController.instance.mcptc.volumeColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("volume"));
        MappingController.instance.mcptc.volumeColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.volumeColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        // A volume typed here stands only until the next length, width or height
                        // commit, which overwrites it with the computed value or with 0.
                        selectedRow.setVolume(t.getNewValue());
                    }
                }
        );
    }

    private void setPPColumn() {
        MappingController.instance.mcptc.ppColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("palletPlaces"));
        MappingController.instance.mcptc.ppColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.ppColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setPalletPlaces(t.getNewValue());
                    }
                }
        );
    }

    private void setLoadMeterColumn() {
        MappingController.instance.mcptc.loadMeterColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Float>("loadMeter"));
        MappingController.instance.mcptc.loadMeterColumn.setCellFactory(cellFactoryFloat);
        MappingController.instance.mcptc.loadMeterColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, Float> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setLoadMeter(t.getNewValue());
                    }
                }
        );
    }

    private void setCustomNameColumn() {
        MappingController.instance.mcptc.customNameColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, String>("customName"));
        MappingController.instance.mcptc.customNameColumn.setCellFactory(cellFactoryString);
        MappingController.instance.mcptc.customNameColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, String>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, String> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setCustomName(t.getNewValue());
                    }
                }
        );
    }

    private void setNoParcelColumn() {
        // noParcel is bound as a String property and edited with the text cell, unlike the numeric
        // columns.
        MappingController.instance.mcptc.noParcelColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, String>("noParcel"));
        MappingController.instance.mcptc.noParcelColumn.setCellFactory(cellFactoryString);
        MappingController.instance.mcptc.noParcelColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, String>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, String> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setNoParcel(t.getNewValue());
                    }
                }
        );
    }

    private void setDescriptionColumn() {
        MappingController.instance.mcptc.descriptionColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, String>("description"));
        MappingController.instance.mcptc.descriptionColumn.setCellFactory(cellFactoryString);
        MappingController.instance.mcptc.descriptionColumn.setOnEditCommit(
                new EventHandler<TableColumn.CellEditEvent<CustomPackageTypeTableModel, String>>() {
                    @Override
                    public void handle(TableColumn.CellEditEvent<CustomPackageTypeTableModel, String> t) {
                        CustomPackageTypeTableModel selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
                        selectedRow.setDescription(t.getNewValue());
                    }
                }
        );
    }

    private void setSelectAllColumn() {
        MappingController.instance.mcptc.selectAllColumn.setCellValueFactory(new PropertyValueFactory<CustomPackageTypeTableModel, Boolean>("selected"));
        // No edit-commit handler is set here, so any write-back of a toggle is left to
        // CustomPackageTypeCellCheckBoxUtil; "selected" is the same flag computeValue reads
        // through getSelected.
        MappingController.instance.mcptc.selectAllColumn.setCellFactory(cellFactoryCheckBox);
    }

    private void setBindings() {
        // Mirrors the selected state of every row so the select-all checkbox and remove button stay in sync.
        ListBinding<Boolean> lb = selectedStateBinding = new ListBinding<Boolean>() {
            {
                // The binding is invalidated only by itemsList's own change notifications, and it
                // recomputes the whole flag list each time rather than tracking single changes.
                bind(MappingController.instance.mcptc.itemsList);
            }

            @Override
            protected ObservableList<Boolean> computeValue() {
                // A new list is built on each computation, with one entry per row in itemsList
                // order, so the change listener always receives a fresh value.
                ObservableList<Boolean> list = FXCollections.observableArrayList();
                MappingController.instance.mcptc.itemsList.forEach(p -> {
                    list.add(p.getSelected());
                });
                return list;
            }
        };

        // Adding a ChangeListener makes the binding compute eagerly on each invalidation, so the
        // controls update even when nothing else reads the value.
        lb.addListener((ObservableValue<? extends ObservableList<Boolean>> observable, ObservableList<Boolean> oldValue, ObservableList<Boolean> newValue) -> {
            boolean unSelectedFlag = false;
            for (boolean b : newValue) {
                if (!b) {
                    unSelectedFlag = true;
                    break;
                }
            }

            // Select-all is checked only when no row is unselected. With an empty list the loop
            // finds nothing, so the box ends up checked.
            if (unSelectedFlag) {
                MappingController.instance.mcptc.selectAllCheckBox.setSelected(false);
            } else {
                MappingController.instance.mcptc.selectAllCheckBox.setSelected(true);
            }

            boolean selectedFlag = false;
            for (boolean b : newValue) {
                if (b) {
                    selectedFlag = true;
                    break;
                }
            }

            // Remove is enabled as soon as one row is selected; an empty list leaves it disabled.
            if (selectedFlag) {
                MappingController.instance.mcptc.removeItemsButton.setDisable(false);
            } else {
                MappingController.instance.mcptc.removeItemsButton.setDisable(true);
            }
        });

        MappingController.instance.mcptc.packagesTable.getItems().addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable observable) {
            }
        });

        MappingController.instance.mcptc.packagesTable.getItems().addListener(new ListChangeListener<CustomPackageTypeTableModel>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends CustomPackageTypeTableModel> change) {
            }
        });
        MappingController.instance.mcptc.packagesTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The table shows the same itemsList that the binding observes, so rows added or removed
        // through that list update both the table and the select-all state.
        MappingController.instance.mcptc.packagesTable.setItems(MappingController.instance.mcptc.itemsList);
    }

    /**
     * Sets volume to length × width × height divided by 1000; for example, 120, 80 and 50 give
     * 480000 / 1000 = 480. A non-null p picks the row explicitly, while null means the table's
     * selected row. When any dimension is 0, add=false resets volume to 0 and add=true leaves it
     * unchanged.
     */
    public void calculateVolume(CustomPackageTypeTableModel p, boolean add) {
        CustomPackageTypeTableModel selectedRow = null;
        if (p != null) {
            selectedRow = p;
        } else {
            selectedRow = MappingController.instance.mcptc.packagesTable.getSelectionModel().getSelectedItem();
        }

        if ((selectedRow.getLength() != 0) && selectedRow.getHeight() != 0 && selectedRow.getWidth() != 0) {
            // The product is formed in double and narrowed to float only when it is stored.
            Double bcLenght = (double) selectedRow.getLength();
            Double bcWidth = (double) selectedRow.getWidth();
            Double bcHeight = (double) selectedRow.getHeight();

            Double volume1 = bcWidth * bcHeight * bcLenght;
            Double volume = volume1 / 1000;

            selectedRow.setVolume(volume.floatValue());
            // Hiding and reshowing the column rebuilds its cells so the changed volume is
            // displayed.
            MappingController.instance.mcptc.volumeColumn.setVisible(false);
            MappingController.instance.mcptc.volumeColumn.setVisible(true);
        } else if (!add) {
            selectedRow.setVolume(Float.valueOf("0.0"));
            MappingController.instance.mcptc.volumeColumn.setVisible(false);
            MappingController.instance.mcptc.volumeColumn.setVisible(true);
        }
    }

}
