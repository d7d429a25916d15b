package com.valbenia.addon.tese.custom.template;

import com.onwbp.base.text.UserMessage;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateKey;

/**
 * The Class MultiTableTemplate.
 */
public class MultiTableTemplate implements SearchTemplate
{

    /** The Constant KEY. */
    private static final SearchTemplateKey KEY = SearchTemplateKey.parse("ebx-addon-tese@targetedSearch");
    
    /* (non-Javadoc)
     * @see com.valbenia.search.template.SearchTemplate#getTemplateKey()
     */
    @Override
    public SearchTemplateKey getTemplateKey()
    {
        // The key is parsed once, when the class loads, and the same instance is returned on every
        // call.
        return KEY;
    }
    
    /* (non-Javadoc)
     * @see com.valbenia.search.template.SearchTemplate#getUserLabel()
     */
    @Override
    public UserMessage getUserLabel(){
      // The label is fixed text and is not localized. It is the same text that getUserDescription
      // returns.
      return UserMessage.createInfo("Targeted search template");
    }
    
    /**
     * Gets the user description.
     *
     * @return the user description
     */
    public UserMessage getUserDescription(){
      return UserMessage.createInfo("Targeted search template");
    }


}
