/*
 * Inserts a bean on first save and updates that row after; delete resets the id, so saving again
 * inserts.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Part of the LitePal stand-in (see org.litepal.LitePal): the base of every stored bean.
 */
public class LitePalSupport {
    private long baseObjId;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase database = LitePal.table(getClass());
        if (baseObjId > 0) {
            database.update(getClass().getSimpleName(), values, "id = ?", new String[]{"" + baseObjId});
        } else {
            baseObjId = database.insert(getClass().getSimpleName(), null, values);
        }
        return baseObjId > 0;
    }

    public int delete() {
        int count = LitePal.table(getClass()).delete(getClass().getSimpleName(), "id = ?", new String[]{"" + baseObjId});
        baseObjId = 0;
        return count;
    }
}
