/*
 * The target of the EBX transfer (SourceWidget): the page names its lists (dataspaceName,
 * dataTableName; the dataset list is named alike); choosing a dataset lists its tables
 * (POST ebxstructure/getTables), and the choices warn when a mapping was made before.
 */
function setMaxWidthForElements(className) {
    var lists = document.querySelectorAll('.' + className + ' select, .' + className + ' input');
    for (var i = 0; i < lists.length; i++) lists[i].style.maxWidth = '300px';
}

function onChangeDataSet(dataset, restUrl) {
    var field = function (name) {
        return document.getElementsByName(name)[0] || document.getElementById(name);
    };
    var datasetName = dataspaceName.replace(/dataspace$/, 'dataset');
    var body = JSON.stringify({ dataspace: field(dataspaceName).value, dataset: field(datasetName).value });
    dint_postJSON(restUrl, '', body, function (tables) {
        var list = field(dataTableName);
        while (list.options.length > 1) list.remove(1);
        (tables || []).forEach(function (table) {
            list.add(new Option(table.label, table.path));
        });
    });
    if (typeof warningDivByPath !== 'undefined') optionAffectMappingHandler.displayWarningMessage(warningDivByPath, true);
}

function onTargetTableChange(table, div) {
    if (typeof optionAffectMappingHandler !== 'undefined') optionAffectMappingHandler.displayWarningMessage(div, true);
}
