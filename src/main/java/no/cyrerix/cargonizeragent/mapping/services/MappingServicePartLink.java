/*
 * Turns one configured cell of a delimited row into a list of carrier services. The public
 * getPartLinkServices reads the cell at the configured position and splits it into entries. It
 * passes each non-blank entry to the private overload, which splits the entry on tildes and
 * matches its first part against the part-link codes of ServicesPartLink. getPartLinkService then
 * builds the Service from the remaining parts. The public method keeps the row in a field and must
 * run first, because the private overload reads row positions 2 and 27 for code 18.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesPartLink;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;

import org.apache.commons.lang3.StringUtils;

public class MappingServicePartLink extends MappingServices {
    private final MappingUtil mu = new MappingUtil();
    /**
     * Row of the call in progress; every public call overwrites it, and only the code-18 branch of
     * the private overload reads it.
     */
    private String[] splitList;


    /**
     * Returns an empty list, never null, when the cell yields no entries, and drops entries that
     * produce no service. The position is parsed as an int, so a non-numeric position throws
     * NumberFormatException and one past the row's end throws ArrayIndexOutOfBoundsException.
     */
    public List<Service> getPartLinkServices(String[] splitList, ServiceMappingVO vo) {
        this.splitList = splitList;
        List<Service> serviceList = new ArrayList<>();
        String value = splitList[Integer.parseInt(vo.getServicePartLinkPos())];
        List<String> services = mu.splitByNumberSign(value);
        if (services != null && !services.isEmpty()) {
            for (String s : services) {
                if (StringUtils.isNotBlank(s)) {
                    Service service = getPartLinkServices(s);
                    // Null means the entry's code matched no constant, or matched one that
                    // getPartLinkService has no case for.
                    if (service != null) {
                        serviceList.add(service);
                    }
                }
            }
        }
        return serviceList;
    }

    private Service getPartLinkServices(String s) {
        //code between ##
        List<String> splitValuesList = mu.splitByTildeSign(s);
        // The first tilde part is the code; getPartLinkService reads the later parts by index,
        // counting this code as index 0.
        String serviceID = splitValuesList.get(0);
        Service service = null;
        ServicesPartLink servicePL = null;
        serviceIteration:
        for (ServicesPartLink sp : ServicesPartLink.values()) {
            String kode = sp.getPartLinkCode();
            if (kode.equals(serviceID)) {
                servicePL = sp;
                // Code 18 is narrowed using the transport id at row index 2 and the product code
                // at index 27. Id 1002 gives the abroad alert if isAbroadProduct accepts the
                // product code, otherwise the packages alert. Id 1005 gives the cargo alert, and
                // any other id keeps the matched constant.
                if (serviceID.equals("18")) {
                    String transpID = splitList[2];
                    String productCode = splitList[27];
                    switch (transpID) {
                        case "1002" ->  {
                            if(isAbroadProduct(productCode)){
                                servicePL = ServicesPartLink.BringEalertAbroad;
                            } else {
                                servicePL = ServicesPartLink.BringEalertPackages;
                            }
                        }
                        case "1005" -> servicePL = ServicesPartLink.BringEalertCargo;
                    }
                }
                service = getPartLinkService(servicePL, splitValuesList);
                // Stops at the first constant whose code matches, so a duplicated code resolves to
                // the earlier constant in declaration order.
                break serviceIteration;
            }
        }
        return service;
    }

    /**
     * Part indexes are fixed per service; for insurance parts [code, x, 1500.50, EUR] the amount
     * is 1500.5 and the currency EUR. Double.valueOf rejects a comma decimal with
     * NumberFormatException, and a missing part throws IndexOutOfBoundsException. Constants
     * without a case return null.
     */
    private Service getPartLinkService(ServicesPartLink selectedService, List<String> splitValuesList) {
        Service service = null;
        double amount;
        String kid;
        Currency currency;
        String accountnr;
        switch (selectedService){
            case PostNordDeliveryReservations -> {
                amount = Double.valueOf(splitValuesList.get(4));
                // Delivery reservations and PostNord COD always take the currency of the Norwegian
                // locale, NOK, not a value from the entry.
                currency = Currency.getInstance(Locale.of("no", "NO"));
                kid = splitValuesList.get(3);
                String accountNr = splitValuesList.get(5);
                service = getServicePostNordLogistics02DeliveryReservations(amount, currency, kid, accountNr);
            }
            case PostNordHeat ->   service = getServicePostNordLogistics05Heat();
            case PostNordInsurance -> {
                amount = Double.valueOf(splitValuesList.get(2));
                // The currency comes from the entry here and must be an ISO 4217 code, otherwise
                // Currency.getInstance throws IllegalArgumentException.
                currency = Currency.getInstance(splitValuesList.get(3));
                service = getServicePostNordLogistics03Insurance(amount, currency);
            }
            case PostNordCOD -> {
                amount = Double.valueOf(splitValuesList.get(1));
                currency = Currency.getInstance(Locale.of("no", "NO"));
                kid = splitValuesList.get(2);
                service = getServicePostNordLogistics01COD(amount, currency, kid);
            }
            case PostNordHomeDelivery -> service = getServicePostNordLogistics04HomeDelivery();
            case BringCOD -> {
                accountnr = splitValuesList.get(4);
                amount = Double.valueOf(splitValuesList.get(1));
                kid = splitValuesList.get(3);
                service = getServiceBring01COD(accountnr, amount, kid);
            }
            case BringSaturdayDelivery -> service = getServiceBring07SaturdayDelivery();
            case BringEalertPackages -> service = getServiceBring02SMSPackages();
            case BringEalertAbroad -> service = getServiceBring03SMSAbroad();
            case BringEalertCargo -> service = getServiceBring04SMSCargo();
            case BringOptionalPostOffice -> service = getServiceBring09OptionalPostOffice();
            case BringSimplifiedDelivery -> service = getServiceBring08SimplifiedDelivery();
            case BringDeliveryAttempt1 -> service = getServiceBring05DeliveryAttemptX1();
            case BringDeliveryAttempt2 -> service = getServiceBring06DeliveryAttemptX2();
            case NorLinesHeat -> service = getServiceNorLines01Heat();
        }
        return service;
    }


}
