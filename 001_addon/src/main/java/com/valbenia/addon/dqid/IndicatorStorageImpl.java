/*
 * Wraps one reporting storage, a dataspace and dataset pair, and finds the reporting tables inside
 * that dataset by schema path. It is built either from a storage bean, which supplies the key,
 * location, label and default flag, or from a dataset alone. In the second case the other values
 * are copied from the entry that the cache manager's storage reader holds for that dataspace key
 * and dataset name. Identity comes from a hash of the dataset name and dataspace key; it is
 * computed once at construction and used by both hashCode and equals. Labels use the business
 * label first and otherwise the platform's label-or-name of the dataspace and dataset.
 */
package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.CacheManager;
import com.valbenia.addon.dqid.cache.IndicatorStorageTableReader;
import com.valbenia.addon.dqid.cache.bean.indicator.IndicatorReferenceDataStorageBean;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.instance.Repository;

import java.util.Locale;

public final class IndicatorStorageImpl implements IndicatorStorage {

	private final PrimaryKey storagePK;
	private final AdaptationHome dataspace;
	private final Adaptation dataset;
	private final boolean isDefault;
	private final UserMessage businessLabel;
	/**
	 * Holds the result of computeHashCode; every field that method reads is final, so computing it
	 * once in each constructor stays valid.
	 */
	private final int hashcode;

	public IndicatorStorageImpl(final IndicatorReferenceDataStorageBean storageBean, final Repository repository) {

		this.storagePK = storageBean.getPrimaryKey();
		this.dataspace = storageBean.getStorageDataspace(repository);
		this.dataset = storageBean.getStorageDataset(repository);
		this.businessLabel = storageBean.getLabelMessage();
		this.isDefault = storageBean.isDefault();

		// Must run last, after dataset and dataspace are assigned, because computeHashCode reads
		// them.
		this.hashcode = this.computeHashCode();

	}

	public IndicatorStorageImpl(final Adaptation dataset) {

		this.dataspace = dataset.getHome();
		this.dataset = dataset;

		final CacheManager cacheManager = CacheFactory.getCacheManager();
		final IndicatorStorageTableReader storageReader = cacheManager.getStorageReader();
		// Looks up the storage already registered for this dataspace and dataset; the entry is
		// cast to this class so its private fields can be copied below.
		final IndicatorStorageImpl storage = (IndicatorStorageImpl) storageReader.getStorage(dataspace.getKey(),
				dataset.getAdaptationName());

		// With no registered entry the storage is not default, and its key and label are parsed
		// from empty text.
		if (storage == null) {
			this.storagePK = PrimaryKey.parseString("");
			this.businessLabel = UserMessage.createInfo("");
			this.isDefault = false;
		} else {
			this.storagePK = storage.storagePK;
			this.businessLabel = storage.businessLabel;
			this.isDefault = storage.isDefault;
		}

		// Follows the same ordering rule as the other constructor: the location fields are
		// assigned above.
		this.hashcode = this.computeHashCode();

	}

	@Override
	public AdaptationHome getDataspace() {
		return this.dataspace;
	}

	@Override
	public Adaptation getDataset() {
		return this.dataset;
	}

	@Override
	public AdaptationTable getIndicatorReportTable() {
		// Each table getter looks up the table at a fixed schema path in the wrapped dataset, so
		// all of them rely on that dataset having the reporting schema.
		return this.getDataset().getTable(DQIdReportingPaths._ExecutionValueIndicator.getPathInSchema());
	}

	@Override
	public AdaptationTable getIndicatorValueTable() {
		return this.getDataset().getTable(DQIdReportingPaths._ExecutionValuePart.getPathInSchema());
	}

	@Override
	public AdaptationTable getBigDataReportTable() {
		return this.getDataset().getTable(DQIdReportingPaths._BigDataReport.getPathInSchema());
	}

	@Override
	public AdaptationTable getFlatDataReportTable() {
		return this.getDataset().getTable(DQIdReportingPaths._FlatResult.getPathInSchema());
	}

	@Override
	public AdaptationTable getLinkedRecordTable() {
		return this.getDataset().getTable(DQIdReportingPaths._LinkedRecord.getPathInSchema());
	}

	@Override
	public AdaptationTable getWatchdogIndicatorReportTable() {
		return this.getDataset().getTable(DQIdReportingPaths._WatchdogIndicatorReport.getPathInSchema());
	}

	@Override
	public AdaptationTable getCorrelatedWatchdogIndicatorReportTable() {
		return this.getDataset().getTable(DQIdReportingPaths._CorrelatedWatchdogIndicatorReport.getPathInSchema());
	}

	@Override
	public boolean isDefault() {
		return this.isDefault;
	}

	@Deprecated
	@Override
	public UserMessage displayLabel(final Locale locale) {
		// When there is no business label, an info message is built from the dataspace and dataset
		// labels.
		if (this.businessLabel == null) {
			return UserMessage.createInfo(this.getLabel(locale));
		}

		return this.businessLabel;
	}

	@Override
	public String getLabel(final Locale locale) {

		if (this.businessLabel == null) {
			return this.getLabelOrName(locale);
		}

		return this.businessLabel.formatMessage(locale);
	}

	public PrimaryKey getStoragePK() {
		return this.storagePK;
	}

	private String getLabelOrName(final Locale locale) {
		// Example: a dataspace labelled "Main" and a dataset labelled "Sales" give "Main - Sales"
		// in the given locale.
		return this.dataspace.getLabelOrName(locale) + " - " + this.dataset.getLabelOrName(locale);
	}

	public String getFullLabel(final Locale locale) {
		if (this.businessLabel == null) {
			return this.getLabelOrName(locale);
		}

		// With a business label "Prod", the example above becomes "Main - Sales (Prod)".
		return this.getLabelOrName(locale) + " (" + this.businessLabel.formatMessage(locale) + ")";
	}

	@Override
	public int hashCode() {
		return this.hashcode;
	}

	private int computeHashCode() {
		final int prime = 31;
		int result = 1;

		// A null dataset or dataspace contributes 0; with both null the result is 31 * (31 * 1 +
		// 0) + 0 = 961.
		final int hashCodeDataset = this.dataset == null ? 0 : this.dataset.getAdaptationName().getStringName()
				.hashCode();
		final int hashCodeDataspace = this.dataspace == null ? 0 : this.dataspace.getKey().format().hashCode();

		result = prime * result + hashCodeDataset;
		result = prime * result + hashCodeDataspace;

		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!this.getClass().equals(obj.getClass()))
			return false;

		final IndicatorStorageImpl other = (IndicatorStorageImpl) obj;
		// Two storages are equal when their cached hashes match, which depends only on dataset
		// name and dataspace key; key, label and default flag are not compared.
		return this.hashCode() == other.hashCode();
	}

	@Override
	public String toString() {
		// Renders only the formatted storage primary key.
		return this.storagePK.format();
	}

}
