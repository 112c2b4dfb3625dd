/*
 * Builds the Visma Business mapping template. getVismaBusinessTemplate fills the same sections as
 * the SAP and UniMicro templates and also sets a number-series section. Only the consignee and
 * reference helpers build objects; all others, including number series and properties, return
 * null.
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
import no.cyrerix.cargonizeragent.mapping.vo.NumberSeriesMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;

public class MappingTemplateVismaBusiness {
	
	/**
	 * The number-series setter is called last, and it receives null from getNumberSeriesMappingVO.
	 */
	public MainMappingVO getVismaBusinessTemplate() {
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
		mainVO.setNumberSeriesMappingVO(getNumberSeriesMappingVO());

		return mainVO;
	}	
	
	/**
	 * The customer number and contact person are never set here. The country (3) comes before zip
	 * (4) and city (5), and phone (7) comes before mobile (8).
	 */
	private ConsigneeMappingVO getConsigneeMappingVO() {
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeNamePos("0");
		vo.setConsigneeAddress1Pos("1");
		vo.setConsigneeAddress2Pos("2");
		vo.setConsigneeZipPos("4");
		vo.setConsigneeCityPos("5");
		vo.setConsigneeCountryPos("3");
		vo.setConsigneeEmailPos("6");
		vo.setConsigneeMobilePos("8");
		vo.setConsigneePhonePos("7");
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
	 * Only the sender reference is set, at position 9. The consignee reference is left unset, not
	 * set to an empty string.
	 */
	private ReferenceMappingVO getReferenceMappingVO(){
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("9");
		return vo;
	}

	private ThirdPartyMappingVO getThirdPartyMappingVO(){
		return null;
	}
	private AbroadPaymentMappingVO getAbroadPaymentMappingVO(){
		new AbroadPaymentMappingVO();
		return null;
	}
	/**
	 * The message section is null here, whereas the SAP and UniMicro templates build it with empty
	 * positions.
	 */
	private MessageMappingVO getMessageMappingVO(){
		return null;
	}
	private DangerousGoodsMappingVO getDangerousGoodsMappingVO(){
		return null;
	}
	private DeliveryPointMappingVO getDeliveryPointMappingVO(){
		return null;
	}
	
	private MappingPropertiesVO getPrinter() {
		return null;		
	}
	
	/**
	 * Returns null, so the number-series section exists in this template only as a null value.
	 */
	private NumberSeriesMappingVO getNumberSeriesMappingVO() {
		return null;		
	}
}
