package com.valbenia.addon.adix.dataexchange.model.labels;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelUtils;
import com.valbenia.addon.common.ui.XMLEntities;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

import java.util.Locale;

/**
 * Programmatic label for Field.
 */
public final class FieldProgrammaticLabel implements UILabelRenderer, UILabelRendererForHierarchy
{
	/**
	 * Table view label in the form "table (field)", where field carries its parent chain, e.g.
	 * "Machine (member - lastname)". It falls back to the field part alone when the table key is
	 * empty, the table record is missing or the table label is empty.
	 */
	@Override
	public void displayLabel(UILabelRendererContext context)
	{

		try
		{
			// Get current record.
			Adaptation fieldRecord = context.getOccurrence();

			// Get Localized Label or Name
			String fieldLabelOrName = getLabelOrName(context.getLocale(),
					fieldRecord, false);
			// An empty field label adds nothing, even when a table is known.
			if (AddonStringUtils.isEmpty(fieldLabelOrName))
			{
				return;
			}

			// Get FKTable of the current field
			String fkTable = fieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
			if (AddonStringUtils.isEmpty(fkTable))
			{
				// set label only Name or Label
				context.add(XMLEntities.getInstance().encode(fieldLabelOrName));
				return;
			}

			// Get lookup records by table primary key
			AdaptationTable tblTable = AdministrationItemModelUtils.getInstance().getTable(fieldRecord.getContainer());
			// FKTable is parsed as a primary key and looked up in the table of the dataset holding
			// the field record.
			Adaptation tableRecord = tblTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(fkTable));

			if (tableRecord == null)
			{
				// set label only Name or Label
				context.add(XMLEntities.getInstance().encode(fieldLabelOrName));
				return;
			}

			String labelOrNameTable = tableRecord.getLabelOrName(context.getLocale());
			if (AddonStringUtils.isEmpty(labelOrNameTable))
			{
				// set label only Name or Label
				context.add(XMLEntities.getInstance().encode(fieldLabelOrName));
				return;
			}

			// set label Name or Label of table + current label record
			// e.g "Machine (machineId)"
			StringBuilder label = new StringBuilder();
			label.append(labelOrNameTable);
			label.append(" ");
			label.append("(");
			label.append(fieldLabelOrName);
			label.append(")");

			context.add(XMLEntities.getInstance().encode(label.toString()));
		}
		catch(Exception ex)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

	/**
	 * Hierarchy label: the parent chain in brackets before the field, e.g. "(member) lastname",
	 * with no table part.
	 */
	@Override
	public void displayLabel(UILabelRendererForHierarchyContext context)
	{
		try
		{

			// Get current record.
			Adaptation fieldRecord = context.getOccurrence();

			// Get Localized Label or Name
			String fieldLabelOrName = getLabelOrName(context.getLocale(), fieldRecord, true);
			if (AddonStringUtils.isEmpty(fieldLabelOrName))
			{
				return;
			}

			context.add(XMLEntities.getInstance().encode(fieldLabelOrName));
		}catch(Exception ex)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
		}
	}

	/**
	 *
	 * Build parent label/name of a child node by recursion
	 *
	 * @param fieldTblInd
	 *            table reader
	 * @param fieldBean
	 *            current field bean
	 * @param fieldLabel
	 *            current field label
	 * @param locale
	 *            current locale
	 */
	private void buildParentFieldLabel(DEXFieldTableReader fieldTblInd, DEXFieldBean fieldBean, StringBuilder fieldLabel, Locale locale)
	{

		// Appends labels from the top of the parent chain down to fieldBean, joined by " - ".
		// Example: company above member gives "company - member".
		if (fieldBean == null)
		{
			return;
		}

		// Get Child Localized Label or Name
		String childFieldLabelOrName = DAOBeanFactory.getInstance().getLabelOrName(locale, fieldBean.getLabels(), fieldBean.getName());

		// Find parent field record via fkParent
		String fkParentField = fieldBean.getParentField();
		// If field doesn't have parent, current label is good
		if (AddonStringUtils.isEmpty(fkParentField))
		{
			fieldLabel.append(childFieldLabelOrName);
			return;
		}

		// A parent key with no cached bean ends the chain at this field.
		DEXFieldBean parentFieldBean = fieldTblInd.getDEXFieldBean(fkParentField);

		if (parentFieldBean == null)
		{
			fieldLabel.append(childFieldLabelOrName);
			return;
		}

		// Get Parent Localized Label or Name
		String parentFieldLabelOrName = DAOBeanFactory.getInstance().getLabelOrName(locale, parentFieldBean.getLabels(), parentFieldBean.getName());

		// A parent with no grandparent is written directly with its child; otherwise the recursion
		// writes everything above, then " - " and this field's own label.
		String fkGrandParentField = parentFieldBean.getParentField();
		// If parent field doesn't have parent, parent label is good
		if (AddonStringUtils.isEmpty(fkGrandParentField))
		{
			fieldLabel.append(parentFieldLabelOrName);
			fieldLabel.append(" ");
			fieldLabel.append("-");
			fieldLabel.append(" ");
			fieldLabel.append(childFieldLabelOrName);
			return;
		}

		// Build parent label
		buildParentFieldLabel(fieldTblInd, parentFieldBean, fieldLabel, locale);

		// Combine parent label with current label
		// member - lastname
		fieldLabel.append(" ");
		fieldLabel.append("-");
		fieldLabel.append(" ");
		fieldLabel.append(childFieldLabelOrName);

	}

	/**
	 * Returns the field label or name, prefixed by its parent chain when FKField points to a
	 * cached field. With company > member > lastname, the plain mode gives "company - member -
	 * lastname" and the hierarchy mode gives "(company - member) lastname". Without a parent, the
	 * plain label is returned.
	 */
	protected String getLabelOrName(Locale locale, Adaptation fieldRecord, boolean labelForHierarchy)
	{

		// Find parent field
		String fkParentField = fieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKField);

		// Get Localized Label or Name
		String fieldLabelOrName = DAOBeanFactory.getInstance().getLabel(locale, fieldRecord, DataExchangePaths._DataExchange_DataModel_Field._Label, DataExchangePaths._DataExchange_DataModel_Field._Name);

		if (AddonStringUtils.isEmpty(fkParentField))
		{
			return fieldLabelOrName;
		}

		// Get Field table reader
		DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();

		// Get parent field bean by fkParentField
		DEXFieldBean parentFieldBean = fieldTblInd.getDEXFieldBean(fkParentField);

		if (parentFieldBean == null)
		{
			return fieldLabelOrName;
		}

		// Get Parent label or name (append parent+current label like member -
		// lastname)
		StringBuilder parentLabelBuilder = new StringBuilder();
		buildParentFieldLabel(fieldTblInd, parentFieldBean, parentLabelBuilder, locale);

		// An empty parent chain returns the field label alone.
		if (AddonStringUtils.isEmpty(parentLabelBuilder.toString()))
		{
			return XMLEntities.getInstance().encode(fieldLabelOrName);
		}

		StringBuilder labelBuilder = new StringBuilder();

		// Hierarchy mode: "(parent) field"
		if (labelForHierarchy)
		{
			labelBuilder.append("(");
			labelBuilder.append(parentLabelBuilder.toString());
			labelBuilder.append(")");
			labelBuilder.append(" ");
			labelBuilder.append(fieldLabelOrName);

			return labelBuilder.toString();
		}
		else
		{
			labelBuilder.append(parentLabelBuilder.toString());
			labelBuilder.append(" ");
			labelBuilder.append("-");
			labelBuilder.append(" ");
			labelBuilder.append(fieldLabelOrName);
		}

		return labelBuilder.toString();
	}
}
