package com.lordetor.db.connection;

import com.lordetor.db.DbErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The connection factory of a subsystem and a DBMS. It reads the JDBC
 * <code>url</code>, <code>user</code> and <code>password</code> from
 * <code>database.properties</code> on the classpath, which serves every
 * subsystem.
 */
public class ConnectionFactory implements IConnectionFactory {

    /** A log4j logger for error and debugging messages */
    private static final Logger logger = Logger.getLogger(ConnectionFactory.class);

    /** The name of the settings resource */
    private static final String SETTINGS = "/database.properties";

    /** The subsystem whose database this factory connects to */
    private final String subsystem;

    /** The DBMS of the database */
    private final DBMS dbms;

    /** The JDBC settings */
    private final Properties settings = new Properties();

    /**
     * Create a connection factory.
     *
     * @param subsystem the name of the subsystem
     * @param dbms the DBMS of its database
     * @throws DbErrorException if the settings cannot be read
     */
    public ConnectionFactory(final String subsystem, final DBMS dbms) {
        this.subsystem = subsystem;
        this.dbms = dbms;
        // The leading slash reads from the classpath root; every subsystem and DBMS shares this
        // one file, read once per factory.
        try (InputStream in = ConnectionFactory.class.getResourceAsStream(SETTINGS)) {
            if (in == null) {
                // getResourceAsStream gives null for a missing resource; turning it into an
                // IOException takes the same DbErrorException path.
                throw new IOException(SETTINGS + " is not on the classpath");
            }
            settings.load(in);
        } catch (final IOException e) {
            // The message is a bundle key; the cause keeps the reading error.
            throw new DbErrorException("com.lordetor.db.connection.msg.no_settings", e);
        }
    }

    @Override
    public Connection getConnection() throws SQLException {
        // Logs the URL only, never the user or password.
        logger.debug("Connecting subsystem " + subsystem + " to " + dbms + " at " + settings.getProperty("url"));
        // A missing url, user or password is passed as null; each call opens a new connection that
        // the caller closes.
        return DriverManager.getConnection(settings.getProperty("url"),
            settings.getProperty("user"), settings.getProperty("password"));
    }
}
