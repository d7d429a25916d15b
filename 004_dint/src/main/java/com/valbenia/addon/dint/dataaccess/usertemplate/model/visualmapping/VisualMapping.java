/*
 * Holds one visual mapping: its id, in-memory lists of assets, transforms and links, and queries
 * over the assets. Tables are assets with no parent (null isPartOfAssetUid), split into source and
 * target by AssetType. Children are found by matching isPartOfAssetUid against a parent's uid and
 * descending through group-like assets. Every query scans the assets in insertion order and
 * returns a new list, while the plain getters return the live lists.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.PathType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@PersistedRecord(tablePath = "/DataIntegration/VisualMapping/VisualMapping")
public final class VisualMapping extends PersistedBean {

	@PersistedPrimaryKey
	@PersistedField(path="./id")
	private String visualMappingId;

	/**
	 * Only the id carries persistence annotations; these three lists are filled through the add
	 * and set methods.
	 */
	private final List<Asset> assets = new ArrayList<Asset>();
	
	private final List<Transform> transforms = new ArrayList<Transform>();
	
	private final List<Link> links = new ArrayList<Link>();
	
	/**
	 * Returns the first top-level source asset in insertion order, or null when there is none; any
	 * further top-level sources are ignored.
	 */
	public Asset getStartTable() {
		List<Asset> tableAsset = this.getTableAsset(AssetType.SOURCE);
		if(tableAsset.isEmpty()) return null;
		else return tableAsset.get(0);
	}
	
	private List<Asset> getTableAsset(AssetType type){
		List<Asset> res = new LinkedList<Asset>();
		for(Asset e: assets) {
			// Nature is not checked, so any top-level asset of the given type counts as a table.
			if(type == e.getAssetTypeEnum() && e.getIsPartOfAssetUid() == null) {
				res.add(e);
			}
		}
		return res;
	}
	
	/**
	 * Depth-first: each direct child is added, followed right away by its own descendants.
	 * Example: table T, group G with isPartOf T, and field F with isPartOf G give [G, F]. The
	 * parent's uid must be non-null, and each child needs a non-null name and path for the descent
	 * test. isPartOf links must not form a cycle, or the recursion never ends.
	 */
	public List<Asset> getAllChildrenAssets(Asset parentAsset){
		String parrentAssetId = parentAsset.getAssetUid();
		List<Asset> res = new LinkedList<Asset>();
		for(Asset e: assets) {
			if(parrentAssetId.equals(e.getIsPartOfAssetUid())) {
				res.add(e);
				// Group-like assets may contain further children, so descend into them
				if(Nature.GROUP == e.getNatureEnum() || e.getName().contains(":") || PathType.GROUP == e.getPath().getPathTypeEnum()) {
					res.addAll(this.getAllChildrenAssets(e));
				}
			}
		}
		return res;
	}
	
	public List<Asset> getEndTables(){
		return this.getTableAsset(AssetType.TARGET);
	}
	
	public List<Asset> getAllStartAssets(){
		return getAssetsByType(AssetType.SOURCE);
	}
	
	public List<Asset> getSourceFieldAssets(){
		return getAssetsByTypeAndNature(AssetType.SOURCE, Nature.FIELD);
	}
	
	public List<Asset> getTargetFieldAssets(){
		return getAssetsByTypeAndNature(AssetType.TARGET, Nature.FIELD);
	}
	
	public List<Asset> getAllEndAssets(){
		return getAssetsByType(AssetType.TARGET);
	}
	
	/**
	 * Unlike getTableAsset, this ignores the parent, so nested fields are included.
	 */
	private List<Asset> getAssetsByTypeAndNature(AssetType type, Nature nature) {
		List<Asset> result = new ArrayList<Asset>();
		for (Asset e : assets) {
			if (e.getAssetTypeEnum() == type && e.getNatureEnum() == nature) {
				result.add(e);
			}
		}
		return result;
	}
	
	private List<Asset> getAssetsByType(AssetType type) {
		List<Asset> result = new ArrayList<Asset>();
		for (Asset e : assets) {
			if (e.getAssetTypeEnum() == type) {
				result.add(e);
			}
		}
		return result;
	}
	
	public void addAssets(Asset... assets) {
		this.assets.addAll(Arrays.asList(assets));
	}
	
	public void addAssets(List<Asset> assets) {
		this.assets.addAll(assets);
	}
	
	/**
	 * Replaces the contents but keeps the same list object, so references from getAssets stay
	 * valid.
	 */
	public void setAssets(List<Asset> assets) {
		this.assets.clear();
		this.assets.addAll(assets);
	}
	
	public void addTransforms(Transform... transforms) {
		this.transforms.addAll(Arrays.asList(transforms));
	}
	
	public void setTransforms(List<Transform> transforms) {
		this.transforms.clear();
		this.transforms.addAll(transforms);
	}
	
	public void addTransforms(List<Transform> transforms) {
		this.transforms.addAll(transforms);
	}
	
	public void addLinks(Link... links) {
		this.links.addAll(Arrays.asList(links));
	}
	
	public void setLinks(List<Link> links) {
		this.links.clear();
		this.links.addAll(links);
	}
	
	public void addLinks(List<Link> links) {
		this.links.addAll(links);
	}

	public String getVisualMappingId() {
		return visualMappingId;
	}

	public void setVisualMappingId(String visualMappingId) {
		this.visualMappingId = visualMappingId;
	}

	public List<Asset> getAssets() {
		return assets;
	}

	public List<Transform> getTransforms() {
		return transforms;
	}

	public List<Link> getLinks() {
		return links;
	}
	
	
}
