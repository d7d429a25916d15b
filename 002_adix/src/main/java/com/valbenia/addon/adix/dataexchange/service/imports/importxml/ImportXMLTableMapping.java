package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.XMLFileHeader;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.XMLField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parent object used to store all field mappings of a specify target node
 * 
 */
public final class ImportXMLTableMapping {
	
	/**
	 * Kept as the list passed in, not copied, so later changes by the caller show through this
	 * getter.
	 */
	private final List<Node>                                             allTargetNodes;
	private final Map<XMLPath, XMLFileHeader>                            selectedXMLFieldNodeTypes;
	private final Map<Node, FieldMapping<XMLField, EBXField>> selectedFieldMappings;
	private final Map<XMLField, Node>                                    mappedSourceNode;
	private final Map<String, String>                                    invalidFieldMappings;
	private final Map<String, UserMessage>                                    invalidFieldPaths;
	private final Map<Node, LinkNodesToDescendantField>                  linkNodesToDescendantFields;
	private final List<String>                                           ignoredXMLFieldNodes;
	private final List<XMLField>                               noSourceFields;

	/**
	 * Public Constructor
	 *
	 */
	public ImportXMLTableMapping(final List<Node> inAllTargetNodes) {
		allTargetNodes		   = inAllTargetNodes;
		// Linked maps keep insertion order for the selected node types and both invalid-field
		// maps; the plain HashMaps below have no iteration order.
		selectedXMLFieldNodeTypes    = new LinkedHashMap<>();
		selectedFieldMappings      = new HashMap<>();
		mappedSourceNode             = new HashMap<>();
		invalidFieldMappings         = new LinkedHashMap<>();
		invalidFieldPaths            = new LinkedHashMap<>();
		linkNodesToDescendantFields  = new HashMap<>();
		ignoredXMLFieldNodes         = new ArrayList<>();
		noSourceFields = new ArrayList<>();
	}

	/**
	 * @return the {@link #allTargetNodes}
	 */
	public List<Node> getAllTargetNodes() {
		return allTargetNodes;
	}

	/**
	 * @return the {@link #selectedXMLFieldNodeTypes}
	 */
	public Map<XMLPath, XMLFileHeader> getSelectedXMLFieldNodeTypes() {
		return selectedXMLFieldNodeTypes;
	}

	/**
	 * @return the {@link #selectedFieldMappings}
	 */
	public Map<Node, FieldMapping<XMLField, EBXField>> getSelectedFieldMappings() {
		return selectedFieldMappings;
	}
	
	/**
	 * Like the other getters, this returns the live map, which callers fill directly.
	 */
	public Map<XMLField, Node> getMappedSourceNode() {
		return mappedSourceNode;
	}

	/**
	 * @return the {@link #invalidFieldMappings}
	 */
	public Map<String, String> getInvalidFieldMappings() {
		return invalidFieldMappings;
	}

	/**
	 * @return the {@link #invalidFieldPaths}
	 */
	public Map<String, UserMessage> getInvalidFieldPaths() {
		return invalidFieldPaths;
	}

	/**
	 * @return the {@link #linkNodesToDescendantFields}
	 */
	public Map<Node,LinkNodesToDescendantField> getLinkNodesToDescendantFields() {
		return linkNodesToDescendantFields;
	}

	/**
	 * @return the {@link #ignoredXMLFieldNodes}
	 */
	public List<String> getIgnoredXMLFieldNodes() {
		return ignoredXMLFieldNodes;
	}

	/**
	 * When there is no source value for a mapping field, cache this XMLField
	 * together with its mapped node.
	 * 
	 * @param xmlColumn
	 * @param node
	 */
	public void processNoSourceField(final XMLField xmlColumn, final Node node) {
		
		// A second call with the same XMLField replaces its node here but adds a second entry to
		// noSourceFields. The later null fill is unaffected by that duplicate.
		mappedSourceNode.put(xmlColumn, node);
		noSourceFields.add(xmlColumn);
	}

	/**
	 * Put null to values for all XMLField whichs does not have any value in DEX import
	 * file.
	 * 
	 * @param sourceValues
	 */
	public void putValueForNoSourceField(final Map<XMLField, Object> sourceValues) {
		// The caller's map must accept null values. Any value already held for these fields is
		// overwritten with null. With no fields cached, the map is left unchanged.
		for (final XMLField xmlField : noSourceFields) {
			sourceValues.put(xmlField, null);
		}
	}
}
