/*
 * Assembles a mapping configuration that carries SQL connection settings (host, user name and
 * password) next to the consignee, reference and message sections. The public method calls twelve
 * private builders in turn. Carrier, product, parcel, third-party, abroad payment, dangerous
 * goods, delivery point and properties come back null. The builders share no state, so each call
 * produces a new, independent configuration.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DangerousGoodsMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.mapping.vo.MessageMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;

public class MappingTemplatePCKasse {

	/**
	 * Only four of the twelve stored results are objects, so readers of the result must handle
	 * null sections.
	 */
	public MainMappingVO getPcKasseTemplate()
	{
		MainMappingVO mainVO = new MainMappingVO();
		mainVO.setConsigneeMappingVO(getConsigneeMappingVO());
		mainVO.setCarrierMappingVO(getCarrierMappingVO());
		mainVO.setProductMappingVO(getProductMappingVO());
		mainVO.setParcelMappingVO(getParcelMappingVO());
		mainVO.setReferenceMappingVO(getReferenceMappingVO());
		mainVO.setThirdPartyMappingVO(getThirdPartyMappingVO());
		mainVO.setAbroadPaymentMappingVO(getAbroadPaymentMappingVO());
		mainVO.setMessageMappingVO(getMessageMappingVO());
		mainVO.setDangerousGoodsMappingVO(getDangerousGoodsMappingVO());
		mainVO.setDeliveryPointMappingVO(getDeliveryPointMappingVO());
		mainVO.setMappingPropertiesVO(getPrinter());
		mainVO.setMappingSqlSettingsVO(getMappingSqlSettingsVO());
		
		return mainVO;
	}
	
	
	private ConsigneeMappingVO getConsigneeMappingVO()
	{
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		// The customer number sits at "8", just after the sender reference at "7". Consignee data
		// therefore spans "0" to "6" plus "8".
		vo.setConsigneeCustNrPos("8");
		vo.setConsigneeNamePos("0");
		vo.setConsigneeAddress1Pos("1");
		vo.setConsigneeAddress2Pos("");
		vo.setConsigneeZipPos("2");
		vo.setConsigneeCityPos("3");
		// Country is given no position, only the default "NO", and its rule is explicitly set to
		// null.
		vo.setConsigneeCountryPos("");
		vo.setConsigneeCountryDefValue("NO");
		vo.setConsigneeCountryRule(null);
		vo.setConsigneeEmailPos("6");
		vo.setConsigneeMobilePos("4");
		vo.setConsigneePhonePos("");
		vo.setConsigneeContactPersonPos("5");
		vo.setConsigneeFreightPayerPos("");
		return vo;
	}
	
	private CarrierMappingVO getCarrierMappingVO()
	{
		return null;
	}
	
	private ProductMappingVO getProductMappingVO()
	{
		return null;
	}
	
	private ParcelMappingVO getParcelMappingVO()
	{
		return null;
	}
	
	private ReferenceMappingVO getReferenceMappingVO()
	{
		ReferenceMappingVO vo = new ReferenceMappingVO();
		// The sender reference at "7" fills the gap between the consignee fields at "0" to "6" and
		// the customer number at "8".
		vo.setSenderRefPos("7");
		vo.setConsigneeRefPos("");
		
		return vo;
	}
	
	private ThirdPartyMappingVO getThirdPartyMappingVO()
	{
		return null;
	}
	
	private AbroadPaymentMappingVO getAbroadPaymentMappingVO()
	{
		AbroadPaymentMappingVO vo = new AbroadPaymentMappingVO(); 
		return null;
	}
	
	private MessageMappingVO getMessageMappingVO()
	{
		MessageMappingVO vo = new MessageMappingVO();
		vo.setMessageConsigneePos("");
		vo.setMessageCarrierPos("");
		
		return vo;
	}
	
	private DangerousGoodsMappingVO getDangerousGoodsMappingVO()
	{
		return null;
	}
	
	private DeliveryPointMappingVO getDeliveryPointMappingVO()
	{
		return null;
	}
	
	/**
	 * This returns null, so this template configures no charset, delimiter or printer position.
	 */
	private MappingPropertiesVO getPrinter()
	{
		return null;
	}
	
	private MappingSqlSettingsVO getMappingSqlSettingsVO()
	{
		// The connection values are literals fixed in code, and the builder takes no parameters. A
		// different host or different credentials must therefore be set on the returned object
		// after the template is built.
		MappingSqlSettingsVO msso = new MappingSqlSettingsVO();
		msso.setHost("sqlhost.example");
		msso.setUsername("SA");
		msso.setPassword("PASSWORD_PLACEHOLDER");
		return msso;
	}
}
