/*
 * Sets up the sent-consignments table held by the shared controller instance inherited from
 * CustomConsignmentController. setCargonizerSentColumns maps the text columns to
 * CargonizerSentTableMod getters by property name. It gives the two date columns formatting cells
 * and installs the danger icon, tracking globe and check box cells. It ends with setBindings,
 * which turns every row's selected flag into the select-all tick, switches on multiple selection
 * and only then hands sentConsignmentList to the table.
 */
package no.cyrerix.cargonizeragent.tablemod;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.beans.Observable;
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
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.ImageUtilEnum;

import org.apache.commons.lang3.StringUtils;

public class CargonizerSentColumns extends CustomConsignmentController implements Initializable {

  
    /**
     * Each cell built here gets its own SimpleDateFormat, which keeps mutable state and so is not
     * shared between cells; the pattern gives day, month and two-digit year separated by dots.
     */
    final static private Callback<TableColumn<CargonizerSentTableMod, Date>, TableCell<CargonizerSentTableMod, Date>> dateCreateCellFactory =
            column -> {
        TableCell<CargonizerSentTableMod, Date> tableCell = new TableCell<CargonizerSentTableMod, Date>() {

            private SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy");

            @Override
            protected void updateItem(Date item, boolean empty) {
                super.updateItem(item, empty);
                // Cells are reused as the table scrolls, so an empty cell must clear its text or
                // it would keep the date of the row it last showed.
                if (empty) {
                    setText(null);
                } else {

                    setText(format.format(item));

                }
            }
        };
        return tableCell;
    };

    /**
     * Same scheme as the creation date, with hours and minutes on a 24-hour clock added after the
     * date.
     */
    final static private Callback<TableColumn<CargonizerSentTableMod, Date>, TableCell<CargonizerSentTableMod, Date>> ediDateCellFactory =
            column -> {
        TableCell<CargonizerSentTableMod, Date> tableCell = new TableCell<CargonizerSentTableMod, Date>() {

            private SimpleDateFormat format = new SimpleDateFormat("dd.MM.yy HH:mm");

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

    public void setCargonizerSentColumns() {

        // PropertyValueFactory finds each value by reflection from the string, looking for a
        // nameProperty() method and, lacking one, calling getName(); so "adress" and "referance"
        // must match getAdress and getReferance letter for letter, and a mismatch leaves the
        // column blank instead of failing to compile.
        instance.sentNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
        instance.sentAdrColumn.setCellValueFactory(new PropertyValueFactory<>("adress"));
        instance.sentCarrierColumn.setCellValueFactory(new PropertyValueFactory<>("carrier"));
        instance.sentProductColumn.setCellValueFactory(new PropertyValueFactory<>("product"));
        instance.sentRefColumn.setCellValueFactory(new PropertyValueFactory<>("referance"));
        instance.sentNoParcelColumn.setCellValueFactory(new PropertyValueFactory<>("number"));
        instance.sentCreateDateColumn.setCellValueFactory(new PropertyValueFactory<>("createDate"));
        instance.sentCreateDateColumn.setCellFactory(dateCreateCellFactory);
        instance.sentEDIDateColumn.setCellValueFactory(new PropertyValueFactory<>("ediDate"));
        instance.sentEDIDateColumn.setCellFactory(ediDateCellFactory);
        // The dangerous-goods column has no cell value factory, so every cell's item is null and
        // imageCell reads the row's model instead.
        instance.sentDGSColumn.setCellFactory(column -> new imageCell());
        instance.sentTrackingUrlColumn.setSortable(false);
        instance.sentTrackingUrlColumn.setCellFactory(column -> new UrlLabelCell());
        // Every row with a model gets true here; the real tick state comes from the row's selected
        // property, which the check box cell binds to.
        instance.sentselectAllColumn.setCellValueFactory(features -> new SimpleBooleanProperty(features.getValue() != null));
        instance.sentselectAllColumn.setCellFactory(column -> new CargonizerSentTableCheckBoxCellUtil());
        setBindings();
    }

    private void setBindings() {
        // Keeps the "select all" check box in sync with the selected flags of all rows
        ListBinding<Boolean> lb = new ListBinding<Boolean>() {

            {
                bind(instance.sentConsignmentList);
            }

            @Override
            protected ObservableList<Boolean> computeValue() {

                // A fresh list is built on each recompute, one flag per row in list order: three
                // rows ticked, unticked, ticked give [true, false, true].
                ObservableList<Boolean> list = FXCollections.observableArrayList();
                for (CargonizerSentTableMod p : instance.sentConsignmentList) {
                    list.add(p.getSelected());
                }
                return list;
            }

        };
        // Held by the table so the binding and its listener live as long as the table does
        instance.sentTable.getProperties().put(CargonizerSentColumns.class, lb);
        // The select-all box is ticked only when no false flag is found: [true, false, true]
        // clears it, [true, true] ticks it, and an empty list, having no false entry, also ticks
        // it.
        lb.addListener((observable, oldValue, selectedList) -> {
            boolean unSelectedFlag = false;
            for (boolean b : selectedList) {
                if (!b) {
                    unSelectedFlag = true;
                    break;
                }
            }
            if (unSelectedFlag) {
                instance.sentselectAllCB.setSelected(false);
            } else {
                instance.sentselectAllCB.setSelected(true);
            }
        });

        instance.sentTable.getItems().addListener((Observable observable) -> {
        });

        instance.sentTable.getItems().addListener((ListChangeListener.Change<? extends CargonizerSentTableMod> change) -> {
        });
        // Multiple selection lets the check box cells select several rows at once and call
        // selectAll.
        instance.sentTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        instance.sentTable.setItems(instance.sentConsignmentList);

    }

    /**
     * Shows a danger icon in rows whose model has its dangerous-goods flag set. Each cell loads
     * the image from the classpath path given by ImageUtilEnum; if getResource finds nothing it
     * returns null and construction throws.
     */
    private class imageCell extends TableCell<CargonizerSentTableMod, Boolean> {

        final Image urlImage = new Image(getClass().getResource(ImageUtilEnum.dangerImage.getUrl()).toExternalForm());
        final ImageView dangerMV = new ImageView(urlImage);
        final Label dangerLabel;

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
                // The row's model is read directly because this column supplies no item; while the
                // row has no model, the graphic is left unchanged.
                CargonizerSentTableMod selectedRow = getTableRow().getItem();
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

    private class UrlLabelCell extends TableCell<CargonizerSentTableMod, Boolean> {

        final Image urlImage = new Image(getClass().getResource(ImageUtilEnum.globeImage.getUrl()).toExternalForm());
        final ImageView urlMV = new ImageView(urlImage);
        final Label urlLabel;

        UrlLabelCell() {

            urlMV.setFitHeight(18);
            urlMV.setFitWidth(18);
            urlLabel = new Label(null, urlMV);
            urlLabel.setMaxWidth(instance.sentTrackingUrlColumn.getMaxWidth());
            urlLabel.setBackground(Background.EMPTY);
            urlLabel.setAlignment(Pos.CENTER);
            urlLabel.setOnMouseClicked(event -> {

                // Only a click with count 1 acts, so a double click opens the browser once: its
                // second click arrives with count 2 and is ignored.
                if (event.getClickCount() == 1) {

                    CargonizerSentTableMod selectedRow = getTableView().getItems().get(getIndex());
                    // isNotBlank rejects null, empty and whitespace-only URLs, so rows without
                    // tracking open nothing.
                    if (StringUtils.isNotBlank(selectedRow.getTrackingUrl())) {
                        BrowserUtil bu = new BrowserUtil();
                        bu.openDeaultBrowser(selectedRow.getTrackingUrl());

                    }

                }
            });
        }

        @Override
        protected void updateItem(Boolean t, boolean empty) {
            super.updateItem(t, empty);
            if (!empty) {

                setGraphic(urlLabel);

            } else {
                setGraphic(null);
            }
        }

    }
}
