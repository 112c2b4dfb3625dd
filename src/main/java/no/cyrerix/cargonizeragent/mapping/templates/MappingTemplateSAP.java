/*
 * Builds a fixed mapping template for SAP input. getSAPTemplate creates one MainMappingVO and
 * fills each section from a private helper. Only the consignee, reference and message helpers
 * build objects. The carrier, product, parcel, third-party, abroad-payment, dangerous-goods,
 * delivery-point and properties helpers return null, so those sections are set to null. No fields
 * are kept between calls, so every call produces fresh objects that a caller can change without
 * affecting later templates.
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

public class MappingTemplateSAP {

	/**
	 * Each section setter takes its helper's result directly, so a helper that returns null leaves
	 * that section null in the returned template.
	 */
	public MainMappingVO getSAPTemplate(){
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
	
	private ConsigneeMappingVO getConsigneeMappingVO(){
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("");
		vo.setConsigneeNamePos("0");
		vo.setConsigneeAddress1Pos("1");
		vo.setConsigneeAddress2Pos("");
		vo.setConsigneeZipPos("2");
		vo.setConsigneeCityPos("3");
		vo.setConsigneeCountryPos("4");
		// The rule holds four name=code pairs separated by semicolons. Each pair maps a spelling
		// of the country, in Norwegian or English and in mixed or upper case, to NO.
		vo.setConsigneeCountryRule("Norge=NO;NORGE=NO;Norway=NO;NORWAY=NO");
		vo.setConsigneeCountryDefValue("NO");
		vo.setConsigneeEmailPos("5");
		vo.setConsigneeMobilePos("");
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
	
	private ReferenceMappingVO getReferenceMappingVO(){
		ReferenceMappingVO vo = new ReferenceMappingVO();
		// Position 5 is also the consignee email position set above, so both fields point at the
		// same position.
		vo.setSenderRefPos("5");
		vo.setConsigneeRefPos("");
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
	 * Unlike the null sections, the message section is a real object, with both positions set to
	 * empty strings.
	 */
	private MessageMappingVO getMessageMappingVO(){
		MessageMappingVO vo = new MessageMappingVO();
		vo.setMessageConsigneePos("");
		vo.setMessageCarrierPos("");
		return vo;
	}
	private DangerousGoodsMappingVO getDangerousGoodsMappingVO(){
		return null;
	}
	private DeliveryPointMappingVO getDeliveryPointMappingVO(){
		return null;
	}
	
	/**
	 * Despite its name, this helper supplies the MappingPropertiesVO section, and its null result
	 * leaves that section unset for SAP.
	 */
	private MappingPropertiesVO getPrinter() {
		return null;
	}
}
