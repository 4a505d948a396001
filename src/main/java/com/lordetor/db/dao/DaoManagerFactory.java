package com.lordetor.db.dao;

import com.lordetor.db.dto.IDbDto;

/**
 * Gives the DAO manager of a subsystem. The managers read and write the
 * database directly and keep no cache, so the expiration they are given has
 * no effect.
 */
public final class DaoManagerFactory {

    private DaoManagerFactory() {
    }

    /**
     * Get the DAO manager of a subsystem.
     *
     * @param subsystem the subsystem name; the managers of all subsystems work alike
     * @return the manager
     */
    public static IDaoManager getManager(final String subsystem) {
        // A new manager is made on every call and the subsystem is not used; each factory holds
        // only the class name, so expiration and subsystem have no effect.
        return new IDaoManager() {
            @Override
            public <T extends IDbDto> IDaoFactory<T> getFactory(final String className,
                    final String subsystem, final Integer expiration) {
                return new DaoFactory<>(className);
            }
        };
    }
}
