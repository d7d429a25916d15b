/*
 * Lays out the edit form for a web service record and emits the JavaScript behind its
 * test-connection button. writePane fills one table with rows in a fixed order: code, name, a
 * multiline description, URL, a type combo box, method and operation with mandatory markers,
 * header, parameters, table path, user, a custom password widget and the button. After the table
 * it writes script. One array lists the prefixed form paths of the key fields and one the value
 * fields, for both the header group and the parameter group. Getter functions read type, method,
 * operation, URL and user from the form. A test function gathers these values, encodes them into a
 * query string and sends it through an AJAX handler to the TestWebserviceConnection_AjaxProcedure
 * component.
 */
package com.valbenia.addon.dint.schema.config.formlayout.webservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths._DataIntegration_ReferenceData_WebService;
import com.valbenia.addon.dint.schema.config.customui.webservice.WebservicePasswordUI;
import com.valbenia.addon.dint.schema.config.customui.webservice.WebservicePasswordUIFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UITextBox;

import java.util.List;

public final class WebServiceUIPane implements UIFormPane {

  @Override
  public void writePane(UIFormPaneWriter writer, UIFormContext context) {

    // Every row up to endTableFormRow below goes into this one table, and the generated script is
    // written only after it is closed.
    writer.startTableFormRow();

    writer.addFormRow(_DataIntegration_ReferenceData_WebService._Code);
    writer.addFormRow(_DataIntegration_ReferenceData_WebService._Name);

    writer.startFormRow(_DataIntegration_ReferenceData_WebService._Description);
    // The description widget is built by hand instead of through addFormRow so it can be switched
    // to a multiline text box before it is added.
    UITextBox uiTextBox =
        writer.newTextBox(_DataIntegration_ReferenceData_WebService._Description);
    uiTextBox.setMultiLine(true);
    writer.addWidget(uiTextBox);
    writer.endFormRow();

    writer.addFormRow(_DataIntegration_ReferenceData_WebService._Url);

    writer.startFormRow(_DataIntegration_ReferenceData_WebService._Type);
    UIComboBox uiComboBox =
        writer.newComboBox(_DataIntegration_ReferenceData_WebService._Type);
    // Each time the selected type changes, the browser runs the JavaScript function
    // toggleWebserviceType.
    uiComboBox.setActionOnAfterValueChanged(JsFunctionCall.on("toggleWebserviceType"));
    writer.addWidget(uiComboBox);
    writer.endFormRow();

    // mandatory fields
    String labelMethod =
        context.getCurrentTable()
            .getTableNode()
            .getNode(_DataIntegration_ReferenceData_WebService._Method)
            .getLabel(context.getLocale());
    // The label comes from the table node in the user's locale. It is paired with a documentation
    // pane on the method's schema path, so the row keeps its documentation while
    // setMandatoryIndicator adds the marker. Only the label shows the marker; this code adds no
    // check on the value.
    UIFormLabelSpec.DocumentationPane documentationMethod =
        new DocumentationPane(
            _DataIntegration_ReferenceData_WebService.getPathInSchema()
                .add(_DataIntegration_ReferenceData_WebService._Method),
            true);

    UIFormLabelSpec labelSpecMethod = new UIFormLabelSpec(documentationMethod, labelMethod);
    labelSpecMethod.setMandatoryIndicator();

    writer.startFormRow(labelSpecMethod);
    writer.addWidget(_DataIntegration_ReferenceData_WebService._Method);
    writer.endFormRow();
    // mandatory fields
    String labelOperation =
        context.getCurrentTable()
            .getTableNode()
            .getNode(_DataIntegration_ReferenceData_WebService._Operation)
            .getLabel(context.getLocale());
    // Operation gets the same label pattern as method: a localized label, documentation on its
    // schema path and a mandatory marker.
    UIFormLabelSpec.DocumentationPane documentationPane =
        new DocumentationPane(
            _DataIntegration_ReferenceData_WebService.getPathInSchema()
                .add(_DataIntegration_ReferenceData_WebService._Operation),
            true);

    UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, labelOperation);
    labelSpec.setMandatoryIndicator();

    writer.startFormRow(labelSpec);
    writer.addWidget(_DataIntegration_ReferenceData_WebService._Operation);
    writer.endFormRow();

    writer.addFormRow(_DataIntegration_ReferenceData_WebService._Header);
    writer.addFormRow(_DataIntegration_ReferenceData_WebService._Parameters);

    writer.addFormRow(_DataIntegration_ReferenceData_WebService._TablePath);

    writer.addFormRow(_DataIntegration_ReferenceData_WebService._User);

    writer.startFormRow(_DataIntegration_ReferenceData_WebService._Password);
    // The cast relies on WebservicePasswordUIFactory producing a WebservicePasswordUI; any other
    // widget type would throw ClassCastException here.
    WebservicePasswordUI passwordUI =
        (WebservicePasswordUI)
            writer.newCustomWidget(
                _DataIntegration_ReferenceData_WebService._Password,
                new WebservicePasswordUIFactory());

    writer.addWidget(passwordUI);
    writer.endFormRow();

    writer.addJS_cr();

    // An empty info message gives the button row a blank label, so the button sits in the widget
    // column.
    writer.startFormRow(new UIFormLabelSpec(UserMessage.createInfo("")));
    // The script string must match the function name that addJSDoTest declares, or the click calls
    // an undefined function.
    UIButtonSpecJSAction buttonSpecJSAction =
        new UIButtonSpecJSAction(
            DintInfoMessages.get_Dint_Jndidatasource_Button_Testconnection(),
            "ebx_addon_dint_doTestConnection();");
    writer.addButtonJavaScript(buttonSpecJSAction);
    writer.endFormRow();
    writer.endTableFormRow();
    // The two array calls declare global variables (arrayHeaderKey, arrayParamKey and their value
    // arrays), which getArrayKey and getArrayValue read when the button is clicked.
    addJSGetValueHeader(writer, context);
    addJSGetValueParam(writer, context);
    addJSGetArrayKey(writer);
    addJSGetArrayValue(writer);
    addJSGetUser(writer);
    addJSGetType(writer);
    addJSGetOperation(writer);
    addJSGetUrl(writer);
    addJSGetParamString(writer);
    addJSGetMethod(writer);
    addJSDoTest(writer);
  }

  /**
   * Declares the click function, which collects every form value through the getters and passes
   * them to ebx_addon_dint_callAjaxComponent. It also declares a handler type whose prototype is
   * EBX_AJAXResponseHandler and whose success callback body is empty.
   */
  private void addJSDoTest(UIFormPaneWriter writer) {
    writer
        .addJS("function ")
        .addJS("ebx_addon_dint_doTestConnection")
        .addJS("(){")
        .addJS_cr();
    writer
        .addJS( "ebx_addon_dint_callAjaxComponent")
        .addJS(
            "(getArrayKey(),getArrayValue(),getUser(),getPassword(),getOldPassword(),getType(),getOperation(),getUrl(),getMethod())");
    writer.add_cr();
    writer.addJS("}; ");
    writer.addJS("function ").addJS("ebx_addon_dint_TestJNDIConnectionAjaxHandler").addJS("(){");
    writer
        .addJS("this.handleAjaxResponseSuccess = function(responseContent){")
        .addJS( "}");
    writer.add_cr();
    writer.addJS("}; ");
    writer
        .addJS("ebx_addon_dint_TestJNDIConnectionAjaxHandler.prototype = new EBX_AJAXResponseHandler();");
    writer
        .addJS("function ")
        .addJS("ebx_addon_dint_callAjaxComponent")
        .addJS(
            "(arrayKey, arrayValue , user , password ,oldPassword,type ,operation ,url,method){");
    writer.addJS("var ajaxHandler = new ebx_addon_dint_TestJNDIConnectionAjaxHandler();");
    // The component URL is resolved on the server while the page is written. The query string from
    // getParamString, where every pair starts with '&', is concatenated onto it in the browser.
    writer
        .addJS(
            "ajaxHandler.sendRequest(\""
                + writer.getURLForAjaxComponent("TestWebserviceConnection_AjaxProcedure")
                + "\" + getParamString(arrayKey, arrayValue , user , password ,oldPassword,type ,operation ,url,method));");
    writer.add_cr();
    writer.addJS("}; ");
  }

  /**
   * With type REST the header key paths are returned; any other type, including '', returns the
   * parameter key paths. getArrayValue follows the same rule, so keys and values always come from
   * the same group and line up by index.
   */
  private void addJSGetArrayKey(UIFormPaneWriter writer) {
    writer.addJS("function getArrayKey(){");

    writer.addJS("if(getType()==='REST'){");
    writer.addJS("return arrayHeaderKey;");
    writer.addJS("}");
    writer.addJS("else{");

    writer.addJS("return arrayParamKey;");
    writer.addJS("}");
    writer.addJS("};");
  }

  private void addJSGetArrayValue(UIFormPaneWriter writer) {
    writer.addJS("function getArrayValue(){");

    writer.addJS("if(getType()==='REST'){");
    writer.addJS("return arrayHeaderValue;");
    writer.addJS("}");
    writer.addJS("else{");

    writer.addJS("return arrayParamValue;");
    writer.addJS("}");
    writer.addJS("};");
  }

  /**
   * The combo value is an object, and its key is returned. !!rs is false for null or undefined, so
   * an empty selection yields ''.
   */
  private void addJSGetType(UIFormPaneWriter writer) {
    writer.addJS(
        "function getType(){ var rs = ");
    writer.addJS_getNodeValue(_DataIntegration_ReferenceData_WebService._Type).addJS(";");
    writer.addJS("if(!!rs) return rs.key;");
    writer.addJS("return '' };");
  }

  private void addJSGetMethod(UIFormPaneWriter writer) {
    writer.addJS(
        "function getMethod(){ var rs = ");
    writer.addJS_getNodeValue(_DataIntegration_ReferenceData_WebService._Method).addJS(";");
    writer.addJS("if(!!rs) return rs.key;");
    writer.addJS("return '' };");
  }

  /**
   * Operation, URL and user are plain values, so `|| ''` turns null, undefined or any other falsy
   * value into ''.
   */
  private void addJSGetOperation(UIFormPaneWriter writer) {
    writer.addJS(
        "function getOperation(){ return (");
    writer.addJS_getNodeValue(_DataIntegration_ReferenceData_WebService._Operation);
    writer.addJS(") || ''};");
  }

  private void addJSGetUrl(UIFormPaneWriter writer) {
    writer.addJS(
        "function getUrl(){ return (");
    writer.addJS_getNodeValue(_DataIntegration_ReferenceData_WebService._Url);
    writer.addJS(") || ''};");
  }

  private void addJSGetUser(UIFormPaneWriter writer) {
    writer.addJS(
        "function getUser(){ return (");
    writer.addJS_getNodeValue(_DataIntegration_ReferenceData_WebService._User);

    writer.addJS(") || ''};");
  }

  private void addJSGetParamString(UIFormPaneWriter writer) {
    // Each generated line appends '&name=' plus the encoded value, so a user "a b" becomes
    // "&user=a%20b".
    String strParam = "stringParam+='&";
    writer.addJS_cr(
        " function getParamString(arrayKey, arrayValue , user , password ,oldPassword,type ,operation ,url,method)");
    writer.addJS_cr("{");
    writer.addJS_cr("let stringParam='';");
    writer.addJS_cr(strParam + "user='+encodeURIComponent(user);");
    writer.addJS_cr(strParam + "encyptedPassword='+encodeURIComponent(password);");
    writer.addJS_cr(strParam + "oldPassword='+encodeURIComponent(oldPassword);");
    writer.addJS_cr(strParam + "type='+encodeURIComponent(type);");
    writer.addJS_cr(strParam + "operation='+encodeURIComponent(operation);");
    writer.addJS_cr(strParam + "url='+encodeURIComponent(url);");
    writer.addJS_cr(strParam + "method='+encodeURIComponent(method);");

    // Each index pairs a key path with a value path, and their current form values are read when
    // the script runs. Rows with an empty key, such as unused spare rows, are skipped. A null
    // value is sent as empty, so key "Accept" with no value gives "&key=Accept&value=". Repeated
    // key/value parameters keep the pairs in row order.
    writer.addJS_cr("for (let index = 0; index < arrayKey.length; index++) {");
    writer.addJS_cr("const keyPath = arrayKey[index];");
    writer.addJS_cr("const valuePath = arrayValue[index];");
    writer.addJS_cr("let key = \tebx_form_getValue(keyPath);");
    writer.addJS_cr("let value =\tebx_form_getValue(valuePath);");

    writer.addJS_cr("if(!!key)");

    writer.addJS_cr("{");

    writer.addJS_cr("stringParam += '&key=' +encodeURIComponent(key);");
    writer.addJS_cr("stringParam += '&value=' +encodeURIComponent(value == null ? '' : value);");
    writer.addJS_cr("}");
    writer.addJS_cr("}");

    writer.addJS_cr("return stringParam;");
    writer.addJS_cr("};");
  }

  /**
   * The row count is sized so the arrays also cover rows the user adds while the form is open. Key
   * and value arrays use the same count, which keeps them index-aligned.
   */
  private void addJSGetValueHeader(UIFormPaneWriter writer, UIFormContext context) {

    int numOfHeader =
        getInitSizeOfMultiValueGroupByPath(
            context, _DataIntegration_ReferenceData_WebService._Header);

    String arryHeaderKey =
        generateJSArrayPrefixedPath(
            writer,
            "arrayHeaderKey",
            numOfHeader,
            _DataIntegration_ReferenceData_WebService._Header,
            _DataIntegration_ReferenceData_WebService._Header_Key);

    String arryHeaderValue =
        generateJSArrayPrefixedPath(
            writer,
            "arrayHeaderValue",
            numOfHeader,
            _DataIntegration_ReferenceData_WebService._Header,
            _DataIntegration_ReferenceData_WebService._Header_Value);

    writer.addJS(arryHeaderKey);
    writer.addJS(arryHeaderValue);
  }

  private void addJSGetValueParam(UIFormPaneWriter writer, UIFormContext context) {

    int numOfParam =
        getInitSizeOfMultiValueGroupByPath(
            context, _DataIntegration_ReferenceData_WebService._Parameters);

    String arryParamKey =
        generateJSArrayPrefixedPath(
            writer,
            "arrayParamKey",
            numOfParam,
            _DataIntegration_ReferenceData_WebService._Parameters,
            _DataIntegration_ReferenceData_WebService._Parameters_Key);

    String arryParamValue =
        generateJSArrayPrefixedPath(
            writer,
            "arrayParamValue",
            numOfParam,
            _DataIntegration_ReferenceData_WebService._Parameters,
            _DataIntegration_ReferenceData_WebService._Parameters_Value);

    writer.addJS(arryParamKey);
    writer.addJS(arryParamValue);
  }

  /**
   * Builds a JavaScript array declaration with one quoted, writer-prefixed path per row, so the
   * paths match the form's field names. With numOfRow 2 the result is "var name = ['<row 0
   * path>','<row 1 path>'];".
   */
  @SuppressWarnings("unchecked")
  private String generateJSArrayPrefixedPath(
      UIFormPaneWriter writer,
      String variableName,
      int numOfRow,
      Path groupPath,
      Path pathInGroup) {
    StringBuilder js = new StringBuilder();

    js.append("var ").append(variableName).append(" = [");

    for (int i = 0; i < numOfRow; i++) {

      Path prefixedPath =
          writer.getPrefixedPath(groupPath.addIndex(i).add(pathInGroup.getLastStep()));
      js.append("'").append(prefixedPath.format()).append("'");
      if (i + 1 == numOfRow) {
        js.append("];");
      } else {
        js.append(",");
      }
    }
    return js.toString();
  }

  /** Current number of rows in the group plus 7 spare rows for rows added in the form. */
  private int getInitSizeOfMultiValueGroupByPath(UIFormContext context, Path groupPath) {
    // The count starts from the constant and adds the size of the group's current list. An
    // existing record is read from storage, while a record being created is read from the form's
    // value context. A null list adds 0, so 3 stored headers give the constant plus 3.
    int numOfHeader = DintConstants.Javascript.WEBSERVICE_INIT_NUMBER_OF_GROUP_MULTIVALUE;
    if (!context.isCreatingRecord()) {
      Adaptation currentRecord = context.getCurrentRecord();
      List<Object> header = (List<Object>) currentRecord.get(groupPath);
      numOfHeader += header == null ? 0 : header.size();
    }
	else {
		List<Object> header = (List<Object>) context.getValueContext().getValue(groupPath);
		numOfHeader += header == null ? 0 : header.size();
	}
    return numOfHeader;
  }
}
