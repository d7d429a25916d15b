/*
 * Writes graph display settings taken from UI display beans into the configuration tables, always
 * through the procedure context passed in by the caller. Each insert method opens a value context
 * for a new record, copies bean fields onto schema paths and creates the record. Each update
 * method looks the record up by the bean's key, falls back to the matching insert when none is
 * found, and otherwise sets values on the existing record and saves them with doModifyContent.
 * Table and link records point to their parent configuration through the configKey the caller
 * passes, and link records point to table records through the keys held in the tableKeys map.
 * Private converters turn style and path display beans into the bean types that are stored.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dama.models.MediaType;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.data.LinkLineType;
import com.valbenia.addon.dmdv.model.graphdata.config.IconType;
import com.valbenia.addon.dmdv.model.graphdata.uibean.TableInformationBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.ConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkPathDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.LinkStyleDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableConfigurationDisplayBean;
import com.valbenia.addon.dmdv.model.graphdata.uibean.config.TableStyleDisplayBean;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkPathBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.GraphDataLinkStyleBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.TableStyle;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata.BorderStyleEnum;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;
import java.util.Map;

/**
 * Final and package-private, with only static methods and no fields, so no state is shared between
 * calls.
 */
final class GraphDataAccessUtil
{

  /**
   * Creates the top-level configuration record and returns it, so the caller can read its primary
   * key and other fields.
   */
  static Adaptation insertConfiguration(
      ProcedureContext pContext,
      ConfigurationDisplayBean dataConfig)
      throws OperationException
  {
    /**
     *
     * Create new data configuration
     */
    AdaptationTable configurationTable = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_Configuration.getPathInSchema());
    ValueContextForUpdate vContext = pContext.getContextForNewOccurrence(configurationTable);
    vContext.setValue(dataConfig.getName(),
        DMDVConfigurationPaths._DataConfiguration_Configuration._Name);
    vContext.setValue(dataConfig.getOrientation(),
        DMDVConfigurationPaths._DataConfiguration_Configuration._GraphOrientation);
    vContext.setValue(dataConfig.isLinkRouting(),
        DMDVConfigurationPaths._DataConfiguration_Configuration._LinkRouting);
    vContext.setValue(dataConfig.getHighlightColor(),
        DMDVConfigurationPaths._DataConfiguration_Configuration._HighlightColor);
    // The version does not come from the bean: every configuration created here is stamped V200.
    vContext.setValue(Version.V200.toString(),
        DMDVConfigurationPaths._DataConfiguration_Configuration._Version);
    Adaptation createdOccurrence = pContext.doCreateOccurrence(vContext, configurationTable);

    return createdOccurrence;
  }

  /**
   * Returns the new record's primary key as a formatted string.
   */
  static String addNewTableConfiguration(
      ProcedureContext pContext,
      String configKey,
      TableConfigurationDisplayBean tableConfiguration,
      AdaptationTable tableConfigurationTable)
      throws OperationException
  {
    /**
     * Add new table configuration
     */
    ValueContextForUpdate vContextTable = pContext.getContextForNewOccurrence(tableConfigurationTable);
    vContextTable.setValue(configKey,
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
    vContextTable.setValue(convertToTableStyle(tableConfiguration.getStyle()),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);
    // A null or empty icon type is stored as STANDARD.
    if (StringUtils.isEmpty(tableConfiguration.getIconType()))
    {
      vContextTable.setValue(IconType.STANDARD.name(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    }
    else
    {
      vContextTable.setValue(tableConfiguration.getIconType(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    }

    // The branch tests the raw bean value, not the stored one: "IMAGE_URL" writes the icon to
    // Icon_Url, "DAMA_IMAGE" to Icon_DamaImage, and anything else, including an empty type stored
    // as STANDARD, writes it to Icon_Image.
    if (IconType.IMAGE_URL.name().equals(tableConfiguration.getIconType()))
    {
      vContextTable.setValue(tableConfiguration.getIcon(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
    }
    else if (IconType.DAMA_IMAGE.name().equals(tableConfiguration.getIconType()))
    {
      // The DAMA field holds a media value, so the icon string is wrapped as the attachment of a
      // new MediaType.
      MediaType mediaType = new MediaType();
      mediaType.setAttachment(tableConfiguration.getIcon());
      vContextTable.setValue(mediaType,
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
    }
    else
    {
      vContextTable.setValue(tableConfiguration.getIcon(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
    }

    vContextTable.setValue(tableConfiguration.getDataModel(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
    vContextTable.setValue(tableConfiguration.isStartingPoint(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);

    vContextTable.setValue(tableConfiguration.getTablePath(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

    Adaptation newTableConfiguration = pContext.doCreateOccurrence(vContextTable,
        tableConfigurationTable);
    return newTableConfiguration.getOccurrencePrimaryKey().format();
  }

  /**
   * Works as an upsert. When the bean's key finds no record, the method delegates to
   * addNewTableConfiguration and drops the new key it returns.
   */
  static void updateTableConfiguration(
      ProcedureContext pContext,
      String configKey,
      TableConfigurationDisplayBean tableConfiguration,
      AdaptationTable tableConfigurationTable)
      throws OperationException
  {
    /**
     * Update table configuration, adding it when it does not exist yet
     */
    Adaptation configurationAdaptation = tableConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(tableConfiguration.getKey()));

    if (configurationAdaptation == null)
    {
      addNewTableConfiguration(pContext, configKey, tableConfiguration, tableConfigurationTable);
      return;
    }

    // Values set on this context for the existing record are written only by the doModifyContent
    // call at the end.
    ValueContextForUpdate vContext = pContext.getContext(configurationAdaptation.getAdaptationName());

    vContext.setValue(configKey,
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
    vContext.setValue(convertToTableStyle(tableConfiguration.getStyle()),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);

    // Unlike the insert, a null icon type leaves the stored type as it is instead of resetting it
    // to STANDARD; an empty string is still written.
    if (tableConfiguration.getIconType() != null)
    {
      vContext.setValue(tableConfiguration.getIconType(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type);
    }

    // Uses the same three-way routing as the insert, and only the matching icon field is set, so
    // the other two icon fields keep their stored values.
    if (IconType.IMAGE_URL.name().equals(tableConfiguration.getIconType()))
    {
      vContext.setValue(tableConfiguration.getIcon(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
    }
    else if (IconType.DAMA_IMAGE.name().equals(tableConfiguration.getIconType()))
    {
      MediaType mediaType = new MediaType();
      mediaType.setAttachment(tableConfiguration.getIcon());
      vContext.setValue(mediaType,
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
    }
    else
    {
      vContext.setValue(tableConfiguration.getIcon(),
          DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
    }

    vContext.setValue(tableConfiguration.getDataModel(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
    vContext.setValue(tableConfiguration.isStartingPoint(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
    vContext.setValue(tableConfiguration.getTablePath(),
        DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

    pContext.doModifyContent(configurationAdaptation, vContext);
  }

  /**
   * Creates the link only when both the source and target table beans map to a key in tableKeys.
   * If either is missing, nothing is created and linkConfig is left untouched. On success, the new
   * link key and the two resolved table keys are written back into linkConfig, so the caller holds
   * the stored keys.
   */
  static void addNewLinkConfiguration(
      String configKey,
      ProcedureContext pContext,
      Map<TableInformationBean, String> tableKeys,
      LinkConfigurationDisplayBean linkConfig,
      AdaptationTable linkConfigurationTable)
      throws OperationException
  {
    /**
     * Add new link configuration
     */
    ValueContextForUpdate vContextLink = pContext.getContextForNewOccurrence(linkConfigurationTable);
    TableInformationBean sourceTableKey = linkConfig.getSourceTable();
    if (tableKeys.get(sourceTableKey) != null)
    {
      vContextLink.setValue(tableKeys.get(sourceTableKey),
          DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
      TableInformationBean targetTableKey = linkConfig.getTargetTable();
      if (tableKeys.get(targetTableKey) != null)
      {
        vContextLink.setValue(tableKeys.get(targetTableKey),
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
        vContextLink.setValue(configKey,
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);
        vContextLink.setValue(linkConfig.getRelationshipType(),
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
        // A new link gets its style list built from scratch: a one-element list holding the
        // default style, or an empty list when the bean has no style.
        vContextLink.setValue(getGraphDataLinkPathBeans(linkConfig.getPath()),
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
        vContextLink.setValue(getGraphDataLinkStyleBeans(linkConfig.getLinkStyle()),
            DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
        Adaptation newOccurrence = pContext.doCreateOccurrence(vContextLink, linkConfigurationTable);
        linkConfig.setKey(newOccurrence.getOccurrencePrimaryKey().format());
        linkConfig.setFromTableKey(tableKeys.get(sourceTableKey));
        linkConfig.setToTableKey(tableKeys.get(targetTableKey));
      }
    }
  }

  /**
   * Works as an upsert for links. When the bean's key finds no record, the method delegates to
   * addNewLinkConfiguration. Otherwise the parent key and relationship type are set first, then
   * the source and target keys are resolved through tableKeys, as in the insert.
   */
  static void updateLinkConfiguration(
      String configKey,
      ProcedureContext pContext,
      Map<TableInformationBean, String> tableKeys,
      LinkConfigurationDisplayBean linkConfig,
      AdaptationTable linkConfigurationTable)
      throws OperationException
  {
    Adaptation configurationAdaptation = linkConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(linkConfig.getKey()));

    if (configurationAdaptation == null)
    {
      addNewLinkConfiguration(configKey, pContext, tableKeys, linkConfig, linkConfigurationTable);
      return;
    }

    ValueContextForUpdate vContextLink = pContext.getContext(configurationAdaptation.getAdaptationName());
    vContextLink.setValue(configKey,
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._FkConfiguration);
    vContextLink.setValue(linkConfig.getRelationshipType(),
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._RelationshipType);
    TableInformationBean sourceTableKey = linkConfig.getSourceTable();
    if (tableKeys.get(sourceTableKey) == null)
    {
      return;
    }
    vContextLink.setValue(tableKeys.get(sourceTableKey),
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);

    TableInformationBean targetTableKey = linkConfig.getTargetTable();
    if (tableKeys.get(targetTableKey) == null)
    {
      return;
    }
    vContextLink.setValue(tableKeys.get(targetTableKey),
        DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
    // A null path or link style in the bean leaves the stored list unchanged.
    if (linkConfig.getPath() != null)
    {
      vContextLink.setValue(getGraphDataLinkPathBeans(linkConfig.getPath()),
          DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path);
    }
    if (linkConfig.getLinkStyle() != null)
    {
      // Uses the two-argument overload, which merges the edit into the stored style list instead
      // of replacing it, so conditional styles already on the record are kept.
      vContextLink.setValue(getGraphDataLinkStyleBeans(linkConfig.getLinkStyle(),
          configurationAdaptation),
          DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
    }

    pContext.doModifyContent(configurationAdaptation, vContextLink);
  }

  /**
   * Copies the display style into a stored TableStyle, and the style bean is used at once, so it
   * must not be null. A border style name is parsed through BorderStyleEnum and stored as its id,
   * and a null border style is stored as SOLID's id.
   */
  private static TableStyle convertToTableStyle(TableStyleDisplayBean style)
  {
    TableStyle tableStyle = new TableStyle();
    tableStyle.setBackground(style.getBackground());
    tableStyle.setBorder(style.getBorder());

    if (style.getBorderStyle() == null)
    {
      tableStyle.setBorderStyle(BorderStyleEnum.SOLID.getId());
    }
    else
    {
      tableStyle.setBorderStyle(BorderStyleEnum.parse(style.getBorderStyle()).getId());
    }
    // The display bean's text colour goes into the stored text field.
    tableStyle.setText(style.getTextColor());
    tableStyle.setBorderWidth(style.getBorderWidth());

    return tableStyle;
  }

  /**
   * For new links: a null style gives an empty list. Otherwise the list holds exactly one bean
   * whose empty-label condition marks it as the default style.
   */
  private static List<GraphDataLinkStyleBean> getGraphDataLinkStyleBeans(LinkStyleDisplayBean linkStyle)
  {
    List<GraphDataLinkStyleBean> linkStyles = DMDVCollectionUtils.newArrayList();
    if (linkStyle == null)
    {
      return linkStyles;
    }
    GraphDataLinkStyleBean bean = new GraphDataLinkStyleBean();
    bean.setColor(linkStyle.getColor());
    // set default condition
    bean.setCondition(new DefaultLabelBean(""));
    bean.setLineStyle(linkStyle.getShapeType());
    // The link type is lower-cased, so "DASHED" is stored as "dashed"; a null type falls back to
    // LinkLineType.SOLID.toString().
    bean.setStyle(linkStyle.getLinkType() == null ? LinkLineType.SOLID.toString()
        : linkStyle.getLinkType().toLowerCase());
    bean.setWidth(linkStyle.getWidth());
    linkStyles.add(bean);
    return linkStyles;
  }

  /**
   * Merges the edited default style into the record's stored style list. Stored entries are copied
   * into a new list, and the entry whose condition label is empty is treated as the default. If
   * several entries qualify, the last one wins and is updated in place, while conditional entries
   * stay in their order. With no default, a new one is appended at the end. The display bean must
   * be non-null, which the caller checks.
   */
  private static List<GraphDataLinkStyleBean> getGraphDataLinkStyleBeans(
      LinkStyleDisplayBean displayBean,
      Adaptation linkconfigurationAdaptation)
  {
    List<GraphDataLinkStyleBean> rs = DMDVCollectionUtils.newArrayList();
    List<Object> styleList = linkconfigurationAdaptation.getList(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle);
    if (styleList != null)
    {
      for (Object styleItem : styleList)
      {
        // The cast requires every stored element to be a GraphDataLinkStyleBean.
        rs.add((GraphDataLinkStyleBean) styleItem);
      }
    }

    GraphDataLinkStyleBean defaultLinkStyle = null;
    // find the default link configuration
    for (GraphDataLinkStyleBean bean : rs)
    {
      // Each stored entry must carry a condition, because its label is read without a null check.
      if (StringUtils.isEmpty(bean.getCondition().getLabel()))
      {
        defaultLinkStyle = bean;
      }
    }

    String linkStyle = displayBean.getLinkType() == null ? LinkLineType.SOLID.toString()
            : displayBean.getLinkType().toLowerCase();

    // when there is no default link configuration
    if (defaultLinkStyle == null)
    {
      GraphDataLinkStyleBean bean = new GraphDataLinkStyleBean();
      bean.setColor(displayBean.getColor());
      // set default condition
      bean.setCondition(new DefaultLabelBean(""));
      bean.setLineStyle(displayBean.getShapeType());
      bean.setStyle(linkStyle);
      bean.setWidth(displayBean.getWidth());
      rs.add(bean);
    }
    else
    {
      defaultLinkStyle.setColor(displayBean.getColor());
      // set default condition
      defaultLinkStyle.setCondition(new DefaultLabelBean(""));
      defaultLinkStyle.setLineStyle(displayBean.getShapeType());
      defaultLinkStyle.setStyle(linkStyle);
      defaultLinkStyle.setWidth(displayBean.getWidth());
    }
    return rs;
  }

  /**
   * Maps each path step, in order, to a stored path bean: the foreign key and conditional filter
   * are wrapped in DefaultLabelBean, and the reverse-direction flag is kept as is. An empty list
   * gives an empty list.
   */
  private static List<GraphDataLinkPathBean> getGraphDataLinkPathBeans(List<LinkPathDisplayBean> displayBeans)
  {
    List<GraphDataLinkPathBean> rs = DMDVCollectionUtils.newArrayList();
    for (LinkPathDisplayBean displayBean : displayBeans)
    {
      rs.add(new GraphDataLinkPathBean(new DefaultLabelBean(displayBean.getForeignKey()), displayBean
          .getIsReverseDirection(), new DefaultLabelBean(displayBean.getConditionalFilter())));
    }
    return rs;
  }

}
