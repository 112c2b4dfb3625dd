/*
 * Drives the login screen: the user types or picks an API key, verifyAPIKey checks it on a
 * background thread through application.clc, and then either logs in directly with the only
 * managership or reveals a sender picker whose confirmation runs verifyUser. processLogin saves
 * the key file, loads transport agreements and hands the LoginVO to the application. setApp must
 * run before any handler, since it supplies application, vo and the browser helper. Work off the
 * JavaFX thread touches controls only through Platform.runLater.
 */
package no.cyrerix.cargonizeragent.login.controller;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.app.CargonizerAgentTestUtil;
import no.cyrerix.cargonizeragent.client.CargonizerPlan;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.properties.LanguageEnum;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.BrowserUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class LoginController implements Initializable {

	private CargonizerAgent application;
	/**
	 * Reset at the start of each validation and rebuilt by the alert callbacks, which run later on
	 * the FX thread.
	 */
	private StringBuilder msg;
	/**
	 * Replaced with a fresh LoginVO on every verify attempt, so the user and sender from a
	 * previous attempt are dropped.
	 */
	private LoginVO vo;
	private BrowserUtil bu;

	@FXML
	private TextField apiKeyTxt;

	@FXML
	private Label nameLabel;

	@FXML
	private Label emailLabel;

	@FXML
	private ComboBox<Managership> senderIdManager;

	@FXML
	private ComboBox<LanguageEnum> languageCombo;

	@FXML
	private Button loginButton;

	@FXML
	private ImageView languageImage;

	@FXML
	private Label userinfotxt;

	@FXML
	private Label senderIdLabel;

	private boolean testVersion;
	private boolean hidepreloader;

	/**
	 * Stays hidden unless the key file holds two or more logins.
	 */
	@FXML
	private ComboBox<MultipleLogin> apiKeyCombo;

	/**
	 * Left empty because all setup needs the application and is done in setApp.
	 */
	@Override
	public void initialize(final URL url, final ResourceBundle rb) {
	}

	public void setApp(final CargonizerAgent application, LoginVO vo, boolean testVersion, boolean hidepreloader) {
		this.application = application;
		this.testVersion = testVersion;
		this.hidepreloader = hidepreloader;
		this.bu = new BrowserUtil();
		this.vo = vo;
		// The user details, sender picker, language choice and login button appear only after a
		// key has been verified.
		this.setUserInfoVisible(false);
		this.apiKeyCombo.setVisible(false);
		apiComboListner();
		if(vo != null) {
			this.apiKeyTxt.setText(vo.getApiKey());
		}
		this.languageCombo.getItems().clear();
		this.languageCombo.getItems().addAll(Arrays.asList(LanguageEnum.values()));
		// English is chosen only when vo's locale language equals EN's short name; any other
		// language, or a null vo, selects NO.
		this.languageCombo.setValue(vo != null && LanguageEnum.EN.getShortName().equals(vo.getLanguage().getLanguage()) ? LanguageEnum.EN : LanguageEnum.NO);
		// Relies on clc having resolved cyrerixKeyFile beforehand; a null file would fail here.
		if (application.clc.cyrerixKeyFile.exists()) {
			getAllUsers4File();
		}
	}

	private void getAllUsers4File() {
		List<MultipleLogin> mplList = this.application.clc.getMultipleLoginInfo();
		// A single saved login offers no choice, so the picker is shown only for more than one.
		if (mplList.size() > 1) {
			this.apiKeyCombo.getItems().addAll(mplList);
			this.apiKeyCombo.setVisible(true);
		}
	}

	private void apiComboListner() {
		// Choosing a saved login only fills the text field; verification still needs Enter or the
		// verify button.
		apiKeyCombo.valueProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null) {
				apiKeyTxt.clear();
				apiKeyTxt.setText(newValue.getApiKey());
			}
		});
	}

	private void setUserInfoVisible(boolean visible) {
		this.userinfotxt.setVisible(visible);
		this.nameLabel.setVisible(visible);
		this.emailLabel.setVisible(visible);
		this.senderIdLabel.setVisible(visible);
		this.senderIdManager.setVisible(visible);
		this.languageImage.setVisible(visible);
		this.languageCombo.setVisible(visible);
		this.loginButton.setVisible(visible);
	}

	/**
	 * Needs vo's user and the application's manager list, both set by a successful
	 * verifyCyrerixKey.
	 */
	private void setUserInfoValues() {
		this.nameLabel.setText(this.vo.getUser().getFirstName() + " " + this.vo.getUser().getLastName());
		this.emailLabel.setText(this.vo.getUser().getEmail());
		this.senderIdManager.getItems().clear();
		this.senderIdManager.getItems().addAll(this.application.getManagerList());
	}

	@FXML
	private void enterAction(final KeyEvent event) {
		// Passes a null event, which verifyAPIKey never reads.
		if (event.getCode().equals(KeyCode.ENTER)) {
			this.verifyAPIKey(null);
		}
	}

	@FXML
	private void apiLinkClick(final MouseEvent event) {
		if (event.getClickCount() == 1) {
			String urlLink = "https://shipping-portal.example/profile";
			this.bu.openDeaultBrowser(urlLink);
		}
	}

	@FXML
	private void verifyAPIKey(final ActionEvent event) {
        this.application.startTime = System.currentTimeMillis();
		boolean validStatus = true;
		this.setUserInfoVisible(false);
		this.msg = new StringBuilder();
		// isEmpty treats null or "" as missing; a key of spaces passes and is sent for
		// verification.
		if (StringUtils.isEmpty(this.apiKeyTxt.getText())) {
			this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" The API KEY is missing");
		}
		if (this.msg.length() > 0) {
			final Alert a = this.application.btu.getAlert(Alert.AlertType.INFORMATION, "The following must be corrected",
					this.msg.toString(), this.application.getStage());
			a.showAndWait();
		} else {
			// Only test builds check authorization; otherwise validStatus stays true.
			if (this.testVersion) {
				CargonizerAgentTestUtil cttu = new CargonizerAgentTestUtil();
				validStatus = cttu.validateTestVersionAutorization(this.apiKeyTxt.getText());
			}
			if (!validStatus) {				
				
				// After the alert is closed the whole application exits with status 0.
				Platform.runLater(() -> {
					StringBuilder test = new StringBuilder();
					test.append(AlertFormat.lineSeperator).append('\u2022').append(" Your currently not authorized to run this version of Cargonizer Agent ").append(AlertFormat.lineSeperator);				
					test.append(AlertFormat.lineSeperator).append('\u2022').append(" Download correct version from www.vendor-site.example");
					final Alert a = this.application.btu.getAlert(Alert.AlertType.ERROR,
							"Cargonizer Agent - Test version", test.toString(), this.application.getStage());
					a.showAndWait();
					System.exit(0);
					});
			} else {
				// The account lookup is a network call, so it runs on its own thread to keep the
				// window responsive.
				final Task<Void> loadTask = new Task<Void>() {

					@Override
					protected Void call() {
						LoginController.this.vo = new LoginVO();
						LoginController.this.vo.setApiKey(LoginController.this.apiKeyTxt.getText());
						try {
							if (LoginController.this.application.clc.verifyCyrerixKey(LoginController.this.vo,
									LoginController.this.application)) {

								// Same user that verifyCyrerixKey already stored, copied from the
								// application.
								LoginController.this.vo.setUser(LoginController.this.application.getCargonizerUser());
								if (LoginController.this.application.getManagerList() != null) {

									// With exactly one managership no picker is needed: the empty
									// senderID makes processLogin fall back to
									// managerList.get(0).getID(), and that managership's name
									// becomes the company.
									if (LoginController.this.application.managerList.size() == 1) {

										// blocked, bankrupt or terminated plans have no active license
										CargonizerPlan plan = LoginController.this.application.getManagerList().get(0).getCargonizerPlan();
										// Plan names are compared exactly and case-sensitively;
										// any other name proceeds to login.
										if (plan.getName().equals("Sperret") || plan.getName().equals("Konkurs") || plan.getName().equals("Sluttet")) {
											
											Platform.runLater(() -> {
												LoginController.this.msg = new StringBuilder();
												final ResourceBundle language = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language",
														LoginController.this.vo.getLanguage());
												
												LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not verify Cargonizer profile");
												LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" No active Cargonizer license found");
												LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Contact support - 00 00 00 00 ");												
												
												final Alert a1 = LoginController.this.application.btu.getAlert(Alert.AlertType.ERROR,
														language.getString("Validationfailed"), LoginController.this.msg.toString(),
														LoginController.this.application.getStage());
												a1.showAndWait();
											});

										} else {
											// Called from this background task; processLogin
											// starts a further thread of its own.
											LoginController.this.processLogin("", LoginController.this.application.managerList.get(0).getName());
										}
									} else {
										// Two or more managerships fill the sender picker and show
										// it, on the FX thread.
										Platform.runLater(() -> {
											LoginController.this.setUserInfoValues();
											LoginController.this.setUserInfoVisible(true);
										});
									}
								}
							} else {
								Platform.runLater(() -> {
									LoginController.this.msg = new StringBuilder();
									final ResourceBundle language = ResourceBundle.getBundle(
											"no.cyrerix.cargonizeragent.properties.Language",
											LoginController.this.vo.getLanguage());
									// The message repeats the entered key after the localized
									// label.
									LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022')
											.append(" ").append(language.getString("APIKEY"))
											.append(LoginController.this.vo.getApiKey());
									// A user with no managerships means the key was accepted but
									// nothing can be logged into. verifyCyrerixKey sets the user
									// before that check, which is what allows this message.
									if (LoginController.this.vo.getUser() != null
											&& LoginController.this.vo.getUser().getManagerships().isEmpty()) {
										LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022')
												.append(" Could not verify Cargonizer profile");
										LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022')
												.append(" No active Cargonizer license found");
										LoginController.this.msg.append(AlertFormat.lineSeperator).append('\u2022')
												.append(" Contact support - 00 00 00 00 ");
									}
									final Alert a1 = LoginController.this.application.btu.getAlert(Alert.AlertType.ERROR,
											language.getString("Validationfailed"),
											LoginController.this.msg.toString(), LoginController.this.application.getStage());
									a1.showAndWait();
								});
							}
						} catch (Exception ex) {
							// Any failure during verification, including exceptions thrown by the
							// account lookup, ends here; the extra hint appears only when the
							// message contains "Network" with that capitalization.
							Platform.runLater(() -> {
								StringBuilder msg = new StringBuilder();
								msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Could not verify Cargonizer profile - shipping-portal.example");
								msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
								if(ex.getMessage() != null && ex.getMessage().contains("Network")) {
									msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection");
								}
								final Alert a1 = LoginController.this.application.btu.getAlert(Alert.AlertType.ERROR,
										"Could not verify Cargonizer profile - shipping-portal.example",
										msg.toString(), LoginController.this.application.getStage());
								a1.showAndWait();
							});
						}
						return null;
					}
				};
				new Thread(loadTask).start();
			}
		}
	}

	@FXML
	private void verifyUser(final ActionEvent event) {
		this.msg = new StringBuilder();
		// A sender must be chosen from the picker before login can continue.
		if (this.senderIdManager.getValue() == null) {
			this.msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Sender not selected");
		}
		if (this.msg.length() > 0) {
			final Alert a = this.application.btu.getAlert(Alert.AlertType.INFORMATION, "The following must be corrected",
					this.msg.toString(), this.application.getStage());
			a.showAndWait();
		} else {
            this.application.startTime = System.currentTimeMillis();
			// The numeric ID becomes a non-blank string, so processLogin uses it instead of the
			// first managership.
			processLogin(String.valueOf(this.senderIdManager.getValue().getID()), this.senderIdManager.getValue().getName());
		}
	}

	/**
	 * The steps run in this order: fill vo, save the key file, fetch transport agreements, then
	 * publish vo and load mapping files. The key file is written before the fetch, so a failed
	 * fetch still keeps the saved login.
	 */
	private void processLogin(String senderID, String companyName) {

		final Task<Void> loadTask = new Task<Void>() {

			@Override
			protected Void call() {
				LoginController.this.vo.setCompanyName(companyName);
				if (StringUtils.isNotBlank(senderID)) {
					LoginController.this.vo.setSenderID(senderID);
				} else {
					// Used when senderID is blank, as in the single-managership path, where it is
					// "".
					LoginController.this.vo.setSenderID(String.valueOf(LoginController.this.application.managerList.get(0).getID()));
				}
				// The locale comes from the combo's short name, for example "en" giving the
				// English locale, and is written into every saved line.
				LoginController.this.vo
						.setLanguage(Locale.of(LoginController.this.languageCombo.getValue().getShortName()));

				LoginController.this.application.clc.createCyrerixKeyFile(LoginController.this.vo);
				final TransportAgreementUtil tau = new TransportAgreementUtil();
				try {
					tau.getTransportAgreementsManager(LoginController.this.vo, null);
					// Set only after the agreements load without error, so a failure leaves the
					// application's loginVO as it was.
					LoginController.this.application.loginVO = LoginController.this.vo;
					LoginController.this.application.hidepreloader = false;
					LoginController.this.application.loadMappingFiles(true, false, false);
				} catch (Exception ex) {
					Platform.runLater(() -> {
						StringBuilder error = new StringBuilder();
						error.append(AlertFormat.lineSeperator).append('\u2022').append(" Cargonizer Agent service error");
						error.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(ex.getMessage());
						error.append(AlertFormat.lineSeperator).append('\u2022').append("Check statuspage: ").append("https://status.vendor-site.example/");
						if(ex.getMessage() != null && ex.getMessage().contains("Network")) {
							error.append(AlertFormat.lineSeperator).append('\u2022').append(" Please verify your internet connection");
						}
						final Alert a = LoginController.this.application.btu.getAlert(Alert.AlertType.ERROR,
								"Cargonizer Agent problem", error.toString(), LoginController.this.application.getStage());
						a.showAndWait();
					});
				}
				return null;
			}
		};

		new Thread(loadTask).start();

	}

}
