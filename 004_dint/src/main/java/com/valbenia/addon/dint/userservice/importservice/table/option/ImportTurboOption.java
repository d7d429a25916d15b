/*
 * Bundles five independent boolean switches as an immutable object made through the nested
 * builder. All of them are false unless the matching builder setter is called with true. The
 * getters only read the fields; nothing here combines the flags or ties one to another. An option
 * built from an untouched builder has every switch off.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public final class ImportTurboOption {
    private final boolean historyDeactivation;
    private final boolean databaseHistoryDeactivation;
    private final boolean triggerDeactivation;
    private final boolean blockConstrainDeactivation;
    private final boolean allPrivilege;

    /**
     * The constructor assigns the fields in a different order from their declarations. Each field
     * still reads its own builder field, so the order has no effect on the result.
     */
    private ImportTurboOption(ImportTurboOptionBuilder builder) {
        this.allPrivilege = builder.allPrivilege;
        this.blockConstrainDeactivation = builder.blockConstrainDeactivation;
        this.databaseHistoryDeactivation = builder.databaseHistoryDeactivation;
        this.historyDeactivation = builder.historyDeactivation;
        this.triggerDeactivation = builder.triggerDeactivation;
    }

    /**
     * Has no defaults beyond Java's false. For example, new
     * ImportTurboOptionBuilder().setTriggerDeactivation(true).build() gives an option whose only
     * true flag is isTriggerDeactivation().
     */
    public static final class ImportTurboOptionBuilder {
        private boolean historyDeactivation;
        private boolean databaseHistoryDeactivation;
        private boolean triggerDeactivation;
        private boolean blockConstrainDeactivation;
        private boolean allPrivilege;

        /**
         * Copies the builder's current flags. Setting more flags on the same builder afterwards
         * does not change options already built.
         */
        public ImportTurboOption build() {
            return new ImportTurboOption(this);
        }

        public ImportTurboOptionBuilder setHistoryDeactivation(boolean historyDeactivation) {
            this.historyDeactivation = historyDeactivation;
            return this;
        }

        public ImportTurboOptionBuilder setDatabaseHistoryDeactivation(
                boolean databaseHistoryDeactivation) {
            this.databaseHistoryDeactivation = databaseHistoryDeactivation;
            return this;
        }

        public ImportTurboOptionBuilder setTriggerDeactivation(boolean triggerDeactivation) {
            this.triggerDeactivation = triggerDeactivation;
            return this;
        }

        public ImportTurboOptionBuilder setBlockConstrainDeactivation(
                boolean blockConstrainDeactivation) {
            this.blockConstrainDeactivation = blockConstrainDeactivation;
            return this;
        }

        public ImportTurboOptionBuilder setAllPrivilege(boolean allPrivilege) {
            this.allPrivilege = allPrivilege;
            return this;
        }
    }

    public boolean isHistoryDeactivation() {
        return historyDeactivation;
    }

    public boolean isDatabaseHistoryDeactivation() {
        return databaseHistoryDeactivation;
    }

    public boolean isTriggerDeactivation() {
        return triggerDeactivation;
    }

    public boolean isBlockConstrainDeactivation() {
        return blockConstrainDeactivation;
    }

    public boolean isAllPrivilege() {
        return allPrivilege;
    }
}
