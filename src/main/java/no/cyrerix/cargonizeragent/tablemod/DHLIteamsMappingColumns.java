/*
 * Wires the nine columns of the mapping controller's items table to DHLIteamsTableModel
 * properties. Each column gets a string, float or checkbox cell and an edit-commit handler that
 * writes into the table's selected row. Quantity, unit value, subtotal and net weight keep the old
 * value when zero is committed, and quantity or unit value edits recompute the subtotal through
 * calculateSubTotal. setBindings then derives a list of every row's selected flag to drive the
 * select-all checkbox and the remove button, and installs defaultitemsDataList as the table's
 * items. setDHLIteamsMappingColumns creates the cell factories the column setters install, so it
 * must run before them.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.ListBinding;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.CellEditEvent;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.mapping.controller.MappingServiceDHLexpress08Controller;

import org.apache.commons.lang3.StringUtils;

public class DHLIteamsMappingColumns extends MappingServiceDHLexpress08Controller implements Initializable {

    /**
     * Each factory builds a new cell on every call. They stay null until
     * setDHLIteamsMappingColumns assigns them.
     */
    Callback<TableColumn, TableCell> cellFactoryString;
    Callback<TableColumn, TableCell> cellFactoryFloat;
    Callback<TableColumn, TableCell> cellFactoryCheckBox;

    /**
     * Set TableColumns
     */
    public void setDHLIteamsMappingColumns() {

        cellFactoryString = (final TableColumn column) -> {
            return new DHLIteamsMappingColumnsCellStringUtil();
        };
        cellFactoryFloat = (final TableColumn column) -> {
            return new DHLIteamsMappingColumnsCellFloatUtil();
        };
        cellFactoryCheckBox = (final TableColumn column) -> {
            return new DHLIteamsMappingColumnsCellCheckBoxUtil();
        };

        // setBindings runs last, so within this method the table receives its items only after
        // every column is configured.
        setDescriptionColumn();
        setCommodityCodeColumn();
        setQuantityColumn();
        setUnitValueColumn();
        setSubTotalColumn();
        setNetWeightColumn();
        setGrossWeightColumn();
        setCountryOfOriginColumn();
        setSelectAllColumn();
        setBindings();
    }

    /**
     * Set setDescriptionColumn
     */
    private void setDescriptionColumn() {
        dlh08MappingInstance.column1.setCellValueFactory(new PropertyValueFactory<>("description"));
        dlh08MappingInstance.column1.setCellFactory(cellFactoryString);
        dlh08MappingInstance.column1.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
                // Edits are written to the selected row, not to the event's row value. A blank
                // description is ignored and the old one is kept.
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                String value = t.getNewValue();
                if (StringUtils.isNotBlank(value)) {
                    selectedRow.setDescription(value);
                }
            }
        });
    }

    /**
     * Set CommodityCodeColumn
     */
    private void setCommodityCodeColumn() {
        dlh08MappingInstance.column2.setCellValueFactory(new PropertyValueFactory<>("commodityCode"));
        dlh08MappingInstance.column2.setCellFactory(cellFactoryString);
        dlh08MappingInstance.column2.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                // The commodity code is stored as given, blank or not.
                selectedRow.setCommodityCode(t.getNewValue());
            }
        });
    }

    /**
     * Set QuantityColumn
     */
    private void setQuantityColumn() {
        dlh08MappingInstance.column3.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        dlh08MappingInstance.column3.setCellFactory(cellFactoryFloat);
        dlh08MappingInstance.column3.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, Float>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                Float value = t.getNewValue();
                // A committed 0 falls back to the value before the edit. The subtotal is then
                // recomputed from the selected row.
                if (t.getNewValue() == 0) { //zero is not accepted, keep the old value
                    value = t.getOldValue();
                }
                selectedRow.setQuantity(value);
                calculateSubTotal(null, false);
            }
        });
    }

    /**
     * Set UnitValueColumn
     */
    private void setUnitValueColumn() {
        dlh08MappingInstance.column4.setCellValueFactory(new PropertyValueFactory<>("unitValue"));
        dlh08MappingInstance.column4.setCellFactory(cellFactoryFloat);
        dlh08MappingInstance.column4.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, Float>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                Float value = t.getNewValue();
                // Same zero rule as quantity. The subtotal then follows the new unit value.
                if (t.getNewValue() == 0) { //zero is not accepted, keep the old value
                    value = t.getOldValue();
                }
                selectedRow.setUnitValue(value);
                calculateSubTotal(null, false);
            }
        });
    }

    /**
     * Set SubTotalColumn
     */
    private void setSubTotalColumn() {
        dlh08MappingInstance.column5.setCellValueFactory(new PropertyValueFactory<>("subTotalValue"));
        dlh08MappingInstance.column5.setCellFactory(cellFactoryFloat);
        dlh08MappingInstance.column5.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, Float>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                Float value = t.getNewValue();
                if (t.getNewValue() == 0) { //zero is not accepted, keep the old value
                    value = t.getOldValue();
                }
                // A typed subtotal is stored directly. The next quantity or unit value edit
                // overwrites it, because calculateSubTotal with add false always sets it.
                selectedRow.setSubTotalValue(value);
            }
        });
    }

    /**
     * Set NetWeightColumn
     */
    private void setNetWeightColumn() {
        dlh08MappingInstance.column6.setCellValueFactory(new PropertyValueFactory<>("netWeight"));
        dlh08MappingInstance.column6.setCellFactory(cellFactoryFloat);
        dlh08MappingInstance.column6.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, Float>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                Float value = t.getNewValue();
                if (t.getNewValue() == 0) { //zero is not accepted, keep the old value
                    value = t.getOldValue();
                }
                selectedRow.setNetWeight(value);
            }
        });
    }

    /**
     * Set GrossWeightColumn
     */
    private void setGrossWeightColumn() {
        dlh08MappingInstance.column7.setCellValueFactory(new PropertyValueFactory<>("grossWeight"));
        dlh08MappingInstance.column7.setCellFactory(cellFactoryFloat);
        dlh08MappingInstance.column7.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, Float>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, Float> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                // Gross weight takes any committed value, zero included.
                selectedRow.setGrossWeight(t.getNewValue());
            }
        });
    }

    /**
     * Set CountryOfOriginColumn
     */
    private void setCountryOfOriginColumn() {
        dlh08MappingInstance.column8.setCellValueFactory(new PropertyValueFactory<>("countryOfOrigin"));
        dlh08MappingInstance.column8.setCellFactory(cellFactoryString);
        dlh08MappingInstance.column8.setOnEditCommit(new EventHandler<CellEditEvent<DHLIteamsTableModel, String>>() {
            @Override
            public void handle(CellEditEvent<DHLIteamsTableModel, String> t) {
                DHLIteamsTableModel selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
                selectedRow.setCountryOfOrigin(t.getNewValue());
            }
        });
    }

    /**
     * Set SelectAllColumn
     */
    private void setSelectAllColumn() {
        dlh08MappingInstance.column9.setCellValueFactory(new PropertyValueFactory<>("selected"));
        // The checkbox cell displays the row's selected property.
        dlh08MappingInstance.column9.setCellFactory(cellFactoryCheckBox);
    }

    /**
     * Set Bindings
     */
    private void setBindings() {

        // Copies each row's selected flag, in item order, into a new Boolean list. It recomputes
        // when the bound defaultitemsDataList reports a change.
        ListBinding<Boolean> lb = new ListBinding<Boolean>() {
            {
                this.bind(dlh08MappingInstance.defaultitemsDataList);
            }

            @Override
            protected ObservableList<Boolean> computeValue() {
                ObservableList<Boolean> list = FXCollections.observableArrayList();
                dlh08MappingInstance.defaultitemsDataList.forEach((row) -> {
                    list.add(row.getSelected());
                });
                return list;
            }

        };
        // Held by the table so the binding and its listener live as long as the table does
        dlh08MappingInstance.itemsTable.getProperties().put(DHLIteamsMappingColumns.class, lb);

        lb.addListener((observable, oldValue, newValue) -> {
            // The select-all box is checked only when no row is unselected. [true, true] checks
            // it, [true, false] clears it, and an empty list leaves it checked.
            boolean unSelectedFlag = false;
            for (boolean b : newValue) {
                if (!b) {
                    unSelectedFlag = true;
                    break;
                }
            }
            if (unSelectedFlag) {
                dlh08MappingInstance.selectAllCheckBox.setSelected(false);
            } else {
                dlh08MappingInstance.selectAllCheckBox.setSelected(true);
            }
        });

        lb.addListener((observable, oldValue, newValue) -> {
            // The remove button is enabled once any row is selected. It is disabled when none is
            // selected or the list is empty.
            boolean selectedFlag = false;
            for (boolean b : newValue) {
                if (b) {
                    selectedFlag = true;
                    break;
                }
            }
            if (selectedFlag) {
                dlh08MappingInstance.removeItemsButton.setDisable(false);
            } else {
                dlh08MappingInstance.removeItemsButton.setDisable(true);
            }
        });
        dlh08MappingInstance.itemsTable.getItems().addListener(new InvalidationListener() {
            @Override
            public void invalidated(Observable arg0) {

            }
        });
        dlh08MappingInstance.itemsTable.getItems().addListener(new ListChangeListener<DHLIteamsTableModel>() {
            @Override
            public void onChanged(ListChangeListener.Change<? extends DHLIteamsTableModel> arg0) {

            }
        });
        // Multiple selection allows several rows to be picked at once. The edit handlers still act
        // on getSelectedItem, which is the most recently selected row.
        dlh08MappingInstance.itemsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The table is given defaultitemsDataList itself, so the table and the binding above
        // observe the same list.
        dlh08MappingInstance.itemsTable.setItems(dlh08MappingInstance.defaultitemsDataList);
    }

    /**
     * calculate SubTotal
     * @param row
     */
    public void calculateSubTotal(DHLIteamsTableModel row, boolean add) {
        // An explicit row takes priority. The edit handlers pass null, so the selected row is
        // used.
        DHLIteamsTableModel selectedRow = null;
        if (row != null) {
            selectedRow = row;
        } else {
            selectedRow = dlh08MappingInstance.itemsTable.getSelectionModel().getSelectedItem();
        }

        // The subtotal is multiplied in double and narrowed to float, and only when both factors
        // are nonzero. For example, quantity 3 and unit value 2.5 give 7.5.
        if (selectedRow.getQuantity() != 0 && selectedRow.getUnitValue() != 0) {
            Double quantity = Double.valueOf(selectedRow.getQuantity());
            Double unitValue = Double.valueOf(selectedRow.getUnitValue());
            Double subtot = quantity * unitValue;
            selectedRow.setSubTotalValue(subtot.floatValue());
            // Hiding and re-showing the subtotal column makes the table redraw its cells with the
            // new value.
            dlh08MappingInstance.column5.setVisible(false);
            dlh08MappingInstance.column5.setVisible(true);
        } else if (!add) {
            selectedRow.setSubTotalValue(Float.valueOf("0.0"));
            dlh08MappingInstance.column5.setVisible(false);
            dlh08MappingInstance.column5.setVisible(true);
        }
    }

}
