/*
 * Holds the database file name and schema version number as public constants.
 */
package com.ellevo.julyonline.database;

public class OrmliteDBConfig {
    public static final int DB_VERSION = 4;
    public static final String DB_NAME = "july-online.db";
}
