package no.cyrerix.cargonizeragent.util;

public class RemoveUnsupportedLegacyNodes {

    /**
     * Removes unsupported legacy nodes like upsMappingVO and servicesVOUPS
     * from the provided XML/string content.
     */
    public static String removeUnsupportedLegacyNodes(String fileContent) {
        // Null input is returned unchanged.
        if (fileContent == null) return null;

        // The self-closing form is removed first. Otherwise the paired pattern would read
        // "<upsMappingVO/>" as an opening tag and delete everything up to a later closing tag.
        fileContent = fileContent.replaceAll("(?s)<upsMappingVO\\s*/>", "");
        // (?s) lets the body span lines, and the lazy match ends at the nearest closing tag.
        fileContent = fileContent.replaceAll("(?s)<upsMappingVO\\b[^>]*>.*?</upsMappingVO>", "");

        // Remove servicesVOUPS nodes (both self-closing and standard)
        fileContent = fileContent.replaceAll("(?s)<servicesVOUPS\\s*/>", "");
        fileContent = fileContent.replaceAll("(?s)<servicesVOUPS\\b[^>]*>.*?</servicesVOUPS>", "");

        return fileContent;
    }
}
