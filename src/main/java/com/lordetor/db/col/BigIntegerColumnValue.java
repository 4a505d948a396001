package com.lordetor.db.col;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A key column value of type <code>BigInteger</code>.
 */
public class BigIntegerColumnValue extends AbstractColumnValue {

    private static final long serialVersionUID = 1L;

    /**
     * Create a BigInteger column value.
     *
     * @param name the column name
     * @param value the value
     */
    public BigIntegerColumnValue(final String name, final BigInteger value) {
        super(name, value);
    }

    @Override
    public void setParam(final PreparedStatement stmt, final int index) throws SQLException {
        // The value is bound as a BigDecimal, because PreparedStatement has no BigInteger setter;
        // 12345 binds as 12345 with scale 0.
        stmt.setBigDecimal(index, new BigDecimal((BigInteger)getValue()));
    }
}
