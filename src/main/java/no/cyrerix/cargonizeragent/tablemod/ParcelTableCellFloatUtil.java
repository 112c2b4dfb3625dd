/*
 * Turns typed package measures into a Float through FloatStringConverterUtil and back. It styles
 * the shown cell from its row through the helper in ParcelTableCellStringUtil.
 */
package no.cyrerix.cargonizeragent.tablemod;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable float cell of the packages table (TextFieldTableCellUtil); a patched row shows its patch color. A decimal
 * comma is read as a dot and blank input as 0.
 */
public class ParcelTableCellFloatUtil extends TextFieldTableCellUtil<ParcelTableModel, Float> {

    private FloatStringConverterUtil fsc = new FloatStringConverterUtil();

    @Override
    public void updateItem(Float item, boolean empty) {
        // Reset on every update so a reused cell drops the previous row's patch color.
        setStyle(null);
        // setStyle(null) must come before super.updateItem. The base class re-applies the row
        // style only for a shown, non-empty cell, so empty and edited cells stay plain.
        super.updateItem(item, empty);
    }

    @Override
    protected void setRowStyle() {
        ParcelTableCellStringUtil.setPatchColors(this);
    }

    /**
     * The typed text ready for fsc: "2,5" becomes "2.5" and blank becomes "0.0".
     */
    @Override
    protected void commit() {
        String s = textField.getText();
        commitEdit(fsc.fromString(StringUtils.isBlank(s) ? "0.0" : s.replace(",", ".")));
    }

    @Override
    protected String getString() {
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }
}
