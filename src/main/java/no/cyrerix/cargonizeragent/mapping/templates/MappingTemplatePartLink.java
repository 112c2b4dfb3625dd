/*
 * Assembles a mapping configuration with up to twelve sections, two of which depend on a flag. The
 * public method first stores its order7 argument in a field and then calls the private builders,
 * which read that field. When the flag is true, the consignee reference comes from "67" and the
 * properties section carries printer position "63". When it is false, the reference stays unset
 * and the properties section is null. The field keeps the last value passed.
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
import no.cyrerix.cargonizeragent.mapping.vo.NumberSeriesMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

public class MappingTemplatePartLink {
	
	/**
	 * This flag is shared between the public method and the section builders. Its initial false is
	 * overwritten on every public call before any builder runs.
	 */
	private boolean order7 = false;

	public MainMappingVO getPartLinkTemplateOrdre(boolean order7)
	{
		// This must come before the builder calls below, because getReferenceMappingVO and
		// getPrinter read the field instead of taking a parameter.
		this.order7 = order7;
		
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
	
	private ConsigneeMappingVO getConsigneeMappingVO()
	{
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		// Every consignee field has a position here, including freight payer at "41". The layout
		// is ID "6", one unread position, name, two address lines, country, zip and city.
		vo.setConsigneeCustNrPos("6");
		vo.setConsigneeNamePos("8");
		vo.setConsigneeAddress1Pos("9");
		vo.setConsigneeAddress2Pos("10");
		vo.setConsigneeZipPos("12");
		vo.setConsigneeCityPos("13");
		vo.setConsigneeCountryPos("11");
		vo.setConsigneeEmailPos("47");
		vo.setConsigneeMobilePos("49");
		vo.setConsigneePhonePos("51");
		vo.setConsigneeContactPersonPos("50");
		vo.setConsigneeFreightPayerPos("41");
		return vo;
	}
	
	private CarrierMappingVO getCarrierMappingVO()
	{
		CarrierMappingVO vo = new CarrierMappingVO();
		vo.setCarrierCustomerNrPos("5");
		return vo;
		
	}
	
	private ProductMappingVO getProductMappingVO()
	{
		ProductMappingVO vo = new ProductMappingVO();
		vo.setProductPos("26");
		return vo;
	}
	
	private ParcelMappingVO getParcelMappingVO()
	{
		ParcelMappingVO vo = new ParcelMappingVO();
		// Parcel type is read from "52" rather than given as a fixed default. Count, weight,
		// volume and GD occupy consecutive positions "22" to "25".
		vo.setParcelNrParcelPos("22");
		vo.setParcelTypePos("52");
		vo.setParcelWeightPos("23");
		vo.setParcelVolumePos("24");
		vo.setParcelGDPos("25");
		return vo;
	}
	
	private ReferenceMappingVO getReferenceMappingVO()
	{
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("0");
		// With order7 true, the consignee reference reads position "67". With false,
		// setConsigneeRefPos is never called, so that field keeps whatever ReferenceMappingVO
		// starts with.
		if(order7)
			vo.setConsigneeRefPos("67");
		
		return vo;
	}
	
	private ThirdPartyMappingVO getThirdPartyMappingVO()
	{
		ThirdPartyMappingVO vo = new ThirdPartyMappingVO(); 
		// This follows the same layout as the consignee block: ID "14", an unread "15", then name,
		// two address lines, country, zip and city at "16" to "21".
		vo.setTpIDPos("14");
		vo.setTpNamePos("16");
		vo.setTpAddress1Pos("17");
		vo.setTpAddress2Pos("18");
		vo.setTpZipPos("20");
		vo.setTpCityPos("21");
		vo.setTpCountryPos("19");
		return vo;
	}
	
	private AbroadPaymentMappingVO getAbroadPaymentMappingVO()
	{
		AbroadPaymentMappingVO vo = new AbroadPaymentMappingVO(); 
		vo.setAbroadPrePayCodePos("28");
		
		return vo;
	}
	
	private MessageMappingVO getMessageMappingVO()
	{
		MessageMappingVO vo = new MessageMappingVO();
		vo.setMessageConsigneePos("42");
		vo.setMessageCarrierPos("43");
		
		return vo;
	}
	
	private DangerousGoodsMappingVO getDangerousGoodsMappingVO()
	{
		DangerousGoodsMappingVO vo = new DangerousGoodsMappingVO(); 
		// The dangerous-goods positions run from "31" to "38", but "34" and "37" are not read.
		vo.setDgUNnumberPos("31");
		vo.setDgGrossWeightPos("36");
		vo.setDgNetWeightPos("38");
		vo.setDgHazardLabelPos("33");
		vo.setDgPackingGroupPos("35");
		vo.setDgTechnicalNamePos("32");
		
		return vo;
	}
	
	private DeliveryPointMappingVO getDeliveryPointMappingVO()
	{
		DeliveryPointMappingVO vo = new DeliveryPointMappingVO();
		// This has the same layout again: ID "53", an unread "54", and "55" to "60" for name
		// through city, plus the SPID at "61".
		vo.setDeliveryPointIDPos("53");
		vo.setDeliveryPointNamePos("55");
		vo.setDeliveryPointAddress1Pos("56");
		vo.setDeliveryPointAddress2Pos("57");
		vo.setDeliveryPointZipPos("59");
		vo.setDeliveryPointCityPos("60");
		vo.setDeliveryPointCountryPos("58");
		vo.setDeliveryPointSPIDPos("61");
		
		return vo;
	}
	
	private MappingPropertiesVO getPrinter()
	{
		// Charset and the comma delimiter are set before the flag check. When order7 is false,
		// this object is dropped and null is returned, so these settings only reach the result in
		// the order7 variant.
		MappingPropertiesVO vo = new MappingPropertiesVO(); 
		vo.setCharset(CharsetEnum.UTF8);
		vo.setSplitBy(DelimiterEnum.CommaSeparated.name());
		if(order7)
			vo.setPrinterPos("63");
		else
			return null;
		return vo;
	}
	
	private NumberSeriesMappingVO getNumberSeriesMappingVO()
	{
		NumberSeriesMappingVO vo = new NumberSeriesMappingVO();
		vo.setConsignmentNumberPos("44");
		vo.setPackageNumberPos("45");
		// Number series values use "~" as their own separator, distinct from the comma set as
		// splitBy in the properties section.
		vo.setSplitby("~");
		
		return vo;
	}
}
