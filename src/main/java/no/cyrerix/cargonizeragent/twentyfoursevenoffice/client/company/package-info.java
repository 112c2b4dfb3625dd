/**
 * Gives this package's JAXB elements the web services namespace by default, with local elements
 * qualified.
 */
@XmlSchema(namespace = "http://24sevenOffice.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED)
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
