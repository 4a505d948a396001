package com.lordetor.db.connection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A source of JDBC connections to the database of a subsystem.
 */
public interface IConnectionFactory {

    /** The database management systems the framework connects to. */
    enum DBMS {
        /** MySQL, or MariaDB, which serves the MySQL protocol */
        MYSQL
    }

    /**
     * Open a new connection.
     *
     * @return the connection, which the caller closes
     * @throws SQLException if the database cannot be reached
     */
    Connection getConnection() throws SQLException;
}
