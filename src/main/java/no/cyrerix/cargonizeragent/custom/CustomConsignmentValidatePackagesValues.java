/*
 * Checks the package fields of the custom consignment form and collects one localized,
 * bullet-prefixed line per problem into a StringBuilder, so an empty result means nothing failed.
 * All input is read from the static CustomConsignmentController.instance, and each checked text
 * field gets a border style as a side effect: red for a rejected value, orange for an accepted
 * weight or volume, and no style for accepted or blank dimension fields. Weight or volume is
 * enforced only when the selected product requires it. Numeric text is passed through
 * vcp.validateInput before NumberUtils tests it.
 */
package no.cyrerix.cargonizeragent.custom;

import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 
 * @brief This class contains code to validate packages values
 *
 */

public class CustomConsignmentValidatePackagesValues
{
	/**
	 * One helper instance is reused for every field's pre-processing in validatePackagesValues.
	 */
	private final ValiteCommaPeriodUtil vcp=new ValiteCommaPeriodUtil();
	
	/**
	 * Runs every check in a fixed order without stopping at the first failure, so the caller can
	 * show all messages at once; productComboBox must hold a selected value or the first call
	 * fails.
	 */
	public StringBuilder validatePackagesValues()
	{
		// Each problem appends a line separator, a bullet character and the message text.
		StringBuilder sb = new StringBuilder();
		
		// When the product does not require weight or volume, both fields keep their previous
		// style and are never checked.
		if(CustomConsignmentController.instance.productComboBox.getValue().isRequiredWeightOrVolume())	// product requires weight or volume
		{
			// Only both fields being blank counts as missing; one filled field satisfies the
			// requirement.
			if((StringUtils.isBlank(CustomConsignmentController.instance.weightTxt.getText())&&StringUtils.isBlank(CustomConsignmentController.instance.volumeTxt.getText())))
			{
				CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getRedBorderStyle());
				CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageWeightValueMissing"));
			}
			else if(StringUtils.isNotBlank(CustomConsignmentController.instance.weightTxt.getText()))
			{
				// Weight takes precedence: once it is filled, the volume field is not examined at
				// all, even if it holds bad text.
				String weight = vcp.validateInput(CustomConsignmentController.instance.weightTxt.getText());
				// isCreatable accepts Java number literals such as "2", "-1.5" or "1e3" and
				// rejects text like "abc".
				if(!NumberUtils.isCreatable(weight))
				{
					sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageWeightValueNotnumber"));
					CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				else if(weight.equals("0")||weight.equals("0.0")||weight.startsWith("00"))
				{
					// Zero is caught by exact text: "0" and "0.0" fail, as does any value starting
					// with "00", while "0.5" passes through to the orange style.
					sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageWeightNot0"));
					CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				else
				{
					// Orange marks an accepted weight here, not an error.
					CustomConsignmentController.instance.weightTxt.setStyle(MappingUtil.getOrangeBorderStyle());
				}
			}
			else if(StringUtils.isNotBlank(CustomConsignmentController.instance.volumeTxt.getText()))
			{
				// Reached only when weight is blank and volume is filled, with the same three
				// outcomes as weight.
				String volume=vcp.validateInput(CustomConsignmentController.instance.volumeTxt.getText());  
				if(!NumberUtils.isCreatable(volume))
				{
					sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageVolumeValueNotNumber"));
					CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				else if(volume.equals("0")||volume.equals("0.0")||volume.startsWith("00"))
				{
					sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageVolumeNot0"));
					CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				else
				{
					CustomConsignmentController.instance.volumeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
				}
			}
		}
		// Length, width, height, pallet places and load meter are optional: blank text is accepted
		// and any earlier red border is removed.
		if(StringUtils.isNotBlank(CustomConsignmentController.instance.lengthTxt.getText()))
		{
			String lenght=vcp.validateInput(CustomConsignmentController.instance.lengthTxt.getText());            
			if(!NumberUtils.isCreatable(lenght))
			{
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageLenghtValueNotNumber"));
				CustomConsignmentController.instance.lengthTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
			else
			{
				// A null style drops the red border from a previous failed run.
				CustomConsignmentController.instance.lengthTxt.setStyle(null);
			}
		}
		else
		{
			CustomConsignmentController.instance.lengthTxt.setStyle(null);
		}
		if(StringUtils.isNotBlank(CustomConsignmentController.instance.widthTxt.getText()))
		{	
			String width=vcp.validateInput(CustomConsignmentController.instance.widthTxt.getText());                   
			if(!NumberUtils.isCreatable(width))
			{
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageWidthValueNotNumber"));
				CustomConsignmentController.instance.widthTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
			else
			{
				CustomConsignmentController.instance.widthTxt.setStyle(null);
			}
		}
		else
		{
			CustomConsignmentController.instance.widthTxt.setStyle(null);
		}
		if(StringUtils.isNotBlank(CustomConsignmentController.instance.heightTxt.getText()))
		{
			String height=vcp.validateInput(CustomConsignmentController.instance.heightTxt.getText());             
			if(!NumberUtils.isCreatable(height))
			{
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageHeightValueNotNumber"));
				CustomConsignmentController.instance.heightTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
			else
			{
				CustomConsignmentController.instance.heightTxt.setStyle(null);
			}
		}
		else
		{
			CustomConsignmentController.instance.heightTxt.setStyle(null);
		}
		// Pallet places and load meter follow the same optional numeric rule as the dimensions.
		if(StringUtils.isNotBlank(CustomConsignmentController.instance.ppTxt.getText()))
		{
			String ppt=vcp.validateInput(CustomConsignmentController.instance.ppTxt.getText());
			if(!NumberUtils.isCreatable(ppt))
			{
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessagePalletPlacsesValueNotNumber"));
				CustomConsignmentController.instance.ppTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
			else
			{
				CustomConsignmentController.instance.ppTxt.setStyle(null);
			}
		}
		else
		{
			CustomConsignmentController.instance.ppTxt.setStyle(null);
		}
		if(StringUtils.isNotBlank(CustomConsignmentController.instance.lmTxt.getText()))
		{
			String lm=vcp.validateInput(CustomConsignmentController.instance.lmTxt.getText());
			if(!NumberUtils.isCreatable(lm))
			{
				sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageLoadMeterValueNotNumber"));
				CustomConsignmentController.instance.lmTxt.setStyle(MappingUtil.getRedBorderStyle());
			}
			else
			{
				CustomConsignmentController.instance.lmTxt.setStyle(null);
			}
		}
		else
		{
			CustomConsignmentController.instance.lmTxt.setStyle(null);
		}
		// The insurance amount is checked only while the ninth child of parcelHbox is visible;
		// otherwise its field keeps whatever style it had.
		if(CustomConsignmentController.instance.parcelHbox.getChildren().get(8).isVisible())
		{
			if(StringUtils.isNotBlank(CustomConsignmentController.instance.insuranceAmountTxt.getText()))
			{
				// isDigits allows only plain digits, so "500" passes while "500.50" or "-5" are
				// rejected, a stricter rule than the other fields.
				if(!NumberUtils.isDigits(CustomConsignmentController.instance.insuranceAmountTxt.getText()))
				{
					sb.append(AlertFormat.lineSeperator).append('\u2022').append(CustomConsignmentController.instance.messageLanguage.getString("MessageInsurance"));
					CustomConsignmentController.instance.insuranceAmountTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
				else
				{
					CustomConsignmentController.instance.insuranceAmountTxt.setStyle(null);
				}
			}
			else
			{
				CustomConsignmentController.instance.insuranceAmountTxt.setStyle(null);
			}
		}
		
		// An empty builder tells the caller that every checked field passed.
		return sb;
	}
}
