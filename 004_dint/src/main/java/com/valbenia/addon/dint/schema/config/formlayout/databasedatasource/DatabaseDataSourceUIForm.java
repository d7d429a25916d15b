/*
 * Uses a single DatabaseDataSourceUIPane as the whole body of the database data source form.
 */
package com.valbenia.addon.dint.schema.config.formlayout.databasedatasource;

import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.UIFormBody;
import com.valbenia.ui.form.UIFormContext;

public final class DatabaseDataSourceUIForm extends UIForm {

	@Override
	public void defineBody(UIFormBody body, UIFormContext context) {
		DatabaseDataSourceUIPane dataSourceUIPane = new DatabaseDataSourceUIPane();

		body.setContent(dataSourceUIPane);

	}

}
