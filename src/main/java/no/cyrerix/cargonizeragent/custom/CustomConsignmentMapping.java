/*
 * Moves consignment data both ways between a JavaFX booking form and the client model objects.
 * Loading starts with setMappingProperties, which applies a mapping's defaults to the checkboxes,
 * the agreement and product, and the parcel fields. setConsignmentGUI then fills every tab, the
 * services pane and the parcel table from a Consignment. Saving runs through
 * mapValues2Consignment, which reads the same controls back, marks each field with an orange,
 * white or red border, and records problems through ccu; it returns null when the agreement or
 * product is missing. All access goes through the inherited instance controller, and the
 * consignee, pickup, third-party and services fields carry values between helper calls within one
 * pass.
 */
package no.cyrerix.cargonizeragent.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;

import no.cyrerix.cargonizeragent.client.CargonizerConsignment;
import no.cyrerix.cargonizeragent.client.Consignee;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DeliveryPart;
import no.cyrerix.cargonizeragent.client.DeliveryPoint;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.InterchangeReference;
import no.cyrerix.cargonizeragent.client.NotifyAddressPart;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.PickupAddress;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.ReturnPart;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.ThirdPart;
import no.cyrerix.cargonizeragent.client.Tod;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesHboxEnum;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.TaProdReturnPartVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinter;
import no.cyrerix.cargonizeragent.tablemod.ParcelTableModel;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.NvitCarriersEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;
import no.cyrerix.cargonizeragent.util.ValidateUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Extends the controller so that the inherited instance reference reaches every form control,
 * helper object and session flag used below.
 */
public class CustomConsignmentMapping extends CustomConsignmentController  {

	
    /**
     * Consignee built by getConsigneePart or taken from the consignment in setParts;
     * consigneeFPCustomeInfo reads it afterwards, so setParts must assign it first.
     */
    private Consignee consignee;
    /**
     * Pickup address last loaded by setPickupAddress or built by getPickupAddress;
     * mapValues2Consignment reads it right after getPickupAddress returns.
     */
    private PickupAddress pickupAddress;
	/**
	 * Third party last loaded by setThidPart or built by getThirPart; mapValues2Consignment copies
	 * it onto the consignment when the third-party tab is present.
	 */
	private ThirdPart thirdPart;
	/**
	 * Mapping properties taken from the MainMappingVO given to setMappingProperties, and read
	 * there to set the booking, transfer, notice, weight and merge checkboxes.
	 */
	public MappingPropertiesVO voPro;
	/**
	 * Filled by servicesUtil when it runs with getValues true; mapValues2Consignment resets it to
	 * null first, so services from an earlier save are never attached again.
	 */
	private List<Service> servicesList = null;
	/**
	 * Mapping kept by setMappingProperties for setDefaultRefMessInfo, which takes its reference
	 * and message defaults from it.
	 */
	private MainMappingVO mainvo;
	/**
	 * Receives each validation message raised while the form is read, through appendErrorMessage,
	 * as a section title plus a message text.
	 */
	public CustomConsignmentErrorMessageUtil ccu = new CustomConsignmentErrorMessageUtil();
	
	
	
	/**
	 * Applies a mapping's defaults to the form; a null mapping changes nothing. setTaProd chooses
	 * between two paths: select the mapping's agreement and product, which may show a dialog, or
	 * keep the current selection and only refresh the label and waybill printers for it.
	 * Reference, message and parcel defaults come last, after the product is settled, because
	 * setDefaultParcelInfo reads the selected product's item limit.
	 */
	public void setMappingProperties(MainMappingVO vo, boolean setTaProd) {
		if (vo != null){
			this.mainvo = vo;
			this.voPro = vo.getMappingPropertiesVO();
			/**
			 * Check of the mapping is set to booking mode:
			 */
			if (voPro.getBooking().equals(1)){
			  // A booking flag of 1 ticks the box; any other value clears it, so the box always
			  // matches the mapping.
			  instance.bookingCheckBox.setSelected(true);
			} else {
			  instance.bookingCheckBox.setSelected(false);
			}
			/**
			 * Check if the booking system is set to automatically book the shipment:
			 */
			if (voPro.getAutoTransfer().equals(1)){
				// Auto transfer is ticked when the flag is 1. Otherwise, when an auto EDI setting
				// exists, the box is ticked only if that setting's default value has the same
				// short description as OnOffServicesEnum.On. With neither, it is cleared.
				instance.autoTransferCheckBox.setSelected(true);
			}else if (voPro.getAutoEdiVO() != null){
				instance.autoTransferCheckBox.setSelected(false);
				if (voPro.getAutoEdiVO().getAutoEDIDefValue() != null && voPro.getAutoEdiVO().getAutoEDIDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())){
					instance.autoTransferCheckBox.setSelected(true);
				}				
			} else{
				instance.autoTransferCheckBox.setSelected(false);
			}
			/**
			 * Check/uncheck the email notification checkbox
			 */
			if(voPro.getEmailNoticeConsignee().equals(1)){
				instance.emailNoticeConsignee.setSelected(true);
			} else {
				instance.emailNoticeConsignee.setSelected(false);
			}
			/**
			 * Distribute weight in the parcel table
			 */
			if (voPro.getDistributeWeight().equals(1)){
			   // Only a value of 1 changes this box; any other value leaves its earlier state, so
			   // this method never clears it.
			   instance.distributeWeightCB.setSelected(true);		
			}
			/**
			 * Merge parcels in the table
			 */
			if (voPro.getMergeParcel().equals(1)){
				// A merge flag of 1 ticks and shows the merge box; no branch here hides or clears
				// it.
				instance.mergeCB.setSelected(true);
				instance.mergeCB.setVisible(true);
			}
			/**
			 * Override the existing Transport Agreement/product or not?
			 */
			if (setTaProd){
				// Selects the mapped agreement and product by id, and may ask the user to confirm
				// when either is not among the combobox items.
				this.setTaProdDefaultValues(vo);
			} else {
				
				// Keeps the chosen agreement and product and only refreshes printer state. The
				// waybill printer step needs an agreement, so it is skipped when none is selected.
				instance.cutil.updateLabelPrinter(instance.carrierCustomerNrComboBox.getValue(), instance.productComboBox.getValue(), false);
				if (instance.carrierCustomerNrComboBox.getValue() != null){
					instance.cutil.updateWayBillPrinterStep1(instance.carrierCustomerNrComboBox.getValue(), instance.productComboBox.getValue());				
				}

			}
			/**
			 * Update consignment, reference and message values
			 */
			this.setDefaultRefMessInfo();
			/**
			 * Update parcel/package values
			 */
			this.setDefaultParcelInfo(vo);
		}
	}
	/**
	 * Update consignment, reference and message values
	 */
	private void setDefaultRefMessInfo(){
		/**
		 * Add default values to the reference and message textareas
		 */
		if(this.mainvo.getReferenceMappingVO() != null){
			// Only non-null defaults overwrite the fields, so a mapping without a value leaves the
			// text already in the form.
			if (this.mainvo.getReferenceMappingVO().getSenderRefDefValue() != null){
				instance.senderReferenceTxt.setText(this.mainvo.getReferenceMappingVO().getSenderRefDefValue());
			}
			if (this.mainvo.getReferenceMappingVO().getConsigneeRefDefValue() != null){
				instance.consigneeReferenceTxt.setText(this.mainvo.getReferenceMappingVO().getConsigneeRefDefValue());
			}
		}
		// Message defaults follow the same rule: each is applied only when the message mapping and
		// that value are both non-null.
		if (this.mainvo.getMessageMappingVO() != null){
			if (this.mainvo.getMessageMappingVO().getMessageCarrierDefValue() != null){
				instance.messageCarrierTxtArea.setText(this.mainvo.getMessageMappingVO().getMessageCarrierDefValue());
			}
			if (this.mainvo.getMessageMappingVO().getMessageConsigneeDefValue() != null){
				instance.messageConsigneeTxtArea.setText(this.mainvo.getMessageMappingVO().getMessageConsigneeDefValue());
			}
		}
	}
	
	/**
	 * Sets the package count and parcel fields from the mapping's parcel defaults. Worked cases: a
	 * default of "1" with a product limited to one item keeps "1". A default of "3" with that
	 * product goes to setParcelInfo and becomes "1". A default of "3" with a product limited to
	 * five gives "3". A blank default gives "1". A product whose id is "xxxx" takes the same path
	 * as no product.
	 */
	public void setDefaultParcelInfo(MainMappingVO vo){
		/**
		 * Check that the parcel mapping vo is not null
		 */
		if (vo.getParcelMappingVO() != null){
			// A non-blank default count is checked against the product's item limit before use; a
			// blank or null default gives a count of 1 in the else branch below.
			if (vo.getParcelMappingVO().getParcelNrParcelDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelNrParcelDefValue())){
				// With a real product whose maxItems is exactly 1, the default survives only if it
				// equals String.valueOf(1), that is "1"; a value such as "01" goes to
				// setParcelInfo. A null limit, a larger limit or no product also goes to
				// setParcelInfo.
				if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
					/**
					 * Check if the product has max number of parcels set to one!
					 */
					if (instance.productComboBox.getValue().getMaxItems() != null && instance.productComboBox.getValue().getMaxItems().equals(1)){
						/**
						 * Check if the default parcel number is the same as the product request!
						 */
						if (String.valueOf(instance.productComboBox.getValue().getMaxItems()).equals(vo.getParcelMappingVO().getParcelNrParcelDefValue())){
							//Just leave the default value to nr in parcels: 
							instance.nrPackagesTxt.setText(vo.getParcelMappingVO().getParcelNrParcelDefValue());
						} else {
							//Default number of parcels not valid for the requested product:
							setParcelInfo(vo);
						}
					} else {
						//Leave the default value to nr in parcels: 
						setParcelInfo(vo);
					}
				} else {
					//Leave the default value to nr in parcels	
					setParcelInfo(vo);
				}
			} else{
				// No default count in the mapping, so one package is entered.
				instance.nrPackagesTxt.setText("1");
			}
			/**
			 * Set the parcel default type: 
			 */
			if (instance.parcelComboBox.getValue() != null){
				// A custom parcel type in the combobox supplies its own measures through cutil.
				// Any other type has the parcel fields cleared and then refilled from the
				// mapping's defaults.
				if (instance.parcelComboBox.getValue().isCustomType()){
					instance.cutil.setCustomParcelValues(instance.parcelComboBox.getValue().getCustomTypeValue());
				}else{
					clearParcelValues();
					//set the default parcel values from the mapping:
					validatParcelInfo(vo);
				}
			}else{
				/**
				 * Setting all the parcel default values
				 */
				validatParcelInfo(vo);
			}
			/**
			 * The parcel mapping VO is null, the following is set:
			 */
		} else {
			// Without parcel defaults, only the count is derived from the product. A non-custom
			// parcel type has its fields cleared, and nothing is filled back in.
			setParcelInfo(vo);
			if (instance.parcelComboBox.getValue() != null){
				if (instance.parcelComboBox.getValue().isCustomType()){
					instance.cutil.setCustomParcelValues(instance.parcelComboBox.getValue().getCustomTypeValue());
				}else{
					clearParcelValues();
				}
			}
		}
	}
	/**
	 * Chooses the package count when the mapped default cannot be used as it is. A one-item
	 * product forces "1"; otherwise a non-blank mapped default is used; otherwise the field is
	 * emptied. With no product, or with product id "xxxx", the field is left untouched.
	 */
	public void setParcelInfo(MainMappingVO vo){
		// add default value to the nr in parcel or choose the default value if this requirement is satisfied: 
		if(instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
			if (instance.productComboBox.getValue().getMaxItems() != null && instance.productComboBox.getValue().getMaxItems().equals(1)){
				//set only 1 parcel type:
				instance.nrPackagesTxt.setText("1");	
			} else if (vo.getParcelMappingVO() != null && vo.getParcelMappingVO().getParcelNrParcelDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelNrParcelDefValue())){
				//add the default value 
				instance.nrPackagesTxt.setText(vo.getParcelMappingVO().getParcelNrParcelDefValue());
			} else {
				//leave the nr in parcel blank: 
				instance.nrPackagesTxt.setText("");
			}
		}
	}
	/**
	 * Applies ccg.clearTextField to each TextField directly inside parcelHbox; other node types,
	 * such as comboboxes, are filtered out and keep their values.
	 */
	private void clearParcelValues(){
		instance.parcelHbox.getChildren().stream().filter(node -> node instanceof TextField).forEach(node -> instance.ccg.clearTextField(node));
	}
	/**
	 * Sets the parcel fields to the default values of the mapping, or clears them: 
	 * @param vo
	 */
	public void validatParcelInfo(MainMappingVO vo){
		//weight
		if (vo.getParcelMappingVO().getParcelWeightDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelWeightDefValue())){
			// Each of the eight fields below follows one pattern: a non-blank default is written,
			// and anything else empties the field, so no value from an earlier order remains.
			// Callers must make sure getParcelMappingVO() is non-null, as setDefaultParcelInfo
			// does before calling.
			instance.weightTxt.setText(vo.getParcelMappingVO().getParcelWeightDefValue());
		} else {
			instance.weightTxt.setText("");
		}
		//length:
		if (vo.getParcelMappingVO().getParcelLenghtDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelLenghtDefValue())){
			instance.lengthTxt.setText(vo.getParcelMappingVO().getParcelLenghtDefValue());
		} else {
			instance.lengthTxt.setText("");
		}
		//width:
		if (vo.getParcelMappingVO().getParcelWidthDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelWidthDefValue())){
			instance.widthTxt.setText(vo.getParcelMappingVO().getParcelWidthDefValue());
		} else {
			instance.widthTxt.setText("");
		}
		//height:
		if (vo.getParcelMappingVO().getParcelHeightDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelHeightDefValue())){
			instance.heightTxt.setText(vo.getParcelMappingVO().getParcelHeightDefValue());
		} else {
			instance.heightTxt.setText("");
		}
		// volume: 
		if (vo.getParcelMappingVO().getParcelVolumeDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelVolumeDefValue())){
			instance.volumeTxt.setText(vo.getParcelMappingVO().getParcelVolumeDefValue());
		} else {
			instance.volumeTxt.setText("");
		}
		//pallet place:
		if (vo.getParcelMappingVO().getParcelPPLDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelPPLDefValue())){
			instance.ppTxt.setText(vo.getParcelMappingVO().getParcelPPLDefValue());
		} else {
			instance.ppTxt.setText("");
		}
		//load meter: 
		if (vo.getParcelMappingVO().getParcelLMDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelLMDefValue())){
			instance.lmTxt.setText(vo.getParcelMappingVO().getParcelLMDefValue());
		} else {
			instance.lmTxt.setText("");
		}
		//descrption: 
		if (vo.getParcelMappingVO().getParcelGDDefValue() != null && StringUtils.isNotBlank(vo.getParcelMappingVO().getParcelGDDefValue())){
			instance.descriptionTxt.setText(vo.getParcelMappingVO().getParcelGDDefValue());
		} else {
			instance.descriptionTxt.setText("");
		}
	}
	
	/**
	 * Check of transport agreement and product is existing in the GUI 
	 * @param vo
	 */
	private void setTaProdDefaultValues(MainMappingVO vo){
		// Collects one bullet line for each mapped agreement or product that is not in the
		// comboboxes. If anything was collected, a confirmation dialog is shown at the end.
		StringBuilder m = new StringBuilder();
		// validatePrinters starts true and is set false while a mapped product is still to be
		// selected. It is set true again once the mapped agreement is found. If the agreement is
		// missing and a product mapping exists, it stays false.
		instance.validatePrinters = true;
		
		if (vo.getCarrierMappingVO() != null ){
			if (vo.getCarrierMappingVO().getCarrierCustomerNrDefValue() != null ){
				boolean validTA = false;
				boolean validProd = false;
				if (vo.getProductMappingVO() != null){
					instance.validatePrinters = false;
				}
				// Matches by TransportAgreementUtil id rather than by object, so the mapped
				// agreement need not be the same instance as the combobox item. Null items are
				// skipped, and the first match wins.
				for (TransportAgreement t : instance.carrierCustomerNrComboBox.getItems()){
					if (t != null){
						if (TransportAgreementUtil.getTransportAgreementID(t).equals(TransportAgreementUtil.getTransportAgreementID(vo.getCarrierMappingVO().getCarrierCustomerNrDefValue()))){
							validTA = true;
							instance.carrierCustomerNrComboBox.setValue(t);
							break;
						}
					}
				}
				/**
				 * Using the valid Transport agreement selected in the GUI! 
				 */	
				if (validTA){
					
					instance.validatePrinters = true;
					if(vo.getProductMappingVO() != null){
						if (vo.getProductMappingVO().getProductDefValue() != null){
							// Products are matched by id in the same way, and only once the
							// agreement has been set. Terms-of-delivery defaults are applied only
							// for a product that requires them.
							for (Product p : instance.productComboBox.getItems()){
								if (p != null){
									if (TransportAgreementUtil.getProductID(p).equals(TransportAgreementUtil.getProductID(vo.getProductMappingVO().getProductDefValue()))){
										validProd = true;
										instance.productComboBox.setValue(p);
										if (p.isRequiresTermsOfDelivery())
											setDefaultTermsOfDelivery(vo);
										break;
									}
								}
							}
							// A mapped product id that is not in the list adds a bullet naming
							// that product, and the current product selection is left as it was.
							if (validProd == false){
								m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageProductNotValid")).append(" ").append(TransportAgreementUtil.getProductName(vo.getProductMappingVO().getProductDefValue())).append(instance.messageLanguage.getString("MessageIsNotValid"));
							}
						}
						
					}
				} else {
					// An unknown agreement skips the product lookup entirely and adds one bullet
					// naming the mapped carrier.
					m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageCarrierNotValid")).append(" ").append(TransportAgreementUtil.getTransportAgreementCarrierName(vo.getCarrierMappingVO().getCarrierCustomerNrDefValue())).append(instance.messageLanguage.getString("MessageIsNotValid"));
				}	
			} else {
				// Setting the printer status to null:
				instance.cutil.updateLabelPrinter(null, null, false);
			}
		} else {
			// With no carrier mapping, setTransportAgreementHack runs, the first agreement item is
			// selected and the product box is disabled. The printer status is then reset to none.
			TransportAgreementUtil.setTransportAgreementHack();
			instance.carrierCustomerNrComboBox.getSelectionModel().select(0);
			instance.productComboBox.setDisable(true);
			// Setting the printer status to null:
			instance.cutil.updateLabelPrinter(null, null, false);
		}
			
		
		/**
		 * Taking action for the user with the messages about not valid TA/product
		 */
		if (m.length() > 0){
			// A closing bullet from the TitleCustomOrderCarrierProd2 text is appended before the
			// dialog. OK keeps the partly applied selection; any other result reopens the mapping
			// page through goToMapping.
			m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleCustomOrderCarrierProd2"));
			Alert alert = instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION, instance.messageLanguage.getString("TitleCustomOrderCarrierProd"), m.toString(), instance.application.getStage());
			alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
			Optional<ButtonType> result = alert.showAndWait();
			
    		if (result.get() == ButtonType.OK){
				alert.close();
	    	} else{
	    		//	Reloading the alternative mapping page: 
	    		instance.application.goToMapping(instance.loginVO, false, instance.voMappingMap, false, true, false, false, false);
	    	}			
		}
	}
	/**
	 * Sets the prepayment combobox from the abroad-payment mapping; a missing mapping or a null
	 * default leaves the combobox as it was.
	 */
	private void setDefaultTermsOfDelivery(MainMappingVO vo){
		if (vo.getAbroadPaymentMappingVO() != null){
			AbroadPaymentMappingVO apm = vo.getAbroadPaymentMappingVO();
			
			if(apm.getAbroadPrePayCodeDefValue() != null){
				instance.prepaymentComboBox.setValue(apm.getAbroadPrePayCodeDefValue());
			}
		}
	}

	/**
	 * Fills the whole form from a consignment read from a file, an order or an existing booking.
	 * patchCon marks editing of an already registered consignment. In that mode parcels are loaded
	 * with their ids, freight calculation and agreement/product changes are disabled, and the
	 * auto-transfer box follows the mapping instead of the consignment. Agreement and product are
	 * set first, because the item limit, the parts, the services and the focus choice all read the
	 * selected product.
	 */
	public void setConsignmentGUI(Consignment consignment, String selectedPrinterFromFile, String filname, boolean patchCon) {
		// Set before anything else, because setParts and the focus step further down read
		// patchRegCon rather than the parameter.
		instance.patchRegCon = patchCon;
		boolean focus = false;
		// Stays true unless the consignment brings its own delivery point. When false, setParts
		// skips the zip-based partner lookup, and the services controllers are told so through
		// servicesUtil. setParts always receives false for focus, since that variable is changed
		// only after the call.
		boolean servicePartner = true;
		instance.webOrdreId = consignment.getWebOrderID();
		instance.webOrderNo = consignment.getWebOrderNo();
		// Consignment number series: 
		instance.consinmentNumberSeries = consignment.isConsinmentNumberSeries() ? true : false;
		// Parcel number series: 
		instance.parcelNumberSeries = consignment.isParcelNumberSeries() ? true : false;
		
		// A blank consignment number leaves instance.consignmentNr as it was. A non-blank one
		// later makes mapValues2Consignment send that number and count parcels from the table.
		if (StringUtils.isNotBlank(consignment.getConsignmentNumber())){
			instance.consignmentNr = consignment.getConsignmentNumber();
		}
		// Messages: 
		instance.messageCarrierTxtArea.setText(consignment.getMessageCarrier());
		instance.messageConsigneeTxtArea.setText(consignment.getMessageConsignee());		
		// References:
		instance.senderReferenceTxt.setText(consignment.getSendersReference());
		instance.consigneeReferenceTxt.setText(consignment.getConsigneesReference());
		// Only support for ONE Interchange Ref for now:
		if (consignment.getInterchangeReferenceList() != null && !consignment.getInterchangeReferenceList().isEmpty()){
			// mapValues2Consignment rebuilds a list of at most one entry from this field, so
			// further references in the list are not saved.
			instance.InterchangeRefTxt.setText(consignment.getInterchangeReferenceList().get(0).getValue());
		}
		// Transport agreement: 
		if (consignment.getTransportAgreement() != null){
			// The agreement is first selected as an object through the selection model. The id
			// loop below then replaces it with the matching combobox item, or clears it when none
			// matches.
			instance.carrierCustomerNrComboBox.getSelectionModel().select(consignment.getTransportAgreement());
			StringBuilder m = new StringBuilder();
			boolean validTA = false;
			boolean validProd = false;
			for (TransportAgreement t : instance.carrierCustomerNrComboBox.getItems()){
				if (t != null){
					if (TransportAgreementUtil.getTransportAgreementID(t).equals(TransportAgreementUtil.getConsignmentTransportAgreementID(consignment))){
						validTA= true;
						instance.carrierCustomerNrComboBox.setValue(t);
						break;
					}
				}
			}
			/**
			 * Using the valid Transport agreement selected in the GUI! 
			 */
			if (validTA ){
				//ta and product exists in the gui: 
				if (consignment.getProduct() != null){
					//find selected product in productcombobox:
					for (Product p : instance.productComboBox.getItems()){
						if (p != null){
							if (TransportAgreementUtil.getProductID(p).equals(TransportAgreementUtil.getConsignmentProductID(consignment))){
								validProd = true;
								instance.productComboBox.setValue(p);
								break;
							}
						}
					}
					if (validProd ==false){
						//Check if products exists, or else set the value to null: 
						if (!instance.productComboBox.getItems().isEmpty()){
							// Fallback product: with two or more items the one at index 1 is
							// chosen, otherwise index 0. For items [p0, p1, p2] that is p1. These
							// two bullets use fixed Norwegian text instead of messageLanguage
							// keys.
							Product firstProduct = instance.productComboBox.getItems().get(instance.productComboBox.getItems().size() > 1 ? 1 : 0);
							instance.productComboBox.setValue(firstProduct);
							instance.productComboBox.getSelectionModel().select(firstProduct);	
							m.append(AlertFormat.lineSeperator).append('\u2022').append("Transportproduktet: ").append(consignment.getProduct().getName()).append(", ").append(instance.messageLanguage.getString("MessageIsNotValid")).append(" for transportør: ").append(instance.carrierCustomerNrComboBox.getValue().getCarrier().getName());
							m.append(AlertFormat.lineSeperator).append('\u2022').append("Første tilgjengelige produkt som er gyldig for transportavtalen ble valgt automatisk.");
						} else{
							//Emtpy the product combobox because all values are invalid: 
							instance.productComboBox.setValue(null);
							// With no products at all, the selection has just been cleared, and
							// the bullet names the order from orderTxt.
							m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageConsignmentProduct")).append(" ").append(instance.orderTxt.getText()).append(" - ").append(instance.messageLanguage.getString("MessageIsNotValid"));
						}
					}
				}
			} else{
				// reset the value:
				instance.carrierCustomerNrComboBox.setValue(null);
				//print message box about missing agreement: 
				m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageConsignmentCarrier")).append(" ").append(instance.orderTxt.getText()).append(" - ").append(instance.messageLanguage.getString("MessageIsNotValid"));
			}
			/**
			 * Taking action for the user with the messages about not valid TA/product
			 */
			if (m.length() > 0){
				// Same confirmation as in setTaProdDefaultValues: OK keeps the form as filled, and
				// any other result reloads the mapping page.
				m.append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("TitleCustomOrderCarrierProd2"));
				Alert alert = instance.application.btu.getAlert(Alert.AlertType.CONFIRMATION, instance.messageLanguage.getString("TitleCustomOrderCarrierProd"), m.toString(), instance.application.getStage());
				alert.getButtonTypes().setAll(ButtonType.OK, ButtonType.CANCEL);
				Optional<ButtonType> result = alert.showAndWait();
				
	    		if (result.get() == ButtonType.OK){
					alert.close();
		    	} else{
		    		//	Reloading the alternative mapping page: 
		    		instance.application.goToMapping(instance.loginVO, false, instance.voMappingMap, false, true, false, false, false);
		    	}			
			}
		}
		//check if a product is loaded before controlling the max item limit:
		if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
			// Products limited to one item get the single-parcel controls through cutil, and other
			// products have the single-parcel values cleared. Without a real product nothing
			// changes.
			if (instance.productComboBox.getValue().getMaxItems() != null && instance.productComboBox.getValue().getMaxItems().equals(1)){
				instance.cutil.singleParcelGUIValueControll();
			} else {
				instance.cutil.clearSingleParcelValues();
			}
		}
		// Prepayment Code: 
		if (consignment.getTod() !=null){
			// valueOf requires the Tod code to equal a DeliveryTermsEnum constant name exactly;
			// otherwise it throws IllegalArgumentException.
			instance.prepaymentComboBox.setValue(DeliveryTermsEnum.valueOf(consignment.getTod().getCode()));
		}
		//  Nvit (Svinn, gevinst) 
		instance.nvitList = consignment.getNvitItems();
		// Setting the service partner: 
		if (consignment.getDeliveryPoint() != null){			
			// The partner list is rebuilt from the consignment's optional points, then customDP is
			// inserted at index 0 and the consignment's own point at index 1, which is selected.
			// For a list [A, B] the result is [customDP, point, A, B].
			instance.servicePartnerComboBox.getItems().clear();
			
		      /**
		       * If the servicepartners exists in the list, adding this to the dropdown list:
		       */
				if (consignment.getDeliveryPointList() != null){
					instance.servicePartnerComboBox.getItems().addAll(consignment.getDeliveryPointList());
				}		
				/**
				 * Adding the custom post office as the first account on the list, and required post office:
				 */
				instance.servicePartnerComboBox.getItems().add(0, CustomConsignmentComboboxUtil.customDP);
				instance.servicePartnerComboBox.getItems().add(1, consignment.getDeliveryPoint());
				instance.servicePartnerComboBox.setValue(instance.servicePartnerComboBox.getItems().get(1));
				// Make the combobox visible:
				instance.servicePartnerComboBox.setVisible(true);
				// Because the point arrives with the consignment, the zip-based service-partner
				// search in setParts is skipped.
				servicePartner = false;
		} 
		// Setting parts (consignee & co):
		 setParts(focus, servicePartner, consignment);
		 
		
		 /**
		  * Update the services values: 
		  */
		servicesUtil(false, false, consignment, servicePartner);
		// close servies again: 
		instance.servicesTitlePane.setExpanded(false);
		
		// Parcel:
		if (consignment.getTransportAgreement() !=null && consignment.getProduct() != null){
			// In patch mode, parcels come from the stored consignment with their parcel ids and
			// consolidation amounts, and totals are recalculated. Otherwise the table is filled
			// from file data through fillParcelTable.
			if (patchCon){
				this.patchConsignmentParcels(consignment.getParcels());
				// Recalulating total values:
				instance.calculateTotals(false);
				instance.freightCalcButton.setDisable(true);
				instance.patchConsignmentID = consignment.getId();
				// Disable product & carrier
				instance.carrierCustomerNrComboBox.setDisable(true);
				instance.productComboBox.setDisable(true);
			} else {
				fillParcelTable(filname, consignment);
			}
			// Focus goes to the save button in patch mode or when the table already has rows.
			// Otherwise it goes to the weight field when the product needs weight or volume and
			// the weight is blank or "0"; in all other cases fockusControll decides.
			if (instance.patchRegCon){
				focus = true;
				instance.saveButton.requestFocus();
			} else if (!instance.packagesTable.getItems().isEmpty() && instance.packagesTable.getItems() != null){
				focus = true;
				instance.saveButton.requestFocus();
			} else {
				if (consignment.getProduct().isRequiredWeightOrVolume()){
					if (!StringUtils.isBlank(instance.weightTxt.getText()) && !instance.weightTxt.getText().equals("0") ){
						fockusControll();
					} else{
						instance.weightTxt.selectAll();		
						instance.weightTxt.requestFocus();
					}
				} else {
					fockusControll();
				}
			}
		} else {
			// When the consignment lacks an agreement or a product, focus follows the product
			// selected in the form, or goes to the agreement box when there is none.
			if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
				if (instance.productComboBox.getValue().isRequiredWeightOrVolume()){
					instance.weightTxt.requestFocus();
				} else {
					instance.nrPackagesTxt.requestFocus();
				}
			} else {
				instance.carrierCustomerNrComboBox.requestFocus();
			}
		}
		
		// Return label or return parcel: 
		if (consignment.isReturnLabel() == false){
			// A consignment that is not itself a return label still shows the email-label box when
			// the selected product id equals a return product id in CustomReturnLabelProductEnum.
			// The first match ends the loop.
			for (CustomReturnLabelProductEnum cro : CustomReturnLabelProductEnum.values()){
				// checks if the return label product is used as consignments product, by validating the return product ID and product ID:  
				if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
					if (TransportAgreementUtil.getProductID(instance.productComboBox.getValue()).equals(cro.getReturnproductID())){
						instance.returnLabelEmailCheckBox.setVisible(true);
						instance.returnLabelEmailCheckBox.setSelected(consignment.isEmailLabelToConsignee());
						break;
					}
				}
			}							
		} else{
			// Set the checkbox for return parcels to true:
			instance.returnPackageCbox.setSelected(true);
			// Show the return address tab:
			instance.returnPackageCboxAction(null);
			// On the return-label branch the email-label box is always shown, ticked from the
			// consignment's own flag.
			instance.returnLabelEmailCheckBox.setVisible(true);
			instance.returnLabelEmailCheckBox.setSelected(consignment.isEmailLabelToConsignee());
		}
		
		/**
		 *    Auto transfer: Valid if EDI client
		 */
		if(!patchCon){
			// New consignments keep their own auto-transfer flag. In patch mode the flag is
			// recomputed from mainMappingVO with the same rule as in setMappingProperties. If that
			// mapping has neither flag 1 nor an auto EDI setting, the box is left as it is.
			instance.autoTransferCheckBox.setSelected(consignment.isAutoTransfer());
		}else if (instance.mainMappingVO.getMappingPropertiesVO().getAutoTransfer().equals(1)){
				instance.autoTransferCheckBox.setSelected(true);
			}else if (instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO() != null){
				instance.autoTransferCheckBox.setSelected(false);
				if (instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO().getAutoEDIDefValue() != null && instance.mainMappingVO.getMappingPropertiesVO().getAutoEdiVO().getAutoEDIDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())){
					instance.autoTransferCheckBox.setSelected(true);
				}				
			}
		/**
		 * Label printer selected from .csv file, or order file: validation of printer name or ID valid for the user: 
		 */
		if (StringUtils.isNotBlank(selectedPrinterFromFile)){
			// For a printer named in the file, an all-digit value is compared with printer ids and
			// anything else with printer names, ignoring case. For example, "12" matches the
			// printer with id 12, and "office" matches "OFFICE". A printer without an id is
			// compared by name even when the value is all digits.
			boolean print = false;
			label:
			for (CargonizerAgentPrinter p : instance.printServiceComboBox.getItems()){
				if (p == null){
					continue;
				}
				if (NumberUtils.isDigits(selectedPrinterFromFile) && p.getPrinterId() != null){
					if (p.getPrinterId().equals(Integer.parseInt(selectedPrinterFromFile))){
						instance.printServiceComboBox.setValue(p);
						print = true;
						break label;
					}
				} else {
					if (p.getPrinterName().toUpperCase().equals(selectedPrinterFromFile.toUpperCase())) {
						instance.printServiceComboBox.setValue(p);
						print = true;
						break label;
					}
				}
			}
			// A match ticks and enables printing. No match unticks printing, disables the printer
			// box and clears its value.
			if (print){
			//	used the selected printer:
				instance.printCheckBox.setSelected(true);
				instance.printCheckBox.setDisable(false);
				instance.printServiceComboBox.setDisable(false);
			} else {
			//	Printer not valid: 
				instance.printCheckBox.setSelected(false);
				instance.printServiceComboBox.setDisable(true);
				instance.printServiceComboBox.setValue(null);
			}
			//reset the printer varible again: 
			instance.selectedLabelPrinterFromFile = null;
		}
		/**
		 * Remove blank/alternative rows in the CSV: 
		 */
		if (instance.mainMappingVO.getMappingPropertiesVO().getCsvMode().equals(1) && instance.mainMappingVO.getMappingPropertiesVO().getDeleteRows().equals(1)){
			// With CSV mode and row deletion both set to 1, the consignment's file row id, file
			// name and file order id are copied onto the controller.
			instance.fileRowId = consignment.getFileRowId();
			instance.fileName = consignment.getFileName();
			instance.fileOrderId = consignment.getFileOrderId();
		}
	}
	/**
	 * Moves focus to the add button when the package count is neither blank nor "0". Otherwise it
	 * selects the count text and focuses it for entry.
	 */
	private void fockusControll(){
		if (!StringUtils.isBlank(instance.nrPackagesTxt.getText()) && !instance.nrPackagesTxt.getText().equals("0") ){
			instance.addButton.requestFocus();
		} else{
			instance.nrPackagesTxt.selectAll();		
			instance.nrPackagesTxt.requestFocus();
		}
	}
	/**
	 * Copies the consignee and the optional parts into their tabs. For new data, each optional
	 * part is loaded only when the consignment's product allows it; in patch mode those product
	 * checks are skipped. The third party is considered only when the consignee is not the freight
	 * payer.
	 */
	private void setParts(boolean focus, boolean servicePartner, Consignment consignment) {
		consignee = consignment.getConsignee();
		// A blank consignee number leaves the existing customer-number text untouched.
		if (StringUtils.isNotBlank(consignee.getNumber())){
			instance.consigneeCustomerNrTxt.setText(consignee.getNumber());
		}
		instance.consigneeNameTxt.setText(consignee.getName());
		instance.consigneeAddress1Txt.setText(consignee.getAddress1());
		instance.consigneeAddress2Txt.setText(consignee.getAddress2());
		instance.consigneeCountryBox.setValue(getCountryCodeEnum(consignee.getCountry()));
		instance.consigneeCountryCodeTxt.setText(consignee.getCountry());
		//do validation/mapping of the zip code: 
		instance.ccz.validateZip(consignee.getCountry(), consignee.getPostCode(), instance.consigneePart, instance.consigneeZipTxt, false);
		instance.consigneeZipTxt.setText(consignee.getPostCode());
		// do servicepartner search: 
	   if (servicePartner){
		 this.validateZip4Lookup(true, focus);
	   }
		instance.consigneeCityTxt.setText(consignee.getCity());
		instance.consigneeContactPersonTxt.setText(consignee.getContactPerson());
		instance.consigneeMobileTxt.setText(consignee.getMobile());
		instance.consigneePhoneTxt.setText(consignee.getPhone());
		instance.consigneeEmailTxt.setText(consignee.getEmail());
		// A consignee freight payer is shown in patch mode whatever the product; otherwise only
		// when the product's isConsigneeFreightPayerPossible is true.
		if (instance.patchRegCon){
			if (consignee.isFreightPayer()){
				this.consigneeFPCustomeInfo();
			}
		} else{
			if (consignment.getProduct() != null && consignment.getProduct().isConsigneeFreightPayerPossible()){
		     	if (consignee.isFreightPayer()){
		     		this.consigneeFPCustomeInfo();
		     	}			     
			  }
		}
		//pickup address
		if (consignment.getPickupAddress() != null){
			if (instance.patchRegCon){
				setPickupAddress(consignment);
			} else{
				if (consignment.getProduct().isPickupAddressPossible()){
					setPickupAddress(consignment);
				}	
			}
		}
		//Return Address: 
		if (consignment.getReturnPart() != null){
			// Passes false for taprodCheck, so the consignment's own return part is shown without
			// the agreement/product lookup.
			this.setReturnAddress(consignment.getReturnPart(), false);
		}
		//third party:
		if (consignment.getThirdPart() != null && !consignment.getConsignee().isFreightPayer()){
			// A third party is loaded in patch mode, or otherwise when the product allows a
			// third-party freight payer.
			if (instance.patchRegCon){
				setThidPart(consignment);
			}else{
				if (consignment.getProduct().isThirdPartyFreightPayerPossible()){
				 setThidPart(consignment);
			}
		}
	}
	//delviery adddress:  
	if (consignment.getDeliveryPart() != null){
		if (instance.patchRegCon){
			setDeliveryPart(consignment);
		}else{
			if (consignment.getProduct().isDeliveryAddressPossible()){
				setDeliveryPart(consignment);
			}
		}
	}
	//notify address:
	if (consignment.getNotifyAddressPart() != null){
		if (instance.patchRegCon){
			setNotifyAddressPart(consignment);
		}else{
			if (consignment.getProduct().isNotifyAddressPossible()){
				setNotifyAddressPart(consignment);
			}
		}			
	}			
	}
	
	/**
	 * Uses the consignee already stored by setParts to fill and show the freight-payer agreement
	 * number and tick the freight-payer box. The agent number field is filled and shown only when
	 * an agent number exists.
	 */
	private void consigneeFPCustomeInfo(){
		instance.consigneeFPCustomerNumberTxt.setText(consignee.getAgreementNumber());
		instance.consigneeFPCustomerNumberTxt.setVisible(true);
		instance.consigneeFrightPayerChechBox.setSelected(true);
		if (StringUtils.isNotBlank(consignee.getAgentNumber())){
	       	instance.consigneeFPAgentNumberTxt.setText(consignee.getAgentNumber());
	       	instance.consigneeFPAgentNumberTxt.setVisible(true);
		}			
	}

	/**
	 * Stores the pickup address in the field and copies each value into the pickup tab. The zip is
	 * validated before the zip text is written, and the country combobox is set to null when
	 * getCountryCodeEnum finds no match.
	 */
	private void setPickupAddress(Consignment consignment){
		
		this.pickupAddress = consignment.getPickupAddress();
		instance.pickupAddressNameTxt.setText(pickupAddress.getName());
		instance.pickupAddress1Txt.setText(pickupAddress.getAddress1());
		instance.pickupAddress2Txt.setText(pickupAddress.getAddress2());
		instance.ccz.validateZip(pickupAddress.getCountry(), pickupAddress.getPostCode(), instance.pickupAdressPart, instance.pickupAddressZipTxt, false);
		instance.pickupAddressZipTxt.setText(pickupAddress.getPostCode());
		instance.pickupAddressCityTxt.setText(pickupAddress.getCity());
		instance.pickupAddressContactPersonTxt.setText(pickupAddress.getContactPerson());
		instance.pickupAddressMobileTxt.setText(pickupAddress.getMobile());
		instance.pickupAddressPhoneTxt.setText(pickupAddress.getPhone());
		instance.pickupAddressEmailTxt.setText(pickupAddress.getEmail());
		instance.pickupAddressCountryBox.setValue(getCountryCodeEnum(pickupAddress.getCountry()));
		instance.pickupAddressCountryCodeTxt.setText(pickupAddress.getCountry());
	}
	
	/**
	 * Loads the third party into its tab and keeps it in the thirdPart field.
	 */
	private void setThidPart(Consignment consignment){
		
		
		this.thirdPart = consignment.getThirdPart();
		instance.thirdPartAddressNameTxt.setText(thirdPart.getName());
		instance.thirdPartAddress1Txt.setText(thirdPart.getAddress1());
		instance.thirdPartAddress2Txt.setText(thirdPart.getAddress2());
		instance.ccz.validateZip(thirdPart.getCountry(), thirdPart.getPostCode(), instance.thirdPartAddressPart, instance.thirdPartZipTxt, false);
		instance.thirdPartZipTxt.setText(thirdPart.getPostCode());
		instance.thirdPartCityTxt.setText(thirdPart.getCity());
		instance.thirdPartContactPersonTxt.setText(thirdPart.getContactPerson());
		instance.thirdPartMobileTxt.setText(thirdPart.getMobile());
		instance.thirdPartPhoneTxt.setText(thirdPart.getPhone());
		instance.thirdPartEmailTxt.setText(thirdPart.getEmail());
		instance.thirdPartCountryBox.setValue(getCountryCodeEnum(thirdPart.getCountry()));
		instance.thirdPartCountryCodeTxt.setText(thirdPart.getCountry());
		// A third-party freight payer takes over from the consignee: the consignee freight-payer
		// box is unticked, its number is hidden and the third-party tab is added. Otherwise the
		// third-party tab is removed.
		if (thirdPart.isFreightPayer()){
			instance.thirdPartFPCustomerNumberTxt.setText(thirdPart.getAgreementNumber());
			instance.thirdPartFPCustomerNumberTxt.setVisible(true);
			instance.thirdPartyFrightPayChechBox.setSelected(true);
			instance.consigneeFPCustomerNumberTxt.setVisible(false);
			instance.consigneeFrightPayerChechBox.setSelected(false);
			if (StringUtils.isNotBlank(thirdPart.getAgentNumber())){
			   	instance.thirdPartFPAgentNumberTxt.setText(thirdPart.getAgentNumber());
			   	instance.thirdPartFPAgentNumberTxt.setVisible(true);
			   			}	
			instance.consignmentTab.getTabs().add(instance.thridPartyTab);
		} else {
			instance.consignmentTab.getTabs().remove(instance.thridPartyTab);
		}
	}
	
	/**
	 * Copies the delivery part into the delivery-address tab, validating the zip against
	 * deliveryAdressPart before the zip text is written, in the same order as the other part
	 * loaders.
	 */
	private void setDeliveryPart(Consignment consignment){
		instance.deliveryAddressNameTxt.setText(consignment.getDeliveryPart().getName());
		instance.deliveryAddress1Txt.setText(consignment.getDeliveryPart().getAddress1());
		instance.deliveryAddress2Txt.setText(consignment.getDeliveryPart().getAddress2());
		instance.ccz.validateZip(consignment.getDeliveryPart().getCountry(), consignment.getDeliveryPart().getPostCode(), instance.deliveryAdressPart, instance.deliveryAddressZipTxt, false);
		instance.deliveryAddressZipTxt.setText(consignment.getDeliveryPart().getPostCode());
		instance.deliveryAddressCityTxt.setText(consignment.getDeliveryPart().getCity());
		instance.deliveryAddressContactPersonTxt.setText(consignment.getDeliveryPart().getContactPerson());
		instance.deliveryAddressMobileTxt.setText(consignment.getDeliveryPart().getMobile());
		instance.deliveryAddressPhoneTxt.setText(consignment.getDeliveryPart().getPhone());
		instance.deliveryAddressEmailTxt.setText(consignment.getDeliveryPart().getEmail());
		instance.deliveryAddressCountryBox.setValue(getCountryCodeEnum(consignment.getDeliveryPart().getCountry()));
		instance.deliveryAddressCountryCodeTxt.setText(consignment.getDeliveryPart().getCountry());
	
	}
	
	/**
	 * Copies the notify part into the notify-address tab in the same order: zip validation first,
	 * then the zip, the remaining fields and the country.
	 */
	private void setNotifyAddressPart(Consignment consignment){
		
		instance.notifyAddressNameTxt.setText(consignment.getNotifyAddressPart().getName());
		instance.notifyAddress1Txt.setText(consignment.getNotifyAddressPart().getAddress1());
		instance.notifyAddress2Txt.setText(consignment.getNotifyAddressPart().getAddress2());
		instance.ccz.validateZip(consignment.getNotifyAddressPart().getCountry(), consignment.getNotifyAddressPart().getPostCode(), instance.notifyAddressPart, instance.notifyAddressZipTxt, false);
		instance.notifyAddressZipTxt.setText(consignment.getNotifyAddressPart().getPostCode());
		instance.notifyAddressCityTxt.setText(consignment.getNotifyAddressPart().getCity());
		instance.notifyAddressContactPersonTxt.setText(consignment.getNotifyAddressPart().getContactPerson());
		instance.notifyAddressMobileTxt.setText(consignment.getNotifyAddressPart().getMobile());
		instance.notifyAddressPhoneTxt.setText(consignment.getNotifyAddressPart().getPhone());
		instance.notifyAddressEmailTxt.setText(consignment.getNotifyAddressPart().getEmail());
		instance.notifyAddressCountryBox.setValue(getCountryCodeEnum(consignment.getNotifyAddressPart().getCountry()));
		instance.notifyAddressCountryCodeTxt.setText(consignment.getNotifyAddressPart().getCountry());	
		
	}
	
	/**
	 * Starts a service-partner search for the current agreement and product when the carrier and
	 * product call for one. For the first three ServicesCarrierEnum carriers tested, a product
	 * that requires or allows a partner triggers the search once a zip is present, and other
	 * products hide and clear the partner box. The next two carriers search only when their
	 * services controller exists and its partner checkbox is ticked. Any other carrier hides and
	 * clears the box. Without both an agreement and a product nothing happens.
	 */
	private void validateZip4Lookup(boolean search, boolean focus){
	

		if (instance.carrierCustomerNrComboBox.getValue() != null && instance.productComboBox.getValue() != null){
			String taCarrierID = TransportAgreementUtil.getTransportAgreementCarrierID(instance.carrierCustomerNrComboBox.getValue());
			String productID = instance.productComboBox.getValue().getId();
			String customerNo = instance.carrierCustomerNrComboBox.getValue().getNumber();
			String transportAgrementID = TransportAgreementUtil.getTransportAgreementID(instance.carrierCustomerNrComboBox.getValue());
			if (taCarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier()) || taCarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier()) || taCarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier())){
				if (instance.productComboBox.getValue().isRequiresServicePartner() || instance.productComboBox.getValue().isServicePartnerPossible()){
					if (StringUtils.isNotBlank(instance.consigneeZipTxt.getText())){
						
						instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(), instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", customerNo, search, focus, true, false); 
						
					}
				} else{
					instance.servicePartnerComboBox.getSelectionModel().clearSelection();
					instance.servicePartnerComboBox.setVisible(false);
				}				
			} else if (taCarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier())){
				//servicevalues from the controoller: 
				if (instance.productComboBox.getValue().isServicePartnerPossible() && instance.bsc != null){
                    if (instance.bsc.optionalPostOfficeCB.isSelected()){
    					// The partner box border is reset to white before the search starts.
    					instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
    					instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(), instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", customerNo, search, focus, true, false);                    	
                    }  			
				}
			}  else if (taCarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier())){
				//servicevalues from the controoller: 				
				if (instance.productComboBox.getValue().isServicePartnerPossible() && instance.bsc2 != null){
                    if (instance.bsc2.bring2ServiceN57CB.isSelected()){
    					instance.servicePartnerComboBox.setStyle(MappingUtil.getWhiteBorderStyle());
    					instance.cutil.runServicePartnerTask(instance.consigneeCountryCodeTxt.getText(), instance.consigneeZipTxt.getText(), instance.consigneeAddress1Txt.getText(), instance.consigneeCityTxt.getText(), taCarrierID, productID, transportAgrementID, "", customerNo, search, focus, true, false);                    	
                    }  			
				}
			}else {
				instance.servicePartnerComboBox.getSelectionModel().clearSelection();
				instance.servicePartnerComboBox.setVisible(false);
			}
	
		}
	}

	/**
	 * Writes a return part into the return tab. With taprodCheck true, the argument is replaced by
	 * the first TaProdReturnPartVO whose agreement identifier and product id both match the
	 * current selection; with no match the argument is kept.
	 */
	public void setReturnAddress(ReturnPart returnpart, boolean taprodCheck){

		if (taprodCheck){
			if (instance.carrierCustomerNrComboBox.getValue() != null && instance.productComboBox != null){
				if (instance.mainMappingVO.getMappingPropertiesVO().getTaReturnPartVO() != null){
					for (TaProdReturnPartVO tr : instance.mainMappingVO.getMappingPropertiesVO().getTaReturnPartVO()){
						if (tr.getTaId().equals(instance.carrierCustomerNrComboBox.getValue().getIdentifier())){
							//product matching agreement is found: 
							if (tr.getProdId().equals(instance.productComboBox.getValue().getId())){
								returnpart = tr.getReturnPart();
								break;
							}
						}
					}
				}
			}
		}

		
        // Return part in the GUI: 
		if (returnpart != null){
			instance.returnAddressCustomerNrTxt.setText(returnpart.getNumber());
			instance.returnAddressNameTxt.setText(returnpart.getName());
			instance.returnAddressContactPersonTxt.setText(returnpart.getContactPerson());
			instance.returnAddressMobileTxt.setText(returnpart.getMobile());
			instance.returnAddressPhoneTxt.setText(returnpart.getPhone());
			instance.returnAddressEmailTxt.setText(returnpart.getEmail());
			// Return-specific fields are used only when both the return postcode and the return
			// city are non-blank. A part with a return postcode but a blank return city falls back
			// to its ordinary address, city and postcode.
			if (StringUtils.isNotBlank(returnpart.getReturnPostcode()) && StringUtils.isNotBlank(returnpart.getReturnCity())){
				instance.returnAddress1Txt.setText(returnpart.getReturnAddress1());
				instance.returnAddress2Txt.setText(returnpart.getReturnAddress2());
				instance.returnAddressCityTxt.setText(returnpart.getReturnCity());
				instance.returnAddressZipTxt.setText(returnpart.getReturnPostcode());
				instance.returnAddressCountryCodeTxt.setText(returnpart.getReturnCountry());
				instance.returnAddressCountryBox.setValue(getCountryCodeEnum(returnpart.getReturnCountry()));
			}else {
				setSenderPartAsReturnPart(returnpart);			
			}
		} else {
			setSenderPartAsReturnPart(returnpart);
		}
	}
	/**
	 * Writes only the part's ordinary address lines, city, postcode and country into the return
	 * fields; name and contact fields are not touched here.
	 */
	private void setSenderPartAsReturnPart(ReturnPart returnpart){
		// Setting sender part as return part
		instance.returnAddress1Txt.setText(returnpart.getAddress1());
		instance.returnAddress2Txt.setText(returnpart.getAddress2());
		instance.returnAddressCityTxt.setText(returnpart.getCity());
		instance.returnAddressZipTxt.setText(returnpart.getPostCode());
		instance.returnAddressCountryCodeTxt.setText(returnpart.getCountry());
		instance.returnAddressCountryBox.setValue(getCountryCodeEnum(returnpart.getCountry()));
	}
	
	/**
	 * Searches CountryEnum in order for the first constant whose country code equals value
	 * exactly, case included. It returns null when nothing matches, including for a null value, so
	 * a combobox given the result is cleared.
	 */
	public  static CountryEnum getCountryCodeEnum(String value){
		
		CountryEnum countryCode = null;
		for (CountryEnum ce : CountryEnum.values()){
			if (ce.getCountryCode().equals(value)){
				countryCode = ce;
				break;
			}
		}
		return countryCode;
	}

	/**
	 * Builds table rows from the parcels in a file. Predefined parcel numbers are taken only from
	 * the first parcel and kept in parcelNrlist for getParcelList to hand out. With several
	 * parcels, each is repeated getmultipleNumberOfParcels times; a single parcel is repeated
	 * getNumberOfParcels times by addParcel2Table. With no parcels, the mapping's defaults are
	 * shown instead.
	 */
	private void fillParcelTable(String filename, Consignment consignment){
		// Reset first, so numbers from an earlier consignment are never reused when this one has
		// no parcels.
		this.instance.parcelNrlist = null;
		if (consignment.getParcels() != null && !consignment.getParcels().isEmpty()){
			this.instance.parcelNrlist = consignment.getParcels().get(0).getParcelNumbers();
		}
		//make the remove button enabled: 
		instance.setRemoveButtonDisable(false);
		
		if (consignment.getParcels() != null && !consignment.getParcels().isEmpty()){
			if (consignment.getParcels().size()> 1){
				// Example: two parcels with multiple counts 2 and 3 give five rows. If the product
				// needs weight or volume and the second parcel has weight 0 and volume 0, only the
				// first parcel's two rows are added.
				consignment.getParcels().forEach(parcel -> {
					for (int i=0; i<parcel.getmultipleNumberOfParcels(); i++){
						if (consignment.getProduct().isRequiredWeightOrVolume()){
							if (parcel.getWeight() != 0 || parcel.getVolume() != 0){
								addmultipleNumberOfParcels2Table(parcel);
							}
						} else {
							addmultipleNumberOfParcels2Table(parcel);
						}
					}
				});
				// Recalulating total values:
				instance.calculateTotals(false);
				//Information dialog if multiple order, and more than one parcel per order: 
				if (instance.mainMappingVO.getMultipleOrdersVO() != null && instance.mainMappingVO.getMultipleOrdersVO().getMultipleOrdersInfo().equals(1)){
					// This information dialog appears only when the mapping's multiple-orders info
					// flag is 1. It names the file, the order number from orderTxt and the
					// consignment's parcel count.
					StringBuilder m = new StringBuilder();
					m.append('\u2022').append(" Fil: ").append(filename).append(": ").append(instance.messageLanguage.getString("MultipleOrdersInfo")).append(AlertFormat.lineSeperator).append('\u2022').append(instance.messageLanguage.getString("MessageOrdernumber")).append(" ").append(instance.orderTxt.getText()).append(" ").append(instance.messageLanguage.getString("MultipleOrdersInfo1")).append(consignment.getNumberOfParcels());
					Alert a = instance.application.btu.getAlert(Alert.AlertType.INFORMATION, instance.messageLanguage.getString("MultipleOrdersInfo"), m.toString(), instance.application.getStage());
					a.showAndWait();
				}
				
			} else {
				Parcel parcel = consignment.getParcels().get(0);
				if (consignment.getProduct().isRequiredWeightOrVolume()){
					if (parcel.getWeight() != 0 || parcel.getVolume() != 0){
						addParcel2Table(consignment, parcel);
					}
				} else{
					addParcel2Table(consignment, parcel);
				}
			}
		} else {
			//default package info should be added if no parcels/packages are expected: 
			this.setDefaultParcelInfo(instance.mainMappingVO);
		}					
	}
	/**
	 * Adds one row that copies the parcel's values unchanged, with no weight distribution on this
	 * path. The two trailing empty strings fill the positions where patch loading passes the
	 * parcel id and consolidation amount.
	 */
	private void addmultipleNumberOfParcels2Table(Parcel parcel){
		instance.packageDataList.add(new ParcelTableModel(parcel.getPackageType(), parcel.getWeight(), parcel.getLength(), parcel.getWidth(), parcel.getHeight(), parcel.getVolume(), parcel.getPalletPlaces(), parcel.getLoadMeter(), parcel.getDescription(), parcel.getDgs(), false, parcel.getInsuranceAmount(), "", ""));
	}
	/**
	 * Adds getNumberOfParcels identical rows for a single parcel; a count of 0 adds nothing and
	 * avoids dividing by zero. Totals are recalculated after the rows are added.
	 */
	private void addParcel2Table(Consignment consignment, Parcel parcel){
		if (consignment.getNumberOfParcels().intValue() != 0){
			
		Float weight = parcel.getWeight();
		Float volume = parcel.getVolume();
		/**
		 * Distributing the total weight and volume of the parcel weight/volume. That means, all the parcels have the same weight: 
		 */
		if (instance.mainMappingVO.getMappingPropertiesVO().getDistributeWeight().equals(1)){						
			// With distribute weight set to 1, the weight and volume are split evenly over the
			// parcels. Weight 12 and volume 0.6 over 3 parcels give three rows of 4.0 kg and about
			// 0.2 each.
			weight = (weight/consignment.getNumberOfParcels());		
			volume = (volume/consignment.getNumberOfParcels());
		}
			for (int i=0; i<consignment.getNumberOfParcels(); i++){			
			 instance.packageDataList.add(new ParcelTableModel(parcel.getPackageType(), weight, parcel.getLength(), parcel.getWidth(), parcel.getHeight(), volume, parcel.getPalletPlaces(), parcel.getLoadMeter(),parcel.getDescription(), parcel.getDgs(), false, parcel.getInsuranceAmount(), "", ""));
		   }
		// Recalulating total values:
		instance.calculateTotals(false);
		}
	}
	
	/**
	 * Builds the consignment to send from the form. The agreement, product, consignee and parcels
	 * are read first, each reporting problems through ccu, so one call collects every message;
	 * freightCalc relaxes several required-field errors for a price estimate. If the agreement,
	 * product or parcel list is null the result is null. Messages can still be added after the
	 * consignment is built, for example for a missing terms-of-delivery code.
	 */
	public Consignment mapValues2Consignment(CargonizerConsignment cc, boolean freightCalc){
		
		// Cleared so that services from an earlier call are not attached when no services pane is
		// active.
		servicesList = null;
		instance.prodFocus = false;
		TransportAgreement ta = getTransportAgreement();
		Product prod = getProduct();
		// Called for its side effect: the new consignee is stored in the field that
		// createConsignment reads below.
		getConsigneePart(freightCalc);

		// get Parcel values:
		List<Parcel> parcelList;
		// In patch mode, the table rows are converted by CustomConsignmentConsolidationParcelUtil
		// instead of getParcelList.
		if (instance.patchRegCon){
			CustomConsignmentConsolidationParcelUtil ccpu = new CustomConsignmentConsolidationParcelUtil();
			parcelList = ccpu.getPatchParcelList(instance.packageDataList);
		} else {
			parcelList = getParcelList(freightCalc);
		}
    	// getParcelList always returns a list, possibly empty, so on that path only a missing
    	// agreement or product leads to null.
    	if (ta != null && prod != null && parcelList != null){
    		/**
    		 *  Setting Transport Agreement, Product, Consignee, and Parcel 
    		 */
    		Consignment consignment = cc.createConsignment(ta, prod, consignee, parcelList);
    		/**
    		 *  Online status patching consignmentID:
    		 */    		
    		if (instance.patchRegCon){
    		 // Patch requests carry the id of the stored consignment, which setConsignmentGUI kept
    		 // in patchConsignmentID.
    		 consignment.setId(instance.patchConsignmentID);
    		}
   		
       		/**
    		 * Setting consignment on/off services: 
    		 */
    		// Booking mode/status:
    		 boolean booking = instance.bookingCheckBox.isSelected() ? true : false;
    		 consignment.setBookingRequest(booking);
    		 /**
    		  * Do we use auto transfer to the booking system or not? : 
    		  */
    		 boolean autoTransefer = instance.autoTransferCheckBox.isSelected() ? true : false;
    		 consignment.setAutoTransfer(autoTransefer);
    		 /**
    		  * Do we use email notification? : 
    		  */
    		 boolean emailNotice = instance.emailNoticeConsignee.isSelected() ? true : false;
    		 consignment.setEmailNotificationToConsignee(emailNotice);
    		/**
    		 *  Cost estimate and web order info:
    		 */
    		if (instance.mainMappingVO.getMappingPropertiesVO().getDoEstimateCost().equals(1)){
    			// Cost estimation follows the mapping flag, not the form; only a value of 1 turns
    			// it on.
    			consignment.setDoEstimateCost(true);
    		} else {
    			consignment.setDoEstimateCost(false);
    		}
    		consignment.setWebOrderID(instance.webOrdreId);
    		consignment.setWebOrderNo(instance.webOrderNo);
    		/**
    		 *  Modus: 
    		 */
			MappingUtil mu = new MappingUtil(); 
			// The mode string from MappingUtil gets " - order management" appended only when it is
			// exactly "File config", giving "File config - order management".
			String modus = mu.getCargonizerAgentModus(instance.mainMappingVO.getMappingPropertiesVO());					
			if (modus.equals("File config")){
				modus=modus+" - order management";
			}
		   consignment.setModus(modus);
    		/**
    		* Setting references & messages: 
    		*/ 
    		consignment.setMessageCarrier(instance.messageCarrierTxtArea.getText());
    		consignment.setMessageConsignee(instance.messageConsigneeTxtArea.getText());
    		consignment.setSendersReference(instance.senderReferenceTxt.getText());
    		consignment.setConsigneesReference(instance.consigneeReferenceTxt.getText());
    		// The interchange list is null when the field is blank, and a one-element list
    		// otherwise.
    		List<InterchangeReference> interrefListinterChangeRefList = null;
    		if (StringUtils.isNotBlank(instance.InterchangeRefTxt.getText())){
    			interrefListinterChangeRefList = new ArrayList<>();
    			interrefListinterChangeRefList.add(new InterchangeReference(instance.InterchangeRefTxt.getText()));
    		}
    		consignment.setInterchangeReferenceList(interrefListinterChangeRefList); 
    		/**
    		 * Setting up the number of parcels
    		 */
    		if (StringUtils.isBlank(instance.consignmentNr)){
    			// With no consignment number from the file, the count is the integer in
    			// numberPackagesTxt when merge is ticked (parseInt throws on anything else), or 1
    			// otherwise. With a number, the count equals the size of parcelList; for example,
    			// four table rows give 4.
    			if (instance.mergeCB.isSelected()){
    				consignment.setNumberOfParcels(Integer.parseInt(instance.numberPackagesTxt.getText()));
    			}else {
    				consignment.setNumberOfParcels(1);
    			}
    		} else{
    			consignment.setConsignmentNumber(instance.consignmentNr);
    			//set nr. of parcels based on the size of the table
    			
    			consignment.setNumberOfParcels(parcelList.size());
    		}
    		/**
    		 * Customer number series for consignment: 
    		 */
    		consignment.setConsinmentNumberSeries(instance.consinmentNumberSeries);
    		consignment.setParcelNumberSeries(instance.parcelNumberSeries);
    		/**
        	 * Getting parts: 
        	 */
    		//return address:
    		if (instance.consignmentTab.getTabs().contains(instance.returnPartTab) && prod.isReturnAddressPossible()){
    			// The return part is added only when the return tab is shown and the product
    			// allows it, without zip validation. It can be null when name, country or zip is
    			// blank.
    			consignment.setReturnPart(getReturnPart(freightCalc, false));
    		}
    		// Check for nvit items: 
    		if (NvitCarriersEnum.isNvitCarrier(ta.getCarrier().getIdentifier())){
    			// Nvit items collected at load time are attached only for carriers that
    			// NvitCarriersEnum reports.
    			consignment.setNvitItems(instance.nvitList);
    		}
        	// getThirPart writes this.thirdPart instead of returning it. When name, country or zip
        	// is blank, that field is not reassigned and keeps whatever it held before.
        	if (instance.consignmentTab.getTabs().contains(instance.thridPartyTab)){
        		this.getThirPart(freightCalc, false);
        		consignment.setThirdPart(this.thirdPart);
        	}
    		// A pickup address is added only when the tab is present, the product requires or
    		// allows one, and a country and zip were given. getPickupAddress resets the field, so
    		// an incomplete form gives null here.
    		if (instance.consignmentTab.getTabs().contains(instance.pickupAddressTab)){
    			if (instance.productComboBox.getValue().isRequiresPickupAddress() || instance.productComboBox.getValue().isPickupAddressPossible()){
        			this.getPickupAddress(freightCalc, false);
        			if (this.pickupAddress != null)
        			consignment.setPickupAddress(this.pickupAddress);
    			}
    		}
    		if (instance.consignmentTab.getTabs().contains(instance.deliveryAddressTab)){
    			consignment.setDeliveryPart(getDeliveryPart(freightCalc, false));
    		}
    		/**
    		 * Terms of delivery:
    		 */
    		if (instance.prepaymentComboBox.getValue() != null){
    			// A chosen prepayment code becomes a Tod named after the enum constant. With none
    			// chosen, only products that require terms of delivery get an error and a red
    			// border.
    			instance.prepaymentComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
    			Tod t = new Tod(instance.prepaymentComboBox.getValue().name());
    			consignment.setTod(t);
    		} else if (instance.productComboBox.getValue().isRequiresTermsOfDelivery()){
    			this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageTermsDelivery"), instance.messageLanguage.getString("MessageValidPrepaymentCode"));
    			instance.prepaymentComboBox.setStyle(MappingUtil.getRedBorderStyle());
    		}
    		

    		// Read mode: servicesList is filled from whichever services controller matches the
    		// services pane's content id.
    		servicesUtil(true, false, consignment, true);
    		/**
    		 * Setting the services values for the consignment: 
    		 */
    		if (this.servicesList != null && !servicesList.isEmpty()){
    			consignment.setService((ArrayList<Service>) servicesList);    			
    		}
    		/*
    		 *  Service point to the consignment: PostNord, Helthjem, Bring
    		 */

    		String consignmentTACarrierID = TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment);
			// The delivery point follows the same rule as validateZip4Lookup. For the first three
			// carriers it is attached when the product requires or allows a partner; for the next
			// two, only when the partner checkbox in their services controller is ticked.
			if (consignmentTACarrierID.equals(ServicesCarrierEnum.PostNord.getIdentifier()) || consignmentTACarrierID.equals(ServicesCarrierEnum.Helthjem.getIdentifier()) || consignmentTACarrierID.equals(ServicesCarrierEnum.PostNordSverige.getIdentifier())){
				/*
				 *  Only if the product requires or allows a service partner
				 */
				if(consignment.getProduct().isRequiresServicePartner() || consignment.getProduct().isServicePartnerPossible()){
					consignment.setDeliveryPoint(getDeliveryPoint(consignment));
				}				
			}
			if (consignmentTACarrierID.equals(ServicesCarrierEnum.Bring.getIdentifier()) && consignment.getProduct().isServicePartnerPossible() && instance.bsc.optionalPostOfficeCB.isSelected()){
				 consignment.setDeliveryPoint(getDeliveryPoint(consignment));					
			}	
			if (consignmentTACarrierID.equals(ServicesCarrierEnum.Bring2.getIdentifier()) && consignment.getProduct().isServicePartnerPossible() && instance.bsc2.bring2ServiceN57CB.isSelected()){
				 consignment.setDeliveryPoint(getDeliveryPoint(consignment));					
			}
			// Email label to consignee: return label parcel
			consignment.setEmailLabelToConsignee(instance.returnLabelEmailCheckBox.isSelected());
			// Email notification to consignee
			consignment.setEmailNotificationToConsignee(instance.emailNoticeConsignee.isSelected());			
    		return consignment;
    		/*
    		 * The carrier, product or parcellist is unvalid: 
    		 */
    	} else{   		
    		return null;
    	}
    }
	
	/**
	 * Returns the selected agreement and gives the box an orange border. With none selected it
	 * returns null, paints the box red, records an error and sets prodFocus to true.
	 */
	private TransportAgreement getTransportAgreement(){
		TransportAgreement selectedTA = null;

		if (instance.carrierCustomerNrComboBox.getValue() != null){
			instance.carrierCustomerNrComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
			selectedTA = instance.carrierCustomerNrComboBox.getValue();
		}else{
			instance.prodFocus = true;
			instance.carrierCustomerNrComboBox.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageConsignment"), instance.messageLanguage.getString("MessageValidCustomernumber"));
		}
		return selectedTA;
	}
	
	/**
	 * Returns the selected product unless none is chosen, its id is "xxxx", or it requires a
	 * service partner and none is selected. The last case records an error but changes no border
	 * or prodFocus. The first two paint the box red and set prodFocus.
	 */
	private Product getProduct(){
		Product selectedProduct = null;
	
		if (instance.productComboBox.getValue() != null && !instance.productComboBox.getValue().getId().equals("xxxx")){
			if (instance.productComboBox.getValue().isRequiresServicePartner() && instance.servicePartnerComboBox.getValue() == null){
					this.ccu.appendErrorMessage("Mypack", "servicepartner");
			}else{
				instance.productComboBox.setStyle(MappingUtil.getOrangeBorderStyle());
				selectedProduct = instance.productComboBox.getValue();
			}
		} else {
			instance.prodFocus = true;
			instance.productComboBox.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageConsignment"), instance.messageLanguage.getString("MessageProduct2"));
		}
		return selectedProduct;
	}
	
	/**
	 * Builds a new consignee from the consignee tab, stores it in the field and returns it.
	 * Present required values get an orange border; a missing name, country, zip or city gets a
	 * red border and an error unless freightCalc is true. An invalid mobile or email is still
	 * copied but adds an error, and a blank mobile is an error only when the product requires one.
	 */
	public Consignee getConsigneePart(boolean freightCalc){
		ValidateUtil vu = new ValidateUtil();
		// Consignee part: 
		String name = null;
		String country = null;
		String zipCode = null;
		if (StringUtils.isNotBlank(instance.consigneeNameTxt.getText())){
			instance.consigneeNameTxt.setStyle(MappingUtil.getOrangeBorderStyle());
			name = instance.consigneeNameTxt.getText();
		} else if (!freightCalc){
			instance.consigneeNameTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageName"));
		}
		if (StringUtils.isNotBlank(instance.consigneeCountryCodeTxt.getText())){
			instance.consigneeCountryCodeTxt.setStyle(MappingUtil.getOrangeBorderStyle());
			country = instance.consigneeCountryCodeTxt.getText();
		}else if (!freightCalc){
			instance.consigneeCountryCodeTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageCountryCode"));
		}
		if (StringUtils.isNotBlank(instance.consigneeZipTxt.getText())){
			instance.consigneeZipTxt.setStyle(MappingUtil.getOrangeBorderStyle());
			zipCode =  instance.consigneeZipTxt.getText();
		}else if (!freightCalc){
			instance.consigneeZipTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageZipCode"));
		}

		consignee = new Consignee(name, country, zipCode);
		
		if (StringUtils.isNotBlank(instance.consigneeCustomerNrTxt.getText())){
			consignee.setNumber(instance.consigneeCustomerNrTxt.getText());
		}
		
		if(instance.productComboBox.getValue() != null && instance.productComboBox.getValue().isConsigneeAddress1Required() && StringUtils.isBlank(instance.consigneeAddress1Txt.getText())){
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageAddress1"));
		} else{
			consignee.setAddress1(instance.consigneeAddress1Txt.getText());
		}
		 
		consignee.setAddress2(instance.consigneeAddress2Txt.getText());
		if (StringUtils.isNotBlank(instance.consigneeCityTxt.getText())){
			instance.consigneeCityTxt.setStyle(MappingUtil.getOrangeBorderStyle());
			consignee.setCity(instance.consigneeCityTxt.getText());
		}else if (!freightCalc){
			instance.consigneeCityTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageCity"));
		}
		consignee.setContactPerson(instance.consigneeContactPersonTxt.getText());
		if(StringUtils.isNotBlank(instance.consigneeMobileTxt.getText())){
			if (!vu.validatePhone(instance.consigneeMobileTxt.getText())){
				instance.consigneeMobileTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageMobile"));
				consignee.setMobile(instance.consigneeMobileTxt.getText());
			}else {
				consignee.setMobile(instance.consigneeMobileTxt.getText());	
				instance.consigneeMobileTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}
		}else if (instance.productComboBox.getValue() != null && instance.productComboBox.getValue().isConsigneeMobileRequired()){
			instance.consigneeMobileTxt.setStyle(MappingUtil.getRedBorderStyle());
			this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageMobile"));
		}else {
			instance.consigneeMobileTxt.setStyle(MappingUtil.getWhiteBorderStyle());
		}
		consignee.setPhone(instance.consigneePhoneTxt.getText());
		if(StringUtils.isNotBlank(instance.consigneeEmailTxt.getText())){
			if(!vu.validateEmail(instance.consigneeEmailTxt.getText())){
				instance.consigneeEmailTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleConsigneePart"), instance.messageLanguage.getString("MessageEmail"));
				consignee.setEmail(instance.consigneeEmailTxt.getText());
			} else {
				consignee.setEmail(instance.consigneeEmailTxt.getText());
				instance.consigneeEmailTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}
		}		
			//consingee is freightpayer:
		if (instance.consigneeFrightPayerChechBox.isSelected()){
		   consignee.setFreightPayer(true);
		   if (StringUtils.isNotBlank(instance.consigneeFPCustomerNumberTxt.getText())){
		       instance.consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
			   consignee.setAgreementNumber(instance.consigneeFPCustomerNumberTxt.getText());
		   } else if (!freightCalc){
		       instance.consigneeFPCustomerNumberTxt.setStyle(MappingUtil.getRedBorderStyle());
			   this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageconsigneeFreightPayer"), instance.messageLanguage.getString("MessageCustomerNumber"));
		   }
		   if (StringUtils.isNotBlank(instance.consigneeFPAgentNumberTxt.getText())){
			   consignee.setAgentNumber(instance.consigneeFPAgentNumberTxt.getText());
		   }else if (instance.productComboBox.getValue() != null && instance.productComboBox.getValue().isConsigneeFreightPayerAgentNumberRequired()){
		       instance.consigneeFPAgentNumberTxt.setStyle(MappingUtil.getRedBorderStyle());
			   this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageconsigneeFreightPayer"), instance.messageLanguage.getString("MessageAgentNumber"));
		   }
		}
		/**
		 *  return consignee value object:
		 */
		return consignee;
	}
			
  	
	/**
	 * Turns the package table into parcels. With merge ticked, all rows become one parcel: type,
	 * measures, pallet places, description and dangerous goods come from the first row, weight and
	 * volume from the totals, and the load meter is the largest in the table. Otherwise each row
	 * becomes its own parcel. dgsParcel ends true if any resulting parcel has dangerous goods.
	 */
	public List<Parcel> getParcelList(boolean freightCalc){
		List<Parcel> parcelList = new ArrayList<Parcel>();
		
		if (instance.packageDataList !=null && !instance.packageDataList.isEmpty()){
			/**
			 * Merge all the rows in the table into one parcel:
			 */
			if (instance.mergeCB.isSelected()){
				Parcel parcel = new Parcel();
				instance.dgsParcel=false;
				parcel.setPackageType(instance.packageDataList.get(0).getPackageType());
				//Weight: 
				String w = instance.numberKgTxt.getText();
				// numberKgTxt holds the total with a " KG" suffix, so "12.5 KG" becomes 12.5f;
				// parseFloat throws if anything other than a number remains.
				String ww = w.replace(" KG", "");
				float weight = Float.parseFloat(ww);
				parcel.setWeight(weight);
				//Length:
				parcel.setLength(instance.packageDataList.get(0).getLength());
				//Width: 
				parcel.setWidth(instance.packageDataList.get(0).getWidth());
				//height:
				parcel.setHeight(instance.packageDataList.get(0).getHeight());
				// Total Volume: 
				float volum = Float.parseFloat(instance.totaltVolum);
				parcel.setVolume(volum);
				//Pallet places: always same as the first parcel:
				parcel.setPalletPlaces(instance.packageDataList.get(0).getPalletPlaces());
				//Load Meter: Added the highest Loadmeter value in the list,
				ParcelTableModel maxloadM = Collections.max(instance.packageDataList, Comparator.comparing(s -> s.getLoadMeter()));
				parcel.setLoadMeter(maxloadM.getLoadMeter());
				//description
				parcel.setDescription(instance.packageDataList.get(0).getDescription());
				//DGS: 
				parcel.setDgs(instance.packageDataList.get(0).getDgsList());
				if (parcel.getDgs() !=null && !parcel.getDgs().isEmpty()){
					instance.dgsParcel=true;
				}
				// This insurance is only valid for bring & bring2!
				if (this.validateService()){
					// Insurance is taken from the first row only, and only when validateService is
					// true for the current agreement.
					parcel.setInsuranceAmount(instance.packageDataList.get(0).getInsuranceAmount());
				}
		       /**
		        * Adding pre defined parcel number(s)
		        */
				if (freightCalc == false){
					// Predefined parcel numbers are taken from the front of parcelNrlist and
					// removed, so each is used once. With [A, B] and three parcels, the first two
					// get A and B and the third gets none. Freight calculation does not take any.
					if (instance.parcelNrlist != null && !instance.parcelNrlist.isEmpty()){
						parcel.setParcelNumber(instance.parcelNrlist.get(0));
						/**
						 * Removing the used parcel number, to make sure we dont add the parcel number many times:
						 */
						instance.parcelNrlist.remove(0);
					}			
				}
				//add to parcellist: 
				parcelList.add(parcel);
			}else{
				instance.dgsParcel= false;
				// Remove the back ground color set in the packagetable:
				instance.packagesTable.setStyle(MappingUtil.getOrangeBorderStyle());
				// Add all the rows listed in the parcelTable: 
				instance.packageDataList.stream().map((ptm) -> {
					Parcel parcel = new Parcel();
					parcel.setPackageType(ptm.getPackageType());
					parcel.setWeight(ptm.getWeight());
					parcel.setLength(ptm.getLength());
					parcel.setWidth(ptm.getWidth());
					parcel.setHeight(ptm.getHeight());
					parcel.setVolume(ptm.getVolume());
					parcel.setPalletPlaces(ptm.getPalletPlaces());
					parcel.setLoadMeter(ptm.getLoadMeter());
					parcel.setDescription(ptm.getDescription());
					//DGS: 
					parcel.setDgs(ptm.getDgsList());
					if (parcel.getDgs() !=null && !parcel.getDgs().isEmpty()){
						instance.dgsParcel=true;
					}
					// This insurance is only valid for bring & bring2!
					if (this.validateService()){
						parcel.setInsuranceAmount(ptm.getInsuranceAmount());
					}
					 /**
				        * Adding pre defined parcel number(s)
				        */
					if (freightCalc == false){
						// Same rule as in the merged branch: one number per parcel, in table
						// order, until the list is empty.
						if (instance.parcelNrlist != null && !instance.parcelNrlist.isEmpty()){
							parcel.setParcelNumber(instance.parcelNrlist.get(0));
							/**
							 * Removing the used parcel number, to make sure we dont add the parcel number many times:
							 */
							instance.parcelNrlist.remove(0);
						}			
					}
					return parcel;

		       }).forEach(parcel -> {
		  	   	   parcelList.add(parcel);
			   	});	
			}	
		}
		else {
			// During freight calculation an empty table is accepted silently; a real save marks
			// the table red and records an error.
			if (freightCalc == false){
			  instance.packagesTable.setStyle(MappingUtil.getRedBorderStyle());
			  this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessagePackages"), instance.messageLanguage.getString("Messageparcel2"));
				}			
		   }
		                             
		return parcelList;
	}
	
	/**
	 * True when the agreement's carrier identifier matches either of the two literals tested and
	 * the insurance checkbox of that carrier's services controller (bsc or bsc2) is ticked;
	 * otherwise false.
	 */
	public boolean validateService(){

		boolean validValue = false;
		
		if (instance.carrierCustomerNrComboBox.getValue().getCarrier().getIdentifier().equals("bring") && instance.bsc.insurancePackageCB.isSelected()){
			validValue = true;
		}
		if (instance.carrierCustomerNrComboBox.getValue().getCarrier().getIdentifier().equals("bring2") && instance.bsc2.bring2ServiceN50CB.isSelected()){
			validValue = true;
		}
		return validValue;
	}
	
	/**
	 * Builds a return part only when name, country and zip are all non-blank; otherwise it returns
	 * null without any error. The address lines and city go to both the return-specific and the
	 * ordinary setters. The zip is validated only when validate is true and freightCalc is false.
	 */
	public ReturnPart getReturnPart(boolean freightCalc, boolean validate){
		ReturnPart returnPart = null;
		String name = instance.returnAddressNameTxt.getText();
		String country = instance.returnAddressCountryCodeTxt.getText();
		String zipCode = instance.returnAddressZipTxt.getText();
		
		if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(country) && StringUtils.isNotBlank(zipCode)){
			// must validate zip return before adding return, with respect to what database mappnings we are using: 
			if (!freightCalc && validate){
				// check if it valid:
				if (!instance.ccz.validateZip(country, zipCode, instance.returnAddressPart, instance.returnAddressZipTxt, true)){
					//Not valid: 
					instance.returnAddressZipTxt.setStyle(MappingUtil.getRedBorderStyle());
					this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleReturnAddress"), instance.messageLanguage.getString("MessageZipCode"));
				} else{
					//Valid:
					instance.returnAddressZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
				}
			}
			returnPart = new ReturnPart (name, country, zipCode);
			returnPart.setNumber(instance.returnAddressCustomerNrTxt.getText());
			returnPart.setReturnAddress1(instance.returnAddress1Txt.getText());
			returnPart.setAddress1(returnPart.getReturnAddress1());
			returnPart.setReturnAddress2(instance.returnAddress2Txt.getText());
			returnPart.setAddress2(returnPart.getReturnAddress2());
			returnPart.setReturnCity(instance.returnAddressCityTxt.getText());
			returnPart.setCity(instance.returnAddressCityTxt.getText());
			returnPart.setContactPerson(instance.returnAddressContactPersonTxt.getText());
			returnPart.setMobile(instance.returnAddressMobileTxt.getText());
			returnPart.setPhone(instance.returnAddressPhoneTxt.getText());
			returnPart.setEmail(instance.returnAddressEmailTxt.getText());
		}
		return returnPart;
	}
	
	/**
	 * Resets the pickup field, then builds a pickup address when a country and zip are present;
	 * the name may be blank. Otherwise, for a product that requires a pickup address, each missing
	 * name, country or zip is marked red with an error, and null is returned.
	 */
	public PickupAddress getPickupAddress(boolean freightCalc, boolean validate){
		
		this.pickupAddress = null;
		String name = instance.pickupAddressNameTxt.getText();
		String country = instance.pickupAddressCountryCodeTxt.getText();
		String zipCode = instance.pickupAddressZipTxt.getText();

		if (StringUtils.isNotBlank(country) && StringUtils.isNotBlank(zipCode)){
			// must validate zip before adding pickup part number, with respect to what database mappings we are using: 
			if (!freightCalc && validate){
				// check if it valid:
				if (!instance.ccz.validateZip(country, zipCode, instance.pickupAdressPart, instance.pickupAddressZipTxt, true)){
					//Not valid: 
					instance.pickupAddressZipTxt.setStyle(MappingUtil.getRedBorderStyle());
					this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitlePickupAddress"), instance.messageLanguage.getString("MessageZipCode"));
				} else{
					//Valid: 
					instance.pickupAddressZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
				}
			}
			this.pickupAddress = new PickupAddress (name, country, zipCode);
			this.pickupAddress.setNumber(instance.pickupAddressCustomerNrTxt.getText());
			this.pickupAddress.setAddress1(instance.pickupAddress1Txt.getText());
			this.pickupAddress.setAddress2(instance.pickupAddress2Txt.getText());
			this.pickupAddress.setCity(instance.pickupAddressCityTxt.getText());
			this.pickupAddress.setContactPerson(instance.pickupAddressContactPersonTxt.getText());
			this.pickupAddress.setMobile(instance.pickupAddressMobileTxt.getText());
			this.pickupAddress.setPhone(instance.pickupAddressPhoneTxt.getText());
			this.pickupAddress.setEmail(instance.pickupAddressEmailTxt.getText());
		}else if(instance.productComboBox.getValue().isRequiresPickupAddress()){
			if (StringUtils.isNotBlank(name)){
				instance.pickupAddressNameTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else{
				instance.pickupAddressNameTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitlePickupAddress"), instance.messageLanguage.getString("MessageName"));
			}
			if (StringUtils.isNotBlank(country)){
				instance.pickupAddressCountryCodeTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else{
				instance.pickupAddressCountryCodeTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitlePickupAddress"), instance.messageLanguage.getString("MessageCountryCode"));
			}
			if (StringUtils.isNotBlank(zipCode)){
				instance.pickupAddressZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else{
				instance.pickupAddressZipTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitlePickupAddress"), instance.messageLanguage.getString("MessageZipCode"));
			}
		}
		return this.pickupAddress;
	}
	
	/**
	 * Builds this.thirdPart from the tab when name, country and zip are all present. Unlike the
	 * pickup reader, a missing name, country or zip is marked red with an error on every call,
	 * whatever the product.
	 */
	private void getThirPart(boolean freightCalc, boolean validate){
		
		String name = instance.thirdPartAddressNameTxt.getText();
		String country = instance.thirdPartCountryCodeTxt.getText();
		String zipCode = instance.thirdPartZipTxt.getText();
		
		if ( StringUtils.isNotBlank(name) && StringUtils.isNotBlank(country) && StringUtils.isNotBlank(zipCode) ){
			if (!freightCalc && validate){
				// check if it valid:
				if (!instance.ccz.validateZip(country, zipCode, instance.thirdPartAddressPart, instance.thirdPartZipTxt, true)){
					//Not valid: 
					instance.thirdPartZipTxt.setStyle(MappingUtil.getRedBorderStyle());
					this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleOtherFreightPayer"), instance.messageLanguage.getString("MessageZipCode"));
				} else{
					//Valid: 
					instance.thirdPartZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
				}
			}
			this.thirdPart = new ThirdPart(name, country, zipCode);
			
			this.thirdPart.setAddress1(instance.thirdPartAddress1Txt.getText());
			this.thirdPart.setAddress2(instance.thirdPartAddress2Txt.getText());
			this.thirdPart.setCity(instance.thirdPartCityTxt.getText());
			this.thirdPart.setContactPerson(instance.thirdPartContactPersonTxt.getText());
			this.thirdPart.setMobile(instance.thirdPartMobileTxt.getText());
			this.thirdPart.setPhone(instance.thirdPartPhoneTxt.getText());
			this.thirdPart.setEmail(instance.thirdPartEmailTxt.getText());
			// The freight-payer agreement number is required even during freight calculation.
			if (instance.thirdPartyFrightPayChechBox.isSelected()){
				instance.thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getOrangeBorderStyle());
				this.thirdPart.setFreightPayer(true);
				if (StringUtils.isNotBlank(instance.thirdPartFPCustomerNumberTxt.getText())){
					this.thirdPart.setAgreementNumber(instance.thirdPartFPCustomerNumberTxt.getText());
				} else {
				    instance.thirdPartFPCustomerNumberTxt.setStyle(MappingUtil.getRedBorderStyle());
					this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageConsignmentThirdPartyFP"), instance.messageLanguage.getString("MessageCustomerNumber"));
				}
			}
				// When the ccbcu cargo check returns true, an agent number is required, whether or
				// not the third party pays freight.
				boolean cargo = instance.ccbcu.isBringCargo();
					if (cargo){
						if (StringUtils.isNotBlank(instance.thirdPartFPAgentNumberTxt.getText())){
							this.thirdPart.setAgentNumber(instance.thirdPartFPAgentNumberTxt.getText());
						} else{
							instance.thirdPartFPAgentNumberTxt.setStyle(MappingUtil.getRedBorderStyle());
							this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageConsignmentThirdPartyFP"), instance.messageLanguage.getString("MessageAgentNumber"));
						}
					}
		}else {
			if (StringUtils.isNotBlank(name)){
				instance.thirdPartAddressNameTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else {
				instance.thirdPartAddressNameTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleOtherFreightPayer"), instance.messageLanguage.getString("MessageName"));
			}
			if (StringUtils.isNotBlank(country)){
				instance.thirdPartCountryCodeTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else {
				instance.thirdPartCountryCodeTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleOtherFreightPayer"), instance.messageLanguage.getString("MessageCountryCode"));
			}
			if (StringUtils.isNotBlank(zipCode)){
				instance.thirdPartZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
			}else {
				instance.thirdPartZipTxt.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleOtherFreightPayer"), instance.messageLanguage.getString("MessageZipCode"));
			}
		}
	}
		/**
		 * Returns a delivery part when a country and zip are present, otherwise null; a blank
		 * delivery address raises no error. The zip is validated only when validate is true and
		 * freightCalc is false.
		 */
		private	DeliveryPart getDeliveryPart (boolean freightCalc, boolean validate){
			DeliveryPart deliveryPart = null;
			String name = instance.deliveryAddressNameTxt.getText();
			String country = instance.deliveryAddressCountryCodeTxt.getText();
			String zipCode = instance.deliveryAddressZipTxt.getText();

	       if (StringUtils.isNotBlank(country) && StringUtils.isNotBlank(zipCode)){
	    	   if (!freightCalc && validate){
	    		   // if valid
					if (!instance.ccz.validateZip(country, zipCode, instance.pickupAdressPart, instance.pickupAddressZipTxt, true)){
						this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleDeliveryPoint"), instance.messageLanguage.getString("MessageZipCode"));
					} else {
						instance.deliveryAddressZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
					}
	    	   }
	    	   deliveryPart = new DeliveryPart(name, country, zipCode);
	    	   deliveryPart.setAddress1(instance.deliveryAddress1Txt.getText());
	    	   deliveryPart.setAddress2(instance.deliveryAddress2Txt.getText());
	    	   deliveryPart.setCity(instance.deliveryAddressCityTxt.getText());
	    	   deliveryPart.setContactPerson(instance.deliveryAddressContactPersonTxt.getText());
	    	   deliveryPart.setMobile(instance.deliveryAddressMobileTxt.getText());
	    	   deliveryPart.setPhone(instance.deliveryAddressPhoneTxt.getText());
	    	   deliveryPart.setEmail(instance.deliveryAddressEmailTxt.getText());
	       }
	       	return deliveryPart;
		}
		
		/**
		 * Same pattern as getDeliveryPart for the notify tab: a part only when a country and zip
		 * are present, with zip validation under the same two flags.
		 */
		private NotifyAddressPart getNotifyAddressPart(boolean freightCalc, boolean validate){
			
			NotifyAddressPart nAddressPart = null;

			String name = instance.notifyAddressNameTxt.getText();
			String country = instance.notifyAddressCountryCodeTxt.getText();
			String zipCode = instance.notifyAddressZipTxt.getText();

	       if (StringUtils.isNotBlank(country) && StringUtils.isNotBlank(zipCode)){
	    	   if (!freightCalc && validate){
	    		   // if valid
					if (!instance.ccz.validateZip(country, zipCode, instance.notifyAddressPart, instance.notifyAddressZipTxt, true)){
						this.ccu.appendErrorMessage(instance.messageLanguage.getString("TitleNotifyAddress"), instance.messageLanguage.getString("MessageZipCode"));
					} else {
						instance.notifyAddressZipTxt.setStyle(MappingUtil.getWhiteBorderStyle());
					}
	    	   }
	    	   nAddressPart = new NotifyAddressPart(name, country, zipCode);
	    	   nAddressPart.setAddress1(instance.notifyAddress1Txt.getText());
	    	   nAddressPart.setAddress2(instance.notifyAddress2Txt.getText());
	    	   nAddressPart.setCity(instance.notifyAddressCityTxt.getText());
	    	   nAddressPart.setContactPerson(instance.notifyAddressContactPersonTxt.getText());
	    	   nAddressPart.setMobile(instance.notifyAddressMobileTxt.getText());
	    	   nAddressPart.setPhone(instance.notifyAddressPhoneTxt.getText());
	    	   nAddressPart.setEmail(instance.notifyAddressEmailTxt.getText());
	       }
	       	return nAddressPart;
		}
	
		/**
		 * Dispatches to the services controller that owns the pane's current content, found by
		 * matching its node id to a ServicesHboxEnum identifier. clear takes precedence over
		 * getValues: clear empties the controller, getValues stores its services in servicesList,
		 * and with both false the consignment's services are loaded into it. An empty pane or an
		 * unknown id does nothing, and the consignment is read only in load mode.
		 */
		public void servicesUtil(boolean getValues, boolean clear, Consignment consignment, boolean servicePartner){
			
			if (instance.servicesTitlePane.getContent() != null){
				String id = instance.servicesTitlePane.getContent().getId();
				ServicesHboxEnum she = this.getServicesHboxEnum(id);
				if (she != null){
					switch (she) {
					case BestServiceTransportHBox:
						if (clear){
							instance.btsc.clearBestServices();
						} else if (getValues){
							this.servicesList = instance.btsc.getBestServices();
						} else{
							instance.btsc.setBestServices(consignment.getServices());
						}
						break;
					// This case and the next also pass servicePartner, which is false when the
					// consignment came with its own delivery point.
					case BringServicesHBox:
						if (clear){
							instance.bsc.clearBringServices();
						} else if (getValues){
							this.servicesList = instance.bsc.getBringServices();
						} else{
							instance.bsc.setBringServices(consignment.getServices(), servicePartner);
						}
						break;
					case Bring2ServicesHBox:
						if (clear){
							instance.bsc2.clearBringServices();
						} else if (getValues){
							this.servicesList = instance.bsc2.getBringServices();
						} else{
							instance.bsc2.setBringServices(consignment.getServices(), servicePartner);
						}
						break;
					case DhlExpressServicesHBox:
						if (clear){
							instance.dhlsc.clearDHLexpressServices();
						} else if (getValues){
							this.servicesList = instance.dhlsc.getDHLexpressServices();
						} else{
							instance.dhlsc.setDHLexpressServices(consignment.getServices());
						}
						break;
					case dhlFreightServicesHBox:
						if (clear){
							instance.dhlF.clarDHLFreightServices();
						} else if (getValues){
							this.servicesList = instance.dhlF.getDHLFreightServices();
						} else{
							instance.dhlF.setDHLFreightServices(consignment.getServices());
						}
						break;
					case HGTransportServiceBox:
						if (clear){
							instance.schgt.clearHGTServices();
						} else if (getValues){
							this.servicesList = instance.schgt.getHGTServices();
						} else{
							instance.schgt.setHGTServices(consignment.getServices());
						}
						break;
					case KhShippingHBox:
						if (clear){
							instance.khssc.clarKHShippingServices();
						} else if (getValues){
							this.servicesList = instance.khssc.getKHShippingServices();
						} else{
							instance.khssc.setKHShippingServices(consignment.getServices());
						}
						break;
					case DSVServiceBox:
						if (clear){
							instance.dsv.clearDSVServices();
						} else if (getValues){
							this.servicesList = instance.dsv.getDSVServices();
						} else{
							instance.dsv.setDSVServices(consignment.getServices());
						}
						break;
					case ItideHBOx:
						if (clear){
							instance.scitide.clearItidehippingServices();
						} else if (getValues){
							this.servicesList = instance.scitide.getItideServices();
						} else{
							instance.scitide.setItideServices(consignment.getServices());
						}
						break;
					case ColliCare:
						if (clear){
							instance.ccsc.clarColliCareServices();
						} else if (getValues){
							this.servicesList = instance.ccsc.getColliCareServices();
						} else{
							instance.ccsc.setCollicareServices(consignment.getServices());
						}
						
						break;
					case NorLinesHeatHBox:
						if (clear){
							instance.nlsc.clearNorLinesServices();
						} else if (getValues){
							this.servicesList = instance.nlsc.getNorLinesServices();
						} else{
							instance.nlsc.setNorLinesServices(consignment.getServices());
						}
						break;
					case PostNordLogisticsServicesHBox:
						if (clear){
							instance.pnlsc.clearPostNordLogisticsServices();
						} else if (getValues){
							this.servicesList = instance.pnlsc.getPostNordLogisticsServices();
						} else{
							instance.pnlsc.setPostNordLogisticsServices(consignment.getServices());
						}
						break;
					case PostNordServicesHBox:
						if (clear){
							instance.pnsc.clearPostNordServices();
						} else if (getValues){
							this.servicesList = instance.pnsc.getPostNordServices();
						} else{
							instance.pnsc.setPostNordServices(consignment.getServices());
						}
						break;
					case SchenkeServicesHBox:
						if (clear){
							instance.sssc.clearSchenkerServices();
						} else if (getValues){
							this.servicesList = instance.sssc.getSchenkerServices();
						} else{
							instance.sssc.setSchenkerServices(consignment.getServices());
						}
						break;
					case TNRHeatHBox:
						if (clear){
							instance.tnrsc.clearTNRServices();
						} else if (getValues){
							this.servicesList = instance.tnrsc.getTNRServices();
						} else{
							instance.tnrsc.setTNRServices(consignment.getServices());
						}
						break;
					case DirectLinkHBox:
						if (clear){
							instance.scdl.clearService();
						} else if (getValues){
							this.servicesList = instance.scdl.getServices();
						} else{
							instance.scdl.setServices(consignment.getServices());
						}
						break;
					case UPSHBOX:
						if (clear){
							instance.scups.clearUPSservices();
						} else if (getValues){
							this.servicesList = instance.scups.getUPSServices();
						} else{
							instance.scups.setUPSServices(consignment.getServices());
						}
						break;
					case SchenkerUtlandServicesBox:
						if (clear){
							instance.scsu.clearServices();
						} else if (getValues){
							this.servicesList = instance.scsu.getSchenkerUtlandService();
						} else{
							instance.scsu.setSchenkerPatchUtlandServices(consignment.getServices());
						}
						break;
					// This case has no load branch, so with both flags false the controller is
					// left unchanged.
					case HeltHjemHBox:
						if(clear){
							instance.schh.clearHeltHjemService();
						} else if (getValues){
							this.servicesList = instance.schh.getHeltHjemServices();
						}
						break;
					case BrevPostHBox:						
						if (clear){
							instance.scb.clearService();
						} else if (getValues){
							this.servicesList = instance.scb.getServices();
						} else{
							instance.scb.setBrevPostValues(consignment.getServices());
						}
						break;
					case RingstadTransportHBox:
						if (clear){
							instance.scr.clearService();
						} else if (getValues){
							this.servicesList = instance.scr.getServices();
						} else{
							instance.scr.setValuePatchServices(consignment.getServices());
						}
						break;
					case TransportLageHbox:
						if (clear){
							instance.stl.clearService();
						} else if (getValues){
							this.servicesList = instance.stl.getServices();
						} else{
							instance.stl.setValuePatchServices(consignment.getServices());
						}
						break;
					case ServicesEasy2You:
						if(clear){
							instance.easy2you.clearEasy2youValues();
						} else if (getValues){
							this.servicesList = instance.easy2you.getEasy2YouServices();
						} else{
							instance.easy2you.setEasy2youServices(consignment.getServices());
						}
						break;
					case RambergServiceBox:
						if(clear){
							instance.ramberg.clearRambergService();
						} else if (getValues){
							this.servicesList = instance.ramberg.getServices();
						}else {
							instance.ramberg.setRambergServices(consignment.getServices());
						}
						break;
					case PleymsHBox:
						if(clear){
							instance.pleyms.clarPleymsServices();
						} else if(getValues){
							this.servicesList = instance.pleyms.getPleymsServices();
						} else {
							instance.pleyms.setPleymsServices(consignment.getServices());
						}
						break;
					case SchenkerDomesticHBox:
						if(clear){
							instance.scsd.clearValues();
						} else if(getValues){
							this.servicesList = instance.scsd.getServices();
						} else{
							instance.scsd.setSDServices(consignment.getServices());
						}
						break;			
					case BoVaretranspHBox:
						if(clear){
							instance.bovaresc.clearValues();
						} else if(getValues){
							this.servicesList = instance.bovaresc.getServices();
						} else{
							instance.bovaresc.setBoVaretransportServices(consignment.getServices());
						}
						break;
					case TransportServiceHBox:
						if(clear){
							instance.transps.clearValues();
						} else if(getValues){
							this.servicesList = instance.transps.getServices();
						} else{
							instance.transps.setTransportServiceServices(consignment.getServices());
						}
						break;
					default:
						break;
					}
				}
			}
		}
		
		//	Validating the selected service point: 
		private DeliveryPoint getDeliveryPoint(Consignment consignment){
			// Returns the selected service partner. When none is selected and the product requires
			// one, it returns null with a red border and an error; a missing optional partner
			// simply gives null.
			DeliveryPoint dp = null;

			if (instance.servicePartnerComboBox.getValue() == null && consignment.getProduct().isRequiresServicePartner()){
				instance.servicePartnerComboBox.setStyle(MappingUtil.getRedBorderStyle());
				this.ccu.appendErrorMessage(instance.messageLanguage.getString("MessageValid"), "servicepartner");
			} else{
				dp = instance.servicePartnerComboBox.getValue();
			}
			return dp;
		}
		// Get Service Hbox Enum based on the current requst, the hbox id from servicesTitlePane: 
		public ServicesHboxEnum getServicesHboxEnum(String id){
			
			// Searches the constants in order for the one whose identifier equals the node id. It
			// returns null when none matches, which servicesUtil treats as no services pane.
			ServicesHboxEnum selectedService = null;
		
			for (ServicesHboxEnum x : ServicesHboxEnum.values()){
				if (id.equals(x.getIdentifier())){
					selectedService = x;
					break;
				}
			}
			return selectedService;
		}
		
		private void patchConsignmentParcels(List<Parcel> parcels){
			
			// Loads a stored consignment's parcels into the table and alternates the row colour
			// per parcel. colorCount is 1 for the first parcel (odd, gray), 2 for the second
			// (lightgrey), and so on. Each row keeps the parcel id and consolidation amount as
			// text.
			String styleColor = "";
			String color1 = "-fx-background-color: lightgrey";
			String color2 = "-fx-background-color: gray";
			int colorCount = 0;
			
			for (Parcel parcel : parcels){
				colorCount+=1;
						
				if (colorCount%2 == 0){
					 styleColor = color1;
				} else {
					 styleColor = color2;
				}
					
				// An amount of 0 or 1 gives one row. A larger amount repeats the same parcel that
				// many times through patchParcel, and all those rows share one colour; for
				// example, amount 3 gives three same-coloured rows.
				if (parcel.getConsolidationAmount() > 1){
					for (int i=0; i<parcel.getConsolidationAmount(); i++){
						patchParcel(parcel, styleColor);
					}
				} else {
					ParcelTableModel pm = new ParcelTableModel(parcel.getPackageType(), parcel.getWeight(), parcel.getLength(), parcel.getWidth(), parcel.getHeight(), parcel.getVolume(), parcel.getPalletPlaces(), parcel.getLoadMeter(), parcel.getDescription(), parcel.getDgs(), false, parcel.getInsuranceAmount(),String.valueOf(parcel.getParcelID()), String.valueOf(parcel.getConsolidationAmount()));
					pm.setPatchColor(styleColor);
					instance.packageDataList.add(pm);
				}
			}			
		}
		/**
		 * Adds one row carrying the parcel's id and consolidation amount as strings, plus the
		 * group colour, built the same way as the single-row branch above.
		 */
		private void patchParcel(Parcel parcel, String styleColor){

			ParcelTableModel pm = new ParcelTableModel(parcel.getPackageType(), parcel.getWeight(), parcel.getLength(), parcel.getWidth(), parcel.getHeight(), parcel.getVolume(), parcel.getPalletPlaces(), parcel.getLoadMeter(), parcel.getDescription(), parcel.getDgs(), false, parcel.getInsuranceAmount(),String.valueOf(parcel.getParcelID()), String.valueOf(parcel.getConsolidationAmount()));
			pm.setPatchColor(styleColor);
			instance.packageDataList.add(pm);
		}
}
