/*
 * Finds parcel numbers in a PDF's extracted text and renders each page as a black-and-white image.
 * getPDFParcelNumbersContent leaves the document open, but getConvertedPdfToImage closes it after
 * rendering, so a caller using both on one document must call the text method first.
 */
package no.cyrerix.cargonizeragent.print;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

public class CargonizerAgentConvertPdfToImage {

	/**
	 * Matches a whole line shaped like AB 123 456 789 CD: two capitals, three groups of three
	 * digits, then two capitals, each separated by one space.
	 */
	private static final Pattern parcelPattern = Pattern.compile("([A-Z]{2})([ ])([0-9]{3})([ ])([0-9]{3})([ ])([0-9]{3})([ ])([A-Z]{2})");

	public List<String> getPDFParcelNumbersContent(PDDocument document) throws IOException {
		PDFTextStripper tStripper = new PDFTextStripper();
		document.getClass();
		
		List<String> parcelNumbers = new ArrayList<>();
		String pdfFileInText = tStripper.getText(document);
		// split into lines
		String lines[] = pdfFileInText.split(System.getProperty("line.separator"));
		for (String parcelNoLine : lines) {
			Matcher matcher = parcelPattern.matcher(parcelNoLine);
			if (matcher.matches()) {
				// Whitespace is stripped, so AB 123 456 789 CD is stored as AB123456789CD. A line
				// carrying any extra text fails matches() and is skipped.
				parcelNumbers.add(parcelNoLine.replaceAll("\\s", ""));
			}
		}
		return parcelNumbers;
	}
	
    public List<BufferedImage> getConvertedPdfToImage(PDDocument document) throws IOException {
    	PDFRenderer pdfRenderer = new PDFRenderer(document);
    	
        List<BufferedImage> images = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < document.getNumberOfPages(); pageIndex++) {
        	// Page indexes start at zero, and each page becomes one 203 DPI image in
        	// ImageType.BINARY, which is one bit per pixel.
        	BufferedImage bufferedImage = pdfRenderer.renderImageWithDPI(pageIndex, 203.0f, ImageType.BINARY);
			images.add(bufferedImage);
        }
        // Closes the caller's document. If rendering throws, this line is not reached and the
        // document stays open.
        document.close();
        return images;
    }
}
