package com.lordetor.db.pk;

import com.lordetor.db.DuplicateKeyNameException;
import com.lordetor.db.InvalidParametersException;
import com.lordetor.db.col.AbstractColumnValue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Factory for primary keys.
 */
public final class PrimaryKeyFactory {

    private PrimaryKeyFactory() {
    }

    /**
     * Create a natural primary key from column values.
     *
     * @param columns the key column values in key order
     * @param className the name of the DTO class the key belongs to
     * @return the key
     * @throws InvalidParametersException if there are no columns
     * @throws DuplicateKeyNameException if two columns have the same name
     */
    public static NaturalPrimaryKey createNaturalKey(final List<? extends AbstractColumnValue> columns,
            final String className) {
        // No columns would give an empty WHERE expression; the class name goes into the message
        // parameters.
        if (columns == null || columns.isEmpty()) {
            InvalidParametersException e = new InvalidParametersException(
                "com.lordetor.db.pk.msg.no_key_columns");
            e.setParameters(Arrays.asList(className));
            throw e;
        }
        // Names are compared as exact strings; the first repeated name is reported with the class
        // name.
        Set<String> names = new HashSet<>();
        for (AbstractColumnValue column : columns) {
            if (!names.add(column.getName())) {
                throw new DuplicateKeyNameException("com.lordetor.db.pk.msg.duplicate_key_name",
                    Arrays.asList(column.getName(), className));
            }
        }
        // The constructor is package-private, so this checked path is the way in from outside the
        // package.
        return new NaturalPrimaryKey(columns, className);
    }
}
