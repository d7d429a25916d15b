/*
 * Holds the shared state and end-tag handling for the XML configuration sources. Subclasses extend
 * currentXMLPath in startElement and decide in processEndNode what a closing element means. This
 * class supplies endElement, which decodes the element text, hands it to processEndNode and then
 * pops the path. processDataForField and writeDataForGroup fill the per-record sourceValues map,
 * which subclasses publish and clear. Its keys are fields named after the full path and the last
 * tag.
 */
package com.valbenia.addon.adix.core.source;

import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.controller.XML2EBXDEXCommonConfigurationController;
import com.valbenia.addon.adix.dataexchange.common.DataExchangeSAXException;
import com.valbenia.addon.adix.dataexchange.common.DEXSaxStopException;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.adix.dataexchange.service.imports.importxml.SAXDefaultHandler;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class XMLDEXCommonConfigurationDataSource<C extends XML2EBXDEXCommonConfigurationController> extends
		SAXDefaultHandler implements
		DataSource<XMLField> {
	/**
	 * Only used to give type validation its session.
	 */
	private final XMLImportDataExchangeConfigurationSpec configurationSpec;
	protected XMLTable currentXMLtable;
	/**
	 * Stack of open tags, created once and changed in place as elements open and close.
	 */
	protected final XMLPath currentXMLPath;

	/**
	 * Values of the record being built, in insertion order; a key holds a scalar, a list for
	 * repeatable elements, or an XMLRecord or list of them for groups.
	 */
	protected final Map<XMLField, Object> sourceValues;

	/**
	 * Counter that subclasses raise before numbering each record.
	 */
	protected int recordIndex;
	protected final C importXMLController;

	public XMLDEXCommonConfigurationDataSource(C importXMLController, XMLImportDataExchangeConfigurationSpec configurationSpec)
			throws DataExchangeSAXException {
		this.importXMLController = importXMLController;
		this.configurationSpec = configurationSpec;
		try {
			// XMLPath construction can throw a checked DataExchangeException, which is rewrapped
			// so the constructor only declares the SAX exception type.
			this.currentXMLPath = new XMLPath();
		} catch (DataExchangeException ex) {
			throw new DataExchangeSAXException(ex);
		}
		this.sourceValues = new LinkedHashMap<>();
	}

	/**
	 * Final and empty, so start-of-element work lives only in the subclasses' startElement.
	 */
	@Override
	protected final void processStartNode() throws DataExchangeSAXException {
		// do nothing
	}

	protected final void processDataForField(String readValue, SchemaNode targetNode)
			throws DataExchangeException {

		// The raw text is converted to the target node's type; a null result means nothing is
		// stored for this element.
		Object validatedData = ValidationDataUtils.getInstance().validDataType(targetNode, readValue, this.configurationSpec.getSession());

		if (validatedData == null) {
			return;
		}

		String columnName = this.currentXMLPath.getFullXPath().getLastTag().getTagName();
		// The key combines the full path with the tag name, so tags with the same name under
		// different parents stay separate.
		XMLField currentColumn = new XMLField(this.currentXMLPath.toString(), columnName, columnName);

		// A repeated column with a stored null simply takes the new value; any other earlier value
		// goes through getListData and gets the new value appended.
		if (this.sourceValues.containsKey(currentColumn)) {
			Object preData = this.sourceValues.get(currentColumn);
			if (preData == null) {
				sourceValues.put(currentColumn, validatedData);
				return;
			}
			List<Object> values = getListData(preData);
			values.add(validatedData);
			sourceValues.put(currentColumn, values);

			return;
		}

		// A first value for a node with maxOccurs 3 is stored as the one-element list [a], while
		// maxOccurs 1 stores a on its own.
		if (targetNode.getMaxOccurs() > 1) {
			List<Object> values = new ArrayList<Object>();
			values.add(validatedData);
			sourceValues.put(currentColumn, values);

		} else {
			sourceValues.put(currentColumn, validatedData);

		}
	}

	/**
	 * Runs when a complex element closes, after all its children have closed and left their values
	 * in sourceValues. The mapped child values move into a new group record stored under the
	 * group's own column, so they end up nested instead of as columns of the enclosing record.
	 */
	protected final void writeDataForGroup(SchemaNode groupNode,
			Map<XMLPath, FieldMapping<XMLField, EBXField>> souceFieldPathsMapping)
			throws DataExchangeException {
		String groupName = this.currentXMLPath.getFullXPath().getLastTag().getTagName();
		XMLField groupSourceColumn = new XMLField(this.currentXMLPath.toString(), groupName, groupName);

		XMLRecord xmlGroup = new XMLRecord(this.currentXMLtable);
		xmlGroup.setXMLValues(new HashMap<XMLField, Object>());
		Object groupData = this.sourceValues.get(groupSourceColumn);

		// A repeatable group appends a new record to the list under its column, so each occurrence
		// keeps its own children; a non-repeatable group replaces any earlier entry.
		if ((groupNode.isComplex()) && (groupNode.getMaxOccurs() > 1)) {
			List<Object> values = new ArrayList<Object>();
			if (this.sourceValues.containsKey(groupSourceColumn)) {
				values = getListData(groupData);
			}
			values.add(xmlGroup);
			this.sourceValues.put(groupSourceColumn, values);

		} else {
			this.sourceValues.put(groupSourceColumn, xmlGroup);
		}

		Map<XMLField, Object> groupValues = new LinkedHashMap<XMLField, Object>();

		SchemaNode[] childNodes = groupNode.getNodeChildren();
		for (SchemaNode childNode : childNodes) {
			// Children are matched by their schema path, so only children with a field mapping
			// registered under that path are moved; others stay in sourceValues.
			FieldMapping<XMLField, EBXField> childMapping =
					(FieldMapping) souceFieldPathsMapping.get(
							new XMLPath(null,
									null,
									childNode.getPathInSchema().format()));

			if (childMapping != null) {
				XMLField childColumn = childMapping.getSourceField();
				Object data = this.sourceValues.get(childColumn);
				// A mapped child that never occurred is still copied, with a null value.
				groupValues.put(childColumn, data);

				this.sourceValues.remove(childColumn);
			}
		}

		if ((xmlGroup.getXMLValues() == null) || (xmlGroup.getXMLValues().isEmpty()))
			xmlGroup.setXMLValues(groupValues);
	}

	// parsing the node i.e. the values between <> and </> and characters between the
	// "end tag".
	@Override
	public final void endElement(String uri, String localName, String qName)
			throws DataExchangeSAXException, DEXSaxStopException {
		// Entities in the buffered text are decoded before any subclass sees the value.
		String value = XMLEntities.getInstance().decode(this.characters.toString());
		XMLTag lastTag = this.currentXMLPath.getFullXPath().getLastTag();

		if (lastTag != null && !AddonStringUtils.isEmpty(this.currentXMLPath.getFullXPath().toString())) {
			processEndNode(value);
		}

		// The root element named DataExchange is never popped, so its tag stays on the path after
		// it closes. Any other closing tag is removed, and currentXMLTag becomes the tag just
		// closed, or an empty tag when there was none.
		if (!"DataExchange".equals(qName)) {
			this.currentXMLPath.removeLastTag();

			if (lastTag == null)
				this.currentXMLTag = new XMLTag();
			else
				this.currentXMLTag = lastTag;
		}
	}

	@Override
	public final SourceTable<XMLField> nextTable() throws DataExchangeException {
		// Always null: records reach the controller through the SAX callbacks instead of being
		// pulled table by table.
		return null;
	}
}
