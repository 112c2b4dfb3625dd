/**
 * Applies the same namespace binding, with qualified local elements, to this package's JAXB types.
 */
@XmlSchema(namespace = "http://24sevenOffice.com/webservices", elementFormDefault = XmlNsForm.QUALIFIED)
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
