/* The template list of the option steps (UserTemplateDisplay): choosing a template loads it. */
function clickLoadUserTemplate() {
    document.getElementById('DINT_HIDDEN_INPUT_LOAD_USER_TEMPLATE_ID').value = 'LOAD_USER_TEMPLATE';
    document.getElementById('DINT_LOAD_USER_TEMPLATE_BUTTON_ID').click();
}
