package no.cyrerix.cargonizeragent.mapping.controller;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.mapping.vo.ServiceMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServicesVOBestTransport;
import no.cyrerix.cargonizeragent.mapping.vo.services.bring.ServicesVOBring;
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
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

/**
 * Collects the per-carrier service settings chosen in the mapping screen and fills the carrier and
 * service combo boxes. Each scXX field is a sub-controller whose TitledPane marks that service as
 * added once it is a key in serviceMap.
 */
public class MappingController12Services implements Initializable {

	/**
	 * Keys are the TitledPane objects owned by the sub-controllers below. containsKey in
	 * getServiceMappingValues only matches the pane objects that were put here, so a pane must be
	 * added under the same instance its controller exposes. The map is public, so other code may
	 * add or remove entries directly.
	 */
	public Map<TitledPane, GridPane> serviceMap = new HashMap<>();

	// BEST
	private ServiceControllerBest01ASAP scBST01;
	private ServiceControllerBest02ASAPOslo scBST02;
	private ServiceControllerBest03BulkDelivery scBST03;
	private ServiceControllerBest04DeliveryAfterTime scBST04;
	private ServiceControllerBest05DeliveryExactTime scBST05;
	private ServiceControllerBest06DeliveryWithinTime scBST06;
	private ServiceControllerBest07HomeDeliveryPickup scBST07;
	private ServiceControllerBest08Other scBST08;

	// BRING
	private ServiceControllerBring01COD scB01;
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

	// BRING2
	private ServiceControllerBring2ServiceN02 scb2n02;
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

	// DHL
	private ServiceControllerDHL01DTP scD01;
	private ServiceControllerDHL02Insurance scD02;
	private ServiceControllerDHL03NeutralDelivery scD03;
	private ServiceControllerDHL04CustomValuation scD04;
	private ServiceControllerDHL05PaperlessTrade scD05;
	private ServiceControllerDHL06Return scD06;
	private ServiceControllerDHL07Pickup scD07;
	
	
	
	//HGT
	private ServiceControllerHGT01DeliveryTime  schg01;
	
	// KHS
	private ServiceControllerKHS01Heat sck01;

	// NORLINES
	private ServiceControllerNorLines01Heat scN01;
	private ServiceControllerNorLines02Cool scN02;
	private ServiceControllerNorLines03Freeze scN03;
	private ServiceControllerNorLines04FreshFish scN04;
	private ServiceControllerNorLines05FrozenFish scN05;

	// POSTNORD
	public ServiceControllerPostNord01DeliveryGuide scp01;

	// POSTNORDLOGISTICS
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

	// SCHENKER
	public ServiceControllerSchenker01DPR scs01;
	public ServiceControllerSchenker02DevicesReturn scs02;
	public ServiceControllerSchenker03HeatGoods scs03;
	public ServiceControllerSchenker04PackingReturns scs04;

	
	@FXML
	public ComboBox<ServicesEnum> serviceCombobox;
	@FXML
	public ComboBox<ServicesCarrierEnum> serviceCarrierCombobox;

	/**
	 * Built by fillOnOffCombo with a null placeholder at index 0, so a combo backed by it starts
	 * with an empty choice.
	 */
	private List<OnOffServicesEnum> onOffList;
	
	@FXML
	private Button addButton;

	/**
	 * Must be set before fillOnOffCombo or fillserviceCombobox runs, since both read its locale.
	 */
	private ResourceBundle serviceResources;

	/**
	 * Builds the mapping value object from the current screen state. The checkbox is checked
	 * first, and if it is selected only the part-link fields are set and serviceMap is ignored
	 * entirely. Returns null when the checkbox is clear and serviceMap is empty. Otherwise every
	 * sub-controller referenced below must already be assigned, because each condition reads its
	 * pane field even when that service was never added.
	 */
	public ServiceMappingVO getServiceMappingValues() {

		ServiceMappingVO vo = null;
		ServicesVOBestTransport sbt = null;
		ServicesVOBring sb = null;
		ServicesVOBring2 sb2 = null;
		ServicesVODHL sdhl = null;
		ServicesVOKHS skhs = null;
		ServicesVONorLines snl = null;
		ServicesVOPostNord spn = null;
		ServicesVOPostNordLogistics spnl = null;
		ServicesVOSchenker svs = null;
		ServicesVOTNR stnr = null;
		ServicesVOHGT shgt = null;
		ServicesDirectLinkVO sdl = null;
		ServicesVOUPS sups = null;
		ServicesVOCollicare scolliC = null;
		ServicesVODSV servicesVODSV = null;
		ServicesVOSchenkerDomestic ssd = null;
		// The part-link flag is set to 1 and the source text is copied as is. No carrier object is
		// attached in this branch, even if panes are present in serviceMap.
		if (servicePartLinkCheckBox.isSelected()) {
			vo = new ServiceMappingVO();
			vo.setServicePartLink(1);
			vo.setServicePartLinkPos(servicePartLinkSourceTxt.getText());
		} else {
			// Callers must handle a null result here, as distinct from an empty ServiceMappingVO.
			if (serviceMap.isEmpty()) {
				vo = null;
			} else {
				vo = new ServiceMappingVO();
				// Each carrier block follows the same rule. The carrier object is created only if
				// at least one of its panes is present, and then only the services whose panes are
				// present get a value. Adding a service means adding its pane both to the outer
				// condition and to its own inner check. If the pane is left out of the outer
				// condition, the inner setter is never reached when that is the only service
				// chosen.
				if (serviceMap.containsKey(scBST01.best01TitledPane) || serviceMap.containsKey(scBST02.best02TitledPane)
						|| serviceMap.containsKey(scBST03.best03TitledPane)
						|| serviceMap.containsKey(scBST04.best04TitledPane)
						|| serviceMap.containsKey(scBST05.best05TitledPane)
						|| serviceMap.containsKey(scBST06.best06TitledPane)
						|| serviceMap.containsKey(scBST07.best07TitledPane)
						|| serviceMap.containsKey(scBST08.best08TitledPane)) {
					sbt = new ServicesVOBestTransport();
					if (serviceMap.containsKey(scBST01.best01TitledPane)) {
						sbt.setServiceBest01ASAPVO(scBST01.getServiceBestASAPValues());
					}
					if (serviceMap.containsKey(scBST02.best02TitledPane)) {
						sbt.setServiceBest02ASAPOsloVO(scBST02.getServiceBestASAPOsloValues());
					}
					if (serviceMap.containsKey(scBST03.best03TitledPane)) {
						sbt.setServiceBest03BulkDeliveryVO(scBST03.getServiceBestBulkDeliveryValues());
					}
					if (serviceMap.containsKey(scBST04.best04TitledPane)) {
						sbt.setServiceBest04DeliveryAfterTimeVO(scBST04.getServiceBestDeliveryAfterTimeValues());
					}
					if (serviceMap.containsKey(scBST05.best05TitledPane)) {
						sbt.setServiceBest05DeliveryExactTimeVO(scBST05.getServiceBestDeliveryExactTimeValues());
					}
					if (serviceMap.containsKey(scBST06.best06TitledPane)) {
						sbt.setServiceBest06DeliveryWithinTimeVO(scBST06.getServiceBestDeliveryWithinTimeValues());
					}
					if (serviceMap.containsKey(scBST07.best07TitledPane)) {
						sbt.setServiceBest07HomeDeliveryPickupVO(scBST07.getServiceBringHomeDeliveryValues());
					}
					if (serviceMap.containsKey(scBST08.best08TitledPane)) {
						sbt.setServiceBest08OtherVO(scBST08.getServiceBringOtherValues());
					}

					// A carrier setter is only called when at least one of its services was added,
					// so carriers with nothing chosen stay unset on vo.
					vo.setServicesVOBestTransport(sbt);
				}
        
				if (serviceMap.containsKey(scB01.serviceBring01TitledPane)
						|| serviceMap.containsKey(scB02.serviceBring02TitledPane)
						|| serviceMap.containsKey(scB03.serviceBring03TitledPane)
						|| serviceMap.containsKey(scB04.serviceBring04TitledPane)
						|| serviceMap.containsKey(scB05.serviceBring05TitledPane)
						|| serviceMap.containsKey(scB06.serviceBring06TitledPane)
						|| serviceMap.containsKey(scB07.serviceBring07TitledPane)
						|| serviceMap.containsKey(scB08.serviceBring08TitledPane)
						|| serviceMap.containsKey(scB09.serviceBring09TitledPane)
						|| serviceMap.containsKey(scB10.serviceBring10TitledPane)
						|| serviceMap.containsKey(scB11.serviceBring11TitledPane)
						|| serviceMap.containsKey(scB12.serviceBring12TitledPane)
						|| serviceMap.containsKey(scB13.serviceBring13TitledPane)
						|| serviceMap.containsKey(scB29.serviceBring29TitledPane)
						|| serviceMap.containsKey(scB30.serviceBring30TitledPane)) {
					sb = new ServicesVOBring();
					if (serviceMap.containsKey(scB01.serviceBring01TitledPane)) {
						sb.setServiceBring01CodVO(scB01.getBringCodValues());
					}
					if (serviceMap.containsKey(scB02.serviceBring02TitledPane)) {
						sb.setServiceBring02SMSPackagesVO(scB02.getServiceBring02SMSPackagesValues());
					}
					if (serviceMap.containsKey(scB03.serviceBring03TitledPane)) {
						sb.setServiceBring03SMSAbroadVO(scB03.getServiceBring03SMSAbroadValues());
					}
					if (serviceMap.containsKey(scB04.serviceBring04TitledPane)) {
						sb.setServiceBring04SMSCargoVO(scB04.getServiceBring04SMSCargoValues());
					}
					if (serviceMap.containsKey(scB05.serviceBring05TitledPane)) {
						sb.setServiceBring05DeliveryX1VO(scB05.getServiceBring05DeliveryX1());
					}
					if (serviceMap.containsKey(scB06.serviceBring06TitledPane)) {
						sb.setServiceBring06DeliveryX2VO(scB06.getServiceBring06DeliveryX2Values());
					}
					if (serviceMap.containsKey(scB07.serviceBring07TitledPane)) {
						sb.setServiceBring07SaturdayDeliveryVO(scB07.getServiceBring07SaturdayDeliveryValues());
					}
					if (serviceMap.containsKey(scB08.serviceBring08TitledPane)) {
						sb.setServiceBring08SimplifiedDeliveryVO(scB08.getServiceBring08SaturdayDeliveryValues());
					}
					if (serviceMap.containsKey(scB09.serviceBring09TitledPane)) {
						sb.setServiceBring09OptionalPostOfficeVO(scB09.getServiceBring09OptionalPostOfficeValues());
					}
					if (serviceMap.containsKey(scB10.serviceBring10TitledPane)) {
						sb.setServiceBring10FlexDeliveryVO(scB10.getServiceBring10FlexDilivery());
					}
					if (serviceMap.containsKey(scB11.serviceBring11TitledPane)) {
						sb.setServiceBring11TemperatureRegulatedVO(scB11.getBring11TemperatureRegulated());
					}
					if (serviceMap.containsKey(scB12.serviceBring12TitledPane)) {
						sb.setServiceBring12NotificationVO(scB12.getBring12Notification());
					}
					if (serviceMap.containsKey(scB13.serviceBring13TitledPane)) {
						sb.setServicesBring13DeliveryTimeVO(scB13.getServicesBring13DeliveryTimeVOValues());
					}
					if (serviceMap.containsKey(scB29.serviceBring29TitledPane)) {
						sb.setServiceBring29PassportVO(scB29.getServiceBring29Passport());
					}
					if (serviceMap.containsKey(scB30.serviceBring30TitledPane)) {
						sb.setServiceBring30ProofIdentityRequiredVO(scB30.getServiceBring30ProofIdentityRequiredValues());
					}

					
				
					vo.setServicesVOBring(sb);
				}

				// The inner checks run in a different order from this condition. Order does not
				// matter because each setter writes its own field.
				if (serviceMap.containsKey(scb2n02.bring2ServiceN02TitledPane) 
						|| serviceMap.containsKey(scb2n12.serviceBring2N12TitledPane)
						|| serviceMap.containsKey(scb2n14.serviceBring14TitledPane)
						|| serviceMap.containsKey(scb2n23.serviceBring2N23TitledPane)
						|| serviceMap.containsKey(scb2n25.bring2ServiceN25TitledPane)
						|| serviceMap.containsKey(scb2n38.serviceBring38TitledPane)
						|| serviceMap.containsKey(scb2n40.serviceBring40TitledPane)
						|| serviceMap.containsKey(scb2n46.serviceBring2N46TitledPane)
						|| serviceMap.containsKey(scb2n51.serviceBring2N51TitledPane)
						|| serviceMap.containsKey(scb2n57.serviceBring2N57TitledPane)
						|| serviceMap.containsKey(scb2n63.bring2ServiceN63TitledPane)
						|| serviceMap.containsKey(scb2n04.serviceBring2N04TitledPane)
						|| serviceMap.containsKey(scb2n35.bring2ServiceN35TitledPane)) {
					sb2 = new ServicesVOBring2();
					if (serviceMap.containsKey(scb2n02.bring2ServiceN02TitledPane)) {
						sb2.setBring2ServiceN02NotificationVO(scb2n02.getBring2ServiceN02NotificationValues());
					}
					
					if (serviceMap.containsKey(scb2n63.bring2ServiceN63TitledPane)) {
						sb2.setBring2ServiceN63ElectronicNotificationVO(scb2n63.getBring2ServiceN63NotificationValues());
					}
					if (serviceMap.containsKey(scb2n04.serviceBring2N04TitledPane)) {
						sb2.setBring2ServiceN04CodVO(scb2n04.getServiceBring2N04CODValues());
					}
					if (serviceMap.containsKey(scb2n12.serviceBring2N12TitledPane)) {
						sb2.setBring2ServiceN12X1VO(scb2n12.getBring2ServiceN12OneDeliveryAPPValues());
					}
					if (serviceMap.containsKey(scb2n14.serviceBring14TitledPane)) {
						sb2.setBring2ServiceN14SimplifiedDeliveryVO(scb2n14.getBring2ServiceN14SimplifiedDeliveryVO());
					}
					if (serviceMap.containsKey(scb2n23.serviceBring2N23TitledPane)) {
						sb2.setBringService2N23PassportVO(scb2n23.getServiceBringN23PassportValues());
					}
					if (serviceMap.containsKey(scb2n25.bring2ServiceN25TitledPane)) {
						sb2.setBring2ServiceN25ProofIdentityRequiredVO(scb2n25.getBring2ServiceN25ProofDeliveryValues());
					}
					if (serviceMap.containsKey(scb2n38.serviceBring38TitledPane)) {
						sb2.setBring2ServiceN38DagOnDoorVO(scb2n38.getServicePostNordLogistics28BODValues());
					}
					if (serviceMap.containsKey(scb2n35.bring2ServiceN35TitledPane)) {
						sb2.setBring2ServiceN35PickupVO(scb2n35.getBring2ServiceN35PickupVaules());
					}
					
					if (serviceMap.containsKey(scb2n40.serviceBring40TitledPane)) {
						sb2.setBring2ServiceN40DriverVO(scb2n40.getServiceBringService40Values());
					}
					if (serviceMap.containsKey(scb2n46.serviceBring2N46TitledPane)) {
						sb2.setBring2ServiceN46ThermoVO(scb2n46.getBring2ServiceN46ThermoValues());
					}
					if (serviceMap.containsKey(scb2n51.serviceBring2N51TitledPane)) {
						sb2.setBring2ServiceN51X2VO(scb2n51.getBring2ServiceN51TwoDeliveryAPPValues());
					}
					if (serviceMap.containsKey(scb2n57.serviceBring2N57TitledPane)) {
						sb2.setBring2ServiceN57ChoicePickupPointVO(scb2n57.getServiceN57ChoicePickupPointValues());
					}

					vo.setServicesVOBring2(sb2);
				}

				if (serviceMap.containsKey(scD01.serviceDHL01TitledPane)
						|| serviceMap.containsKey(scD02.serviceDHL02TitledPane)
						|| serviceMap.containsKey(scD03.serviceDHL03TitledPane)
						|| serviceMap.containsKey(scD04.serviceDHL04TitledPane)
						|| serviceMap.containsKey(scD05.serviceDHL05TitledPane)
						|| serviceMap.containsKey(scD06.serviceDHL06TitledPane)
						|| serviceMap.containsKey(scD07.serviceDHL07TitledPane)) {
					sdhl = new ServicesVODHL();
					if (serviceMap.containsKey(scD01.serviceDHL01TitledPane)) {
						sdhl.setServiceDHL01DutiesTaxiesPaidVO(scD01.getServiceDHL01DutiesTaxiesPaidValues());
					}
					if (serviceMap.containsKey(scD02.serviceDHL02TitledPane)) {
						sdhl.setServiceDHL02InsuranceVO(scD02.getServiceDHL02InsuranceValues());
					}
					if (serviceMap.containsKey(scD03.serviceDHL03TitledPane)) {
						sdhl.setServiceDHL03NeutralDeliveryVO(scD03.getServiceDHL03NeutralDeliveryValues());
					}
					if (serviceMap.containsKey(scD04.serviceDHL04TitledPane)) {
						sdhl.setServiceDHL04CustomsValuationVO(scD04.getServiceDHL04CustomsValuationValues());
					}
					if (serviceMap.containsKey(scD05.serviceDHL05TitledPane)) {
						sdhl.setServiceDHL05PaperlessTradeVO(scD05.getServiceDHL05PaperlessTradeValues());
					}
					if (serviceMap.containsKey(scD06.serviceDHL06TitledPane)) {
						sdhl.setServiceDHL06ReturnVO(scD06.getServiceDHL06ReturnValues());
					}
					if (serviceMap.containsKey(scD07.serviceDHL07TitledPane)) {
						sdhl.setServiceDHL07PickupVO(scD07.getServiceDHL07PickupValues());
					}
					vo.setServicesVODHL(sdhl);
				}
				


				// The carriers below each have a single service, so their one condition both
				// creates the carrier object and fills it.
				if (serviceMap.containsKey(scdl01.serviceDirectLinkTitledPane)) {
				
					sdl = new ServicesDirectLinkVO();
					sdl.setServiceDirectLink01CustomsDeclarationVO(scdl01.getDirectLink01Values());
					vo.setServicesDirectLink(sdl);
				}

				if (serviceMap.containsKey(schg01.serviceHGT01TitledPane)) {
					shgt = new ServicesVOHGT();
					shgt.setServicesHGT01DeliveryTimeVO(schg01.getServicesHGT01DeliveryTimeVOValues());
					vo.setServicesVOHGT(shgt);
				}

				if (serviceMap.containsKey(sck01.serviceKHS01TitledPane)) {
					skhs = new ServicesVOKHS();
					skhs.setServiceKHS01HeatVO(sck01.getServiceKHSHeatValues());
					vo.setServicesVOKHS(skhs);
				}
				
				if (serviceMap.containsKey(sccc01.collicare01TitledPane)) {
					scolliC= new ServicesVOCollicare();
					scolliC.setServiceColliCare01VO(sccc01.getServiceColliCareValues());
					vo.setServicesVOColliCare(scolliC);
				}
				if (serviceMap.containsKey(dsv01c.serviceDSVN01TitledPane)) {
					servicesVODSV = new ServicesVODSV();
					servicesVODSV.setServiceDSV01HeatVO(dsv01c.getServiceDSV01HeatVOValues());
					vo.setServiceVODSV(servicesVODSV);
				}

				if (serviceMap.containsKey(scN01.serviceNorLines01TitledPane)
						|| serviceMap.containsKey(scN02.serviceNorLines02TitledPane)
						|| serviceMap.containsKey(scN03.serviceNorLines03TitledPane)
						|| serviceMap.containsKey(scN04.serviceNorLines04TitledPane)
						|| serviceMap.containsKey(scN05.serviceNorLines05TitledPane)) {
					snl = new ServicesVONorLines();
					if (serviceMap.containsKey(scN01.serviceNorLines01TitledPane)) {
						snl.setServiceNorLines01HeatVO(scN01.getServiceNorLines01HeatValues());
					}
					if (serviceMap.containsKey(scN02.serviceNorLines02TitledPane)) {
						snl.setServiceNorLines02CoolVO(scN02.getServiceNorLines02CoolValues());
					}
					if (serviceMap.containsKey(scN03.serviceNorLines03TitledPane)) {
						snl.setServiceNorLines03FreezeVO(scN03.getServiceNorLines03FreezeValues());
					}
					if (serviceMap.containsKey(scN04.serviceNorLines04TitledPane)) {
						snl.setServiceNorLines04FreshFishVO(scN04.getServiceNorLines04FreshFishValues());
					}
					if (serviceMap.containsKey(scN05.serviceNorLines05TitledPane)) {
						snl.setServiceNorLines05FrozenFishVO(scN05.getServiceNorLines05FrozenFishValues());
					}
					vo.setServicesVONorLines(snl);
				}

				if (serviceMap.containsKey(scp01.servicePostNord01TitledPane)) {
					spn = new ServicesVOPostNord();
					spn.setServicePostNord01DeliveryGuideVO(scp01.getServicePostNord01DeliveryGuideValues());
					vo.setServicesVOPostNord(spn);
				}

				if (serviceMap.containsKey(scPNL01.service01PostNordLogisticsTitledPane)
						|| serviceMap.containsKey(scPNL02.servicePostNordLogistics02TitledPane)
						|| serviceMap.containsKey(scPNL03.servicePostNordLogistics03TitledPane)
						|| serviceMap.containsKey(scPNL04.servicePostNordLogistics04TitledPane)
						|| serviceMap.containsKey(scPNL05.servicePostNordLogistics05TitledPane)
						|| serviceMap.containsKey(scPNL06.servicePostNordLogistics06TitledPane)
						|| serviceMap.containsKey(scPNL07.servicePostNordLogistics07TitledPane)
						|| serviceMap.containsKey(scPNL08.servicePostNordLogistics08TitledPane)
						|| serviceMap.containsKey(scPNL10.servicePostNordLogistics10TitledPane)
						|| serviceMap.containsKey(scPNL11.servicePostNordLogistics11TitledPane)
						|| serviceMap.containsKey(scPNL12.servicePostNordLogistics12TitledPane)
						|| serviceMap.containsKey(scPNL13.servicePostNordLogistics13TitledPane)
						|| serviceMap.containsKey(scPNL14.servicePostNordLogistics14TitledPane)
						|| serviceMap.containsKey(scPNL15.servicePostNordLogistics15TitledPane)
						|| serviceMap.containsKey(scPNL17.ServicePNL17CODExportTitlePane)
						|| serviceMap.containsKey(scPNL27.servicePostNordLogistics27TitledPane)
						|| serviceMap.containsKey(scPNL28.servicePostNordLogistics28TitledPane)
						|| serviceMap.containsKey(scPNL29.servicePostNordLogistics29TitledPane)
						|| serviceMap.containsKey(scPNL31.servicePostNordLogistics31TitledPane)
						|| serviceMap.containsKey(scPNL32.servicePostNordLogistics32TitledPane)) {
					spnl = new ServicesVOPostNordLogistics();
					if (serviceMap.containsKey(scPNL01.service01PostNordLogisticsTitledPane)) {
						spnl.setServicePostNordLogistics01CODVO(scPNL01.getPostnordCODServiceValues());
					}
					if (serviceMap.containsKey(scPNL02.servicePostNordLogistics02TitledPane)) {
						spnl.setServicePostNordLogistics02DeliveryReservationVO(
								scPNL02.getServicePostNordLogistics02DeliveryValues());
					}
					if (serviceMap.containsKey(scPNL03.servicePostNordLogistics03TitledPane)) {
						spnl.setServicePostNordLogistics03InsuranceVO(
								scPNL03.getServicePostNordLogistics03InsuranceValues());
					}
					if (serviceMap.containsKey(scPNL04.servicePostNordLogistics04TitledPane)) {
						spnl.setServicePostNordLogistics04HomeDeliveryVO(
								scPNL04.getServicePostNordLogistics04HomeDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL05.servicePostNordLogistics05TitledPane)) {
						spnl.setServicePostNordLogistics05HeatVO(scPNL05.getServicePostNordLogistics05HeatValues());
					}
					if (serviceMap.containsKey(scPNL06.servicePostNordLogistics06TitledPane)) {
						spnl.setServicePostNordLogistics06DWRVO(scPNL06.getServicePostNordLogistics06DWRValues());
					}
					if (serviceMap.containsKey(scPNL07.servicePostNordLogistics07TitledPane)) {
						spnl.setServicePostNordLogistics07LQDGVO(scPNL07.getServicePostNordLogistics07LQDGValues());
					}
					if (serviceMap.containsKey(scPNL08.servicePostNordLogistics08TitledPane)) {
						spnl.setServicePostNordLogistics08NBTVO(scPNL08.getServicePostNordLogistics08NBTValues());
					}
					if (serviceMap.containsKey(scPNL10.servicePostNordLogistics10TitledPane)) {
						spnl.setServicePostNordLogistics10EEReturnVO(
								scPNL10.getServiceControllerPostNordLogistics10EEReturnValues());
					}
					if (serviceMap.containsKey(scPNL11.servicePostNordLogistics11TitledPane)) {
						spnl.setServicePostNordLogistics11RPVO(
								scPNL11.getServiceControllerPostNordLogistics11RPVValues());
					}
					if (serviceMap.containsKey(scPNL12.servicePostNordLogistics12TitledPane)) {
						spnl.setServicePostNordLogistics12IDVO(
								scPNL12.getServiceControllerPostNordLogistics12IndoorDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL13.servicePostNordLogistics13TitledPane)) {
						spnl.setServicePostNordLogistics13TADVO(
								scPNL13.getServiceControllerPostNordLogistics13TimeAgreedDeliveryValues());
					}
					if (serviceMap.containsKey(scPNL14.servicePostNordLogistics14TitledPane)) {
						spnl.setServicePostNordLogistics14NBSVO(scPNL14.getServicePostNordLogistics14NBSValues());
					}
					if (serviceMap.containsKey(scPNL15.servicePostNordLogistics15TitledPane)) {
						spnl.setServicePostNordLogistics15NBMVO(scPNL15.getServicePostNordLogistics15NBMValues());
					}
					if (serviceMap.containsKey(scPNL17.ServicePNL17CODExportTitlePane)) {
						spnl.setServicePostNordLogistics17CODExport(scPNL17.getPostNordLogistics17CODEksportValues());
					}
					if (serviceMap.containsKey(scPNL27.servicePostNordLogistics27TitledPane)) {
						spnl.setServicePostNordLogistics27OSPVO(scPNL27.getServicePostNordLogistics2OSPValues());
					}
					if (serviceMap.containsKey(scPNL28.servicePostNordLogistics28TitledPane)) {
						spnl.setServicePostNordLogistics28BODVO(scPNL28.getServicePostNordLogistics28BODValues());
					}
					if (serviceMap.containsKey(scPNL29.servicePostNordLogistics29TitledPane)) {
						spnl.setServicePostNordLogistics29SplitDesVO(scPNL29.getServicePostNordLogistics29SDValues());
					}
					if (serviceMap.containsKey(scPNL31.servicePostNordLogistics31TitledPane)) {
						spnl.setServicePostNordLogistics31TempControlVO(
								scPNL31.getServiceControllerPostNordLogistics31TempControlValues());
					}
					if (serviceMap.containsKey(scPNL32.servicePostNordLogistics32TitledPane)) {
						spnl.setServicePostNordLogistics32IDVO(
								scPNL32.getServiceControllerPostNordLogistics32IDCheckValues());
					}
					vo.setServicesVOPostNordLogistics(spnl);
				}

				if (serviceMap.containsKey(scs01.schenker01TitledPane)
						|| serviceMap.containsKey(scs02.schenker02TitledPane)
						|| serviceMap.containsKey(scs03.schenker03TitledPane)
						|| serviceMap.containsKey(scs04.schenker04TitledPane)
						|| serviceMap.containsKey(scs05.schenker05TitledPane)
						|| serviceMap.containsKey(scs06.schenker06TitledPane)) {
					svs = new ServicesVOSchenker();
					if (serviceMap.containsKey(scs01.schenker01TitledPane)) {
						svs.setServiceSchenker01DPRVO(scs01.getServiceSchenkerDPRValues());
					}
					if (serviceMap.containsKey(scs02.schenker02TitledPane)) {
						svs.setServiceSchenker02DevicesReturn(scs02.getServiceSchenkerDevicesReturnValues());
					}
					if (serviceMap.containsKey(scs03.schenker03TitledPane)) {
						svs.setServiceSchenker03HeatVO(scs03.getServiceSchenkerHeatValues());
					}
					if (serviceMap.containsKey(scs04.schenker04TitledPane)) {
						svs.setServiceSchenker04PackingReturnsVO(scs04.getServiceSchenkerPackingReturnsValues());
					}
					if (serviceMap.containsKey(scs05.schenker05TitledPane)) {
						svs.setServiceSchenker05PrivateDeliveryVO(scs05.getServiceSchenkerPrivateDeliveryValues());
					}
					if (serviceMap.containsKey(scs06.schenker06TitledPane)) {
						svs.setServiceSchenker06VolumeGoodsVO(scs06.getServiceSchenkerVolumeGoodsValues());
					}
					vo.setServicesVOSchenker(svs);
				}

				if (serviceMap.containsKey(scsd04.schenkerD04TitledPane)
						|| serviceMap.containsKey(scsd13.schenkerD13TitledPane)
						|| serviceMap.containsKey(scsd14.schenkerD14TitledPane)
						|| serviceMap.containsKey(scsd17.schenkerD17TitledPane)
						|| serviceMap.containsKey(scsd18.schenkerD18TitledPane)
						|| serviceMap.containsKey(scsd19.schenkerD19TitledPane)
						|| serviceMap.containsKey(scsd20.schenkerD20TitledPane)) {
					ssd = new ServicesVOSchenkerDomestic();
					if (serviceMap.containsKey(scsd04.schenkerD04TitledPane)) {
						ssd.setServiceSD04VO(scsd04.getServiceControllerSchenkerDomestic04UnitCodeValues());
					}
					if (serviceMap.containsKey(scsd13.schenkerD13TitledPane)) {
						ssd.setServiceSD13VO(scsd13.getServiceSchenkerDomestic13Values());
					}
					if (serviceMap.containsKey(scsd14.schenkerD14TitledPane)) {
						ssd.setServiceSD14VO(scsd14.getServiceSchenkerDomestic14Values());
					}
					if (serviceMap.containsKey(scsd17.schenkerD17TitledPane)) {
						ssd.setServiceSD17VO(scsd17.getServiceSchenkerDomestic17Values());
					}
					if (serviceMap.containsKey(scsd18.schenkerD18TitledPane)) {
						ssd.setServiceSD18VO(scsd18.getServiceSchenkerDomestic18Values());
					}
					if (serviceMap.containsKey(scsd19.schenkerD19TitledPane)) {
						ssd.setServiceSD19VO(scsd19.getServiceSchenkerDomestic19Values());
					}
					if (serviceMap.containsKey(scsd20.schenkerD20TitledPane)) {
						ssd.setServiceSD20VO(scsd20.getServiceSchenkerDomestic20Values());
					}
					vo.setServiceVOSchenkerDomestic(ssd);
				}

				// With one service, the inner check always holds once the outer one does.
				if (serviceMap.containsKey(scTNR01.serviceTNR01TitledPane)) {
					stnr = new ServicesVOTNR();
					if (serviceMap.containsKey(scTNR01.serviceTNR01TitledPane)) {
						stnr.setServiceTNR01HeatVO(scTNR01.getServiceTNRHeatValues());
					}
					vo.setServicesVOTNR(stnr);
				}

				if ((serviceMap.containsKey(scups01.serviceUPS01TitledPane))
						|| (serviceMap.containsKey(scups02.serviceUPS02TitledPane))
						) {
					sups = new ServicesVOUPS();

					if (serviceMap.containsKey(scups01.serviceUPS01TitledPane)) {
						sups.setServiceUPS01Notification06VO(scups01.getServiceUPS01Notification06Values());
					}
					if (serviceMap.containsKey(scups02.serviceUPS02TitledPane)) {
						sups.setServiceUPS02Notification07VO(scups02.getServiceUPS02Notification07Values());
					}

					vo.setServicesVOUPS(sups);
				}

			}
		}
		// The result is null, a part-link-only object, or an object holding one value per added
		// service grouped by carrier.
		return vo;
	}

	/**
	 * Rebuilds onOffList from scratch on every call. setLanguage is called on the shared enum
	 * constants, so the chosen language stays with them for every other user of OnOffServicesEnum.
	 * The language code comes from getLanguage(), for example "no" for a Norwegian locale.
	 */
	private void fillOnOffCombo() {
		this.onOffList = new ArrayList<>();
		for (OnOffServicesEnum p : OnOffServicesEnum.values()) {
			p.setLanguage(serviceResources.getLocale().getLanguage());
			// Constants flagged by isSpes are left out. With five constants of which two are
			// flagged, the list ends up as null followed by the other three, four entries in all.
			if (p.isSpes() == false) {
				this.onOffList.add(p);
			}
		}
		// Inserted after filtering so the empty choice is always first.
		this.onOffList.add(0, null);
	}

	/**
	 * Ties the service combo to the carrier combo. Each carrier change refills or clears the
	 * service list, and any earlier service selection is dropped.
	 */
	private void setListner() {
		serviceCarrierCombobox.valueProperty().addListener((ov, oldValue, newValue) -> {

			// A non-null carrier supplies its own service list. Clearing the carrier falls through
			// to disable.
			if (newValue != null) {
				this.fillserviceCombobox(newValue.getServiceList());
			} else {
				this.disable();
			}
		});
	}

	/**
	 * Leaves the service combo empty and both controls disabled until a carrier is chosen again.
	 */
	private void disable() {
		serviceCombobox.getItems().clear();
		serviceCombobox.setDisable(true);
		addButton.setDisable(true);
	}

	/**
	 * Shows only the carrier services that match a ServicesEnum identifier and are marked for
	 * mapping. Every service's identifier is compared against every enum constant, so the cost is
	 * services times constants. A null identifier in sList would throw from equals.
	 */
	private void fillserviceCombobox(List<Service> sList) {
		serviceCombobox.getItems().clear();
		// Keyed by identifier, so duplicate services in sList collapse to one entry. For example,
		// three services where two share an identifier and one matches no constant give a single
		// combo entry.
		Map<String, ServicesEnum> seMap = new HashMap<>();
		sList.stream().map(s -> s).forEach(s -> {
			for (ServicesEnum se : ServicesEnum.values()) {
				if (s.getIdentifier().equals(se.getIdentifier())) {
					if (se.isMapping()) {
							// This uses the full locale string, unlike fillOnOffCombo, which uses
							// only the language. setLanguage again changes the shared enum
							// constant.
							se.setLanguage(serviceResources.getLocale().toString());
							seMap.put(s.getIdentifier(), se);
					}
				}
			}
		});
		List<ServicesEnum> liste = new ArrayList<>();
		liste.addAll(seMap.values());
		// Only a locale whose string is exactly "no" sorts by the Norwegian description. "no_NO"
		// or any other locale sorts by the English description. Comparator.comparing throws if a
		// description used for sorting is null.
		if(serviceResources.getLocale().toString().equals("no")) {
			liste.sort(Comparator.comparing(ServicesEnum::getNorwegianDescription));
		}else{
			liste.sort(Comparator.comparing(ServicesEnum::getEnglishDescription));
		}
		serviceCombobox.getItems().clear();
		serviceCombobox.getItems().addAll(liste);
		// No service is preselected after a refill, so the user must pick one before adding.
		serviceCombobox.setValue(null);
		// Both controls are enabled even when the filtered list is empty.
		serviceCombobox.setDisable(false);
		addButton.setDisable(false);
	}
}
