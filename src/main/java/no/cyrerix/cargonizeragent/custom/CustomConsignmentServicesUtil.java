package no.cyrerix.cargonizeragent.custom;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.ServicesCarrierEnum;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBestTransport;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBoVaretransport;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBrevPost;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBring;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerBring2;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerColliCare;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLFreight;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDHLexpress;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDSV;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerDirectLink;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerEasy2You;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerHGT;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerHeltHjem;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerItide;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerKHShipping;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerNorLines;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerPleyms;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerPostNord;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerPostNordLogistics;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerRamberg;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerRingstad;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerSchenker;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerSchenkerDomestic;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerSchenkerUtland;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerTNR;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerTransportLager;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerTransportService;
import no.cyrerix.cargonizeragent.custom.controller.ServiceControllerUPS;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.logging.log4j.LogManager;

/**
 * Builds the carrier-specific services panel for a consignment. Each private helper loads one FXML
 * view with the current language bundle, stores the resulting controller in the matching field of
 * instance, and hands it the product's services.
 */
public class CustomConsignmentServicesUtil extends CustomConsignmentController {
    
    /**
     * This is the language bundle given to every FXML loader in this class. It holds a usable
     * value only after setServicesComponents has assigned it at its start.
     */
    private ResourceBundle resources;
    
    /**
     * Assigns carrier specific services.
     *
     * @param ta the transport agreement
     * @param p the product whose services are shown
     */
    public void setServicesComponents(final TransportAgreement ta, final Product p) {
        // The bundle is looked up again on every call, so the language from the current login is
        // used. It must be assigned before the switch, because every loader below reads this field
        // instead of taking the bundle as a parameter.
        resources = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language",
                instance.loginVO.getLanguage());
        // The carrier is resolved from the agreement's carrier ID. Null means no
        // ServicesCarrierEnum value has a matching identifier.
        final ServicesCarrierEnum sce = getServicesCarrierEnum(ta);
        if (sce != null) {
            // Only the carriers listed here get a services panel. An enum value without a case
            // falls to default, which does nothing, so the services pane and ccg are left as they
            // were.
            switch (sce) {
                // From here on p must be non-null, since every case reads p.getServices(). When no
                // carrier matches, p is never touched, so a null product is only tolerated on that
                // path.
                case BestBud: setBestServiceTransportController(p.getServices());
                    break;
                case Bring: setBringServicesController(p.getServices());
                    break;
                // Bring 2.0 is the only carrier whose controller also receives the product itself,
                // not just its services.
                case Bring2: setBring2ServicesController(p.getServices(), p);
                    break;
                case BoVare: setBoVaretransportServiceController(p.getServices());
                    break;
                case DHLexpress: setDHLexpressServicesController(p.getServices());
                    break;
                case Hurtigutta: setHGTransportServiceController(p.getServices());
                    break;
                case KjellShipping: setKHShippingServiceController(p.getServices());
                    break;
                case Itide: setItideServiceController(p.getServices());
                    break;
                case DSV: setDSVController(p.getServices());
                    break;
                case ColliCare: setColliCareServiceController(p.getServices());
                    break;
                case Norlines: setNorLinesServicesController(p.getServices());
                    break;
                case PostNordSverige: setPostNordServicesController(p.getServices());
                    break;
                // SchenkerInnland uses the ServiceSchenker view. SchenkerUtland and
                // SchenkerDomestic each have their own view and controller field.
                case SchenkerInnland: setSchenkerServicesController(p.getServices());
                    break;
                case TNR: setTnrServicesController(p.getServices());
                    break;
                case TransportService: setTransportServiceServicesController(p.getServices());
                    break;
                // The PostNord constant selects the PostNord Logistics view, while PostNordSverige
                // above selects the plain PostNord view.
                case PostNord:  setPostNordLogisticsController(p.getServices());
                    break;
                case DirectLink:  setDirectLinkServiceController(p.getServices());
                    break;
                case UPS:  setUPSServiceController(p.getServices());
                    break;
                case SchenkerUtland: setSchenkerUtlandController(p.getServices());
                    break;
                case Helthjem: setHeltHjemController(p.getServices());
                    break;
                case Brevpost: setBrevPostServiceController(p.getServices());
                    break;
                case Ringstad: setRingstadTransportServiceController(p.getServices());
                    break;
                case TransportLAger: setTransportLagerServiceController(p.getServices());
                    break;
                case Easy2you: setEasy2youServiceControll(p.getServices());
                    break;
                case Ramberg: setRambergServiceControll(p.getServices());
                    break;
                case Pleyms: setPleymsServiceController(p.getServices());
                    break;
                case SchenkerDomestic: setSchenkerDomesticServiceController(p.getServices());
                    break;
                // The DHFreight constant selects the DHL Freight view and fills instance.dhlF.
                case DHFreight: setDHLFreightServiceController(p.getServices());
                    break;
                // Enum values without a case of their own end here and leave all controller fields
                // unchanged.
                default:
                    break;
            }
        } else {
            // With no matching carrier, the services pane is disabled and collapsed so it cannot
            // be opened, and ccg's services are cleared.
            instance.servicesTitlePane.setDisable(true);
            instance.servicesTitlePane.setExpanded(false);
            // Clearing happens only on the no-carrier path. When a carrier is found, the new
            // controller is loaded over the previous one, and ccg is not cleared here.
            instance.ccg.clearServices();
        }
    }
    
    /**
     * Get transport agreement carrier ID as enum
     *
     * @param ta the transport agreement
     * @return the enum value or null
     */
    private ServicesCarrierEnum getServicesCarrierEnum(final TransportAgreement ta) {
        // This stays null when the loop finds no match, and setServicesComponents treats that as a
        // carrier without services.
        ServicesCarrierEnum sce = null;
        
        // This is a linear scan in declaration order. The first value whose identifier equals the
        // carrier ID wins, so a duplicated identifier always resolves to the earlier constant.
        for (final ServicesCarrierEnum x : ServicesCarrierEnum.values()) {
            // The carrier ID is fetched again on every iteration. equals is called on the enum's
            // identifier, so a null carrier ID never matches a non-null identifier and simply
            // yields no carrier.
            if (x.getIdentifier().equals(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
                sce = x;
                break;
            }
        }
        return sce;
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Best Transport
     *
     * @param servicesList the services of the product
     */
    private void setBestServiceTransportController(final List<Service> servicesList) {
        try {
            // Every helper keeps the same order: create the loader on the view, set the bundle,
            // load, then take the controller and fill it. getController() and setComponents are
            // meaningful only after load() has returned.
            final FXMLLoader loader = new FXMLLoader(ServiceControllerBestTransport.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceBestTransport.fxml"));
            // The bundle has to be set before load(), so that resource-key references in the FXML
            // resolve against the current language.
            loader.setResources(resources);
            // load() builds the view and creates the controller named in the FXML. An IOException
            // from here skips both the assignment and setComponents below.
            loader.load();
            // This replaces whatever controller instance held for this carrier with the one just
            // created by load().
            instance.btsc = loader.getController();
            // The product's service list is passed on as received. What an empty list shows is
            // decided by the carrier's controller.
            instance.btsc.setComponents(servicesList);
        } catch (IOException ex) {
            // The IOException is logged and swallowed, so setServicesComponents returns normally.
            // Because the assignment above is skipped, instance.btsc keeps its previous value and
            // is not filled with the new services. A missing FXML file does not reach this catch:
            // getResource then returns null, and load() throws IllegalStateException, which passes
            // to the caller.
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceBestTransport: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Bring
     *
     * @param servicesList the services of the product
     */
    private void setBringServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerBring.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceBring.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.bsc = loader.getController();
            instance.bsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceBring: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Bring 2.0
     *
     * @param servicesList the services of the product
     * @param p the product
     */
    private void setBring2ServicesController(final List<Service> servicesList, final Product p) {
        try {
            // The leading slash makes the path absolute from the classpath root, so the class used
            // for the lookup only supplies the class loader. ServiceControllerBring is used here
            // even though the file loaded is the Bring 2.0 view.
            final FXMLLoader loader = new FXMLLoader(ServiceControllerBring.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceBring2.fxml"));
            loader.setResources(resources);
            loader.load();
            // The controller's type comes from the fx:controller declared in ServiceBring2.fxml,
            // not from the class used to locate the resource.
            instance.bsc2 = loader.getController();
            // Unlike the other helpers, the product is passed along with its services, so this
            // controller can read more than the service list.
            instance.bsc2.setComponents(servicesList, p);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceBring2: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is DHL Express
     *
     * @param servicesList the services of the product
     */
    private void setDHLexpressServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerDHLexpress.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceDHLexpress.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.dhlsc = loader.getController();
            instance.dhlsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceDHLexpress: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * Adds the service controller to the consignment controller when the carrier is Hurtigutta
     *
     * @param servicesList the services of the product
     */
    private void setHGTransportServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerHGT.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceHGT.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.schgt = loader.getController();
            instance.schgt.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceHGT: {} - {}: {}", ex.getMessage(), ex);
        }
    }

    /**
     * Adds the service controller to the consignment controller when the carrier is Kjell Hansens
     *
     * @param servicesList the services of the product
     */
    private void setKHShippingServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerKHShipping.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceKHShipping.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.khssc = loader.getController();
            instance.khssc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceKHShipping: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is ITide
     *
     * @param servicesList the services of the product
     */
    private void setItideServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerItide.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceItide.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scitide = loader.getController();
            instance.scitide.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerItide: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is DSV
     *
     * @param servicesList the services of the product
     */
    private void setDSVController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerDSV.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceDSV.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.dsv = loader.getController();
            instance.dsv.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerDSV: {} - {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is ColliCare
     *
     * @param servicesList the services of the product
     */
    private void setColliCareServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerColliCare.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceColliCare.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.ccsc = loader.getController();
            instance.ccsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceColliCare: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is DHL Freight
     *
     * @param servicesList the services of the product
     */
    private void setDHLFreightServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerDHLFreight.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceDHLFreight.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.dhlF = loader.getController();
            instance.dhlF.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceDHLF reight: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Norlines
     *
     * @param servicesList the services of the product
     */
    private void setNorLinesServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerNorLines.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceNorLines.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.nlsc = loader.getController();
            instance.nlsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceNorLines: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is PostNord Sverige
     *
     * @param servicesList the services of the product
     */
    private void setPostNordServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerPostNord.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServicePostNord.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.pnsc = loader.getController();
            instance.pnsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServicePostNord: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Schenker Innland
     *
     * @param servicesList the services of the product
     */
    private void setSchenkerServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerSchenker.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceSchenker.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.sssc = loader.getController();
            instance.sssc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceSchenker: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is TNR
     *
     * @param servicesList the services of the product
     */
    private void setTnrServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerTNR.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceTNR.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.tnrsc = loader.getController();
            instance.tnrsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding TNRServices: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Transport Service
     *
     * @param servicesList the services of the product
     */
    private void setTransportServiceServicesController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerTransportService.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceTransportService.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.transps = loader.getController();
            instance.transps.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding TNRServices: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is PostNord
     *
     * @param servicesList the services of the product
     */
    private void setPostNordLogisticsController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerPostNordLogistics.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServicePostNordLogistics.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.pnlsc = loader.getController();
            instance.pnlsc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServicePostNordLogistics: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is DirectLink
     *
     * @param servicesList the services of the product
     */
    private void setDirectLinkServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerDirectLink.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceDirectLink.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scdl = loader.getController();
            instance.scdl.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerDirectLink: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is UPS
     *
     * @param servicesList the services of the product
     */
    private void setUPSServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerUPS.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceUPS.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scups = loader.getController();
            instance.scups.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceUPS: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Schenker Utland
     *
     * @param servicesList the services of the product
     */
    private void setSchenkerUtlandController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerSchenkerUtland.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceSchenkerUtland.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scsu = loader.getController();
            instance.scsu.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding service SchenkerUtland: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is HeltHjem
     *
     * @param servicesList the services of the product
     */
    private void setHeltHjemController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerHeltHjem.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceHeltHjem.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.schh = loader.getController();
            instance.schh.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding service ServiceHeltHjem: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Brevpost
     *
     * @param servicesList the services of the product
     */
    private void setBrevPostServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerBrevPost.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceBrevpost.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scb = loader.getController();
            instance.scb.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerBrevPost: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Ringstad
     *
     * @param servicesList the services of the product
     */
    private void setRingstadTransportServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerRingstad.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceRingstad.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scr = loader.getController();
            instance.scr.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerRingstad: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Transport og Lager
     *
     * @param servicesList the services of the product
     */
    private void setTransportLagerServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerTransportLager.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceTransportLager.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.stl = loader.getController();
            instance.stl.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerTransportLager: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Easy2You
     *
     * @param servicesList the services of the product
     */
    private void setEasy2youServiceControll(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerEasy2You.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceEasy2You.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.easy2you = loader.getController();
            instance.easy2you.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerEasy2You: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Pleyms
     *
     * @param servicesList the services of the product
     */
    private void setPleymsServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerPleyms.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServicePleyms.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.pleyms = loader.getController();
            instance.pleyms.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerPleyms: {} - {} ", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Ramberg
     *
     * @param servicesList the services of the product
     */
    private void setRambergServiceControll(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerRamberg.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceRamberg.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.ramberg = loader.getController();
            instance.ramberg.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerRamberg: {} - {}: {}", ex.getMessage(), ex);
        }
    }
    
    /**
     * Adds the service controller to the consignment controller when the carrier is Schenker Domestic
     *
     * @param servicesList the services of the product
     */
    private void setSchenkerDomesticServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerSchenkerDomestic.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceSchenkerDomestic.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.scsd = loader.getController();
            instance.scsd.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceControllerSchenkerDomestic: {} - {}", ex.getMessage(), ex);
        }
    }

    /**
     * Adds the service controller to the consignment controller when the carrier is BoVaretransport
     *
     * @param servicesList the services of the product
     */
    private void setBoVaretransportServiceController(final List<Service> servicesList) {
        try {
            final FXMLLoader loader = new FXMLLoader(ServiceControllerBoVaretransport.class.getResource("/no/cyrerix/cargonizeragent/custom/fxml/ServiceBoVaretransport.fxml"));
            loader.setResources(resources);
            loader.load();
            instance.bovaresc = loader.getController();
            instance.bovaresc.setComponents(servicesList);
        } catch (IOException ex) {
            LogManager.getLogger(CustomConsignmentServicesUtil.class).fatal("Error adding ServiceBoVaretransport: {} - {}: {}", ex.getMessage(), ex);
        }
    }

}
