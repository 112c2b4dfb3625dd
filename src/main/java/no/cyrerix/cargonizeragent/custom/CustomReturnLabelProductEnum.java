/*
 * Fixed table that pairs each outbound consignment product with a return product, grouped by the
 * taID string. Each constant carries six values that the constructor sets once and the getters
 * read back: outbound name and ID, return name and ID, the returnAllProd flag and taID. Nothing
 * here performs a lookup. Code that uses the table reads the constants, for example through
 * values(), and matches on the stored strings.
 */
package no.cyrerix.cargonizeragent.custom;

public enum CustomReturnLabelProductEnum {

    BringReturserviceKS("Klimanøytral Servicepakke", "bring_servicepakke", "Returservice Klimanøytral Servicepakke","bring_servicepakke_return",false,"bring"),
    BringReturserviceBP("Bedriftspakke", "bring_bedr_dor_dor", "Returservice Bedriftspakke","bring_bedriftspakke_return",false,"bring"),
    BringEkspressovernatten("Express over natten", "bring_bedr_exp_natt_9", "Returservice Bedriftspakke Ekspress","bring_bedriftspakke_ekspress_return",false,"bring"),
    BringBusinessParcel("Business Parcel", "bring_carryon_business", "Business Parcel Return","bring_business_parcel_return",false,"bring"),
    BringBusinessParcelBulk("Business Parcel Bulk", "bring_carryon_business_bulksplit", "Business Parcel Return Bulk","bring_business_parcel_bulk_return",false,"bring"),
    /**
     * This constant and the next leave the outbound name and ID empty and carry only a return
     * product. Their return names differ from the similar names two lines above only by a trailing
     * period.
     */
    BringCarryonBusinessReturn("", "", "Business Parcel Return.","bring_carryon_business_return",false,"bring"),
    BringBusinessParcelReturnBulk("", "", "Business Parcel Return Bulk.","bring_carryon_business_bulk_return",false,"bring"),
    BringPickUpParcel("PickUp Parcel","bring_carryon_home_shopping", "PickUp Parcel Return","bring_carryon_home_shopping_return",false,"bring"),
    BringPickUpParcelBulk("PickUp Parcel Bulk", "bring_carryon_home_shopping_bulksplit", "PickUp Parcel Return Bulk","bring_carryon_home_shopping_bulk_return",false,"bring"),
    /**
     * The outbound name repeats the constant name rather than a readable label. Both IDs are the
     * earlier bulk-split IDs with a _se suffix.
     */
    BringPickUpParcelBulkSE("BringPickUpParcelBulk", "bring_carryon_home_shopping_bulksplit_se", "PickUp Parcel Return Bulk.","bring_carryon_home_shopping_bulk_return_se",false,"bring"),
    BringStykkgods("Stykkgods","bring_stykkgods", "Stykkgods Retur","bring_stykkgods_booking_me",false,"bring"),
    /**
     * All three home delivery variants below map to the same return product ID, so the return side
     * alone cannot tell which outbound product was used.
     */
    BringHomeDeliveryCurbside("Home Delivery Curbside", "bring_home_delivery_curbside", "Return Home Delivery","bring_home_delivery_return",false,"bring"),
    BringHomeDeliveryDoubleindoor("Home Delivery Double indoor", "bring_home_delivery_double_indoor", "Return Home Delivery","bring_home_delivery_return",false,"bring"),
    BringHomeDeliverySingleIndoor("Home Delivery Single Indoor","bring_home_delivery_single_indoor","Return Home Delivery","bring_home_delivery_return",false,"bring"),
    /**
     * The RFID and non-RFID mailbox parcels share one return product. The same pairing repeats for
     * taID bring2 on the next three lines.
     */
    BringReturPakkeIPostkassen("Pakke i postkassen","bring_small_parcel_a_no_rfid","Retur Pakke i postkassen","bring_small_parcel_return",false,"bring"),
    BringReturPakkeIPostkassenMedRFID("Pakke i postkassen med RFID","bring_small_parcel_a","Retur Pakke i postkassen","bring_small_parcel_return",false,"bring"),
    Bring2ReturPIP("Pakke i postkassen","bring2_small_parcel_a_no_rfid","Retur Pakke i postkassen","bring2_return_small_parcel",false,"bring2"),
    BringReturPIPS("Pakke i postkassen med RFID","bring2_small_parcel_a","Retur Pakke i postkassen","bring2_return_small_parcel",false,"bring2"),
    Bring2REturExpress("Ekspress neste dag","bring2_express_next_day","Retur ekspress","bring2_return_express",false,"bring2"),
    Bring2ReturFraHentested("Pakke til hentested","bring2_parcel_pickup_point","Retur fra hentested","bring2_return_pickup_point",false,"bring2"),
    Bring2ReturPakkeFraBedrift("Pakke til bedrift", "bring2_business_parcel","Retur pakke fra bedrift","bring2_return_business_parcel",false,"bring2"),
    Bring2ReturStykkgodsFraBedrift("Stykkgods til bedrift", "bring2_business_groupage","Retur stykkgods fra bedrift","bring2_return_business_groupage",false,"bring2"),
    /**
     * Same outbound ID as Bring2ReturPakkeFraBedrift above but a different return ID. Matching on
     * consignmentProductID alone therefore finds two constants, and which one is used depends on
     * how the reader scans the table.
     */
    Bring2ReturPakkeTilBedrift("Pakke til bedrift", "bring2_business_parcel","Retur pakke til bedrift","bring2_return_business",false,"bring2"),
    PNLMyPackReturn("MyPack","mypack","MyPack Retur","mypack_return",false,"tollpost_globe"),
    PNLMyPackEksportReturn("MyPack Eksport","postnord_mypack_eksport","MyPack Eksport Retur","postnord_mypack_eksport_return",false,"tollpost_globe"),
    PNLGroupageReturn("Groupage","tg_stykkgods","Groupage Return","stykkgods_innland_booking_me",false,"tollpost_globe"),
    DBSchenkerStykkgods("Stykkgods","schenker_innland_stykkgods","Stykkgods retur","schenker_innland_stykkgods_return",false,"schenker_innland"),
    DBSchenkerPartigods("Partigods","schenker_innland_parti","Partigods Retur","schenker_innland_parti_return",false,"schenker_innland"),
    /**
     * Collicare, both HeltHjem entries and DHL have returnAllProd true and empty outbound fields,
     * so a match for them cannot rest on the outbound product ID.
     */
    Collicare("","", "Retur","collicare_retur",true,"collicare"),
    /**
     * HeltHjem and HeltHjem2 share taID helthjem and differ only in their return product.
     */
    HeltHjem("","","retur hent i butikk","helthjem_mypack_return",true,"helthjem"),
    HeltHjem2("","","retur helthjem hentepakke","helthjem_hentepakke_return",true,"helthjem"),
    PostnordSverige("MyPack","postnord_mypack","MyPack Return","postnord_mypack_return",false,"postnord"),
    DHL("","","DHL Return Service","dhl_express_return",true,"dhl_express"),
    /**
     * Haagensen is the only constant with returnAllProd true that also names an outbound product.
     * New constants go before the semicolon that ends this list.
     */
    Haagensen("Stykkgods","haagensen_sg","Retur","haagensen_sg_return",true,"haagensen");


    /**
     * Enum constructors are implicitly private. This one only copies its six arguments, so the
     * value order in each constant above must follow this parameter order. Because the two names
     * and two IDs are all strings, swapping them would still compile.
     */
    private CustomReturnLabelProductEnum(final String consignmentProductName, final String consignmentProductID, 
        final String returnproductName, final String returnproductID, final boolean returnAllProd, final String taID) {
        this.consignmentProductName = consignmentProductName;
        this.consignmentProductID = consignmentProductID;
        this.returnproductName = returnproductName;
        this.returnproductID = returnproductID;
        this.returnAllProd = returnAllProd;
        this.taID = taID;
    }

    public String getConsignmentProductName() {
        return consignmentProductName;
    }

    public String getConsignmentProductID() {
        return consignmentProductID;
    }

    public String getReturnproductName() {
        return returnproductName;
    }

    public String getReturnproductID() {
        return returnproductID;
    }
    
    /**
     * True on five constants, four of which have empty outbound name and ID.
     */
    public boolean isReturnAllProd() {
        return returnAllProd;
    }
    
    /**
     * Values in use are bring, bring2, tollpost_globe, schenker_innland, collicare, helthjem,
     * postnord, dhl_express and haagensen. They are plain strings, so bring and bring2 are
     * separate values.
     */
    public String getTaID() {
        return taID;
    }
    
     /**
      * All six fields are final and set only in the constructor, so each constant's data stays
      * fixed for the life of the program.
      */
     private final String consignmentProductName;
    private final String consignmentProductID;
    private final String returnproductName;
    private final String returnproductID;
    private final boolean returnAllProd;
    private final String taID;
}
