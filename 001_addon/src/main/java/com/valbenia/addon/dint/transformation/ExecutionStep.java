package com.valbenia.addon.dint.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.LimitExceptionLogHandler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Represent any step of any transformation workflow.
 */
public abstract class ExecutionStep
{

	/**
	 * Each instance draws a random UUID once, so two steps are equal only if they share that
	 * value, never because their configuration matches.
	 */
	private static int computeHashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + UUID.randomUUID().toString().hashCode();
		return result;
	}
	
	public abstract String getName();
	
	/**
	 * Fixed at construction and backs both hashCode and equals, so a step can be used as a key in
	 * hash-based collections.
	 */
	private final int hashCode = computeHashCode();
	private final List<Input> inputs = new LinkedList<>();
	private boolean orderCaculated;
	private int order;
	private int index;
	private final List<TransformationError> errorMessages = new LinkedList<>();
	
	private final LimitExceptionLogHandler limitExceptionLogHandler = new LimitExceptionLogHandler();

	public final List<Input> getInputs()
	{
		return Collections.unmodifiableList(this.inputs);
	}
	
	public final void addInput(Input input)
	{
		this.inputs.add(input);
	}
	
	/**
	 * Order is the sum over inputs of the previous step's order plus one. For inputs from steps of
	 * order 0 and 1, the result is (0+1)+(1+1)=3. This recurses through every upstream step.
	 */
	public final int calculateOrder()
	{
		if (this.orderCaculated)
		{
			return this.order;
		}
		
		// The cached flag is set only inside this loop, so a step with no inputs is never marked
		// and returns 0 on every call.
		for (Input input: this.inputs)
		{
			order += input.getPrevStep().calculateOrder() + 1;
			orderCaculated = true;
		}
		return this.order;
	}
	
	public final int getIndex() 
	{
		return this.index;
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public void setup() throws DataIntegrationException
	{
		//implemented if necessary by concrete classes extending ExecutionStep
	}

	/**
	 * Set value to {@link FieldTransformationContext}
	 * @param context the context that the value will be set
	 * @throws DataIntegrationException if any error occurs
	 */
	protected abstract void setValueToContext(FieldTransformationContext context) throws DataIntegrationException;

	/**
	 * Executes this step unless one of the previous steps has failed.
	 * The errors of this step are mapped to messages and, if any, propagated to the record.
	 * 
	 * @param context the {@link FieldTransformationContext} to get data
	 */
	public final void execute(FieldTransformationContext context,
							  Function<DataIntegrationException, UserMessage> dataIntegrationExceptionMessageMapper,
							  Function<Exception, UserMessage> exceptionMessageMapper)
	{
		// Cleared first so messages from an earlier execution are not reported again for this one.
		this.errorMessages.clear();

		executeIfValid(context, dataIntegrationExceptionMessageMapper, exceptionMessageMapper);

		if (!errorMessages.isEmpty())
		{
			setErrorsForRecord(context);
		}
	}

	private void executeIfValid(FieldTransformationContext context,
								Function<DataIntegrationException, UserMessage> dataIntegrationExceptionMessageMapper,
								Function<Exception, UserMessage> exceptionMessageMapper)
	{
		// Upstream steps must already have executed, because their current error lists decide
		// whether this step runs.
		final List<TransformationError> previousErrors = this.inputs.stream()
				.flatMap(input -> input.getPrevStep().getErrorMessages().stream())
				.collect(Collectors.toList());

		/*
		 * If at least one of the previous steps finished with an error, do not apply the transformation function.
		 * Simply copy all the previous transformation error messages into the error messages of this step.
		 */
		if (!previousErrors.isEmpty())
		{
			// Upstream errors are passed on unchanged, so the final step carries every failure
			// from its chain.
			this.errorMessages.addAll(previousErrors);
			return;
		}

		try
		{
			setValueToContext(context);
		}
		catch (DataIntegrationException dataIntegrationException)
		{
			// The specific exception is caught before Exception so each kind goes through its own
			// message mapper.
			this.limitExceptionLogHandler.log(this, dataIntegrationException);
			this.errorMessages.add(
					new TransformationError(
							this,
							dataIntegrationExceptionMessageMapper.apply(dataIntegrationException)));
		}
		catch (Exception e)
		{
			this.limitExceptionLogHandler.log(this, e);
			this.errorMessages.add(
					new TransformationError(
							this,
							exceptionMessageMapper.apply(e)));
		}
	}

	/**
	 * Returns the live list rather than a copy, because downstream steps read it directly.
	 */
	public final List<TransformationError> getErrorMessages()
	{
		return this.errorMessages;
	}

	/**
	 * If the step has failed, propagate the error to the target record.
	 * Subclasses can override and put the error elsewhere, if necessary.
	 *
	 * @param context
	 */
	protected void setErrorsForRecord(FieldTransformationContext context)
	{
		//do nothing by default
	}
	
	@Override
	public final String toString()
	{
		// The order field stays 0 until calculateOrder has run.
		return getName() + " (order=" + this.order + ")";
	}
	
	@Override
	public final int hashCode()
	{
		return this.hashCode;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ExecutionStep other = (ExecutionStep) obj;
		if (this.hashCode != other.hashCode) return false;
		return true;
	}



	/**
	 * Links this step's input slot to one output slot of a previous step.
	 */
	public static final class Input
	{

		private final int index;
		private final ExecutionStep prevStep;
		private final int prevOutputIndex;

		public Input(int index, ExecutionStep prevStep, int prevOutputIndex)
		{
			this.index = index;
			this.prevStep = prevStep;
			this.prevOutputIndex = prevOutputIndex;
		}

		public int getIndex()
		{
			return this.index;
		}

		public ExecutionStep getPrevStep()
		{
			return this.prevStep;
		}

		public int getPrevOutputIndex()
		{
			return this.prevOutputIndex;
		}
	}

}
