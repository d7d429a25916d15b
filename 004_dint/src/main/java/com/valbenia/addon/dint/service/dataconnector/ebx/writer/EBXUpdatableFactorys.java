/*
 * Singleton factory that chooses, for each EBXWriteMode, the EBXUpdatables subclass that applies
 * that mode to one table. For simulation runs it builds the same subclass and wraps it in
 * SimulationEBXUpdatables. Each call creates a new instance, so per-run state, such as the
 * delete-only key set, is never shared between runs. Building any instance also counts the table's
 * records.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationEBXUpdatables;
import com.valbenia.addon.dint.service.execution.SimulationWritingContext;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;

public final class EBXUpdatableFactorys {
    private static final EBXUpdatableFactorys INSTANCE = new EBXUpdatableFactorys();

    private EBXUpdatableFactorys() {

    }

    public static EBXUpdatableFactorys getInstance() {
        return INSTANCE;
    }

    public <T extends TableMappingResultImpl> EBXUpdatables getEBXUpdatable(EBXWriteMode writeMode,
            AdaptationTable table, WritingContextImpl writingContext) {

        // A null mode throws NullPointerException at this switch before any case is reached, as
        // Java does for a switch on a null enum.
        switch (writeMode) {

        case UPDATE_OR_INSERT:
            return new EBXUpdateOrInsertWriteModes(table, writingContext);

        case INSERT_ONLY:
            return new EBXInsertOnlyWriteModes(table, writingContext);

        case UPDATE_ONLY:
            return new EBXUpdateOnlyWriteModes(table, writingContext);

        case DELETE_ONLY:
            return new EBXDeleteOnlyWriteModes(table, writingContext);

        case REPLACE_ALL_CONTENT:
            return new EBXReplaceAllWriteModes(table, writingContext);

        default:
            // A mode with no case here raises an error whose text is the localized invalid-mode
            // message in the session locale, followed by the mode itself.
            throw new IllegalArgumentException(
                    DintErrorMessages.get_Dint_Service_Invalid_Mode().formatMessage(writingContext.getSession().getLocale())
                            + writeMode);
        }
    }

    public SimulationEBXUpdatables getSimulationEBXUpdatable(EBXWriteMode writeMode, AdaptationTable table,
            SimulationWritingContext writingContext) {
        // The simulation context is passed where a writing context is expected, so the wrapped
        // writer sends its counts and failures to the simulation context.
        EBXUpdatables updatables = getEBXUpdatable(writeMode, table, writingContext);

        return new SimulationEBXUpdatables(table, writingContext, updatables);
    }

}
