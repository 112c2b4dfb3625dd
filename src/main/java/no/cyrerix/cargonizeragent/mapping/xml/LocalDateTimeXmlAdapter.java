/*
 * Converts between LocalDateTime fields and their text form when the mapping XML is read and
 * written through JAXB. Reading tolerates surrounding whitespace and treats missing or blank text
 * as no value; writing emits the standard ISO form, which reads back unchanged.
 */
package no.cyrerix.cargonizeragent.mapping.xml;

import java.time.LocalDateTime;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Stores a LocalDateTime in the mapping XML as ISO-8601 text (e.g. 2024-05-01T10:15:30).
 * Null and blank stay null.
 */
public class LocalDateTimeXmlAdapter extends XmlAdapter<String, LocalDateTime> {

    @Override
    public LocalDateTime unmarshal(String value) {
        // Trimming lets text such as "  2024-05-01T10:15:30 " parse; any text that is not ISO
        // local date-time makes LocalDateTime.parse throw DateTimeParseException, and a zone
        // offset or a date with no time also fails.
        return value == null || value.isBlank() ? null : LocalDateTime.parse(value.trim());
    }

    @Override
    public String marshal(LocalDateTime value) {
        // toString drops zero seconds and nanos, so 10:15:00 is written as "2024-05-01T10:15";
        // LocalDateTime.parse accepts that shorter form, so the value still reads back the same.
        return value == null ? null : value.toString();
    }
}
