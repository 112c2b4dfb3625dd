package no.cyrerix.cargonizeragent.mapping;

import java.io.File;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;

import javafx.scene.control.Alert;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

import javax.xml.bind.JAXBContext;

import no.cyrerix.cargonizeragent.client.Managership;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.RemoveUnsupportedLegacyNodes;

import org.apache.logging.log4j.LogManager;

/**
 * Export of a sender's mapping to an XML file in a chosen folder, and import of such a file into
 * the configuration screen (the imported values are saved only when the user saves).
 */
public class MappingConfigurationFileUtil {

    /**
     * Writes the stored mapping of senderID (the one in memory, else the one on the config server
     * or the local copy) to a folder the user chooses.
     */
    public void saveMapping2XMLFile(String senderID) {
        MappingController mc = MappingController.instance;
        try {
            MainMappingVO vo = mc.voMappingMap != null ? mc.voMappingMap.get(senderID) : null;
            if (vo == null) {
                MappingXML mxml = new MappingXML();
                vo = mc.loginVO.isLocalMappingFiles() ? mxml.loadLocalXMLMapping(senderID) : mxml.loadXMLMapping(senderID);
            }
            if (vo == null) {
                showAlert(Alert.AlertType.INFORMATION, "TitleCouldNotLoadMappingFile", mc.mappingMsgLanguage.getString("MessageNoMappingFileFor") + " " + senderID);
                return;
            }
            DirectoryChooser dc = new DirectoryChooser();
            dc.setTitle(mc.mappingMsgLanguage.getString("TitleExportMapping"));
            File dir = dc.showDialog(mc.application.getStage());
            if (dir != null) {
                new MappingXML().saveMapping2XML(vo, true, dir.getAbsolutePath(), false);
                showAlert(Alert.AlertType.INFORMATION, "TitleExportMapping", mc.mappingMsgLanguage.getString("MessageMappingExported") + " " + dir.getAbsolutePath());
            }
        } catch (Exception ex) {
            LogManager.getLogger(MappingConfigurationFileUtil.class).fatal("Error exporting mapping: {}", ex.getMessage(), ex);
            showAlert(Alert.AlertType.ERROR, "TitleErrorSavingMapping", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Lets the user pick a mapping XML file and fills the configuration screen with it. The
     * agreements and products are those of the sender shown on the screen.
     */
    public void loadMappingFromFile() throws UnsupportedEncodingException {
        MappingController mc = MappingController.instance;
        FileChooser fc = new FileChooser();
        fc.setTitle(mc.mappingMsgLanguage.getString("TitleImportMapping"));
        fc.getExtensionFilters().add(new FileChooser.ExtensionFilter("XML", "*.xml", "*.XML"));
        File file = fc.showOpenDialog(mc.application.getStage());
        if (file == null) {
            return;
        }
        try {
            MainMappingVO vo = readMappingFile(file);
            Managership sender = mc.senderCombo.getValue();
            vo.setTransportAgreementList(sender.getTransportAgreementList());
            vo.setProductList(sender.getProductList());
            mc.mgcu.clearNodes(true);
            mc.mvu.msg = new StringBuilder();
            mc.mvu.setMappingValues(vo);
            showAlert(Alert.AlertType.INFORMATION, "TitleImportMapping", mc.mappingMsgLanguage.getString("MessageMappingImported") + " " + file.getAbsolutePath() + mc.mvu.msg);
        } catch (Exception ex) {
            LogManager.getLogger(MappingConfigurationFileUtil.class).fatal("Error importing mapping: {}", ex.getMessage(), ex);
            showAlert(Alert.AlertType.ERROR, "TitleErrorLoadingMapping", file.getAbsolutePath() + " " + ex.getMessage());
        }
    }

    /**
     * Reads a mapping XML file (legacy UPS nodes removed) into a MainMappingVO.
     */
    public MainMappingVO readMappingFile(File file) throws Exception {
        String mapping = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        mapping = RemoveUnsupportedLegacyNodes.removeUnsupportedLegacyNodes(mapping);
        return (MainMappingVO) JAXBContext.newInstance(MainMappingVO.class).createUnmarshaller().unmarshal(new StringReader(mapping));
    }

    private void showAlert(Alert.AlertType type, String titleKey, String text) {
        MappingController mc = MappingController.instance;
        mc.application.btu.getAlert(type, mc.mappingMsgLanguage.getString(titleKey),
                AlertFormat.lineSeperator + "\u2022 " + text, mc.application.getStage()).showAndWait();
    }
}
