/*
 * Turns the mapping configuration and one split input line into consignment settings. It produces
 * a label printer identifier, an A4 printer-and-count string, and flags for auto transfer, cost
 * estimate, booking, consignee notice, return labels and an interchange reference. Each value
 * comes from configured rules, from a column read through MappingUtil.getStringValue with a rule
 * and a default, or from a fixed default. mapPrinterProperties also checks the chosen printer
 * against direct printers, fetched with the API key and sender id, or against local printer names.
 * When neither matches and no column default exists, it logs a message. The two boolean fields
 * hold only the state of the current mapPrinterProperties call.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.InterchangeReference;
import no.cyrerix.cargonizeragent.client.Printer;
import no.cyrerix.cargonizeragent.mapping.vo.A4PrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.AutoEDIVO;
import no.cyrerix.cargonizeragent.mapping.vo.LabelPrintPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.mapping.vo.ReturnServicePropertiesVO;
import no.cyrerix.cargonizeragent.print.CargonizerAgentPrinterUtil;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingProperties {

	/**
	 * Becomes true once the chosen printer matches a direct printer ID or a local printer name.
	 */
	private boolean validPrinter;
	
	/**
	 * True when the printer came from the label-print rule list; it only selects the wording of
	 * the log message.
	 */
	private boolean printVoPriner;

	private final MappingUtil mu = new MappingUtil();

	/**
	 * 
	 * Will map different printer configurations to consignment,
	 * either direct printer by id or by name or takes printer from csv file
	 * 
	 * @param splitList array with values from csv line
	 * @param workingRow current working row
	 * @param vo MainMappingVO
	 * @param consignment Consignment
	 * @return String printerPosValue (printerName/id or full id)
	 * 
	 */
	public String mapPrinterProperties(final String[] splitList, final int workingRow,
			final MainMappingVO vo, final Consignment consignment) {
		// Reset on every call because the fields outlive the call; without this, a previous row's
		// validation result would carry over.
		validPrinter = false;
		printVoPriner = false;
		String printer = null;
		String defaultPrinter = null;
		// A non-empty rule list takes precedence over the column position and the default value,
		// which are then never consulted even if no rule matches. defaultPrinter stays null here,
		// so a failed validation logs instead of falling back.
		if (vo.getMappingPropertiesVO().getLabelPrintVO() != null && !vo.getMappingPropertiesVO().getLabelPrintVO().isEmpty()) {
			for (LabelPrintPropertiesVO lppvo : vo.getMappingPropertiesVO().getLabelPrintVO()) {
				// Stops scanning once an earlier rule has produced a non-blank printer.
				if (!StringUtils.isBlank(printer)) {
					break;
				}
				// A rule tied to a transport agreement matches on agreement ID. The printer ID is
				// preferred over the name, and a rule whose printer has neither leaves printer
				// blank so the loop continues.
				if (lppvo.getTa() != null) {
					// is set by transportagreement
					if (TransportAgreementUtil.getTransportAgreementID(lppvo.getTa()).equals(
							TransportAgreementUtil.getConsignmentTransportAgreementID(consignment))) {

						if (lppvo.getPrinter().getPrinterId() != null) {
							printer = lppvo.getPrinter().getPrinterId().toString();
						} else {
							printer = lppvo.getPrinter().getPrinterName();
						}
						
						if (StringUtils.isNotBlank(printer)) {
							break;
						}
					}
				} else {
					if (lppvo.getProduct() != null) {
						if (TransportAgreementUtil.getProductID(lppvo.getProduct()).equals(
								TransportAgreementUtil.getConsignmentProductID(consignment))) {
							// When the product carries a carrier ID, the product must match and
							// that carrier ID must also equal the consignment's transport
							// agreement ID.
							if (StringUtils.isNotBlank(TransportAgreementUtil.getProductCarrierID(lppvo.getProduct()))) {
								// is set by product and carrier
								if (TransportAgreementUtil.getProductCarrierID(lppvo.getProduct()).equals(
												TransportAgreementUtil.getConsignmentTransportAgreementID(consignment))) {
									if (lppvo.getPrinter().getPrinterId() != null) {
										printer = lppvo.getPrinter().getPrinterId().toString();
									} else {
										printer = lppvo.getPrinter().getPrinterName();
									}
								}
								if (StringUtils.isNotBlank(printer)) {
									break;
								}
							} else {
								// is set by product only
								if (lppvo.getPrinter().getPrinterId() != null) {
									printer = lppvo.getPrinter().getPrinterId().toString();
								} else {
									printer = lppvo.getPrinter().getPrinterName();
								}
								
								if (StringUtils.isNotBlank(printer)) {
									break;
								}
							}

						}

					}
				}
			}
			// Set even when no rule matched, so the log message uses the rule-list wording.
			printVoPriner = true;
		} else if (StringUtils.isNotBlank(vo.getMappingPropertiesVO().getPrinterPos())) {
			// printer set by csv file position
			if (vo.getMappingPropertiesVO().getPrinterDefValue() != null) {
				if (vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterId() != null) {
					defaultPrinter = vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterId().toString();
				} else {
					defaultPrinter = vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterName();
				}
			}
			printer = mu.getStringValue(splitList, vo.getMappingPropertiesVO().getPrinterPos(),
					vo.getMappingPropertiesVO().getPrinterRule(), defaultPrinter, workingRow, false, false, false, false);

		} else if (vo.getMappingPropertiesVO().getPrinterDefValue() != null) {
			// printer set by default value
			if (vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterId() != null) {
				printer = vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterId().toString();
			} else {
				printer = vo.getMappingPropertiesVO().getPrinterDefValue().getPrinterName();
			}
		}

		if (StringUtils.isNotBlank(printer)) {
			// validate printer object
			CargonizerAgentPrinterUtil cap = new CargonizerAgentPrinterUtil();

			// An all-digit value such as "42" is treated as a direct printer ID and compared with
			// the IDs of the fetched direct printers. Anything else, such as "Label1", is treated
			// as a local printer name.
			if (NumberUtils.isDigits(printer)) {
				List<Printer> directPrintList = cap.getDirectPrinters(null, vo.getApiKey(), vo.getSenderID());
				if (directPrintList != null && !directPrintList.isEmpty()) {
					for (Printer pp : directPrintList) {
						// A digit string beyond int range, such as "99999999999", makes parseInt
						// throw NumberFormatException here.
						Integer printerID = Integer.parseInt(printer);
						if (pp.getID() == printerID.intValue()) {
							validPrinter = true;
							break;
						}
					}
				}
			} else {
				List<String> localPrinterList = cap.getLocalPrintersStringValue();
				if (localPrinterList != null && !localPrinterList.isEmpty()) {
					for (String pp : localPrinterList) {
						if (StringUtils.isNotBlank(pp)) {
							// Names are compared case-insensitively by upper-casing both sides,
							// and blank local entries are skipped.
							if (pp.toUpperCase().equals(printer.toUpperCase())) {
								validPrinter = true;
								break;
							}
						}
					}
				}
			}

			// Only the column-position branch sets defaultPrinter, so only there is an unmatched
			// printer swapped for the default. Otherwise the unmatched value is logged and still
			// returned.
			if (!validPrinter) {
				if (defaultPrinter != null) {
					printer = defaultPrinter;
				} else {
					StringBuilder exceptionError = new StringBuilder();
					if (printVoPriner) {
						exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
								.append(" PrinterException- could not validate printer name/id: ")
								.append("\"").append(printer);
					} else {
						exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
								.append(" PrinterException on value: ").append("\"").append(printer)
								.append("\"").append(" - printer not valid").append(" Row: ").append(workingRow)
								.append(" Position: ").append(vo.getMappingPropertiesVO().getPrinterPos());
					}
					MapFile2Consignment.writeToLogFile(exceptionError.toString(), vo);
				}
			}
		}

		// Null when no rule, column or default supplied a value.
		return printer;
	}

	/**
	 * @param splitList array with values from csv line
	 * @param workingRow current working row
	 * @param vo MainMappingVO
	 * @param consignment Consignment
	 * @return String A4PrinterPosValue (printerName/id, number)
	 **/
	public String mapa4Printer(final String[] splitList, final int workingRow, final MainMappingVO vo, final Consignment consignment) {
		// Only rules with a transport agreement count, and they match on carrier ID rather than
		// agreement ID. The first rule without a product, or with a product matching the
		// consignment's, wins. The result joins the printer name and number, so printer "A4" with
		// number 2 gives "A4;2"; the result is null if nothing matches.
		String a4Printer = null;
		for (A4PrintPropertiesVO a4vo : vo.getMappingPropertiesVO().getWayBillPropVO()) {
			if (a4vo.getTa() != null) {
				// set by transportagreement
				if (TransportAgreementUtil.getTransportAgreementCarrierID(a4vo.getTa()).equals(
						TransportAgreementUtil.getConsignmentTransportAgreementCarrierID(consignment))) {
					if (a4vo.getProduct() == null) {
						// set by transportagreement only
						a4Printer = a4vo.getPrinter().getPrinterName() + ";" + a4vo.getNumber();
						break;
					}
					// set by transportagreement and product
					if (TransportAgreementUtil.getProductID(a4vo.getProduct()).equals(TransportAgreementUtil.getConsignmentProductID(consignment))) {
						a4Printer = a4vo.getPrinter().getPrinterName() + ";" + a4vo.getNumber();
						break;
					}
				}
			}
		}
		return a4Printer;
	}

	/**
	 * @param splitList array with values from csv line
	 * @param workingRow current working row
	 * @param vo MappingPropertiesVO
	 * @param consignment Consignment
	 * @return Consignment
	 */
	public Consignment mapProperties2Consignment(final String[] splitList, final int workingRow,
			final MappingPropertiesVO vo, Consignment consignment) {

		// Each flag counts as on only when it equals Integer 1; any other value, including 0,
		// means off. A fixed autoTransfer of 1 overrides any AutoEDI configuration.
		if (vo.getAutoTransfer().equals(1)) {
			consignment.setAutoTransfer(true);
		} else if (vo.getAutoEdiVO() != null) {
			consignment.setAutoTransfer(mapAutoEDI(vo.getAutoEdiVO(), splitList, workingRow));
		} else {
			consignment.setAutoTransfer(false);
		}

		if (vo.getDoEstimateCost().equals(1)) {
			consignment.setDoEstimateCost(true);
		} else {
			consignment.setDoEstimateCost(false);
		}
		if (vo.getBooking().equals(1)) {
			consignment.setBookingRequest(true);
		} else {
			consignment.setBookingRequest(false);
		}
		// Only ever set to true here, so a consignment already flagged keeps its flag.
		if (vo.getEmailNoticeConsignee().equals(1)) {
			consignment.setEmailNotificationToConsignee(true);
		}
		// When either fixed flag is 1, the per-line return service configuration is skipped
		// entirely, and a fixed flag that is not 1 leaves its setting untouched.
		if (vo.getReturnServiceEmail().equals(1) || vo.getReturnservice().equals(1)) {
			if (vo.getReturnServiceEmail().equals(1)) {
				consignment.setEmailLabelToConsignee(true);
			}
			if (vo.getReturnservice().equals(1)) {
				consignment.setReturnLabel(true);
			}
		} else {
			if (vo.getReturnServiceVO() != null) {
				// set return service based on payload data

				ReturnServicePropertiesVO rspv = vo.getReturnServiceVO();
				if (StringUtils.isNotBlank(rspv.getLabelPos())) {
					String value;
					if (rspv.getLabelDefValue() != null) {
						// The column value, or the label default through getStringValue's
						// fallback, enables the return label only on an exact, case-sensitive
						// match with On's short description.
						value = mu.getStringValue(splitList, rspv.getLabelPos(), rspv.getLabelRule(),
								rspv.getLabelDefValue().getShortDescription(), workingRow, false, false, false, true);
					} else {
						value = mu.getStringValue(splitList, rspv.getLabelPos(), rspv.getLabelRule(), null, workingRow, false, false, false, true);
					}
					if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
						consignment.setReturnLabel(true);
					}
				} else if (rspv.getLabelDefValue() != null) {
					if (rspv.getLabelDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
						consignment.setReturnLabel(true);
					}
				}

				// Same column-then-default logic as the label, applied to emailing the label to
				// the consignee.
				if (StringUtils.isNotBlank(rspv.getEmailPos())) {
					String value;
					if (rspv.getEmailDefValue() != null) {
						value = mu.getStringValue(splitList, rspv.getEmailPos(), rspv.getEmailRule(),
								rspv.getEmailDefValue().getShortDescription(), workingRow, false, false, false, true);
					} else {
						value = mu.getStringValue(splitList, rspv.getEmailPos(), rspv.getEmailRule(), null, workingRow, false, false, false, true);
					}
					if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
						consignment.setEmailLabelToConsignee(true);
					}
				} else if (rspv.getEmailDefValue() != null) {
					if (rspv.getEmailDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
						consignment.setEmailLabelToConsignee(true);
					}
				}
			}
		}
		
		// getInterchangeReference holds a column position, not a value; it is read without a rule
		// or default. A non-blank result replaces any existing list with a single-entry list,
		// while a blank one leaves the consignment unchanged.
		if (StringUtils.isNotBlank(vo.getInterchangeReference())) {
			String interRef = mu.getStringValue(splitList, vo.getInterchangeReference(), null, null, workingRow, false, false, false, false);
			if (StringUtils.isNotBlank(interRef)) {
				List<InterchangeReference> interrefListinterChangeRefList = new ArrayList<InterchangeReference>();
				interrefListinterChangeRefList.add(new InterchangeReference(interRef));
				consignment.setInterchangeReferenceList(interrefListinterChangeRefList);
			}
		}

		return consignment;
	}

	/**
	 * 
	 * @param autoVO AutoEDIVO
	 * @param splitList array with values from csv line
	 * @param workingRow current working row
	 * @return autoEDI 
	 */
	public boolean mapAutoEDI(final AutoEDIVO autoVO, final String[] splitList, final int workingRow) {
		// Off unless the column value, or the default when no position is set, equals On's short
		// description. The column position takes precedence over the default.
		boolean transfer = false;
		// set autoEdi from value in input file
		if (StringUtils.isNotBlank(autoVO.getAutoEdiPos())) {
			String value;
			if (autoVO.getAutoEDIDefValue() != null) {
				value = mu.getStringValue(splitList, autoVO.getAutoEdiPos(), autoVO.getAutoEdiRule(),
						autoVO.getAutoEDIDefValue().getShortDescription(), workingRow, false, false, false, true);
			} else {
				value = mu.getStringValue(splitList, autoVO.getAutoEdiPos(), autoVO.getAutoEdiRule(), null, workingRow, false, false, false, true);
			}
			if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
				transfer = true;
			}
		} else {
			// set autoEdi with default value
			if (autoVO.getAutoEDIDefValue() != null) {
				if (autoVO.getAutoEDIDefValue().getShortDescription().equals(OnOffServicesEnum.On.getShortDescription())) {
					transfer = true;
				}
			}
		}
		return transfer;
	}

}
