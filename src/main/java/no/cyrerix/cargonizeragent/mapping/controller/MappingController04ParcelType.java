/*
 * Backs the parcel part of a mapping form, where each parcel attribute has text fields for a
 * source position, rule text and a default value. getParcelMappingValues reads those fields and
 * checks each one. It copies the values that pass into a new ParcelMappingVO. For each value that
 * fails, it gives the field a red border and appends a localized bullet line to the shared buffer
 * MappingController.instance.mvu.msg. setParcelMappingValues goes the other way and fills the
 * fields from a stored ParcelMappingVO. Parcel type rules are kept in
 * MappingController.instance.rc04 rather than in a text field: parcelTypeRuleAction shows them in
 * a modal window, and both the getter and the setter read or write them there.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ParcelMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingController04ParcelType  implements Initializable {

	/**
	 * One instance serves every numeric default check. Its validateInput result, not the raw field
	 * text, is tested with NumberUtils.isCreatable and then stored.
	 */
	private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();

	@FXML
	public TitledPane parcelTitledPane;
	
	@FXML
	public GridPane parcelGridpane;

	/**
	 * Most attributes use three fields: a Pos field that must hold digits only, a Rule field
	 * holding semicolon-separated rules, and a DefValue field. The groups below follow the same
	 * naming pattern.
	 */
	@FXML
	public TextField parcelNrParcelPosTxt;

	@FXML
	public TextField parcelNrParcelRuleTxt;

	@FXML
	public TextField parcelNrParcelDefValueTxt;


	

	/**
	 * Parcel type has only a position text field. Its default comes from parcelComboBox, and its
	 * rules are held by MappingController.instance.rc04 instead of a text field.
	 */
	@FXML
	public TextField parcelTypePosTxt;

	@FXML
	public TextField parcelWeightPosTxt;

	@FXML
	public TextField parcelWeightRuleTxt;

	@FXML
	public TextField parcelWeightDefValueTxt;

	@FXML
	public TextField parcelVolumePosTxt;

	@FXML
	public TextField parcelVolumeRuleTxt;

	@FXML
	public TextField parcelVolumeDefValueTxt;

	/**
	 * The goods description position may also contain '+' to combine sources. Its default value is
	 * stored as typed, without any check.
	 */
	@FXML
	public TextField parcelGDPosTxt;

	@FXML
	public TextField parcelGDRuleTxt;

	@FXML
	public TextField parcelGDDefValueTxt;

	@FXML
	public TextField ParcelLenghtPosTxt;

	@FXML
	public TextField ParcelLenghtRuleTxt;

	@FXML
	public TextField ParcelLenghtDefValueTxt;

	@FXML
	public TextField parcelWidthPosTxt;

	@FXML
	public TextField parcelWidthRuleTxt;

	@FXML
	public TextField parcelWidthDefValueTxt;

	@FXML
	public TextField parcelHeightPosTxt;

	@FXML
	public TextField parcelHeightRuleTxt;

	@FXML
	public TextField parcelHeightDefValueTxt;


	@FXML
	public TextField parcelPPLPosTxt;

	@FXML
	public TextField parcelPPLRulesTxt;

	@FXML
	public TextField parcelPPLDefValueTxt;


	@FXML
	public TextField parcelLMPosTxt;

	@FXML
	public TextField parcelLMRulesTxt;

	@FXML
	public TextField parcelLMDefValueTxt;

	/**
	 * The selected PackageType becomes the parcel type default, and it is null when nothing is
	 * selected.
	 */
	@FXML
	public ComboBox<PackageType> parcelComboBox;


	/**
	 * Created on the first parcelTypeRuleAction and reused after that, so the rule pane is put
	 * into one Scene only and rc04.setApp() runs once per controller.
	 */
	private Scene scene;

	@FXML
	public Button parcelTypeRuleButton;

	/**
	 * Nothing is prepared here: the controls come from FXML injection, and their contents are set
	 * through setParcelMappingValues.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}

	/**
	 * Opens the parcel type rule editor in a new stage that is window-modal, cannot be resized and
	 * is owned by the application's main stage, so the main window is blocked while the editor is
	 * open. A new Stage is created on every click, but the Scene is shared.
	 */
	@FXML
	private void parcelTypeRuleAction(ActionEvent event) {
		final Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());
		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(MappingController.instance.application.getStage());
		stage.setResizable(false);
		// The Scene is built lazily on the first click. Reusing it keeps the single rule pane in
		// one Scene instead of wrapping it in a new Scene each time.
		if(scene == null) {
			scene = new Scene(MappingController.instance.getRulePane04ParcelType());
			MappingController.instance.rc04.setApp();
		}
		stage.setScene(scene);

		// getStagePosition returns the stage that is actually used (st), placed relative to the
		// main stage. The icon, the dialog setup and show are all applied to that returned stage.
		final DialogUtil dialogUtil = new DialogUtil();
		final Stage st = dialogUtil.getStagePosition(MappingController.instance.application.getStage(), stage);
		st.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		// hasValue tells openDialog whether rc04 already holds non-blank rules, for example rules
		// loaded earlier through setParcelMappingValues. It uses the same null-and-blank test on
		// getRules().toString() that getParcelMappingValues uses.
		boolean hasValue = false;
		if(MappingController.instance.rc04.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc04.getRules().toString())) {
			hasValue = true;
		}
		// openDialog runs before show, so rc04 has prepared its content before the window appears.
		MappingController.instance.rc04.openDialog(st, hasValue);
		st.show();
	}

	/**
	 * Builds a ParcelMappingVO from the fields and collects errors along the way. It returns the
	 * VO even when checks fail; failed values are simply not set. A caller therefore has to look
	 * at mvu.msg and the red borders to know whether the result is complete. Each message line is
	 * made of the line separator, a bullet, the "MessageParcel" text, the attribute text and the
	 * problem text.
	 */
	public ParcelMappingVO getParcelMappingValues() {
		final ParcelMappingVO vo = new ParcelMappingVO();
		// vmr checks rule pieces and '+' sources, and mu splits rule text on semicolons. Both are
		// created fresh on each call.
		final MappingRuleValidator vmr = new MappingRuleValidator();
		final MappingUtil mu = new MappingUtil();

		
		// The number of parcels is mandatory only when the mapping's CSV mode equals 1. Either a
		// source position or a default must then be given.
		if(MappingController.instance.mvu.vo.getMappingPropertiesVO().getCsvMode().equals(1) &&
				StringUtils.isBlank(parcelNrParcelPosTxt.getText()) && StringUtils.isBlank(parcelNrParcelDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageNumberOfParcels"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceDefaultValueRrequired"));
			// Both fields are marked, since filling either one would satisfy the check.
			parcelNrParcelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
			parcelNrParcelDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// Rule text with no source position is reported as a missing source.
		if(StringUtils.isBlank(parcelNrParcelPosTxt.getText()) && StringUtils.isNotBlank(parcelNrParcelRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageNumberOfParcels"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelNrParcelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		// isDigits accepts plain digits only: "3" passes, while "3.0", "-3" or " 3" fail. A long
		// value such as "99999999999" also passes, because only the characters are checked and the
		// text is kept as a string. Blank text fails the first test and falls into the else
		// branch, so a blank position is stored as its blank text rather than reported.
		if(StringUtils.isNotBlank(parcelNrParcelPosTxt.getText()) && !NumberUtils.isDigits(parcelNrParcelPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageNumberOfParcels"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelNrParcelPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelNrParcelPos(parcelNrParcelPosTxt.getText());
		}

		// The rule text is split on semicolons, and each piece is validated with a label built
		// from the parcel and attribute names. Every piece that passes stores the whole rule text,
		// and a piece that fails turns the rule field red. Nothing is appended to mvu.msg here.
		if(StringUtils.isNotBlank(parcelNrParcelRuleTxt.getText())) {
			mu.splitBySemicolon(parcelNrParcelRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageNumberOfParcels"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelNrParcelRule(parcelNrParcelRuleTxt.getText());
				} else {
					parcelNrParcelRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}

		// Like its position, the number-of-parcels default must be plain digits: "2" is stored and
		// "2.5" is rejected. A blank default falls into the else branch and is stored as blank.
		if(StringUtils.isNotBlank(parcelNrParcelDefValueTxt.getText()) && !NumberUtils.isDigits(parcelNrParcelDefValueTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageNumberOfParcels"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
			parcelNrParcelDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelNrParcelDefValue(parcelNrParcelDefValueTxt.getText());
		}


		// Parcel type rules are held by rc04. When any are set, a source position is required, in
		// the same way that rule text without a position is reported for the other attributes.
		if(StringUtils.isBlank(parcelTypePosTxt.getText()) &&
				MappingController.instance.rc04.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc04.getRules().toString())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcelType"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelTypePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}

		if(StringUtils.isNotBlank(parcelTypePosTxt.getText()) && !NumberUtils.isDigits(parcelTypePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcelType"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelTypePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelTypePos(parcelTypePosTxt.getText());
		}

		// The combo box value is copied as it is, so having no selection gives a null default.
		if (parcelComboBox.getValue() != null) {
			vo.setParcelTypeDefValue(parcelComboBox.getValue());
		} else {
			vo.setParcelTypeDefValue(null);
		}

		// The rules are stored as rc04.getRules().toString(). When they are null or blank, the
		// parcel type rule in the VO is left unset.
		if(MappingController.instance.rc04.getRules() != null && StringUtils.isNotBlank(MappingController.instance.rc04.getRules().toString())) {
			vo.setParcelTypeRule(MappingController.instance.rc04.getRules().toString());
		}

		// Weight follows the pattern that length, width, height, volume, PPL and LM repeat below:
		// rule text without a position, a digits-only position, per-piece rule validation, then a
		// numeric default.
		if(StringUtils.isBlank(parcelWeightPosTxt.getText()) && StringUtils.isNotBlank(parcelWeightRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageWeight"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(parcelWeightPosTxt.getText()) && !NumberUtils.isDigits(parcelWeightPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageWeight"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelWeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelWeightPos(parcelWeightPosTxt.getText());
		}

		// Same per-piece rule validation as the number of parcels, labeled with the weight text.
		if(StringUtils.isNotBlank(parcelWeightRuleTxt.getText())) {
			mu.splitBySemicolon(parcelWeightRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageWeight"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelWeightRule(parcelWeightRuleTxt.getText());
				}else {
					parcelWeightRuleTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// The default goes through vcp.validateInput, and the result is checked with
		// NumberUtils.isCreatable. That check accepts forms such as "12", "2.5" or "1e3" and
		// rejects "abc". A blank default skips the block entirely and leaves the VO value unset.
		if(StringUtils.isNotBlank(parcelWeightDefValueTxt.getText())) {
			final String parcelWeightDef = vcp.validateInput(parcelWeightDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelWeightDef) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageWeight"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

				parcelWeightDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				// validateInput is called a second time on the raw text, and that result is what
				// gets stored.
				final String validatedValue = vcp.validateInput(parcelWeightDefValueTxt.getText());
				vo.setParcelWeightDefValue(validatedValue);
			}
		}

		// Length repeats the weight checks, labeled with the MessageLenght text.
		if(StringUtils.isBlank(ParcelLenghtPosTxt.getText()) && StringUtils.isNotBlank(ParcelLenghtRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageLenght"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			ParcelLenghtPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(ParcelLenghtPosTxt.getText()) && !NumberUtils.isDigits(ParcelLenghtPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageLenght"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			ParcelLenghtPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelLenghtPos(ParcelLenghtPosTxt.getText());
		}
		// Length rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(ParcelLenghtRuleTxt.getText())) {
			mu.splitBySemicolon(ParcelLenghtRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageLenght"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelLenghtRule(ParcelLenghtRuleTxt.getText());
				} else {
					ParcelLenghtPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// Same numeric default check as weight: the validateInput result must satisfy
		// NumberUtils.isCreatable before it is stored.
		if(StringUtils.isNotBlank(ParcelLenghtDefValueTxt.getText())) {
			final String parcelVolum = vcp.validateInput(ParcelLenghtDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageLenght"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

				ParcelLenghtDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {

				final String validatedValue = vcp.validateInput(ParcelLenghtDefValueTxt.getText());
				vo.setParcelLenghtDefValue(validatedValue);
			}
		}

		// Width repeats the weight checks, labeled with the MessageWidth text.
		if(StringUtils.isBlank(parcelWidthPosTxt.getText()) && StringUtils.isNotBlank(parcelWidthRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageWidth"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelWidthPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} 
		if(StringUtils.isNotBlank(parcelWidthPosTxt.getText()) && !NumberUtils.isDigits(parcelWidthPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageWidth"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelWidthPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelWidthPos(parcelWidthPosTxt.getText());
		}

		// Width rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(parcelWidthRuleTxt.getText())) {
			mu.splitBySemicolon(parcelWidthRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageWidth"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelWidthRule(parcelWidthRuleTxt.getText());
				} else {
					parcelWidthPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// Width default: numeric check on the validateInput result, which is stored only if it
		// passes.
		if(StringUtils.isNotBlank(parcelWidthDefValueTxt.getText())) {
			final String parcelVolum = vcp.validateInput(parcelWidthDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageWidth"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));

				parcelWidthDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				final String validatedValue = vcp.validateInput(parcelWidthDefValueTxt.getText());
				vo.setParcelWidthDefValue(validatedValue);
			}
		}

		// Height repeats the weight checks, labeled with the MessageHeight text.
		if(StringUtils.isBlank(parcelHeightPosTxt.getText()) && StringUtils.isNotBlank(parcelHeightRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageHeight"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelHeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} 
		if(StringUtils.isNotBlank(parcelHeightPosTxt.getText()) && !NumberUtils.isDigits(parcelHeightPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageHeight"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelHeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelHeightPos(parcelHeightPosTxt.getText());
		}

		// Height rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(parcelHeightRuleTxt.getText())) {
			mu.splitBySemicolon(parcelHeightRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageHeight"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelHeightRule(parcelHeightRuleTxt.getText());
				} else {
					parcelHeightPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// Height default: numeric check on the validateInput result, which is stored only if it
		// passes.
		if(StringUtils.isNotBlank(parcelHeightDefValueTxt.getText())) {
			final String parcelVolum = vcp .validateInput(parcelHeightDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageHeight"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				parcelHeightDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				final String validatedValue = vcp.validateInput(parcelHeightDefValueTxt.getText());
				vo.setParcelHeightDefValue(validatedValue);
			}
		}

		// Volume repeats the weight checks, labeled with the MessageVolume text.
		if(StringUtils.isBlank(parcelVolumePosTxt.getText()) && StringUtils.isNotBlank(parcelVolumeRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageVolume"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelVolumePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} 
		if(StringUtils.isNotBlank(parcelVolumePosTxt.getText()) && !NumberUtils.isDigits(parcelVolumePosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageVolume"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelVolumePosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelVolumePos(parcelVolumePosTxt.getText());
		}

		// Volume rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(parcelVolumeRuleTxt.getText())) {
			mu.splitBySemicolon(parcelVolumeRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageVolume"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelVolumeRule(parcelVolumeRuleTxt.getText());
				} else {
					parcelVolumePosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		}
		
		// Volume default: numeric check on the validateInput result, which is stored only if it
		// passes.
		if(StringUtils.isNotBlank(parcelVolumeDefValueTxt.getText())) {
			final String parcelVolum = vcp.validateInput(parcelVolumeDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageVolume"))
				.append(MappingController.instance .mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				parcelVolumeDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				final String validatedValue = vcp.validateInput(parcelVolumeDefValueTxt.getText());
				vo.setParcelVolumeDefValue(validatedValue);
			}

		}
		// PPL repeats the weight checks, labeled with the MessagePPL text. Its rule field is
		// stored through setParcelPPLRules.
		if(StringUtils.isBlank(parcelPPLPosTxt.getText()) && StringUtils.isNotBlank(parcelPPLRulesTxt.getText())) {
			MappingController.instance .mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessagePPL"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelPPLPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(parcelPPLPosTxt.getText()) && !NumberUtils.isDigits(parcelPPLPosTxt.getText())) {
			MappingController.instance .mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessagePPL"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelPPLPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelPPLPos(parcelPPLPosTxt.getText());
		}
		// PPL rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(parcelPPLRulesTxt.getText())) {
			mu.splitBySemicolon(parcelPPLRulesTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessagePPL"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelPPLRules(parcelPPLRulesTxt.getText());
				} else {
					parcelPPLPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 
		// PPL default: numeric check on the validateInput result, which is stored only if it
		// passes.
		if(StringUtils.isNotBlank(parcelPPLDefValueTxt.getText())) {
			final String parcelVolum = vcp.validateInput(parcelPPLDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessagePPL"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				parcelPPLDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				final String validatedValue = vcp.validateInput(parcelPPLDefValueTxt.getText());
				vo.setParcelPPLDefValue(validatedValue);
			}
		}
		// LM repeats the weight checks, labeled with the MessageLM text.
		if(StringUtils.isBlank(parcelLMPosTxt.getText()) && StringUtils.isNotBlank(parcelLMRulesTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageLM"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelLMPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		if(StringUtils.isNotBlank(parcelLMPosTxt.getText()) && !NumberUtils.isDigits(parcelLMPosTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageLM"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceNumberOnly"));
			parcelLMPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		} else {
			vo.setParcelLMPos(parcelLMPosTxt.getText());
		}

		// LM rule pieces are validated one by one, as for weight.
		if(StringUtils.isNotBlank(parcelLMRulesTxt.getText())) {
			mu.splitBySemicolon(parcelLMRulesTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageLM"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelLMRules(parcelLMRulesTxt.getText());
				} else {
					parcelLMPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// LM default: numeric check on the validateInput result, which is stored only if it
		// passes.
		if(StringUtils.isNotBlank(parcelLMDefValueTxt.getText())) {
			final String parcelVolum = vcp.validateInput(parcelLMDefValueTxt.getText());
			if(!NumberUtils.isCreatable(parcelVolum) ) {
				MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageLM"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageDefaultValueNumberOnly"));
				parcelLMDefValueTxt.setStyle(MappingUtil.getRedBorderStyle());
			} else {
				final String validatedValue = vcp.validateInput(parcelLMDefValueTxt.getText());
				vo.setParcelLMDefValue(validatedValue);
			}
		}

		// Goods description uses the same missing-source check, but its position check below
		// differs from the other attributes.
		if(StringUtils.isBlank(parcelGDPosTxt.getText()) && StringUtils.isNotBlank(parcelGDRuleTxt.getText())) {
			MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageGoodsDescription"))
			.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceValueMissing"));
			parcelGDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
		}
		// Unlike the other positions, a blank goods description position is not stored here.
		// Without '+', the text must be plain digits, and a failure appends the invalid-value
		// message instead of the number-only one. With '+', validatePlussSource alone decides
		// whether the text is stored, and this method appends no message.
		if(StringUtils.isNotBlank(parcelGDPosTxt.getText())) {
			// a source containing '+' combines several columns and is validated separately
			if(!parcelGDPosTxt.getText().contains("+")) {
				if(!NumberUtils.isDigits(parcelGDPosTxt.getText())) {
					parcelGDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
					MappingController.instance.mvu.msg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageGoodsDescription"))
					.append(MappingController.instance.mappingMsgLanguage.getString("MessageSourceInvalidValue"));
				} else {
					vo.setParcelGDPos(parcelGDPosTxt.getText());
				}
			} else {
				final StringBuilder s = new StringBuilder();
				s.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageGoodsDescription"));
				if(vmr.validatePlussSource(s.toString(), parcelGDPosTxt.getText())) {
					vo.setParcelGDPos(parcelGDPosTxt.getText());
				}else {
					parcelGDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			}
		}


		// Goods description rules go through the same per-piece validation as the other
		// attributes.
		if(StringUtils.isNotBlank(parcelGDRuleTxt.getText())) {
			mu.splitBySemicolon(parcelGDRuleTxt.getText()).stream().forEach(rule -> {
				final StringBuilder s1 = new StringBuilder();
				s1.append(MappingController.instance.mappingMsgLanguage.getString("MessageParcel"))
				.append(MappingController.instance.mappingMsgLanguage.getString("MessageGoodsDescription"));
				if(vmr.validateRule(s1.toString(), rule)) {
					vo.setParcelGDRule(parcelGDRuleTxt.getText());
				} else {
					parcelGDPosTxt.setStyle(MappingUtil.getRedBorderStyle());
				}
			});
		} 

		// The goods description default is free text and is copied unchecked, even when blank.
		vo.setParcelGDDefValue(parcelGDDefValueTxt.getText());
		return vo;
	}

	/**
	 * Fills the form from a stored mapping, and a null VO leaves every field unchanged. Parcel
	 * type rules are passed to rc04.setRules(vo) instead of a text field. rc04 is the same object
	 * whose getRules() is read by parcelTypeRuleAction and getParcelMappingValues.
	 */
	public void setParcelMappingValues(ParcelMappingVO vo) {
		if(vo != null) {
			parcelNrParcelPosTxt.setText(vo.getParcelNrParcelPos());
			parcelNrParcelRuleTxt.setText(vo.getParcelNrParcelRule());

			parcelNrParcelDefValueTxt.setText(vo.getParcelNrParcelDefValue());
			parcelTypePosTxt.setText(vo.getParcelTypePos());

			MappingController.instance.rc04.setRules(vo);
			// A null default clears the combo box selection.
			parcelComboBox.setValue(vo.getParcelTypeDefValue());
			parcelWeightPosTxt.setText(vo.getParcelWeightPos());
			parcelWeightRuleTxt.setText(vo.getParcelWeightRule());			
			parcelWeightDefValueTxt.setText(vo.getParcelWeightDefValue());


			ParcelLenghtPosTxt.setText(vo.getParcelLenghtPos());
			ParcelLenghtRuleTxt.setText(vo.getParcelLenghtRule());
			ParcelLenghtDefValueTxt.setText(vo.getParcelLenghtDefValue());

			parcelWidthPosTxt.setText(vo.getParcelWidthPos());
			parcelWidthRuleTxt.setText(vo.getParcelWidthRule());			
			parcelWidthDefValueTxt.setText(vo.getParcelWidthDefValue());

			parcelHeightPosTxt.setText(vo.getParcelHeightPos());
			parcelHeightRuleTxt.setText(vo.getParcelHeightRule());			
			parcelHeightDefValueTxt.setText(vo.getParcelHeightDefValue());
			parcelPPLPosTxt.setText(vo.getParcelPPLPos());

			parcelPPLRulesTxt.setText(vo.getParcelPPLRules());			
			parcelPPLDefValueTxt.setText(vo.getParcelPPLDefValue());

			parcelLMPosTxt.setText(vo.getParcelLMPos());
			parcelLMRulesTxt.setText(vo.getParcelLMRules());
			parcelLMDefValueTxt.setText(vo.getParcelLMDefValue());

			parcelVolumePosTxt.setText(vo.getParcelVolumePos());
			parcelVolumeRuleTxt.setText(vo.getParcelVolumeRule());
			parcelVolumeDefValueTxt.setText(vo.getParcelVolumeDefValue());

			parcelGDPosTxt.setText(vo.getParcelGDPos());
			parcelGDRuleTxt.setText(vo.getParcelGDRule());
			parcelGDDefValueTxt.setText(vo.getParcelGDDefValue());
		}
	}
}
