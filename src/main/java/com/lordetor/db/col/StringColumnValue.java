package com.lordetor.db.col;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A key column value of type <code>String</code>.
 */
public class StringColumnValue extends AbstractColumnValue {

    private static final long serialVersionUID = 1L;

    /**
     * Create a String column value.
     *
     * @param name the column name
     * @param value the value
     */
    public StringColumnValue(final String name, final String value) {
        super(name, value);
    }

    @Override
    public void setParam(final PreparedStatement stmt, final int index) throws SQLException {
        // The constructor refuses null, so setString never binds an SQL NULL here.
        stmt.setString(index, (String)getValue());
    }
}
