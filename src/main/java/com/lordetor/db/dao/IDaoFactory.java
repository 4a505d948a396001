package com.lordetor.db.dao;

import com.lordetor.db.dao.delete.IDelete;
import com.lordetor.db.dao.delete.IDeleteSql;
import com.lordetor.db.dao.insert.IInsert;
import com.lordetor.db.dao.insert.IInsertSql;
import com.lordetor.db.dao.query.IKeyQuery;
import com.lordetor.db.dao.query.IKeyQuerySql;
import com.lordetor.db.dao.query.IListQuery;
import com.lordetor.db.dao.query.IParameterizedQuery;
import com.lordetor.db.dao.query.IParameterizedQuerySql;
import com.lordetor.db.dao.query.IQuerySql;
import com.lordetor.db.dao.update.IUpdate;
import com.lordetor.db.dao.update.IUpdateSql;
import com.lordetor.db.dto.IDbDto;

/**
 * The factory of the data access objects (DAOs) of one DTO class. Each DAO
 * runs its SQL on a connection that its caller passes.
 *
 * @param <T> the DTO type
 */
public interface IDaoFactory<T extends IDbDto> {

    /**
     * Get the DAO that inserts a DTO.
     *
     * @param sql the INSERT
     * @param postProcess whether the insert runs the DTO's post-process setters after it
     * @return the DAO
     */
    IInsert<T> getInsert(IInsertSql<T> sql, boolean postProcess);

    /**
     * Get the DAO that reads a DTO by its key.
     *
     * @param sql the query
     * @return the DAO
     */
    IKeyQuery<T> getKeyQuery(IKeyQuerySql<T> sql);

    /**
     * Get the DAO that reads a list of DTOs.
     *
     * @param sql the query
     * @return the DAO
     */
    IListQuery<T> getListQuery(IQuerySql<T> sql);

    /**
     * Get the DAO that reads the DTOs that parameters select.
     *
     * @param <P> the type of the parameters
     * @param sql the query
     * @return the DAO
     */
    <P> IParameterizedQuery<T, P> getParameterizedQuery(IParameterizedQuerySql<T, P> sql);

    /**
     * Get the DAO that updates a changed DTO.
     *
     * @param sql the UPDATE
     * @return the DAO
     */
    IUpdate<T> getUpdate(IUpdateSql<T> sql);

    /**
     * Get the DAO that deletes a DTO.
     *
     * @param sql the DELETE
     * @return the DAO
     */
    IDelete<T> getDelete(IDeleteSql<T> sql);
}
