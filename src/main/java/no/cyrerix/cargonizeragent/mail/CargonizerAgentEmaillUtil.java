package no.cyrerix.cargonizeragent.mail;

import org.apache.logging.log4j.LogManager;

/**
 * Batch job notices by e-mail
 */
public class CargonizerAgentEmaillUtil {

    /**
     * Sends the message to the sender's notification address; a failure is only logged.
     *
     * @param emailAddress
     * @param message
     */
    public void sendEmail(String emailAddress, StringBuilder message) {
        try {
            MailClient.sendMultiPartMail("no-reply@mail.example", emailAddress, "Cargonizer Agent batch job", message.toString(), null);
        } catch (Exception ex) {
            LogManager.getLogger(CargonizerAgentEmaillUtil.class).fatal("Error sendEmail: ", ex);
        }
    }
}
