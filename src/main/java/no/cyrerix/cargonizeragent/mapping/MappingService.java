/*
 * Maps the service fields of one data-source row onto a consignment and returns that same
 * consignment object. A part-link setting, when present, takes the place of every carrier mapper.
 * Otherwise each carrier's service configuration found in the mapping VO goes to that carrier's
 * own mapper, the results are pooled in block order, and only services whose identifier the
 * consignment's product already offers are kept. The optionalPostOffice flag lives on the
 * instance; both Bring mappers receive a MappingService argument, csm, alongside the row.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBest;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBring;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceBring2;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceColliCare;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDHL;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDSV;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceDirectLink;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceHGT;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceKHS;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceNorLines;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePartLink;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePostNord;
import no.cyrerix.cargonizeragent.mapping.services.MappingServicePostNordLogistics;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenker;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceSchenkerDomestic;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceTNR;
import no.cyrerix.cargonizeragent.mapping.services.MappingServiceUPS;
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

public class MappingService {

  /**
   * Defaults to false; within this class it is only read and written through the accessor pair
   * below.
   */
  private boolean optionalPostOffice;

  /**
   * The consignment must already carry a product with a service list, because its identifiers are
   * the whitelist for the carrier branch; the passed consignment is changed in place and returned.
   */
  public Consignment mapService2Consignment(String[] splitList, int workingRow, ServiceMappingVO vo, Consignment consignment, MappingService csm) {

    // A non-null part-link value blocks every carrier branch, even one whose value is not 1, and
    // in that case the services stay as they were.
    if (vo.getServicePartLink() != null) {
      if (vo.getServicePartLink().equals(1)) {
        MappingServicePartLink msp = new MappingServicePartLink();
        // The list from the part-link mapper replaces the consignment's services outright and is
        // not checked against the product's services.
        consignment.setService((ArrayList<Service>) msp.getPartLinkServices(splitList, vo));
      }
    } else {
      List<Service> serviceList = new ArrayList<>();
      // Keyed by identifier, so only the set of offered identifiers matters here; a duplicate
      // identifier in the product simply overwrites the earlier entry.
      HashMap<String, Service> serviceMap = new HashMap<>();
      consignment.getProduct().getServices().stream().forEach(s -> {
        serviceMap.put(s.getIdentifier(), s);
      });

      // Each carrier block is independent, so a VO holding several carrier configurations adds
      // services from all of them, in the order of these blocks.
      if (vo.getServicesVOBestTransport() != null) {
        MappingServiceBest msb = new MappingServiceBest();
        ServicesVOBestTransport svb = vo.getServicesVOBestTransport();
        serviceList.addAll(msb.mapBestServices(splitList, workingRow, svb));
      }

      if (vo.getServicesVOBring() != null) {
        MappingServiceBring msb = new MappingServiceBring();
        ServicesVOBring svb = vo.getServicesVOBring();
        // Bring and Bring2 are the only mappers here that receive the csm instance.
        serviceList.addAll(msb.mapBringServices(splitList, workingRow, svb, csm));
      }

      if (vo.getServicesVOBring2() != null) {
        MappingServiceBring2 msb2 = new MappingServiceBring2();
        ServicesVOBring2 svb2 = vo.getServicesVOBring2();
        serviceList.addAll(msb2.mapBring2Services(splitList, workingRow, svb2, csm));
      }

      if (vo.getServicesVODHL() != null) {
        MappingServiceDHL msd = new MappingServiceDHL();
        ServicesVODHL svd = vo.getServicesVODHL();
        serviceList.addAll(msd.mapDHLServices(splitList, workingRow, svd));
      }

      if (vo.getServicesDirectLink() != null) {
        MappingServiceDirectLink msdl = new MappingServiceDirectLink();
        ServicesDirectLinkVO sdlvo = vo.getServicesDirectLink();
        serviceList.addAll(msdl.mapDirectLink(splitList, workingRow, sdlvo));
      }

      if (vo.getServicesVOHGT() != null) {
        MappingServiceHGT mshgt = new MappingServiceHGT();
        ServicesVOHGT svhgt = vo.getServicesVOHGT();
        serviceList.addAll(mshgt.mapHGTServices(splitList, workingRow, svhgt));
      }

      if (vo.getServicesVOKHS() != null) {
        MappingServiceKHS mskhs = new MappingServiceKHS();
        ServicesVOKHS svkhs = vo.getServicesVOKHS();
        serviceList.addAll(mskhs.mapKHSServices(splitList, workingRow, svkhs));
      }

      if (vo.getServicesVOColliCare() != null) {
        MappingServiceColliCare colliCare = new MappingServiceColliCare();
        ServicesVOCollicare svc = vo.getServicesVOColliCare();
        serviceList.addAll(colliCare.mapColliCareServices(splitList, workingRow, svc));
      }

      if (vo.getServicesVONorLines() != null) {
        MappingServiceNorLines snl = new MappingServiceNorLines();
        ServicesVONorLines snh = vo.getServicesVONorLines();
        serviceList.addAll(snl.mapNorLinesService(splitList, workingRow, snh));
      }

      if (vo.getServicesVOPostNord() != null) {
        MappingServicePostNord mspn = new MappingServicePostNord();
        ServicesVOPostNord svpn = vo.getServicesVOPostNord();
        serviceList.addAll(mspn.mapPostNordService(splitList, workingRow, svpn));
      }

      if (vo.getServicesVOPostNordLogistics() != null) {
        MappingServicePostNordLogistics mspn = new MappingServicePostNordLogistics();
        ServicesVOPostNordLogistics svpnl = vo.getServicesVOPostNordLogistics();
        // Unlike the other mappers, the PostNord Logistics mapper takes an extra boolean, which is
        // always passed as false here.
        serviceList.addAll(mspn.mapPostNordLogisticsService(splitList, workingRow, svpnl, false));
      }

      if (vo.getServicesVOSchenker() != null) {
        MappingServiceSchenker ms = new MappingServiceSchenker();
        ServicesVOSchenker mss = vo.getServicesVOSchenker();
        serviceList.addAll(ms.mapSchenkerService(splitList, workingRow, mss));
      }

      if (vo.getServiceVOSchenkerDomestic() != null) {
        MappingServiceSchenkerDomestic mds = new MappingServiceSchenkerDomestic();
        ServicesVOSchenkerDomestic mssd = vo.getServiceVOSchenkerDomestic();
        serviceList.addAll(mds.mapSchenkerDomestic(splitList, workingRow, mssd));
      }

      if (vo.getServicesVOTNR() != null) {
        MappingServiceTNR mstnr = new MappingServiceTNR();
        ServicesVOTNR svtnr = vo.getServicesVOTNR();
        serviceList.addAll(mstnr.mapTNRService(splitList, workingRow, svtnr));
      }


      if (vo.getServicesVOUPS() != null) {
        MappingServiceUPS ups = new MappingServiceUPS();
        ServicesVOUPS svtnr = vo.getServicesVOUPS();
        serviceList.addAll(ups.mapUpsServices(splitList, workingRow, svtnr));
      }

      if (vo.getServiceVODSV() != null) {
        MappingServiceDSV dvs = new MappingServiceDSV();
        ServicesVODSV dsvVO = vo.getServiceVODSV();
        serviceList.addAll(dvs.mapDSVServices(splitList, workingRow, dsvVO));
      }

     

      // When no mapper produced anything, the consignment keeps whatever services it already had;
      // when services were produced but none pass the filter, it is given an empty list.
      if (!serviceList.isEmpty()) {
        List<Service> validService = new ArrayList<>();
        // The filter keeps order and duplicates, for example product offers A and B, mappers
        // return B, C, B, so the consignment gets B, B.
        serviceList.stream().filter(ss -> serviceMap.containsKey(ss.getIdentifier()))
          .forEachOrdered(ss -> {
            validService.add(ss);
          });
        consignment.setService((ArrayList<Service>) validService);
      }
    }
    return consignment;
  }

  /**
   * Stores the flag on this instance only; nothing in this class reads it apart from the getter.
   */
  public void setOptionalPostOffice(boolean status) {
    optionalPostOffice = status;
  }

  public boolean getOptionalPostOffice() {
    return optionalPostOffice;
  }

}
