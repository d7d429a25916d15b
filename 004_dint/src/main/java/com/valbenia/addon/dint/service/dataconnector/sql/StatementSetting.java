/*
 * Binds one record's values into a prepared statement's parameters, so a single execution loop can
 * serve both insert and update.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.Record;

import java.sql.PreparedStatement;
import java.sql.SQLException;

@FunctionalInterface
interface StatementSetting
{
    void setupData(PreparedStatement statement, Record record) throws SQLException;
}
