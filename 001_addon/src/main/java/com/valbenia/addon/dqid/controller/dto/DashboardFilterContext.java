package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that represents the context that is used to filter the dashboard to load (selected or should be retrieved)
 * 
 *
 */
public final class DashboardFilterContext {
	
	private final Session session;
	
	private Profile profile;
	
	/** The dashboard primary key. */
	private PrimaryKey targetDashboard;
	
	/** The target repository.	 */
	private final Repository repository;
	
	/** The target dataspace key.	 */
	private final HomeKey homeKey;
	
	
	/** The target dataset name. */
	private final AdaptationName datasetName;
	
	/**
	 * The target table (optional).
	 * <p>The system should show the DEC indicators for this table.
	 */
	private Path targetTablePath;
	
	/**
	 * The target fields (optional) per table path.
	 * <p>The system should filter the available DEC for those paths.
	 */
	private final Map<Path, List<Path>> targetFieldPaths;
	
	/**
	 * Constructor for DashboardFilterContext.
	 * 
	 * @param session
	 * @param targetDataset the target dataset; cannot be null. 
	 * @param targetTablePath the target table path
	 */
	public DashboardFilterContext( final Session session, final Adaptation targetDataset, final Path targetTablePath) {
		// The private constructor validates the dataset first, so a null dataset fails before the
		// table path check.
		this( session, targetDataset);
		// Table and field contexts exclude each other: this constructor leaves the field map
		// empty, and the field constructors leave the table path null.
		if ( targetTablePath == null) throw new IllegalArgumentException("Target table path cannot be null."); 
		this.targetTablePath = targetTablePath;
	}
	
	/**
	 * Constructor for DashboardFilterContext.
	 * 
	 * @param session
	 * @param targetDataset the target dataset; cannot be null. 
	 * @param targetFieldPaths the list of target fields per table path
	 */
	public DashboardFilterContext( final Session session, final Adaptation targetDataset, final Map<Path, List<Path>> targetFieldPaths) {
		this( session, targetDataset);
		// Both null and an empty map are rejected, so isFieldItem() is always true for contexts
		// built this way. putAll copies the entries, but the lists themselves are shared with the
		// caller.
		if ( targetFieldPaths != null && !targetFieldPaths.isEmpty()) {
			this.targetFieldPaths.putAll( targetFieldPaths);
		} else throw new IllegalArgumentException("Target field paths cannot be null."); 
	}
	
	
	/**
	 * Constructor for DashboardFilterContext.
	 * 
	 * @param session
	 * @param repository
	 * @param homeKey
	 * @param datasetName
	 * @param targetTablePath
	 */
	public DashboardFilterContext( final Session session, final Repository repository, final HomeKey homeKey, final AdaptationName datasetName, final Path targetTablePath) {
		// This constructor does not validate the repository, home key or dataset name.
		this( session, repository, homeKey, datasetName);
		if ( targetTablePath == null) throw new IllegalArgumentException("Target table path cannot be null."); 
		this.targetTablePath = targetTablePath;
	}
	
	/**
	 * Constructor for DashboardFilterContext.
	 * 
	 * @param session
	 * @param repository
	 * @param homeKey
	 * @param datasetName
	 * @param targetFieldPaths
	 */
	public DashboardFilterContext( final Session session, final Repository repository, final HomeKey homeKey, final AdaptationName datasetName, final Map<Path, List<Path>> targetFieldPaths) {
		this( session, repository, homeKey, datasetName);
		if ( targetFieldPaths != null && !targetFieldPaths.isEmpty()) {
			this.targetFieldPaths.putAll( targetFieldPaths);
		} else throw new IllegalArgumentException("Target field paths cannot be null."); 
	}
	
	
	/**
	 * It's to initialize the common attributes & check the validity. 
	 * @param session
	 * @param targetDataset target dataset to check.
	 */
	private DashboardFilterContext( final Session session, final Adaptation targetDataset) {
		if ( targetDataset == null) {
			throw new IllegalArgumentException("Invalid argument: the argument cannot be null.");
		}
		// isSchemaInstance separates a dataset from a record or other adaptation.
		if ( !targetDataset.isSchemaInstance()) {	//	-	it's not a dataset
			throw new IllegalArgumentException("The argument is not data set.");
		} //	-	from here, it's a dataset		
		
		this.session = session;
		// Only the repository, key and name are kept; the dataspace and dataset are looked up
		// again on every getTargetHome or getTargetDataset call.
		this.repository = targetDataset.getHome().getRepository();
		this.homeKey = targetDataset.getHome().getKey();
		this.datasetName = targetDataset.getAdaptationName();		//	- initialize all variables

		//	init targetFieldPaths attribute
		this.targetFieldPaths = new HashMap<>();
	}
	
	/**
	 * It's to initialize the common attributes.
	 * 
	 * @param session
	 * @param repository
	 * @param homeKey
	 * @param datasetName
	 */
	private DashboardFilterContext( final Session session, final Repository repository, final HomeKey homeKey, final AdaptationName datasetName) {
		this.session = session;
		this.repository = repository;
		this.homeKey = homeKey;
		this.datasetName = datasetName;		//	- initialize all variables

		//	init targetFieldPaths attribute
		this.targetFieldPaths = new HashMap<>();
	}
	

	/**
	 * @return the repository
	 */
	public Repository getRepository() {
		return repository;
	}

	/**
	 * @return the targetDashboard
	 */
	public PrimaryKey getTargetDashboard() {
		return targetDashboard;
	}

	/**
	 * @param targetDashboard the targetDashboard to set
	 */
	public void setTargetDashboard(PrimaryKey targetDashboard) {
		this.targetDashboard = targetDashboard;
	}

	/**
	 * @return the target home key
	 */
	public HomeKey getTargetHomeKey() {
		return homeKey;
	}
	
	/**
	 * Gets the target home instance
	 * @return the instance
	 */
	public AdaptationHome getTargetHome() {
		// Can be null when the home key does not match a dataspace in the repository.
		return repository.lookupHome(this.homeKey);
	}

	/**
	 * @return the target datasetName
	 */
	public AdaptationName getTargetDatasetName() {
		return datasetName;
	}

	/**
	 * Gets the target dataset instance
	 * @return the instance
	 */
	public Adaptation getTargetDataset() {
		AdaptationHome tgtHome = getTargetHome();
		// A missing dataspace or dataset gives null instead of throwing.
		if ( tgtHome ==null) return null;
		return tgtHome.findAdaptationOrNull( this.datasetName);
	}
	
	/**
	 * @return the targetTablePath
	 */
	public Path getTargetTablePath() {
		return targetTablePath;
	}

	/**
	 * @return the targetFieldPaths
	 */
	public Map<Path, List<Path>> getTargetFieldPaths() {
		// Returns the internal map itself; changes made through it affect isFieldItem().
		return targetFieldPaths;
	}
	
	/**
	 * Indicates if the service is called on table or not.
	 * 
	 * @return true if called on table.
	 */
	public boolean isTableItem() {
		return targetTablePath != null ;
	}
	
	/**
	 * Indicates if the service is called on field or not.
	 * 
	 * @return true if called on field.
	 */
	public boolean isFieldItem() {
		return !targetFieldPaths.isEmpty();
	}
	
	/** Returns the session. */
	public Session getSession() {
		return session;
	}
	
	/**
	 * @return the profile
	 */
	public Profile getProfile() {
		// Null until setProfile is called. DashboardFilterUtilities.isAvailable sets it to the
		// first profile that grants access to the target dashboard.
		return profile;
	}
	
	protected void setProfile( Profile profile) {
		this.profile = profile;
	}
	
}
