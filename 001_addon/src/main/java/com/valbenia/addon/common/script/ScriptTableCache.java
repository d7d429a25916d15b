/*
 * Builds a MessageFormat template for one table that wraps a record in a script object, then fills
 * that template for each record. The constructor writes a fixed header. The header stores the
 * record under $rec and adds getPrimaryKey, save and del functions. It then appends one
 * placeholder for each non-technical field under the table root, and keeps a per-node cache for
 * each field in the same order. evaluate asks each cache to format its field for the given value
 * context and substitutes the results into the template.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class ScriptTableCache 
{
	private final MessageFormat mf;
	private final List<ScriptBeanCacheForNode> childCaches;
        private final int nbChild;

        
        public ScriptTableCache(AdaptationTable table)
	{
            StringBuilder builder = new StringBuilder();
            SchemaNode aNode = table.getTableNode();
            SchemaNode[] children = aNode.getTableOccurrenceRootNode().getNodeChildren();
            this.childCaches = new ArrayList<> ();
            
            // MessageFormat quoting applies here: doubled single quotes give one quote and a
            // quoted brace gives a literal brace. For example, the save line comes out as
            // obj['save']= function(activeTrigger){if(this.$rec.canUpdate()){...} return false;};
            // while unquoted {n} remain placeholders.
            builder.append("var obj='{}';");
            builder.append("obj[''$rec'']=REC;");
            builder.append("obj[''getPrimaryKey'']= function()'{'return this.$rec.getPrimaryKey();'}';");
            builder.append("obj[''save'']= function(activeTrigger)'{'if(this.$rec.canUpdate())'{'this.$rec.setValue(this);return this.$rec.save(activeTrigger);'}' return false;'}';");
            builder.append("obj[''del'']= function()'{'if(this.$rec.canUpdate())'{'return this.$rec.del();'}' return false;'}';");
            // index advances only for kept children, so placeholders run from 0 to nbChild-1 and
            // line up with the positions in childCaches.
            int index =0;
            for (SchemaNode childNode : children)
            {
                if(!isTechnicalNode(childNode))
                {
                    childCaches.add(getScriptBeanCacheForNode(childNode));
                    builder.append("{").append(index).append("}");
                    ++index;
                } 
            }
            nbChild = index;
            mf = new MessageFormat(builder.toString());
	}
	
	
	private ScriptBeanCacheForNode getScriptBeanCacheForNode(SchemaNode childNode)
	{
	    return ScriptBeanCacheForNode.createScriptBeanCacheForNode(childNode, Path.SELF.format(), -1); 
	}
	
	private boolean isTechnicalNode(SchemaNode node)
    {
        return node.isAssociationNode() || node.isSelectNode();
    }

    public String evaluate(ValueContext vContext)
	{
        String parentObject = "obj";
        Object[] params = new Object[this.nbChild];
        for(int i = 0; i< this.nbChild; i++)
        {
            // Each field is formatted with "obj" as its parent object name and a fresh empty list.
            params[i] = this.childCaches.get(i).format(parentObject, vContext, new ArrayList<>());
        }
	    return mf.format(params);
	}
}
