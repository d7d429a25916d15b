/*
 * Supplies the list of drive entries that a restore operation works from.
 */
package com.valbenia.addon.dama.ext.backuprestore;

import java.util.List;

public interface RestoreDetail {
	List<DriveInformation> getDriveInformations();
}
