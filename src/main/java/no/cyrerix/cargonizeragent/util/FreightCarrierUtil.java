/*
 * Enumerates the freight carriers the agent knows, each with an identifier string and a display
 * name. Only the identifier has a getter. The display name shows up only in multiLineToString,
 * which dumps the constant's fields by reflection.
 */
package no.cyrerix.cargonizeragent.util;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class contains freight carrier id's and their display names
 *
 */
public enum FreightCarrierUtil {

    /**
     * The first argument is the identifier and the second is the display name.
     */
    TollpostGlobe("tollpost_globe", "Tollpost Globe"),
    PostNord("postnord", "PostNord"),
    Bring("bring", "Bring"),
    NorLines("norlines", "Nor Lines"),
    Schenker_I("schenker_innland", "Schenker Innland"),
    Ramberg("ramberg", "Ramberg"),
    UPS("ups", "UPS"),
    /**
     * The identifier fjord1 does not match the constant's name, so identifier comparisons must use
     * getIdentifier and not name().
     */
    VeoyMore("fjord1", "Veøy Møre"),
    DHLExpress("dhl_express", "DHL Express"),
    ColliCare("collicare", "ColliCare Logistics"),
    /**
     * Bring2 differs from Bring both in its identifier and in its display name, which ends with a
     * dot.
     */
    Bring2("bring2", "Bring."),
    itide("itide", "itide"),
    LeivSandTransport("leiv_sand", "Leiv Sand Transport"),
    KPMTransport("kpm_transport", "KPM Transport"),
    DHLFreight("dhl_freight", "DHL Freight"),
    GFLogistikk("gflogistikkas", "GF Logistikk"),
    GFBud("gf_bud", "GF Bud"),
    A3Transport("a3_transport", "A3 Transport"),
    Budbilsentralen("budbilsentralen", "Budbilsentralen"),
    DahleTransportLogistikk("dahle", "Dahle Transport Og Logistikk"),
    SvennsTransport("svenns_transport", "Svenns Transport"),
    Flasnes("flasnes", "Flasnes"),
    DSV("dsv", "DSV"),
    SchenkerDomestic("schenker_domestic", "Schenker Domestic");

    private final String Identifier;
    private final String noName;

    FreightCarrierUtil(String Identifier, String noName) {
        this.Identifier = Identifier;
        this.noName = noName;
    }

    /**
     * MULTI_LINE_STYLE puts each field on its own line, which suits logs more than labels.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getIdentifier() {
        return this.Identifier;
    }

    public static boolean isFreightCarrierValid(String id) {
        return true;
    }

}
