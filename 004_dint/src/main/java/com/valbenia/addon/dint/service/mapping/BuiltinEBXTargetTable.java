/*
 * Describes an adaptation table as a mapping target and supplies the writers that apply mapped
 * values to it. The field structure leaves out computed fields, read-only fields and every kind of
 * label field; the spec decides only the unsupported types and whether foreign-key hierarchy is
 * included. Both the real and the simulation writer receive the spec, the mapped fields, this
 * table and a transaction executor obtained from the holder for the spec's transaction, which is
 * also what getDataSource returns.
 */
package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.common.util.tablestructure.CreationTableOption;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTableWriter;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTargetDataSourceHolder;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTransactionExecutor;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationEBXTableWriter;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinEBXTargetTable extends EBXTargetTable {

  private final EBXTable table;

  private final Set<EBXField> mappedFields = new LinkedHashSet<>();

  public BuiltinEBXTargetTable(EBXTargetTableSpec spec) {
    super(spec);
    CreationTableOption option = new CreationTableOption.CreationTableOptionBuilder(spec.getAdaptationTable(),
        spec.getSession())
        .setIncludeComputed(false)
        .setIncludeEnumLabel(false)
        .setIncludeForeignKeyLabel(false)
        .setIncludePrimaryKeyLabel(false)
        .setIncludeReadOnly(false)
        .setUnsupportedDataType(spec.getUnsupportedDataTypes())
        .setIncludeForeignKeyHierarchy(spec.isForeignKeyHierarchyIncluded())
        .build();
    table = new EBXTableImpl(option);
  }

  @Override
  protected void addField(EBXField field) {
    mappedFields.add(field);
  }

  @Override
  protected void removeField(EBXField field) {
    mappedFields.remove(field);
  }

  @Override
  public EBXTable getTable() {
    return table;
  }

  @Override
  public Iterator<EBXField> getMappedFields() {
    return Collections.unmodifiableCollection(mappedFields).iterator();
  }

  @Override
  protected SimulationEBXTableWriter getSimulationTableWriter(WriterDatasourceHolder datasourceHolder) {
    // The holder must be an EBXTargetDataSourceHolder; any other type makes the cast throw
    // ClassCastException.
    EBXTransactionExecutor transactionExecutor =
        ((EBXTargetDataSourceHolder) datasourceHolder).getTransactionExecutor(getSpec().getTransaction());

    // Built with the same arguments as the writer in getTableWriter, but as a
    // SimulationEBXTableWriter.
    return new SimulationEBXTableWriter(getSpec(), CollectionUtils.toList(mappedFields), getTable(),
        transactionExecutor);
  }

  public TableWriter getTableWriter(WriterDatasourceHolder datasourceHolder) {
    EBXTransactionExecutor transactionExecutor =
        ((EBXTargetDataSourceHolder) datasourceHolder).getTransactionExecutor(getSpec().getTransaction());
    return new EBXTableWriter(getSpec(), CollectionUtils.toList(mappedFields), getTable(),
        transactionExecutor);
  }

  protected DataSource getDataSource() {
    // The spec's transaction serves as the data source, the same one the writers request their
    // executor for.
    return getSpec().getTransaction();
  }
}
