/*
 * Builds one fully filled MainMappingVO that the mapping tests save, load and compare. It sets
 * fields from most parts of the mapping: API key and sender, CSV properties, a carrier agreement,
 * a product rule, services for three carriers, a custom package type, a login name and a token
 * timestamp. xml() marshals any mapping with JAXB into formatted text. MappingXMLTest compares
 * that text for the saved and loaded objects, so every field set here must survive the round trip.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.io.StringWriter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import no.cyrerix.cargonizeragent.client.Carrier;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.vo.CargonizerLoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeVO;
import no.cyrerix.cargonizeragent.mapping.vo.CustomPackageTypeValueVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingBusinessNxtVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring01CodVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicePostNordLogistics17CODEksportVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic04UnitCodeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServiceSchenkerDomestic13LGT1VO;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

/** A sender's mapping as the configuration screen saves it (fields of several panes and dialogs). */
final class MappingTestData {

    /**
     * The sender ID is also built into the file location, so each test that passes its own ID gets
     * a mapping and saved file tied to that sender.
     */
    static MainMappingVO mapping(String senderID) {
        MainMappingVO vo = new MainMappingVO();
        vo.setApiKey("key-1");
        vo.setSenderID(senderID);
        MappingPropertiesVO props = new MappingPropertiesVO();
        props.setCsvMode(1);
        props.setFileLocation("/tmp/orders/" + senderID);
        vo.setMappingPropertiesVO(props);
        TransportAgreement ta = new TransportAgreement();
        // The agreement holds a nested Carrier, and MappingXMLTest reads that carrier's name back
        // after loading, so nested client objects must marshal as well.
        ta.setIdentifier("bring2");
        ta.setCarrier(new Carrier("bring2", "Bring"));
        CarrierMappingVO carrier = new CarrierMappingVO();
        carrier.setCarrierCustomerNrDefValue(ta);
        vo.setCarrierMappingVO(carrier);
        ProductMappingVO prod = new ProductMappingVO();
        // The product is read from column 3, and the rule maps the text before '=' to the product
        // identifier after it. Each entry ends with ';'.
        prod.setProductPos("3");
        prod.setProductRule("Ekspress=bring2_express_next_day;");
        vo.setProductMappingVO(prod);

        ServiceSchenkerDomestic13LGT1VO sd13 = new ServiceSchenkerDomestic13LGT1VO();
        // Column 2 holds the yes/no text. The rule turns "ja" into 1 (on) and "nei" into 0 (off),
        // and with the Off default MappingServicesTest expects two services for "ja" and one for
        // "nei".
        sd13.setServiceSchenkerDomsetic13Pos("2");
        sd13.setServiceSchenkerDomsetic13Rule("ja=1;nei=0;");
        sd13.setServiceSchenkerDomsetic13DefValue(OnOffServicesEnum.Off);
        ServiceSchenkerDomestic04UnitCodeVO sd04 = new ServiceSchenkerDomestic04UnitCodeVO();
        // A unit code default with no position applies on every row, which is why the "nei" row in
        // MappingServicesTest still yields one service.
        sd04.setUnitCodeDefValue(UnitCodeEnum.CODE53);
        ServicesVOSchenkerDomestic sd = new ServicesVOSchenkerDomestic();
        sd.setServiceSD13VO(sd13);
        sd.setServiceSD04VO(sd04);
        ServiceBring01CodVO cod = new ServiceBring01CodVO();
        cod.setServiceBring01CodAmountPos("5");
        cod.setServiceBring01CodpaymentDefValue(OnOffServicesEnum.On);
        ServicesVOBring bring = new ServicesVOBring();
        bring.setServiceBring01CodVO(cod);
        ServicePostNordLogistics17CODEksportVO pnl17 = new ServicePostNordLogistics17CODEksportVO();
        // The first enum constant is used, so neither this value nor the check in MappingXMLTest
        // relies on constant names.
        pnl17.setAccountTypeDefValue(AccountTypeEnum.values()[0]);
        // An IBAN rule in the same key=value; form; nothing here applies it, it only has to
        // round-trip.
        pnl17.setIbanRule("x=NO93;");
        ServicesVOPostNordLogistics pnl = new ServicesVOPostNordLogistics();
        pnl.setServicePostNordLogistics17CODExport(pnl17);
        ServiceMappingVO services = new ServiceMappingVO();
        services.setServiceVOSchenkerDomestic(sd);
        services.setServicesVOBring(bring);
        services.setServicesVOPostNordLogistics(pnl);
        vo.setServiceMappingVO(services);

        CustomPackageTypeValueVO value = new CustomPackageTypeValueVO();
        value.setPackageType(PackageType.BAG);
        // A float weight, so a fractional number must also come back unchanged from the XML.
        value.setWeight(2.5f);
        value.setCustomName("Pose");
        CustomPackageTypeVO type = new CustomPackageTypeVO();
        // Marked as custom, with the value object carrying the package type, weight and display
        // name; MappingXMLTest reads the package type back from list entry 0.
        type.setCustomType(true);
        type.setCustomTypeValue(value);
        List<CustomPackageTypeVO> types = new ArrayList<>();
        types.add(type);
        vo.setCustomPackageTypeList(types);

        CargonizerLoginVO login = new CargonizerLoginVO();
        login.setUserName("ola");
        vo.setCargonizerLoginVO(login);
        MappingBusinessNxtVO nxt = new MappingBusinessNxtVO();
        // MappingXMLTest compares this exact timestamp after loading from the server, so date-time
        // values must survive the save and both load paths.
        nxt.setTokenCreated(LocalDateTime.of(2024, 5, 1, 10, 15, 30));
        vo.setBusinessNxtVO(nxt);
        return vo;
    }

    /**
     * Marshals with formatted output into a string. Two mappings count as equal when these strings
     * match, which covers every mapped field in one comparison. A new JAXBContext is built on each
     * call.
     */
    static String xml(MainMappingVO vo) throws Exception {
        StringWriter sw = new StringWriter();
        Marshaller m = JAXBContext.newInstance(MainMappingVO.class).createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        m.marshal(vo, sw);
        return sw.toString();
    }

    /**
     * Private constructor: the class only holds static helpers.
     */
    private MappingTestData() {
    }
}
