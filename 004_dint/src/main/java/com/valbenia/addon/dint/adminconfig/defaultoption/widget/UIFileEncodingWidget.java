/*
 * Renders a file encoding field as a drop-down list inside a div. The list's choices come from the
 * encoding names held in a shared constant collection, not from the field's own definition.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class UIFileEncodingWidget extends UISimpleCustomWidget {

    public UIFileEncodingWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        // Options are rebuilt on every write: the encoding collection is copied into an array of
        // exactly its size and passed to the shared option helper with a null second argument, and
        // the resulting nomenclature then replaces the list's own choices.
        writer.add("<div>");

        // Create option
        Nomenclature<String> optionsNomenclature =
                UIFormUtil.createOptions(APIConstants.FileEncoding.ENCODINGS.toArray(new String[APIConstants.FileEncoding.ENCODINGS.size()]), null);

        UIDropDownList dropDownList = writer.newDropDownList(Path.SELF);

        // Add option for drop down list
        dropDownList.setSpecificNomenclature(optionsNomenclature);
        // The width comes from a shared pixel constant, so the list keeps a fixed width whatever
        // the encoding names are.
        dropDownList.setWidth(UserServiceConstant.UI.PIXEL_220);
        
        writer.addWidget(dropDownList);

        writer.add("</div>");
    }

}
