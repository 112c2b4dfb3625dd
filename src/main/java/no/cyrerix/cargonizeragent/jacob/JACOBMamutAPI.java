/*
 * Bridges Java to the GBAAPI COM server through JACOB. startJACOB extracts the native library,
 * creates the COM objects and opens a connection; excecuteSQL and updateSQL then run queries
 * through the same component, and exitJACOB releases COM. Start-up failures are collected as
 * bullet lines in errorMsg instead of being thrown, and the returned status stays NotConnected
 * unless the server reports a known code. excecuteSQL flattens each recordset field into a
 * semicolon-separated string and a parallel list of labelled lines, splitting any ADRESSE field
 * into postcode, place and two address lines. The status, response list and error text are
 * instance state that the next call overwrites.
 */
package no.cyrerix.cargonizeragent.jacob;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.LibraryLoader;
import com.jacob.com.Variant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.StringUtils;

public class JACOBMamutAPI {

	/**
	 * Matches up to two letters at the start followed by a space or dash, such as the NO- in
	 * NO-0150 Oslo; the postcode is then read from after this prefix.
	 */
	private static final Pattern zipCountryCodePattern = Pattern
			.compile("^([a-zA-Z]{0,2})([ -])");
	/**
	 * Matches up to eight digits followed by a space at the start, such as 0150 in 0150 Oslo; used
	 * only for the country codes that validatecountry accepts.
	 */
	private static final Pattern nordicZipCodePattern = Pattern
			.compile("(^[0-9]{0,8}[ ])");
	/**
	 * Whole string of letters, digits, spaces and dashes that contains at least one digit, space
	 * or dash and at least one letter, space or dash, e.g. SW1A 1AA.
	 */
	private static final Pattern abroadZipCodePattern = Pattern
			.compile("^(?=.*[0-9 -])(?=.*[a-zA-Z -])([a-zA-Z0-9 -]+)$");

	/**
	 * the dll file
	 */
	private File temporaryDll;
	/**
	 * the settings for this prosess
	 */
	private JACOBMamutSettingsVO vo;

	/**
	 * ActiveX Component for the Mamut API
	 */
	private ActiveXComponent gba;

	/**
	 * ActiveX Component for connection info
	 */
	private ActiveXComponent connectinfo;

	/**
	 * Mamut connection enum
	 */
	private JACOBMamutStatusEnum moce;

	/**
	 * Labelled lines rebuilt by each excecuteSQL call; null until the first call.
	 */
	private List<String> responsList;

	/**
	 * Labels joined into each response line in the form " Field nr: 0 Field name: X Value is: y".
	 */
	private final String fieldNr = " Field nr: ";
	private final String value = " Value is: ";
	private final String fieldName = " Field name: ";

	/**
	 * Bullet lines collected by the start-up steps; startJACOB creates it anew, so startJACOB must
	 * run before getErrorMsg.
	 */
	private StringBuilder errorMsg;

	/**
	 * Create dll for JACOB jar, add propertyies and eventual initiate a Mamut
	 * connection
	 */
	public JACOBMamutStatusEnum startJACOB(JACOBMamutSettingsVO vo) {
		// Resetting here means getErrorMsg reports only this start, and the status is returned as
		// NotConnected unless setUpConnection finds a matching code.
		errorMsg = new StringBuilder();
		long startTime = System.currentTimeMillis();
		moce = JACOBMamutStatusEnum.NotConnected;
		this.vo = vo;
		// The native library must be loaded before any ActiveXComponent is created, so this order
		// is required.
		createDLL();
		createActiveXComponents();
		long endTime = System.currentTimeMillis();
		System.out.println("Start Mamut API connecton: "
				+ TimeUnit.MILLISECONDS.toSeconds(endTime - startTime)
				+ " seconds");
		return moce;
	}

	/**
	 * Create dll file and add this as a property for JACOB
	 */
	private void createDLL() {
		final String libFile64 = "jacob-1.18-M2-x64.dll";
		final String libFile86 = "jacob-1.18-M2-x86.dll";
		// Only os.arch amd64 selects the 64-bit library; any other architecture gets the 32-bit
		// one, which must match the bitness of the running JVM.
		final String libFile = (System.getProperty("os.arch").equals("amd64")) ? libFile64
				: libFile86;
		// Resolved relative to this class's package on the classpath, since the name has no
		// leading slash.
		final InputStream inputStream = JACOBMamutAPI.class
				.getResourceAsStream(libFile);

		try {
			// Copied to a temporary file so the loader has a file path, reading 8192-byte chunks
			// until read returns -1.
			temporaryDll = File.createTempFile("jacob", ".dll");
			final FileOutputStream outputStream = new FileOutputStream(
					temporaryDll);
			final byte[] array = new byte[8192];
			int i = inputStream.read(array);
			while (i != -1) {
				outputStream.write(array, 0, i);
				i = inputStream.read(array);
			}
			outputStream.close();
		} catch (final IOException ex) {
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Error createing DLL for Mamut");
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Error: ").append(ex.getMessage());
		}
		// jacob.dll.path tells LibraryLoader which file to load, so the property must be set
		// before loadJacobLibrary.
		System.setProperty("jacob.dll.path", temporaryDll.getAbsolutePath());
		LibraryLoader.loadJacobLibrary();
	}

	/**
	 * Create ActiveX Components
	 */
	private void createActiveXComponents() {
		// Initialises COM for this thread as a single-threaded apartment; the components created
		// here and the later calls through gba belong to that thread, which exitJACOB releases.
		ComThread.InitSTA();
		try {
			gba = new ActiveXComponent("GBAAPI.gba");
			connectinfo = new ActiveXComponent("GBAAPI.Connectinfo");
			// Settings values become properties of the connectinfo object, which openConnection
			// receives as its single argument.
			Dispatch.put(connectinfo, "ServerName", vo.getServerName());
			Dispatch.put(connectinfo, "ServerInstance", vo.getServerInstance());
			Dispatch.put(connectinfo, "SystemDatabaseID", vo.getSystemDBID());
			Dispatch.put(connectinfo, "ClientDatabaseID", vo.getClientDBID());
			// Exceptions from creating the components or setting their properties are caught below
			// and only recorded in errorMsg.
			setUpConnection();
		} catch (final Exception ex) {
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Could not create ActiveX Components for Mamut connection");
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" This error is often related to 32 bit vs 64 bit versjon of CA");
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Error: ").append(ex.getMessage());
		}

	}

	/**
	 * Initialize the connection to Mamut
	 */
	private void setUpConnection() {
		try {
			// openConnection returns a status code as text, e.g. -101, which the loop maps to
			// SQLServerNotFound; a non-blank code that matches no constant leaves moce at
			// NotConnected without an error line.
			final String status = Dispatch.call(gba, "openConnection",
					new Object[] { connectinfo }).toString();
			if (!StringUtils.isBlank(status)) {
				for (final JACOBMamutStatusEnum ce : JACOBMamutStatusEnum
						.values()) {
					if (status.equals(ce.getCode())) {
						ce.toString();
						moce = ce;
						return;
					}
				}
			} else {
				errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
						.append(" Could not create connection to Mamut");
			}
		} catch (final Exception ex) {
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Could not create connection to Mamut");
			errorMsg.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" Connection error: ").append(ex.getMessage());
		}
	}

	/**
	 * Excecute each Mamut SQL statement in the List sqlList
	 *
	 * @param sqlList
	 * @return response from Mamut
	 * @throws Exception
	 */
	public String excecuteSQL(List<String> sqlList) throws Exception {
		// respons mirrors sb with labels, and sb becomes the return value; row numbers every
		// emitted field across all statements and records, so numbering continues from one
		// statement to the next.
		final StringBuilder respons = new StringBuilder();
		final StringBuilder sb = new StringBuilder();
		int row = 0;
		// Keeps the last LANDKODE value seen, so it only affects ADRESSE parsing when LANDKODE
		// comes earlier in the same record or in a previous one; an empty value takes the
		// non-Nordic path.
		String countryCode = "";
		responsList = new ArrayList<String>();
		// Declared outside the loops but replaced at each ADRESSE field, so only the unparsed
		// lines of the last address reach the block after the loop.
		LinkedHashMap<Integer, String> undefinedValueMap = null;
		for (final String sqlString : sqlList) {
			// executequeryADORS is called with the SQL text, an empty string, the literal ADORS
			// and 1, and its result is wrapped as a recordset.
			final Variant[] variantParameters = new Variant[4];
			variantParameters[0] = new Variant(sqlString);
			variantParameters[1] = new Variant("");
			variantParameters[2] = new Variant("ADORS");
			variantParameters[3] = new Variant(1);
			final Variant ados = gba.invoke("executequeryADORS",
					variantParameters);
			final Dispatch disp = ados.toDispatch();
			final JACOBRecordset rc = new JACOBRecordset(disp);
			// BOF and EOF both false means there is at least one record; an empty result adds
			// nothing for this statement.
			if (!rc.getBOF() && !rc.getEOF()) {
				rc.getRecordCount();
				rc.getFields().getCount();
				final JACOBFields fs = rc.getFields();
				rc.MoveFirst();
				while (!rc.getEOF()) {
					for (int i = 0; i < fs.getCount(); i++) {
						String structure = "";
						final JACOBField f = fs.getItem(i);
						final Variant rcValue = f.getValue();
						// ADRESSE gets no label here because it is expanded into four labelled
						// rows below.
						if (!f.getName().equals("ADRESSE")) {
							respons.append(fieldNr).append(row);
							structure = fieldNr + row;
							respons.append(fieldName).append(f.getName());
							structure = structure + fieldName + f.getName();
						}
						if (f.getName().equals("LANDKODE")) {
							countryCode = rcValue.toString().trim();
						}
						// we must try to split ADDRESSE in right order
						if (f.getName().equals("ADRESSE")) {
							// ADRESSE sorted in reversed order
							final LinkedHashMap<Integer, String> reverseSortedMap = getADRDELIVMap(
									rcValue.toString());
							String adr1 = "";
							String adr2 = "";
							String zip = "";
							String city = "";
							int indexToRemve = 0;
							undefinedValueMap = new LinkedHashMap<Integer, String>();
							// Walks the lines from the last one upward; the first line that yields
							// both a non-blank zip and a non-blank city ends the search.
							for (final Entry<Integer, String> entry : reverseSortedMap
									.entrySet()) {
								if (StringUtils.isBlank(zip)
										&& StringUtils.isBlank(city)) {
									// With NO-0150 Oslo the prefix NO- ends at 3 and the next
									// space is at 7, so zip is 0150 and city is " Oslo" with its
									// leading space, which is trimmed only when written to sb.
									Matcher m = zipCountryCodePattern
											.matcher(entry.getValue().trim());
									if (m.find()) {
										final int zipEnd = entry.getValue().indexOf(" ",
												m.end());
										if (zipEnd != -1) {
											zip = entry.getValue().substring(m.end(),
													zipEnd);
											city = entry.getValue().substring(zipEnd);
										} else {
											// A prefix with no later space cannot be split, so the
											// line is kept as unparsed.
											undefinedValueMap.put(entry.getKey(),
													entry.getValue());
										}
									} else {
										// we need to know ADRESSE contry
										if (validatecountry(countryCode)) {
											// For NO, SE, DK and FI a line like 0150 Oslo splits
											// at its first space into 0150 and " Oslo".
											m = nordicZipCodePattern
													.matcher(entry.getValue());
											if (m.find()) {
												zip = entry
														.getValue()
														.substring(
																0,
																entry.getValue()
																		.indexOf(
																				" "));
												city = entry.getValue()
														.substring(
																entry.getValue()
																		.indexOf(
																				" "));
											} else {
												undefinedValueMap.put(
														entry.getKey(),
														entry.getValue());
											}
										} else {
											// For other countries the split is at the last space,
											// so 10115 Berlin gives zip 10115 and city " Berlin",
											// while SW1A 1AA London keeps SW1A 1AA as zip through
											// abroadZipCodePattern.
											final int lastSpace = entry
													.getValue().lastIndexOf(
															" ");
											if (lastSpace > 0) {
												final String validate = entry
														.getValue().substring(
																0, lastSpace);
												// abroad
												if (StringUtils
														.isNumeric(validate)) {
													zip = entry.getValue()
															.substring(0,
																	lastSpace);
													city = entry.getValue()
															.substring(
																	lastSpace);
												} else {
													m = abroadZipCodePattern
															.matcher(entry
																	.getValue()
																	.substring(
																			0,
																			lastSpace));
													if (m.matches()) {
														zip = entry.getValue()
																.substring(0,
																		lastSpace);
														city = entry
																.getValue()
																.substring(
																		lastSpace);
													} else {
														undefinedValueMap.put(
																entry.getKey(),
																entry.getValue());
													}
												}
											} else {
												// no space to split zip and city on
												undefinedValueMap.put(
														entry.getKey(),
														entry.getValue());
											}
										}
									}
								}
								// The key of the line that gave zip and city is remembered so that
								// line is not repeated among the address lines.
								if (StringUtils.isNotBlank(zip)
										&& StringUtils.isNotBlank(city)) {
									indexToRemve = entry.getKey();
									break;
								}
							}
							// we found the line that contains zip + city so we
							// need
							// to remove this
							if (indexToRemve != 0) {
								reverseSortedMap.remove(indexToRemve);
							}
							// in the right order
							final LinkedHashMap<Integer, String> adrMap = new LinkedHashMap<Integer, String>();
							int maxIndex = reverseSortedMap.size();
							for (final Entry<Integer, String> entry : reverseSortedMap
									.entrySet()) {
								adrMap.put(maxIndex, entry.getValue());
								maxIndex = maxIndex - 1;
							}
							// we handle up to 4 rows
							switch (adrMap.size()) {
							case 0:
								break;
							case 1:
								adr1 = adrMap.get(1);
								break;
							case 2:
								adr1 = adrMap.get(1);
								adr2 = adrMap.get(2);
								break;
							case 3:
								adr1 = adrMap.get(1) + "/ " + adrMap.get(2);
								adr2 = adrMap.get(3);
								break;
							default:
								adr1 = adrMap.get(1) + "/ " + adrMap.get(2);
								adr2 = adrMap.get(3) + "/ " + adrMap.get(4);
								break;
							}
							// The address always emits four rows in the order postcode, place,
							// adr2, adr1, advancing row by four even when the values are empty.
							final int zipRow = row;
							sb.append(zip.trim()).append(";");
							respons.append(fieldNr).append(zipRow)
									.append(fieldName).append("MOTTAKER_POSTNR")
									.append(value).append(zip);
							final String zipString = fieldNr + zipRow
									+ fieldName + "MOTTAKER_POSTNR" + value
									+ zip;
							responsList.add(zipString);
							row++;
							final int citryRow = zipRow + 1;
							sb.append(city.trim()).append(";");
							respons.append(fieldNr).append(citryRow)
									.append(fieldName)
									.append("MOTTAKER_STED").append(value)
									.append(city);
							final String cityString = fieldNr + citryRow
									+ fieldName + "MOTTAKER_STED" + value + city;
							responsList.add(cityString);
							row++;
							final int adr2Row = citryRow + 1;
							sb.append(adr2.trim()).append(";");
							respons.append(fieldNr).append(adr2Row)
									.append(fieldName)
									.append("MOTTAKER_ADR2").append(value)
									.append(adr2);
							final String adr2String = fieldNr + adr2Row
									+ fieldName + "MOTTAKER_ADR2" + value
									+ adr2;
							responsList.add(adr2String);
							row++;
							final int adr1Row = adr2Row + 1;
							sb.append(adr1.trim()).append(";");
							respons.append(fieldNr).append(adr1Row)
									.append(fieldName)
									.append("MOTTAKER_ADR1").append(value)
									.append(adr1);
							final String adr1String = fieldNr + adr1Row
									+ fieldName + "MOTTAKER_ADR1" + value
									+ adr1;
							responsList.add(adr1String);
							row++;
						} else {
							String responsValue = "";
							// The text null from the COM value is written as an empty value.
							if (!rcValue.toString().trim().equals("null")) {
								responsValue = rcValue.toString().trim();
							}
							sb.append(responsValue).append(";");
							respons.append(value).append(responsValue);
							structure = structure + value + responsValue;
							responsList.add(structure);
							row++;
						}
					}
					rc.MoveNext();
				}

			}
		}
		// handle add undefinedValueMap lines
		if (undefinedValueMap != null && !undefinedValueMap.isEmpty()) {
			for (final Entry<Integer, String> s : undefinedValueMap.entrySet()) {
				row++;
				sb.append(s.getValue()).append(";");
				respons.append(fieldNr).append(row).append(fieldName)
						.append("ADR").append(value).append(s.getValue());
				final String unknown = fieldNr + row + fieldName
						+ "MOTTAKER_ADR_ROW"
						+ String.valueOf(s.getKey()) + value + s.getValue();
				responsList.add(unknown);

			}
		}
		respons.append(AlertFormat.lineSeperator).append(sb.toString());
		// The returned value is every field value in emission order, each followed by a semicolon,
		// e.g. 0150;Oslo;Postboks 5;Storgata 1; for a lone ADRESSE field.
		return sb.toString();
	}

	/**
	 * response list
	 * 
	 * @return the field lines from the last excecuteSQL call
	 */
	public List<String> getResponsList() {
		return responsList;
	}

	/**
	 * Release the JACOB
	 */
	public void exitJACOB() {
		// Releases COM for the calling thread; the temporary library is only scheduled for
		// deletion when the JVM exits.
		ComThread.Release();
		temporaryDll.deleteOnExit();
	}

	/**
	 * Excecute update SQL statement to Mamut
	 *
	 * @param sqlString
	 *            the SQL statement
	 * @throws Exception
	 */
	public void updateSQL(String sqlString) throws Exception {
		// Uses the same four arguments as each excecuteSQL query, but the returned value is
		// discarded.
		final Variant[] variantParameters = new Variant[4];
		variantParameters[0] = new Variant(sqlString);
		variantParameters[1] = new Variant("");
		variantParameters[2] = new Variant("ADORS");
		variantParameters[3] = new Variant(1);
		gba.invoke("executequeryADORS", variantParameters);

	}

	/**
	 * @return all messages and error in a String
	 */
	public String getErrorMsg() {
		return errorMsg.toString();
	}

	/**
	 * Sorted ADRDELIV in reversed order. Each line is one object in the Map The
	 * counter is from top = 1 and then add one for each new line down the
	 * object
	 *
	 * @param adrValue
	 * @return the non-blank address lines keyed by line number, last line first
	 */
	private LinkedHashMap<Integer, String> getADRDELIVMap(String adrValue) {
		// Blank lines are skipped without using up a number, so A, blank, B yields 1=A and 2=B,
		// returned as 2=B then 1=A.
		final Scanner scanner = new Scanner(adrValue);
		final Map<Integer, String> unSortedMap = new LinkedHashMap<Integer, String>();
		int countLineNo = 0;
		while (scanner.hasNextLine()) {
			final String line = scanner.nextLine();
			if (StringUtils.isNotBlank(line) && line != null) {
				countLineNo = countLineNo + 1;
				unSortedMap.put(countLineNo, line.trim());
			}
		}
		// LinkedHashMap keeps the descending key order produced by the sorted stream.
		final LinkedHashMap<Integer, String> reverseSortedMap = new LinkedHashMap<Integer, String>();
		unSortedMap
				.entrySet()
				.stream()
				.sorted(Map.Entry.<Integer, String> comparingByKey(
						Comparator.reverseOrder()))
				.forEachOrdered(x -> reverseSortedMap.put(x.getKey(),
						x.getValue()));
		return reverseSortedMap;
	}

	/**
	 * Is this a Nordic country
	 *
	 * @param countryCode
	 * @return true or false
	 */
	private static Boolean validatecountry(String countryCode) {
		// Compares against the CountryEnum codes for NO, SE, DK and FI; an empty code, as when no
		// LANDKODE was read, gives false.
		boolean nordic = false;
		if (countryCode.equals(CountryEnum.NO.getCountryCode())
				|| countryCode.equals(CountryEnum.SE.getCountryCode())
				|| countryCode.equals(CountryEnum.DK.getCountryCode())
				|| countryCode.equals(CountryEnum.FI.getCountryCode())) {
			nordic = true;
		}
		return nordic;
	}

}
