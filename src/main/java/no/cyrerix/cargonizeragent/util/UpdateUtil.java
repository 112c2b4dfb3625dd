/*
 * Checks whether a different agent release is published by comparing the version in this package's
 * manifest with the last line of a version page fetched over HTTP.
 */
package no.cyrerix.cargonizeragent.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

public class UpdateUtil {


    private String currentVersion;
    private String htmlVersion;

    private boolean update;

    public boolean checkAgentUpdate(){
        update = false;

        currentVersion  = this.getClass().getPackage().getImplementationVersion();
        try {

            // The host can be overridden with the ca.host.updates system property, and the fixed
            // path is appended to it.
            URL agentVersionURL = URI.create(System.getProperty("ca.host.updates", "https://updates.example") + "/download/agent/systemstatus/version.html").toURL();
            BufferedReader in = new BufferedReader(new InputStreamReader(agentVersionURL.openStream()));

            // the last line of the page holds the published version
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                htmlVersion=inputLine;
            in.close();


        } catch (MalformedURLException ex) {
            LogManager.getLogger(UpdateUtil.class).info("Error checking Cargonizer Agent Version", ex);
        } catch (IOException ex){
            LogManager.getLogger(UpdateUtil.class).info("Error checking Cargonizer Agent Version", ex);
        }


        // If the fetch failed, htmlVersion still holds whatever an earlier call on this instance
        // read, or null. A blank value yields false.
        if(StringUtils.isNotBlank(htmlVersion)){

            // Any difference counts as an update, including a newer local build. It also counts
            // when the implementation version is null, which getImplementationVersion returns when
            // the manifest has none.
            if(!Objects.equals(currentVersion, htmlVersion)){
                update = true;
            }
        }
        return update;

    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getHtmlVersion() {
        return htmlVersion;
    }
}
