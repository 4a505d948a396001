package com.lordetor.db.pk;

import java.io.Serializable;
import java.sql.PreparedStatement;

/**
 * The primary key of a data transfer object: its column values, in key order.
 * Keys are equal, hash and compare by their values.
 */
public interface IPrimaryKey extends Serializable, Comparable<IPrimaryKey> {

    /**
     * Get the WHERE expression that selects the row of this key: one
     * <code>col = ?</code> for each column, joined by <code> AND </code>.
     *
     * @param prefix the table name or alias that qualifies each column
     *               (<code>prefix.col</code>); none when empty
     * @return the expression
     */
    String getSqlWhereExpression(String prefix);

    /**
     * Bind the key's values into a prepared statement in key order.
     *
     * @param stmt the statement
     * @param start the index of the first parameter to set
     * @return the index of the next parameter after the key
     * @throws com.lordetor.db.DbErrorException if a value cannot be set
     */
    int setParams(PreparedStatement stmt, int start);

    /**
     * Get the key's values as a string for messages and logs.
     *
     * @return the values, separated by commas
     */
    String getValueList();
}
