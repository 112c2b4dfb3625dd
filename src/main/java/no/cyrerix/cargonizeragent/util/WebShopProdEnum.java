/*
 * A fixed list of orderable products; the constant names are used as they stand, with no extra
 * data.
 */
package no.cyrerix.cargonizeragent.util;

/**
 * Products that can be ordered in the web shop dialog.
 */
public enum WebShopProdEnum {

    DirectPrint, DirectPrintRFID, TSCDA210, TSCTC210, Labels4, Label18, Label5000Box, LabelRFID1, LabelRFID4, LabelRFID6;
}
