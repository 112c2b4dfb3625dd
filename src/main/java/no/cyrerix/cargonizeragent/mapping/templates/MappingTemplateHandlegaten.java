/*
 * Assembles a fixed mapping configuration for semicolon-separated UTF-8 input. The public method
 * calls one private builder per section and attaches each result to a new MainMappingVO. The
 * builders share no state and each returns a fresh object, so every call yields an independent
 * configuration that a caller may change. Positions are passed as strings. Several sections read
 * the same position "11" and react to it through rule strings keyed on the values expected there.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServiceBring02SMSPackagesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN38DagOnDoorVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.ServicesVOBring2;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

public class MappingTemplateHandlegaten {

	/**
	 * Eight sections are set, each with a non-null object. Third-party, abroad payment, message,
	 * dangerous goods, delivery point and number series are not touched, so they keep whatever
	 * MainMappingVO starts with.
	 */
	public MainMappingVO getHandlegatenTemplate()
	{
		MainMappingVO mainVO = new MainMappingVO();
		mainVO.setConsigneeMappingVO(getConsigneeMappingVO());
		mainVO.setCarrierMappingVO(getCarrierMappingVO());
		mainVO.setProductMappingVO(getProductMappingVO());
		mainVO.setParcelMappingVO(getParcelMappingVO());
		mainVO.setReferenceMappingVO(getReferenceMappingVO());
		mainVO.setMappingPropertiesVO(getMappingPropertiesVO());
		mainVO.setMappingFTPVO(getFTPMappingVO());
		mainVO.setServiceMappingVO(getServiceMappingVO());
		
		return mainVO;
	}
	
	
	private ConsigneeMappingVO getConsigneeMappingVO()
	{
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		// Positions are strings, not integers. No section in this template reads position "2", so
		// consignee data runs from "1" to "10" with that one gap.
		vo.setConsigneeCustNrPos("9");
		vo.setConsigneeNamePos("1");
		vo.setConsigneeAddress1Pos("3");
		vo.setConsigneeAddress2Pos("4");
		vo.setConsigneeZipPos("5");
		vo.setConsigneeCityPos("6");
		vo.setConsigneeCountryPos("7");
		vo.setConsigneeCountryDefValue("NO");
		vo.setConsigneeEmailPos("10");
		vo.setConsigneeMobilePos("8");
		vo.setConsigneePhonePos("");
		vo.setConsigneeContactPersonPos("");
		vo.setConsigneeFreightPayerPos("");
		return vo;
	}
	
	private CarrierMappingVO getCarrierMappingVO()
	{
		CarrierMappingVO vo = new CarrierMappingVO();
		vo.setCarrierCustomerNrPos("11");
		// The rule is a semicolon-separated list of key = value pairs, and every value is null.
		// The product section repeats this exact string for the same position "11", so editing one
		// rule without the other makes the two sections disagree.
		vo.setCarrierCustomerNrRule("brevpost = null;hentes = null;Hentested = null;pakkeipostkassen = null;posepadoren = null;hjemlevering = null;bedrift = null");
		return vo;
	}
	
	private ProductMappingVO getProductMappingVO()
	{
		ProductMappingVO vo = new ProductMappingVO();
		vo.setProductPos("11");
		vo.setProductRule("brevpost = null;hentes = null;Hentested = null;pakkeipostkassen = null;posepadoren = null;hjemlevering = null;bedrift = null");
		return vo;
	}
	
	private ParcelMappingVO getParcelMappingVO()
	{
		ParcelMappingVO vo = new ParcelMappingVO();
		// No parcel positions are set, only defaults: a count of "1", type PACKAGE and weight
		// "0.25". All are strings except the enum type.
		vo.setParcelNrParcelDefValue("1");
		vo.setParcelTypeDefValue(no.cyrerix.cargonizeragent.client.Package.PackageType.PACKAGE);
		vo.setParcelWeightDefValue("0.25");
		return vo;
	}
	
	private ReferenceMappingVO getReferenceMappingVO()
	{
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("0");
		return vo;
	}
	
	private MappingPropertiesVO getMappingPropertiesVO()
	{
		MappingPropertiesVO vo = new MappingPropertiesVO();
		vo.setCharset(CharsetEnum.UTF8);
		// The delimiter is stored by its enum constant name, so renaming SemicolonSeparated
		// changes the stored value.
		vo.setSplitBy(DelimiterEnum.SemicolonSeparated.name());
		// Both switches are ints set to 1 rather than booleans.
		vo.setAutoTransfer(1);
		vo.setBatchMode(1);
		return vo;
	}
	
	private MappingFTPVO getFTPMappingVO()
	{
		MappingFTPVO ftpvo = new MappingFTPVO();
		// Protocol is chosen by the integer 0. The file and save directories are both the root
		// "/".
		ftpvo.setProtocol(0);
		ftpvo.setHost("ftp.shopfeed.example");
		ftpvo.setFileDir("/");
		ftpvo.setSaveDir("/");
		return ftpvo;
	}
	
	private ServiceMappingVO getServiceMappingVO()
	{
		// The SMS option in the first service group gets a fixed On default with no position. The
		// door option in the second group is driven by the rule "posepadoren=1" on position "11",
		// the same position that the carrier and product rules read.
		ServiceBring02SMSPackagesVO sb2vo = new ServiceBring02SMSPackagesVO();
		sb2vo.setBring02SMSPackagesDefValue(OnOffServicesEnum.On);
		
		ServicesVOBring sbvo = new ServicesVOBring();
		sbvo.setServiceBring02SMSPackagesVO(sb2vo);
		
		Bring2ServiceN38DagOnDoorVO doorVo = new Bring2ServiceN38DagOnDoorVO();
		doorVo.setBring2ServiceN38Pos("11");
		doorVo.setBring2ServiceN38Rule("posepadoren=1");
		
		ServicesVOBring2 sb2 = new ServicesVOBring2();
		sb2.setBring2ServiceN38DagOnDoorVO(doorVo);
		
		ServiceMappingVO svo = new ServiceMappingVO(); 
		svo.setServicesVOBring(sbvo);
		svo.setServicesVOBring2(sb2);
		
		return svo;
	}
	
}
