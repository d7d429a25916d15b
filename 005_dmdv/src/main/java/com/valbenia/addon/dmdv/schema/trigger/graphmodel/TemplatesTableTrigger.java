/*
 * Maintains template records. A fresh record is pre-filled with default colors, default display
 * options and the latest configuration version, while a duplicated record keeps its copied values.
 * Each create and modify stamps the current time. The inherited assertOnPrefix check is applied to
 * the name on creation and to the uuid before deletion; if it throws, the operation is aborted.
 */
package com.valbenia.addon.dmdv.schema.trigger.graphmodel;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.model.graphmodel.config.DisplayOption;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.dmdv.schema.trigger.DMDVGeneralTableTrigger;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

public final class TemplatesTableTrigger extends DMDVGeneralTableTrigger {

	@Override
	public Path getUuidPath() {
		return DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid;
	}

	@Override
	public void handleNewContext(NewTransientOccurrenceContext context) {
		// The inherited setup runs first, so the defaults below are written on top of it.
		super.handleNewContext(context);

		// A duplicated record already carries the source record's values, so the defaults are
		// skipped to avoid overwriting them.
		if (context.isDuplicatingOccurrence()) {
			return;
		}

		ValueContextForUpdate vContext = context.getOccurrenceContextForUpdate();
		// Each color field receives a fixed hex string as its initial value; the user can change
		// any of them before saving.
		vContext.setValue("#C5E3FD",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Background);
		vContext.setValue("#FFFFFF", DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Border);
		vContext.setValue("#000000", DMDVConfigurationPaths._DataModelConfiguration_Templates._Table_Text);
		vContext.setValue("#606060",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Tooltip_Background);
		vContext.setValue("#FFFFFF",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Tooltip_Text);
		vContext.setValue("#A6AAA9",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Link_Color);
		vContext.setValue("#000000",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Link_Label);
		vContext.setValue("#00B000",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Creation);
		vContext.setValue("#0000FF",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Update);
		vContext.setValue("#FF0000",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Synchronization_Delete);
		vContext.setValue("#CC3E04",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByForeignKey);
		vContext.setValue("#148F2D",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByOverALink);
		vContext.setValue("#69A7E3",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._AssociationLink_ByXpathFilter);

		vContext.setValue("#FF0000",
				DMDVConfigurationPaths._DataModelConfiguration_Templates._HoverColor);

		// The display options group starts from the list that DisplayOption supplies as its
		// defaults.
		vContext.setValue(DisplayOption.getDefaultDisplayOptions(),
				DMDVConfigurationPaths._DataModelConfiguration_Templates._DisplayOptionsGroup_DisplayOption);

		// New templates are stamped with the latest configuration version value, so they start at
		// the current version.
		vContext.setValue(Version.getLatestConfigurationVersion().getValue(),
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Version);
	}

	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException {
		// The timestamp is taken when the trigger runs and is written before the prefix check,
		// which may still abort the creation.
		Date value = new Date();
		context.getOccurrenceContextForUpdate().setValue(value,
				DMDVConfigurationPaths._DataModelConfiguration_Templates._UpdatedDateTime);

		assertOnPrefix(context.getOccurrenceContext(), DMDVConfigurationPaths._DataModelConfiguration_Templates._Name);
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException {
		// Every modification refreshes the timestamp; no prefix check is made on modify.
		Date value = new Date();
		context.getOccurrenceContextForUpdate().setValue(value,
				DMDVConfigurationPaths._DataModelConfiguration_Templates._UpdatedDateTime);
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException {
		// Deletion is checked against the uuid rather than the name that creation checks.
		assertOnPrefix(context.getOccurrenceContext(),
				DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid);
	}
}
