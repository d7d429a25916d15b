/*
 * Factory for the topic field's widgets. It gives each new TopicWidget the option list set at that
 * moment and keeps every widget it creates, so their HTML ids can be gathered after they are
 * written.
 */
package com.valbenia.addon.dint.schema.config.messaging.serviceconfiguration;

import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public final class TopicWidgetFactory implements UIWidgetFactory<TopicWidget>
{

   /**
    * Grows by one on each newInstance call and is never cleared. The pane creates a new factory
    * per render so that ids from different renders do not mix.
    */
   private List<TopicWidget> widgets = new LinkedList<TopicWidget>();
   
   
   private List<AbstractMap.SimpleEntry<String, String>> dropDownOptions = new LinkedList<AbstractMap.SimpleEntry<String, String>>();

   @Override
   public TopicWidget newInstance(WidgetFactoryContext context)
   {
      TopicWidget serviceConfigurationTopicWidget = new TopicWidget(context, dropDownOptions);
      widgets.add(serviceConfigurationTopicWidget);
      return serviceConfigurationTopicWidget;
   }


   @Override
   public void setup(WidgetFactorySetupContext context)
   {
   }


   public List<String> getWidgetsHtmlIds()
   {

      // Ids come out in creation order, and widgets that have not been written yet are left out.
      return widgets.stream()
         .filter(widget -> widget.getHtmlId() != null)
         .map(TopicWidget::getHtmlId)
         .collect(Collectors.toList());
   }
   
   public void setDropDownOption(List<AbstractMap.SimpleEntry<String, String>> dropDownOptions)
   {
      // Only the reference is replaced: widgets created earlier keep the list they were given, and
      // only later newInstance calls receive this one.
      this.dropDownOptions = dropDownOptions;
   }
   
}
