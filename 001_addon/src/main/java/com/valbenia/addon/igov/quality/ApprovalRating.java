/*
 * Scores an item by the rating linked to its registration status, read from the item record; if
 * the item or configuration record is missing, the score is 0.
 */
package com.valbenia.addon.igov.quality;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.igov.IGovPaths;
import com.valbenia.addon.igov.enumerations.RegistrationStatusType;

/**
 * The Class ApprovalRating.
 * 
 * Computes the quality value for the approval rating.
 *
 */
public final class ApprovalRating implements QualityValue {

	/* (non-Javadoc)
	 * @see com.valbenia.addon.igov.quality.QualityValue#compute(com.valbenia.addon.igov.quality.QualityValueContext)
	 */
	@Override
	public double compute(final QualityValueContext qualityContext) {
	    // PreCondition
	    final Adaptation itemRecord = qualityContext.getItemRecord();
	    final Adaptation configurationRecord = qualityContext.getConfigurationRecord();
	    // Either record being null returns 0 before any field is read.
	    if (itemRecord == null || configurationRecord == null) {
	        return 0;
	    }

	    // The registration status foreign key is read as a string and parsed into the enum, whose
	    // rating becomes the score.
	    final RegistrationStatusType registrationStatus = RegistrationStatusType
	            .parse(itemRecord.getString(IGovPaths._AdministeredItem_AdministeredItem._AdministrationRecord_ItemInformation_FkRegistrationStatus));
	    return registrationStatus.getRating();
	}
}
