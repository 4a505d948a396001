package com.lordetor.db.dao;

import com.lordetor.db.dto.IDbDto;

/**
 * The DAO manager of a subsystem, which gives the DAO factory of each of its
 * DTO classes.
 */
public interface IDaoManager {

    /**
     * Get the DAO factory of a DTO class.
     *
     * @param <T> the DTO type
     * @param className the name of the DTO class
     * @param subsystem the subsystem of the DTO class
     * @param expiration the cache expiration
     * @return the factory
     */
    <T extends IDbDto> IDaoFactory<T> getFactory(String className, String subsystem, Integer expiration);
}
