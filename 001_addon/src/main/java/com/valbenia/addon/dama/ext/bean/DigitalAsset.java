/*
 * Models one digital asset as a mutable bean. Identity, label, description, URL, versions and the
 * current version are kept in its own fields. File-level details (physical name, external ID,
 * dates, metadata, extension, type, state, size, checksum, tags and folder) are passed through to
 * an embedded DigitalAssetInformation. Because the class is final, its protected setters can only
 * be called from within this package, while the public setters are open to any caller. getAssetID
 * derives the identifier from the key instead of storing it.
 */
package com.valbenia.addon.dama.ext.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.schema.media.CommonDigitalAsset;
import com.valbenia.addon.dama.ext.enumeration.DigitalAssetState;
import com.valbenia.addon.dama.models.Tag;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public final class DigitalAsset implements CommonDigitalAsset {
	
	/**
	 * Created together with the asset and never replaced, so it is never null. Every delegating
	 * getter and setter reads and writes this one instance, so a value set through one setter is
	 * always seen by the matching getter.
	 */
	private final DigitalAssetInformation information=new DigitalAssetInformation();
	private DigitalAssetKey assetKey;
	private UserMessage label;
	private UserMessage description;
	private String url;
	private List<DigitalAssetVersion> versions;
	private DigitalAssetVersion currentVersion;
	/**
	 * Only ever set from outside through setDigitalAssetOfCurrentUser; nothing in this class
	 * computes it.
	 */
	private boolean digitalAssetOfCurrentUser;


	protected void setKey(DigitalAssetKey assetKey) {
		this.assetKey=assetKey;
	}
	
	protected void setPhysicalName(String physicalName) {
		information.setPhysicalName(physicalName);
	}
	
	protected void setExternalID(String externalID) {
		information.setExternalID(externalID);
	}
	
	public void setLabel(UserMessage label) {
		this.label=label;
	}
	public void setDescription(UserMessage description) {
		this.description=description;
	}
	
	protected void setURL(String url) {
		this.url=url;
	}
	
	protected void setCreationDate(Date creationDate) {
		information.setCreationDate(creationDate);
	}
	
	protected void setLastUpdatedDate(Date lastUpdatedDate) {
		information.setLastUpdatedDate(lastUpdatedDate);
	}

	
	/**
	 * Keeps the list reference it is given. currentVersion is set separately and is not checked
	 * against this list.
	 */
	protected void setVersions(List<DigitalAssetVersion> versions) {
		this.versions=versions;
	}
	
	public void setMetaData(List<MetaData> metadata) {
		information.setMetaData(metadata);
	}
	
	
	protected void setExtension(String extension) {
		information.setExtension(extension);
	}
	
	protected void setType(String assetType) {
		information.setAssetType(assetType);
	}

	public void setCurrentVersion(DigitalAssetVersion currentVersion) {
		this.currentVersion=currentVersion;
	}

	public void setState(DigitalAssetState state) { this.information.setState(state); };

	public DigitalAssetKey getKey() {
		return this.assetKey;
	}

	public String getPhysicalName() {
		return information.getPhysicalName();
	}

	public String getExternalID() {
		return information.getExternalID();
	}

	@Override
	public String getURL() {
		return this.url;
	}

	public UserMessage getLabel() {
		return this.label;
	}

	public UserMessage getDescription() {
		return this.description;
	}

	public Date getCreationDate() {
		return information.getCreationDate();
	}

	

	public Date getLastUpdatedDate() {
		return information.getLastUpdatedDate();
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this asset. It
	 * is null until setVersions has been called.
	 */
	public List<DigitalAssetVersion> getVersions() {
		return versions;
	}

	public List<MetaData> getMetaData() {
		return information.getMetaData();
	}

	public String getExtension() {
		return information.getExtension();
	}

	public String getType() {
		return information.getAssetType();
	}

	public DigitalAssetVersion getCurrentVersion() {
		return this.currentVersion;
	}

	public DigitalAssetState getState(){return information.getState();};

	public void setFileSize(BigDecimal fileSize) {
		information.setFileSize(fileSize);
	}

	public BigDecimal getFileSize() {
		return information.getFileSize();
	}
	
	public String getMd5CheckSumOfFile() {
		return information.getMd5CheckSumOfFile();
	}
	
	public void setMd5CheckSumOfFile(String md5CheckSumOfFile) {
		information.setMd5CheckSumOfFile(md5CheckSumOfFile);
	}
	
	public List<Tag> getTags() {
		return information.getTags();
	}

	protected void setTags(List<Tag> tags) {
		information.setTags(tags);
	}

	/**
	 * Null or empty input stores an empty list rather than null. Otherwise each code becomes a Tag
	 * whose second argument is null, in the same order; for example ["a","b"] gives two Tags, "a"
	 * then "b".
	 */
	protected void setTagsByCodes(List<String> tagCodes) {
		if (tagCodes == null || tagCodes.isEmpty()) {
			information.setTags(Collections.emptyList());
		} else {
			information.setTags(tagCodes.stream().map(x -> new Tag(x, null)).collect(Collectors.toList()));
		}
	}

	@Override
	public String getAssetID() {
		// Returns null until a non-null key has been set through setKey. After that, the ID is the
		// key's primary key formatted as a string.
		if(assetKey==null) {
			return null;
		} else {
			return this.assetKey.getPrimaryKey().format();
		}
	}

	public boolean isDigitalAssetOfCurrentUser() {
		return digitalAssetOfCurrentUser;
	}

	public void setDigitalAssetOfCurrentUser(boolean digitalAssetOfCurrentUser) {
		this.digitalAssetOfCurrentUser = digitalAssetOfCurrentUser;
	}


	public void setFolderId(String folderId) {
		information.setFolderId(folderId);
	}

	public String getFolderId() {
		return information.getFolderId();
	}

	public Size getSize() {
		return information.getSize();
	}

	public void setSize(Size size) {
		information.setSize(size);
	}
}
