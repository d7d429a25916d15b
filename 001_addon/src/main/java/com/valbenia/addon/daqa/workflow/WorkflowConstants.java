package com.valbenia.addon.daqa.workflow;

/**
 * Holds the string keys used to put values in and read them from the workflow context. The literal
 * is the key itself, so changing one breaks every reader still using the old literal.
 */
public final class WorkflowConstants {
	
	/**
	 * Key to store workflow instance in context.
	 */
	public static final String INSTANCE = "instance";
	
	/**
	 * Key to store selected branch in 
	 * {@link com.valbenia.workflow.ProcessExecutionContext context parameter}.
	 */
	public static final String BRANCH = "branch";
	
	/**
	 * Key to store child process engine XPath (branch nodes, merge nodes etc.)
	 * in {@link com.valbenia.workflow.ProcessExecutionContext context parameter}.
	 */
	public static final String XPATH = "xpath";
	
	/**
	 * Key to store the workflow identifier in context.
	 */
	public static final String WORKFLOW_IDENTIFIER = "workflowIdentifier";
	
	
	/**
	 * Key to store table path in context.
	 */
	public static final String TABLE_PATH="tablePath";

    /**
     * Key to store the automatic complete
     * in context
     */
    public static final String AUTO_COMPLETE ="autoComplete";

	/**
	 * Parameter names and values for the simple matching step. DELETE_BUTTON's literal is
	 * hideDeleteButton, so it is a hide flag like the other HIDE_ keys.
	 */
	public static final class SIMPLE_MATCHING {

		
		/**
		 * Not instantiable; the class only groups constants.
		 */
		private SIMPLE_MATCHING() {
			
		}
		
		/**
		 * The parameter for choosing the action to be taken.
		 */
		public static final String ACTION = "simpleMatchingAction";	
		
		
		/**
		 * The parameter for record selected.
		 */
		public static final String SELECTED_RECORD = "selectedRecords";

		/**
		 * The possible values for the ACTION parameter.
		 */
		public static final String ACTION_SET_GOLDEN = "setGolden";
		/**
		 * These are also values of ACTION. Callers match on the literals, so renaming one changes
		 * the accepted action.
		 */
		public static final String ACTION_SET_DEFINITIVE_GOLDEN = "setDefinitiveGolden";
		public static final String ACTION_VALIDATE_SELECTION = "validateSelection";
		public static final String ACTION_MERGE = "merge";
        public static final String ACTION_DELETE = "delete";

		/**
		 * The parameter which specifies the filter on FK repository when computing
		 * champions score
		 */
		public static final String BEST_RECORD_SELECTION_MODE = "fkBestRecordSelectionMode";

		/**
         * The parameter which specifies the button delete is visible or not
         */
        public static final String DELETE_BUTTON = "hideDeleteButton";

		/**
		 * The parameter which specifies partial merge button is visible or not
		 */
		public static final String HIDE_PARTIAL_MERGE_BUTTON = "hidePartialMergeButton";

		/**
		 * The parameter which specifies partial merge and not suspect with button is visible or not
		 */
		public static final String HIDE_PARTIAL_MERGE_AND_NOT_SUSPECT_WITH_BUTTON = "hidePartialMergeAndNotSuspectWithButton";

		/**
		 * The parameter which specifies partial merge and suspicious button is visible or not
		 */
		public static final String HIDE_PARTIAL_MERGE_AND_SUSPICIOUS_BUTTON = "hidePartialMergeAndSuspiciousButton";
		
		/**
		 * The parameter which specifies that make golden options are visible or not
		 */
		public static final String HIDE_MAKE_GOLDEN_OPTIONS = "hideSetGoldenOptions";

		/**
		 * The parameter which specifies that the merge and set golden button is visible or not
		 */
		public static final String HIDE_MERGE_AND_SET_GOLDEN_BUTTON = "hideMergeAndSetGoldenButton";
		
		/**
		 * The parameter which specifies that the merge and set definitive golden button is visible or not
		 */
		public static final String HIDE_MERGE_AND_SET_DEFINITIVE_GOLDEN_BUTTON = "hideMergeAndSetDefinitiveGoldenButton";
		
		/**
		 * The parameter which specifies that the merge without changing state button is visible or not
		 */
		public static final String HIDE_MERGE_WITHOUT_CHANGE_STATE_BUTTON = "hideMergeWithoutChangeStateButton";
		
		/**
		 * The parameter which specifies that the automatic merge button is visible or not
		 */
		public static final String HIDE_AUTOMATIC_MERGE_BUTTON = "hideAutomaticMergeButton";

		/**
		 * The parameter which specifies that the run stewardship on best record button is visible or not
		 */
		public static final String HIDE_RUN_STEWARDSHIP_ON_BEST_RECORD_BUTTON = "hideRunStewardShipOnBestRecordButton";

		/**
		 * The parameter which specifies that the run stewardship on pivot button is visible or not
		 */
		public static final String HIDE_RUN_STEWARDSHIP_ON_PIVOT_BUTTON = "hideRunStewardShipOnPivotButton";

		/**
		 * The parameter which specifies that the run stewardship on suspicious button is visible or not
		 */
		public static final String HIDE_RUN_STEWARDSHIP_ON_SUSPICIOUS_BUTTON = "hideRunStewardShipOnSuspiciousButton";

		/**
		 * The parameter which specifies that the save context button is visible or not
		 */
		public static final String HIDE_SAVE_CONTEXT_BUTTON = "hideSaveContextButton";

		/**
		 * The parameter which specifies that the suspicious button is visible or not
		 */
		public static final String HIDE_SUSPICIOUS_BUTTON = "hideSuspiciousButton";
	
		/**
         * The parameter which specifies that the set golden button is visible or not
         */
        public static final String HIDE_SET_GOLDEN_BUTTON = "hideSetGoldenButton";
        
        /**
         * The parameter which specifies that the set definitive golden button is visible or not
         */
        public static final String HIDE_SET_DEFINITIVE_GOLDEN_BUTTON = "hideSetDefinitiveGoldenButton";

        /**
         * The parameter which specifies the matching policy that identifies
         * the view object to display.
         */
        public static final String MATCHING_POLICY="matchingPolicy";

        /**
         * The parameter which specifies the tracking information column
         */
        public static final String TRACKING_INFO="trackingInfo";

		/**
		 * The parameter for hide "Keep in the workflow" options.
		 */
		public static final String HIDE_KEEP_IN_THE_WORKFLOW = "hideKeepInTheWorkflow";

		/**
		 * The parameter for hide "State" filter.
		 */
		public static final String HIDE_STATE_FILTER = "hideStateFilter";

		/**
		 * The parameter for hide "Cluster view" filter.
		 */
		public static final String HIDE_CLUSTER_VIEW_FILTER = "hideClusterViewFilter";
		
		/**
		 * The parameter for hide services on suspect records on the matching screen.
		 */
		public static final String HIDE_SERVICES_ON_SUSPECT = "hideServicesOnSuspect";
		
		/**
		 * The parameter to display cleansing buttons.
		 */
		public static final String DISPLAY_CLEANSING_BUTTONS = "displayCleansingButtons";
		
		
	}

}
