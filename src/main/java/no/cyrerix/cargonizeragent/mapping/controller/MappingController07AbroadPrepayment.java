/*
 * Handles the abroad-prepayment section of the mapping form: a position field, a default
 * delivery-terms choice, and a rule set edited in a separate dialog held by
 * MappingController.instance.rc05. The action handler opens that dialog. The getter reads the
 * position, the default and rc05's rules into an AbroadPaymentMappingVO, and reports problems to
 * the shared message buffer and with red borders. The setter pushes a VO back into the field, the
 * combo box and rc05.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController07AbroadPrepayment implements Initializable {

	@FXML public TitledPane abroadTitledPane;
	@FXML public GridPane abroadGridPane;
	@FXML  public TextField abroadPrePayCodePosTxt;
	@FXML  public ComboBox<DeliveryTermsEnum> abroadPrePayCodeComboBox;

	/**
	 * Created on the first dialog open and reused afterwards, so building the rule pane and
	 * calling rc05.setApp happen once per controller.
	 */
	private Scene scene;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}
	@FXML
	private void abroadPaymentAction(ActionEvent event) {
		Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());
		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(MappingController.instance.application.getStage());
		stage.setResizable(false);
		if ( scene == null){
			scene = new Scene(MappingController.instance.getRulePane05AbroadPrepayment());
			MappingController.instance.rc05.setApp();
		}
		stage.setScene(scene);
		DialogUtil dialogUtil = new DialogUtil();
		// getStagePosition returns the stage to use, so its result replaces the local reference
		// before the icon is added and the dialog is opened.
		stage = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
		stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		// hasValue tells openDialog whether rc05 already holds rules: the rules must be non-null
		// and their toString text non-blank.
		boolean hasValue = false;
		if (MappingController.instance.rc05.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc05.getRules().toString())){
			hasValue = true;
		}
		MappingController.instance.rc05.openDialog(stage, hasValue);
		stage.show();
	}
	public AbroadPaymentMappingVO getAbroadPaymentMappingValues(){
		AbroadPaymentMappingVO vo = new AbroadPaymentMappingVO();
		// A rule set without a source position is reported as missing. When there are no rules, a
		// blank position is accepted.
		if (StringUtils.isBlank(abroadPrePayCodePosTxt.getText()) && MappingController.instance.rc05.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc05.getRules().toString())){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageAbroadPayment")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAbroadPayment")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			this.abroadPrePayCodePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// The position must be digits only. A blank position takes the else branch and is stored
		// as it is. Example: "4" is stored, while "4a" gets the number-only message and is not
		// stored.
		if (StringUtils.isNotBlank(abroadPrePayCodePosTxt.getText()) && (! NumberUtils.isDigits(abroadPrePayCodePosTxt.getText()))){
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022').append(MappingController.instance.mappingMsgLanguage.getString("MessageAbroadPayment")).append(MappingController.instance.mappingMsgLanguage.getString("MessageAbroadPayment")).append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			this.abroadPrePayCodePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setAbroadPrePayCodePos(abroadPrePayCodePosTxt.getText());
		}
		// A null combo value leaves the VO's default unset.
		if (abroadPrePayCodeComboBox.getValue() != null){
			vo.setAbroadPrePayCodeDefValue(abroadPrePayCodeComboBox.getValue());
		}
		// The rule is stored as rc05's text form, and only when that text is non-blank.
		if (MappingController.instance.rc05.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc05.getRules().toString())){
			vo.setAbroadPrePayCodeRule(MappingController.instance.rc05.getRules().toString());
		}
		return vo;
	}
	/**
	 * There is no null check, so a null vo throws NullPointerException at the first getter call.
	 * rc05 receives the whole VO to load its rules.
	 */
	public void setAbroadPrePaymentMappingValues(AbroadPaymentMappingVO vo){
		abroadPrePayCodePosTxt.setText(vo.getAbroadPrePayCodePos());
		MappingController.instance.rc05.setRules(vo);
		abroadPrePayCodeComboBox.setValue(vo.getAbroadPrePayCodeDefValue());
	}
}
