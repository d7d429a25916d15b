package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;

/**
 * Mapping step whose input and output data type and cardinality are those of a single field.
 *
 * @param <SF>
 *     Source field type
 * @param <TF>
 *     Target field type
 */
abstract class FieldMappingStep<SF extends Field, TF extends Field> extends MappingStep<SF, TF> {

  protected FieldMappingStep(TableMappingContext<SF, TF> tableMappingContext) {
    super(tableMappingContext);
  }

  /**
   * Every data type and cardinality answer comes from this field, so the input side and the output
   * side always agree.
   */
  abstract Field getField();

  @Override
  public final DataType getInputDataType() {
    return getField().getDataType();
  }

  @Override
  public final boolean hasMultiValuedInput() {
    return getField().isMultiValued();
  }

  /**
   * A multi-valued field has an unbounded size on both sides. A single-valued field has a bounded
   * size.
   */
  @Override
  public final boolean hasUnboundedInputSize() {
    return getField().isMultiValued();
  }

  @Override
  public final DataType getOutputDataType() {
    return getField().getDataType();
  }

  @Override
  public final boolean hasMultiValuedOutput() {
    return getField().isMultiValued();
  }

  @Override
  public final boolean hasUnboundedOutputSize() {
    return getField().isMultiValued();
  }
}
