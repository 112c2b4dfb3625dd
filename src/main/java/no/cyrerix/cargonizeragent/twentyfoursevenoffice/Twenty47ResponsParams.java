/*
 * Builds lists of property names for responses, one set for invoice orders and one for companies.
 * Each call creates a new ArrayOfString and adds the names in a fixed order.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

public class Twenty47ResponsParams {
    
    public ArrayOfString getInvoiceOrderResponsParams() {
        ArrayOfString responsParams = new ArrayOfString();
        responsParams.getString().add("OrderId");
        responsParams.getString().add("CustomerId");
        responsParams.getString().add("CustomerName");
        responsParams.getString().add("DeliveryMethod");
        responsParams.getString().add("CustomerDeliveryName");
        responsParams.getString().add("CustomerDeliveryPhone");
        // Addresses is requested in both lists. The company list adds phone numbers and email
        // addresses but has no order or customer identifiers.
        responsParams.getString().add("Addresses");
        responsParams.getString().add("InvoiceEmailAddress");
        responsParams.getString().add("YourReference");
        return responsParams;
    }
    
    public ArrayOfString getCompanyResponsParams() {
        ArrayOfString responsParams = new ArrayOfString();
        responsParams.getString().add("FirstName");
        responsParams.getString().add("PhoneNumbers");
        responsParams.getString().add("Addresses");
        responsParams.getString().add("EmailAddresses");
        return responsParams;
    }
    
}
