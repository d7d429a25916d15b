/* The values dint's steps keep for the browser's session. */
var dint_sessionStorage = {
    get: function (key) {
        return window.sessionStorage.getItem(key);
    },
    set: function (key, value) {
        window.sessionStorage.setItem(key, value);
    },
    remove: function (key) {
        window.sessionStorage.removeItem(key);
    }
};
