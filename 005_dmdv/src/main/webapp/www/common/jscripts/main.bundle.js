/*
 * The dmdv graph application. The service's page writes `serviceInfo` (its entry route, the URLs of the add-on's
 * REST paths and the route's attributes) and <app-root>; this script serves the route through those REST calls
 * and draws the graphs in plain SVG (boxes, text and lines) with a simple layout.
 */
(function () {
  'use strict';

  var info = window.serviceInfo || { restURLs: {} };
  var CONTROLLER = '/ebx-addon-dmdv/rest/ebx-userservice-controller/';
  var SVG = 'http://www.w3.org/2000/svg';
  var app = {};

  // ---- the page

  function el(tag, attributes, children) {
    var node = document.createElement(tag);
    setAll(node, attributes);
    (children || []).forEach(function (child) {
      node.appendChild(typeof child === 'string' ? document.createTextNode(child) : child);
    });
    return node;
  }

  function svg(tag, attributes, text) {
    var node = document.createElementNS(SVG, tag);
    setAll(node, attributes);
    if (text != null) node.appendChild(document.createTextNode(text));
    return node;
  }

  function setAll(node, attributes) {
    for (var name in attributes || {}) {
      if (attributes[name] == null) continue;
      if (name.indexOf('on') === 0) node.addEventListener(name.substring(2), attributes[name]);
      else node.setAttribute(name, attributes[name]);
    }
  }

  function button(label, action) {
    return el('button', { type: 'button', 'class': 'dmdv-button', onclick: action }, [label]);
  }

  function select(options, attributes) {
    var list = el('select', attributes);
    options.forEach(function (option) {
      list.appendChild(el('option', { value: option.value }, [option.label]));
    });
    return list;
  }

  app.start = function () {
    var root = document.getElementsByTagName('app-root')[0];
    if (!root) return;
    root.innerHTML = '';
    app.toolbar = el('div', { 'class': 'dmdv-toolbar' });
    app.message = el('div', { 'class': 'dmdv-message' });
    app.canvas = el('div', { 'class': 'dmdv-canvas' });
    app.side = el('div', { 'class': 'dmdv-side' });
    root.appendChild(el('div', { 'class': 'dmdv-app' }, [app.toolbar, app.message,
      el('div', { 'class': 'dmdv-body' }, [app.canvas, app.side])]));
    var route = routes[info.entryRoute];
    if (!route) return app.error('Unknown route: ' + info.entryRoute);
    route();
    if (info.closeURL) app.tool('Close', function () { window.location.href = info.closeURL; });
  };

  app.tool = function (label, action) {
    var tool = button(label, action);
    app.toolbar.appendChild(tool);
    return tool;
  };

  app.error = function (text) {
    app.message.className = 'dmdv-message dmdv-error';
    app.message.textContent = text;
  };

  app.info = function (text) {
    app.message.className = 'dmdv-message';
    app.message.textContent = text;
  };

  /** Shows the title and the content in the side panel. */
  app.panel = function (title, content) {
    app.side.innerHTML = '';
    app.side.appendChild(el('h3', {}, [title]));
    content.forEach(function (node) { app.side.appendChild(node); });
  };

  /** Opens a page of the host (a record, a link's detail, a sub-service) in the side panel. */
  app.frame = function (url) {
    app.panel('', [button('Close', app.closeFrame), el('iframe', { 'class': 'dmdv-frame', src: url })]);
  };

  app.closeFrame = function () {
    app.side.innerHTML = '';
  };

  // ---- the REST calls

  function withQuery(url, query) {
    var parts = [];
    for (var name in query || {}) {
      if (query[name] != null) parts.push(encodeURIComponent(name) + '=' + encodeURIComponent(query[name]));
    }
    return parts.length ? url + (url.indexOf('?') < 0 ? '?' : '&') + parts.join('&') : url;
  }

  function restURL(path, query) {
    return withQuery(info.restURLs[CONTROLLER + path] || CONTROLLER + path, query);
  }

  /** Sends the request; a failed answer is shown, or given to failed when there is one. */
  function request(method, url, body, done, failed) {
    var xhr = new XMLHttpRequest();
    xhr.open(method, url, true);
    if (body !== undefined) xhr.setRequestHeader('Content-Type', 'application/json');
    xhr.onreadystatechange = function () {
      if (xhr.readyState !== 4) return;
      if (xhr.status < 200 || xhr.status >= 300) return failed ? failed() : app.error(method + ' ' + url + ': ' + xhr.status);
      var answer = xhr.responseText;
      try {
        answer = answer ? JSON.parse(answer) : null;
      } catch (e) {
        // a plain text answer (a string, an ajax component's URL)
      }
      done(answer);
    };
    xhr.send(body === undefined ? null : JSON.stringify(body));
  }

  function get(path, query, done, failed) {
    request('GET', restURL(path, query), undefined, done, failed);
  }

  function post(path, query, body, done) {
    request('POST', restURL(path, query), body, done);
  }

  /** The data of a ResponseData answer to done, or its message shown when it failed. */
  function data(done) {
    return function (answer) {
      if (answer && answer.success === false) return app.error(answer.message || 'The request failed.');
      done(answer && typeof answer === 'object' && 'success' in answer ? answer.data : answer);
    };
  }

  /** The URL an ajax component of the page answers for the parameters, opened in the side panel. */
  function openAjax(url, parameters, before) {
    request('GET', withQuery(url, parameters), undefined, function (answer) {
      if (before) before();
      app.frame(String(answer).trim());
    });
  }

  function recordDetail(record) {
    openAjax(info.recordDetailAjaxURL, record);
  }

  // ---- drawing

  var CHAR = 7, LINE = 18, GAP_X = 90, GAP_Y = 30;

  /**
   * Places the boxes (id -> {w, h}) in columns: the breadth of the links from the start boxes, then the boxes
   * no link reaches.
   */
  function layout(sizes, links, starts) {
    var neighbours = {}, level = {}, queue = [];
    Object.keys(sizes).forEach(function (id) { neighbours[id] = []; });
    links.forEach(function (link) {
      if (neighbours[link.from] && neighbours[link.to]) {
        neighbours[link.from].push(link.to);
        neighbours[link.to].push(link.from);
      }
    });
    starts.concat(Object.keys(sizes)).forEach(function (start) {
      if (!sizes[start] || level[start] != null) return;
      level[start] = 0;
      queue.push(start);
      while (queue.length) {
        var id = queue.shift();
        neighbours[id].forEach(function (next) {
          if (level[next] == null) {
            level[next] = level[id] + 1;
            queue.push(next);
          }
        });
      }
    });
    var columns = [];
    Object.keys(sizes).forEach(function (id) { (columns[level[id]] = columns[level[id]] || []).push(id); });
    var positions = {}, x = 20;
    columns.forEach(function (column) {
      var y = 20, width = 0;
      column.forEach(function (id) {
        positions[id] = { x: x, y: y, w: sizes[id].w, h: sizes[id].h };
        y += sizes[id].h + GAP_Y;
        width = Math.max(width, sizes[id].w);
      });
      x += width + GAP_X;
    });
    return positions;
  }

  /** The points where a line between the two boxes leaves the first and enters the second. */
  function ends(a, b) {
    if (b.x > a.x + a.w) return [a.x + a.w, a.y + Math.min(a.h / 2, 12), b.x, b.y + Math.min(b.h / 2, 12)];
    if (b.x + b.w < a.x) return [a.x, a.y + Math.min(a.h / 2, 12), b.x + b.w, b.y + Math.min(b.h / 2, 12)];
    if (b.y > a.y) return [a.x + a.w / 2, a.y + a.h, b.x + b.w / 2, b.y];
    return [a.x + a.w / 2, a.y, b.x + b.w / 2, b.y + b.h];
  }

  function dash(style) {
    style = String(style || '').toUpperCase();
    return style.indexOf('DOT') >= 0 ? '2,3' : style.indexOf('DASH') >= 0 ? '6,4' : null;
  }

  /** A new drawing of the size of the positions in the canvas. */
  function drawing(positions) {
    var width = 200, height = 100;
    for (var id in positions) {
      width = Math.max(width, positions[id].x + positions[id].w + 40);
      height = Math.max(height, positions[id].y + positions[id].h + 40);
    }
    var picture = svg('svg', { xmlns: SVG, 'class': 'dmdv-graph', width: width, height: height });
    var marker = svg('marker', { id: 'dmdv-arrow', viewBox: '0 0 10 10', refX: 10, refY: 5, markerWidth: 8,
      markerHeight: 8, orient: 'auto' });
    marker.appendChild(svg('path', { d: 'M0,0 L10,5 L0,10 z', fill: '#666666' }));
    picture.appendChild(svg('defs')).appendChild(marker);
    app.canvas.innerHTML = '';
    app.canvas.appendChild(picture);
    return picture;
  }

  /** Draws the line of the link between its boxes: {from, to, color, width, dash, label, title}. */
  function drawLink(picture, positions, link, onclick) {
    var a = positions[link.from], b = positions[link.to];
    if (!a || !b) return;
    var group = picture.appendChild(svg('g', { 'class': 'dmdv-link', 'data-from': link.from, 'data-to': link.to, onclick: onclick }));
    var p = a === b ? [a.x + a.w, a.y + 8, a.x + a.w, a.y + 20] : ends(a, b);
    var path = a === b ? 'M' + p[0] + ',' + p[1] + ' c40,-10 40,22 0,12' : 'M' + p[0] + ',' + p[1] + ' L' + p[2] + ',' + p[3];
    group.appendChild(svg('path', { d: path, fill: 'none', stroke: link.color || '#A6AAA9', 'stroke-width': link.width || 1.5,
      'stroke-dasharray': link.dash, 'marker-end': 'url(#dmdv-arrow)' }));
    if (link.label) group.appendChild(svg('text', { x: (p[0] + p[2]) / 2, y: (p[1] + p[3]) / 2 - 4, 'class': 'dmdv-link-label',
      fill: link.textColor }, link.label));
    if (link.title) group.appendChild(svg('title', {}, link.title));
  }

  /**
   * Draws the graph of the nodes ({id, label, table, fill, stroke, text, strokeWidth, dash}) and links, each node a
   * box with its label, from the start nodes; a click on a node or a link calls its handler.
   */
  function drawGraph(nodes, links, starts, onNode, onLink) {
    var sizes = {};
    nodes.forEach(function (node) {
      sizes[node.id] = { w: Math.max(90, CHAR * Math.max(String(node.label).length, String(node.table || '').length) + 20),
        h: node.table ? 2 * LINE + 8 : LINE + 12 };
    });
    var positions = layout(sizes, links, starts);
    var picture = drawing(positions);
    links.forEach(function (link) {
      drawLink(picture, positions, link, onLink && function () { onLink(link); });
    });
    nodes.forEach(function (node) {
      var at = positions[node.id];
      var group = picture.appendChild(svg('g', { 'class': 'dmdv-node', 'data-key': node.id,
        onclick: onNode && function () { onNode(node); } }));
      group.appendChild(svg('rect', { x: at.x, y: at.y, width: at.w, height: at.h, rx: 6, fill: node.fill || '#C5E3FD',
        stroke: node.stroke || '#4A7AB0', 'stroke-width': node.strokeWidth || 1, 'stroke-dasharray': node.dash }));
      group.appendChild(svg('text', { x: at.x + 10, y: at.y + LINE, fill: node.text || '#000000', 'class': 'dmdv-node-label' },
        node.label));
      if (node.table) group.appendChild(svg('text', { x: at.x + 10, y: at.y + 2 * LINE, 'class': 'dmdv-node-table' }, node.table));
    });
    return picture;
  }

  // ---- the data model's diagram (graphModel, saved diagrams, custom diagrams)

  var KEY_MARKS = { PRIMARY_KEY: 'PK', FOREIGN_KEY: 'FK', PK_FK: 'PK FK', ASSOCIATION: 'A' };

  /**
   * The diagram of a GraphModelDisplay: its displayBean's tables as boxes with their fields and key marks, its
   * links in the template's colours. `center(view, done)` asks the diagram again for the view's root table and
   * selected tables.
   */
  function modelView(options) {
    var view = { display: null, rootKey: null, selectedTables: null };

    view.show = function (display) {
      if (!display || !display.displayBean) return app.error('No diagram.');
      view.display = display;
      view.draw();
    };

    view.tables = function () {
      return (view.display.displayBean.nodeGroups || []).filter(function (group) {
        return !group.hidden && group.nodeType !== 'GROUP';
      });
    };

    view.draw = function () {
      var bean = view.display.displayBean, style = bean.style || {};
      var tables = view.tables(), byKey = {}, groups = {}, sizes = {};
      (bean.nodeGroups || []).forEach(function (group) { groups[group.key] = group; });
      tables.forEach(function (table) {
        byKey[table.key] = { table: table, fields: [] };
      });
      (bean.nodeFields || []).forEach(function (field) {
        var parent = field.parent;
        while (parent && !byKey[parent] && groups[parent]) parent = groups[parent].parent;
        if (!field.hidden && byKey[parent]) byKey[parent].fields.push(field);
      });
      tables.forEach(function (table) {
        var longest = String(table.label).length;
        byKey[table.key].fields.forEach(function (field) {
          longest = Math.max(longest, String(field.label).length + 6);
        });
        sizes[table.key] = { w: Math.max(110, CHAR * longest + 20), h: LINE + 10 + byKey[table.key].fields.length * LINE + 6 };
      });
      var links = (bean.links || []).map(function (link) {
        var association = link.associationType && link.associationType !== 'UNKNOWN';
        return { from: link.from, to: link.to, label: link.label, title: link.toText, textColor: (style.link || {}).textColor,
          color: association ? (style.associationLink || {}).byForeignKey : (style.link || {}).color, dash: association ? '6,4' : null };
      });
      var positions = layout(sizes, links, view.rootKey ? [view.rootKey] : []);
      var picture = drawing(positions);
      links.forEach(function (link) { drawLink(picture, positions, link); });
      tables.forEach(function (table) {
        var at = positions[table.key], colours = (table.external ? style.externalTable : style.table) || style.table || {};
        var group = picture.appendChild(svg('g', { 'class': 'dmdv-table', 'data-key': table.key }));
        group.appendChild(svg('rect', { x: at.x, y: at.y, width: at.w, height: at.h, fill: '#FFFFFF',
          stroke: colours.borderColor || '#4A7AB0', 'stroke-width': table.key === view.rootKey ? 3 : 1 }));
        group.appendChild(svg('rect', { x: at.x, y: at.y, width: at.w, height: LINE + 6, fill: colours.backgroundColor || '#C5E3FD',
          stroke: colours.borderColor || '#4A7AB0' }));
        group.appendChild(svg('text', { x: at.x + 8, y: at.y + LINE, fill: colours.textColor, 'class': 'dmdv-table-label' },
          table.label));
        if (table.toolTipInformation) group.appendChild(svg('title', {}, table.toolTipInformation));
        byKey[table.key].fields.forEach(function (field, i) {
          var y = at.y + LINE + 10 + (i + 1) * LINE - 4;
          var mark = KEY_MARKS[field.nodeType];
          if (mark) group.appendChild(svg('text', { x: at.x + 6, y: y, 'class': 'dmdv-key-mark' }, mark));
          group.appendChild(svg('text', { x: at.x + 42, y: y, 'class': 'dmdv-field', 'data-key': field.key }, field.label));
        });
      });
    };

    view.center = function (rootKey) {
      view.rootKey = rootKey;
      options.center(view, view.show);
    };

    view.centerTool = function () {
      app.tool('Centre on a table', function () {
        var list = select(view.tables().map(function (table) { return { value: table.key, label: table.label }; }));
        app.panel('Centre on a table', [list, button('Centre', function () { view.center(list.value); })]);
      });
    };

    view.selectTool = function () {
      app.tool('Select tables', function () {
        post('graphModel/selectTable/loadDisplayTables', null, view.display, data(function (bean) {
          var shown = {}, boxes = [];
          view.tables().forEach(function (table) { shown[table.key] = true; });
          var rows = (bean.selectTableBeans || []).map(function (table) {
            var box = el('input', { type: 'checkbox', value: table.nodeKey });
            box.checked = !!shown[table.nodeKey];
            boxes.push(box);
            return el('label', { 'class': 'dmdv-row' }, [box, ' ' + (((table.paths || [])[0] || {}).label || table.nodeKey)]);
          });
          app.panel('Select the tables shown', rows.concat([button('Show', function () {
            view.selectedTables = boxes.filter(function (box) { return box.checked; }).map(function (box) { return box.value; });
            view.center(view.rootKey);
          })]));
        }));
      });
    };

    view.saveTool = function () {
      app.tool('Save', function () {
        var name = el('input', { type: 'text', 'class': 'dmdv-input' });
        app.panel('Save the diagram', [el('label', {}, ['Name ', name]), button('Save', function () {
          if (!name.value.trim()) return app.error('A name is required.');
          get('graphModel/getAllProfile', null, data(function (profiles) {
            post('loadSavedGraphModel/saveGraphModel', null, { newGraphName: name.value, newOwner: profiles.currentUser,
              sharedProfiles: [], descriptionValues: [], graphDisplay: view.display }, function (result) {
              if (result === 'SUCCESS') app.info('The diagram "' + name.value + '" is saved.');
              else app.error('The diagram is not saved: ' + result);
            });
          }));
        })]);
      });
    };

    view.exportTool = function () {
      app.tool('Export as SVG', function () {
        var picture = app.canvas.getElementsByTagName('svg')[0];
        if (!picture) return;
        var text = new XMLSerializer().serializeToString(picture);
        app.panel('Export as SVG', [el('a', { href: 'data:image/svg+xml;charset=utf-8,' + encodeURIComponent(text),
          download: 'diagram.svg' }, ['diagram.svg'])]);
      });
    };

    return view;
  }

  function centerOnModel(view, done) {
    post('graphModel/centerTable', null, { rootNodeKey: view.rootKey, selectedTables: view.selectedTables,
      graphDisplay: view.display }, done);
  }

  // ---- the records' graph of a configuration (graphData)

  function graphDataRoute() {
    var key = null, nodes = {}, links = {}, classes = {};

    function draw() {
      var shown = Object.keys(nodes).map(function (id) {
        var node = nodes[id], style = classes[node.nodeClass] || {};
        return { id: id, label: node.label, table: ((node.tableLabelInfo || [])[0] || {}).label, data: node,
          fill: node.backgroundColor || style.backgroundColor, stroke: node.borderColor || style.borderColor,
          text: node.labelColor || style.textColor, strokeWidth: node.borderWidth || style.borderWidth || (node.startingNode ? 2 : 1) };
      });
      var drawn = Object.keys(links).map(function (id) {
        var link = links[id];
        return { from: String(link.from), to: String(link.to), label: link.label, color: link.color, width: link.width,
          dash: dash(link.lineType), data: link };
      });
      drawGraph(shown, drawn, shown.filter(function (node) { return node.data.startingNode; }).map(function (node) {
        return node.id;
      }), nodePanel, linkPanel);
    }

    function merge(bean) {
      ((bean || {}).nodes || []).forEach(function (node) { nodes[node.key] = node; });
      ((bean || {}).links || []).forEach(function (link) { links[link.key] = link; });
      draw();
    }

    function expand(node) {
      var action = { graphConfigurationKey: key, dataSpace: node.dataSpace, dataSet: node.dataSet, tablePath: node.tablePath,
        primaryKey: node.primaryKey, direction: 'OUTGOING' };
      post('graphData/expand', null, action, data(function (bean) {
        merge(bean);
        action.direction = 'INCOMING';
        post('graphData/expand', null, action, data(merge));
      }));
    }

    function nodePanel(shown) {
      var node = shown.data;
      app.panel(node.label, [el('p', {}, [node.tablePath + ' ' + node.primaryKey]),
        button('Expand', function () { expand(node); }),
        button('Record', function () {
          recordDetail({ primaryKey: node.primaryKey, tablePath: node.tablePath, dataset: node.dataSet, dataspace: node.dataSpace });
        })]);
    }

    function linkPanel(drawn) {
      var a = nodes[drawn.from], b = nodes[drawn.to];
      app.frame(withQuery(info.displayLinkDetailURL, { graphConfigurationKey: key,
        START_RECORD_DATASPACE: a.dataSpace, START_RECORD_DATASET: a.dataSet, START_RECORD_TABLEPATH: a.tablePath,
        START_RECORD_PRIMARYKEY: a.primaryKey, END_RECORD_DATASPACE: b.dataSpace, END_RECORD_DATASET: b.dataSet,
        END_RECORD_TABLEPATH: b.tablePath, END_RECORD_PRIMARYKEY: b.primaryKey }));
    }

    function start(configurationKey) {
      key = configurationKey;
      // the tables' styles, when the configuration gives them
      get('graphData/graphStyle', { graphConfigurationKey: key }, function (style) {
        classes = (style && style.nodeClasses) || {};
        draw();
      }, function () {});
      get('graphData/initGraph', { graphConfigurationKey: key, isExpandRecursively: info.isExpandRecursively === 'true' },
        data(merge));
    }

    get('graphData/getGraphConfigurationKey', { configurationName: info.configurationName }, data(function (name) {
      if (name && name.graphName) return start(name.graphName);
      get('graphData/getGraphConfiguration', null, function (configurations) {
        app.panel('Graph configurations', (configurations || []).map(function (configuration) {
          return el('div', { 'class': 'dmdv-row' }, [button(configuration.label || configuration.primaryKey, function () {
            start(configuration.primaryKey);
          })]);
        }));
      });
    }));
    if (info.viewGraphConfigURL) app.tool('Configuration', function () { app.frame(info.viewGraphConfigURL); });
    if (info.newGraphConfigURL) app.tool('New configuration', function () { app.frame(info.newGraphConfigURL); });
  }

  // ---- the configuration editor (graphDataConfig)

  function graphDataConfigRoute() {
    var config = null, starting = null, models = [];
    var id = function (schemaLocation, tablePath) { return schemaLocation + ':' + tablePath; };

    function tableId(table) { return id(table.dataModel, table.tablePath); }

    function render() {
      if (!config) return;
      var tables = (config.tableConfigurations || []).filter(function (table) { return !table.deleted; });
      var configured = (config.linkConfigurations || []).filter(function (link) { return !link.deleted && link.sourceTable && link.targetTable; });
      drawGraph(tables.map(function (table) {
        var style = table.style || {};
        return { id: tableId(table), label: table.label || table.tablePath, fill: style.background, stroke: style.border,
          text: style.textColor, strokeWidth: style.borderWidth, dash: dash(style.borderStyle) };
      }), configured.map(function (link) {
        var style = link.linkStyle || {};
        return { from: id(link.sourceTable.schemaLocation, link.sourceTable.tablePath), label: link.contextMenuLabel,
          to: id(link.targetTable.schemaLocation, link.targetTable.tablePath), color: style.color, width: style.width,
          dash: dash(style.linkType) };
      }), starting ? [id(starting.dataModel, starting.tablePath)] : []);

      var choices = [];
      models.forEach(function (model) {
        (model.tables || []).forEach(function (table) {
          choices.push({ value: choices.length, label: (model.label || model.schemaLocation) + ' / ' + (table.label || table.tablePath),
            table: table, model: model });
        });
      });
      var own = tables.map(function (table, i) { return { value: i, label: table.label || table.tablePath }; });
      var newTable = select(choices), source = select(own), target = select(own);
      app.panel(config.name || 'Configuration', [
        el('p', {}, ['Starting table: ' + (starting ? starting.tablePath : '')]),
        el('h4', {}, ['Tables']),
        el('div', {}, tables.map(function (table) {
          return el('div', { 'class': 'dmdv-row' }, [(table.label || table.tablePath) + ' ', table.key ? button('Style', function () {
            openAjax(info.tableConfigurationDetailAjaxURL, { tableConfigurationKey: table.key }, function () {
              app.onNodeStyle = function (style) { table.style = style.style; table.iconType = style.iconType;
                table.icon = style.icon; render(); };
            });
          }) : '']);
        })),
        el('div', { 'class': 'dmdv-row' }, [newTable, button('Add the table', function () {
          var choice = choices[newTable.value];
          if (!choice) return;
          config.tableConfigurations.push({ dataModel: choice.table.schemaLocation || choice.model.schemaLocation,
            tablePath: choice.table.tablePath, label: choice.table.label,
            style: { background: '#C5E3FD', border: '#4A7AB0', textColor: '#000000', borderWidth: 1, borderStyle: 'SOLID' } });
          render();
        })]),
        el('h4', {}, ['Links']),
        el('div', {}, configured.map(function (link) {
          return el('div', { 'class': 'dmdv-row' }, [link.sourceTable.tablePath + ' \u2192 ' + link.targetTable.tablePath + ' ',
            link.key ? button('Style', function () {
              openAjax(info.linkConfigurationDetailAjaxURL, { primaryKey: link.key }, function () {
                app.onLinkStyle = function (style) { link.linkStyle = style; render(); };
              });
            }) : '']);
        })),
        el('div', { 'class': 'dmdv-row' }, [source, ' \u2192 ', target, button('Add the link', function () {
          var from = tables[source.value], to = tables[target.value];
          if (!from || !to) return;
          config.linkConfigurations.push({ relationshipType: 'line',
            sourceTable: { schemaLocation: from.dataModel, tablePath: from.tablePath },
            targetTable: { schemaLocation: to.dataModel, tablePath: to.tablePath },
            linkStyle: { color: '#A6AAA9', shapeType: 'straight', linkType: 'SOLID', width: 1 } });
          render();
        })]),
        button('Save', function () {
          post('graphDataConfig/saveGraphConfiguration', null, config, data(function (saved) {
            config = saved;
            app.info('The configuration is saved.');
            render();
          }));
        })]);
    }

    get('graphDataConfig/getStartingTable', null, data(function (table) {
      starting = table;
      get('graphDataConfig/getDataModelsOfConfiguration', null, function (list) {
        models = list || [];
        get('graphDataConfig/getGraphDataConfiguration', null, data(function (configuration) {
          config = configuration;
          config.tableConfigurations = config.tableConfigurations || [];
          config.linkConfigurations = config.linkConfigurations || [];
          render();
        }));
      });
    }));
    if (info.graphModelFromConfig) app.tool('Data model', function () { app.frame(info.graphModelFromConfig); });
  }

  // ---- the incremental graph (incrementalData)

  function incrementalRoute() {
    var records = {}, links = {}, expanded = {};

    function draw() {
      drawGraph(Object.keys(records).map(function (key) {
        var record = records[key];
        return { id: key, label: record.label, table: ((record.tablePaths || [])[0] || {}).label, data: record,
          dash: expanded[key] ? null : '4,3' };
      }), Object.keys(links).map(function (key) {
        var link = links[key];
        return { from: link.fromRecord.key, to: link.toRecord.key, title: link.weight };
      }), [], function (node) {
        var record = node.data;
        app.panel(record.label, [el('p', {}, [record.table.tablePath + ' ' + record.primaryKey]),
          button('Expand', function () { post('incrementalData/graphExpand', null, [record], data(merge)); }),
          button('Record', function () {
            recordDetail({ primaryKey: record.primaryKey, tablePath: record.table.tablePath, dataset: record.table.dataset,
              dataspace: record.table.dataspace });
          })]);
      });
    }

    function merge(bean) {
      ((bean || {}).records || []).forEach(function (record) {
        records[record.key] = record;
        expanded[record.key] = true;
      });
      var linkMap = (bean || {}).linkMap || {};
      Object.keys(linkMap).forEach(function (key) {
        linkMap[key].forEach(function (link) {
          records[link.fromRecord.key] = records[link.fromRecord.key] || link.fromRecord;
          records[link.toRecord.key] = records[link.toRecord.key] || link.toRecord;
          links[link.fromRecord.key + '>' + link.toRecord.key + ':' + link.weight] = link;
        });
      });
      draw();
    }

    get('incrementalData/graphInit', null, data(merge));
  }

  // ---- the routes

  var routes = {
    '/graphModel': function () {
      var view = modelView({ center: centerOnModel });
      get('graphModel/selectTable/hasSelectDisplayTable', null, function () {
        get('graphModel/getRootNode', null, function (root) {
          view.rootKey = root;
          post('graphModel/generateGraphModel', null, { rootNodeKey: root }, data(view.show));
        });
      });
      view.selectTool();
      view.centerTool();
      view.saveTool();
      view.exportTool();
    },
    '/loadSavedGraphModel': function () {
      var view = modelView({ center: centerOnModel });
      get('loadSavedGraphModel/loadSavedGraphModels', null, data(function (list) {
        app.panel('Saved diagrams', ((list || {}).savedGraphs || []).map(function (saved) {
          return el('div', { 'class': 'dmdv-row' }, [button(saved.label, function () {
            post('loadSavedGraphModel/hasSynchronization', null, saved, function (stored) {
              post('loadSavedGraphModel/generateSavedGraphModel', null, { savedGraphConfig: saved, overriding: false,
                graphDisplay: stored }, view.show);
            });
          }), ' ' + (saved.description || '')]);
        }));
      }));
      view.centerTool();
      view.exportTool();
    },
    '/displayCustomGraphModel': function () {
      var name = null;
      var view = modelView({ center: function (view, done) {
        post('graphModel/centerTableAPI', { graphConfigurationName: name }, { rootNodeKey: view.rootKey,
          selectedTables: view.selectedTables, graphDisplay: view.display }, done);
      } });
      get('displayCustomGraphModel/selectCustomGraphModel', null, function (names) {
        app.panel('Custom diagrams', (names || []).map(function (custom) {
          return el('div', { 'class': 'dmdv-row' }, [button(custom, function () {
            name = custom;
            post('graphModel/generateGraphModelAPI', { graphConfigurationName: custom }, {}, data(view.show));
          })]);
        }));
      });
      view.centerTool();
      view.exportTool();
    },
    '/graphData': graphDataRoute,
    '/graphDataConfig': graphDataConfigRoute,
    '/incrementalData': incrementalRoute
  };

  // The table and link configuration sub-services call these on their parent when they close.
  window.updateNodeStyle = function (border, background, text, borderWidth, borderStyle, iconType, iconValue, iconLabel) {
    app.closeFrame();
    if (app.onNodeStyle) app.onNodeStyle({ style: { border: border, background: background, textColor: text,
      borderWidth: parseInt(borderWidth, 10) || 1, borderStyle: borderStyle }, iconType: iconType, icon: iconValue || iconLabel });
  };
  window.updateLinkStyle = function (color, lineStyle, style, width) {
    app.closeFrame();
    if (app.onLinkStyle) app.onLinkStyle({ color: color, shapeType: lineStyle, linkType: style, width: parseInt(width, 10) || 1 });
  };

  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', app.start);
  else app.start();
})();
