/* The template buttons of the mapping step of a dataset service: save (saveDatasetTemplate) or update (updateDatasetTemplate) with the tabs' mapping. */
function handleSaveTemplateRequest(action) {
    if (dint_putMapping()) dint_templateRequest(DINT_GLOBAL_MAPPING_VARS, action, document.getElementById('graphical-mapping-data-id').value);
}

function handleUpdateTemplateRequest() {
    handleSaveTemplateRequest('UPDATE');
}
