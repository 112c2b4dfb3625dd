/*
 * Converts table-cell text to Float and back, treating null or blank text as null and a null Float
 * as empty text.
 */
package no.cyrerix.cargonizeragent.tablemod;

import javafx.util.StringConverter;

public class FloatStringConverterUtil extends StringConverter<Float> {

	@Override
	public Float fromString(String text) {
		if (text == null) {
			return null;
		}else {

			text = text.trim();

			if (text.length() < 1) {
				return null;
			}else {	
				// Float.valueOf throws NumberFormatException for non-numeric text such as "abc".
				return Float.valueOf(text);
			}
		}
	}

	@Override
	public String toString(Float value) {
		if (value == null)
			return "";
		return Float.toString(value);
	}

}
