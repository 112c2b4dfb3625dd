/*
 * Customer is a Part whose only added behaviour is a three-line text summary for display: number,
 * then name, then address with country-postcode and city, then contact person, mobile and email.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.StringUtils;

public class Customer extends Part {

    public Customer(String name, String country, String postCode) {
        super(name, country, postCode);

    }
    
    @Override
    public String toString() {
        StringBuilder msg = new StringBuilder();
        msg.append(getNumber());
        msg.append(System.getProperty("line.separator"));
        msg.append(getName()).append(System.getProperty("line.separator"));
        String address = getAddress1();
        msg.append(address);
        // A comma follows address1 only when it is non-blank; for example address1 "Main St 1",
        // country NO, postcode 0150 and city Oslo give "Main St 1, NO-0150 Oslo".
        if (StringUtils.isNotBlank(getAddress1())) {
            msg.append(", ");
        }
        msg.append(getCountry()).append("-").append(getPostCode()).append(" ").append(getCity());
        msg.append(System.getProperty("line.separator"));
        msg.append(getContactPerson());
        if (StringUtils.isNotBlank(getContactPerson())) {
            msg.append(", ");
        }
        msg.append(getMobile());
        if (StringUtils.isNotBlank(getMobile())) {
            msg.append(", ");
        }
        msg.append(getEmail());
        return msg.toString();
    }

}
