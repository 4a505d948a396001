package com.lordetor.db.dao;

/**
 * An event that a subject sends to its observers when its data changes.
 */
public class DataEvent {
}
