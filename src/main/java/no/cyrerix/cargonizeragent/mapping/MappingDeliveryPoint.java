/*
 * Sets the delivery point (service partner) of one consignment. The point comes either from values
 * in the split input row or from a lookup through CargonizerConsignment for points that match the
 * consignee. Without a delivery-point mapping, the lookup is always used. With one, the row values
 * are used when all six required ones are present, and the lookup is the fallback. The lookup
 * keeps its full result in the dpList field, which is copied to the consignment, and its first
 * entry becomes the chosen point. The consignee and transport agreement must already be on the
 * consignment, because the lookup reads them.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.List;

import javafx.application.Platform;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.batch.controller.BatchControllerJobConsole;
import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.mapping.vo.DeliveryPointMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * Map delivery point to consignment object
 *
 */
public class MappingDeliveryPoint {

    private final MappingUtil mu = new MappingUtil();
    /**
     * Result of the latest lookup made by this instance. getDeliveryPoint clears and refills it,
     * and the mapping method reads it right after that call, so calls on one instance from several
     * threads would mix results.
     */
    private List<DeliveryPoint> dpList;

    /**
     * Map delivery point to consignment object
     */
    public Consignment mapDeliveryPoint2Consignment(String[] splitList, int workingRow, MainMappingVO vo, Consignment consignment,
                                                    boolean batchMode, String fileName, boolean ftpMode) {

        // A null mapping object means no delivery-point columns are configured, so only the lookup
        // can supply a point.
        DeliveryPointMappingVO dpmvo = vo.getDeliveryPointMappingVO();

        if (dpmvo == null) {
            consignment.setDeliveryPoint(getDeliveryPoint(vo, consignment, workingRow));
            consignment.setDeliveryPointList(dpList);
        } else {
            // Values start as "" rather than null, so a missing value prints as empty quotes in
            // the batch message below.
            String dpSpID = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointSPIDPos())) {
                dpSpID = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointSPIDPos(),
                        dpmvo.getDeliveryPointSPIDRule(),
                        dpmvo.getDeliveryPointSPIDDefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointSPIDDefValue())) {
                dpSpID = dpmvo.getDeliveryPointSPIDDefValue();
            }

            String dpName = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointNamePos())) {
                dpName = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointNamePos(),
                        dpmvo.getDeliveryPointNameRule(),
                        dpmvo.getDeliveryPointNameDefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointNameDefValue())) {
                dpName = dpmvo.getDeliveryPointNameDefValue();
            }

            String dpAdr1 = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointAddress1Pos())) {
                dpAdr1 = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointAddress1Pos(),
                        dpmvo.getDeliveryPointAddress1Rule(),
                        dpmvo.getDeliveryPointAddress1DefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointAddress1DefValue())) {
                dpAdr1 = dpmvo.getDeliveryPointAddress1DefValue();
            }
            String dpAdr2 = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointAddress2Pos())) {
                dpAdr2 = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointAddress2Pos(),
                        dpmvo.getDeliveryPointAddress2Rule(),
                        dpmvo.getDeliveryPointAddress2DefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointAddress2DefValue())) {
                dpAdr2 = dpmvo.getDeliveryPointAddress2DefValue();
            }

            String dpZipCode = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointZipPos())) {
                dpZipCode = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointZipPos(),
                        dpmvo.getDeliveryPointZipRule(),
                        dpmvo.getDeliveryPointZipDefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointZipDefValue())) {
                dpZipCode = dpmvo.getDeliveryPointZipDefValue();
            }

            String dpCity = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointCityPos())) {
                dpCity = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointCityPos(),
                        dpmvo.getDeliveryPointCityRule(),
                        dpmvo.getDeliveryPointCityDefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointCityDefValue())) {
                dpCity = dpmvo.getDeliveryPointCityDefValue();
            }

            String dpCountry = "";
            if (StringUtils.isNotBlank(dpmvo.getDeliveryPointCountryPos())) {
                dpCountry = mu.getStringValue(splitList,
                        dpmvo.getDeliveryPointCountryPos(),
                        dpmvo.getDeliveryPointCountryRule(),
                        dpmvo.getDeliveryPointCountryDefValue(),
                        workingRow, false, false, false, false);
            } else if (StringUtils.isNotBlank(dpmvo.getDeliveryPointCountryDefValue())) {
                dpCountry = dpmvo.getDeliveryPointCountryDefValue();
            }

            // Address2 is the only resolved value that is not required here.
            if (StringUtils.isNotBlank(dpSpID) &&
                    StringUtils.isNotBlank(dpName) &&
                    StringUtils.isNotBlank(dpAdr1) &&
                    StringUtils.isNotBlank(dpZipCode) &&
                    StringUtils.isNotBlank(dpCity) &&
                    StringUtils.isNotBlank(dpCountry)) {

                // The service partner ID fills both of the first two constructor arguments. The
                // argument order is ID, ID, name, address1, address2, country, zip, city.
                DeliveryPoint deliveryPoint = new DeliveryPoint(dpSpID, dpSpID, dpName, dpAdr1, dpAdr2, dpCountry, dpZipCode, dpCity);
                consignment.setDeliveryPoint(deliveryPoint);
                // dpList is not looked up on this path, so it holds whatever the last lookup on
                // this instance left, or null if none has run.
                consignment.setDeliveryPointList(dpList);
            } else if (StringUtils.isBlank(dpSpID) ||
                    StringUtils.isBlank(dpName) ||
                    StringUtils.isBlank(dpAdr1) ||
                    StringUtils.isBlank(dpZipCode) ||
                    StringUtils.isBlank(dpCity) ||
                    StringUtils.isBlank(dpCountry)) {
                // The else-if condition is the exact negation of the one above, so any incomplete
                // set of row values ends here. The lookup result then replaces all row values,
                // including those that were present.
                consignment.setDeliveryPoint(getDeliveryPoint(vo, consignment, workingRow));
                consignment.setDeliveryPointList(dpList);

                // Outside batch mode the fallback is silent. An empty lookup leaves the delivery
                // point null, and nothing is thrown.
                if (batchMode) {
                    StringBuilder sb = new StringBuilder();

                    // The info text names the input file and row, so the operator can find the
                    // line whose values were replaced.
                    sb.append('\u2022')
                            .append(" ServicePartner values incomplete: ")
                            .append(fileName)
                            .append(" row: ")
                            .append(workingRow);
                    // Each check adds one bullet per blank value, with its configured position.
                    // The position prints as null when only a default, or nothing, was set.
                    if (StringUtils.isBlank(dpSpID)) {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Deliverypoint servicepartner ID value: ")
                                .append("\"")
                                .append(dpSpID)
                                .append("\"")
                                .append(" - is not valid")
                                .append(" - Position: ")
                                .append(dpmvo.getDeliveryPointSPIDPos());
                    }
                    if (StringUtils.isBlank(dpName)) {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Deliverypoint servicepartner name value: ")
                                .append("\"")
                                .append(dpName)
                                .append("\"")
                                .append(" - is not valid")
                                .append(" - Position: ")
                                .append(dpmvo.getDeliveryPointNamePos());
                    }
                    if (StringUtils.isBlank(dpAdr1)) {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Deliverypoint servicepartner address1 value: ")
                                .append("\"")
                                .append(dpAdr1)
                                .append("\"")
                                .append(" - is not valid")
                                .append(" - Position: ")
                                .append(dpmvo.getDeliveryPointAddress1Pos());
                    }
                    if (StringUtils.isBlank(dpZipCode)) {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Deliverypoint servicepartner zip code value: ")
                                .append("\"")
                                .append(dpZipCode)
                                .append("\"")
                                .append(" - is not valid")
                                .append(" - Position: ")
                                .append(dpmvo.getDeliveryPointZipPos());
                    }
                    if (StringUtils.isBlank(dpCountry)) {
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Deliverypoint servicepartner country code value: ")
                                .append("\"").append(dpCountry)
                                .append("\"")
                                .append(" - is not valid")
                                .append(" - Position: ")
                                .append(dpmvo.getDeliveryPointCountryPos());
                    }

                    /*
                     * Error with find service partner
                     */
                    if (dpList == null || dpList.isEmpty()) {
                        // Only a null or empty list ends here, and it stops the row. The message names the
                        // consignee zip the lookup was made for.
                        MapFile2Consignment.exceptionError
                                .append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Servicepartner could not be found for zip: ")
                                .append(consignment.getConsignee().getPostCode());
                        // Only the message appended to exceptionError explains this exception,
                        // which carries no text of its own.
                        throw new java.lang.IllegalArgumentException();
                    } else {
                        // The first entry's name is reported because getDeliveryPoint picks index
                        // 0 as the delivery point.
                        sb.append(AlertFormat.lineSeperator)
                                .append('\u2022')
                                .append(" Servicepartner auto selected: ")
                                .append("\"")
                                .append(dpList.get(0).getName())
                                .append("\"")
                                .append(" for consignment")
                        ;
                    }

                    // Sent once per row, after all lines are collected.
                    createInfoMsg(sb.toString(), vo, ftpMode);
                }
            }
        }
        // The consignment passed in is changed in place and returned.
        return consignment;
    }

    /**
     * Queries the service with the consignee's country, zip, address1 and city, plus the carrier,
     * product and transport agreement taken from the consignment. Returns the first point found,
     * or null when the list is null or empty.
     */
    private DeliveryPoint getDeliveryPoint(MainMappingVO vo, Consignment consignment, int row) {

        DeliveryPoint deliveryPoint = null;
        // A new client on each call, built from the mapping's API key and sender ID.
        CargonizerConsignment cc = new CargonizerConsignment(vo.getApiKey(), vo.getSenderID());

        // Cleared first, so a failed lookup never leaves the previous row's list behind.
        dpList = null;

        // The consignee and transport agreement getters run inside the try, so a failure while
        // reading them also ends in the catch below.
        try {
            dpList = cc.getDeliveryPoints(consignment.getConsignee().getCountry(),
                    consignment.getConsignee().getPostCode(),
                    consignment.getConsignee().getAddress1(),
                    consignment.getConsignee().getCity(),
                    TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment),
                    TransportAgreementUtil.getConsignmentProductID(consignment),
                    TransportAgreementUtil.getConsignmentTransportAgreementID(consignment),
                    "",
                    consignment.getTransportAgreement().getNumber());
        } catch (Exception ex) {

            // Any failure is recorded in the shared buffer with the row number and logged. It is
            // then rethrown as IllegalArgumentException carrying the original message, so callers
            // deal with one exception type.
            MapFile2Consignment.exceptionError
                    .append(AlertFormat.lineSeperator)
                    .append('\u2022')
                    .append(" Deliverypoint error: ")
                    .append(ex.getMessage())
                    .append(" row: ")
                    .append(row);

            LogManager.getLogger(MappingDeliveryPoint.class).fatal("Error mapDeliveryPoint2Consignment: {}", ex);
            throw new java.lang.IllegalArgumentException(ex.getMessage());
        }

        // The order of the service's list decides which point is chosen, since nothing is sorted
        // here.
        if (dpList != null && !dpList.isEmpty()) {
            deliveryPoint = dpList.get(0);
        }
        return deliveryPoint;
    }

    /**
     * Formats an info block: a header line with the sender ID and current time, then the message,
     * each followed by the line separator.
     */
    private void createInfoMsg(String msg, MainMappingVO mainVO, boolean ftpMode) {
        StringBuilder sb = new StringBuilder();
        sb.append("INFO for Sender ID: ")
                .append(mainVO.getSenderID())
                .append(" ")
                .append('\u2022')
                .append(" ")
                .append(TimeUtil.getCurrentDateTime());
        sb.append(AlertFormat.lineSeperator);
        sb.append(msg);
        sb.append(AlertFormat.lineSeperator);

        // The console update is posted to the JavaFX application thread, as JavaFX requires for UI
        // changes. The console instance is checked when the task runs, and if there is none then,
        // the message is dropped.
        Platform.runLater(() -> {
            if (BatchControllerJobConsole.instance != null) {
                BatchControllerJobConsole.instance.updateMessage(sb.toString());
            }
        });

        // In FTP mode the message reaches only the console. Otherwise it is also written to the
        // log file for this mapping.
        if (!ftpMode) {
            MapFile2Consignment.writeToLogFile(sb.toString(), mainVO);
        }
    }
}
