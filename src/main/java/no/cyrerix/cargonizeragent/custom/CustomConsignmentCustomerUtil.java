/*
 * Looks up a customer by number or address through an asynchronous lookup task and copies the
 * chosen customer into one address section of the consignment form held by the shared instance.
 * setCustomer records which section the result is for and starts the task. On success, a single
 * hit is used directly, while any other count opens a modal pick-list dialog; setSelectedCustomer
 * then routes the chosen customer to the matching section filler. Each filler writes the form
 * fields through the private setCustomer, and some also fill freight-payer agreement numbers and
 * default messages. After a fill, a service-partner lookup may start, depending on the carrier and
 * product selected.
 */
package no.cyrerix.cargonizeragent.custom;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.client.Customer;
import no.cyrerix.cargonizeragent.client.CustomerAgreement;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.tasks.CustomCustomerLookupTask2;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.CustomCustomerLookupController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.DialogUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.StageUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class CustomConsignmentCustomerUtil extends CustomConsignmentController {

	/**
	 * Results of the latest lookup; it is reset to null at the start of each getCustomers call and
	 * set only when the task succeeds with a blank error message.
	 */
	private List<Customer> customerList;
	/**
	 * Customer chosen by the latest lookup; it becomes null when the dialog returns no selection,
	 * and setSelectedCustomer then does nothing.
	 */
	private Customer customer = null;
	/**
	 * Section flags saved by setCustomer; setSelectedCustomer checks them in this order and the
	 * first true one wins, so with consignee and notifyPart both true only the consignee section
	 * is filled, and with none true the delivery section is.
	 */
	private boolean consignee, returnAddress, pickupAddress, thidPart, notifyPart;
	/**
	 * Paging totals reported by the lookup task, passed on to the pick-list dialog.
	 */
	private int resultTotalCount, resultTotalPages;

	public CustomConsignmentCustomerUtil() {
	}

	/**
	 * Returns as soon as the task is started; the form is filled later by the task's success
	 * handler, so callers cannot read the result right after this call. numberSearch and
	 * addresssSearch are passed to the task to choose the kind of search.
	 */
	public void setCustomer(String part, String value, boolean consignee, boolean returnAddress, boolean pickupAddress, boolean thidPart, boolean numberSearch, boolean addresssSearch, boolean deliveryAdress, boolean notifyPart) {
		this.consignee = consignee;
		this.returnAddress = returnAddress;
		this.pickupAddress = pickupAddress;
		this.thidPart = thidPart;
		this.notifyPart = notifyPart;

		getCustomers(value, numberSearch, addresssSearch);
	}

	/**
	 * Fills the section chosen by the flags, then decides per carrier whether to look up service
	 * partners; that lookup always uses the consignee fields, whichever section was just filled.
	 */
	private void setSelectedCustomer() {
		if (customer != null) {
			if (consignee) {
				setConsigneeCustomerPart(customer, instance.consigneePart);
			} else if (returnAddress) {
				setReturnAddressCustomerPart(customer, instance.returnAddressPart);
			} else if (pickupAddress) {
				setPickupAddressCustomerPart(customer, instance.pickupAdressPart);
			} else if (thidPart) {
				setThirdPartCustomerPart(customer, instance.thirdPartAddressPart);
			} else if (notifyPart) {
				setNotifyAddressCustomerPart(customer, instance.notifyAddressPart);
			} else {
				setDeliveryPartCustomerPart(customer, instance.deliveryAdressPart);
			}

			/*
			 * Service partner lookup for consignee
			 */
			if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx") && instance.carrierCustomerNrComboBox.getValue() != null) {
				Product prod = instance.productComboBox.getValue();
				String taCarrierID = TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue());
				String productID = TransportAgreementUtil.getProductID(instance.productComboBox.getValue());
				String shopID = TransportAgreementUtil.getTransportAgreementCarrierNumber(instance.carrierCustomerNrComboBox.getValue());
				String transportAgrementID = TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue());
				
				// For these three carriers the lookup runs only when the product requires or
				// allows a service partner and the consignee zip is not blank. A product that
				// allows neither clears and hides the service partner box instead.
				if (taCarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier()) || taCarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier()) || taCarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier())) {
					if (prod.isRequiresServicePartner() || prod.isServicePartnerPossible()) {
						if (StringUtils.isNotBlank(instance.consigneeZipTxt.getText())) {
							instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(),
									instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", shopID, false, false, true, false);
						}
					} else {
							instance.servicePartnerComboBox.getSelectionModel().clearSelection();
							instance.servicePartnerComboBox.setVisible(false);
					}
				} else if (taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier())) {
					// For Bring, the lookup runs only when the product allows a service partner
					// and the optional post office box on the Bring service controller exists and
					// is ticked; the box's border is reset first.
					if (prod.isServicePartnerPossible() && instance.bsc != null && instance.bsc.optionalPostOfficeCB.isSelected()) {
						instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());

						instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(),
								instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", shopID, false, false, true, false);
					}
				} else if (taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())) {
					// For Bring2 the same pattern applies, with the N57 service box on the second
					// service controller as the condition.
					if (instance.productComboBox.getValue().isServicePartnerPossible() && instance.bsc2 != null && instance.bsc2.bring2ServiceN57CB.isSelected()) {
						instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());

						instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(),
								instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", shopID, false, false, true, false);
					}
				}
			}
		}
	}

	/**
	 * Besides the address fields, this clears each freight-payer field that the selected product
	 * does not require, then fills both from the customer's matching agreement, and finally copies
	 * any non-blank default messages. Blank defaults leave the existing message text in place.
	 */
	public void setConsigneeCustomerPart(Customer customer, String part) {
		setCustomer(instance.consigneeCustomerNrTxt, instance.consigneeNameTxt, instance.consigneeAddress1Txt, instance.consigneeAddress2Txt, instance.consigneeCountryCodeTxt,
				instance.consigneeCountryBox, instance.consigneeZipTxt, instance.consigneeCityTxt, instance.consigneeContactPersonTxt, instance.consigneeMobileTxt,
				instance.consigneePhoneTxt, instance.consigneeEmailTxt, customer, part);

		if (instance.productComboBox.getValue() == null || !instance.productComboBox.getValue().isConsigneeFreightPayerRequired()) {
			instance.consigneeFPCustomerNumberTxt.clear();
		}

		if (instance.productComboBox.getValue() == null || !instance.productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired()) {
			instance.consigneeFPAgentNumberTxt.clear();
		}

		// Takes the first agreement whose carrier ID equals the carrier of the selected transport
		// agreement. For example, with agreements for carriers A and B and an agreement for B
		// selected, B's agreement and agent numbers are used. When nothing matches, fields that
		// are required but not cleared keep their previous values.
		if (customer.getCustomerAgreementList() != null && !customer.getCustomerAgreementList().isEmpty() && instance.carrierCustomerNrComboBox.getValue() != null) {
			CustomerAgreement ca;
			for (Iterator iterator = customer.getCustomerAgreementList().iterator(); iterator.hasNext();) {
				ca = (CustomerAgreement) iterator.next();
				if (ca.getCarrierID().equals(TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue()))) {
					instance.consigneeFPCustomerNumberTxt.setText(ca.getAgreementNumber());
					instance.consigneeFPAgentNumberTxt.setText(ca.getAgentNumber());
					break;
				}
			}
		}

		if (StringUtils.isNotBlank(customer.getDefaultCarrierMessage())) {
			instance.messageCarrierTxtArea.setText(customer.getDefaultCarrierMessage());
		}

		if (StringUtils.isNotBlank(customer.getDefaultConsigneeMessage())) {
			instance.messageConsigneeTxtArea.setText(customer.getDefaultConsigneeMessage());
		}
	}

	private void setReturnAddressCustomerPart(Customer customer, String part) {
		setCustomer(instance.returnAddressCustomerNrTxt, instance.returnAddressNameTxt, instance.returnAddress1Txt, instance.returnAddress2Txt, instance.returnAddressCountryCodeTxt,
				instance.returnAddressCountryBox, instance.returnAddressZipTxt, instance.returnAddressCityTxt, instance.returnAddressContactPersonTxt, instance.returnAddressMobileTxt,
				instance.returnAddressPhoneTxt, instance.returnAddressEmailTxt, customer, part);
	}

	public void setNotifyAddressCustomerPart(Customer customer, String part) {
		setCustomer(instance.notifyAddressCustomerNrTxt, instance.notifyAddressNameTxt, instance.notifyAddress1Txt, instance.notifyAddress2Txt, instance.notifyAddressCountryCodeTxt,
				instance.notifyAddressCountryBox, instance.notifyAddressZipTxt, instance.notifyAddressCityTxt, instance.notifyAddressContactPersonTxt, instance.notifyAddressMobileTxt,
				instance.notifyAddressPhoneTxt, instance.notifyAddressEmailTxt, customer, part);
	}

	public void setPickupAddressCustomerPart(Customer customer, String part) {
		setCustomer(instance.pickupAddressCustomerNrTxt, instance.pickupAddressNameTxt, instance.pickupAddress1Txt, instance.pickupAddress2Txt, instance.pickupAddressCountryCodeTxt,
				instance.pickupAddressCountryBox, instance.pickupAddressZipTxt, instance.pickupAddressCityTxt, instance.pickupAddressContactPersonTxt, instance.pickupAddressMobileTxt,
				instance.pickupAddressPhoneTxt, instance.pickupAddressEmailTxt, customer, part);
	}

	public void setThirdPartCustomerPart(Customer customer, String part) {
		setCustomer(instance.thirdPartCustomerNrTxt, instance.thirdPartAddressNameTxt, instance.thirdPartAddress1Txt, instance.thirdPartAddress2Txt, instance.thirdPartCountryCodeTxt,
				instance.thirdPartCountryBox, instance.thirdPartZipTxt, instance.thirdPartCityTxt, instance.thirdPartContactPersonTxt, instance.thirdPartMobileTxt, instance.thirdPartPhoneTxt,
				instance.thirdPartEmailTxt, customer, part);
		
		// Unlike the consignee section, both third-party freight-payer fields are always cleared
		// first, so a customer without a matching agreement leaves them empty.
		instance.thirdPartFPCustomerNumberTxt.clear();
		instance.thirdPartFPAgentNumberTxt.clear();
		
		// Agreement numbers are copied only when the third-party freight-pay box is ticked.
		if (instance.thirdPartyFrightPayChechBox.isSelected() && customer.getCustomerAgreementList() != null && !customer.getCustomerAgreementList().isEmpty() && instance.carrierCustomerNrComboBox.getValue() != null) {
			CustomerAgreement ca;
			for (Iterator iterator = customer.getCustomerAgreementList().iterator(); iterator.hasNext();) {
				ca = (CustomerAgreement) iterator.next();
				if (ca.getCarrierID().equals(TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue()))) {
					instance.thirdPartFPCustomerNumberTxt.setText(ca.getAgreementNumber());
					instance.thirdPartFPAgentNumberTxt.setText(ca.getAgentNumber());
					break;
				}
			}
		}
	}

	public void setDeliveryPartCustomerPart(Customer customer, String part) {

		setCustomer(instance.deliveryAddressCustomerNrTxt, instance.deliveryAddressNameTxt, instance.deliveryAddress1Txt, instance.deliveryAddress2Txt, instance.deliveryAddressCountryCodeTxt,
				instance.deliveryAddressCountryBox, instance.deliveryAddressZipTxt, instance.deliveryAddressCityTxt, instance.deliveryAddressContactPersonTxt, instance.deliveryAddressMobileTxt,
				instance.deliveryAddressPhoneTxt, instance.deliveryAddressEmailTxt, customer, part);
	}

	private void getCustomers(String value, boolean numberSearch, boolean addresssSearch) {

		// Clearing the list first means a failed lookup does not leave the previous results
		// behind.
		customerList = null;
		CustomCustomerLookupTask2 service = new CustomCustomerLookupTask2(instance.mainMappingVO.getApiKey(), instance.mainMappingVO.getSenderID(), value, numberSearch, addresssSearch);

		service.setOnSucceeded((WorkerStateEvent event) -> {
			if (event.getSource().getValue() != null) {
				// Results are used only when the task reports a blank error message.
				if (!StringUtils.isNotBlank(service.getErrorMsg())) {
					customerList = (List<Customer>) event.getSource().getValue();
					resultTotalPages = service.getTotalPages();
					resultTotalCount = service.getToalCount();

					// Exactly one hit is applied without asking the user. Zero or several hits
					// open the dialog, whose selection, possibly null, is then applied.
					if (customerList.size() == 1) {
						customer = customerList.get(0);
						setSelectedCustomer();
					} else {
						customer = showCustomerLookupDialog(customerList, value, numberSearch, addresssSearch);
						setSelectedCustomer();
					}
				}
			} else if (StringUtils.isNotBlank(service.getErrorMsg())) {
				// This replaces the shared message builder rather than appending to it, so the
				// alert shows only this message.
				instance.msg = new StringBuilder();
				instance.msg.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageNoCustomerFound"));

				Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, instance.messageLanguage.getString("TitleCouldNotFindCustomer"), instance.msg.toString(), instance.application.getStage());
				a.showAndWait();
			}
		});

		service.start();
	}

	/**
	 * Copies one customer into a section's fields. The country code goes to both the text field
	 * and the country combo box, and the zip is validated with the customer's own country and post
	 * code, passed as arguments rather than read from the fields.
	 */
	private void setCustomer(javafx.scene.control.TextField number, javafx.scene.control.TextField name, javafx.scene.control.TextField address1, javafx.scene.control.TextField address2,
			javafx.scene.control.TextField ccCode, javafx.scene.control.ComboBox<CountryEnum> countryComboBox, javafx.scene.control.TextField zip, javafx.scene.control.TextField city,
			javafx.scene.control.TextField contactPerson, javafx.scene.control.TextField mobile, javafx.scene.control.TextField phone, javafx.scene.control.TextField email, Customer customer,
			String part) {
		number.setText(customer.getNumber());
		name.setText(customer.getName());
		address1.setText(customer.getAddress1());
		address2.setText(customer.getAddress2());

		ccCode.setText(customer.getCountry());

		CountryEnum cce = CustomConsignmentMapping.getCountryCodeEnum(customer.getCountry());
		countryComboBox.setValue(cce);

		instance.ccz.validateZip(customer.getCountry(), customer.getPostCode(), part, zip, false);

		zip.setText(customer.getPostCode());
		city.setText(customer.getCity());
		contactPerson.setText(customer.getContactPerson());
		mobile.setText(customer.getMobile());
		phone.setText(customer.getPhone());
		email.setText(customer.getEmail());
	}

	/**
	 * Builds a single bullet line from the part name and the rejected value, then blocks in a
	 * modal error alert until the user closes it.
	 */
	public void showCustomerCodeError(String part, String value) {
		msg = new StringBuilder();
		msg.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(part).append(instance.messageLanguage.getString("MessageCustomerNumber2"))
				.append(value).append(instance.messageLanguage.getString("MessageNotValidDigits"));

		Alert a = instance.application.btu.getAlert(Alert.AlertType.ERROR, instance.messageLanguage.getString("TitleCouldNotFindCustomer"), msg.toString(), instance.application.getStage());
		a.showAndWait();
	}

	/**
	 * Shows the pick-list as a window-modal dialog owned by the main stage. showAndWait blocks
	 * until it closes, and only then is the controller's selection read. If the layout fails to
	 * load, the error is logged and null is returned.
	 */
	private Customer showCustomerLookupDialog(List<Customer> customerList, String value, boolean numberSearch, boolean addresssSearch) {
		Customer selectedCustomer = null;
		try {
			FXMLLoader loader = new FXMLLoader(CustomCustomerLookupController.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/CustomCustomerLookup.fxml"));
			loader.setResources(instance.lanuageResource);
			AnchorPane page = (AnchorPane) loader.load();

			Stage dialogStage = new Stage();
			dialogStage.setTitle(StageUtil.getStageTitle());
			dialogStage.initModality(Modality.WINDOW_MODAL);
			dialogStage.initOwner(instance.application.getStage());
			dialogStage.setResizable(false);

			Scene scene = new Scene(page);
			dialogStage.setScene(scene);

			DialogUtil dialogUtil = new DialogUtil();
			dialogStage = dialogUtil.getStagePosition(instance.application.getStage(), dialogStage);

			CustomCustomerLookupController clc = loader.getController();
			clc.setDialog(dialogStage, customerList, resultTotalCount, resultTotalPages, instance.loginVO, value, numberSearch, addresssSearch);

			dialogStage.getIcons().add(instance.application.stageUtil.getStageImageIcon());
			dialogStage.showAndWait();

			selectedCustomer = clc.getSelectedCustomer();

		} catch (IOException ex) {
			LogManager.getLogger(CargonizerAgent.class).fatal("Failed to load CustomerLookup stage: {}", ex.getMessage());
		}
		return selectedCustomer;
	}
}
