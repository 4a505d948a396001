package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.AbstractDto;
import com.lordetor.db.pk.IPrimaryKey;

/**
 * The DTO of a capital entity.
 */
public class CapitalEntity extends AbstractDto implements ICapitalEntity {

    private static final long serialVersionUID = 1L;

    /** The name of the capital entity */
    private String capitalEntityName;

    /**
     * Create a capital entity.
     *
     * @param key the primary key
     * @param capitalEntityName the name of the capital entity
     */
    public CapitalEntity(final IPrimaryKey key, final String capitalEntityName) {
        // The name is stored apart from the key. It is null when the row's capitalEntityName is
        // NULL.
        super(key);
        this.capitalEntityName = capitalEntityName;
    }

    @Override
    public String getCapitalEntityName() {
        return capitalEntityName;
    }
}
