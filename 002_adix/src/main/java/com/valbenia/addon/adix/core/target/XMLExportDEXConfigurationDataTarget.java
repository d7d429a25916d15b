package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLWriterHelper;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.dom4j.Element;

/**
 * Writes in xml data from a specific source according to the xml structure defined in dex external file.
 */
public final class XMLExportDEXConfigurationDataTarget extends XMLBaseDataTarget {

	// If the application is indented, we need to count the first processed level.
	// For example: ExternalXML/Tours/Tour/Event: Root is Tours, start level is 1
	// used to decorate the XML according to the source schema origin:
	private int startLevel = 0;

	// all files system path exported:
	private final Set<String> startRootPathsExported = new HashSet<>();

	/** The unprocessed table paths. */
	private Set<String> unprocessTablePaths;

	/** The tag root. */
	private XPath rootXPath;

	/**
	 * This variable is only for group path containing fields.
	 */
	/** The field outside table processed. */
	private boolean fieldOutsideTableProcessed;

	/** The group path outside table. */
	private Set<String> groupPathOutsideTable;

	/**
	 * Unique constructor.
	 *
	 * @param spec
	 *            the spec
	 *            @throws DataExchangeException 
	 */
	public XMLExportDEXConfigurationDataTarget(DataExchangeSpec spec) throws DataExchangeException {
		super(spec);
		// Must run before any startTable, because startTable removes paths from the sets built
		// here.
		loadValues(spec.getApplicationMapping());
	}

	@Override
	public void startApplication(CommonApplication targetApplication) throws DataExchangeException {
		try {
			// A null file gets the default name, a directory is rejected, an existing file is
			// deleted and recreated, and otherwise missing parent folders are created first.
			file = spec.getExportFile();
			if (file == null) {
				file = CommonUtils.getInstance().getExportFileFromDEXConfig("DataExchange.xml");
			} else if (file.isDirectory()) {
				throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidFieldName());
			} else if (file.exists()) {
				boolean fileDeleted = file.delete();

				// Failure to delete is reported as missing delete permission on that file.
				if (!fileDeleted) {
					throw new DataExchangeException(
							DataExchangeErrorMessages.get_NoDeletePermissionOnFile(file.getName()));
				}
				boolean permissionCreated = file.createNewFile();

				if (!permissionCreated) {
					throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(null));
				}
			} else {
				// if the folders does not exist we should create it.
				File parentFile = file.getParentFile();
				// The parent is null for a bare relative name. The file is then created directly
				// without creating folders.
				if (parentFile != null && !parentFile.exists()) {
					boolean folderCreated = parentFile.mkdirs();
					if (!folderCreated) {
						throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(null));
					}
				}
				boolean permissionCreated = file.createNewFile();
				if (!permissionCreated) {
					throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(null));
				}
			}
			writer = new XMLWriterHelper(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			writer.writeXMLDeclaration("UTF-8", spec.isXMLIndented());
			if (!spec.isXMLCommentOmitted()) {
				writer.writeXMLComment(spec);
			}
		} catch (SecurityException ioe) {
			// Reports the configured path, or the default name when no file was configured.
			String path = spec.getExportFile() == null ? "DataExchange.xml" : spec.getExportFile().getAbsolutePath();
			throw new DataExchangeException(DataExchangeErrorMessages.get_NoDeletePermissionOnFile(path));
		} catch (DataExchangeException ex) {
			// Rethrown as is so the catch-all below does not wrap these messages a second time.
			throw ex;
		} catch (Exception ex) {
			throw new DataExchangeException(ex);
		}
	}

	@Override
	public boolean createOrUpdate(XMLRecord record) throws DataExchangeException {
		// rootXPath is null for a table with an empty XML path or after endTable. Those records
		// are skipped and false is returned.
		if (rootXPath == null) {
			return false;
		}
		final int rootTagsSize = rootXPath.getTags().size();
		// No header is written by this class, so the level is just the depth of the root path.
		final int tableLevel = spec.isXMLIndented() ? rootTagsSize : 0;
		writeTableElement(record.getTableElement(), tableLevel);
		exportXMLResult.increaseNumberExportedRecord();
		return true;
	}

	@Override
	protected void writeTableElement(Element tableElement, int tableLevel) throws DataExchangeException {
		if (fieldOutsideTableProcessed) {
			final boolean isXMLIndented = spec.isXMLIndented();
			int tableStartingLevel = isXMLIndented ? tableLevel : 0;
			// For a group path the whole path is the root, so its last tag already encloses the
			// fields. With root /A/B, level 2 becomes 1 and the fields are written at level 2.
			if (tableStartingLevel > 0) {
				--tableStartingLevel; // we consider the last tag as the table (but here is a field)
			}
			Element fieldElement;
			for (Iterator<Element> fieldElements = tableElement.elementIterator(); fieldElements.hasNext();) {
				fieldElement = fieldElements.next();
				writeElement(fieldElement, tableStartingLevel + 1);
			}
			return;
		}
		super.writeTableElement(tableElement, tableLevel);
	}

	@Override
	public void startTable(XMLTable table) throws DataExchangeException {
		exportXMLResult = new ExportResultImpl();
		exportXMLResult.setTargetTable((Table) table);
		// Removed first so anotherTableExistedInGroup does not count the current table as pending.
		unprocessTablePaths.remove(table.getXMLPath());
		fieldOutsideTableProcessed = false;

		try {
			// rootXPath stays null here (endTable clears it), so nothing is opened and records are
			// skipped.
			if (AddonStringUtils.isEmpty(table.getXMLPath())) {
				return;
			}
			// A source with no table node maps to a group of fields, and its full path becomes the
			// root.
			if (groupPathOutsideTable.contains(table.getXMLPath())) {
				fieldOutsideTableProcessed = true;
				rootXPath = new XPath(Path.parse(table.getXMLPath()).format());
			} else {
				rootXPath = new XPath(
						Path.parse(table.getXMLPath()).getPathWithoutLastStep().format());
			}
		} catch (Exception ex) {
			throw new DataExchangeException(ex);
		}

		// Opens only the tags that earlier tables have not already opened.
		startRootOrGroup(startLevel, spec.isXMLIndented());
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

		endRootOrGroup(startLevel - 1, rootXPath);
		// Cleared so that a following table with an empty path does not reuse this root.
		rootXPath = null;

		if (exportXMLResult != null) {
			dataExchangeResult.addResult(exportXMLResult);
		}

		return exportXMLResult;
	}

	/**
	 * Loads values.
	 *
	 * @param applicationMapping
	 *            the application mapping
	 */
	private void loadValues(ApplicationMapping<EBXField, XMLField> applicationMapping) {
		// Both sets are always created, even with no mappings, so later calls never meet null
		// sets.
		unprocessTablePaths = new HashSet<>();
		groupPathOutsideTable = new HashSet<>();
		
		if (applicationMapping == null || applicationMapping.getTableMappings() == null
				|| applicationMapping.getTableMappings().isEmpty()) {
			return;
		}
		Iterator<TableMapping<EBXField, XMLField>> iTableMapping = applicationMapping.getTableMappings().iterator();
		while (iTableMapping.hasNext()) {
			TableMapping<EBXField, XMLField> tableMapping = iTableMapping.next();
			if (tableMapping == null || tableMapping.getTargetTable() == null || tableMapping.getSourceTable() == null) {
				continue;
			}
			XMLTable xmlTable = (XMLTable) tableMapping.getTargetTable();
			if (AddonStringUtils.isEmpty(xmlTable.getXMLPath())) {
				continue;
			}
			EBXTable ebxTable = (EBXTable) tableMapping.getSourceTable();
			// A source without a table node marks fields that sit outside any table.
			if (ebxTable.getTableNode() == null) {
				groupPathOutsideTable.add(xmlTable.getXMLPath());
			}
			// Pending paths keep enclosing groups open until every table inside them has been
			// processed.
			unprocessTablePaths.add(xmlTable.getXMLPath());
		}
	}

	/**
	 * Start root or group.
	 *
	 * @param rootOrGroupStartingLevel
	 *            the root or group starting level
	 * @param isXMLIndented
	 *            the is XML indented
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private void startRootOrGroup(int rootOrGroupStartingLevel, boolean isXMLIndented) throws DataExchangeException {
		// if the root tag has been already processed then don't process again:
		if (rootXPath == null || startRootPathsExported.contains(rootXPath.toString()) || rootXPath.getTags().isEmpty()) {
			return;
		}
		// Tags are matched on their full path from the root, so only a tag already opened under the
		// same parents is not opened again.
		int level = rootOrGroupStartingLevel;
		StringBuilder tagPath = new StringBuilder();
		for (XMLTag tag : rootXPath.getTags()) {
			tagPath.append('/').append(tag);
			if (startRootPathsExported.contains(tagPath.toString())) {
				continue; // this file system path has been already processed:
			}
			startRootPathsExported.add(tagPath.toString());
			writer.startElement(tag, isXMLIndented ? level++ : 0, isXMLIndented);
			// startLevel counts the open elements. endRootOrGroup decrements it once for each
			// element it closes.
			startLevel++;
		}
	}

	/**
	 * End root or group.
	 *
	 * @param rootOrGroupStartingLevel
	 *            the root or group starting level
	 * @param rootXPath
	 *            the root X path
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private void endRootOrGroup(int rootOrGroupStartingLevel, XPath rootXPath) throws DataExchangeException {
		// check if this file system path should be close now:
		if (rootXPath == null) {
			return;
		}
		String rootOrGroupPath = rootXPath.toString();
		// The element stays open while any pending table path lies under this path.
		if (anotherTableExistedInGroup(rootOrGroupPath)) {
			return;
		}

		XPath tmpXPath = new XPath(rootXPath);
		XMLTag lastTag = tmpXPath.getLastTag();
		tmpXPath.removeLastTag();
		int level = rootOrGroupStartingLevel;
		if (lastTag != null) {
			// Closes the innermost tag, then recurses on the parent path, and each step stops if a
			// pending table still lies under it. For /A/B with /A/C/T pending, B is closed and A
			// stays open.
			startLevel--;
			startRootPathsExported.remove(buildTagsKey(rootXPath));
			writer.endElement(lastTag, spec.isXMLIndented() ? level-- : 0, spec.isXMLIndented());
			endRootOrGroup(level, tmpXPath);
		}
	}

	/**
	 * There exists a table that has a group that contains another table: So some tables should group them under tags, the
	 * group should be closed when all subtables have been processed, that's why we need to check if another table exists.
	 *
	 * @param rootOrGroupPath
	 *            the root or group path
	 * @return true, if successful
	 */
	private boolean anotherTableExistedInGroup(String rootOrGroupPath) {
		for (String path : unprocessTablePaths) {
			if (path.equals(rootOrGroupPath) || path.contains(rootOrGroupPath + "/")) {
				return true;
			}
		}
		return false;
	}

	private static String buildTagsKey(XPath xPath) {
		StringBuilder key = new StringBuilder();
		for (XMLTag tag : xPath.getTags()) {
			key.append('/').append(tag);
		}
		return key.toString();
	}

}
