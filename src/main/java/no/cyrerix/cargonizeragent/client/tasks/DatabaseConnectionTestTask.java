/*
 * Checks on a worker thread whether a database connection can be made with the given settings, and
 * returns the boolean from JDBCConfiguration.TestConnection. Every exception is caught and turned
 * into a Norwegian user-facing message, so the service completes normally with false instead of
 * entering the failed state.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.sql.SQLException;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.db.JDBCConfiguration;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;

public class DatabaseConnectionTestTask extends Service<Boolean> {

    private MappingSqlSettingsVO vo;
    private String erroMsg;

    public DatabaseConnectionTestTask(MappingSqlSettingsVO vo) {
        this.vo = vo;
    }

    @Override
    protected Task<Boolean> createTask() {
        return new Task<Boolean>() {

            @Override
            protected Boolean call() {
                // Starts false, so any run that ends in one of the catch blocks returns false.
                boolean test = false;
                JDBCConfiguration jdbc = new JDBCConfiguration();
                try {
                    test = jdbc.TestConnection(vo);
                } catch (ClassNotFoundException ex ) {
                    erroMsg = "Feil: JDBC-driveren ble ikke funnet. Kontroller at driveren er lagt til i prosjektet. Detaljer: "+ex.getMessage();
                } catch (SQLException ex ) {
                     erroMsg = "Feil: SQL-tilkoblingen mislyktes. Sjekk databaseadresse, brukernavn og passord. Detaljer: "+ex.getMessage();
                }
                catch (Exception ex ) {
                     erroMsg = "Uventet feil oppstod: "+ex.getMessage();
                }
                return test;
            }

        };
    }

    /**
     * Assigned only when a run caught an exception, so it stays null as long as no run has failed.
     */
    public String getErrorMsg() {
        return erroMsg;
    }

}
