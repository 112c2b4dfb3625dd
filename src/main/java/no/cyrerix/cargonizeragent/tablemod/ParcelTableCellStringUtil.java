/*
 * Edits the packages table's text columns and holds the static helper that this cell and the float
 * cell both use to style themselves from the row.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;

import org.apache.commons.lang3.StringUtils;

/**
 * Editable text cell of the packages table (TextFieldTableCellUtil); a patched row shows its patch color.
 */
public class ParcelTableCellStringUtil extends TextFieldTableCellUtil<ParcelTableModel, String> {

    @Override
    public void updateItem(String item, boolean empty) {
        // Reset on every update so a reused cell drops the previous row's patch color.
        setStyle(null);
        super.updateItem(item, empty);
    }

    @Override
    protected void setRowStyle() {
        setPatchColors(this);
    }

    static void setPatchColors(TableCell<ParcelTableModel, ?> cell) {
        TableRow<ParcelTableModel> currentRow = cell.getTableRow();
        // A cell not yet attached to a filled row has no row or item and gets no style.
        ParcelTableModel ptm = currentRow == null ? null : currentRow.getItem();
        if (ptm != null && StringUtils.isNotBlank(ptm.getPatchColor())) {
            // The patch color string is set verbatim as the cell's inline CSS style.
            cell.setStyle(ptm.getPatchColor());
        } else {
            cell.setStyle(null);
        }
    }
}
