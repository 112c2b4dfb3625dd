/*
 * Looks up postal codes through BringPostalCodeAPI and reacts to the result in the consignment
 * form: it validates a zip, fills the city field, and shows JavaFX alerts for codes that are
 * unusual or not found. The class extends CustomConsignmentController but works through the static
 * instance and the inherited msg builder, which bringPostalCodeError replaces on each call.
 * Street-address and unknown postal code types count as normal; other types raise a notice only
 * for Norway. A lookup exception shows an alert yet still returns true, so a service failure does
 * not block the user.
 */
package no.cyrerix.cargonizeragent.custom;

import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.client.BringPostalCode;
import no.cyrerix.cargonizeragent.client.BringPostalCodeAPI;
import no.cyrerix.cargonizeragent.client.BringPostalCodeTypesEnum;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * 
 * @brief Utility to validate the zipcodes
 *
 */

public class CustomConsignmentZipCodeUtil extends CustomConsignmentController
{
	/**
	 * @brief This method connects with the online Bring postalcode services
	 * @param countryCode
	 * @param zip
	 * @return
	 * @throws Exception
	 */

	public BringPostalCode connectBringPostalCodeAPI(String countryCode, String zip) throws Exception
	{
		// Creates a new API client on every call; the result may be null, and exceptions from the
		// fetcher pass straight to the caller.
		BringPostalCode bc = null;

		BringPostalCodeAPI p = new BringPostalCodeAPI();
		bc = p.BringPostalCodeFetcher(countryCode, zip);

		return bc;
	}
	
	/**
	 * @brief This method is used to validate the zip
	 * @param countryCode
	 * @param zipCode
	 * @param part
	 * @param zipTxt
	 * @param onlyValidate
	 * @return
	 */

	public boolean validateZip(String countryCode, String zipCode, String part, TextField zipTxt, boolean onlyValidate) // true:valid, false:invalid
	{
		boolean validateStatus = true;// validation if ok to continue
		// Enum valueOf runs before the try block, so a country code that is not a CountryEnum
		// constant name throws IllegalArgumentException to the caller.
		String country = CountryEnum.valueOf(countryCode).getCountryName();

		// A blank zip skips the lookup and counts as valid.
		if(StringUtils.isNotBlank(zipCode))
		{
			try
			{
				BringPostalCode bc = connectBringPostalCodeAPI(countryCode, zipCode);

				boolean normalPostalCodeType = false;

				if(bc != null)
				{
					String postalCodeType = bc.getPostalCodeType();
					// Both checks call getPostalCodeType again rather than using postalCodeType.
					if(bc.getPostalCodeType().equals(BringPostalCodeTypesEnum.STREET_ADDRESSES.getIdentifier()) || bc.getPostalCodeType().equals(BringPostalCodeTypesEnum.UNKNOWN.getIdentifier()))
					{
						normalPostalCodeType = true;
					}
					// Non-normal types produce an alert only for Norway, and validateStatus stays
					// true either way.
					if( !normalPostalCodeType && countryCode.equals(CountryEnum.NO.getCountryCode()))
					{
						bringPostalCodeError(part, zipCode, country, zipTxt, postalCodeType);
					}
				}
				else
				{
					// Only a null lookup result makes the zip invalid; no alert is shown in that
					// case.
					validateStatus = false;  
				}
			}
			catch(Exception ex)
			{
				// The exception message fills both the part and code arguments, and a null field
				// means no border is changed.
				bringPostalCodeError("Error Bring postal code API: " + ex.getMessage(), ex.getMessage(), "", null, "BringServiceDown");
				// The lookup failure is treated as valid so the caller can continue.
				validateStatus = true;
				LogManager.getLogger(CustomConsignmentZipCodeUtil.class).fatal(ex);
			}
		}
		return validateStatus;
	}
	

	/**
	 * @brief This method populates the city information when a zipcode is entered
	 * @param zipTxt
	 * @param cityTxt
	 * @param countryComboBox
	 * @param part
	 * @return
	 */

	public boolean setZipCodeCity(TextField zipTxt, TextField cityTxt, ComboBox<CountryEnum> countryComboBox, String part)
	{
		// Stays false unless a city is found or the lookup throws.
		boolean valid = false;// validation if ok to continue

		String zip = zipTxt.getText();
		boolean normalPostalCodeType = false;
		// Orange is set first so a later bringPostalCodeError can replace it with red for a bad
		// code.
		zipTxt.setStyle(MappingUtil.getOrangeBorderStyle());

		if(countryComboBox.getValue() != null)
		{
			// Countries not eligible for lookup get a cleared, orange-bordered city field and a
			// false result.
			if(countryComboBox.getValue().isValid4Lookup())
			{
				String countryCode = countryComboBox.getValue().getCountryCode();
				String country = countryComboBox.getValue().getCountryName();

				BringPostalCode bc = null;
				try
				{
					bc = connectBringPostalCodeAPI(countryCode, zip);
					if(bc != null)
					{
						String postalCodeType = bc.getPostalCodeType();
						if(bc.getPostalCodeType().equals(BringPostalCodeTypesEnum.STREET_ADDRESSES.getIdentifier()) || bc.getPostalCodeType().equals(BringPostalCodeTypesEnum.UNKNOWN.getIdentifier()))
						{
							normalPostalCodeType = true;
						}
						// A non-blank city is copied into cityTxt and counts as valid even when
						// the Norway type notice follows.
						if(StringUtils.isNotBlank(bc.getCity()))
						{
							cityTxt.setText(bc.getCity());
							valid = true;
							if( !normalPostalCodeType && countryCode.equals(CountryEnum.NO.getCountryCode()))
							{
								bringPostalCodeError(part, zip, country, zipTxt, postalCodeType);
							}
						}
						else
						{
							// A found code without a city is reported through bringPostalCodeError
							// with its type, and valid stays false.
							bringPostalCodeError(part, zip, country, zipTxt, postalCodeType);
						}
					}
				}
				catch(Exception ex)
				{
					// The zip takes the part slot and the exception message the code slot, with
					// type "invalid".
					bringPostalCodeError(zip, ex.getMessage(), "", zipTxt, "invalid");
					valid = true;
					LogManager.getLogger(CustomConsignmentZipCodeUtil.class).fatal(ex);
				}
			}
			else
			{
				// No lookup is attempted here, so any old city text is removed.
				cityTxt.setStyle(MappingUtil.getOrangeBorderStyle());
				cityTxt.clear();
			}
		}
		return valid;
	}

	/**
	 * @brief This method shows the message whether zip code is valid or not
	 * @param part
	 * @param code
	 * @param country
	 * @param tf
	 * @param postalCodeType
	 */

	public void bringPostalCodeError(String part, String code, String country, TextField tf, String postalCodeType)
	{
		// Replaces the inherited builder, discarding any text from an earlier call.
		msg = new StringBuilder();

		// PO box, special service and combined types only inform the user and leave the field
		// style alone.
		if(postalCodeType.equals(BringPostalCodeTypesEnum.PO_BOX.getIdentifier()) || postalCodeType.equals(BringPostalCodeTypesEnum.SPECIAL_SERVICE.getIdentifier()) || postalCodeType.equals(BringPostalCodeTypesEnum.COMBINED.getIdentifier()))// do nothing, only warn user
		{
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(part).append(instance.messageLanguage.getString("MessageZipCode2")).append(code)
					.append(instance.messageLanguage.getString("MessageZipNotValid2")).append(" ").append(country);
			msg.append(AlertFormat.lineSeperator);
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("infoNotification"));
			Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MessageZipWarning"), msg.toString(), instance.application.getStage());
			// showAndWait blocks until the user closes the dialog.
			a.showAndWait();
		}
		else
		{
			// tf may be null, as in the lookup-failure path of validateZip.
			if(tf != null)
			{
				tf.setStyle(MappingUtil.getRedBorderStyle());
			}
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(instance.messageLanguage.getString("ZipError")).append(" - ").append(code);
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(instance.messageLanguage.getString("nonExsitingPostalCode"));
			// Any other type is shown as a warning that the postal code does not exist.
			Alert a = instance.application.btu.getAlert(Alert.AlertType.WARNING, instance.messageLanguage.getString("bringzipCheck"), msg.toString(), instance.application.getStage());
			a.showAndWait();
		}
	}
}
