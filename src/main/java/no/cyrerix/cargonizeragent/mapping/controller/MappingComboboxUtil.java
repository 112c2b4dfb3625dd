/*
 * Fills the combo boxes of the mapping screen, all reached through the shared `instance`, with
 * localized enum values, countries, printers, the user's managerships and the selected sender's
 * transport agreements, products and services. Most boxes get a leading null item so the user can
 * pick no value. fillProductCarrierCombos stores the sorted agreements in transpList, and
 * fillServiceCombo builds its carrier list from that field, so it must run after
 * fillProductCarrierCombos. fillSenderCombo can also attach a listener that reloads the mapping
 * whenever a different sender is chosen.
 */
package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ObservableValue;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.comparator.ProductComparator;
import no.cyrerix.cargonizeragent.comparator.ServicesCarrierEnumComperator;
import no.cyrerix.cargonizeragent.comparator.TransportAgreementComperator;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.CountryEnum;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.DelimiterEnum;
import no.cyrerix.cargonizeragent.util.FreightPayerEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

public class MappingComboboxUtil extends MappingController {

	/**
	 * Transport agreements of the sender selected in senderCombo, sorted by carrier name and then
	 * carrier number; written by fillProductCarrierCombos and read by fillServiceCombo.
	 */
	private List<TransportAgreement> transpList;

	
	/**
	 * Fills the EnumCombos in MC 1, 4, 7 and the charset and delimiter combos
	 */
	public void fillEnumCombos() {
		
		List<FreightPayerEnum> freightPayerEnumList = new ArrayList<FreightPayerEnum>();
		
		//MC 01 - consigneeFrightPayerComboBox
		instance.mc01.consigneeFrightPayerComboBox.getItems().clear();
		for (FreightPayerEnum fp : FreightPayerEnum.values()) {
			// The language is set on the enum constant itself, so every place that shows this
			// constant uses the same language afterwards.
			fp.setLanguage(instance.loginVO.getLanguage().toString());
			freightPayerEnumList.add(fp);
		}
		
		instance.mc01.consigneeFrightPayerComboBox.getItems().addAll(freightPayerEnumList);
		// Inserting null at index 0 puts an empty choice above the enum values, letting the user
		// leave the field unset.
		instance.mc01.consigneeFrightPayerComboBox.getItems().add(0, null);
		
		//MC 07 - abroadPrePayCodeComboBox
		instance.mc07.abroadPrePayCodeComboBox.getItems().clear();
		
		List<DeliveryTermsEnum> dteList = new ArrayList<DeliveryTermsEnum>();
		dteList.addAll(Arrays.asList(DeliveryTermsEnum.values()));
		// Sorting by constant name puts the delivery terms in alphabetical order instead of
		// declaration order.
		dteList.sort(Comparator.comparing(DeliveryTermsEnum::name));
		instance.mc07.abroadPrePayCodeComboBox.getItems().addAll(dteList);
		
		instance.mc07.abroadPrePayCodeComboBox.getItems().add(0, null);
		
		//MC 04 - parcelComboBox
		instance.mc04.parcelComboBox.getItems().clear();
		
		List<PackageType> parcelList = new ArrayList <PackageType>();
		
		for (PackageType p : PackageType.values()) {
			p.setLanguage(instance.loginVO.getLanguage().toString());
			parcelList.add(p);
		}
		instance.mc04.parcelComboBox.getItems().addAll(parcelList);
		instance.mc04.parcelComboBox.getItems().add(0, null);
		
		//charsetComboBox
		instance.charsetComboBox.getItems().clear();
		instance.charsetComboBox.getItems().addAll(Arrays.asList(CharsetEnum.values()));
		// A fresh fill always resets the charset to ISO-8859-1 and, below, the delimiter to
		// semicolon, overwriting any earlier selection.
		instance.charsetComboBox.setValue(CharsetEnum.ISO88591);
		
		//delimiterComboBox
		List<DelimiterEnum> delimiterEnumlist = new ArrayList<DelimiterEnum>();
		instance.delimiterComboBox.getItems().clear();
		for (DelimiterEnum de : DelimiterEnum.values()) {
			de.setLanguage(instance.loginVO.getLanguage().toString());
			delimiterEnumlist.add(de);
		}
		instance.delimiterComboBox.getItems().addAll(delimiterEnumlist);	
		instance.delimiterComboBox.setValue(DelimiterEnum.SemicolonSeparated);	
		
	}
	
	
	/** 
	 * Fills the product and transportAgreement (carrierCustomerNr) combobox.
	 * 
	 * fills MC02 - carrierCustomerNrComboBox, MC03 - productComboBox
	 */
	public void fillProductCarrierCombos() {
		
		transpList = new ArrayList<TransportAgreement>();
		
		// A sender must already be selected; with a null value the calls on m below throw a
		// NullPointerException.
		Managership m = instance.senderCombo.getValue();
		
		if (transpList != null && !transpList.isEmpty()) {
			transpList.clear();
		}
		
		// Every product of the sender has its order-management flag cleared before the products
		// are listed.
		m.getProductList().stream().forEach( p -> p.setOrderManagement(false));
		
		List<Product> productList = m.getProductList();
		
		// The list returned by the managership is sorted itself rather than a copy.
		transpList = m.getTransportAgreementList();
		// Agreements are ordered by carrier name, and agreements of the same carrier by carrier
		// number.
		Collections.sort(transpList, TransportAgreementComperator.getTransportAgreementComparator(TransportAgreementComperator.CARRIERNAME_SORT, TransportAgreementComperator.CARRIER_NUMBER_SORT));
		instance.mc02.carrierCustomerNrComboBox.getItems().clear();
		instance.mc02.carrierCustomerNrComboBox.getItems().addAll(transpList);
		instance.mc02.carrierCustomerNrComboBox.getItems().add(0, null);
		// Selecting null leaves the empty entry chosen, so no agreement is preselected after a
		// sender change.
		instance.mc02.carrierCustomerNrComboBox.setValue(null);
		
		// Products are ordered by carrier, then carrier number, then product name.
		Collections.sort(productList, ProductComparator.getProductComparator(ProductComparator.CARRIER_SORT, ProductComparator.CARRIER_NUMER_SORT, ProductComparator.NAME_SORT));
		instance.mc03.productComboBox.getItems().clear();
		instance.mc03.productComboBox.getItems().addAll(productList);
		instance.mc03.productComboBox.getItems().add(0, null);
		instance.mc03.productComboBox.setValue(null);
		
	}

	public void fillPrinterCombo(boolean updateDefaultPrinter) {
		
		instance.printServiceComboBox.getItems().clear();
		instance.mc11.printerComboBox.getItems().clear();
		
		if (!updateDefaultPrinter) {
			// With updateDefaultPrinter true the print service box stays empty after the clear
			// above, and only the mc11 printer box is refilled.
			instance.printServiceComboBox.getItems().addAll(instance.application.printerList);
			instance.printServiceComboBox.getItems().add(0, null);
			instance.printServiceComboBox.setValue(null);
		}
		instance.mc11.printerComboBox.getItems().addAll(instance.application.printerList);
		instance.mc11.printerComboBox.getItems().add(0, null);
		instance.mc11.printerComboBox.setValue(null);
		
	}
	
	/**
	 * Each call with listener true adds another value listener to senderCombo. The sender is
	 * chosen from selectedSender when it is not blank, otherwise from the first entry of the
	 * update map in update mode, or from the sender ID stored in loginVO.
	 */
	public void fillSenderCombo(boolean listener, String selectedSender) {
		
		if (listener) {
			
			instance.senderCombo.valueProperty().addListener((ObservableValue<? extends Managership> observable, Managership oldValue, Managership newValue) -> {
	    		
	    		// A change from no selection (oldValue null) or to the same managership does not
	    		// reload anything.
	    		if (instance.senderCombo.getValue() != null && oldValue != null && !newValue.equals(oldValue)) {
	    			
	    			instance.mgcu.setTitledPaneSettings(false);
		    		Integer newID = newValue.getID();
		    		// Storing the new ID in loginVO makes it the default the non-update branch
		    		// below uses when no sender is passed.
		    		instance.loginVO.setSenderID(newID.toString());
					instance.mvu.loadMapping(false, instance.voMappingMap, false, true, true);
					if (instance.loginVO.isLocalMappingFiles()) {
						instance.openLocalMappingInfo(null);
					}
	    		}
	    	});	
		}
		
		instance.senderCombo.getItems().clear();
		instance.senderCombo.getItems().addAll(instance.loginVO.getUser().getManagerships());
		
		if (instance.updateBring2) {
			String senderID;
			
			if (StringUtils.isNotBlank(selectedSender)) {
				senderID = selectedSender;
				
			} else {
				// The update map must hold at least one entry; on an empty map get() throws
				// NoSuchElementException.
				MainMappingVO voo =  instance.application.updte2BringMap.values().stream().findFirst().get();
				senderID = voo.getSenderID();
				
			}
			
			for(Managership ms : instance.loginVO.getUser().getManagerships()) {
				
				// senderID must parse as an integer. If no managership matches, the combo keeps
				// whatever value it had.
				if (ms.getID() == Integer.valueOf(senderID).intValue()) {
					instance.senderCombo.setValue(ms);
					break;
				}
			}
		} else {
			
			Integer id = null;
			
			if (StringUtils.isNotBlank(selectedSender)) {
				// Integer.parseInt throws NumberFormatException for a non-numeric selectedSender
				// or stored sender ID.
				id = Integer.parseInt(selectedSender);
			} else  {
				id = Integer.parseInt(instance.loginVO.getSenderID());
			}
			
			for(Managership ms : instance.loginVO.getUser().getManagerships()) {
				
				if (ms.getID() == id) {
					instance.senderCombo.setValue(ms);
					break;
				}
			}
		}	
	}
	
	/**
	 * Builds one entry per mapping-enabled carrier that has at least one agreement, each carrying
	 * the distinct services of all that carrier's agreements. For example, agreement A offering
	 * services X and Y plus agreement B of the same carrier offering Y and Z give one carrier
	 * entry with X, Y and Z.
	 */
	public void fillServiceCombo() {
		
		instance.mc12.serviceCarrierCombobox.getItems().clear();
		Map<String, ServicesCarrierEnum> sceMap = new HashMap<String, ServicesCarrierEnum>();
		
		// transpList must have been filled by fillProductCarrierCombos; otherwise the field is
		// null here.
		transpList.stream().forEach(ta -> {
			
			for (ServicesCarrierEnum se : ServicesCarrierEnum.values()) {
				
				if (TransportAgreementUtil.getTransportAgreementCarrierID(ta).equals(se.getIdentifier()) && se.isMapping() ) {
					
					// Keying by identifier drops duplicates among the agreement's products; a
					// later service with the same identifier replaces the earlier one.
					Map<String, Service> sMap = new HashMap<String, Service>();
					
					ta.getProducts().stream().map(p -> p)
							.map(p -> p.getServices())
							.forEach(sListe -> sListe.stream().forEach(s -> sMap.put(s.getIdentifier(), s)));
					
					List<Service> liste = new ArrayList<Service>();
					liste.addAll(sMap.values());
					
					if (sceMap.containsKey(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
						
						List<Service> sList = sceMap.get(TransportAgreementUtil.getTransportAgreementCarrierID(ta)).getServiceList();
						// Services already listed for this carrier by an earlier agreement are
						// removed from sMap, so only new identifiers are appended below.
						sList.stream().filter(s -> sMap.containsKey(s.getIdentifier())).map(s -> s).forEach(s -> sMap.remove(s.getIdentifier()));
						sList.addAll(sMap.values());
						// The service list is stored on the enum constant itself, so it stays
						// attached to that constant after this method returns.
						se.setServiceList(sList);
						sceMap.put(TransportAgreementUtil.getTransportAgreementCarrierID(ta), se);
						
					} else {
						
						se.setServiceList(liste);
						sceMap.put(TransportAgreementUtil.getTransportAgreementCarrierID(ta), se);
						
					}
				}
			}
		});
		
		List<ServicesCarrierEnum> sceList = new ArrayList<ServicesCarrierEnum>();
		sceMap.values().forEach(sce -> sceList.add(sce));
		
		// The map's values come in no fixed order, so the list is sorted before it is shown.
		Collections.sort(sceList, new ServicesCarrierEnumComperator());
		
		instance.mc12.serviceCarrierCombobox.getItems().addAll(sceList);
		
		// The service box is disabled each time the carrier list is refilled.
		instance.mc12.serviceCombobox.setDisable(true);
		
	}
	
	public void fillCountryCombos() {
		
		CountryUtil cu = new CountryUtil(); 
		List<CountryEnum> countryList = cu.getCountryList();
		
		//mc1
		instance.mc01.consigneeCountryBox.getItems().clear();
		// Each box copies the shared country list into its own item list and gets its own leading
		// null entry.
		instance.mc01.consigneeCountryBox.getItems().addAll(countryList);
		instance.mc01.consigneeCountryBox.getItems().add(0, null);
		
		//mc6
		instance.mc06.tpCountryBox.getItems().clear();
		instance.mc06.tpCountryBox.getItems().addAll(countryList);
		instance.mc06.tpCountryBox.getItems().add(0, null);
		
		//mc10
		instance.mc10.dpCountryBox.getItems().clear();
		instance.mc10.dpCountryBox.getItems().addAll(countryList);
		instance.mc10.dpCountryBox.getItems().add(0, null);
		
		//mc14
		instance.mc14.returnCountryBox.getItems().clear();
		instance.mc14.returnCountryBox.getItems().addAll(countryList);
		instance.mc14.returnCountryBox.getItems().add(0, null);
		
		//mc15
		instance.mc15.deliveryPartCountryBox.getItems().clear();
		instance.mc15.deliveryPartCountryBox.getItems().addAll(countryList);
		instance.mc15.deliveryPartCountryBox.getItems().add(0, null);
		
		//mcnvit
		instance.mcnvit.nvitCountryBox.getItems().clear();
		instance.mcnvit.nvitCountryBox.getItems().addAll(countryList);
		instance.mcnvit.nvitCountryBox.getItems().add(0, null);
	}
}
