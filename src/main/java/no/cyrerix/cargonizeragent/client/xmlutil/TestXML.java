/*
 * Declares an empty class with no fields or methods.
 */
package no.cyrerix.cargonizeragent.client.xmlutil;

public class TestXML {
}
