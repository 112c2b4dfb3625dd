/*
 * Turns a MainMappingVO into XML with JAXB and hands the text to CargonizerMapping for storage.
 * The two load methods read mapping XML back from the server or from local storage into a
 * MainMappingVO. Before unmarshalling, both pass the text through RemoveUnsupportedLegacyNodes,
 * and both return null when the stored text is blank.
 */
package no.cyrerix.cargonizeragent.mapping.xml;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import no.cyrerix.cargonizeragent.client.CargonizerMapping;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.RemoveUnsupportedLegacyNodes;

import org.apache.commons.lang3.StringUtils;

public class MappingXML {
	private final boolean formatted_xml = true;

	/**
	 * saveLocalFile takes precedence over file: when it is set, only the local copy is written.
	 * Otherwise, file true writes into dir, and file false writes both a local copy and a server
	 * copy. In each case the VO's sender ID is passed along with the XML.
	 */
	public void saveMapping2XML(MainMappingVO vo,  boolean file, String dir, boolean saveLocalFile) throws Exception {
		
		StringWriter sw = new StringWriter();
		
		// The context is built from the runtime class of vo, so a subclass is marshalled with its
		// own fields.
		JAXBContext jaxbc = JAXBContext.newInstance(vo.getClass());

		Marshaller marshaller = jaxbc.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted_xml);
		marshaller.marshal(vo, sw);

		if(saveLocalFile) {
			CargonizerMapping.saveMappingLocal(sw.toString(), vo.getSenderID());
		}else {
			if(file) {
				CargonizerMapping.saveMapping2File(sw.toString(), vo.getSenderID(), dir);
			}else {
				CargonizerMapping.saveMappingLocal(sw.toString(), vo.getSenderID());
				CargonizerMapping.saveMapping2Server(sw.toString(), vo.getSenderID());
			}
		}
	}
	
	
	public MainMappingVO loadXMLMapping(String senderID) throws Exception {

		MainMappingVO vo = null;
		
		String mapping = CargonizerMapping.loadMappingFromServer(senderID, false);
		
		if(StringUtils.isNotBlank(mapping)) {
			
			JAXBContext jaxbcc = JAXBContext.newInstance(MainMappingVO.class);
	        Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();

	        mapping = RemoveUnsupportedLegacyNodes.removeUnsupportedLegacyNodes(mapping);

	        StringReader reader = new StringReader(mapping);
	        vo = (MainMappingVO) unmarshaller.unmarshal(reader);
		}
        
		return vo;
	}
	
	public MainMappingVO loadLocalXMLMapping(String senderID) throws Exception {

		MainMappingVO vo = null;
		
		String mapping = CargonizerMapping.loadLocalMappings(senderID);
		
		if(StringUtils.isNotBlank(mapping)) {
			
			JAXBContext jaxbcc = JAXBContext.newInstance(MainMappingVO.class);
	        Unmarshaller unmarshaller = jaxbcc.createUnmarshaller();

	        mapping = RemoveUnsupportedLegacyNodes.removeUnsupportedLegacyNodes(mapping);

	        StringReader reader = new StringReader(mapping);
	        vo = (MainMappingVO) unmarshaller.unmarshal(reader);
		}
        
		return vo;
	}

}
