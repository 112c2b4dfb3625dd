/*
 * Builds the third-party freight payer of a consignment from one data-source row. Each field is
 * read from its configured position through MappingUtil, or taken from its default value when no
 * position is set. Agreement number, name, zip, city and country must all be non-blank to attach a
 * payer, while the agent number and the two address lines are optional. A partly filled set adds
 * error lines to the shared MapFile2Consignment.exceptionError buffer and throws, and an empty set
 * clears the third party.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.ThirdPart;
import no.cyrerix.cargonizeragent.mapping.vo.ThirdPartyMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is responsible for mapping third payers
 */
public class MappingThirdParty {

    /**
     * One helper instance is reused for every field read by this mapper.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * This is a work horse of this class which will do all the mapping of third party fields
     *
     * @param splitList is the list containing value from datasource separated by "defined delimiter"
     * @param workingRow is a row number that is being process
     * @param vo is the paper for all field location on a datasource and its value
     * @param consignment is a rod holds the value that need save to Cargonizer for sending info
     * @return a consignment that only has third party part updated and the rest is untouched
     */
    public Consignment mapThirdPart2Consignment(
      final String[] splitList,final int workingRow, final ThirdPartyMappingVO vo,
      final Consignment consignment) {

        // Starts as null while the other fields start as "", so when neither a position nor a
        // default is set, the error message shows "null" between its quotes.
        String thirdPartyFreightAgreementNumber = null;
        // A configured position always takes precedence, and its default is handed to
        // getStringValue as well; the default is used directly only when no position is given.
        if (StringUtils.isNotBlank(vo.getTpIDPos())) {
            thirdPartyFreightAgreementNumber = mu.getStringValue(splitList, vo.getTpIDPos(), vo.getTpIDRule(),
              vo.getTpIDDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpIDDefValue())){
            thirdPartyFreightAgreementNumber = vo.getTpIDDefValue();
        }

        // The agent number is not part of the completeness check below, so it may stay "" and is
        // still set on the payer.
        String thirdPartyFreightAgentNumber = "";
        if (StringUtils.isNotBlank(vo.getTpAgentNoPos())) {
            thirdPartyFreightAgentNumber = mu.getStringValue(splitList, vo.getTpAgentNoPos(), vo.getTpAgentNoRule(),
              vo.getTpAgentNoDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpAgentNoDefValue())){
            thirdPartyFreightAgentNumber = vo.getTpAgentNoDefValue();
        }


        String thirdPartyFreightPayerNameValue = "";
        if (StringUtils.isNotBlank(vo.getTpNamePos())) {
            thirdPartyFreightPayerNameValue = mu.getStringValue(splitList, vo.getTpNamePos(), vo.getTpNameRule(),
              vo.getTpNameDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpNameDefValue())){
            thirdPartyFreightPayerNameValue = vo.getTpNameDefValue();
        }


        String thirdPartyFreightPayerZipCodeValue = "";
        if (StringUtils.isNotBlank(vo.getTpZipPos())) {
            thirdPartyFreightPayerZipCodeValue = mu.getStringValue(splitList, vo.getTpZipPos(), vo.getTpZipRule(),
              vo.getTpZipDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpZipDefValue())){
            thirdPartyFreightPayerZipCodeValue = vo.getTpZipDefValue();
        }


        String thirdPartyFreightPayerCityCodeValue = "";
        if (StringUtils.isNotBlank(vo.getTpCityPos())) {
            thirdPartyFreightPayerCityCodeValue = mu.getStringValue(splitList, vo.getTpCityPos(), vo.getTpCityRule(),
              vo.getTpCityDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpCityDefValue())){
            thirdPartyFreightPayerCityCodeValue = vo.getTpCityDefValue();
        }


        String thirdPartyFreightPayerCountryValue = "";
        if (StringUtils.isNotBlank(vo.getTpCountryPos())) {
            thirdPartyFreightPayerCountryValue= mu.getStringValue(splitList, vo.getTpCountryPos(), vo.getTpCountryRule(),
              vo.getTpCountryDefValue(), workingRow, false, false, false, false);
        }else if(StringUtils.isNotBlank(vo.getTpCountryDefValue())){
            thirdPartyFreightPayerCountryValue = vo.getTpCountryDefValue();
        }

        // All five required values must be non-blank, which by StringUtils means not null, empty
        // or whitespace, before a payer is built.
        if (StringUtils.isNotBlank(thirdPartyFreightAgreementNumber) && StringUtils.isNotBlank(thirdPartyFreightPayerNameValue)
          && StringUtils.isNotBlank(thirdPartyFreightPayerZipCodeValue) && StringUtils.isNotBlank(thirdPartyFreightPayerCityCodeValue)
          && StringUtils.isNotBlank(thirdPartyFreightPayerCountryValue)) {

            // The constructor takes name, country and zip in that order, so swapping arguments
            // here would silently mix the fields.
            ThirdPart tp = new ThirdPart(thirdPartyFreightPayerNameValue, thirdPartyFreightPayerCountryValue, thirdPartyFreightPayerZipCodeValue);
            tp.setAgreementNumber(thirdPartyFreightAgreementNumber);
            tp.setCity(thirdPartyFreightPayerCityCodeValue);
            tp.setAgentNumber(thirdPartyFreightAgentNumber);

            // Address lines are read only once the required set is complete, and a blank one is
            // not an error.
            if(StringUtils.isNotBlank(vo.getTpAddress1Pos())) {
                tp.setAddress1(mu.getStringValue(splitList, vo.getTpAddress1Pos(), vo.getTpAddress1Rule(),
                  vo.getTpAddress1DefValue(), workingRow, false, false, false, false));
            }else if(StringUtils.isNotBlank(vo.getTpAddress1DefValue())){
                tp.setAddress1(vo.getTpAddress1DefValue());
            }

            if(StringUtils.isNotBlank(vo.getTpAddress2Pos())){
                tp.setAddress2(mu.getStringValue(splitList, vo.getTpAddress2Pos(), vo.getTpAddress2Rule(),
                  vo.getTpAddress2DefValue(), workingRow, false, false, false, false));
            }else if(StringUtils.isNotBlank(vo.getTpAddress2DefValue())){
                tp.setAddress2(vo.getTpAddress2DefValue());
            }

            // A payer built here is always marked as the freight payer.
            tp.setFreightPayer(true);

            consignment.setThirdPart(tp);
        }else{
            // Reached when at least one required value is present but not all of them. For
            // example, agreement "123", name "X", zip "0150", country "NO" and a blank city
            // produce the heading line plus one city line that carries the city position, and then
            // the method throws.
            if (!StringUtils.isBlank(thirdPartyFreightAgreementNumber) || !StringUtils.isBlank(thirdPartyFreightPayerNameValue)
              || !StringUtils.isBlank(thirdPartyFreightPayerZipCodeValue) || !StringUtils.isBlank(thirdPartyFreightPayerCityCodeValue)
              || !StringUtils.isBlank(thirdPartyFreightPayerCountryValue)) {
                // exceptionError is a static buffer shared across rows and is not cleared here, so
                // lines build up until some other code reads or resets it.
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append("Third-Party values from your data source is not complete");
                if (StringUtils.isBlank(thirdPartyFreightAgreementNumber)) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Third-party freight payer id value: ").
                      append("\"").append(thirdPartyFreightAgreementNumber).append("\"").append(" - value is not valid").
                      append(" Row: ").append(workingRow).append(" Position: ").append(vo.getTpIDPos());
                }
                if (StringUtils.isBlank(thirdPartyFreightPayerNameValue)) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Third-party freight payer name value: ").
                      append("\"").append(thirdPartyFreightPayerNameValue).append("\"").append(" - value is not valid").
                      append(" Row: ").append(workingRow).append(" Position: ").append(vo.getTpNamePos());
                }

                if (StringUtils.isBlank(thirdPartyFreightPayerZipCodeValue)) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Third-party freight payer zip value: ").
                      append("\"").append(thirdPartyFreightPayerZipCodeValue).append("\"").append(" - value is not valid").
                      append(" Row: ").append(workingRow).append(" Position: ").append(vo.getTpZipPos());
                }

                if (StringUtils.isBlank(thirdPartyFreightPayerCityCodeValue)) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Third-party freight payer city value: ").
                      append("\"").append(thirdPartyFreightPayerCityCodeValue).append("\"").append(" - value is not valid").
                      append(" Row: ").append(workingRow).append(" Position: ").append(vo.getTpCityPos());
                }

                if (StringUtils.isBlank(thirdPartyFreightPayerCountryValue)) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Third-party freight payer country value: ").
                      append("\"").append(thirdPartyFreightPayerCountryValue).append("\"").append(" - value is not valid").
                      append(" Row: ").append(workingRow).append(" Position: ").append(vo.getTpCountryPos());
                }
                // Thrown without a message; the details are only in exceptionError, so a caller
                // that catches this must read that buffer to report the cause.
                throw new IllegalArgumentException();
            } else {
                // With all five required values blank the row has no third party, and any payer
                // set earlier on this consignment is removed.
                consignment.setThirdPart(null);
            }
        }

        return consignment;
    }

}
