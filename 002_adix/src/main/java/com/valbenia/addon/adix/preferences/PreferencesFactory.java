/*
 * Reads and writes records of a preferences table and a date-time pattern table, both held in one
 * dataset of a dedicated dataspace. The static getPreferencesFactory resolves that dataspace and
 * dataset and fails with an OperationException if the dataset is absent; the instance keeps both
 * references, and every later call uses them. Writes wrap their changes in an anonymous Procedure,
 * run it through a ProgrammaticService bound to the caller's session and that dataspace, and
 * rethrow the procedure's exception on failure. Reads build requests against a table, copy each
 * returned record into a Preference or DatePattern, and close the result in a finally block.
 */
package com.valbenia.addon.adix.preferences;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.InvalidPrimaryKeyException;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A factory for creating Preferences objects.
 *
 */
public final class PreferencesFactory {

  /** The preferences dataspace. */
  private final AdaptationHome preferencesDataspace;

  /** The preferences dataset. */
  private final Adaptation preferencesDataset;

  /**
   * Instantiates a new preferences factory.
   * 
   * @param dataSpace
   *          the data space
   * @param dataSet
   *          the data set
   */
  private PreferencesFactory(final AdaptationHome dataSpace, final Adaptation dataSet) {
    // Both references are fixed here and shared by every later read and write. The constructor is
    // private, so instances come only from getPreferencesFactory, which has already checked that
    // the dataset exists.
    this.preferencesDataspace = dataSpace;
    this.preferencesDataset = dataSet;
  }

  /**
   * Gets a preferences factory.
   * 
   * @param repository
   *          the repository
   * @param session
   *          the session
   * @return the preferences factory
   * @throws OperationException
   *           the operation exception
   */
  public static synchronized PreferencesFactory getPreferencesFactory(
      final Repository repository,
      final Session session) throws OperationException {
    AdaptationHome dataSpace = repository.lookupHome(AdixConstants.PREFERENCES.DATASPACE);
    Adaptation dataSet = dataSpace.findAdaptationOrNull(AdixConstants.PREFERENCES.DATASET);
    // A missing dataset stops creation with a localized error wrapped in an OperationException,
    // instead of returning a factory whose calls would all use a null dataset.
    if (dataSet == null) {
      throw OperationException
          .createError(new AdixException(AdixErrorMessages.get_Import_PreferenceDatasetNotFound()));
    }
    return new PreferencesFactory(dataSpace, dataSet);
  }

  /**
   * Update pref.
   * 
   * @param preference
   *          the preference
   * @param session
   *          the session
   * @throws OperationException
   *           the operation exception
   */
  public void updatePref(final Preference preference, final Session session)
      throws OperationException {
    Procedure save = new Procedure() {

      @Override
      public void execute(final ProcedureContext procedureContext) throws Exception {
        // Privileges are raised to all inside the procedure, so the write does not rest on the
        // session user's own rights on the preferences table.
        procedureContext.setAllPrivileges(true);
        AdaptationTable table =
            preferencesDataset.getTable(Paths._Root_Preferences.getPathInSchema());
        // The integer id is turned into a primary key from its decimal text, so id 12 becomes key
        // 12. The id must match an existing record, since that record's adaptation name is read
        // next to get the update context.
        Adaptation tableRecord = table.lookupAdaptationByPrimaryKey(
            PrimaryKey.parseString(String.valueOf(preference.getId())));
        ValueContextForUpdate valueContext =
            procedureContext.getContext(tableRecord.getAdaptationName());
        // When the preference has an empty table path, its schema location is stored in the table
        // path field instead. For an empty path and schema location L, both the table path and
        // schema location fields end up holding L.
        valueContext
            .setValue(AddonStringUtils.isEmpty(preference.getTablePath()) ? preference
                .getSchemaLocation() : preference.getTablePath(), Paths._Root_Preferences._TablePath);
        // Name and id are not written, so an update changes only the table path, configuration,
        // mapping, import mode, schema location and export mode.
        valueContext.setValue(preference.getConfiguration(),
            Paths._Root_Preferences._Configuration);
        valueContext.setValue(preference.getMapping(), Paths._Root_Preferences._Mapping);
        valueContext.setValue(preference.getImportMode(), Paths._Root_Preferences._ImportMode);
        valueContext.setValue(preference.getSchemaLocation(),
            Paths._Root_Preferences._SchemaLocation);
        valueContext.setValue(preference.getExportMode(), Paths._Root_Preferences._ExportMode);
        procedureContext.doModifyContent(tableRecord, valueContext);

      }
    };
    // The procedure runs with the caller's session against the preferences dataspace. A failed
    // result carries the exception raised inside execute, and that exception is rethrown to the
    // caller.
    ProgrammaticService ps =
        ProgrammaticService.createForSession(session, preferencesDataspace);
    ProcedureResult procedureResult = ps.execute(save);
    if (procedureResult.hasFailed()) {
      throw procedureResult.getException();
    }
  }

  /**
   * Creates the pref.
   * 
   * @param preference
   *          the preference
   * @param session
   *          the session
   * @throws OperationException
   *           the operation exception
   */
  public void createPref(final Preference preference, final Session session)
      throws OperationException {
    Procedure save = new Procedure() {

      @Override
      public void execute(final ProcedureContext procedureContext) throws Exception {
        procedureContext.setAllPrivileges(true);
        AdaptationTable table =
            preferencesDataset.getTable(Paths._Root_Preferences.getPathInSchema());
        // A context for a new occurrence is filled field by field; the id field is not set here.
        ValueContextForUpdate valueContext = procedureContext.getContextForNewOccurrence(table);
        // Unlike updatePref, the table path is written as given, with no fallback to the schema
        // location, and the name is stored.
        valueContext.setValue(preference.getTablePath(), Paths._Root_Preferences._TablePath);
        valueContext.setValue(preference.getName(), Paths._Root_Preferences._Name);
        valueContext.setValue(preference.getConfiguration(),
            Paths._Root_Preferences._Configuration);
        valueContext.setValue(preference.getMapping(), Paths._Root_Preferences._Mapping);
        valueContext.setValue(preference.getImportMode(), Paths._Root_Preferences._ImportMode);
        valueContext.setValue(preference.getSchemaLocation(),
            Paths._Root_Preferences._SchemaLocation);
        valueContext.setValue(preference.getExportMode(), Paths._Root_Preferences._ExportMode);
        procedureContext.doCreateOccurrence(valueContext, table);

      }
    };
    ProgrammaticService ps =
        ProgrammaticService.createForSession(session, preferencesDataspace);
    ProcedureResult procedureResult = ps.execute(save);
    if (procedureResult.hasFailed()) {
      throw procedureResult.getException();
    }
  }

  /**
   * Gets the preferences.
   * 
   * @param tablePath
   *          the table path
   * @param mode
   *          the mode
   * @param schemaLocation
   *          the schema location
   * @param type
   *          true to filter on the import mode, false on the export mode
   * @return the preferences
   */
  public List<Preference> getPreferences(
      final String tablePath,
      final String mode,
      final String[] schemaLocation,
      boolean type) {
    // Builds one XPath filter from the arguments, runs it on the preferences table and keeps only
    // matching records. The returned Preference objects carry just the id, name, configuration and
    // mapping; their modes, paths and schema location are left unset.
    List<Preference> preferences = new ArrayList<>();
    Request request =
        preferencesDataset.getTable(Paths._Root_Preferences.getPathInSchema()).createRequest();
    StringBuilder q = new StringBuilder();
    // The type flag chooses which mode column the mode value is compared with: true uses the
    // import mode, false the export mode.
    if (type) {
      q.append(Paths._Root_Preferences._ImportMode.format());
    } else {
      q.append(Paths._Root_Preferences._ExportMode.format());
    }
    q.append("=");
    q.append(toLiteral(mode));
    q.append(" and ");
    // The table path condition is added only for a non-empty path, so an empty or null path leaves
    // the filter matching any table path.
    if (!AddonStringUtils.isEmpty(tablePath)) {
      q.append(Paths._Root_Preferences._TablePath.format());
      q.append("=");
      q.append(toLiteral(tablePath));
      q.append(" and ");
    }
    // Exactly three schema locations are joined with or, so the array must hold at least three
    // entries. For mode M, path P and locations A, B, C with type true, the filter reads
    // importMode=M and tablePath=P and (schemaLocation=A or schemaLocation=B or schemaLocation=C).
    q.append("(");
    q.append(Paths._Root_Preferences._SchemaLocation.format());
    q.append("=");
    q.append(toLiteral(schemaLocation[0]));
    q.append(" or ");
    q.append(Paths._Root_Preferences._SchemaLocation.format());
    q.append("=");
    q.append(toLiteral(schemaLocation[1]));
    q.append(" or ");
    q.append(Paths._Root_Preferences._SchemaLocation.format());
    q.append("=");
    q.append(toLiteral(schemaLocation[2]));
    q.append(")");
    request.setXPathFilter(q.toString());
    RequestResult requestResult = request.execute();
    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        int id = record.get_int(Paths._Root_Preferences._Id);
        String name = record.getString(Paths._Root_Preferences._Name);
        String config = record.getString(Paths._Root_Preferences._Configuration);
        String mapping = record.getString(Paths._Root_Preferences._Mapping);
        // The flag is true only when name, configuration and mapping are all non-empty, and only
        // such records are added to the result.
        boolean isEmptyAnyField = !AddonStringUtils.isEmpty(config)
            && !AddonStringUtils.isEmpty(mapping) && !AddonStringUtils.isEmpty(name);
        if (isEmptyAnyField) {
          Preference pref = new Preference();
          pref.setId(id);
          pref.setName(name);
          pref.setConfiguration(config);
          pref.setMapping(mapping);
          preferences.add(pref);
        }
      }
    } finally {
      // Closing in finally releases the request result even if reading a field throws part way
      // through the loop.
      requestResult.close();
    }
    return preferences;
  }

  /**
   * Each value is wrapped by the XPath helper as a delimited string literal before it goes into
   * the filter. String.valueOf turns a null argument into the text null, so a null value is
   * encoded as that text.
   */
  private static String toLiteral(final String value) {
    return XPathExpressionHelper.encodeLiteralStringWithDelimiters(String.valueOf(value));
  }

  /**
   * Gets the preference.
   * 
   * @param id
   *          the id
   * @return the preference
   * @throws AdixException
   *           the adix exception
   */
  public Preference getPreferenceById(final int id) throws AdixException {
    try {
      AdaptationTable currentTbl =
          preferencesDataset.getTable(Paths._Root_Preferences.getPathInSchema());
      // The id is parsed from its decimal text. An InvalidPrimaryKeyException from parsing or
      // lookup is logged at debug level and reported with the same not-existing error as a missing
      // record.
      PrimaryKey primaryKey = PrimaryKey.parseString(String.valueOf(id));
      Adaptation record = currentTbl.lookupAdaptationByPrimaryKey(primaryKey);
      // A key that matches no record raises the not-existing error, so callers get one error type
      // whether the id is malformed or absent.
      if (record == null) {
        throw new AdixException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
      }
      // Unlike getPreferences, all eight stored fields are copied, including table path, both
      // modes and schema location, which makes this the call to use before editing a preference.
      Preference preference = new Preference();
      preference.setId(record.get_int(Paths._Root_Preferences._Id));
      preference.setName(record.getString(Paths._Root_Preferences._Name));
      preference.setTablePath(record.getString(Paths._Root_Preferences._TablePath));
      preference.setConfiguration(record.getString(Paths._Root_Preferences._Configuration));
      preference.setMapping(record.getString(Paths._Root_Preferences._Mapping));
      preference.setImportMode(record.getString(Paths._Root_Preferences._ImportMode));
      preference.setSchemaLocation(record.getString(Paths._Root_Preferences._SchemaLocation));
      preference.setExportMode(record.getString(Paths._Root_Preferences._ExportMode));
      return preference;
    } catch (InvalidPrimaryKeyException ex) {
      AdixLogger.getLoggingCategory().debug(ex.getMessage());
      throw new AdixException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
    }
  }

  /**
   * Gets the date patterns.
   * 
   * @return the date patterns
   */
  public List<DatePattern> getDatePatterns() {
    // Reads every row of the date-time pattern table with no filter. The stored integer type is
    // converted by DatePatternType.parse, and the pattern, mode and parsed type form one
    // DatePattern per row.
    List<DatePattern> datePatterns = new ArrayList<>();
    Request request =
        preferencesDataset.getTable(Paths._Root_DateTimePattern.getPathInSchema()).createRequest();
    RequestResult requestResult = request.execute();
    try {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        DatePattern pattern = new DatePattern(record.getString(Paths._Root_DateTimePattern._Pattern),
            record.get_int(Paths._Root_DateTimePattern._Mode),
            DatePatternType.parse(record.get_int(Paths._Root_DateTimePattern._Type)));
        datePatterns.add(pattern);
      }
    } finally {
      requestResult.close();
    }
    return datePatterns;
  }

  /**
   * Creates the date pattern.
   * 
   * @param datePatterns
   *          the date patterns
   * @param session
   *          the session
   * @throws OperationException
   *           the operation exception
   */
  public void createDatePattern(final List<DatePattern> datePatterns, final Session session)
      throws OperationException {
    Procedure save = new Procedure() {

      @Override
      public void execute(final ProcedureContext procedureContext) throws Exception {
        procedureContext.setAllPrivileges(true);
        AdaptationTable table =
            preferencesDataset.getTable(Paths._Root_DateTimePattern.getPathInSchema());
        // Only patterns flagged as new are inserted. The rest of the list is skipped, and rows
        // already in the table are never modified or removed here.
        for (DatePattern datePattern : datePatterns) {
          if (datePattern.isAddNew()) {
            ValueContextForUpdate valueContext = procedureContext.getContextForNewOccurrence(table);
            valueContext.setValue(datePattern.getPattern(), Paths._Root_DateTimePattern._Pattern);
            valueContext.setValue(datePattern.getMode(), Paths._Root_DateTimePattern._Mode);
            valueContext.setValue(datePattern.getType(), Paths._Root_DateTimePattern._Type);
            procedureContext.doCreateOccurrence(valueContext, table);
          }
        }
      }
    };
    // All inserts run in this one procedure, and a failed result rethrows the exception raised
    // during execution.
    ProgrammaticService ps =
        ProgrammaticService.createForSession(session, preferencesDataspace);
    ProcedureResult procedureResult = ps.execute(save);
    if (procedureResult.hasFailed()) {
      throw procedureResult.getException();
    }
  }
}
