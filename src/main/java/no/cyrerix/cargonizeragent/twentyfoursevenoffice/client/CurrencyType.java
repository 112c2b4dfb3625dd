/*
 * JAXB enum where each constant's name is the exact text read from and written to XML.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The schema type Currency. A value not listed here reads back as null.
 */
@XmlType(name = "Currency")
@XmlEnum
public enum CurrencyType {

    LOCAL,
    NOK,
    SEK,
    DKK,
    EUR,
    USD,
    GBP

}
