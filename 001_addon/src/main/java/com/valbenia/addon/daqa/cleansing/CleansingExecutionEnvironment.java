package com.valbenia.addon.daqa.cleansing;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The content related to the current execution of the cleansing
 *
 *
 */
public final class CleansingExecutionEnvironment
{
  private final Repository repository;
  private final AdaptationHome home;
  private final Adaptation dataset;
  private final AdaptationTable table;
  private final PrimaryKey primaryKey;
  private final SchemaNode field;
  private final List<SchemaNode> additionalFields;
  private final Object inputValue;
  private final boolean isWorkflow;
  /**
   * Constructor
   *
   * @param table the table concerned by the cleansing operation
   * @param field the field linked to the cleansing operation and on which the operation is applied
   * @param additionalFields list of the additional fields of the record for which the operation is executed
   * @param isWorkflow
   */
  public CleansingExecutionEnvironment(final AdaptationTable table, final SchemaNode field,
                                       final List<SchemaNode> additionalFields, final boolean isWorkflow)
  {
    // Builds an environment with no primary key and no input value.
    this(table, null, field, additionalFields, null, isWorkflow);

  }

  /**
   * Constructor
   *
   * @param table the table concerned by the cleansing operation
   * @param primaryKey the primary key of the record for which the operation is executed
   * @param field the field linked to the cleansing operation and on which the operation is applied
   * @param inputValue object on which the cleansing operation is executed
   * @param isWorkflow
   */
  public CleansingExecutionEnvironment(final AdaptationTable table, final PrimaryKey primaryKey,
          final SchemaNode field,
          final Object inputValue,
          final boolean isWorkflow)
  {
    // Builds an environment with no additional fields, so getAllFields cannot be used on it.
    this(table, primaryKey, field, null, inputValue, isWorkflow);
  }

  /**
   * Constructor
   *
   * @param table the table concerned by the cleansing operation
   * @param primaryKey the primary key of the record for which the operation is executed
   * @param field the field linked to the cleansing operation and on which the operation is applied
   * @param additionalFields list of the additional fields of the record for which the operation is executed
   * @param inputValue object on which the cleansing operation is executed
   * @param isWorkflow
   */
  public CleansingExecutionEnvironment(final AdaptationTable table,
          final PrimaryKey primaryKey,
          final SchemaNode field,
          final List<SchemaNode> additionalFields,
          final Object inputValue,
          final boolean isWorkflow)
  {
    this.table = table;
    // The dataset, home and repository are resolved once from the table here, so the table must
    // not be null.
    this.dataset = this.table.getContainerAdaptation();
    this.home = dataset.getHome();
    this.repository = home.getRepository();

    this.primaryKey = primaryKey;
    this.field = field;
    // The list is kept as passed, without a copy.
    this.additionalFields = additionalFields;
    this.inputValue = inputValue;
    this.isWorkflow = isWorkflow;
  }

  /**
   * @return the repository
   */
  public Repository getRepository()
  {
    return this.repository;
  }

  /**
   * @return the home
   */
  public AdaptationHome getHome()
  {
    return this.home;
  }

  /**
   * @return the dataset
   */
  public Adaptation getDataset()
  {
    return this.dataset;
  }

  /**
   * @return the table
   */
  public AdaptationTable getTable()
  {
    return this.table;
  }

  /**
   * @return the primary key
   */
  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * @return the field
   */
  public SchemaNode getField()
  {
    return field;
  }

  /**
   * @return the additionalFields
   */
  public List<SchemaNode> getAdditionalFields()
  {
    return additionalFields;
  }

  /**
   * @return the inputValue
   */
  public Object getInputValue()
  {
    return inputValue;
  }

  /**
   * Indicates if the input is a workflow:
   * this is relevant when calling a cleansing with workflow context and the cleansing operation has a choice of modifying record while in the workflow
   * or modifying it after merging otherwise.
   * @return true if executed in a workflow context
   */
  public boolean isWorkflow()
  {
    return isWorkflow;
  }

  /**
   * @return the additional fields followed by the field
   */
  public List<SchemaNode> getAllFields()
  {
    // Builds a new list, so changing it leaves the stored list intact. The field always comes
    // last: additional [a, b] and field f give [a, b, f]. additionalFields must be non-null.
    List<SchemaNode> allFields = new ArrayList<SchemaNode>(this.getAdditionalFields());
    allFields.add(this.getField());
    return allFields;
  }
}
