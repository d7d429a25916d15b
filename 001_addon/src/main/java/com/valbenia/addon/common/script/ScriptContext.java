/*
 * Carries the environment a script runs in: the current dataset or record with its value context,
 * a session, an optional procedure context, a cache flag, named bindings and library includes.
 * Each constructor fills the final fields from whatever the caller has. Fields it cannot derive
 * stay null, and useCache starts true in every constructor. addBinding checks each name through
 * the scripting manager before storing it. The protected getters expose the state to classes of
 * the same package, and isTransactionnal tells them whether a writable procedure context is
 * present.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScriptContext
{
    /**
     * Null when an Adaptation constructor is given a record, and in the no-argument constructor.
     */
    private final Adaptation dataset;
    private final Adaptation record;
    private final ValueContext valueContext;
    private final Session session;
    private final ProcedureContext procedureContext;
    /**
     * The only mutable field, so setUseCache can change it after construction.
     */
    private       boolean useCache;
    /**
     * Keyed by the variable name seen by the script; adding the same name twice replaces the
     * earlier object.
     */
    private final Map<String, Object> bindings = new HashMap<>();
    /**
     * Kept in insertion order, and duplicates are not filtered.
     */
    private final List<Script.ScriptKey> includes = new ArrayList<>();
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext(Adaptation currentDatasetOrRecord, Session currentSession) { 
        // The one Adaptation is split on isSchemaInstance. A dataset fills only dataset. A record
        // fills record and a value context created from it, and dataset stays null.
        this.dataset = currentDatasetOrRecord.isSchemaInstance() ? currentDatasetOrRecord : null;
        this.record = currentDatasetOrRecord.isSchemaInstance() ? null :  currentDatasetOrRecord;    
        this.valueContext = currentDatasetOrRecord.isSchemaInstance() ? null : currentDatasetOrRecord.createValueContext();     
        this.session = currentSession;
        this.procedureContext = null;
        this.useCache = true;
    }
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext(Adaptation currentDatasetOrRecord, ProcedureContext procedureContext) { 
        this.dataset = currentDatasetOrRecord.isSchemaInstance() ? currentDatasetOrRecord : null;
        this.record = currentDatasetOrRecord.isSchemaInstance() ? null :  currentDatasetOrRecord;
        this.valueContext = currentDatasetOrRecord.isSchemaInstance() ? null : currentDatasetOrRecord.createValueContext();
        // The session comes from the procedure context, so a null procedure context gives a null
        // session.
        this.session = procedureContext == null ? null : procedureContext.getSession();
        this.procedureContext = procedureContext;
        this.useCache = true;
    }
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext(Adaptation record, ValueContext valueContext, ProcedureContext procedureContext)
    { 
        this.valueContext = valueContext;
        // The dataset is derived from the value context, so the value context must not be null
        // here or the call throws a NullPointerException.
        this.dataset = this.valueContext.getAdaptationInstance();
        this.record = record;
        this.session = procedureContext == null ? null : procedureContext.getSession();
        this.procedureContext = procedureContext;
        this.useCache = true;
    }
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext(ValueContext valueContext, Session session) {
        this.valueContext = valueContext;
        this.record = null;
        this.dataset = this.valueContext.getAdaptationInstance();
        this.session = session;
        this.procedureContext = null;
        this.useCache = true;
    }
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext(ValueContext valueContext) {
        // Delegates with no session, so record stays null and the dataset comes from the value
        // context.
        this(valueContext, (Session) null);
    }
    
    /**
     * ScriptContext Constructor
     */
    public ScriptContext() {         
        // Every environment field is null, so only bindings, includes and the cache flag carry
        // information in such a context.
        this.dataset = null;
        this.valueContext = null;
        this.session = null;
        this.procedureContext = null;
        this.record = null;
        this.useCache = true;
    }
    
    /**
     * Check the dataset used by ScriptContext used or not the cache.
     */
    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Set the dataset used by ScriptContext used or not the cache.
     */
    public void setUseCache(boolean isUseCache) {
        this.useCache = isUseCache;
    }

    /**
     * Add include to a Script.
     */
    public void addInclude(Script.ScriptKey library) {
        this.includes.add(library);
    }
    
    /**
     * Retrieve the list of include to a Script.
     */
    protected List<Script.ScriptKey> getIncludes() {
        // Returns the field itself, so callers see and change the context's own list.
        return this.includes;
    }
    
    /**
     * Add Java variable to bindings.
     * 
     * @throws ScriptException 
     */
    public void addBinding(String variableNameInScript, Object object) throws ScriptException
    {
        // The keyword check runs before the put, so a name rejected with ScriptException is never
        // stored.
        ScriptingManager.getInstance().checkKeyword(variableNameInScript, object);
        this.bindings.put(variableNameInScript, object);
    }
    
    /**
     * Retrieve the bindings add to Script
     */
    protected Map<String, Object> getBindings()
    {
        return this.bindings;
    }
    
    protected AdaptationHome getCurrentDataspace() {
        // Needs a context holding a dataset; the record-based Adaptation constructors leave
        // dataset null.
        return this.dataset.getHome();
    }

    /** Get a value context on current record */
    protected ValueContext getValueContext() {
        return valueContext;
    }    
    
    protected Adaptation getCurrentRecord() {
        return this.record;
    }
    
    protected Adaptation getCurrentDataset() {
        return this.dataset;
    }
    
    protected Session getSession() {
        return this.session;
    }
    
    protected ProcedureContext getProcedureContext() {
        return procedureContext;
    }
    
    protected boolean isTransactionnal() {
        // True only with a procedure context that is not read-only; contexts built from a Session
        // always give false.
        return procedureContext != null && !procedureContext.isReadOnly();
    }
}
