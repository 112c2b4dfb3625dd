/*
 * Sets up the unsent-consignment table held by the shared controller instance: value factories for
 * the text columns, short day.month.year dates, a danger icon for flagged rows and checkbox cells
 * for the select column. It ends in setBindings, which keeps the select-all checkbox in step with
 * every row's selected flag and then installs unsentConsignmentList as the table's items, so those
 * controls must exist before setCargonizerUnsentColumn runs.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.ListBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.util.Callback;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

public class CargonizerUnsentColumns extends CustomConsignmentController implements Initializable {

    /**
     * Each cell from this factory keeps its own SimpleDateFormat, since that class holds mutable
     * state; the pattern gives two-digit day, month and year joined by dots.
     */
    private static final Callback<TableColumn<CargonizerUnsentTableMod, Date>, TableCell<CargonizerUnsentTableMod, Date>>
            DATE_CELL_FACTORY = column -> {
        TableCell<CargonizerUnsentTableMod, Date> tableCell = new TableCell<CargonizerUnsentTableMod, Date>() {
            private final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy");

            @Override
            protected void updateItem(Date item, boolean empty) {
                super.updateItem(item, empty);
                if (empty) {
                    setText(null);
                } else {
                    setText(format.format(item));
                }
            }
        };
        return tableCell;
    };

    public void setCargonizerUnsentColumn() {
        // PropertyValueFactory finds a matching property method or getter on the row model by
        // reflection, so each string, including the spellings adress and referance, must match the
        // model's member names exactly.
        instance.unsentNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
        instance.unsentAdrColumn.setCellValueFactory(new PropertyValueFactory<>("adress"));
        instance.unsentCarrierColumn.setCellValueFactory(new PropertyValueFactory<>("carrier"));
        instance.unsentProductColumn.setCellValueFactory(new PropertyValueFactory<>("product"));
        instance.unsentRefColumn.setCellValueFactory(new PropertyValueFactory<>("referance"));
        instance.unsentNoParcelColumn.setCellValueFactory(new PropertyValueFactory<>("number"));
        instance.unsentDateColumn.setCellValueFactory(new PropertyValueFactory<>("date"));
        instance.unsentDateColumn.setCellFactory(DATE_CELL_FACTORY);

        // This column has no cell value factory, so its cell item stays null; imageCell reads the
        // flag from the row's item instead.
        instance.unsentDGSColumn.setCellFactory(column -> new imageCell());
        // The value is true for any non-null row; the checkbox cell does not use it and binds to
        // the row model's selected property itself.
        instance.unsentselectAllColumn.setCellValueFactory(
                features -> new SimpleBooleanProperty(features.getValue() != null));
        instance.unsentselectAllColumn.setCellFactory(
                column -> new CargonizerUnsentTableCheckBoxCellUtil());

        setBindings();

    }

    /**
     * Held in a field so the binding stays reachable, because JavaFX bindings observe their
     * dependencies through weak listeners.
     */
    private ListBinding<Boolean> lb;

    private void setBindings() {
        lb = new ListBinding<Boolean>() {
            {
                // The binding depends on the list only, so it is recomputed when rows are added,
                // removed or replaced, not when a row's selected flag alone changes.
                bind(instance.unsentConsignmentList);
            }

            @Override
            protected ObservableList<Boolean> computeValue() {
                ObservableList<Boolean> list = FXCollections.observableArrayList();
                for (CargonizerUnsentTableMod p : instance.unsentConsignmentList) {
                    list.add(p.getSelected());
                }
                return list;
            }
        };
        // Select-all is checked only if no flag is false: flags [true, false] clear it, and an
        // empty list, having no false flag, checks it.
        lb.addListener((observable, oldValue, newValue) -> {
            boolean unSelectedFlag = false;
            for (boolean b : newValue) {
                if (!b) {
                    unSelectedFlag = true;
                    break;
                }
            }
            if (unSelectedFlag) {
                instance.unsentselectAllCB.setSelected(false);
            } else {
                instance.unsentselectAllCB.setSelected(true);
            }
        });

        instance.unsentTable.getItems().addListener(
                (InvalidationListener) observable -> {
                });
        instance.unsentTable.getItems().addListener(
                (ListChangeListener) change -> {
                });

        instance.unsentTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The table shows the same list the binding observes, so cell indices match list indices,
        // which the checkbox cells rely on when they call get(getIndex()).
        instance.unsentTable.setItems(instance.unsentConsignmentList);
    }

    private class imageCell extends TableCell<CargonizerUnsentTableMod, Boolean> {

        private final Image urlImage = new Image(
                this.getClass().getResource(ImageUtilEnum.dangerImage.getUrl()).toExternalForm());
        private final ImageView dangerMV = new ImageView(urlImage);

        private final Label dangerLabel;

        imageCell() {
            dangerMV.setFitHeight(18);
            dangerMV.setFitWidth(18);
            dangerLabel = new Label(null, dangerMV);
            dangerLabel.setMaxWidth(instance.sentTrackingUrlColumn.getMaxWidth());
            dangerLabel.setBackground(Background.EMPTY);
            dangerLabel.setAlignment(Pos.CENTER);
        }

        @Override
        protected void updateItem(Boolean t, boolean empty) {
            super.updateItem(t, empty);

            if (!empty) {
                // When the row has no item yet, the graphic is left as it was; otherwise the icon
                // shows only if getDgsStatus is true.
                final CargonizerUnsentTableMod selectedRow = getTableRow().getItem();
                if (selectedRow != null) {
                    if (selectedRow.getDgsStatus()) {
                        setGraphic(dangerLabel);
                    } else {
                        setGraphic(null);
                    }
                }
            } else {
                setGraphic(null);
            }
        }
    }
}
