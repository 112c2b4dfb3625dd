package no.cyrerix.cargonizeragent.tablemod;

/**
 * Editable text cell of the DHL Express e-invoice items table (TextFieldTableCellUtil).
 */
public class DHLIteamsColumnsCellStringUtil extends TextFieldTableCellUtil<DHLIteamsTableModel, String> {
}
