package no.cyrerix.cargonizeragent.tablemod;

/**
 * Editable text cell of the dangerous goods table (TextFieldTableCellUtil).
 */
public class DangerousGoodsTableCellUtil extends TextFieldTableCellUtil<DangerousGoodsTableModel, String> {
}
