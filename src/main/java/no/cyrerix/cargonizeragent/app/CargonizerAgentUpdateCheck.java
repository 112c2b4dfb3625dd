/*
 * Asks UpdateUtil whether an agent update exists, and only then builds a two-bullet message with
 * the published and the installed version and shows it in an information alert. The alert is
 * opened with show(), which returns at once, unlike showAndWait().
 */
package no.cyrerix.cargonizeragent.app;

import javafx.scene.control.Alert;

import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ButtonTypeUtil;
import no.cyrerix.cargonizeragent.util.UpdateUtil;

/**
 * Tells the user at start when a newer Cargonizer Agent is published. Runs on the JavaFX thread;
 * the notice does not block the start.
 */
public class CargonizerAgentUpdateCheck {

	public void checkVersion() {
		UpdateUtil uu = new UpdateUtil();
		if (uu.checkAgentUpdate()) {
			StringBuilder msg = new StringBuilder();
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" A new version of Cargonizer Agent is available: ").append(uu.getHtmlVersion());
			msg.append(AlertFormat.lineSeperator).append('\u2022').append(" Installed version: ").append(uu.getCurrentVersion());
			Alert a = new ButtonTypeUtil().getBasicAlert(Alert.AlertType.INFORMATION, "New version of Cargonizer Agent", msg.toString());
			a.show();
		}
	}
}
