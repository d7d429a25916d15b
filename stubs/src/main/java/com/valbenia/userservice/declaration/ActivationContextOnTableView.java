package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.TableViewEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnTableView. */
public interface ActivationContextOnTableView extends ActivationContext<TableViewEntitySelection>
{
    void forbidEmptyRecordSelection();
}
