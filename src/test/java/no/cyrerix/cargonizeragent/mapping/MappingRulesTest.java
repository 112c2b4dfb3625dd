/*
 * Drives configuration dialogs of the mapping screen, loaded from their FXML, and checks their
 * rules: product value translation, the order-list SQL check, hour rules, AutoEDI rule parsing and
 * removal of the return service. The dialog helper starts the JavaFX toolkit once and loads an
 * FXML with the English Language bundle, and it skips the test where no display is set.
 * mappingScreenWithThrowingAlerts then puts a MappingController in the static
 * MappingController.instance whose alerts throw their message as IllegalArgumentException, so a
 * refusal reaches the test. Each test that sets that static clears it in a finally block so later
 * tests do not inherit it. Private handlers are reached by reflection, and onFx runs steps that
 * need the FX thread.
 */
package no.cyrerix.cargonizeragent.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Alert;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;
import javafx.stage.Window;

import no.cyrerix.cargonizeragent.app.CargonizerAgent;
import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.services.ServicesEnum;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingDBSettingsControllerOrderList;
import no.cyrerix.cargonizeragent.mapping.controller.MappingEDIAdvancedRuleController;
import no.cyrerix.cargonizeragent.mapping.controller.MappingReturnServiceController;
import no.cyrerix.cargonizeragent.mapping.controller.RuleControllerHour;
import no.cyrerix.cargonizeragent.mapping.vo.AutoEDIVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnServicePropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.best.ServiceBest04DeliveryAfterTimeVO;
import no.cyrerix.cargonizeragent.tablemod.AutoEDIRuleTableMod;
import no.cyrerix.cargonizeragent.tablemod.TimeTableMod;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * Rule dialogs: a value-translation rule ("text=value;") of the product pane turns the order
 * file's value into the product; a value no rule or product knows is refused with its row. The
 * order-list SQL of the database settings must hold LIMIT, WHERE or TOP and no ALTER, DELETE, DROP,
 * TRUNCATE or CREATE. Removing the return service drops its return rules as well.
 */
class MappingRulesTest {

    @Test
    void productRuleTranslatesOrderValue() {
        MainMappingVO vo = MappingTestData.mapping("990013");
        vo.setProductList(List.of(new Product("bring2_business_parcel", "Pakke til bedrift", "Bring", "1"),
                new Product("bring2_express_next_day", "Ekspress neste dag", "Bring", "1")));
        MappingProduct mp = new MappingProduct();

        // The row's fourth value "Ekspress" goes through the product pane's rule and comes out as
        // the express product's id; 1 is the row number.
        Product p = mp.mapProduct2Consignment(new String[] {"1001", "Ola", "Oslo", "Ekspress"}, 1, vo);
        assertEquals("bring2_express_next_day", p.getId());

        // exceptionError is a static buffer, so it is reset first; the check then sees only this
        // refusal's text.
        MapFile2Consignment.exceptionError = new StringBuilder();
        assertThrows(IllegalArgumentException.class,
                () -> mp.mapProduct2Consignment(new String[] {"1002", "Kari", "Bergen", "Fly"}, 2, vo));
        // The message names the refused value and the row number that was passed in, here 2.
        assertTrue(MapFile2Consignment.exceptionError.toString().contains("\"Fly\" - value is not a valid product. Row: 2"));
    }

    @Test
    void orderListSqlCheck() throws Exception {
        FXMLLoader loader = dialog("MappingDBSettingsOrderList.fxml");
        TextArea sql = (TextArea) loader.getNamespace().get("sqlTxt");
        // the check's message comes out of the alert it would show
        mappingScreenWithThrowingAlerts();
        // getValues is private, so it is called by reflection; anything it throws comes back
        // wrapped in InvocationTargetException.
        Method check = MappingDBSettingsControllerOrderList.class.getDeclaredMethod("getValues", boolean.class, boolean.class);
        check.setAccessible(true);
        try {
            sql.setText("select ordernr from orders order by ordernr limit 10");
            // A select with LIMIT and no forbidden word passes without an alert, so no exception
            // is thrown.
            check.invoke(loader.getController(), false, false);

            // Both statements contain WHERE, so their refusal comes from the forbidden DELETE or
            // CREATE and not from a missing LIMIT, WHERE or TOP.
            for (String text : List.of("delete from orders where ordernr = 1", "create table kopi as select * from orders where 1 = 0")) {
                sql.setText(text);
                Throwable refused = assertThrows(InvocationTargetException.class, () -> check.invoke(loader.getController(), false, false)).getCause();
                assertEquals(IllegalArgumentException.class, refused.getClass());
                // The expected text is the SqlInvalid message, a space, the statement's first word
                // as typed (here "delete" or "create"), then a comma.
                assertTrue(refused.getMessage().contains(loader.getResources().getString("SqlInvalid") + " " + text.split(" ")[0] + ","));
            }
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void refusedHourRulesKeepStoredRules() throws Exception {
        FXMLLoader loader = dialog("RulePaneHour.fxml");
        RuleControllerHour rc = loader.getController();
        TableView<TimeTableMod> table = (TableView<TimeTableMod>) loader.getNamespace().get("table");
        mappingScreenWithThrowingAlerts();
        // The English message bundle is set so the alerts the controller builds can resolve their
        // texts.
        MappingController.instance.mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", Locale.ENGLISH);
        Method ok = okAction(RuleControllerHour.class);
        try {
            rc.setApp();
            ServiceBest04DeliveryAfterTimeVO vo = new ServiceBest04DeliveryAfterTimeVO();
            // Two stored rules, A and B, which become two table rows when the dialog opens.
            vo.setService04DeliveryAfterHourRule("A=10;B=11;");
            rc.setBest04DeliveryAfterHourRules(vo);
            rc.openDialog(null, ServicesEnum.ServiceBest04DeliveryAfterTime, true);
            // OK with the second rule's text emptied is refused; the stored rules stay whole
            table.getItems().get(1).getRuleTxt().clear();
            // The cast passes null as the single ActionEvent argument rather than as an empty
            // varargs array. The refusal surfaces as the throwing alert, wrapped by reflection.
            assertThrows(InvocationTargetException.class, () -> ok.invoke(rc, (Object) null));
            // The refused OK must not have written the half-edited table back into the stored rule
            // string.
            assertEquals("A=10;B=11;", rc.getBest04DeliveryAfterHourRules().toString());
            // another service without rules opens with an empty table
            rc.openDialog(null, ServicesEnum.ServiceBest05DeliveryExactTime, false);
            assertTrue(table.getItems().isEmpty());
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void autoEdiRuleTextWithSemicolonLoadsAgain() throws Exception {
        FXMLLoader loader = dialog("RulePaneAutoEDI.fxml");
        MappingEDIAdvancedRuleController rc = loader.getController();
        TableView<AutoEDIRuleTableMod> table = (TableView<AutoEDIRuleTableMod>) loader.getNamespace().get("table");
        mappingScreenWithThrowingAlerts();
        MappingController.instance.mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", Locale.ENGLISH);
        MappingController.instance.loginVO = new LoginVO();
        try {
            rc.setApp();
            // the rule text "Oslo;Bergen" with "Service on", as the dialog's OK stores it
            AutoEDIVO vo = new AutoEDIVO();
            // Each rule ends with ";" and its value follows "=", yet the ";" inside "Oslo;Bergen"
            // stays part of the first rule's text. The values 1 and 0 map to On and Off.
            vo.setAutoEdiRule("Oslo;Bergen=1;Tromsø=0;");
            rc.setRules(vo);
            assertEquals(2, table.getItems().size());
            assertEquals("Oslo;Bergen", table.getItems().get(0).getRuleTxt().getText());
            assertEquals(OnOffServicesEnum.On, table.getItems().get(0).getComboBox().getValue());
            assertEquals("Tromsø", table.getItems().get(1).getRuleTxt().getText());
            assertEquals(OnOffServicesEnum.Off, table.getItems().get(1).getComboBox().getValue());
        } finally {
            MappingController.instance = null;
        }
    }

    @Test
    void removedReturnServiceDropsItsRules() throws Exception {
        FXMLLoader rules = dialog("RulePaneOnOffServices.fxml");
        FXMLLoader loader = dialog("MappingReturnService.fxml");
        MappingReturnServiceController mrsc = loader.getController();
        mappingScreenWithThrowingAlerts();
        MappingController.instance.mappingMsgLanguage = ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.MappingMsgLanguage", Locale.ENGLISH);
        // The on/off rule controller is loaded separately and put in the mapping screen's field,
        // beside the return service dialog.
        MappingController.instance.rcOnOff = rules.getController();
        Method ok = okAction(MappingReturnServiceController.class);
        try {
            // A Stage may only be created on the FX application thread, so the whole dialog
            // sequence runs there.
            onFx(() -> {
                Stage stage = new Stage();
                // a stored return label from position 5 with the rule "JA" = on
                ReturnServicePropertiesVO vo = new ReturnServicePropertiesVO();
                vo.setLabelPos("5");
                // The rule text is "JA=" followed by the short description of the first
                // OnOffServicesEnum constant, then ";".
                vo.setLabelRule("JA=" + OnOffServicesEnum.values()[0].getShortDescription() + ";");
                mrsc.vo = vo;
                mrsc.openDialog(stage, false);
                // Remove, then open the dialog again and press OK: nothing of the label is left
                mrsc.clearValues();
                mrsc.openDialog(stage, false);
                ok.invoke(mrsc, (Object) null);
                assertNull(mrsc.getReturnServiceValues().getLabelRule());
                return null;
            });
        } finally {
            MappingController.instance = null;
        }
    }

    /** Runs the step on the FX thread (dialogs close their stage there) and hands back its failure. */
    static void onFx(Callable<Void> step) throws Exception {
        // The future carries the step's result or failure from the FX thread back to the test
        // thread.
        CompletableFuture<Void> done = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                done.complete(step.call());
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        try {
            // Waits at most 60 seconds; if the step has not finished by then, get throws a
            // TimeoutException, which fails the test.
            done.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // A checked or runtime exception is rethrown as it is. An Error, such as a failed
            // assertion, is wrapped in a new AssertionError so it still fails the test.
            if (e.getCause() instanceof Exception ex) {
                throw ex;
            }
            throw new AssertionError(e.getCause());
        }
    }

    /** A configuration dialog loaded as the mapping screen loads it (needs a display). */
    static FXMLLoader dialog(String fxml) throws Exception {
        // Without a DISPLAY the assumption aborts the test, so it counts as skipped rather than
        // failed.
        Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "needs a display (xvfb-run)");
        try {
            // Platform.startup may run only once per JVM; a second call throws
            // IllegalStateException, which is ignored here.
            Platform.startup(() -> { });
        } catch (IllegalStateException running) {
            // the toolkit is up already (started by an earlier test in this JVM)
        }
        FXMLLoader loader = new FXMLLoader(MappingController.class.getResource("/no/cyrerix/cargonizeragent/mapping/fxml/" + fxml));
        // The bundle must be set before load so the FXML's resource keys resolve when the controls
        // are built.
        loader.setResources(ResourceBundle.getBundle("no.cyrerix.cargonizeragent.properties.Language", Locale.ENGLISH));
        loader.load();
        return loader;
    }

    /** The dialog controller's private OK handler, callable as its button calls it. */
    static Method okAction(Class<?> controller) throws NoSuchMethodException {
        // getDeclaredMethod also finds private methods, but only those declared on that exact
        // class, not inherited ones.
        Method ok = controller.getDeclaredMethod("okAction", ActionEvent.class);
        ok.setAccessible(true);
        return ok;
    }

    /** The mapping screen's instance, whose alerts throw their message instead of showing. */
    static void mappingScreenWithThrowingAlerts() {
        CargonizerAgent app = new CargonizerAgent();
        // Replacing getAlert makes every alert built through this ButtonTypeUtil throw its message
        // instead of opening a window.
        app.btu = new ButtonTypeUtil() {
            @Override
            public Alert getAlert(Alert.AlertType alertType, String headerTxt, String message, Window owner) {
                throw new IllegalArgumentException(message);
            }
        };
        MappingController.instance = new MappingController();
        MappingController.instance.application = app;
    }
}
