/*
 * Multi-select table widget whose validation stores the posted selection into the field. If the
 * request parameter is absent or empty, it sets an empty list. Otherwise it sets the inherited
 * selection list as the new value and then adds the posted values to it.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class TargetUIMutiSelectTablesWidget
    extends UIMutiSelectTablesWidget {

    public TargetUIMutiSelectTablesWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void validate(final WidgetValidationContext context) {
        final ValueContextForInputValidation valueContext = context.getValueContext(Path.SELF);

        String[] selected_values = context.getOptionalRequestParameterValues(context.getWidgetName(Path.SELF));

        // ArrayUtils.isEmpty treats null and zero-length arrays alike, so no selection yields an
        // empty list rather than null.
        if (ArrayUtils.isEmpty(selected_values)) {
            valueContext.setNewValue(new ArrayList<String>());
        } else {
            valueContext.setNewValue(getTablesSelect());
            // Reads the request parameter again under the same widget name rather than reusing
            // selected_values.
            getTablesSelect().addAll(Arrays.asList(context.getOptionalRequestParameterValues(context.getWidgetName(Path.SELF))));
        }
    }
}
