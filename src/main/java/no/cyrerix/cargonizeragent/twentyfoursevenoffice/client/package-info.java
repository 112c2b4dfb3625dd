/**
 * Binds the client package's JAXB types to the webservices namespace, and qualifies local elements
 * too.
 */
@XmlSchema(namespace = "http://24sevenOffice.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED)
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
