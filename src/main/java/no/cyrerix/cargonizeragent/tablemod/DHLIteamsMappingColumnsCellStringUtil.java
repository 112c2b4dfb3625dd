package no.cyrerix.cargonizeragent.tablemod;

/**
 * Editable text cell of the DHL Express e-invoice items table of the mapping screen; the same cell as the order screen's.
 */
public class DHLIteamsMappingColumnsCellStringUtil extends DHLIteamsColumnsCellStringUtil {
}
