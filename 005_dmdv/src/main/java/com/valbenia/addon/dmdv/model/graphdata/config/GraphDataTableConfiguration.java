/*
 * Reads one table-configuration record into a set of fields: identifiers, a starting-point flag,
 * the table style, an icon, labels, and lists of color and number conditions for node styling. All
 * reading happens in the constructor, which looks up each value by its table-configuration path.
 * After construction, only the node style template can change, through its setter. Equality and
 * hashing depend only on data model, foreign-key configuration and table path. Two objects built
 * from different records therefore count as equal when those three values match.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.models.MediaType;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.schema.bean.DefaultLabelBean;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.ColorConditionBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.NumberConditionBean;
import com.valbenia.addon.dmdv.schema.bean.graphdata.TableStyle;

import java.util.ArrayList;
import java.util.List;

public final class GraphDataTableConfiguration {
    
    private final String uuid;
    private final String fkConfiguration;
    private final String dataModel;
    private final String tablePath;
    private final boolean isStartingPoint;
    private final TableStyle style;
    private final List<ColorConditionBean> backgroundColorConditions;
    private final List<ColorConditionBean> borderColorConditions;
    private final List<NumberConditionBean> borderWidthConditions;
    private final List<NumberConditionBean> borderStyleConditions;
    private final List<ColorConditionBean> labelColorConditions;
    /**
     * Resolved from iconType in the constructor: the URL field, a media attachment, or the image
     * field.
     */
    private final IconType iconType;
    private final String icon;
    /**
     * Cached result of computeHashCode, fixed at construction; safe to cache because the three
     * fields it covers are final.
     */
    private final int hashCode;
    /**
     * The label fields are not final, yet none has a setter; they are set once in the constructor.
     */
    private String defaultLabel;
    private List<LogicalLabelBean> localizedLabel;
    private String programmaticLabel;
    private String nodeStyleTemplate;

    public GraphDataTableConfiguration(Adaptation tableConfigurationRecord) {
        // No record: empty configuration
        if (tableConfigurationRecord == null) {
            // With no record, every string field is empty, iconType is STANDARD and hashCode is 0,
            // so all such objects are equal to each other and hash alike.
            this.uuid = "";
            this.fkConfiguration = "";
            this.dataModel = "";
            this.tablePath = "";
            this.isStartingPoint = false;
            this.style = null;
            this.iconType = IconType.STANDARD;
            this.icon = "";
            this.hashCode = 0;
            this.defaultLabel = "";
            this.localizedLabel = new ArrayList<>();
            this.programmaticLabel = "";
            // Unlike the record path, this branch leaves the style, the five condition lists and
            // nodeStyleTemplate null, so callers of those getters get null rather than an empty
            // list.
            this.backgroundColorConditions = null;
            this.borderColorConditions = null;
            this.labelColorConditions = null;
            this.borderWidthConditions = null;
            this.borderStyleConditions = null;
            return;
        }

        // Each value is read from the record by its configuration path; equals and computeHashCode
        // treat a null in any of the three key fields as a valid value.
        this.uuid = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Uuid);
        this.fkConfiguration = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._FkConfiguration);
        this.dataModel = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
        this.tablePath = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        this.isStartingPoint = tableConfigurationRecord.get_boolean(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._IsStartingPoint);
        this.style = (TableStyle) tableConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Style);
        // IconType.parse turns a missing or unrecognized value into STANDARD, so the final else
        // branch below also covers an unset icon type.
        this.iconType = IconType.parse((String) tableConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Type));

        if (IconType.IMAGE_URL.equals(this.iconType)) {
            this.icon = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Url);
        } else if (IconType.DAMA_IMAGE.equals(this.iconType)) {
            // For a DAMA image the stored value is a media reference; its attachment becomes the
            // icon, or an empty string when no media is set.
            MediaType mediaType = (MediaType) tableConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_DamaImage);
            this.icon = mediaType != null ? mediaType.getAttachment() : "";
        } else {
            // STANDARD, the fallback type, takes the icon from the image field.
            this.icon = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Icon_Image);
        }

        // Must run after dataModel, fkConfiguration and tablePath are assigned above, since it
        // hashes those three; called earlier, it would hash nulls while equals compares the real
        // values.
        this.hashCode = computeHashCode();

        // label and localized label
        this.localizedLabel = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._LocalizedLabel);
        // A missing default label becomes an empty string; otherwise the label text is taken from
        // the DefaultLabelBean stored in that field.
        if (tableConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel) == null) {
            this.defaultLabel = "";
        } else {
            this.defaultLabel = ((DefaultLabelBean) tableConfigurationRecord.get(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel)).getLabel();
        }
        this.programmaticLabel = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._ProgrammaticLabel);

        // Node Style
        List<Object> backgroundColorList = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BackgroundColor);
        // Each condition list starts empty and is filled in record order by casting every element;
        // an absent list leaves it empty rather than null. The same pattern repeats for border
        // color, border width, border style and label color.
        this.backgroundColorConditions = new ArrayList<>();
        if (backgroundColorList != null) {
            for (Object backgroundItem : backgroundColorList) {
                backgroundColorConditions.add((ColorConditionBean) backgroundItem);
            }
        }
        List<Object> borderColorList = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderColor);

        this.borderColorConditions = new ArrayList<>();
        if (borderColorList != null) {
            for (Object borderItem : borderColorList) {
                borderColorConditions.add((ColorConditionBean) borderItem);
            }
        }

        List<Object> borderWidthList = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderWidth);

        // Border width and border style both hold NumberConditionBean elements, while the three
        // color lists hold ColorConditionBean.
        this.borderWidthConditions = new ArrayList<>();
        if (borderWidthList != null) {
            for (Object borderItem : borderWidthList) {
                borderWidthConditions.add((NumberConditionBean) borderItem);
            }
        }
        List<Object> borderStyleList = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_BorderStyle);

        this.borderStyleConditions = new ArrayList<>();
        if (borderStyleList != null) {
            for (Object borderItem : borderStyleList) {
                borderStyleConditions.add((NumberConditionBean) borderItem);
            }
        }

        List<Object> labelColorList = tableConfigurationRecord.getList(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_LabelColor);
        this.labelColorConditions = new ArrayList<>();
        if (labelColorList != null) {
            for (Object labelItem : labelColorList) {
                labelColorConditions.add((ColorConditionBean) labelItem);
            }
        }
        // This value may later be replaced through setNodeStyleTemplate; every other field keeps
        // what is read here.
        this.nodeStyleTemplate = tableConfigurationRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._NodeStyle_NodeTemplate);
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getFkConfiguration() {
        return this.fkConfiguration;
    }

    public String getDataModel() {
        return this.dataModel;
    }

    public String getTablePath() {
        return this.tablePath;
    }

    public boolean isStartingPoint() {
        return this.isStartingPoint;
    }

    public TableStyle getStyle() {
        return this.style;
    }

    public IconType getIconType() {
        return this.iconType;
    }

    public String getIcon() {
        return this.icon;
    }

    /**
     * Combines the three key fields with the usual multiply-by-31 scheme, using 0 for null. For
     * example, all three null gives ((1*31)*31)*31 = 29791.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.dataModel == null ? 0 : this.dataModel.hashCode());
        result = prime * result + (this.fkConfiguration == null ? 0 : this.fkConfiguration.hashCode());
        result = prime * result + (this.tablePath == null ? 0 : this.tablePath.hashCode());
        return result;
    }

    @Override
    public int hashCode() {
        // Returns the value cached at construction instead of recomputing it.
        return this.hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class check; since the class is final, this matches only other
        // GraphDataTableConfiguration objects.
        if (getClass() != obj.getClass()) {
            return false;
        }
        GraphDataTableConfiguration other = (GraphDataTableConfiguration) obj;
        // Each of the three key fields is compared null-safely: equal when both are null or when
        // equals holds. Style, icon, labels and conditions play no part.
        if (this.dataModel == null) {
            if (other.dataModel != null) {
                return false;
            }
        } else if (!this.dataModel.equals(other.dataModel)) {
            return false;
        }
        if (this.fkConfiguration == null) {
            if (other.fkConfiguration != null) {
                return false;
            }
        } else if (!this.fkConfiguration.equals(other.fkConfiguration)) {
            return false;
        }
        if (this.tablePath == null) {
            if (other.tablePath != null) {
                return false;
            }
        } else if (!this.tablePath.equals(other.tablePath)) {
            return false;
        }
        return true;
    }

    /**
     * @return the defaultLabel
     */
    public String getDefaultLabel() {
        return defaultLabel;
    }

    /**
     * @return the localizedLabel
     */
    public List<LogicalLabelBean> getLocalizedLabel() {
        // Returns the list read from the record as is.
        return localizedLabel;
    }

    /**
     * @return the programmaticLabel
     */
    public String getProgrammaticLabel() {
        return programmaticLabel;
    }

    /**
     * @return the backgroundColorConditions
     */
    public List<ColorConditionBean> getBackgroundColorConditions() {
        // Returns the held list itself, so changes a caller makes are seen by every other holder
        // of this configuration; null for an object built without a record.
        return backgroundColorConditions;
    }

    /**
     * @return the borderColorConditions
     */
    public List<ColorConditionBean> getBorderColorConditions() {
        return borderColorConditions;
    }

    /**
     * @return the labelColorConditions
     */
    public List<ColorConditionBean> getLabelColorConditions() {
        return labelColorConditions;
    }

    /**
     * @return the borderWidthConditions
     */
    public List<NumberConditionBean> getBorderWidthConditions() {
        return borderWidthConditions;
    }

    /**
     * @return the borderStyleConditions
     */
    public List<NumberConditionBean> getBorderStyleConditions() {
        return borderStyleConditions;
    }

    /**
     * @return the nodeStyleTemplate
     */
    public String getNodeStyleTemplate() {
        return nodeStyleTemplate;
    }

    /**
     * Does not affect hashCode or equals, which ignore the template.
     */
    public void setNodeStyleTemplate(String __nodeStyleTemplate) {
        nodeStyleTemplate = __nodeStyleTemplate;
    }

}
