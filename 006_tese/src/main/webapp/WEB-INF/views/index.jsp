<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<%-- The search screen's page (TeseController's view "index"), in the frame #serviceIframe that
     SearchService writes. It reads the frame's attributes and calls the controllers through
     url-for-rest. No EL expression in this file: its script builds its text by concatenation. --%>
<html>
<head>
<meta charset="UTF-8">
<title>Search</title>
<style>
body { font-family: sans-serif; font-size: 13px; margin: 10px; }
form { display: flex; gap: 6px; margin-bottom: 8px; }
#keyword { flex: 1; padding: 4px; }
#tabs button { margin: 0 2px 4px 0; }
#tabs button.selected { font-weight: bold; }
.result { padding: 6px 0; border-bottom: 1px solid #ddd; }
.where, .field { color: #666; }
#message { color: #a00; }
#history { border-top: 1px solid #ccc; margin-top: 10px; }
#history li button { margin-left: 6px; }
</style>
</head>
<body>
<form id="searchForm">
  <input id="keyword" name="keyword" list="suggestions" autocomplete="off">
  <datalist id="suggestions"></datalist>
  <button type="submit" id="searchButton" data-text="tese_search_ui_criteria_button_search">Search</button>
  <button type="button" id="historyButton" data-text="tese_search_ui_view_web_history">History</button>
  <button type="button" id="closeButton" data-text="tese_search_ui_sensibility_button_close">Close</button>
</form>
<div id="tabs"></div>
<div id="message"></div>
<div id="results"></div>
<div id="paging" hidden><button type="button" id="previous">&lt;</button> <span id="pageInfo"></span> <button type="button" id="next">&gt;</button></div>
<div id="history" hidden>
  <h3 data-text="tese_search_ui_view_web_history">History</h3>
  <button type="button" id="clearHistory" data-text="tese_search_ui_view_web_history_clear">Clear history</button>
  <ul id="historyList"></ul>
  <button type="button" id="moreHistory" hidden>...</button>
</div>
<script>
(function () {
  var PAGE_SIZE = 20;
  var frame = window.frameElement;
  function attr(name) { return frame ? frame.getAttribute(name) : null; }
  var baseRestUrl = attr('data-base-rest-url') || 'url-for-rest';
  var controller = '/ebx-userservice-controller' + (attr('data-service-path') || '/search');
  var closeUrl = attr('close-url');
  var searchTemplate = attr('searchTemplate');
  var messages = {
    tese_search_ui_result_noResult: 'No result.',
    tese_search_ui_view_web_result_noPermission: 'You are not allowed to search these data.',
    tese_error_unexpectedError: 'Unexpected error.',
    tese_search_ui_view_web_history_no_result: 'No search yet.',
    tese_search_ui_view_web_history_clear_confirm_question: 'Clear the whole history?',
    tese_search_ui_tooltip_removeButton: 'Remove'
  };
  var urls = {};
  var keyword = '';
  var tabs = [];
  var current = null;
  var historyShown = 0;

  function $(id) { return document.getElementById(id); }
  function text(key) { return (messages[key] || key).replace(/\{\{/g, '{').replace(/\}\}/g, '}'); }
  function el(tag, content, className) {
    var node = document.createElement(tag);
    if (content != null) node.textContent = content;
    if (className) node.className = className;
    return node;
  }

  // one request; done gets the answer (JSON unless raw), failed the status
  function send(method, url, body, done, raw) {
    var xhr = new XMLHttpRequest();
    xhr.open(method, url);
    xhr.setRequestHeader('Content-Type', 'application/json');
    xhr.onload = function () {
      if (xhr.status !== 200) return showError(xhr.status);
      done(raw ? xhr.responseText : (xhr.responseText ? JSON.parse(xhr.responseText) : null));
    };
    xhr.onerror = function () { showError(0); };
    xhr.send(body == null ? null : JSON.stringify(body));
  }

  // a controller's path, its URL given by url-for-rest, then the call
  function call(method, path, body, done) {
    if (urls[path]) return send(method, urls[path], body, done);
    send('POST', baseRestUrl, { value: path }, function (url) {
      urls[path] = url;
      send(method, url, body, done);
    }, true);
  }

  function showError(status) {
    $('message').textContent = text('tese_error_unexpectedError') + (status ? ' (' + status + ')' : '');
  }

  function search(word) {
    keyword = word;
    $('keyword').value = word;
    $('message').textContent = '';
    var param = { keyword: word, searchTemplate: searchTemplate, page: 1 };
    call('POST', controller + '/search', param, function (found) {
      tabs = found.map(function (tab) { return { tab: tab, pages: [null, tab.searchResults] }; });
      var first = tabs[0];
      if (first.tab.tabData.key === 'all' && first.tab.totalRecord > 0) {
        call('POST', controller + '/loadTabs', param, function (more) {
          more.forEach(function (tab) { tabs.push({ tab: tab, pages: [null, tab.searchResults] }); });
          showTabs();
        });
      }
      showTabs();
      select(first, 1);
      loadHistory(0);
    });
  }

  function showTabs() {
    var bar = $('tabs');
    bar.innerHTML = '';
    tabs.forEach(function (entry) {
      var button = el('button', entry.tab.tabData.label, entry === current ? 'selected' : null);
      button.type = 'button';
      button.title = entry.tab.tabData.description || '';
      button.setAttribute('data-key', entry.tab.tabData.key);
      button.onclick = function () { select(entry, 1); };
      bar.appendChild(button);
    });
  }

  // shows a page of a tab; the server pages forward only, so pages seen are kept
  function select(entry, page) {
    if (!entry.pages[page]) {
      var param = { keyword: keyword, searchTemplate: searchTemplate, page: page,
        tabData: entry.tab.tabData, searchTabFilter: entry.tab.searchTabFilter };
      return call('POST', controller + '/tab', param, function (tab) {
        entry.pages[page] = tab.searchResults || [];
        select(entry, page);
      });
    }
    current = entry;
    entry.page = page;
    showTabs();
    var data = entry.tab.tabData;
    var list = $('results');
    list.innerHTML = '';
    if (data.noPermission) list.appendChild(el('p', text('tese_search_ui_view_web_result_noPermission'), 'noPermission'));
    else if (data.unexpectedError) list.appendChild(el('p', text('tese_error_unexpectedError'), 'error'));
    else if (!entry.pages[page].length) list.appendChild(el('p', text('tese_search_ui_result_noResult'), 'noResult'));
    entry.pages[page].forEach(function (result) { list.appendChild(showResult(result)); });
    var pages = Math.ceil(entry.tab.totalRecord / PAGE_SIZE);
    $('paging').hidden = pages < 2;
    $('pageInfo').textContent = page + ' / ' + pages;
    $('previous').disabled = page < 2;
    $('next').disabled = page >= pages;
  }

  function showResult(result) {
    var item = el('div', null, 'result');
    var label = result.record.label || result.record.key;
    var link = el(result.previewUrl ? 'a' : 'strong', label, 'record');
    if (result.previewUrl) {
      link.href = '#';
      link.onclick = function () { (window.parent || window).eval(result.previewUrl); return false; };
    }
    item.appendChild(link);
    var where = [result.dataspace, result.dataset, result.table].map(function (place) { return place.label || place.key; });
    item.appendChild(el('div', where.join(' > '), 'where'));
    (result.fields || []).forEach(function (field) {
      item.appendChild(el('div', field.label + ': ' + field.value, 'field'));
    });
    return item;
  }

  function loadHistory(from) {
    call('POST', controller + '/history/get', { currentHistoryNumber: from }, function (found) {
      var list = $('historyList');
      if (from === 0) list.innerHTML = '';
      found.searchHistories.forEach(function (item) {
        var line = el('li');
        var again = el('a', item.keyword, 'keyword');
        again.href = '#';
        again.onclick = function () { search(item.keyword); return false; };
        line.appendChild(again);
        line.appendChild(document.createTextNode(' ' + item.date + ' ' + item.time + ' (' + item.numberOfResult + ')'));
        var remove = el('button', 'x', 'remove');
        remove.type = 'button';
        remove.title = text('tese_search_ui_tooltip_removeButton');
        remove.onclick = function () {
          call('POST', controller + '/history/remove', { id: item.idParam.id }, function () { loadHistory(0); });
        };
        line.appendChild(remove);
        list.appendChild(line);
      });
      historyShown = from + found.searchHistories.length;
      if (!historyShown) list.appendChild(el('li', text('tese_search_ui_view_web_history_no_result')));
      $('moreHistory').hidden = historyShown >= found.totalResults;
    });
  }

  $('searchForm').onsubmit = function () {
    var word = $('keyword').value.trim();
    if (word) search(word);
    return false;
  };
  $('keyword').oninput = function () {
    var word = $('keyword').value;
    if (word.length < 3) return;
    call('POST', controller + '/history/suggestion', { keyword: word, searchTemplate: searchTemplate }, function (words) {
      var options = $('suggestions');
      options.innerHTML = '';
      words.forEach(function (suggestion) { var option = el('option'); option.value = suggestion; options.appendChild(option); });
    });
  };
  $('previous').onclick = function () { select(current, current.page - 1); };
  $('next').onclick = function () { select(current, current.page + 1); };
  $('historyButton').onclick = function () { $('history').hidden = !$('history').hidden; };
  $('moreHistory').onclick = function () { loadHistory(historyShown); };
  $('clearHistory').onclick = function () {
    if (confirm(text('tese_search_ui_view_web_history_clear_confirm_question'))) {
      call('POST', controller + '/history/clear', null, function () { loadHistory(0); });
    }
  };
  $('closeButton').onclick = function () { if (closeUrl) (window.parent || window).location.href = closeUrl; };

  // the messages and colours of the user's interface, then the history
  call('GET', '/ebx-userservice-controller/userservice-resources', null, function (resources) {
    var bundle = resources.messageBundle && resources.messageBundle.messages;
    for (var key in bundle) messages[key] = bundle[key];
    Array.prototype.forEach.call(document.querySelectorAll('[data-text]'), function (node) {
      if (messages[node.getAttribute('data-text')]) node.textContent = text(node.getAttribute('data-text'));
    });
    var colors = JSON.parse(resources.ebxColorConstantsString || '{}');
    if (colors.mainColor) {
      var style = el('style', '#tabs button.selected, h3 { color: ' + colors.mainColor + '; }');
      document.head.appendChild(style);
    }
    call('POST', controller + '/history/check', null, function (shown) { $('history').hidden = !shown; });
    loadHistory(0);
  });
})();
</script>
</body>
</html>
