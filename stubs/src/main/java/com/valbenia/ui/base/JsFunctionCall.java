package com.valbenia.ui.base;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.ui.base.JsFunctionCall, a call of a JavaScript function with its arguments. */
public final class JsFunctionCall
{
    private final String functionName;

    private final List<String> arguments;

    private JsFunctionCall(final String aFunctionName, final String[] someArguments)
    {
        this.functionName = aFunctionName;
        this.arguments = Collections.unmodifiableList(Arrays.asList(someArguments));
    }

    public static JsFunctionCall on(final String aFunctionName, final String... someArguments)
    {
        return new JsFunctionCall(aFunctionName, someArguments);
    }

    /** The name of the function called. */
    public String getFunctionName()
    {
        return this.functionName;
    }

    /** The arguments of the call, in order. */
    public List<String> getArguments()
    {
        return this.arguments;
    }

    @Override
    public String toString()
    {
        return this.functionName + "(" + String.join(",", this.arguments) + ")";
    }
}
