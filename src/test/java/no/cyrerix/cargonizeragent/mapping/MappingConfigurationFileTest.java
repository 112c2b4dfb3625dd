/*
 * Writes one sender's mapping to a temporary folder with MappingXML.saveMapping2XML and reads it
 * back with MappingConfigurationFileUtil.readMappingFile. The round trip must lose nothing, judged
 * by comparing the XML that MappingTestData.xml makes from both mappings.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.xml.MappingXML;

import org.junit.jupiter.api.Test;

/**
 * Export a sender's mapping to a file in a chosen folder, and import that file again.
 */
class MappingConfigurationFileTest {

    @Test
    void exportedMappingImportsAgain() throws Exception {
        Path dir = Files.createTempDirectory("cfg-export");
        MainMappingVO vo = MappingTestData.mapping("990014");
        new MappingXML().saveMapping2XML(vo, true, dir.toString(), false);

        File[] files = dir.toFile().listFiles();
        // The folder is new and temporary, so the export must be its only file.
        assertEquals(1, files.length);
        MainMappingVO imported = new MappingConfigurationFileUtil().readMappingFile(files[0]);
        assertEquals(MappingTestData.xml(vo), MappingTestData.xml(imported));
    }
}
