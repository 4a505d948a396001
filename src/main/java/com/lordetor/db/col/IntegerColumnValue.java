package com.lordetor.db.col;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A key column value of type <code>Integer</code>.
 */
public class IntegerColumnValue extends AbstractColumnValue {

    private static final long serialVersionUID = 1L;

    /**
     * Create a Integer column value.
     *
     * @param name the column name
     * @param value the value
     */
    public IntegerColumnValue(final String name, final Integer value) {
        super(name, value);
    }

    @Override
    public void setParam(final PreparedStatement stmt, final int index) throws SQLException {
        // The constructor refuses null, so this unboxing cannot fail and setInt never binds an SQL
        // NULL.
        stmt.setInt(index, (Integer)getValue());
    }
}
