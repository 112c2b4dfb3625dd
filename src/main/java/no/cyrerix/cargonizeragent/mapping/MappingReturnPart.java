/*
 * Fills the return part of a Consignment from one of three sources: columns of a split input row,
 * addressed by positions in a ReturnPartMappingVO; a table keyed by transport agreement and
 * product in the mapping properties; or the return address of the sender's managership on the
 * logged-in user. Each method changes the consignment it was given and returns that same object.
 * Row mapping reads each field through MappingUtil.getStringValue when a position is configured,
 * and otherwise uses the default value. The four mandatory fields decide whether a part is set,
 * cleared, or reported as incomplete. An incomplete part adds details to the shared
 * MapFile2Consignment.exceptionError text and then throws.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnPartMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.TaProdReturnPartVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingReturnPart {

    /**
     * Helper that extracts a field from the split row using its position, rule and default value.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * workingRow is only passed on to getStringValue and written into the error text. The
     * consignment comes back with its return part set or cleared to null, or unchanged when the
     * exception is thrown.
     */
    public Consignment mapReturnPart2Consignment(String[] splitList, int workingRow, ReturnPartMappingVO vo, Consignment consignment) {

        // Each mandatory value stays null when neither a position nor a non-blank default is
        // configured. A configured position takes precedence, and the default is then passed to
        // getStringValue as its fallback.
        String returnPartNameValue = null;
        if (StringUtils.isNotBlank(vo.getReturnPartNamePos())) {
            returnPartNameValue = mu.getStringValue(splitList, vo.getReturnPartNamePos(),
                    vo.getReturnPartNameRule(), vo.getReturnPartNameDefValue(), workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getReturnPartNameDefValue())) {
            returnPartNameValue = vo.getReturnPartNameDefValue();
        }
        String returnPartPayerZipCodeValue = null;
        if (StringUtils.isNotBlank(vo.getReturnPartZipPos())) {
            returnPartPayerZipCodeValue = mu.getStringValue(splitList, vo.getReturnPartZipPos(),
                    vo.getReturnPartZipRule(), vo.getReturnPartZipDefValue(), workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getReturnPartZipDefValue())) {
            returnPartPayerZipCodeValue = vo.getReturnPartZipDefValue();
        }
        String returnPartPayerCityCodeValue = null;
        if (StringUtils.isNotBlank(vo.getReturnPartCityPos())) {
            returnPartPayerCityCodeValue = mu.getStringValue(splitList, vo.getReturnPartCityPos(),
                    vo.getReturnPartCityRule(), vo.getReturnPartCityDefValue(), workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getReturnPartCityDefValue())) {
            returnPartPayerCityCodeValue = vo.getReturnPartCityDefValue();
        }
        String returnPartPayerCountryValue = null;
        if (StringUtils.isNotBlank(vo.getReturnPartCountryPos())) {
            returnPartPayerCountryValue = mu.getStringValue(splitList, vo.getReturnPartCountryPos(),
                    vo.getReturnPartCountryRule(), vo.getReturnPartCountryDefValue(), workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getReturnPartCountryDefValue())) {
            returnPartPayerCountryValue = vo.getReturnPartCountryDefValue();
        }
        //Mandatory fields for return part
        if (StringUtils.isNotBlank(returnPartNameValue) && StringUtils.isNotBlank(returnPartPayerZipCodeValue)
                && StringUtils.isNotBlank(returnPartPayerCityCodeValue) && StringUtils.isNotBlank(returnPartPayerCountryValue)) {
            // Name, country and zip go through the constructor in that order, with country before
            // zip; city is set through a setter.
            ReturnPart rp = new ReturnPart(returnPartNameValue, returnPartPayerCountryValue, returnPartPayerZipCodeValue);
            rp.setCity(returnPartPayerCityCodeValue);
            //optional fields for return part
            if (StringUtils.isNotBlank(vo.getReturnPartCustNrPos())) {
                // Optional fields use the same position-then-default choice. A field that has
                // neither is left unset on the new ReturnPart.
                rp.setNumber(mu.getStringValue(splitList, vo.getReturnPartCustNrPos(), vo.getReturnPartCustNrRule(), vo.getReturnPartCustNrDefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartCustNrDefValue())) {
                rp.setNumber(vo.getReturnPartCustNrDefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartAddress1Pos())) {
                rp.setAddress1(mu.getStringValue(splitList, vo.getReturnPartAddress1Pos(), vo.getReturnPartAddress1Rule(), vo.getReturnPartAddress1DefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartAddress1DefValue())) {
                rp.setAddress1(vo.getReturnPartAddress1DefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartAddress2Pos())) {
                rp.setAddress2(mu.getStringValue(splitList, vo.getReturnPartAddress2Pos(), vo.getReturnPartAddress2Rule(), vo.getReturnPartAddress2DefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartAddress2DefValue())) {
                rp.setAddress2(vo.getReturnPartAddress2DefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartEmailPos())) {
                rp.setEmail(mu.getStringValue(splitList, vo.getReturnPartEmailPos(), vo.getReturnPartEmailRule(), vo.getReturnPartEmailDefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartEmailDefValue())) {
                rp.setEmail(vo.getReturnPartEmailDefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartMobilePos())) {
                rp.setMobile(mu.getStringValue(splitList, vo.getReturnPartMobilePos(), vo.getReturnPartMobileRule(), vo.getReturnPartMobileDefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartMobileDefValue())) {
                rp.setMobile(vo.getReturnPartMobileDefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartPhonePos())) {
                rp.setPhone(mu.getStringValue(splitList, vo.getReturnPartPhonePos(), vo.getReturnPartPhoneRule(), vo.getReturnPartPhoneDefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartPhoneDefValue())) {
                rp.setPhone(vo.getReturnPartPhoneDefValue());
            }
            if (StringUtils.isNotBlank(vo.getReturnPartContactPersonPos())) {
                rp.setContactPerson(mu.getStringValue(splitList, vo.getReturnPartContactPersonPos(), vo.getReturnPartContactPersonRule(), vo.getReturnPartContactPersonDefValue(), workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getReturnPartContactPersonDefValue())) {
                rp.setContactPerson(vo.getReturnPartContactPersonDefValue());
            }
            // Reached only when all four mandatory values are non-blank.
            consignment.setReturnPart(rp);

        } else if (!StringUtils.isBlank(returnPartNameValue) || !StringUtils.isBlank(returnPartPayerZipCodeValue)
                || !StringUtils.isBlank(returnPartPayerCityCodeValue) || !StringUtils.isBlank(returnPartPayerCountryValue)) {
            // Reached when at least one of the four mandatory values is non-blank but not all of
            // them. For example, with name and zip present but city and country blank, one header
            // line is appended, then one line each for city and country with the row and
            // configured position, and the exception is thrown.
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                    .append("Return part values from your data source is not complete");
            if (StringUtils.isBlank(returnPartNameValue)) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" Return part name value: ")
                        .append("\"")
                        .append(returnPartNameValue)
                        .append("\"")
                        .append(" - value is not valid")
                        .append(" Row: ")
                        .append(workingRow)
                        .append(" Position: ")
                        .append(vo.getReturnPartNamePos());
            }
            if (StringUtils.isBlank(returnPartPayerZipCodeValue)) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" Return part zip value: ")
                        .append("\"")
                        .append(returnPartPayerZipCodeValue)
                        .append("\"")
                        .append(" - value is not valid")
                        .append(" Row: ")
                        .append(workingRow)
                        .append(" Position: ")
                        .append(vo.getReturnPartZipPos());
            }
            if (StringUtils.isBlank(returnPartPayerCityCodeValue)) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" Return part city value: ")
                        .append("\"")
                        .append(returnPartPayerCityCodeValue)
                        .append("\"")
                        .append(" - value is not valid")
                        .append(" Row: ")
                        .append(workingRow)
                        .append(" Position: ")
                        .append(vo.getReturnPartCityPos());
            }
            if (StringUtils.isBlank(returnPartPayerCountryValue)) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" Return part country value: ")
                        .append("\"")
                        .append(returnPartPayerCountryValue)
                        .append("\"")
                        .append(" - value is not valid")
                        .append(" Row: ")
                        .append(workingRow)
                        .append(" Position: ")
                        .append(vo.getReturnPartCountryPos());
            }
            // The exception carries no message. The details exist only in the static
            // MapFile2Consignment.exceptionError, which every mapping call shares.
            throw new IllegalArgumentException();

        } else {
            // When all four mandatory values are blank, the row defines no return part, so any
            // return part already on the consignment is cleared.
            consignment.setReturnPart(null);
        }
        return consignment;
    }

    /**
     *
     * @param vo
     * @param consignment
     * @return Consignment with custom return part based on transport agreement and product ID
     */
    public Consignment mapCustomReturnPart(MainMappingVO vo, Consignment consignment) {
        // The first entry whose transport agreement id and product id both equal the consignment's
        // wins, and the break ignores later matches. With no match, the existing return part is
        // kept. The consignment's transport agreement and product must already be set.
        for (TaProdReturnPartVO r : vo.getMappingPropertiesVO().getTaReturnPartVO()) {
            if (r.getTaId().equals(consignment.getTransportAgreement().getIdentifier()) && r.getProdId().equals(consignment.getProduct().getId())) {
                consignment.setReturnPart(r.getReturnPart());
                break;
            }

        }
        return consignment;

    }

    /**
     * Returnpart will be used as default mapping Consignment for Managership
     *
     * @param vo
     * @param consignment
     * @param loginVO
     * @return Consignment with return part
     */
    public Consignment mapDefaultReturnPart(MainMappingVO vo, Consignment consignment, LoginVO loginVO) {
        for (Managership m : loginVO.getUser().getManagerships()) {
            // The sender id is parsed on every pass and must be a decimal integer string, or
            // Integer.parseInt throws NumberFormatException. With no managerships it is never
            // parsed, and the consignment comes back unchanged.
            if (m.getID() == Integer.parseInt(vo.getSenderID())) {
                // Set default return part settings for sender

                consignment.setReturnPart(buildReturnpart(m));
                // Only the first managership with the sender's id is used.
                break;
            }
        }
        return consignment;

    }

    /**
     *
     * @param m
     * @return default return part for Manager object
     */
    private ReturnPart buildReturnpart(Managership m) {

        // No new object is built here: whatever getReturnPart() hands back is modified and
        // returned.
        ReturnPart managerReturnpart = m.getReturnPart();

        // The return-address fields are copied over the regular address fields only when both a
        // return postcode and a return city are set. Address lines and country are copied even if
        // they are blank. Otherwise the regular address is returned untouched.
        if (StringUtils.isNotBlank(managerReturnpart.getReturnPostcode()) && StringUtils.isNotBlank(managerReturnpart.getReturnCity())) {
            managerReturnpart.setAddress1(managerReturnpart.getReturnAddress1());
            managerReturnpart.setAddress2(managerReturnpart.getReturnAddress2());
            managerReturnpart.setPostCode(managerReturnpart.getReturnPostcode());
            managerReturnpart.setCity(managerReturnpart.getReturnCity());
            managerReturnpart.setCountry(managerReturnpart.getReturnCountry());

        }
        return managerReturnpart;
    }

}
