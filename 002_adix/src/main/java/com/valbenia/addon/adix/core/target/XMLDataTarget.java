package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.schema.Path;

/**
 * This class writes in xml data from a specific source without taking into consideration dex external xml configuration.
 */
public final class XMLDataTarget extends XMLBaseDataTarget {

	// If the application is indented, we need to count the first processed level.
	// For example: ExternalXML/Tours/Tour/Event: Root is Tours, start level is 1
	// used to decorate the XML according to the source schema origin:
	private int startLevel = 0;
	/**
	 * Parent of the table XML path, set in startTable. The last step of the path is the per-record
	 * element.
	 */
	private XPath rootXPath;
	
	/**
	 * Instantiates a new XML data target.
	 *
	 * @param spec the spec
	 * @throws DataExchangeException
	 */
	public XMLDataTarget(DataExchangeSpec spec) throws DataExchangeException {
		super(spec);
	}

	@Override
	public boolean createOrUpdate(XMLRecord record) throws DataExchangeException {
		// startTable must run first, since it sets rootXPath and exportXMLResult. With a header
		// and a root of one tag, startLevel 1 plus 1 tag gives table level 2.
		final int rootTagsSize = rootXPath.getTags().size();
		final int tableLevel = spec.isXMLIndented() ? startLevel + rootTagsSize : 0;
		writeTableElement(record.getTableElement(), tableLevel);
		exportXMLResult.increaseNumberExportedRecord();
		return true;
	}

	@Override
	public void startTable(XMLTable table) throws DataExchangeException {
		exportXMLResult = new ExportResultImpl();
		exportXMLResult.setTargetTable((Table) table);

		if (!spec.isXMLCommentOmitted()) {
			writer.writeXMLComment(table.getXMLPath(), spec);
		}
		if (spec.isHeaderExported()) {
			writer.startElement("DataExchange", startLevel, spec.isXMLIndented());
			// When indented, the header and the root are written one level inside DataExchange.
			startLevel = spec.isXMLIndented() ? startLevel + 1 : 0;
			writeHeader(startLevel);
		}
		// For "/Tours/Tour" the root is "/Tours", and each record becomes a Tour element.
		rootXPath = new XPath(
				Path.parse(table.getXMLPath()).getPathWithoutLastStep().format());
		writer.startRoot(startLevel, rootXPath, spec.isXMLIndented());

	}

	@Override
	public Result endTable(XMLTable tagTable) throws DataExchangeException {
		// non root table
		if (rootXPath == null) {
			if (exportXMLResult != null) {
				dataExchangeResult.addResult(exportXMLResult);
			}
			return exportXMLResult;
		}
		writer.endRoot(startLevel - 1, rootXPath, spec.isXMLIndented());

		if (spec.isHeaderExported()) {
			// DataExchange is closed after the root, the reverse of the opening order.
			writer.endElement("DataExchange", 0, spec.isXMLIndented());
		}

		if (exportXMLResult != null) {
			dataExchangeResult.addResult(exportXMLResult);
		}
		return exportXMLResult;
	}

}
