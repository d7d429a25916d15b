/*
 * Carries the settings gathered for a data exchange file upload on top of the FileUploadSpec base:
 * the page actions before and after the current step, the import mode, four optional import flags,
 * the import scopes and a profile. Every member is a plain getter or setter over one field with no
 * validation or defaults, so whatever a caller sets is read back unchanged.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.valbenia.addon.adix.dataexchange.common.FileUploadSpec;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.service.Profile;

import java.util.Set;

public final class DEXFileUploadSpec extends FileUploadSpec {

	private DEXPageAction previousPage;

	private DEXPageAction nextPage;

	private DataExchangeImportMode importMode;

	/**
	 * The flags use Boolean wrappers, so each one is null until it is set; a caller that unboxes a
	 * getter result into boolean before the flag is set gets a NullPointerException.
	 */
	private Boolean isDEXHeaderIncluded;

	private Boolean isImportForced;

	private Boolean isIgnoreEmptyOrNullValue;

	private Boolean isCheckEmptyOrNullPrimaryKeys;

	/**
	 * The setter stores the given set and the getter returns that same instance, so changes made
	 * through either reference show up in this spec.
	 */
	private Set<ImportScope> importScopes;

	private Profile profile;

	public DEXPageAction getPreviousPage() {
		return previousPage;
	}

	public void setPreviousPage(DEXPageAction previousPage) {
		this.previousPage = previousPage;
	}

	public DEXPageAction getNextPage() {
		return nextPage;
	}

	public void setNextPage(DEXPageAction nextPage) {
		this.nextPage = nextPage;
	}

	/**
	 * Returns the value written by setImportMode.
	 */
	public DataExchangeImportMode getImportModel() {
		return importMode;
	}

	public void setImportMode(DataExchangeImportMode importMode) {
		this.importMode = importMode;
	}

	public Boolean isDEXHeaderIncluded() {
		return isDEXHeaderIncluded;
	}

	public void setDEXHeaderIncluded(Boolean isDEXHeaderIncluded) {
		this.isDEXHeaderIncluded = isDEXHeaderIncluded;
	}

	public Boolean isImportForced() {
		return isImportForced;
	}

	public void setImportForced(Boolean isImportForced) {
		this.isImportForced = isImportForced;
	}

	public Boolean isEmptyOrNullValueIgnored() {
		return isIgnoreEmptyOrNullValue;
	}

	public void setEmptyOrNullValueIgnored(Boolean isIgnoreEmptyOrNullValue) {
		this.isIgnoreEmptyOrNullValue = isIgnoreEmptyOrNullValue;
	}

	public Boolean isEmptyOrNullPrimaryKeysChecked() {
		return isCheckEmptyOrNullPrimaryKeys;
	}

	public void setCheckEmptyOrNullPrimaryKeys(Boolean isCheckEmptyOrNullPrimaryKeys) {
		this.isCheckEmptyOrNullPrimaryKeys = isCheckEmptyOrNullPrimaryKeys;
	}

	public Set<ImportScope> getImportScopes() {
		return importScopes;
	}

	public void setImportScopes(Set<ImportScope> importScopes) {
		this.importScopes = importScopes;
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}
}
