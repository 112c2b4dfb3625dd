package no.cyrerix.cargonizeragent.mapping.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javafx.fxml.Initializable;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.Bring2ServiceN63ElectronicNotificationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring2.ServicesVOBring2;
import no.cyrerix.cargonizeragent.mapping.vo.services.collicare.ServicesVOCollicare;
import no.cyrerix.cargonizeragent.mapping.vo.services.dhl.ServicesVODHL;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServicesDirectLinkVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.dsv.ServicesVODSV;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesVOHGT;
import no.cyrerix.cargonizeragent.mapping.vo.services.khs.ServicesVOKHS;
import no.cyrerix.cargonizeragent.mapping.vo.services.norlines.ServicesVONorLines;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnord.ServicesVOPostNord;
import no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics.ServicesVOPostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenker.ServicesVOSchenker;
import no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic.ServicesVOSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.vo.services.tnr.ServicesVOTNR;
import no.cyrerix.cargonizeragent.mapping.vo.services.ups.ServicesVOUPS;
import no.cyrerix.cargonizeragent.util.AlertFormat;

/**
 * Fills the per-carrier service panes from a ServiceMappingVO and adds each one to the shared vbox
 * of MappingController.instance. Panes show up in the vbox in the order the blocks below run.
 */
public class MappingController12Services implements Initializable{

	/**
	 * Maps each shown service pane to its grid. The final loop in setServiceMappingValues enables
	 * and expands only the panes registered here. A pane added to the vbox without an entry here
	 * is left untouched by that loop.
	 */
	public Map<TitledPane, GridPane> serviceMap = new HashMap<>();
	
	// Schenker IM
	public ServiceControllerSchenker01DPR scs01;
	public ServiceControllerSchenker02DevicesReturn scs02;
	public ServiceControllerSchenker03HeatGoods scs03;
	public ServiceControllerSchenker04PackingReturns scs04;

	// DHL
	private ServiceControllerDHL01DTP scD01;
	private ServiceControllerDHL02Insurance scD02;
	private ServiceControllerDHL03NeutralDelivery scD03;
	private ServiceControllerDHL04CustomValuation scD04;
	private ServiceControllerDHL05PaperlessTrade scD05;
	private ServiceControllerDHL06Return scD06;
	private ServiceControllerDHL07Pickup scD07;

	
	// Bring
	private ServiceControllerBring01COD scB01;
	/**
	 * Besides its own pane, this controller's stored values are copied into scb2n63 when a Bring 2
	 * update is pending.
	 */
	private ServiceControllerBring02SMSPackages scB02;
	private ServiceControllerBring03SMSAbroad scB03;
	private ServiceControllerBring04SMSCargo scB04;
	private ServiceControllerBring05DeliveryX1 scB05;
	private ServiceControllerBring06DeliveryX2 scB06;
	private ServiceControllerBring07SaturdayDelivery scB07;
	private ServiceControllerBring08SimplifiedDelivery scB08;
	private ServiceControllerBring09OptionalPostOffice scB09;
	private ServiceControllerBring10FlexDelivery scB10;
	private ServiceControllerBring11TemperatureRegulated scB11;
	private ServiceControllerBring12Notification scB12;
	private ServiceControllerBring13DeliveryTime scB13;
	private ServiceControllerBring29Passport scB29;
	private ServiceControllerBring30ProofIdentityRequired scB30;
	// Bring Service N+
	private ServiceControllerBring2ServiceN02 scb2n02;
	/**
	 * Filled from two sources in setServiceMappingValues: converted Bring 02 SMS values, or the
	 * stored Bring 2 N63 values. The bring2Notefication flag makes sure only one of them is used
	 * per call.
	 */
	private ServiceControllerBring2ServiceN63 scb2n63;
	private ServiceControllerBring2ServiceN04 scb2n04;
	private ServiceControllerBring2ServiceN12 scb2n12;
	private ServiceControllerBring2ServiceN14 scb2n14;
	private ServiceControllerBring2ServiceN23 scb2n23;
	private ServiceControllerBring2ServiceN25 scb2n25;
	private ServiceControllerBring2ServiceN51 scb2n51;
	private ServiceControllerBring2ServiceN57 scb2n57;
	private ServiceControllerBring2ServiceN38 scb2n38;
	private ServiceControllerBring2ServiceN40 scb2n40;
	private ServiceControllerBring2ServiceN46 scb2n46;
	private ServiceControllerBring2ServiceN35 scb2n35;


	// PostNord Logistics
	public ServiceControllerPostNordLogistics01COD scPNL01;
	public ServiceControllerPostNordLogistics02DeliveryReservation scPNL02;
	public ServiceControllerPostNordLogistics03Insurance scPNL03;
	public ServiceControllerPostNordLogistics04HomeDelivery scPNL04;
	public ServiceControllerPostNordLogistics05Heat scPNL05;
	public ServiceControllerPostNordLogistics06DWR scPNL06;
	public ServiceControllerPostNordLogistics07LQDG scPNL07;
	public ServiceControllerPostNordLogistics08NBT scPNL08;
	public ServiceControllerPostNordLogistics10EEReturn scPNL10;
	public ServiceControllerPostNordLogistics11ReturnPackaging scPNL11;
	public ServiceControllerPostNordLogistics12IndoorDelivery scPNL12;
	public ServiceControllerPostNordLogistics13TimeAgreedDelivery scPNL13;
	public ServiceControllerPostNordLogistics14NBS scPNL14;
	public ServiceControllerPostNordLogistics15NBM scPNL15;
	public ServiceControllerPostNordLogistics17CODEksport scPNL17;
	public ServiceControllerPostNordLogistics27OSP scPNL27;
	public ServiceControllerPostNordLogistics28BOD scPNL28;
	public ServiceControllerPostNordLogistics29SplitDes scPNL29;
	public ServiceControllerPostNordLogistics31TempControl scPNL31;
	public ServiceControllerPostNordLogistics32IDCheck scPNL32;
	
	
	// PostNord Norway
	public ServiceControllerPostNord01DeliveryGuide scp01;
	
	// NorLines
	private ServiceControllerNorLines01Heat scN01;
	private ServiceControllerNorLines02Cool scN02;
	private ServiceControllerNorLines03Freeze scN03;
	private ServiceControllerNorLines04FreshFish scN04;
	private ServiceControllerNorLines05FrozenFish scN05;
	
	// KHS
	private ServiceControllerKHS01Heat sck01;
	
	// HGT
	private ServiceControllerHGT01DeliveryTime schg01;

	// Best Transport
	private ServiceControllerBest01ASAP scBST01;
	private ServiceControllerBest02ASAPOslo scBST02;
	private ServiceControllerBest03BulkDelivery scBST03;
	private ServiceControllerBest04DeliveryAfterTime scBST04;
	private ServiceControllerBest05DeliveryExactTime scBST05;
	private ServiceControllerBest06DeliveryWithinTime scBST06;
	private ServiceControllerBest07HomeDeliveryPickup scBST07;
	private ServiceControllerBest08Other scBST08;

	// Fills the service panes from the mapping values and registers them in the service map
	public void setServiceMappingValues(ServiceMappingVO vo){
		// Stays false unless manual mapping is selected. It is passed to updateServiceStatus only
		// after every registered pane has been enabled.
		boolean disableOptions = false;

		// Manual mapping disables the service options
		if (MappingController.instance.manualRadioButton.isSelected()){
			disableOptions = true;
		}		
		
		// When the part link box is checked, only the source text is set. No pane is added,
		// serviceMap is left unchanged and updateServiceStatus is not called.
		if (servicePartLinkCheckBox.isSelected()){
			servicePartLinkSourceTxt.setText(vo.getServicePartLinkPos());
		} else {
			// Set to true only when the N63 pane is built from the Bring 02 SMS values. It is then
			// read by the Bring 2 block to skip the stored N63 values.
			boolean bring2Notefication = false;
			// Set Best values
			if (vo.getServicesVOBestTransport() != null) {
				ServicesVOBestTransport sbt = vo.getServicesVOBestTransport();
				// None of the Best panes get combo items before their values are set.
				if (sbt.getServiceBest01ASAPVO() != null) {
					scBST01.setServiceBestASAPValues(sbt.getServiceBest01ASAPVO());
					MappingController.instance.vbox.getChildren().add(scBST01.best01TitledPane);
					serviceMap.put(scBST01.best01TitledPane, scBST01.best01GridPane);
				}
				if (sbt.getServiceBest02ASAPOsloVO() != null) {
					scBST02.setServiceBestASAPOsloValues(sbt.getServiceBest02ASAPOsloVO());
					MappingController.instance.vbox.getChildren().add(scBST02.best02TitledPane);
					serviceMap.put(scBST02.best02TitledPane, scBST02.best02GridPane);
				}
				if (sbt.getServiceBest03BulkDeliveryVO() != null) {
					scBST03.setServiceBestBulkdDeliveryValues(sbt.getServiceBest03BulkDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scBST03.best03TitledPane);
					serviceMap.put(scBST03.best03TitledPane, scBST03.best03GridPane);					
				}
				if (sbt.getServiceBest04DeliveryAfterTimeVO() != null) {
					scBST04.setServiceBestDeliveryAfterTimeValues(sbt.getServiceBest04DeliveryAfterTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST04.best04TitledPane);
					serviceMap.put(scBST04.best04TitledPane, scBST04.best04GridPane);					
				}
				if (sbt.getServiceBest05DeliveryExactTimeVO() != null) {
					scBST05.setServiceBestDeliveryExactTimeValues(sbt.getServiceBest05DeliveryExactTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST05.best05TitledPane);
					serviceMap.put(scBST05.best05TitledPane, scBST05.best05GridPane);					
				}
				if (sbt.getServiceBest06DeliveryWithinTimeVO() != null) {
					scBST06.setServiceBestDeliveryWithinTimeValues(sbt.getServiceBest06DeliveryWithinTimeVO());
					MappingController.instance.vbox.getChildren().add(scBST06.best06TitledPane);
					serviceMap.put(scBST06.best06TitledPane, scBST06.best06GridPane);					
				}
				if (sbt.getServiceBest07HomeDeliveryPickupVO() != null) {
					scBST07.setServiceBringHomeDeliveryValues(sbt.getServiceBest07HomeDeliveryPickupVO());
					MappingController.instance.vbox.getChildren().add(scBST07.best07TitledPane);
					serviceMap.put(scBST07.best07TitledPane, scBST07.best07GridPane);					
				}
				if (sbt.getServiceBest08OtherVO() != null) {
					scBST08.setServiceBringOtherValues(sbt.getServiceBest08OtherVO());
					MappingController.instance.vbox.getChildren().add(scBST08.best08TitledPane);
					serviceMap.put(scBST08.best08TitledPane, scBST08.best08GridPane);				
				}
			}
			// Set Bring Values
			if (vo.getServicesVOBring() != null) {
				ServicesVOBring svb = vo.getServicesVOBring();
				// Where a block fills combo items, it does so before applying the stored values.
				// Keep that order when adding a block.
				if (svb.getServiceBring01CodVO() != null) {
					scB01.setComboBoxValues(onOffList);
					scB01.setServiceBring01CODValues(svb.getServiceBring01CodVO());
					MappingController.instance.vbox.getChildren().add(scB01.serviceBring01TitledPane);
					serviceMap.put(scB01.serviceBring01TitledPane, scB01.serviceBring01GridPane);
				}
				if (svb.getServiceBring02SMSPackagesVO() != null) {
					scB02.setComboBoxValues(onOffList);					
					scB02.setServiceBring02SMSPackagesValues(svb.getServiceBring02SMSPackagesVO());
					MappingController.instance.vbox.getChildren().add(scB02.serviceBring02TitledPane);
					// The Bring 02 pane is added before a converted N63 pane. When both appear,
					// N63 shows directly after Bring 02 rather than inside the Bring 2 group.
					serviceMap.put(scB02.serviceBring02TitledPane, scB02.serviceBring02GridPane);

					// Check if Bring2 Electronic Notification must be updated/inserted
					if (MappingController.instance.updateBring2  && MappingController.instance.mvu.valid4Bring2Update) {
						scb2n63.setComboBoxValues(onOffList);
						// A new N63 VO is built on each pass, taking only the position, rule and
						// default value of the Bring 02 SMS VO. Any null among those is carried
						// over as it is.
						Bring2ServiceN63ElectronicNotificationVO b2sn63 = new Bring2ServiceN63ElectronicNotificationVO();
						
						b2sn63.setBring2ServiceN63Pos(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesPos());
						b2sn63.setBring2ServiceN63Rule(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesRule());
						b2sn63.setBring2ServiceN63DefValue(svb.getServiceBring02SMSPackagesVO().getBring02SMSPackagesDefValue());

						scb2n63.setBring2ServiceN63NotificationValues(b2sn63);
						// Adding the same pane node to the vbox twice is rejected by JavaFX. The
						// flag set just below is what stops the Bring 2 block from adding this
						// pane a second time.
						MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
						serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
						// Use to prevent double update to Bring 2
						bring2Notefication = true;
						// Modifiy bring update string
						MappingController.instance.mvu.bringUpdateString.append(AlertFormat.lineSeperator).append('\u2022').append(" ").append(MappingController.instance.mappingMsgLanguage.getString("addService"));
					}
				}
				if (svb.getServiceBring03SMSAbroadVO() != null) {
					scB03.setComboBoxValues(onOffList);
					scB03.setServiceBring03SMSAbroadValues(svb.getServiceBring03SMSAbroadVO());
					MappingController.instance.vbox.getChildren().add(scB03.serviceBring03TitledPane);
					serviceMap.put(scB03.serviceBring03TitledPane, scB03.serviceBring03GridPane);
				}
				if (svb.getServiceBring04SMSCargoVO() != null) {
					scB04.setComboBoxValues(onOffList);
					scB04.setServiceBring04SMSCargoValues(svb.getServiceBring04SMSCargoVO());
					MappingController.instance.vbox.getChildren().add(scB04.serviceBring04TitledPane);
					serviceMap.put(scB04.serviceBring04TitledPane, scB04.serviceBring04GridPane);
				}
				if (svb.getServiceBring05DeliveryX1VO() != null) {
					scB05.setComboBoxValues(onOffList);
					scB05.setServiceBring05DeliveryX1(svb.getServiceBring05DeliveryX1VO());
					MappingController.instance.vbox.getChildren().add(scB05.serviceBring05TitledPane);
					serviceMap.put(scB05.serviceBring05TitledPane, scB05.serviceBring05GridPane);
				}
				if (svb.getServiceBring06DeliveryX2VO() != null) {
					scB06.setComboBoxValues(onOffList);
					scB06.setServiceBring06DeliveryX2Values(svb.getServiceBring06DeliveryX2VO());
					MappingController.instance.vbox.getChildren().add(scB06.serviceBring06TitledPane);
					serviceMap.put(scB06.serviceBring06TitledPane, scB06.serviceBring06GridPane);
				}
				if (svb.getServiceBring07SaturdayDeliveryVO() != null) {
					scB07.setComboBoxValues(onOffList);
					scB07.setServiceBring07SaturdayDeliveryValues(svb.getServiceBring07SaturdayDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB07.serviceBring07TitledPane);
					serviceMap.put(scB07.serviceBring07TitledPane, scB07.serviceBring07GridPane);
				}
				if (svb.getServiceBring08SimplifiedDeliveryVO() != null) {
					scB08.setComboBoxValues(onOffList);
					scB08.setServiceBring08SaturdayDeliveryValues(svb.getServiceBring08SimplifiedDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB08.serviceBring08TitledPane);
					serviceMap.put(scB08.serviceBring08TitledPane, scB08.serviceBring08GridPane);
				}
				if (svb.getServiceBring09OptionalPostOfficeVO() != null) {
					scB09.setComboBoxValues(onOffList);					
					scB09.setServiceBring09OptionalPostOfficeValues(svb.getServiceBring09OptionalPostOfficeVO());
					MappingController.instance.vbox.getChildren().add(scB09.serviceBring09TitledPane);
					serviceMap.put(scB09.serviceBring09TitledPane, scB09.serviceBring09GridPane);
				}
				if (svb.getServiceBring10FlexDeliveryVO() != null) {
					scB10.setComboBoxValues(onOffList);
					scB10.setServiceBring10FlexDilivery(svb.getServiceBring10FlexDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scB10.serviceBring10TitledPane);
					serviceMap.put(scB10.serviceBring10TitledPane, scB10.serviceBring10GridPane);
				}
				if (svb.getServiceBring11TemperatureRegulatedVO() != null) {
					scB11.setComboBoxValues(onOffList);
					scB11.setServiceBring11TemperatureRegulated(svb.getServiceBring11TemperatureRegulatedVO());
					MappingController.instance.vbox.getChildren().add(scB11.serviceBring11TitledPane);
					serviceMap.put(scB11.serviceBring11TitledPane, scB11.serviceBring11GridPane);
				}
				if (svb.getServiceBring12NotificationVO() != null) {
					scB12.setComboBoxValues(onOffList);
					scB12.setServiceBring12Notification(svb.getServiceBring12NotificationVO());
					MappingController.instance.vbox.getChildren().add(scB12.serviceBring12TitledPane);
					serviceMap.put(scB12.serviceBring12TitledPane, scB12.serviceBring12GridPane);
				}
				if (svb.getServicesBring13DeliveryTimeVO() != null) {
					// Unlike the other Bring panes, Bring 13 gets no on/off combo items before its
					// values are set.
					scB13.setServicesBring13DeliveryTimeVO(svb.getServicesBring13DeliveryTimeVO());
					MappingController.instance.vbox.getChildren().add(scB13.serviceBring13TitledPane);
					serviceMap.put(scB13.serviceBring13TitledPane, scB13.serviceBring13GridPane);
				}
				if (svb.getServiceBring29PassportVO() != null) {
					scB29.setComboBoxValues(onOffList);
					scB29.setServiceBring29Passport(svb.getServiceBring29PassportVO());
					MappingController.instance.vbox.getChildren().add(scB29.serviceBring29TitledPane);
					serviceMap.put(scB29.serviceBring29TitledPane, scB29.serviceBring29GridPane);
				}
				if (svb.getServiceBring30ProofIdentityRequiredVO() != null) {
					scB30.setComboBoxValues(onOffList);
					scB30.setServiceBring30ProofIdentityRequiredValues(svb.getServiceBring30ProofIdentityRequiredVO());
					MappingController.instance.vbox.getChildren().add(scB30.serviceBring30TitledPane);
					serviceMap.put(scB30.serviceBring30TitledPane, scB30.serviceBring30GridPane);
				}
			}
			// Set Bring Service N+ values
			if (vo.getServicesVOBring2() != null) {
				ServicesVOBring2 sb2 = vo.getServicesVOBring2();
				if (sb2.getBring2ServiceN02NotificationVO() != null) {
					scb2n02.setComboBoxValues(onOffList);
					scb2n02.setBring2ServiceN02NotificationValues(sb2.getBring2ServiceN02NotificationVO());
					MappingController.instance.vbox.getChildren().add(scb2n02.bring2ServiceN02TitledPane);
					serviceMap.put(scb2n02.bring2ServiceN02TitledPane, scb2n02.bring2ServiceN02GridPane);
				}
				// Skipped when the N63 pane was already built from the Bring 02 SMS values. In
				// that case the converted values win over the stored N63 VO, and the pane is added
				// only once.
				if (!bring2Notefication && sb2.getBring2ServiceN63ElectronicNotificationVO() != null) {
					scb2n63.setComboBoxValues(onOffList);
					scb2n63.setBring2ServiceN63NotificationValues(sb2.getBring2ServiceN63ElectronicNotificationVO());
					MappingController.instance.vbox.getChildren().add(scb2n63.bring2ServiceN63TitledPane);
					serviceMap.put(scb2n63.bring2ServiceN63TitledPane, scb2n63.bring2ServiceN63GridPane);
				}
				if (sb2.getBring2ServiceN04CodVO() != null) {
					scb2n04.setComboBoxValues(onOffList);
					scb2n04.setServiceBring2N04CODValues(sb2.getBring2ServiceN04CodVO());
					MappingController.instance.vbox.getChildren().add(scb2n04.serviceBring2N04TitledPane);
					serviceMap.put(scb2n04.serviceBring2N04TitledPane, scb2n04.serviceBring2N04GridPane);
				}
				if (sb2.getBring2ServiceN12X1VO() != null) {
					scb2n12.setComboBoxValues(onOffList);
					scb2n12.setBring2ServiceN12OneDeliveryAPP(sb2.getBring2ServiceN12X1VO());
					MappingController.instance.vbox.getChildren().add(scb2n12.serviceBring2N12TitledPane);
					serviceMap.put(scb2n12.serviceBring2N12TitledPane, scb2n12.serviceBring2N12GridPane);
				}
				if (sb2.getBring2ServiceN14SimplifiedDeliveryVO() != null) {
					scb2n14.setComboBoxValues(onOffList);
					scb2n14.setBring2ServiceN14SimplifiedDeliveryVO(sb2.getBring2ServiceN14SimplifiedDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scb2n14.serviceBring14TitledPane);
					serviceMap.put(scb2n14.serviceBring14TitledPane, scb2n14.serviceBring14GridPane);
				}
				if (sb2.getBringService2N23PassportVO() != null) {
					scb2n23.setComboBoxValues(onOffList);
					scb2n23.setServiceBringN23Passport((sb2.getBringService2N23PassportVO()));
					MappingController.instance.vbox.getChildren().add(scb2n23.serviceBring2N23TitledPane);
					serviceMap.put(scb2n23.serviceBring2N23TitledPane, scb2n23.serviceBring2N23GridPane);
				}
				if (sb2.getBring2ServiceN25ProofIdentityRequiredVO() != null) {
					scb2n25.setComboBoxValues(onOffList);
					scb2n25.setBring2ServiceN25ProofIdentityRequiredValues(sb2.getBring2ServiceN25ProofIdentityRequiredVO());
					MappingController.instance.vbox.getChildren().add(scb2n25.bring2ServiceN25TitledPane);
					serviceMap.put(scb2n25.bring2ServiceN25TitledPane, scb2n25.bring2ServiceN25GridPane);
				}
				if (sb2.getBring2ServiceN51X2VO() != null) {
					scb2n51.setComboBoxValues(onOffList);
					scb2n51.setBring2ServiceN51TwoDeliveryAPP(sb2.getBring2ServiceN51X2VO());
					MappingController.instance.vbox.getChildren().add(scb2n51.serviceBring2N51TitledPane);
					serviceMap.put(scb2n51.serviceBring2N51TitledPane, scb2n51.serviceBring2N51GridPane);
				}
				if (sb2.getBring2ServiceN57ChoicePickupPointVO() != null) {
					scb2n57.setComboBoxValues(onOffList);
					scb2n57.setServiceN57ChoicePickupPointValues(sb2.getBring2ServiceN57ChoicePickupPointVO());
					MappingController.instance.vbox.getChildren().add(scb2n57.serviceBring2N57TitledPane);
					serviceMap.put(scb2n57.serviceBring2N57TitledPane, scb2n57.serviceBring2N57GridPane);
				}
				if (sb2.getBring2ServiceN38DagOnDoorVO() != null) {
					scb2n38.setComboBoxValues(onOffList);
					scb2n38.setServiceBring2N38Values(sb2.getBring2ServiceN38DagOnDoorVO());
					MappingController.instance.vbox.getChildren().add(scb2n38.serviceBring38TitledPane);
					serviceMap.put(scb2n38.serviceBring38TitledPane, scb2n38.serviceBring38GridPane);
				}
				if (sb2.getBring2ServiceN40DriverVO() != null) {
					scb2n40.setComboBoxValues(onOffList);
					scb2n40.setServiceBring2N40Values(sb2.getBring2ServiceN40DriverVO());
					MappingController.instance.vbox.getChildren().add(scb2n40.serviceBring40TitledPane);
					serviceMap.put(scb2n40.serviceBring40TitledPane, scb2n40.serviceBring40GridPane);
				}
				if (sb2.getBring2ServiceN46ThermoVO() != null) {
					scb2n46.setComboBoxValues(onOffList);
					scb2n46.setBring2ServiceN46ThermoValues(sb2.getBring2ServiceN46ThermoVO());
					MappingController.instance.vbox.getChildren().add(scb2n46.serviceBring2N46TitledPane);
					serviceMap.put(scb2n46.serviceBring2N46TitledPane, scb2n46.serviceBring2N46GridPane);
				}
				if (sb2.getBring2ServiceN35PickupVO() != null) {
					scb2n35.setComboBoxValues(onOffList);
					scb2n35.setBring2ServiceN35PickupVaules(sb2.getBring2ServiceN35PickupVO());
					MappingController.instance.vbox.getChildren().add(scb2n35.bring2ServiceN35TitledPane);
					serviceMap.put(scb2n35.bring2ServiceN35TitledPane, scb2n35.bring2ServiceN35GridPane);
				}
			}
					
			// Set DHL Values
			if (vo.getServicesVODHL() != null){
				ServicesVODHL scdhl = vo.getServicesVODHL();
				if (scdhl.getServiceDHL01DutiesTaxiesPaidVO() != null) {
					scD01.setComboBoxValues(onOffList);
					scD01.setServiceDHL01DutiesTaxiesPaidValues(scdhl.getServiceDHL01DutiesTaxiesPaidVO());
					MappingController.instance.vbox.getChildren().add(scD01.serviceDHL01TitledPane);
					serviceMap.put(scD01.serviceDHL01TitledPane, scD01.serviceDHL01GridPane);
				}
				if (scdhl.getServiceDHL02InsuranceVO() != null) {
					// DHL 02 and DHL 04 fill a currency combo with no argument instead of the
					// on/off list.
					scD02.setCurrencyComboBox();
					scD02.setServiceDHL02InsuranceValues(scdhl.getServiceDHL02InsuranceVO());					
					MappingController.instance.vbox.getChildren().add(scD02.serviceDHL02TitledPane);
					serviceMap.put(scD02.serviceDHL02TitledPane, scD02.serviceDHL02GridPane);
				}
				if (scdhl.getServiceDHL03NeutralDeliveryVO() != null) {
					scD03.setComboBoxValues(onOffList);					
					scD03.setServiceDHL03NeutralDeliveryValues(scdhl.getServiceDHL03NeutralDeliveryVO());					
					MappingController.instance.vbox.getChildren().add(scD03.serviceDHL03TitledPane);
					serviceMap.put(scD03.serviceDHL03TitledPane, scD03.serviceDHL03GridPane);
				}
				if (scdhl.getServiceDHL04CustomsValuationVO() != null) {
					scD04.setCurrencyComboBox();
					scD04.setServiceDHL04CustomsValuationVO(scdhl.getServiceDHL04CustomsValuationVO());					
					MappingController.instance.vbox.getChildren().add(scD04.serviceDHL04TitledPane);
					serviceMap.put(scD04.serviceDHL04TitledPane, scD04.serviceDHL04GridPane);
				}
				if (scdhl.getServiceDHL05PaperlessTradeVO() != null) {
					scD05.setComboBoxValues(onOffList);
					scD05.setServiceDHL05PaperlessTradeValues(scdhl.getServiceDHL05PaperlessTradeVO());
					MappingController.instance.vbox.getChildren().add(scD05.serviceDHL05TitledPane);
					serviceMap.put(scD05.serviceDHL05TitledPane, scD05.serviceDHL05GridPane);
				}
				if (scdhl.getServiceDHL06ReturnVO() != null) {
					scD06.setComboBoxValues(onOffList);
					scD06.setServiceDHL06ReturnValues(scdhl.getServiceDHL06ReturnVO());					
					MappingController.instance.vbox.getChildren().add(scD06.serviceDHL06TitledPane);
					serviceMap.put(scD06.serviceDHL06TitledPane, scD06.serviceDHL06GridPane);
				}
				if (scdhl.getServiceDHL07PickupVO() != null) {
					scD07.setComboBoxValues(onOffList);
					scD07.setServiceDHL07Values(scdhl.getServiceDHL07PickupVO());					
					MappingController.instance.vbox.getChildren().add(scD07.serviceDHL07TitledPane);
					// The grid field here is serviceDHL07GRidPane, spelled this way on scD07.
					serviceMap.put(scD07.serviceDHL07TitledPane, scD07.serviceDHL07GRidPane);
				}
			}
			// Set Direct Link values
			if (vo.getServicesDirectLink() != null) {
				ServicesDirectLinkVO sdl01 = vo.getServicesDirectLink();
				if (sdl01.getServiceDirectLink01CustomsDeclarationVO() != null) {
					// Direct Link fills three sets of combo items, currency, country and on/off,
					// all before the values are applied.
					scdl01.setCurrencyComboBox();
					scdl01.setCountryCombobox();
					scdl01.setComboBoxValues(onOffList);
					scdl01.setDirectLink01Values(sdl01.getServiceDirectLink01CustomsDeclarationVO());
					MappingController.instance.vbox.getChildren().add(scdl01.serviceDirectLinkTitledPane);
					serviceMap.put(scdl01.serviceDirectLinkTitledPane, scdl01.serviceDirectLink01GridPane);
				}
			}
			
			// Set HGT Values
			if (vo.getServicesVOHGT() != null){
				ServicesVOHGT hgt = vo.getServicesVOHGT();
				if (hgt.getServicesHGT01DeliveryTimeVO()!= null) {
					// HGT and DSV panes get no combo items before their values are set.
					schg01.settServicesHGT01DeliveryTimeVOValues(hgt.getServicesHGT01DeliveryTimeVO());
					MappingController.instance.vbox.getChildren().add(schg01.serviceHGT01TitledPane);
					serviceMap.put(schg01.serviceHGT01TitledPane, schg01.serviceHGT01GridPane);
				}
			}

			// Set KHS Values
			if (vo.getServicesVOKHS() != null){
				ServicesVOKHS sk = vo.getServicesVOKHS();
				if (sk.getServiceKHS01HeatVO()!= null) {
					sck01.setComboBoxValues(onOffList);
					sck01.setServiceKHSHeatValues(sk.getServiceKHS01HeatVO());
					MappingController.instance.vbox.getChildren().add(sck01.serviceKHS01TitledPane);
					serviceMap.put(sck01.serviceKHS01TitledPane, sck01.serviceKHS01GridPane);
				}
			}
			/*
			 * Set DSV Values
			 * ______________________________________________________________________________________________________*/
			if (vo.getServiceVODSV() != null){
				ServicesVODSV sdsvo = vo.getServiceVODSV();
				if (sdsvo.getServiceDSV01HeatVO() != null) {
					dsv01c.setServiceDSV01HeatVOValues(sdsvo.getServiceDSV01HeatVO());
					MappingController.instance.vbox.getChildren().add(dsv01c.serviceDSVN01TitledPane);
					serviceMap.put(dsv01c.serviceDSVN01TitledPane, dsv01c.serviceDSVN01GridPane);					
				}
			}			
			// Set Collicare Values
			if (vo.getServicesVOColliCare() != null){
				ServicesVOCollicare colliCare = vo.getServicesVOColliCare();
				if (colliCare.getServiceColliCare01VO() != null) {
					sccc01.setComboBoxValues(onOffList);
					sccc01.setServiceColliCare01Values(colliCare.getServiceColliCare01VO());
					MappingController.instance.vbox.getChildren().add(sccc01.collicare01TitledPane);
					serviceMap.put(sccc01.collicare01TitledPane, sccc01.colliCare01GridPane);
				}
			}	
				
			// Set NorLines Values
			if (vo.getServicesVONorLines() != null){
				ServicesVONorLines sn = vo.getServicesVONorLines();
				if (sn.getServiceNorLines01HeatVO()!= null) {
					scN01.setComboBoxValues(onOffList);
					scN01.setServiceNorLines01HeatValues(sn.getServiceNorLines01HeatVO());
					MappingController.instance.vbox.getChildren().add(scN01.serviceNorLines01TitledPane);
					serviceMap.put(scN01.serviceNorLines01TitledPane, scN01.serviceNorLines01GridPane);
				}
				if (sn.getServiceNorLines02CoolVO()!= null) {
					scN02.setComboBoxValues(onOffList);
					scN02.setServiceNorLinesNorLines02CoolValues(sn.getServiceNorLines02CoolVO());
					MappingController.instance.vbox.getChildren().add(scN02.serviceNorLines02TitledPane);
					serviceMap.put(scN02.serviceNorLines02TitledPane, scN02.serviceNorLines02GridPane);
				}
				if (sn.getServiceNorLines03FreezeVO()!= null) {
					scN03.setComboBoxValues(onOffList);
					scN03.setServiceNorLinesNorLines03FreezeValues(sn.getServiceNorLines03FreezeVO());
					MappingController.instance.vbox.getChildren().add(scN03.serviceNorLines03TitledPane);
					serviceMap.put(scN03.serviceNorLines03TitledPane, scN03.serviceNorLines03GridPane);
				}
				if (sn.getServiceNorLines04FreshFishVO()!= null) {
					scN04.setComboBoxValues(onOffList);
					scN04.setServiceNorLinesNorLines04FreshFishValues(sn.getServiceNorLines04FreshFishVO());
					MappingController.instance.vbox.getChildren().add(scN04.serviceNorLines04TitledPane);
					serviceMap.put(scN04.serviceNorLines04TitledPane, scN04.serviceNorLines04GridPane);
				}
				if (sn.getServiceNorLines05FrozenFishVO()!= null) {
					scN05.setComboBoxValues(onOffList);
					scN05.setServiceNorLinesNorLines05FrozenFishValues(sn.getServiceNorLines05FrozenFishVO());
					MappingController.instance.vbox.getChildren().add(scN05.serviceNorLines05TitledPane);
					serviceMap.put(scN05.serviceNorLines05TitledPane, scN05.serviceNorLines05GridPane);
				}
			}
			
			
			// Set PostNord Norway Values
			if (vo.getServicesVOPostNord() != null){
				ServicesVOPostNord svpn = vo.getServicesVOPostNord();
				if (svpn.getServicePostNord01DeliveryGuideVO()!= null) {
					scp01.setComboBoxValues(onOffList);
					scp01.setServicePostNord01DeliveryGuideValues(svpn.getServicePostNord01DeliveryGuideVO());
					MappingController.instance.vbox.getChildren().add(scp01.servicePostNord01TitledPane);
					serviceMap.put(scp01.servicePostNord01TitledPane, scp01.servicePostNord01GridPane);
				}
			}
			// Set PostNord Logistics Values
			if(vo.getServicesVOPostNordLogistics() != null){
				ServicesVOPostNordLogistics svpnl = vo.getServicesVOPostNordLogistics();
				if(svpnl.getServicePostNordLogistics01CODVO() != null){
					// PostNord Logistics 01 takes the currency list and uses the on/off list for
					// its payment combo, not for a general one.
					scPNL01.setCurrencyComboBox(currencyList);
					scPNL01.setPaymentComboBoxValues(onOffList);
					scPNL01.setServicePostNordLogistics01COD(svpnl.getServicePostNordLogistics01CODVO());
					MappingController.instance.vbox.getChildren().add(scPNL01.service01PostNordLogisticsTitledPane);
					serviceMap.put(scPNL01.service01PostNordLogisticsTitledPane, scPNL01.service01PostNordLogisticsGridPane);
				}
				if(svpnl.getServicePostNordLogistics02DeliveryReservationVO() != null){
					// PostNord Logistics 02 and 03 fill only the currency combo from currencyList.
					scPNL02.setCurrencyComboBox(currencyList);
					scPNL02.setServicePostNordLogistics02DeliveryValues(svpnl.getServicePostNordLogistics02DeliveryReservationVO());
					MappingController.instance.vbox.getChildren().add(scPNL02.servicePostNordLogistics02TitledPane);
					serviceMap.put(scPNL02.servicePostNordLogistics02TitledPane, scPNL02.servicePostNordLogistics02GridPane);
				}
				if(svpnl.getServicePostNordLogistics03InsuranceVO() != null){
					scPNL03.setCurrencyComboBox(currencyList);
					scPNL03.setServicePostNordLogistics03InsuranceValues(svpnl.getServicePostNordLogistics03InsuranceVO());
					MappingController.instance.vbox.getChildren().add(scPNL03.servicePostNordLogistics03TitledPane);
					serviceMap.put(scPNL03.servicePostNordLogistics03TitledPane, scPNL03.servicePostNordLogistics03GridPane);
				}
				if(svpnl.getServicePostNordLogistics04HomeDeliveryVO() != null){
					scPNL04.setComboBoxValues(onOffList);
					scPNL04.setServicePostNordLogistics04HomeDeliveryValues(svpnl.getServicePostNordLogistics04HomeDeliveryVO());
					MappingController.instance.vbox.getChildren().add(scPNL04.servicePostNordLogistics04TitledPane);
					serviceMap.put(scPNL04.servicePostNordLogistics04TitledPane, scPNL04.servicePostNordLogistics04GridPane);
				}
				if(svpnl.getServicePostNordLogistics05HeatVO() != null){
					scPNL05.setComboBoxValues(onOffList);
					scPNL05.setServicePostNordLogistics05HeatValues(svpnl.getServicePostNordLogistics05HeatVO());
					MappingController.instance.vbox.getChildren().add(scPNL05.servicePostNordLogistics05TitledPane);
					serviceMap.put(scPNL05.servicePostNordLogistics05TitledPane, scPNL05.servicePostNordLogistics05GridPane);
				}
				if(svpnl.getServicePostNordLogistics06DWRVO() != null){
					scPNL06.setComboBoxValues(onOffList);
					scPNL06.setServicePostNordLogistics06DWRValues(svpnl.getServicePostNordLogistics06DWRVO());
					MappingController.instance.vbox.getChildren().add(scPNL06.servicePostNordLogistics06TitledPane);
					serviceMap.put(scPNL06.servicePostNordLogistics06TitledPane, scPNL06.servicePostNordLogistics06GridPane);
				}
				if(svpnl.getServicePostNordLogistics07LQDGVO() != null){
					scPNL07.setComboBoxValues(onOffList);
					scPNL07.setServicePostNordLogistics07LQDGValues(svpnl.getServicePostNordLogistics07LQDGVO());
					MappingController.instance.vbox.getChildren().add(scPNL07.servicePostNordLogistics07TitledPane);
					serviceMap.put(scPNL07.servicePostNordLogistics07TitledPane, scPNL07.servicePostNordLogistics07GridPane);
				}
				if(svpnl.getServicePostNordLogistics08NBTVO() != null){
					scPNL08.setComboBoxValues(onOffList);
					scPNL08.setServicePostNordLogistics08NBTValues(svpnl.getServicePostNordLogistics08NBTVO());
					MappingController.instance.vbox.getChildren().add(scPNL08.servicePostNordLogistics08TitledPane);
					serviceMap.put(scPNL08.servicePostNordLogistics08TitledPane, scPNL08.servicePostNordLogistics08GridPane);
				}
				if(svpnl.getServicePostNordLogistics10EEReturnVO() != null){
					scPNL10.setComboBoxValues(onOffList);
					scPNL10.setServiceControllerPostNordLogistics10EEReturnValues(svpnl.getServicePostNordLogistics10EEReturnVO());
					MappingController.instance.vbox.getChildren().add(scPNL10.servicePostNordLogistics10TitledPane);
					serviceMap.put(scPNL10.servicePostNordLogistics10TitledPane, scPNL10.servicePostNordLogistics10GridPane);
				}
				if(svpnl.getServicePostNordLogistics11RPVO() != null){
					scPNL11.setComboBoxValues(onOffList);
					scPNL11.setServiceControllerPostNordLogistics11RPVValues(svpnl.getServicePostNordLogistics11RPVO());
					MappingController.instance.vbox.getChildren().add(scPNL11.servicePostNordLogistics11TitledPane);
					serviceMap.put(scPNL11.servicePostNordLogistics11TitledPane, scPNL11.servicePostNordLogistics11GridPane);
				}
				if(svpnl.getServicePostNordLogistics12IDVO() != null){
					scPNL12.setComboBoxValues(onOffList);
					scPNL12.setServiceControllerPostNordLogistics12IndoorDeliveryValues(svpnl.getServicePostNordLogistics12IDVO());
					MappingController.instance.vbox.getChildren().add(scPNL12.servicePostNordLogistics12TitledPane);
					serviceMap.put(scPNL12.servicePostNordLogistics12TitledPane, scPNL12.servicePostNordLogistics12GridPane);
				}
				if(svpnl.getServicePostNordLogistics13TADVO() != null){
					scPNL13.setComboBoxValues(onOffList);
					scPNL13.setServiceControllerPostNordLogistics13TimeAgreedDeliveryValues(svpnl.getServicePostNordLogistics13TADVO());
					MappingController.instance.vbox.getChildren().add(scPNL13.servicePostNordLogistics13TitledPane);
					serviceMap.put(scPNL13.servicePostNordLogistics13TitledPane, scPNL13.servicePostNordLogistics13GridPane);
				}
				if(svpnl.getServicePostNordLogistics14NBSVO() != null){
					scPNL14.setComboBoxValues(onOffList);
					scPNL14.setServicePostNordLogistics14NBSValues(svpnl.getServicePostNordLogistics14NBSVO());
					MappingController.instance.vbox.getChildren().add(scPNL14.servicePostNordLogistics14TitledPane);
					serviceMap.put(scPNL14.servicePostNordLogistics14TitledPane, scPNL14.servicePostNordLogistics14GridPane);
				}
				if(svpnl.getServicePostNordLogistics15NBMVO() != null){
					scPNL15.setComboBoxValues(onOffList);
					scPNL15.setServicePostNordLogistics15NBMValues(svpnl.getServicePostNordLogistics15NBMVO());
					MappingController.instance.vbox.getChildren().add(scPNL15.servicePostNordLogistics15TitledPane);
					serviceMap.put(scPNL15.servicePostNordLogistics15TitledPane, scPNL15.servicePostNordLogistics15GridPane);
				}
				if(svpnl.getServicePostNordLogistics17CODExport() != null){
					// PostNord Logistics 17 fills its payment combo with the on/off list and calls
					// fillCombos, both before its values are set.
					scPNL17.setPaymentComboBoxValues(onOffList);
					scPNL17.fillCombos();
					scPNL17.setPostNordLogistics17CODEksportValues(svpnl.getServicePostNordLogistics17CODExport());
					// This pane and its grid are read from fields named
					// ServicePNL17CODExportTitlePane and ServicePNL17CODExportGrid, unlike the
					// other PostNord Logistics panes.
					MappingController.instance.vbox.getChildren().add(scPNL17.ServicePNL17CODExportTitlePane);
					serviceMap.put(scPNL17.ServicePNL17CODExportTitlePane, scPNL17.ServicePNL17CODExportGrid);
				}
				if(svpnl.getServicePostNordLogistics27OSPVO() != null){
					scPNL27.setComboBoxValues(onOffList);
					scPNL27.setServicePostNordLogistics27OSPValues(svpnl.getServicePostNordLogistics27OSPVO());
					MappingController.instance.vbox.getChildren().add(scPNL27.servicePostNordLogistics27TitledPane);
					serviceMap.put(scPNL27.servicePostNordLogistics27TitledPane, scPNL27.servicePostNordLogistics27GridPane);
				}
				if(svpnl.getServicePostNordLogistics28BODVO() != null){
					scPNL28.setComboBoxValues(onOffList);
					scPNL28.setServicePostNordLogistics28BODValues(svpnl.getServicePostNordLogistics28BODVO());
					MappingController.instance.vbox.getChildren().add(scPNL28.servicePostNordLogistics28TitledPane);
					serviceMap.put(scPNL28.servicePostNordLogistics28TitledPane, scPNL28.servicePostNordLogistics28GridPane);
				}
				if(svpnl.getServicePostNordLogistics29SplitDesVO() != null){
					scPNL29.setComboBoxValues(onOffList);
					scPNL29.setServicePostNordLogistics29SDValues(svpnl.getServicePostNordLogistics29SplitDesVO());
					MappingController.instance.vbox.getChildren().add(scPNL29.servicePostNordLogistics29TitledPane);
					serviceMap.put(scPNL29.servicePostNordLogistics29TitledPane, scPNL29.servicePostNordLogistics29GridPane);
				}
				if(svpnl.getServicePostNordLogistics31TempControlVO() != null){
					scPNL31.setComboBoxValues(onOffList);
					scPNL31.setServiceControllerPostNordLogistics31TempControlValues(svpnl.getServicePostNordLogistics31TempControlVO());
					MappingController.instance.vbox.getChildren().add(scPNL31.servicePostNordLogistics31TitledPane);
					serviceMap.put(scPNL31.servicePostNordLogistics31TitledPane, scPNL31.servicePostNordLogistics31GridPane);
				}
				if(svpnl.getServicePostNordLogistics32IDVO() != null){
					scPNL32.setComboBoxValues(onOffList);
					scPNL32.setServiceControllerPostNordLogistics32IDCheckValues(svpnl.getServicePostNordLogistics32IDVO());
					MappingController.instance.vbox.getChildren().add(scPNL32.servicePostNordLogistics32TitledPane);
					serviceMap.put(scPNL32.servicePostNordLogistics32TitledPane, scPNL32.servicePostNordLogistics32GridPane);
				}
			}
			
				
			// Set Schenker IM Values
			if (vo.getServicesVOSchenker() != null){
				ServicesVOSchenker svs = vo.getServicesVOSchenker();
				if (svs.getServiceSchenker01DPRVO() != null) {
					// Each Schenker pane fills its on/off combo first. Panes 05 and 06 use
					// controllers scs05 and scs06.
					scs01.setComboBoxValues(onOffList);					
					scs01.setServiceSchenkerDPRValues(svs.getServiceSchenker01DPRVO());
					MappingController.instance.vbox.getChildren().add(scs01.schenker01TitledPane);
					serviceMap.put(scs01.schenker01TitledPane, scs01.schenker01GridPane);
				}
				
				if (svs.getServiceSchenker02DevicesReturn() != null) {
					scs02.setComboBoxValues(onOffList);
					scs02.setServiceSchenkerDevicesReturnValues(svs.getServiceSchenker02DevicesReturn());
					MappingController.instance.vbox.getChildren().add(scs02.schenker02TitledPane);
					serviceMap.put(scs02.schenker02TitledPane, scs02.schenker02GridPane);
				}
				if (svs.getServiceSchenker03HeatVO() != null) {
					scs03.setComboBoxValues(onOffList);					
					scs03.setServiceSchenkerHeatValues(svs.getServiceSchenker03HeatVO());
					MappingController.instance.vbox.getChildren().add(scs03.schenker03TitledPane);
					serviceMap.put(scs03.schenker03TitledPane, scs03.schenker03GridPane);
				}
				if (svs.getServiceSchenker04PackingReturnsVO() != null) {
					scs04.setComboBoxValues(onOffList);					
					scs04.setServiceSchenkerPackingReturnsValues(svs.getServiceSchenker04PackingReturnsVO());
					MappingController.instance.vbox.getChildren().add(scs04.schenker04TitledPane);
					serviceMap.put(scs04.schenker04TitledPane, scs04.schenker04GridPane);
				}
				if (svs.getServiceSchenker05PrivateDeliveryVO() != null) {
					scs05.setComboBoxValues(onOffList);
					scs05.setServiceSchenkerPrivateDeliveryValues(svs.getServiceSchenker05PrivateDeliveryVO());					
					MappingController.instance.vbox.getChildren().add(scs05.schenker05TitledPane);
					serviceMap.put(scs05.schenker05TitledPane, scs05.schenker05GridPane);
				}
				if (svs.getServiceSchenker06VolumeGoodsVO() != null) {
					scs06.setComboBoxValues(onOffList);
					scs06.setServiceSchenkerVolumeGoodsValues(svs.getServiceSchenker06VolumeGoodsVO());					
					MappingController.instance.vbox.getChildren().add(scs06.schenker06TitledPane);
					serviceMap.put(scs06.schenker06TitledPane, scs06.schenker06GridPane);
				}
			}
			
			// Set Schenker Domestic Values
			if (vo.getServiceVOSchenkerDomestic() != null){
				ServicesVOSchenkerDomestic ssd = vo.getServiceVOSchenkerDomestic();
				if (ssd.getServiceSD04VO() != null) {
					// Schenker Domestic 04 fills its combo with no argument. The other Schenker
					// Domestic panes use the on/off list.
					scsd04.setComboBoxValues();
					scsd04.setServiceControllerSchenkerDomestic04UnitCodeValues(ssd.getServiceSD04VO());
					MappingController.instance.vbox.getChildren().add(scsd04.schenkerD04TitledPane);
					serviceMap.put(scsd04.schenkerD04TitledPane, scsd04.schenkerD04GridPane);
				}
				
				if (ssd.getServiceSD13VO() != null) {
					scsd13.setComboBoxValues(onOffList);
					scsd13.setServiceSchenkerDomestic13Values(ssd.getServiceSD13VO());					
					MappingController.instance.vbox.getChildren().add(scsd13.schenkerD13TitledPane);
					serviceMap.put(scsd13.schenkerD13TitledPane, scsd13.schenkerD13GridPane);
				}
				if (ssd.getServiceSD14VO() != null) {
					scsd14.setComboBoxValues(onOffList);
					scsd14.setServiceSchenkerDomestic14Values(ssd.getServiceSD14VO());					
					MappingController.instance.vbox.getChildren().add(scsd14.schenkerD14TitledPane);
					serviceMap.put(scsd14.schenkerD14TitledPane, scsd14.schenkerD14GridPane);
				}
				if (ssd.getServiceSD17VO() != null) {
					scsd17.setComboBoxValues(onOffList);
					scsd17.setServiceSchenkerDomestic17Values(ssd.getServiceSD17VO());					
					MappingController.instance.vbox.getChildren().add(scsd17.schenkerD17TitledPane);
					serviceMap.put(scsd17.schenkerD17TitledPane, scsd17.schenkerD17GridPane);
				}
				if (ssd.getServiceSD18VO() != null) {
					scsd18.setComboBoxValues(onOffList);
					scsd18.setServiceSchenkerDomestic18Values(ssd.getServiceSD18VO());					
					MappingController.instance.vbox.getChildren().add(scsd18.schenkerD18TitledPane);
					serviceMap.put(scsd18.schenkerD18TitledPane, scsd18.schenkerD18GridPane);
				}
				if (ssd.getServiceSD19VO() != null) {
					scsd19.setComboBoxValues(onOffList);
					scsd19.setServiceSchenkerDomestic19Values(ssd.getServiceSD19VO());					
					MappingController.instance.vbox.getChildren().add(scsd19.schenkerD19TitledPane);
					serviceMap.put(scsd19.schenkerD19TitledPane, scsd19.schenkerD19GridPane);
				}
				if (ssd.getServiceSD20VO() != null) {
					scsd20.setComboBoxValues(onOffList);
					scsd20.setServiceSchenkerDomestic20Values(ssd.getServiceSD20VO());					
					MappingController.instance.vbox.getChildren().add(scsd20.schenkerD20TitledPane);
					serviceMap.put(scsd20.schenkerD20TitledPane, scsd20.schenkerD20GridPane);
				}
			}

			// Set TNR Values
			if (vo.getServicesVOTNR() != null){
				ServicesVOTNR stnr = vo.getServicesVOTNR();
				if (stnr.getServiceTNR01HeatVO() != null) {
					scTNR01.setComboBoxValues(onOffList);
					scTNR01.setServiceTNRHeatValues(stnr.getServiceTNR01HeatVO());
					MappingController.instance.vbox.getChildren().add(scTNR01.serviceTNR01TitledPane);				
					serviceMap.put(scTNR01.serviceTNR01TitledPane, scTNR01.serviceTNR01GridPane);
				}
			}
			
			// Set UPS Values
			if (vo.getServicesVOUPS() != null){
				ServicesVOUPS ups = vo.getServicesVOUPS();
			
				// Each UPS notification pane is independent. Either, both or neither may be shown
				// depending on which VOs are non-null.
				if (ups.getServiceUPS01Notification06VO() != null) {
					scups01.setComboBoxValues(onOffList);
					scups01.setServiceUPS01Notification06Values(ups.getServiceUPS01Notification06VO());
					MappingController.instance.vbox.getChildren().add(scups01.serviceUPS01TitledPane);
					serviceMap.put(scups01.serviceUPS01TitledPane, scups01.serviceUPS01GridPane);
				}
				
				if (ups.getServiceUPS02Notification07VO() != null) {
					scups02.setComboBoxValues(onOffList);
					scups02.setServiceUPS02Notification07Values(ups.getServiceUPS02Notification07VO());
					MappingController.instance.vbox.getChildren().add(scups02.serviceUPS02TitledPane);				
					serviceMap.put(scups02.serviceUPS02TitledPane, scups02.serviceUPS02GridPane);
				}
			}
			
			
			// Show all selected mapping points and enable their fields
			if (serviceMap != null) {
				// HashMap iteration order is unspecified. It only affects the order in which panes
				// are enabled and expanded, not their position in the vbox, which follows the add
				// order above.
				Iterator<Map.Entry<TitledPane, GridPane>> iterator = serviceMap.entrySet().iterator();
				while (iterator.hasNext()) {
					final Map.Entry<TitledPane, GridPane> entry = iterator.next();
					TitledPane tp = entry.getKey();
					// The content of each registered pane is enabled and the pane is expanded, so
					// every mapped service is visible and editable before updateServiceStatus
					// runs.
					tp.getContent().setDisable(false);
					tp.setExpanded(true);
				}
				// This runs after the loop, so the manual mapping flag gets the last say over the
				// options that were just enabled.
				updateServiceStatus(disableOptions);
			}
		}
	}
}
