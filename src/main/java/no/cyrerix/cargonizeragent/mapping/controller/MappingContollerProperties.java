/*
 * Moves mapping settings both ways between the mapping screen's controls, reached through the
 * shared controller instance, and a MappingPropertiesVO. getMappingProperties reads radio buttons,
 * checkboxes, combo boxes and text fields into a new VO, storing on/off choices as 1 or 0. It
 * validates as it reads: each problem gives the field a red border and appends a bullet line with
 * a localized message to instance.mvu.msg, and the VO is returned either way. setMappingProperties
 * does the reverse, selecting the data source and restoring file, delimiter, printer and export
 * settings. Both methods keep the last VO in the vo field, and the file-path check leaves its
 * results in the static datafilePath and folderExist fields.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.io.File;

import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingContollerProperties extends MappingController {
	/**
	 * Static, so the last path checked by any instance is shared; after the check it holds the
	 * data directory with the sender ID appended.
	 */
	public static File datafilePath;
	/**
	 * Static result of the last file-location check: true when the FTP Cargonizer directory was
	 * used or the validated absolute directory exists on disk; left untouched when
	 * assignMappingCheckBox is selected.
	 */
	public static boolean folderExist;
	/**
	 * Last VO built by getMappingProperties or handed to setMappingProperties.
	 */
	public MappingPropertiesVO vo;

	/**
	 * Clears the nodes through mgcu, then builds a fresh VO on every call so no value from an
	 * earlier read survives; validation messages only accumulate in instance.mvu.msg, as this
	 * method appends and never clears them.
	 */
	public MappingPropertiesVO getMappingProperties(){
		instance.mgcu.clearNodes(false);
		vo = new MappingPropertiesVO();
		// Resets the border to white before checking, so a red border from an earlier failed read
		// goes away once a source is chosen.
		instance.datasourceCombo.setStyle(MappingUtil.getWhiteBorderStyle());
		// No data source chosen: mark the combo and add the datasource message, then carry on so
		// every other problem is reported in the same pass.
		if (!instance.manualRadioButton.isSelected() && !instance.xmlRadioButton.isSelected() && !instance.csvRadioButton.isSelected() && !instance.mamutRadioButton.isSelected()
				&& !instance.dbRadioButton.isSelected() && !instance.ftpRadioButton.isSelected()
				&& !instance.tripletexRadioButton.isSelected() && !instance.twenty47Radio.isSelected()
				&& !instance.vismaNetradioV3.isSelected() && !instance.squarespaceRadio.isSelected()
				&& !instance.vixRadio.isSelected() && !instance.bigComRadio.isSelected()
				&& !instance.businessNxtRadio.isSelected() && !instance.powerOfficeradio.isSelected()) {
			instance.datasourceCombo.setStyle(MappingUtil.getRedBorderStyle());
			instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageDatasource"));
		}

		// Each source writes its own mode flag independently; XML, CSV and FTP mark the batch as
		// valid, CSV and FTP also set ProdTranspRequired to 1, while manual, Mamut, DB and
		// Tripletex set BatchValid to 0.
		if (instance.manualRadioButton.isSelected()) {
			vo.setManualMode(1);
			vo.setBatchValid(0);
		} else {
			vo.setManualMode(0);
		}
		if (instance.xmlRadioButton.isSelected()) {
			vo.setXmlMode(1);
			vo.setBatchValid(1);
		} else {
			vo.setXmlMode(0);
		}
		if (instance.csvRadioButton.isSelected()) {
			vo.setCsvMode(1);
			vo.setBatchValid(1);
			vo.setProdTranspRequired(1);
		} else {
			vo.setCsvMode(0);
		}
		if (instance.mamutRadioButton.isSelected()) {
			vo.setMamutMode(1);
			vo.setBatchValid(0);
		} else {
			vo.setMamutMode(0);
		}

		if (instance.dbRadioButton.isSelected()) {
			vo.setDbMode(1);
			vo.setBatchValid(0);
		} else {
			vo.setDbMode(0);
		}

		if (instance.ftpRadioButton.isSelected()) {
			vo.setFtpMode(1);
			vo.setBatchValid(1);
			vo.setProdTranspRequired(1);
		} else {
			vo.setFtpMode(0);
		}

		if (instance.tripletexRadioButton.isSelected()) {
			vo.setTripletexMode(1);
			vo.setBatchValid(0);
		} else {
			vo.setTripletexMode(0);
		}
		// From here the sources set BatchMode to 0 instead of BatchValid; BatchMode is written
		// again from batchModeCheckBox further down.
		if (instance.twenty47Radio.isSelected()) {
			vo.setTwenty47Mode(1);
			vo.setBatchMode(0);
		} else {
			vo.setTwenty47Mode(0);
		}
		if (instance.vismaNetradioV3.isSelected()) {
			vo.setVismaNetMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setVismaNetMode(0);
		}
		if (instance.squarespaceRadio.isSelected()) {
			vo.setSquarespaceMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setSquarespaceMode(0);
		}
		if (instance.vixRadio.isSelected()) {
			vo.setVixMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setVixMode(0);
		}
		if (instance.bigComRadio.isSelected()) {
			vo.setBigConMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setBigConMode(0);
		}
		if (instance.powerOfficeradio.isSelected()) {
			vo.setPowerOfficeMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setPowerOfficeMode(0);
		}
		if (instance.businessNxtRadio.isSelected()) {
			vo.setBusinessNxtMode(1);
			vo.setBatchMode(0);
		} else {
			vo.setBusinessNxtMode(0);
		}

		vo.setCharset(instance.charsetComboBox.getValue());
		// Delimiter order: a combo entry with a code wins, then a single character typed in
		// delimiterTxt, then comma. For example "|" is stored, while "||" fails the length check
		// and leaves SplitBy unset.
		if (instance.delimiterComboBox.getValue().getCode() != null) {
			vo.setSplitBy(instance.delimiterComboBox.getValue().getCode());
		} else if (StringUtils.isNotBlank(instance.delimiterTxt.getText())) {
			if (instance.delimiterTxt.getText().length() > 1) {
				instance.delimiterTxt.setStyle(MappingUtil.getRedBorderStyle());
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageSplitBy"));
			}else{
				char c = instance.delimiterTxt.getText().charAt(0);
				// Character.isDefined rejects chars with no Unicode assignment, so such a char is
				// reported rather than stored.
				if (Character.isDefined(c)){
					vo.setSplitBy(instance.delimiterTxt.getText());
				}else{
					instance.delimiterTxt.setStyle(MappingUtil.getRedBorderStyle());
					instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageSplitByNotAllowed"));
				}
			}
		} else {
			// Nothing chosen and nothing typed: fall back to comma and show it in the combo so the
			// screen matches the stored value.
			instance.delimiterComboBox.setValue(DelimiterEnum.CommaSeparated);
			vo.setSplitBy(DelimiterEnum.CommaSeparated.getCode());
		}

		// With assignMappingCheckBox selected the path text is stored as typed, with no sender-ID
		// suffix, absolute-path or existence check.
		if (instance.assignMappingCheckBox.isSelected()) {
			vo.setFileLocation(instance.filePathTxt.getText());
		} else {
			// Reset before the check so an earlier call's result doesn't carry over.
			folderExist = false;
			// The location is checked only when the loaded mapping requires one or fileLockCB is
			// ticked; otherwise FileLocation stays unset in the new VO.
			if (instance.fileLocationRequired || instance.fileLockCB.isSelected())
            {
                // in FTP mode the Cargonizer directory from the FTP settings is used as file location
                if(instance.ftpRadioButton.isSelected() && instance.ftpc.getMappingFTPVO(false)!=null && StringUtils.isNotBlank(instance.ftpc.getMappingFTPVO(false).getSaveDir())){
                    // Marking the folder as found here makes the manual path check below skip.
                    vo.setFileLocation(instance.ftpc.getMappingFTPVO(false).getCargonizerDir());
                    folderExist = true;
                }

                // otherwise validate the file directory path entered by the user
                if((instance.manualRadioButton.isSelected() || instance.xmlRadioButton.isSelected() || instance.csvRadioButton.isSelected()
                        || instance.mamutRadioButton.isSelected() || instance.dbRadioButton.isSelected() || instance.ftpRadioButton.isSelected()
                        || instance.tripletexRadioButton.isSelected() || instance.twenty47Radio.isSelected() || instance.vismaNetradioV3.isSelected()
                        || instance.squarespaceRadio.isSelected() || instance.businessNxtRadio.isSelected() || instance.vixRadio.isSelected()
                        || instance.powerOfficeradio.isSelected() || instance.bigComRadio.isSelected()) && !folderExist) {
                    if (StringUtils.isNotBlank(instance.filePathTxt.getText())) {
						String pathSenderID = instance.filePathTxt.getText();
						datafilePath = new File(instance.filePathTxt.getText());
                        // Appends the sender ID as the last path segment unless it already is one:
                        // C:\data with sender ID 1234 becomes C:\data\1234 on Windows, /data
                        // becomes /data/1234 on Mac or Linux. The text field is rewritten too, so
                        // a later call sees the name 1234 and appends nothing.
                        if (!datafilePath.getName().equals(instance.loginVO.getSenderID())) {
                            if (System.getProperty("os.name").startsWith("Windows")) {
                                instance.filePathTxt.setText(datafilePath.getPath() + "\\" + instance.loginVO.getSenderID());
                            } else if (System.getProperty("os.name").startsWith("Mac") || System.getProperty("os.name").startsWith("Linux")) {
                                instance.filePathTxt.setText(datafilePath.getPath() + "/" + instance.loginVO.getSenderID());
                            }
							// On any other operating system the text was not changed, so this
							// rereads the original path.
							pathSenderID = instance.filePathTxt.getText();
							datafilePath = new File(pathSenderID);
                        }
                        // A relative path is reported and nothing is stored; an absolute one is
                        // stored even if the directory doesn't exist yet, with folderExist
                        // recording whether it does.
                        if (datafilePath.isAbsolute() == false) {
                            instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageDirectory"))
                                    .append(instance.filePathTxt.getText()).append(instance.mappingMsgLanguage.getString("MessageInvalidDirectory"));
                            instance.filePathTxt.setStyle(MappingUtil.getRedBorderStyle());
                        } else {
							vo.setFileLocation(pathSenderID);
							folderExist = datafilePath.exists();
                        }
                    } else {
                        // Path required but blank: report it and mark the field.
                        instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageFilePathMissing"));
                        instance.filePathTxt.setStyle(MappingUtil.getRedBorderStyle());
                    }
                }
            }
		}

		// Blank export locations become an empty string rather than null; setMappingProperties
		// treats both as no export folder.
		if (StringUtils.isNotBlank(instance.mieac.exportFileLockCSV.getText())) {
			vo.setExportFileLocationCSV(instance.mieac.exportFileLockCSV.getText());
		} else {
			vo.setExportFileLocationCSV("");
		}

		if (StringUtils.isNotBlank(instance.mieac.exportFileLockXML.getText())) {
			vo.setExportFileLocationXML(instance.mieac.exportFileLockXML.getText());
		} else {
			vo.setExportFileLocationXML("");
		}

		if (instance.mieac.checkBoxOrderList.isSelected()) {
			vo.setOrderList(1);
		} else {
			vo.setOrderList(0);
		}

		if (instance.mieac.checkBoxDeleteRows.isSelected()) {
			vo.setDeleteRows(1);
		} else {
			vo.setDeleteRows(0);
		}

		if (instance.batchModeCheckBox.isSelected()) {
			vo.setBatchMode(1);
		} else {
			vo.setBatchMode(0);
		}

		if (instance.autoTransferCheckBox.isSelected()) {
			vo.setAutoTransfer(1);
		} else {
			vo.setAutoTransfer(0);
		}

		if (instance.OrderInfo2FileCB.isSelected()) {
			vo.setOrderInfo2File(1);
		} else {
			vo.setOrderInfo2File(0);
		}

		if (instance.emailNoticeConsigneeCB.isSelected()) {
			vo.setEmailNoticeConsignee(1);
		} else {
			vo.setEmailNoticeConsignee(0);
		}

		if (instance.doEstimateCostCB.isSelected()) {
			vo.setDoEstimateCost(1);
		} else {
			vo.setDoEstimateCost(0);
		}
		if (instance.calcAdr.isSelected()) {
			vo.setAdrCalc(1);
		} else {
			vo.setAdrCalc(0);
		}
		if (instance.bookingCheckBox.isSelected()) {
			vo.setBooking(1);
		} else {
			vo.setBooking(0);
		}

		// The skip count must parse as a number and be at least 1. isCreatable accepts forms like
		// 2.5 that toInt can't parse, so those become 0 and get SplitLinemsg2, as does 0; "3" is
		// stored as 3. Skip1Line stays 1 even when the count is rejected.
		if (instance.skip1LineCheckBox.isSelected()) {
			vo.setSkip1Line(1);
			if (NumberUtils.isCreatable(instance.splitTf.getText())) {
				int split = NumberUtils.toInt(instance.splitTf.getText(), 0);
				if (split < 1) {
					instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(instance.mappingMsgLanguage.getString("SplitLinemsg2"));
				} else {
					vo.setSkipNrLines(split);
				}
			} else {
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(instance.mappingMsgLanguage.getString("SpiltLineMsg"));
			}
		} else {
			vo.setSkip1Line(0);
		}

		// Reset first so an earlier red border clears once a printer is chosen.
		instance.printServiceComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
		if (instance.printCheckBox.isSelected()) {
			vo.setPrintService(1);
			// Printing switched on without a printer is reported; PrintService stays 1 but no
			// printer is stored.
			if (instance.printServiceComboBox.getValue() == null) {
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageSelectedPrinter"));
				instance.printServiceComboBox.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				vo.setSelectedPrinter(instance.printServiceComboBox.getValue());
			}
		} else {
			vo.setPrintService(0);
			vo.setSelectedPrinter(null);
		}
		

		// Printer routing settings are read only for non-manual sources; a printer position is
		// required whenever the rules text is non-blank.
		if (!instance.manualRadioButton.isSelected()) {
			if (StringUtils.isBlank(instance.mc11.printerPosTxt.getText()) && instance.rc11.getRules() != null && StringUtils.isNotBlank(instance.rc11.getRules().toString())) {
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessagePrinterSource"));
				instance.mc11.printerPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			}

			// A non-blank position must be all digits, so "2" passes and "2a" is reported and not
			// stored; a blank position is stored as is.
			if (StringUtils.isNotBlank(instance.mc11.printerPosTxt.getText())
					&& !NumberUtils.isDigits(instance.mc11.printerPosTxt.getText())) {
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessagePrinterSource2"));
			} else {
				vo.setPrinterPos(instance.mc11.printerPosTxt.getText());
			}

			// Rules are stored as their toString form, and only when that text is non-blank.
			if (instance.rc11.getRules() != null && StringUtils.isNotBlank(instance.rc11.getRules().toString())) {
				vo.setPrinterRule(instance.rc11.getRules().toString());
			}

			if (instance.mc11.printerComboBox.getValue() != null) {
				vo.setPrinterDefValue(instance.mc11.printerComboBox.getValue());
			}
		}
		

		// Blank order number and interchange reference are stored as null, unlike the export
		// locations above.
		if (StringUtils.isNotBlank(instance.mieac.ordernumberSourceTxt.getText())) {
			vo.setOrderNumber(instance.mieac.ordernumberSourceTxt.getText());
		} else {
			vo.setOrderNumber(null);
		}

		if (StringUtils.isNotBlank(instance.mc05.interchangeRefTxt.getText())) {
			vo.setInterchangeReference(instance.mc05.interchangeRefTxt.getText());
		} else {
			vo.setInterchangeReference(null);
		}

		// The single-parcel value is optional; when given it must be digits only and is stored as
		// MultipleDPD.
		if (StringUtils.isNotBlank(instance.singleParcelTXT.getText())) {
			if (!NumberUtils.isDigits(instance.singleParcelTXT.getText())) {
				instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.mappingMsgLanguage.getString("MessageSingleParcelNumberOnly"));
			} else {
				vo.setMultipleDPD(instance.singleParcelTXT.getText());
			}
		}
		// Return service and auto EDI settings are copied from their sub-controllers without
		// checks.
		vo.setReturnservice(instance.mrsc.returnBox);
		vo.setReturnServiceEmail(instance.mrsc.emailBox);
		vo.setReturnServiceVO(instance.mrsc.getReturnServiceValues());
		vo.setAutoEdiVO(instance.medic.getAUtoEDIVO());

		if (instance.dwcb.isSelected()) {
			vo.setDistributeWeight(1);
		} else {
			vo.setDistributeWeight(0);
		}

		if (instance.mergeCB.isSelected()) {
			vo.setMergeParcel(1);
		} else {
			vo.setMergeParcel(0);
		}

		// The cursor radios and local RFID are only ever set to 1 here; nothing writes 0 when they
		// are unselected.
		if(instance.cursorCustNoRadio.isSelected()){
			vo.setCursorCustNoRadio(1);
		}

		if(instance.cursorCustNameRadio.isSelected()){
			vo.setCursorCustNameRadio(1);
		}

		// Each list from a sub-controller is stored only when non-null, leaving the VO field unset
		// otherwise.
		if (instance.mwbpc.getprinterSettingsRuleList() != null){
			vo.setWayBillPropVO(instance.mwbpc.getprinterSettingsRuleList());
		}

		if (instance.mwbpc.getLabelPrinterRuleList() != null){
			vo.setLabelPrintVO(instance.mwbpc.getLabelPrinterRuleList());
		}

		if (instance.localRfidCheckBox.isSelected()){
			vo.setLocalRFIDPrinter(1);
		}

		if (instance.mtarpc.getTaMappingList() != null){
			vo.setTaReturnPartVO(instance.mtarpc.getTaMappingList());
		}

		if (instance.mcfcc.getCustomChippingCalcList() != null){
			vo.setCustomChippingCalcVO(instance.mcfcc.getCustomChippingCalcList());
		}

		// Returned whether or not validation failed; failures show only in instance.mvu.msg and
		// the red borders, and the affected fields are left unset.
		return vo;

	}

	/**
	 * fileLocationRequired starts true and is turned off for manual, Mamut, DB, Tripletex and the
	 * API sources, so it stays true only for XML, CSV and FTP.
	 */
	public void setMappingProperties(MappingPropertiesVO mvo) {
		this.vo = mvo;
		instance.fileLocationRequired = true;
		// Mode flags are compared with equals(1), so a null flag in the VO throws here.
		if (mvo.getManualMode().equals(1)) {
			instance.manualRadioButton.setSelected(true);
			instance.cursorCustNameRadio.setSelected(mvo.getCursorCustNameRadio().equals(1) ? true : false);
			instance.cursorCustNoRadio.setSelected(mvo.getCursorCustNoRadio().equals(1) ? true : false);
			instance.mgcu.updateDatasourceCombo(instance.manualRadioButton);
			instance.mgcu.setTitledPaneSettings(true);
			instance.fileLocationRequired = false;
		}
		// XML also clears mc12.serviceMap; only manual and XML pass true to setTitledPaneSettings.
		if (mvo.getXmlMode().equals(1)) {
			instance.xmlRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.xmlRadioButton);
			instance.mgcu.setTitledPaneSettings(true);
			instance.mc12.serviceMap.clear();
		}
		if (mvo.getCsvMode().equals(1)) {
			instance.csvRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.csvRadioButton);
			instance.mgcu.setTitledPaneSettings(false);
		}
		if (mvo.getMamutMode().equals(1)) {
			instance.mamutRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.mamutRadioButton);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (mvo.getDbMode().equals(1)) {
			instance.dbRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.dbRadioButton);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (mvo.getFtpMode().equals(1)) {
			instance.ftpRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.ftpRadioButton);
			instance.mgcu.setTitledPaneSettings(false);
		}
		if (mvo.getTripletexMode().equals(1)) {
			instance.tripletexRadioButton.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.tripletexRadioButton);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (mvo.getTwenty47Mode().equals(1)){
			instance.twenty47Radio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.twenty47Radio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		// These checks read this.vo, which is the same object as mvo after the assignment at the
		// top.
		if (vo.getVismaNetMode().equals(1)){
			instance.vismaNetradioV3.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.vismaNetradioV3);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (vo.getPowerOfficeMode().equals(1)){
			instance.powerOfficeradio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.powerOfficeradio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (vo.getSquarespaceMode().equals(1)){
			instance.squarespaceRadio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.squarespaceRadio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (vo.getBusinessNxtMode().equals(1)){
			instance.businessNxtRadio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.businessNxtRadio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (vo.getVixMode().equals(1)){
			instance.vixRadio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.vixRadio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		if (vo.getBigConMode().equals(1)){
			instance.bigComRadio.setSelected(true);
			instance.mgcu.updateDatasourceCombo(instance.bigComRadio);
			instance.mgcu.setTitledPaneSettings(false);
			instance.fileLocationRequired = false;
		}
		// A stored location is shown and the lock checkbox enabled; fileLockCBAction is called
		// directly with a null event after each change so the handler's logic follows the new
		// selection.
		if (mvo.getFileLocation() != null) {
			instance.filePathTxt.setText(mvo.getFileLocation());
			instance.fileLockCB.setSelected(true);
			instance.fileLockCB.setDisable(false);
			instance.fileLockCBAction(null);
		}
		// Required sources lock the checkbox on; without a requirement and without a stored
		// location it is cleared and left editable; with a stored location and no requirement it
		// stays as set above.
		if (instance.fileLocationRequired) {
			instance.fileLockCB.setSelected(true);
			instance.fileLockCB.setDisable(true);
			instance.fileLockCBAction(null);
		} else if (mvo.getFileLocation() == null) {
			instance.fileLockCB.setSelected(false);
			instance.fileLockCB.setDisable(false);
			instance.fileLockCBAction(null);
		}
		
		instance.charsetComboBox.setValue(mvo.getCharset());
		// A stored delimiter that matches a DelimiterEnum code selects that entry and disables the
		// custom text field.
		boolean match = false;
		if (StringUtils.isNotBlank(mvo.getSplitBy())) {
			for (DelimiterEnum d : DelimiterEnum.values()) {
				if (d.getCode() != null && d.getCode().equals(mvo.getSplitBy())) {
					instance.delimiterComboBox.setValue(d);
					match = true;
					instance.delimiterTxt.setDisable(true);
					break;
				}

			}
			// No match: the combo is disabled and the value shown in delimiterTxt, matching the
			// order getMappingProperties uses when reading.
			if (!match) {
				instance.delimiterComboBox.setDisable(true);
				instance.delimiterTxt.setText(mvo.getSplitBy());
			}
		} else {
			// A blank stored delimiter selects NoDefault.
			instance.delimiterComboBox.setValue(DelimiterEnum.NoDefault);
		}

		// These checkboxes are only switched on; a flag of 0 leaves whatever selection the control
		// already has.
		if (mvo.getBatchMode().equals(1)) {
			instance.batchModeCheckBox.setSelected(true);
		}
		if (mvo.getPrintService().equals(1)) {
			instance.printCheckBox.setSelected(true);
			instance.printServiceComboBox.setDisable(false);
		}

		if (mvo.getAutoTransfer().equals(1)) {
			instance.autoTransferCheckBox.setSelected(true);
		}

		if (mvo.getEmailNoticeConsignee().equals(1)) {
			instance.emailNoticeConsigneeCB.setSelected(true);
		}

		if (mvo.getDoEstimateCost().equals(1)) {
			instance.doEstimateCostCB.setSelected(true);
		}
		if (mvo.getAdrCalc().equals(1)) {
			instance.calcAdr.setSelected(true);
		}

		if (mvo.getBooking().equals(1)) {
			instance.bookingCheckBox.setSelected(true);
		}

		if (mvo.getOrderInfo2File().equals(1)) {
			instance.OrderInfo2FileCB.setSelected(true);
		}

		if (mvo.getSkip1Line().equals(1)) {
			instance.skip1LineCheckBox.setSelected(true);
			// A missing skip count shows as 1, and the count field is enabled for editing.
			if (mvo.getSkipNrLines() != null) {
				instance.splitTf.setText(mvo.getSkipNrLines().toString());
			} else {
				instance.splitTf.setText("1");
			}
			instance.splitTf.setDisable(false);
		}

		if (mvo.getCursorCustNameRadio().equals(1)) {
			instance.cursorCustNameRadio.setSelected(true);
		}

		if (mvo.getCursorCustNoRadio().equals(1)) {
			instance.cursorCustNoRadio.setSelected(true);
		}

		if (mvo.getLocalRFIDPrinter().equals(1)) {
			instance.localRfidCheckBox.setSelected(true);
		}

		if (StringUtils.isNotBlank(mvo.getMultipleDPD())) {
			instance.singleParcelTXT.setText(mvo.getMultipleDPD());
		}

		// Return service values go straight into the sub-controller's fields.
		instance.mrsc.returnBox = mvo.getReturnservice();
		instance.mrsc.emailBox = mvo.getReturnServiceEmail();
		instance.mrsc.vo = mvo.getReturnServiceVO();
		instance.medic.setAUtoEDIVO(mvo.getAutoEdiVO());

		// Merge and weight distribution are set both ways, so a 0 flag clears them.
		instance.mergeCB.setSelected(mvo.getMergeParcel().equals(1) ? true : false);
		instance.dwcb.setSelected(mvo.getDistributeWeight().equals(1) ? true : false);

		instance.mc11.printerPosTxt.setText(mvo.getPrinterPos());
		CargonizerAgentPrinterUtil cap = new CargonizerAgentPrinterUtil();
		// With assignMappingCheckBox selected the stored default printer is selected without
		// checking it against the list.
		if (mvo.getPrinterDefValue() != null) {
			if(instance.assignMappingCheckBox.isSelected()){
				instance.mc11.printerComboBox.setValue(mvo.getPrinterDefValue());
			}else{
				// Otherwise the printer must pass validatePrinter against the combo items: if it
				// does, a null entry is inserted at the top as an empty choice before selecting
				// it; if not, a message naming the printer is added and the selection cleared.
				if (cap.validatePrinter(instance.mc11.printerComboBox.getItems(), mvo.getPrinterDefValue())) {
					instance.mc11.printerComboBox.getItems().add(0,null);
					instance.mc11.printerComboBox.setValue(mvo.getPrinterDefValue());
				} else {
					instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(instance.mappingMsgLanguage.getString("TitlePrinterInfo2"))
					.append(" ").append(mvo.getPrinterDefValue());
					instance.mc11.printerComboBox.setValue(null);
				}
			}

		}

		// Rules are restored from the whole VO, and order settings refreshed after the order
		// number and interchange reference are set.
		instance.rc11.setRules(mvo);
		instance.mieac.ordernumberSourceTxt.setText(mvo.getOrderNumber());
		instance.mc05.interchangeRefTxt.setText(mvo.getInterchangeReference());
		instance.mieac.setOrderSettings(true);
		// A non-blank CSV export location ticks and enables its field; otherwise the field is
		// cleared, disabled and unticked, and the XML export below follows the same rule.
		if (StringUtils.isNotBlank(mvo.getExportFileLocationCSV())) {
			instance.mieac.exportFileLockCBCSV.setSelected(true);
			instance.mieac.exportFileLockCSV.setDisable(false);
			instance.mieac.exportFileLockCSV.setText(mvo.getExportFileLocationCSV());
		}else {
			instance.mieac.exportFileLockCSV.clear();
			instance.mieac.exportFileLockCSV.setDisable(true);
			instance.mieac.exportFileLockCBCSV.setSelected(false);
		}

		if (StringUtils.isNotBlank(mvo.getExportFileLocationXML())) {
			instance.mieac.exportFileLockCBXML.setSelected(true);
			instance.mieac.exportFileLockXML.setDisable(false);
			instance.mieac.exportFileLockXML.setText(mvo.getExportFileLocationXML());
		}else {
			instance.mieac.exportFileLockXML.clear();
			instance.mieac.exportFileLockXML.setDisable(true);
			instance.mieac.exportFileLockCBXML.setSelected(false);
		}
	}
}
