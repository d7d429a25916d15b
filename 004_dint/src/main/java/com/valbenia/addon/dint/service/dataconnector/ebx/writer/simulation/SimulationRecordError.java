package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.ExecutionStep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * All messages for one source record, in insertion order. BLOCKING, TECHNICAL and VALIDATION count
 * as errors. WARNING and INFORMATION are tracked apart from errors.
 */
public final class SimulationRecordError
{
    private final Record rec;
    private final List<ErrorValidationItem> errorValidationItems = new ArrayList<>();
    /**
     * Source fields whose reading already failed. Later field messages for these fields are
     * suppressed by the writer.
     */
    private Set<Field> sourceFieldHasReaderErrors = new HashSet<>();
    /**
     * Transformation steps that failed for this record. The writer uses them to skip messages on
     * the target fields those steps produce.
     */
    private Set<ExecutionStep> executionStepsHasError = new HashSet<>();

    public SimulationRecordError(Record rec)
    {
        super();
        this.rec = rec;
    }

    /**
     * Add the record error from a {@link UserMessage}
     * 
     * @param type The error type
     * @param message The error message
     */
    public void addErrorOfRecord(ErrorType type, UserMessage message)
    {
        this.errorValidationItems.add(new ErrorValidationItem(type, message));
    }

    /**
     * Add the record error from a list of {@link UserMessage}
     * 
     * @param type The error type
     * @param messages The list of error messages
     */
    public void addErrorOfRecord(ErrorType type, List<UserMessage> messages)
    {
        messages.forEach(message -> addErrorOfRecord(type, message));
    }

    /**
     * Add the record error from a specific error type of a {@link Field} and {@link UserMessage}
     * 
     * @param type The error type
     * @param field The field has an error
     * @param message The error message
     */
    public void addErrorOfField(ErrorType type, Field field, UserMessage message)
    {
        this.errorValidationItems.add(new ErrorValidationItem(type, field, message));
    }

    /**
     * @return The current record when import
     */
    public final Record getRecord()
    {
        return this.rec;
    }

    /**
     * @return The distinct error types of the current record
     */
    public final Collection<ErrorType> getTypes()
    {
        // Each type appears once, in the order of its first message.
        return this.errorValidationItems.stream().map(ErrorValidationItem::getErrorType).distinct().collect(Collectors.toList());
    }

    /**
     * Get the list error validation item has message error type
     * 
     * @param type The error type
     * @return The list of error validation item
     */
    public final Collection<ErrorValidationItem> getMessages(ErrorType type)
    {
        return this.errorValidationItems.stream().filter(errorItem -> errorItem.getErrorType().equals(type)).collect(Collectors.toList());
    }

    /**
     * Get all error validation item of the current record
     * 
     * @return The list
     */
    public List<ErrorValidationItem> getValidationItemErrors()
    {
        // Returns the backing list itself, so callers that modify it change this record's errors.
        return this.errorValidationItems;
    }

    /**
     * @return True if the current record has error type technical ({@link ErrorType#TECHNICAL})
     */
    public final boolean hasTechnicalError()
    {
        return this.hasItemType(ErrorType.TECHNICAL);
    }

    /**
     * @return True if the current record has error type blocking ({@link ErrorType#BLOCKING})
     */
    public final boolean hasBlockingError()
    {
        return this.hasItemType(ErrorType.BLOCKING);
    }

    /**
     * @return True if the current record has error type validation ({@link ErrorType#VALIDATION})
     */
    public final boolean hasValidationError()
    {
        return hasItemType(ErrorType.VALIDATION);
    }
    
    /**
     * @return True if the current record has error type technical, blocking or validation ({@link ErrorType#TECHNICAL},{@link ErrorType#BLOCKING} or {@link ErrorType#VALIDATION})
     */
    public final boolean hasError()
    {
        // WARNING and INFORMATION items alone never make this true.
        return this.hasItemType(ErrorType.BLOCKING) || this.hasItemType(ErrorType.TECHNICAL) ||
                this.hasItemType(ErrorType.VALIDATION);
    }

    /**
     * @return True if the current record has error type warning ({@link ErrorType#WARNING})
     */
    public final boolean hasWaringValidation()
    {
        return hasItemType(ErrorType.WARNING);
    }

    /**
     * @return True if the current record has error type information ({@link ErrorType#INFORMATION})
     */
    public final boolean hasInformationValidation()
    {
        return hasItemType(ErrorType.INFORMATION);
    }

    private boolean hasItemType(ErrorType type)
    {
        for (ErrorValidationItem item : this.errorValidationItems)
        {
            if (item.getErrorType().equals(type))
            {
                return true;
            }
        }

        return false;
    }

    public void addSourceFieldHasReaderError(Field field)
    {
        if (sourceFieldHasReaderErrors.contains(field))
        {
            return;
        }

        sourceFieldHasReaderErrors.add(field);
    }

    public void addExecutionStepErrors(ExecutionStep step)
    {
        if (executionStepsHasError.contains(step))
        {
            return;
        }

        executionStepsHasError.add(step);
    }

    public boolean hasReaderError(Field sourceField)
    {
        return this.sourceFieldHasReaderErrors.contains(sourceField);
    }

    public Set<ExecutionStep> getExecutionStepsHasError()
    {
        // Returns the backing set itself, not a copy.
        return executionStepsHasError;
    }
}
