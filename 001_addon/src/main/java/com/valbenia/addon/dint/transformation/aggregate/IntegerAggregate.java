package com.valbenia.addon.dint.transformation.aggregate;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.List;

/**
 * Sums the given list of integer values.
 *
 * <li>The function returns null if the list is empty or all entries are null</li>
 * <li>The function ignores null entries</li>
 * <li>The function fails if the sum exceeds the maximum integer value</li>
 *
 */
public final class IntegerAggregate extends AggregateTransformationDefinition<Integer, Integer> {

    /**
     * Created before the static definitions below are initialised. This works only because the
     * getters read those fields at call time and the constructor does not touch them.
     */
    private static final IntegerAggregate INSTANCE = new IntegerAggregate();

    public static IntegerAggregate getInstance() {
        return INSTANCE;
    }

    private IntegerAggregate() {
    }

    private static final InputDefinition INPUT_INTEGERS = new InputDefinition("Input_Integers",
            DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Input_Name(),
            DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Input_Description(),
            DefaultDataTypes.INTEGER,
            true);

    private static final OutputDefinition OUTPUT_JOINED_INTEGER = new OutputDefinition("Output_JoinedInteger",
            DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Output_Name(),
            DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Output_Description(),
            DefaultDataTypes.INTEGER,
            false);

    private static final String CODE = "[ON] Aggregate Integer";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public UserMessage getLabel() {
        return DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Label();
    }

    @Override
    public UserMessage getDescription() {
        return DintAPIInfoMessages.get_Dint_Transform_IntegerAggregateTransform_Description();
    }

    @Override
    public InputDefinition getInputDefinition() {
        return INPUT_INTEGERS;
    }

    @Override
    public OutputDefinition getOutputDefinition() {
        return OUTPUT_JOINED_INTEGER;
    }

    @Override
    public TransformationFunction<List<Integer>, Integer> getFunction() {
        // The lambda keeps no state, so the default setup applies and no parameters are read.
        return executionContext -> {
            List<Integer> inputIntegers = executionContext.getInputValue();

            // Nulls are counted so that an all-null list returns null. An empty list also returns
            // null, because 0 nulls equals size 0. For example, [null, 5] gives 5 and [] gives
            // null.
            int nullValueCounter = 0;
            // Summing into a long lets the overflow past Integer.MAX_VALUE be seen: 2147483647 + 1
            // gives 2147483648 instead of wrapping to -2147483648.
            long total = 0;
            for(Integer v : inputIntegers) {
                if(v == null) {
                    nullValueCounter++;
                } else {
                    total += v;
                }
            }
            // When all inputIntegers are null. return null
            if(nullValueCounter == inputIntegers.size())
                return null;
            else if(total > (long) Integer.MAX_VALUE)
                throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_AggregateInteger_ExceedMaxValue());
            else
                return (int) total;
        };
    }

}
