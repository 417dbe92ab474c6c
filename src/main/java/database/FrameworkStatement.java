/*
 * Wraps an Android SQLiteStatement, passing it to the superclass and keeping it in a field;
 * executeUpdateDelete runs it and returns the number of rows affected.
 */
package database;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkStatement extends j1.m_2 implements i1.k_2 {
    public final SQLiteStatement statement;

    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
