/*
 * Builds the UniMicro mapping template. getUniMicroTemplate fills every section through a private
 * helper. Only consignee, reference and message produce objects; every other helper returns null.
 * Each call returns new objects with no shared state.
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

public class MappingTemplateUniMicro {
	
	/**
	 * The properties section is taken from getPrinter, which returns null, so this template
	 * carries no charset or delimiter settings.
	 */
	public MainMappingVO getUniMicroTemplate() {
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
		
		return mainVO;
	}	
	
	private ConsigneeMappingVO getConsigneeMappingVO() {
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
			vo.setConsigneeCustNrPos("");
			vo.setConsigneeNamePos("0");
			vo.setConsigneeAddress1Pos("1");
			vo.setConsigneeAddress2Pos("");
			vo.setConsigneeZipPos("2");
			vo.setConsigneeCityPos("3");
			vo.setConsigneeCountryPos("4");
			vo.setConsigneeEmailPos("6");
			vo.setConsigneeMobilePos("5");		
			vo.setConsigneePhonePos("");
			vo.setConsigneeContactPersonPos("");
			vo.setConsigneeFreightPayerPos("");
		return vo;
	}	
	
	private CarrierMappingVO getCarrierMappingVO(){
		return null;
	}
	
	private ProductMappingVO getProductMappingVO(){
		return null;
	}
	
	private ParcelMappingVO getParcelMappingVO(){
		return null;
	}
	
	/**
	 * The reference positions follow the consignee block: the consignee reference is at 7 and the
	 * sender reference at 8.
	 */
	private ReferenceMappingVO getReferenceMappingVO(){
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("8");
		vo.setConsigneeRefPos("7");
		return vo;
	}
	
	private ThirdPartyMappingVO getThirdPartyMappingVO() {
		return null;
	}	
	
	private AbroadPaymentMappingVO getAbroadPaymentMappingVO() {
		new AbroadPaymentMappingVO();
		return null;
	}	
	
	/**
	 * The message section is an object whose two positions are empty strings, not a null section.
	 */
	private MessageMappingVO getMessageMappingVO() {
		MessageMappingVO vo = new MessageMappingVO();
		vo.setMessageConsigneePos("");
		vo.setMessageCarrierPos("");
		return vo;
	}
	
	private DangerousGoodsMappingVO getDangerousGoodsMappingVO() {
		return null;
	}	

	private DeliveryPointMappingVO getDeliveryPointMappingVO() {
		return null;
	}	
	
	private MappingPropertiesVO getPrinter() {
		return null;
	}	
}
