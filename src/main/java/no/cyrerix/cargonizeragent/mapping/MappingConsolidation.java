/*
 * Looks up earlier consignments that a new consignment can be consolidated with, and folds the
 * first match into it. checkConsolidation builds a query from the transport agreement, the product
 * and either the consignee address or the sender's reference. It fetches the XML through
 * CargonizerConsignmentClient and unmarshals it with JAXB. patchConsignment then takes the first
 * returned consignment, stores its id in patchConsignmentID, and merges references, services, NVIT
 * items and bundles into the given consignment in place. getpatchConsignmentID only makes sense
 * after patchConsignment, because that field is written nowhere else.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import no.cyrerix.cargonizer.oldapi.consignments.response.Bundle;
import no.cyrerix.cargonizer.oldapi.consignments.response.Consignments;
import no.cyrerix.cargonizer.oldapi.consignments.response.DangerousGoodsDeclaration;
import no.cyrerix.cargonizer.oldapi.consignments.response.Nvit;
import no.cyrerix.cargonizer.oldapi.consignments.response.Piece;
import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerConsignmentClient;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.client.Package.PackageType;
import no.cyrerix.cargonizeragent.client.Parcel;
import no.cyrerix.cargonizeragent.client.ResponsServiceMapping;
import no.cyrerix.cargonizeragent.mapping.vo.ConsolidationVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.URLEncoder;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class MappingConsolidation {
	
	/**
	 * Query fragments for the consignments lookup; the transport agreement parameter has no
	 * leading ampersand because it always comes first, right after the question mark.
	 */
	private final String xmlConsignmenturl = "/consignments.xml?";
	private final String taID = "ident[transport_agreement_id]=";
	private final String prodId = "&ident[product_id]=";
	private final String name = "&ident[name]=";
	private final String address1 = "&ident[address1]=";
	private final String country = "&ident[country]=";
	private final String postCode = "&ident[postcode]=";
	private final String city = "&ident[city]=";
	private final String consignorRef = "&ident[consignor_reference]=";
	
	/**
	 * Id of the earlier consignment merged by the latest patchConsignment call; it stays null
	 * until a call finds a consignment, and keeps its old value when a later call finds none.
	 */
	private String patchConsignmentID;
	
	/**
	 * Returns null both when the service answers with a blank body and when unmarshalling fails,
	 * so callers can't tell the two apart.
	 */
	public Consignments checkConsolidation(MainMappingVO vo, Consignment con) {
		       
		Consignments oldCon = null;		
		CargonizerConsignmentClient ccc = new CargonizerConsignmentClient(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
		
		try {
			
			String xmlString = ccc.getConsignmentConsolidationXML(this.getRequest(vo.getConsolidationVO(), con));
			
			if(StringUtils.isNotBlank(xmlString)) {
			
				StringReader reader = new StringReader(xmlString);
				JAXBContext jaxbcc = JAXBContext.newInstance(Consignments.class);
				Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();
				oldCon = (Consignments) unmarshaller.unmarshal(reader);
				
			}
			
		} catch (JAXBException ex) {
			
			LogManager.getLogger(MappingConsolidation.class).info("checkConsolidation returns null: {}", ex);
			
		}
		
		return oldCon;
		
	}
	
	private String getRequest(ConsolidationVO cvo, Consignment con) {
		
		StringBuilder requestSB = new StringBuilder();
		
		requestSB.append(this.taID).append(URLEncoder.encodeValue(con.getTransportAgreement().getIdentifier()))
				.append(this.prodId).append(URLEncoder.encodeValue(con.getProduct().getId()));
		
		// Consignee matching wins when both flags are set, and with neither set the query filters
		// on agreement and product alone. Example with the reference flag and values 12, p1 and
		// A1:
		// /consignments.xml?ident[transport_agreement_id]=12&ident[product_id]=p1&ident[consignor_reference]=A1.
		if(cvo.isConsolidationConsignee()) {
			
			requestSB.append(this.name).append(URLEncoder.encodeValue(con.getConsignee().getName()))
					.append(this.address1).append(URLEncoder.encodeValue(con.getConsignee().getAddress1()))
					.append(this.country).append(URLEncoder.encodeValue(con.getConsignee().getCountry()))
					.append(this.postCode).append(URLEncoder.encodeValue(con.getConsignee().getPostCode()))
					.append(this.city).append(URLEncoder.encodeValue(con.getConsignee().getCity()));
	
		} else if (cvo.isConsolidationCRef()) {
		
			requestSB.append(this.consignorRef).append(URLEncoder.encodeValue(con.getSendersReference()));
		
		}
		
		String request = this.xmlConsignmenturl + requestSB.toString();
		
		return request;
		
	}
	
	/**
	 * Changes and returns orgCon itself, since consignment refers to the same object; if oldCon
	 * holds no consignments, orgCon comes back unchanged.
	 */
	public Consignment patchConsignment(Consignments oldCon, MainMappingVO vo, Consignment orgCon) {
		
		Consignment consignment  = orgCon;
		
		ConsolidationVO cvo = vo.getConsolidationVO();
		
		for (no.cyrerix.cargonizer.oldapi.consignments.response.Consignment cc : oldCon.getConsignment()) {
			
			this.patchConsignmentID = cc.getId().toString();
			
			// Consignee consolidation joins both references with "/ ", so old "A1" and new "B2"
			// give "A1/ B2", and a blank old reference leaves the new one as is; reference
			// consolidation copies the old reference.
			if(cvo.isConsolidationConsignee()) {
				
				if (StringUtils.isNotBlank(cc.getConsignorReference())) {
				    // orgCon's reference must be read before the setter runs, because consignment
				    // and orgCon are the same object.
				    String ref = cc.getConsignorReference() + "/ " + orgCon.getSendersReference();
				    consignment.setSendersReference(ref);				
				}
			
			} else {
				
				consignment.setSendersReference(cc.getConsignorReference());
				
			}
					
			
			// Services are replaced only when the earlier consignment has some; otherwise the new
			// consignment keeps its own.
			if (cc.getServices() != null && cc.getServices().length != 0) {
				
				ResponsServiceMapping ccrs = new ResponsServiceMapping(vo.getApiKey(), vo.getSenderID(), CargonizerAPI.getMainRunMode());
				consignment.setService(ccrs.getServices(cc.getServices(), consignment.getID(), true));
				
			}
			
			consignment.setNvitItems(this.mergeNvitItems(cc.getNvits(), orgCon.getNvitItems()));
				
			// The cast succeeds only when the parcel list already held by consignment is an
			// ArrayList, because getParceList returns that same list with the bundles appended.
			consignment.setParcels((ArrayList<Parcel>) this.getParceList(cc.getBundles(), consignment.getParcels()));
			
			// Only the first existing consignment is merged
			break;
			
		}
		
		return consignment;
		
	}
	
	/**
	 * Appends one Parcel per bundle to conPlist itself and returns that list, so the caller's list
	 * grows in place; each bundle needs its dimensions, pallet places and bundle type set.
	 */
	private List<Parcel> getParceList (Bundle [] bundles, List<Parcel> conPlist ) {
		
		List<Parcel> plist = conPlist;		
		
		for (Bundle b : bundles) {
			
			int noPiece = 0;

			Parcel p = new Parcel();
			
			p.setDescription(b.getDescription());
		
			p.setHeight(b.getHeight().floatValue());
		
			p.setLength(b.getLength().floatValue());
			
			p.setLoadMeter(b.getLoadMeter().floatValue());
			
			p.setPackageType(this.getPackageType(b.getBundleType().getIdentifier()));

			p.setPalletPlaces(b.getPalletPlaces().intValue());
														
			p.setVolume(b.getVolume().floatValue());
			
			p.setWeight(b.getWeight().floatValue());
			
			p.setWidth(b.getWidth().floatValue());
			
			// The parcel id ends up as the last piece's bundle id, and the piece count becomes the
			// consolidation amount: 3 pieces give 3, while no pieces give 0 and leave the id
			// unset.
			for (Piece piece : b.getPieces()) {
				
				noPiece++;
				
				p.setParcelID(piece.getBundleId());			
				
			}

			p.setConsolidationAmount(noPiece);
			p.setConsolidationPrintStatus(true);

			plist.add(p);
		    	        
		}			
		
		return plist;
		
	}
	
	private ArrayList<DGS> getDGS (DangerousGoodsDeclaration [] value) {
		
		ArrayList<DGS> dgsList = new ArrayList<>();
		
		for (DangerousGoodsDeclaration d : value) {
		
			DGS dgs = new DGS();
			
			dgs.setDescription(d.getDescription());
					
			dgs.setGrossWeight(String.valueOf(d.getGrossWeight()));
				
			dgs.setLabels(d.getLabels());

			dgs.setName(d.getName());
			
			dgs.setNetWeight(String.valueOf(d.getNetWeight()));
			
			dgs.setPackingGroup(String.valueOf(d.getPackingGroup()));
			
			dgs.setPoints(String.valueOf(d.getPoints()));
			
			dgs.setTunnelCode(d.getTunnelCode());

			dgs.setUNNumber(d.getUnNumber());
			
			dgsList.add(dgs);
		
		}
		
		return dgsList;
	}
	
	public String getpatchConsignmentID() {
	
		return this.patchConsignmentID;
	
	}
	
	/**
	 * Linear search over PackageType by identifier; an identifier that matches none, such as
	 * "XYZ", falls back to PACKAGE.
	 */
	private PackageType getPackageType(String value) {
		
		PackageType packtype = null;
		
		for(PackageType p: PackageType.values()) {
			
			if(value.equals(p.getIdentifier())) {
				
				packtype = p;
				break;
								
			}
			
		}
		
		if(packtype == null) {
		
			packtype = PackageType.PACKAGE;
		
		}
		
		return packtype;
		
	}
	
	/**
	 * Null arrays, lists and entries are skipped, so two nulls give an empty list. Earlier items
	 * come before new ones. Quantity and gross weight default to 0 when missing; net weight and
	 * amount get no such default.
	 */
	private List<NVITItems> mergeNvitItems(final Nvit[] originalNvits, final List<NVITItems> newNvits) {

		final List<NVITItems> items = new ArrayList<NVITItems>();

		if (originalNvits != null) {
			for (final Nvit nvit : originalNvits) {
				if (nvit != null) {
					final NVITItems item = new NVITItems();
					item.setQuantity(nvit.getQuantity() != null ? nvit.getQuantity().intValue() : 0);
					item.setNumber(nvit.getNumber());
					item.setDescription(nvit.getDescription());
					item.setGrossWeight(nvit.getGrossWeight() != null ? nvit.getGrossWeight().doubleValue() : 0);
					item.setNetWeight(nvit.getNetWeight() != null ? nvit.getNetWeight().doubleValue() : null);
					item.setOriginCountry(nvit.getOriginCountry());
					item.setCurrency(nvit.getCurrency());
					item.setAmount(nvit.getAmount() != null ? nvit.getAmount().doubleValue() : null);
					items.add(item);
				}
			}
		}
		if (newNvits != null) {
			for (final NVITItems item : newNvits) {
				if (item != null) {
					items.add(item);
				}
			}
		}

		return items;
	}

}
