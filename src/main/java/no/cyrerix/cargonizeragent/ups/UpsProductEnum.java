/*
 * Maps each UPS shipping product to three strings: the Cargonizer identifier, the UPS service code
 * and a display name. Each constant's Cargonizer identifier equals the constant's own name.
 * Callers read the strings through the getters. The same UPS code is used by several constants,
 * one per suffix group (_eu, _ac, _uc, _po), so a UPS code alone does not pick out one constant.
 */
package no.cyrerix.cargonizeragent.ups;

/**
 * <p>
 * UPS shipping methods: the Cargonizer identifier, the UPS service code and the display name.
 * </p>
 *
 */
public enum UpsProductEnum {
    /**
     * UPS codes are kept as strings so leading zeros such as "08" and letter codes such as "M5"
     * survive unchanged.
     */
    ups_access_point_economy_eu("ups_access_point_economy_eu", "70", "UPS Access Point Economy"),
    ups_expedited_eu("ups_expedited_eu", "08", "UPS Expedited"),
    ups_express_eu("ups_express_eu", "07", "UPS Express"),
    ups_standard_eu("ups_standard_eu", "11", "UPS Standard"),
    ups_worldwide_express_eu("ups_worldwide_express_eu", "54", "UPS Worldwide Express Plus"),
    ups_worldwide_saver_eu("ups_worldwide_saver_eu", "65", "UPS Worldwide Saver"),
    ups_worldwide_express_freight_ac("ups_worldwide_express_freight_ac", "96", "UPS Worldwide Express Freight"),
    ups_priority_mail_innovations_ac("ups_priority_mail_innovations_ac", "M5", "UPS Priority Mail Innovations"),
    ups_economy_mail_innovations_ac("ups_economy_mail_innovations_ac", "M6", "Economy Mail Innovations"),
    /**
     * "07" is shared by ups_express_eu, ups_express_uc and ups_express_po, so a reverse lookup
     * from UPS code must also consider the Cargonizer identifier.
     */
    ups_express_uc("ups_express_uc", "07", "UPS Express"),
    ups_standard_uc("ups_standard_uc", "11", "UPS Standard"),
    ups_worldwide_expedited_uc("ups_worldwide_expedited_uc", "08", "UPS World wide Expedited"),
    ups_worldwide_express_plus_uc("ups_worldwide_express_plus_uc", "54", "UPS Worldwide Express Plus"),
    ups_worldwide_saver_uc("ups_worldwide_saver_uc", "65", "UPS Worldwide Saver"),
    ups_access_point_economy_po("ups_access_point_economy_po", "70", "UPS Access Point Economy"),
    ups_expedited_international_po("ups_expedited_international_po", "08", "UPS Expedited"),
    ups_express_po("ups_express_po", "07", "UPS Express"),
    ups_express_plus_po("ups_express_plus_po", "54", "UPS Express Plus"),
    ups_express_saver_po("ups_express_saver_po", "65", "UPS Express Saver"),
    ups_standard_po("ups_standard_po", "11", "UPS Standard"),
    ups_today_dedicated_po("ups_today_dedicated_po", "83", "UPS Today Dedicated Courier"),
    ups_today_express_po("ups_today_express_po", "85", "UPS Today Express"),
    ups_today_express_saver_po("ups_today_express_saver_po", "86", "UPS Today Express Saver"),
    /**
     * The comma before the semicolon is legal Java and adds no constant.
     */
    ups_today_standard_po("ups_today_standard_po", "82", "UPS Today Standard"),;

    /**
     * Identical to name() for every constant defined here, so either can be used to look a product
     * up by its Cargonizer identifier.
     */
    private final String cargonizerIdentifier;

    /**
     * Service code; the same value may belong to several constants.
     */
    private final String upsIdentifier;

    /**
     * Human-readable label; labels repeat across groups too, e.g. "UPS Express".
     */
    private final String name;

    private UpsProductEnum(String cargonizerIdentifier, String upsIdentifier, String name)
    {
        this.cargonizerIdentifier = cargonizerIdentifier;
        this.upsIdentifier = upsIdentifier;
        this.name = name;
    }

    public String getCargonizerIdentifier()
    {
        return cargonizerIdentifier;
    }

    public String getUpsIdentifier()
    {
        return upsIdentifier;
    }

    public String getName()
    {
        return name;
    }

}
