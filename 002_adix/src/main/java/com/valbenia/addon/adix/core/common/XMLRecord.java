package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

import java.util.Map;

import org.dom4j.Element;

/**
 * This class represents a XML line for a given table.
 */
public final class XMLRecord implements Record<XMLField> {

  /**
   * The XML table.
   */
  private final XMLTable         table;

  /**
   * The XML index of the record in the source XML table.
   */
  private int                    index;

  /**
   * Mapping of {@link XMLField} with the values.
   */
  private Map<XMLField, Object>  values;

  /**
   * The table element.
   */
  private Element                tableElement;

  /**
   * Default constructor
   * 
   * @param table
   *          the XMLTable table
   */
  public XMLRecord(final XMLTable table) {

    // With this constructor the index stays 0 and no values are set.
    this.table = table;
  }

  /**
   * @param table
   *          the XMLTable table
   * @param index
   *          the index of the record
   */
  public XMLRecord(final XMLTable table,
                   final int index) {
    super();
    this.table = table;
    this.index = index;
  }

  /**
   * Gets the table element.
   * 
   * @return the table element,<code>null</code> if not already set.
   */
  public Element getTableElement() {

    return this.tableElement;
  }

  /**
   * Sets the table element.
   * 
   * @param tableElement
   *          the table element.
   */
  public void setTableElement(final Element tableElement) {

    this.tableElement = tableElement;
  }

  /**
   * Sets the XML values of the record where tuple (XMLField,value).
   * 
   * @param values
   *          map of XML values.
   */
  public void setXMLValues(final Map<XMLField, Object> values) {

    // The map is stored by reference, so later changes made by the caller are seen by getValue.
    this.values = values;
  }

  /**
   * Gets the XML values of the record.
   * 
   * @return the XML values of the record or <code>null</code> if not already set.
   */
  public Map<XMLField, Object> getXMLValues() {

    return this.values;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.addon.dex.mapping.Record#getTable()
   */
  @Override
  public Table getTable() {

    // Returns null when the record was built with a null table.
    return (Table) this.table;
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.addon.dex.mapping.Record#getValue(java.lang.Object)
   */
  @Override
  public Object getValue(final XMLField col) {

    // Returns null when values were never set, when the field is absent, and when the field maps
    // to null; callers cannot tell these apart.
    return this.values == null ? null : this.values.get(col);
  }

  /*
   * (non-Javadoc)
   * @see com.valbenia.addon.dex.mapping.Record#getIndex()
   */
  @Override
  public int getIndex() {

    // 0 unless the two-argument constructor supplied an index.
    return this.index;
  }

}
