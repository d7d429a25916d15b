/* The messaging connector form's test connection button (ConnectorUIPane): posts the connector's type
   (connectorType()) and its properties typed in the form (connectorProperties: the names of each one's key and value
   fields) to the add-on's REST resource (restUrl, MessagingConnectorController) and shows its answer. */
var connectorConfig = {
    testConnection: function () {
        var valueOf = function (name) {
            var field = document.getElementsByName(name)[0];
            return field ? field.value : '';
        };
        var properties = connectorProperties.map(function (property) {
            return {key: valueOf(property.key), value: valueOf(property.value)};
        });
        var request = new XMLHttpRequest();
        request.open('POST', restUrl);
        request.setRequestHeader('Content-Type', 'application/json');
        request.onload = function () {
            alert(JSON.parse(request.responseText).message);
        };
        request.send(JSON.stringify({connectorType: connectorType(), properties: properties}));
    }
};
