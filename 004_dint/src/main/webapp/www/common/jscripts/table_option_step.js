/*
 * The option steps of the table services: dint_reloadOption (the SQL table widgets reload the
 * step) and the callbacks of the template confirmation (TemplateJsComponent): process, showTemplateResult.
 */
function dint_reloadOption() {
    document.getElementById('dint_reload_option_button_id').click();
}

function process() {
    document.getElementById('hiddenProcessButton_dint').click();
}

function showTemplateResult(answer) {
    dint_alert(answer && answer.message);
}
