/*
 * Table of EBXField entries, also looked up by Path.
 */
package com.valbenia.addon.dint.schema;

import com.valbenia.schema.Path;

public interface EBXTable extends Table<EBXField> {

	EBXField get(Path pathInAdaptation);

}
