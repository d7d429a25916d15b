package com.valbenia.addon.mtrn;

import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.instance.HomeKey;

/*
 * Several API constants to identify the monitoring and their dataSet.
 */
public final class MonitoringAPIConstants 
{
	/**
	 * The dataset and the dataspace use the same name string, so renaming one does not rename the
	 * other.
	 */
	public final static AdaptationReference DATASET = AdaptationReference.forPersistentName( "ebx-addon-mtrn-configuration" );
	public final static HomeKey DATASPACE = HomeKey.forBranchName( "ebx-addon-mtrn-configuration" );	
}
