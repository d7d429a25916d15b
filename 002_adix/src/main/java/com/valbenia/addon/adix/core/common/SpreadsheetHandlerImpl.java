/*
 * Reads XLS and XLSX workbooks with the Apache POI streaming event APIs and forwards their content
 * to the SpreadsheetHandler callbacks of the concrete subclass. For XLS, every record of the
 * workbook stream goes to an HSSFHandler built with this instance. For XLSX, each sheet is parsed
 * in turn by one XSSFHandler and bracketed by startSheet and endSheet, after setSheetNames has
 * received all names. Both handlers receive the locale and precision flag set by subclasses, so
 * these need to be set before either import method runs.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.SAXParserUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.MissingRecordAwareHSSFListener;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.model.StylesTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbook;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbookPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.WorkbookDocument;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * This class presents actions to read the spreadsheet.
 * It works with event-based methods reading data.
 * All subclass must implement the SpreadsheetHandler callbacks (processCell...).
 */
public abstract class SpreadsheetHandlerImpl implements SpreadsheetHandler
{
	/**
	 * Also used to localize the error message raised when an XLSX import fails.
	 */
	protected Locale locale;
	protected boolean isForcePrecisionAsDisplayed;

	/**
	 * Call POI event API for Excel XLS (binary) file.
	 * This API reads all the workbook: deal with sheet one by one.
	 * 
	 *  @param inputStream
	 */
	protected final void executeImportXLS(InputStream inputStream) throws Exception
	{
		HSSFWorkbook wb = null;
		try
		{
			POIFSFileSystem poifs = new POIFSFileSystem(inputStream);
			try
			{
				wb = new HSSFWorkbook(poifs);
				InputStream din = poifs.createDocumentInputStream("Workbook");
				try
				{
					HSSFRequest req = new HSSFRequest();
					HSSFHandler hssfHandler = new HSSFHandler(this,this.isForcePrecisionAsDisplayed, this.locale);
					// Records reach the format tracking listener first, then the missing record
					// listener, then the handler; the handler is also given the format tracking
					// listener itself.
					FormatTrackingHSSFListener formatListener = new FormatTrackingHSSFListener(new MissingRecordAwareHSSFListener(hssfHandler));
					hssfHandler.setFormatListener(formatListener);
					req.addListenerForAllRecords(formatListener);
					HSSFEventFactory factory = new HSSFEventFactory();
					factory.processEvents(req, din);
					// endSheet is called once here, after the whole workbook stream has been
					// processed.
					this.endSheet();
				}
				finally
				{
					din.close();
				}
			}
			finally
			{
				poifs.close();
			}
		}
		catch(Exception ex)
		{
			AdixLogger.getLoggingCategory().error(ex.getMessage(),ex);
			// Failures are logged and rethrown unchanged, and the finally block still closes the
			// workbook.
			throw ex;
		}
		finally
		{
			if(wb != null){
				wb.close();
			}
		}
	}

	/**
	 * Call POI event API for Office Open XML file.
	 * This API reads all the workbook: deal with sheet one by one.
	 * 
	 *  @param inputFile
	 */
	protected final void executeImportXLSX(File inputFile) throws Exception {

		try {
			OPCPackage pkg = OPCPackage.open(inputFile, PackageAccess.READ);
			try
			{
				XSSFReader reader = new XSSFReader(pkg);
				SharedStringsTable sst = null;
				try 
				{
					sst = (SharedStringsTable) reader.getSharedStringsTable();
				}
				catch (IOException ex) 
				{
					AdixLogger.getLoggingCategory().error(ex.getMessage(),ex);
				}
				// A workbook without shared strings, or whose table could not be read, gets an
				// empty table so the handler never receives null.
				if (sst == null)
					sst = new SharedStringsTable();
				StylesTable stylesTable = null;
				if(reader.getStylesTable() == null)
				{
					stylesTable = new StylesTable();
				}
				else
				{
					stylesTable = reader.getStylesTable();
				}
				WorkbookDocument doc = WorkbookDocument.Factory.parse(reader.getWorkbookData());
				CTWorkbook wb = doc.getWorkbook();
				CTWorkbookPr prefix = wb.getWorkbookPr();
				// The 1904 date system flag defaults to false when the workbook has no properties
				// element, and the flag is passed to the handler.
				boolean isDate1904 = prefix != null && prefix.getDate1904();
				XMLReader parser = SAXParserUtils.createXMLReader();
				XSSFHandler xssfHandler = new XSSFHandler(sst,this,stylesTable,this.locale, this.isForcePrecisionAsDisplayed, isDate1904);
				parser.setContentHandler(xssfHandler);
				// All sheet streams are opened here before parsing starts, and every name is
				// delivered through setSheetNames before the first startSheet.
				Map<String, InputStream> inputStreamBySheetName = getSheetNames(reader);
				List<String> sheetNames = new ArrayList<String>();
				sheetNames.addAll(inputStreamBySheetName.keySet());
				this.setSheetNames(sheetNames);
				for (Map.Entry<String, InputStream> entry : inputStreamBySheetName.entrySet()) {

					InputSource sheetSource = new InputSource(entry.getValue());
					String sheetName = entry.getKey();
					InputStream sheet = entry.getValue();
					try
					{
						this.startSheet(sheetName);
						parser.parse(sheetSource);
						this.endSheet();
					}
					finally
					{
						// Each sheet stream is closed even when parsing it fails.
						sheet.close();//In order to manually close the InputStream
					}
				}
			}
			finally
			{
				pkg.close();
			}
		} 
		catch (Exception ex) 
		{
			AdixLogger.getLoggingCategory().error(ex.getMessage(),ex);
			UserMessage errorMessage = CommonUtils.getInstance().getUserMessageFromSAXParseException(ex,locale);
			// Any failure, including SAX parse errors, is logged and rethrown as a
			// DataExchangeException carrying a message built in this instance's locale.
			throw new DataExchangeException(errorMessage);
		} 
	}

	// Maps each named sheet to its data stream, in workbook order
	private Map<String, InputStream> getSheetNames(XSSFReader reader) throws InvalidFormatException, IOException {
		// Sheets with a null stream or an empty name are skipped, and a repeated name keeps only
		// the last stream under that key.
		Map<String, InputStream> sheetNames = new LinkedHashMap<String, InputStream>();
		XSSFReader.SheetIterator sheets = (XSSFReader.SheetIterator) reader.getSheetsData();

		while (sheets.hasNext()) 
		{
			InputStream sheet = sheets.next();
			if(sheet == null)
				continue;
			String sheetName = sheets.getSheetName();
			if(AddonStringUtils.isEmpty(sheetName))
			{
				continue;
			}
			sheetNames.put(sheetName, sheet);
		}
		return sheetNames;
	}
	
}
