/*
 * Assembles a partial mapping configuration in which only the consignee, reference and message
 * sections are objects. The public method calls eleven private builders in turn and stores each
 * result. As a result, carrier, product, parcel, third-party, abroad payment, dangerous goods,
 * delivery point and properties are all set to null. The builders share no state, and each call
 * produces a new configuration.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DangerousGoodsMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MessageMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;

public class MappingTemplateMDN {
	/**
	 * Code that reads the result must handle null sections, since eight of the eleven setters
	 * receive null.
	 */
	public MainMappingVO getMicrosoftDynamicsNAV()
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
		// getPrinter supplies the properties section, which is null here, so this template
		// configures no charset or delimiter.
		mainVO.setMappingPropertiesVO(getPrinter());
		
		return mainVO;
	}
	
	
	private ConsigneeMappingVO getConsigneeMappingVO()
	{
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("");
		// The address block is contiguous: name "0", address lines "1" and "2", zip "3", city "4"
		// and country "5". The other contact fields get empty strings.
		vo.setConsigneeNamePos("0");
		vo.setConsigneeAddress1Pos("1");
		vo.setConsigneeAddress2Pos("2");
		vo.setConsigneeZipPos("3");
		vo.setConsigneeCityPos("4");
		vo.setConsigneeCountryPos("5");
		vo.setConsigneeEmailPos("");
		vo.setConsigneeMobilePos("");
		vo.setConsigneePhonePos("");
		vo.setConsigneeContactPersonPos("");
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
		// The sender reference at "6" directly follows the consignee country at "5".
		vo.setSenderRefPos("6");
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
		// This section is returned as an object even though both positions are empty strings,
		// unlike the sections that come back null.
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
	 * Despite its name, this builds the MappingPropertiesVO section, and here it returns null.
	 */
	private MappingPropertiesVO getPrinter()
	{
		return null;
	}
}
