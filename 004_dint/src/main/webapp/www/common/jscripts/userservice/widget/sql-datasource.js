/* The SQL data source list (SqlDataSourceWidget): choosing one (its code, then the list) lists its tables through the ajax component the page names (ajaxURL, requestParameter). */
function dint_callajaxcomponent_sql_datasource(code, list) {
    var loading = document.getElementById('dintIconLoading');
    if (loading) loading.style.display = 'block';
    var handler = new EBX_AJAXResponseHandler();
    handler.handleAjaxResponseSuccess = function () {
        if (loading) loading.style.display = 'none';
    };
    handler.sendRequest(ajaxURL + requestParameter + '&code=' + encodeURIComponent(code));
}
