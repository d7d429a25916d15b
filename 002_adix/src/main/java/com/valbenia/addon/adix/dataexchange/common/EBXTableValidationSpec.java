package com.valbenia.addon.adix.dataexchange.common;

import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the table node, session and field data used when validating a table; subclasses fill the
 * mapped field paths through the protected set.
 */
public abstract class EBXTableValidationSpec {

	private final SchemaNode tableNode;
	private final Session session;
	private List<Node> fieldNodes;
	protected final Set<Path> ebxFieldPathsMappedInFieldMapping;
	private final DataExchangeResult dataResult;

	/**
	 * Instantiates a new EBX table validation spec.
	 *
	 * @param dataResult the data result
	 * @param tableNode the table node
	 * @param session the session
	 */
	public EBXTableValidationSpec(final DataExchangeResult dataResult, final SchemaNode tableNode, final Session session) {
		this.dataResult = dataResult;
		this.tableNode = tableNode;
		this.session = session;
		this.fieldNodes = new ArrayList<Node>();
		this.ebxFieldPathsMappedInFieldMapping = new HashSet<Path>();
	}

	/**
	 * Gets the field nodes.
	 *
	 * @return the fieldNodes
	 */
	public List<Node> getFieldNodes() {
		// Returns the stored list itself, so changes by a caller change this spec.
		return fieldNodes;
	}

	/**
	 * Sets the field nodes.
	 *
	 * @param fieldNodes the fieldNodes to set
	 */
	public void setFieldNodes(final List<Node> fieldNodes) {
		// A null or empty list is ignored, so the previous list (initially empty) stays and
		// getFieldNodes never returns null.
		if (fieldNodes == null || fieldNodes.isEmpty()) {
			return;
		} else {
			this.fieldNodes = fieldNodes;
		}
	}

	/**
	 * Gets the eBX field paths mapped in field mapping.
	 *
	 * @return the ebxFieldPathsMappedInFieldMapping
	 */
	public Set<Path> getEBXFieldPathsMappedInFieldMapping() {
		// Returns the live set; paths added by a caller are seen here.
		return ebxFieldPathsMappedInFieldMapping;
	}

	/**
	 * Gets the table node.
	 *
	 * @return the tableNode
	 */
	public SchemaNode getTableNode() {
		return tableNode;
	}

	/**
	 * Gets the session.
	 *
	 * @return the session
	 */
	public Session getSession() {
		return session;
	}

	/**
	 * Gets the table label.
	 *
	 * @return the tableLabel
	 */
	public String getTableLabel() {
		return tableNode.getLabel(session);
	}

	/**
	 * Gets the data exchange result.
	 *
	 * @return the dataResult
	 */
	public DataExchangeResult getDataExchangeResult() {
		return dataResult;
	}

}
