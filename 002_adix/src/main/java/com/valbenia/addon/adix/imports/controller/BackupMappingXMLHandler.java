/*
 * SAX handler that rebuilds a MappingStore from an XML backup of column mappings, resolving each
 * column path against the given table node. Each start tag clears the text buffer. It then either
 * marks which leaf value the next end tag should store, or creates the mapping object for a
 * structural tag. End tags first store the buffered text into the marked field, then finish the
 * structural element: leaf values go onto the current mapping, and each closed mapping element is
 * stored under its main column. Read the result through getMappingInfo once parsing has finished.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.imports.bean.MappingColumns;
import com.valbenia.addon.adix.imports.mapping.ComplexFK;
import com.valbenia.addon.adix.imports.mapping.Mapping;
import com.valbenia.addon.adix.imports.mapping.MappingStore;
import com.valbenia.addon.adix.imports.mapping.SimpleFK;
import com.valbenia.addon.adix.imports.mapping.SimpleMapping;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class BackupMappingXMLHandler extends DefaultHandler
{
  /*
   * <?xml version="1.0" encoding="UTF-8" standalone="no"?>
   * <adix>
   * <mapping>
   * <mainColumn>/htmlCode</mainColumn>
   * <simpleMapping>
   * <column>/htmlCode</column>
   * <headerNo>0</headerNo>
   * <dateFormat></dateFormat>
   * </simpleMapping>
   * </mapping>
   * <mapping>
   * <mainColumn>/country</mainColumn>
   * <simpleFK>
   * <column>/name</column>
   * <headerNo>1</headerNo>
   * <dateFormat></dateFormat>
   * </simpleFK>
   * </mapping>
   * <mapping>
   * <mainColumn>/sub</mainColumn>
   * <complexFK>
   * <complexFK>
   * <column>/code</column>
   * <headerNo>0</headerNo>
   * <dateFormat></dateFormat>
   * </complexFK>
   * <simpleFK>
   * <column>/htmlCode</column>
   * <headerNo>1</headerNo>
   * <dateFormat></dateFormat>
   * </simpleFK>
   * </complexFK>
   * </mapping>
   * <mapping>
   * <mainColumn>/countryHtmlCode</mainColumn>
   * <complexFK>
   * <complexFK>
   * <complexFK>
   * <column>/sub/code</column>
   * <headerNo>0</headerNo>
   * <dateFormat></dateFormat>
   * </complexFK>
   * <simpleFK>
   * <column>/sub/htmlCode</column>
   * <headerNo>1</headerNo>
   * <dateFormat></dateFormat>
   * </simpleFK>
   * </complexFK>
   * <simpleFK>
   * <column>/countryCode</column>
   * <headerNo>2</headerNo>
   * <dateFormat></dateFormat>
   * </simpleFK>
   * </complexFK>
   * </mapping>
   * <mapping>
   * <mainColumn>/text</mainColumn>
   * <simpleMapping>
   * <column></column>
   * <headerNo>4</headerNo>
   * <dateFormat>dd/MM/yyyy</dateFormat>
   * </simpleMapping>
   * </mapping>
   * </adix>
   */
  private enum TAG_XML
  {
    DATE_FORMAT, HEADER_NO, COLUMN, MAIN_COL, NONE
  }

  private final SchemaNode   tableNode;

  private final MappingStore mappingInfo;

  private final StringBuffer characters;

  /**
   * Set by a leaf start tag and reset to NONE after every end tag, so text seen before a
   * container's end tag never overwrites a stored value.
   */
  private TAG_XML            nextTagAttribute;

  /**
   * Becomes true at any complexFK tag and is cleared when the enclosing mapping ends; it decides
   * whether the stored mapping is the complexFK tree or the last simple mapping.
   */
  private boolean            isComplexFK = false;

  private SchemaNode         column;

  private String             headerIndex;

  private String             dateFormat;

  private SchemaNode         mainColumn;

  private Mapping            mapping;

  /**
   * Holds one list per open complexFK nesting level. countMapping is the index of the innermost
   * open level: it is -1 when none is open, so the first complexFK of a mapping uses index 0.
   */
  private MappingColumns     mappingColumns;

  private int                countMapping;

  public BackupMappingXMLHandler(SchemaNode tableNode)
  {
    this.tableNode = tableNode;
    this.mappingInfo = new MappingStore();
    this.characters = new StringBuffer();
  }

  @Override
  public void startElement(String uri,
      String localName,
      String qName,
      Attributes attributes)
      throws SAXException
  {
    this.characters.setLength(0);
    if ("column".equals(qName))
    {
      this.nextTagAttribute = TAG_XML.COLUMN;
    }
    else if ("headerNo".equals(qName))
    {
      this.nextTagAttribute = TAG_XML.HEADER_NO;
    }
    else if ("dateFormat".equals(qName))
    {
      this.nextTagAttribute = TAG_XML.DATE_FORMAT;
    }
    else if ("mainColumn".equals(qName))
    {
      this.nextTagAttribute = TAG_XML.MAIN_COL;
    }
    else if ("mapping".equals(qName))
    {
      this.mappingColumns = new MappingColumns();
      this.countMapping = -1;
    }
    else if ("simpleMapping".equals(qName))
    {
      this.mapping = new SimpleMapping();
    }
    else if ("simpleFK".equals(qName))
    {
      this.mapping = new SimpleFK();
    }
    else if ("complexFK".equals(qName))
    {
      // Each complexFK start opens a new list one level deeper, and the simpleFK entries that
      // close before its end are added to that list.
      this.mapping = new ComplexFK();
      this.isComplexFK = true;
      this.countMapping++;
      this.mappingColumns.add(this.countMapping, new ArrayList<Mapping>());
    }
  }

  @Override
  public void characters(char[] ch,
      int start,
      int length)
      throws SAXException
  {
    this.characters.append(ch, start, length);
  }

  @Override
  public void endElement(String uri,
      String localName,
      String qName)
      throws SAXException
  {
    String value = this.characters.toString();
    switch (this.nextTagAttribute)
    {
      case MAIN_COL:
      {
        Path mainPath = Path.parse(value);
        this.mainColumn = this.tableNode.getNode(mainPath);
        break;
      }
      case COLUMN:
      {
        Path path = Path.parse(value);
        this.column = this.tableNode.getNode(path);
        break;
      }
      case HEADER_NO:
      {
        this.headerIndex = value;
        break;
      }
      case DATE_FORMAT:
      {
        this.dateFormat = value;
        break;
      }
      default:
        break;
    }
    this.nextTagAttribute = TAG_XML.NONE;
    if ("mapping".equals(qName))
    {
      if (this.isComplexFK)
      {
        // The list of the outermost level, index 0, becomes the children of the ComplexFK stored
        // for the main column.
        Mapping complexFK = new ComplexFK();
        complexFK.setMappings(this.mappingColumns.get(0));
        this.mappingInfo.put(this.mainColumn, complexFK);
      }
      else
      {
        this.mappingInfo.put(this.mainColumn, this.mapping);
      }
      this.isComplexFK = false;
    }
    else if ("simpleMapping".equals(qName))
    {
      // The headerNo text must be a decimal integer, otherwise Integer.parseInt throws
      // NumberFormatException.
      this.mapping.setHeaderNo(Integer.parseInt(this.headerIndex));
      this.mapping.setDateFormat(this.dateFormat);
      // Clearing the date format means a later element without a dateFormat tag gets an empty
      // format rather than this one.
      this.dateFormat = "";
    }
    else if ("simpleFK".equals(qName))
    {
      this.mapping.setColumn(this.column);
      this.mapping.setHeaderNo(Integer.parseInt(this.headerIndex));
      this.mapping.setDateFormat(this.dateFormat);
      // The finished simpleFK joins the list of the innermost open complexFK level.
      this.mappingColumns.get(this.countMapping).add(this.mapping);
      this.dateFormat = "";
    }
    else if ("complexFK".equals(qName))
    {
      // The post-decrement wraps the innermost level's list in a ComplexFK, closes that level, and
      // appends the wrapper to the list of the level below. The outermost level, index 0, is
      // skipped here and wrapped when the mapping ends. With three nested complexFK tags, levels 2
      // and then 1 fold into level 0 this way.
      if (this.countMapping != 0)
      {
        Mapping complexFK = new ComplexFK();
        complexFK.setMappings(this.mappingColumns.get(this.countMapping--));
        this.mappingColumns.get(this.countMapping).add(complexFK);
      }
    }
  }

  public MappingStore getMappingInfo()
  {
    return this.mappingInfo;
  }
}
