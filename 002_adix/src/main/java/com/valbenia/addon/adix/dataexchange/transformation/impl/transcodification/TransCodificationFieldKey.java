/*
 * Identifies one lookup in a transcodification cache: the path of a code field, the path of a
 * value field, and the code value to look for. The two paths are fixed at construction, while the
 * code value is set afterwards through its setter. Equality and hashing compare BigDecimal code
 * values by number rather than by scale, so keys built from 1.0 and 1.00 find the same entry.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification;

import com.valbenia.schema.Path;

import java.math.BigDecimal;

public final class TransCodificationFieldKey
{
    private final Path codeFieldPath;

    private final Path valueFieldPath;

    /**
     * Mutable and part of both hashCode and equals, so it must be set before the key is used in a
     * map or cache; changing it afterwards gives the key a different hash and it can no longer be
     * found.
     */
    private Object codeFieldValue;

    public TransCodificationFieldKey(Path codeFieldPath, Path valueFieldPath)
    {
        this.codeFieldPath = codeFieldPath;
        this.valueFieldPath = valueFieldPath;
    }

    public Path getCodeFieldPath()
    {
        return codeFieldPath;
    }

    public Path getValueFieldPath()
    {
        return valueFieldPath;
    }

    public Object getCodeFieldValue()
    {
        return codeFieldValue;
    }

    public void setCodeFieldValue(Object codeFieldValue)
    {
        this.codeFieldValue = codeFieldValue;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((codeFieldPath == null) ? 0 : codeFieldPath.hashCode());
        // The code value's hash comes from getHashCodeOfCodeField, which keeps BigDecimal hashing
        // consistent with the compareTo-based equality in equalValue.
        result = prime * result + getHashCodeOfCodeField();
        result = prime * result + ((valueFieldPath == null) ? 0 : valueFieldPath.hashCode());
        return result;
    }

    private int getHashCodeOfCodeField()
    {
        if (codeFieldValue == null)
        {
            return 0;
        }
        // BigDecimal.hashCode depends on scale, so 1.0 and 1.00 would hash differently; both
        // convert to the double 1.0 and so share a hash, matching equalValue, which treats them as
        // equal.
        if (BigDecimal.class.isInstance(codeFieldValue))
        {
            Double doubleValue = ((BigDecimal) codeFieldValue).doubleValue();
            return doubleValue.hashCode();
        }
        return codeFieldValue.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TransCodificationFieldKey other = (TransCodificationFieldKey) obj;
        if (codeFieldPath == null)
        {
            if (other.codeFieldPath != null)
            {
                return false;
            }
        }
        else if (!codeFieldPath.equals(other.codeFieldPath))
        {
            return false;
        }
        if (valueFieldPath == null)
        {
            if (other.valueFieldPath != null)
            {
                return false;
            }
        }
        else if (!valueFieldPath.equals(other.valueFieldPath))
        {
            return false;
        }
        // A null code value equals only another null; otherwise equalValue decides, which also
        // accepts numerically equal BigDecimals.
        if (codeFieldValue == null)
        {
            if (other.codeFieldValue != null)
            {
                return false;
            }
        }
        else if (!equalValue(codeFieldValue, other.codeFieldValue))
        {
            return false;
        }
        return true;
    }

    private boolean equalValue(Object data, Object inputValue)
    {
        if (data == null)
        {
            return inputValue == null;
        }
        if (data.equals(inputValue))
        {
            return true;
        }
        // Numeric comparison applies only when both sides are BigDecimal; a BigDecimal and an
        // Integer holding the same number stay unequal.
        if (BigDecimal.class.isInstance(inputValue) && BigDecimal.class.isInstance(data))
        {
            BigDecimal number1 = (BigDecimal) inputValue;
            BigDecimal number2 = (BigDecimal) data;
            return number1.compareTo(number2) == 0;
        }
        return false;
    }

    @Override
    public String toString()
    {
        StringBuilder info = new StringBuilder();

        info.append("{");
        info.append("Code path:");
        info.append(codeFieldPath == null ? "" : codeFieldPath.format());
        info.append(";");
        info.append("Value path:");
        info.append(valueFieldPath == null ? "" : valueFieldPath.format());
        info.append(";");
        info.append("Code's value:");
        // A null code value prints as empty text, the same way as a null path.
        info.append(codeFieldValue == null ? "" : codeFieldValue);
        info.append("}");

        return info.toString();
    }
}
