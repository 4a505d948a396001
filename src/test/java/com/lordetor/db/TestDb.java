package com.lordetor.db;

import com.lordetor.db.col.AbstractColumnValue;
import com.lordetor.db.connection.ConnectionFactory;
import com.lordetor.db.connection.IConnectionFactory;
import com.lordetor.db.dao.DaoManagerFactory;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;
import com.lordetor.db.pk.PrimaryKeyFactory;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Arrays;

/**
 * Test helper: the shipped schema loaded once, a connection on the
 * database.properties settings, rows written with plain JDBC, keys and DAO
 * factories.
 */
public final class TestDb {

    /** One connection for the tests, auto-committing */
    private static Connection connection;

    private TestDb() {
    }

    /**
     * Get the test connection, loading the schema the first time.
     *
     * @return the connection
     * @throws Exception if the database cannot be reached or the schema loaded
     */
    public static synchronized Connection connection() throws Exception {
        // Opened once and shared by all tests, so the schema script runs only once per test run.
        if (connection == null) {
            connection = new ConnectionFactory("test", IConnectionFactory.DBMS.MYSQL).getConnection();
            try (InputStream in = TestDb.class.getResourceAsStream("/schema.sql");
                    Statement stmt = connection.createStatement()) {
                // Whole-line "--" comments are removed before splitting so that a ';' in a comment
                // cannot cut a statement. Multiline mode makes ^ and $ match at each line. A ';'
                // inside a string literal would still split.
                String script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
                for (String sql : script.split(";")) {
                    // Skips empty pieces, such as the text after the last ';'.
                    if (!sql.isBlank()) {
                        stmt.execute(sql);
                    }
                }
            }
        }
        return connection;
    }

    /**
     * Empty tables.
     *
     * @param tables the table names
     * @throws Exception if a table cannot be emptied
     */
    public static void clear(final String... tables) throws Exception {
        for (String table : tables) {
            // The table name is put into the SQL as given, so only fixed names may be passed.
            connection().createStatement().executeUpdate("DELETE FROM " + table);
        }
    }

    /**
     * Run a statement with parameters.
     *
     * @param sql the SQL with a ? for each value
     * @param values the values
     * @throws Exception if the statement fails
     */
    public static void exec(final String sql, final Object... values) throws Exception {
        try (PreparedStatement stmt = connection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1.
                stmt.setObject(i + 1, values[i]);
            }
            stmt.executeUpdate();
        }
    }

    /**
     * Make a natural key.
     *
     * @param dtoClass the DTO class
     * @param columns the key columns
     * @return the key
     */
    public static IPrimaryKey key(final Class<?> dtoClass, final AbstractColumnValue... columns) {
        // The key is labelled with the full class name.
        return PrimaryKeyFactory.createNaturalKey(Arrays.asList(columns), dtoClass.getName());
    }

    /**
     * Get the DAO factory of a DTO class, in the subsystem of its package.
     *
     * @param <T> the DTO type
     * @param dtoClass the DTO class
     * @return the factory
     */
    public static <T extends IDbDto> IDaoFactory<T> factory(final Class<? extends T> dtoClass) {
        // The package name picks the manager and is also passed as the subsystem of the factory.
        String subsystem = dtoClass.getPackage().getName();
        return DaoManagerFactory.getManager(subsystem).getFactory(dtoClass.getName(), subsystem, 1);
    }
}
