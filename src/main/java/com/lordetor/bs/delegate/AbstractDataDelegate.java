package com.lordetor.bs.delegate;

import com.lordetor.bs.AbstractBusinessObject;
import com.lordetor.db.connection.ConnectionFactory;
import com.lordetor.db.connection.IConnectionFactory;
import com.lordetor.db.dao.DaoManagerFactory;
import com.lordetor.db.dao.IDaoFactory;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.dto.IDbDto;
import com.lordetor.db.pk.IPrimaryKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract data delegate: fetches business objects from a database and saves
 * them to it through the SQL classes its subclass names. Each public method
 * runs on a connection of its own for the subsystem and DBMS and commits its
 * work; an <code>SQLException</code> comes back as a
 * <code>DelegateException</code>.
 * 
 * @param <S> the business object type
 * @param <T> the DTO type
 * @param <K> the primary key type
 */
public abstract class AbstractDataDelegate<S extends AbstractBusinessObject<T>, T extends IDbDto, K extends IPrimaryKey> {

	/** The subsystem of the DTOs */
	private final String subsystem;

	/** The source of the connections */
	private final IConnectionFactory connectionFactory;

	/** The most business objects that one list read returns */
	private final int bufferSize;

	/**
	 * Create a data delegate on the MYSQL DBMS.
	 * 
	 * @param subsystem the subsystem of the DTOs
	 * @param bufferSize the most business objects that one list read returns
	 */
	protected AbstractDataDelegate(String subsystem, int bufferSize) {
		this(subsystem, IConnectionFactory.DBMS.MYSQL, bufferSize);
	}

	/**
	 * Create a data delegate on a DBMS.
	 * 
	 * @param subsystem the subsystem of the DTOs
	 * @param dbms the DBMS
	 * @param bufferSize the most business objects that one list read returns
	 */
	protected AbstractDataDelegate(String subsystem, IConnectionFactory.DBMS dbms, int bufferSize) {
		this.subsystem = subsystem;
		// The settings are read here, so a missing database.properties fails construction with a
		// DbErrorException rather than the first read.
		this.connectionFactory = new ConnectionFactory(subsystem, dbms);
		// bufferSize is not checked: zero makes getAllObjects return an empty list, and a negative
		// value makes its subList throw.
		this.bufferSize = bufferSize;
	}

	/** @return the name of the DTO class */
	protected abstract String getClassName();

	/** @return the INSERT of a DTO */
	protected abstract IInsertSql<T> getInsertSql();

	/** @return the DELETE of a DTO */
	protected abstract IDeleteSql<T> getDeleteSql();

	/** @return the UPDATE of a DTO */
	protected abstract IUpdateSql<T> getUpdateSql();

	/** @return the query for a DTO by its key */
	protected abstract IKeyQuerySql<T> getQueryByKeySql();

	/** @return the query for all the DTOs */
	protected abstract IQuerySql<T> getQueryListSql();

	/**
	 * Make the business object of a DTO read from the database.
	 * 
	 * @param dto the DTO
	 * @return the business object
	 */
	protected abstract S wrapData(T dto);

	/**
	 * Get the business object with a key.
	 * 
	 * @param key the primary key
	 * @return the business object, or null when there is none
	 * @throws DelegateException if the database cannot be read
	 */
	public S getObject(K key) throws DelegateException {
		// A key with no row gives a null DTO, which is returned as null, not wrapped.
		T dto = run((connection, factory) -> factory.getKeyQuery(getQueryByKeySql()).query(connection, key));
		return dto == null ? null : wrapData(dto);
	}

	/**
	 * Get all the business objects, up to the buffer size.
	 * 
	 * @return the business objects
	 * @throws DelegateException if the database cannot be read
	 */
	public List<S> getAllObjects() throws DelegateException {
		// Every row is read; the buffer size only trims the list afterwards, keeping the query's
		// order.
		List<T> dtos = run((connection, factory) -> factory.getListQuery(getQueryListSql()).query(connection));
		List<S> objects = new ArrayList<>();
		// Example: 250 rows and a buffer size of 100 wrap only the first 100 DTOs.
		for (T dto : dtos.subList(0, Math.min(dtos.size(), bufferSize))) {
			objects.add(wrapData(dto));
		}
		return objects;
	}

	/**
	 * Insert business objects.
	 * 
	 * @param objects the business objects
	 * @throws DelegateException if an insert fails
	 */
	public void insert(List<S> objects) throws DelegateException {
		run((connection, factory) -> {
			for (S object : objects) {
				// All inserts share one transaction, committed only after the whole list succeeds;
				// each DTO is marked existing as its own insert runs, before that commit.
				factory.getInsert(getInsertSql(), true).insert(connection, object.getDto());
			}
			return null;
		});
	}

	/**
	 * Update the changed business objects.
	 * 
	 * @param objects the business objects
	 * @throws DelegateException if an update fails
	 */
	public void update(List<S> objects) throws DelegateException {
		run((connection, factory) -> {
			for (S object : objects) {
				// The DAO skips DTOs that are not CHANGED, so a list of unchanged objects still
				// opens a connection and commits nothing.
				factory.getUpdate(getUpdateSql()).update(connection, object.getDto());
			}
			return null;
		});
	}

	/**
	 * Delete business objects.
	 * 
	 * @param objects the business objects
	 * @throws DelegateException if a delete fails
	 */
	public void delete(List<S> objects) throws DelegateException {
		run((connection, factory) -> {
			for (S object : objects) {
				// An empty list still opens a connection and commits.
				factory.getDelete(getDeleteSql()).delete(connection, object.getDto());
			}
			return null;
		});
	}

	/** Work on a connection with the DTO class's DAO factory. */
	private interface Work<T extends IDbDto, R> {
		/**
		 * Lets run open, commit and close one connection around any number of DAO calls; an
		 * SQLException passes out to run.
		 */
		R run(Connection connection, IDaoFactory<T> factory) throws SQLException;
	}

	/** Run work on a new connection and commit it. */
	private <R> R run(Work<T, R> work) throws DelegateException {
		// The expiration is passed as the largest Integer, and the managers shown ignore it.
		IDaoFactory<T> factory = DaoManagerFactory.getManager(subsystem).getFactory(getClassName(), subsystem,
				Integer.MAX_VALUE);
		try (Connection connection = connectionFactory.getConnection()) {
			// With auto-commit off, every DAO call in the work joins one transaction.
			connection.setAutoCommit(false);
			R result = work.run(connection, factory);
			// Reached only if the whole work returns; an SQLException skips the commit and the
			// connection closes.
			connection.commit();
			return result;
		} catch (SQLException e) {
			// Only SQLException is wrapped; runtime exceptions such as DbErrorException pass out
			// unwrapped.
			throw new DelegateException(e.getMessage(), e);
		}
	}
}
