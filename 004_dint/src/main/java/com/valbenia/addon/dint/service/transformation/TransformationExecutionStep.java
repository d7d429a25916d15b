/*
 * Runs one configured transformation function as a step of the per-record pipeline. setup hands
 * the configuration context to the function once, then setValueToContext runs for each record. For
 * each record it copies outputs of earlier steps into this step's input slots, passes them to the
 * function as one value, a list or a GenericDataObject, and stores the result in the record
 * context as an Object array keyed by this step, which later steps read by output index.
 */
package com.valbenia.addon.dint.service.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.FieldTransformationContext;
import com.valbenia.addon.dint.transformation.GenericDataObject;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContextImpl;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.dint.transformation.conversion.CompositeConversionTransformationDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * EBX DINT Configurable - 
 * Transformation Execution Step.
 * <p>
 * Define transformation step during the transformation execution phase.
 * it also defines the data context to pass to specif transformation 
 * function execution.
 */
final class TransformationExecutionStep
    extends ExecutionStep
{

    /**
     * Shared with the function at setup; its unbounded input and output size flags also decide,
     * for each record, whether multi-valued data is handled as a list or as one value.
     */
    private final TransformationConfigurationContext configurationContext;
    private final TransformationDefinition<?,?>        transformationDefinition;
    private final TransformationFunction<?,?>          function;

    TransformationExecutionStep( TransformationConfigurationContext configurationContext,
                                 TransformationDefinition<?,?> transformationDefinition )
    {
        this.configurationContext = configurationContext;

        this.transformationDefinition = transformationDefinition;

        // The function is taken from the definition once, so setup and every transform call of
        // this step use the same instance and any state setup left in it.
        this.function = transformationDefinition.getFunction();
    }

    @Override
    public void setup()
        throws DataIntegrationException
    {
        this.function.setup(this.configurationContext);
    }

    @Override
    public String getName()
    {
        // Automatic conversions are named from their input and output type labels, formatted in
        // Locale.US so the name does not vary with the session; [*] marks a multi-valued side.
        // Labels X (multi-valued) and Y give AutoConversion:: X[*] -> Y.
        if( this.transformationDefinition instanceof CompositeConversionTransformationDefinition )
        {
            InputDefinition input = this.transformationDefinition.getInputDefinition();
            OutputDefinition output = this.transformationDefinition.getOutputDefinition();

            return "AutoConversion:: " + input.getType().getLabel().formatMessage( Locale.US ) + (input.isMultiValued() ? "[*]" : "") + " -> " + output.getType().getLabel().formatMessage( Locale.US ) + (output.isMultiValued() ? "[*]" : "");
        }

        return "Transformation '" + this.transformationDefinition.getCode() + "'";
    }

    TransformationConfigurationContext getConfigurationContext()
    {
        return configurationContext;
    }

    TransformationDefinition<?,?> getTransformationDefinition()
    {
        return transformationDefinition;
    }

    /**
     * Computes this step's output for one record and stores it with setValue; a null result
     * returns early, so nothing is recorded for this step on that record.
     */
    protected void setValueToContext( FieldTransformationContext recordTransformationContext )
        throws DataIntegrationException
    {
        TransformationExecutionContextImpl executionContext = newExecutionContext( recordTransformationContext );
        executionContext.setErrorHandler(newErrorHandler(recordTransformationContext));

        // The raw cast drops the wildcard types so the function can take a context whose input
        // type is known only at run time.
        @SuppressWarnings( "unchecked" )
        Object value = ((TransformationFunction) this.function).transform( executionContext );

        if( value == null )
        {
            return;
        }

        OutputDefinition outputDefinition = this.transformationDefinition.getOutputDefinition();
        List<OutputDefinition> childrenOutputs = TransformationBridge.getChildrenDefinitions( outputDefinition );

        // With child outputs, the function must return a GenericDataObject; its values are read by
        // child name in the children's order, so output index i of this step holds the i-th
        // child's value.
        if( !childrenOutputs.isEmpty() )
        {
            String functionName = this.transformationDefinition.getLabel().formatMessage( recordTransformationContext.getSession().getLocale() );
            if( !( value instanceof GenericDataObject ) )
            {
                throw new DataIntegrationException( DintErrorMessages.get_Dint_Transformation_Custom_InvalidGennericDataType( functionName ) );
            }

            GenericDataObject genericData = (GenericDataObject) value;
            Object[] values = new Object[ childrenOutputs.size() ];
            int index = 0;
            for( OutputDefinition output : childrenOutputs )
            {
                values[ index++ ] = genericData.getValue( output.getName() );
            }

            recordTransformationContext.setValue( this, values );
        }
        else
        {
            // Without children, a multi-valued output under a bounded output size is treated as a
            // List and spread one element per slot; otherwise the whole value sits in slot 0.
            if( outputDefinition.isMultiValued() && !this.configurationContext.hasUnboundedOutputSize() )
            {
                recordTransformationContext.setValue( this, ((List<?>) value).toArray() );
            }
            else
            {
                recordTransformationContext.setValue( this, new Object[]{ value } );
            }
        }
    }

    /**
     * Builds the function's input from earlier outputs: each Input copies output prevOutputIndex
     * of step prevStep into slot index of this step.
     */
    private TransformationExecutionContextImpl newExecutionContext( FieldTransformationContext context )
    {
        InputDefinition inputDefinition = this.transformationDefinition.getInputDefinition();

        // No input definition or no wired inputs gives the function a null input value.
        if( inputDefinition == null || getInputs().size() == 0 )
        {
            return new TransformationExecutionContextImpl( context.getSession(), null );
        }

        int childrenInputSize = TransformationBridge.getChildrenDefinitions( this.transformationDefinition.getInputDefinition() ).size();
        List<ExecutionStep.Input> inputs = getInputs();
        // Slots number the child inputs for a structured input, otherwise the wired inputs.
        int size = ( childrenInputSize > 0 ? childrenInputSize : inputs.size() );

        Object[] inputValues = new Object[ size ];

        for( Input input : inputs )
        {
            Object[] prevOutputValues = context.getValue( input.getPrevStep() );

            int prevOutputIndex = input.getPrevOutputIndex();
            // A previous step that stored nothing, or fewer values than the index needs, leaves
            // the slot null.
            if( prevOutputValues != null && prevOutputIndex < prevOutputValues.length )
            {
                inputValues[ input.getIndex() ] = prevOutputValues[ prevOutputIndex ];
            }
        }

        List<InputDefinition> childrenInputs = TransformationBridge.getChildrenDefinitions( inputDefinition );
        // Slots map to child inputs by position, slot 0 to the first child's name and so on, with
        // null where nothing was wired.
        if( childrenInputSize > 0 )
        {
            GenericDataObject genericData = GenericDataObject.newInstance();
            for( int index = 0; index < childrenInputSize; index++ )
            {
                genericData.setValue( childrenInputs.get( index ).getName(), inputValues[ index ] );
            }

            return new TransformationExecutionContextImpl( context.getSession(), genericData );
        }

        // A multi-valued input under a bounded input size gets every slot as a list, e.g. two
        // wired inputs give a list of two values; any other case passes only slot 0.
        if( inputDefinition.isMultiValued() && !this.configurationContext.hasUnboundedInputSize() )
        {
            return new TransformationExecutionContextImpl( context.getSession(), Arrays.asList( inputValues ) );
        }

        return new TransformationExecutionContextImpl( context.getSession(), inputValues[ 0 ] );
    }

    private static Consumer<UserMessage> newErrorHandler( FieldTransformationContext context )
    {
        // Messages reported by the function are added to the record context without failing; the
        // cast requires that context to be a FieldTransformationContextImpl when a message
        // arrives.
        return errorMsg -> ((FieldTransformationContextImpl)context).addErrorWithoutFailingTransformation( errorMsg );
    }

}
