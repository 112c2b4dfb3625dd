/*
 * Shows, loads and reads back the thirteen Easy2you service options of a custom consignment.
 * setComponents maps the available Service list to ServicesEnum values and places the matching
 * TitledPane for each into up to four VBox columns inside easy2youServicesHBox. It then puts that
 * holder into the servicesTitlePane of the shared CustomConsignmentController.instance.
 * setEasy2youServices ticks the checkbox for each service already on a consignment, and
 * getEasy2YouServices turns the ticked boxes back into Service objects. The number N in an enum
 * constant, paneN and cbN belong together across all three chains, so adding a service needs an
 * entry in each of them.
 */
package no.cyrerix.cargonizeragent.custom.controller;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesUtil;
import no.cyrerix.cargonizeragent.custom.CustomConsignmentGUIContentUtil;
import no.cyrerix.cargonizeragent.mapping.services.MappingServices;

public class ServiceControllerEasy2You implements Initializable {

    /**
     * Holder for the column VBoxes; it is emptied in initialize and refilled on each setComponents
     * call.
     */
    @FXML
    private HBox easy2youServicesHBox;
    /**
     * vbox1 to vbox4 are the columns that addServicePane fills in order, four panes each, except
     * vbox4, which takes any remaining panes.
     */
    @FXML
    private VBox vbox1;
    @FXML
    private VBox vBox2;
    @FXML
    private VBox vBox3;
    @FXML
    private VBox vbox4;
    /**
     * paneN is shown for the service whose enum constant carries number N, and it appears only if
     * that service is in the list given to setComponents.
     */
    @FXML
    private TitledPane pane1;
    @FXML
    private TitledPane pane2;
    @FXML
    private TitledPane pane3;
    @FXML
    private TitledPane pane4;
    @FXML
    private TitledPane pane5;
    @FXML
    private TitledPane pane6;
    @FXML
    private TitledPane pane7;
    @FXML
    private TitledPane pane8;
    @FXML
    private TitledPane pane9;
    @FXML
    private TitledPane pane10;
    @FXML
    private TitledPane pane11;
    @FXML
    private TitledPane pane12;
    @FXML
    private TitledPane pane13;
    /**
     * cbN is ticked by setEasy2youServices and read by getEasy2YouServices for the same service
     * number N.
     */
    @FXML
    private CheckBox cb1;
    @FXML
    private CheckBox cb2;
    @FXML
    private CheckBox cb3;
    @FXML
    private CheckBox cb4;
    @FXML
    private CheckBox cb5;
    @FXML
    private CheckBox cb6;
    @FXML
    private CheckBox cb7;
    @FXML
    private CheckBox cb8;
    @FXML
    private CheckBox cb9;
    @FXML
    private CheckBox cb10;
    @FXML
    private CheckBox cb11;
    @FXML
    private CheckBox cb12;
    @FXML
    private CheckBox cb13;

    /**
     * Maps each Service to its ServicesEnum; both loops in this class skip services it maps to
     * null.
     */
    private final ServicesUtil su = new ServicesUtil();
    /**
     * Used only by clearEasy2youValues.
     */
    private final CustomConsignmentGUIContentUtil ccg = new CustomConsignmentGUIContentUtil();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Empties the holder as loaded from FXML, so no column shows until setComponents has
        // placed panes.
        easy2youServicesHBox.getChildren().clear();
    }

    public void setComponents(List<Service> servicesList) {

        // Columns and holder are emptied first, so a second call replaces the earlier layout
        // rather than adding to it, and the size checks in addServicePane start from zero.
        clearBox();

        if (servicesList != null && !servicesList.isEmpty()) {

            // A constant with no case in this switch matches nothing and adds no pane.
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case ServiceEasy2you01OneHour: {
                            addServicePane(pane1);
                            break;
                        }
                        case ServiceEasy2you0218Year: {
                            addServicePane(pane2);
                            break;
                        }
                        case ServiceEasy2you03ADR: {
                            addServicePane(pane3);
                            break;
                        }
                        case ServiceEasy2you04Advisering: {
                            addServicePane(pane4);
                            break;
                        }
                        case ServiceEasy2you05Pic: {
                            addServicePane(pane5);
                            break;
                        }
                        case ServiceEasy2you06ElReturSBSVarehus: {
                            addServicePane(pane6);
                            break;
                        }
                        case ServiceEasy2you07ElReturTilVarehus: {
                            addServicePane(pane7);
                            break;
                        }
                        case ServiceEasy2you08CarryIn: {
                            addServicePane(pane8);
                            break;
                        }
                        case ServiceEasy2you09DeliveryPlace: {
                            addServicePane(pane9);
                            break;
                        }
                        case ServiceEasy2you10ReturnSBS: {
                            addServicePane(pane10);
                            break;
                        }
                        case ServiceEasy2you11ReturnEmbl: {
                            addServicePane(pane11);
                            break;
                        }
                        case ServiceEasy2you12ReturnRecycle: {
                            addServicePane(pane12);
                            break;
                        }
                        case ServiceEasy2you13Signatur: {
                            addServicePane(pane13);
                            break;
                        }
                    }
                }
            }

            // Only columns that hold panes are added. Because addServicePane fills vbox1 before
            // vBox2, and so on, a later column has panes only when every earlier one is full, so
            // the non-empty columns end up in order. For example, six services give vbox1 four
            // panes at index 0 and vBox2 two panes at index 1.
            if (vbox1.getChildren() != null && !vbox1.getChildren().isEmpty()) {
                easy2youServicesHBox.getChildren().add(0, vbox1);
            }

            if (vBox2.getChildren() != null && !vBox2.getChildren().isEmpty()) {
                if (easy2youServicesHBox.getChildren().isEmpty()) {
                    easy2youServicesHBox.getChildren().add(0, vBox2);
                } else {
                    easy2youServicesHBox.getChildren().add(1, vBox2);
                }
            }

            if (vBox3.getChildren() != null && !vBox3.getChildren().isEmpty()) {
                if (easy2youServicesHBox.getChildren().isEmpty()) {
                    easy2youServicesHBox.getChildren().add(2, vBox3);
                } else {
                    easy2youServicesHBox.getChildren().add(vBox3);
                }
            }
            
             if (vbox4.getChildren() != null && !vbox4.getChildren().isEmpty()) {
                if (easy2youServicesHBox.getChildren().isEmpty()) {
                    easy2youServicesHBox.getChildren().add(vbox4);
                } else {
                    easy2youServicesHBox.getChildren().add(vbox4);
                }
            }

            // The shared consignment view takes the filled holder as its services section and
            // enables it; this relies on CustomConsignmentController.instance already being set.
            CustomConsignmentController.instance.servicesTitlePane.setContent(easy2youServicesHBox);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(false);

        } else {
            // With a null or empty list, the section is emptied, disabled and collapsed, so no
            // Easy2you panes from an earlier call stay visible.
            CustomConsignmentController.instance.servicesTitlePane.setContent(null);
            CustomConsignmentController.instance.servicesTitlePane.setDisable(true);
            CustomConsignmentController.instance.servicesTitlePane.setExpanded(false);
        }

    }

    /**
     * Fills columns of at most four panes each: the 1st to 4th pane go to vbox1, the 5th to 8th to
     * vBox2, the 9th to 12th to vBox3, and every later pane to vbox4. All 13 services therefore
     * give columns of 4, 4, 4 and 1.
     */
    private void addServicePane(TitledPane pane) {
        if (vbox1.getChildren().size() < 4) {
            vbox1.getChildren().add(pane);
        } else if (vBox2.getChildren().size() < 4) {
            vBox2.getChildren().add(pane);
        } else if (vBox3.getChildren().size() < 4) {
            vBox3.getChildren().add(pane);
        } else {
            vbox4.getChildren().add(pane);
        }

    }

    /**
     * Removes the columns from the holder and every pane from the columns.
     */
    private void clearBox() {
        easy2youServicesHBox.getChildren().clear();
        vbox1.getChildren().clear();
        vBox2.getChildren().clear();
        vBox3.getChildren().clear();
        vbox4.getChildren().clear();
    }

    /**
     * Hands the reset to the shared GUI helper, passing the holder and no grid list.
     */
    public void clearEasy2youValues() {
        ccg.clearServices(easy2youServicesHBox, null);
    }

    /**
     * Only ever ticks boxes and never unticks them, so a box ticked by an earlier call or by the
     * user stays ticked. A null or empty list changes nothing.
     */
    public void setEasy2youServices(List<Service> servicesList) {
        if (servicesList != null && !servicesList.isEmpty()) {
            for (Service s : servicesList) {
                ServicesEnum bse = su.getServicesEnum(s);
                if (bse != null) {
                    switch (bse) {
                        case ServiceEasy2you01OneHour: {
                              cb1.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you0218Year: {
                            cb2.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you03ADR: {
                             cb3.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you04Advisering: {
                            cb4.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you05Pic: {
                            cb5.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you06ElReturSBSVarehus: {
                             cb6.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you07ElReturTilVarehus: {
                             cb7.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you08CarryIn: {
                             cb8.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you09DeliveryPlace: {
                             cb9.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you10ReturnSBS: {
                             cb10.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you11ReturnEmbl: {
                             cb11.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you12ReturnRecycle: {
                             cb12.setSelected(true);
                            break;
                        }
                        case ServiceEasy2you13Signatur: {
                            cb13.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new list on each call, in the fixed order cb1 to cb13, with one Service from a
     * fresh MappingServices per ticked box. With nothing ticked it returns an empty list, never
     * null.
     */
    public List<Service> getEasy2YouServices() {
        List<Service> servicesList = new ArrayList<>();
        MappingServices sm = new MappingServices();
        if (cb1.isSelected()) {
            servicesList.add(sm.getServiceEasy2you01OneHour());
        }
         
        if (cb2.isSelected()) {
            servicesList.add(sm.getServiceEasy2you0218Year());
        }
        
         if (cb3.isSelected()) {
            servicesList.add(sm.getServiceEasy2you03ADR());
        }
         
          if (cb4.isSelected()) {
            servicesList.add(sm.getServiceEasy2you04Advisering());
        }
          
           if (cb5.isSelected()) {
            servicesList.add(sm.getServiceEasy2you05Pic());
        }
           
            if (cb6.isSelected()) {
            servicesList.add(sm.getServiceEasy2you06ElReturSBSVarehus());
        }
            
             if (cb7.isSelected()) {
            servicesList.add(sm.getServiceEasy2you07ElReturTilVarehus());
        }
             
              if (cb8.isSelected()) {
            servicesList.add(sm.getServiceEasy2you08CarryIn());
        }
              
               if (cb9.isSelected()) {
            servicesList.add(sm.getServiceEasy2you09DeliveryPlace());
        }
               
                 if (cb10.isSelected()) {
            servicesList.add(sm.getServiceEasy2you10ReturnSBS());
        }
                 
                  if (cb11.isSelected()) {
            servicesList.add(sm.getServiceEasy2you11ReturnEmbl());
        }
                  
                   if (cb12.isSelected()) {
            servicesList.add(sm.getServiceEasy2you12ReturnRecycle());
        }
                   
                    if (cb13.isSelected()) {
            servicesList.add(sm.getServiceEasy2you13Signatur());
        }
        
        return servicesList;
    }

}
