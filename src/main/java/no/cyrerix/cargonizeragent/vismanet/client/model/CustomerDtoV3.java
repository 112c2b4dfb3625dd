package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * A Visma.net customer with its default location.
 */
public class CustomerDtoV3 {

    private String id;
    private String name;
    private String salutation;
    private String addressLine1;
    private String addressLine2;
    private String postalCode;
    private String country;
    private Location defaultLocation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Location getDefaultLocation() {
        return defaultLocation;
    }

    public void setDefaultLocation(Location defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    /**
     * The contact and address of a customer location.
     */
    public static class Location {
        private SalesOrderContactDtoV3 contact;
        private SalesOrderAddressDtoV3 address;

        public SalesOrderContactDtoV3 getContact() {
            return contact;
        }

        public void setContact(SalesOrderContactDtoV3 contact) {
            this.contact = contact;
        }

        public SalesOrderAddressDtoV3 getAddress() {
            return address;
        }

        public void setAddress(SalesOrderAddressDtoV3 address) {
            this.address = address;
        }
    }
}
