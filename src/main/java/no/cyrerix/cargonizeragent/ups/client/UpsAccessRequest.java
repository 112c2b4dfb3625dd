/*
 * Declares an empty class with no fields or methods.
 */
package no.cyrerix.cargonizeragent.ups.client;

public class UpsAccessRequest {

}
