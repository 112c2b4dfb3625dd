package no.cyrerix.cargonizeragent.mail;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Sends mail by SMTP. The server is the setting ca.host.smtp (smtp://host:port).
 */
public class MailClient {

    public static void sendMultiPartMail(String from, String to, String subject, String body, List<String> attachmentList) throws MessagingException, IOException {
        URI smtp = URI.create(System.getProperty("ca.host.smtp", "smtp://localhost:25"));
        Properties props = new Properties();
        props.put("mail.smtp.host", smtp.getHost());
        props.put("mail.smtp.port", String.valueOf(smtp.getPort() == -1 ? 25 : smtp.getPort()));
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject, "UTF-8");

        Multipart multipart = new MimeMultipart();
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(body, "UTF-8");
        multipart.addBodyPart(textPart);
        if (attachmentList != null) {
            for (String fileName : attachmentList) {
                MimeBodyPart attachment = new MimeBodyPart();
                attachment.attachFile(new File(fileName));
                multipart.addBodyPart(attachment);
            }
        }
        message.setContent(multipart);
        Transport.send(message);
    }
}
