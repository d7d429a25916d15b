/*
 * Decides whether dashboard content can be offered under a DashboardFilterContext, and converts
 * the context's table-to-fields map to and from a URL string. Availability runs top down, and the
 * first tile that passes ends the search with true. A dashboard key leads to its section
 * compositions, and each section to its indicator tiles, all read from the cache manager's table
 * readers. Each tile is then checked against its indicator-DEC record, the target dataset schema,
 * the session's permission and the filter's table or field paths. The class holds no state of its
 * own.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.DECIndicatorExecutionEnvironment;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.TableBeanReader;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardSectionCompositionBean;
import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardSectionIndicatorTileBean;
import com.valbenia.addon.dqid.cache.bean.dec.DECBean;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.config.indicator.Indicator_IndicatorDEC;
import com.valbenia.addon.dqid.model.dao.DataContainerAccess;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DashboardFilterUtilitiesBridge {
  
  private DashboardFilterUtilitiesBridge() {
    // NOSONAR EMPTY PRIVATE CONSTRUCTOR
  }
  
  /**
   * Gathers each section composition whose dashboard equals dashboardPK, then asks the sections in
   * turn. dashboardPK must be non-null because equals is called on it. A dashboard with no
   * sections, or with no passing tile, is unavailable.
   */
  public static boolean isAvailable(DashboardExecutionEnvironment dashboardEnvironment, DashboardFilterContext filterContext, Adaptation configDataset, String dashboardPK) {
    
    Set<DashboardSectionCompositionBean> sectionOnDashboard = new HashSet<>();
    TableBeanReader<DashboardSectionCompositionBean> dashboardSectionCompositionTableIndex = CacheFactory.getCacheManager().getDashboardSectionCompositionTableReader();
    
    Collection<DashboardSectionCompositionBean> beans = dashboardSectionCompositionTableIndex.getAllBeans();
    
    for(DashboardSectionCompositionBean bean : beans) {
      if(dashboardPK.equals( bean.getDashboard())) {
        sectionOnDashboard.add(bean);
      }
    }
    
    for(DashboardSectionCompositionBean bean : sectionOnDashboard) {
      if(isAvailable(dashboardEnvironment,filterContext, configDataset, bean)) {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Same pattern one level down: keeps the cached tiles whose section equals this composition's
   * section, then returns true on the first available tile. The composition's section must be
   * non-null.
   */
  private static boolean isAvailable(DashboardExecutionEnvironment dashboardEnvironment, DashboardFilterContext filterContext, Adaptation configDataset, DashboardSectionCompositionBean dashboardSectionBean) {
    
    Set<DashboardSectionIndicatorTileBean> tiles = new HashSet<>();
    TableBeanReader<DashboardSectionIndicatorTileBean> dashboardTileTableIndex = CacheFactory.getCacheManager().getDashboardTileTableReader();
    
    Collection<DashboardSectionIndicatorTileBean> beans = dashboardTileTableIndex.getAllBeans();
    
    for(DashboardSectionIndicatorTileBean bean : beans) {
      if(dashboardSectionBean.getDashboardSection().equals( bean.getDashboardSection())) {
        tiles.add(bean);
      }
    }
    
    for(DashboardSectionIndicatorTileBean tileBean : tiles) {
      if(isAvailable(dashboardEnvironment, filterContext, tileBean)) {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Checks run in order and any of them can reject. The tile must resolve to an indicator-DEC
   * record with a DEC, and the DEC's target dataset must share the filter dataset's schema. The
   * permission must not be hidden, and the DEC must match the filter's table or a field entry. A
   * null tile is unavailable.
   */
  public static boolean isAvailable(DashboardExecutionEnvironment dashboardEnvironment, DashboardFilterContext filterContext, DashboardSectionIndicatorTileBean tileBean) {
    
    if(tileBean == null) {
      return false;
    }
    
    AdaptationTable indicatorDecTable = CacheFactory.getCacheManager().getConfigurationTable(DQIdConfigurationPaths._Indicator_IndicatorDec.getPathInSchema());
    
    Indicator_IndicatorDEC indicatorDECBean = new Indicator_IndicatorDEC(indicatorDecTable);
    // The tile holds the indicator-DEC primary key as a string; a key that loads no record makes
    // the tile unavailable.
    if (! indicatorDECBean.load(PrimaryKey.parseString(tileBean.getIndicatorOnDEC()))) {
      return false;
    }
    
    // First access to dec bean : decide if this a possible available DEC.
    DECBean decBean = indicatorDECBean.getDataElementConcept();
    if(decBean == null) {
      return false;
    }
    
    // Second : if this is the same target dataset, we can continue to prefilter.
    Adaptation sourceDataset = decBean.getTargetDataset();
    // Compares schema locations, not dataset identity, so any dataset built on the same schema
    // passes. The filter context must have a target dataset.
    if(sourceDataset == null || !filterContext.getTargetDataset().getSchemaLocation().equals(sourceDataset.getSchemaLocation())) {
      return false;
    }
    
    // Third : manage sub-permission with the dec indicator
    // Permission
    if (dashboardEnvironment != null && dashboardEnvironment.getSession() != null) {
      Adaptation configDataset = DataContainerAccess.getConfigurationDataset(dashboardEnvironment.getRepository());
      AccessPermission permission = getPermission(configDataset, dashboardEnvironment.getSession(), dashboardEnvironment, indicatorDECBean.getFKIndicator(), indicatorDECBean.getFKDataElementConcept());
      if(permission.isHidden()) {
        return false;
      }
    }
    
    // Fourth : depending of the current profile, we have different check. Many data element type is not possible in the filter context.
    //          It is the filter context for the one profile which made the decision.
    if(filterContext.isTableItem() && filterContext.getTargetTablePath().equals( decBean.getTargetTablePath())) {
      return true;
    }
    
    if(filterContext.isFieldItem()) {
      if(decBean.getDECType().isTable()) {
        return false;
      } else {
        // The DEC matches when its table equals an entry's key and its field or group path is in
        // that entry's list. Example: with {/root/Customer -> [/name]}, a DEC on table
        // /root/Customer and field /name gives true, and the same DEC on /root/Order gives false.
        // Null keys, lists and field entries are skipped.
        for(Iterator<Map.Entry<Path, List<Path>>> iterator = filterContext.getTargetFieldPaths().entrySet().iterator(); iterator.hasNext();) {
          Map.Entry<Path, List<Path>> entry = iterator.next();
          Path tablePath = entry.getKey();
          List<Path> fieldPaths = entry.getValue();
          
          if(tablePath != null  && tablePath.equals(decBean.getTargetTablePath())) {
            if(fieldPaths != null && !fieldPaths.isEmpty()) {
              for(Path fieldPath : fieldPaths) {
                if(fieldPath != null && (fieldPath.equals( decBean.getTargetFieldPath()) || fieldPath.equals(decBean.getTargetGroupPath()))) {
                  return true;
                }
              }
            }
          }
        }  
      }
    }
    
    return false;
  }
  
  /**
   * Reloads the indicator-DEC record by the key built from both codes, then grants a non-hidden
   * permission only for DEC types that DECTypeBridge treats as environment types. It also needs a
   * DEC indicator execution environment and a permission object built for its home and dataset.
   * Every other path, including any exception, gives hidden.
   */
  private static AccessPermission getPermission(Adaptation configDataset, Session session, DashboardExecutionEnvironment dashboardEnvironment, String indicatorCode, String decCode) {
    try {
      Indicator_IndicatorDEC indicatorDECBean = new Indicator_IndicatorDEC(configDataset);
      indicatorDECBean.setFKIndicator(indicatorCode);
      indicatorDECBean.setFKDataElementConcept(decCode);
      indicatorDECBean = (Indicator_IndicatorDEC) DAOBeanFactory.loadDAOBean(configDataset, indicatorDECBean.getPrimaryKey(),Indicator_IndicatorDEC.class);
      InformationDECBean infoDEC = new InformationDECBean(indicatorDECBean.getDataElementConcept());
      
      if(DECTypeBridge.isDECEnvironment(infoDEC.getDECType())) {
        DECIndicatorExecutionEnvironment executionEnvironment = dashboardEnvironment.getDECIndicatorExecutionEnvironment();
        if(executionEnvironment == null) {
          return AccessPermission.getHidden();
        }
        IndicatorPermission indicatorPermission = IndicatorPermissionFactory.initializeIndicatorPermission(configDataset, session, executionEnvironment.getHome(), executionEnvironment.getDataset());
        if(indicatorPermission == null) {
          return AccessPermission.getHidden();
        }
        return getPermissionForDECIndicator(configDataset, session, executionEnvironment, PrimaryKey.parseString(indicatorCode), infoDEC, indicatorPermission);
      }

      return AccessPermission.getHidden();

    } catch(Exception e) {
      return AccessPermission.getHidden();
    }
  }
  
  /**
   * Hides the DEC when its scope is incomplete: a dataspace DEC needs a target home, a
   * dataset-level DEC a target dataset, and a table-level DEC also a target table path. Otherwise
   * the permission object's boolean maps to read-write or hidden.
   */
  private static AccessPermission getPermissionForDECIndicator(Adaptation configDataset, Session session, DECIndicatorExecutionEnvironment environment, PrimaryKey indicatorCode, InformationDECBean infoDEC, IndicatorPermission indicatorPermission) {
    try {
      DECType decType = infoDEC.getDECType();
      if(decType.isDataspace() && infoDEC.getTargetHome() == null) {
        return AccessPermission.getHidden();
      }
      if(DECTypeBridge.isDECEnvironmentOnDatasetLevel(decType)) {
        if(infoDEC.getTargetDataset() == null) {
          return AccessPermission.getHidden();
        }
        if(DECTypeBridge.isDECEnvironmentOnTableLevel(decType) && infoDEC.getTargetTablePath() == null) {
          return AccessPermission.getHidden();
        }
      }
      
      // Boolean.parseBoolean gives false for a missing parameter or any value other than "true" in
      // any case.
      boolean isExecute = Boolean.parseBoolean(AddonWebComponentUtils.getSpecificParameterValue(session, "isExecute"));

      // Any other IndicatorPermission implementation throws ClassCastException here, which the
      // catch turns into hidden.
      boolean hasPermission = ((IndicatorPermissionImpl) indicatorPermission).checkPermissionForDEC(configDataset, indicatorCode, infoDEC, environment, isExecute);
      if(hasPermission) {
        return AccessPermission.getReadWrite();
      } else {
        return AccessPermission.getHidden();
      }
        
    } catch (Exception e) {
      return AccessPermission.getHidden();
    }
  }
  
  /**
   * Builds "table#field:field" items joined by commas; for example {/t -> [/a, /b], /u -> [/c]}
   * gives "/t#/a:/b,/u#/c" in the map's iteration order. Entries with a null table or a null or
   * empty field list are left out. A null map gives null and an empty map gives an empty string.
   */
  public static String encodeTargetFieldPathsURL(Map<Path, List<Path>> mappingFieldPaths) {
    if(mappingFieldPaths == null) {
      return null;
    }
    
    StringBuilder builder = new StringBuilder();
    Map.Entry<Path, List<Path>> entry;
    Path tablePath;
    List<Path> fieldPaths;

    Iterator<Map.Entry<Path, List<Path>>> iterator = mappingFieldPaths.entrySet().iterator();
    int count = 0;
    while (iterator.hasNext()) {
      entry = iterator.next();
      tablePath = entry.getKey();
      fieldPaths = entry.getValue();

      if (tablePath != null && fieldPaths != null && !fieldPaths.isEmpty()) {
        // count tracks written entries, not visited ones, so skipped entries leave no stray comma.
        if (count > 0) {
          builder.append(",");
        }
        builder.append(tablePath.format());
        builder.append("#");
        int index = 0;
        for (Path fieldPath : fieldPaths) {
          if (index > 0) {
            builder.append(":");
          }
          builder.append(fieldPath.format());
          index++;
        }
        count++;
      }
    }

    return builder.toString();
  }
  
  /**
   * Reverses encodeTargetFieldPathsURL, and the input must be non-null. An item is kept only if it
   * splits into exactly two parts on '#', has a non-empty table key and has at least one non-empty
   * field. Example: "/t#/a::/b,/u#,x" gives {/t -> [/a, /b]}. The empty field is skipped, split
   * drops the trailing empty part of "/u#" leaving one part, and "x" has no '#'. A repeated table
   * key keeps its last list.
   */
  public static Map<Path, List<Path>> decodeTargetFieldPathsURL(String fieldPathsURL) {
    Map<Path, List<Path>> paths = new HashMap<>();

    String[] items = fieldPathsURL.split(",");

    for (String item : items) {
      String[] entry = item.split("#");
      if (entry.length == 2) {
        String key = entry[0];
        String[] values = entry[1].split(":");
        if (!AddonStringUtils.isEmpty(key) && values.length != 0) {
          List<Path> fieldPaths = new ArrayList<>();

          for (String value : values) {
            if (!AddonStringUtils.isEmpty(value)) {
              fieldPaths.add(Path.parse(value));
            }
          }

          if (!fieldPaths.isEmpty()) {
            paths.put(Path.parse(key), fieldPaths);
          }
        }
      }
    }

    return paths;
  }
  
  public static void setProfile(DashboardFilterContext filterContext, Profile profile) {
    filterContext.setProfile(profile);
  }
}
