/*
 * Imports a DEX configuration from XML through filters, sending some tables to the controller as
 * they close and holding others back until the document ends. Elements on paths the controller
 * lists as ignored are passed over, and mapped fields are collected into sourceValues by the
 * shared base logic. Closing a table element makes one record. For a directly transformed table,
 * that record is filtered and, if accepted, published inside its own startTable and endTable
 * calls. For a cached table, it is filtered, copied and kept in sourceRecordsByTable. endDocument
 * then replays the cached tables in the controller's order, filtering each record again.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.controller.XML2EBXDEXFilteredDEXConfigurationManagerController;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterExecutionStatus;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferController;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerFactory;
import com.valbenia.addon.adix.core.xmlfilter.XMLToEBXDEXConfigurationTransferControllerSpec;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class  XMLDEXPreferenceConfigurationDataSource extends
		XMLDEXCommonConfigurationDataSource<XML2EBXDEXFilteredDEXConfigurationManagerController> {
	
	/**
	 * Reset at start tags and when a skipped element closes, so it never outlives the ignored
	 * element.
	 */
	private boolean skip;
	
	/**
	 * Records held back until the document ends, grouped by table path; as a HashSet, it drops a
	 * record equal to one already held and replays in hash order, not document order.
	 */
	private final Map<XMLPath, Set<XMLRecord>> sourceRecordsByTable = new HashMap<XMLPath, Set<XMLRecord>>();

	public XMLDEXPreferenceConfigurationDataSource(
			XML2EBXDEXFilteredDEXConfigurationManagerController importXMLController,
			XMLImportDataExchangeConfigurationSpec configurationSpec)
			throws DataExchangeSAXException {
		super(importXMLController, configurationSpec);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws DataExchangeSAXException  {
		this.characters = new StringBuilder();
		this.currentXMLTag = new XMLTag(qName, attributes);
		this.currentXMLPath.addToPath(this.currentXMLTag);

		String path = this.currentXMLPath.getFullXPath().toString();
		XMLTag lastTag = this.currentXMLPath.getFullXPath().getLastTag();
		// Cleared at every start tag, so a raised flag lasts only until the next start tag or
		// until processEndNode consumes it.
		skip = false;
		if (lastTag != null && !AddonStringUtils.isEmpty(path)) {
			// An ignored path wins over a table mapping; the tag still goes on the path so that
			// the matching end tag can pop it.
			if( importXMLController.getIgnoredTablesAndFields().contains(currentXMLPath)){
				skip = true;
				return;
			}else{
				// Opening a table only selects currentXMLtable here; startTable is left to
				// handleProcessRecord and endDocument.
				TableMapping<XMLField, EBXField> tableMapping = importXMLController.getTableMappingByXMLPath().get(this.currentXMLPath);
				if( tableMapping == null ) return;
				this.currentXMLtable = (XMLTable)tableMapping.getSourceTable();
			}
		}
	}
	
	// parsing the node i.e. the values between <> and </> and characters between the
	// "end tag".
	@Override
	protected void processEndNode(String value) throws DataExchangeSAXException {
		try {
			// The first end tag after an ignored start does nothing, and lowering the flag lets
			// later end tags be handled normally.
			if (skip) {
				skip = false;
				return;
			}
			//if XMLPath is a new table mapping
			if( this.importXMLController.getTableMappingByXMLPath().containsKey(this.currentXMLPath)){
				// if we are on the same table 
				if( currentXMLtable != null && this.currentXMLPath.toString().equals(currentXMLtable.getXMLPath())){
					handleProcessRecord();	
				}else{
					TableMapping<XMLField, EBXField> tableMapping = importXMLController.getTableMappingByXMLPath().get(this.currentXMLPath);
					if( tableMapping == null ) return;
					this.currentXMLtable = (XMLTable)tableMapping.getSourceTable();	
					handleProcessRecord();								
				}					
			}else{
				FieldMapping<XMLField, EBXField> fieldMapping = this.importXMLController.getFieldMappingByXMLPath().get(this.currentXMLPath);
				// Unmapped elements, and mappings lacking a target field or schema node, leave
				// sourceValues unchanged.
				if( fieldMapping == null || fieldMapping.getTargetField() == null ||  fieldMapping.getTargetField().getSchemaNode() == null) return;		
				if (!fieldMapping.getTargetField().getSchemaNode().isComplex()) {
					processDataForField(value, fieldMapping.getTargetField().getSchemaNode());
				} else {
					writeDataForGroup(fieldMapping.getTargetField().getSchemaNode(), this.importXMLController.getFieldMappingByXMLPath());
				}		
			}				
		} catch (DataExchangeException ex1) {
			throw new DataExchangeSAXException(ex1.getUserMessage());
		}
	}

	// Transforms the record directly or caches it for the end of the document
	private void handleProcessRecord() throws DataExchangeException {
		try {
			// The index rises at every table end, including records that a filter rejects or that
			// neither branch takes, so record numbers can have gaps.
			this.recordIndex++;				
			// Directly transformed tables are checked first, so a path in both sets is never
			// cached.
			if(this.importXMLController.getTransformedXMLTablePathsDirectly().contains(currentXMLPath)){
				XMLRecord currentRecord = new XMLRecord(this.currentXMLtable, this.recordIndex);
				currentRecord.setXMLValues(this.sourceValues);
				// The record is filtered with the TRANFORM status; a null or rejecting result
				// drops it, and the finally block still clears sourceValues.
				DEXConfigurationXMLFilterResult filterResult =  filterRecord(currentXMLPath, currentRecord,DEXConfigurationXMLFilterExecutionStatus.TRANFORM);
				if(filterResult ==null || !filterResult.isAccepted()){
					return;
				}	
				try {
					// endTable sits in finally so the table is closed even when processRecord
					// throws.
					importXMLController.startTable(currentXMLPath);								
					this.importXMLController.processRecord(currentRecord);
				} finally{
					this.importXMLController.endTable(null);
				}
				
			}else if(this.importXMLController.getCachedXMLTablePaths().containsValue(currentXMLPath)){
				XMLRecord currentRecord = new XMLRecord(this.currentXMLtable, this.recordIndex);
				// A copy is kept because sourceValues is cleared in the finally block and reused
				// for the next record.
				Map<XMLField, Object> tmpSourceValues = new LinkedHashMap<XMLField, Object>();
				tmpSourceValues.putAll(sourceValues);
				currentRecord.setXMLValues(tmpSourceValues);
				// Cached records pass a first filter now with the CACHED status and a second one
				// with TRANFORM when endDocument replays them.
				DEXConfigurationXMLFilterResult filterResult =  filterRecord(currentXMLPath, currentRecord,DEXConfigurationXMLFilterExecutionStatus.CACHED);
				if(filterResult != null && filterResult.isAccepted()){		
					Set<XMLRecord> xmlRecords = sourceRecordsByTable.get(currentXMLPath);
					if(xmlRecords == null){
						xmlRecords = new HashSet<XMLRecord>();
						// A new set is registered under a path rebuilt from the table's XML path;
						// later lookups by currentXMLPath and by the cached paths find it only
						// when those paths equal this one.
						XMLPath tablePath = new XMLPath(null,null, currentXMLtable.getXMLPath());
						sourceRecordsByTable.put(tablePath, xmlRecords);
					}
					xmlRecords.add(currentRecord);	
				}
			}							
		} catch (DataExchangeException ex) {
			this.importXMLController.processErrorMessageInCaseOfFailedImport(ex);
		}  catch (Exception ex) { 
			this.importXMLController.processErrorMessageInCaseOfFailedImport(new DataExchangeException(ex));
		}finally {
			this.sourceValues.clear();
		}
	}
	
	
	/**
	 * Builds a transfer controller spec from the filter manager, profile manager, table path,
	 * record and execution status, and runs whatever controller the factory returns for it. A null
	 * controller gives a null result, and every caller treats null like a rejection.
	 */
	private DEXConfigurationXMLFilterResult filterRecord(XMLPath tablePath,XMLRecord xmlRecord, DEXConfigurationXMLFilterExecutionStatus executionStatus) throws DataExchangeException {

		XMLToEBXDEXConfigurationTransferControllerSpec controllerSpec = 
				new XMLToEBXDEXConfigurationTransferControllerSpec(importXMLController.getXMLFilterManager(), tablePath,importXMLController.getProfileManager());
		controllerSpec.setConfigurationSpec(this.importXMLController.getXMLImportDataExchangeConfigurationSpec().getImportDataExchangeConfigurationSpec());
		controllerSpec.setExecutionStatus( executionStatus); 
		controllerSpec.setCurrentXMLRecord(xmlRecord);
		XMLToEBXDEXConfigurationTransferController transferController =  XMLToEBXDEXConfigurationTransferControllerFactory.getInstance().getTransferController(controllerSpec);
		if( transferController == null) return null;
		return  transferController.execute();
	}
	

	
	@Override
	public void endDocument() throws  SAXException  {
		try {
			// Applications filter every held record before any is published; otherwise an empty
			// application interface configuration stops the replay.
			if(this.importXMLController.isApplicationDomainProcessed()){
				processApplicationInformation();
			}else{
				processNonApplicationInformation();	
			}				
		} catch (DataExchangeException ex) {
			// The failure is passed to the controller; only a failure of that handling escapes, as
			// a SAX exception.
			try {
				importXMLController.processErrorMessageInCaseOfFailedImport(ex);
			} catch (DataExchangeException e) {
				throw new DataExchangeSAXException(e);
			}
		} finally {
			// The superclass end-of-document handling runs whether or not the replay succeeded.
			super.endDocument();	
		}		
	}
	
	private void processNonApplicationInformation() throws DataExchangeException {
		// If the application interface configuration table is cached but nothing was held for it,
		// nothing is replayed and the no-record error goes up to endDocument.
		boolean isAppInterfaceConfigEmpty =  isApplicationInterfaceConfigurationEmpty();	
		if(isAppInterfaceConfigEmpty){
			throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NoRecord());
		}
		for (Map.Entry<Integer, XMLPath> orderedXMLTable : importXMLController.getCachedXMLTablePaths().entrySet()) {
			XMLPath xmlTablePath = orderedXMLTable.getValue();
			Set<XMLRecord> cachedRecords =	sourceRecordsByTable.get(xmlTablePath);			
			try {				
				// startTable and endTable are called for every cached table path, even one with no
				// held records, because the finally block also runs on continue.
				importXMLController.startTable(xmlTablePath);	
				if(cachedRecords == null || cachedRecords.isEmpty()){
					continue;
				}
				for (XMLRecord xmlRecord : cachedRecords) {						
					// Each held record is filtered again at replay, and only accepted records are
					// processed.
					DEXConfigurationXMLFilterResult filterResult =  filterRecord(xmlTablePath,xmlRecord, DEXConfigurationXMLFilterExecutionStatus.TRANFORM);
					if(filterResult != null && filterResult.isAccepted()){
						importXMLController.processRecord(xmlRecord);								
					}						
				}
			} finally {
				importXMLController.endTable(null);
			}		
		}	
	}
	private boolean isApplicationInterfaceConfigurationEmpty() throws DataExchangeException {
		XMLPath xmlTablePath = new XMLPath(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().format(), null,null);
		// Returns true only when that table is among the cached paths yet has no held records; a
		// table that is not cached counts as not empty.
		if(importXMLController.getCachedXMLTablePaths().containsValue(xmlTablePath)){
			Set<XMLRecord> records = sourceRecordsByTable.get(xmlTablePath);
			return records == null || records.isEmpty();
		}
		return false;
	}

	private void processApplicationInformation() throws DataExchangeException{
		// First pass: every held record of every table is filtered, and null or rejected records
		// are removed from their set before any table is started.
		for (Map.Entry<Integer, XMLPath> orderedXMLTable : importXMLController.getCachedXMLTablePaths().entrySet()) {
			XMLPath xmlTablePath = orderedXMLTable.getValue();
			Set<XMLRecord> cachedRecords =	sourceRecordsByTable.get(xmlTablePath);
			if(cachedRecords ==null) continue;
			for (Iterator<XMLRecord> cachedRecordIterator = cachedRecords.iterator(); cachedRecordIterator.hasNext();) {
				XMLRecord xmlRecord = cachedRecordIterator.next();
				if(xmlRecord ==null ) {
					cachedRecordIterator.remove();
					continue;
				}
				DEXConfigurationXMLFilterResult filterResult =  filterRecord(xmlTablePath,xmlRecord, DEXConfigurationXMLFilterExecutionStatus.TRANFORM);							
				if( filterResult == null || !filterResult.isAccepted()){
					cachedRecordIterator.remove();
				}				
			}			
		}		

		// Second pass: each cached table is started and ended in the controller's order, and its
		// surviving records are processed without being filtered again.
		for (Map.Entry<Integer, XMLPath> orderedXMLTable : importXMLController.getCachedXMLTablePaths().entrySet()) {							
			XMLPath xmlTablePath = orderedXMLTable.getValue();
			Set<XMLRecord> filteredRecords =	sourceRecordsByTable.get(xmlTablePath);			
			try {				
				importXMLController.startTable(xmlTablePath);	
				if(filteredRecords == null || filteredRecords.isEmpty()){
					continue;
				}
				for (XMLRecord xmlRecord : filteredRecords) {												
					importXMLController.processRecord(xmlRecord);													
				}
			} finally {
				importXMLController.endTable(null);
			}		
		}	
	}
}
