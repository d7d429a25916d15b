/*
 * Resolves a drive context from a digital asset component record, a drive record, or both. It
 * hands the dataset containing the drive table, plus formatted primary keys, to the shared
 * DriveContextBuilder. When both records are given they must point at the same drive. Otherwise a
 * missing input is filled from the other record, or rejected with a DAMException.
 */
package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.LabelDescription;
import com.valbenia.addon.dama.common.DriveUtils;
import com.valbenia.addon.dama.ext.bean.DriveContext;
import com.valbenia.addon.dama.ext.bean.DriveContextBuilder;
import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.i18n.APIErrorMessages;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.service.Session;

import java.util.Locale;

public final class ContextBridge {

    private ContextBridge() {
    }

    /**
     * Four cases are handled: both records set, only the drive set, neither set, or only the
     * component set. Example: a component whose drive id is "D1" and a drive record whose key
     * formats to "D1" build a context, while a drive keyed "D2" throws with both localized names.
     */
    public static DriveContext createContext(Session session, Adaptation dac, Adaptation driveRecord) throws DAMException {
        // The session locale is only used to render record labels in the mismatch error.
        Locale locale = session.getLocale();

        if (dac != null && driveRecord != null) {
            String dacDriveId = DriveUtils.getDriveId(dac);
            String driveId = driveRecord.getOccurrencePrimaryKey().format();

            if (dacDriveId.equals(driveId)) {
                // The first builder argument is the dataset that contains the drive table, so the
                // context is tied to where the drive record lives.
                return DriveContextBuilder.getInstance()
                                          .buildDriveContext(driveRecord.getContainerTable().getContainerAdaptation(),
                                                             dac.getOccurrencePrimaryKey().format(),
                                                             driveRecord.getOccurrencePrimaryKey().format(),
                                                             session);
            } else {
                LabelDescription dacName = (LabelDescription) dac.get(DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._Name);
                LabelDescription driveName = (LabelDescription) driveRecord.get(DrivePaths._DriveGroup_Drive._Name);

                throw new DAMException(APIErrorMessages.get_Dam_Dac_Not_Associate_With_Drive(dacName.getLabelAsUserMessage().formatMessage(locale),
                                                                                             driveName.getLabelAsUserMessage().formatMessage(locale)));
            }
        } else if (dac == null) {
            if (driveRecord != null) {
                // With no component, its key is passed as null and the context covers the drive
                // alone.
                return DriveContextBuilder.getInstance()
                                          .buildDriveContext(driveRecord.getContainerTable().getContainerAdaptation(),
                                                             null,
                                                             driveRecord.getOccurrencePrimaryKey().format(),
                                                             session);
            } else {
                throw new DAMException(APIErrorMessages.get_Dam_Dac_And_Drive_Are_Not_Null());
            }
        } else {
            // Only the component is given, so its drive is looked up from it, and a failed lookup
            // is reported with the drive id the component stores.
            Adaptation driveRecordFromDAC = DriveUtils.getDriveRecordFromDAC(dac);

            if (driveRecordFromDAC == null) {
                throw new DAMException(APIErrorMessages.get_Dam_Drive_Not_Exist(DriveUtils.getDriveId(dac)));
            }

            return DriveContextBuilder.getInstance()
                                      .buildDriveContext(driveRecordFromDAC.getContainerTable().getContainerAdaptation(),
                                                         dac.getOccurrencePrimaryKey().format(),
                                                         driveRecordFromDAC.getOccurrencePrimaryKey().format(),
                                                         session);
        }
    }
}
