package com.valbenia.addon.dint.mapping.steps;

import java.util.function.Predicate;

/**
 * A builder of {@link MappingStepSelector} instances from a reference {@link MappingStep} and a set of criteria used to filter any step along the table mapping.<br/>
 * For example, a selector from a transformation step, and a list of several rules used to filter:
 * <ul>
 * <li>the transformation step itself,</li>
 * <li>the next step of the table mapping being a transformation, and having its code set to {@code USCurrencyToEuro},</li>
 * <li>or the next step of the table mapping being a given target field.</li>
 * </ul>
 */
public final class MappingStepSelectorBuilder<S extends MappingStep> {

    /**
     * Never changed once built: every builder derived from this one, and every selector returned,
     * works on its own copy of it.
     */
    private final MappingStepTraversingSelector selector;

    /**
     * Builds a {@link MappingStepSelectorBuilder} from a source field step and the given criteria.
     * @param criteria Built from any predicate filter. Cannot be {@code null}.
     * @return builder for a mapping step selector.
     * @see #fromTransformation(Predicate)
     */
    public static MappingStepSelectorBuilder<SourceFieldMappingStep> fromField(Predicate<SourceFieldMappingStep> criteria) {
        return new MappingStepSelectorBuilder<>(criteria, SourceFieldMappingStep.class);
    }

    /**
     * Builds a {@link MappingStepSelectorBuilder} from a transformation step and the given criteria.
     * @param criteria Built from any predicate filter. Cannot be {@code null}.
     * @return builder for a mapping step selector.
     * @see #fromField(Predicate)
     */
    public static MappingStepSelectorBuilder<TransformationMappingStep> fromTransformation(Predicate<TransformationMappingStep> criteria) {
        return new MappingStepSelectorBuilder<>(criteria, TransformationMappingStep.class);
    }

    /**
     * Seeds the chain with its first criterion, which matches the starting step of the traversal.
     */
    private <N extends MappingStep> MappingStepSelectorBuilder(Predicate<N> firstStepCriteria, Class<N> stepClass) {
        this.selector = new MappingStepTraversingSelector().addCriteria(stepClass, firstStepCriteria);
    }

    private MappingStepSelectorBuilder(MappingStepTraversingSelector selector) {
        this.selector = selector;
    }

    /**
     * Builds a {@code MappingStepSelectorBuilder} from the next transformation and the current mapping step criteria set.
     * @param criteria Built from any predicate filter. Cannot be {@code null}.
     * @return Builder for a mapping step selector.
     */
    public final MappingStepSelectorBuilder<TransformationMappingStep> nextTransformation(Predicate<TransformationMappingStep> criteria) {
        // Wraps a copy of the selector with one more criterion, so the earlier builder is left as it
        // was.
        return new MappingStepSelectorBuilder(selector.copy().addCriteria(TransformationMappingStep.class, criteria));
    }

    /**
     * Builds a {@code MappingStepSelectorBuilder} from the next target field and the current mapping step criteria set.
     * @param criteria Built from any predicate filter. Cannot be {@code null}.
     * @return builder for a mapping step selector.
     */
    public final MappingStepSelectorBuilder<TargetFieldMappingStep> nextTargetField(Predicate<TargetFieldMappingStep> criteria) {
        return new MappingStepSelectorBuilder(selector.copy().addCriteria(TargetFieldMappingStep.class, criteria));
    }

    /**
     * Build the mapping step selector for the current step criteria set.
     * @return A generic mapping step selector.
     * @see #selectIfNextTransformation(Predicate)
     * @see #selectIfNextTargetField(Predicate)
     */
    public MappingStepSelector<S> select() {
        // Returns a copy, so criteria added later through this builder don't change what it
        // selects.
        return selector.copy();
    }

    /**
     * Builds a mapping step selector on the next transformation and the current mapping step criteria set.
     * For example, if a MappingStepSelectorBuilder has been built with a criteria set identifying a specific step x,
     * then the returned mapping step selector will match x only if x is connected to a next transformation matching
     * the given criteria input.
     * @param criteria The next transformation criteria.
     * @return A mapping step selector.
     */
    public MappingStepSelector<S> selectIfNextTransformation(Predicate<TransformationMappingStep> criteria) {
        // ifNext makes the result the step matched by the criterion before this one. For example,
        // fromField(a).selectIfNextTransformation(b) yields the source field step, not the
        // transformation.
        return selector.copy().addCriteria(TransformationMappingStep.class, criteria).setIfNext();
    }

    /**
     * Builds a mapping step selector on the next target and the current mapping step criteria set.
     * For example, if a MappingStepSelectorBuilder has been built with a criteria set identifying a specific step x,
     * then the returned mapping step selector will match x only if x is connected to a next target field
     * matching the given criteria input.
     * @param criteria the next target field criteria.
     * @return A mapping step selector.
     */
    public MappingStepSelector<S> selectIfNextTargetField(Predicate<TargetFieldMappingStep> criteria) {
        return selector.copy().addCriteria(TargetFieldMappingStep.class, criteria).setIfNext();
    }

}
