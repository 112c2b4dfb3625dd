/*
 * Holds one row picked from a file: the File, the row's number and the line's text. It also
 * provides a reflection-based multi-line toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.File;
import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DeleteRowFileVO implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	private File file;
	/**
	 * As an int, the row number reads 0 until set, and nothing here checks its range.
	 */
	private int rowNo;
	private String lineValue;

	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public int getRowNo() {
		return rowNo;
	}
	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}
	public String getLineValue() {
		return lineValue;
	}
	public void setLineValue(String lineValue) {
		this.lineValue = lineValue;
	}

}
