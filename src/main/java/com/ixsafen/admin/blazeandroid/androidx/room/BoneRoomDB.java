/*
 * Room database over one entity, Test1 in table room_test, at schema version 11; get opens the
 * BOne.db file with two migrations that together carry a version-8 file to 11, and userDao
 * supplies the query interface.
 */
package com.ixsafen.admin.blazeandroid.androidx.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.room.dao.UserDao;
import com.ixsafen.admin.blazeandroid.androidx.room.models.Test1;

import javax.inject.Singleton;

@Singleton
@Database(entities = {Test1.class},version = 11)
abstract public class BoneRoomDB extends RoomDatabase {
    abstract public UserDao userDao();

    // Each call builds a new database object, because @Singleton has no effect on this static
    // method, so a caller wanting one shared instance has to keep the result.
    public static BoneRoomDB get(BOneApplication application) {
        return Room.databaseBuilder(application, BoneRoomDB.class, "BOne.db").
                addMigrations(FROM_8_TO_9).addMigrations(FROM_9_TO_10).build();
    }


    // Declared from 8 to 10 with no SQL, so a version-8 file moves to 10 unchanged before the next
    // migration runs.
    static final Migration FROM_8_TO_9 = new Migration(8, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {

        }
    };

    // Adds the nullable adminPwd text column that Test1 expects; without it Room's schema check
    // fails when it opens a version-10 file.
    static final Migration FROM_9_TO_10 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table room_test add adminPwd text");
        }
    };
}
