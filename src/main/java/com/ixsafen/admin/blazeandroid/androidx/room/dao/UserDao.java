/*
 * DAO with one query that returns every room_test row as Test1 objects inside LiveData, which Room
 * re-runs when the table changes.
 */
package com.ixsafen.admin.blazeandroid.androidx.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.ixsafen.admin.blazeandroid.androidx.room.models.Test1;

import java.util.List;

@Dao
public interface UserDao {
    @Query("SELECT * FROM room_test")
    public LiveData<List<Test1>> getAll();
}
