/*
 * Maps one row of the transformation-function reference table to a bean with a uuid key, a code, a
 * name, a Java class name string, description, input data, output data and parameter lists, and
 * two Boolean flags. Every accessor reads or writes a single field by schema path through the
 * inherited value store, and only the uuid is written through putPrimaryKey. loadValues fills all
 * ten fields from a stored record by calling the setters in turn, and getAdaptationTablePath names
 * the source table.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.InputDataBean;
import com.valbenia.addon.adix.dataexchange.ui.editor.OutputDataBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXTransformationFunction extends DAOBean {

  public DEXTransformationFunction(Adaptation containerDataset) {
    super(containerDataset);
  }

  public DEXTransformationFunction(AdaptationTable containerTable) {
    super(containerTable);
  }

  public String getUuid() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid);
  }

  /**
   * The uuid is the one field written through putPrimaryKey; the rest use putValue.
   */
  public void setUuid(String uuid) {
    this.putPrimaryKey(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid,
        uuid);
  }

  public String getCode() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code);
  }

  public void setCode(String code) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code,
        code);
  }

  public String getName() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name);
  }

  public void setName(String name) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name,
        name);
  }

  /**
   * The class name is kept as a plain String; nothing here loads or checks the class.
   */
  public String getJavaClass() {
    return (String) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass);
  }

  public void setJavaClass(String javaClass) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass,
        javaClass);
  }

  public List<DescriptionBean> getDescription() {
    return (List<DescriptionBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description);
  }

  public void setDescription(List<DescriptionBean> description) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description,
        description);
  }

  /**
   * The argument is named parameters, but it is stored under the input data path, separate from
   * what setParameters writes.
   */
  public void setInputData(List<InputDataBean> parameters) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._InputData,
        parameters);
  }

  /**
   * The cast is unchecked: the list type is verified at runtime but its element type is not, so
   * wrong elements fail only when they are read as InputDataBean.
   */
  public List<InputDataBean> getInputData() {
    return (List<InputDataBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._InputData);
  }

  public void setOutputData(List<OutputDataBean> parameters) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._OutputData,
        parameters);
  }

  public List<OutputDataBean> getOutputData() {
    return (List<OutputDataBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._OutputData);
  }

  /**
   * Returns the wrapper Boolean, so a null stored value reaches the caller as null, and unboxing
   * it in a condition throws NullPointerException.
   */
  public Boolean isAggregation() {
    return (Boolean) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation);
  }

  public void setAggregation(Boolean isAggregation) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation,
        isAggregation);
  }

  /**
   * The same wrapper-type rule as isAggregation applies here: callers must handle null before
   * unboxing.
   */
  public Boolean isBidirectional() {
    return (Boolean) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional);
  }

  public void setBidirectional(Boolean isBidirectional) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional,
        isBidirectional);
  }

  /**
   * The ParameterBean list is held at its own path, apart from the input and output data, and its
   * cast is unchecked for element type.
   */
  public List<ParameterBean> getParameters() {
    return (List<ParameterBean>) getValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters);
  }

  public void setParameters(List<ParameterBean> parameters) {
    this.putValue(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters,
        parameters);
  }

  @Override
  protected void loadValues(Adaptation record) {
    // Copies the ten fields from the record through the setters, in declaration order. Null fields
    // pass through as null, and a field of the wrong type throws ClassCastException at its cast,
    // so the fields after it are not copied.
    this.setUuid((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Uuid));
    this.setCode((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Code));
    this.setName((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Name));
    this.setJavaClass((String) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._JavaClass));
    this.setDescription((List<DescriptionBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Description));
    this.setInputData((List<InputDataBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._InputData));
    this.setOutputData((List<OutputDataBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._OutputData));
    // The flags are cast to Boolean without unboxing, so null values here do not throw.
    this.setAggregation((Boolean) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsAggregation));
    this.setBidirectional((Boolean) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._IsBidirectional));
    this.setParameters((List<ParameterBean>) record.get(
        DataExchangePaths._DataExchange_ReferenceData_TransformationFunction._Parameters));
  }

  @Override
  public Path getAdaptationTablePath() {
    return DataExchangePaths._DataExchange_ReferenceData_TransformationFunction
        .getPathInSchema();
  }

}
