/*
 * Exposes in-memory rows as a Cursor: AbstractCursor tracks the position, and each getter reads
 * the current row's ContentValues under the name at that column index. The short and int getters
 * narrow getLong, and getFloat narrows getDouble.
 */
package com.obvitro.blue.common.cursors;

import android.content.ContentValues;
import android.database.AbstractCursor;

import java.util.List;

/**
 * A read-only cursor over rows held in memory. Each row is a ContentValues; the columns are the
 * given names, in that order, and a name a row lacks reads as null.
 */
public class SimpleCursor extends AbstractCursor {

    private final List<ContentValues> rows;
    private final String[] columnNames;

    public SimpleCursor(List<ContentValues> rows, String[] columnNames) {
        this.rows = rows;
        this.columnNames = columnNames;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    /**
     * The position must lie in 0..getCount()-1 and the column in 0..columnNames.length-1, or
     * List.get or the array index throws.
     */
    private Object get(int column) {
        return rows.get(getPosition()).get(columnNames[column]);
    }

    @Override
    public String getString(int column) {
        Object value = get(column);
        return value == null ? null : value.toString();
    }

    @Override
    public short getShort(int column) {
        // The cast keeps only the low 16 bits, so 70000 reads as 4464.
        return (short) getLong(column);
    }

    @Override
    public int getInt(int column) {
        return (int) getLong(column);
    }

    @Override
    public long getLong(int column) {
        Object value = get(column);
        if (value == null) {
            return 0L;
        }
        // A Number is truncated, so 3.9 reads as 3; any other value is parsed from its text, where
        // "42" gives 42 and "3.9" or "abc" throw NumberFormatException.
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
    }

    @Override
    public float getFloat(int column) {
        return (float) getDouble(column);
    }

    @Override
    public double getDouble(int column) {
        Object value = get(column);
        if (value == null) {
            return 0d;
        }
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    }

    @Override
    public boolean isNull(int column) {
        return get(column) == null;
    }
}
