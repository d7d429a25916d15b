/* The Database data source form's test connection button (DatabaseDataSourceUIPane): posts the connection typed in
   the form to the add-on's REST resource (testConnectUrl, DatabaseConfigController) and shows its answer; the
   authentication, a list, is read as its key and label (null: none chosen). */
function testConnectionByRest(url, user, password, oldPassword, authentication, accessKey) {
    var request = new XMLHttpRequest();
    request.open('POST', testConnectUrl);
    request.setRequestHeader('Content-Type', 'application/json');
    request.onload = function () {
        var result = JSON.parse(request.responseText);
        alert(result.message + (result.detail ? '\n' + result.detail : ''));
    };
    request.send(JSON.stringify({url: url, user: user, password: password, oldPassword: oldPassword,
        authentication: authentication ? authentication.key : null, accessKey: accessKey}));
}
