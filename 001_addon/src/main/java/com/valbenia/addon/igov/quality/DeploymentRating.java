/*
 * Scores an item by the rating of its registration status, the same field and enum that
 * ApprovalRating uses; a missing item or configuration record gives 0.
 */
package com.valbenia.addon.igov.quality;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.igov.IGovPaths;
import com.valbenia.addon.igov.enumerations.RegistrationStatusType;

/**
 * The Class DeploymentRating.
 * 
 * Computes the quality value for the deployment rating.
 *
 */
public final class DeploymentRating implements QualityValue {

	/* (non-Javadoc)
	 * @see com.valbenia.addon.igov.quality.QualityValue#compute(com.valbenia.addon.igov.quality.QualityValueContext)
	 */
	@Override
	public double compute(final QualityValueContext qualityContext) {
	    // PreCondition
	    final Adaptation itemRecord = qualityContext.getItemRecord();
	    final Adaptation configurationRecord = qualityContext.getConfigurationRecord();
	    // If either record is absent, no field is read and the score is 0.
	    if (itemRecord == null || configurationRecord == null) {
	        return 0;
	    }

		// The status key string is parsed into the enum, and that constant's rating is returned as
		// a double.
		final RegistrationStatusType registrationStatus = RegistrationStatusType
				.parse(itemRecord.getString(IGovPaths._AdministeredItem_AdministeredItem._AdministrationRecord_ItemInformation_FkRegistrationStatus));
		return registrationStatus.getRating();
	}
}
