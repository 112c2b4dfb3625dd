/*
 * Builds the Shopify mapping template. Consignee and reference positions come from their helpers,
 * and getMappingPropertiesVO supplies file properties: a line-skip count, UTF-8 and a comma
 * delimiter. Every other section helper returns null. getShopifyTemplate passes the properties
 * section twice, first the null from getPrinter and then the built object. The later call comes
 * last, so the built object is the final value given for that section.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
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
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

public class MappingTemplateShopify {
	
	/**
	 * Each call builds a new MainMappingVO and new section objects. No state is shared between
	 * templates.
	 */
	public MainMappingVO getShopifyTemplate(){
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
		// This call must stay after the getPrinter call above. If the order were swapped, the null
		// from getPrinter would be the last value set.
		mainVO.setMappingPropertiesVO(getMappingPropertiesVO());
		return mainVO;
	}
	
	private ConsigneeMappingVO getConsigneeMappingVO(){
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("");
		// The positions do not follow field order. City (39) comes before zip (40), and email sits
		// at 1, apart from the address block that runs from 34 to 43.
		vo.setConsigneeNamePos("34");
		vo.setConsigneeAddress1Pos("35");
		vo.setConsigneeAddress2Pos("36");
		vo.setConsigneeZipPos("40");
		vo.setConsigneeCityPos("39");
		vo.setConsigneeCountryPos("42");
		vo.setConsigneeCountryDefValue("NO");
		// The country rule is set to null explicitly, and only the default value NO is given.
		vo.setConsigneeCountryRule(null);
		vo.setConsigneeEmailPos("1");
		vo.setConsigneeMobilePos("43");		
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
		// The sender reference is taken from position 0, the first position.
		vo.setSenderRefPos("0");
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
	 * Unlike the SAP and UniMicro templates, the message section here is null rather than an
	 * object with empty positions.
	 */
	private MessageMappingVO getMessageMappingVO(){
		new MessageMappingVO();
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
	
	private MappingPropertiesVO getMappingPropertiesVO() {
		MappingPropertiesVO vo = new MappingPropertiesVO();
		// Integer.parseInt("1") gives the int 1, so both skip settings receive 1.
		vo.setSkip1Line(Integer.parseInt("1"));
		vo.setSkipNrLines(Integer.parseInt("1"));
		vo.setCharset(CharsetEnum.UTF8);
		// splitBy stores the enum constant's name as a String, so renaming the CommaSeparated
		// constant would change the stored value.
		vo.setSplitBy(DelimiterEnum.CommaSeparated.name());
		return vo;
	}
}
