/*
 * Validates and fills in records of an extensions table that name a Java class together with its
 * localized label and description. Before a create, or a modify that changes the class name,
 * validateData requires a class name, instantiates the class through ClassCache, and aborts the
 * operation if the class cannot be instantiated or is a transformer or validator the catalog
 * bridges already report as existing. After a create or modify, handleAfterCreateOrModify rewrites
 * the record's label and description from a validator definition's own texts for every schema
 * locale. Errors in that post-save step are only logged at debug level, so the save itself is
 * never undone by it.
 */
package com.valbenia.addon.adix.trigger;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessageLocalized;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.TransformerDefinition;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered as a table trigger; it keeps no state between calls, so every handler works only from
 * the occurrence context it receives.
 */
public final class ExtensionsTrigger extends TableTrigger {

    /***
                        * (non-Javadoc)
                        * 
                        * @see com.valbenia.schema.trigger.TableTrigger#setup(com.valbenia.schema.trigger.TriggerSetupContext)
                        */
    @Override
    public void setup(TriggerSetupContext context) {
        // nothing
    }

    /***
                        * (non-Javadoc)
                        * 
                        * @see
                        * com.valbenia.schema.trigger.TableTrigger#handleBeforeCreate(com.valbenia
                        * .schema.trigger.BeforeCreateOccurrenceContext)
                        */
    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        super.handleBeforeCreate(aContext);
        // On create the class name is read from the context being written, and the label from the
        // occurrence context; both are passed unchanged to validateData, which rejects an empty
        // name.
        String className = (String) aContext.getOccurrenceContextForUpdate().getValue(Paths._Root_Extensions._ClassName);
        LabelDescription labelAndDesc = (LabelDescription) aContext.getOccurrenceContext()
                .getValue(Paths._Root_Extensions._LabelAndDescription);
        validateData(aContext.getAdaptationHome().getRepository(), className, labelAndDesc);
    }

    /***
                        * (non-Javadoc)
                        * 
                        * @see
                        * com.valbenia.schema.trigger.TableTrigger#handleBeforeModify(com.valbenia
                        * .schema.trigger.BeforeModifyOccurrenceContext)
                        */
    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        super.handleBeforeModify(aContext);
        // Validation on modify runs only when the class name changes, so editing just the label
        // and description never revalidates the class.
        ValueChange valueChange = aContext.getChanges().getChange(Paths._Root_Extensions._ClassName);
        ValueChange labelValueChange = aContext.getChanges().getChange(Paths._Root_Extensions._LabelAndDescription);
        if (valueChange != null) {
            String className = (String) valueChange.getValueAfter();
            LabelDescription labelAndDesc = null;
            // When the label did not change in this update, the record's current label is used, so
            // validateData always receives the label that will be saved.
            if (labelValueChange == null) {
                labelAndDesc = (LabelDescription) aContext.getOccurrenceContextForUpdate().getValue(AdixPaths._Root_Extensions._LabelAndDescription);
            } else {
                labelAndDesc = (LabelDescription) labelValueChange.getValueAfter();
            }
            validateData(aContext.getAdaptationHome().getRepository(), className, labelAndDesc);
        }
    }

    /**
     * Throws an OperationException at the first failed check, which aborts the create or modify; a
     * class that is neither a transformer nor a validator passes once it can be instantiated.
     */
    private void validateData(Repository repository, String className, LabelDescription labelDescription) throws OperationException {
        // ClassName mandatory
        if (AddonStringUtils.isEmpty(className)) {
            throw OperationException.createError(AdixErrorMessages.get_ExtensionClassNameIsMandatory());
        }

        // Both messages stay empty when the record has no label; otherwise each locale entry
        // supplies the label and description text for that locale.
        UserMessageLocalized label = new UserMessageLocalized();
        UserMessageLocalized description = new UserMessageLocalized();
        if (labelDescription != null) {
            List<LabelDescriptionForLocale> localizedDocumentations = labelDescription.getLocalizedDocumentations();
            for (LabelDescriptionForLocale tmpLable : localizedDocumentations) {
                label.setMessage(tmpLable.getLocale(), tmpLable.getLabel());
                description.setMessage(tmpLable.getLocale(), tmpLable.getDescription());
            }
        }

        // The class is loaded with this trigger's own class loader; a null result means the name
        // could not be turned into an instance.
        Object instance = ClassCache.getInstance().getJavaInstance(className, this.getClass().getClassLoader());
        // check if the class can be initialized
        if (instance == null) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_ErrorCreatingValidatorCLass(className));
        }

        // check transformer
        if (Transformer.class.isInstance(instance)) {
            // The definition is built from the instance's runtime class plus the record's labels,
            // so the existence check compares against what would be registered.
            TransformerDefinition definition = new TransformerDefinition(((Transformer) instance).getClass(), label, description);
            if (TransformerCatalogBridge.exists(definition, repository)) {
                throw OperationException.createError(APIErrorMessages.get_Adix_Api_Tranformer_ClassAlreadyExist(className));
            }

            try {
                // Asks the catalog bridge to build the transformer from its name, so a class that
                // loads here but cannot be built as a transformer is refused before saving; the
                // AdixException's user message becomes the error shown.
                TransformerCatalogBridge.newTransformer(className);
            } catch (AdixException ex) {
                throw OperationException.createError(ex.getUserMessage());
            }
        }
        // check validator
        else if (ValidatorDefinition.class.isInstance(instance)) {
            // For validators the instance itself serves as the definition passed to the existence
            // check.
            ValidatorDefinition definition = (ValidatorDefinition) instance;
            if (ValidatorCatalogBridge.isExists(definition, repository)) {
                throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_ValidatorAleadyExisted(className));
            }
        }
    }

    /***
                        * (non-Javadoc)
                        * 
                        * @see
                        * com.valbenia.schema.trigger.TableTrigger#handleAfterCreate(com.valbenia.
                        * schema.trigger.AfterCreateOccurrenceContext)
                        */
    @Override
    public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {
        // Create and modify share one post-save routine because both only need the procedure
        // context and the saved values.
        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext());
    }

    /***
                        * (non-Javadoc)
                        * 
                        * @see
                        * com.valbenia.schema.trigger.TableTrigger#handleAfterModify(com.valbenia.
                        * schema.trigger.AfterModifyOccurrenceContext)
                        */
    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext aContext) throws OperationException {
        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext());
    }

    /**
     * Runs after the record is stored; it changes data only when the class is a validator
     * definition, and otherwise returns without effect.
     */
    private void handleAfterCreateOrModify(ProcedureContext procedureContext, ValueContext valueContext) {
        // String.valueOf turns a missing value into the text "null", which is then looked up like
        // any other class name.
        String javaClassName = String.valueOf(valueContext.getValue(AdixPaths._Root_Extensions._ClassName));
        try {
            Object valDef = ClassCache.getInstance().getJavaInstance(javaClassName, this.getClass().getClassLoader());
            // check if the definition can be initialized
            if (valDef == null) {
                return;
            }

            if (ValidatorDefinition.class.isInstance(valDef)) {
                // All privileges are switched on so the label rewrite is not blocked by the
                // current user's rights; the finally block switches them off again even if the
                // rewrite fails.
                procedureContext.setAllPrivileges(true);
                try {
                AdaptationTable currentTable = valueContext.getAdaptationTable();
                // The record is found again through its Oid field, parsed as a primary key of the
                // same table.
                String uuid = String.valueOf(valueContext.getValue(AdixPaths._Root_Extensions._Oid));
                PrimaryKey primaryKey = PrimaryKey.parseString(uuid);
                ValidatorDefinition validatorDefinition = (ValidatorDefinition) valDef;
                LabelDescription labelDescription = (LabelDescription) valueContext.getValue(AdixPaths._Root_Extensions._LabelAndDescription);
                // A record without a label gets a fresh LabelDescription so it can be filled from
                // the validator.
                if (labelDescription == null) {
                    labelDescription = new LabelDescription();
                }

                // One entry is built per locale declared on the schema node, not per locale
                // already present in the record.
                List<Locale> locales = valueContext.getNode(AdixPaths._Root_Extensions._LabelAndDescription).getSchemaLocales();

                List<LabelDescriptionForLocale> labelAndDescs = new ArrayList<LabelDescriptionForLocale>();
                for (Locale locale : locales) {
                    // Missing validator texts fall back to the class name for the label and an
                    // empty string for the description; for example, a validator with no label and
                    // schema locales English and French yields two entries, each labelled with the
                    // class name and with no description.
                    String valLabel = validatorDefinition.getLabel() == null ? javaClassName : validatorDefinition.getLabel().formatMessage(locale);
                    String valDesc = validatorDefinition.getDescription() == null ? "" : validatorDefinition.getDescription().formatMessage(locale);
                    LabelDescriptionForLocale tmpLabelAndDescs = new LabelDescriptionForLocale();
                    tmpLabelAndDescs.setDescription(valDesc);
                    tmpLabelAndDescs.setLabel(valLabel);
                    tmpLabelAndDescs.setLocale(locale);
                    labelAndDescs.add(tmpLabelAndDescs);
                }

                // The list replaces every existing localized entry, so labels typed by the user
                // are overwritten by the validator's own texts.
                labelDescription.setLocalizedDocumentations(labelAndDescs);
                Adaptation record = currentTable.lookupAdaptationByPrimaryKey(primaryKey);
                // The update context is opened by the record's adaptation name, so the new label
                // is written back to that same stored record.
                ValueContextForUpdate valueContextForUpdate = procedureContext.getContext(record.getAdaptationName());
                valueContextForUpdate.setValue(labelDescription, AdixPaths._Root_Extensions._LabelAndDescription);
                procedureContext.doModifyContent(record, valueContextForUpdate);
                } finally {
                    procedureContext.setAllPrivileges(false);
                }
            }
        } catch (Exception ex) {
            // Any exception, including a failed lookup or modification, is swallowed here; it is
            // logged only when debug logging is enabled.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }
}
