package no.cyrerix.cargonizeragent.jacob;

import com.jacob.com.Dispatch;

/**
 * Thin wrapper over the Fields collection of an ADO Recordset. Items are numbered from 0.
 */
public class JACOBFields {

	private final Dispatch fields;

	public JACOBFields(Dispatch fields) {
		this.fields = fields;
	}

	public int getCount() {
		return Dispatch.get(fields, "Count").getInt();
	}

	public JACOBField getItem(int index) {
		return new JACOBField(Dispatch.call(fields, "Item", index).toDispatch());
	}

}
