/*
 * Keeps a per-sender, semicolon-separated order log file in UTF-8 and lets the user look up, clear
 * or open it. saveOrderInfo2File appends records of the form
 * ordernr;carrier;consignmentID;sendersReference;date, or a caller-given message to a separate
 * update log; readOrderNumberLogFile scans the order log for a matching first field and turns that
 * line into a CustomOrderNumberVO via processLine. File paths come from FilePathManager using the
 * sender ID, so all methods agree on the same file for one sender. IO errors are logged, not
 * thrown.
 */
package no.cyrerix.cargonizeragent.custom;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import no.cyrerix.cargonizeragent.client.CharsetEnum;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.custom.controller.CustomConsignmentController;
import no.cyrerix.cargonizeragent.login.vo.LoginVO;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.util.FilePathManager;
import no.cyrerix.cargonizeragent.util.TimeUtil;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;

/**
 * 
 * @brief This class is for Order number functionality
 *
 */

public class CustomOrderNumberUtil
{
	/**
	 * @brief This method reads the order logs
	 * @param loginVO
	 * @param orderNr
	 * @return
	 */
	public CustomOrderNumberVO readOrderNumberLogFile(LoginVO loginVO, String orderNr)
	{
		CustomOrderNumberVO vo = null;
		MappingUtil cu = new MappingUtil();

		FilePathManager cpm = new FilePathManager();
		// A missing log file simply yields a null result.
		String filePathName = cpm.getOrderNumberLogFileNamePath((loginVO.getSenderID()));
		File userLogFile = new File(filePathName);

		if(userLogFile.exists())
		{
			try
			{
				FileInputStream fis = new FileInputStream(filePathName);
				BufferedReader bufferReader =new BufferedReader(new InputStreamReader(fis, CharsetEnum.UTF8.getShortDescription()));
				String sCurrentLine;
				int rowCount = 0;

				while ((sCurrentLine = bufferReader.readLine()) != null)
				{
					rowCount++;

					if(StringUtils.isNotBlank(sCurrentLine))
					{
						// The -1 limit keeps trailing empty fields, so "A1;X;;;" still yields five
						// entries.
						String[] splitList = sCurrentLine.split(";",-1);

						// Reads field 0, the order number, passing rowCount as the row number
						// starting at 1.
						String value = cu.getStringValue(splitList, "0", null, null, rowCount, false, false, false, false);

						// The first matching line wins; later lines with the same order number are
						// ignored.
						if(value.equals(orderNr))
						{
							vo = processLine(splitList);
							break;
						}
					}
				}
				fis.close();
				bufferReader.close();
			}
			catch(FileNotFoundException | UnsupportedEncodingException ex)
			{
				LogManager.getLogger(CustomOrderNumberUtil.class).fatal("Error mappFile2Consignee: {} - {}: {}", ex.getMessage(), ex);        
			}
			catch (IOException ex)
			{
				LogManager.getLogger(CustomOrderNumberUtil.class).fatal("Error mappFile2Consignee: {} - {}: {}", ex.getMessage(), ex);
			}
		}
		return vo;
	}
	
	/**
	 * @brief This method processes the line from the buffer
	 * @param splitList
	 * @return
	 */

	private CustomOrderNumberVO processLine(String[] splitList)
	{
		// Lines need at least three fields, since index 2 is always read.
		CustomOrderNumberVO vo = null;
		
		if(splitList != null)
		{
			vo = new CustomOrderNumberVO();
			vo.setOrderNr(splitList[0]);// order number
			vo.setConsignmentID(splitList[2]);// consignmentid
			// For "A1;X;777" the date becomes 777; for "A1;X;777;R;D" it becomes D.
			if(splitList.length < 5)
			{
				vo.setDate(splitList[2]);// same as consignment id
			}
			else
			{
				vo.setDate(splitList[4]);// date
			}
		}
		return vo;
	}

	/**
	 * @brief This method saves the order info to the file
	 * @param senderID
	 * @param ordernr
	 * @param consignment
	 * @param msg
	 */

	public void saveOrderInfo2File(String senderID, String ordernr, Consignment consignment, String msg)
	{
		FilePathManager cpm = new FilePathManager();
		String filePath;

		// A non-blank msg selects the update log and is written as given instead of a formatted
		// order record.
		if(StringUtils.isNotBlank(msg))
		{
			filePath = cpm.getUpdateOrderLoggFileNamePath(senderID);
		}
		else
		{
			filePath = cpm.getOrderNumberLogFileNamePath(senderID);
		}

		File userLogFile = new File(filePath);
		// Missing parent folders are created first so createNewFile and the writer can succeed.
		if (!userLogFile.getParentFile().exists())// if parent folder does not exist
		{
			userLogFile.getParentFile().mkdirs();// then create parent folders
		}


		try
		{
			if (!userLogFile.exists())
			{
				userLogFile.createNewFile();
			}

			FileInputStream fis = new FileInputStream(userLogFile);
			BufferedReader bufferReader =new BufferedReader(new InputStreamReader(fis, CharsetEnum.UTF8.getShortDescription()));    
			String sCurrentLine;
			while ((sCurrentLine = bufferReader.readLine()) != null)
			{
			}
			// Append mode keeps earlier records, and the newline is written before each record, so
			// entries sit on their own lines and readers skip the blank ones.
			BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userLogFile, true),CharsetEnum.UTF8.getShortDescription()));
			bufferWriter.newLine();
			if(StringUtils.isNotBlank(msg))
			{
				bufferWriter.write(msg);
			}
			else
			{
				// Field order here matches what readOrderNumberLogFile and processLine expect:
				// order number at 0, consignment ID at 2, date at 4.
				bufferWriter.write(ordernr + ";" + TransportAgreementUtil.getConsignmentTransportAgreementCarrierName(consignment) + ";" + consignment.getID() + ";" + consignment.getSendersReference() + ";" + TimeUtil.getCurrentDateFormated());
			}
			bufferReader.close();
			bufferWriter.close(); 
			fis.close();         
		}
		catch (IOException ex)
		{
			LogManager.getLogger(CustomConsignmentController.class).fatal("Error saveOrder2File: {}", ex);
		}
	}

	/**
	 * @brief This method clears the order log
	 * @param loginVO
	 * @return
	 */

	public boolean clearOrderNumberLog(LoginVO loginVO)
	{
		// True only when the file existed at the time of the delete call.
		boolean clear = false;
		
		FilePathManager cpm = new FilePathManager();
		String filePath = cpm.getOrderNumberLogFileNamePath((loginVO.getSenderID()));
		File userLogFile = new File(filePath);
		if(userLogFile.exists())
		{
			userLogFile.delete();
			clear = true;
		}
		return clear;
	}

	/**
	 * @brief This method opens the order log file
	 * @param loginVO
	 */

	public void openOrderNumberLog(LoginVO loginVO)
	{
		FilePathManager cpm = new FilePathManager();
		String filePath = cpm.getOrderNumberLogFileNamePath((loginVO.getSenderID()));
		File userLogFile = new File(filePath);
		if(userLogFile.exists())
		{
			try
			{
				// On Linux the file is handed to xdg-open; elsewhere the Desktop API is used when
				// available, and nothing happens otherwise.
				if(System.getProperty("os.name").startsWith("Linux"))
				{
					Runtime r	= Runtime.getRuntime();
					new ProcessBuilder("xdg-open", userLogFile.toString()).start();
				}
				else
				{
					if (Desktop.isDesktopSupported())
					{
						Desktop.getDesktop().open(userLogFile);
					}
				}
			}
			catch (IOException ex)
			{
				LogManager.getLogger(CustomOrderNumberUtil.class).fatal("Error openOrderNumberLog: {}", ex);
			}
		}
	}
}
