package no.cyrerix.cargonizeragent.tablemod;

/**
 * Editable text cell of the NVIT table (TextFieldTableCellUtil).
 */
public class NVITCellStringUtil extends TextFieldTableCellUtil<NVITTableModel, String> {
}
