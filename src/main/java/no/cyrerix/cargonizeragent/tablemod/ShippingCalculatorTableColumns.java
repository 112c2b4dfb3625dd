/*
 * Gives each shipping calculator column the getter name its value comes from. It adds text cells
 * for the carrier, product and consignment cost columns, then hands the controller's result list
 * to the table. Columns without a cell factory keep the default cell, which shows the value's
 * toString.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import no.cyrerix.cargonizeragent.client.ConsignmentCosts;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.shippingcalculator.controller.ShippingCalculatorController;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

/**
 * Wires the shipping calculator table of ShippingCalculatorController.shippingInstance and
 * attaches its result list.
 */
public class ShippingCalculatorTableColumns {

    public void setShippingCalculatorTableColumns() {
        // The static instance must already be set and its columns created before this runs;
        // otherwise the first use throws a NullPointerException.
        ShippingCalculatorController sc = ShippingCalculatorController.shippingInstance;

        sc.carrierColumn.setCellValueFactory(new PropertyValueFactory<>("transportAgreement"));
        sc.carrierColumn.setCellFactory(column -> new TextCell<TransportAgreement>() {
            @Override
            String text(TransportAgreement item) {
                return TransportAgreementUtil.getTransportAgreementCarrierName(item);
            }
        });
        sc.productColumn.setCellValueFactory(new PropertyValueFactory<>("product"));
        sc.productColumn.setCellFactory(column -> new TextCell<Product>() {
            @Override
            String text(Product item) {
                return TransportAgreementUtil.getProductName(item);
            }
        });
        sc.parcelTypeColumn.setCellValueFactory(new PropertyValueFactory<>("packageType"));
        sc.priceColumn1.setCellValueFactory(new PropertyValueFactory<>("orgNetAmount"));
        sc.numberPackages.setCellValueFactory(new PropertyValueFactory<>("numberPackages"));
        sc.priceColumn2.setCellValueFactory(new PropertyValueFactory<>("grossAmount"));
        sc.priceColumn3.setCellValueFactory(new PropertyValueFactory<>("consignmentCosts"));
        // This column is fed the whole ConsignmentCosts object and shows only its net amount, or
        // empty text when that is null.
        sc.priceColumn3.setCellFactory(column -> new TextCell<ConsignmentCosts>() {
            @Override
            String text(ConsignmentCosts item) {
                return item.getNetAmount() != null ? item.getNetAmount().toString() : "";
            }
        });

        // The table uses calcList itself, so rows added to or removed from it later appear without
        // another call.
        sc.packagesTable.setItems(sc.calcList);
    }

    /**
     * Cell showing a text made from its item
     */
    private abstract static class TextCell<T> extends TableCell<ShippingCalculatorModel, T> {

        abstract String text(T item);

        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            // Empty cells and null items get no text, so text() is only ever called with a
            // non-null item.
            setText(empty || item == null ? null : text(item));
        }
    }
}
