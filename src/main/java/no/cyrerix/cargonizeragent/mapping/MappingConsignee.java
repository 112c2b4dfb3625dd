/*
 * Turns one split row of an input file into a Consignee, using a ConsigneeMappingVO that gives
 * each field a position in the row, a rule and a default value. When a position is set, the field
 * is read from the row through MappingUtil; otherwise a non-blank default is used. Problems are
 * appended as bullet lines to the shared static buffer MapFile2Consignment.exceptionError. Hard
 * failures then throw an IllegalArgumentException with no message, so callers must read that
 * buffer for the reason. batchMode decides whether softer problems throw, and in batch mode email
 * and mobile problems become warnings sent through createErrorMsg to the job console and, unless
 * ftpMode is set, to the log file.
 */
package no.cyrerix.cargonizeragent.mapping;

import javafx.application.Platform;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.batch.controller.BatchControllerJobConsole;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.mapping.vo.ConsigneeMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.FreightPayerEnum;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Its only field is the MappingUtil helper; every per-row value lives in locals of
 * mapConsignee2Consignment.
 */
public class MappingConsignee {
    /**
     * Created once per MappingConsignee and reused for every field of every row mapped through
     * this instance.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * Requires a non-null vo; otherwise the final else branch records the problem and throws.
     * Name, country, zip code and city are checked in that order, and the first check that throws
     * stops the row, so later fields are not reported for it. The result is never null: each path
     * either constructs the Consignee or throws.
     */
    public Consignee mapConsignee2Consignment(String[] splitList, int workingRow, ConsigneeMappingVO vo,
                                              MainMappingVO mainVO, boolean batchMode, String fileName, boolean ftpMode) {
        // A fresh validator per call, used only for the email and mobile checks further down.
        ValidateUtil vu = new ValidateUtil();
        Consignee consignee = null;
        if (vo != null) {
            String consigneeNameValue = null;
            // With a position mapped, the name is read from the row, and the default value is
            // passed along to getStringValue as well.
            if (StringUtils.isNotBlank(vo.getConsigneeNamePos())) {
                consigneeNameValue = mu.getStringValue(splitList, vo.getConsigneeNamePos(),
                        vo.getConsigneeNameRule(), vo.getConsigneeNameDefValue(), workingRow, false, false, false,false);
            } else {
                // Without a position, only a non-blank default is taken; a blank default leaves
                // the name null, which the check below rejects.
                if (StringUtils.isNotBlank(vo.getConsigneeNameDefValue())) {
                    consigneeNameValue = vo.getConsigneeNameDefValue();
                }
            }
            // A blank name that came from the default alone is always fatal. A blank name read
            // from the row is fatal only in batch mode; interactively the message is recorded and
            // mapping continues with the blank name.
            if(StringUtils.isBlank(consigneeNameValue)){
                if (!(StringUtils.isNotBlank(vo.getConsigneeNamePos()))) {
                    //Vi feiler i defaultverdien her og kan ikke la consignment lages
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" NameException on value: ")
                            .append("\"")
                            .append(consigneeNameValue)
                            .append("\"")
                            .append(" - default value is not a valid name.");
                    // The exception carries no message; the reason is only in exceptionError.
                    throw new IllegalArgumentException();
                } else {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" NameException on value: ")
                            .append("\"")
                            .append(consigneeNameValue)
                            .append("\"")
                            .append(" - value is not a valid name.")
                            .append(" Row: ")
                            .append(workingRow)
                            .append(" Position: ").append(vo.getConsigneeNamePos());
                    if(batchMode){
                        throw new IllegalArgumentException();
                    }
                }
            }
            String consigneeCountryValue = null;
            // A country read from the row is checked against CountryUtil; an unknown country
            // throws in batch mode but is kept as-is interactively. A default country used without
            // a position is not checked against CountryUtil here.
            if (StringUtils.isNotBlank(vo.getConsigneeCountryPos())) {
                consigneeCountryValue = mu.getStringValue(splitList, vo.getConsigneeCountryPos(),
                        vo.getConsigneeCountryRule(), vo.getConsigneeCountryDefValue(), workingRow, false, true, false,false);
                // Blank row values skip the CountryUtil check and are caught by the blank-country
                // rule below.
                if (StringUtils.isNotBlank(consigneeCountryValue)) {
                    if (!CountryUtil.validateCountry(consigneeCountryValue)) {
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                                .append(" CountryException on value: ")
                                .append("\"")
                                .append(consigneeCountryValue)
                                .append("\"")
                                .append(" - value is not a valid country.")
                                .append(" Row: ")
                                .append(workingRow)
                                .append(" Position: ").append(vo.getConsigneeCountryPos());
                        if (batchMode) {
                            throw new IllegalArgumentException();
                        }
                    }
                }
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeCountryDefValue())) {
                    consigneeCountryValue = vo.getConsigneeCountryDefValue();
                }
            }
            // Unlike name and zip code, a blank country always throws, whether it came from the
            // row or from the default, in batch and interactive mode alike.
            if(StringUtils.isBlank(consigneeCountryValue)){
                if (StringUtils.isNotBlank(vo.getConsigneeCountryPos())) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" CountryException on value: ")
                            .append("\"")
                            .append(consigneeCountryValue).append("\"")
                            .append(" - value is not a valid country.")
                            .append(" Row: ").append(workingRow)
                            .append(" Position: ").append(vo.getConsigneeCountryPos());
                    throw new IllegalArgumentException();
                } else {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" CountryException on value: ")
                            .append("\"")
                            .append(consigneeCountryValue)
                            .append("\"")
                            .append(" - default value is not a valid country.");
                    throw new IllegalArgumentException();
                }
            }
            String consigneeZipCodeValue = null;
            // Zip code uses the same position-or-default choice, with the first flag of
            // getStringValue set.
            if (StringUtils.isNotBlank(vo.getConsigneeZipPos())) {
                consigneeZipCodeValue = mu.getStringValue(splitList, vo.getConsigneeZipPos(),
                        vo.getConsigneeZipRule(), vo.getConsigneeZipDefValue(), workingRow, true, false, false,false);
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeZipDefValue())) {
                    consigneeZipCodeValue = vo.getConsigneeZipDefValue();
                }
            }
            // A blank zip code throws only in batch mode, both when read from a mapped position
            // and when no default is set. Interactively the message is recorded and the consignee
            // is built with the blank zip code.
            if(StringUtils.isBlank(consigneeZipCodeValue)){
                if (StringUtils.isNotBlank(vo.getConsigneeZipPos())) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" ZipCodeException on value: ")
                        .append("\"")
                        .append(consigneeZipCodeValue)
                        .append("\"")
                        .append(" - value is not a valid zip code.")
                        .append(" Row: ").append(workingRow)
                        .append(" Position: ").append(vo.getConsigneeZipPos());
                if (batchMode) {
                    throw new IllegalArgumentException();
                }
            } else {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" ZipCodeException, zipcode  can not be empty ");
                    if (batchMode) {
                        throw new IllegalArgumentException();
                    }
                }
            } else {
                // The format check for a non-blank zip code runs only in batch mode. Country is
                // already non-blank here, because a blank country threw above.
                if ((consigneeCountryValue != null) && batchMode) {
                    // String.matches uses the Norway country code as a regular expression over the
                    // whole value, so only a value equal to that code selects this check. Other
                    // countries get no zip format check.
                    if (consigneeCountryValue.matches(CountryEnum.NO.getCountryCode())) {
                        // A zip code for Norway must be exactly four digits: "0150" passes, while
                        // "150", "01500" or "0150 " fail and stop the row.
                        if (!consigneeZipCodeValue.matches("[0-9]{4}")) {
                            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                                    .append(" ZipCodeException on value: ")
                                    .append("\"")
                                    .append(consigneeZipCodeValue)
                                    .append("\"")
                                    .append(" - value is not a valid zip code for Norway.")
                                    .append(" Row: ").append(workingRow)
                                    .append(" Position: ").append(vo.getConsigneeZipPos());
                            throw new IllegalArgumentException();
                        }
                    }
                }
            }

            // Name, country and zip code go through the constructor. Every other field is set
            // afterwards and stays unset when neither a position nor a non-blank default is
            // mapped.
            consignee = new Consignee(consigneeNameValue, consigneeCountryValue, consigneeZipCodeValue);
            // Customer number, agreement number, agent number and both address lines follow the
            // same position-or-default pattern, with no validation of the value.
            if (StringUtils.isNotBlank(vo.getConsigneeCustNrPos())) {
                consignee.setNumber(mu.getStringValue(splitList, vo.getConsigneeCustNrPos(),
                        vo.getConsigneeCustNrRule(), vo.getConsigneeCustNrDefValue(), workingRow, false, false, false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeCustNrDefValue())) {
                    consignee.setNumber(vo.getConsigneeCustNrDefValue());
                }
            }
            if (StringUtils.isNotBlank(vo.getConsigneeFreightCustNrPos())) {
                consignee.setAgreementNumber(mu.getStringValue(splitList, vo.getConsigneeFreightCustNrPos(),
                        vo.getConsigneeFreightCustNrRule(), vo.getConsigneeFreightCustNrDefValue(), workingRow, false, false, false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeFreightCustNrDefValue())) {
                    consignee.setAgreementNumber(vo.getConsigneeFreightCustNrDefValue());
                }
            }

            if (StringUtils.isNotBlank(vo.getConsigneeFreightAgentNoPos())) {
                consignee.setAgentNumber(mu.getStringValue(splitList, vo.getConsigneeFreightAgentNoPos(),
                        vo.getConsigneeFreightAgentNoRule(), vo.getConsigneeFreightAgentNoDefValue(), workingRow,false,false,false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeFreightAgentNoDefValue())) {
                    consignee.setAgentNumber(vo.getConsigneeFreightAgentNoDefValue());
                }
            }
            if (StringUtils.isNotBlank(vo.getConsigneeAddress1Pos())) {
                consignee.setAddress1(mu.getStringValue(splitList, vo.getConsigneeAddress1Pos(),
                        vo.getConsigneeAddress1Rule(), vo.getConsigneeAddress1DefValue(), workingRow,false,false,false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeAddress1DefValue())) {
                    consignee.setAddress1(vo.getConsigneeAddress1DefValue());
                }
            }
            if (StringUtils.isNotBlank(vo.getConsigneeAddress2Pos())) {
                consignee.setAddress2(mu.getStringValue(splitList, vo.getConsigneeAddress2Pos(),
                        vo.getConsigneeAddress2Rule(), vo.getConsigneeAddress2DefValue(), workingRow,false,false,false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeAddress2DefValue())) {
                    consignee.setAddress2(vo.getConsigneeAddress2DefValue());
                }
            }
            String city = null;
            if (StringUtils.isNotBlank(vo.getConsigneeCityPos())) {
                city = mu.getStringValue(splitList, vo.getConsigneeCityPos(),
                        vo.getConsigneeCityRule(),vo.getConsigneeCityDefValue(), workingRow, false, false, true,false);
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeCityDefValue())) {
                    city = vo.getConsigneeCityDefValue();
                }
            }
            // Sjekk om city er blank
            if(StringUtils.isBlank(city)){
                // City is mandatory in every mode: a blank value from the row or a blank default
                // both throw, even interactively.
                if (StringUtils.isNotBlank(vo.getConsigneeCityPos())) {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" CityException on value: ")
                            .append("\"")
                            .append(city)
                            .append("\"")
                            .append(" - value is not a valid city.")
                            .append(" Row: ").append(workingRow)
                            .append(" Position: ").append(vo.getConsigneeCityPos());
                    throw new IllegalArgumentException();
                } else {
                    MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                            .append(" CityException on default value: ")
                            .append("\"")
                            .append(city)
                            .append("\"")
                            .append(" - default city value is not a valid city.");
                    throw new IllegalArgumentException();
                }
            }
            // Set only after the blank check, so a returned consignee always has a non-blank city.
            consignee.setCity(city);

            String email = null;
            if (StringUtils.isNotBlank(vo.getConsigneeEmailPos())) {
                email = mu.getStringValue(splitList, vo.getConsigneeEmailPos(),
                        vo.getConsigneeEmailRule(), vo.getConsigneeEmailDefValue(), workingRow, false, false, false,false);
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeEmailDefValue())) {
                    email = vo.getConsigneeEmailDefValue();
                }
            }
            // A non-blank email is stored on the consignee before validation, so an invalid
            // address is still applied; validation only produces a message.
            if (StringUtils.isNotBlank(email)) {
                consignee.setEmail(email);
                if (!vu.validateEmail(email)) {
                    // In batch mode an invalid email never stops the row; it goes out as a warning
                    // with file name and row through createErrorMsg. Interactively it is appended
                    // to exceptionError without row or position, and no exception follows.
                    if (batchMode) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('\u2022').append(" Email warning i file: ").append(fileName);
                        sb.append(AlertFormat.lineSeperator).append('\u2022').append(" Email Exception on value: ")
                                .append("\"")
                                .append(email)
                                .append("\"")
                                .append(" - Email value is not a valid")
                                .append(" Row: ").append(workingRow);
                        createErrorMsg(sb.toString(), mainVO,ftpMode);
                    } else {
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                                .append(" Email Exception on value: ")
                                .append("\"")
                                .append(email)
                                .append("\"")
                                .append(" - Email value is not a valid");
                    }
                }
            }
            String mobile = null;
            if (StringUtils.isNotBlank(vo.getConsigneeMobilePos())) {
                mobile = mu.getStringValue(splitList, vo.getConsigneeMobilePos(),
                        vo.getConsigneeMobileRule(), vo.getConsigneeMobileDefValue(), workingRow,false,false,false,false);
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeMobileDefValue())) {
                    mobile = vo.getConsigneeMobileDefValue();
                }
            }
            // Mobile follows the same pattern as email: it is stored first and then checked with
            // validatePhone. A failure gives a console and log warning in batch mode, or an
            // exceptionError line interactively.
            if (StringUtils.isNotBlank(mobile)) {
                consignee.setMobile(mobile);
                if (!vu.validatePhone(mobile)) {
                    if (batchMode) {
                        StringBuilder sb = new StringBuilder();
                        sb.append('\u2022').append(" Mobilenumber warning i file: ").append(fileName);
                        sb.append(AlertFormat.lineSeperator).append('\u2022').append(" Mobilenumber Exception on value: ")
                                .append("\"")
                                .append(mobile)
                                .append("\"")
                                .append(" - Mobilnumber value is not a valid")
                                .append(" Row: ").append(workingRow);
                        createErrorMsg(sb.toString(), mainVO,ftpMode);
                    } else {
                        MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                                .append(" Mobilnumber Exception on value: ")
                                .append("\"")
                                .append(mobile)
                                .append("\"")
                                .append(" - Mobilnumber value is not a valid");
                    }
                }
            }

            // The landline phone and the contact person are copied without any validation.
            if (StringUtils.isNotBlank(vo.getConsigneePhonePos())) {
                consignee.setPhone(mu.getStringValue(splitList, vo.getConsigneePhonePos(),
                        vo.getConsigneePhoneRule(), vo.getConsigneePhoneDefValue(), workingRow,false,false,false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneePhoneDefValue())) {
                    consignee.setPhone(vo.getConsigneePhoneDefValue());
                }
            }
            if (StringUtils.isNotBlank(vo.getConsigneeContactPersonPos())) {
                consignee.setContactPerson(mu.getStringValue(splitList, vo.getConsigneeContactPersonPos(),
                        vo.getConsigneeContactPersonRule(), vo.getConsigneeContactPersonDefValue(), workingRow,false,false,false,false));
            } else {
                if (StringUtils.isNotBlank(vo.getConsigneeContactPersonDefValue())) {
                    consignee.setContactPerson(vo.getConsigneeContactPersonDefValue());
                }
            }
            // Freight payer is a yes/no flag. The row value is compared with the short description
            // of FreightPayerEnum.Yes using case-sensitive equals, and any other text gives false.
            if (StringUtils.isNotBlank(vo.getConsigneeFreightPayerPos())) {
                String value;
                // The enum default is passed to getStringValue as its short description text, or
                // as null when no default is mapped.
                if (vo.getConsigneeFreightPayerDefValue() != null) {
                    value = mu.getStringValue(splitList, vo.getConsigneeFreightPayerPos(),
                            vo.getConsigneeFreightPayerRule(), vo.getConsigneeFreightPayerDefValue().getShortDescription(), workingRow,false,false,false,true);
                } else {
                    value = mu.getStringValue(splitList, vo.getConsigneeFreightPayerPos(),
                            vo.getConsigneeFreightPayerRule(), null, workingRow,false,false,false,true);
                }
                if (value.equals(FreightPayerEnum.Yes.getShortDescription())) {
                    consignee.setFreightPayer(true);
                } else {
                    consignee.setFreightPayer(false);
                }
            } else {
                // Without a position, the default alone decides. With no default either,
                // setFreightPayer is never called and the consignee keeps its own initial value.
                if (vo.getConsigneeFreightPayerDefValue() != null) {
                    if (vo.getConsigneeFreightPayerDefValue().getShortDescription().equals(FreightPayerEnum.Yes.getShortDescription())) {
                        consignee.setFreightPayer(true);
                    } else {
                        consignee.setFreightPayer(false);
                    }
                }
            }
            if(consignee == null){
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                        .append(" ConsigneeException: consignee is null");
                throw new IllegalArgumentException();
            }
        } else {
            // A null mapping VO is always fatal, in batch and interactive mode alike.
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(" ConsigneeException: Consignee values from mapping is null, cannot create consignee");
            throw new IllegalArgumentException();
        }
        return consignee;
    }

    /**
     * Builds a warning block with a header holding the sender ID and the current time, then the
     * given message, then a closing note that the value was still applied to the consignment.
     */
    private void createErrorMsg(String errorMsg, MainMappingVO mainVO, boolean ftpMode) {
        StringBuilder sb = new StringBuilder();
        sb.append("WARNING for Sender ID: ").append(mainVO.getSenderID()).append(" ").append('\u2022')
        .append(" ").append(TimeUtil.getCurrentDateTime());
        sb.append(AlertFormat.lineSeperator);
        sb.append(errorMsg);
        sb.append(AlertFormat.lineSeperator).append('\u2022').append(" Only a warning, value applied to consignment");
        sb.append(AlertFormat.lineSeperator);
        // Platform.runLater queues the console update on the JavaFX application thread, so it runs
        // later and may appear after this method returns. The builder is not changed after this
        // point, so the console shows the same text that is logged.
        Platform.runLater(() -> {
            // The console instance is read when the queued task runs; if none is set, the warning
            // reaches only the log file, or nowhere in FTP mode.
            if(BatchControllerJobConsole.instance != null){
                BatchControllerJobConsole.instance.updateMessage(sb.toString());
            }
        });
        // In FTP mode the warning is not written to the log file.
        if(!ftpMode) {
            MapFile2Consignment.writeToLogFile(sb.toString(), mainVO);
        }
    }
}
