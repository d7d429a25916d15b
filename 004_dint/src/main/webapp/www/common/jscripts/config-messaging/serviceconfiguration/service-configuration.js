/* The messaging service configuration form (ServiceConfigurationUIPane): its rows follow the type (the producer and
   its topics for "outbound", the consumer for "inbound") and "enable for" (the data groups unless it is true); a
   producer's topics, a data model's tables and a dataspace's datasets are asked of the add-on's REST resource
   (MessagingConfigController) and listed; the message's preview is shown (of the data model and table path chosen in
   their lists, each read as its key and label, or null). */
function dint_postServiceConfiguration(url, body, onResult) {
    var request = new XMLHttpRequest();
    request.open('POST', url);
    request.setRequestHeader('Content-Type', 'application/json');
    request.onload = function () {
        onResult(JSON.parse(request.responseText));
    };
    request.send(body);
}

/* Lists the choices (each a text, or an object of its value and label) in the drop-down list, with an empty one
   first unless it is multiple. */
function dint_listChoices(select, choices) {
    select.options.length = 0;
    if (!select.multiple) {
        select.add(new Option('', ''));
    }
    (choices || []).forEach(function (choice) {
        select.add(typeof choice === 'string' ? new Option(choice, choice) : new Option(choice.label, choice.value));
    });
}

function dint_showRow(rowId, shown) {
    var row = document.getElementById(rowId);
    if (row) {
        row.style.display = shown ? '' : 'none';
    }
}

function displayProducerOrConsumer(type) {
    dint_showRow('serviceConfigurationProducer', type !== 'inbound');
    dint_showRow('serviceConfigurationTopic', type !== 'inbound');
    dint_showRow('serviceConfigurationConsumer', type !== 'outbound');
}

function onChangeSpecificSetting(enableFor) {
    dint_showRow(datagroupsRowId, String(enableFor) !== 'true');
}

function updateTopicsByProducer(producer, url) {
    dint_postServiceConfiguration(url, producer, function (result) {
        if (result.severity === 'ERROR') {
            alert(result.message);
            return;
        }
        topicsID.forEach(function (name) {
            dint_listChoices(document.getElementsByName(name)[0], result.data);
        });
    });
}

function onChangeDatamodels(datamodel, url) {
    dint_postServiceConfiguration(url, datamodel, function (tablePaths) {
        dint_listChoices(document.querySelector('#serviceConfigurationTablePath select'), tablePaths);
    });
}

function onChangeDataspace(dataspace, datasetName) {
    dint_postServiceConfiguration(restDatagroupUrl, dataspace, function (datasets) {
        dint_listChoices(document.getElementsByName(datasetName)[0], datasets);
    });
}

function onPreview(url) {
    if (!getDataModel() || !getDataTablePath()) {
        alert(previewErrorSelectRequiredFiled);
        return;
    }
    dint_postServiceConfiguration(url, JSON.stringify({dataModel: getDataModel().key, tablePath: getDataTablePath().key,
        formatType: getMessageFormat()}), function (result) {
        alert(result.severity === 'ERROR' ? result.message : previewMessageTitle + '\n' + result.data);
    });
}
