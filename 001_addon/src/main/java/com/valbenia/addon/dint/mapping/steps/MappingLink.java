package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.common.ValidationUtils;

/**
 * Represents a table mapping link between two {@link MappingStep}.
 * <p>
 * A link is a directional connection between a {@link MappingStep} {@code from} and a {@link MappingStep} {@code to},
 * which implies that the <b>output of the {@code from} step is plugged into the {@code to} step</b>.
 * Only an initial or intermediate step can be connected to an intermediate or terminal step.
 * For a {@link TransformationMappingStep} accepting multiple inputs, the {@code toIndex}
 * input parameter positions how the {@code from} step is connected to the transformation step.
 * </p>
 * @see MappingStep
 * @see TableMappingContext
 */
public final class MappingLink {

    /**
     * Step whose output feeds this link. Validation requires it to be an initial or intermediate
     * step.
     */
    private final MappingStep<?,?> from;
    /**
     * Output position on the from step. The two-argument constructor sets it to 0.
     */
    private final int fromIndex;
    /**
     * Step receiving the output. Validation requires it to be an intermediate or terminal step.
     */
    private final MappingStep<?,?> to;
    private final int toIndex; // transformation step multiple inputs

    /**
     * Creates a simple link between a {@link MappingStep} {@code from} and a {@link MappingStep} {@code to}, where {@code from} output index
     * is {@code 0} (ie first connection) and {@code to} input index is {@code 0} (ie first input of transformation step).
     * @param from the first step of the link, which will be plugged into the second one. Cannot be {@code null}.
     * @param to the second step of the link, which will be plugged to the first one. Cannot be {@code null}.
     * @see #MappingLink(MappingStep, int, MappingStep, int)
     */
    public MappingLink(MappingStep<?, ?> from, final MappingStep<?, ?> to) {
        this(from, 0, to, 0);
    }

    /**
     * Creates a link between a {@link MappingStep} and another one, where the first step may produce multiple outputs.
     * <br/>
     * Both indexes are validated, and the link is rejected if it does not connect an initial or intermediate step
     * to an intermediate or terminal step.
     * @param from the first step of the link, which will be plugged into the second one. Cannot be {@code null}.
     * @param fromIndex the index of the {@code from} step output connected to the second step.
     * @param to the second step of the link, which will be plugged to the first one. Cannot be {@code null}.
     * @param toIndex the index of the {@code to} step input on which the {@code from} step output is connected.
     * @throws IllegalArgumentException if input {@link MappingStep} types are not compatible.
     * @see MappingStep.Type#isIntermediate()
     * @see MappingStep.Type#isTerminal()
     */
    public MappingLink(MappingStep<?, ?> from, int fromIndex, MappingStep<?,?> to, final int toIndex) {
        // Both indexes are checked before the step types, so a bad index is reported ahead of an
        // incompatible pair.
        ValidationUtils.requireValidIndex(fromIndex);
        ValidationUtils.requireValidIndex(toIndex);

        // Runs before any field is set, so a rejected link never exists as an object. A null from
        // or to throws NullPointerException on getType() here.
        validateLink(from, to);
        this.from = from;
        this.fromIndex = fromIndex;
        this.to = to;
        this.toIndex = toIndex;
    }

    private void validateLink(MappingStep<?, ?> from, MappingStep<?, ?> to) {
        final MappingStep.Type fromType = from.getType();
        final MappingStep.Type toType = to.getType();

        // A terminal step never has an outgoing link and an initial step never has an incoming
        // one. For example, initial to terminal is accepted, and terminal to intermediate is
        // rejected.
        final boolean isTransformable = toType.isIntermediate() || toType.isTerminal();
        final boolean isTransformableFromInitial = (isTransformable && fromType.isInitial());
        final boolean isTransformableFromIntermediate = (isTransformable && fromType.isIntermediate());

        // only allow to connect an initial or intermediate step to a transformable (intermediate or terminal) step
        if (!isTransformableFromInitial && !isTransformableFromIntermediate) {
            throw new IllegalArgumentException("Invalid link: Cannot connect from '" + from.getName() + "' to '" + to.getName() + "'");
        }
    }

    /**
     * Gets the <b>first</b> {@link MappingStep}, which will be plugged later into the second step of the link.
     * @return the first {@link MappingStep}.
     */
    public MappingStep<?, ?> getFrom() { return from; }

    /**
     * Gets the output index on which the first {@link MappingStep} is connected to the second step.
     * @return the output position on the first mapping step.
     */
    public int getFromIndex() { return fromIndex; }

    /**
     * Gets the <b>second</b> {@link MappingStep}, which will be connected later from the first step of the link.
     * @return the second {@link MappingStep}.
     */
    public MappingStep<?, ?> getTo() { return to; }

    /**
     * Gets the input index on which the first {@link MappingStep} is connected to the second step.
     * @return the input position on the second mapping step.
     */
    public int getToIndex() { return toIndex; }

    @Override
    public String toString() {
        // Prints step names rather than ids, so two different steps with the same name look alike
        // here.
        return "MappingLink [from=" + from.getName() + ", fromIndex=" + fromIndex + ", to=" + to.getName() + ", toIndex=" + toIndex + "]";
    }

}
