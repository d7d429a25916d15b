/*
 * Copies a graph data configuration record into a new configuration, along with every scope, table
 * configuration and link configuration row that points to it. The `execute` method finds the child
 * tables in the dataset of the selected record and works out a free "(Copy) …" name. It then
 * creates the new configuration row and copies each group of children under it. Table
 * configurations must be copied before links, because each link's source and target keys are
 * rewritten through the old-to-new key map that the table copy returns. All creations go through
 * the same `ProcedureContext`.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.XPathExpressionHelper;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Map;

/**
 * Each instance clones exactly one record, which is fixed at construction, so a new procedure
 * object is needed for each record to clone.
 */
public final class CloneGraphDataConfigurationProcedure implements Procedure
{
	/**
	 * Source configuration row; every copied value and every child lookup starts from this record
	 * and its container dataset.
	 */
	private final Adaptation selectedRecord;

	public CloneGraphDataConfigurationProcedure(final Adaptation selectedRecord)
	{
		this.selectedRecord = selectedRecord;
	}

	@Override
	public void execute(final ProcedureContext pContext) throws Exception
	{
		// The child tables are taken from the same dataset that holds the selected record, so the
		// clone and its children stay inside that dataset.
		final Adaptation dataset = this.selectedRecord.getContainer();
		// The formatted primary key is the value that child rows hold in their configuration
		// foreign-key fields, so it drives all three child queries below.
		final String configurationTablePK = this.selectedRecord.getOccurrencePrimaryKey().format();
		final AdaptationTable configurationTable = this.selectedRecord.getContainerTable();
		final AdaptationTable scopeTable = dataset
				.getTable(DMDVConfigurationPaths._DataConfiguration_Scope.getPathInSchema());
		final AdaptationTable tableConfigurationTable = dataset.getTable(
				DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
		final AdaptationTable linkConfigurationTable = dataset.getTable(
				DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());

		final String originalGraphName = this.selectedRecord
				.getString(DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
		// Picks a name that no existing configuration row uses yet, by prefixing "(Copy) " as many
		// times as needed.
		final String newGraphName = this.getCloneGraphName(configurationTable, originalGraphName);

		// The new configuration row has to exist first, because its primary key becomes the
		// foreign key of every copied child row.
		final Adaptation newConfig = this.cloneConfiguration(pContext, newGraphName, configurationTable);

		this.duplicateTableScope(newConfig, pContext, configurationTablePK, scopeTable);
		// Holds old table configuration keys mapped to the keys of their new copies; the link copy
		// below depends on it.
		final Map<String, String> tableKeys = this.duplicateTableConfiguration(pContext, configurationTablePK, newConfig,
				tableConfigurationTable);
		// Runs last so that the map is complete; links whose endpoints are not in the map keep the
		// new row's default endpoints instead of the old keys.
		this.duplicateLinkConfiguration(configurationTablePK, newConfig, pContext, tableKeys, linkConfigurationTable);
	}

	/**
	 * Works recursively, one "(Copy) " prefix per level. For example, "Sales" gives "(Copy)
	 * Sales"; if a row already has that name, the next level tries "(Copy) (Copy) Sales", and so
	 * on until a query finds no match. A null name is concatenated as the text "null".
	 */
	private String getCloneGraphName(final AdaptationTable configurationTable, final String graphName)
	{
		final String newGraphName = "(Copy) " + graphName;

		// The literal is encoded with its delimiters, so quotes inside a graph name cannot break
		// the filter expression.
		final String query = DMDVConfigurationPaths._DataConfiguration_Configuration._Name.format()
				+ "="
				+ XPathExpressionHelper.encodeLiteralStringWithDelimiters(newGraphName);
		final RequestResult rrGraphName = configurationTable.createRequestResult(query);

		try
		{
			// A size of zero means the candidate name is free and can be returned as is.
			if (rrGraphName.getSize() < 1)
			{
				return newGraphName;
			}
		}
		finally
		{
			// The result is closed in `finally`, before the recursive call, so at most one name
			// query is open at a time, and the query is closed even when the size check throws.
			rrGraphName.close();
		}
		return this.getCloneGraphName(configurationTable, newGraphName);
	}

	/**
	 * Copies only the name, graph orientation, highlight color and version onto the new row; any
	 * other field of the configuration gets the default value of a new occurrence.
	 */
	private Adaptation cloneConfiguration(final ProcedureContext pContext, final String newGraphName,
			final AdaptationTable configurationTable)
					throws ConstraintViolationException, OperationException
	{
		final ValueContextForUpdate vContext = pContext
				.getContextForNewOccurrence(this.selectedRecord.getContainerTable());
		vContext.setValue(newGraphName, DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
		vContext.setValue(
				this.selectedRecord.get(
						DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation),
				DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
		vContext.setValue(
				this.selectedRecord
						.get(DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor),
				DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor);
		vContext.setValue(
				this.selectedRecord.get(DMDVConfigurationPaths._DataConfiguration_Configuration._Version),
				DMDVConfigurationPaths._DataConfiguration_Configuration._Version);

		return pContext.doCreateOccurrence(vContext, configurationTable);
	}

	/**
	 * Creates one new scope row for each scope row that points to the source configuration,
	 * keeping its dataset list and dataspace; if none match, nothing is created.
	 */
	private void duplicateTableScope(final Adaptation newConfig, final ProcedureContext pContext,
			final String configurationTablePK, final AdaptationTable scopeTable)
					throws ConstraintViolationException, OperationException
	{

		// The filter matches rows whose configuration foreign key equals the source key; the key
		// is wrapped in single quotes as a string literal.
		final String tableScopeQuery = DMDVConfigurationPaths._DataConfiguration_Scope._FkConfiguration.format()
				+ "='"
				+ configurationTablePK
				+ "'";
		// Try-with-resources closes the request result even when a create call throws partway
		// through the loop.
		try (RequestResult rrTableScopeRecords = scopeTable.createRequestResult(tableScopeQuery))
		{
			Adaptation tableScopeRecord;
			while ((tableScopeRecord = rrTableScopeRecords.nextAdaptation()) != null)
			{
				final ValueContextForUpdate vContextScope = pContext
						.getContextForNewOccurrence(scopeTable);
				// Points the copy at the new configuration, not the source one; without this the
				// copies would stay attached to the original.
				vContextScope.setValue(newConfig.getOccurrencePrimaryKey().format(),
						DMDVConfigurationPaths._DataConfiguration_Scope._FkConfiguration);
				vContextScope.setValue(
						tableScopeRecord.getList(DMDVConfigurationPaths._DataConfiguration_Scope._Dataset),
						DMDVConfigurationPaths._DataConfiguration_Scope._Dataset);
				vContextScope.setValue(
						tableScopeRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_Scope._Dataspace),
						DMDVConfigurationPaths._DataConfiguration_Scope._Dataspace);

				pContext.doCreateOccurrence(vContextScope, scopeTable);
			}
		}
	}

	/**
	 * Copies each table configuration row of the source configuration, carrying over its node
	 * style, icon, data model, starting-point flag, table and label fields. It returns a map from
	 * each source row's formatted key to its copy's key, which is empty when no rows match.
	 */
	private Map<String, String> duplicateTableConfiguration(final ProcedureContext pContext,
			final String configurationTablePK, final Adaptation newConfig,
			final AdaptationTable tableConfigurationTable)
					throws ConstraintViolationException, OperationException
	{
		final String tableConfigurationQuery = DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration
				.format() +
				"='" + configurationTablePK + "'";
		// Keys are primary keys of distinct rows, so each `put` below adds a new entry and never
		// overwrites one.
		final Map<String, String> tableKeys = DMDVCollectionUtils.newHashMap();

		try (RequestResult rrTableConfigurationRecords = tableConfigurationTable
				.createRequestResult(tableConfigurationQuery))
		{
			Adaptation tableConfigurationRecord;
			while ((tableConfigurationRecord = rrTableConfigurationRecords.nextAdaptation()) != null)
			{
				final ValueContextForUpdate vContextTable = pContext
						.getContextForNewOccurrence(tableConfigurationTable);
				vContextTable.setValue(newConfig.getOccurrencePrimaryKey().format(),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderColor),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderColor);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderStyle),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderStyle);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderWidth),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderWidth);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_LabelColor),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_LabelColor);
				vContextTable.setValue(
						tableConfigurationRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
				vContextTable.setValue(
						tableConfigurationRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
				vContextTable.setValue(
						tableConfigurationRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
				vContextTable.setValue(
						tableConfigurationRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
				vContextTable.setValue(tableConfigurationRecord
						.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel);
				vContextTable.setValue(
						tableConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel);
				vContextTable.setValue(
						tableConfigurationRecord
								.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._ProgrammaticLabel),
						DMDVConfigurationPaths._DataConfiguration_TableConfiguration._ProgrammaticLabel);

				// The created occurrence is kept so that its generated primary key can be recorded
				// against the source key.
				final Adaptation newTableConfiguration = pContext.doCreateOccurrence(vContextTable,
						tableConfigurationTable);
				// Example: if row "5" is copied as row "12", the map gets "5"→"12", and a link
				// that named "5" as its source will name "12" in the clone.
				tableKeys.put(tableConfigurationRecord.getOccurrencePrimaryKey().format(),
						newTableConfiguration.getOccurrencePrimaryKey().format());
			}
		}
		return tableKeys;
	}

	/**
	 * Copies each link configuration row of the source configuration. The source and target table
	 * references are moved over to the cloned table configurations through `tableKeys`, and the
	 * relationship type, labels, orientation, filter, path and style values are copied directly.
	 */
	private void duplicateLinkConfiguration(final String configurationTablePK, final Adaptation newConfig,
			final ProcedureContext pContext,
			final Map<String, String> tableKeys, final AdaptationTable linkConfigurationTable)
					throws ConstraintViolationException, OperationException
	{
		final String linkConfigurationQuery = DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration
				.format() +
				"='" + configurationTablePK + "'";

		try (RequestResult rrLinkConfigurationRecords = linkConfigurationTable
				.createRequestResult(linkConfigurationQuery))
		{
			Adaptation linkConfigurationRecord;
			while ((linkConfigurationRecord = rrLinkConfigurationRecords.nextAdaptation()) != null)
			{
				final ValueContextForUpdate vContextLink = pContext
						.getContextForNewOccurrence(linkConfigurationTable);
				vContextLink.setValue(newConfig.getOccurrencePrimaryKey().format(),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);

				final String sourceTableKey = linkConfigurationRecord
						.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
				// The endpoint is set only when the old key has a copy in the map. A null key, or
				// a key for a table configuration outside the source configuration, has no entry,
				// so the field keeps the new row's default.
				if (tableKeys.get(sourceTableKey) != null)
				{
					// The map lookup is repeated here rather than stored in a variable; it returns
					// the same value that the null check just tested.
					vContextLink.setValue(tableKeys.get(sourceTableKey),
							DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
				}

				final String targetTableKey = linkConfigurationRecord
						.getString(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
				// The target endpoint is mapped by the same rule as the source endpoint, checked
				// on its own, so a link can end up with one endpoint remapped and the other left
				// at its default.
				if (tableKeys.get(targetTableKey) != null)
				{
					vContextLink.setValue(tableKeys.get(targetTableKey),
							DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
				}

				// The cast assumes the automatic-display field holds a `Boolean` value or null.
				final Boolean autoDisplayLink = (Boolean) linkConfigurationRecord
						.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
				// A null value is skipped, so the new row keeps its default for this field instead
				// of being set to null explicitly.
				if (autoDisplayLink != null)
				{
					vContextLink.setValue(autoDisplayLink,
							DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._AutomaticDisplay);
				}

				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Label),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Label);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ContextMenuLabel);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkOrientation);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._DefaultLabel);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LocalizedLabel);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ProgrammaticLabel),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._ProgrammaticLabel);
				vContextLink.setValue(
						linkConfigurationRecord
								.get(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Filter);
				// List-valued fields are read with `getList` and set as whole lists, once per
				// link.
				vContextLink.setValue(
						linkConfigurationRecord
								.getList(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
				vContextLink.setValue(linkConfigurationRecord.getList(
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
				vContextLink.setValue(linkConfigurationRecord.get(
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_ProgrammaticStyle),
						DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_ProgrammaticStyle);
				// Each link row is created in its own call within the loop, so if one creation
				// fails, the links already created in this loop have been issued through the same
				// procedure context.
				pContext.doCreateOccurrence(vContextLink, linkConfigurationTable);
			}
		}
	}
}
