/*
 * Builds SOAP 1.2 request messages and renders them as text. getSoapEnvelope creates a message
 * whose envelope and body use the soap12 prefix, with xsi and xsd declared and the header removed.
 * It stores the body in an instance field, so getSOAPBody only returns that body after
 * getSoapEnvelope has run. createConnection keeps its factory and connection in static fields
 * shared by all instances. getSOAPMessageString serializes a message's SOAP part as indented XML.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

public class Twenty47Utils {
    
    /**
     * Holds the body of the last message built on this instance. It is null until getSoapEnvelope
     * reaches the body step.
     */
    private SOAPBody soapBody;
    private static SOAPConnectionFactory soapConnectionFactory;
    /**
     * These are static, so every instance shares them and each createConnection call replaces
     * both.
     */
    private static SOAPConnection soapConnection;
    
    public SOAPMessage getSoapEnvelope() {
        // The protocol might be "SOAP 1.1 Protocol" or "SOAP 1.2 Protocol"
        System.setProperty("javax.xml.soap.SAAJMetaFactory", "com.sun.xml.messaging.saaj.soap.SAAJMetaFactoryImpl");
        SOAPMessage soapRequestMSg = null;
        try {
            String soapProtocol = "SOAP 1.2 Protocol";
            // Picks the SOAP 1.2 factory, whose envelope namespace is the one the soap12 prefix is
            // bound to below.
            MessageFactory messageFactory = MessageFactory.newInstance(soapProtocol); // SOAP 1.2
            
            soapRequestMSg = messageFactory.createMessage();
            soapRequestMSg.setProperty("application/soap+xml", "true");
            // Asks for an XML declaration when the message is written, paired with the UTF-8
            // encoding set on the next line.
            soapRequestMSg.setProperty(SOAPMessage.WRITE_XML_DECLARATION, "true");
            soapRequestMSg.setProperty(SOAPMessage.CHARACTER_SET_ENCODING, "UTF-8");
            
            SOAPPart soapPart = soapRequestMSg.getSOAPPart();
            
            // SOAP Envelope
            SOAPEnvelope envelope = soapPart.getEnvelope();
            
            /*
                Example
                    <?xml version="1.0" encoding="utf-8"?>
                    <soap12:Envelope xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:soap12="http://www.w3.org/2003/05/soap-envelope">
                    ...
                    </soap12:Envelope>
            */
            // SOAP env
            envelope.removeNamespaceDeclaration(envelope.getPrefix());
            // The namespace is declared under soap12 before the prefix is switched to it, so the
            // renamed element keeps a bound prefix.
            envelope.addNamespaceDeclaration("soap12", "http://www.w3.org/2003/05/soap-envelope");
            envelope.setPrefix("soap12");

            // Add a namespace declaration
            envelope.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
            // These are declared on the envelope so they are in scope for every element inside it.
            envelope.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
            // remove the SOAPHeader element since it's empty
            envelope.removeChild(envelope.getHeader());

            // SOAP Body
            soapBody = envelope.getBody();

            // Removes blank xmlns attribute
            soapBody.removeNamespaceDeclaration(soapBody.getPrefix());

            //SOAP namespace omformatting
            soapBody.setPrefix("soap12");

        } catch (SOAPException ex) {
            // The failure is printed and logged but not rethrown, so the method still returns a
            // message that may be null or only partly set up.
            System.out.println("Error: " + ex.getMessage() + " getLocalizedMessage: " + ex.getLocalizedMessage() + " getCause- " + ex.getCause());
            Logger.getLogger(Twenty47Utils.class.getName()).log(Level.SEVERE, null, ex);
        }

        return soapRequestMSg;
    }

    public SOAPBody getSOAPBody() {
        // Null until getSoapEnvelope has been called on this instance.
        return soapBody;
    }
    
    public SOAPConnection createConnection() throws SOAPException {
        soapConnectionFactory = SOAPConnectionFactory.newInstance();
        soapConnection = soapConnectionFactory.createConnection();

        return soapConnection;
    }

    /**
     * Returns the SOAP message as an indented string
     */
    public String getSOAPMessageString(SOAPMessage msg) {
        StringWriter w = new StringWriter();
        StreamResult result = new StreamResult(w);
        // Transformation failures arrive here as an unchecked RuntimeException.
        printSOAPMessage(msg, result);

        w.flush();

        return w.toString();
    }
    /**
     * Writes the SOAP part of the message to the given result.
     * @param msg
     * @param result
     * @throws RuntimeException if the message can not be transformed
     */
    private static void printSOAPMessage(SOAPMessage msg, StreamResult result) {
        try {
            // Create an XML Transformer so we can output the SOAP message
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            
            // Only the SOAP part is taken, so attachments never appear in the output.
            Source sourceContent = msg.getSOAPPart().getContent();
            transformer.transform(sourceContent, result);
        } catch (TransformerException | SOAPException e) {
            throw new RuntimeException(e);
        }

    }
        
}
