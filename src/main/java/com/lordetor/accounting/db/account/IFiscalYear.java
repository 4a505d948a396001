package com.lordetor.accounting.db.account;

import com.lordetor.db.dto.IDbDto;

import java.sql.Date;

/**
 * The data of a fiscal year.
 */
public interface IFiscalYear extends IDbDto {

    /** @return the fiscal year */
    Integer getYear();

    /** @return the first day of the year */
    Date getStartDate();

    /** @return the last day of the year */
    Date getEndDate();
}
