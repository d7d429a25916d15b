/*
 * Custom widget that renders its node as a drop-down built from the key/label pairs its factory
 * hands over. It records the HTML name the writer assigns to the node, so the pane can later pass
 * the topic widget ids to client script.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;

public class TopicWidget extends UISimpleCustomWidget
{
   /**
    * Null until write runs; TopicWidgetFactory skips widgets that are still in this state when it
    * collects ids.
    */
   private String htmlId;
   
   private List<AbstractMap.SimpleEntry<String, String>> dropDownOptions = new LinkedList<AbstractMap.SimpleEntry<String, String>>();
   
   public TopicWidget(WidgetFactoryContext context, List<AbstractMap.SimpleEntry<String, String>> dropDownOptions)
   {
      super(context);
      // Keeps the given list object itself rather than a copy, so entries later added to that same
      // list still appear when write builds the options.
      this.dropDownOptions = dropDownOptions;
   }


   @Override
   public void write(WidgetWriter writer, WidgetDisplayContext context)
   {
      UIDropDownList dropDownList = writer.newDropDownList(Path.SELF);
      // The id is recorded during writing, which is why it is only available after this method has
      // run.
      this.htmlId = writer.getWidgetName(Path.SELF);

      Nomenclature<Object> nomenclature = new Nomenclature();
      
      dropDownOptions.forEach(
         entry -> nomenclature.addItemValue(entry.getKey(), entry.getValue()));

      
      dropDownList.setSpecificNomenclature(nomenclature);
      
      writer.addWidget(dropDownList);
   }

   
   public String getHtmlId()
   {
      return htmlId;
   }
}
