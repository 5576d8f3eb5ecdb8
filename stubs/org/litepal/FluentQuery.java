/*
 * Stand-in for LitePal's FluentQuery (LitePal is not served by any registry here): reads the rows
 * that match LitePal.where's conditions back into entities.
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String... conditions) {
        this.conditions = conditions;
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    <T> List<T> find(Class<T> modelClass, String limit) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.database(modelClass).query(modelClass.getSimpleName(), null, where, args,
                null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : LitePal.columns(modelClass)) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(column)) {
                        continue;
                    }
                    if (type == String.class) {
                        field.set(model, cursor.getString(column));
                    } else if (type == Boolean.class || type == boolean.class) {
                        field.set(model, cursor.getInt(column) != 0);
                    } else if (type == Integer.class || type == int.class) {
                        field.set(model, cursor.getInt(column));
                    } else {
                        // Every field type other than String, boolean and int is read as a long in
                        // this stub, whereas LitePal also maps types such as float, double and
                        // Date.
                        field.set(model, cursor.getLong(column));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
