package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of an accounting entity.
 */
public class Entity extends AbstractDto implements IEntity {

    private static final long serialVersionUID = 1L;

    /** The name of the entity */
    private String entityName;

    /**
     * Create an accounting entity.
     *
     * @param key the primary key
     * @param entityName the name of the entity
     */
    public Entity(final IPrimaryKey key, final String entityName) {
        // The name is also the only key column, so the two hold the same value.
        super(key);
        this.entityName = entityName;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }
}
