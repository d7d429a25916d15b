/*
 * Turns SAX events into records for the controller. Each start tag is pushed onto the shared path,
 * and when that path matches a mapped table, the controller is told that a table has started. On
 * end tags, values of mapped leaf fields are validated and collected in sourceValues, and mapped
 * complex fields gather their children's values into a group record. Closing a table element
 * publishes everything collected as one record and then ends the table.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.controller.XML2EBXDEXAllConfigurationController;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Map;

import org.xml.sax.Attributes;

public final class XMLDEXAllConfigurationDataSource
		extends
		XMLDEXCommonConfigurationDataSource<XML2EBXDEXAllConfigurationController> {

	public XMLDEXAllConfigurationDataSource(XML2EBXDEXAllConfigurationController importXMLController,
			XMLImportDataExchangeConfigurationSpec configurationSpec) throws DataExchangeSAXException {
		super(importXMLController, configurationSpec);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws DataExchangeSAXException {
		// The buffer that endElement reads is restarted at every start tag, so it only holds text
		// that follows the most recent one.
		this.characters = new StringBuilder();
		this.currentXMLTag = new XMLTag(qName, attributes);
		// Table and field lookups are keyed on this path, which now ends with the new tag;
		// endElement removes the tag again.
		this.currentXMLPath.addToPath(this.currentXMLTag);
		String path =
				this.currentXMLPath.getFullXPath().toString();
		XMLTag lastTag = this.currentXMLPath.getFullXPath().getLastTag();
		// A path that is empty or has no last tag is ignored, matching the same guard in
		// endElement.
		if (lastTag != null && !AddonStringUtils.isEmpty(path)) {
			try {
				Map<XMLPath, TableMapping<XMLField, EBXField>> sourceTablePathsMapping =
						(Map) this.importXMLController.getTableMappingByXMLPath();
				// Only a path registered for a table opens a table; field and unmapped elements
				// just extend the path. The opened table becomes currentXMLtable, which
				// writeDataForGroup uses for group records and handleProcessRecord uses for the
				// published record.
				if (sourceTablePathsMapping.containsKey(this.currentXMLPath)) {
					this.currentXMLtable =
							(XMLTable) ((TableMapping) sourceTablePathsMapping.get(this.currentXMLPath))
									.getSourceTable();

					this.importXMLController.startTable(this.currentXMLPath);
				}
			} catch (DataExchangeException ex) {
				// Controller failures are rethrown as the SAX-level exception that the handler
				// signature allows.
				throw new DataExchangeSAXException(ex);
			}
		}
	}

	// parsing the node i.e. the values between <> and </> and characters between the
	// "end tag".
	@Override
	protected void processEndNode(String value) throws DataExchangeSAXException {
		try {
			Map<XMLPath, TableMapping<XMLField, EBXField>> sourceTablePathsMapping =
					(Map) this.importXMLController.getTableMappingByXMLPath();
			// The end of a table element is the end of one record: every child field has already
			// closed and left its value in sourceValues.
			if (sourceTablePathsMapping.containsKey(this.currentXMLPath)) {
				// if we are on the same table
				if (this.currentXMLPath.toString().equals(this.currentXMLtable.getXMLPath())) {
					handleProcessRecord();
					return;
				}

				this.currentXMLtable =
						(XMLTable) ((TableMapping) sourceTablePathsMapping.get(this.currentXMLPath)).getSourceTable();
				this.importXMLController.startTable(this.currentXMLPath);
				handleProcessRecord();
				return;
			}

			// End tags of unmapped elements leave sourceValues untouched.
			if (!((Map) this.importXMLController.getFieldMappingByXMLPath()).containsKey(this.currentXMLPath)) {
				return;
			}

			FieldMapping<XMLField, EBXField> fieldMapping =
					(FieldMapping) ((Map) this.importXMLController.getFieldMappingByXMLPath())
							.get(this.currentXMLPath);

			// A leaf field stores one validated value, while a complex field folds the values its
			// children already stored into one group entry.
			if (!fieldMapping.getTargetField().getSchemaNode().isComplex()) {
				processDataForField(value, fieldMapping.getTargetField().getSchemaNode());
			} else {
				writeDataForGroup(fieldMapping.getTargetField().getSchemaNode(),
						(Map) this.importXMLController.getFieldMappingByXMLPath());
			}
		} catch (DataExchangeException ex1) {
			// Only the user message of the failure is carried into the rethrown exception.
			throw new DataExchangeSAXException(ex1.getUserMessage());
		}
	}

	// Publishes the collected values as one record and closes the table
	private void handleProcessRecord()
			throws DataExchangeException {
		// Numbering starts at 1 because the counter begins at 0 and is raised before use; it is
		// not reset between tables here.
		this.recordIndex++;
		XMLRecord currentRecord = new XMLRecord(this.currentXMLtable, this.recordIndex);
		try {
			currentRecord.setXMLValues(this.sourceValues);
			this.importXMLController.processRecord(currentRecord);
			// Each record is followed by endTable, so the next table element has to start its
			// table again, which startElement does.
			this.importXMLController.endTable(null);
		} catch (DataExchangeException ex) {
			// A failing record is passed to the controller's failure handling, and endTable is
			// skipped for that record.
			this.importXMLController.processErrorMessageInCaseOfFailedImport(ex);
		} finally {
			// Clearing in finally keeps the values of one record out of the next, whether it was
			// published or failed.
			this.sourceValues.clear();
		}
	}
}
