/*
 * Keeps one process-wide catalog of data types keyed by code in a concurrent map, seeded with
 * every DefaultDataTypes value when the singleton is built. add checks a type before storing it,
 * and get returns null for a code that was never added.
 */
package com.valbenia.addon.dint.schema;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class DataTypeCatalogImpl implements DataTypeCatalog
{
  private static final DataTypeCatalog INSTANCE = new DataTypeCatalogImpl();

  public static DataTypeCatalog getInstance()
  {
    return INSTANCE;
  }
  
  private final Map<String, DataType> dataTypesByCode = new ConcurrentHashMap<>();
  
  private DataTypeCatalogImpl()
  {
    // This runs in the private constructor, so an invalid or duplicate default type makes the
    // initialization of INSTANCE fail with an ExceptionInInitializerError.
    for (DefaultDataTypes dataType: DefaultDataTypes.values())
    {
      add(dataType);
    }
  }
  
  @Override
  public DataType get(String code)
  {
    Objects.requireNonNull(code);
    
    // An unknown code gives null, while a null code throws NullPointerException.
    return this.dataTypesByCode.get(code);
  }

  @Override
  public void add(DataType dataType)
  {
    Objects.requireNonNull(dataType);
    
    String code = dataType.getCode();
    if (AddonStringUtils.isEmpty(code))
    {
      throw new IllegalArgumentException("A data type must have a code: " + dataType.getClass().getName());
    }
    else if (this.dataTypesByCode.containsKey(code))
    {
      throw new IllegalArgumentException("A data type with the same code already exists: " + code);
    }
    if (dataType.getLabel() == null)
    {
      throw new IllegalArgumentException("A data type must have label: " + code);
    }
    if (dataType.getValueClass() == null)
    {
      throw new IllegalArgumentException("A data type must have value class: " + code);
    }
    this.dataTypesByCode.put(code, dataType);
  }
}
