package com.valbenia.addon.adix.dataexchange.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This abstract class is the supertype of all DAO beans from a table, using an internal mapping of
 * primary key & value.
 */
public abstract class DAOBean
{
  private final Map<Path, Object> mappingPrimaryKey = new HashMap<>();
  private final Map<Path, Object> mappingValues     = new HashMap<>();
  private final List<Path>        pathsToIgnore     = new ArrayList<>();

  private final AdaptationTable   containerTable;

  /**
   * Constructor with AdaptationTable.
   *
   * @param containerTable AdaptationTable
   */
  public DAOBean(AdaptationTable containerTable)
  {
    this.containerTable = containerTable;
  }

  /**
   * Constructor with a dataset.
   *
   * @param containerDataset Adaptation
   */
  public DAOBean(Adaptation containerDataset)
  {
    // This runs before any subclass field is initialized, so getAdaptationTablePath must return
    // its path without reading the subclass's own instance fields.
    this.containerTable = containerDataset.getTable(this.getAdaptationTablePath());
  }

  /**
   * Get AdaptationTable Path.
   *
   * @return Path
   */
  public abstract Path getAdaptationTablePath();

  /**
   * Load Values.
   *
   * @param record Adaptation
   */
  protected abstract void loadValues(Adaptation record);

  /**
   * Add a Path that you don't want to take into consideration for the update and create
   * operations.
   *
   * @param path Path
   */
  protected final void addIgnorePath(Path path)
  {
    pathsToIgnore.add(path);
  }


  /**
   * Get a primary key value from a path.
   *
   * @param pathValue Path
   *
   * @return Object
   */
  protected final Object getPrimaryKey(Path pathValue)
  {
    return this.mappingPrimaryKey.get(pathValue);
  }

  /**
   * Put a primary key value in both the primary key and value mappings.
   *
   * @param pathPK Path
   * @param value Object
   */
  protected final void putPrimaryKey(Path pathPK, Object value)
  {
    this.mappingPrimaryKey.put(pathPK, value);
    // Key fields are also kept as ordinary values, so update rewrites them and create sets them
    // twice with the same value.
    this.putValue(pathPK, value);
  }
  

  /**
   * Get value.
   *
   * @param pathValue Path
   *
   * @return Object
   */
  protected final Object getValue(Path pathValue)
  {
    return this.mappingValues.get(pathValue);
  }

  /**
   * Put value in the mapping.
   *
   * @param pathValue Path
   * @param value Object
   */
  protected final void putValue(Path pathValue, Object value)
  {
    this.mappingValues.put(pathValue, value);
  }

  /**
   * Search and load current linked record with a primary key.
   *
   * @param primaryKey PrimaryKey
   */
  public final void load(PrimaryKey primaryKey)
  {
    // The key must match an existing record, because load reads the table from the record it is
    // given.
    this.load(this.containerTable.lookupAdaptationByPrimaryKey(primaryKey));
  }

  /**
   * Load values from an Adaptation.
   *
   * @param record Adaptation
   */
  public final void load(Adaptation record)
  {
    Path[] pkSpecs = record.getContainerTable().getPrimaryKeySpec();
    for (int i = 0; i < pkSpecs.length; i++)
    {
      // Keys are stored as Path.SELF plus the key spec, the same form getPrimaryKey looks them up
      // with. Subclasses calling putPrimaryKey must use this form, or the key value is read back
      // as null. Unlike putPrimaryKey, this does not copy the key into the value mapping.
      this.mappingPrimaryKey.put(Path.SELF.add(pkSpecs[i]), record.get(pkSpecs[i]));
    }
    this.loadValues(record);
  }

  /**
   * create.
   *
   * @param procedureContext ProcedureContext
   * @return the created record
   * @throws OperationException
   */
  public final Adaptation create(ProcedureContext procedureContext) throws OperationException
  {
    ValueContextForUpdate valueContextForUpdate = procedureContext.getContextForNewOccurrence(this.containerTable);
    // Ignored paths are skipped in both the key and the value mappings. The key is written first,
    // then the values.
    for (Path path : this.mappingPrimaryKey.keySet())
    {
      if (!pathsToIgnore.contains(path))
        valueContextForUpdate.setValue(this.mappingPrimaryKey.get(path), path);
    }
    for (Path path : this.mappingValues.keySet())
    {
      if (!pathsToIgnore.contains(path))
        valueContextForUpdate.setValue(this.mappingValues.get(path), path);
    }
    return procedureContext.doCreateOccurrence(valueContextForUpdate, this.containerTable);
  }

  /**
   * update.
   *
   * @param procedureContext ProcedureContext
   * @return the updated record
   * @throws OperationException
   */
  public final Adaptation update(ProcedureContext procedureContext) throws OperationException
  {
    PrimaryKey pk = this.getPrimaryKey();
    Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(pk);
    // The record must already exist for this key. Only the value mapping is written, including key
    // fields added through putPrimaryKey.
    ValueContextForUpdate valueContextForUpdate = procedureContext.getContext(record.getAdaptationName());

    for (Path path : this.mappingValues.keySet())
    {
      if (!pathsToIgnore.contains(path))
        valueContextForUpdate.setValue(this.mappingValues.get(path), path);
    }
    return procedureContext.doModifyContent(record, valueContextForUpdate);
  }

  /**
   * delete.
   *
   * @param procedureContext ProcedureContext
   * @throws OperationException
   */
  public final void delete(ProcedureContext procedureContext) throws OperationException
  {
    PrimaryKey pk = this.getPrimaryKey();
    Adaptation record = this.containerTable.lookupAdaptationByPrimaryKey(pk);
    // Deleting a bean whose key matches no record does nothing.
    if (record != null)
    {
      procedureContext.doDelete(record.getAdaptationName(), true);      
    }
  }

  /**
   * get PrimaryKey from the mapping.
   *
   * @return PrimaryKey
   */
  public final PrimaryKey getPrimaryKey()
  {
    final Path[] pkSpecs = this.containerTable.getPrimaryKeySpec();
    final SchemaNode[] pkNodes = new SchemaNode[pkSpecs.length];
    final Object[] pkValues = new Object[pkSpecs.length];
    for (int i = 0; i < pkSpecs.length; i++)
    {
      Path pathPK = Path.SELF.add(pkSpecs[i]);
      pkNodes[i] = this.containerTable.getTableOccurrenceRootNode().getNode(pathPK);
      pkValues[i] = this.mappingPrimaryKey.get(pathPK);
    }
    // A key field absent from the mapping contributes null to the key. The objects are formatted
    // into one string and then parsed back into a PrimaryKey.
    return PrimaryKey.parseString(PrimaryKey.parseObjects(pkValues, pkNodes));
  }

  /**
   * Get the container table.
   *
   * @return AdaptationTable
   */
  public final AdaptationTable getContainerTable()
  {
    return this.containerTable;
  }


  /**
   * Create a request from paths and the internal mapping
   * 
   * @param paths Path[]
   * 
   * @return StringBuilder
   */
  public final StringBuilder createSimpleRequest(Path... paths)
  {
    final StringBuilder request = new StringBuilder();
    int index = 0;
    for (Path path : paths)
    {
      Object value = this.mappingValues.get(path);
      // Paths with no value or a null value are left out, so if every value is null the request
      // stays empty. For example, values for a and b give "a = <literal> and b = <literal>", with
      // each literal encoded by XPathExpressionHelper.
      if (value != null)
      {
        if (index > 0)
          request.append(" and ");
        request.append(path.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.toString()));
        index++;
      }
    }
    return request;
  }

  /**
   * Create a request from a Path and an array of values
   * 
   * @param append whether to prefix a non-empty request with " or "
   * @param path Path
   * @param values Object[]
   * @return StringBuilder
   */
  public final StringBuilder createSimpleRequestForOR(boolean append, Path path, Object[] values)
  {
    final StringBuilder request = new StringBuilder();
    int index = 0;
    for (Object value : values)
    {
      // Null entries are skipped. If every entry is null, or the array is empty, the builder stays
      // empty.
      if (value != null)
      {
        if (index > 0)
          request.append(" or ");
        request.append(path.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(value.toString()));
        index++;
      }
    }
    // The " or " prefix is added only when some condition was written, so fragments can be
    // appended to an existing request without leaving a dangling operator.
    if(append && index > 0)
    {
      request.insert(0, " or ");
    }
    return request;
  }

  /**
   * Get a RequestResult from the corresponding table.
   * 
   * @return RequestResult
   */
  public final RequestResult getRequestResult()
  {
    return this.containerTable.createRequest().execute();
  }

  /**
   * Get a RequestResult from a request.
   * 
   * @param request StringBuilder
   * 
   * @return RequestResult
   */
  public final RequestResult getRequestResult(StringBuilder request)
  {
    return this.containerTable.createRequestResult(request.toString());
  }
  
  
  /**
   * Get a RequestResult from a request and sort with path and order criterias
   * 
   * @param request StringBuilder
   * @param pathSort Path
   * @param isASC boolean
   * 
   * @return RequestResult
   */
  public final RequestResult getRequestResult(StringBuilder request, Path pathSort, boolean isASC)
  {
    final RequestSortCriteria sortCriteria = new RequestSortCriteria();
    // The sort uses only this one path, in ascending or descending order.
    sortCriteria.add(pathSort, isASC);    
    return this.containerTable.createRequestResult(request.toString(), sortCriteria);
  }
  
  /**
   * Get the label of a description bean from list of business declarations
   * 
   * @param locale Locale
   * @param descriptionBeans List<DescriptionBean>
   * 
   * @return String
   */
  public final String getLabelOfDescriptionBean(Locale locale, List<DescriptionBean> descriptionBeans)
  {
    return DAOBeanFactory.getInstance().getLabelOfDescriptionBean(locale, descriptionBeans);
  }
  
  
  /**
   * create record if it doesn't exist and return it
   * 
   * @param pContext ProcedureContext
   * 
   * @return Adaptation
   * @throws OperationException 
   */
  public Adaptation createRecordIfNotExisted(ProcedureContext pContext) throws OperationException
  {
    // This uses the key from the current mappings. The record is created only when that key is not
    // found.
    Adaptation existedRecord = this.containerTable.lookupAdaptationByPrimaryKey(this.getPrimaryKey());
    if(existedRecord == null)
    {
      return this.create(pContext);
    }
    return existedRecord;
  }
  
  /**
   * {@inheritDoc}
   *
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode()
  {
    PrimaryKey pk = this.getPrimaryKey();
    // The hash depends only on the formatted key, which matches equals comparing keys alone.
    return (pk == null) ? 0 : pk.format().hashCode();
  }

  /**
   * {@inheritDoc}
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    // The argument must be an instance of this object's runtime class. Only primary keys are
    // compared, and a bean with a null key equals nothing.
    if (obj == null || !this.getClass().isInstance(obj))
    {
      return false;
    }
    final DAOBean other = (DAOBean) obj;
    final PrimaryKey pk1 = this.getPrimaryKey();
    final PrimaryKey pk2 = other.getPrimaryKey();    
    if (pk1 != null && pk2 != null)
    {
      return pk1.equals(pk2);
    }
    return false;
  }
}
