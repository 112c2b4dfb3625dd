/*
 * Loads the Cargonizer account behind an API key on a background thread and hands it back as the
 * task's value.
 */
package no.cyrerix.cargonizeragent.client.tasks;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import no.cyrerix.cargonizeragent.client.CargonizerAPI;
import no.cyrerix.cargonizeragent.client.CargonizerProfile;
import no.cyrerix.cargonizeragent.client.User;

public class UserTask extends Service<User> {

    private String apiKey;
    private User user;

    public UserTask(String apiKey) {
        super();
        this.apiKey = apiKey;
    }

    @Override
    protected Task<User> createTask() {
        return new Task<User>() {
            @Override
            protected User call() throws Exception {
                // The run mode is read when the task runs, not when the service is built; call
                // declares Exception, so a failure here fails the task instead of being kept in a
                // field.
                CargonizerProfile cp = new CargonizerProfile(apiKey, CargonizerAPI.getMainRunMode());
                user = cp.getAccountInfo();
                return user;
            }
        };
    }
}
