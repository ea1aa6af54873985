/*
 * Opens the app's SQLite file through OrmLite, creates the Property table when the database is
 * first created, and hands out one cached Dao for Property rows keyed by Integer.
 */
package com.mobile.melkplus.Repository.Local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mobile.melkplus.Base.models.Property;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "database.db";
    private static final int DATABASE_VERSION = 1;

    private Dao<Property, Integer> propertyDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists does not fail when the table already exists. An SQLException
            // is only logged, so the database still opens even if the table was not made.
            TableUtils.createTableIfNotExists(connectionSource, Property.class);
        } catch (SQLException e) {
            Log.e("<<<DatabaseHelper>>>", e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    public Dao<Property, Integer> getPropertyDao() throws SQLException {
        // The Dao is built on first use and reused for the life of this helper.
        if (propertyDao == null)
            propertyDao = getDao(Property.class);
        return propertyDao;
    }
}
