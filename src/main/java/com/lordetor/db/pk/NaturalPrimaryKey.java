package com.lordetor.db.pk;

import com.lordetor.db.DbErrorException;
import com.lordetor.db.col.AbstractColumnValue;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * A primary key made of the ordered column values of a row and the name of
 * the class of its data transfer object. Create one with
 * {@link PrimaryKeyFactory#createNaturalKey(List, String)}.
 */
public class NaturalPrimaryKey implements IPrimaryKey {

    private static final long serialVersionUID = 1L;

    /** The key column values in key order */
    private final List<AbstractColumnValue> columns;

    /** The name of the DTO class */
    private final String className;

    /**
     * Create a natural primary key.
     *
     * @param columns the key column values in key order
     * @param className the name of the DTO class
     */
    NaturalPrimaryKey(final List<? extends AbstractColumnValue> columns, final String className) {
        // A copy, so later changes to the caller's list leave the key as it is.
        this.columns = new ArrayList<>(columns);
        this.className = className;
    }

    @Override
    public String getSqlWhereExpression(final String prefix) {
        StringJoiner expression = new StringJoiner(" AND ");
        for (AbstractColumnValue column : columns) {
            // The prefix must not be null. Columns accountName and entityName with prefix "a" give
            // "a.accountName = ? AND a.entityName = ?".
            String name = prefix.isEmpty() ? column.getName() : prefix + "." + column.getName();
            expression.add(name + " = ?");
        }
        return expression.toString();
    }

    @Override
    public int setParams(final PreparedStatement stmt, final int start) {
        // One parameter per column: two columns from start 3 fill 3 and 4 and return 5.
        int index = start;
        try {
            for (AbstractColumnValue column : columns) {
                column.setParam(stmt, index++);
            }
        } catch (final SQLException e) {
            throw new DbErrorException("com.lordetor.db.pk.msg.bind_error", e);
        }
        return index;
    }

    @Override
    public String getValueList() {
        StringJoiner list = new StringJoiner(", ");
        columns.forEach(column -> list.add(column.toString()));
        return list.toString();
    }

    /** Keys are equal when they name the same DTO class and the same column values. */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof NaturalPrimaryKey)) {
            return false;
        }
        NaturalPrimaryKey other = (NaturalPrimaryKey)obj;
        // The class name takes part, so equal values of two DTO classes make different keys.
        return className.equals(other.className) && columns.equals(other.columns);
    }

    @Override
    public int hashCode() {
        return 31 * className.hashCode() + columns.hashCode();
    }

    /** Compare the values column by column, in key order; a shorter key comes first. */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public int compareTo(final IPrimaryKey o) {
        // Only the values are compared, not the class name; the other key must be a
        // NaturalPrimaryKey.
        List<AbstractColumnValue> others = ((NaturalPrimaryKey)o).columns;
        for (int i = 0; i < Math.min(columns.size(), others.size()); i++) {
            // Each value must be non-null and Comparable to the other's. (Cash, Acme) against
            // (Cash, Beta) is settled by the second column.
            int result = ((Comparable)columns.get(i).getValue()).compareTo(others.get(i).getValue());
            if (result != 0) {
                return result;
            }
        }
        // A shorter key that matches so far comes first: (Cash) before (Cash, Acme).
        return Integer.compare(columns.size(), others.size());
    }

    @Override
    public String toString() {
        return className + "(" + getValueList() + ")";
    }
}
