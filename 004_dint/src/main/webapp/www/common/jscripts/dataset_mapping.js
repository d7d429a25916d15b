/* The buttons of the mapping step of a dataset service (AbstractDatasetMappingStep); reads DINT_GLOBAL_MAPPING_VARS (see dialog-util.js). */
function resetGraphicalMappingChangeStatusParam() {
    document.getElementById('HIDDEN_MAPPING_CHANGED_STATUS_ID_dint').value = 'false';
    document.getElementById('HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID_dint').value = 'false';
}

function checkUpdateTemplateButtonVisibility() {
    dint_templateButtons(DINT_GLOBAL_MAPPING_VARS);
}

/* Asks before the page is left with a changed mapping, unless the step's form is posted. */
function beforeUnloadEvent() {
    window.addEventListener('beforeunload', function (event) {
        var editor = dint_mappingEditor();
        if (!window.dint_submitting && editor && editor.dintMappingChanged) {
            event.preventDefault();
            event.returnValue = DINT_GLOBAL_MAPPING_VARS.mappingLostConfirmationMessage;
        }
    });
}

function onExecuteClick_dint() {
    dint_submitMapping('DINT_HIDDEN_PROCESS_BUTTON_ID_IN_GRAPHICAL_MAPPING', true);
}

function onSimulationClick_dint() {
    dint_submitMapping('DINT_HIDDEN_SIMULATION_BUTTON_IN_GRAPHICAL_MAPPING', true);
}

function onBackToOptionClick_dint() {
    dint_submitMapping('HIDDEN_BACK_TO_OPTION_BUTTON_ID', false);
}
