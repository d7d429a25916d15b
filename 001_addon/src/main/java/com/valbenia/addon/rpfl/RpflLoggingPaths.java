/*
 * Declares schema paths for the logging tables as constants. Absolute table paths are built by
 * adding steps to /root or to one of two group paths under it. Field paths are relative "./name"
 * paths. Each nested class pairs one table path, returned by getPathInSchema, with the relative
 * paths of that table's fields, so a caller locates the table by its absolute path and addresses
 * fields within its records with the relative ones. Interface fields are implicitly public static
 * final, and classes nested in an interface are implicitly static, so _Root_RootLog needs no
 * static modifier.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.schema.Path;

public interface RpflLoggingPaths
{
  /**
   * Every group and table path in this interface is derived from this one with add, so changing it
   * moves all tables at once, while the relative field paths stay unaffected.
   */
  final static Path _Root = Path.parse("/root");
  /**
   * Group holding the three business-rule logging tables; adding "logging" to it gives a table
   * path with the steps root, businessRulesLogging, logging.
   */
  final static Path _Root_BusinessRulesLogging = _Root.add("businessRulesLogging");
  /**
   * Permission counterpart of the business group, holding three tables with similar but not
   * identical field sets.
   */
  final static Path _Root_PermissionRulesLogging = _Root.add("permissionRulesLogging");

	
  /**
   * Root.Log
   */
	public final class _Root_RootLog
	{
		/**
		 * Kept private so the table path is read only through getPathInSchema, while the field
		 * constants below are public.
		 */
		private final static Path _Root_RootLog =			_Root.add("rootLog");
	
	  /**
	   * Returns the absolute table path, the one constant in this class not relative to a record.
	   */
	  public static Path getPathInSchema()
	  {
	    return _Root_RootLog;
	  }
	  
	  /**
	   * The field constants start with "./" and carry no table prefix, so they name a field
	   * relative to one record of this table; ordinal and archiveFiles recur this way in each of
	   * the seven logging tables but not in the archive table.
	   */
	  public final static Path _Root_RootLog_Uuid =			Path.parse("./uuid");
	  
    public final static Path _Root_RootLog_RepositoryID =			Path.parse("./repositoryID");
    
    public final static Path _Root_RootLog_UserID =			Path.parse("./userID");
    
    public final static Path _Root_RootLog_ExecutionTime =			Path.parse("./executionTime");
    
    public final static Path _Root_RootLog_Dataspace =			Path.parse("./dataspace");
    
    public final static Path _Root_RootLog_Dataset =			Path.parse("./dataset");
    
    public final static Path _Root_RootLog_BusinessLog =			Path.parse("./businessLog");
    
    /**
     * Parses to the same relative path as every other "./ordinal" constant here, so these
     * per-table constants differ only in name, not in value.
     */
    public final static Path _Root_RootLog_Ordinal =			Path.parse("./ordinal");
    
    public final static Path _Root_RootLog_ArchiveFiles =     Path.parse("./archiveFiles");
    
    public final static Path _Root_RootLog_RulePublication =     Path.parse("./rulePublication");
	}
	
  /**
   * Root.BusinessRulesLogging.Logging
   */
	public final static class _Root_BusinessRulesLogging_Logging
	{
		/**
		 * Nested under the business group, so this path has three steps, unlike the root-level
		 * rootLog and archive tables.
		 */
		private final static Path _Root_BusinessRulesLogging_Logging =			_Root_BusinessRulesLogging.add("logging");
	
	  public static Path getPathInSchema()
	  {
	    return _Root_BusinessRulesLogging_Logging;
	  }
		
		public final static Path _Root_BusinessRulesLogging_Logging_FkRootlog =			Path.parse("./fkRootlog");
		
		public final static Path _Root_BusinessRulesLogging_Logging_FkRuleExecution =			Path.parse("./fkRuleExecution");
	
	  /**
	   * Only the business logging table declares fkWhen; its permission counterpart has service
	   * and fkRestrictionMode instead.
	   */
	  public final static Path _Root_BusinessRulesLogging_Logging_FkWhen =			Path.parse("./fkWhen");
	
	  public final static Path _Root_BusinessRulesLogging_Logging_Table =			Path.parse("./table");
	
	  public final static Path _Root_BusinessRulesLogging_Logging_Record =			Path.parse("./record");
	  
	  public final static Path _Root_BusinessRulesLogging_Logging_Field =			Path.parse("./field");
	
	  public final static Path _Root_BusinessRulesLogging_Logging_FkRulesSet =			Path.parse("./fkRulesSet");
	
	  public final static Path _Root_BusinessRulesLogging_Logging_TotalContextResult =			Path.parse("./totalContextResult");
	  
	  /**
	   * The permission logging table has totalPermissionResult in this position instead.
	   */
	  public final static Path _Root_BusinessRulesLogging_Logging_TotalRulesExecutionResult =			Path.parse("./totalRulesExecutionResult");
	  
	  public final static Path _Root_BusinessRulesLogging_Logging_Ordinal =			Path.parse("./ordinal");
	  
	  public final static Path _Root_BusinessRulesLogging_Logging_AssRulesLog =     Path.parse("./assRulesLog");
	  
	  public final static Path _Root_BusinessRulesLogging_Logging_AssSimpleExpression =     Path.parse("./assSimpleExpression");
	  
	  public final static Path _Root_BusinessRulesLogging_Logging_ArchiveFiles=     Path.parse("./archiveFiles");
	}
	
  /**
   * Root.BusinessRulesLogging.LoggingRule
   */
	public final static class _Root_BusinessRulesLogging_LoggingRule
	{
		/**
		 * Sibling of the business logging table under the same group path.
		 */
		private final static Path _Root_BusinessRulesLogging_LoggingRule =			_Root_BusinessRulesLogging.add("loggingRule");
	
	  public static Path getPathInSchema()
	  {
	    return _Root_BusinessRulesLogging_LoggingRule;
	  }
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_FkLogging =			Path.parse("./fkLogging");
	
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_FkRule =			Path.parse("./fkRule");
	
	  /**
	   * The permission loggingRule table has permissionResult in place of this field and declares
	   * neither errorMessage nor errorType.
	   */
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_RuleExecutionResult=			Path.parse("./ruleExecutionResult");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_ErrorMessage=			Path.parse("./errorMessage");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_ErrorType=			Path.parse("./errorType");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_Order =			Path.parse("./order");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_Ordinal =			Path.parse("./ordinal");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingRule_ArchiveFiles=     Path.parse("./archiveFiles");
	}
	
  /**
   * Root.BusinessRulesLogging.LoggingSimpleExpressionContext
   */
	public final static class _Root_BusinessRulesLogging_LoggingSimpleExpressionContext
	{
		/**
		 * The permission group's matching table is named loggingSimpleExpression and points at
		 * fkSimpleExpressionContext instead of fkSimpleExpression.
		 */
		private final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext =			_Root_BusinessRulesLogging.add("loggingSimpleExpressionContext");
	
	  public static Path getPathInSchema()
	  {
	    return _Root_BusinessRulesLogging_LoggingSimpleExpressionContext;
	  }
		
		public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_FkLogging =			Path.parse("./fkLogging");
	
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_FkSimpleExpression =			Path.parse("./fkSimpleExpression");
	
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_ContextResult =			Path.parse("./contextResult");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_LogicalOperator =			Path.parse("./logicalOperator");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_Order=			Path.parse("./order");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_Ordinal=			Path.parse("./ordinal");
	  
	  public final static Path _Root_BusinessRulesLogging_LoggingSimpleExpressionContext_ArchiveFiles=     Path.parse("./archiveFiles");
	}
	
  /**
   * Root.PermissionRulesLogging.Logging
   */
  public final static class _Root_PermissionRulesLogging_Logging
  {
    /**
     * Field set mirrors the business logging table except for service, fkRestrictionMode and
     * totalPermissionResult, and it has no fkWhen.
     */
    private final static Path _Root_PermissionRulesLogging_Logging =      _Root_PermissionRulesLogging.add("logging");
  
    public static Path getPathInSchema()
    {
      return _Root_PermissionRulesLogging_Logging;
    }
    
    public final static Path _Root_PermissionRulesLogging_Logging_FkRootLog =      Path.parse("./fkRootLog");
    
    public final static Path _Root_PermissionRulesLogging_Logging_FkRulesExecution =      Path.parse("./fkRulesExecution");
  
    public final static Path _Root_PermissionRulesLogging_Logging_Service =     	Path.parse("./service");
  
    public final static Path _Root_PermissionRulesLogging_Logging_Table =     	Path.parse("./table");
  
    public final static Path _Root_PermissionRulesLogging_Logging_Field =           Path.parse("./field");
    
    public final static Path _Root_PermissionRulesLogging_Logging_Record=			Path.parse("./record");
    
    public final static Path _Root_PermissionRulesLogging_Logging_FkRulesSet =      Path.parse("./fkRulesSet");
  
    public final static Path _Root_PermissionRulesLogging_Logging_FkRestrictionMode =     Path.parse("./fkRestrictionMode");
  
    public final static Path _Root_PermissionRulesLogging_Logging_TotalContextResult =     Path.parse("./totalContextResult");
    
    public final static Path _Root_PermissionRulesLogging_Logging_TotalPermissionResult=     Path.parse("./totalPermissionResult");
    
    public final static Path _Root_PermissionRulesLogging_Logging_Ordinal =     Path.parse("./ordinal");
    
    public final static Path _Root_PermissionRulesLogging_Logging_AssRulesLog =     Path.parse("./assRulesLog");
    
    public final static Path _Root_PermissionRulesLogging_Logging_AssSimpleExpression =     Path.parse("./assSimpleExpression");
    
    public final static Path _Root_PermissionRulesLogging_Logging_ArchiveFiles=     Path.parse("./archiveFiles");
  }
  
  /**
   * Root.PermissionRulesLogging.LoggingRule
   */
  public final static class _Root_PermissionRulesLogging_LoggingRule
  {
    /**
     * Holds five fields besides the table path: two fk fields, the permission result, order and
     * ordinal, plus archiveFiles.
     */
    private final static Path _Root_PermissionRulesLogging_LoggingRule =      _Root_PermissionRulesLogging.add("loggingRule");
  
    public static Path getPathInSchema()
    {
      return _Root_PermissionRulesLogging_LoggingRule;
    }
    
    public final static Path _Root_PermissionRulesLogging_LoggingRule_FkLogging =      Path.parse("./fkLogging");
  
    public final static Path _Root_PermissionRulesLogging_LoggingRule_FkRule =      Path.parse("./fkRule");
  
    public final static Path _Root_PermissionRulesLogging_LoggingRule_PermissionResult =      Path.parse("./permissionResult");
  
    public final static Path _Root_PermissionRulesLogging_LoggingRule_Order =      Path.parse("./order");
    
    public final static Path _Root_PermissionRulesLogging_LoggingRule_Ordinal =      Path.parse("./ordinal");
    
    public final static Path _Root_PermissionRulesLogging_LoggingRule_ArchiveFiles=     Path.parse("./archiveFiles");
  }
  
  /**
   * Root.PermissionRulesLogging.LoggingSimpleExpression
   */
  public final static class _Root_PermissionRulesLogging_LoggingSimpleExpression
  {
    /**
     * Same relative field names as the business expression context table apart from its fk field,
     * so code shared between the groups must pick the constant from the right class.
     */
    private final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression =      _Root_PermissionRulesLogging.add("loggingSimpleExpression");
  
    public static Path getPathInSchema()
    {
      return _Root_PermissionRulesLogging_LoggingSimpleExpression;
    }
    
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_FkLogging =      Path.parse("./fkLogging");
  
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_FkSimpleExpressionContext =      Path.parse("./fkSimpleExpressionContext");
  
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_ContextResult =      Path.parse("./contextResult");
    
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_LogicalOperator=	Path.parse("./logicalOperator");
    
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_Order=	Path.parse("./order");
    
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_Ordinal=	Path.parse("./ordinal");
    
    public final static Path _Root_PermissionRulesLogging_LoggingSimpleExpression_ArchiveFiles=     Path.parse("./archiveFiles");
  }
  
  /**
   * Root.Archive
   */
  public final static class _Root_Archive
  {
    /**
     * Sits directly under /root; its three fields are oid, creationTime and archivePath, with no
     * ordinal or archiveFiles.
     */
    private final static Path _Root_Archive =			_Root.add("archive");
  
    public static Path getPathInSchema()
    {
      return _Root_Archive;
    }
    
    public final static Path _Root_Archive_Oid =			Path.parse("./oid");
    
    public final static Path _Root_Archive_CreationTime =			Path.parse("./creationTime");
    
    /**
     * Relative like every other field constant, although its value names a path.
     */
    public final static Path _Root_Archive_ArchivePath =			Path.parse("./archivePath");
  }
}
