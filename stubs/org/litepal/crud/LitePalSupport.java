/*
 * Stand-in for LitePal's LitePalSupport (LitePal is not served by any registry here): save() stores
 * a new entity and gives it its id, or updates the row of an entity that has one.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.columns(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.putObject(field.getName(), field.get(this));
                }
            }
            SQLiteDatabase database = LitePal.database(getClass());
            String table = getClass().getSimpleName();
            long id = idField.getLong(this);
            if (id > 0) {
                return database.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = database.insert(table, null, values);
            idField.setLong(this, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
