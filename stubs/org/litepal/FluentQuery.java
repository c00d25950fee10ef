/*
 * Runs the built query on the model's table and fills one model per row by reflection.
 */
package org.litepal;

import android.database.Cursor;
import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the LitePal stand-in (see LitePal): a query built by where and order, run by find and findFirst.
 */
public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> found = find(modelClass, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    String clause() {
        return conditions.length == 0 || TextUtils.isEmpty(conditions[0]) ? null : conditions[0];
    }

    String[] args() {
        return clause() == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /**
     * Only int, long and float are converted. A boolean or double field gets the String and
     * field.set throws, unlike LitePal, which stores those types.
     */
    private static Object value(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.valueOf(text);
        } else if (type == long.class) {
            return Long.valueOf(text);
        } else if (type == float.class) {
            return Float.valueOf(text);
        }
        return text;
    }

    private <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> found = new ArrayList<>();
        try (Cursor cursor = LitePal.table(modelClass).query(modelClass.getSimpleName(), null, clause(), args(),
                null, null, TextUtils.isEmpty(orderBy) ? null : orderBy, limit)) {
            Field id = LitePalSupport.class.getDeclaredField("baseObjId");
            id.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                id.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : LitePal.columns(modelClass)) {
                    String text = cursor.getString(cursor.getColumnIndexOrThrow(field.getName()));
                    if (text != null) {
                        field.set(model, value(field.getType(), text));
                    }
                }
                found.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
