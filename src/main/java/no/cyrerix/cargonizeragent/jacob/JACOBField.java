package no.cyrerix.cargonizeragent.jacob;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Thin wrapper over one Field of the current record of an ADO Recordset.
 */
public class JACOBField {

	private final Dispatch field;

	public JACOBField(Dispatch field) {
		this.field = field;
	}

	public String getName() {
		return Dispatch.get(field, "Name").toString();
	}

	public Variant getValue() {
		return Dispatch.get(field, "Value");
	}

}
