/*
 * Drives the services section of a consignment form for one carrier's services. setComponents
 * shows only the panes for the services on offer, and setBestServices ticks checkboxes and fills
 * the hour and minute boxes from saved services. getBestServices turns the ticked boxes back into
 * Service objects, and clearBestServices resets the form. Panes are FXML nodes moved between two
 * containers: untimed options stack in a VBox, and each timed option's pane sits in the HBox
 * beside that VBox. The three timed options each pair a checkbox with an action handler that opens
 * or closes its pane, and other methods call these handlers directly to keep each pane in step
 * with its box. initialize must run first, with CustomConsignmentController.instance set, because
 * it loads the message texts and detaches all panes.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest05DeliveryExactTime;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest04DeliveryAfterTime;
import no.cyrerix.cargonizeragent.client.services.best.ServiceBest06DeliveryWithinTime;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentErrorMessageUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;
import no.cyrerix.cargonizeragent.util.TimeMinuteUtil;

public class ServiceControllerBestTransport implements Initializable {

    /**
     * Maps a Service to its ServicesEnum constant for the switches in setComponents and
     * setBestServices; a null result makes those loops skip the service.
     */
    private final ServicesUtil su = new ServicesUtil();
    /**
     * Supplies the hour and minute choice lists and formats saved time parts into the strings
     * shown in the combo boxes.
     */
    private final TimeMinuteUtil tmu = new TimeMinuteUtil();

    /**
     * Root container handed to the shared services pane; setComponents fills it with the VBox of
     * untimed options first, then any timed panes.
     */
    @FXML
    public HBox bestServiceTransportHBox;
    @FXML
    private VBox bestServiceTransportVBox;
    @FXML
    private TitledPane bestAsapPane;
    @FXML
    private TitledPane bestAsapUosloPane;
    @FXML
    private TitledPane bestBulkPane;
    @FXML
    private TitledPane bestOtherPane;
    @FXML
    private TitledPane bestBookTimePane;
    @FXML
    private TitledPane bestExactKlPane;
    @FXML
    private TitledPane bestAfterTimePane;
    @FXML
    private TitledPane bestWithinTimePane;
    @FXML
    private CheckBox bestAsapCB;
    @FXML
    private CheckBox bestAsapUosloCB;
    @FXML
    private CheckBox bulkDeliveryCB;
    @FXML
    private CheckBox bestotherCB;
    @FXML
    private CheckBox bestBookTimeCB;
    @FXML
    private CheckBox bestExactTimeCB;
    @FXML
    private CheckBox bestAfterTimeCB;
    @FXML
    private CheckBox bestWithinTimeCB;
    @FXML
    private GridPane bestExactGridPane;
    @FXML
    private GridPane bestAfterTimeGridPane;
    @FXML
    private GridPane bestWithinTimeGridPane;
    private CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();
    /**
     * Localised header texts for the exact, after and within time errors; with the hour and minute
     * words below, they are loaded in initialize and passed to appendErrorMessage in
     * getBestServices, so they stay null until initialize runs.
     */
    private String msgDET;
    private String msgDAT;
    private String msgDWT;
    private String msgHour;
    private String msgMinute;
    @FXML
    private ComboBox<String> bestExactHourBox;
    @FXML
    private ComboBox<String> bestExactMinuteBox;
    @FXML
    private ComboBox<String> bestAfterHourBox;
    @FXML
    private ComboBox<String> bestAfterMinuteBox;
    @FXML
    private ComboBox<String> bestWithinHourBox;
    @FXML
    private ComboBox<String> bestWithinMinuteBox;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Detaching every pane loaded from FXML leaves both containers empty, so setComponents can
        // add back only the panes for offered services.
        bestServiceTransportHBox.getChildren().clear();
        bestServiceTransportVBox.getChildren().clear();

        // The time input panes start disabled and only open once the matching action handler sees
        // its checkbox ticked.
        bestExactKlPane.getContent().setDisable(true);
        bestAfterTimePane.getContent().setDisable(true);
        bestWithinTimePane.getContent().setDisable(true);

        // The shared services pane stays disabled until setComponents gets at least one service;
        // this dereferences the static controller instance, which must already be set or a
        // NullPointerException follows.
        CustomConsignmentController.instance.servicesTitlePane.setDisable(true);

        msgHour = CustomConsignmentController.instance.messageLanguage.getString("MessageHour");
        msgMinute = CustomConsignmentController.instance.messageLanguage.getString("MessageMinute");
        msgDET = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceIPdet");
        msgDAT = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceIPdat");
        msgDWT = CustomConsignmentController.instance.messageLanguage.getString("MessageServiceIPdwt");
    }

    @FXML
    private void bestExactTimeCBAction(ActionEvent event) {
        // Both branches make the same four calls with opposite flags, so the pane's enabled,
        // expanded, bordered and visible states follow the checkbox; the event is never read,
        // which lets other methods pass null.
        if (bestExactTimeCB.isSelected()) {
            ccg.setPaneDisable(bestExactKlPane, false);
            ccg.setContentExpanded(bestExactKlPane, true);
            ccg.setBorderColorOrange(null, bestExactGridPane, true);
            ccg.setPaneVisible(bestExactKlPane, true);
        } else {
            ccg.setPaneDisable(bestExactKlPane, true);
            ccg.setContentExpanded(bestExactKlPane, false);
            ccg.setBorderColorOrange(null, bestExactGridPane, false);
            ccg.setPaneVisible(bestExactKlPane, false);
        }
    }

    @FXML
    private void bestAfterTimeCBAction(ActionEvent event) {
        // Same pattern as bestExactTimeCBAction, applied to the after-time pane and its grid.
        if (bestAfterTimeCB.isSelected()) {
            ccg.setPaneDisable(bestAfterTimePane, false);
            ccg.setContentExpanded(bestAfterTimePane, true);
            ccg.setBorderColorOrange(null, bestAfterTimeGridPane, true);
            ccg.setPaneVisible(bestAfterTimePane, true);
        } else {
            ccg.setPaneDisable(bestAfterTimePane, true);
            ccg.setContentExpanded(bestAfterTimePane, false);
            ccg.setBorderColorOrange(null, bestAfterTimeGridPane, false);
            ccg.setPaneVisible(bestAfterTimePane, false);
        }
    }

    @FXML
    private void bestWithinTimeCBAction(ActionEvent event) {
        // Same pattern as bestExactTimeCBAction, applied to the within-time pane and its grid.
        if (bestWithinTimeCB.isSelected()) {
            ccg.setPaneDisable(bestWithinTimePane, false);
            ccg.setContentExpanded(bestWithinTimePane, true);
            ccg.setBorderColorOrange(null, bestWithinTimeGridPane, true);
            ccg.setPaneVisible(bestWithinTimePane, true);
        } else {
            ccg.setPaneDisable(bestWithinTimePane, true);
            ccg.setContentExpanded(bestWithinTimePane, false);
            ccg.setBorderColorOrange(null, bestWithinTimeGridPane, false);
            ccg.setPaneVisible(bestWithinTimePane, false);
        }
    }

    /**
     * set custom services components according to services list
     *
     * @param servicesList
     */
    public void setComponents(List<Service> servicesList) {
        // Clearing first drops panes attached by an earlier call before the new list is laid out.
        bestServiceTransportHBox.getChildren().clear();
        bestServiceTransportVBox.getChildren().clear();
        if (servicesList != null && !servicesList.isEmpty()) {
            // Fetched once and shared by all three timed cases below.
            List<String> hourList = tmu.getHourList();
            List<String> minuteList = tmu.getMinuteList();

            for (Service s : servicesList) {
                ServicesEnum bsts = su.getServicesEnum(s);
                if (bsts != null) {
                    switch (bsts) {
                        case ServiceBest01ASAP:
                            bestServiceTransportVBox.getChildren().add(bestAsapPane);
                            break;
                        case ServiceBest02ASAPOslo:
                            bestServiceTransportVBox.getChildren().add(bestAsapUosloPane);
                            break;
                        case ServiceBest03BulkDelivery:
                            bestServiceTransportVBox.getChildren().add(bestBulkPane);
                            break;
                        case ServiceBest08Other:
                            bestServiceTransportVBox.getChildren().add(bestOtherPane);
                            break;
                        case ServiceBest07HomeDeliveryPickup:
                            bestServiceTransportVBox.getChildren().add(bestBookTimePane);
                            break;
                        case ServiceBest05DeliveryExactTime:
                            // The choices are appended to the boxes' items, so setBestServices and
                            // the user pick from them afterwards.
                            bestExactHourBox.getItems().addAll(hourList);
                            bestExactMinuteBox.getItems().addAll(minuteList);
                            // Timed panes go straight into the HBox, while untimed ones collect in
                            // the VBox that is placed before them below.
                            bestServiceTransportHBox.getChildren().add(bestExactKlPane);
                            break;
                        case ServiceBest04DeliveryAfterTime:
                            bestAfterHourBox.getItems().addAll(hourList);
                            bestAfterMinuteBox.getItems().addAll(minuteList);
                            bestServiceTransportHBox.getChildren().add(bestAfterTimePane);
                            break;
                        case ServiceBest06DeliveryWithinTime:
                            bestWithinHourBox.getItems().addAll(hourList);
                            bestWithinMinuteBox.getItems().addAll(minuteList);
                            bestServiceTransportHBox.getChildren().add(bestWithinTimePane);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The VBox is inserted at index 0 only when it holds something, so untimed options
            // appear left of the timed panes; for ASAP plus exact time the HBox becomes [VBox[ASAP
            // pane], exact pane].
            if (bestServiceTransportVBox.getChildren() != null && !bestServiceTransportVBox.getChildren().isEmpty()) {
                bestServiceTransportHBox.getChildren().add(0, bestServiceTransportVBox);
            }

            // Only the HBox is set as content, so the VBox is shown only through its place inside
            // it.
            CustomConsignmentController.instance.servicesTitlePane.setContent(bestServiceTransportHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);
        } else {
            // A null or empty list clears, disables and collapses the shared pane, so no stale
            // options stay visible.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }

    }

    /**
     * set BestTransport services in GUI
     *
     * @param servicesList
     */
    public void setBestServices(List<Service> servicesList) {
        // Ticks boxes and sets values without attaching panes, so a service whose pane
        // setComponents did not attach is selected but not shown.
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum bsts = su.getServicesEnum(s);
                if (bsts != null) {
                    switch (bsts) {
                        case ServiceBest01ASAP:
                            bestAsapCB.setSelected(true);
                            break;
                        case ServiceBest02ASAPOslo:
                            bestAsapUosloCB.setSelected(true);
                            break;
                        case ServiceBest03BulkDelivery:
                            bulkDeliveryCB.setSelected(true);
                            break;
                        case ServiceBest08Other:
                            bestotherCB.setSelected(true);
                            break;
                        case ServiceBest07HomeDeliveryPickup:
                            bestBookTimeCB.setSelected(true);
                            break;
                        case ServiceBest05DeliveryExactTime:
                            bestExactTimeCB.setSelected(true);
                            // setSelected does not fire the checkbox's action event, so the
                            // handler is called directly to open the time pane; without it the
                            // values would land in a disabled, hidden pane.
                            bestExactTimeCBAction(null);
                            // The cast relies on getServicesEnum returning this constant only for
                            // this subtype, otherwise a ClassCastException is thrown; formatString
                            // turns the stored number into the text form used in the box.
                            bestExactHourBox.setValue(tmu.formatString(((ServiceBest05DeliveryExactTime) s).getTime()));
                            bestExactMinuteBox.setValue(tmu.formatString(((ServiceBest05DeliveryExactTime) s).getMinute()));
                            break;
                        case ServiceBest04DeliveryAfterTime:
                            bestAfterTimeCB.setSelected(true);
                            // Called for the same reason as the exact-time handler above, before
                            // the after-time values are set.
                            bestAfterTimeCBAction(null);
                            bestAfterHourBox.setValue(tmu.formatString(((ServiceBest04DeliveryAfterTime) s).getTime()));
                            bestAfterMinuteBox.setValue(tmu.formatString(((ServiceBest04DeliveryAfterTime) s).getMinute()));
                            break;
                        case ServiceBest06DeliveryWithinTime:
                            bestWithinTimeCB.setSelected(true);
                            // Called for the same reason as the exact-time handler above, before
                            // the within-time values are set.
                            bestWithinTimeCBAction(null);
                            bestWithinHourBox.setValue(tmu.formatString(((ServiceBest06DeliveryWithinTime) s).getTime()));
                            bestWithinMinuteBox.setValue(tmu.formatString(((ServiceBest06DeliveryWithinTime) s).getMinute()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * get list of selected Best Services List
     *
     * @return List<Service>
     */
    public List<Service> getBestServices() {

        // Services are returned in this fixed checkbox order, not in display order. A time service
        // is added only when both hour and minute are chosen. Each empty box is marked red and
        // adds a message to the order screen's msg, which stops the save; each filled box is marked orange.
        List<Service> servicesList = new ArrayList<>();
        // Builds the Service objects returned below; a new instance and a new error collector are
        // made on each call.
        MappingServices sm = new MappingServices();
        CustomConsignmentErrorMessageUtil cceu = new CustomConsignmentErrorMessageUtil();
        // Shared by the three timed blocks; the exact block relies on these initial nulls, and the
        // later blocks reset them.
        Integer hour = null;
        Integer minute = null;

        if (bestAsapCB.isSelected()) {
            servicesList.add(sm.getServiceBest01ASAP());
        }
        if (bestAsapUosloCB.isSelected()) {
            servicesList.add(sm.getServiceBest02ASAPOslo());
        }
        if (bulkDeliveryCB.isSelected()) {
            servicesList.add(sm.getServiceBest03BulkDelivery());
        }
        if (bestotherCB.isSelected()) {
            servicesList.add(sm.getServiceBest08Other());
        }
        if (bestBookTimeCB.isSelected()) {
            servicesList.add(sm.getServiceBest07HomeDeliveryPickup());
        }
        if (bestExactTimeCB.isSelected()) {
            if (bestExactHourBox.getValue() != null) {
                bestExactHourBox.setStyle(MappingUtil.getOrangeBorderStyle());
                // parseInt turns a choice such as "14" into 14; a box holding non-numeric text
                // would throw NumberFormatException out of this method.
                hour = Integer.parseInt(bestExactHourBox.getValue());
            } else {
                bestExactHourBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDET, msgHour);
            }
            if (bestExactMinuteBox.getValue() != null) {
                bestExactMinuteBox.setStyle(MappingUtil.getOrangeBorderStyle());
                minute = Integer.parseInt(bestExactMinuteBox.getValue());
            } else {
                bestExactMinuteBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDET, msgMinute);
            }
            // With the hour chosen and the minute empty, the hour box turns orange, the minute box
            // red, one message is appended, and no exact-time service is returned.
            if (hour != null && minute != null) {
                servicesList.add(sm.getServiceBest05DeliveryExactTime(hour, minute));
            }
        }
        if (bestAfterTimeCB.isSelected()) {
            // Without this reset, an exact-time hour of 9 with a missing after-time hour would
            // still pair 9 with the after-time minute.
            hour = null;
            minute = null;
            if (bestAfterHourBox.getValue() != null) {
                bestAfterHourBox.setStyle(MappingUtil.getOrangeBorderStyle());
                hour = Integer.parseInt(bestAfterHourBox.getValue());
            } else {
                bestAfterHourBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDAT, msgHour);
            }
            if (bestAfterMinuteBox.getValue() != null) {
                bestAfterMinuteBox.setStyle(MappingUtil.getOrangeBorderStyle());
                minute = Integer.parseInt(bestAfterMinuteBox.getValue());
            } else {
                bestAfterMinuteBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDAT, msgMinute);
            }
            if (hour != null && minute != null) {
                servicesList.add(sm.getServiceBest04DeliveryAfterTime(hour, minute));
            }
        }
        if (bestWithinTimeCB.isSelected()) {
            // Reset for the same reason, so values from the exact or after blocks cannot complete
            // a within-time pair.
            hour = null;
            minute = null;
            if (bestWithinHourBox.getValue() != null) {
                bestWithinHourBox.setStyle(MappingUtil.getOrangeBorderStyle());
                hour = Integer.parseInt(bestWithinHourBox.getValue());
            } else {
                bestWithinHourBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDWT, msgHour);
            }
            if (bestWithinMinuteBox.getValue() != null) {
                bestWithinMinuteBox.setStyle(MappingUtil.getOrangeBorderStyle());
                minute = Integer.parseInt(bestWithinMinuteBox.getValue());
            } else {
                bestWithinMinuteBox.setStyle(MappingUtil.getRedBorderStyle());
                cceu.appendErrorMessage(msgDWT, msgMinute);
            }
            if (hour != null && minute != null) {
                servicesList.add(sm.getServiceBest06DeliveryWithinTime(hour, minute));
            }
        }

        // Empty when nothing is ticked; a ticked timed box with a missing part is left out instead
        // of being returned half filled.
        return servicesList;
    }

    /**
     * clean GUI
     */
    public void clearBestServices() {
        // The three time grids are handed to clearServices together with the HBox.
        List<GridPane> glist = new ArrayList<>();
        glist.add(bestExactGridPane);
        glist.add(bestAfterTimeGridPane);
        glist.add(bestWithinTimeGridPane);

        ccg.clearServices(bestServiceTransportHBox, glist);

        // Each handler reads its checkbox's state at this point, so panes close for boxes that are
        // now unticked and stay open for any still ticked.
        bestExactTimeCBAction(null);
        bestAfterTimeCBAction(null);
        bestWithinTimeCBAction(null);
    }
}
