/* The option steps of the dataset services: the callbacks of the template confirmation (TemplateJsComponent). */
function process() {
    document.getElementById('hiddenProcessButton_dint').click();
}

function showTemplateResult(answer) {
    dint_alert(answer && answer.message);
}
