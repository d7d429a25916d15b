package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.service.ProcedureContext;

/**
 * This class is to create XML Table
 */
public final class GenerationXMLProcedure extends GenerationConfigurationProcedure<XMLTable, XMLField>
{
	
	/**
	 * @param dtexProgressInformation {@link CommonProgressInformation}
	 * @param applicationByTypeRecord {@link Adaptation}
	 * @throws DataExchangeException
	 */
	public GenerationXMLProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord)
		throws DataExchangeException
	{
		super(dtexProgressInformation, applicationByTypeRecord);
	}
	
	/**
	 * @param table {@link XMLTable}
	 */
	@Override
	protected boolean isValidTable(XMLTable table)
	{
		// The XML path is required: it gives the path, the name and the prefix for field paths.
		return table != null && !AddonStringUtils.isEmpty(table.getXMLPath());
	}
	
	/**
	 * @param table {@link XMLTable}
	 */
	@Override
	protected String getPath(XMLTable table)
	{
		return table.getXMLPath();
	}
	
	/**
	 * @param table {@link XMLTable}
	 */
	@Override
	protected String getName(XMLTable table)
	{
		// get the last step as the name of the table
		Path xmlTablePath = Path.parse(table.getXMLPath());
		// The name is the last step. Example: /root/items/item gives item.
		return xmlTablePath.getLastStep().format();
	}
	
	/**
	 * @param table {@link XMLTable}
	 * @param field {@link XMLField}
	 */
	@Override
	protected String getFieldPath(XMLTable table, XMLField field)
	{
		return optimizeFieldPath(table, field);
	}
	
	/**
	 * Optimize the field path xml of the xml table
	 * 
	 * @param xmlTable
	 * @param field
	 * @return the field path relative to the table path when it starts with it, otherwise the field path
	 */
	private String optimizeFieldPath(XMLTable xmlTable, XMLField field)
	{
		String tmpTablePath = xmlTable.getXMLPath();
		String tmpFieldPath = field.getXMLPath();
		// Plain string prefix test. Example: table /root/item with field /root/item/price gives
		// /price.
		if (tmpFieldPath.startsWith(tmpTablePath))
		{
			return tmpFieldPath.substring(tmpTablePath.length(), tmpFieldPath.length());
		}
		return tmpFieldPath;
	}
	
	/**
	 * @param pContext {@link ProcedureContext}
	 * @param tblTable {@link DEXTable}, it is to persisted to adaptation
	 * @param optimizedFieldPath
	 * @param order Order of generated field
	 * @return null if no group is generated
	 */
	@Override
	protected DEXField generateParentGroups(ProcedureContext pContext, DEXTable tblTable, String optimizedFieldPath, int order)
	{
		// eg. an optimized field’s is /level2/level3/fieldName-> we need to generate 2 adaptation records for level2 and level3 both
		Path parentPath = Path.parse(optimizedFieldPath).getPathWithoutLastStep();
		// A field directly under the table has no parent steps, so no group is made and null is
		// returned.
		if (parentPath == null || parentPath.isRoot())
		{
			return null;
		}
		
		DEXField parentField = null;
		int tmpOrder = order;
		Path parentPathInAdaptation = Path.ROOT;
		Step[] parentSteps = parentPath.getSteps();
		// Creates one group per step, each nested under the previous one. Example:
		// /level2/level3/fieldName gives level2, then level3 inside it. level3 is returned as the
		// field's parent.
		for (Step step : parentSteps)
		{
			String fieldName = step.format();
			parentPathInAdaptation = parentPathInAdaptation.add(step);
			// Create DEX Path bean and commit to repository
			DEXPathBean pathBean = createDEXPath(pContext, parentPathInAdaptation.format(), PathType.FIELD_PATH);
			// check if the field was existed; if not… then create new field
			DEXField fieldBean = new DEXField(dataExchangeDataset);
			// A group already stored for this table, name and path is reused instead of created
			// again.
			Adaptation existedRecord = getExistedField(tblTable, fieldBean, fieldName, pathBean);
			if (existedRecord == null)
			{
				// create new field
				existedRecord = createField(pContext, fieldBean, fieldName, parentField, tmpOrder);
				if (existedRecord == null)
				{
					// If creation fails, the next step gets no parent, and null is returned when
					// this was the last step.
					parentField = null;
				}
				else
				{
					fieldBean.load(existedRecord);
					// update additional information to the beans
					updateInfoToFieldBean(fieldBean, parentField);
					parentField = fieldBean;
					// The order advances only when a group is created.
					tmpOrder++;
				}
			}
			else
			{
				// reload the adaptation to fix the adaptation about the version
				fieldBean.load(existedRecord);
				// update additional information to the beans
				updateInfoToFieldBean(fieldBean, parentField);
				parentField = fieldBean;
				int orderOfParent = parentField.getOrder(); // exist in db
				// New groups must come after a reused one. Example: tmpOrder 4 with a stored order
				// of 7 moves to 8.
				if (tmpOrder <= orderOfParent)
				{
					tmpOrder = (orderOfParent + 1);
				}
			}
		}
		return parentField;
	}
	
	/**
	 * @param table {@link XMLTable}
	 */
	@Override
	public Integer getTableIndex(XMLTable table)
	{
		// return null for XMLTable
		return null;
	}
	
}
