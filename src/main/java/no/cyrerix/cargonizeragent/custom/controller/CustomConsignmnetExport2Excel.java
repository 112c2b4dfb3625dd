/*
 * Declares an empty public class with no fields or methods.
 */
package no.cyrerix.cargonizeragent.custom.controller;

public class CustomConsignmnetExport2Excel {
    
}
