// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;

/**
 * An XPath predicate on the records of a table, as the in-memory host reads it: comparisons
 * (= != &lt; &lt;= &gt; &gt;=) of field paths, quoted texts, numbers, true()/false() and $parameters,
 * joined with and, or, not(...) and parentheses, and the functions osd:is-null, osd:is-not-null,
 * contains, starts-with, osd:contains-case-insensitive. Numbers compare as numbers, the rest as text.
 */
final class HostXPath
{
    private final List<String> tokens = new ArrayList<>();

    private final Map<String, Object> parameters;

    private int position;

    private Function<String, Object> fields;

    HostXPath(final String predicate, final Map<String, Object> parameters)
    {
        this.parameters = parameters;
        final String s = predicate == null ? "" : predicate;
        int i = 0;
        while (i < s.length())
        {
            final char c = s.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '\'' || c == '"')
            {
                final int end = s.indexOf(c, i + 1);
                if (end < 0)
                    throw new IllegalArgumentException("Unclosed quote in XPath predicate: " + s);
                this.tokens.add(s.substring(i, end + 1));
                i = end + 1;
            }
            else if ("(),".indexOf(c) >= 0)
            {
                this.tokens.add(String.valueOf(c));
                i++;
            }
            else if ("=!<>".indexOf(c) >= 0)
            {
                final int end = i + 1 < s.length() && s.charAt(i + 1) == '=' ? i + 2 : i + 1;
                this.tokens.add(s.substring(i, end));
                i = end;
            }
            else
            {
                int end = i;
                while (end < s.length() && !Character.isWhitespace(s.charAt(end)) && "()=!<>,'\"".indexOf(s.charAt(end)) < 0)
                    end++;
                this.tokens.add(s.substring(i, end));
                i = end;
            }
        }
    }

    synchronized boolean matches(final Adaptation aRecord)
    {
        return this.matches(field -> aRecord.get(Path.parse(field)));
    }

    /** Whether the predicate holds where each field token has the value the function gives. */
    synchronized boolean matches(final Function<String, Object> someFields)
    {
        if (this.tokens.isEmpty())
            return true;
        this.fields = someFields;
        this.position = 0;
        final boolean result = this.or();
        if (this.position != this.tokens.size())
            throw new IllegalArgumentException("Unexpected '" + this.tokens.get(this.position) + "' in XPath predicate");
        return result;
    }

    private String peek()
    {
        return this.position < this.tokens.size() ? this.tokens.get(this.position) : null;
    }

    private String next()
    {
        if (this.position >= this.tokens.size())
            throw new IllegalArgumentException("Incomplete XPath predicate");
        return this.tokens.get(this.position++);
    }

    private void expect(final String token)
    {
        if (!token.equals(this.next()))
            throw new IllegalArgumentException("'" + token + "' expected in XPath predicate");
    }

    private boolean or()
    {
        boolean result = this.and();
        while ("or".equals(this.peek()))
        {
            this.next();
            result |= this.and();
        }
        return result;
    }

    private boolean and()
    {
        boolean result = this.unary();
        while ("and".equals(this.peek()))
        {
            this.next();
            result &= this.unary();
        }
        return result;
    }

    private boolean unary()
    {
        final String token = this.peek();
        if ("(".equals(token))
        {
            this.next();
            final boolean result = this.or();
            this.expect(")");
            return result;
        }
        if (("not".equals(token) || token != null && token.contains("-") && !token.startsWith("$"))
            && this.position + 1 < this.tokens.size() && "(".equals(this.tokens.get(this.position + 1)))
        {
            return this.function(this.next());
        }
        final Object left = this.operand();
        final String op = this.peek();
        // A bare operand holds here when it is a true Boolean or any other non-null value, so an
        // empty text or the number 0 holds, unlike XPath 1.0, where both are false.
        if (op == null || !op.matches("=|!=|<|<=|>|>="))
            return left instanceof Boolean ? (Boolean) left : left != null;
        this.next();
        return compare(left, this.operand(), op);
    }

    private boolean function(final String name)
    {
        this.expect("(");
        final boolean result;
        switch (name)
        {
        case "not":
            result = !this.or();
            break;
        case "osd:is-null":
            result = isEmpty(this.operand());
            break;
        case "osd:is-not-null":
            result = !isEmpty(this.operand());
            break;
        case "contains":
        case "starts-with":
        case "osd:contains-case-insensitive":
        {
            final Object value = this.operand();
            this.expect(",");
            final Object part = this.operand();
            final String text = value == null ? "" : value.toString();
            final String sought = part == null ? "" : part.toString();
            result = "contains".equals(name) ? text.contains(sought) : "starts-with".equals(name) ? text.startsWith(sought)
                : text.toLowerCase().contains(sought.toLowerCase());
            break;
        }
        default:
            throw new IllegalArgumentException("Unknown function in XPath predicate: " + name);
        }
        this.expect(")");
        return result;
    }

    private Object operand()
    {
        final String token = this.next();
        final char first = token.charAt(0);
        if (first == '\'' || first == '"')
            return token.substring(1, token.length() - 1);
        if (token.startsWith("$"))
            return this.parameters == null ? null : this.parameters.get(token.substring(1));
        if ("true".equals(token) || "false".equals(token))
        {
            // the function true() or false(), or the bare constant
            if ("(".equals(this.peek()))
            {
                this.expect("(");
                this.expect(")");
            }
            return Boolean.valueOf(token);
        }
        if (Character.isDigit(first) || first == '-')
            return new BigDecimal(token);
        return this.fields.apply(token);
    }

    private static boolean isEmpty(final Object value)
    {
        return value == null || value instanceof String && ((String) value).isEmpty()
            || value instanceof List && ((List<?>) value).isEmpty();
    }

    private static boolean compare(final Object left, final Object right, final String op)
    {
        if (left == null || right == null)
        {
            return "=".equals(op) ? left == right : "!=".equals(op) && left != right;
        }
        final int c;
        final BigDecimal l = number(left);
        final BigDecimal r = number(right);
        // Two texts that both parse as numbers compare as numbers here, so '01' = '1' holds, and
        // other texts compare by their order as text even with < or >, unlike XPath 1.0, which
        // compares two strings with = as text and turns both sides of < or > into numbers.
        if (l != null && r != null)
            c = l.compareTo(r);
        else
            c = text(left).compareTo(text(right));
        switch (op)
        {
        case "=":
            return c == 0;
        case "!=":
            return c != 0;
        case "<":
            return c < 0;
        case "<=":
            return c <= 0;
        case ">":
            return c > 0;
        default:
            return c >= 0;
        }
    }

    private static String text(final Object value)
    {
        return value instanceof java.util.Date ? new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(value)
            : value.toString();
    }

    private static BigDecimal number(final Object value)
    {
        if (value instanceof BigDecimal)
            return (BigDecimal) value;
        if (value instanceof Number)
            return new BigDecimal(value.toString());
        try
        {
            return value instanceof String && !((String) value).isEmpty() ? new BigDecimal((String) value) : null;
        }
        catch (final NumberFormatException e)
        {
            return null;
        }
    }
}
