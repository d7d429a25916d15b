/*
 * Persisted record for one connection in a visual mapping, stored under the VisualMapping/Link
 * table path. Each end is described by an asset uid and a transform uid, plus an int index
 * choosing an output on the start transform or an input on the end transform. The ids are plain
 * strings, not object references, so this class does not check that they match any asset or
 * transform of the mapping.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping;

import com.valbenia.addon.common.persistence.PersistedBean;
import com.valbenia.addon.common.persistence.annotations.PersistedField;
import com.valbenia.addon.common.persistence.annotations.PersistedPrimaryKey;
import com.valbenia.addon.common.persistence.annotations.PersistedRecord;

@PersistedRecord(tablePath = "/DataIntegration/VisualMapping/Link")
public final class Link extends PersistedBean {

	/**
	 * Primary key of the link; the endpoints are tied to it only through the uid strings below.
	 */
	@PersistedPrimaryKey
	@PersistedField(path="./link_uid")
	private String linkUid;
	
	@PersistedField(path="./startAsset")
	private String startAssetUuid;
	
	@PersistedField(path="./startTransform")
	private String startTransformUuid;
	
	/**
	 * Int fields default to 0, so an index that is never set reads as index 0.
	 */
	@PersistedField(path="./startTransformOuputIndex")
	private int startTransformOutputIndex;
	
	@PersistedField(path="./endAsset")
	private String endAssetUuid;
	
	@PersistedField(path="./endTransform")
	private String endTransformUuid;
	
	@PersistedField(path="./endTransformInputIndex")
	private int endTransformInputIndex;
	
	/**
	 * Id of the owning VisualMapping, stored under the same fkVisualMapping path that assets and
	 * transforms use.
	 */
	@PersistedField(path="./fkVisualMapping")
	private String visualMappingId;

	public String getLinkUid() {
		return linkUid;
	}

	public void setLinkUid(String linkUid) {
		this.linkUid = linkUid;
	}

	public String getStartAssetUuid() {
		return startAssetUuid;
	}

	public void setStartAssetUuid(String startAssetUuid) {
		this.startAssetUuid = startAssetUuid;
	}

	public String getStartTransformUuid() {
		return startTransformUuid;
	}

	public void setStartTransformUuid(String startTransformUuid) {
		this.startTransformUuid = startTransformUuid;
	}

	public String getEndAssetUuid() {
		return endAssetUuid;
	}

	public void setEndAssetUuid(String endAssetUuid) {
		this.endAssetUuid = endAssetUuid;
	}

	public String getEndTransformUuid() {
		return endTransformUuid;
	}

	public void setEndTransformUuid(String endTransformUuid) {
		this.endTransformUuid = endTransformUuid;
	}

	public int getStartTransformOutputIndex() {
		return startTransformOutputIndex;
	}

	public void setStartTransformOutputIndex(int startTransformOutputIndex) {
		this.startTransformOutputIndex = startTransformOutputIndex;
	}

	public int getEndTransformInputIndex() {
		return endTransformInputIndex;
	}

	public void setEndTransformInputIndex(int endTransformInputIndex) {
		this.endTransformInputIndex = endTransformInputIndex;
	}

	public String getVisualMappingId() {
		return visualMappingId;
	}

	public void setVisualMappingId(String visualMappingId) {
		this.visualMappingId = visualMappingId;
	}
	
	

}
