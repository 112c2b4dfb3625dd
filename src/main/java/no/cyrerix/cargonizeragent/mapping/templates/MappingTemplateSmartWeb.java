/*
 * Builds the SmartWeb mapping template, which fills more sections than the other templates. It
 * builds objects for consignee, carrier, product, parcel, reference, message, delivery point,
 * properties and an FTP section. getSmartTemplate never calls the setters for third-party,
 * abroad-payment, dangerous-goods or number-series, so those sections keep whatever MainMappingVO
 * starts with. The properties name ISO-8859-1 and a semicolon delimiter, and the FTP section fixes
 * the connection location.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MessageMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

public class MappingTemplateSmartWeb {

	/**
	 * No getPrinter call is made here. The properties section comes only from
	 * getMappingPropertiesVO, which also sets a printer position.
	 */
	public MainMappingVO getSmartTemplate(){
		MainMappingVO mainVO = new MainMappingVO();
		mainVO.setConsigneeMappingVO(getConsigneeMappingVO());
		mainVO.setCarrierMappingVO(getCarrierMappingVO());
		mainVO.setProductMappingVO(getProductMappingVO());
		mainVO.setParcelMappingVO(getParcelMappingVO());
		mainVO.setReferenceMappingVO(getReferenceMappingVO());				
		mainVO.setMessageMappingVO(getMessageMappingVO());				
		mainVO.setDeliveryPointMappingVO(getDeliveryPointMappingVO());		
		mainVO.setMappingPropertiesVO(getMappingPropertiesVO());
		mainVO.setMappingFTPVO(getFTPMappingVO());
		return mainVO;
	}
	
	private ConsigneeMappingVO getConsigneeMappingVO(){
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("9");
		// The name position "1+2" is a compound string, not a single number, and it is stored
		// exactly as written.
		vo.setConsigneeNamePos("1+2");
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
	
	private CarrierMappingVO getCarrierMappingVO(){
		CarrierMappingVO vo = new CarrierMappingVO();
		// The carrier customer number and the product (set below) both use position 35, so they
		// read the same value.
		vo.setCarrierCustomerNrPos("35");
		return vo;
	}
	
	private ProductMappingVO getProductMappingVO(){
		ProductMappingVO vo = new ProductMappingVO();
		vo.setProductPos("35");
		return vo;
	}
	
	private ParcelMappingVO getParcelMappingVO(){
		ParcelMappingVO vo  = new ParcelMappingVO();
		vo.setParcelNrParcelPos("24");
		// The parcel type is a fixed default, PackageType.PACKAGE, rather than a position in the
		// input.
		vo.setParcelTypeDefValue(PackageType.PACKAGE);
		vo.setParcelWeightPos("25");
		vo.setParcelVolumePos("");
		vo.setParcelGDPos("29");
		return vo;
	}
	
	private ReferenceMappingVO getReferenceMappingVO(){
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("0");
		// The consignee reference uses position 13, and the sender reference shares position 0
		// with the order number set in the properties.
		vo.setConsigneeRefPos("13");
		return vo;
	}
	
	private MessageMappingVO getMessageMappingVO() {
		MessageMappingVO vo = new MessageMappingVO();
		vo.setMessageConsigneePos("33");
		vo.setMessageCarrierPos("34");
		return vo;
	}
	private DeliveryPointMappingVO getDeliveryPointMappingVO() {
		DeliveryPointMappingVO vo = new DeliveryPointMappingVO();
		vo.setDeliveryPointIDPos("");
vo.setDeliveryPointNamePos("40");
vo.setDeliveryPointAddress1Pos("41");
vo.setDeliveryPointAddress2Pos("");
vo.setDeliveryPointZipPos("42");
vo.setDeliveryPointCityPos("43");
vo.setDeliveryPointCountryPos("44");
vo.setDeliveryPointSPIDPos("38");
vo.setDeliveryPointCountryDefValue("NO");
		return vo;
	}
	
	private MappingPropertiesVO getMappingPropertiesVO() {
		MappingPropertiesVO vo = new MappingPropertiesVO();
		vo.setPrinterPos("37");
		
		// The order number is stored as the string "0", the same position used for the sender
		// reference above.
		vo.setOrderNumber("0");		
		
		vo.setCharset(CharsetEnum.ISO88591);
		vo.setSplitBy(DelimiterEnum.SemicolonSeparated.name());
		return vo;
	}

	private MappingFTPVO getFTPMappingVO() {
		MappingFTPVO ftpvo = new MappingFTPVO();
		// The protocol is an int code, and the host and both directories are fixed strings. Only
		// these four FTP fields are set here.
		ftpvo.setProtocol(0);
		ftpvo.setHost("ftp.mywebshop.io");
		ftpvo.setFileDir("/cyrerix/");
		ftpvo.setSaveDir("/cyrerix");
		return ftpvo;
	}	
}
