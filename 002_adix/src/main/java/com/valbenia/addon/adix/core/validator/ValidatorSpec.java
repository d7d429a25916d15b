/*
 * Carries everything one validator run needs as an immutable value: the pre-validator flag, the
 * import service type, the validator definition, the source and current records, the target table,
 * the session, the field values and the spreadsheet row and sheet. It is assembled through the
 * nested builder and read by ValidatorUtils.executeValidator, which picks a validator service from
 * getServiceType and passes isPreValidator on to it.
 */
package com.valbenia.addon.adix.core.validator;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.target.EBXTargetTable;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Specification of the validator
 *
 */
public final class ValidatorSpec
{

  private final boolean isPreValidator;

  private final ServiceType serviceType;

  private final ValidatorDefinition validatorDefinition;

  private final Record sourceRecord;

  private final EBXTargetTable targetTable;

  private final Adaptation currentRecord;

  private final Session session;

  private final Map<EBXField, Object> ebxValues;

  private final int excelRow;

  private final String sheetName;

  /**
   * Copies each builder field once, so later setter calls on the same builder do not change a spec
   * that is already built. The ebxValues map is the same reference the builder held, so changes
   * made to that map are seen through both.
   */
  private ValidatorSpec(final ValidatorSpecBuilder builder)
  {
    this.isPreValidator = builder.isPreValidator;
    this.serviceType = builder.serviceType;
    this.validatorDefinition = builder.validatorDefinition;
    this.sourceRecord = builder.sourceRecord;
    this.targetTable = builder.targetTable;
    this.currentRecord = builder.currentRecord;
    this.session = builder.session;
    this.ebxValues = builder.ebxValues;
    this.excelRow = builder.excelRow;
    this.sheetName = builder.sheetName;
  }

  public boolean isPreValidator()
  {
    return isPreValidator;
  }

  public ServiceType getServiceType()
  {
    return serviceType;
  }

  public ValidatorDefinition getValidatorDefinition()
  {
    return validatorDefinition;
  }

  public Record getSourceRecord()
  {
    return sourceRecord;
  }

  public EBXTargetTable getTargetTable()
  {
    return targetTable;
  }

  public Adaptation getCurrentRecord()
  {
    return currentRecord;
  }

  public Session getSession()
  {
    return session;
  }

  /**
   * Returns the map given to the builder as is, so callers can change it in place; null when
   * setEbxValues was never called.
   */
  public Map<EBXField, Object> getEbxValues()
  {
    return ebxValues;
  }

  /**
   * Zero when setExcelRow was never called, since the builder field keeps the int default.
   */
  public int getExcelRow()
  {
    return excelRow;
  }

  public String getSheetName()
  {
    return sheetName;
  }

  /**
   * The three constructor arguments are final and must be given at creation. All other values are
   * optional and may be set in any order; each setter returns the builder for chaining. Skipped
   * values stay null, or 0 for excelRow.
   */
  public static final class ValidatorSpecBuilder
  {

    private final boolean isPreValidator;

    private final ServiceType serviceType;

    private final ValidatorDefinition validatorDefinition;

    private Record sourceRecord;

    private EBXTargetTable targetTable;

    private Adaptation currentRecord;

    private Session session;

    private Map<EBXField, Object> ebxValues;

    private int excelRow;

    private String sheetName;

    public ValidatorSpecBuilder(final boolean isPreValidator, final ServiceType serviceType,
            final ValidatorDefinition validatorDefinition)
    {
      this.isPreValidator = isPreValidator;
      this.serviceType = serviceType;
      this.validatorDefinition = validatorDefinition;
    }

    public ValidatorSpecBuilder setSourceRecord(final Record sourceRecord)
    {
      this.sourceRecord = sourceRecord;
      return this;
    }

    public ValidatorSpecBuilder setTargetTable(final EBXTargetTable targetTable)
    {
      this.targetTable = targetTable;
      return this;
    }

    public ValidatorSpecBuilder setCurrentRecord(final Adaptation currentRecord)
    {
      this.currentRecord = currentRecord;
      return this;
    }

    public ValidatorSpecBuilder setSession(final Session session)
    {
      this.session = session;
      return this;
    }

    public ValidatorSpecBuilder setEbxValues(final Map<EBXField, Object> ebxValues)
    {
      this.ebxValues = ebxValues;
      return this;
    }

    public ValidatorSpecBuilder setExcelRow(final int excelRow)
    {
      this.excelRow = excelRow;
      return this;
    }

    public ValidatorSpecBuilder setSheetName(final String sheetName)
    {
      this.sheetName = sheetName;
      return this;
    }

    /**
     * May be called more than once; each call makes a new spec from the builder's current values.
     */
    public ValidatorSpec build()
    {
      return new ValidatorSpec(this);
    }

  }
}
