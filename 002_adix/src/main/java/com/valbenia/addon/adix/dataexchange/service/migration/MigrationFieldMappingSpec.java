/*
 * Carries the inputs for migrating one field mapping and is assembled through the nested builder.
 * The mapping table and mapping info are fixed when the builder is created; every other part stays
 * null unless its setter is called. build passes the builder's current references to a private
 * constructor, so lists and maps are shared rather than copied. The builder class is
 * package-private, so only code in this package can create specs.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.valbenia.addon.adix.core.apihelper.MappingInfo;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MigrationFieldMappingSpec {
  private final MappingTable mappingTable;
  private final MappingInfo mappingInfo;
  private final Node node;
  private final ColumnHeader columnHeader;
  private final DEXFieldBean ebxField;
  private final DEXFieldBean nonEBXField;
  private final List<String> referenceFieldPaths;
  private final List<DEXFieldMappingBean> fieldMappingBeans;
  private final Map<Node, Node> referenceNodes;

  /**
   * Only reachable through the builder, which is the sole way to set the fields.
   */
  private MigrationFieldMappingSpec(MigrationFieldMappingSpecBuilder builder) {
    this.mappingTable = builder.mappingTable;
    this.mappingInfo = builder.mappingInfo;
    this.node = builder.node;
    this.columnHeader = builder.columnHeader;
    this.ebxField = builder.ebxField;
    this.nonEBXField = builder.nonEBXField;
    this.referenceFieldPaths = builder.referenceFieldPaths;
    this.fieldMappingBeans = builder.fieldMappingBeans;
    this.referenceNodes = builder.referenceNodes;
  }

  public MappingTable getMappingTable() {
    return mappingTable;
  }

  public Node getNode() {
    return node;
  }

  public ColumnHeader getColumnHeader() {
    return columnHeader;
  }

  public DEXFieldBean getEBXField() {
    return ebxField;
  }

  public DEXFieldBean getNonEBXField() {
    return nonEBXField;
  }

  public List<String> getReferenceFieldPaths() {
    return referenceFieldPaths;
  }

  /**
   * Like the other getters except getReferenceNodes, this returns null when the builder never set
   * it.
   */
  public List<DEXFieldMappingBean> getFieldMappingBeans() {
    return fieldMappingBeans;
  }

  public MappingInfo getMappingInfo() {
    return mappingInfo;
  }

  /**
   * A missing map is turned into an immutable empty map, so callers can iterate without a null
   * check but cannot add to the result.
   */
  public Map<Node, Node> getReferenceNodes() {
    if (referenceNodes == null) {
      return Collections.emptyMap();
    } else {
      return referenceNodes;
    }
  }

  /**
   * Setters return the builder for chaining. A builder can be reused; each build takes the
   * references it holds at that moment.
   */
  static final class MigrationFieldMappingSpecBuilder {
    private final MappingTable mappingTable;
    private final MappingInfo mappingInfo;
    private Node node;
    private ColumnHeader columnHeader;
    private DEXFieldBean ebxField;
    private DEXFieldBean nonEBXField;
    private List<String> referenceFieldPaths;
    private List<DEXFieldMappingBean> fieldMappingBeans;
    private Map<Node, Node> referenceNodes;

    /**
     * Table and info are required up front and cannot be changed later, unlike the optional parts.
     */
    public MigrationFieldMappingSpecBuilder(MappingTable mappingTable, MappingInfo mappingInfo) {
      this.mappingTable = mappingTable;
      this.mappingInfo = mappingInfo;
    }

    public MigrationFieldMappingSpecBuilder setNode(Node node) {
      this.node = node;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setColumnHeader(ColumnHeader columnHeader) {
      this.columnHeader = columnHeader;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setEBXField(DEXFieldBean ebxField) {
      this.ebxField = ebxField;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setNonEBXField(DEXFieldBean nonEBXField) {
      this.nonEBXField = nonEBXField;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setReferenceFieldPaths(List<String> referenceFieldPaths) {
      this.referenceFieldPaths = referenceFieldPaths;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setFieldMappingBeans(List<DEXFieldMappingBean> fieldMappingBeans) {
      this.fieldMappingBeans = fieldMappingBeans;
      return this;
    }

    public MigrationFieldMappingSpecBuilder setReferenceNodes(Map<Node, Node> referenceNodes) {
      this.referenceNodes = referenceNodes;
      return this;
    }

    /**
     * Later setter calls on the builder do not change specs already built, but changes made inside
     * a shared list or map are visible in those specs.
     */
    public MigrationFieldMappingSpec build() {
      return new MigrationFieldMappingSpec(this);
    }

  }
}
