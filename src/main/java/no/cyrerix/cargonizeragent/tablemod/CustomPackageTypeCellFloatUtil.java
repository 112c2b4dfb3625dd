/*
 * Turns typed text into a Float through FloatStringConverterUtil and back for display, so the
 * shared text cell commits and shows numbers.
 */
package no.cyrerix.cargonizeragent.tablemod;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable Float cell of the custom package type table (TextFieldTableCellUtil). A decimal comma is read as a dot
 * and blank input as 0.
 */
public class CustomPackageTypeCellFloatUtil extends TextFieldTableCellUtil<CustomPackageTypeTableModel, Float> {

    private final FloatStringConverterUtil fsc = new FloatStringConverterUtil();

    @Override
    protected void commit() {
        String s = textField.getText();
        commitEdit(fsc.fromString(StringUtils.isBlank(s) ? "0.0" : s.replace(",", ".")));
    }

    @Override
    protected String getString() {
        // A null item shows as "0.0", the same text as zero.
        return getItem() == null ? "0.0" : fsc.toString(getItem());
    }
}
