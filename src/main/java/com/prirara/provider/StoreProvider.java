/*
 * Exposes three SQLite tables through a content provider, each reachable by a directory URI for
 * the whole table and an item URI ending in a numeric row id. UriType ties every matched path to
 * its table name and MIME type. Each CRUD entry point first resolves the URI through getUriType,
 * then takes the one shared writable database from getDatabase, which opens it lazily through
 * DatabaseHelper. Item URIs are narrowed to one row by buildIdSelection and prependArg, which put
 * the id ahead of any caller selection. Writes notify observers of the URI they were given, and
 * query registers that same URI on its cursor so clients see those changes.
 */
package com.prirara.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;

public final class StoreProvider extends ContentProvider {

    protected static final String DATABASE_NAME = "StoreProvider.db";

    public static final String AUTHORITY = "com.prirara.provider.provider.StoreProvider";

    /**
     * Passed to SQLiteOpenHelper; when an existing database file has a lower version, onUpgrade
     * runs for each table with the old and new numbers.
     */
    public static final int DATABASE_VERSION = 14;

    private static final String TAG = StoreProvider.class.getSimpleName();

    static final boolean DEBUG = false;

    static {
        Uri.parse("content://" + StoreProvider.AUTHORITY + "/integrityCheck");
    }

    /**
     * Each constant's ordinal doubles as its UriMatcher code, which lets getUriType turn a match
     * result back into the constant. The plain path matches the whole table and the path ending in
     * /# matches one row by numeric id, and both constants of a pair name the same table.
     */
    private static enum UriType {

        TX_ITEM("txItem", "txItem",
                StoreContent.TxItem.dirMimeType), TX_ITEM_ID("txItem/#",
                        "txItem", StoreContent.TxItem.itemMimeType),

        NET_BG_ITEM("netBgItem", "netBgItem",
                StoreContent.NetBgItem.dirMimeType), NET_BG_ITEM_ID("netBgItem/#",
                        "netBgItem",
                        StoreContent.NetBgItem.itemMimeType),

        SELF_ZONE_ITEM("selfZoneItem", "selfZoneItem",
                StoreContent.SelfZoneItem.dirMimeType), SELF_ZONE_ITEM_ID("selfZoneItem/#",
                        "selfZoneItem",
                        StoreContent.SelfZoneItem.itemMimeType);

        private String mTableName;
        private String mType;

        /**
         * Registers the path while the enum class initializes, so uriMatcher must already exist
         * when UriType is first loaded.
         */
        UriType(String path, String tableName, String type) {
            mTableName = tableName;
            mType = type;
            uriMatcher.addURI(AUTHORITY, path, ordinal());
        }

        String getTableName() {
            return mTableName;
        }

        String getType() {
            return mType;
        }
    }

    /**
     * Initialized before the static block below that loads UriType, so the matcher exists by the
     * time the enum constructors add their paths to it.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Loading the enum registers every path with the matcher
        UriType.values();
    }

    private static UriType getUriType(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return UriType.class.getEnumConstants()[code];
    }

    /**
     * Shared by all operations on this provider instance; created or reopened by getDatabase.
     */
    private SQLiteDatabase database;

    /**
     * Creates all three tables on a fresh file and hands upgrades to each table's own upgrade
     * routine, in the same order.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String databaseName) {
            super(context, databaseName, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d(TAG, "Creating StoreProvider database");
            StoreContent.TxItem.createTable(db);
            StoreContent.NetBgItem.createTable(db);
            StoreContent.SelfZoneItem.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            StoreContent.TxItem.upgrade(db, oldVersion, newVersion);
            StoreContent.NetBgItem.upgrade(db, oldVersion, newVersion);
            StoreContent.SelfZoneItem.upgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
        }
    }

    /**
     * Synchronized so concurrent callers do not each open a helper; a missing or closed handle is
     * replaced by a new writable database, and an open one is returned as is.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        if (database == null || !database.isOpen()) {
            database = new DatabaseHelper(context, DATABASE_NAME).getWritableDatabase();
            if (database != null) {
                database.setLockingEnabled(true);
            }
        }
        return database;
    }

    /**
     * Opening the database is deferred to the first call that needs it.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        UriType uriType = getUriType(uri);
        SQLiteDatabase db = getDatabase(getContext());
        int count = -1;

        switch (uriType) {
        case TX_ITEM:
        case NET_BG_ITEM:
        case SELF_ZONE_ITEM:
            // The caller's selection is passed unchanged, so a null selection removes every row of
            // the table.
            count = db.delete(uriType.getTableName(), selection, selectionArgs);
            break;

        case TX_ITEM_ID:
        case NET_BG_ITEM_ID:
        case SELF_ZONE_ITEM_ID:
            // Segment 0 is the table path and segment 1 is the id, so txItem/42 gives "42".
            String id = uri.getPathSegments().get(1);
            count = db.delete(uriType.getTableName(), buildIdSelection(selection),
                    prependArg(id, selectionArgs));
            break;

        default:
            break;
        }
        // Observers of the given URI are notified even when no row was removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        UriType uriType = getUriType(uri);
        return uriType.getType();

    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        UriType uriType = getUriType(uri);
        SQLiteDatabase db = getDatabase(getContext());
        long id;
        Uri resultUri = null;

        switch (uriType) {
        case TX_ITEM:
        case NET_BG_ITEM:
        case SELF_ZONE_ITEM:
            // Only directory URIs accept inserts; item URIs reach the exception below.
            // SQLiteDatabase.insert returns -1 on failure, and in that case null is returned
            // instead of a row URI.
            id = db.insert(uriType.getTableName(), "foo", values);
            resultUri = id == -1 ? null : ContentUris.withAppendedId(uri, id);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return resultUri;
    }

    /**
     * Runs the operations in order inside one transaction and passes the earlier results to each
     * operation so it can use back-references. An exception skips setTransactionSuccessful, so
     * endTransaction rolls back the open transaction.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = getDatabase(getContext());
        db.beginTransaction();
        try {
            final int size = operations.size();
            ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                results[i] = operations.get(i).apply(this, results, i);
                // If another thread is waiting, the work so far is committed and a new transaction
                // begins, so a later failure only rolls back the operations since the last yield.
                db.yieldIfContendedSafely();
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts every value for one directory URI through a single compiled INSERT inside one
     * transaction. Each row is bound, executed, then cleared so no binding carries into the next
     * row. Item URIs throw IllegalArgumentException. The count returned is values.length because a
     * failing execute throws before setTransactionSuccessful, which rolls back every row; an empty
     * array returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {

        UriType uriType = getUriType(uri);
        Context context = getContext();
        SQLiteDatabase db = getDatabase(context);
        int rows = 0;

        db.beginTransaction();
        try {
            switch (uriType) {

            case TX_ITEM:
                SQLiteStatement txItemStatement = db.compileStatement(StoreContent.TxItem
                        .buildInsertSql());
                for (ContentValues cv : values) {
                    StoreContent.TxItem.bindValues(txItemStatement, cv);
                    txItemStatement.execute();
                    txItemStatement.clearBindings();
                }
                txItemStatement.close();

                db.setTransactionSuccessful();
                rows = values.length;
                break;

            case NET_BG_ITEM:
                SQLiteStatement netBgItemStatement = db.compileStatement(StoreContent.NetBgItem
                        .buildInsertSql());
                for (ContentValues cv : values) {
                    StoreContent.NetBgItem.bindValues(netBgItemStatement, cv);
                    netBgItemStatement.execute();
                    netBgItemStatement.clearBindings();
                }
                netBgItemStatement.close();

                db.setTransactionSuccessful();
                rows = values.length;
                break;

            case SELF_ZONE_ITEM:
                SQLiteStatement selfZoneItemStatement = db
                        .compileStatement(StoreContent.SelfZoneItem.buildInsertSql());
                for (ContentValues cv : values) {
                    StoreContent.SelfZoneItem.bindValues(selfZoneItemStatement, cv);
                    selfZoneItemStatement.execute();
                    selfZoneItemStatement.clearBindings();
                }
                selfZoneItemStatement.close();

                db.setTransactionSuccessful();
                rows = values.length;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        } finally {
            db.endTransaction();
        }
        // Reached only after the transaction has ended; an exception in the switch propagates
        // before any notification is sent.
        context.getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        UriType uriType = getUriType(uri);
        SQLiteDatabase db = getDatabase(getContext());

        String id = null;
        Cursor cursor = null;

        switch (uriType) {

        case TX_ITEM:
        case NET_BG_ITEM:
        case SELF_ZONE_ITEM:
            // Directory URIs pass the caller's arguments straight through, with no grouping or
            // having clause.
            cursor = db.query(uriType.getTableName(), projection, selection, selectionArgs, null,
                    null, sortOrder);
            break;

        case TX_ITEM_ID:
        case NET_BG_ITEM_ID:
        case SELF_ZONE_ITEM_ID:
            id = uri.getPathSegments().get(1);
            // The id becomes the first bound argument to fill the leading placeholder; item 5 with
            // selection "name = ?" and args {"x"} queries "_id = ? AND (name = ?)" with {"5",
            // "x"}.
            cursor = db.query(uriType.getTableName(), projection, buildIdSelection(selection),
                    prependArg(id, selectionArgs), null, null, sortOrder);
            break;

        default:
            break;
        }

        // Registering the notification URI lets the cursor hear the notifyChange calls made by the
        // write methods; this is skipped for a temporary provider instance.
        if (cursor != null && !isTemporary()) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    /**
     * Builds a WHERE clause whose first placeholder is the row id. Any caller selection is wrapped
     * in parentheses so an OR inside it cannot widen the match beyond that id.
     */
    private String buildIdSelection(String selection) {
        StringBuilder selectionSb = new StringBuilder(256);
        selectionSb.append(BaseColumns._ID);
        selectionSb.append(" = ?");
        if (selection != null) {
            selectionSb.append(" AND (");
            selectionSb.append(selection);
            selectionSb.append(')');
        }
        return selectionSb.toString();
    }

    /**
     * Returns a new array with the id first and leaves the caller's array unchanged; null args
     * give a one-element array holding only the id.
     */
    private String[] prependArg(String prependArg, String[] selectionArgs) {
        String[] newSelectionArgs;
        if (selectionArgs == null) {
            newSelectionArgs = new String[] {
                prependArg
            };
        } else {
            int len = selectionArgs.length;
            newSelectionArgs = new String[len + 1];
            newSelectionArgs[0] = prependArg;
            System.arraycopy(selectionArgs, 0, newSelectionArgs, 1, len);
        }
        return newSelectionArgs;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriType uriType = getUriType(uri);
        SQLiteDatabase db = getDatabase(getContext());
        int count = -1;

        switch (uriType) {

        case TX_ITEM:
        case NET_BG_ITEM:
        case SELF_ZONE_ITEM:
            // count receives the number of rows the update changed.
            count = db.update(uriType.getTableName(), values, selection, selectionArgs);
            break;

        case TX_ITEM_ID:
        case NET_BG_ITEM_ID:
        case SELF_ZONE_ITEM_ID:
            // Uses the same id narrowing as delete and query, so both the id and the caller's
            // selection must match.
            String id = uri.getPathSegments().get(1);
            count = db.update(uriType.getTableName(), values, buildIdSelection(selection),
                    prependArg(id, selectionArgs));
            break;

        default:
            break;
        }

        // Observers are notified whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
