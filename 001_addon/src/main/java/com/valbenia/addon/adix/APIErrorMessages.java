/*
 * Builds localized error messages for the add-on's API by pairing a resource key with the values
 * to insert into it. Each public String constant is a message key, and each get_ method wraps
 * exactly one of those keys, together with BASE_NAME and CLASS_LOADER, in a new UserMessageRefXML
 * that it returns as a UserMessageRef. Callers pass the values that vary, such as a class, dataset
 * or application name. All shared state is static and final, so no method depends on another being
 * called first. Every call builds a fresh object from its arguments alone.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

/**
 * Holds only constants and static factory methods. The keys and the get_ methods follow one naming
 * scheme: the key "dex.api.invalidTable" becomes the constant PDex_Api_InvalidTable and the
 * factory get_Dex_Api_InvalidTable. Keeping the three names in step makes the key for any factory
 * easy to find.
 */
public final class APIErrorMessages {
    /**
     * Resolved once, when the class is initialized, from this class itself rather than from the
     * calling thread. Every message reference built here therefore carries the loader that loaded
     * this add-on class.
     */
    public static final ClassLoader      CLASS_LOADER = APIErrorMessages.class.getClassLoader();
    /**
     * Spelled out as a literal that equals this class's fully qualified name. It is not derived
     * from getName(), so moving or renaming the class leaves this value as it is unless it is
     * edited by hand.
     */
    public static final String           BASE_NAME   = "com.valbenia.addon.adix.APIErrorMessages";

    /**
     * The key constants are public so callers can compare or log a key without building a message.
     * Each key's value must match an entry under BASE_NAME, and changing a value here changes
     * which entry any later lookup uses.
     */
    public static final String           PAdix_Api_ClassNotFound = "adix.api.classNotFound";
    public static final String           PAdix_Api_Tranformer_ClassAlreadyExist = "adix.api.tranformer.classAlreadyExist";
    public static final String           PAdix_Api_Tranformer_ClassImplementedInvalid = "adix.api.tranformer.classImplementedInvalid";
    public static final String           PAdix_Api_Tranformer_ErrorCreatingTransformerCLass = "adix.api.tranformer.errorCreatingTransformerCLass";
    /**
     * The keys in this group begin with "dataexchange.api." while their constants begin with
     * PDataexchange_Api_, so the prefix of a key can be read straight from the constant's name.
     */
    public static final String           PDataexchange_Api_SqlMappingColumn_DescriptionMustNotBeNull = "dataexchange.api.sqlMappingColumn.descriptionMustNotBeNull";
    public static final String           PDataexchange_Api_SqlMappingColumn_LabelMustNotBeNull = "dataexchange.api.sqlMappingColumn.labelMustNotBeNull";
    public static final String           PDataexchange_Api_SqlMappingColumn_SqlMappingDefinitionAleadyExisted = "dataexchange.api.sqlMappingColumn.sqlMappingDefinitionAleadyExisted";
    public static final String           PDataexchange_Api_Transformation_CodeMustNotBeNull = "dataexchange.api.transformation.codeMustNotBeNull";
    public static final String           PDataexchange_Api_Transformation_LabelMustNotBeNull = "dataexchange.api.transformation.labelMustNotBeNull";
    public static final String           PDataexchange_Api_Transformation_TransformationAleadyExisted = "dataexchange.api.transformation.transformationAleadyExisted";
    public static final String           PDataexchange_Api_Validator_ErrorCreatingValidatorCLass = "dataexchange.api.validator.errorCreatingValidatorCLass";
    public static final String           PDataexchange_Api_Validator_LabelMustNotBeNull = "dataexchange.api.validator.labelMustNotBeNull";
    public static final String           PDataexchange_Api_Validator_ValidatorAleadyExisted = "dataexchange.api.validator.validatorAleadyExisted";
    /**
     * The "dex.api." keys make up the largest group; each one below has a matching get_Dex_Api_
     * factory further down.
     */
    public static final String           PDex_Api_CannotFindAnyApplicationsByUniversalName = "dex.api.cannotFindAnyApplicationsByUniversalName";
    public static final String           PDex_Api_CannotFindApplication = "dex.api.cannotFindApplication";
    public static final String           PDex_Api_CannotFindDataset = "dex.api.cannotFindDataset";
    public static final String           PDex_Api_CannotFindDataspace = "dex.api.cannotFindDataspace";
    /**
     * Like the other keys, this value is only a lookup string; any check that an export table
     * exists is made by the caller before it asks for this message.
     */
    public static final String           PDex_Api_ExistExportTable = "dex.api.existExportTable";
    public static final String           PDex_Api_ExistMoreThanApplicationWithUniversalName = "dex.api.existMoreThanApplicationWithUniversalName";
    public static final String           PDex_Api_IncorrectConfigurationSpec = "dex.api.incorrectConfigurationSpec";
    public static final String           PDex_Api_InvalidApplicationMapping = "dex.api.invalidApplicationMapping";
    public static final String           PDex_Api_InvalidColumnIndex = "dex.api.invalidColumnIndex";
    public static final String           PDex_Api_InvalidConfigurationSpec = "dex.api.invalidConfigurationSpec";
    public static final String           PDex_Api_InvalidDataExchangeExportTableSpec = "dex.api.invalidDataExchangeExportTableSpec";
    public static final String           PDex_Api_InvalidDataExchangeSpec = "dex.api.invalidDataExchangeSpec";
    public static final String           PDex_Api_InvalidDataset = "dex.api.invalidDataset";
    public static final String           PDex_Api_InvalidEBXField = "dex.api.invalidEBXField";
    public static final String           PDex_Api_InvalidExportRecord = "dex.api.invalidExportRecord";
    public static final String           PDex_Api_InvalidExportRecordTable = "dex.api.invalidExportRecordTable";
    public static final String           PDex_Api_InvalidExportRecordType = "dex.api.invalidExportRecordType";
    public static final String           PDex_Api_InvalidExportRecords = "dex.api.invalidExportRecords";
    public static final String           PDex_Api_InvalidExportTable = "dex.api.invalidExportTable";
    public static final String           PDex_Api_InvalidExportTableContent = "dex.api.invalidExportTableContent";
    public static final String           PDex_Api_InvalidFieldIndex = "dex.api.invalidFieldIndex";
    public static final String           PDex_Api_InvalidFieldName = "dex.api.invalidFieldName";
    /**
     * Keys here differ only by their last segment, so a typo in that segment silently points a
     * factory at a different or absent entry without any compile error.
     */
    public static final String           PDex_Api_InvalidImportModePermission = "dex.api.invalidImportModePermission";
    public static final String           PDex_Api_InvalidRowIndex = "dex.api.invalidRowIndex";
    public static final String           PDex_Api_InvalidSQLDataSourceName = "dex.api.invalidSQLDataSourceName";
    public static final String           PDex_Api_InvalidSQLTableOrView = "dex.api.invalidSQLTableOrView";
    public static final String           PDex_Api_InvalidServiceContext = "dex.api.invalidServiceContext";
    public static final String           PDex_Api_InvalidServiceType = "dex.api.invalidServiceType";
    public static final String           PDex_Api_InvalidSession = "dex.api.invalidSession";
    public static final String           PDex_Api_InvalidSourceApplication = "dex.api.invalidSourceApplication";
    public static final String           PDex_Api_InvalidSourceField = "dex.api.invalidSourceField";
    public static final String           PDex_Api_InvalidSourceTable = "dex.api.invalidSourceTable";
    public static final String           PDex_Api_InvalidSourceTables = "dex.api.invalidSourceTables";
    public static final String           PDex_Api_InvalidSpreadsheetIndex = "dex.api.invalidSpreadsheetIndex";
    public static final String           PDex_Api_InvalidSpreadsheetName = "dex.api.invalidSpreadsheetName";
    public static final String           PDex_Api_InvalidTable = "dex.api.invalidTable";
    public static final String           PDex_Api_InvalidTableMapping = "dex.api.invalidTableMapping";
    public static final String           PDex_Api_InvalidTables = "dex.api.invalidTables";
    public static final String           PDex_Api_InvalidTargetApplication = "dex.api.invalidTargetApplication";
    public static final String           PDex_Api_InvalidTargetDataset = "dex.api.invalidTargetDataset";
    public static final String           PDex_Api_InvalidTargetField = "dex.api.invalidTargetField";
    public static final String           PDex_Api_InvalidTargetTable = "dex.api.invalidTargetTable";
    public static final String           PDex_Api_InvalidXMLFieldPath = "dex.api.invalidXMLFieldPath";
    public static final String           PDex_Api_InvalidXMLTablePath = "dex.api.invalidXMLTablePath";
    /**
     * The three application-type keys take the offending type as their one argument; see the
     * factories for get_Dex_Api_SourceApplicationTypeNotSupport and its neighbours.
     */
    public static final String           PDex_Api_SourceApplicationTypeNotSupport = "dex.api.sourceApplicationTypeNotSupport";
    public static final String           PDex_Api_TargetApplicationTypeNotSupport = "dex.api.targetApplicationTypeNotSupport";
    public static final String           PDex_Api_TargetApplicationTypeSupportOne = "dex.api.targetApplicationTypeSupportOne";
    public static final String           PDex_Api_UnexpectedGenerateErrorOccur = "dex.api.unexpectedGenerateErrorOccur";
    /**
     * The "dml.api." keys cover data-model lookups by name and are used by the two get_Dml_Api_
     * factories near the end.
     */
    public static final String           PDml_Api_CannotFindDataModelWithSpecifiedName = "dml.api.cannotFindDataModelWithSpecifiedName";
    public static final String           PDml_Api_ExistMoreThanDataModelWithSpecifiedName = "dml.api.existMoreThanDataModelWithSpecifiedName";
    /**
     * Unlike every other key, this one is wrapped with a Throwable cause instead of a Severity
     * value; see get_Exceptions_UnexpectedErrorOccur.
     */
    public static final String           PExceptions_UnexpectedErrorOccur = "exceptions.unexpectedErrorOccur";

    /**
     * Takes the value as Object rather than String, so callers may pass a name or any other
     * object; it is stored in the parameter array as given, without conversion.
     */
    public static UserMessageRef get_Adix_Api_ClassNotFound(Object className) { 
        // Sized to the method's argument count: one slot here, and zero in the factories whose
        // messages take no values.
        Object[] ps = new Object[1];
        // Index 0 is the only positional slot, so the message entry for this key has exactly one
        // value to insert.
        ps[0] = className;

        // Argument order for this constructor is severity, key, base name, parameters, loader;
        // every one-argument and zero-argument factory below repeats this order and differs only
        // in the key.
        return new UserMessageRefXML(Severity.ERROR, PAdix_Api_ClassNotFound, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Same one-slot pattern as get_Adix_Api_ClassNotFound, with the class name at index 0 and
     * ERROR severity.
     */
    public static UserMessageRef get_Adix_Api_Tranformer_ClassAlreadyExist(Object className) { 
        Object[] ps = new Object[1];
        ps[0] = className;

        return new UserMessageRefXML(Severity.ERROR, PAdix_Api_Tranformer_ClassAlreadyExist, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Api_Tranformer_ClassImplementedInvalid(Object className) { 
        Object[] ps = new Object[1];
        ps[0] = className;

        return new UserMessageRefXML(Severity.ERROR, PAdix_Api_Tranformer_ClassImplementedInvalid, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Adix_Api_Tranformer_ErrorCreatingTransformerCLass(Object className) { 
        Object[] ps = new Object[1];
        ps[0] = className;

        return new UserMessageRefXML(Severity.ERROR, PAdix_Api_Tranformer_ErrorCreatingTransformerCLass, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The nine Dataexchange factories all take one argument. The parameter names (columnName,
     * column, transformationLabel, validator, className) only say what callers pass; the array and
     * call are the same shape for each.
     */
    public static UserMessageRef get_Dataexchange_Api_SqlMappingColumn_DescriptionMustNotBeNull(Object columnName) { 
        Object[] ps = new Object[1];
        ps[0] = columnName;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_SqlMappingColumn_DescriptionMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dataexchange_Api_SqlMappingColumn_LabelMustNotBeNull(Object columnName) { 
        Object[] ps = new Object[1];
        ps[0] = columnName;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_SqlMappingColumn_LabelMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The argument is named column rather than columnName, but it is stored the same way, as the
     * single value at index 0.
     */
    public static UserMessageRef get_Dataexchange_Api_SqlMappingColumn_SqlMappingDefinitionAleadyExisted(Object column) { 
        Object[] ps = new Object[1];
        ps[0] = column;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_SqlMappingColumn_SqlMappingDefinitionAleadyExisted, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Takes transformationLabel as its value even though the key concerns the code, so the
     * inserted value is whatever the caller supplies under that name.
     */
    public static UserMessageRef get_Dataexchange_Api_Transformation_CodeMustNotBeNull(Object transformationLabel) { 
        Object[] ps = new Object[1];
        ps[0] = transformationLabel;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Transformation_CodeMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dataexchange_Api_Transformation_LabelMustNotBeNull(Object transformationLabel) { 
        Object[] ps = new Object[1];
        ps[0] = transformationLabel;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Transformation_LabelMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dataexchange_Api_Transformation_TransformationAleadyExisted(Object transformation) { 
        Object[] ps = new Object[1];
        ps[0] = transformation;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Transformation_TransformationAleadyExisted, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Mirrors get_Adix_Api_Tranformer_ErrorCreatingTransformerCLass but under the dataexchange
     * validator key; the two keys stay separate entries.
     */
    public static UserMessageRef get_Dataexchange_Api_Validator_ErrorCreatingValidatorCLass(Object className) { 
        Object[] ps = new Object[1];
        ps[0] = className;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Validator_ErrorCreatingValidatorCLass, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dataexchange_Api_Validator_LabelMustNotBeNull(Object columnName) { 
        Object[] ps = new Object[1];
        ps[0] = columnName;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Validator_LabelMustNotBeNull, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dataexchange_Api_Validator_ValidatorAleadyExisted(Object validator) { 
        Object[] ps = new Object[1];
        ps[0] = validator;

        return new UserMessageRefXML(Severity.ERROR, PDataexchange_Api_Validator_ValidatorAleadyExisted, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The first Dex factory; the universal name passed in becomes the sole inserted value, so
     * callers should pass the name they searched for.
     */
    public static UserMessageRef get_Dex_Api_CannotFindAnyApplicationsByUniversalName(Object universalName) { 
        Object[] ps = new Object[1];
        ps[0] = universalName;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_CannotFindAnyApplicationsByUniversalName, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Takes no arguments, so the message carries no detail about which application was missing.
     */
    public static UserMessageRef get_Dex_Api_CannotFindApplication() { 
        // An empty array, not null, is passed so the constructor always receives a parameter array
        // whatever the message.
        Object[] ps = new Object[0];

        // Identical in shape to the one-argument call apart from the empty array; the
        // zero-argument factories below follow this form.
        return new UserMessageRefXML(Severity.ERROR, PDex_Api_CannotFindApplication, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_CannotFindDataset(Object datasetName) { 
        Object[] ps = new Object[1];
        ps[0] = datasetName;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_CannotFindDataset, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_CannotFindDataspace(Object dataSpaceName) { 
        Object[] ps = new Object[1];
        ps[0] = dataSpaceName;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_CannotFindDataspace, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_ExistExportTable(Object exportTableName) { 
        Object[] ps = new Object[1];
        ps[0] = exportTableName;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_ExistExportTable, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Pairs with get_Dex_Api_CannotFindAnyApplicationsByUniversalName: both take the same
     * universal name, and the caller chooses between them by how many matches it found, none or
     * more than one.
     */
    public static UserMessageRef get_Dex_Api_ExistMoreThanApplicationWithUniversalName(Object universalName) { 
        Object[] ps = new Object[1];
        ps[0] = universalName;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_ExistMoreThanApplicationWithUniversalName, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The Incorrect and Invalid configuration-spec factories use separate keys even though both
     * take no arguments, so each can carry different text.
     */
    public static UserMessageRef get_Dex_Api_IncorrectConfigurationSpec() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_IncorrectConfigurationSpec, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidApplicationMapping() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidApplicationMapping, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidColumnIndex() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidColumnIndex, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidConfigurationSpec() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidConfigurationSpec, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidDataExchangeExportTableSpec() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidDataExchangeExportTableSpec, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidDataExchangeSpec() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidDataExchangeSpec, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidDataset() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidDataset, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidEBXField() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidEBXField, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidExportRecord() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportRecord, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidExportRecordTable() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportRecordTable, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The only "InvalidExportRecord" factory that takes a value: the rejected type goes into index
     * 0, while its neighbours take none.
     */
    public static UserMessageRef get_Dex_Api_InvalidExportRecordType(Object type) { 
        Object[] ps = new Object[1];
        ps[0] = type;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportRecordType, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidExportRecords() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportRecords, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidExportTable() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportTable, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidExportTableContent() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidExportTableContent, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidFieldIndex() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidFieldIndex, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidFieldName() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidFieldName, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Zero-argument like its neighbours; no mode or permission detail reaches the message, so any
     * detail has to come from the key's text alone.
     */
    public static UserMessageRef get_Dex_Api_InvalidImportModePermission() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidImportModePermission, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidRowIndex() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidRowIndex, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSQLDataSourceName() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSQLDataSourceName, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSQLTableOrView() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSQLTableOrView, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidServiceContext() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidServiceContext, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidServiceType() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidServiceType, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSession() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSession, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSourceApplication() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSourceApplication, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSourceField() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSourceField, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSourceTable() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSourceTable, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSourceTables() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSourceTables, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSpreadsheetIndex() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSpreadsheetIndex, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidSpreadsheetName() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidSpreadsheetName, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTable() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTable, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTableMapping() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTableMapping, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTables() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTables, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTargetApplication() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTargetApplication, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTargetDataset() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTargetDataset, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTargetField() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTargetField, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidTargetTable() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidTargetTable, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidXMLFieldPath() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidXMLFieldPath, BASE_NAME, ps, CLASS_LOADER);
    }

    public static UserMessageRef get_Dex_Api_InvalidXMLTablePath() { 
        Object[] ps = new Object[0];

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_InvalidXMLTablePath, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The source-type value is placed at index 0; what counts as supported is decided by the
     * caller, not here.
     */
    public static UserMessageRef get_Dex_Api_SourceApplicationTypeNotSupport(Object sourceType) { 
        Object[] ps = new Object[1];
        ps[0] = sourceType;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_SourceApplicationTypeNotSupport, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The parameter is named sourceType but is inserted under the target-type key, so callers pass
     * the target application's type here.
     */
    public static UserMessageRef get_Dex_Api_TargetApplicationTypeNotSupport(Object sourceType) { 
        Object[] ps = new Object[1];
        ps[0] = sourceType;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_TargetApplicationTypeNotSupport, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Takes the target type as its one value, under a key distinct from
     * get_Dex_Api_TargetApplicationTypeNotSupport, so the two cases can carry different wording.
     */
    public static UserMessageRef get_Dex_Api_TargetApplicationTypeSupportOne(Object targetType) { 
        Object[] ps = new Object[1];
        ps[0] = targetType;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_TargetApplicationTypeSupportOne, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Passes the caller's error text through as the single value, so the message shows whatever
     * string or object the caller hands in.
     */
    public static UserMessageRef get_Dex_Api_UnexpectedGenerateErrorOccur(Object errorMessage) { 
        Object[] ps = new Object[1];
        ps[0] = errorMessage;

        return new UserMessageRefXML(Severity.ERROR, PDex_Api_UnexpectedGenerateErrorOccur, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * Used when a lookup of a data model by name finds nothing; the name searched for is the
     * inserted value.
     */
    public static UserMessageRef get_Dml_Api_CannotFindDataModelWithSpecifiedName(Object dataModelName) { 
        Object[] ps = new Object[1];
        ps[0] = dataModelName;

        return new UserMessageRefXML(Severity.ERROR, PDml_Api_CannotFindDataModelWithSpecifiedName, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The counterpart for a name that matches more than one data model; it takes the same
     * dataModelName argument as the factory above.
     */
    public static UserMessageRef get_Dml_Api_ExistMoreThanDataModelWithSpecifiedName(Object dataModelName) { 
        Object[] ps = new Object[1];
        ps[0] = dataModelName;

        return new UserMessageRefXML(Severity.ERROR, PDml_Api_ExistMoreThanDataModelWithSpecifiedName, BASE_NAME, ps, CLASS_LOADER);
    }

    /**
     * The only factory that takes a Throwable, and the only one that omits an explicit Severity
     * argument.
     */
    public static UserMessageRef get_Exceptions_UnexpectedErrorOccur(Throwable cause) { 
        // The cause is not copied into the parameter array, which stays empty; it is handed to the
        // constructor as its own argument instead.
        Object[] ps = new Object[0];

        // Uses a different UserMessageRefXML constructor whose order is key, cause, base name,
        // parameters, loader, so the key comes first here rather than the severity.
        return new UserMessageRefXML(PExceptions_UnexpectedErrorOccur, cause, BASE_NAME, ps, CLASS_LOADER);
    }
}
