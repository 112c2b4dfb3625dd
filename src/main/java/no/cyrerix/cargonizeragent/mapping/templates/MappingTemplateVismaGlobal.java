/*
 * Builds the preset mapping for Visma Global as a MainMappingVO, with only the consignee and
 * reference sections filled and every other section set to null. getVismaGlobalTemplate calls one
 * private builder per section and stores each result on the main object as it is.
 * TemplateController.setTemplate later skips null sections, so applying this preset leaves the GUI
 * fields of those sections unchanged.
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

public class MappingTemplateVismaGlobal {

	/**
	 * Each section builder is called exactly once, and its result, null or not, goes straight into
	 * the matching setter, so callers must treat every section except consignee and reference as
	 * absent.
	 */
	public MainMappingVO getVismaGlobalTemplate() {
		MainMappingVO mainVO = new MainMappingVO();
		mainVO.setConsigneeMappingVO(this.getConsigneeMappingVO());
		mainVO.setCarrierMappingVO(this.getCarrierMappingVO());
		mainVO.setProductMappingVO(this.getProductMappingVO());
		mainVO.setParcelMappingVO(this.getParcelMappingVO());
		mainVO.setReferenceMappingVO(this.getReferenceMappingVO());
		mainVO.setThirdPartyMappingVO(this.getThirdPartyMappingVO());
		mainVO.setAbroadPaymentMappingVO(this.getAbroadPaymentMappingVO());
		mainVO.setMessageMappingVO(this.getMessageMappingVO());
		mainVO.setDangerousGoodsMappingVO(this.getDangerousGoodsMappingVO());
		mainVO.setDeliveryPointMappingVO(this.getDeliveryPointMappingVO());
		// The properties section comes from getPrinter; because it returns null, setTemplate skips
		// both of its properties blocks, leaving the skip-line, charset, delimiter, order number
		// and printer fields as they were.
		mainVO.setMappingPropertiesVO(this.getPrinter());
		mainVO.setNumberSeriesMappingVO(this.getNumberSeriesMappingVO());
		return mainVO;
	}

	private NumberSeriesMappingVO getNumberSeriesMappingVO() {

		return null;
	}

	private MappingPropertiesVO getPrinter() {
		return null;
	}

	private DeliveryPointMappingVO getDeliveryPointMappingVO() {

		return null;
	}

	private DangerousGoodsMappingVO getDangerousGoodsMappingVO() {

		return null;
	}

	private MessageMappingVO getMessageMappingVO() {

		return null;
	}

	private AbroadPaymentMappingVO getAbroadPaymentMappingVO() {
		AbroadPaymentMappingVO apvo = new AbroadPaymentMappingVO();

		return null;
	}


	private ThirdPartyMappingVO getThirdPartyMappingVO() {

		return null;
	}



	private ReferenceMappingVO getReferenceMappingVO() {
		ReferenceMappingVO vo = new ReferenceMappingVO();
		vo.setSenderRefPos("9");
		vo.setConsigneeRefPos("");
		return vo;
	}

	private ParcelMappingVO getParcelMappingVO() {

		return null;
	}

	private ProductMappingVO getProductMappingVO() {

		return null;
	}

	private CarrierMappingVO getCarrierMappingVO() {

		return null;
	}

	private ConsigneeMappingVO getConsigneeMappingVO() {
		// Each field position is stored as a string; mobile and freight payer get empty strings
		// instead. The filled positions here (0 to 8 and 10), together with 9 for the sender
		// reference, cover 0 through 10 with no position used twice.
		ConsigneeMappingVO vo = new ConsigneeMappingVO();
		vo.setConsigneeCustNrPos("10");
		vo.setConsigneeNamePos("0");
		vo.setConsigneeAddress1Pos("1");
		vo.setConsigneeAddress2Pos("2");
		vo.setConsigneeZipPos("4");
		vo.setConsigneeCityPos("5");
		vo.setConsigneeCountryPos("3");
		vo.setConsigneeEmailPos("6");
		vo.setConsigneeMobilePos("");
		vo.setConsigneePhonePos("7");
		vo.setConsigneeContactPersonPos("8");
		vo.setConsigneeFreightPayerPos("");
		return vo;
	}

}
