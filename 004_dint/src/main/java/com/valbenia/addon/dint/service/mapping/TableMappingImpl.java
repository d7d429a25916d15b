/*
 * Offers a fluent way to build a table mapping: the constructor rejects a null source or target
 * list and creates the single TableMappingContextImpl that every step made here is bound to. Steps
 * are created through MappingStepBridge, which receives that shared context.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.ConstantTransformationMappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.schema.Field;

import java.util.List;
import java.util.Objects;

public final class TableMappingImpl<SF extends Field, TF extends Field> extends TableMapping<SF, TF> {

	private final SourceTable<?, SF> source;
	private final List<TargetTable<?, TF>> targets;
	private final TableMappingContextImpl<SF, TF> tableMappingContext;

	public TableMappingImpl(SourceTable<?, SF> source, List<TargetTable<?, TF>> targets) {
		this.source = Objects.requireNonNull(source);
		this.targets = Objects.requireNonNull(targets);

		this.tableMappingContext = new TableMappingContextImpl<>(source, targets);
	}

	protected SourceTable<?, SF> getSource() {
		return source;
	}

	protected List<TargetTable<?, TF>> getTargets() {
		return targets;
	}

	protected TableMappingContext<SF, TF> getTableMappingContext() {
		return tableMappingContext;
	}

	/**
	 * Null fields are rejected up front; the link is built by chaining toField on a new source
	 * field step, and this mapping is returned for further chaining.
	 */
	public TableMapping<SF, TF> mapFields(SF sourceField, TF targetField) {
		Objects.requireNonNull(sourceField);
		Objects.requireNonNull(targetField);

		fromSourceFieldStep(sourceField).toField(targetField);

		return this;
	}

	public SourceFieldMappingStep<SF, TF> fromSourceFieldStep(SF field) {
		return MappingStepBridge.newSourceFieldMappingStep(tableMappingContext, field);
	}

	/**
	 * The constant value is passed to the new step as its Param_Value parameter.
	 */
	public ConstantTransformationMappingStep<SF, TF> fromConstantStep(String value) {
		return MappingStepBridge.newConstantTransformationMappingStep(tableMappingContext).param("Param_Value", value);
	}

}
