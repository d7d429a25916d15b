package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.dao.DataAccess;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 * This class list the business fields (that do not depend on the target repository), that can still have their equivalence by concrete "subclassing"
 * Those are the only fields that should be accessed in "generic" computing code.
 * 
 * Each solution that is using this add-on should have its own Reporting concrete bean implementing ReportingBean to leverage agnostic-reporting solution
 *
 */
public abstract class ReportingDAOBean extends DAOBeanForRelationalModel implements ReportingBean { 
    
    /**
     * Constructor
     *         
     * @param containerDataset
     */
    public ReportingDAOBean(final Adaptation containerDataset) {

        super(containerDataset);
        // This abstract hook runs inside the constructor, before subclass field initialisers, so
        // implementations must not depend on their own instance fields.
        this.putIgnorePath();
    }

    /**
     * Constructor
     *         
     * @param containerTable
     */
    public ReportingDAOBean(final AdaptationTable containerTable) {

        super(containerTable);
        // Both constructors call the hook, so either creation route registers the same ignore
        // paths.
        this.putIgnorePath();
    }
    
    /**
     * Creates an instance of a similar ReportingDAOBean (for example, when data is flat)
     * 
     * @return an instance of a similar ReportingDAOBean
     */
    public abstract ReportingDAOBean newInstance();
    
    /**
     * Put ignore path in case of flat data
     */
    protected abstract void putIgnorePath();
    
    /**
     * Load record in table
     * 
     * @param cacheContext
     * @return if load succeeded
     */
    public abstract boolean load(final ValueContext cacheContext);
    
    /**
     * Boolean indicating if record is flat or not
     * 
     * @return boolean indicating if record is flat or not
     */
    public abstract boolean isFlatData();
    
    /**
     * Gets target DEC instance code or hidden (for uplifted indicator from datatransformer)
     * 
     * @return target DEC instance code or hidden (for uplifted indicator from datatransformer)
     */
    public abstract String getDECFKOrHiddenDECCode();
    
    /**
     * Gets the target home in repository associated to the dataspace recorded in this node
     * 
     * @return the target home in repository associated to the dataspace recorded in this node
     */
    public final AdaptationHome getTargetHome() {
        
        // An empty dataspace means no target, and null is returned instead of attempting a lookup.
        if (AddonStringUtils.isEmpty(this.getDataspace()))
        {
            return null;
        }
        
        // The dataspace is looked up in the same repository as the dataset holding this reporting
        // table.
        return DataAccess.getHomeInRepository(this.getContainerTable().getContainerAdaptation().getHome().getRepository(),
                                              this.getDataspace());
    }
    
    /**
     * Gets the target dataset associated to the dataspace/branch recorded in this node
     * 
     * @return the target dataset associated to the dataspace/branch recorded in this node
     */
    public final Adaptation getTargetDataset() {
        
        if (AddonStringUtils.isEmpty(this.getDataset()))
        {
            return null;
        }
        
        AdaptationHome targetHome = this.getTargetHome();
        // Null when no dataspace is recorded or when the dataset name is not found in it.
        return (targetHome == null ? null : targetHome.findAdaptationOrNull(AdaptationName.forName(this.getDataset())));
    }
    
    /**
     * Gets the target table path recorded in this node
     * 
     * @return the target table path recorded in this node
     */
    public final Path getTargetTablePath() {
        
        if (AddonStringUtils.isEmpty(this.getTablePath()))
        {
            return null;
        }
        
        // Paths are stored as strings and parsed again on every call, so the result is not cached.
        return Path.parse(this.getTablePath());
    }
    
    /**
     * Gets the target group path recorded in this node
     * 
     * @return the target group path recorded in this node
     */
    public final Path getTargetGroupPath() {
        
        if (AddonStringUtils.isEmpty(this.getGroupPath()))
        {
            return null;
        }
        
        return Path.parse(this.getGroupPath());
    }
    
    /**
     * Gets the target field path recorded in this node
     * 
     * @return the target field path recorded in this node
     */
    public final Path getTargetFieldPath() {
        
        if (AddonStringUtils.isEmpty(this.getFieldPath()))
        {
            return null;
        }
        
        return Path.parse(this.getFieldPath());
    }
    
    /**
     * Gets the DEC indicator execution environment allowing to execute remotely the DEC indicator associated to this node in the associated remote dataspace/datatset (via respective index)
     * Can return null for remote home indicator
     * 
     * @param decType      decType
     * @param session      session
     * 
     * @return the DEC indicator execution environment allowing to execute remotely the DEC indicator associated to this node in the associated remote dataspace/datatset (via respective index)
     */
    public final DECIndicatorExecutionEnvironment getDECIndicatorExecutionEnvironment(final DECType decType, final Session session) {
        
        // Without a DEC type there is nothing to build, and callers get null.
        if (decType == null)
        {
            return null;
        }
        
        // Levels nest dataspace, then dataset, then table. Any target missing at the required
        // level yields null rather than a partial environment.
        if (DECTypeBridge.isDECEnvironment(decType))
        {
            AdaptationHome targetHome = this.getTargetHome();
            if (targetHome == null)
            {
                return null;
            }
            
            // Reporting with DEC environment on dataset level
            if (DECTypeBridge.isDECEnvironmentOnDatasetLevel(decType))
            {
                // The dataset is fetched from the home already resolved above.
                Adaptation targetDataset = DataAccess.getDatasetInDataspace(targetHome, this.getDataset());
                if (targetDataset == null)
                {
                    return null;
                }
                
                // Reporting with DEC environment on table level
                if (DECTypeBridge.isDECEnvironmentOnTableLevel(decType))
                {
                    Path targetTablePath = this.getTargetTablePath();
                    if (targetTablePath == null)
                    {
                        return null;
                    }
                    
                    // The table is read through getTargetDataset and getTargetTablePath, which
                    // repeat the home, dataset and path lookups.
                    AdaptationTable targetTable = DataAccess.getTable(this.getTargetDataset(), this.getTargetTablePath());
                    return new DECIndicatorExecutionEnvironment(session, targetDataset, targetTable);
                }
                else // Reporting with DEC environment on dataset level
                {
                    return new DECIndicatorExecutionEnvironment(session, targetDataset, null);
                }
            }
            else // Reporting with DEC environment on dataspace level
            {
                // Dataspace-level types get an environment that carries only the home.
                return new DECIndicatorExecutionEnvironment(session, targetHome);
            }
        }
        else
        {
            return null; // For remote or datatransformer DECTypes, must be done via indexes
        }
    }
}
