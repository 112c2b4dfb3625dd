/*
 * Declares a public class that has no fields or methods.
 */
package no.cyrerix.cargonizeragent.systemtray;

public class CargonizerAgentSystemTray {
}
