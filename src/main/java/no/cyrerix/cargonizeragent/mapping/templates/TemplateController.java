/*
 * Applies a chosen preset mapping to the mapping screen. Each public set…Template method builds
 * the preset from its template class and passes the resulting MainMappingVO to setTemplate.
 * setTemplate pushes every non-null section into the matching sub-controller held by the shared
 * instance object, and null sections leave those fields untouched. The PC Kasse preset also passes
 * SQL settings to mdbsc, and the SmartWeb and Handelgaten presets switch the radio selection to
 * FTP and pass FTP settings to ftpc. getSqlTemplate is a separate static helper that reads a
 * bundled SQL file named by a TemplateSQLEnum entry into one string.
 */
package no.cyrerix.cargonizeragent.mapping.templates;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

import org.apache.logging.log4j.LogManager;

public class TemplateController extends MappingController {

	/**
	 * Sets the PartLink mappings, using the ordre 7 variant if ordre7 is true
	 *
	 * @param ordre7
	 */
	public void setPartLinkTemplate(final boolean ordre7) {
		MappingTemplatePartLink plt = new MappingTemplatePartLink();
		// The flag goes straight to the PartLink template, which picks the variant; this method
		// only applies the result.
		this.setTemplate(plt.getPartLinkTemplateOrdre(ordre7));
	}

	public void setMamutTemplate() {
		MappingTemplateMamut mtp = new MappingTemplateMamut();
		this.setTemplate(mtp.getMamutemplate());
	}

	public void setVismaGlobalTemplate() {
		MappingTemplateVismaGlobal mtv = new MappingTemplateVismaGlobal();
		this.setTemplate(mtv.getVismaGlobalTemplate());
	}

	public void setVismaBusinessTemplate() {
		MappingTemplateVismaBusiness mtvb = new MappingTemplateVismaBusiness();
		this.setTemplate(mtvb.getVismaBusinessTemplate());
	}

	public void setPCKasseTEmplate() {
		MappingTemplatePCKasse pckasse = new MappingTemplatePCKasse();
		this.setTemplate(pckasse.getPcKasseTemplate());
		// The SQL settings come from a second call to getPcKasseTemplate, made after the GUI
		// fields have been set, not from the object already passed to setTemplate.
		instance.mdbsc.setMappingSqlSettingsVO(pckasse.getPcKasseTemplate().getMappingSqlSettingsVO());
	}

	public void setSAPTemplate() {
		MappingTemplateSAP mtsap = new MappingTemplateSAP();
		this.setTemplate(mtsap.getSAPTemplate());
	}

	public void setUniMicroTemplate() {
		MappingTemplateUniMicro munm = new MappingTemplateUniMicro();
		this.setTemplate(munm.getUniMicroTemplate());
	}

	public void setMicrosoftDynamicsNAVTemplate() {
		MappingTemplateMDN mdn = new MappingTemplateMDN();
		this.setTemplate(mdn.getMicrosoftDynamicsNAV());
	}

	public void setShopifyTemplate() {
		MappingTemplateShopify mts = new MappingTemplateShopify();
		this.setTemplate(mts.getShopifyTemplate());
	}

	public void setSmartWebTemplate() {
		MappingTemplateSmartWeb msw = new MappingTemplateSmartWeb();
		this.setTemplate(msw.getSmartTemplate());
		// The FTP radio button is selected before the FTP settings are handed over; those settings
		// come from a fresh call to getSmartTemplate, and the Handelgaten method below follows the
		// same order.
		instance.ftpRadioButton.setSelected(true);
		instance.ftpc.setMappingFTPVO(msw.getSmartTemplate().getMappingFTPVO());
	}

	public void setHandelgatenTemplate() {
		MappingTemplateHandlegaten mth = new MappingTemplateHandlegaten();
		this.setTemplate(mth.getHandlegatenTemplate());
		instance.ftpRadioButton.setSelected(true);
		instance.ftpc.setMappingFTPVO(mth.getHandlegatenTemplate().getMappingFTPVO());
	}

	/**
	 * Sets the VOs values into the GUI fields
	 *
	 * @param mainVO
	 */
	private void setTemplate(final MainMappingVO mainVO) {
		// The skip box is checked only when getSkip1Line equals an Integer 1. The split-by string
		// must match a DelimiterEnum constant name exactly, because valueOf throws
		// IllegalArgumentException otherwise.
		if (mainVO.getMappingPropertiesVO() != null) {
			instance.skip1LineCheckBox.setSelected(mainVO.getMappingPropertiesVO().getSkip1Line().equals(1));
			instance.splitTf.setText(mainVO.getMappingPropertiesVO().getSkipNrLines().toString());
			instance.splitTf.setDisable(false);
			instance.charsetComboBox.setValue(mainVO.getMappingPropertiesVO().getCharset());
			instance.delimiterComboBox.setValue(DelimiterEnum.valueOf(mainVO.getMappingPropertiesVO().getSplitBy()));
			instance.mieac.ordernumberSourceTxt.setText(mainVO.getMappingPropertiesVO().getOrderNumber());
		}
		// Each remaining section is applied only when present. Carrier and product setters also
		// receive null and false as extra arguments.
		if (mainVO.getConsigneeMappingVO() != null) {
			instance.mc01.setConsigneeMappingValues(mainVO.getConsigneeMappingVO());
		}
		if (mainVO.getCarrierMappingVO() != null) {
			instance.mc02.setCarrierMappingValues(mainVO.getCarrierMappingVO(), null, false);
		}
		if (mainVO.getProductMappingVO() != null) {
			instance.mc03.setProductMappingValues(mainVO.getProductMappingVO(), null, false);
		}
		if (mainVO.getParcelMappingVO() != null) {
			instance.mc04.setParcelMappingValues(mainVO.getParcelMappingVO());
		}
		if (mainVO.getReferenceMappingVO() != null) {
			instance.mc05.setReferenceMappingValues(mainVO.getReferenceMappingVO());
		}
		if (mainVO.getReturnPartMappingVO() != null) {
			instance.mc14.setReturnPartMappingValues(mainVO.getReturnPartMappingVO());
		}
		if (mainVO.getThirdPartyMappingVO() != null) {
			instance.mc06.setThirdPartyMappingValues(mainVO.getThirdPartyMappingVO());
		}
		if (mainVO.getDeliveryPartMappingVO() != null) {
			instance.mc15.setDeliveryPartMappingValues(mainVO.getDeliveryPartMappingVO());
		}

		if (mainVO.getAbroadPaymentMappingVO() != null) {
			instance.mc07.setAbroadPrePaymentMappingValues(mainVO.getAbroadPaymentMappingVO());
		}

		if (mainVO.getMessageMappingVO() != null) {
			instance.mc08.setMessageMappingValues(mainVO.getMessageMappingVO());
		}

		if (mainVO.getDangerousGoodsMappingVO() != null) {
			instance.mc09.setDangerousGoodsValues(mainVO.getDangerousGoodsMappingVO());
		}

		if (mainVO.getDeliveryPointMappingVO() != null) {
			instance.mc10.setDeliveryMappingValues(mainVO.getDeliveryPointMappingVO());
		}

		// The printer position is read from the same properties object as the first block, so a
		// preset without properties sets neither block.
		if (mainVO.getMappingPropertiesVO() != null) {
			MappingPropertiesVO mpvo = mainVO.getMappingPropertiesVO();
			instance.mc11.printerPosTxt.setText(mpvo.getPrinterPos());
		}

		if (mainVO.getNumberSeriesMappingVO() != null) {
			instance.mnsc.setNumberSeriesMappingVO(mainVO.getNumberSeriesMappingVO());
		}

		if (mainVO.getServiceMappingVO() != null) {
			instance.mc12.setServiceMappingValues(mainVO.getServiceMappingVO());
		}

	}

	/**
	 * getResourceAsStream on this class resolves a name without a leading slash, as in every
	 * TemplateSQLEnum entry, inside this class's package.
	 */
	public static String getSqlTemplate(final TemplateSQLEnum value) {
		StringBuilder sb = new StringBuilder();
		InputStream input = TemplateController.class.getResourceAsStream(value.getFileName());
		try {
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(input, CharsetEnum.UTF8.getShortDescription()));
			String sCurrentLine;
			// readLine strips line endings, so each line is rejoined with
			// AlertFormat.lineSeperator, which also follows the last line: lines a and b give a,
			// separator, b, separator.
			while ((sCurrentLine = bufferReader.readLine()) != null) {
				sb.append(sCurrentLine).append(AlertFormat.lineSeperator);
			}
			input.close();
			bufferReader.close();
		} catch (FileNotFoundException | UnsupportedEncodingException ex) {
			LogManager.getLogger(TemplateController.class).fatal(ex);
		} catch (IOException ex) {
			LogManager.getLogger(TemplateController.class).fatal(ex);
		}

		return sb.toString();
	}

}
