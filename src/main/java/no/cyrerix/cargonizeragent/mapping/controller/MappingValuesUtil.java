/*
 * Moves mapping settings between the MappingController.instance screen and MainMappingVO objects,
 * and runs the load and save flows around them. setMappingValues pushes a VO into the
 * sub-controllers and getMappingValues builds a new VO from them. loadMapping gets a VO from the
 * cache map, an XML load or the pending updte2BringMap, and hands it to setMapping for display.
 * saveMapping gathers the screen into vo, checks the directory and sender assignment, then
 * saveMapping2XML writes it and may move on to the next pending sender. The instance fields vo,
 * msg, voMappingMap and assignMapping carry state between these steps, and every dialog blocks in
 * showAndWait, so each flow runs as one sequential chain.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.xml.parsers.ParserConfigurationException;

import no.cyrerix.cargonizeragent.batch.BatchController;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.User;
import no.cyrerix.cargonizeragent.client.tasks.UserTask;
import no.cyrerix.cargonizeragent.mapping.vo.AssignMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MultipleOrdersVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class MappingValuesUtil {

    /**
     * Set to false when saveMapping starts and set to true by saveMapping2XML once a write has not
     * failed with a ParserConfigurationException. Because the whole save chain is synchronous, a
     * caller can read it right after saveMapping returns. It stays false when gathering reports
     * problems, when the directory step fails or is cancelled, or when the user declines to save
     * unassigned.
     */
    public boolean savedOK;
    /**
     * Shared problem and message buffer. setMapping and saveMapping empty it, call the fill or
     * gather method, and then treat any text found in it as problems to show the user. Most other
     * methods replace it with a new builder before composing their own alert.
     */
    public StringBuilder msg;
    /**
     * Reset by setMapping before the screen is filled. If it holds text afterwards and
     * updateBring2 is on, setMapping shows it in the update dialog.
     */
    public StringBuilder bringUpdateString;
    /**
     * Current mapping. loadMapping sets it from the cache, an XML load or the pending map.
     * saveMapping replaces it with freshly gathered values, and updateVO changes its key and
     * sender in place during assignment.
     */
    public MainMappingVO vo;
    /**
     * Built by validateAssignMapping as one bullet line per assigned sender, as company name then
     * user name. saveMapping2XML adds it to the final success message.
     */
    private StringBuilder assignedSender;
    /**
     * True only when the assign dialog closed with an assignment. loadAssignMappingDialog clears
     * it on every open, and the last save of an assignment clears it again.
     */
    public boolean assignMapping;
    /**
     * Cache of mappings keyed by sender ID string, supplied by the caller. It is kept here so the
     * save button in setMapping and the cache update in saveMapping2XML work on the same map.
     */
    private Map<String, MainMappingVO> voMappingMap;
    /**
     * Starts true and is set back to true on each non-reload load. It becomes false only when a
     * sender change finds no pending update for the selected sender and the cached mapping of the
     * login sender is shown instead.
     */
    public boolean valid4Bring2Update = true;
    /**
     * Replaced only when the dialog returns a non-empty list. After a null or empty list it keeps
     * its previous value.
     */
    private List<AssignMappingVO> assignMappingVOList;

    /**
     * Pushes each section of vo into its sub-controller. Mapping properties, carrier, product,
     * parcel, reference, message and nvit values are passed even when null. Most other sections
     * are passed only when non-null. vo.getBring2Update() and the twelve mode flags are compared
     * with equals(1), so they and getMappingPropertiesVO() must be non-null.
     */
    public void setMappingValues(MainMappingVO vo) {
        if (vo.getBring2Update().equals(1)) {
            MappingController.instance.bring2UpdateBox.setSelected(true);
        } else {
            MappingController.instance.bring2UpdateBox.setSelected(false);
        }
        // The file path field is disabled when the FTP section has a non-blank save directory. For
        // example, saveDir "out" disables it, while a null FTP section or a saveDir of "  " leaves
        // it enabled.
        if (vo.getMappingFTPVO() != null && StringUtils.isNotBlank(vo.getMappingFTPVO().getSaveDir())) {
            MappingController.instance.filePathTxt.setDisable(true);
        } else {
            MappingController.instance.filePathTxt.setDisable(false);
        }
        MappingController.instance.mcp.setMappingProperties(vo.getMappingPropertiesVO());
        MappingController.instance.mc02.setCarrierMappingValues(vo.getCarrierMappingVO(), vo.getTransportAgreementList(), true);
        MappingController.instance.mc03.setProductMappingValues(vo.getProductMappingVO(), vo.getTransportAgreementList(), true);
        MappingController.instance.mc04.setParcelMappingValues(vo.getParcelMappingVO());
        MappingController.instance.mc05.setReferenceMappingValues(vo.getReferenceMappingVO());
        MappingController.instance.mc08.setMessageMappingValues(vo.getMessageMappingVO());
        MappingController.instance.mcnvit.setNvitMappingValues(vo.getNvitMappingVO());
        if (vo.getEmailNotificationServiceVO() != null) {
            MappingController.instance.mesc.setEmailNotificationServiceVO(vo.getEmailNotificationServiceVO());
        }
        if (vo.getConsolidationVO() != null) {
            MappingController.instance.mcc.setConsolidationVO(vo.getConsolidationVO());
        }
        if (vo.getDhl08ElectronicInvoiceVO() != null) {
            MappingController.instance.msdhl.setServiceDHL08ElectronicInvoice(vo.getDhl08ElectronicInvoiceVO());
        }
        if (vo.getMappingPropertiesVO().getWayBillPropVO() != null) {
            MappingController.instance.mwbpc.setWayBillPropRules(vo.getMappingPropertiesVO().getWayBillPropVO(), vo.getTransportAgreementList());
        }
        if (vo.getMappingPropertiesVO().getLabelPrintVO() != null) {
            MappingController.instance.mwbpc.setLabePrintPropRules(vo.getMappingPropertiesVO().getLabelPrintVO());
        }
        if (vo.getServiceMappingVO() != null) {
            MappingController.instance.mc12.setServiceMappingValues(vo.getServiceMappingVO());
        }
        if (vo.getAbroadPaymentMappingVO() != null) {
            MappingController.instance.mc07.setAbroadPrePaymentMappingValues(vo.getAbroadPaymentMappingVO());
        }
        if (vo.getMappingPropertiesVO().getTaReturnPartVO() != null) {
            MappingController.instance.mtarpc.setTaMappingList(vo.getMappingPropertiesVO().getTaReturnPartVO());
        }
        if (vo.getMappingPropertiesVO().getCustomChippingCalcVO() != null) {
            MappingController.instance.mcfcc.setCustomChippingCalcList(vo.getMappingPropertiesVO().getCustomChippingCalcVO());
        }
        if(vo.getCustomPackageTypeList() != null) {
            MappingController.instance.mcptc.setCustomPackageTypeValueVO(vo.getCustomPackageTypeList());
        }
        // Party, SQL and source-specific sections are applied only when at least one of the twelve
        // import-source flags equals 1. When none does, those panels keep whatever they showed
        // before, which is why loadMapping clears the screen first outside app start.
        if (vo.getMappingPropertiesVO().getCsvMode().equals(1) || vo.getMappingPropertiesVO().getDbMode().equals(1) || vo.getMappingPropertiesVO().getMamutMode().equals(1)
                || vo.getMappingPropertiesVO().getFtpMode().equals(1) || vo.getMappingPropertiesVO().getTripletexMode().equals(1) || vo.getMappingPropertiesVO().getTwenty47Mode().equals(1)
                || vo.getMappingPropertiesVO().getVismaNetMode().equals(1) || vo.getMappingPropertiesVO().getSquarespaceMode().equals(1) || vo.getMappingPropertiesVO().getVixMode().equals(1)
                || vo.getMappingPropertiesVO().getBigConMode().equals(1) || vo.getMappingPropertiesVO().getBusinessNxtMode().equals(1) || vo.getMappingPropertiesVO().getPowerOfficeMode().equals(1)) {
            // Consignee values are passed without a null check, as are dangerous goods values
            // below, unlike the optional parties around them.
            MappingController.instance.mc01.setConsigneeMappingValues(vo.getConsigneeMappingVO());
            if (vo.getReturnPartMappingVO() != null) {
                MappingController.instance.mc14.setReturnPartMappingValues(vo.getReturnPartMappingVO());
            }
            if (vo.getThirdPartyMappingVO() != null) {
                MappingController.instance.mc06.setThirdPartyMappingValues(vo.getThirdPartyMappingVO());
            }
            if (vo.getDeliveryPartMappingVO() != null) {
                MappingController.instance.mc15.setDeliveryPartMappingValues(vo.getDeliveryPartMappingVO());
            }
            MappingController.instance.mc09.setDangerousGoodsValues(vo.getDangerousGoodsMappingVO());
            if (vo.getDeliveryPointMappingVO() != null) {
                MappingController.instance.mc10.setDeliveryMappingValues(vo.getDeliveryPointMappingVO());
            }
            // The same SQL settings object goes to all four SQL-related controllers, so each of
            // their views starts from the same settings.
            if (vo.getMappingSqlSettingsVO() != null) {
                MappingController.instance.mdbsc.setMappingSqlSettingsVO(vo.getMappingSqlSettingsVO());
                MappingController.instance.mdbscSQL.setMappingSqlSettingsVO(vo.getMappingSqlSettingsVO());
                MappingController.instance.mdbscUpdateSQL.setMappingSqlSettingsVO(vo.getMappingSqlSettingsVO());
                MappingController.instance.mdbscOrderListSQL.setMappingSqlSettingsVO(vo.getMappingSqlSettingsVO());
            }
            // Both Mamut-related controllers receive the same settings object.
            if (vo.getMappingJACOBMamutSettingsVO() != null) {
                MappingController.instance.mmsc.setJACOBMamutSettingsVO(vo.getMappingJACOBMamutSettingsVO());
                MappingController.instance.mmscSQL.setJACOBMamutSettingsVO(vo.getMappingJACOBMamutSettingsVO());
            }
            if (vo.getNumberSeriesMappingVO() != null) {
                MappingController.instance.mnsc.setNumberSeriesMappingVO(vo.getNumberSeriesMappingVO());
            }
            if (vo.getMultipleOrdersVO() != null) {
                // Each checkbox is ticked only when its flag equals 1. Both getters must return
                // non-null values when the section exists.
                MappingController.instance.multipleOrders.setSelected(vo.getMultipleOrdersVO().getMultipleOrders().equals(1));
                MappingController.instance.multipleOrdersInfo.setSelected(vo.getMultipleOrdersVO().getMultipleOrdersInfo().equals(1));
            }
            if (vo.getMappingFTPVO() != null) {
                MappingController.instance.ftpc.setMappingFTPVO(vo.getMappingFTPVO());
            }
            if(vo.getTripletexVO() != null){
                MappingController.instance.texc.setMappingTripletexSettingsVO(vo.getTripletexVO());
            }
            if(vo.getTwenty47VO() != null) {
                MappingController.instance.twenty47C.setMapping247OfficeSettingsVO(vo.getTwenty47VO());
            }
            if(vo.getVismaNetvoV3() != null) {
                MappingController.instance.vismaNetCV3.setMappingVismaNetVO(vo.getVismaNetvoV3());
            }
            
            if(vo.getBusinessNxtVO() != null) {
                MappingController.instance.businessNxtC.setMappingBusinessNxtVO(vo.getBusinessNxtVO());
            }
             if(vo.getPowerOfficeVO() != null) {
                MappingController.instance.posc.setMappingPowerOfficeSettingsVO(vo.getPowerOfficeVO());
            }
            
            if(vo.getSquarespaceVO() != null) {
                MappingController.instance.squarespaceC.setMappingSquarespaceVO(vo.getSquarespaceVO());
            }
            if(vo.getVixVO() != null) {
                MappingController.instance.vixCon.setMappingVixVO(vo.getVixVO());
            }
            if(vo.getBigComVO() != null){
                MappingController.instance.bigComCon.setMappingBigCommerceVO(vo.getBigComVO());
            }
        }
    }

    /**
     * Creates a new MainMappingVO on every call and also stores it in the vo field. Anything set
     * on the previous vo, such as an API key or sender changed by updateVO, is therefore not
     * carried over.
     */
    public MainMappingVO getMappingValues() {
        vo = new MainMappingVO();
        // Bring2Update is set only when the box is ticked. Otherwise it keeps whatever a new
        // MainMappingVO starts with.
        if (MappingController.instance.bring2UpdateBox.isSelected()) {
            vo.setBring2Update(1);
        }
        vo.setApiKey(MappingController.instance.loginVO.getApiKey());
        // getSenderID reads the sender combo, so a sender must be selected before gathering.
        vo.setSenderID(getSenderID());
        vo.setMappingPropertiesVO(MappingController.instance.mcp.getMappingProperties());
        boolean manuelRegMode = false;
        // The manual radio choice is passed to the carrier and product getters as manuelRegMode.
        if (MappingController.instance.manualRadioButton.isSelected()) {
            manuelRegMode = true;
        }
        vo.setCarrierMappingVO(MappingController.instance.mc02.getCarrierMappingValues(manuelRegMode));
        vo.setProductMappingVO(MappingController.instance.mc03.getProductMappingValues(manuelRegMode));
        vo.setEmailNotificationServiceVO(MappingController.instance.mesc.getEmailNotificationServiceVO());
        vo.setConsolidationVO(MappingController.instance.mcc.getConsolidationVO());
        vo.setServiceMappingVO(MappingController.instance.mc12.getServiceMappingValues());
        vo.setParcelMappingVO(MappingController.instance.mc04.getParcelMappingValues());
        vo.setReferenceMappingVO(MappingController.instance.mc05.getReferenceMappingValues());
        vo.setMessageMappingVO(MappingController.instance.mc08.getMessageMappingValues());
        // Transport agreements and products are taken from the sender selected in the combo, not
        // from the mapping that was loaded.
        vo.setTransportAgreementList(getTransportAgreementList());
        vo.setAbroadPaymentMappingVO(MappingController.instance.mc07.getAbroadPaymentMappingValues());
        vo.setProductList(getProductList());
        vo.setDhl08ElectronicInvoiceVO(MappingController.instance.msdhl.getServiceDHL08ElectronicInvoice());
        vo.setCustomPackageTypeList(MappingController.instance.mcptc.getCustomPackageTypeValueVO());
        vo.setNvitMappingVO(MappingController.instance.mcnvit.getNvitMappingValues());
        // These are the same twelve sources that setMappingValues checks, read here from their
        // radio buttons. Only the selected source's settings are read, so settings of other
        // sources stay null in the new VO and are not saved.
        if (MappingController.instance.csvRadioButton.isSelected() || MappingController.instance.mamutRadioButton.isSelected() || MappingController.instance.dbRadioButton.isSelected()
                || MappingController.instance.ftpRadioButton.isSelected() ||  MappingController.instance.tripletexRadioButton.isSelected() || MappingController.instance.twenty47Radio.isSelected()
                || MappingController.instance.vismaNetradioV3.isSelected() || MappingController.instance.squarespaceRadio.isSelected() || MappingController.instance.vixRadio.isSelected()
                || MappingController.instance.bigComRadio.isSelected() || MappingController.instance.businessNxtRadio.isSelected() || MappingController.instance.powerOfficeradio.isSelected()) {
            vo.setConsigneeMappingVO(MappingController.instance.mc01.getConsigneeMappingValues());
            vo.setReturnPartMappingVO(MappingController.instance.mc14.getReturnPartMappingValues());
            vo.setThirdPartyMappingVO(MappingController.instance.mc06.getThirdPartyMappingValues());
            vo.setDeliveryPartMappingVO(MappingController.instance.mc15.getDeliveryPartMappingValues());
            vo.setDangerousGoodsMappingVO(MappingController.instance.mc09.getDangerousGoodsMappingValues());
            vo.setDeliveryPointMappingVO(MappingController.instance.mc10.getDeliveryMappingValues());
            if (MappingController.instance.dbRadioButton.isSelected()) {
                // Only mdbscSQL is read back, although setMappingValues filled four SQL
                // controllers.
                vo.setMappingSqlSettingsVO(MappingController.instance.mdbscSQL.getSQLVO(false));
            }
            if (MappingController.instance.mamutRadioButton.isSelected()) {
                vo.setMappingJACOBMamutSettingsVO(MappingController.instance.mmscSQL.getSQLVO(false));
            }
            if (MappingController.instance.ftpRadioButton.isSelected()) {
                vo.setMappingFTPVO(MappingController.instance.ftpc.getMappingFTPVO(true));
            }
            if (MappingController.instance.tripletexRadioButton.isSelected()) {
                vo.setTripletexVO(MappingController.instance.texc.getMappingTripletexSettingsVO(true));
            }
            if (MappingController.instance.twenty47Radio.isSelected()) {
                vo.setTwenty47VO(MappingController.instance.twenty47C.getMapping247OfficeSettingsVO(true));
            }
            if (MappingController.instance.vismaNetradioV3.isSelected()) {
                vo.setVismaNetvoV3(MappingController.instance.vismaNetCV3.getMappingVismaNetVO(true));
                // Sets vismaNetvo to null whenever vismaNetvoV3 is filled, so the saved VO carries
                // only the V3 settings.
                vo.setVismaNetvo(null);
            }
            if (MappingController.instance.powerOfficeradio.isSelected()) {
                vo.setPowerOfficeVO(MappingController.instance.posc.getMappingPowerOfficeSettingsVO(true));
            }
            if (MappingController.instance.squarespaceRadio.isSelected()) {
                vo.setSquarespaceVO(MappingController.instance.squarespaceC.getMappingSquarespaceVO(true));
            }
            if (MappingController.instance.vixRadio.isSelected()) {
                vo.setVixVO(MappingController.instance.vixCon.getMappingVixVO(true));
            }
            if (MappingController.instance.bigComRadio.isSelected()) {
                vo.setBigComVO(MappingController.instance.bigComCon.getMappingBigCommerceVO(true));
            }
             if (MappingController.instance.businessNxtRadio.isSelected()) {
                 vo.setBusinessNxtVO(MappingController.instance.businessNxtC.getMappingBusinessNxtVO());
             }         
            vo.setNumberSeriesMappingVO(MappingController.instance.mnsc.getNumberSeriesMappingVO());
            // The section exists only if at least one box is ticked. For example, ticking only
            // multipleOrders gives multipleOrders 1 and multipleOrdersInfo 0, and with both
            // unticked the section stays null.
            if (MappingController.instance.multipleOrdersInfo.isSelected() || MappingController.instance.multipleOrders.isSelected()) {
                MultipleOrdersVO movo = new MultipleOrdersVO();
                if (MappingController.instance.multipleOrders.isSelected()) {
                    movo.setMultipleOrders(1);
                } else {
                    movo.setMultipleOrders(0);
                }
                if (MappingController.instance.multipleOrdersInfo.isSelected()) {
                    movo.setMultipleOrdersInfo(1);
                } else {
                    movo.setMultipleOrdersInfo(0);
                }
                vo.setMultipleOrdersVO(movo);
            }
        }
        return vo;
    }

    /**
     * Requires a sender selected in senderCombo. A null value throws on
     * getID. Example: ID 1234 becomes "1234".
     */
    public String getSenderID() {
        Managership manager = MappingController.instance.senderCombo.getValue();
        Integer id = manager.getID();
        return id.toString();
    }

    /**
     * Reads from the selected managership, so it needs a sender in the combo, just as getSenderID
     * does.
     */
    private List<TransportAgreement> getTransportAgreementList() {
        return MappingController.instance.senderCombo.getValue().getTransportAgreementList();
    }

    /**
     * Reads the product list from the selected managership, with the same need for a selected
     * sender.
     */
    private List<Product> getProductList() {
        return MappingController.instance.senderCombo.getValue().getProductList();
    }

    /**
     * realoadServer forces an XML load and then a server refresh. appStart skips clearing the
     * screen. showNoMapping allows the alert when no mapping is found. senderChange chooses how a
     * pending update is picked. Any exception from loading or displaying ends in one error alert
     * and a fatal log entry.
     */
    public void loadMapping(boolean realoadServer, Map<String, MainMappingVO> voMappingMap, boolean appStart, boolean showNoMapping, boolean senderChange) {
        this.voMappingMap = voMappingMap;
        try {
            // The screen is cleared before loading because setMappingValues leaves panels
            // untouched for sections that are null or not applicable.
            if (!appStart) {
                MappingController.instance.clearMapping(realoadServer, appStart);
            }
            MappingXML cmxlm = new MappingXML();
            // A non-empty cache is trusted unless a reload is requested. A cache miss for the
            // login sender gives a null vo and leads to the no-mapping path, not to an XML load.
            // For example, a cache holding "100" with login sender "200" shows the alert when
            // showNoMapping is true.
            if (!voMappingMap.isEmpty() && !realoadServer) {
                vo = voMappingMap.get(MappingController.instance.loginVO.getSenderID());
            } else {
                // In update mode the mapping is loaded for the sender selected in the combo.
                // Otherwise it is loaded for the login sender. In both cases isLocalMappingFiles
                // chooses between loadLocalXMLMapping and loadXMLMapping.
                if (MappingController.instance.updateBring2) {
                    Integer senderID = MappingController.instance.senderCombo.getValue().getID();
                    if (MappingController.instance.loginVO.isLocalMappingFiles()) {
                        vo = cmxlm.loadLocalXMLMapping(senderID.toString());
                    } else {
                        vo = cmxlm.loadXMLMapping(senderID.toString());
                    }
                } else if (MappingController.instance.loginVO.isLocalMappingFiles()) {
                    vo = cmxlm.loadLocalXMLMapping(MappingController.instance.loginVO.getSenderID());
                } else {
                    vo = cmxlm.loadXMLMapping(MappingController.instance.loginVO.getSenderID());
                }
                // Only a found mapping is cached, and it is stored under the login sender ID.
                if (vo != null) {
                    voMappingMap.put(MappingController.instance.loginVO.getSenderID(), vo);
                }
            }
            if (vo != null) {
                // With a reload, reloadMappingWithTA fills the screen later from its success
                // handler, so this method returns before anything is displayed.
                if (realoadServer) {
                    reloadMappingWithTA(vo.getSenderID());
                } else {
                    valid4Bring2Update = true;
                    // In update mode the mapping shown is swapped for the pending one from
                    // updte2BringMap.
                    if (MappingController.instance.updateBring2) {
                        // On a sender change the pending entry is looked up by the combo sender.
                        // If there is none, the cached login-sender mapping is shown and
                        // valid4Bring2Update is set to false.
                        if (senderChange) {
                            Integer senderID = MappingController.instance.senderCombo.getValue().getID();
                            vo = MappingController.instance.application.updte2BringMap.get(senderID.toString());
                            if (vo == null) {
                                vo = voMappingMap.get(MappingController.instance.loginVO.getSenderID());
                                valid4Bring2Update = false;
                            }
                        } else {
                            // Without a sender change the first pending value is taken, which
                            // needs updte2BringMap to be non-empty.
                            vo = MappingController.instance.application.updte2BringMap.values().stream().findFirst().get();
                        }
                        setMapping();
                    } else {
                        setMapping();
                    }
                }
            } else if (showNoMapping) {
                // Tells the user that no mapping file exists for the selected sender, using that
                // sender's name.
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("MessageNoMappingFileFor")).append(" ").append(MappingController.instance.senderCombo.getValue().getName());
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotLoadMappingFile"), msg.toString(), MappingController.instance.application.getStage());
                a.showAndWait();
            }
        } catch (Exception ex) {
            // The alert includes ex.getMessage() between the failure line and the support line. It
            // also covers exceptions thrown by setMapping and the dialogs it opens.
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleFaildToLoadMapping"));
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(" ").append(ex.getMessage());
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleContactSupport"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorLoadingMapping"), msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
            org.apache.logging.log4j.LogManager.getLogger(MappingController.class).fatal("Error loadMapping: {}", ex);
        }
    }

    /**
     * Fetches the user again with the current API key, refreshes senders, transport agreements,
     * printers and combos, copies the selected sender's agreement and product lists into vo, and
     * then displays vo. start() launches the task, and the handlers below run once it has
     * finished.
     */
    private void reloadMappingWithTA(String selectedSender) {
        UserTask ut = new UserTask(MappingController.instance.loginVO.getApiKey());
        ut.setOnSucceeded(t -> {
            // A null result does nothing: no mapping is shown and no alert appears.
            if (t.getSource().getValue() != null) {
                try {
                    User user = (User) t.getSource().getValue();
                    MappingController.instance.loginVO.setUser(user);
                    MappingController.instance.mct.fillSenderCombo(false, selectedSender);
                    TransportAgreementUtil tau = new TransportAgreementUtil();
                    tau.getTransportAgreementsManager(MappingController.instance.loginVO, null);
                    for (Managership ms : MappingController.instance.loginVO.getUser().getManagerships()) {
                        // selectedSender is parsed with Integer.valueOf, and a non-numeric value
                        // throws into the catch below. If no managership matches, vo keeps the
                        // lists it already had.
                        if (ms.getID() == Integer.valueOf(selectedSender)) {
                            vo.setTransportAgreementList(ms.getTransportAgreementList());
                            vo.setProductList(ms.getProductList());
                            break;
                        }
                    }
                    CargonizerAgentPrinterUtil capu = new CargonizerAgentPrinterUtil();
                    MappingController.instance.application.printerList = capu.getAllPrinters(MappingController.instance.loginVO);
                    MappingController.instance.mct.fillPrinterCombo(false);
                    MappingController.instance.mct.fillProductCarrierCombos();
                    // updateBring2 is switched off while setMapping runs so that its update dialog
                    // is skipped during a reload. It is switched back on only if pending updates
                    // remain, so with an empty map it ends up false even if it was true before.
                    MappingController.instance.updateBring2 = false;
                    setMapping();
                    if (!MappingController.instance.application.updte2BringMap.isEmpty()) {
                        MappingController.instance.updateBring2 = true;
                    }
                } catch (Exception ex) {
                    StringBuilder error = new StringBuilder();
                    error.append(AlertFormat.lineSeperator).append("\u2022").append(" Cargonizer Agent service error ");
                    error.append(AlertFormat.lineSeperator).append("\u2022").append(" ").append(ex.getMessage());
                    // The contains check is case-sensitive, so only messages containing "Network"
                    // get the connection hint.
                    if (ex.getMessage() != null && ex.getMessage().contains("Network")) {
                        error.append(AlertFormat.lineSeperator).append("\u2022").append(" Please verify your internet connection");
                    }
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem", error.toString(), MappingController.instance.application.getStage());
                    a.showAndWait();
                }
            }
        });
        // Runs when the task fails. It builds the error text from the task's exception message,
        // with the same "Network" hint rule as the success handler.
        ut.setOnFailed(t -> {
            String ex = t.getSource().getException().getMessage();
            StringBuilder error = new StringBuilder();
            error.append(AlertFormat.lineSeperator).append("\u2022").append(" Cargonizer Agent service error ");
            error.append(AlertFormat.lineSeperator).append("\u2022").append(" ").append(ex);
            if (ex != null && ex.contains("Network")) {
                error.append(AlertFormat.lineSeperator).append("\u2022").append(" Please verify your internet connection");
            }
            error.append(AlertFormat.lineSeperator).append("\u2022").append(" ").append(t.getSource().getException().getMessage());
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, "Cargonizer Agent problem", error.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        });
        ut.start();
    }

    /**
     * Fills the screen from vo, shows any problems reported while filling, restores the saved
     * printer when the print service is on, and in update mode offers the update dialog. vo and
     * its mapping properties must be non-null.
     */
    private void setMapping() {
        msg = new StringBuilder();
        bringUpdateString = new StringBuilder();
        setMappingValues(vo);
        // Text in msg at this point was added during setMappingValues, since msg was emptied just
        // before.
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            String header = new StringBuilder().append(MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected")).append(".").toString();
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, header, msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        }
        // getPrintService() is unboxed for this comparison, so it must be non-null when this line
        // is reached.
        if (vo.getMappingPropertiesVO().getPrintService() == 1) {
            updatePrinterCombo(vo.getMappingPropertiesVO().getSelectedPrinter());
        }
        // The update dialog appears only in update mode and only when filling the screen produced
        // update text. It also ticks bring2UpdateBox so a later save keeps Bring2Update at 1.
        if (MappingController.instance.updateBring2 && bringUpdateString.length() > 0) {
            MappingController.instance.bring2UpdateBox.setSelected(true);
            ButtonType validerButton = new ButtonType(MappingController.instance.mappingMsgLanguage.getString("buttonValidate"));
            ButtonType saveButton = new ButtonType(MappingController.instance.mappingMsgLanguage.getString("buttonSaveUpdate"), ButtonBar.ButtonData.OK_DONE);
            StringBuilder updateheader = new StringBuilder();
            updateheader.append(MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingwasUpdated"));
            updateheader.append(AlertFormat.lineSeperator).append(MappingController.instance.mappingMsgLanguage.getString("MessageSender")).append(" ").append(MappingController.instance.senderCombo.getValue().getName());
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, updateheader.toString(), bringUpdateString.toString(), MappingController.instance.application.getStage());
            a.getButtonTypes().setAll(validerButton, saveButton);
            Optional<ButtonType> result = a.showAndWait();
            // The validate button only hides the dialog. The save button calls saveMapping, which
            // gathers vo again from the screen that was just filled and writes it.
            if (result.get() == validerButton) {
                a.hide();
            } else {
                saveMapping(voMappingMap);
            }
        }
    }

    /**
     * Selects the saved printer if validatePrinter accepts it against the current combo items.
     * Otherwise it clears the selection, unticks printing, disables the combo and warns with the
     * printer's name, and that warning needs selectedPrinter to be non-null.
     */
    public void updatePrinterCombo(CargonizerAgentPrinter selectedPrinter) {
        CargonizerAgentPrinterUtil cap = new CargonizerAgentPrinterUtil();
        if (cap.validatePrinter(MappingController.instance.printServiceComboBox.getItems(), selectedPrinter)) {
            MappingController.instance.printServiceComboBox.setValue(selectedPrinter);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitlePrinterInfo2")).append(" ").append(selectedPrinter.getPrinterName());
            MappingController.instance.printServiceComboBox.setValue(null);
            MappingController.instance.printCheckBox.setSelected(false);
            MappingController.instance.printServiceComboBox.setDisable(true);
            String header = new StringBuilder().append(MappingController.instance.mappingMsgLanguage.getString("DefaultLabelPrint")).append(" ").append(MappingController.instance.mappingMsgLanguage.getString("TitlePrinterInfo1")).toString();
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.WARNING, header, sb.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        }
    }

    /**
     * Gathers the screen into vo and either stops with the reported problems, checks the data
     * directory, or goes straight to validateAssignMapping. savedOK stays false unless
     * saveMapping2XML is reached.
     */
    public void saveMapping(Map<String, MainMappingVO> voMappingMap) {
        this.voMappingMap = voMappingMap;
        savedOK = false;
        // msg is emptied before gathering so that only problems reported during getMappingValues
        // decide the first branch.
        msg = new StringBuilder();
        vo = getMappingValues();
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        } else if (!MappingController.instance.fileLocationRequired && !MappingController.instance.fileLockCB.isSelected()) {
            validateAssignMapping();
        } else if (!MappingContollerProperties.folderExist && !MappingController.instance.assignMappingCheckBox.isSelected()) {
            msg = new StringBuilder();
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("MessageDirectory"));
            msg.append(MappingController.instance.filePathTxt.getText()).append(MappingController.instance.mappingMsgLanguage.getString("TitleDoNotExist"));
            Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION, MappingController.instance.mappingMsgLanguage.getString("TitleCreateDirectory"), msg.toString(), MappingController.instance.application.getStage());
            alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
            Optional<ButtonType> result = alert.showAndWait();
            // OK tries to create the folder. Failure shows two error alerts and stops, while
            // success reports the created path and continues the save. Cancel shows the saving
            // error and stops.
            if (result.get() == ButtonType.OK) {
                msg = new StringBuilder();
                if (!createDirectory()) {
                    msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleCouldNotCreateDirectory"));
                    msg.append(MappingController.instance.filePathTxt.getText());
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorCreatingDirectory"), msg.toString(), MappingController.instance.application.getStage());
                    a.showAndWait();
                    errorMsgSaving();
                } else {
                    msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleDirectoryFolder"));
                    // The success text shows datafilePath's absolute path, while the failure text
                    // shows the raw text of the path field.
                    msg.append(MappingContollerProperties.datafilePath.getAbsolutePath()).append(MappingController.instance.mappingMsgLanguage.getString("MessageSreatedSuccessfully"));
                    Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleDirectoryFolderOk"), msg.toString(), MappingController.instance.application.getStage());
                    a.showAndWait();
                    validateAssignMapping();
                }
            } else {
                errorMsgSaving();
            }
        } else {
            validateAssignMapping();
        }
    }

    /**
     * Without assignment, saves vo and updates the cache. With assignment, saves one copy per
     * assigned sender and leaves the cache alone.
     */
    private void validateAssignMapping() {
        if (MappingController.instance.assignMappingCheckBox.isSelected()) {
            loadAssignMappingDialog();
            // Nothing was assigned. YES opens the dialog again by calling this method recursively,
            // one level per retry. NO asks whether to save for the active sender only, which saves
            // with update false, so the cache is not updated.
            if (!assignMapping) {
                msg = new StringBuilder();
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("MessageNotAssignedMapping"));
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleReassign"));
                Alert alert = MappingController.instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION, MappingController.instance.mappingMsgLanguage.getString("MessageNotAssignedMapping"), msg.toString(), MappingController.instance.application.getStage());
                alert.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
                Optional<ButtonType> result = alert.showAndWait();
                if (result.get() == ButtonType.YES) {
                    validateAssignMapping();
                } else {
                    msg = new StringBuilder();
                    msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleActiveSender"));
                    Alert alert2 = MappingController.instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION, MappingController.instance.mappingMsgLanguage.getString("MessageNotAssignedMapping"), msg.toString(), MappingController.instance.application.getStage());
                    alert2.getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
                    Optional<ButtonType> result2 = alert2.showAndWait();
                    if (result2.get() == ButtonType.YES) {
                        saveMapping2XML(false,true);
                    }
                }
            } else {
                boolean last = false;
                int i = 0;
                assignedSender = new StringBuilder();
                // Each pass puts the entry's API key and sender into the same vo and saves it,
                // with last true only on the final entry. For example, three entries save with
                // last false, false, true, and only the third save shows the message listing all
                // three senders. vo keeps the last entry's key and sender afterwards.
                for (AssignMappingVO amv : assignMappingVOList) {
                    updateVO(amv.getApiKey(), amv.getSenderID());
                    assignedSender.append(AlertFormat.lineSeperator).append("\u2022").append(amv.getCompanyName()).append(" ").append(amv.getUserName());
                    i++;
                    if(i == assignMappingVOList.size()){
                        last = true;
                    }
                    saveMapping2XML(false,last);
                }
            }
        } else {
            saveMapping2XML(true,true);
        }
    }

    /**
     * Writes vo through MappingXML. update controls whether the cache and batch maps are
     * refreshed, and last controls whether messages are shown and the follow-up step runs.
     */
    private void saveMapping2XML(boolean update, boolean last) {
        boolean localSave = false;
        msg = new StringBuilder();
        MappingXML mxlm = new MappingXML();
        try {
            mxlm.saveMapping2XML(vo, false, null, false);
        } catch (ParserConfigurationException ex) {
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleSavingMappingXMLFailed")).append(ex.getMessage());
            org.apache.logging.log4j.LogManager.getLogger(MappingController.class).fatal("Error saveMapping2XML: {}", ex);
        } catch (Exception ex) {
            // Any other exception shows its own alert, then empties msg and sets localSave. The
            // method continues on the success path but skips the server-saved message.
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleSavingMappingXMLFailed"));
            msg.append(AlertFormat.lineSeperator).append(MappingController.instance.mappingMsgLanguage.getString("TitleServerError"));
            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleSavingMappingLocalOK"));
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleSavingMappingFailed"), msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
            msg = new StringBuilder();
            localSave = true;
            org.apache.logging.log4j.LogManager.getLogger(MappingController.class).fatal("Error saveMapping2XML: {}", ex);
        }
        if (msg.length() > 0) {
            msg.append(AlertFormat.lineSeperator);
            Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleSavingMappingFailed"), msg.toString(), MappingController.instance.application.getStage());
            a.showAndWait();
        } else {
            // The list of assigned senders is added only for the last save of an assignment run.
            if (assignMapping && last) {
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleAssignedTo"));
                msg.append(AlertFormat.lineSeperator).append(assignedSender).append(AlertFormat.lineSeperator);
            }
            if (!localSave && last) {
                msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleMappingSavedToServerOk"));
                Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleMappingSavedOk"), msg.toString(), MappingController.instance.application.getStage());
                a.showAndWait();
            }
            // The cache entry is replaced under vo's sender ID. The batch map entry is replaced
            // only if that sender already has one. For example, with a batch map holding "100" and
            // "200", saving "100" replaces its entry, while saving "300" leaves the batch map
            // unchanged.
            if (update) {
                voMappingMap.put(vo.getSenderID(), vo);
                if (MappingController.instance.application.batchControllerTaskMap != null && !MappingController.instance.application.batchControllerTaskMap.isEmpty() 
                        && MappingController.instance.application.batchControllerTaskMap.containsKey(vo.getSenderID())) {
                    MappingController.instance.application.batchControllerTaskMap.put(vo.getSenderID(), vo);
                }
            }
            // Set on every save that got this far, including the non-last saves of an assignment
            // run.
            savedOK = true;
            if(last) {
                // After an assignment run the box is unticked, assignMapping is cleared and the
                // mapping is loaded again from the cache, with no server reload and no no-mapping
                // alert.
                if (MappingController.instance.assignMappingCheckBox.isSelected()) {
                    MappingController.instance.assignMappingCheckBox.setSelected(false);
                    assignMapping = false;
                    loadMapping(false, voMappingMap, false, false, false);
                } else if (MappingController.instance.updateBring2) {
                    // The saved sender is removed from the pending map. If senders remain, the
                    // next one is selected in the combo.
                    MappingController.instance.application.updte2BringMap.remove(vo.getSenderID());
                    if (!MappingController.instance.application.updte2BringMap.isEmpty()) {
                        // Move on to the next sender still waiting for the update
                        MainMappingVO voo = MappingController.instance.application.updte2BringMap.values().stream().findFirst().get();
                        String senderID = voo.getSenderID();
                        for (Managership ms : MappingController.instance.loginVO.getUser().getManagerships()) {
                            // If no managership matches, the combo keeps its current sender.
                            if (ms.getID() == Integer.valueOf(senderID)) {
                                MappingController.instance.senderCombo.setValue(ms);
                                break;
                            }
                        }
                    } else {
                        // With no pending senders left, update mode ends. A non-empty batch map
                        // starts batch mode and sets batchCount to its size before the screen
                        // returns to the main menu.
                        MappingController.instance.updateBring2 = false;
                        msg = new StringBuilder();
                        msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("updatecompleteOK"));
                        if (MappingController.instance.application.batchControllerTaskMap != null && !MappingController.instance.application.batchControllerTaskMap.isEmpty()) {
                            msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("startBatchJob"));
                            BatchController.startBatchMode(MappingController.instance.application.batchControllerTaskMap, MappingController.instance.application.loginVO, MappingController.instance.application.printerList);
                            MappingController.instance.application.batchCount = MappingController.instance.application.batchControllerTaskMap.size();
                        }
                        msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("returningtoMainMenu"));
                        Alert ok = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, MappingController.instance.mappingMsgLanguage.getString("TitleMappingSavedOk"), msg.toString(), MappingController.instance.application.getStage());
                        ok.showAndWait();
                        MappingController.instance.goToMainMenu();
                    }
                }
            }
        }
    }

    /**
     * Used both when creating the folder fails and when the user cancels creating it. In both
     * cases nothing is saved and savedOK stays false.
     */
    private void errorMsgSaving() {
        msg = new StringBuilder();
        msg.append(AlertFormat.lineSeperator).append("\u2022").append(MappingController.instance.mappingMsgLanguage.getString("TitleErrorSavingMapping")).append(MappingController.instance.filePathTxt.getText());
        Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, MappingController.instance.mappingMsgLanguage.getString("TitleErrorCreatingDirectory"), msg.toString(), MappingController.instance.application.getStage());
        a.showAndWait();
    }

    /**
     * File.mkdir creates only the last path element. It returns false if the folder already
     * exists, a parent folder is missing or creation fails. For example, a path of a/b returns
     * false when a does not exist.
     */
    public boolean createDirectory() {
        return MappingContollerProperties.datafilePath.mkdir();
    }

    /**
     * Opens the modal assign dialog owned by the main stage and waits until it closes, then reads
     * the result from its controller. If the FXML fails to load, the exception is only logged and
     * assignMapping stays false, so validateAssignMapping treats the save as unassigned.
     */
    public void loadAssignMappingDialog() {
        assignMapping = false;
        try {
            FXMLLoader loader = new FXMLLoader(AssignMappingController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/AssignMappingUtil.fxml"));
            loader.setResources(MappingController.instance.languageResource);
            // The cast requires the root element of the FXML to be an AnchorPane.
            AnchorPane page = (AnchorPane) loader.load();
            Stage dialogStage = new Stage();
            dialogStage.setTitle(StageUtil.getStageTitle());
            dialogStage.initModality(Modality.WINDOW_MODAL);
            dialogStage.initOwner(MappingController.instance.application.getStage());
            dialogStage.setResizable(false);
            Scene scene = new Scene(page);
            dialogStage.setScene(scene);
            DialogUtil dialogUtil = new DialogUtil();
            // getStagePosition returns the stage it positioned, so the result is assigned back
            // before the stage is used.
            dialogStage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), dialogStage);
            AssignMappingController amc = loader.getController();
            amc.setApp(dialogStage);
            dialogStage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
            dialogStage.showAndWait();
            // assignMapping is set only when the controller reports an assignment. The list is
            // taken only when it is non-empty.
            if (amc.isAssignMapping()) {
                assignMapping = true;
                if (amc.getAssignList() != null && !amc.getAssignList().isEmpty()) {
                    assignMappingVOList = amc.getAssignList();
                }
            }
        } catch (IOException ex) {
            org.apache.logging.log4j.LogManager.getLogger(AssignMappingController.class).fatal("Failed to load ServicepartnerLookup stage: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * Changes the shared vo in place rather than copying it, so each save in an assignment run
     * writes the same settings under a different API key and sender ID.
     */
    private void updateVO(String apiKey, String senderID) {
        vo.setApiKey(apiKey);
        vo.setSenderID(senderID);
    }
}
