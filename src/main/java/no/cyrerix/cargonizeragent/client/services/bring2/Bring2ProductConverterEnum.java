/*
 * A lookup table that pairs each "bring_" product identifier and name with a "bring2_" identifier
 * and name. Callers pick a constant and read one side of the pair through the getters. toString
 * returns the old identifier rather than the constant name, so string output shows the "bring_"
 * code.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

public enum Bring2ProductConverterEnum {

    /**
     * Each constant takes its arguments in this order: old identifier, old name, new identifier,
     * new name. Swapping any two strings in a row would silently swap which side the getters
     * return.
     */
    Bedriftspakke("bring_bedr_dor_dor", "Bedriftspakke", "bring2_business_parcel", "Pakke til bedrift"),
    Stykkgods("bring_stykkgods", "Stykkgods", "bring2_business_groupage", "Stykkgods til bedrift"),
    Partigods("bring_partigods", "Partigods", "bring2_business_partload", "Partigods til bedrift"),
    KlimaServicepakke("bring_servicepakke", "Klimanøytral Servicepakke", "bring2_parcel_pickup_point", "Pakke til hentested"),
    Hjemlevering("bring_pa_doren", "Hjemlevering", "bring2_home_delivery_parcel", "Pakke hjem på døren"),
    ReturserviceBedriftspakke("bring_bedriftspakke_return", "Returservice Bedriftspakke", "bring2_return_business_parcel", "Retur pakke fra bedrift"),
    ReturserviceKlimaServicepakke("bring_servicepakke_return", "Returservice Klimanøytral servicepakke", "bring2_return_pickup_point", "Retur fra hentested"),
    ReturserviceBedriftspakkeEkspress("bring_bedriftspakke_ekspress_return", "Returservice Bedriftspakke Ekspress", "bring2_return_express", "Retur Ekspress"),
    PIPS("bring_small_parcel_a", "Pakke i postkassen med sporing", "bring2_small_parcel_a", "Pakke i postkassen med sporing"),
    PIP("bring_small_parcel_a_no_rfid", "Pakke i postkassen", "bring2_small_parcel_a_no_rfid", "Pakke i postkassen uten sporing"),
    BedriftspakkeEkspressOverNatten("bring_bedr_exp_natt_9", "Bedriftspakke Ekspress over natten", "bring2_express_next_day", "Ekspress neste dag"),
    PUM("bring_pum", "PUM", "bring2_pum", "PUM"),
    RekomandertBrev("bring_rek", "Rekomandert brev", "bring2_rek", "Rekomandert brev"),
    RekomandertBrevPP("bring_rek_pp", "Rekomandert brev (PP)", "bring2_rek_pp", "Rekomandert brev (PP)"),
    RekomandertBrevUtland("bring_rek_utl", "Rekomandert brev Utland", "bring2_rek_utl", "Rekomandert brev Utland"),
    RekomandertBrevUtalndPP("bring_rek_utl_pp", "Rekomandert brev Utalnd (PP)", "bring2_rek_utl_pp", "Rekomandert brev Utland (PP)"),
    /**
     * This row shares the new identifier "bring2_business_parcel" and the old name "Bedriftspakke"
     * with the first row. A reverse lookup from either of those strings therefore matches two
     * constants, and the first match in values() order is Bedriftspakke.
     */
    BedriftspakkeFlerkolli("bring_bedr_flerkolli", "Bedriftspakke", "bring2_business_parcel", "Bedriftspakke Flerkolli"),
    /**
     * The lone semicolon ends the constant list, so new rows can be added above it, each with a
     * trailing comma.
     */
    ;

    private String oldIdentifier;
    private String oldName;
    private String newIdentifier;
    private String newName;

    /**
     * Enum constructors run once per constant when the class loads, so these four fields start
     * with the literal values above.
     */
    Bring2ProductConverterEnum(String oldIdentifier, String oldName, String newIdentifier, String newName) {
        this.oldIdentifier = oldIdentifier;
        this.oldName = oldName;
        this.newIdentifier = newIdentifier;
        this.newName = newName;
    }

    /**
     * Enum.valueOf resolves by constant name, not by this string. For example,
     * valueOf("bring_pum") throws IllegalArgumentException, while valueOf("PUM") returns the
     * constant whose toString is "bring_pum".
     */
    @Override
    public String toString() {
        return getOldIdentifier();
    }

    public String getOldIdentifier() {
        return oldIdentifier;
    }

    /**
     * Each enum constant is a single shared instance, so every setter here changes the value seen
     * by all code in the JVM that uses that constant, including later toString calls.
     */
    public void setOldIdentifier(String oldIdentifier) {
        this.oldIdentifier = oldIdentifier;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getNewIdentifier() {
        return newIdentifier;
    }

    public void setNewIdentifier(String newIdentifier) {
        this.newIdentifier = newIdentifier;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
