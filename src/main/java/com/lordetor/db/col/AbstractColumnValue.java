package com.lordetor.db.col;

import com.lordetor.db.InvalidParametersException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

/**
 * A named value of a key column. The value binds itself into a
 * <code>PreparedStatement</code>; two column values are equal when their
 * names and values are equal.
 */
public abstract class AbstractColumnValue implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The name of the column */
    private final String name;

    /** The value of the column, a serializable <code>Comparable</code> */
    private final Comparable<?> value;

    /**
     * Create a column value.
     *
     * @param name the column name
     * @param value the value
     * @throws InvalidParametersException if the name or the value is null
     */
    protected AbstractColumnValue(final String name, final Comparable<?> value) {
        // Null is refused here, so equals, hashCode and toString below need no null checks.
        if (name == null || value == null) {
            InvalidParametersException e = new InvalidParametersException(
                "com.lordetor.db.col.msg.null_column_value");
            // Only the name is reported; a null name gives a list that holds one null.
            e.setParameters(Arrays.asList(name));
            throw e;
        }
        this.name = name;
        this.value = value;
    }

    /**
     * Bind the value into a prepared statement.
     *
     * @param stmt the statement
     * @param index the index of the parameter to set
     * @throws SQLException if the value cannot be set
     */
    public abstract void setParam(PreparedStatement stmt, int index) throws SQLException;

    /**
     * Get the column name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the value.
     *
     * @return the value
     */
    public Comparable<?> getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AbstractColumnValue)) {
            return false;
        }
        AbstractColumnValue other = (AbstractColumnValue)obj;
        // Values of different types never match, so Integer 5 and BigInteger 5 under the same name
        // are unequal.
        return name.equals(other.name) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // Example: name "id" with Integer 7 hashes to 31 * "id".hashCode() + 7, which agrees with
        // equals.
        return 31 * name.hashCode() + value.hashCode();
    }

    /** Show the value, as the key's value list does. */
    @Override
    public String toString() {
        // Only the value is shown, without the column name: 42, not id=42.
        return value.toString();
    }
}
