/*
 * Sends each PDF path in the list to the Cargonizer print endpoint for one printer, as a multipart
 * upload authenticated with the mapping's API key and sender ID. The host comes from the
 * ca.host.cargonizer system property, with a built-in default. A failed upload is logged and the
 * loop moves on to the next file.
 */
package no.cyrerix.cargonizeragent.print;

import java.io.File;
import java.io.IOException;
import java.util.List;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.ups.CargonizerAgentUpsMultipartFileUtil;

import org.apache.logging.log4j.LogManager;

public class CargonizerAgentUpsMultipartFileUploader {

	public void upsMultipartUtility(MainMappingVO vo, List<String> pdfFileList, Integer printerID) {

		String requestURL = System.getProperty("ca.host.cargonizer", "https://cargonizer.no") + "/print?printer_id=" + printerID;
		
		pdfFileList.stream().map(pdfFile -> new File(pdfFile)).forEach(uploadFile -> {
						
			try {
				// A fresh uploader is built for each file, so every file goes out as its own
				// request.
				CargonizerAgentUpsMultipartFileUtil campfu = new CargonizerAgentUpsMultipartFileUtil(requestURL, CharsetEnum.UTF8.getShortDescription(), vo.getApiKey(), vo.getSenderID());
				campfu.addHeaderField("User-Agent", "cargonizer-agent");
				// The form field is named after the file and carries a fixed value. The file
				// contents go in the part named data.
				campfu.addFormField(uploadFile.getName(), "PDF FIL");
				campfu.addFilePart("data", uploadFile);

				List<String> response = campfu.finish();
				System.out.println("SERVER REPLIED:");

				response.stream().forEach(line -> System.out.println(line));
			} catch (IOException ex) {
				LogManager.getLogger(CargonizerAgentUpsMultipartFileUploader.class).fatal("Error upsMultipartUtility print PDF: {} {}: {}", ex.getMessage(), ex);
			}
		});
	}
}
