/*
 * Opens a URL in the system browser. On Linux it starts xdg-open as a separate process; on other
 * systems it uses AWT Desktop browse. Failures are logged and not rethrown.
 */
package no.cyrerix.cargonizeragent.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.logging.log4j.LogManager;

/**
 * <p>
 * This class opens a link in the default browser.
 * </p>
 * 
 */
public class BrowserUtil {

    public void openDeaultBrowser(String urlLink)
    {
        try {

            if (System.getProperty("os.name").startsWith("Linux")) {
                Runtime.getRuntime();
                new ProcessBuilder("xdg-open", urlLink).start();
            }
            else {
                // If Desktop is unsupported, nothing happens and nothing is logged.
                if (Desktop.isDesktopSupported()) {
                    // Only this branch parses the link as a URI, so a malformed link raises
                    // URISyntaxException here.
                    Desktop.getDesktop().browse(new URI(urlLink));
                }
            }
        }
        catch (IOException | URISyntaxException ex) {
            LogManager.getLogger(BrowserUtil.class).fatal("Error openBrowser", ex);
        }

    }
}
