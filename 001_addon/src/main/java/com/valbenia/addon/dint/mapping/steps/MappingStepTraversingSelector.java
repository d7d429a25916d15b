/*
 * Matches a chain of steps along the context's links, using criteria added in order as class and
 * predicate pairs. The first pair must match a step that has an outgoing link, and each later pair
 * must match a step that the previous match links to. The search is depth first and stops at the
 * first full chain found. It returns the last matched step, or with ifNext set, the step matched
 * just before it. copy carries over the criteria but leaves ifNext false.
 */
package com.valbenia.addon.dint.mapping.steps;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.mapping.TableMappingContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

final class MappingStepTraversingSelector<S extends MappingStep> extends MappingStepSelector<S> {

    /**
     * Order is meaningful: the first pair picks the starting step and each later pair picks the
     * next linked step.
     */
    private final List<Pair<Class, Predicate>> predicates = new LinkedList<>();
    private boolean ifNext;

    @Override
    protected UserMessage getDefaultErrorMessageIfNotFound() {
        return UserMessage.createError("Cannot find the mapping step that meets the traversing criteria.");
    }

    /* package-protected */ <N extends MappingStep> MappingStepTraversingSelector<S> addCriteria(Class<N> stepClass, Predicate criteria) {
        this.predicates.add(Pair.of(stepClass, Objects.requireNonNull(criteria)));
        return this;
    }

    /* package-protected */ MappingStepTraversingSelector<S> copy() {
        MappingStepTraversingSelector<S> copy = new MappingStepTraversingSelector<>();
        copy.predicates.addAll(this.predicates);
        return copy;
    }

    /* package-protected */ MappingStepTraversingSelector<S> setIfNext() {
        this.ifNext = true;
        return this;
    }

    /* package-protected */ @Override
    Optional<S> select(TableMappingContext<?, ?> context) {
        // With no criteria there is nothing to start from, and the selectors.next() call below
        // would otherwise throw NoSuchElementException.
        if (predicates.isEmpty()) {
            return Optional.empty();
        }

        // The keys are only steps with at least one outgoing link, so a starting step that links
        // nowhere, such as a target field, can never begin a chain.
        Map<MappingStep, List<MappingStep>> nextStepsByPrevStep = new HashMap<>();
        context.getLinks().forEach(link -> nextStepsByPrevStep.computeIfAbsent(link.getFrom(), step -> new LinkedList<>()).add(link.getTo()));

        Iterator<Pair<Class, Predicate>> selectors = predicates.iterator();
        Pair<Class, Predicate> firstSelector = selectors.next();
        // The cast is unchecked; the recursive search returns plain MappingStep values.
        return (Optional<S>) nextStepsByPrevStep.keySet().stream()
                .filter(step -> firstSelector.getKey().isInstance(step))
                .map(firstStep -> select(nextStepsByPrevStep, cloneCurrentSelectorStatus(firstSelector), null, firstStep, firstSelector))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .findFirst();
    }

    private Optional<MappingStep> select(Map<MappingStep, List<MappingStep>> nextStepsByPrevStep, Iterator<Pair<Class, Predicate>> stepSelectors, MappingStep previousStep, MappingStep currentStep, Pair<Class, Predicate> currentSelector) {
        // A failed class or predicate test prunes this branch, and the caller's stream then tries
        // the next linked step.
        if (currentSelector.getKey().isInstance(currentStep) && currentSelector.getValue().test(currentStep)) {
            if (!stepSelectors.hasNext()) {
                // For example, with criteria [source field, transformation] and ifNext set, a
                // matched chain S to T returns S, while without ifNext it returns T.
                return Optional.of(ifNext ? previousStep : currentStep);
            }
            Pair<Class, Predicate> nextSelector = stepSelectors.next();
            // Only the steps that the current step links to are tried, in link order, and the
            // first one whose branch completes the chain wins.
            return nextStepsByPrevStep.getOrDefault(currentStep, Collections.emptyList()).stream()
                    .filter(step -> nextSelector.getKey().isInstance(step))
                    .map(step -> select(nextStepsByPrevStep, cloneCurrentSelectorStatus(nextSelector), currentStep, step, nextSelector))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .findFirst();
        } else {
            return Optional.empty();
        }
    }

    // returns a new iterator over the selectors, positioned just after the given selector
    private Iterator<Pair<Class, Predicate>> cloneCurrentSelectorStatus(Pair<Class, Predicate> nextSelector) {
        // Each branch gets its own fresh iterator, so a sibling branch that fails does not move
        // the criteria position for the others.
        Iterator<Pair<Class, Predicate>> selectors = predicates.iterator();
        while (selectors.hasNext()) {
            Pair<Class, Predicate> paire = selectors.next();
            if (paire.equals(nextSelector)) {
                break;
            }
        }
        return selectors;
    }

}
