/*
 * Caches the validator and transformer definitions named by the rows of the extensions table,
 * keyed by class name. addToCache loads and instantiates the class named in a row. It files the
 * class as a validator, or as a transformer together with localized labels and documentation.
 * removeFromCache repeats the same classification to choose which map to remove from.
 * getAllTransformer and getAllValidator expose read-only views of the two maps.
 */
package com.valbenia.addon.dex.validator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageLocalized;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerDefinition;
import com.valbenia.addon.common.util.CommonTableIndex;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.index.AddonTableIndexDefinition;
import com.valbenia.service.LoggingCategory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataExchangeExtensionTableIndex extends CommonTableIndex {
	
	/**
	 * Both maps belong to this index instance, so clear() empties only this table's entries.
	 * Keys are class names, so a later record with the same class replaces the
	 * earlier entry.
	 */
	private final Map<String, ValidatorDefinition> VALIDATORS = new HashMap<>();
	private final Map<String,TransformerDefinition> TRANSFORMERS = new HashMap<>();
	
	@SuppressWarnings("deprecation")
	public DataExchangeExtensionTableIndex(AdaptationTable adaptationTable,
			AddonTableIndexDefinition tableIndexDefinition) {
		super(adaptationTable, tableIndexDefinition);
	}
	
	/**
	 * Empties both caches, so the views from getAllTransformer and getAllValidator are empty
	 * afterwards.
	 */
	@Override
	protected void clear() {
		VALIDATORS.clear();
		TRANSFORMERS.clear();
	}
	
	@Override
	protected void addToCache(final Adaptation adaptation) {
		
		// The class name read from the row is both the map key and the name passed to
		// Class.forName.
		final String className = adaptation.getString(AdixPaths._Root_Extensions._ClassName);
		
		try {
		    
		    // The class is instantiated through its no-arg constructor. If it has no accessible
		    // one, this throws into the generic catch below, so the row is only logged and not
		    // cached.
		    final Object validatorOrTransformerDefinition = Class.forName(className).newInstance();
			
			// A class that is both a ValidatorDefinition and a Transformer is cached only as a
			// validator, because this test comes first. A class that is neither is dropped without
			// any log entry.
			if (ValidatorDefinition.class.isInstance(validatorOrTransformerDefinition)) {
				VALIDATORS.put(className, (ValidatorDefinition) validatorOrTransformerDefinition);
			}else if(Transformer.class.isInstance(validatorOrTransformerDefinition)){
			    // The transformer instance is not kept: only its class and the localized texts go
			    // into the TransformerDefinition.
			    LabelDescription description = (LabelDescription) adaptation.get(AdixPaths._Root_Extensions._LabelAndDescription);
			    UserMessageLocalized label = new UserMessageLocalized();
			    UserMessageLocalized documentation = new UserMessageLocalized();
			    if(description==null){
			    	// Without a label, the class name is used for every schema locale
			    	List<Locale> locales = adaptation.getContainerTable()
			    			.getTableNode().getNode(AdixPaths._Root_Extensions._LabelAndDescription).getSchemaLocales();
				for (Locale tmpLocale:locales) {
				    label.setMessage(tmpLocale, className);
				}
			    }else{
				// Each locale entry gives one label and one description. An empty label falls back
				// to the class name, so a French entry with no label shows the fully qualified
				// class name for French.
				List<?> localizedDocumentations = description.getLocalizedDocumentations();
				for (Object tmp : localizedDocumentations) {
				    LabelDescriptionForLocale tmpLable = (LabelDescriptionForLocale)tmp;
				    String tmpLabel = tmpLable.getLabel();
				    if(AddonStringUtils.isEmpty(tmpLabel)){
					tmpLabel = className;
				    }
				    label.setMessage(tmpLable.getLocale(), tmpLabel);
				    documentation.setMessage(tmpLable.getLocale(), tmpLable.getDescription());
				}
			    }
			    try {
				// The class is looked up again here and passed to TransformerDefinition as a raw
				// Class. A ClassCastException raised in this block is logged as an invalid
				// transformer implementation.
				Class<?> clazz = Class.forName(className);
				TransformerDefinition tmpTransformer = new TransformerDefinition((Class) clazz,
					label, documentation);
				TRANSFORMERS.put(className, tmpTransformer);
			    } catch (ClassNotFoundException ex) {
					LoggingCategory.getKernel().error(
									  APIErrorMessages.get_Adix_Api_ClassNotFound(className));
			    } catch (ClassCastException ex) {
					LoggingCategory.getKernel().error(APIErrorMessages
									  .get_Adix_Api_Tranformer_ClassImplementedInvalid(className));
			    }
			}
		} catch (ClassNotFoundException ex) {
			LoggingCategory.getKernel().error(APIErrorMessages.get_Adix_Api_ClassNotFound(className));
		} catch (Exception ex) {
			LoggingCategory.getKernel().error("Unable to load class", ex);
			LoggingCategory.getKernel()
					.error(APIErrorMessages.get_Dataexchange_Api_Validator_ErrorCreatingValidatorCLass(className));
		}
		
	}
	
	@Override
	protected void removeFromCache(final Adaptation adaptation) {
		
		final String className = adaptation.getString(AdixPaths._Root_Extensions._ClassName);
		
		try {
		    
		    // The class is instantiated again only to decide which map holds it. If loading or
		    // instantiation fails, neither map is touched and the entry stays cached.
		    final Object definition = Class.forName(className).newInstance();
			
			if (ValidatorDefinition.class.isInstance(definition)) {
				VALIDATORS.remove(className);
			}else if(Transformer.class.isInstance(definition)){
				TRANSFORMERS.remove(className);
			}
		} catch (ClassNotFoundException ex) {
			LoggingCategory.getKernel().error(APIErrorMessages.get_Adix_Api_ClassNotFound(className));
		} catch (Exception ex) {
			LoggingCategory.getKernel().error("Unable to load class", ex);
			LoggingCategory.getKernel()
					.error(APIErrorMessages.get_Dataexchange_Api_Validator_ErrorCreatingValidatorCLass(className));
		}
		
	}
	
	public Map<String, TransformerDefinition> getAllTransformer() {
		// These are read-only views of this index's live maps, so later cache changes show through
		// them.
		return Collections.unmodifiableMap(TRANSFORMERS);
	}
	
	public Map<String, ValidatorDefinition> getAllValidator() {
		return Collections.unmodifiableMap(VALIDATORS);
	}
	
}
