/*
 * Describes one graph node by a SchemaNode, a NodeModelBean and an external flag. It also keeps a
 * SchemaNodeDTO with the node's formatted location and path, which JSON-B binds in place of the
 * transient SchemaNode. Each constructor given a schema node fills that DTO through
 * setSchemaNodeDTO. When the SchemaNode field is null, as after deserialization, getSchemaNode
 * rebuilds it from the DTO. Equality and hashing use only the bean and the SchemaNode field.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import javax.json.bind.annotation.JsonbProperty;
import javax.json.bind.annotation.JsonbTransient;

public final class NodeSpecification {

	/**
	 * Excluded from JSON binding, so it stays null after deserialization until getSchemaNode
	 * resolves it from schemaNodeAsString.
	 */
	@JsonbTransient
	private SchemaNode schemaNode;
	private NodeModelBean nodeModelBean;
	private boolean external;

	@JsonbProperty("schemaNode")
	private SchemaNodeDTO schemaNodeAsString;

	public NodeSpecification() {
		super();
	}

	/**
	 * Makes a new NodeModelBean from the source's bean and builds a fresh DTO from the source's
	 * schema node, which may be resolved through the repository.
	 */
	public NodeSpecification(final NodeSpecification nodeSpec) {
		this.external = nodeSpec.isExternal();
		this.schemaNode = nodeSpec.getSchemaNode();
		this.nodeModelBean = new NodeModelBean(nodeSpec.getNodeModelBean());
		this.setSchemaNodeDTO(nodeSpec.getSchemaNode());
	}

	public NodeSpecification(final SchemaNode spec, final String schemaDirection, final String containTablePath,
			final boolean external) {
		this.schemaNode = spec;
		this.nodeModelBean = new NodeModelBean(containTablePath, schemaDirection);
		this.external = external;
		this.setSchemaNodeDTO(this.schemaNode);
	}

	/**
	 * external keeps its default of false here.
	 */
	public NodeSpecification(final SchemaNode spec, final NodeModelBean nodeModelBean) {
		this.schemaNode = spec;
		this.nodeModelBean = nodeModelBean;
		this.setSchemaNodeDTO(this.schemaNode);
	}

	/**
	 * A NodeSpecification without a schema node
	 * 
	 * @param nodeModelBean
	 */
	public NodeSpecification(final NodeModelBean nodeModelBean) {
		// schemaNodeAsString also stays null, so getSchemaNode returns null for this
		// specification.
		this.schemaNode = null;
		this.nodeModelBean = nodeModelBean;
	}

	/**
	 * While the field is null, each call repeats the lookup: it parses the stored location, gets
	 * that location's root node from the factory's repository, then resolves the stored path under
	 * it. The result is not stored in the field.
	 */
	public SchemaNode getSchemaNode() {
		if ((this.schemaNode == null) && (this.schemaNodeAsString != null)) {
			final SchemaLocation schemaLocation = SchemaLocation
					.parse(this.schemaNodeAsString.getSchemaLocationFormat());
			final SchemaNode locationRootNode = AddonSchemaUtils.getSchemaNode(schemaLocation,
					DMDVFactory.getInstance().getRepository());
			return locationRootNode.getNode(Path.parse(this.schemaNodeAsString.getPath()));

		}
		return this.schemaNode;
	}

	public NodeModelBean getNodeModelBean() {
		return this.nodeModelBean;
	}

	public boolean isExternal() {
		return this.external;
	}

	public void setExternal(final boolean external) {
		this.external = external;
	}

	/**
	 * Reads the field directly, not through getSchemaNode, so a deserialized instance hashes as if
	 * it had no schema node. external is ignored.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((this.nodeModelBean == null) ? 0 : this.nodeModelBean.hashCode());
		result = (prime * result) + ((this.schemaNode == null) ? 0 : this.schemaNode.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final NodeSpecification other = (NodeSpecification) obj;
		if (this.nodeModelBean == null) {
			if (other.nodeModelBean != null) {
				return false;
			}
		} else if (!this.nodeModelBean.equals(other.nodeModelBean)) {
			return false;
		}
		if (this.schemaNode == null) {
			if (other.schemaNode != null) {
				return false;
			}
		} else if (!this.schemaNode.equals(other.schemaNode)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "NodeSpecification [schemaNode=" + this.schemaNode + ", nodeModelBean=" + this.nodeModelBean + "]";
	}

	public void setNodeModelBean(NodeModelBean nodeModelBean) {
		this.nodeModelBean = nodeModelBean;
	}

	public void setSchemaNode(SchemaNode schemaNode) {
		this.schemaNode = schemaNode;
	}

	public SchemaNodeDTO getSchemaNodeAsString() {
		return this.schemaNodeAsString;
	}

	public void setSchemaNodeAsString(SchemaNodeDTO schemaNodeAsString) {
		this.schemaNodeAsString = schemaNodeAsString;
	}

	/**
	 * Does nothing for a null node, and keeps an existing DTO unless its location text is empty.
	 * If formatting the location throws, the location's toString() is stored instead; the path is
	 * formatted in both cases.
	 */
	private void setSchemaNodeDTO(SchemaNode schemaNode) {
		if (schemaNode == null) {
			return;
		}
		if ((this.schemaNodeAsString == null) || this.schemaNodeAsString.getSchemaLocationFormat().isEmpty()) {
			try {
				this.schemaNodeAsString = new SchemaNodeDTO(schemaNode.getSchemaLocation().format(),
						schemaNode.getPathInSchema().format());
			} catch (Exception e) {
				this.schemaNodeAsString = new SchemaNodeDTO(schemaNode.getSchemaLocation().toString(),
						schemaNode.getPathInSchema().format());
			}
		}
	}
}
