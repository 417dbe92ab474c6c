package database;

public final class OpenHelperCreator implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
        // Passes the configuration's five fields to FrameworkSQLiteOpenHelper in exactly this order.
        return new androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
    }
}
