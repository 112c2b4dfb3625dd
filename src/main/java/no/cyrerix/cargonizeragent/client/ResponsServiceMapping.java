/*
 * Converts the service entries of a consignment response into the agent's own Service objects, and
 * fetches the consignment XML again to read invoice items and dangerous-goods declarations.
 * getServices resolves each response service to a ServicesEnum constant, lets setAttributValues
 * copy that service's attributes into instance fields keyed by identifier, and then passes those
 * fields to the matching MappingServices factory method. The attribute fields, conID, su and sm
 * are shared instance state, so calls on one instance overwrite each other's values. getServices
 * stores conID before getDHL08electronicInvoice may call getDHLItems, which relies on it.
 * getDHLItems and getDGS both load the XML through getXMLResposnString and walk it with DOM tag
 * lookups, one step per method.
 */
package no.cyrerix.cargonizeragent.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizer.oldapi.consignments.response.ConsignmentAttribute;
import no.cyrerix.cargonizer.oldapi.consignments.response.ProductAttribute;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Extends CargonizerAPI only to reuse its setConnection/getConnection pair for the XML fetch; the
 * mapping in getServices works purely on the response objects passed in.
 */
public class ResponsServiceMapping extends CargonizerAPI {

    /**
     * Resolves a response service to its ServicesEnum constant; replaced with a new instance at
     * the start of every getServices call.
     */
    private ServicesUtil su;
    /**
     * Builds each mapped Service from the extracted values; also replaced at the start of every
     * getServices call.
     */
    private MappingServices sm;

    /**
     * attribute identifiers
     */
    private final String amountID = "amount";
    /**
     * These identifier fields are case labels in setAttributValues, so each must stay final with a
     * literal initializer to remain a compile-time constant, and no two used in that switch may
     * hold the same text, or the switch no longer compiles.
     */
    private final String currencyID = "currency";
    private final String kidID = "kid";
    private final String accountNoID = "account_number";
    /**
     * setAttributValues stores this identifier in accountNoValue, the same field as
     * account_number, so when a service carries both, the later one in the attribute list wins.
     */
    private final String bringOppkrav = "account";
    private final String referenceID = "reference";
    private final String unitCode = "unit_code";
    private final String typeID = "type";
    private final String numof_palletsID = "numof_pallets";
    private final String num_palletsID = "num_pallets";
    private final String delivery_time_latestID = "delivery_time_latest";
    private final String delivery_time_earliestID = "delivery_time_earliest";
    private final String deliveryDateID = "date";
    /**
     * latest and earliest fill the same fields as delivery_time_latest and delivery_time_earliest,
     * so either spelling feeds the time-window services.
     */
    private final String latestID = "latest";
    private final String earliestID = "earliest";
    private final String hourID = "hour";
    private final String minuteID = "minute";
    private final String bringDeliveryDateID = "bring_delivery_date";
    private final String bring2DeliveryDateID = "bring2_delivery_date";
    /**
     * Besides filling bringPickupTime in setAttributValues, this "time" identifier is read
     * directly through getServiceAttribute in the HGT01/DSV02 and DSV03 branches.
     */
    private final String bringPickupTimeID = "time";
    private final String messageID = "message";
    private final String pickupTimeID = "pickup_time";
    private final String locationID = "pickup_location";
    private final String locationCloseTimeID = "pickup_location_close_time";
    private final String instructionsID = "pickup_instruction";
    private final String paidByCustnoID = "paid_by_custno";
    private final String requestedPickupTimeID = "requested_pickup_time";
    private final String requestedDeliveryTimeID = "requested_delivery_time";
    private final String leveransNoID = "leverans_nr";
    private final String transactionID = "transaction_id";
    /**
     * Its value is turned into an AccountTypeEnum constant by name, so the text must match a
     * constant exactly.
     */
    private final String accountTypeID = "account_type";
    private final String bicID = "bic";
    private final String ibanID = "iban";
    private final String referenceNumberID = "reference_number";
    private final String giroNumberID = "giro_number";
    private final String payeeID = "payee";
    private final String deliveryTimeID = "delivery_time";
    private final String minTemp = "temp_min";
    private final String maxTemp = "temp_max";
    private final String customsDeclarationGiftID = "customs_declaration_gift";
    /**
     * The customs declaration flags are kept as raw text and only turned into booleans when
     * ServiceBrevPost01CustomsDeclaration is built.
     */
    private String customsDeclarationGiftValue;
    private final String customsDeclarationDocumentsID = "customs_declaration_documents";
    private String customsDeclarationDocumentsValue;
    private final String customsDeclarationCommercialSampleID = "customs_declaration_commercial_sample";
    private String customsDeclarationCommercialSampleValue;
    private final String customsDeclarationReturnedGoodsID = "customs_declaration_returned_goods";
    private String customsDeclarationReturnedGoodsValue;
    private final String customsDeclarationOtherID = "customs_declaration_other";
    private String customsDeclarationOtherValue;
    private final String customsDeclarationContentsID = "customs_declaration_contents";
    private String customsDeclarationContentsValue;
    private final String customsDeclarationWeightID = "customs_declaration_weight";
    /**
     * Kept as text; parsed to Float only when the customs declaration service is built, and only
     * if it is not blank.
     */
    private String customsDeclarationWeightValue;
    /**
     * Shares currValue with the plain currency identifier, so whichever of the two comes later in
     * a service's attributes sets the currency.
     */
    private final String customsDeclarationCurrencyID = "customs_declaration_currency";
    private final String customsDeclarationValueID = "customs_declaration_value";
    private String customsDeclarationValue;
    private final String customsDeclarationTariffNumberID = "customs_declaration_tariff_number";
    private String customsDeclarationTariffNumberValue;
    private final String customsDeclarationCountryOfOriginID = "customs_declaration_country_of_origin";
    private String customsDeclarationCountryOfOriginValue;
    /**
     * stamp_code, transportoglager_tlf and transportoglager_regnr all land in stringValue, which
     * is what the digital stamp and transportoglager factories read.
     */
    private final String stampCode = "stamp_code";
    private final String tlf = "transportoglager_tlf";
    private final String regNr = "transportoglager_regnr";
    /**
     * attribute values
     */
    private double amountValue;
    /**
     * Filled from both kid and transaction_id, so the later of the two in the attribute list is
     * the one passed on.
     */
    private String kidValue;
    /**
     * Null when the currency attribute is blank; the DHL02 and DHL04 branches call getCurrencyCode
     * on it, so they need it set.
     */
    private Currency currValue;
    private String accountNoValue;
    /**
     * Holds the last value of any identifier in the stringValue group of setAttributValues (unit
     * code, type, pallet counts, delivery number, delivery time, stamp code, phone, registration
     * number and the date identifiers), so a service carrying two of them keeps only the later
     * one.
     */
    private String stringValue;
    private String deliveryTimeLatestValue;
    private String deliveryTimeEarliestValue;
    private String referenceValue;
    /**
     * Hour text, converted with Integer.valueOf together with minutValue in the
     * ServiceBest04/05/06 branches.
     */
    private String timeValue;
    private String minutValue;
    private String pickupTimeValue;
    private String locationvalue;
    private String LocationCloseTimeValue;
    private String instructionsValue;
    private String paidByCustnoValue;
    private String requestedPickupTimeValue;
    private String requestedDeliveryTimeValue;
    private AccountTypeEnum accountTypeValue;
    private String bicValue;
    private String ibanValue;
    private String referenceNumberValue;
    private String giroNumberValue;
    private String payeeValue;
    /**
     * Consignment id from the last getServices call; getDHL08electronicInvoice passes it to
     * getDHLItems to fetch the consignment XML.
     */
    private String conID;
    /**
     * Raw text of temp_min, temp_max, the delivery-time group, the "time" attribute and "message";
     * none of them is parsed here.
     */
    private String dsvMinTemp, dsvMaxTemp, dsvTime, bringPickupTime, message;

    /**
     * Only forwards the key, sender and run mode to CargonizerAPI; su, sm and every value field
     * stay unset until getServices runs.
     */
    public ResponsServiceMapping(String apiKey, String senderID, CargonizerAPI.RunMode mode) {
        super(apiKey, senderID, mode);

    }

    /**
     * metode for å splitte opp API responsservice list i dasboard modulene sine
     * tilpassede services lister. Noen av serviciene trenger parameter/ attribute
     * verdier som blir tatt si men i tabeller. bruker xsd objekter i klassen
     *
     * @param services har alle services fra Cargonizer kallet
     * @param cID cargonizer consignment. API's ID
     * @param getDHLItems bestemmer om en skal hente DHL itmes informasjon
     * @return ArrayList<no.cyrerix.cargonizeragent.client.Service>
     */
    public ArrayList<Service> getServices(no.cyrerix.cargonizer.oldapi.consignments.response.Service[] services, String cID, boolean getDHLItems) {

        // A fresh helper pair per call, but the attribute value fields are not reset here, so any
        // field a service does not carry keeps what an earlier service in this or a previous call
        // left in it.
        su = new ServicesUtil();
        sm = new MappingServices();
        // Must be stored before the loop, because the DHL08 branch fetches items for this id
        // through getDHL08electronicInvoice.
        conID = cID;
        ArrayList<Service> serviceList = new ArrayList<>();

        // The result keeps the order of the input array; an entry whose ServicesEnum lookup
        // returns null is skipped with no placeholder, and an empty array gives an empty list.
        for (no.cyrerix.cargonizer.oldapi.consignments.response.Service s : services) {

            ServicesEnum se = su.getAPIService(s);

            if (se != null) {
                switch (se) {
                    case ServiceBring01COD:
                        // Each attribute-driven branch first calls setAttributValues so the fields
                        // read on the next line reflect this service; values missing from it
                        // remain from earlier services.
                        setAttributValues(s);

                        // amountValue is a primitive double, so if no amount attribute has ever
                        // been seen it is passed as 0.0.
                        Service serviceBring01COD = sm.getServiceBring01COD(accountNoValue, amountValue, kidValue);
                        serviceList.add(serviceBring01COD);
                        break;

                    case ServiceBring13DeliveryTime:
                        setAttributValues(s);

                        Service ServiceBring13DeliveryTime = sm.getServiceBring13DeliveryTime(deliveryTimeEarliestValue, deliveryTimeLatestValue);
                        serviceList.add(ServiceBring13DeliveryTime);
                        break;

                    case ServiceBring32Priority:
                        setAttributValues(s);

                        Service serviceBring32Priority = sm.getServiceBring32Priority(stringValue);
                        serviceList.add(serviceBring32Priority);
                        break;

                    case ServiceBring37ExchangePallets:
                        setAttributValues(s);

                        // stringValue must hold a plain integer: "3" gives 3, while null or "3.0"
                        // throws NumberFormatException, which escapes getServices and drops the
                        // whole list.
                        Service serviceBring37ExchangePallets = sm.getServiceBring37ExchangePallets(Integer.valueOf(stringValue));
                        serviceList.add(serviceBring37ExchangePallets);
                        break;

                    case ServiceBring44DeliveryDate:
                        setAttributValues(s);

                        Service ServiceBring44Service = sm.getServiceBring44DeliveryDate(stringValue);
                        serviceList.add(ServiceBring44Service);
                        break;

                    case Bring2ServiceN04COD:
                        setAttributValues(s);

                        Service bring2ServiceN04COD = sm.getBring2ServiceN04COD(accountNoValue,
                                amountValue, referenceValue, currValue);
                        serviceList.add(bring2ServiceN04COD);
                        break;

                    case Bring2ServiceN33PalletHandling:
                        setAttributValues(s);

                        // Same integer rule as the exchange-pallet branch: the pallet count text
                        // must parse with Integer.valueOf.
                        Service bring2ServiceN33PalletHandling = sm.getBring2ServiceN33PalletHandling(Integer.valueOf(stringValue));
                        serviceList.add(bring2ServiceN33PalletHandling);
                        break;

                    case Bring2ServiceN47TimeWindowPickup:
                        setAttributValues(s);

                        Service bring2ServiceN47TimeWindowPickup = sm.getBring2ServiceN47TimeWindowPickup(deliveryTimeEarliestValue, deliveryTimeLatestValue);
                        serviceList.add(bring2ServiceN47TimeWindowPickup);
                        break;

                    case Bring2ServiceN48TimeWindowDelivery:
                        setAttributValues(s);

                        Service bring2ServiceN48TimeWindowDelivery = sm.getBring2ServiceN48TimeWindowDelivery(deliveryTimeEarliestValue, deliveryTimeLatestValue);
                        serviceList.add(bring2ServiceN48TimeWindowDelivery);
                        break;

                    case Bring2ServiceN65DeliveryDate:
                        setAttributValues(s);

                        Service bring2ServiceN65DeliveryDate = sm.getBring2ServiceN65DeliveryDate(stringValue);
                        serviceList.add(bring2ServiceN65DeliveryDate);
                        break;

                    case Bring2ServiceN67PicupOrder:
                        setAttributValues(s);

                        // Combines three separate identifiers: the date from stringValue, the
                        // pickup time from the "time" attribute and the free-text "message"
                        // attribute.
                        Service bring2ServiceN67PicupOrder = sm.getBring2ServiceN67PicupOrder(stringValue, bringPickupTime, message);
                        serviceList.add(bring2ServiceN67PicupOrder);
                        break;

                    case ServicePostNordLogistics01COD:
                        setAttributValues(s);

                        Service servicePostNordLogistics01COD = sm.getServicePostNordLogistics01COD(amountValue, currValue, kidValue);
                        serviceList.add(servicePostNordLogistics01COD);
                        break;

                    case ServicePostNordLogistics02DeliveryReservation:
                        setAttributValues(s);

                        Service servicePostNordLogistics02DeliveryReservation = sm.getServicePostNordLogistics02DeliveryReservations(amountValue,
                                currValue, kidValue, accountNoValue);
                        serviceList.add(servicePostNordLogistics02DeliveryReservation);
                        break;

                    case ServicePostNordLogistics03Insurance:
                        setAttributValues(s);

                        Service servicePostNordLogistics03Insurance = sm.getServicePostNordLogistics03Insurance(amountValue, currValue);
                        serviceList.add(servicePostNordLogistics03Insurance);
                        break;

                    case ServicePostNordLogistics17CODETTKRAV:
                        setAttributValues(s);

                        // The widest COD mapping: amount, currency, KID or transaction id, account
                        // type, account number, BIC and IBAN all come from the shared fields.
                        Service servicePostNordLogistics17CODETTKRAV = sm.getServicePostNordLogistics17COD(amountValue, currValue, kidValue,
                                accountTypeValue, accountNoValue, bicValue, ibanValue);
                        serviceList.add(servicePostNordLogistics17CODETTKRAV);
                        break;

                    case ServiceBest04DeliveryAfterTime:
                        setAttributValues(s);

                        // Hour and minute are separate attributes; with hour "14" and minute "30"
                        // the factory receives 14 and 30, while a missing one throws
                        // NumberFormatException.
                        Service serviceBest04DeliveryAfterTime = sm.getServiceBest04DeliveryAfterTime(Integer.valueOf(timeValue), Integer.valueOf(minutValue));
                        serviceList.add(serviceBest04DeliveryAfterTime);
                        break;

                    case ServiceBest05DeliveryExactTime:
                        setAttributValues(s);

                        Service serviceBest05DeliveryExactTime = sm.getServiceBest05DeliveryExactTime(Integer.valueOf(timeValue), Integer.valueOf(minutValue));
                        serviceList.add(serviceBest05DeliveryExactTime);
                        break;

                    case ServiceBest06DeliveryWithinTime:
                        setAttributValues(s);

                        Service serviceBest06DeliveryWithinTime = sm.getServiceBest06DeliveryWithinTime(Integer.valueOf(timeValue), Integer.valueOf(minutValue));
                        serviceList.add(serviceBest06DeliveryWithinTime);
                        break;

                    case ServiceDHL02Insurance:
                        setAttributValues(s);

                        // Passes the ISO code text, for example "NOK", instead of the Currency
                        // object, so currValue must not be null here.
                        Service serviceDHL02Insurance = sm.getServiceDHL02Insurance(amountValue, currValue.getCurrencyCode());
                        serviceList.add(serviceDHL02Insurance);
                        break;

                    case ServiceDHL04CustomsValue:
                        setAttributValues(s);

                        // Like DHL02, but also passes the paid_by_custno value alongside amount
                        // and currency code.
                        Service serviceDHL04CustomsValue = sm.getServiceDHL04CustomsValue(amountValue, currValue.getCurrencyCode(), paidByCustnoValue);
                        serviceList.add(serviceDHL04CustomsValue);
                        break;

                    case ServiceDHL07Pickup:
                        setAttributValues(s);

                        // All four pickup values are plain strings copied from the attributes
                        // without parsing.
                        Service serviceDHL07Pickup = sm.getServiceDHL07Pickup(pickupTimeValue, locationvalue, LocationCloseTimeValue, instructionsValue);
                        serviceList.add(serviceDHL07Pickup);
                        break;

                    case ServiceDHL08ElectronicInvoice:
                        // Bypasses setAttributValues: the invoice object is built from this
                        // service's own attributes, and items are fetched over HTTP only when
                        // getDHLItems is true.
                        ServiceDHL08ElectronicInvoice sd08 = getDHL08electronicInvoice(s, getDHLItems);
                        // sd08 is null only when the service has no attribute list, and then
                        // nothing is added for it.
                        if (sd08 != null) {
                            serviceList.add(sd08);
                        }
                        break;

                    // Both identifiers share this branch, so either one can produce an HGT01 or a
                    // DSV02 mapped service depending on which attributes are present.
                    case ServiceHGT01DeliveryTime:
                    case ServiceDSV02DeliveryTime:
                        // Requested pickup/delivery times take precedence, then date/time, then the collected attribute values
                        String requestedPickup = getServiceAttribute(s, requestedPickupTimeID);
                        String requestedDelivery = getServiceAttribute(s, requestedDeliveryTimeID);
                        String deliveryDate = getServiceAttribute(s, deliveryDateID);
                        String deliveryTime = getServiceAttribute(s, bringPickupTimeID);

                        // One requested time alone is enough; the other is passed as null, and the
                        // date/time pair is then ignored.
                        if (requestedPickup != null || requestedDelivery != null) {
                            serviceList.add(sm.getServiceHGT01DeliveryTime(requestedPickup, requestedDelivery));
                            break;
                        }

                        // Example: no requested times but a date present gives a DSV02 service
                        // with that date and the "time" value, which may be null.
                        if (deliveryDate != null) {
                            serviceList.add(sm.getServiceDSV02DeliveryTime(deliveryDate, deliveryTime));
                            break;
                        }

                        // Reached only when neither requested time has a non-null value on this
                        // service, so the two fields passed below hold whatever setAttributValues
                        // or earlier services left, possibly null.
                        setAttributValues(s);
                        serviceList.add(sm.getServiceHGT01DeliveryTime(requestedPickupTimeValue, requestedDeliveryTimeValue));
                        break;

                    case ServicePostNord01DeliveryGuide:
                        setAttributValues(s);

                        // The delivery guide text is taken from stringValue, the shared slot of
                        // the date and code identifiers.
                        Service servicePostNord01DeliveryGuide = sm.getServicePostNordShippingGuide(stringValue);
                        serviceList.add(servicePostNord01DeliveryGuide);
                        break;

                    case ServiceSchenkerDomestic04UnitCode:
                        setAttributValues(s);

                        // The unit code is one of the identifiers that also sets dsvTime before
                        // reaching stringValue.
                        Service serviceSchenkerDomestic04UnitCode = sm.getServiceSchenkerDomestic04UnitCode(stringValue);
                        serviceList.add(serviceSchenkerDomestic04UnitCode);
                        break;

                    case ServiceSchenkerUtland01COD:
                        setAttributValues(s);

                        // Reference number, giro number and payee have their own fields and are
                        // not shared with the other COD mappings.
                        Service serviceSchenkerUtland01COD = sm.getServiceSchenkerUtland01COD(amountValue, currValue,
                                referenceNumberValue, giroNumberValue, payeeValue);
                        serviceList.add(serviceSchenkerUtland01COD);
                        break;

                    case ServiceSchenkerUtland04FixDay:
                        setAttributValues(s);

                        // Each fixed-day branch here reads the same stringValue slot, so its date
                        // must come from one of the stringValue identifiers.
                        Service serviceSchenkerUtland04FixDay = sm.getServiceSchenkerUtland04FixDay(stringValue);
                        serviceList.add(serviceSchenkerUtland04FixDay);
                        break;

                    case ServiceSchenkerUtland14FixDay10:
                        setAttributValues(s);

                        Service serviceSchenkerUtland14FixDay10 = sm.getServiceSchenkerUtland14FixDay10(stringValue);
                        serviceList.add(serviceSchenkerUtland14FixDay10);
                        break;

                    case ServiceSchenkerUtland15FixDay13:
                        setAttributValues(s);

                        Service serviceSchenkerUtland15FixDay13 = sm.getServiceSchenkerUtland15FixDay13(stringValue);
                        serviceList.add(serviceSchenkerUtland15FixDay13);
                        break;

                    case ServiceSchenkerUtland17Insurance:
                        setAttributValues(s);

                        Service ServiceSchenkerUtland17Insurance = sm.getServiceSchenkerUtland17Insurance(amountValue, currValue);
                        serviceList.add(ServiceSchenkerUtland17Insurance);
                        break;
                    case ServiceBrevPost01CustomsDeclaration:
                        setAttributValues(s);

                        // Boolean.valueOf yields true only for "true" in any case, so null or
                        // other text gives false. A blank weight or value gives null, as the
                        // order screen stores it; non-numeric text throws NumberFormatException.
                        Service serviceBrevPost01CustomsDeclaration = sm.getServiceBrevPost01CustomsDeclaration(Boolean.valueOf(customsDeclarationGiftValue),
                                Boolean.valueOf(customsDeclarationDocumentsValue), Boolean.valueOf(customsDeclarationCommercialSampleValue),
                                Boolean.valueOf(customsDeclarationReturnedGoodsValue), Boolean.valueOf(customsDeclarationOtherValue),
                                customsDeclarationContentsValue, StringUtils.isBlank(customsDeclarationWeightValue) ? null : Float.valueOf(customsDeclarationWeightValue), currValue,
                                StringUtils.isBlank(customsDeclarationValue) ? null : Float.valueOf(customsDeclarationValue), customsDeclarationTariffNumberValue, customsDeclarationCountryOfOriginValue);
                        serviceList.add(serviceBrevPost01CustomsDeclaration);
                        break;

                    case ServiceBrevPost02DigitaltFrimerke:
                        setAttributValues(s);

                        // stringValue here is the stamp_code value, unless this service also
                        // carries another identifier from the same group later in its list.
                        Service serviceBrevPost02DigitalStamp = sm.getServiceBrevPost02DigitalStamp(stringValue);
                        serviceList.add(serviceBrevPost02DigitalStamp);
                        break;
                    case Servicetransportoglager01ring:
                        setAttributValues(s);

                        // Reads stringValue, which for these services is filled by
                        // transportoglager_tlf or transportoglager_regnr.
                        Service Servicetransportoglager01ring = sm.getServicetransportoglager01ring(stringValue);
                        serviceList.add(Servicetransportoglager01ring);
                        break;
                    case Servicetransportoglager02bil:
                        setAttributValues(s);

                        Service Servicetransportoglager02Service = sm.getServicetransportoglager02bil(stringValue);
                        serviceList.add(Servicetransportoglager02Service);
                        break;
                    case ServiceDSV01Temp:
                        setAttributValues(s);

                        // Temperatures are passed as the raw temp_min and temp_max text; this
                        // branch does not check them.
                        Service ServiceDSV01Heat = sm.getServiceDSV01Heat(dsvMinTemp, dsvMaxTemp);
                        serviceList.add(ServiceDSV01Heat);
                        break;
                    case ServiceDSV03PickupTime:
                        // Reads date and time straight from this service and skips
                        // setAttributValues, so no shared field changes; a missing attribute is
                        // passed as null.
                        Service ServiceDSV03PickupTime = sm.getServiceDSV03PickupTime(getServiceAttribute(s, deliveryDateID), getServiceAttribute(s, bringPickupTimeID));
                        serviceList.add(ServiceDSV03PickupTime);
                        break;
                    case ServiceSchenkerDomestic05FixDay:
                        setAttributValues(s);

                        // The domestic fixed-day branches, like the foreign ones above, all pass
                        // stringValue unchanged.
                        Service ServiceSchenkerDomestic05FixDay = sm.getServiceSchenkerDomestic05FixDay(stringValue);
                        serviceList.add(ServiceSchenkerDomestic05FixDay);
                        break;
                    case ServiceSchenkerDomestic06FixDay10:
                        setAttributValues(s);

                        Service ServiceSchenkerDomestic06FixDay10 = sm.getServiceSchenkerDomestic06FixDay10(stringValue);
                        serviceList.add(ServiceSchenkerDomestic06FixDay10);
                        break;
                    case ServiceSchenkerDomestic07FixDay13:
                        setAttributValues(s);

                        Service ServiceSchenkerDomestic07FixDay13 = sm.getServiceSchenkerDomestic07FixDay13(stringValue);
                        serviceList.add(ServiceSchenkerDomestic07FixDay13);
                        break;

                    case ServiceSchenkerDomestic08FixDayDelivery:
                        setAttributValues(s);

                        Service ServiceSchenkerDomestic08FixDayDelivery = sm.getServiceSchenkerDomestic08FixDayDelivery(stringValue);
                        serviceList.add(ServiceSchenkerDomestic08FixDayDelivery);
                        break;
                    case ServiceSchenkerDomestic09FixDayPickup:
                        setAttributValues(s);

                        Service ServiceSchenkerDomestic09Service = sm.getServiceSchenkerDomestic09FixDayPickup(stringValue);
                        serviceList.add(ServiceSchenkerDomestic09Service);
                        break;
                    case ServiceSchenkerDomestic16PlusPickup:
                        setAttributValues(s);

                        Service ServiceSchenkerDomestic16PlusPickup = sm.getServiceSchenkerDomestic16PlusPickup(stringValue);
                        serviceList.add(ServiceSchenkerDomestic16PlusPickup);
                        break;
                    default:
                        // Services without attributes are added with identifier and description only
                        serviceList.add(new Service(se.getIdentifier(), se.getNorwegianDescription()));
                        break;
                }
            }
        }
        // Never null; empty when no service resolves to a ServicesEnum constant.
        return serviceList;
    }

    /**
     * Returns the value of the first attribute whose product identifier equals identifier, or null
     * when the service, its list or a match is absent; null entries and entries without a product
     * attribute are skipped instead of throwing. identifier must not be null because equals is
     * called on it.
     */
    private String getServiceAttribute(no.cyrerix.cargonizer.oldapi.consignments.response.Service service, String identifier) {
        if (service == null || service.getConsignmentAttributes() == null) {
            return null;
        }

        for (ConsignmentAttribute attribute : service.getConsignmentAttributes()) {
            if (attribute != null && attribute.getProductAttribute() != null
                    && identifier.equals(attribute.getProductAttribute().getIdentifier())) {
                return attribute.getValue();
            }
        }
        return null;
    }

    /**
     * vil sette attribute verder inneh. trongs for å bygge services objekter.
     * noen av service objektene har attributter som må settes
     *
     * @param s objektet inneholder attributter
     */
    private void setAttributValues(no.cyrerix.cargonizer.oldapi.consignments.response.Service s) {
        // Walks the attributes in list order and overwrites the shared fields, so a repeated
        // identifier keeps its last value; fields for identifiers this service lacks keep their
        // earlier contents. A service with no attribute list changes nothing.
        if (s.getConsignmentAttributes() != null) {
            for (ConsignmentAttribute ca : s.getConsignmentAttributes()) {

                // Unlike getServiceAttribute, a null attribute or a null product attribute throws
                // NullPointerException here, and so does a null identifier, since a switch on a
                // null String throws.
                ProductAttribute p = ca.getProductAttribute();

                // String switch compares with equals, so matching is exact and case-sensitive;
                // "Amount" would fall to the default branch and be ignored.
                switch (p.getIdentifier()) {
                    case amountID:
                        // Text such as "250.50" gives 250.5; null throws NullPointerException and
                        // non-numeric text throws NumberFormatException, both leaving getServices
                        // without a result.
                        amountValue = Double.parseDouble(ca.getValue());
                        break;

                    case currencyID:
                    case customsDeclarationCurrencyID:
                        // Both currency identifiers fill the same field. A blank value gives
                        // null; Currency.getInstance accepts only an ISO 4217 code such as "NOK",
                        // and any other text throws IllegalArgumentException.
                        currValue = StringUtils.isBlank(ca.getValue()) ? null : Currency.getInstance(ca.getValue());
                        break;

                    case kidID:
                    case transactionID:
                        kidValue = ca.getValue();
                        break;

                    case accountNoID:
                        accountNoValue = ca.getValue();
                        break;
                    case bringOppkrav:
                        accountNoValue = ca.getValue();
                        break;
                    case referenceID:
                        referenceValue = ca.getValue();
                        break;

                    // These six identifiers set dsvTime and then fall through into the next group,
                    // so they also set stringValue; stamp_code and the date identifiers below set
                    // only stringValue.
                    case unitCode:
                    case typeID:
                    case num_palletsID:
                    case numof_palletsID:
                    case leveransNoID:
                    case deliveryTimeID:
                        dsvTime = ca.getValue();
                        System.out.println("deliveryTimeID is: " + deliveryTimeID);
                    case stampCode:
                    case tlf:
                    case regNr:
                    case bringDeliveryDateID:
                    case deliveryDateID:
                    case bring2DeliveryDateID:
                        stringValue = ca.getValue();
                        break;

                    // Both spellings of the window start write the same field, and the last one in
                    // the list wins.
                    case delivery_time_earliestID:
                    case earliestID:
                        deliveryTimeEarliestValue = ca.getValue();
                        break;

                    case delivery_time_latestID:
                    case latestID:
                        deliveryTimeLatestValue = ca.getValue();
                        break;

                    case hourID:
                        timeValue = ca.getValue();
                        break;

                    case minuteID:
                        minutValue = ca.getValue();
                        break;

                    case pickupTimeID:
                        pickupTimeValue = ca.getValue();
                        break;

                    case locationID:
                        locationvalue = ca.getValue();
                        break;

                    case locationCloseTimeID:
                        LocationCloseTimeValue = ca.getValue();
                        break;

                    case instructionsID:
                        instructionsValue = ca.getValue();
                        break;

                    case paidByCustnoID:
                        paidByCustnoValue = ca.getValue();
                        break;

                    case requestedPickupTimeID:
                        requestedPickupTimeValue = ca.getValue();
                        break;

                    case requestedDeliveryTimeID:
                        requestedDeliveryTimeValue = ca.getValue();
                        break;

                    case accountTypeID:
                        // Enum.valueOf needs the exact constant name; any other text throws
                        // IllegalArgumentException and null throws NullPointerException.
                        accountTypeValue = AccountTypeEnum.valueOf(ca.getValue());
                        break;

                    case bicID:
                        bicValue = ca.getValue();
                        break;

                    case ibanID:
                        ibanValue = ca.getValue();
                        break;

                    case referenceNumberID:
                        referenceNumberValue = ca.getValue();
                        break;

                    case giroNumberID:
                        giroNumberValue = ca.getValue();
                        break;

                    case payeeID:
                        payeeValue = ca.getValue();
                        break;
                    case customsDeclarationGiftID:
                        customsDeclarationGiftValue = ca.getValue();
                        break;
                    case customsDeclarationDocumentsID:
                        customsDeclarationDocumentsValue = ca.getValue();
                        break;
                    case customsDeclarationCommercialSampleID:
                        customsDeclarationCommercialSampleValue = ca.getValue();
                        break;
                    case customsDeclarationReturnedGoodsID:
                        customsDeclarationReturnedGoodsValue = ca.getValue();
                        break;
                    case customsDeclarationOtherID:
                        customsDeclarationOtherValue = ca.getValue();
                        break;
                    case customsDeclarationContentsID:
                        customsDeclarationContentsValue = ca.getValue();
                        break;
                    case customsDeclarationWeightID:
                        customsDeclarationWeightValue = ca.getValue();
                        break;
                    case customsDeclarationValueID:
                        customsDeclarationValue = ca.getValue();
                        break;
                    case customsDeclarationTariffNumberID:
                        customsDeclarationTariffNumberValue = ca.getValue();
                        break;
                    case customsDeclarationCountryOfOriginID:
                        customsDeclarationCountryOfOriginValue = ca.getValue();
                        break;
                    // Temperatures are stored as text for the DSV01 mapping; nothing here checks
                    // their range or format.
                    case minTemp:
                        dsvMinTemp = ca.getValue();
                        break;
                    case maxTemp:
                        dsvMaxTemp = ca.getValue();
                        break;
                    // The "time" identifier goes only into bringPickupTime here, not into the
                    // shared stringValue.
                    case bringPickupTimeID:
                        bringPickupTime = ca.getValue();
                        break;
                    case messageID:
                        message = ca.getValue();
                        break;

                    // Identifiers this class does not map are ignored, so new attributes from the
                    // response have no effect until a case is added.
                    default:
                        break;
                }
            }
        }

    }

    /**
     * metode for å hent ut DHL items informasjon
     *
     * @param s tar seg av attributten DHL items fra API - kallet
     * @param getDHLItems bestemmer om en skal hente DHL itmes informasjon
     * @return no.cyrerix.cargonizeragent.client.services.dhl.ServiceDHL08ElectronicInvoice
     */
    private ServiceDHL08ElectronicInvoice getDHL08electronicInvoice(no.cyrerix.cargonizer.oldapi.consignments.response.Service s, boolean getDHLItems) {
        // Returns null when the service has no attribute list; otherwise it returns a new object
        // even when no identifier matches, leaving its fields at their defaults.
        ServiceDHL08ElectronicInvoice sd08 = null;

        if (s.getConsignmentAttributes() != null) {
            sd08 = new ServiceDHL08ElectronicInvoice();

            for (ConsignmentAttribute ca : s.getConsignmentAttributes()) {

                ProductAttribute p = ca.getProductAttribute();

                // Each known identifier copies its raw text into the setter of the same name on
                // sd08 only; no shared field of this class is written, and a null product
                // attribute or identifier throws as in setAttributValues.
                switch (p.getIdentifier()) {

                    case "consignor_eori_no":
                        sd08.setConsignor_eori_no(ca.getValue());
                        break;

                    case "consignor_tax_id_vat_no":
                        sd08.setConsignor_tax_id_vat_no(ca.getValue());
                        break;

                    case "consignee_tax_id_vat_no":
                        sd08.setConsignee_tax_id_vat_no(ca.getValue());
                        break;

                    case "billed_to_name":
                        sd08.setBilled_to_name(ca.getValue());
                        break;

                    case "billed_to_address1":
                        sd08.setBilled_to_address1(ca.getValue());
                        break;

                    case "billed_to_address2":
                        sd08.setBilled_to_address2(ca.getValue());
                        break;

                    case "billed_to_country":
                        sd08.setBilled_to_country(ca.getValue());
                        break;

                    case "billed_to_postcode":
                        sd08.setBilled_to_postcode(ca.getValue());
                        break;

                    case "billed_to_city":
                        sd08.setBilled_to_city(ca.getValue());
                        break;

                    case "billed_to_phone":
                        sd08.setBilled_to_phone(ca.getValue());
                        break;

                    case "billed_to_tax_id_vat_no":
                        sd08.setBilled_to_tax_id_vat_no(ca.getValue());
                        break;

                    case "bank_inn":
                        sd08.setBank_inn(ca.getValue());
                        break;

                    case "bank_ogrn":
                        sd08.setBank_ogrn(ca.getValue());
                        break;

                    case "bank_kpp":
                        sd08.setBank_kpp(ca.getValue());
                        break;

                    case "bank_okpo":
                        sd08.setBank_okpo(ca.getValue());
                        break;

                    case "bank_settlement_account_usd_eur":
                        sd08.setBank_settlement_account_usd_eur(ca.getValue());
                        break;

                    case "bank_settlement_account_rur":
                        sd08.setBank_settlement_account_rur(ca.getValue());
                        break;

                    case "bank_name":
                        sd08.setBank_name(ca.getValue());
                        break;

                    case "invoice_number":
                        sd08.setInvoice_number(ca.getValue());
                        break;

                    case "exporter_id":
                        sd08.setExporter_id(ca.getValue());
                        break;

                    case "exporter_code":
                        sd08.setExporter_code(ca.getValue());
                        break;

                    case "other_remarks":
                        sd08.setOther_remarks(ca.getValue());
                        break;

                    case "reason_for_export":
                        sd08.setReason_for_export(ca.getValue());
                        break;

                    case "type_of_export":
                        sd08.setType_of_export(ca.getValue());
                        break;

                    case "other_charges":
                        sd08.setOther_charges(ca.getValue());
                        break;

                    case "freight_cost":
                        sd08.setFreight_cost(ca.getValue());
                        break;

                    case "insurance_cost":
                        sd08.setInsurance_cost(ca.getValue());
                        break;

                    case "currency_code":
                        sd08.setCurrency_code(ca.getValue());
                        break;

                    case "terms_of_payment":
                        sd08.setTerms_of_payment(ca.getValue());
                        break;

                    case "payer_of_gst_vat":
                        sd08.setPayer_of_gst_vat(ca.getValue());
                        break;

                    case "duty_taxes_acct":
                        sd08.setDuty_taxes_acct(ca.getValue());
                        break;

                    case "duty_tax_billing_service":
                        sd08.setDuty_tax_billing_service(ca.getValue());
                        break;

                    case "requiere_pedimento":
                        sd08.setRequiere_pedimento(ca.getValue());
                        break;

                    case "ultimate_consignee":
                        sd08.setUltimate_consignee(ca.getValue());
                        break;

                    case "exemption_citation":
                        sd08.setExemption_citation(ca.getValue());
                        break;

                    case "type_of_invoice":
                        sd08.setType_of_invoice(ca.getValue());
                        break;

                    case "eea_declaration":
                        sd08.setEea_declaration(ca.getValue());
                        break;

                    case "authorization_number":
                        sd08.setAuthorization_number(ca.getValue());
                        break;

                    case "data":
                        // DHL items are read from the consignment XML
                        if (getDHLItems) {
                            // The data attribute's own value is not read; the items come from a
                            // new fetch of the whole consignment XML for conID, and a failed fetch
                            // or parse makes getDHLItems return null, which is what gets stored.
                            sd08.setItemsList(getDHLItems(conID));
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        return sd08;
    }

    /**
     * Henter all XML data ut fra konsignment/conIDe
     *
     * @param cID Cargonizers konsignment ID
     * @return ut XML response
     */
    private String getXMLResposnString(String cID) {
        // Returns the body with each line followed by AlertFormat.lineSeperator, or an empty
        // string when the status is not 200 or an IOException occurs; callers then parse that
        // empty string, which throws SAXException and is logged there.
        HttpURLConnection conn = null;
        String responseXML = "";

        try {
            // The path is relative to whatever base CargonizerAPI uses; cID "123" gives
            // "/consignments/123.xml".
            String url = "/consignments/" + cID + ".xml";
            // The connection must be set up by setConnection before getConnection returns it; the
            // request is sent when getResponseCode is first called below.
            setConnection(url, 1);
            conn = getConnection();
            if (conn.getResponseCode() == 200) {

                // The body is decoded with the charset CharsetEnum.UTF8 names, so multi-byte
                // characters in addresses or descriptions survive.
                BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream()), CharsetEnum.UTF8.getShortDescription()));

                String output;

                StringBuilder retVal = new StringBuilder();
                while ((output = br.readLine()) != null) {
                    // readLine strips line endings, so a separator is appended again to keep the
                    // lines apart.
                    retVal.append(output).append(AlertFormat.lineSeperator);
                }
                responseXML = retVal.toString();

            }
        } catch (IOException ex) {
            // On an IOException, the stream is closed if a connection object exists;
            // getInputStream may itself throw, which the inner catch only logs.
            LogManager.getLogger(ResponsServiceMapping.class).fatal("Error responsString: ", ex);
            try {
                if (conn != null) {
                    conn.getInputStream().close();
                }
            } catch (IOException e) {
                LogManager.getLogger(ResponsServiceMapping.class).fatal("Could not manage connection getDHLItem: ", e);
            }
        }
        return responseXML;
    }

    /**
     * Steg 1 i og konstruere DHLItem objekta som blir brukt til DHL item
     * boksene i dash board //node consignment > service > consignment-attribute
     * > values
     *
     * @param cID Cargonizers konsignment ID
     * @return ArayList<DHLItems>
     */
    public List<DHLItems> getDHLItems(String cID) {
        // Returns null when the XML has no consignment, no DHL08 service, no attribute with a
        // value, or when fetching or parsing fails.
        List<DHLItems> itemsList = null;

        String responseXML = getXMLResposnString(cID);

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Makes the parser reject any document containing a DOCTYPE declaration with a
            // SAXException, which the catch logs, so such a response yields null; a parser that
            // lacks the feature raises ParserConfigurationException, also caught.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder;

            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(responseXML)));

            Element root = doc.getDocumentElement();

            // Element.getElementsByTagName searches descendants of the root, not the root itself,
            // so a root named consignment would not be found.
            NodeList conchildren = root.getElementsByTagName("consignment");

            for (int i = 0; i < conchildren.getLength(); i++) {

                //node consignment
                Node conChild = conchildren.item(i);

                if (conChild instanceof Element) {
                    Element conChildElement = (Element) conChild;

                    //node consignment > service
                    itemsList = conService(conChildElement.getElementsByTagName("service"));

                }
            }
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            LogManager.getLogger(ResponsServiceMapping.class).fatal("Error getDHLItems: ", ex);
        }
        return itemsList;
    }

    /**
     * Steg 2 i og konstruere DHLItem objekta som blir brukt til DHL item boksene
     * i dash board //node consignment > service > consignment-attribute >
     * values
     *
     * @param service ut fra xml
     * @return ArayList<DHLItems>
     */
    private List<DHLItems> conService(NodeList service) {

        // Stops at the first service whose identifier text equals the DHL08 identifier and returns
        // its items; null means no such service.
        List<DHLItems> itemsList = null;

        for (int i = 0; i < service.getLength(); i++) {

            //node consignment > service
            Node child = service.item(i);

            if (child instanceof Element) {
                //node consignment > service > identifier
                Element childElement = (Element) child;
                // getElementsByTagName looks at all descendants, so item(0) is the first
                // identifier in document order inside this service; a service without one makes
                // item(0) null and throws NullPointerException.
                String serviceID = childElement.getElementsByTagName("identifier").item(0).getTextContent();

                if (serviceID.equals(ServicesEnum.ServiceDHL08ElectronicInvoice.getIdentifier())) {

                    //node consignment > service > consignment-attribute
                    itemsList = consignmentAttributeNodes(childElement.getElementsByTagName("consignment-attribute"));
                    break;
                }
            }
        }
        return itemsList;
    }

    /**
     * Steg 3 i og konstruere DHLItem objekta som blir brukt til DHL item boksene
     * i dash board //node consignment > service > consignment-attribute >
     * values
     *
     * @param consignmentAttribute ut fra xml
     * @return ArayList<DHLItems>
     */
    private List<DHLItems> consignmentAttributeNodes(NodeList consignmentAttribute) {

        // Each attribute holding a value element replaces itemsList, so the result comes from the
        // last such attribute; attributes without a value are skipped, and null is returned when
        // none has one.
        List<DHLItems> itemsList = null;

        for (int i = 0; i < consignmentAttribute.getLength(); i++) {

            //node consignment > service > consignment-attribute
            Node child = consignmentAttribute.item(i);

            if (child instanceof Element) {
                Element childElement = (Element) child;

                //node consignment > service > consignment-attribute > value
                Node value = childElement.getElementsByTagName("value").item(0);

                if (value instanceof Element) {
                    Element valuechildElement = (Element) value;
                    //node consignment > service > consignment-attribute > value > item
                    itemsList = getItemsValues(valuechildElement.getElementsByTagName("item"));

                }

            }
        }
        return itemsList;
    }

    /**
     * Steg 4 i og konstruere DHLItem objekta som blir brukt til DHL item boksene
     * i dash board //node consignment > service > consignment-attribute >
     * values
     *
     * @param children item noder ut fra xml
     * @return ArayList<DHLItems>
     */
    private List<DHLItems> getItemsValues(NodeList children) {
        // Never null; empty when the value holds no item elements.
        List<DHLItems> itemsList = new ArrayList<>();

        for (int i = 0; i < children.getLength(); i++) {

            //node consignment > service > consignment-attribute > value > item
            Node child = children.item(i);

            if (child instanceof Element) {

                //node consignment > service > consignment-attribute > value > item > ie. description
                Element childElement = (Element) child;

                // Stays 0 when the gross weight text is blank, so the dashboard sees 0 rather than
                // a parse failure.
                float gw = 0;

                // Every item must contain each of these child elements; a missing one makes
                // item(0) null and throws NullPointerException, and a blank numeric field throws
                // NumberFormatException.
                String description = childElement.getElementsByTagName("description").item(0).getTextContent();
                String commodity_code = childElement.getElementsByTagName("commodity-code").item(0).getTextContent();
                // Numeric fields use Float.parseFloat, so "2" becomes 2.0f and "1.5" becomes 1.5f.
                float quantity = Float.parseFloat(childElement.getElementsByTagName("quantity").item(0).getTextContent());
                float unit_value = Float.parseFloat(childElement.getElementsByTagName("unit-value").item(0).getTextContent());
                float sub_total_value = Float.parseFloat(childElement.getElementsByTagName("sub-total-value").item(0).getTextContent());
                float net_weight = Float.parseFloat(childElement.getElementsByTagName("net-weight").item(0).getTextContent());

                String gross_weight = childElement.getElementsByTagName("gross-weight").item(0).getTextContent();

                // Only gross weight tolerates blank text: "" or "  " keeps gw at 0, while "1.25"
                // gives 1.25f.
                if (StringUtils.isNotBlank(gross_weight)) {
                    gw = Float.parseFloat(gross_weight);
                }

                String country_of_origin = childElement.getElementsByTagName("country-of-origin").item(0).getTextContent();

                // Argument order follows the DHLItems constructor: description, commodity code,
                // quantity, unit value, sub-total, net weight, gross weight, country of origin.
                itemsList.add(new DHLItems(description, commodity_code, quantity, unit_value, sub_total_value, net_weight, gw, country_of_origin));
            }
        }
        return itemsList;
    }

    /**
     * Den henter Dangerous Goods diacaration (DGS) fra den kargonizer api via
     * konsignment XML dokument.
     *
     * @param cID Cargonizer consignment ID
     * @param parcels kolliene som skal få DGS objekter
     * @return ArrayList<Parcel> med DGS objekter som eller konstueres i andre
     * metoder
     */
    public ArrayList<Parcel> getDGS(String cID, ArrayList<Parcel> parcels) {
        // Fills each parcel's DGS list from the bundle whose id equals the parcel id and returns
        // the same parcel objects in a new list; a failed fetch or parse returns an empty list and
        // leaves the parcels untouched.
        ArrayList<Parcel> parcelList = new ArrayList<>();

        // Bemerk dette henter all XML data ut fra konsignment/consIDe
        String responseXML = getXMLResposnString(cID);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder;

            builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(responseXML)));

            Element root = doc.getDocumentElement();

            NodeList conchildren = root.getElementsByTagName("consignment");

            for (int i = 0; i < conchildren.getLength(); i++) {

                //node consignment
                Node conChild = conchildren.item(i);

                if (conChild instanceof Element) {
                    Element conChildElement = (Element) conChild;

                    // Runs once per consignment element, so each consignment adds every parcel to
                    // parcelList again and the last consignment's setDgs wins; with one
                    // consignment each parcel appears once, in input order.
                    parcels.stream().map((p) -> {
                        // The parcel id is compared as text with the bundle id, so a parcel id of
                        // 42 matches only an id element reading exactly "42"; a null parcel id
                        // throws NullPointerException.
                        p.setDgs(parcelDGStep1(conChildElement.getElementsByTagName("bundle"), p.getParcelID().toString()));
                        return p;
                    }).forEachOrdered((p) -> {
                        parcelList.add(p);
                    });

                }
            }
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            LogManager.getLogger(ResponsServiceMapping.class).fatal("Error getDGS: ", ex);
        }
        return parcelList;
    }

    /**
     * Steg 2 i DGS konsignment av objektene som er under DGS i XML responsen
     *
     * @param bundle
     * @param id
     * @return dgsListe
     */
    private ArrayList<DGS> parcelDGStep1(NodeList bundle, String id) {
        // Returns an empty list when no bundle matches; a later matching bundle replaces the list
        // built from an earlier one.
        ArrayList<DGS> dgsList = new ArrayList<>();
        for (int i = 0; i < bundle.getLength(); i++) {

            //node consignment > bundle
            Node child = bundle.item(i);
            if (child instanceof Element) {

                Element childElement = (Element) child;

                //node consignment > bundle > id
                String bundleID = childElement.getElementsByTagName("id").item(0).getTextContent();

                /**
                 * Tar seg av denne if setning i Lamba forløkka i getDGS metoda
                 *
                 */
                if (StringUtils.equals(bundleID, id)) {
                    // Only matching bundles are read, so getDGSList sees declarations for this
                    // parcel alone.
                    dgsList = getDGSList(childElement.getElementsByTagName("dangerous-goods-declaration"));
                }
            }
        }
        return dgsList;
    }

    /**
     * Steg 2 i DGS konsignment av objektene som er under DGS i XML responsen
     *
     * @param children
     * @return dgsListe
     */
    private ArrayList<DGS> getDGSList(NodeList children) {
        // Builds one DGS per declaration element in document order; an empty list means the bundle
        // has none.
        ArrayList<DGS> dgsListe = new ArrayList<>();

        // nodelist DGS format
        for (int i = 0; i < children.getLength(); i++) {

            //node consignment > bundle > dangerous-goods-declaration
            Node child = children.item(i);

            if (child instanceof Element) {
                Element childElement = (Element) child;
                DGS dgs = new DGS();

                // Each declaration must contain every child read below, or item(0) is null and a
                // NullPointerException escapes to the caller of getDGS.
                dgs.setUNNumber(childElement.getElementsByTagName("un-number").item(0).getTextContent());
                dgs.setName(childElement.getElementsByTagName("name").item(0).getTextContent());
                dgs.setDescription(childElement.getElementsByTagName("description").item(0).getTextContent());

                // The comparison is exact text: "0" leaves the packing group unset, while " 0" or
                // "00" would be stored.
                if (!childElement.getElementsByTagName("packing-group").item(0).getTextContent().equals("0")) {
                    //DGS 'packing-group' '0' blir ikke satt.
                    dgs.setPackingGroup(childElement.getElementsByTagName("packing-group").item(0).getTextContent());
                }

                dgs.setLabels(childElement.getElementsByTagName("labels").item(0).getTextContent());
                dgs.setTunnelCode(childElement.getElementsByTagName("tunnel-code").item(0).getTextContent());
                dgs.setNetWeight(childElement.getElementsByTagName("net-weight").item(0).getTextContent());
                dgs.setGrossWeight(childElement.getElementsByTagName("gross-weight").item(0).getTextContent());
                dgs.setPoints(childElement.getElementsByTagName("points").item(0).getTextContent());
                dgs.setType(childElement.getElementsByTagName("type").item(0).getTextContent());
                // The amount element is stored through setNumbers, as text and unparsed like the
                // other fields.
                dgs.setNumbers(childElement.getElementsByTagName("amount").item(0).getTextContent());

                dgsListe.add(dgs);

            }
        }

        return dgsListe;
    }
}
