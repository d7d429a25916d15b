/*
 * Renders and validates the table multi-select for one transfer target. write reads the sibling
 * dataspace and dataset. For each table path it gets from EBXContainerReader, it drops tables that
 * the session's permissions hide and keys a locale-labelled TableSelect by the table's schema
 * node. It then hands that ordered map to a multi-select widget and records that widget's checkbox
 * and option ids. validate clears the selected tables when the parent bean's dataset and
 * dataset-after differ.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetTarget;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.userservice.common.widgets.TableSelect;
import com.valbenia.addon.dint.userservice.common.widgets.TargetUIMutiSelectTablesWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.UIMutiSelectTablesWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIMutiSelectTablesWidgetFactory;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TargetDataTableUIWidget extends UISimpleCustomWidget {

    private final Path pathDataspace;
    private final Path pathDataset;
    /**
     * Set only by a write that shows at least one table; until then it is null.
     */
    private String selectAllCheckBoxId;
    private String selectTableOptionId;
    private final Session session;

    public TargetDataTableUIWidget(WidgetFactoryContext wfc, Path pathDataspace, Path pathDataset,
            Session session) {
        super(wfc);

        this.pathDataspace = pathDataspace;
        this.pathDataset = pathDataset;
        this.session = session;
    }

    @Override
    public void write(WidgetWriter aw, WidgetDisplayContext wdc) {

        String dataSpace = (String) wdc.getValueContext(Path.SELF)
                .getValue(Path.PARENT.add(this.pathDataspace));
        String dataSet = (String) wdc.getValueContext(Path.SELF)
                .getValue(Path.PARENT.add(this.pathDataset));

        // LinkedHashMap keeps the tables in the order the reader returned them.
        Map<SchemaNode, TableSelect> tables = new LinkedHashMap<>();

        // Tables are listed only when both the dataspace and the dataset are non-empty; otherwise
        // the map stays empty and nothing is rendered.
        if (!StringUtils.isEmpty(dataSet) && !StringUtils.isEmpty(dataSpace)) {

            List<String> dataTables = EBXContainerReader.getAllTablePath(dataSpace, dataSet);
            for (String value : dataTables) {
                this.createDataTables(aw, wdc, dataSpace, dataSet, value, tables);
            }
        }

        // With no tables, no widget is added and the two id fields keep their earlier values.
        if (tables.isEmpty() == false) {
            UIMutiSelectTablesWidgetFactory factory = new TargetUIMutiSelectTablesWidgetFactory();
            UIMutiSelectTablesWidget multiSelectTablesWidget = (UIMutiSelectTablesWidget) aw
                    .newCustomWidget(Path.SELF, factory);
            multiSelectTablesWidget.setTables(tables);

            aw.addWidget(multiSelectTablesWidget);

            selectAllCheckBoxId = multiSelectTablesWidget.getSelectAllCheckBoxId();
            selectTableOptionId = multiSelectTablesWidget.getSelectTableOptionId();
        }
    }

    /**
     * Resolves the dataspace through a parsed home key, the dataset by name, and the table by its
     * parsed path. The map is keyed by schema node, so two paths that resolve to the same node
     * leave one entry carrying the later label.
     */
    private void createDataTables(WidgetWriter aw, WidgetDisplayContext wdc, String dataSpace,
            String dataSet, String value, Map<SchemaNode, TableSelect> tables) {

        final ValueContext valueContext = wdc.getValueContext();

        final AdaptationHome home =
                valueContext.getHome().getRepository().lookupHome(HomeKey.parse(dataSpace));
        final Adaptation adaptationDataset = home.findAdaptationOrNull(AdaptationName.forName(dataSet));

        // The permission filter runs only when a session was supplied; without one, every table is
        // listed.
        if (session != null) {
            final AdaptationTable adaptationTable = adaptationDataset.getTable(Path.parse(value));

            if (EBXPermissionUtil.isTableHidden(adaptationTable, session.getPermissions())) {
                return;
            }
        }

        final SchemaNode dataModelNode = adaptationDataset.getSchemaNode();

        final SchemaNode tableNode = dataModelNode.getNode(Path.parse(value));

        // The label is computed in the writer's locale at render time.
        tables.put(tableNode, new TableSelect(tableNode.getLabel(aw.getLocale())));
    }

    /**
     * Returning false means this widget does not show its own validation messages.
     */
    @Override
    public boolean isDisplayingCustomWidgetValidationMessage(WidgetDisplayContext widgetDisplayContext) {
        return false;
    }

    /**
     * The node's value is the list of selected table paths, and the parent's value is the bean
     * that holds dataset and dataset-after.
     */
    @Override
    public void validate(WidgetValidationContext context) {
        List<String> tablesContext = (List<String>) context.getValueContext(Path.SELF).getValue();

        TargetDatasetOptionBean targetBeanDefinition =
                (TargetDatasetOptionBean) context.getValueContext(Path.PARENT).getValue();

        // An empty selection ends validation at once; a null selection still goes on to the
        // dataset check.
        if (tablesContext != null && tablesContext.isEmpty()) {
            return;
        }

        // A set dataset that differs from dataset-after clears the selection, e.g. dataset B with
        // dataset-after A sets the value to null, while B and B keep it.
        if (targetBeanDefinition.getDataset() != null) {
            if (targetBeanDefinition.getDataset().equals(targetBeanDefinition.getDatasetAfter()) == false) {
                context.getValueContext(Path.SELF).setNewValue(null);
            }

            return;
        }
    }

    /**
     * Meaningful only after a write that rendered the multi-select.
     */
    public String getSelectAllCheckBoxId() {
        return selectAllCheckBoxId;
    }

    public String getSelectTableOptionId() {
        return selectTableOptionId;
    }
}
