package com.valbenia.addon.dint.userservice.display.progress;

import com.valbenia.addon.common.userservice.AddonServiceContext;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserServiceEventOutcome;

/**
 * The Class ProgressBarServiceContext. 
 * This class allows to transmit custom objects between steps of User service.
 *
 * @param <T> the generic type
 */
public final class ProgressBarServiceContext<T extends EntitySelection>
    extends AddonServiceContext<T> {
    
/**The step to go after processing. */
private UserServiceEventOutcome outcomeStep = null;

/**
 * Instantiates a new progress bar service context.
 *
 * @param piLabel the pi label
 */
public ProgressBarServiceContext(final String piLabel) {
  // The label is set on the progress information inherited from the base context.
  getPi().setLabel(piLabel);
}

/**
 * Gets the outcome step.
 *
 * @return the outcome step
 */
public UserServiceEventOutcome getOutcomeStep() {
  // This is null until setOutcomeStep is called; processEvent then returns null as the outcome.
  return outcomeStep;
}

/**
 * Sets the outcome step.
 *
 * @param outcomeStep the new outcome step
 */
public void setOutcomeStep(final UserServiceEventOutcome outcomeStep) {
  this.outcomeStep = outcomeStep;
}
}
