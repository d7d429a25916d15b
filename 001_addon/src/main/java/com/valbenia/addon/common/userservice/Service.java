/*
 * Runs a list of procedures in one transaction on a background thread while the service's pages
 * poll a shared ProgressInformation. The platform first calls setupObjectContext, which registers
 * the progress bean. On the first display it also resets the cached service context and makes a
 * waiting page the current page. setupDisplay then hands that context to the current page and lays
 * out the title, help link, breadcrumbs and buttons. A CommonConstant.CommonAction outcome in
 * processEventOutcome starts a thread running execute, which marks the progress as processing,
 * runs the transaction and records the end state that the waiting page reads.
 */
package com.valbenia.addon.common.userservice;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelForLocale;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.List;

/**
 * <b>Base user service that runs its procedures in a background thread and tracks their
 * progress information.</b>
 * <br>
 * The service context is cached per user service instance and shared with the current page.
 * 
 * @param <S>
 * @param <SC>
 */
public abstract class Service<S extends EntitySelection, SC extends AddonServiceContext>
    implements
    UserService<S>
{
    /**
     * Key under which setupObjectContext registers the progress bean; WaitingUI reads its value
     * context with the same key.
     */
    protected static final ObjectKey PI_OBJECT_KEY = ObjectKey.forName("ProgressInformation");

    /**
     * Set by setupOtherObjectContext and setupDisplay and read by execute on the background
     * thread, so it must be set before an event starts the process.
     */
    protected SC serviceContext;
    /**
     * Page shown by setupDisplay; while it is null, setupDisplay returns after the validation
     * check without setting any content.
     */
    protected ServiceUI<SC> currentPage;

    /**
     * Returns the context cached for this platform context, creating and caching one on the first
     * lookup. The entity selection is refreshed on every call, even for a cached context, so it
     * follows the current request.
     */
    protected final SC getServiceContext(UserServiceSetupObjectContext<S> setupObjectContext)
    {
        Key key = new Key(setupObjectContext);
        // Unchecked cast: the cache holds whatever createServiceContext returned for this key.
        SC tempContext = (SC) AddonServiceContextCache.getInstance().get(key);
        if (tempContext == null)
        {
            tempContext = createServiceContext();
            AddonServiceContextCache.getInstance().put(key, tempContext);
        }
        tempContext.setEntitySelection(setupObjectContext.getEntitySelection());
        return tempContext;
    }

    /**
     * Same lookup as the object-context overload, keyed from the display context.
     */
    protected final SC getServiceContext(UserServiceSetupDisplayContext<S> setupDisplayContext)
    {
        Key key = new Key(setupDisplayContext);
        SC tempContext = (SC) AddonServiceContextCache.getInstance().get(key);
        if (tempContext == null)
        {
            tempContext = createServiceContext();
            AddonServiceContextCache.getInstance().put(key, tempContext);
        }
        tempContext.setEntitySelection(setupDisplayContext.getEntitySelection());
        return tempContext;
    }

    /**
     * Same lookup again, keyed from the event-outcome context that processEventOutcome and execute
     * receive.
     */
    protected final SC getServiceContext(
        UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext)
    {
        Key key = new Key(processEventOutcomeContext);
        SC tempContext = (SC) AddonServiceContextCache.getInstance().get(key);
        if (tempContext == null)
        {
            tempContext = createServiceContext();
            AddonServiceContextCache.getInstance().put(key, tempContext);
        }
        tempContext.setEntitySelection(processEventOutcomeContext.getEntitySelection());
        return tempContext;
    }

    /**
     * Called only when the cache has no context for the key; the result is cached and shared by
     * later requests of the service.
     */
    protected abstract SC createServiceContext();

    /**
     * Read once per execute, inside the synchronized block; a null or empty list makes execute
     * return without touching the progress.
     */
    protected abstract List<? extends Procedure> getProcedures();

    /**
     * Estimates the total number of steps used as the progress total.
     * 
     * @return the estimated total, 0 by default
     * @throws Exception
     */
    protected int estimateCounter()
        throws Exception
    {
        return 0;
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(
        UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext,
        UserServiceEventOutcome eventOutcome)
    {
        // Any outcome that is a CommonConstant.CommonAction, whatever its value, records START and
        // starts the background run; the outcome is returned unchanged either way.
        if (CommonConstant.CommonAction.class.isInstance(eventOutcome))
        {
            serviceContext.setAction(CommonConstant.CommonAction.START);
            startProcess(processEventOutcomeContext);
        }
        return eventOutcome;
    }

    /**
     * the progress information will always get modified
     */
    protected void execute(UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext)
    {
        List<? extends Procedure> procedures;
        // The processing flag is checked and set under the lock on this service, so a second start
        // during an active run returns here instead of running the procedures twice.
        synchronized (this)
        {
            if (serviceContext == null || serviceContext.getPi() == null
                || serviceContext.getPi().isProcessing())
            {
                return;
            }
            procedures = getProcedures();
            if (procedures == null || procedures.isEmpty())
            {
                return;
            }
            serviceContext.getPi().setProcessing(true);
        }
        try
        {
            // Total and current are set after processing is turned on. If the total stays at the
            // default of 0, the first poll sees current 0 >= total 0 and stops.
            int estimatedCounter = estimateCounter();
            serviceContext.getPi().setTotal(estimatedCounter);
            serviceContext.getPi().setCurrent(0);
            // All procedures join one transaction and run, in list order, through a single execute
            // call.
            UserServiceTransaction aTransaction = processEventOutcomeContext.createTransaction();
            for (Procedure p : procedures)
            {
                aTransaction.add(p);
            }
            ProcedureResult pResult = aTransaction.execute();

            // Rechecked after the transaction; with no progress object, nothing is recorded and
            // the method returns.
            if (serviceContext.getPi() == null)
            {
                return;
            }
            // Forcing current up to total makes the next poll meet current >= total and finish,
            // whatever count the procedures reached; for example, 5 of an estimated 8 becomes 8/8.
            serviceContext.getPi().setCurrent(serviceContext.getPi().getTotal());
            // A failure after the user canceled is not reported as an error; otherwise the error
            // text comes from the transaction's exception in the session locale.
            if (!serviceContext.getPi().isCanceled() && pResult.hasFailed())
            {
                serviceContext.getPi().setErrorMessage(pResult.getException().getMessage(),
                    processEventOutcomeContext.getSession().getLocale());
                serviceContext.getPi().setFailed(true);
            }
        }
        catch(Exception ex)
        {
            // Exceptions from estimateCounter or from the transaction set the failed flag without
            // a message.
            serviceContext.getPi().setFailed(true);
        }
        finally
        {
            // Terminated and failed are exclusive end states; processing is cleared last, so a
            // later execute may start again.
            if (!serviceContext.getPi().isFailed())
            {
                serviceContext.getPi().setTerminated(true);
            }
            serviceContext.getPi().setProcessing(false);
        }
    }

    /**
     * Subclasses return true to enable file upload in the form; setupDisplay reads this on every
     * display.
     */
    public boolean needUploadFile()
    {
        return false;
    }

    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<S> setupDisplayContext,
        UserServiceDisplayConfigurator displayConfigurator)
    {
        // The validation message is checked only on the first display. When there is one, the page
        // shows only the message and a single close button.
        if (setupDisplayContext.isInitialDisplay())
        {
            UserMessage errorMessage = getValidationErrorMessage(setupDisplayContext);
            if (errorMessage != null)
            {
                setupDisplayContext.addMessage(errorMessage);
                displayConfigurator.setLeftButtons(new UIButtonSpec[]
                { displayConfigurator.newCloseButton() });
                return;
            }
        }
        // nothing to display without a current page
        if (currentPage == null)
        {
            return;
        }
        displayConfigurator.setFileUploadEnabled(needUploadFile());
        // The context is refreshed before the page is configured, so the page's hooks and
        // writePane see this request's entity selection.
        serviceContext = getServiceContext(setupDisplayContext);
        currentPage.setServiceContext(serviceContext);
        if (currentPage.getHelpUrl() != null)
        {
            displayConfigurator.setURLForContextualHelp(currentPage.getHelpUrl().getURL(
                displayConfigurator, setupDisplayContext.getSession()));
        }
        displayConfigurator.setTitle(currentPage.getTitlePage());
        // Content is set before the button hooks run; the close and submit hooks replace the whole
        // left and right button arrays.
        currentPage.setBreadCrumbs(displayConfigurator);
        displayConfigurator.setContent(currentPage);
        currentPage.setCloseBottom(displayConfigurator);
        currentPage.setSubmitBottom(displayConfigurator);
    }

    @Override
    public final void setupObjectContext(UserServiceSetupObjectContext<S> setupObjectContext,
        UserServiceObjectContextBuilder objectContextBuilder)
    {
        // The progress bean is registered only on the first display. Its elements mirror the
        // ProgressInformation properties that WaitingUI copies, and errorMessages is an unbounded
        // list of LabelForLocale entries.
        if (setupObjectContext.isInitialDisplay())
        {
            BeanDefinition sensorBean = objectContextBuilder
                .createBeanDefinition(ProgressInformation.class);
            sensorBean.createElement(Path.parse("./label"), SchemaTypeName.XS_STRING);
            sensorBean.createElement(Path.parse("./current"), SchemaTypeName.XS_INTEGER);
            sensorBean.createElement(Path.parse("./total"), SchemaTypeName.XS_INTEGER);
            sensorBean.createElement(Path.parse("./failed"), SchemaTypeName.XS_BOOLEAN);
            sensorBean.createElement(Path.parse("./terminated"), SchemaTypeName.XS_BOOLEAN);
            sensorBean.createElement(Path.parse("./processing"), SchemaTypeName.XS_BOOLEAN);
            sensorBean.createElement(Path.parse("./canceled"), SchemaTypeName.XS_BOOLEAN);
            sensorBean.createElement(Path.parse("./requestCounter"), SchemaTypeName.XS_INTEGER);
            BeanElement errorMessagesElement = sensorBean.createComplexElement(
                Path.parse("./errorMessages"), LabelForLocale.class);
            errorMessagesElement.setMaxOccursAsUnbounded();

            objectContextBuilder.registerBean(PI_OBJECT_KEY, sensorBean);
        }
        // Runs on every call, not only on the first display, so subclasses can add their own
        // objects.
        setupOtherObjectContext(setupObjectContext, objectContextBuilder);
    }

    /**
     * Subclasses overriding this should call it; otherwise the service context and the default
     * page are not set up on the first display.
     */
    protected void setupOtherObjectContext(UserServiceSetupObjectContext<S> setupObjectContext,
        UserServiceObjectContextBuilder objectContextBuilder)
    {
        if (setupObjectContext.isInitialDisplay())
        {
            // Dropping the cached entry makes the next lookup create a new context, so a fresh
            // launch does not see progress left by an earlier run under the same key.
            AddonServiceContextCache.getInstance().remove(new Key(setupObjectContext));
            serviceContext = getServiceContext(setupObjectContext);
            // subclass should initialize the first page to start
            currentPage = new DefaultUIWaiting<>();
        }
    }

    @Override
    public void validate(UserServiceValidateContext<S> aContext)
    {
    }

    protected final void startProcess(
        final UserServiceProcessEventOutcomeContext<S> processEventOutcomeContext)
    {
        // execute runs on a new thread, so the request returns at once and the waiting page
        // follows the run by polling.
        Thread aThread = new Thread()
        {
            @Override
            public void run()
            {
                execute(processEventOutcomeContext);
            }
        };
        aThread.start();
    }

    /**
     * A non-null message on the first display blocks the service, as handled in setupDisplay.
     */
    protected UserMessage getValidationErrorMessage(
        UserServiceSetupDisplayContext<S> setupDisplayContext)
    {
        return null;
    }
}
