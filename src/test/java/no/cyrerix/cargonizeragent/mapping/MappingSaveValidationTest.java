/*
 * Checks that asking MappingDBSettingsControllerSQL for its SQL settings, when none have been
 * made, returns null and leaves the localized "TitleDBConfigRequired" text in the shared message
 * buffer. A bare MappingController with its own buffer and English bundle is first installed as
 * the static instance. The assertions then read the buffer and bundle that the controller under
 * test reaches through that instance.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingDBSettingsControllerSQL;
import no.cyrerix.cargonizeragent.mapping.controller.MappingValuesUtil;

import org.junit.jupiter.api.Test;

/**
 * Save validation: with the database as data source but no SQL settings made, the values the save
 * collects carry the "settings required" message, which the save shows instead of saving.
 */
class MappingSaveValidationTest {

    @Test
    void databaseSourceWithoutSqlSettingsIsRefused() {
        MappingController mc = new MappingController();
        mc.mvu = new MappingValuesUtil();
        mc.mvu.msg = new StringBuilder();
        mc.mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", Locale.ENGLISH);
        // Set before getSQLVO runs, because the message it adds must land in mc.mvu.msg, which the
        // second assertion reads.
        MappingController.instance = mc;
        try {
            assertNull(new MappingDBSettingsControllerSQL().getSQLVO(false));
            assertTrue(mc.mvu.msg.toString().contains(mc.mappingMsgLanguage.getString("TitleDBConfigRequired")));
        } finally {
            // Cleared in finally so that a failed assertion does not leave this controller as the
            // static instance for later tests.
            MappingController.instance = null;
        }
    }
}
