package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.HomeKey;

import java.util.Locale;

/**
 * Interface for accessing a specific Indicator storage.
 * <p>
 * An Indicator storage defines where the reports produced through the API are stored.<br />
 * There is one 'default storage' defined. This one corresponds to the 'reporting dataset' of the 'reporting dataspace'.
 * </p>
 * 
 * @see IndicatorStorageFactory
 */
public interface IndicatorStorage
{
	/**
	 * Each storage uses one name for both its dataspace branch and its dataset; the integration
	 * pair adds "-test".
	 */
	HomeKey PRODUCTION_KEY = HomeKey.forBranchName("ebx-addon-dqid-reporting");
	/**
	 * getDefaultStorage looks up this pair together with PRODUCTION_KEY.
	 */
	AdaptationReference PRODUCTION_DATASET = AdaptationReference.forPersistentName("ebx-addon-dqid-reporting");

	HomeKey INTEGRATION_KEY = HomeKey.forBranchName("ebx-addon-dqid-reporting-test");
	AdaptationReference INTEGRATION_DATASET = AdaptationReference.forPersistentName("ebx-addon-dqid-reporting-test");

	public AdaptationHome getDataspace();

	public Adaptation getDataset();
	
	public boolean isDefault();

	/**
	 * Deprecated; getLabel returns the label for a locale as a plain String.
	 */
	@Deprecated
	public UserMessage displayLabel(Locale locale);

	/**
	 * Returns the label for a given locale
	 * @param locale the locale
	 * @return the associated label
	 */
	public String getLabel(Locale locale);
	
	/**
	 * @return the table of DQId indicator reports.
	 */
	public AdaptationTable getIndicatorReportTable();
	
	/**
	 * @return the table of DQId indicator values.
	 */
	public AdaptationTable getIndicatorValueTable();
	
	/**
	 * @return the table of DQId Big Data reports.
	 */
	public AdaptationTable getBigDataReportTable();
	
	/**
	 * @return the table of DQId flat reports.
	 */
	public AdaptationTable getFlatDataReportTable();
	
	/**
	 * @return the table of linked records of indicator reports.
	 */
	public AdaptationTable getLinkedRecordTable();
	
	/**
	 * @return the table of DQId Watchdog indicator reports.
	 */
	public AdaptationTable getWatchdogIndicatorReportTable();
	
	/**
	 * @return the table of correlated DQId Watchdog indicator reports.
	 */
	public AdaptationTable getCorrelatedWatchdogIndicatorReportTable();

}
