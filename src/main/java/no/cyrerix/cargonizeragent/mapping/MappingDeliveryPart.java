/*
 * Builds an optional delivery part for one consignment from one split input row. Each of the four
 * required values (name, zip, city and country) is read from the row through
 * MappingUtil.getStringValue when a position is configured. Otherwise the configured default is
 * used, and the value stays null when neither is set. When all four are present, a DeliveryPart is
 * built, its optional fields are filled the same way, and it is stored on the consignment. When
 * none are present, the delivery part is cleared. A partial set writes a report into the shared
 * MapFile2Consignment.exceptionError buffer and throws IllegalArgumentException, so the caller
 * must read that buffer for the reason.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DeliveryPart;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPartMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Map delivery part to consignment object
 *
 */
public class MappingDeliveryPart {

    /**
     * One MappingUtil per mapper instance, and every value taken from the row goes through it.
     */
    private final MappingUtil mu = new MappingUtil();

    /**
     * Map delivery part to consignment object
     */
    public Consignment mapDeliveryPart2Consignment(String[] splitList, int workingRow, DeliveryPartMappingVO vo, Consignment consignment) {

        // A configured position wins over the default. When both are set, the default is passed to
        // getStringValue together with the position. The default is used on its own only when no
        // position is configured. Every field below repeats this order.
        String deliveryPartNameValue = null;
        if (StringUtils.isNotBlank(vo.getDeliveryPartNamePos())) {
            deliveryPartNameValue = mu.getStringValue(splitList,
                    vo.getDeliveryPartNamePos(),
                    vo.getDeliveryPartNameRule(),
                    vo.getDeliveryPartNameDefValue(),
                    workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getDeliveryPartNameDefValue())) {
            // A default that is blank or only whitespace counts as absent, so the value stays
            // null.
            deliveryPartNameValue = vo.getDeliveryPartNameDefValue();
        }

        String deliveryPartPayerZipCodeValue = null;
        if (StringUtils.isNotBlank(vo.getDeliveryPartZipPos())) {
            deliveryPartPayerZipCodeValue = mu.getStringValue(splitList,
                    vo.getDeliveryPartZipPos(),
                    vo.getDeliveryPartZipRule(),
                    vo.getDeliveryPartZipDefValue(),
                    workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getDeliveryPartZipDefValue())) {
            deliveryPartPayerZipCodeValue = vo.getDeliveryPartZipDefValue();
        }

        String deliveryPartPayerCityCodeValue = null;
        if (StringUtils.isNotBlank(vo.getDeliveryPartCityPos())) {
            deliveryPartPayerCityCodeValue = mu.getStringValue(splitList,
                    vo.getDeliveryPartCityPos(),
                    vo.getDeliveryPartCityRule(),
                    vo.getDeliveryPartCityDefValue(),
                    workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getDeliveryPartCityDefValue())) {
            deliveryPartPayerCityCodeValue = vo.getDeliveryPartCityDefValue();
        }

        String deliveryPartPayerCountryValue = null;
        if (StringUtils.isNotBlank(vo.getDeliveryPartCountryPos())) {
            deliveryPartPayerCountryValue = mu.getStringValue(splitList,
                    vo.getDeliveryPartCountryPos(),
                    vo.getDeliveryPartCountryRule(),
                    vo.getDeliveryPartCountryDefValue(),
                    workingRow, false, false, false, false);
        } else if (StringUtils.isNotBlank(vo.getDeliveryPartCountryDefValue())) {
            deliveryPartPayerCountryValue = vo.getDeliveryPartCountryDefValue();
        }

        // All four must be non-blank. A whitespace-only value counts as missing, so " " in the
        // country column leads to the error path below instead of a delivery part.
        if (StringUtils.isNotBlank(deliveryPartNameValue)
                && StringUtils.isNotBlank(deliveryPartPayerZipCodeValue)
                && StringUtils.isNotBlank(deliveryPartPayerCityCodeValue)
                && StringUtils.isNotBlank(deliveryPartPayerCountryValue)) {

            // The constructor takes name, country and zip in that order, which is not the order
            // the values are resolved in. City has no constructor slot and is set right after.
            DeliveryPart dp = new DeliveryPart(deliveryPartNameValue, deliveryPartPayerCountryValue, deliveryPartPayerZipCodeValue);

            dp.setCity(deliveryPartPayerCityCodeValue);

            // Optional fields are resolved only once the part exists. With neither a position nor
            // a default, the setter is not called, and the field keeps whatever the DeliveryPart
            // constructor gave it.
            if (StringUtils.isNotBlank(vo.getDeliveryPartCustNrPos())) {
                dp.setNumber(mu.getStringValue(splitList,
                        vo.getDeliveryPartCustNrPos(),
                        vo.getDeliveryPartCustNrRule(),
                        vo.getDeliveryPartCustNrDefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartCustNrDefValue())) {
                dp.setNumber(vo.getDeliveryPartCustNrDefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartAddress1Pos())) {
                dp.setAddress1(mu.getStringValue(splitList,
                        vo.getDeliveryPartAddress1Pos(),
                        vo.getDeliveryPartAddress1Rule(),
                        vo.getDeliveryPartAddress1DefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartAddress1DefValue())) {
                dp.setAddress1(vo.getDeliveryPartAddress1DefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartAddress2Pos())) {
                dp.setAddress2(mu.getStringValue(splitList,
                        vo.getDeliveryPartAddress2Pos(),
                        vo.getDeliveryPartAddress2Rule(),
                        vo.getDeliveryPartAddress2DefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartAddress2DefValue())) {
                dp.setAddress2(vo.getDeliveryPartAddress2DefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartEmailPos())) {
                dp.setEmail(mu.getStringValue(splitList,
                        vo.getDeliveryPartEmailPos(),
                        vo.getDeliveryPartEmailRule(),
                        vo.getDeliveryPartEmailDefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartEmailDefValue())) {
                dp.setEmail(vo.getDeliveryPartEmailDefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartMobilePos())) {
                dp.setMobile(mu.getStringValue(splitList,
                        vo.getDeliveryPartMobilePos(),
                        vo.getDeliveryPartMobileRule(),
                        vo.getDeliveryPartMobileDefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartMobileDefValue())) {
                dp.setMobile(vo.getDeliveryPartMobileDefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartPhonePos())) {
                dp.setPhone(mu.getStringValue(splitList,
                        vo.getDeliveryPartPhonePos(),
                        vo.getDeliveryPartPhoneRule(),
                        vo.getDeliveryPartPhoneDefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartPhoneDefValue())) {
                dp.setPhone(vo.getDeliveryPartPhoneDefValue());
            }

            if (StringUtils.isNotBlank(vo.getDeliveryPartContactPersonPos())) {
                dp.setContactPerson(mu.getStringValue(splitList,
                        vo.getDeliveryPartContactPersonPos(),
                        vo.getDeliveryPartContactPersonRule(),
                        vo.getDeliveryPartContactPersonDefValue(),
                        workingRow, false, false, false, false));
            } else if (StringUtils.isNotBlank(vo.getDeliveryPartContactPersonDefValue())) {
                dp.setContactPerson(vo.getDeliveryPartContactPersonDefValue());
            }

            // The consignment passed in is changed in place and also returned, so callers may use
            // either reference.
            consignment.setDeliveryPart(dp);
        } else {
            // Reached only when at least one required value is blank. If some values are present
            // the row is rejected. If all are blank, the row simply has no delivery part.
            if (!StringUtils.isBlank(deliveryPartNameValue) ||
                    !StringUtils.isBlank(deliveryPartPayerZipCodeValue) ||
                    !StringUtils.isBlank(deliveryPartPayerCityCodeValue) ||
                    !StringUtils.isBlank(deliveryPartPayerCountryValue)) {

                // exceptionError is a static buffer shared with the batch mapping, so messages
                // from several mappers and rows pile up in it. A header bullet comes first, then
                // one bullet per missing value.
                MapFile2Consignment.exceptionError
                        .append(AlertFormat.lineSeperator)
                        .append('\u2022')
                        .append("Delivery Part values from your data source is not complete");

                // A missing value may be null, and StringBuilder appends null as the text null. So
                // an unset name shows as "null" between the quotes, and the position also prints
                // as null when no column was configured.
                if (StringUtils.isBlank(deliveryPartNameValue)) {

                    MapFile2Consignment.exceptionError
                            .append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(" Delivery Part name value: ")
                            .append("\"")
                            .append(deliveryPartNameValue)
                            .append("\"")
                            .append(" - value is not valid")
                            .append(" Row: ")
                            .append(workingRow)
                            .append(" Position: ")
                            .append(vo.getDeliveryPartNamePos());
                }
                if (StringUtils.isBlank(deliveryPartPayerZipCodeValue)) {

                    MapFile2Consignment.exceptionError
                            .append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(" Delivery Part zip value: ")
                            .append("\"")
                            .append(deliveryPartPayerZipCodeValue)
                            .append("\"")
                            .append(" - value is not valid")
                            .append(" Row: ")
                            .append(workingRow)
                            .append(" Position: ")
                            .append(vo.getDeliveryPartZipPos());
                }
                if (StringUtils.isBlank(deliveryPartPayerCityCodeValue)) {

                    MapFile2Consignment.exceptionError
                            .append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(" Delivery Part city value: ")
                            .append("\"")
                            .append(deliveryPartPayerCityCodeValue)
                            .append("\"")
                            .append(" - value is not valid")
                            .append(" Row: ")
                            .append(workingRow)
                            .append(" Position: ")
                            .append(vo.getDeliveryPartCityPos());

                }
                if (StringUtils.isBlank(deliveryPartPayerCountryValue)) {

                    MapFile2Consignment.exceptionError
                            .append(AlertFormat.lineSeperator)
                            .append('\u2022')
                            .append(" Delivery Part country value: ")
                            .append("\"")
                            .append(deliveryPartPayerCountryValue)
                            .append("\"")
                            .append(" - value is not valid")
                            .append(" Row: ")
                            .append(workingRow)
                            .append(" Position: ")
                            .append(vo.getDeliveryPartCountryPos());
                }
                // Thrown without a message, so the details exist only in exceptionError.
                throw new java.lang.IllegalArgumentException();
            } else {
                /* No delivery part */
                consignment.setDeliveryPart(null);
            }
        }
        return consignment;
    }
}
