/*
 * Directed link between two node keys plus a foreign key, whose integer key is a hash of those
 * three strings fixed when the three-argument constructor runs. getKey returns that number as a
 * string, which GraphModelImpl uses as the map key, and hashCode returns the same number while
 * equals compares the three strings. The other fields hold the link's type, association type,
 * external flag and reference dataset.
 */
package com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl;

import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;

import javax.json.bind.annotation.JsonbTransient;

public class LinkModelImpl implements LinkModel {

	private String startNodeKey;
	private String endNodeKey;
	/**
	 * Set only by the constructor and setKey; the node-key setters leave it unchanged.
	 */
	private int key;
	private String foreignKey;
	private LinkType linkType;
	private boolean external;
	private Dataset referenceDataset;
	private AssociationType associationType;

	public LinkModelImpl() {
		// required empty constructor
	}

	public LinkModelImpl(String startNodeKey, String endNodeKey, String foreignKey) {
		this.startNodeKey = startNodeKey;
		this.endNodeKey = endNodeKey;
		this.foreignKey = foreignKey;
		this.key = computeKey();
		this.linkType = LinkType.UNKNOWN;
		this.associationType = AssociationType.UNKNOWN;
		this.external = false;
	}

	/**
	 * Example: with all three keys null, result goes 1, 31, 961, 29791, so getKey returns "29791";
	 * int arithmetic wraps on overflow, so a key can be negative.
	 */
	private int computeKey() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (endNodeKey == null ? 0 : endNodeKey.hashCode());
		result = prime * result + (startNodeKey == null ? 0 : startNodeKey.hashCode());
		result = prime * result + (foreignKey == null ? 0 : foreignKey.hashCode());
		return result;
	}

	@Override
	public String getEndNodeKey() {
		return endNodeKey;
	}

	@Override
	public String getKey() {
		return String.valueOf(this.key);
	}

	@Override
	public String getOtherNodeKey(String nodeKey) {
		if (this.startNodeKey.equals(nodeKey)) {
			return this.endNodeKey;
		} else if (this.endNodeKey.equals(nodeKey)) {
			return this.startNodeKey;
		}
		return "";
	}

	@Override
	public String getStartNodeKey() {
		return this.startNodeKey;
	}

	@Override
	@JsonbTransient
	public boolean isRecursive() {
		return this.startNodeKey.equals(this.endNodeKey);
	}

	@Override
	public int hashCode() {
		return this.key;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// Exact class match, so a LinkModelImpl and a LinkModelDisplayImpl with the same keys are
		// never equal.
		if (getClass() != obj.getClass()) {
			return false;
		}

		final LinkModelImpl other = (LinkModelImpl) obj;

		if (this.endNodeKey == null) {
			if (other.endNodeKey != null) {
				return false;
			}
		} else if (!this.endNodeKey.equals(other.endNodeKey)) {
			return false;
		}

		if (this.startNodeKey == null) {
			if (other.startNodeKey != null) {
				return false;
			}
		} else if (!this.startNodeKey.equals(other.startNodeKey)) {
			return false;
		}

		if (this.foreignKey == null) {
			if (other.foreignKey != null) {
				return false;
			}
		} else if (!this.foreignKey.equals(other.foreignKey)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "LinkImpl [startNodeKey=" + this.startNodeKey + ", endNodeKey=" + this.endNodeKey + ", foreignKey="
				+ this.foreignKey + "]";
	}

	@Override
	public LinkModel copy() {
		// Only the link type is carried over; external goes back to false, association type to
		// UNKNOWN and reference dataset to null, and a subclass using this method gets a plain
		// LinkModelImpl.
		LinkModel result = new LinkModelImpl(this.startNodeKey, this.endNodeKey, this.foreignKey);
		result.setLinkType(this.linkType);
		return result;
	}

	@Override
	public LinkType getLinkType() {
		return this.linkType;
	}

	@Override
	public void setLinkType(LinkType linkType) {
		this.linkType = linkType;
	}

	@Override
	public boolean isExternal() {
		return this.external;
	}

	@Override
	public void setExternal(boolean isExternal) {
		this.external = isExternal;
	}

	@Override
	public Dataset getReferenceDataset() {
		return this.referenceDataset;
	}

	@Override
	public void setReferenceDataset(Dataset referenceDataset) {
		this.referenceDataset = referenceDataset;
	}

	public String getForeignKey() {
		return foreignKey;
	}

	/**
	 * Changing a node key here does not recompute key, so getKey and hashCode keep the old value
	 * while equals uses the new one.
	 */
	public void setStartNodeKey(String startNodeKey) {
		this.startNodeKey = startNodeKey;
	}

	public void setEndNodeKey(String endNodeKey) {
		this.endNodeKey = endNodeKey;
	}

	public void setForeignKey(String foreignKey) {
		this.foreignKey = foreignKey;
	}

	public void setKey(int key) {
		this.key = key;
	}

	@Override
	public AssociationType getAssociationType() {
		return this.associationType;
	}

	@Override
	public void setAssociationType(AssociationType associationType) {
		this.associationType = associationType;
	}

}
