/*
 * Maps each occurrence trigger callback to a Hook and hands it to the rule controller, choosing
 * the hook from the definition mode of the occurrence rather than from the callback alone. In root
 * mode, create and delete callbacks run their matching hooks, while in occulting mode they swap,
 * so a create runs the delete hooks and a delete runs the create hooks. Modify callbacks run the
 * update hooks only in root or overwriting mode. Before-callbacks pass a null procedure context
 * and the updatable occurrence context. After-callbacks pass the procedure context and the plain
 * occurrence context. Every path ends in executeRules.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.addon.rpfl.controller.ExecutionContextOnTrigger;
import com.valbenia.addon.rpfl.controller.RuleController;
import com.valbenia.addon.rpfl.controller.RuleControllerFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

/*
 * This trigger implements the business rules. Don't modify this piece of code unless you know what you are doing
 */
public final class DefaultTableTrigger extends TableTrigger
{

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleAfterCreate(com.valbenia.schema.trigger.AfterCreateOccurrenceContext)
	 */
	public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException
	{
		// Occulting is tested first, and a create here runs the AfterDelete hook instead of
		// AfterCreate; a mode that is neither occulting nor root runs no rule.
		if (context.getDefinitionMode().isOcculting())
		{
			this.executeRules(context.getSession(), Hook.AfterDelete, context.getProcedureContext(), context.getOccurrenceContext());
		}
		else if (context.getDefinitionMode().isRoot())
		{
			this.executeRules(context.getSession(), Hook.AfterCreate, context.getProcedureContext(), context.getOccurrenceContext());
		}
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#setup(com.valbenia.schema.trigger.TriggerSetupContext)
	 */
	public void setup(TriggerSetupContext context)
	{
		// Nothing to do here
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleBeforeCreate(com.valbenia.schema.trigger.BeforeCreateOccurrenceContext)
	 */
	public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException
	{
		if (context.getDefinitionMode().isOcculting())
		{
			// Before-callbacks have no procedure context to hand over, so null is passed, and the
			// occurrence context for update lets rules change values before the create is stored.
			this.executeRules(context.getSession(), Hook.BeforeDelete, null, context.getOccurrenceContextForUpdate());
		}
		else if (context.getDefinitionMode().isRoot())
		{
			this.executeRules(context.getSession(), Hook.BeforeCreate, null, context.getOccurrenceContextForUpdate());
		}
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleAfterDelete(com.valbenia.schema.trigger.AfterDeleteOccurrenceContext)
	 */
	public void handleAfterDelete(AfterDeleteOccurrenceContext context) throws OperationException
	{
		// Mirror of handleAfterCreate: root runs AfterDelete, while occulting runs AfterCreate, so
		// both callbacks agree on the swapped meaning.
		if (context.getDefinitionMode().isRoot())
		{
			this.executeRules(context.getSession(), Hook.AfterDelete, context.getProcedureContext(), context.getOccurrenceContext());
		}
		else if (context.getDefinitionMode().isOcculting())
		{
			this.executeRules(context.getSession(), Hook.AfterCreate, context.getProcedureContext(), context.getOccurrenceContext());
		}
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleBeforeDelete(com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext)
	 */
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException
	{
		if (context.getDefinitionMode().isRoot())
		{
			this.executeRules(context.getSession(), Hook.BeforeDelete, null, context.getOccurrenceContextForUpdate());
		}
		else if (context.getDefinitionMode().isOcculting())
		{
			// Deleting in occulting mode is treated as a create and so runs BeforeCreate.
			this.executeRules(context.getSession(), Hook.BeforeCreate, null, context.getOccurrenceContextForUpdate());
		}
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleAfterModify(com.valbenia.schema.trigger.AfterModifyOccurrenceContext)
	 */
	public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException
	{
		// Unlike create and delete, overwriting mode also fires the update hook, and no mode swaps
		// the hook; any other mode skips the rules.
		if (context.getDefinitionMode().isRoot() || context.getDefinitionMode().isOverwriting())
		{
			this.executeRules(context.getSession(), Hook.AfterUpdate, context.getProcedureContext(), context.getOccurrenceContext());
		}
	}

	/*
	 * @see com.valbenia.schema.trigger.AbstractTrigger#handleBeforeModify(com.valbenia.schema.trigger.BeforeModifyOccurrenceContext)
	 */
	public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
	{
		if (context.getDefinitionMode().isRoot() || context.getDefinitionMode().isOverwriting())
		{
			this.executeRules(context.getSession(), Hook.BeforeUpdate, null, context.getOccurrenceContextForUpdate());
		}
	}

	/**
	 * Bundles hook, contexts and session into one ExecutionContextOnTrigger, then passes it to the
	 * controller the factory returns at call time; an OperationException from the controller
	 * reaches the caller.
	 */
	private void executeRules(Session session, Hook when, ProcedureContext procedureContext, ValueContext valueContext) throws OperationException
	{
		final ExecutionContextOnTrigger context = new ExecutionContextOnTrigger();
		context.setWhen(when);
		context.setProcedureContext(procedureContext);
		context.setValueContext(valueContext);
		context.setSession(session);

		RuleController ruleController = RuleControllerFactory.getController();
		// With no controller available, the event passes without running any rule and without
		// raising an error.
		if (ruleController == null)
		{
			return;
		}
		ruleController.executeOnTrigger(context);
	}
}
