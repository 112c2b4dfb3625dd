package no.cyrerix.cargonizeragent.ups;

/**
 * <p>
 * This class contains methods that relates to UPS create consignment
 * </p>
 *
 */
public class UpsConsignmentController {

}
