/*
 * Parses typed text as an Integer for the NVIT table's whole-number cells.
 */
package no.cyrerix.cargonizeragent.tablemod;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable whole-number cell of the NVIT table (TextFieldTableCellUtil). Blank input or text that is no whole number
 * commits null.
 */
public class NVITCellIntegerUtil extends TextFieldTableCellUtil<NVITTableModel, Integer> {

    @Override
    protected void commit() {
        String s = textField.getText();
        Integer value = null;
        if (StringUtils.isNotBlank(s)) {
            try {
                // For example " 7 " gives 7, while "2.5", "3,0" or "3000000000" (past the Integer
                // range) throw and leave value null.
                value = Integer.valueOf(s.trim());
            } catch (NumberFormatException ex) {
                value = null;
            }
        }
        commitEdit(value);
    }
}
