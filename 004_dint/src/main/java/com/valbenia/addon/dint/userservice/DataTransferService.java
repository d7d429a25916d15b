package com.valbenia.addon.dint.userservice;

import com.onwbp.boot.TibcoCloud;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.common.permission.UserServicePermissionUtil;
import com.valbenia.addon.dint.userservice.display.step.DisplayStep;
import com.valbenia.addon.dint.userservice.display.step.TemplateStep;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Service of data transfer made of display steps, each step being selected by its
 * {@link DisplayStep.EventOutcome}. The graphical mapping step is guarded by
 * <code>checkPermissionForGraphicalMapping(UserServiceProcessEventOutcomeContext)</code>.
 *
 * @param <E> entity selection of the service
 */
public abstract class DataTransferService<E extends EntitySelection>
    implements UserService<E>
{

  /**
   * The first step
   */
  private final DisplayStep.EventOutcome firstStep = DisplayStep.EventOutcome.OPTION;
  /**
   * The previous step
   */
  private DisplayStep.EventOutcome previousEventOutcome;
  /**
   * The current step
   */
  private DisplayStep.EventOutcome currentEventOutcome;
  /**
   * The current display step
   */
  private DisplayStep<E> currentStep;

  /**
   * Current session
   */
  private Session session;

  /**
   * Entity selection
   */
  private E entitySelection;

  /**
   * One step per outcome. When two steps report the same outcome, the later one in
   * getDisplaySteps() replaces the earlier.
   */
  private final Map<DisplayStep.EventOutcome, DisplayStep<E>> stepByEventOutcome = new EnumMap<>(
      DisplayStep.EventOutcome.class);

  /**                   
   * Display essential steps to service.
   * 
   * @return list of display step 
   * @see DisplayStep
   */
  protected abstract List<DisplayStep<E>> getDisplaySteps();

  /**
   * Return current {@link ServiceKey}
   * 
   * @return current {@link ServiceKey}
   */
  protected abstract ServiceKey getServiceKey();

  /**
   * Initialize the first screen
   * 
   * @param setupContext user context
   * @param contextBuilder user context
   */
  protected abstract void setupBeanDisplay(UserServiceSetupObjectContext<E> setupContext,
      UserServiceObjectContextBuilder contextBuilder);

  /**
   * Get previous event outcome
   * 
   * @return previous event outcome
   */
  public final DisplayStep.EventOutcome getPreviousEventOutcome()
  {
    return this.previousEventOutcome;
  }

  /**
   * Get current event outcome
   * 
   * @return current event outcome
   */
  public final DisplayStep.EventOutcome getCurrentEventOutcome()
  {
    return this.currentEventOutcome;
  }

  /**
   * Get current step
   * 
   * @return current step
   */
  public final DisplayStep<E> getCurrentStep()
  {
    return this.currentStep;
  }

  /**
   * Return current session;
   * 
   * @return current session
   */
  protected final Session getSession()
  {
    return this.session;
  }

  /**
   * Return current entity selection;
   * 
   * @return current entity selection
   */
  protected final E getEntitySelection()
  {
    return this.entitySelection;
  }

  /**
   * When the add-on is deactivated, only the deactivation message is added and the current step is
   * not validated. The message variant depends on whether the cloud mode is enabled.
   */
  @Override
  public void validate(UserServiceValidateContext<E> context)
  {
    if (UserServicePermissionUtil.isAddonDeactivatedFor(context.getRepository()))
    {
      if (TibcoCloud.isEnabled())
      {
        context.addMessage(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon_Cloud());
      } else
      {
        context.addMessage(DintErrorMessages.get_Dint_Service_Permission_DeactivatedAddon());
      }
    } else
    {
      // currentStep is set by setupObjectContext, which must have run first.
      this.currentStep.validate(context);
    }
  }

  @Override
  public final void setupDisplay(UserServiceSetupDisplayContext<E> displayContext,
      UserServiceDisplayConfigurator displayConfig)
  {
    this.currentStep.setupDisplay(displayContext, displayConfig);
  }

  /**
   * Initialises on the first display and again after START_OVER_AGAIN. Session, selection and
   * steps are read again, and the service goes back to the first step.
   */
  @Override
  public final void setupObjectContext(UserServiceSetupObjectContext<E> setupContext,
      UserServiceObjectContextBuilder contextBuilder)
  {
    if (setupContext.isInitialDisplay() || DisplayStep.EventOutcome.START_OVER_AGAIN == this.currentEventOutcome)
    {
      this.session = setupContext.getSession();
      this.entitySelection = setupContext.getEntitySelection();
      setupBeanDisplay(setupContext, contextBuilder);
      for (DisplayStep<E> step : getDisplaySteps())
      {
        // The map is not cleared. Each outcome's entry is overwritten by the step returned now.
        this.stepByEventOutcome.put(step.getEventOutcome(), step);
      }

      // An open workflow interaction is completed before the first step is shown.
      if (this.session.isInWorkflowInteraction(true))
      {
        configWorkflowStatus(this.session);
      }

      // Only a TemplateStep receives the template name. Other first steps ignore the parameter.
      String workflowTemplate = setupContext.getParameter("workflowTemplateName");
      this.currentStep = this.stepByEventOutcome.get(firstStep);
      if (this.currentStep instanceof TemplateStep<?>)
      {
        ((TemplateStep<?>) this.currentStep).setInitialTemplateName(workflowTemplate);
      }

      // Resetting to OPTION also leaves START_OVER_AGAIN, so later calls do not initialise again
      // until the next start-over.
      this.currentEventOutcome = firstStep;
    }
  }

  @Override
  public final UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<E> eventOutcomeContext,
      UserServiceEventOutcome eventOutcome)
  {
    // Outcomes that are not display-step outcomes are returned unchanged for the framework to
    // handle.
    if (!(eventOutcome instanceof DisplayStep.EventOutcome))
    {
      return eventOutcome;
    }

    // The step being left is recorded first, so getPreviousEventOutcome() reports where the user
    // came from.
    this.previousEventOutcome = this.currentEventOutcome;
    this.currentEventOutcome = (DisplayStep.EventOutcome) eventOutcome;
    // Returning null keeps the service open. The actual reset happens in setupObjectContext, which
    // checks for START_OVER_AGAIN.
    if (DisplayStep.EventOutcome.START_OVER_AGAIN == eventOutcome)
    {
      return null;
    }
    // When permission is refused, currentEventOutcome already reads MAPPING while currentStep
    // stays on the previous step.
    if (DisplayStep.EventOutcome.MAPPING == eventOutcome && !checkPermissionForGraphicalMapping(eventOutcomeContext))
    {
      return null;
    }
    if (this.stepByEventOutcome.containsKey(eventOutcome))
    {
      this.currentStep = this.stepByEventOutcome.get(eventOutcome);
    } else
    {
      // An outcome with no registered step is rejected. currentEventOutcome and
      // previousEventOutcome have already been updated by then.
      throw new IllegalArgumentException("Event outcome: " + eventOutcome);
    }
    return null;
  }

  /**
   * Check permission for access to graphical mapping.
   * 
   * @param eventOutcomeContext user context
   * @return true if user has permission for access to graphical mapping
   * @see #getCurrentEventOutcome()
   */
  protected abstract boolean checkPermissionForGraphicalMapping(
      UserServiceProcessEventOutcomeContext<E> eventOutcomeContext);

  /**
   * Complete status workflow
   * 
   * @param session
   *    current session
   */
  private void configWorkflowStatus(Session session)
  {
    SessionInteraction interaction = session.getInteraction(true);
    // An absent or already completed interaction is left untouched.
    if (interaction == null || interaction.isComplete())
    {
      return;
    }
    interaction.complete(null);
  }
}
