/*
 * Fetches the full list of dangerous goods items from /dangerous_goods_items.xml and maps each
 * dangerous-goods-item element to a DGS. Unlike CustomerLookup, it checks no response status and
 * reads no pagination headers. It relies on the inherited getElementsByTagName to read the reply.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DGSLookup extends CargonizerAPI {

	

	/**
	 * DGSLookup REST interface
	 * url = /dangerous_goods_items.xml
	 * 
	 * @param apiKey
	 * @param senderID
	 * @param mode
	 */
	public DGSLookup(String apiKey, String senderID, RunMode mode) {
		super(apiKey, senderID, mode);
	}

	/**
	 *	Return list of dangerous goods
	 * @return List<DGS> containing all hazardous goods items
	 * @throws Exception 
	 */
	public List<DGS> getDGSList() throws Exception{
		
		// Must run before getElementsByTagName below, which reads the reply to this request.
		setConnection("/dangerous_goods_items.xml", 1);
		
		List<DGS> dgsListe = new ArrayList<DGS>();

		NodeList children = getElementsByTagName("dangerous-goods-item");

		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if (child instanceof Element) {
				Element childElement = (Element)child;
				DGS dgs = new DGS();
				// Each item must contain all eleven child tags read here; otherwise item(0)
				// returns null and the lookup fails with a NullPointerException.
				dgs.setUNNumber(childElement.getElementsByTagName("un-number").item(0).getTextContent());
                                dgs.setName(childElement.getElementsByTagName("name").item(0).getTextContent());
                                dgs.setDescription(childElement.getElementsByTagName("description").item(0).getTextContent());
                                // A packing group of "0" is not copied, leaving packingGroup null
                                // for such items.
                                if (!childElement.getElementsByTagName("packing-group").item(0).getTextContent().equals("0")){
                                    dgs.setPackingGroup(childElement.getElementsByTagName("packing-group").item(0).getTextContent());
                                }
                                dgs.setLabels(childElement.getElementsByTagName("labels").item(0).getTextContent());
                                dgs.setTunnelCode(childElement.getElementsByTagName("tunnel-code").item(0).getTextContent());
                                dgs.setNetWeight(childElement.getElementsByTagName("net-weight").item(0).getTextContent());
				dgs.setGrossWeight(childElement.getElementsByTagName("gross-weight").item(0).getTextContent());
                                dgs.setPoints(childElement.getElementsByTagName("points").item(0).getTextContent());
                                dgs.setType(childElement.getElementsByTagName("type").item(0).getTextContent());
                                // The amount tag is stored in numbers, which toXML writes back out
                                // as amount.
                                dgs.setNumbers(childElement.getElementsByTagName("amount").item(0).getTextContent());
                                dgsListe.add(dgs);
			}
		}
		return dgsListe;
	}
}
