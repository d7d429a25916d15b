/*
 * Looks up rows of the data-exchange Path table and returns them as DEXPathBean objects or as
 * primary-key strings. Most lookups build an ordered map from Path column to required value and
 * hand it to the base reader's getBean or getBeans. They differ only in which columns they fix:
 * application type, path type, path, data model or SQL data source. Keys whose text starts with
 * "[ON]" are treated as default rows, both in the filter of getDefaultPathsPrimaryKey and in
 * isDefaultPath. The code "[ON] NO SOURCE FIELD" marks the no-source-field row.
 */
package com.valbenia.addon.adix.core.cache.path;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class DEXPathTableReader extends DEXCommonTableReader<DEXPathBean> {

  public DEXPathTableReader(AdaptationTable p_table) {
    super(p_table);
  }

  public DEXPathBean getDEXPathBean(String p_pkPath) {
    // Takes the key in formatted string form, the same form that getDefaultPathsPrimaryKey
    // returns.
    return getBeanByFormattedPrimaryKey(this.getTable(), p_pkPath);
  }

  public DEXPathBean getDEXApplicationPathBeanBySchemaLocation(SchemaLocation p_schemaLocation) {
    // A null schema location fails here on format(), before any lookup is made.
    return this.getDEXApplicationPathBeanBySchemaLocation(p_schemaLocation.format());
  }

  public DEXPathBean getDEXApplicationPathBeanBySchemaLocation(String p_schemaLocation) {
    // Matches EBX application-path rows whose DataModel column equals the formatted schema
    // location.
    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
        ApplicationType.EBX.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType,
        PathType.APPLICATION_PATH.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._DataModel, p_schemaLocation);

    return this.getBean(this.getTable(), predicates);
  }

  /**
   * Matches default SQL application-path rows for one SQL data source.
   */
  public DEXPathBean getDefaultSQLApplicationPathBeanBySQLDataSource(String p_sqlDataSource) {
    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
        ApplicationType.DEFAULT_SQL.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType,
        PathType.APPLICATION_PATH.getValue());
    // The key is matched against the FKSQLDataSource column, which DEXPathBean loads as its
    // sqlDataSource field.
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource, p_sqlDataSource);

    return this.getBean(this.getTable(), predicates);
  }

  /**
   * Fixes only the application type and path type, so no data model or data source narrows the
   * match; a null applicationType fails on getValue().
   */
  public DEXPathBean getNonEBXApplicationPathBeanByApplicationType(ApplicationType applicationType) {
    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
        applicationType.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType,
        PathType.APPLICATION_PATH.getValue());

    return this.getBean(this.getTable(), predicates);
  }

  public DEXPathBean getDEXPathBeanForEBX(SchemaLocation p_schemaLocation, PathType p_type,
      String p_path) {
    // Any missing or unknown argument, or an empty path, yields null without querying the table.
    if (p_schemaLocation == null || p_type == null || p_type.isUnknown()
        || AddonStringUtils.isEmpty(p_path)) {
      return null;
    }

    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
        ApplicationType.EBX.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType, p_type.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._Path, p_path);
    // Unlike the application-type overload below, this lookup also pins the data model, and it
    // always uses the EBX application type.
    predicates.put(DataExchangePaths._DataExchange_Path_Path._DataModel, p_schemaLocation.format());

    return this.getBean(this.getTable(), predicates);
  }

  public DEXPathBean getDEXPathBean(ApplicationType p_applicationType, PathType p_type, String p_path) {
    // Same guard as the EBX variant, except that the application type must also be present and
    // known.
    if (p_applicationType == null || p_applicationType.isUnknown() || p_type == null
        || p_type.isUnknown() || AddonStringUtils.isEmpty(p_path)) {
      return null;
    }

    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType,
        p_applicationType.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType, p_type.getValue());
    predicates.put(DataExchangePaths._DataExchange_Path_Path._Path, p_path);
    return this.getBean(this.getTable(), predicates);
  }

  public Set<String> getDefaultPathsPrimaryKey() {
    StringBuilder predicateExpression = new StringBuilder();
    // The finished filter reads: path type equals the application-path value and starts-with(Uuid,
    // '[ON]'). Only application-path rows with that Uuid prefix are returned.
    predicateExpression.append(this.getPredicateExpression(
        DataExchangePaths._DataExchange_Path_Path._PathType, PathType.APPLICATION_PATH.getValue()));
    predicateExpression.append(" and ");

    predicateExpression.append("starts-with");
    predicateExpression.append("(");
    predicateExpression.append(DataExchangePaths._DataExchange_Path_Path._Uuid.format());
    predicateExpression.append(",");
    predicateExpression.append(" ");
    predicateExpression.append("'");
    predicateExpression.append("[ON]");
    predicateExpression.append("'");
    predicateExpression.append(")");

    Set<String> defaultPaths = new LinkedHashSet<>();
    // The result is closed in finally, so the request is released even if reading a record throws.
    RequestResult requestResult = this.getTable().createRequestResult(predicateExpression.toString());
    Adaptation record;
    try {
      while ((record = requestResult.nextAdaptation()) != null) {
        defaultPaths.add(record.getOccurrencePrimaryKey().format());
      }
    } finally {
      requestResult.close();
    }
    // The LinkedHashSet keeps the request's row order and drops duplicate keys, and callers get a
    // read-only view.
    return Collections.unmodifiableSet(defaultPaths);
  }

  /**
   * Unlike the public lookups, no argument is checked here; every value goes into the map as
   * given, with no null or empty test.
   */
  private Set<DEXPathBean> getDEXPathBeans(String p_dataModel, String p_appType, String p_pathType,
      String p_path) {
    Map<Path, Object> predicates = new LinkedHashMap<>();
    predicates.put(DataExchangePaths._DataExchange_Path_Path._DataModel, p_dataModel);
    predicates.put(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, p_appType);
    predicates.put(DataExchangePaths._DataExchange_Path_Path._PathType, p_pathType);
    predicates.put(DataExchangePaths._DataExchange_Path_Path._Path, p_path);

    return this.getBeans(this.getTable(), predicates);
  }

  public DEXPathBean getDEXPathBean(String p_dataModel, String p_appType, String p_pathType,
      String p_path) {
    Set<DEXPathBean> result = this.getDEXPathBeans(p_dataModel, p_appType, p_pathType, p_path);
    if (result.isEmpty()) {
      return null;
    }
    // When several rows match, the one returned is whichever the set's iterator yields first.
    return result.iterator().next();
  }

  public boolean isNoSourceFieldPath(String p_pkPathValue) {
    DEXPathBean pathBean = this.getDEXPathBean(p_pkPathValue);
    // A missing row gives false rather than an exception.
    return pathBean != null && "[ON] NO SOURCE FIELD".equals(pathBean.getCode());
  }

  public boolean isDefaultPath(String p_pkPathValue) {
    // Keys not starting with "[ON]" return false without a table lookup. For example, "[ON]X" is
    // looked up and is true only if its row's path type reports isApplicationPath, while "X" is
    // false at once.
    if (!AddonStringUtils.isEmpty(p_pkPathValue)
        && p_pkPathValue.startsWith("[ON]")) {
      DEXPathBean pathBean = this.getDEXPathBean(p_pkPathValue);
      return (pathBean != null && pathBean.getPathType() != null)
          ? pathBean.getPathType().isApplicationPath()
          : false;
    }
    return false;
  }
}
