/*
 * Empty class with no fields, constructors or methods.
 */
package no.cyrerix.cargonizeragent.util;

public class DownloadListener {

}
