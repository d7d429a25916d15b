/*
 * The question asked before an option step goes on when its template should be saved or updated
 * (TemplateJsComponent, DINT_GLOBAL_TEMPLATE_VARS): yes saves or updates it with the mapping
 * (onSuccess*TemplateJs or onFailed*TemplateJs then run), no runs nonConfirmJs.
 */
function showConfirmPopup() {
    var vars = DINT_GLOBAL_TEMPLATE_VARS;
    var update = !!vars.userTemplateUuid;
    var onSuccess = update ? onSuccessUpdateTemplateJs : onSuccessSaveTemplateJs;
    var onFailed = update ? onFailedUpdateTemplateJs : onFailedSaveTemplateJs;
    dint_confirm(vars.confirmQuestion, vars.yesButtonLabel, vars.noButtonLabel, function () {
        dint_openTemplateService(vars.templateServiceUri, update ? 'UPDATE' : 'SAVE', function () {
            dint_postJSON(update ? vars.dintUpdateurl : vars.dintSaveurl, update ? 'userTemplateUuid=' + encodeURIComponent(vars.userTemplateUuid) : '',
                vars.jsonMapping, function (answer) {
                    var next = answer.severity === 'ERROR' ? onFailed : onSuccess;
                    if (next) next(answer);
                });
        });
    }, function () {
        if (nonConfirmJs) nonConfirmJs();
    });
}
