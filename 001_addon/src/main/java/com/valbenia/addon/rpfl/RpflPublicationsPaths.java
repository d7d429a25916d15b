/*
 * Declares schema paths for two root-level tables, rulePublication and ruleRepository, in the same
 * layout as the logging paths. Each nested class exposes its absolute table path through
 * getPathInSchema and its fields as relative "./" paths.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.schema.Path;

public interface RpflPublicationsPaths
{
  /**
   * Parsed from the same string as the logging interface's root but declared independently, so the
   * two path sets share a root only through that string.
   */
  final static Path _Root = Path.parse("/root");
	
  /**
   * RulePublication
   */
	public final static class _Root_RulePublication
	{
		/**
		 * Its field step name also appears as a field of the rootLog and ruleRepository tables.
		 */
		private final static Path _Root_RulePublication =			_Root.add("rulePublication");
	
	  public static Path getPathInSchema()
	  {
	    return _Root_RulePublication;
	  }
	  
	  public final static Path _Root_RulePublication_Uuid =			Path.parse("./uuid");
	  
    public final static Path _Root_RulePublication_PublishedSnapshot =			Path.parse("./publishedSnapshot");
    
    public final static Path _Root_RulePublication_CreationUser =			Path.parse("./creationUser");
	  
    public final static Path _Root_RulePublication_NameDescription =			Path.parse("./nameDescription");
	
    /**
     * Nested fields are written as multi-step relative paths from the record, e.g.
     * "./nameDescription/localizedDocumentations/locale" reaches locale through two intermediate
     * steps rather than being relative to the enclosing group.
     */
    public final static Path _Root_RulePublication_NameDescription_LocalizedDocumentations =			Path.parse("./nameDescription/localizedDocumentations");
    
    public final static Path _Root_RulePublication_NameDescription_LocalizedDocumentations_Locale =			Path.parse("./nameDescription/localizedDocumentations/locale");
    
	  public final static Path _Root_RulePublication_NameDescription_LocalizedDocumentations_Label =			Path.parse("./nameDescription/localizedDocumentations/label");
	
	  public final static Path _Root_RulePublication_NameDescription_LocalizedDocumentations_Description =			Path.parse("./nameDescription/localizedDocumentations/description");
	
    public final static Path _Root_RulePublication_CreationDate =     Path.parse("./creationDate");
	}
	
  /**
   * RuleRepository
   */
	public final static class _Root_RuleRepository
	{
		/**
		 * Root-level table whose fields are given as single-step relative paths.
		 */
		private final static Path _Root_RuleRepository =			_Root.add("ruleRepository");
	
	  public static Path getPathInSchema()
	  {
	    return _Root_RuleRepository;
	  }
	  
	  public final static Path _Root_RuleRepository_DataSpace =			Path.parse("./dataSpace");
	  
    /**
     * Same step name as the rootLog field and as the rulePublication table itself.
     */
    public final static Path _Root_RuleRepository_RulePublication =			Path.parse("./rulePublication");
    
    public final static Path _Root_RuleRepository_CreationUser =			Path.parse("./creationUser");
	  
    public final static Path _Root_RuleRepository_CreationDate =			Path.parse("./creationDate");
	}
}
