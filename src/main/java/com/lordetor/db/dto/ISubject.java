package com.lordetor.db.dto;

/**
 * A subject whose data events observers receive.
 */
public interface ISubject {
}
