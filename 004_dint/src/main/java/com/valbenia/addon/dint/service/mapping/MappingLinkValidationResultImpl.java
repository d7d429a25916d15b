package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.mapping.MappingLinkValidationItem;
import com.valbenia.addon.dint.mapping.MappingLinkValidationResult;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.Field;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The Class MappingLinkValidationResultImpl.
 */
public final class MappingLinkValidationResultImpl<SF extends Field, TF extends Field> implements MappingLinkValidationResult {
    
    /** The valid, auto transformed and invalid link validation items. */
    private final List<MappingLinkValidationItem>
        validLinkValidationItems = new LinkedList<>(),
        autoTransformedLinkValidationItems = new LinkedList<>(),
        invalidLinkValidationItems = new LinkedList<>();
    
    /**
     * The source table.
     */
    private final SourceTable<?, SF> source;
    
    /**
     * The list of target tables.
     */
    private final List<TargetTable<?,TF>> targets;

    /**
     * Instantiates a new mapping link validation result impl.
     *
     * @param source the source
     * @param targets the list of targets
     */
    public MappingLinkValidationResultImpl(SourceTable<?, SF> source, List<TargetTable<?, TF>> targets) {
        // Both references are stored as given. Later changes to the caller's targets list are
        // visible to contexts built from this result.
        this.source = source;
        this.targets = targets;
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.dint.mapping.MappingLinkValidationResult#hasInvalidLinks()
     */
    @Override
    public boolean hasInvalidLinks() {
        return !this.invalidLinkValidationItems.isEmpty();
    }

    /**
     * Gets the valid link validation items.
     *
     * @return the valid link validation items
     */
    public List<MappingLinkValidationItem> getValidLinkValidationItems() {
        // Read-only views over the live lists, so items added afterwards still appear in them.
        return Collections.unmodifiableList(this.validLinkValidationItems);
    }
    
    /**
     * Gets the auto transformed link validation items.
     *
     * @return the auto transformed link validation items
     */
    public List<MappingLinkValidationItem> getAutoTransformedLinkValidationItems() {
        return Collections.unmodifiableList(this.autoTransformedLinkValidationItems);
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.dint.mapping.MappingLinkValidationResult#getInvalidLinkValidationItems()
     */
    @Override
    public List<MappingLinkValidationItem> getInvalidLinkValidationItems() {
        return Collections.unmodifiableList(this.invalidLinkValidationItems);
    }

    /**
     * Adds the validation item.
     *
     * @param validationItem the validation item
     */
    @Override
    public void addValidationItem(MappingLinkValidationItem validationItem) {
        // Invalidity takes precedence: an invalid item goes to the invalid list even if it carries
        // an automatic step. A null item throws NullPointerException.
        if (validationItem.isInvalid()) {
            this.invalidLinkValidationItems.add(validationItem);
        } else if (validationItem.getAutoTransformationStep() == null) {
            this.validLinkValidationItems.add(validationItem);
        } else {
            this.autoTransformedLinkValidationItems.add(validationItem);
        }
    }

    /**
     * New context with auto transformations.
     * Creates a new table mapping context which contains all the validated and automatically transformed links.
     *
     * @return the table mapping context
     */
    @Override
    public TableMappingContext newContextWithAutoTransformations() {
        // A step shared by several links is collected once, in order of first appearance.
        Set<MappingStep> linkedSteps = new LinkedHashSet<>();
        List<MappingLink> updatedLinks = new LinkedList<>();
        
        // Valid links are carried over unchanged. Invalid links are left out of the new context
        // entirely.
        for (MappingLinkValidationItem validationItem : this.validLinkValidationItems) {
            MappingLink link = validationItem.getLink();
            
            linkedSteps.add(link.getFrom());
            linkedSteps.add(link.getTo());
            updatedLinks.add(link);
        }
        
        for (MappingLinkValidationItem validationItem : this.autoTransformedLinkValidationItems) {
            MappingLink link = validationItem.getLink();
            
            MappingStep fromStep = link.getFrom(),
                        toStep = link.getTo();
            TransformationMappingStep autoTransformationStep = validationItem.getAutoTransformationStep();
            
            linkedSteps.add(fromStep);
            // The automatic step sits between the two ends, so it must be in the step set as well
            // as the links.
            linkedSteps.add(autoTransformationStep);
            linkedSteps.add(toStep);
            
            // The original link is split in two around the automatic step. Example: from output 2
            // to input 5 becomes from output 2 to auto input 0, then auto output 0 to input 5.
            updatedLinks.add(new MappingLink(fromStep, link.getFromIndex(), autoTransformationStep, 0));
            updatedLinks.add(new MappingLink(autoTransformationStep, 0, toStep, link.getToIndex()));
        }
        
        // A new context is built each call. This result's lists are not changed.
        return new TableMappingContextImpl(this.source, this.targets, linkedSteps, updatedLinks);
     }

    
}
