/*
 * Fixed set of directory paths, each with a leading and trailing slash so a file name can be
 * appended directly; getDirectory returns the path passed to the constructor, unchanged.
 */
package no.cyrerix.cargonizeragent.ftp;

public enum FTPDirectoryEnum {

	RequestXMLDir("/CyrerixRequestXML/"),

	ResponsXMLDir("/CyrerixResponsXML/"),

	ResponsCSVDir("/CyrerixResponsCSV/"),

	UpsConsignmentDir("/UpsConsignment/"),

	UpsShipmentConfirmRequestXMLDir("/UpsShipmentConfirmRequestXML/"),

	ErrorFilesDir("/Errorfiles/"),

	UnprintedConsignment("/UnprintedConsignment/"),

	WayBIllPDFCatalogu("/UnprintedWaybill/"),

	GoodsDPDFCatalogue("/UnprintedGoodsDeclaration/"),

	CMPRWaybillDFCatalogue("/UnprintedCMR-Waybill/");

	private final String directory;

	private FTPDirectoryEnum(final String directory) {
		this.directory = directory;
	}

	public String getDirectory() {
		return directory;
	}

}
