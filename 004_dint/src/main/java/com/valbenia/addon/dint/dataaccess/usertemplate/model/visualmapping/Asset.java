/*
 * Persisted record for one asset of a visual mapping, stored under the VisualMapping/Asset table
 * path. An asset belongs to a mapping through visualMappingId and may sit inside a parent asset
 * through isPartOfAssetUid. VisualMapping reads these two fields, the type and nature enums, the
 * name and the path to pick out tables and walk children. Type and nature can be set either from
 * enum constants or from their string values.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedForeignKey;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;

@PersistedRecord(tablePath = "/DataIntegration/VisualMapping/Asset")
public final class Asset extends PersistedBean {

	@PersistedPrimaryKey
	@PersistedField(path="./asset_uid")
	private String assetUid;
	
	@PersistedField(path = "./Path")
	@PersistedForeignKey(tablePath = "/DataIntegration/Path/Path")
	private Path path;
	
	@PersistedField(path="./Name")
	private String name;
	
	@PersistedField(path = "./Nature")
	private Nature nature;
	
	@PersistedField
	private AssetType assetType;
	
	/**
	 * Uid of the containing asset; null marks a top-level asset, which VisualMapping treats as a
	 * table.
	 */
	@PersistedField(path="./isPartOf")
	private String isPartOfAssetUid;
	
	@PersistedField(path="./fkVisualMapping")
	private String visualMappingId;
	
	@PersistedField(path="./order")
	private int order;
	
	@PersistedField(path="./position")
	private Position position;

	public String getAssetUid() {
		return assetUid;
	}

	public void setAssetUid(String assetUid) {
		this.assetUid = assetUid;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * Dereferences assetType, so a type must be set first or a NullPointerException is thrown.
	 */
	public String getAssetType() {
		return assetType.getValue();
	}
	
	public AssetType getAssetTypeEnum() {
		return this.assetType;
	}

	/**
	 * Accepts only "source" or "target"; any other string, including null, makes AssetType.get
	 * throw IllegalArgumentException.
	 */
	public void setAssetType(String assetType) {
		this.assetType = AssetType.get(assetType);
	}

	public void setAssetType(AssetType assetType) {
		this.assetType = assetType;
	}

	public String getIsPartOfAssetUid() {
		return isPartOfAssetUid;
	}

	public void setIsPartOfAssetUid(String isPartOfAssetUid) {
		this.isPartOfAssetUid = isPartOfAssetUid;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Like getAssetType, needs nature set first.
	 */
	public String getNature() {
		return nature.getValue();
	}
	
	public Nature getNatureEnum() {
		return this.nature;
	}

	public void setNature(Nature nature) {
		this.nature = nature;
	}

	public void setNature(String nature) {
		this.nature = Nature.get(nature);
	}

	public String getVisualMappingId() {
		return visualMappingId;
	}

	public void setVisualMappingId(String visualMappingId) {
		this.visualMappingId = visualMappingId;
	}

	@Override
	public String toString() {
		return "Asset [path=" + path + ", name=" + name + ", nature=" + nature + "]";
	}


}
