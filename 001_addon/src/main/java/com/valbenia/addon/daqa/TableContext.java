package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonActivation;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

/**
 * 
 * The table context defines the context used for indexing a data container.
 * 
 *
 */
public final class TableContext
{
  private final AdaptationTable table;
  private final ProcedureContext procedureContext;
  private final Session session;
  private final String workflowContext;
  /**
   * Crosswalk result persistence is on unless it is turned off explicitly.
   */
  private boolean crosswalkResultPersistenceActivated = true;

  /**
   * Constructor
   * 
   * @param table the {@link AdaptationTable} to index
   * @param procedureContext the procedure context from which the indexing is called
   */
  public TableContext(final AdaptationTable table, final ProcedureContext procedureContext)
  {
    // Delegates with no workflow context, so the activation check still runs.
    this(table, procedureContext, (String) null);
  }
  
  
  /**
   * Constructor
   * 
   * @param table the {@link AdaptationTable} to index
   * @param session the current session from which the indexing is called
   */
  public TableContext(final AdaptationTable table, final Session session)
  {
    // The table must be non-null. Activation is checked before any field is assigned. This
    // constructor leaves procedureContext and workflowContext null.
    this.checkAddonAcctivated(table);
    
    this.table = table;
    this.session = session;
    this.procedureContext = null;
    this.workflowContext = null;
  }
  
  /**
   * Constructor
   * 
   * @param table the {@link AdaptationTable} to index
   * @param procedureContext the procedure context from which the indexing is called
   * @param workflowContext String corresponding to the workflow context
   */
  public TableContext(final AdaptationTable table, final ProcedureContext procedureContext, final String workflowContext)
  {
    this.checkAddonAcctivated(table);
    
    this.table = table;
    this.procedureContext = procedureContext;
    this.workflowContext = workflowContext;
    // Only one of session and procedureContext is ever set by a constructor.
    this.session = null;
  }

  private void checkAddonAcctivated(final AdaptationTable table)
  {
    // The same three conditions as in SearchContext each throw IllegalStateException.
    final AdaptationHome home = table.getContainerAdaptation().getHome().getRepository().lookupHome(APIConstants.DATASPACE_NAME);
    if(home == null)
    {
      throw new IllegalStateException("Addon is not activated.");
    }
    final Adaptation dataset = home.findAdaptationOrNull(APIConstants.NEW_CONFIGURATION_DATASET_NAME);
    if(dataset == null)
    {
      throw new IllegalStateException("Addon is not activated.");
    }
    
    final AddonActivation activation = AddonActivation.getActivation(dataset);
    if(activation.isDisabled())
    {
      throw new IllegalStateException("Addon is not activated.");
    }
  }
  
  /**
   * Returns the direct session when one was given, otherwise the procedure context's session.
   */
  public Session getSession()
  {
    if(this.session != null)
    {
      return this.session;
    }
    return this.procedureContext.getSession();
  }

  /**
   * Returns the {@link AdaptationTable} to index
   * 
   * @return the {@link AdaptationTable} to index
   */
  public AdaptationTable getTable()
  {
    return table;
  }

  /**
   * The procedure context from which the indexing is called
   * 
   * @return the procedure context from which the indexing is called
   */
  public ProcedureContext getProcedureContext()
  {
    return procedureContext;
  }

  /**
   * Returns the workflow context
   * 
   * @return the workflow context
   */
  public String getWorkflowContext()
  {
    return workflowContext;
  }

  /**
   * Set crosswalk result trace persistence to activated or not
   * 
   * @param crosswalkResultPersisted Boolean value for crosswalk result trace persistence
   */
  public void setCrosswalkResultPersistenceActivated(boolean crosswalkResultPersisted)
  {
    this.crosswalkResultPersistenceActivated = crosswalkResultPersisted;    
  }

  /**
   * Tells if the tracing crosswalk result persistence is activated or not.
   * @return boolean
   */
  public boolean isCrosswalkResultPersistenceActivated()
  {
    return crosswalkResultPersistenceActivated;
  }
  
}
