/*
 * Converts records to script objects and back. A single shared instance compiles three helper
 * scripts when it is created. One reads a property from a script object while ignoring functions,
 * one returns a date's millisecond time, and one returns a length. convertToBean looks up a
 * per-table compiled script and runs it with the record bound as REC. setValue walks the table
 * schema from the root and reads each field from the script bean through the helpers. It converts
 * each value to the Java type its node expects and writes it into the value context for update.
 * Table-reference fields are read from the value context itself instead.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonLogger;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.service.ValueContextForUpdate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.script.Bindings;
import javax.script.SimpleBindings;

public final class ScriptUtils
{
    /**
     * Created eagerly, so the helper scripts are compiled when the class is first initialised.
     */
    private static final ScriptUtils INSTANCE = new ScriptUtils();
    
    private final ScriptCompiler getValueFunc;
    private final ScriptCompiler getMilisecondFunc;
    private final ScriptCompiler getLengthFunc;
    
    private ScriptUtils()
    {
        super();
        ScriptingManager scriptingManager = ScriptingManager.getInstance();
     // Compile the helper scripts :
        StringBuilder script = new StringBuilder();
        // Returns null for a falsy object and for properties holding functions, so methods such as
        // save or del on a record bean are never read as field values.
        script.append("  if(!object){ return null;}");
        script.append("  var value = object[property];");
        script.append(" if(typeof value === 'function'){return null;}");
        script.append(" return value;");
        Date currentTime =  GregorianCalendar.getInstance().getTime();

        final Script code = new Script(null, script.toString(), currentTime);
        this.getValueFunc = scriptingManager.compile(code);
        final Script timeScript = new Script(null, "return date.getTime();", currentTime);
        this.getMilisecondFunc = scriptingManager.compile(timeScript);
        // Returns 0 for a falsy value, so an absent list becomes an empty Java list.
        final Script lengthScript = new Script(null, "if(value){return value.length;} return 0;", currentTime);
        this.getLengthFunc = scriptingManager.compile(lengthScript);
    }
    
    
    public static ScriptUtils getINSTANCE() {
		return INSTANCE;
	}


	/**
	 * Returns null when no compiled script is found or when running it throws ScriptException,
	 * which is logged. Timings are written only when debug logging is on.
	 */
	public Object convertToBean(Record rec, boolean isUseCache)
    {
        long starttime = System.currentTimeMillis();
        ScriptCompiler compiler = getScript(rec, isUseCache);
        long starttime2 = System.currentTimeMillis();
        
        if(CommonLogger.getLoggingCategory().isDebug())
        {
            long duration = starttime2-starttime;
            CommonLogger.getLoggingCategory().debug("\t[CS] Create script to convert record to JS Bean:\t" + duration);
        }
        if(compiler == null )
        {
            return null;
        }
        try
        {
            Bindings binding = new SimpleBindings();
            // REC is the name the generated script reads the record from; log gives the script a
            // fresh ScriptLogger.
            binding.put("REC", rec);
            binding.put("log", new ScriptLogger());
            return compiler.executeScript(binding);   
        }
        catch (ScriptException ex) {
            CommonLogger.getLoggingCategory().error("ERROR: ", ex);
        }
        finally
        {
            // Runs on success and on error, logging the execution time and the total conversion
            // time.
            if(CommonLogger.getLoggingCategory().isDebug())
            {
                long currenttime = System.currentTimeMillis();

                long duration = currenttime-starttime2;
                CommonLogger.getLoggingCategory().debug("\t[ESJ] Execute script to build JS Bean:\t" + duration);

                duration = currenttime-starttime;
                CommonLogger.getLoggingCategory().debug("\t[CR] Convert record -> JS Bean:\t" + duration);
            }
        }
        return null;
    }
    
    private ScriptCompiler getScript(Record rec, boolean isUseCache)
    {
    	// A new index definition is created on each call. The compiled script comes from that
    	// table's index, which receives the cache flag.
    	ScriptBeanCacheTableIndexDefinition def = new ScriptBeanCacheTableIndexDefinition();
        ScriptBeanCacheTableIndex tableIndex = (ScriptBeanCacheTableIndex) def.getTableIndex(rec.getTable());
        long start = System.currentTimeMillis();
        ScriptCompiler scriptToGenerateBean = tableIndex.getScript(rec, isUseCache); 
        if(CommonLogger.getLoggingCategory().isDebug())
        {
           CommonLogger.getLoggingCategory().debug("Time to generate Script Structure for  record [" + rec.getPrimaryKey() + "] in table [" + rec.getTable().getTablePath().format() + "]:" + (System.currentTimeMillis() - start) + " ms.");
        }
    	return scriptToGenerateBean;
    }
    
    private boolean isTechnicalNode(SchemaNode node)
    {
        return node.isAssociationNode() || node.isSelectNode();
    }
    
    private boolean isEmptyGroup(SchemaNode aNode)
    {
        return aNode.isComplex() && aNode.getNodeChildren().length == 0;
    }
    
    private Object getValueFromValueContext(ValueContext vContext, Path path)
    {
        Object value = vContext.getValue(path);
        // Values that are not lists, including null, are returned as they are. An empty list gives
        // null, and other lists are narrowed by the indexed steps of the path.
        if(!List.class.isInstance(value))
        {
            return value;
        }
        return value == null || ((List) value).isEmpty() ? null : getValueFromList((List) value, path);
    }
    
    public static Object getValueFromList(List value, Path path)
    {
        Object returnValue = value;
        // Only indexed steps move through the value, each picking that position in the current
        // list; other steps are skipped. The walk stops once an element is null or not a list. For
        // example, value [[a,b],[c]] with indexed steps 1 then 0 gives [c], which is still a list,
        // and then c, which is returned. An empty list at any indexed step gives null, and an
        // index past the end makes List.get throw.
        for (Step currentStep : path.getSteps())
        {
            if(currentStep.isIndexed())
            {
                List newList = (List) returnValue;
                if(newList.isEmpty())
                {
                    return null;
                }
                returnValue = newList.get(currentStep.getIndex());
                if(returnValue == null || !List.class.isInstance(returnValue))
                {
                    // The value reached is no longer a list.
                    return returnValue;
                }
            }
            
        }
        return returnValue;
    }
    
    public void setValue(ValueContextForUpdate vContext, Object bean)
    {
        SchemaNode aNode = vContext.getAdaptationTable().getTableNode();
        SchemaNode[] children = aNode.getTableOccurrenceRootNode().getNodeChildren();
        Path childPath = null;
        Path currentPath = Path.SELF;
        for (SchemaNode child : children)
        {
            // Paths are relative to the record, built by appending each child's last step to
            // Path.SELF. The bean passed in is the script object for the whole record.
            childPath = currentPath.add(child.getPathInAdaptation().getLastStep());
            setValue(vContext, bean, child, childPath);
        }
        
    }
    
    private void setValue(ValueContextForUpdate vContext, Object bean, SchemaNode aNode, Path currentPath)
    {
        
        // Association and select nodes, value functions, computed terminals and empty groups are
        // never written.
        if(this.isTechnicalNode(aNode) || aNode.isValueFunction() || aNode.isTerminalValueComputed() || isEmptyGroup(aNode))
        {
            return;
        }
        if(aNode.isTerminalValue())
        {
            // The value is written at the node's own adaptation path, while currentPath serves
            // only to read from the bean or the value context.
            vContext.setValue(createValue(vContext, bean, aNode, currentPath), aNode.getPathInAdaptation());
            return;
        }
        // For a group, the bean is first narrowed to the group's property so that children read
        // from the nested object. A missing group yields null, and its children then read null,
        // apart from table references.
        Object childBean = getValueFromBean(vContext, bean, aNode, currentPath);
        
        SchemaNode[] children = aNode.getNodeChildren();
        Path childPath = null;
        for (SchemaNode child : children)
        {
            childPath = currentPath.add(child.getPathInAdaptation().getLastStep());
            setValue(vContext, childBean, child, childPath);
        }
    }
    
    private Object createValue(ValueContext vContext, Object bean, SchemaNode aNode, Path currentPath)
    {
        if(aNode.getFacetOnTableReference() != null)
        {
            // Table-reference fields keep the value already in the value context; the bean is not
            // consulted.
            return getValueFromValueContext(vContext, currentPath);
        }
        if(aNode.getMaxOccurs() > 1)
        {
            // Multioccurence
            List beanValues = getValuesFromBean(vContext, bean, aNode, currentPath);
            List values = new ArrayList();
            if(aNode.isComplex())
            {
                int index = 0;
                for (Object currentBean : beanValues)
                {
                    // Each occurrence gets an indexed path, so nested table references read the
                    // matching occurrence from the value context.
                    Path occurencePath = currentPath.addIndex(index++);

                    Object javaBean = createJavaBean(vContext, currentBean, aNode, occurencePath);
                    values.add(javaBean);
                }
                
            }
            else
            {
                // simple type
                for (Object currentBean : beanValues)
                {
                    values.add(normalizedValueToSave(currentBean, aNode));
                }
            }
            return values;
        }

        Object beanValue = getValueFromBean(vContext, bean, aNode, currentPath);
        if(aNode.isComplex())
        {
            return createJavaBean(vContext, beanValue, aNode, currentPath);
        }
        return normalizedValueToSave(beanValue, aNode);
    }
    
    
    
    private Object normalizedValueToSave(Object currentBean, SchemaNode aNode)
    {
        if(this.isTechnicalNode(aNode) || aNode.isValueFunction())
        {
            return null;
        }
        if(currentBean == null)
        {
            return null;
        }
        
        SchemaTypeName xsType = aNode.getXsTypeName();
        
        if(SchemaTypeName.XS_BOOLEAN.equals(xsType))
        {
            // Parses the text, so "true" in any case gives true, and any other text such as "yes"
            // or "1" gives false.
            return Boolean.valueOf(currentBean.toString());
        }
        if(SchemaTypeName.XS_TIME.equals(xsType) || SchemaTypeName.XS_DATE.equals(xsType) || SchemaTypeName.XS_DATETIME.equals(xsType))
        {
            return convertToDate(currentBean);
        }
        if(SchemaTypeName.XS_INT.equals(xsType) || SchemaTypeName.XS_INTEGER.equals(xsType))
        {
        	// An Integer is kept, and a Double is truncated toward zero, so 3.9 becomes 3. Any
        	// other type falls through to parseXsString below.
        	if(Integer.class.isInstance(currentBean))
        	{
        		return currentBean;
        	}
        	else if(Double.class.isInstance(currentBean))
        	{
        		return ((Double)currentBean).intValue();
        	}
        	
        }
        
        // All remaining types are parsed from their text by the node's schema type.
        return aNode.parseXsString(currentBean.toString());
    }
    
    private Object createJavaBean(ValueContext vContext, Object scriptBean, SchemaNode aNode, Path currentPath )
    {
        if(this.isTechnicalNode(aNode) || aNode.isValueFunction())
        {
            return null;
        }
        if(aNode.isComplex())
        {
            // A fresh occurrence is filled child by child through executeWrite. Multi-valued or
            // complex children recurse through createValue, and simple children are read and
            // normalised directly.
            Object javaBean = aNode.createNewOccurrence();
            SchemaNode [] children =  aNode.getNodeChildren();
            SchemaNode childNode = null;
            Path childPath = null;
            Object childValue;
            Object currentBean;
            for (SchemaNode _childNode : children)
            {
                childNode = _childNode;
                childPath = currentPath.add(childNode.getPathInAdaptation().getLastStep());
                
                if(childNode.getMaxOccurs() > 1 || childNode.isComplex())
                {
                    childValue = createValue(vContext, scriptBean, childNode, childPath);
                }
                else
                {
                    currentBean = getValueFromBean(vContext, scriptBean, childNode, childPath);
                    childValue = normalizedValueToSave(currentBean, childNode);
                }
                childNode.executeWrite(childValue, javaBean);
            }
            
            return javaBean;
        }
        
        // A node that is not complex is built as a plain value through createValue.
        return createValue(vContext, scriptBean, aNode, currentPath);
        
    }
    
    private Object getValueFromBean(ValueContext vContext, Object scriptBean, SchemaNode aNode, Path currentPath)
    {

        if(aNode.getFacetOnTableReference() != null)
        {
            return getValueFromValueContext(vContext,currentPath);
        }
        
        if(scriptBean == null)
        {
            return null;
        }
        // The bean property is found by the formatted last step of the node's path, so script
        // property names have to match schema field names.
        String property = aNode.getPathInAdaptation().getLastStep().format();
        try
        {
            Bindings binding = new SimpleBindings();
            binding.put("object", scriptBean);
            binding.put("property", property);
            return getValueFunc.executeScript(binding);
        }
        catch (Exception ex)
        {
            // Any failure is logged and returns null, so a failed read looks the same as an absent
            // value.
            CommonLogger.getLoggingCategory().error("ERROR: ", ex);
        }
        return null;
    }
    
    
    private List getValuesFromBean(ValueContext vContext, Object bean, SchemaNode aNode, Path currentPath)
    {
        if(aNode.getFacetOnTableReference() != null)
        {
            // Table-reference lists come from the value context. An empty or absent stored list
            // gives null here, not an empty list.
            return (List) getValueFromValueContext(vContext, currentPath);
        }

        try
        {
            Object value = getValueFromBean(vContext, bean, aNode, currentPath);
            return convertToJavaList(value);
        }
        catch (Exception ex)
        {
            // Any failure while reading or converting is logged and gives an empty list.
            CommonLogger.getLoggingCategory().error("ERROR: ", ex);
        }
        
        return new ArrayList();
    }
    
    /**
     * @throws NoSuchMethodException
     * @throws ScriptException
     */
    private List<Object> convertToJavaList(Object value) throws NoSuchMethodException, ScriptException
    {
        
        Bindings binding = new SimpleBindings();
        binding.put("value", value);
        // The returned length can be a Double, an Integer or another number type. Other types are
        // read through BigDecimal from their text and truncated to int.
        Object lengthValue = getLengthFunc.executeScript(binding);
        
        int length = 0; 
        
        if(Double.class.isInstance(lengthValue))
        {
            length = ((Double)lengthValue).intValue();
        }
        else if (Integer.class.isInstance(lengthValue))
        {
            length = ((Integer)lengthValue).intValue();
        } else
        {
            BigDecimal bigDec = new BigDecimal(lengthValue.toString());
            length = bigDec.intValue();
        }
        List<Object> values = new ArrayList();
        
        // The same binding is reused: object is set once and property changes per index. For a
        // three-element array, properties "0", "1" and "2" are read in order, and elements holding
        // functions become null.
        binding.clear();
        binding.put("object", value);
        for (int i = 0; i < length; i++)
        {
            binding.put("property", ""+i);
            values.add(getValueFunc.executeScript(binding));
        }
        return values;
    }
    
    private Date convertToDate(Object bean)
    {
        // A Java Date passes through unchanged. Otherwise the script's getTime result, in
        // milliseconds, sets the calendar.
        if(Date.class.isInstance(bean))
        {
            return (Date) bean;
        }
        try
        {
        	Calendar calendar = GregorianCalendar.getInstance();
        	Bindings binding = new SimpleBindings();
            binding.put("date", bean);
      	    // A null result returns null below. A result of another type fails this cast and ends
      	    // in the catch, which also gives null.
      	    Double milisecond = (Double)getMilisecondFunc.executeScript(binding);
        	if(!Double.class.isInstance(milisecond))
        	{
        		return null;
        	}
        	calendar.setTimeInMillis(milisecond.longValue());
        	return calendar.getTime();
        }
        catch (Exception ex)
        {
            CommonLogger.getLoggingCategory().error("ERROR: ", ex);
        }
        return null;
    }
}
