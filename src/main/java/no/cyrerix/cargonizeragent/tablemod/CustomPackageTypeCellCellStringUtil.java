package no.cyrerix.cargonizeragent.tablemod;

/**
 * Editable text cell of the custom package type table (TextFieldTableCellUtil).
 */
public class CustomPackageTypeCellCellStringUtil extends TextFieldTableCellUtil<CustomPackageTypeTableModel, String> {
}
