/*
 * Holds the endpoint URL and a label for four UPS XML services. Each service has a test constant
 * on the wwwcie host and a production constant on the onlinetools host, with the same path.
 * Callers choose between the two by picking the constant.
 */
package no.cyrerix.cargonizeragent.ups;

/**
 * <p>
 * This class contains the enums related to UPS api request urls.
 * </p>
 *
 */
public enum UpsUrlEnum {
    upsRateTest("https://wwwcie.ups.com/ups.app/xml/Rate", "Rate test"),
    upsRateProd("https://onlinetools.ups.com/ups.app/xml/Rate", "Rate prod"),
    upsShipAcceptTest("https://wwwcie.ups.com/ups.app/xml/ShipAccept", "ShipAccept test"),
    upsShipAcceptProd("https://onlinetools.ups.com/ups.app/xml/ShipAccept", "ShipAccept prod"),
    upsShipConfirmTest("https://wwwcie.ups.com/ups.app/xml/ShipConfirm", "Ship confirm test"),
    upsShipConfirmProd("https://onlinetools.ups.com/ups.app/xml/ShipConfirm", "Ship configm prod"),
    upsLabelRecoveryTest("https://wwwcie.ups.com/ups.app/xml/LabelRecovery", "LabelRecovery test"),
    upsLabelRecoveryProd("https://onlinetools.ups.com/ups.app/xml/LabelRecovery", "LabelRecovery prod");

    private final String url;
    /**
     * Descriptive label only; it is not sent in any request.
     */
    private final String name;

    private UpsUrlEnum(String url, String name)
    {
        this.url = url;
        this.name = name;
    }

    public String getUrl()
    {
        return url;
    }

    public String getName()
    {
        return name;
    }
}
