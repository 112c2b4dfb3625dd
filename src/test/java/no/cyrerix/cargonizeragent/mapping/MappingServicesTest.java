/*
 * Tests the carrier service mappers: how a saved mapping's service settings turn an order row into
 * the services sent with a consignment. The first test saves a mapping to XML under a temporary
 * home folder, loads it again and runs the Schenker domestic mapper on two rows. The rest build
 * service value objects in memory and call one carrier's mapper, or the general MappingService, on
 * a row whose first column is the order number and whose later columns are read by position.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest01ASAP;
import no.cyrerix.cargonizeragent.client.services.hgt.ServiceHGT01DeliveryTime;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBest;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceHGT;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest01ASAPVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest08OtherVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesHGT01DeliveryTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesVOHGT;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.junit.jupiter.api.Test;

/**
 * Services pane: a carrier service saved with its position, rule text and defaults comes back
 * from the saved mapping and is applied to an order row as the batch does.
 */
class MappingServicesTest {

    @Test
    void savedServiceWithRuleMapsOrderRowOntoServices() throws Exception {
        // user.home is pointed at a temporary folder so saving and loading the mapping happen
        // there, and it is restored in finally whatever the test does.
        String home = System.getProperty("user.home");
        Path tmpHome = Files.createTempDirectory("cfg-home");
        try {
            System.setProperty("user.home", tmpHome.toString());
            MappingXML mxml = new MappingXML();
            mxml.saveMapping2XML(MappingTestData.mapping("990012"), false, null, true);
            MainMappingVO loaded = mxml.loadLocalXMLMapping("990012");

            ServicesVOSchenkerDomestic sd = loaded.getServiceMappingVO().getServiceVOSchenkerDomestic();
            // The rule text survives the XML round trip unchanged; it translates the column value
            // "ja" to 1 and "nei" to 0.
            assertEquals("ja=1;nei=0;", sd.getServiceSD13VO().getServiceSchenkerDomsetic13Rule());

            MappingServiceSchenkerDomestic mapper = new MappingServiceSchenkerDomestic();
            // Column 2 "ja" is translated by the rule to on: unit code 53 (default) + long goods 1.
            List<Service> on = mapper.mapSchenkerDomestic(new String[] {"1001", "x", "ja"}, 1, sd);
            assertEquals(2, on.size());
            // "nei" is translated to off: only the unit code default remains.
            List<Service> off = mapper.mapSchenkerDomestic(new String[] {"1002", "x", "nei"}, 2, sd);
            assertEquals(1, off.size());
            // The one service left in the off case is the same first service as in the on case,
            // the unit code default.
            assertEquals(on.get(0).getIdentifier(), off.get(0).getIdentifier());
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    void codExportTakesAccountTypeFromRowWithoutDefault() {
        // The mapping screen lets the account type come from a column alone, with no default.
        ServicePostNordLogistics17CODEksportVO cod = new ServicePostNordLogistics17CODEksportVO();
        cod.setPaymentDefValue(OnOffServicesEnum.On);
        cod.setCurrencyDefValue("NOK");
        cod.setAmountDefValue("250");
        cod.setAccountNoDefValue("12345678901");
        // Account type is read from column 1 only; the row has "iban" there, and no default for it
        // is ever set.
        cod.setAccountTypePos("1");
        ServicesVOPostNordLogistics pnl = new ServicesVOPostNordLogistics();
        pnl.setServicePostNordLogistics17CODExport(cod);
        List<Service> services = new MappingServicePostNordLogistics().mapPostNordLogisticsService(new String[] {"1001", "iban"}, 1, pnl, false);
        // The COD service is still produced from its defaults plus the column value, as one
        // service.
        assertEquals(1, services.size());
    }

    @Test
    void bestTransportServiceReachesTheConsignment() {
        ServiceBest01ASAPVO asap = new ServiceBest01ASAPVO();
        asap.setServiceBest01ASAPDefValue(OnOffServicesEnum.On);
        ServicesVOBestTransport best = new ServicesVOBestTransport();
        best.setServiceBest01ASAPVO(asap);
        ServiceMappingVO services = new ServiceMappingVO();
        services.setServicesVOBestTransport(best);
        // The product offers the ASAP service, which is switched on by default in the Best
        // Transport settings.
        Product product = new Product("best_express", "Express", "Best Transport", "1");
        product.setServices(List.of(new ServiceBest01ASAP()));
        Consignment c = new Consignment(null, product, null, null);

        MappingService ms = new MappingService();
        // The mapper passes itself as the last argument; the consignment's service list is then
        // checked by identifier.
        ms.mapService2Consignment(new String[] {"1001"}, 1, services, c, ms);
        // The null check makes a missing service list show up as a failed comparison instead of a
        // NullPointerException.
        assertEquals(List.of("best_asap"), c.getServices() == null ? null : c.getServices().stream().map(Service::getIdentifier).toList());
    }

    @Test
    void bestOtherServiceIsSentAsOther() {
        ServiceBest08OtherVO other = new ServiceBest08OtherVO();
        other.setServiceBestBest08OtherDefValue(OnOffServicesEnum.On);
        ServicesVOBestTransport best = new ServicesVOBestTransport();
        best.setServiceBest08OtherVO(other);
        List<Service> byDefault = new MappingServiceBest().mapBestServices(new String[] {"1001"}, 1, best);
        // Position "1" reads the row's column 1, here "1"; both the default path and the row path
        // must send the same "best_annet" identifier.
        other.setServiceBestBest08OtherPos("1");
        List<Service> byRow = new MappingServiceBest().mapBestServices(new String[] {"1001", "1"}, 1, best);
        assertEquals(List.of("best_annet", "best_annet"), List.of(byDefault.get(0).getIdentifier(), byRow.get(0).getIdentifier()));
    }

    @Test
    void hgtPickupTimeFallsBackToItsOwnDefault() {
        ServicesHGT01DeliveryTimeVO time = new ServicesHGT01DeliveryTimeVO();
        time.setHgt01EptPos("1");
        time.setHgt01EptDefValue("2024-05-02T08:00");
        time.setHgt01EdtPos("2");
        ServicesVOHGT hgt = new ServicesVOHGT();
        hgt.setServicesHGT01DeliveryTimeVO(time);
        // The pickup column is empty in the row.
        ServiceHGT01DeliveryTime fromRow = (ServiceHGT01DeliveryTime) new MappingServiceHGT().mapHGTServices(new String[] {"1001", "", "2024-05-03T16:00"}, 1, hgt).get(0);
        // No pickup column at all: the default alone.
        time.setHgt01EptPos("");
        ServiceHGT01DeliveryTime byDefault = (ServiceHGT01DeliveryTime) new MappingServiceHGT().mapHGTServices(new String[] {"1001", "", "2024-05-03T16:00"}, 1, hgt).get(0);
        // Both pickup times fall back to the default 2024-05-02T08:00, while delivery still comes
        // from column 2 as 2024-05-03T16:00.
        assertEquals(List.of("2024-05-02T08:00", "2024-05-02T08:00", "2024-05-03T16:00"),
                List.of(fromRow.getEstimatedPickupTime(), byDefault.getEstimatedPickupTime(), byDefault.getEstimatedDeliveryTime()));
    }
}
