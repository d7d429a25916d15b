/*
 * Defines fixed schema paths for the monitoring data model as constant Path values, built with
 * Path.parse and Path.add. Each nested class stands for one table: it keeps the table's absolute
 * path private behind getPathInSchema and exposes public field paths that start with "./". Those
 * field paths are relative, so they only make sense when resolved against a record of that same
 * table. Every absolute table path is derived from the interface constants for /root,
 * /root/DirectoryOperation, /root/configuration or /root/ReferenceData, so renaming one of those
 * segments moves every table below it.
 */
package com.valbenia.addon.mtrn.model.path;

import com.valbenia.schema.Path;

/** <ul>
    <li>Java class includes constant definitions of paths in schema: root, root/DirectoryOperation, root/Monitoring, root/EventMonitoring, root/UserSession, root/configuration, root/ReferenceData, root/DirectoryOperation/Operation, root/DirectoryOperation/Product, root/configuration/EventConfiguration, root/configuration/GlobalConfiguration, root/ReferenceData/Status, root/ReferenceData/Event, root/ReferenceData/State, root/ReferenceData/Stopcause</li>
  </ul>
 */
@SuppressWarnings("all")
public interface MtrnConfigurationPaths
{
  //
  // Direct attributes in 'schema'
  //
  
  // /root
  Path _Root = Path.parse("/root");
  
  // /root/DirectoryOperation
  Path _DirectoryOperation = _Root.add("DirectoryOperation");
  
  // /root/configuration
  Path _Configuration = _Root.add("configuration");
  
  // /root/ReferenceData
  Path _ReferenceData = _Root.add("ReferenceData");

  //
  // Paths in '/root/DirectoryOperation/Operation'
  //
  
  public static final class _DirectoryOperation_Operation
  {
    /**
     * Joins /root/DirectoryOperation with "Operation" to give /root/DirectoryOperation/Operation.
     * Reading this field first initializes the enclosing interface's constants, so
     * _DirectoryOperation is already set here.
     */
    private static final Path _DirectoryOperation_Operation=_DirectoryOperation.add("Operation");
    /**
     * Gives the only outside access to the absolute table path; the field constants below are
     * paths inside a record of this table, not paths under /root.
     */
    public static Path getPathInSchema()
    {
      return _DirectoryOperation_Operation;
    }
    
    /**
     * The leading "./" makes each field path relative to the current record node. Prefixing one
     * with the table path would address a different node.
     */
    public static final Path _FkProduct=Path.parse("./fkProduct");
    
    public static final Path _ServiceName=Path.parse("./serviceName");
    
    public static final Path _MaxDurationInMinutes=Path.parse("./maxDurationInMinutes");
    
    public static final Path _AcceptKill=Path.parse("./acceptKill");
    
    public static final Path _IsPreBuilt=Path.parse("./isPreBuilt");
  }

  
  
  
  //
  // Paths in '/root/DirectoryOperation/Product'
  //
  
  public static final class _DirectoryOperation_Product
  {
    /**
     * Resolves to /root/DirectoryOperation/Product, a sibling of the Operation table under the
     * same group node.
     */
    private static final Path _DirectoryOperation_Product=_DirectoryOperation.add("Product");
    public static Path getPathInSchema()
    {
      return _DirectoryOperation_Product;
    }
    
    /**
     * Product and Operation both declare an isPreBuilt field. Each constant is relative to its own
     * table, so the two must not be swapped between tables.
     */
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _Name=Path.parse("./name");
    /**
     * Localized text fields use three more paths under the field node:
     * ./name/localizedDocumentations, then its locale and label children. The same shape repeats
     * for description here and for the label-like fields in the other tables.
     */
    public static final Path _Name_LocalizedDocumentations=Path.parse("./name/localizedDocumentations");
    public static final Path _Name_LocalizedDocumentations_Locale=Path.parse("./name/localizedDocumentations/locale");
    public static final Path _Name_LocalizedDocumentations_Label=Path.parse("./name/localizedDocumentations/label");
    
    public static final Path _Description=Path.parse("./description");
    public static final Path _Description_LocalizedDocumentations=Path.parse("./description/localizedDocumentations");
    public static final Path _Description_LocalizedDocumentations_Locale=Path.parse("./description/localizedDocumentations/locale");
    public static final Path _Description_LocalizedDocumentations_Label=Path.parse("./description/localizedDocumentations/label");
    
    public static final Path _IsPreBuilt=Path.parse("./isPreBuilt");
  }

  
  
  
  //
  // Paths in '/root/ReferenceData/Event'
  //
  
  public static final class _ReferenceData_Event
  {
    /**
     * Resolves to /root/ReferenceData/Event; the other reference tables below hang off the same
     * _ReferenceData group.
     */
    private static final Path _ReferenceData_Event=_ReferenceData.add("Event");
    public static Path getPathInSchema()
    {
      return _ReferenceData_Event;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _Label=Path.parse("./label");
    public static final Path _Label_LocalizedDocumentations=Path.parse("./label/localizedDocumentations");
    public static final Path _Label_LocalizedDocumentations_Locale=Path.parse("./label/localizedDocumentations/locale");
    public static final Path _Label_LocalizedDocumentations_Label=Path.parse("./label/localizedDocumentations/label");
    
    /**
     * Event and Status both carry a color field, while State and Stopcause do not.
     */
    public static final Path _Color=Path.parse("./color");
  }

  
  
  
  //
  // Paths in '/root/ReferenceData/State'
  //
  
  public static final class _ReferenceData_State
  {
    /**
     * Resolves to /root/ReferenceData/State and has only a code and a localized label.
     */
    private static final Path _ReferenceData_State=_ReferenceData.add("State");
    public static Path getPathInSchema()
    {
      return _ReferenceData_State;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _Label=Path.parse("./label");
    public static final Path _Label_LocalizedDocumentations=Path.parse("./label/localizedDocumentations");
    public static final Path _Label_LocalizedDocumentations_Locale=Path.parse("./label/localizedDocumentations/locale");
    public static final Path _Label_LocalizedDocumentations_Label=Path.parse("./label/localizedDocumentations/label");
  }

  //
  // Paths in '/root/ReferenceData/Stopcause'
  //
  
  public static final class _ReferenceData_Stopcause
  {
    /**
     * The segment is spelled "Stopcause" with a lowercase c. Path segments are matched as written,
     * so the spelling here must match the schema node exactly.
     */
    private static final Path _ReferenceData_Stopcause=_ReferenceData.add("Stopcause");
    public static Path getPathInSchema()
    {
      return _ReferenceData_Stopcause;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    /**
     * This table names its localized label lblStopCause, not label, so shared code that reads
     * ./label would miss it.
     */
    public static final Path _LblStopCause=Path.parse("./lblStopCause");
    public static final Path _LblStopCause_LocalizedDocumentations=Path.parse("./lblStopCause/localizedDocumentations");
    public static final Path _LblStopCause_LocalizedDocumentations_Locale=Path.parse("./lblStopCause/localizedDocumentations/locale");
    public static final Path _LblStopCause_LocalizedDocumentations_Label=Path.parse("./lblStopCause/localizedDocumentations/label");
  }

  //
  // Paths in '/root/ReferenceData/Status'
  //
  
  public static final class _ReferenceData_Status
  {
    /**
     * Resolves to /root/ReferenceData/Status. Beyond code and label it adds color, priorityLevel
     * and javaClass, which makes it the widest of the reference tables.
     */
    private static final Path _ReferenceData_Status=_ReferenceData.add("Status");
    public static Path getPathInSchema()
    {
      return _ReferenceData_Status;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _Label=Path.parse("./label");
    public static final Path _Label_LocalizedDocumentations=Path.parse("./label/localizedDocumentations");
    public static final Path _Label_LocalizedDocumentations_Locale=Path.parse("./label/localizedDocumentations/locale");
    public static final Path _Label_LocalizedDocumentations_Label=Path.parse("./label/localizedDocumentations/label");
    
    public static final Path _Color=Path.parse("./color");
    
    public static final Path _PriorityLevel=Path.parse("./priorityLevel");
    
    public static final Path _JavaClass=Path.parse("./javaClass");
  }

  //
  // Paths in '/root/Monitoring'
  //
  
  public static final class _Monitoring
  {
    /**
     * Built straight from _Root as /root/Monitoring, with no group node in between, unlike the
     * DirectoryOperation and ReferenceData tables.
     */
    private static final Path _Monitoring=_Root.add("Monitoring");
    public static Path getPathInSchema()
    {
      return _Monitoring;
    }
    
    public static final Path _Uuid=Path.parse("./uuid");
    
    public static final Path _RepositoryID=Path.parse("./repositoryID");
    
    /**
     * The fk-prefixed paths in this table (fkOperation, fkState, fkStopCause, fkStatus) are plain
     * relative field paths like the rest. Nothing in this file links them to the tables above.
     */
    public static final Path _FkOperation=Path.parse("./fkOperation");
    
    public static final Path _CreationDate=Path.parse("./creationDate");
    
    public static final Path _BusinessId=Path.parse("./businessId");
    
    public static final Path _FkState=Path.parse("./fkState");
    
    public static final Path _FkStopCause=Path.parse("./fkStopCause");
    
    public static final Path _FkStatus=Path.parse("./fkStatus");
    
    public static final Path _SecondaryStatus=Path.parse("./secondaryStatus");
    
    public static final Path _DataSpace=Path.parse("./dataSpace");
    
    public static final Path _DataSet=Path.parse("./dataSet");
    
    public static final Path _Table=Path.parse("./table");
    
    public static final Path _Record=Path.parse("./record");
    
    public static final Path _UserRequester=Path.parse("./userRequester");
    
    public static final Path _UserKiller=Path.parse("./userKiller");
    
    public static final Path _StartDateTime=Path.parse("./startDateTime");
    
    /**
     * Field names here match properties carried by the context classes, such as
     * lastModificationDate, percentage, maxDurationInMinutes and waitToBeKill. Any mapping between
     * them lives outside this file.
     */
    public static final Path _LastModificationDate=Path.parse("./lastModificationDate");
    
    public static final Path _EndDateTime=Path.parse("./endDateTime");
    
    public static final Path _Percentage=Path.parse("./percentage");
    
    public static final Path _LastSuspendedDateTime=Path.parse("./lastSuspendedDateTime");
    
    public static final Path _LastRestartDateTime=Path.parse("./lastRestartDateTime");
    
    public static final Path _TotalUsedTimeInMinutes=Path.parse("./totalUsedTimeInMinutes");
    
    public static final Path _MaxDurationInMinutes=Path.parse("./maxDurationInMinutes");
    
    public static final Path _EndCode=Path.parse("./endCode");
    
    public static final Path _WaitToBeKill=Path.parse("./waitToBeKill");
    
    /**
     * Each parameter group has a node plus name and value children under it. The working and
     * output groups below repeat the same three-path shape, so a change to one shape should be
     * mirrored in all three.
     */
    public static final Path _InputParameters=Path.parse("./inputParameters");
    
    public static final Path _InputParameters_Name=Path.parse("./inputParameters/name");
    
    public static final Path _InputParameters_Value=Path.parse("./inputParameters/value");
    
    public static final Path _WorkingParameters=Path.parse("./workingParameters");
    
    public static final Path _WorkingParameters_Name=Path.parse("./workingParameters/name");
    
    public static final Path _WorkingParameters_Value=Path.parse("./workingParameters/value");
    
    public static final Path _OutputParameters=Path.parse("./outputParameters");
    
    public static final Path _OutputParameters_Name=Path.parse("./outputParameters/name");
    
    public static final Path _OutputParameters_Value=Path.parse("./outputParameters/value");
  }

  //
  // Paths in '/root/EventMonitoring'
  //
  
  public static final class _EventMonitoring
  {
    /**
     * Resolves to /root/EventMonitoring, another table placed directly under the root.
     */
    private static final Path _EventMonitoring=_Root.add("EventMonitoring");
    public static Path getPathInSchema()
    {
      return _EventMonitoring;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _FkEvent=Path.parse("./fkEvent");
    
    public static final Path _FkUserSession=Path.parse("./fkUserSession");
    
    public static final Path _EventTime=Path.parse("./eventTime");
    
    public static final Path _Duration=Path.parse("./duration");
    
    public static final Path _Description=Path.parse("./description");
  }

  //
  // Paths in '/root/UserSession'
  //
  
  public static final class _UserSession
  {
    /**
     * Resolves to /root/UserSession and holds userId, httpSessionId and ipAddress fields.
     */
    private static final Path _UserSession=_Root.add("UserSession");
    public static Path getPathInSchema()
    {
      return _UserSession;
    }
    
    public static final Path _UserId=Path.parse("./userId");
    
    public static final Path _HttpSessionId=Path.parse("./httpSessionId");
    
    public static final Path _IpAddress=Path.parse("./ipAddress");
  }

  //
  // Paths in '/root/configuration/EventConfiguration'
  //
  
  public static final class _Configuration_EventConfiguration
  {
    /**
     * The group segment is lowercase "configuration", giving
     * /root/configuration/EventConfiguration.
     */
    private static final Path _Configuration_EventConfiguration=_Configuration.add("EventConfiguration");
    public static Path getPathInSchema()
    {
      return _Configuration_EventConfiguration;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    public static final Path _Label=Path.parse("./label");
    public static final Path _Label_LocalizedDocumentations=Path.parse("./label/localizedDocumentations");
    public static final Path _Label_LocalizedDocumentations_Locale=Path.parse("./label/localizedDocumentations/locale");
    public static final Path _Label_LocalizedDocumentations_Label=Path.parse("./label/localizedDocumentations/label");
    
    public static final Path _Description=Path.parse("./description");
    
    /**
     * The enable field sits beside code, label and description in this table.
     */
    public static final Path _Enable=Path.parse("./enable");
  }

  //
  // Paths in '/root/configuration/GlobalConfiguration'
  //
  
  public static final class _Configuration_GlobalConfiguration
  {
    /**
     * Resolves to /root/configuration/GlobalConfiguration, a sibling of EventConfiguration.
     */
    private static final Path _Configuration_GlobalConfiguration=_Configuration.add("GlobalConfiguration");
    public static Path getPathInSchema()
    {
      return _Configuration_GlobalConfiguration;
    }
    
    public static final Path _Code=Path.parse("./code");
    
    /**
     * "Archive" starts with a capital A and is a group node. Its children enableArchive and
     * maxNbOfArchiveRecords are addressed through the full ./Archive/... path.
     */
    public static final Path _Archive=Path.parse("./Archive");
    
    public static final Path _Archive_EnableArchive=Path.parse("./Archive/enableArchive");
    
    public static final Path _Archive_MaxNbOfArchiveRecords=Path.parse("./Archive/maxNbOfArchiveRecords");
    
    /**
     * EventTracking follows the same group pattern: a capitalized node with an enable flag and a
     * record-count limit beneath it.
     */
    public static final Path _EventTracking=Path.parse("./EventTracking");
    
    public static final Path _EventTracking_EnableEventTracking=Path.parse("./EventTracking/enableEventTracking");
    
    public static final Path _EventTracking_MaxNbOfEventTrackingRecords=Path.parse("./EventTracking/maxNbOfEventTrackingRecords");
  }

   
}
