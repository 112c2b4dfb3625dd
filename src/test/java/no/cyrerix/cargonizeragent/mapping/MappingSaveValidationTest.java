/*
 * Tests what the mapping screen's save and its configuration dialogs hand back after a user edit.
 * The first test builds a bare MappingController and calls getSQLVO directly; each later test
 * loads a dialog's FXML, presses its OK through a method found by reflection, and checks the value
 * objects and controls the controller keeps. Every test that sets the static
 * MappingController.instance clears it in a finally block, so no test leaves it set for the next
 * one.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import no.cyrerix.cargonizeragent.client.CargonizerServiceAttributes;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.controller.MappingConsolidationController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingContollerProperties;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingDBSettingsControllerSQL;
import no.cyrerix.cargonizeragent.mapping.controller.MappingFTPSettingsController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingImportExportAdvancedController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingServiceDHLexpress08Controller;
import no.cyrerix.cargonizeragent.mapping.controller.MappingValuesUtil;
import no.cyrerix.cargonizeragent.mapping.vo.ConsolidationVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingFTPVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;

import org.junit.jupiter.api.Test;

/**
 * Save validation: with the database as data source but no SQL settings made, the values the save
 * collects carry the "settings required" message, which the save shows instead of saving. The
 * configuration dialogs hand the save what their OK accepted: a refused OK leaves nothing behind,
 * and an unticked box or a changed save folder is what is kept.
 */
class MappingSaveValidationTest {

    @Test
    void databaseSourceWithoutSqlSettingsIsRefused() {
        // A bare controller is enough here: it gets only a fresh message buffer and the English
        // message bundle, so the assertion can look the expected title up in the same bundle.
        MappingController mc = new MappingController();
        mc.mvu = new MappingValuesUtil();
        mc.mvu.msg = new StringBuilder();
        mc.mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", Locale.ENGLISH);
        // Installed as the static instance before getSQLVO runs and cleared in finally, so no
        // other test sees this half-built controller.
        MappingController.instance = mc;
        try {
            // With no SQL settings made, getSQLVO(false) returns null rather than a value object;
            // the message buffer then has to hold the localized "config required" title.
            assertNull(new MappingDBSettingsControllerSQL().getSQLVO(false));
            assertTrue(mc.mvu.msg.toString().contains(mc.mappingMsgLanguage.getString("TitleDBConfigRequired")));
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    void refusedConsolidationOkChangesNothing() throws Exception {
        // Controls are looked up by their fx:id in the loader's namespace, so the test drives the
        // same widgets the FXML wires to the controller.
        FXMLLoader loader = MappingRulesTest.dialog("MappingConsolidation.fxml");
        MappingConsolidationController mcc = loader.getController();
        RadioButton sameConsignee = (RadioButton) loader.getNamespace().get("pccRadio");
        CheckBox ask = (CheckBox) loader.getNamespace().get("cShowDialog");
        MappingRulesTest.mappingScreenWithThrowingAlerts();
        // The (Object) cast on the later invoke calls passes one null event argument; a bare null
        // would be taken as the whole argument array instead.
        Method ok = MappingRulesTest.okAction(MappingConsolidationController.class);
        try {
            // new entry: OK with no method chosen is refused (the alert), and no entry is made
            mcc.openDialog(null, false);
            ask.setSelected(true);
            // Reflection wraps whatever the OK action throws in InvocationTargetException, so the
            // refusal is seen as that exception.
            assertThrows(InvocationTargetException.class, () -> ok.invoke(mcc, (Object) null));
            // A refused OK on a new entry must not leave a consolidation entry behind.
            assertNull(mcc.getConsolidationVO());

            // stored entry: the refused OK leaves its ask-before flag as it was
            ConsolidationVO stored = new ConsolidationVO();
            // The stored entry starts with consignee consolidation chosen; unticking that radio
            // below leaves no method chosen, so OK is refused.
            stored.setConsolidationConsignee(true);
            mcc.setConsolidationVO(stored);
            mcc.openDialog(null, true);
            sameConsignee.setSelected(false);
            ask.setSelected(true);
            assertThrows(InvocationTargetException.class, () -> ok.invoke(mcc, (Object) null));
            // The ask-before flag was never set on stored, so it must still read false even though
            // the box was ticked before the refused OK.
            assertFalse(stored.isConsolidationShowInfo());
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    void ftpSaveFolderChangedAfterTheTestIsKeptWhole() throws Exception {
        FXMLLoader loader = MappingRulesTest.dialog("MappingFTPSettings.fxml");
        MappingFTPSettingsController ftpc = loader.getController();
        TextField saveDir = (TextField) loader.getNamespace().get("saveDirTxt");
        MappingRulesTest.mappingScreenWithThrowingAlerts();
        // Sender ID 2001 and an empty path field give OK what it needs to rebuild the Cargonizer
        // folder.
        MappingController.instance.loginVO = new LoginVO();
        MappingController.instance.loginVO.setSenderID("2001");
        MappingController.instance.filePathTxt = new TextField();
        Method ok = MappingRulesTest.okAction(MappingFTPSettingsController.class);
        try {
            // settings saved after a connection test with save folder "/"
            MappingFTPVO vo = new MappingFTPVO();
            vo.setProtocol(0);
            vo.setHost("127.0.0.1");
            vo.setUsername("causer");
            vo.setPassword("capass");
            vo.setFileDir("/orders/");
            vo.setSaveDir("/");
            vo.setCargonizerDir("/Cargonizer/2001");
            ftpc.setMappingFTPVO(vo);
            // The stage is made inside onFx because JavaFX only lets a Stage be created on its
            // application thread; the block returns null as it has no result.
            MappingRulesTest.onFx(() -> {
                ftpc.openDialog(new Stage(), true);
                // the save folder becomes "/out" and OK is pressed
                saveDir.setText("/out");
                ok.invoke(ftpc, (Object) null);
                return null;
            });
            // The Cargonizer folder is rebuilt from the new save folder: "/out" plus
            // "/Cargonizer/2001" gives "/out/Cargonizer/2001", not the earlier "/Cargonizer/2001",
            // and the main screen's path field shows the same value.
            assertEquals("/out", vo.getSaveDir());
            assertEquals("/out/Cargonizer/2001", vo.getCargonizerDir());
            assertEquals("/out/Cargonizer/2001", MappingController.instance.filePathTxt.getText());
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    void untickedOrderListAndDeleteRowsAreKept() throws Exception {
        FXMLLoader loader = MappingRulesTest.dialog("MappingImportExportAdvanced.fxml");
        MappingImportExportAdvancedController mieac = loader.getController();
        MappingRulesTest.mappingScreenWithThrowingAlerts();
        MappingController mc = MappingController.instance;
        // Both flags start at 1, so the dialog opens with both boxes ticked; the other fields give
        // the controller fresh controls, with CSV selected as the source.
        mc.mcp = new MappingContollerProperties();
        mc.mcp.vo = new MappingPropertiesVO();
        mc.mcp.vo.setOrderList(1);
        mc.mcp.vo.setDeleteRows(1);
        mc.charsetComboBox = new ComboBox<>();
        mc.delimiterComboBox = new ComboBox<>();
        mc.delimiterTxt = new TextField();
        mc.splitTf = new TextField();
        mc.skip1LineCheckBox = new CheckBox();
        mc.fileLockCB = new CheckBox();
        mc.filePathTxt = new TextField();
        mc.csvRadioButton = new RadioButton();
        mc.csvRadioButton.setSelected(true);
        mc.ftpRadioButton = new RadioButton();
        Method ok = MappingRulesTest.okAction(MappingImportExportAdvancedController.class);
        try {
            MappingRulesTest.onFx(() -> {
                Stage stage = new Stage();
                mieac.openDialog(stage);
                // both boxes come up ticked; they are unticked and OK is pressed
                mieac.checkBoxOrderList.setSelected(false);
                mieac.checkBoxDeleteRows.setSelected(false);
                ok.invoke(mieac, (Object) null);
                // the dialog opened again shows them unticked
                mieac.openDialog(stage);
                return null;
            });
            // Unticking is stored as 0 in the properties value object.
            assertEquals(0, mc.mcp.vo.getOrderList());
            assertEquals(0, mc.mcp.vo.getDeleteRows());
            // These read the state left by the second openDialog, so they show that opening the
            // dialog reads the stored 0 back rather than defaulting to ticked.
            assertFalse(mieac.checkBoxOrderList.isSelected());
            assertFalse(mieac.checkBoxDeleteRows.isSelected());
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    void dhlInvoiceEnteredAgainAfterRemoveIsKept() throws Exception {
        FXMLLoader loader = MappingRulesTest.dialog("MappingServiceDHLexpress08.fxml");
        MappingServiceDHLexpress08Controller dhl = loader.getController();
        // A product with an empty service list and a plain attribute whose value is "permanent"
        // are all the dialog gets to work with.
        Product product = new Product();
        product.setServices(new ArrayList<>());
        CargonizerServiceAttributes permanent = new CargonizerServiceAttributes();
        permanent.setValue("permanent");
        Method ok = MappingRulesTest.okAction(MappingServiceDHLexpress08Controller.class);
        MappingRulesTest.mappingScreenWithThrowingAlerts();
        // The main screen's language resource is taken from the dialog's own bundle, so both read
        // the same texts.
        MappingController.instance.languageResource = loader.getResources();
        try {
            MappingRulesTest.onFx(() -> {
                dhl.setDialog(new Stage(), false, product, new ArrayList<>());
                // the invoice defaults are removed, then reason and type of export entered again
                dhl.removeServiceAction(null);
                ((TextField) loader.getNamespace().get("reason_for_export")).setText("Gift");
                ((ComboBox<CargonizerServiceAttributes>) loader.getNamespace().get("type_of_export")).setValue(permanent);
                ok.invoke(dhl, (Object) null);
                return null;
            });
            // Both fields are checked in one string: reason "Gift" and type "permanent" must both
            // survive the remove done before they were entered.
            assertEquals("Gift permanent", dhl.getServiceDHL08ElectronicInvoice().getReason_for_export() + " " + dhl.getServiceDHL08ElectronicInvoice().getType_of_export());
        } finally {
            MappingController.instance = null;
        }
    }
}
