package no.cyrerix.cargonizeragent.tablemod;

/**
 * Text cell of the dangerous goods list (catalogue) table; the same cell as the dangerous goods table's.
 */
public class DangerousGoodsListTableCellUtil extends DangerousGoodsTableCellUtil {
}
