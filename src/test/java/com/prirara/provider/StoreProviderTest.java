/*
 * Exercises the store content provider through the application's ContentResolver, the same way the
 * app reaches it. The tests cover bulk and single inserts, sorted and projected queries, updates
 * and deletes by row URI or by selection, rollback of a failed batch, MIME types for collection
 * and row URIs, and refusal of an unknown path. setUp registers a fresh provider before each test.
 * Tests that insert rows delete them again at the end.
 */
package com.prirara.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Creating the provider registers it under its authority so the resolver routes
        // StoreContent URIs to it; this must happen before any resolver call.
        Robolectric.buildContentProvider(StoreProvider.class).create();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Fills only id, order tag and icon URL; every other column is left out, which the first test
     * relies on to check what an absent text column becomes.
     */
    private static ContentValues netBg(long id, long order, String icon) {
        ContentValues cv = new ContentValues();
        cv.put(StoreContent.NetBgItem.Columns.ID.getName(), id);
        cv.put(StoreContent.NetBgItem.Columns.ORDER_TAG.getName(), order);
        cv.put(StoreContent.NetBgItem.Columns.ICON_IMAGE_URL.getName(), icon);
        return cv;
    }

    /**
     * Queries every column of the URI and returns the row count, closing the cursor in finally
     * even if getCount throws.
     */
    private int count(Uri uri) {
        Cursor c = resolver.query(uri, null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void rowsGoInChangeAndGoOut() {
        Uri table = StoreContent.NetBgItem.CONTENT_URI;
        // bulkInsert returns how many rows were written, so two values must give 2.
        assertEquals(2, resolver.bulkInsert(table, new ContentValues[] {
                netBg(1, 1, "a.jpg"), netBg(2, 2, "b.jpg") }));
        Uri third = resolver.insert(table, netBg(3, 3, "c.jpg"));
        // The id was given explicitly, so the returned row URI ends in 3.
        assertEquals(3, ContentUris.parseId(third));
        assertEquals(3, count(table));

        // Sorting by order tag puts the row with order 1, "a.jpg", first; the explicit projection
        // is what lets the Columns getIndex values serve as cursor indexes.
        Cursor c = resolver.query(StoreContent.NetBgItem.CONTENT_URI,
                StoreContent.NetBgItem.projection, null, null,
                StoreContent.NetBgItem.Columns.ORDER_TAG.getName());
        assertTrue(c.moveToFirst());
        assertEquals("a.jpg", c.getString(StoreContent.NetBgItem.Columns.ICON_IMAGE_URL.getIndex()));
        // text a bulk row did not carry is stored as an empty string
        assertEquals("", c.getString(StoreContent.NetBgItem.Columns.STANDARD_IMAGE_URL.getIndex()));
        c.close();

        ContentValues change = new ContentValues();
        change.put(StoreContent.NetBgItem.Columns.STANDARD_IMAGE_URL.getName(), "hd.jpg");
        // An update through the row URI touches only row 2.
        assertEquals(1, resolver.update(ContentUris.withAppendedId(table, 2), change, null, null));
        // With a null projection the column is looked up by name rather than by enum index.
        c = resolver.query(ContentUris.withAppendedId(table, 2), null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("hd.jpg", c.getString(c.getColumnIndex("standard_image_url")));
        c.close();

        // One row is deleted by row URI and one by selection, leaving only row 2; a delete with no
        // selection then removes it and returns 1.
        assertEquals(1, resolver.delete(ContentUris.withAppendedId(table, 1), null, null));
        assertEquals(1, resolver.delete(table, "_id = ?", new String[] { "3" }));
        assertEquals(1, count(table));
        assertEquals(1, resolver.delete(table, null, null));
    }

    @Test
    public void aBadRowRollsBackTheWholeBatch() {
        Uri table = StoreContent.NetBgItem.CONTENT_URI;
        resolver.bulkInsert(table, new ContentValues[] { netBg(7, 1, "x") });
        try {
            // the same id again breaks the primary key
            resolver.bulkInsert(table, new ContentValues[] { netBg(8, 2, "y"), netBg(7, 3, "z") });
            fail();
        } catch (RuntimeException expected) {
        }
        assertEquals(1, count(table));
        resolver.delete(table, null, null);
    }

    @Test
    public void typesTellCollectionsFromRows() {
        // A bare table URI gives the dir type and a URI ending in an id gives the item type.
        assertEquals(StoreContent.TxItem.dirMimeType, resolver.getType(StoreContent.TxItem.CONTENT_URI));
        assertEquals(StoreContent.TxItem.itemMimeType,
                resolver.getType(ContentUris.withAppendedId(StoreContent.TxItem.CONTENT_URI, 5)));
        assertEquals("vnd.android.cursor.dir/store-selfzoneitem",
                resolver.getType(StoreContent.SelfZoneItem.CONTENT_URI));
        // An id appended as plain text matches the same row pattern as withAppendedId.
        assertEquals("vnd.android.cursor.item/store-netbgitem",
                resolver.getType(Uri.parse(StoreContent.NetBgItem.CONTENT_URI + "/9")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownPathIsRefused() {
        assertNotNull(resolver);
        // This path sits under the provider's authority but matches no table.
        resolver.query(Uri.withAppendedPath(StoreContent.contentUri, "nothing"), null, null, null, null);
    }
}
