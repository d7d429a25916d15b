package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.adix.core.common.ExportDataTargetConfigurationSpec;
import com.valbenia.addon.adix.core.common.ExportDataTargetConfigurationSpecFactory;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportXMLResult;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLWriterHelper;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * The Class XMLBaseDataTarget.
 */
public abstract class XMLBaseDataTarget implements DataTarget<XMLField, XMLTable, XMLRecord> {
	
	/** The writer. */
	protected XMLWriterHelper writer;

	/** The spec. */
	protected final ExportDataTargetConfigurationSpec spec;

	/** The data exchange result. */
	protected final ExportXMLResult dataExchangeResult;

	/** The file. */
	protected File file;

	/** The export xml result. */
	protected ExportResultImpl exportXMLResult;

	/**
	 * Unique constructor.
	 *
	 * @param spec the spec
	 * @throws DataExchangeException 
	 */
	public XMLBaseDataTarget(DataExchangeSpec spec) throws DataExchangeException {
		// The configuration spec is obtained from the factory rather than used directly, and the
		// target application is copied onto it because writeHeader reads the logical name and
		// application type from the spec.
		this.spec = 
				ExportDataTargetConfigurationSpecFactory.getInstance().getExportDataTargetConfigurationSpec(spec.getConfigurationSpec());
		this.spec.setTargetApplication(spec.getApplicationMapping().getTargetApplication());
		this.dataExchangeResult = new ExportXMLResult(spec.getApplicationMapping().getSourceApplication(), spec
				.getApplicationMapping().getTargetApplication());
	}

	/** {@inheritDoc} **/
	@Override
	public final DataExchangeResult getDataExchangeResult() {
		return this.dataExchangeResult;
	}

	/**
	 * This method is called when starting the application.
	 *
	 * @param targetApplication the target application
	 * @throws DataExchangeException the data exchange exception
	 */
	@Override
	public void startApplication(CommonApplication targetApplication) throws DataExchangeException {
		// A file is created only when the configuration named none. If it names an existing file,
		// FileOutputStream truncates and overwrites it.
		if (spec.getExportFile() == null) {
			spec.createExportedFile();
		}
		file = spec.getExportFile();
		try {
			// The stream encoding and the encoding named in the XML declaration must stay the
			// same.
			writer = new XMLWriterHelper(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			writer.writeXMLDeclaration("UTF-8", spec.isXMLIndented());
		} catch (Exception ex) {
			// Any I/O or encoding failure is rethrown as DataExchangeException, so callers handle
			// a single exception type.
			throw new DataExchangeException(ex);
		}
	}

	/**
	 * This method is called when ending the application.It is responsible to give the results.
	 *
	 * @param tagApp the tag app
	 * @throws DataExchangeException the data exchange exception
	 */
	@Override
	public void endApplication(CommonApplication tagApp) throws DataExchangeException {
		// The writer is null when startApplication never ran or failed before creating it. In that
		// case no exported file is reported.
		if (writer == null) {
			return;
		}
		// The writer is closed before the file is published on the result, so the result refers to
		// the complete content.
		writer.close();
		DataExchangeResultBridge.setExportedFile(this.dataExchangeResult, file);
	}

	/**
	 * Write header.
	 *
	 * @param headerStartingLevel the header starting level
	 * @throws DataExchangeException the data exchange exception
	 */
	protected final void writeHeader(final int headerStartingLevel) throws DataExchangeException {

		// When output is not indented, every level collapses to 0.
		writer.startElement("header", spec.isXMLIndented() ? headerStartingLevel : 0, spec.isXMLIndented());
		final int childLevel = spec.isXMLIndented() ? headerStartingLevel + 1 : 0;
		// app name----------------------------------------------------
		final XMLTag targetAppName = new XMLTag("appname");
		// Leaf tags open with false and close at level 0, which keeps the text on the same line as
		// its tags, as writeElement does.
		writer.startElement(targetAppName, childLevel, false);
		writer.writeText(spec.getTargetApplication().getLogicalName());
		writer.endElement(targetAppName, 0, spec.isXMLIndented());
		// app version----------------------------------------------------
		final XMLTag targetVersion = new XMLTag("appversion");
		writer.startElement(targetVersion, childLevel, false);
		// An empty target version still produces an empty appversion element instead of omitting
		// it.
		if (!AddonStringUtils.isEmpty(spec.getTargetVersion())) {
			writer.writeText(spec.getTargetVersion());
		}
		writer.endElement(targetVersion, 0, spec.isXMLIndented());
		// date----------------------------------------------------
		final XMLTag exportDate = new XMLTag("date");
		writer.startElement(exportDate, childLevel, false);

		// The timestamp has millisecond precision and no zone offset, so it is local time in the
		// JVM default time zone.
		final SimpleDateFormat dateFormat =
				new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", DEXConstants.DEFAULT_LOCALE);
		final Date currentDate = new GregorianCalendar().getTime();
		writer.writeText(dateFormat.format(currentDate));
		writer.endElement(exportDate, 0, spec.isXMLIndented());
		// app type----------------------------------------------------
		final XMLTag exportType = new XMLTag("apptype");
		writer.startElement(exportType, childLevel, false);
		writer.writeText(spec.getTargetApplication().getApplicationType().getValue());
		writer.endElement(exportType, 0, spec.isXMLIndented());

		writer.endElement("header", spec.isXMLIndented() ? headerStartingLevel : 0, spec.isXMLIndented());
	}

	/**
	 * Write table element with all its field elements.
	 *
	 * @param tableElement the table element
	 * @param tableLevel   the table level
	 * @throws DataExchangeException the data exchange exception
	 */
	protected void writeTableElement(Element tableElement, int tableLevel) throws DataExchangeException {
		final boolean isXMLIndented = spec.isXMLIndented();
		final int tableStartingLevel = isXMLIndented ? tableLevel : 0;
		writer.startElement(tableElement.getName(), tableStartingLevel, isXMLIndented);
		Element fieldElement;
		// Every child of the table element is written one level below the table.
		for (Iterator<Element> fieldElements = tableElement.elementIterator(); fieldElements.hasNext();) {
			fieldElement = fieldElements.next();
			writeElement(fieldElement, tableStartingLevel + 1);
		}
		writer.endElement(tableElement.getName(), tableStartingLevel, isXMLIndented);
	}

	/**
	 * Write element.
	 *
	 * @param currentElement the current element
	 * @param tableLevel     the table level
	 * @throws DataExchangeException the data exchange exception
	 */
	protected final void writeElement(Element currentElement, int tableLevel) throws DataExchangeException {
		final boolean isXMLIndented = spec.isXMLIndented();
		final int elementStartingLevel = isXMLIndented ? tableLevel : 0;
		List<Element> childrenElements = currentElement.elements();
		int childrenSize = childrenElements.size();
		// Only childless elements have their text written. For an element with children, only the
		// children are output.
		if (childrenSize == 0) {
			writer.startElement(currentElement.getName(), elementStartingLevel, false);
			writer.writeText(currentElement.getText());
			writer.endElement(currentElement.getName(), 0, isXMLIndented);
			return;
		}
		writer.startElement(currentElement.getName(), elementStartingLevel, isXMLIndented);

		for (int i = 0; i < childrenSize; i++) {
			Element element = childrenElements.get(i);
			// Recursion depth equals the nesting depth of the element tree.
			writeElement(element, elementStartingLevel + 1);
		}
		writer.endElement(currentElement.getName(), elementStartingLevel, isXMLIndented);
	}
	
	/**
	 * Gets the export xml result.
	 *
	 * @return the export xml result
	 */
	public final ExportResult getExportXMLResult() {
		// This is null until a subclass startTable has created it.
		return exportXMLResult;
	}

}
