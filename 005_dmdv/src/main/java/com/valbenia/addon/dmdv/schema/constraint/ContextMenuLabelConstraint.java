/*
 * Warns when a link configuration's context-menu label is already used by another link of the same
 * configuration. The record's own UUID and configuration key come from sibling fields. The
 * configuration's link records are then fetched through a formatted request, and each other record
 * with an equal label adds one warning.
 */
package com.valbenia.addon.dmdv.schema.constraint;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.constant.DMDVRequestManager;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/**
 * This constraint check the uniqueness of the context menu label
 * */
public final class ContextMenuLabelConstraint implements Constraint<String> {
	@Override
	public void checkOccurrence(String linkLabel, ValueContextForValidation vContext) throws InvalidSchemaException {
		// Null or empty labels are never compared, so any number of links may leave the label
		// blank without a warning.
		if (StringUtils.isEmpty(linkLabel)) {
			return;
		}
		// Current record
		String linkconfigurationPk = (String) vContext.getValue(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid));
		// Configuration PK
		String configurationPk = (String) vContext.getValue(Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration));
		// Get records that have the same configuration
		List<Adaptation> linkRecords = DataAccessUtils.getInstance().getAdaptations(ConfigUtils.getDatasetConfig()
						.getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema()),
						DataAccessUtils.getInstance().formatRequest(DMDVRequestManager.GET_LINK_BY_CONFIGURATION, new String[] { configurationPk }));
		// The fetched list also holds the record being validated, so its own UUID is skipped.
		// Without that check, every labelled link would warn about itself.
		for (final Adaptation adaptation : linkRecords) {
			String currentName = adaptation.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel);
			String uuid = adaptation.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Uuid);
			// Labels are compared with equals, so the match is case-sensitive ("Edit" and "edit"
			// do not clash). A label shared with two other links adds two separate warnings.
			if (!uuid.equals(linkconfigurationPk) && linkLabel.equals(currentName)) {
				UserMessageRef createWarning = DMDVErrorMessages.get_Graph_Data_Configuration_Link_Configuration_Name_Duplicated();
				// The severity is set on the message object before it is added, so the duplicate
				// is reported as a warning.
				createWarning.setSeverity(Severity.WARNING);
				vContext.addMessage(createWarning);
			}
		}
	}

	@Override
	public void setup(ConstraintContext aContext) {
		
	}

	@Override
	public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
		return null;
	}
}
