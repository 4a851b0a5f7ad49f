package com.ixsafen.admin.blazeandroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton holding one helper and one shared SQLiteDatabase. The counter records
 * openDatabase calls minus closeDatabase calls.
 */
public class DatabaseManager {

    private BOneDBHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;

    private AtomicInteger mOpenCounter = new AtomicInteger();

    private static DatabaseManager instance;

    /**
     * Initialize the BOneDBHelper object to manage the DB connections
     *
     * @param context           the context
     */
    private DatabaseManager(Context context) {
        mDatabaseHelper = new BOneDBHelper((context));
        mDatabase = mDatabaseHelper.getWritableDatabase();
        try {
            // onCreate runs on every construction, not only when the file is first created.
            // Anything it throws is printed and ignored, so the manager is still built.
            mDatabaseHelper.onCreate(mDatabase);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Initialize the single instance of the Class.
     *
     * @param context           the context
     */
    public static synchronized void initializeInstance(Context context) {
        try{
            if (instance == null){
                // If the constructor throws, the exception is printed and instance stays null.
                // getInstance then returns null.
                instance = new DatabaseManager(context);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current instance(if already instantiated), else creates one with the
     * default application context and returns it.
     *
     * @return current instance of the DBhelper
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            initializeInstance(BOneApplication.getInstance());
        }
        return instance;
    }

    /**
     * Returns the instance of the DBhelper
     *
     * @return instance of the DBhelper
     */
    public static synchronized BOneDBHelper getDB(){
        return DatabaseManager.getInstance().mDatabaseHelper;
    }

    /**
     * Decrements the open counter; the database itself is left open.
     */
    public synchronized void closeDatabase() {
        // Nothing keeps the count at zero or above. After an extra close, the next open yields 0
        // rather than 1 and skips the first-open reopen.
        mOpenCounter.decrementAndGet();
     }

    /**
     * Opens the database and returns the instance of the SQLiteDatabase.
     *
     * @return instance of the SQLiteDatabase
     */
    public synchronized SQLiteDatabase openDatabase() {
        // A result of 1 means the counter was at zero, that is, this is the first open since every
        // earlier open was closed.
        int openCounter = mOpenCounter.incrementAndGet();
        // Reopen only when there is no usable connection or this is the first open.
        try {
            if (mDatabase == null || !mDatabase.isOpen() || openCounter == 1) {
                mDatabase = mDatabaseHelper.getWritableDatabase();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return mDatabase;
    }

    /**
     * Synchronized with getInstance; the database is not closed. The next getInstance call
     * builds a new manager with a new helper.
     */
    public void clear() {
        synchronized (DatabaseManager.class) {
            instance = null;
        }
    }
}
