/*
 * Assembles a mapping configuration with consignee, carrier, parcel and reference sections.
 * Product is set to null, and the sections the public method never sets stay as MainMappingVO
 * leaves them. Each private builder returns a fresh object with no shared state.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;

public class MappingTemplateMamut {

	public MainMappingVO getMamutemplate()
	{
		MainMappingVO mainVO = new MainMappingVO();
		mainVO.setConsigneeMappingVO(getConsigneeMappingVO());
		mainVO.setCarrierMappingVO(getCarrierMappingVO());
		mainVO.setProductMappingVO(getProductMappingVO());
		mainVO.setParcelMappingVO(getParcelMappingVO());
		mainVO.setReferenceMappingVO(getReferenceMappingVO());
		return mainVO;
	}
	
	private ConsigneeMappingVO getConsigneeMappingVO()
	{
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("2");
		vo.setConsigneeNamePos("3");
		vo.setConsigneeAddress1Pos("7");
		vo.setConsigneeAddress2Pos("6");
		vo.setConsigneeZipPos("4");
		vo.setConsigneeCityPos("5");
		vo.setConsigneeCountryPos("1");
		vo.setConsigneeEmailPos("16");
		vo.setConsigneeMobilePos("17");
		vo.setConsigneePhonePos("19");
		vo.setConsigneeContactPersonPos("21");
		vo.setConsigneeFreightPayerPos("");
		vo.setConsigneeCountryDefValue("NO");
		return vo;
	}
	
	private CarrierMappingVO getCarrierMappingVO()
	{
		CarrierMappingVO vo = new CarrierMappingVO();
		vo.setCarrierCustomerNrPos("22");
		return vo;
		
	}
	
	private ProductMappingVO getProductMappingVO()
	{
		return null;
	}
	
	private ParcelMappingVO getParcelMappingVO()
	{
		ParcelMappingVO vo = new ParcelMappingVO();
		// Count, weight, volume and the GD value come from positions "23", "24", "26" and "28".
		// Only the parcel type is a fixed default, PACKAGE.
		vo.setParcelNrParcelPos("23");
		vo.setParcelTypeDefValue(no.cyrerix.cargonizeragent.client.Package.PackageType.PACKAGE);
		vo.setParcelWeightPos("24");
		vo.setParcelVolumePos("26");
		vo.setParcelGDPos("28");
		return vo;
	}
	
	private ReferenceMappingVO getReferenceMappingVO()
	{
		ReferenceMappingVO vo = new ReferenceMappingVO();
		// The sender reference uses position "0", which no consignee field reads.
		vo.setSenderRefPos("0");
		vo.setConsigneeRefPos("");
		
		return vo;
	}
}
