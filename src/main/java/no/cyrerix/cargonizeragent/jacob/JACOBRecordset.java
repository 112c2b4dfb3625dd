package no.cyrerix.cargonizeragent.jacob;

import com.jacob.com.Dispatch;

/**
 * Thin wrapper over the ADO Recordset that Mamut's executequeryADORS returns. Every call goes
 * straight to the COM object, so it must run on the thread that called startJACOB.
 */
public class JACOBRecordset {

	private final Dispatch recordset;

	public JACOBRecordset(Dispatch recordset) {
		this.recordset = recordset;
	}

	public boolean getBOF() {
		return Dispatch.get(recordset, "BOF").getBoolean();
	}

	public boolean getEOF() {
		return Dispatch.get(recordset, "EOF").getBoolean();
	}

	public int getRecordCount() {
		return Dispatch.get(recordset, "RecordCount").getInt();
	}

	public JACOBFields getFields() {
		return new JACOBFields(Dispatch.get(recordset, "Fields").toDispatch());
	}

	public void MoveFirst() {
		Dispatch.call(recordset, "MoveFirst");
	}

	public void MoveNext() {
		Dispatch.call(recordset, "MoveNext");
	}

}
