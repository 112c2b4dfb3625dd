/**
 * Puts the package's JAXB-mapped elements in the given namespace, and requires local elements to
 * be namespace-qualified.
 */
@XmlSchema(namespace = "http://24sevenOffice.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED)
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
