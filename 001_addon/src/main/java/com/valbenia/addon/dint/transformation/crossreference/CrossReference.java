/*
 * Defines a singleton cross-reference transformation that maps a single string input to a single
 * string output through a lookup in a reference table. Six parameters describe the lookup: a
 * dataspace key, a dataset name, a table path, source and target field paths, and a flag for
 * ignoring failed lookups. getParameterDefinitions publishes them in that fixed order. getFunction
 * builds a lookup function from the factory registered on CrossReferenceTransformationFunction and
 * hands it only the parameter names, so that factory must be initialised before getFunction is
 * called.
 */
package com.valbenia.addon.dint.transformation.crossreference;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.List;

/**
 * Cross Reference transformation definition.
 *
 */
public final class CrossReference extends CrossReferenceTransformationDefinition<String, String> {
	private CrossReference() {
	}

	private static final InputDefinition INPUT_STRING = new InputDefinition(//
			"Input_Value", DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Name(), //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Input_Description(), //
			DefaultDataTypes.STRING, //
			false);

	private static final OutputDefinition OUTPUT_STRING = new OutputDefinition(//
			"Output_Value", DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Name(), //$NON-NLS-1$
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Output_Description(), //
			DefaultDataTypes.STRING, //
			false);

	/**
	 * Declared after the input and output definitions but before the parameters. The constructor
	 * is empty and getFunction reads the parameter fields only when called, so this order leaves
	 * no field null when it is used.
	 */
	private static final CrossReference INSTANCE = new CrossReference();

	public static CrossReference getInstance() {
		return INSTANCE;
	}

	// PARAMETERS
	public static final String DATASPACE = "Param_DataspaceKey";// $NON-NLS-1$
	/**
	 * Its default is the empty string, like the defaults of the dataset, table, source-field and
	 * target-field parameters.
	 */
	private static final ParameterDefinition PARAM_DATASPACE = new ParameterDefinition(//
			DATASPACE, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataspace_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataspace_Description(), //
			"");// $NON-NLS-1$

	public static final String DATASET = "Param_DatasetName";// $NON-NLS-1$
	private static final ParameterDefinition PARAM_DATASET = new ParameterDefinition(//
			DATASET, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataset_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Dataset_Description(), //
			"");// $NON-NLS-1$

	public static final String TABLE = "Param_TablePath";// $NON-NLS-1$
	private static final ParameterDefinition PARAM_TABLE = new ParameterDefinition(TABLE, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Table_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Table_Description(), //
			"");// $NON-NLS-1$

	public static final String SOURCE_FIELD = "Param_SourceFieldPath";// $NON-NLS-1$
	private static final ParameterDefinition PARAM_SOURCE_FIELD = new ParameterDefinition(SOURCE_FIELD, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Sourcefield_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Sourcefield_Description(), //
			"");// $NON-NLS-1$

	public static final String TARGET_FIELD = "Param_TargetFieldPath";// $NON-NLS-1$
	private static final ParameterDefinition PARAM_TARGET_FIELD = new ParameterDefinition(TARGET_FIELD, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Targetfield_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_Targetfield_Description(), //
			"");// $NON-NLS-1$

	public static final String LOOKUP_FAILURE_IGNORED = "Param_LookupFailureIgnored";// $NON-NLS-1$
	/**
	 * The default is Boolean.FALSE.toString(), the text "false", stored as text like every other
	 * parameter default.
	 */
	private static final ParameterDefinition PARAM_LOOKUP_FAILURE_IGNORED = new ParameterDefinition(LOOKUP_FAILURE_IGNORED, //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Label(), //
			DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Param_IgnoreLookupUnsuccess_Description(), //
			Boolean.FALSE.toString());

	/*******************************************************************
	 * OVERRIDES START
	 *******************************************************************/

	private static final String CODE = "[ON] Cross Reference";// $NON-NLS-1$

	@Override
	public String getCode() {
		return CODE;
	}

	/**
	 * Not an override: it exposes a second code, distinct from CODE, for template use, and nothing
	 * in this class calls it.
	 */
	public String getCodeForTemplate() {
		return "[ON] Dynamic Cross Reference";// $NON-NLS-1$
	}

	@Override
	public UserMessage getLabel() {
		return DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Label();
	}

	@Override
	public UserMessage getDescription() {
		return DintAPIInfoMessages.get_Dint_Transformation_Crossreference_Description();
	}

	@Override
	public InputDefinition getInputDefinition() {
		return INPUT_STRING;
	}

	@Override
	public OutputDefinition getOutputDefinition() {
		return OUTPUT_STRING;
	}

	@Override
	public List<ParameterDefinition> getParameterDefinitions() {
		// Builds the six-element array afresh on each call and wraps it through
		// CollectionUtils.toUnmodifiableList. The order is dataspace, dataset, table, source
		// field, target field, ignore flag.
		return CollectionUtils.toUnmodifiableList(new ParameterDefinition[] { PARAM_DATASPACE, PARAM_DATASET, PARAM_TABLE,
				PARAM_SOURCE_FIELD, PARAM_TARGET_FIELD, PARAM_LOOKUP_FAILURE_IGNORED });
	}

	@Override
	public TransformationFunction<String, String> getFunction() {
		// newInstance throws IllegalStateException until CrossReferenceTransformationFunction.init
		// has registered a factory. Each setter returns the function so the calls chain; they are
		// protected abstract and reachable here because this class shares their package. Only
		// names such as Param_TablePath are passed, never values, and the raw result type is
		// returned as TransformationFunction<String, String>.
		return CrossReferenceTransformationFunction.newInstance()//
				.setDataspaceParamName(PARAM_DATASPACE.getName())//
				.setDatasetParamName(PARAM_DATASET.getName())//
				.setTableParamName(PARAM_TABLE.getName())//
				.setSourceFieldParamName(PARAM_SOURCE_FIELD.getName())//
				.setTargetFieldParamName(PARAM_TARGET_FIELD.getName())//
				.setIgnoreLookupFailureParamName(PARAM_LOOKUP_FAILURE_IGNORED.getName());
	}

}
