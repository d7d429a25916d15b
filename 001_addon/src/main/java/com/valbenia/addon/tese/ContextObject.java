/*
 * Mutable value object that groups a code, a custom title, a data space, a data set and a list of
 * table schema nodes. Its equality rests on the code alone: equals ignores every other field.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class ContextObject {

  private String code;
  private String customTitle;
  private AdaptationHome dataSpace;
  private Adaptation dataSet;
  private List<SchemaNode> tables;
  public ContextObject(String code, String customTitle, AdaptationHome dataSpace,
      Adaptation dataSet, List<SchemaNode> tables) {
    super();
    this.code = code;
    this.customTitle = customTitle;
    this.dataSpace = dataSpace;
    this.dataSet = dataSet;
    this.tables = tables;
  }
  public String getCode() {
    return code;
  }
  public void setCode(String code) {
    this.code = code;
  }
  public String getCustomTitle() {
    return customTitle;
  }
  public void setCustomTitle(String customTitle) {
    this.customTitle = customTitle;
  }
  public AdaptationHome getDataSpace() {
    return dataSpace;
  }
  public void setDataSpace(AdaptationHome dataSpace) {
    this.dataSpace = dataSpace;
  }
  public Adaptation getDataSet() {
    return dataSet;
  }
  public void setDataSet(Adaptation dataSet) {
    this.dataSet = dataSet;
  }
  public List<SchemaNode> getTables() {
    return tables;
  }
  public void setTables(List<SchemaNode> tables) {
    this.tables = tables;
  }
  
  /**
   * Two objects are equal only when both codes are non-empty by AddonStringUtils.isEmpty and equal
   * as strings. For example, codes "A" and "A" match whatever their tables are, while an object
   * whose code is empty matches nothing, itself included. Any argument that is not a
   * ContextObject, null among them, gives false.
   */
  @Override
  public boolean equals(final Object obj) {
    if(obj instanceof ContextObject){
      ContextObject context = (ContextObject)obj;
      if(!AddonStringUtils.isEmpty(this.code) && !AddonStringUtils.isEmpty(context.getCode())){
        return this.code.equals(context.getCode());
      }
      else{
        return false;
      }
    }
    else{
      return false;
    }
  }
  
  
}
