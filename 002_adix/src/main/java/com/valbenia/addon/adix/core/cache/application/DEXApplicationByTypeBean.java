/*
 * Caches one application-by-type row. Load reads the row's primary key, application key, parsed
 * application type, name and root-path key. It also gets a label-or-name message for the schema's
 * locales, which getLabelOrName later formats for a chosen locale. Equality and the cached hash
 * rest only on the primary key, so each row gives a distinct bean even when its other fields match
 * another row. The readers' set and list membership tests depend on this.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("java:S1948")
public final class DEXApplicationByTypeBean extends DEXBean {

	private String application;
	private ApplicationType applicationType;
	private String rootPath;
	private String name;
	private PrimaryKey primaryKey;
	private UserMessage labelOrName;

	private final int hashCode;

	public DEXApplicationByTypeBean(Adaptation record) {
		super(record);
		this.hashCode = computeHashCode();
	}

	@Override
	public void load(Adaptation record) {
		// Expects a non-null record, since its primary key is read first.
		this.primaryKey = record.getOccurrencePrimaryKey();

		this.application = record.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
		// The type column is stored as a string and turned into an ApplicationType here. The
		// readers filter on the type's getValue() string for the same column.
		this.applicationType = ApplicationType.parse(
				record.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
		this.name = record.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
		this.rootPath = record.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);

		final List<Locale> locales = record.getSchemaNode().getSchemaLocales();
		this.labelOrName = getLabelOrName(record, locales);
	}

	public String getLabelOrName(final Locale locale) {
		return labelOrName.formatMessage(locale);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public String getApplication() {
		return application;
	}

	public ApplicationType getApplicationType() {
		return applicationType;
	}

	public String getRootPath() {
		return rootPath;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;
		// Example: with no primary key loaded the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus
		// the key's own hash.
		result = prime * result + ((this.primaryKey == null) ? 0 : this.primaryKey.hashCode());
		return result;
	}

	@Override
	@SuppressWarnings("java:S2160")
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DEXApplicationByTypeBean other = (DEXApplicationByTypeBean) obj;
		if (this.primaryKey == null) {
			if (other.primaryKey != null) {
				return false;
			}
		} else if (!this.primaryKey.equals(other.primaryKey)) {
			return false;
		}
		return true;
	}
}
