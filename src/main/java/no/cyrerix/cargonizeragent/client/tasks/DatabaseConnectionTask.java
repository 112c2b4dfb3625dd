/*
 * Runs a list of SQL statements on a JavaFX worker thread against the database described by the
 * settings object, and keeps the outcome for the caller. Each run builds a fresh
 * JDBCConfiguration, passes it the statements and the dgs flag, and copies the returned string and
 * the lists it exposes into fields. The getters therefore reflect the latest finished run. A
 * missing driver or a SQL failure is caught and stored in errorMsg, so the service still succeeds
 * and returns the current result.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import java.sql.SQLException;
import java.util.List;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.db.JDBCConfiguration;
import no.cyrerix.cargonizeragent.mapping.vo.MappingSqlSettingsVO;

public class DatabaseConnectionTask extends Service<String> {

    private MappingSqlSettingsVO vo;
    private List<String> sqlList;
    private List<String> resultList;
    private String result;
    private String errorMsg;
    /**
     * When true, a run also collects the second list exposed by getdgsResultList. When false, that
     * field is not touched by the run.
     */
    boolean dgs;
    private List<String> dgsResultList;

    public DatabaseConnectionTask(MappingSqlSettingsVO vo, List<String> sqlList, boolean dgs) {
        this.vo = vo;
        this.sqlList = sqlList;
        this.dgs = dgs;
    }

    @Override
    protected Task<String> createTask() {
        return new Task<String>() {

            @Override
            protected String call() {
                JDBCConfiguration jdbc = new JDBCConfiguration();
                // Cleared at the start of every run, so a message from an earlier failed run does
                // not outlive a later successful one.
                errorMsg = null;
                try {
                    if (dgs) {
                        result = jdbc.excecuteSQL(vo, sqlList,true);
                        resultList = jdbc.getResponsList();
                        dgsResultList = jdbc.getResultList();
                    } else {
                        result = jdbc.excecuteSQL(vo, sqlList,false);
                        resultList = jdbc.getResponsList();
                    }
                } catch (ClassNotFoundException | SQLException ex) {
                    errorMsg = ex.getMessage();

                }
                return result;
            }

        };
    }

    public List<String> getResultList() {
        return resultList;
    }

    public String getErrorMsg() {
        return errorMsg;
    }public List<String> getdgsResultList() {
        return dgsResultList;
    }

}
