package com.valbenia.ui.form;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIPassword;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

/** Stands in for the platform's API: com.valbenia.ui.form.UIFormWriter. */
public interface UIFormWriter extends UIComponentWriter
{
    void startFormRow(Path path);

    UIFormRow newFormRow(Path path);

    Path getPrefixedPath(Path path);

    UIFormGroup newFormGroup(Path path);

    void addFormRow(Path path);

    void addFormRow(UIFormRow formRow);

    void addFormRow(UIWidget widget);

    void addWidget(Path path);

    void addWidget(UIWidget widget);

    void addUIDisplayValue(Path path);

    void startBorder(boolean isColored, Path titlePath);

    UIFormWriter addJS_getNodeValue(Path path);

    UIFormWriter addJS_setNodeValue(String value, Path path);

    UIExpandCollapseBlock newExpandCollapseBlock();

    void startExpandCollapseBlock(UIExpandCollapseBlock block);

    UIWidget newBestMatching(Path path);

    <W extends UIWidget> W newCustomWidget(Path path, UIWidgetFactory<W> factory);

    UITextBox newTextBox(Path path);

    UIPassword newPassword(Path path);

    UICheckBox newCheckBox(Path path);

    UICheckBoxGroup newCheckBoxGroup(Path path);

    UIRadioButtonGroup newRadioButtonGroup(Path path);

    UIComboBox newComboBox(Path path);

    UIDropDownList newDropDownList(Path path);

    UIColorPicker newColorPicker(Path path);

    UIDataspaceSelector newDataspaceSelector(Path path);
}
