/*
 * Lists delivery terms, each with a code equal to its constant name and a description, and renders
 * them as combo-box text or as code plus description.
 */
package no.cyrerix.cargonizeragent.client;

public enum DeliveryTermsEnum {

    EXW("EXW", "Ex Works"),
    FCA("FCA", "Free Carrier sellers premises"),
    CPT("CPT", "Carriage paid to buyers premises"),
    CIP("CIP", "Carriage and Insurance Paid to buyers premises"),
    DAT("DAT", "Delivered At Terminal"),
    DAP("DAP", "Delivered At Place"),
    DDP("DDP", "Delivered buyers premises duty paid"),
    FAS("FAS", "Free Alongside Ship"),
    FOB("FOB", "Free On Board"),
    CFR("CFR", "Cost and Freight"),
    CIF("CIF", "Cost, Insurance and Freight");
    
    
    private final String code;
    /**
     * Mutable on a shared enum constant, so setDescription changes the text everywhere that
     * constant is shown.
     */
    private String description;

    DeliveryTermsEnum(final String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * EXW gives "EXW ( Ex Works) " here, while toString gives "EXW - Ex Works".
     */
    public String toComboBoxString() {
        return this.name() + " ( " + description + ") ";
    }

    @Override
    public String toString() {
        return code + " - " + description;
    }
}
