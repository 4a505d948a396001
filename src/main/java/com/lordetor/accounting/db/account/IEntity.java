package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of an accounting entity.
 */
public interface IEntity extends IDbDto {

    /** @return the name of the entity */
    String getEntityName();
}
