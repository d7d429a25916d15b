/*
 * Mutable parameter holder used as the input of DQIDServicePurgeIndicator.execute; callers fill it
 * through setters before the call. It says which tables to purge (flat and report flags), in which
 * storage, whether to keep the last value, which date filter applies, and which indicators and
 * DECs are covered. Nothing gets a default beyond Java's own: booleans start false, and the enum,
 * date and list fields start null.
 */
package com.valbenia.addon.dqid.service.purgeindicator;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.service.ServiceSpec;

import java.util.Date;
import java.util.List;

/**
 * Purge indicator service specification parameters.
 *
 */
public final class PurgeIndicatorSpec extends ServiceSpec {

	private boolean purgeFlatTable;
	private boolean purgeReportTable;
	private PurgeIndicatorStorageEnum storageEnum;
	private boolean keepLastValue;
	/**
	 * Stays null until setDateType is called; PurgeIndicatorDateTypeEnum.parse also yields null
	 * for an unknown option.
	 */
	private PurgeIndicatorDateTypeEnum dateType;
	private Date fromDate;
	private Date toDate;
	/**
	 * The setters store the caller's list reference and the getters return that same list, so
	 * later edits on either side show through.
	 */
	private List<PrimaryKey> indicatorPrimarykeys;
	private List<PrimaryKey> decPrimarykeys;

	public List<PrimaryKey> getIndicators() {
		return indicatorPrimarykeys;
	}
	public void setIndicators(List<PrimaryKey> indicatorPrimarykeys) {
		this.indicatorPrimarykeys=indicatorPrimarykeys;
	}
	public List<PrimaryKey> getDECs() {
		return decPrimarykeys;
	}
	public void setDECs(List<PrimaryKey> decPrimarykeys) {
		this.decPrimarykeys=decPrimarykeys;
	}
	public boolean isPurgeFlatTable() {

		return this.purgeFlatTable;
	}
	public void setPurgeFlatTable(final boolean purgeFlatTable) {

		this.purgeFlatTable = purgeFlatTable;
	}

	public boolean isPurgeReportTable() {

		return this.purgeReportTable;
	}
	public void setPurgeReportTable(final boolean purgeReportTable) {

		this.purgeReportTable = purgeReportTable;
	}

	public PurgeIndicatorStorageEnum getStorage() {

		return this.storageEnum;
	}
	public void setStorage(final PurgeIndicatorStorageEnum storageEnum) {

		this.storageEnum = storageEnum;
	}
	public boolean isKeepLastValue() {

		return this.keepLastValue;
	}
	public void setKeepLastValue(final boolean keepLastValue) {

		this.keepLastValue = keepLastValue;
	}

	public PurgeIndicatorDateTypeEnum getDateType() {

		return this.dateType;
	}
	public void setDateType(final PurgeIndicatorDateTypeEnum dateType) {

		this.dateType = dateType;
	}

	public Date getFromDate() {

		return this.fromDate ;
	}
	public void setFromDate(final Date fromDate) {

		this.fromDate = fromDate;
	}

	public Date getToDate() {

		return this.toDate;
	}
	public void setToDate(final Date toDate) {

		this.toDate = toDate;
	}

}
