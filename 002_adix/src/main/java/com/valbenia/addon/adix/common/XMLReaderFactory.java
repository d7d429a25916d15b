/*
 * Parses three kinds of XML input with SAX and turns each into a result object: a form-handling
 * configuration for import or export, a map of mapping tables, or a mapping store from a backup
 * file. Each static method creates a fresh parser through SAXParserUtils, hands the input to a
 * dedicated handler, then returns the object the handler was given or built. Exceptions raised
 * along the way reach callers as AdixException with a localised message, so callers deal with one
 * exception type.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.controller.SAXExportConfigurationHandler;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.controller.BackupMappingXMLHandler;
import com.valbenia.addon.adix.imports.controller.MappingXMLHandler;
import com.valbenia.addon.adix.imports.controller.SAXImportConfigurationHandler;
import com.valbenia.addon.adix.imports.mapping.MappingStore;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;

import org.xml.sax.InputSource;

public final class XMLReaderFactory {
	
	/**
	 * Private because the class offers only static methods and is not meant to be instantiated.
	 */
	private XMLReaderFactory() {
		// Nothing to do
	}
	
	public static FormHandling getConfigurationInfo(InputSource importConfigurationFile, boolean isImport) throws AdixException {
		try {
			SAXParser saxParser = SAXParserUtils.createSAXParser();
			FormHandling formHandling;
			// The flag picks both the result type and the handler: ImportFormHandling with the
			// import handler, otherwise ExportFormHandling with the export handler. The handler
			// receives the same object that is returned after parsing.
			if (isImport) {
				formHandling = new ImportFormHandling();
				SAXImportConfigurationHandler configHandler = new SAXImportConfigurationHandler((ImportFormHandling) formHandling);
				saxParser.parse(importConfigurationFile, configHandler);
			} else {
				formHandling = new ExportFormHandling();
				SAXExportConfigurationHandler configHandler = new SAXExportConfigurationHandler((ExportFormHandling) formHandling);
				saxParser.parse(importConfigurationFile, configHandler);
			}
			
			return formHandling;

		} catch (Exception exception) {
			// Any exception, from parser creation or parsing, is wrapped with the
			// import-configuration read message, even when the export branch ran.
			throw new AdixException(AdixErrorMessages.get_Import_Exceptions_ErrorReadingImportConfigInfo(exception));
		}
	}
	
	public static Map<Integer, MappingTable> getMappingTables(InputSource importMappingFile, DataAccess dataAccess, 
			List<SchemaNode> tables, boolean hasHeader, boolean isDataPositionForEachSheet, TemplateFormat dataFormat, 
			boolean isUseSensitiveComparision, boolean isCheckPKBeforeImport, boolean permissionChecked) throws AdixException {
		try {
			SAXParser saxParser = SAXParserUtils.createSAXParser();
			MappingXMLHandler mappingHandler = new MappingXMLHandler(dataAccess, tables, hasHeader, 
					isDataPositionForEachSheet, dataFormat, isUseSensitiveComparision, isCheckPKBeforeImport, permissionChecked);
			saxParser.parse(importMappingFile, mappingHandler);
			Map<Integer, MappingTable> mappingTables = mappingHandler.getMapping();
			// A parse that succeeds but yields no table is reported as a changed data model rather
			// than as a read error.
			if (mappingTables.isEmpty()) {
				throw new AdixException(AdixErrorMessages.get_Import_DataModelHasChanged());
			}
               
			return mappingTables;
		} catch (CustomSAXException customSaxException) {
			// CustomSAXException carries its own user message, which is passed on instead of the
			// generic read message.
			throw new AdixException(customSaxException.getUserMessage());
		} catch (AdixException adixException) {
			// Rethrown as is so that the data-model error thrown above is not rewrapped by the
			// generic catch below.
			throw adixException;
		} catch (Exception exception) {
			throw new AdixException(AdixErrorMessages.get_Import_Exceptions_ErrorReadingImportMappingInfo(exception));
		}
	}
	
	public static MappingStore getMappingInfo(InputSource backupMappingFile, SchemaNode tableNode) throws AdixException {
		try {
			SAXParser saxParser = SAXParserUtils.createSAXParser();
			BackupMappingXMLHandler mappingHandler = new BackupMappingXMLHandler(tableNode);
			saxParser.parse(backupMappingFile, mappingHandler);

			return mappingHandler.getMappingInfo();

		} catch (Exception exception) {
			throw new AdixException(AdixErrorMessages.get_Import_Exceptions_ErrorReadingImportMappingInfo(exception));
		}
	}
	
}
