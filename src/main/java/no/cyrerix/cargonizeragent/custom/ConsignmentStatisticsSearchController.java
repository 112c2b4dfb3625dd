/*
 * Splits one search into one CargonizerConsignmentSearchTask per result page, started three
 * seconds apart on a single worker thread. Each successful page is appended to a shared list and
 * counted; when the count reaches the page total, the whole list goes to the export dialog.
 * Failures are counted apart, and the dialog hears of them only once every page has failed.
 * StatisticsSearch is the entry point and needs a filled-in search object.
 */
package no.cyrerix.cargonizeragent.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.tasks.CargonizerConsignmentSearchTask;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentExportDialog;
import no.cyrerix.cargonizeragent.util.TimeUtil;

import org.apache.logging.log4j.LogManager;

/**
 * Fetches every result page of a consignment search on a background thread, collects the
 * consignments and hands them to the export dialog. The task, pool, flag and search parameters
 * are static, so each call replaces the previous ones.
 */
public class ConsignmentStatisticsSearchController implements Runnable {

    private static ConsignmentStatisticsSearchController csscTask;
    private static ExecutorService threadPool;
    /**
     * Volatile so that the worker thread's loop test sees values written from other threads.
     */
    private static volatile boolean running;
    private int complete;
    private int unComplete;
    /**
     * Appended with the page number, so page 2 sends the search parameters followed by &page=2.
     */
    private final String pageQuesry = "&page=";
    private static ConsignmentStatisticsSearchVO vo;
    private static Object o;

    private List<Consignment> getConsignmentCargonizerXML;

    /**
     * vo and the task are stored and running is set before submit, because run reads them on the
     * worker thread.
     */
    public static void StatisticsSearch(ConsignmentStatisticsSearchVO vo) {
        ConsignmentStatisticsSearchController.vo = vo;
        csscTask = new ConsignmentStatisticsSearchController();
        o = new Object();
        running = true;
        threadPool = Executors.newFixedThreadPool(1);
        threadPool.submit(csscTask);
    }

    @Override
    public void run() {
        System.out.println("In run: " + running);
        // Runs the page sweep once; running is cleared after all pages have been launched.
        while (running) {
            System.out.println("I run, skal søke: " + vo.getTotalPages());
            long startTime = System.currentTimeMillis();
            System.out.println("StartTime: " + TimeUtil.getCurrentDateTime());
            complete = 0;
            unComplete = 0;
            try {
                System.out.println("Skal fyre søkene, 3 sek mellom");
                getConsignmentCargonizerXML = new ArrayList<>();
                // With totalPages 0 no task starts, so neither callback ever reports to the
                // dialog.
                for (int i = 1; i <= vo.getTotalPages(); i++) {
                    String request = vo.getSearchParam();
                    request = request + pageQuesry + i;

                    if (i > 1) {
                        TimeUnit.SECONDS.sleep(3);
                    }
                    System.out.println("Søker ut: " + request);

                    CargonizerConsignmentSearchTask service = new CargonizerConsignmentSearchTask(vo.getApiKey(), vo.getSenderID(), request);
                    // The dialog is given the task that brought the failure count up to the page
                    // total.
                    service.setOnFailed(event -> {
                        System.out.println("Feilmelding fra On failed");
                        unComplete++;
                        if (unComplete == vo.getTotalPages()) {
                            updateOnFailed(service);

                        }
                    });

                    service.setOnSucceeded((event) -> {
                        // A null result is neither added nor counted, so complete can then never
                        // reach the total.
                        if (event.getSource().getValue() != null) {
                           System.out.println("Legger til");
                            getConsignmentCargonizerXML.addAll((List<Consignment>) event.getSource().getValue());
                            complete++;
                            if (complete == vo.getTotalPages()) {
                                shutdownBatchMode();
                                // Unlike the failure path, this call isn't wrapped in
                                // Platform.runLater, so it runs on the thread that fires the
                                // success handler.
                                CustomConsignmentExportDialog.ccedialog.updateOnSucceeded(getConsignmentCargonizerXML);
                                System.out.println("Update GUI");
                                long endTime = System.currentTimeMillis();
                                
                                System.out.println("Endtime: "+ TimeUtil.getCurrentDateTime());
                                // toSeconds truncates, so 9800 ms of run time is logged as 9
                                // seconds.
                                System.out.println("Antall søk: " + vo.getTotalPages() + " antall sendiner: " + getConsignmentCargonizerXML.size() + " Var ferdig etter: " + TimeUnit.MILLISECONDS.toSeconds(endTime - startTime) + " sekunder");
                            }
                            System.out.println("getConsignmentCargonizerXML str: " + getConsignmentCargonizerXML.size());
                        }
                    });
                    service.start();

                }
                // The last page also gets 3 seconds before the sweep ends. Later answers are
                // still counted by their callbacks.
                TimeUnit.SECONDS.sleep(3);
            } catch (InterruptedException ex) {
                // An interrupt during a pause stops the launching of further pages; tasks already
                // started still report.
                LogManager.getLogger(ConsignmentStatisticsSearchController.class).fatal(ex);
            }
            running = false;
        }

    }

    public void shutdownBatchMode() {
        System.out.println("Stenger ned");
        running = false;
    }

    /**
     * Platform.runLater defers the dialog update to the JavaFX application thread.
     */
    private void updateOnFailed(CargonizerConsignmentSearchTask service) {
        Platform.runLater(() -> CustomConsignmentExportDialog.ccedialog.updateOnFailed(service));

    }

}
