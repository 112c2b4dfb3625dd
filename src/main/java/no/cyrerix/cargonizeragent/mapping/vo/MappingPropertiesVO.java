/*
 * Collects application settings in one serializable bean: on/off integration and processing modes,
 * printer choices, file locations, a character set, nested settings objects, and lists of print,
 * return-part and calculation settings. The class only stores values and has no logic linking one
 * setting to another. Most Integer settings start at 0 and skipNrLines starts at 1, while object
 * and list settings start null. Java serialization of an instance succeeds only if every nested
 * object and list it references is serializable too.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;
import java.util.List;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * There is no equals or hashCode override, so two instances with equal settings compare equal only
 * when they are the same object.
 */
public class MappingPropertiesVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing here limits these Integer flags to 0 and 1 or keeps the different modes exclusive,
     * so several of them can be non-zero at once.
     */
    private Integer manualMode = 0;
    private Integer xmlMode = 0;
    private Integer csvMode = 0;
    private Integer dbMode = 0;
    private Integer mamutMode = 0;
    private Integer batchMode = 0;
    private Integer ftpMode = 0;
    private Integer printService = 0;
    /**
     * The selected printer and printerDefValue are independent fields of the same type; no getter
     * here falls back from one to the other when one of them is null.
     */
    private CargonizerAgentPrinter selectedPrinter;
    /**
     * The three location fields are plain strings with no path check, and they stay null until
     * set.
     */
    private String fileLocation;
    private String exportFileLocationCSV;
    private String exportFileLocationXML;
    private String printerPos;
    private String printerRule;
    private CargonizerAgentPrinter printerDefValue;

    private Integer autoTransfer = 0;
    /**
     * Starts null and is never created here, even when autoTransfer changes, so code that reads it
     * has to handle null.
     */
    private AutoEDIVO autoEdiVO;

    private Integer doEstimateCost = 0;

    /**
     * No default charset is assigned, so getCharset returns null until a value is set.
     */
    private CharsetEnum charset;

    private Integer emailNoticeConsignee = 0;
    
    private String splitBy;

    private String orderNumber;

    private Integer booking = 0;
    private String interchangeReference;

    private String multipleDPD;

    private Integer returnservice = 0;

    private Integer returnServiceEmail = 0;

    /**
     * Field-based tools such as the reflective toString see this name with a capital R, while the
     * JavaBeans property derived from the accessors is returnServiceVO.
     */
    private ReturnServicePropertiesVO ReturnServiceVO;

    private Integer skip1Line = 0;

    /**
     * Independent of skip1Line; setting either one leaves the other unchanged.
     */
    private Integer skipNrLines = 1;
    private Integer batchValid = 0;
    private Integer prodTranspRequired = 0;
    private Integer distributeWeight = 0;

    private Integer mergeParcel = 0;
    private Integer cursorCustNameRadio = 0;
    private Integer cursorCustNoRadio = 0;

    private Integer localRFIDPrinter = 0;
    /**
     * These lists start null rather than empty, so code that iterates them needs a null check, and
     * their setters keep the given reference rather than a copy.
     */
    private List<A4PrintPropertiesVO> wayBillPropVO = null;
    private List<LabelPrintPropertiesVO> labelPrintVO = null;
    private List<TaProdReturnPartVO> taReturnPartVO = null;
    private List<CustomChippingCalcVO> customChippingCalcVO = null;

    private Integer orderInfo2File = 0;

    private Integer orderList = 0;
    private Integer deleteRows = 0;

    private Integer adrCalc = 0;

    /**
     * Each integration below has its own mode flag starting at 0, and, as with the earlier modes,
     * setting one does not clear any other.
     */
    private Integer tripletexMode = 0;

    private Integer twenty47Mode = 0;

    private Integer vismaNetMode = 0;

    private Integer powerOfficeMode = 0;

    private Integer squarespaceMode = 0;

    private Integer vixMode = 0;

    private Integer bigConMode = 0;

    private Integer businessNxtMode = 0;

    @Override
    public String toString() {
        // Prints every field by reflection with no exclusions, and renders nested objects and list
        // elements through their own toString methods.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public Integer getManualMode() {
        return manualMode;
    }

    /**
     * Like every boxed setter here, this accepts null, which replaces the default 0; a caller that
     * later unboxes the getter's result to int would get a NullPointerException.
     */
    public void setManualMode(Integer manualMode) {
        this.manualMode = manualMode;
    }

    public Integer getXmlMode() {
        return xmlMode;
    }

    public void setXmlMode(Integer xmlMode) {
        this.xmlMode = xmlMode;
    }

    public Integer getCsvMode() {
        return csvMode;
    }

    public void setCsvMode(Integer csvMode) {
        this.csvMode = csvMode;
    }

    public Integer getDbMode() {
        return dbMode;
    }

    public void setDbMode(Integer dbMode) {
        this.dbMode = dbMode;
    }

    public Integer getMamutMode() {
        return mamutMode;
    }

    public void setMamutMode(Integer mamutMode) {
        this.mamutMode = mamutMode;
    }

    public Integer getBatchMode() {
        return batchMode;
    }

    public void setBatchMode(Integer batchMode) {
        this.batchMode = batchMode;
    }

    public Integer getPrintService() {
        return printService;
    }

    public void setPrintService(Integer printService) {
        this.printService = printService;
    }

    public CargonizerAgentPrinter getSelectedPrinter() {
        return selectedPrinter;
    }

    public void setSelectedPrinter(CargonizerAgentPrinter selectedPrinter) {
        this.selectedPrinter = selectedPrinter;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    /**
     * Stores the string exactly as given, with no trimming or validation.
     */
    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public String getPrinterPos() {
        return printerPos;
    }

    public void setPrinterPos(String printerPos) {
        this.printerPos = printerPos;
    }

    public String getPrinterRule() {
        return printerRule;
    }

    public void setPrinterRule(String printerRule) {
        this.printerRule = printerRule;
    }

    public CargonizerAgentPrinter getPrinterDefValue() {
        return printerDefValue;
    }

    public void setPrinterDefValue(CargonizerAgentPrinter printerDefValue) {
        this.printerDefValue = printerDefValue;
    }

    public Integer getAutoTransfer() {
        return autoTransfer;
    }

    public void setAutoTransfer(Integer autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public CharsetEnum getCharset() {
        return charset;
    }

    public void setCharset(CharsetEnum charset) {
        this.charset = charset;
    }

    public String getSplitBy() {
        return splitBy;
    }

    public void setSplitBy(String splitBy) {
        this.splitBy = splitBy;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getBooking() {
        return booking;
    }

    public void setBooking(Integer booking) {
        this.booking = booking;
    }

    public String getInterchangeReference() {
        return interchangeReference;
    }

    public void setInterchangeReference(String interchangeReference) {
        this.interchangeReference = interchangeReference;
    }

    public String getMultipleDPD() {
        return multipleDPD;
    }

    public void setMultipleDPD(String multipleDPD) {
        this.multipleDPD = multipleDPD;
    }

    public Integer getReturnservice() {
        return returnservice;
    }

    /**
     * Separate from returnServiceEmail and ReturnServiceVO; changing this flag updates neither of
     * them.
     */
    public void setReturnservice(Integer returnservice) {
        this.returnservice = returnservice;
    }

    public Integer getReturnServiceEmail() {
        return returnServiceEmail;
    }

    public void setReturnServiceEmail(Integer returnServiceEmail) {
        this.returnServiceEmail = returnServiceEmail;
    }

    public Integer getSkip1Line() {
        return skip1Line;
    }

    public void setSkip1Line(Integer skip1Line) {
        this.skip1Line = skip1Line;
    }

    public List<A4PrintPropertiesVO> getWayBillPropVO() {
        return wayBillPropVO;
    }

    /**
     * Passing null returns the list to its initial state.
     */
    public void setWayBillPropVO(List<A4PrintPropertiesVO> wayBillPropVO) {
        this.wayBillPropVO = wayBillPropVO;
    }

    public Integer getFtpMode() {
        return ftpMode;
    }

    public void setFtpMode(Integer ftpMode) {
        this.ftpMode = ftpMode;
    }

    public Integer getSkipNrLines() {
        return skipNrLines;
    }

    /**
     * No check is made here, so zero, negative and null values are all stored as given.
     */
    public void setSkipNrLines(Integer skipNrLines) {
        this.skipNrLines = skipNrLines;
    }

    public Integer getBatchValid() {
        return batchValid;
    }

    public void setBatchValid(Integer batchValid) {
        this.batchValid = batchValid;
    }

    public Integer getProdTranspRequired() {
        return prodTranspRequired;
    }

    public void setProdTranspRequired(Integer prodTranspRequired) {
        this.prodTranspRequired = prodTranspRequired;
    }

    public Integer getDoEstimateCost() {
        return doEstimateCost;
    }

    public void setDoEstimateCost(Integer doEstimateCost) {
        this.doEstimateCost = doEstimateCost;
    }

    public Integer getDistributeWeight() {
        return distributeWeight;
    }

    public void setDistributeWeight(Integer distributeWeight) {
        this.distributeWeight = distributeWeight;
    }

    public ReturnServicePropertiesVO getReturnServiceVO() {
        return ReturnServiceVO;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; without it, the parameter would be assigned to itself.
     */
    public void setReturnServiceVO(ReturnServicePropertiesVO ReturnServiceVO) {
        this.ReturnServiceVO = ReturnServiceVO;
    }

    public Integer getMergeParcel() {
        return mergeParcel;
    }

    public void setMergeParcel(Integer mergeParcel) {
        this.mergeParcel = mergeParcel;
    }

    public List<LabelPrintPropertiesVO> getLabelPrintVO() {
        return labelPrintVO;
    }

    public void setLabelPrintVO(List<LabelPrintPropertiesVO> labelPrintVO) {
        this.labelPrintVO = labelPrintVO;
    }

    public Integer getCursorCustNameRadio() {
        return cursorCustNameRadio;
    }

    public void setCursorCustNameRadio(Integer cursorCustNameRadio) {
        this.cursorCustNameRadio = cursorCustNameRadio;
    }

    public Integer getCursorCustNoRadio() {
        return cursorCustNoRadio;
    }

    public void setCursorCustNoRadio(Integer cursorCustNoRadio) {
        this.cursorCustNoRadio = cursorCustNoRadio;
    }

    public Integer getLocalRFIDPrinter() {
        return localRFIDPrinter;
    }

    public void setLocalRFIDPrinter(Integer localRFIDPrinter) {
        this.localRFIDPrinter = localRFIDPrinter;
    }

    public Integer getEmailNoticeConsignee() {
        return emailNoticeConsignee;
    }

    public void setEmailNoticeConsignee(Integer emailNoticeConsignee) {
        this.emailNoticeConsignee = emailNoticeConsignee;
    }

    public List<TaProdReturnPartVO> getTaReturnPartVO() {
        return taReturnPartVO;
    }

    public void setTaReturnPartVO(List<TaProdReturnPartVO> taReturnPartVO) {
        this.taReturnPartVO = taReturnPartVO;
    }

    public List<CustomChippingCalcVO> getCustomChippingCalcVO() {
        return customChippingCalcVO;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getCustomChippingCalcVO.
     */
    public void setCustomChippingCalcVO(List<CustomChippingCalcVO> customChippingCalcVO) {
        this.customChippingCalcVO = customChippingCalcVO;
    }

    public Integer getOrderInfo2File() {
        return orderInfo2File;
    }

    public void setOrderInfo2File(Integer orderInfo2File) {
        this.orderInfo2File = orderInfo2File;
    }

    public String getExportFileLocationCSV() {
        return exportFileLocationCSV;
    }

    public void setExportFileLocationCSV(String exportFileLocationCSV) {
        this.exportFileLocationCSV = exportFileLocationCSV;
    }

    public String getExportFileLocationXML() {
        return exportFileLocationXML;
    }

    public void setExportFileLocationXML(String exportFileLocationXML) {
        this.exportFileLocationXML = exportFileLocationXML;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this bean's settings.
     */
    public AutoEDIVO getAutoEdiVO() {
        return autoEdiVO;
    }

    public void setAutoEdiVO(AutoEDIVO autoEdiVO) {
        this.autoEdiVO = autoEdiVO;
    }

    public Integer getOrderList() {
        return orderList;
    }

    public void setOrderList(Integer orderList) {
        this.orderList = orderList;
    }

    public Integer getDeleteRows() {
        return deleteRows;
    }

    public void setDeleteRows(Integer deleteRows) {
        this.deleteRows = deleteRows;
    }

    public Integer getAdrCalc() {
        return adrCalc;
    }

    public void setAdrCalc(Integer adrCalc) {
        this.adrCalc = adrCalc;
    }

    /**
     * Returns the boxed value, which can be null only after setTripletexMode(null), since the
     * field starts at 0.
     */
    public Integer getTripletexMode() {
        return tripletexMode;
    }

    public void setTripletexMode(Integer tripletexMode) {
        this.tripletexMode = tripletexMode;
    }

    public Integer getTwenty47Mode() {
        return twenty47Mode;
    }

    public void setTwenty47Mode(Integer twenty47Mode) {
        this.twenty47Mode = twenty47Mode;
    }

    public Integer getVismaNetMode() {
        return vismaNetMode;
    }

    public void setVismaNetMode(Integer vismaNetMode) {
        this.vismaNetMode = vismaNetMode;
    }

    public Integer getPowerOfficeMode() {
        return powerOfficeMode;
    }

    public void setPowerOfficeMode(Integer powerOfficeMode) {
        this.powerOfficeMode = powerOfficeMode;
    }

    public Integer getSquarespaceMode() {
        return squarespaceMode;
    }

    public void setSquarespaceMode(Integer squarespaceMode) {
        this.squarespaceMode = squarespaceMode;
    }

    public Integer getVixMode() {
        return vixMode;
    }

    public void setVixMode(Integer vixMode) {
        this.vixMode = vixMode;
    }

    public Integer getBigConMode() {
        return bigConMode;
    }

    public void setBigConMode(Integer bigConMode) {
        this.bigConMode = bigConMode;
    }

    public Integer getBusinessNxtMode() {
        return businessNxtMode;
    }

    /**
     * Changes only this flag; every other integration mode flag keeps its value.
     */
    public void setBusinessNxtMode(Integer businessNxtMode) {
        this.businessNxtMode = businessNxtMode;
    }
}
