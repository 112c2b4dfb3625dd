/*
 * Parses typed text as a Double for the NVIT table's decimal cells.
 */
package no.cyrerix.cargonizeragent.tablemod;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable decimal cell of the NVIT table (TextFieldTableCellUtil). A decimal comma is read as a dot; blank input
 * commits null and text that is no number keeps the old value.
 */
public class NVITCellFloatUtil extends TextFieldTableCellUtil<NVITTableModel, Double> {

    @Override
    protected void commit() {
        String s = textField.getText();
        if (StringUtils.isBlank(s)) {
            commitEdit(null);
            return;
        }
        try {
            // For example " 2,5 " is trimmed and becomes 2.5, while "abc" throws and cancelEdit
            // shows the old value again.
            commitEdit(Double.valueOf(s.trim().replace(",", ".")));
        } catch (NumberFormatException ex) {
            cancelEdit();
        }
    }
}
