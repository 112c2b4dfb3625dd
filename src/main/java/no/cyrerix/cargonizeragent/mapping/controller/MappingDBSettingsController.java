/*
 * Backs a dialog where the user picks a JDBC driver and enters host, port, database, instance,
 * credentials and connection flags for a mapping source. Each edit to the driver, host, port,
 * database or instance, and each flag change, rebuilds a JDBC URL string and enables or clears the
 * flags the chosen driver accepts. Testing copies the form into the shared MappingSqlSettingsVO,
 * checks that a driver and a URL exist, then runs DatabaseConnectionTestTask in the background and
 * reports through alerts. The next button runs the same path and, on success or for an admin,
 * opens the SQL settings dialog from MappingController and closes this one. Callers set the VO
 * before openDialog when it should prefill the form.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.tasks.DatabaseConnectionTestTask;
import no.cyrerix.cargonizeragent.db.JDBCDriverEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.StageUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingDBSettingsController implements Initializable {

	private Stage dialogStage;
	/**
	 * Result of the last background test; reset to false at the start of each test and set from
	 * the task value on success.
	 */
	private Boolean testStatus;
	/**
	 * Text for the next alert; testConnection collects validation problems here and the success
	 * handler replaces it with its own message.
	 */
	private StringBuilder msg;
	/**
	 * Form values are copied into this object on each test; it is created on demand when still
	 * null, and setValuesFromVO reads it when the dialog opens with values.
	 */
	public MappingSqlSettingsVO sqlVO;
	private ResourceBundle languageResources;

	@FXML
	private ComboBox<JDBCDriverEnum> driverCombo;
	@FXML
	private TextField databaseTxt;
	@FXML
	private TextField portTxt;
	@FXML
	private TextField userNameTxt;
	@FXML
	private PasswordField passwordPwd;
	/**
	 * Connection URL last built by UpdateJDBCurl; an empty value makes testConnection report a
	 * missing URL.
	 */
	private String jdbcUrl;
	@FXML
	private TextField hostTxt;
	@FXML
	private AnchorPane dbSettingsPane;
	@FXML
	private TextField instanceTxt;
	@FXML
	private CheckBox lobsCheckbox;
	@FXML
	private CheckBox encryptionCB;
	@FXML
	private CheckBox trustServerActionCB;
	@FXML
	private CheckBox allowPublicKeyCB;
	/**
	 * Scene for the next dialog, built on first use and reused by later nextAction calls.
	 */
	private Scene nextScene;
	@FXML
	private ImageView connectionImage;
	@FXML
	private Label connectionLabel;
	@FXML
	private TextField serverNameTxt;
	/**
	 * Enum name of the selected driver, or null when none is selected; UpdateJDBCurl sets it and
	 * bases every driver-specific choice on it.
	 */
	private String driverID;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		languageResources = resources;

		// All checkboxes start enabled; the first UpdateJDBCurl call disables those the selected
		// driver does not support.
		driverCombo.getItems().addAll(JDBCDriverEnum.values());
		lobsCheckbox.setDisable(false);
		encryptionCB.setDisable(false);
		trustServerActionCB.setDisable(false);
		allowPublicKeyCB.setDisable(false);
	}

	/**
	 * Hides the connection indicator left from any earlier test. When hasValue is true, sqlVO must
	 * already be set, because setValuesFromVO reads it directly.
	 */
	public void openDialog(Stage dialogStage, boolean hasValue) {
		this.dialogStage = dialogStage;
		connectionImage.setVisible(false);
		connectionLabel.setVisible(false);
		if (hasValue) {
			setValuesFromVO();
		} else {
			clearValues();
		}
	}

	private void setValuesFromVO() {
		driverCombo.setValue(sqlVO.getJbdcDriver());
		hostTxt.setText(sqlVO.getHost());
		portTxt.setText(sqlVO.getPort());
		databaseTxt.setText(sqlVO.getDatabase());
		serverNameTxt.setText(sqlVO.getServerName());
		instanceTxt.setText(sqlVO.getInstance());
		userNameTxt.setText(sqlVO.getUsername());
		passwordPwd.setText(sqlVO.getPassword());
		lobsCheckbox.setSelected(sqlVO.isLobs());
		encryptionCB.setSelected(sqlVO.isEncryption());
		trustServerActionCB.setSelected(sqlVO.isTrustServer());
		allowPublicKeyCB.setSelected(sqlVO.isAllowPublicKeyRetrieval());
		// Rebuilding here applies the driver's checkbox rules to the loaded values, so a flag
		// stored for an unsupported driver is unchecked right away.
		UpdateJDBCurl();
	}

	private void clearValues() {
		driverCombo.setValue(null);
		hostTxt.clear();
		portTxt.clear();
		databaseTxt.clear();
		instanceTxt.clear();
		userNameTxt.clear();
		passwordPwd.clear();
		lobsCheckbox.setSelected(false);
		encryptionCB.setSelected(false);
		trustServerActionCB.setSelected(false);
		allowPublicKeyCB.setSelected(false);
		// The URL is emptied without a rebuild, so checkbox enabled states stay as the last
		// rebuild left them.
		jdbcUrl = "";
	}

	/**
	 * The key-release and action handlers below all rebuild the URL, so jdbcUrl follows edits to
	 * the driver, host, port, database, instance and flags.
	 */
	@FXML
	private void driverComboAction(ActionEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void hostKeyReleased(KeyEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void portReleased(KeyEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void databaseReleased(KeyEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void instanceReleased(KeyEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void lobsAction(ActionEvent event) {
		UpdateJDBCurl();
	}

	@FXML
	private void encryptionAction(ActionEvent evnt) {
		UpdateJDBCurl();
	}

	@FXML
	private void trustServerAction(ActionEvent evnt) {
		UpdateJDBCurl();
	}

	@FXML
	private void allowPublicKeyAction(ActionEvent evnt) {
		UpdateJDBCurl();

	}

	/**
	 * Rebuilds jdbcUrl from scratch: driver prefix, host, optional :port, database and instance in
	 * the driver's syntax, then flags. It unchecks and disables unsupported flags before reading
	 * them, so stale selections never reach the URL. Example for MSSqlJDBC64 with host db, port
	 * 1433, database sales, instance X and encryption checked: prefix +
	 * db:1433;databaseName=sales;instanceName=X;encrypt=true.
	 */
	private void UpdateJDBCurl() {

		jdbcUrl = "";
		driverID = null;
		StringBuilder sb = new StringBuilder();
		// With no driver the prefix is skipped and driverID stays null, so every driver check
		// below fails and only host, port and a /database segment are appended.
		if (driverCombo.getValue() != null) {
			sb.append(driverCombo.getValue().getUrlDriver());
			driverID = driverCombo.getValue().name();
			System.out.println("driverID: " + driverID);
		} else {
			System.out.println("Ingen driver: " + driverID);
		}
		// Only MSSqlJDBC allows the LOB flag.
		boolean lobsSupported = driverID != null && driverID.equals(JDBCDriverEnum.MSSqlJDBC.name());
		lobsCheckbox.setDisable(!lobsSupported);
		if (!lobsSupported) {
			lobsCheckbox.setSelected(false);
		}

		// Encryption and trust flags are offered for MSSqlJDBC64, MSSqlJDBC and MySQLJDBC only.
		boolean sslSupported = driverID != null && (driverID.equals(JDBCDriverEnum.MSSqlJDBC64.name())
				|| driverID.equals(JDBCDriverEnum.MSSqlJDBC.name()) || driverID.equals(JDBCDriverEnum.MySQLJDBC.name()));
		encryptionCB.setDisable(!sslSupported);
		trustServerActionCB.setDisable(!sslSupported);
		if (!sslSupported) {
			encryptionCB.setSelected(false);
			trustServerActionCB.setSelected(false);
		}

		// Public key retrieval is offered for MySQLJDBC only.
		boolean mySqlDriver = driverID != null && driverID.equals(JDBCDriverEnum.MySQLJDBC.name());
		allowPublicKeyCB.setDisable(!mySqlDriver);
		if (!mySqlDriver) {
			allowPublicKeyCB.setSelected(false);
		}

		// A blank port is filled in only for MySQLJDBC; a port the user has typed is kept.
		if (mySqlDriver && StringUtils.isBlank(portTxt.getText())) {
			
			portTxt.setText("3306");
			
		}
		// MySQLJDBC URLs carry no instance, so the field is locked and emptied; other drivers
		// re-enable it.
		if (driverID != null && driverID.equals(JDBCDriverEnum.MySQLJDBC.name())) {
			System.out.println("DRiver ID: " + driverID);
			instanceTxt.setDisable(true);
			instanceTxt.clear();
		} else {
			instanceTxt.setDisable(false);
		}

		// Server name is locked and emptied on every rebuild, whatever the driver.
		serverNameTxt.setDisable(true);
		serverNameTxt.clear();
		if (StringUtils.isNotBlank(hostTxt.getText())) {
			sb.append(hostTxt.getText());
		}

		if (StringUtils.isNotBlank(portTxt.getText())) {
			sb.append(":").append(portTxt.getText());
		}

		// MSSqlJDBC64 names the database with ;databaseName=, the others with a path segment, e.g.
		// db:1433/sales.
		if (StringUtils.isNotBlank(databaseTxt.getText())) {
			if (driverID != null && driverID.equals(JDBCDriverEnum.MSSqlJDBC64.name())) {
				sb.append(";databaseName=").append(databaseTxt.getText());
			} else {
				sb.append("/").append(databaseTxt.getText());
			}
		}
		// Instance text is used only with a selected driver other than MySQLJDBC; MSSqlJDBC64
		// takes ;instanceName= and the rest ;instance=.
		if (StringUtils.isNotBlank(instanceTxt.getText()) && driverID != null && !driverID.equals(JDBCDriverEnum.MySQLJDBC.name())) {
			if (driverID.equals(JDBCDriverEnum.MSSqlJDBC64.name())) {
				sb.append(";instanceName=").append(instanceTxt.getText());
			} else {
				sb.append(";instance=").append(instanceTxt.getText());
			}

		}

		if (StringUtils.isNotBlank(serverNameTxt.getText())) {
			sb.append(";ServerName=").append(serverNameTxt.getText());
		}

		// This box can only be checked under MSSqlJDBC, since the rebuild unchecks it for every
		// other driver.
		if (lobsCheckbox.isSelected()) {
			sb.append(";useLOBs=false");
		}

		// for mysql er det ?-tegn med masse skjemainfo
		// spesialhåndtering
		if (driverID != null && driverID.equals(JDBCDriverEnum.MySQLJDBC.name())) {

			// MySQLJDBC options form a query string where the first parameter follows ? and the
			// rest join with &, e.g. prefix + db:3306/shop?permitMysqlScheme=true&useSSL=true when
			// only encryption is checked.
			System.out.println("skal legge på skjema info");
			sb.append("?permitMysqlScheme=true");
			if (allowPublicKeyCB.isSelected()) {
				sb.append("&allowPublicKeyRetrieval=true");
			}

			if (encryptionCB.isSelected()) {
				sb.append("&useSSL=true");
			}

			if (trustServerActionCB.isSelected()) {
				sb.append("&trustServerCertificate=true");
			}

		}else if(driverID != null && driverID.equals(JDBCDriverEnum.MSSqlJDBC64.name())) { 
						if (encryptionCB.isSelected()) {
							sb.append(";encrypt=true");

					}

			if (trustServerActionCB.isSelected()) {
				sb.append(";trustServerCertificate=true");
			}
		} else if (driverID != null && driverID.equals(JDBCDriverEnum.MSSqlJDBC.name())) {
						// For MSSqlJDBC the two flags combine into one value: encryption with
						// trust gives ;ssl=require, encryption alone gives ;ssl=authenticate, and
						// trust without encryption adds nothing.
						if (encryptionCB.isSelected()) {
			sb.append(trustServerActionCB.isSelected() ? ";ssl=require" : ";ssl=authenticate");
		}

		}
		
		jdbcUrl = sb.toString();
		System.out.println("sb to String er: " + sb.toString());

	}

	@FXML
	private void testConnection(ActionEvent event) {
		// Shows the busy indicator before the test starts; the success handler hides it again.
		connectionLabel.setText(languageResources.getString("ConnectingInof2"));
		connectionLabel.setVisible(true);
		connectionImage.setVisible(true);
		testConnection(false);
	}

	/**
	 * Copies the form into sqlVO and collects missing-driver or missing-URL messages in msg. With
	 * the admin flag set and next true it advances without checking or testing; otherwise any
	 * message stops it with an alert, and a complete form starts the background test. Blank fields
	 * are stored as empty strings, except host, which keeps its earlier value.
	 */
	private void testConnection(boolean next) {
		testStatus = false;
		msg = new StringBuilder();
		if (sqlVO == null) {
			sqlVO = new MappingSqlSettingsVO();
		}

		if (driverCombo.getValue() != null) {
			sqlVO.setJbdcDriver(driverCombo.getValue());
		} else {
			// A missing driver is recorded but copying continues, so all problems appear together
			// in one alert.
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleDBNameNotSelected"));
		}

		if (StringUtils.isNotBlank(hostTxt.getText())) {
			sqlVO.setHost(hostTxt.getText());
		}

		if (StringUtils.isNotBlank(portTxt.getText())) {
			sqlVO.setPort(portTxt.getText());
		} else {
			sqlVO.setPort("");
		}

		if (StringUtils.isNotBlank(databaseTxt.getText())) {
			sqlVO.setDatabase(databaseTxt.getText());
		} else {
			sqlVO.setDatabase("");
		}
		if (StringUtils.isNotBlank(instanceTxt.getText())) {
			sqlVO.setInstance(instanceTxt.getText());
		} else {
			sqlVO.setInstance("");
		}
		if (StringUtils.isNotBlank(userNameTxt.getText())) {
			sqlVO.setUsername(userNameTxt.getText());
		} else {
			sqlVO.setUsername("");
		}

		if (StringUtils.isNotBlank(passwordPwd.getText())) {
			sqlVO.setPassword(passwordPwd.getText());
		} else {
			sqlVO.setPassword("");
		}
		if (StringUtils.isNotBlank(serverNameTxt.getText())) {
			sqlVO.setServerName(serverNameTxt.getText());
		} else {
			sqlVO.setServerName("");
		}
		sqlVO.setLobs(lobsCheckbox.isSelected());
		sqlVO.setEncryption(encryptionCB.isSelected());
		sqlVO.setTrustServer(trustServerActionCB.isSelected());
		sqlVO.setAllowPublicKeyRetrieval(allowPublicKeyCB.isSelected());

		// The URL comes from the last UpdateJDBCurl run, not from the fields copied above.
		if (StringUtils.isNotBlank(jdbcUrl)) {
			sqlVO.setConnectionUrl(jdbcUrl);
		} else {
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleConnectionUrl"));
		}

		// For an admin the next step is reached even when msg holds problems and no connection was
		// tested.
		if (MappingController.instance.admin && next) {
			connectionImage.setVisible(false);
			connectionLabel.setVisible(false);

			nextAction();
		} else if (msg.length() > 0) {

			msg.append(AlertFormat.lineSeperator);
			Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION,
					languageResources.getString("TitleTheFollowingMustBeCorrected"), msg.toString(), dialogStage);

			a.showAndWait();
		} else {
			DatabaseConnectionTestTask service = new DatabaseConnectionTestTask(sqlVO);
			// JavaFX runs this on the application thread, so it may update controls and show
			// alerts. A null task value ends without any alert, and an error message from the task
			// takes priority over its boolean result.
			service.setOnSucceeded((WorkerStateEvent event) -> {

				connectionImage.setVisible(false);
				connectionLabel.setVisible(false);

				if (event.getSource().getValue() != null) {
					if (StringUtils.isNotBlank(service.getErrorMsg())) {
						msg = new StringBuilder();
						msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnectionError"))
								.append(" ").append(service.getErrorMsg());
						Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.ERROR, languageResources.getString("TitleConnectionRefused"),
								msg.toString(), dialogStage);
						a.showAndWait();
					} else {
						// A false result with no error message ends silently; true either advances
						// or confirms the connection.
						testStatus = (Boolean) event.getSource().getValue();
						if (testStatus && next) {
							nextAction();
						} else if (testStatus) {
							msg = new StringBuilder();
							msg.append(AlertFormat.lineSeperator).append('\u2022').append(languageResources.getString("TitleTestingConnection"));
							Alert a = MappingController.instance.application.btu.getAlert(Alert.AlertType.INFORMATION, languageResources.getString("TitleConnectionOK"),
									msg.toString(), dialogStage);
							a.showAndWait();
						}
					}
				}
			});
			// The test runs in the background, so testConnection returns before the result is
			// known.
			service.start();
		}
	}

	/**
	 * The next button runs the full test first and advances only through the success handler or
	 * the admin shortcut.
	 */
	@FXML
	private void nextAction(ActionEvent event) {
		testConnection(true);
	}

	/**
	 * Opens the SQL settings dialog as a window-modal stage owned by this dialog's owner rather
	 * than by this dialog, which is closed below. hasValue is true only when the VO from mdbscSQL
	 * has a non-empty SQL list.
	 */
	private void nextAction() {
		Stage stage = new Stage();
		stage.setTitle(StageUtil.getStageTitle());

		stage.initModality(Modality.WINDOW_MODAL);
		stage.initOwner(dialogStage.getOwner());
		stage.setResizable(false);

		if (nextScene == null) {
			nextScene = new Scene(MappingController.instance.getDBSQLSettingsPane());
		}
		stage.getIcons().add(MappingController.instance.application.stageUtil.getStageImageIcon());
		stage.setScene(nextScene);

		boolean hasValue = false;
		MappingSqlSettingsVO vo = MappingController.instance.mdbscSQL.getSQLVO(true);
		if (vo != null) {
			if (vo.getSqlList() != null && !vo.getSqlList().isEmpty()) {
				hasValue = true;
			}
		}
		DialogUtil dialogUtil = new DialogUtil();
		// The stage returned here replaces the local one and is the one opened and shown below.
		stage = dialogUtil.getStagePosition(dialogStage, stage);

		MappingController.instance.mdbscSQL.openDialog(stage, hasValue, false);

		// This dialog closes before the next one is shown.
		dialogStage.close();
		stage.show();
	}

	@FXML
	private void cancelAction(ActionEvent event) {
		dialogStage.close();
	}

	/**
	 * Call before openDialog with hasValue true so setValuesFromVO has data to load.
	 */
	public void setMappingSqlSettingsVO(MappingSqlSettingsVO sqlVO) {
		this.sqlVO = sqlVO;
	}

	public MappingSqlSettingsVO getSQLVO() {
		return sqlVO;
	}

	/**
	 * With the VO dropped, the next test starts from a new MappingSqlSettingsVO.
	 */
	public void clearSQLVO() {
		sqlVO = null;
	}
}
