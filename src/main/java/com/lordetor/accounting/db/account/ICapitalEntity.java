package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

/**
 * The data of a capital entity.
 */
public interface ICapitalEntity extends IDbDto {

    /** @return the name of the capital entity */
    String getCapitalEntityName();
}
