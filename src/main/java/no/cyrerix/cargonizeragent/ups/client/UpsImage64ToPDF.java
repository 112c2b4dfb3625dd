/*
 * Turns Base64-encoded UPS label images into one multi-page PDF, one label-sized page per image.
 * getPdfList decodes each image, turns it a quarter turn into grayscale with getRotatedImage, and
 * draws it on a page sized by getPDRectangle. It then saves the PDF to a local directory. When the
 * mapping has an FTP save directory, that directory is an FTP temp directory, and the saved file
 * is uploaded over FTP or SFTP.
 */
package no.cyrerix.cargonizeragent.ups.client;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.ftp.FTPAgentClient;
import no.cyrerix.cargonizeragent.ftp.FTPDirectoryEnum;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * <p>
 * This class contains methods that convert image 64 to pdf
 * </p>
 * 
 */
public class UpsImage64ToPDF {

    /**
     * Every image shares one PDDocument, so page order follows list order. The returned list
     * always holds exactly one entry, the absolute PDF path, and it is returned even when saving
     * fails and only a log entry records it.
     */
    public List<String> getPdfList(MainMappingVO vo, List<String> graphicImageStringList, String orderNr) {
        PDDocument document = new PDDocument();

        FTPAgentClient fac = null;
        boolean ftpFile = false;
        if (StringUtils.isBlank(orderNr)) {
            UUID uuid = UUID.randomUUID();
            // The first four bytes of the UUID text are ASCII hex characters, all below 0x80, so
            // the int is always positive.
            int random = ByteBuffer.wrap(uuid.toString().getBytes()).getInt(); // Integer :32 and UUID = 128 bits
            orderNr = Integer.toString(random);
        }
        // The file name has the form UPS_Label_<order>_<timestamp>.pdf, so labels for the same
        // order stay apart as long as the timestamp differs.
        String pdfFileName = "UPS_Label_" + orderNr + "_" + TimeUtil.getCurrentDate4File() + ".pdf";
        String dirPath;
        // A non-blank FTP save directory switches the output to a temp directory and flags the
        // file for upload after saving.
        if (vo.getMappingFTPVO() != null && StringUtils.isNotBlank(vo.getMappingFTPVO().getSaveDir())) {
            /** Get save dir from FTP available */
            fac = new FTPAgentClient();
            File dirLocaton = fac.createFTPTempDirectory();
            dirPath = dirLocaton.getAbsolutePath();
            ftpFile = true;
        } else {
            String dirLocaton = vo.getMappingPropertiesVO().getFileLocation();
            dirPath = FilePathManager.getUPSPDFCatalogue(dirLocaton);
        }
        File destinationPath = new File(dirPath);
        // Both branches may name a directory that does not yet exist, so it is created before the
        // PDF is saved there.
        if (!destinationPath.exists()) {
            destinationPath.mkdirs();
        }
        Path destination = Paths.get(destinationPath + "/" + pdfFileName);
        List<String> docLiest = new ArrayList<>();
        graphicImageStringList.forEach(b64Image -> {
            try {
                // The Base64 text is taken as UTF-8 bytes before decoding.
                byte[] decoded = Base64.decodeBase64(b64Image.getBytes(CharsetEnum.UTF8.getShortDescription()));
                ByteArrayInputStream bais = new ByteArrayInputStream(decoded);
                // read image
                BufferedImage oImg = ImageIO.read(bais);
                if (oImg == null) {
                    // ImageIO.read returns null when no installed reader recognises the bytes, so
                    // the image is routed into the catch below.
                    throw new IOException("Unsupported label image format");
                }
                // Rotation image
                BufferedImage rotatedImage = getRotatedImage(oImg);
                // Set to label sized page
                PDRectangle label = getPDRectangle();
                PDPage page = new PDPage(label);
                // Setting the media box to the label rectangle fixes the page to the UPS label
                // size.
                page.setMediaBox(label);
                document.addPage(page);
                // image overlay
                PDImageXObject pdImage = LosslessFactory.createFromImage(document, rotatedImage);
                // Close resource with auto close
                try (PDPageContentStream contentStream = new PDPageContentStream(document, page)) {

                    // In drawImage coordinates are: first pair are x,y and then followes width, height
                    PDRectangle mediaBox = page.getMediaBox();
                    // PDF coordinates start at the bottom left, so a y of -40 cuts the image's
                    // bottom 40 points off and leaves 40 blank points at the top. The extra 1
                    // point of width, offset by -0.5, spreads equally past both side edges.
                    contentStream.drawImage(pdImage, -0.5f, -40, mediaBox.getWidth() + 1f, mediaBox.getHeight());// position lable to page

                    contentStream.close();
                }
            }
            catch (IOException ex1) {
                // Only this image is given up; forEach continues with the next one.
                LogManager.getLogger(UpsImage64ToPDF.class).fatal("Error getPdfList: {}", ex1);
            }
        });
        // We need valid document for creating PDF first and then saving it. So need to add doc to list at the end
        docLiest.add(destination.toFile().getAbsolutePath());
        // The PDF must be saved and closed before the upload, since the upload reads the saved
        // file.
        try {
            // save the pdf
            document.save(destination.toFile());
            // close the document
            document.close();

            /** write pdf to FTP */
            if (ftpFile) {
                saveUPSShipmentConfirmRequestXMLFTP(fac, vo.getMappingFTPVO(), destination.toFile());
            }
        }
        catch (IOException ex) {
            LogManager.getLogger(UpsImage64ToPDF.class).fatal(ex);
        }
        return docLiest;
    }

    /**
     * Points per millimetre is 72 / 25.4 ≈ 2.835, so the page is about 289.1 × 544.3 points.
     */
    private PDRectangle getPDRectangle() {
        final float POINTS_PER_INCH = 72;// 1 inch - 2.54 cm
        final float POINTS_PER_MM = 1 / (10 * 2.54f) * POINTS_PER_INCH;
        // These are UPS measures
        return new PDRectangle(102 * POINTS_PER_MM, 192 * POINTS_PER_MM);
    }

    /**
     * Rotates the image by 90 degrees.
     * 
     * @param image
     * @return BuffedImage
     * @throws IOException
     */
    private BufferedImage getRotatedImage(BufferedImage image) throws IOException {
        // Width and height are swapped for the quarter turn, and TYPE_BYTE_GRAY drops any colour.
        BufferedImage rotatedImage = new BufferedImage(image.getHeight(), image.getWidth(), BufferedImage.TYPE_BYTE_GRAY);

        // A quarter turn about (h/2, h/2) maps (x, y) to (h − y, x), so an 800 × 1200 image fills
        // the 1200 × 800 canvas exactly; (0, 0) lands at (1200, 0).
        AffineTransform at = AffineTransform.getQuadrantRotateInstance(1, image.getHeight() / 2.0, image.getHeight() / 2.0);
        // rotate orginal image to 90
        Graphics2D g2 = (Graphics2D) rotatedImage.getGraphics();
        g2.drawImage(image, at, null);
        g2.dispose();
        return rotatedImage;
    }

    /**
     * Save file to FTP
     * 
     * @param fac
     * @param vo
     * @param pdfFile
     */
    private void saveUPSShipmentConfirmRequestXMLFTP(FTPAgentClient fac, MappingFTPVO vo, File pdfFile) throws IOException {

        // Maps the local file to the remote UPS consignment directory.
        Map<File, String> uploadMap = new HashMap<>();
        uploadMap.put(pdfFile, FTPDirectoryEnum.UpsConsignmentDir.getDirectory());

        // A protocol value of 0 selects plain FTP; any other value selects SFTP.
        if (vo.getProtocol().equals(0)) {
            /** transfer File */
            fac.transferDataToFTP(vo, uploadMap);
        } else
        {
            fac.transferDataToSFTP(vo, uploadMap);
        }
    }

}
