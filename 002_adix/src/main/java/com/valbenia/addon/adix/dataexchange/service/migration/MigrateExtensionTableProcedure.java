/*
 * Moves entries from the adix extensions table into the data exchange validator and transformation
 * function tables. Rows with an empty class name are skipped. MigrationUtils classifies each
 * remaining class name as an old validator or a transformer, and rows that are neither are
 * ignored. In both branches, the DEXCache reader checks whether an entry already keyed by the
 * class name exists. If so, the entry is loaded, its fields are set and it is updated; if not, it
 * is created. The stored Java class always points to an adapter class, and the original class name
 * becomes the code or uuid. Errors are logged for each row, so the loop continues.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdixTransformerFunctionAdapter;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXTransformationFunction;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXValidator;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MigrateExtensionTableProcedure  extends MigrationDataExchangeProcedure
{

	private final Adaptation adixDataset;

	public MigrateExtensionTableProcedure(Adaptation adixDataset, Adaptation dexDataset)
	{
		super(dexDataset);
		this.adixDataset = adixDataset;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		pContext.setAllPrivileges(true);
		
		//===>>>>>Migrate the extension table
		Adaptation record;
		AdaptationTable extensionTable = this.adixDataset
			.getTable(Paths._Root_Extensions.getPathInSchema());
		RequestResult requestResult = extensionTable.createRequest().execute();

		try
		{
			while ((record = requestResult.nextAdaptation()) != null)
			{
				String className = record.getString(Paths._Root_Extensions._ClassName);
				// Without a class name there is nothing to key the target entry on, so the row is
				// skipped.
				if (AddonStringUtils.isEmpty(className))
				{
					continue;
				}
			
				LabelDescription labelDescription = (LabelDescription) record
					.get(Paths._Root_Extensions._LabelAndDescription);
				// The validator check runs first, so a class that matches both checks is migrated
				// only as a validator.
				if (MigrationUtils.getInstance().isOldValidator(className))
				{
					processValidatorRecord(pContext, className, labelDescription);
				} 
				else if (MigrationUtils.getInstance().isTransformer(className))
				{
					processTransformerRecord(pContext, className, labelDescription);
				}
			}
		}
		finally
		{
			requestResult.close();
		}
	}

	private void processValidatorRecord(ProcedureContext pContext, String javaClass,
		LabelDescription labelDescription)
	{
		try
		{
			DEXValidator validator = new DEXValidator(dexDataset);
			boolean validatorExisted = DEXCacheFactory.getDEXCache()
				.getValidatorTableReader().isValidatorExisted(javaClass);

			// The entry is loaded before the setters run so that fields this method does not set
			// keep their stored values during update.
			if (validatorExisted)
			{
				validator.load(PrimaryKey.parseString(javaClass));
			}

			validator.setCode(javaClass);
			// The real class is kept as the code. The Java class becomes the validator adapter,
			// which presumably wraps the old class.
			validator.setJavaClass(ValidatorDefinitionAdapter.class.getName());
			validator.setLabelAndDescription(labelDescription);

			if (validatorExisted)
			{
				validator.update(pContext);
			} 
			else
			{
				validator.create(pContext);
			}
		}
		catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
				"Error occurs when migration the validator class: " + javaClass
					+ " from Extension table", ex);
		}
	}

	private void processTransformerRecord(ProcedureContext pContext, String javaClass,
		LabelDescription labelDescription)
	{
		try
		{
			DEXTransformationFunction transformation = new DEXTransformationFunction(this.dexDataset);
			boolean transformationExisted = DEXCacheFactory.getDEXCache()
				.getTransformationFunctionTableReader()
				.isTransformationFunctionExisted(javaClass);
			if (transformationExisted)
			{
				transformation.load(PrimaryKey.parseString(javaClass));
			}

			// The full class name serves as the uuid and lookup key. The code is cut to 25
			// characters by opitmizeCode.
			transformation.setUuid(javaClass);
			transformation.setCode(this.opitmizeCode(javaClass, 25));
			transformation.setJavaClass(AdixTransformerFunctionAdapter.class.getName());
			List<DescriptionBean> descriptions = new ArrayList<>();
			String name = null;

			if (labelDescription != null)
			{
				Locale locale = pContext.getSession().getLocale();
				List<LabelDescriptionForLocale> localizedDocumentations = labelDescription
					.getLocalizedDocumentations();
				DescriptionBean descriptionBean;
				// A description bean is added for every locale. The label is used as the name only
				// when its locale equals the session locale; if several entries match, the last
				// one wins.
				for (LabelDescriptionForLocale tmpLable : localizedDocumentations)
				{
					if (locale.equals(tmpLable.getLocale()))
					{
						name = tmpLable.getLabel();
					}

					descriptionBean = new DescriptionBean(tmpLable.getDescription(),
						tmpLable.getLocale());
					descriptions.add(descriptionBean);
				}
			}

			// When no label matched the session locale, or the matching label was empty, the class
			// name is used as the name.
			if (AddonStringUtils.isEmpty(name))
			{
				name = javaClass;
			}
			transformation.setName(name);
			transformation.setDescription(descriptions);

			if (transformationExisted)
			{
				transformation.update(pContext);
			} 
			else
			{
				transformation.create(pContext);
			}
		}
		catch (Exception ex)
		{
			AdixLogger.getLoggingCategory().error(
				"Error occurs when migration the transform class: " + javaClass
					+ " from Extension table", ex);

		}
	}

	/**
	 * Returns an empty string for empty input and otherwise the first maxLength characters. For
	 * example, a 40-character name with a maxLength of 25 keeps characters 0 to 24.
	 */
	private String opitmizeCode(String code, int maxLength)
	{
		if (AddonStringUtils.isEmpty(code))
		{
			return "";
		}

		if (code.length() > maxLength)
		{
			return code.substring(0, maxLength);
		}

		return code;
	}
}
