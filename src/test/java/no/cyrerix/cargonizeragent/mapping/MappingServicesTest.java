package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;

import org.junit.jupiter.api.Test;

/**
 * Services pane: a carrier service saved with its position, rule text and defaults comes back
 * from the saved mapping and is applied to an order row as the batch does.
 */
class MappingServicesTest {

    @Test
    void savedServiceWithRuleMapsOrderRowOntoServices() throws Exception {
        String home = System.getProperty("user.home");
        Path tmpHome = Files.createTempDirectory("cfg-home");
        try {
            System.setProperty("user.home", tmpHome.toString());
            MappingXML mxml = new MappingXML();
            mxml.saveMapping2XML(MappingTestData.mapping("990012"), false, null, true);
            MainMappingVO loaded = mxml.loadLocalXMLMapping("990012");

            ServicesVOSchenkerDomestic sd = loaded.getServiceMappingVO().getServiceVOSchenkerDomestic();
            assertEquals("ja=1;nei=0;", sd.getServiceSD13VO().getServiceSchenkerDomsetic13Rule());

            MappingServiceSchenkerDomestic mapper = new MappingServiceSchenkerDomestic();
            // Column 2 "ja" is translated by the rule to on: unit code 53 (default) + long goods 1.
            List<Service> on = mapper.mapSchenkerDomestic(new String[] {"1001", "x", "ja"}, 1, sd);
            assertEquals(2, on.size());
            // "nei" is translated to off: only the unit code default remains.
            List<Service> off = mapper.mapSchenkerDomestic(new String[] {"1002", "x", "nei"}, 2, sd);
            assertEquals(1, off.size());
            assertEquals(on.get(0).getIdentifier(), off.get(0).getIdentifier());
        } finally {
            System.setProperty("user.home", home);
        }
    }
}
