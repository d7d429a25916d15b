/* The buttons of the mapping step of a table service (TableMappingStep); reads DINT_GLOBAL_MAPPING_VARS (see dialog-util.js). */
function callFirstJS_dint() {
    document.getElementById('HIDDEN_MAPPING_CHANGED_STATUS_ID_dint').value = 'false';
    document.getElementById('HIDDEN_TEMPLATE_SAVED_OR_UPDATED_ID_dint').value = 'false';
    dint_templateButtons(DINT_GLOBAL_MAPPING_VARS);
}

function checkBeforeProcess() {
    dint_submitMapping('DINT_HIDDEN_PROCESS_BUTTON_ID_IN_GRAPHICAL_MAPPING', true);
}

function onSimulationClick_dint() {
    dint_submitMapping('DINT_HIDDEN_SIMULATION_BUTTON_IN_GRAPHICAL_MAPPING', true);
}

function onBackToOptionClick_dint() {
    dint_submitMapping('HIDDEN_BACK_TO_OPTION_BUTTON_ID', false);
}

function handleSaveTemplateRequest(action) {
    if (dint_putMapping()) dint_templateRequest(DINT_GLOBAL_MAPPING_VARS, action, document.getElementById('graphical-mapping-data-id').value);
}

function handleUpdateTemplateRequest() {
    handleSaveTemplateRequest('UPDATE');
}
