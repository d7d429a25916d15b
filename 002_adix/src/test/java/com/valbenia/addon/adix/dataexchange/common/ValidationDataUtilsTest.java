/*
 * Checks ValidationDataUtils.convertToNumber and CommonUtils.getTableColumnsFiltedByPermission.
 * The boolean argument of convertToNumber is false for integer fields and true for decimal fields,
 * as the test names show. The column test passes proxy session and permission objects, so the only
 * access rule in play is the one that hides the title.
 */
package com.valbenia.addon.adix.dataexchange.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.SessionPermissions;

/**
 * Numbers read from a file converted for an integer or a decimal field, and the columns of a table
 * an import may fill.
 */
class ValidationDataUtilsTest
{
    @Test
    void aLongBeyondTheIntRangeIsAWrongDataTypeForAnIntegerField()
    {
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it cannot be held by an integer
        // field.
        final DEXRowErrorException error = assertThrows(DEXRowErrorException.class,
            () -> ValidationDataUtils.getInstance().convertToNumber(3000000000L, false));
        // The exception carries RowErrorCode.ERROR_DATA_TYPE.
        assertEquals(RowErrorCode.ERROR_DATA_TYPE, error.getErrorCode());
    }

    @Test
    void anIntegerOrShortIsKeptForADecimalField() throws Exception
    {
        // compareTo is used instead of equals, because BigDecimal.equals also compares scale,
        // which this check ignores.
        assertEquals(0, BigDecimal.valueOf(42).compareTo((BigDecimal) ValidationDataUtils.getInstance().convertToNumber(42, true)));
        assertEquals(0, BigDecimal.valueOf(7).compareTo((BigDecimal) ValidationDataUtils.getInstance().convertToNumber((short) 7, true)));
    }

    @Test
    void aColumnHiddenFromTheSessionIsNotAmongTheTableColumns() throws Exception
    {
        final Adaptation library = AdixHost.dataset("adix-library", "hidden-column-library");
        final SchemaNode book = library.getTable(Path.parse("/root/Book")).getTableOccurrenceRootNode();
        // a session whose access rules hide the title
        final SessionPermissions permissions = (SessionPermissions) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { SessionPermissions.class }, (proxy, method, args) -> "title".equals(
                ((SchemaNode) args[0]).getPathInSchema().getLastStep().format()) ? AccessPermission.getHidden() : AccessPermission.getReadWrite());
        // Every Session method returns the same permissions object, so the session only works for
        // calls whose return type accepts it.
        final Session session = (Session) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Session.class },
            (proxy, method, args) -> permissions);

        // The last argument starts as an empty list.
        final List<SchemaNode> columns = CommonUtils.getInstance().getTableColumnsFiltedByPermission(session, library, book, new ArrayList<>());

        // The result is exactly [id]: title was filtered out.
        assertEquals(List.of(book.getNode(Path.parse("./id"))), columns);
    }
}
