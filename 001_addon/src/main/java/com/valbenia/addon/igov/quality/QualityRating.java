/*
 * Scores an item from 0 to 100 with four checks worth 25 points each: its validation state is
 * aligned; it has a default name that differs from its universal name; at least one naming context
 * is not one of two fixed placeholder values; and its registration status is qualified. If the
 * item or configuration record is missing, it returns 0 at once.
 */
package com.valbenia.addon.igov.quality;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.igov.IGovPaths;
import com.valbenia.addon.igov.beans.ContextDefinitionBean;
import com.valbenia.addon.igov.enumerations.RegistrationStatusType;
import com.valbenia.addon.igov.enumerations.StateType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.List;

/**
 * The Class QualityRating.
 * 
 * Compute the quality of this instance.
 *
 */
public final class QualityRating implements QualityValue {

	/* (non-Javadoc)
	 * @see com.valbenia.addon.igov.quality.QualityValue#compute(com.valbenia.addon.igov.quality.QualityValueContext)
	 */
	@Override
	public double compute(final QualityValueContext qualityContext) {
	    // Running total; the result can only be 0, 25, 50, 75 or 100.
	    double percent = 0;
	    
	    // PreCondition
	    final Adaptation itemRecord = qualityContext.getItemRecord();
	    final Adaptation configurationRecord = qualityContext.getConfigurationRecord();
	    if (itemRecord == null || configurationRecord == null) {
            return percent;
	    }
	    
        // Is Aligned
        final Path validation = IGovPaths._AdministeredItem_AdministeredItem._AdministrationRecord_ItemInformation_Validation;
        final StateType state = StateType.parse(itemRecord.getString(validation));
        // The validation field is parsed into a state, and an aligned state earns 25.
        if (state.isAligned()) {
            percent += 25.0;
        }

        // Is Renamed
        final String defaultName = itemRecord.getString(IGovPaths._AdministeredItem_AdministeredItem._DefaultName);
        // The rename check runs only if the default name is not empty. It passes when the
        // universal name differs, including a null universal name.
        if (!AddonStringUtils.isEmpty(defaultName)) {
            final String universalName = itemRecord.getString(IGovPaths._AdministeredItem_AdministeredItem._UniversalName);
            if (!defaultName.equals(universalName)) {
                percent += 25.0;
            }
        }

        // Has Context
        final List<ContextDefinitionBean> contextNamingDefinitions = itemRecord
                .getList(IGovPaths._AdministeredItem_AdministeredItem._ContextNamingDefinition);
        // The first context other than the two placeholders earns 25, and the loop then breaks, so
        // three real contexts still give only 25. A null context also counts, because neither
        // equals test matches it.
        for (final ContextDefinitionBean contextDefinitionBean : contextNamingDefinitions) {
            final String context = contextDefinitionBean.getFkContext();
            if (!"[ON] DMA".equals(context) && !"[ON] Not defined".equals(context)) {
                percent += 25.0;
                break;
            }
        }

        // Is Qualified
        final RegistrationStatusType registrationStatus = RegistrationStatusType
                .parse(itemRecord.getString(IGovPaths._AdministeredItem_AdministeredItem._AdministrationRecord_ItemInformation_FkRegistrationStatus));
        // A qualified registration status earns the last 25.
        if (registrationStatus.isQualified()) {
            percent += 25.0;
        }
		// For example, aligned and qualified but not renamed, with only placeholder contexts: 25 +
		// 25 = 50.
		return percent;
	}
}
