/*
 * Describes three SQLite tables that share one content provider base URI. Each table has its own
 * nested holder class with a table name, URIs, MIME types, a projection and a column enum. The
 * enum order is the shared contract: it fixes the projection order, the column order in CREATE
 * TABLE and INSERT, and the 1-based bind positions. So a column's ordinal is its cursor index in a
 * projection query and one less than its bind index. createTable builds each table and one index,
 * and upgrade either rebuilds the table or rejects a version change. buildInsertSql gives one
 * placeholder per column for bindValues to fill from a ContentValues row; the statement is
 * compiled from that SQL before binding and executed after it.
 */
package com.prirara.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * The outer class holds only the shared base URI; being abstract with a private constructor, it
 * can be extended only by the classes nested inside it.
 */
public abstract class StoreContent {
	/**
	 * The base {@link Uri} for talking to this {@link android.content.ContentProvider}.
	 */
	public static final Uri contentUri = Uri
	.parse("content://com.prirara.provider.provider.StoreProvider");

	/**
	 * The nested subclasses compile against this private constructor because nested classes may
	 * reach their enclosing class's private members, and their implicit super() calls land here.
	 */
	private StoreContent() {
	} //Can't instantiate this class

	/**
	 * Info for retrieving data from the selfZoneItem table.
	 */
	public static final class SelfZoneItem extends StoreContent {

		/**
		 * Used verbatim as the SQL table name and as the last path segment of CONTENT_URI, so
		 * renaming it changes both the stored table and the URI that clients address.
		 */
		public static final String tableName = "selfZoneItem";

		/**
		 * Built by appending a slash and the table name to the base URI, giving a path one segment
		 * below the provider root.
		 */
		public static final Uri CONTENT_URI = Uri.parse(contentUri + "/"
				+ tableName);

		/**
		 * Carries the Android cursor directory prefix, for a URI that denotes a set of rows.
		 */
		public static final String dirMimeType = "vnd.android.cursor.dir/store-selfzoneitem";

		/**
		 * Single-row counterpart of dirMimeType, with the same subtype after the slash.
		 */
		public static final String itemMimeType = "vnd.android.cursor.item/store-selfzoneitem";

		/**
		 * Lists all 24 columns in exactly the enum's declaration order. A query with this
		 * projection returns each column at the position given by Columns.getIndex(), so
		 * reordering one without the other misaligns reads.
		 */
		public static final String[] projection = { Columns.ID.getName(),
			Columns.PRODUCT_URL_DIR_PREFIX.getName(),
			Columns.ORDER_TAG.getName(),
			Columns.PRODUCT_IMAGE_URL.getName(),
			Columns.PRODUCT_LIST_IMAGE_URL.getName(),
			Columns.PRODUCT_ADD_TIME.getName(),
			Columns.PRODUCT_NAME.getName(),
			Columns.PRODUCT_NOTE.getName(),
			Columns.USER_ID.getName(),
			Columns.PRODUCT_DETAIL_VIEW_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_DOWNLOAD_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_INSTALL_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_COMMENT_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_SCORING_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_PRAISE_TOTAL_NUMBER.getName(),
			Columns.PRODUCT_SENDED_SUM.getName(),
			Columns.PRODUCT_SHARED_SUM.getName(),
			Columns.PRODUCT_FAVORITE_SUM.getName(),
			Columns.PRODUCT_VERSION_CODE.getName(),
			Columns.USER_AVATAR_URL.getName(),
			Columns.PRODUCT_VERSION_NAME.getName(),
			Columns.PRODUCT_RES_PACKAGE_URL.getName(),
			Columns.USER_REGISTER_NICKNAME.getName()};

		/**
		 * Each constant pairs a SQL column name with its declared SQLite type. Declaration order
		 * matters because getIndex returns the ordinal, and the DDL, the insert column list and
		 * the bind positions all follow the same sequence.
		 */
		public static enum Columns implements ColumnInfo {
			/**
			 * The row id column; createTable makes it the primary key, and bindValues always
			 * supplies it explicitly at position 1.
			 */
			ID(BaseColumns._ID, "integer"),
			PRODUCT_URL_DIR_PREFIX("product_url_dir_prefix", "text"),
			ORDER_TAG("order_tag", "integer"),
			PRODUCT_IMAGE_URL("product_image_url", "text"),
			PRODUCT_LIST_IMAGE_URL("product_list_image_url", "text"),
			/**
			 * Declared text, so the time value is stored exactly as supplied and compares as text,
			 * not as a number.
			 */
			PRODUCT_ADD_TIME("product_add_time", "text"),
			PRODUCT_NAME("product_name", "text"),
			PRODUCT_NOTE("product_note", "text"),
			USER_ID("user_id", "integer"),
			PRODUCT_DETAIL_VIEW_TOTAL_NUMBER("product_detail_view_total_number", "integer"),
			PRODUCT_DOWNLOAD_TOTAL_NUMBER("product_download_total_number", "integer"),
			PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER("product_dynamic_res_download_total_number", "integer"),
			PRODUCT_INSTALL_TOTAL_NUMBER("product_install_total_number", "integer"),
			PRODUCT_COMMENT_TOTAL_NUMBER("product_comment_total_number", "integer"),
			PRODUCT_SCORING_TOTAL_NUMBER("product_scoring_total_number", "integer"),
			PRODUCT_PRAISE_TOTAL_NUMBER("product_praise_total_number", "integer"),
			PRODUCT_SENDED_SUM("product_sended_sum", "integer"),
			PRODUCT_SHARED_SUM("product_shared_sum", "integer"),
			PRODUCT_FAVORITE_SUM("product_favorite_sum", "integer"),
			PRODUCT_VERSION_CODE("product_version_code", "integer"),
			USER_AVATAR_URL("user_avatar_url", "text"),
			PRODUCT_VERSION_NAME("product_version_name", "text"),
			PRODUCT_RES_PACKAGE_URL("product_res_package_url", "text"),
			USER_REGISTER_NICKNAME("user_register_nickname", "text");

			private final String mName;
			private final String mType;

			Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			/**
			 * Returns the ordinal, which equals the column's position in projection; for example
			 * PRODUCT_VERSION_CODE is 19 here and is bound at position 20 in bindValues.
			 */
			@Override
			public int getIndex() {
				return ordinal();
			}

			@Override
			public String getName() {
				return mName;
			}

			@Override
			public String getType() {
				return mType;
			}
		}

		/**
		 * Log tag taken from the simple class name, which gives "SelfZoneItem".
		 */
		private static final String tag = SelfZoneItem.class.getSimpleName();

		/**
		 * Creates the table only if it is absent, then adds a single index on the nickname column.
		 */
		public static void createTable(SQLiteDatabase db) {
			// Each column is declared from its enum entry as name then type, and the primary key
			// is added as a table constraint on the id column after the last column.
			db.execSQL("CREATE TABLE IF NOT EXISTS "
						+ tableName
						+ " ("
						+ Columns.ID.getName() + " " + Columns.ID.getType() + ", "
						+ Columns.PRODUCT_URL_DIR_PREFIX.getName() + " " + Columns.PRODUCT_URL_DIR_PREFIX.getType() + ", "
						+ Columns.ORDER_TAG.getName() + " " + Columns.ORDER_TAG.getType() + ", "
						+ Columns.PRODUCT_IMAGE_URL.getName() + " " + Columns.PRODUCT_IMAGE_URL.getType() + ", "
						+ Columns.PRODUCT_LIST_IMAGE_URL.getName() + " " + Columns.PRODUCT_LIST_IMAGE_URL.getType() + ", "
						+ Columns.PRODUCT_ADD_TIME.getName() + " " + Columns.PRODUCT_ADD_TIME.getType() + ", "
						+ Columns.PRODUCT_NAME.getName() + " " + Columns.PRODUCT_NAME.getType() + ", "
						+ Columns.PRODUCT_NOTE.getName() + " " + Columns.PRODUCT_NOTE.getType() + ", "
						+ Columns.USER_ID.getName() + " " + Columns.USER_ID.getType() + ", "
						+ Columns.PRODUCT_DETAIL_VIEW_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_DETAIL_VIEW_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_DOWNLOAD_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_DOWNLOAD_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_INSTALL_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_INSTALL_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_COMMENT_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_COMMENT_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_SCORING_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_SCORING_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_PRAISE_TOTAL_NUMBER.getName() + " " + Columns.PRODUCT_PRAISE_TOTAL_NUMBER.getType() + ", "
						+ Columns.PRODUCT_SENDED_SUM.getName() + " " + Columns.PRODUCT_SENDED_SUM.getType() + ", "
						+ Columns.PRODUCT_SHARED_SUM.getName() + " " + Columns.PRODUCT_SHARED_SUM.getType() + ", "
						+ Columns.PRODUCT_FAVORITE_SUM.getName() + " " + Columns.PRODUCT_FAVORITE_SUM.getType() + ", "
						+ Columns.PRODUCT_VERSION_CODE.getName() + " " + Columns.PRODUCT_VERSION_CODE.getType() + ", "
						+ Columns.USER_AVATAR_URL.getName() + " " + Columns.USER_AVATAR_URL.getType() + ", "
						+ Columns.PRODUCT_VERSION_NAME.getName() + " " + Columns.PRODUCT_VERSION_NAME.getType() + ", "
						+ Columns.PRODUCT_RES_PACKAGE_URL.getName() + " " + Columns.PRODUCT_RES_PACKAGE_URL.getType() + ", "
						+ Columns.USER_REGISTER_NICKNAME.getName() + " " + Columns.USER_REGISTER_NICKNAME.getType() + ","
						+ " PRIMARY KEY (" + Columns.ID.getName() + ")"
						+ ");");
			// The index name joins table and column with an underscore, here
			// selfZoneItem_user_register_nickname. SQLite drops an index together with its table,
			// so the DROP in upgrade clears it before this runs again.
			db.execSQL("CREATE INDEX "+ tableName +"_"+Columns.USER_REGISTER_NICKNAME.getName()+ " on "+ tableName +"("+Columns.USER_REGISTER_NICKNAME.getName()+");");
		}

		/**
		 * Any stored version below 14 loses the table's rows, because the table is dropped and
		 * rebuilt empty. From 14 upward only an unchanged version is accepted: (12, 15) rebuilds,
		 * (14, 14) does nothing, and (14, 15) throws IllegalStateException.
		 */
		public static void upgrade(SQLiteDatabase db, int currentVersion,
				int newVersion) {
			if (currentVersion < 14) {
				Log.i(tag, "Upgrading from version " + currentVersion + " to " + newVersion + ", data will be lost!");

				// Dropping first lets createTable build the current column layout, since CREATE
				// TABLE IF NOT EXISTS alone would keep an existing older table as it is.
				db.execSQL("DROP TABLE IF EXISTS "+ tableName +";");
				createTable(db);

			} else if (currentVersion != newVersion) {
				// Reached only when currentVersion is 14 or more and differs from newVersion; the
				// exception leaves the table untouched.
				throw new IllegalStateException("Error upgrading the database to version " + newVersion + " from " + currentVersion);
			}
		}

		/**
		 * Lists the columns in enum order with one placeholder each, 24 in all. The placeholder
		 * count must equal the number of columns and the highest bind position in bindValues.
		 * Package-private, so only classes in this package can call it.
		 */
		static String buildInsertSql() {
			StringBuilder stringBuilder = new StringBuilder()
			.append("INSERT INTO ")
			.append(tableName)
			.append(" ( ")
			.append(Columns.ID.getName())
			.append(", ")
			.append(Columns.PRODUCT_URL_DIR_PREFIX.getName())
			.append(", ")
			.append(Columns.ORDER_TAG.getName())
			.append(", ")
			.append(Columns.PRODUCT_IMAGE_URL.getName())
			.append(", ")
			.append(Columns.PRODUCT_LIST_IMAGE_URL.getName())
			.append(", ")
			.append(Columns.PRODUCT_ADD_TIME.getName())
			.append(", ")
			.append(Columns.PRODUCT_NAME.getName())
			.append(", ")
			.append(Columns.PRODUCT_NOTE.getName())
			.append(", ")
			.append(Columns.USER_ID.getName())
			.append(", ")
			.append(Columns.PRODUCT_DETAIL_VIEW_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_DOWNLOAD_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_INSTALL_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_COMMENT_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_SCORING_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_PRAISE_TOTAL_NUMBER.getName())
			.append(", ")
			.append(Columns.PRODUCT_SENDED_SUM.getName())
			.append(", ")
			.append(Columns.PRODUCT_SHARED_SUM.getName())
			.append(", ")
			.append(Columns.PRODUCT_FAVORITE_SUM.getName())
			.append(", ")
			.append(Columns.PRODUCT_VERSION_CODE.getName())
			.append(", ")
			.append(Columns.USER_AVATAR_URL.getName())
			.append(", ")
			.append(Columns.PRODUCT_VERSION_NAME.getName())
			.append(", ")
			.append(Columns.PRODUCT_RES_PACKAGE_URL.getName())
			.append(", ")
			.append(Columns.USER_REGISTER_NICKNAME.getName())
			.append(" ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

			return stringBuilder.toString();
		}

		/**
		 * Binds one ContentValues row into a statement compiled from buildInsertSql, at position =
		 * ordinal + 1. Integer columns go through getAsLong, which turns numbers and numeric
		 * strings into a Long. A missing or unparseable key gives null, and unboxing it throws
		 * NullPointerException, so every integer column must be present. Text columns never hold
		 * SQL NULL after this insert.
		 */
		static void bindValues(SQLiteStatement statement, ContentValues values) {

			statement.bindLong(
					1,
					values.getAsLong(Columns.ID.getName()));
			String product_url_dir_prefix = values.getAsString(Columns.PRODUCT_URL_DIR_PREFIX.getName());
			// bindString rejects null with IllegalArgumentException, so an absent text value is
			// bound as the empty string, and readers later see "" instead of null.
			statement.bindString(2, product_url_dir_prefix == null ? "" : product_url_dir_prefix);
			// Position 3 is ORDER_TAG, whose ordinal is 2.
			statement.bindLong(
					3,
					values.getAsLong(Columns.ORDER_TAG.getName()));
			String product_image_url = values.getAsString(Columns.PRODUCT_IMAGE_URL.getName());
			statement.bindString(4, product_image_url == null ? "" : product_image_url);
			String product_list_image_url = values.getAsString(Columns.PRODUCT_LIST_IMAGE_URL.getName());
			statement.bindString(5, product_list_image_url == null ? "" : product_list_image_url);
			String product_add_time = values.getAsString(Columns.PRODUCT_ADD_TIME.getName());
			statement.bindString(6, product_add_time == null ? "" : product_add_time);
			String product_name = values.getAsString(Columns.PRODUCT_NAME.getName());
			statement.bindString(7, product_name == null ? "" : product_name);
			String product_note = values.getAsString(Columns.PRODUCT_NOTE.getName());
			statement.bindString(8, product_note == null ? "" : product_note);
			// Positions 9 through 20 are the integer columns from USER_ID (ordinal 8) to
			// PRODUCT_VERSION_CODE (ordinal 19), each bound in enum order.
			statement.bindLong(
					9,
					values.getAsLong(Columns.USER_ID.getName()));
			statement.bindLong(
					10,
					values.getAsLong(Columns.PRODUCT_DETAIL_VIEW_TOTAL_NUMBER.getName()));
			statement.bindLong(
					11,
					values.getAsLong(Columns.PRODUCT_DOWNLOAD_TOTAL_NUMBER.getName()));
			statement.bindLong(
					12,
					values.getAsLong(Columns.PRODUCT_DYNAMIC_RES_DOWNLOAD_TOTAL_NUMBER.getName()));
			statement.bindLong(
					13,
					values.getAsLong(Columns.PRODUCT_INSTALL_TOTAL_NUMBER.getName()));
			statement.bindLong(
					14,
					values.getAsLong(Columns.PRODUCT_COMMENT_TOTAL_NUMBER.getName()));
			statement.bindLong(
					15,
					values.getAsLong(Columns.PRODUCT_SCORING_TOTAL_NUMBER.getName()));
			statement.bindLong(
					16,
					values.getAsLong(Columns.PRODUCT_PRAISE_TOTAL_NUMBER.getName()));
			statement.bindLong(
					17,
					values.getAsLong(Columns.PRODUCT_SENDED_SUM.getName()));
			statement.bindLong(
					18,
					values.getAsLong(Columns.PRODUCT_SHARED_SUM.getName()));
			statement.bindLong(
					19,
					values.getAsLong(Columns.PRODUCT_FAVORITE_SUM.getName()));
			statement.bindLong(
					20,
					values.getAsLong(Columns.PRODUCT_VERSION_CODE.getName()));
			// The local names drop the column prefixes, but the keys still come from the enum, so
			// positions 21 to 24 follow enum ordinals 20 to 23.
			String avatar_url = values.getAsString(Columns.USER_AVATAR_URL.getName());
			statement.bindString(21, avatar_url == null ? "" : avatar_url);
			String version_name = values.getAsString(Columns.PRODUCT_VERSION_NAME.getName());
			statement.bindString(22, version_name == null ? "" : version_name);
			String res_package_url = values.getAsString(Columns.PRODUCT_RES_PACKAGE_URL.getName());
			statement.bindString(23, res_package_url == null ? "" : res_package_url);
			String user_register_nickname = values.getAsString(Columns.USER_REGISTER_NICKNAME.getName());
			// Position 24 is the last placeholder. A new column has to be added to the enum,
			// projection, DDL, insert list and this sequence together.
			statement.bindString(24, user_register_nickname == null ? "" : user_register_nickname);
		}

		private SelfZoneItem() {
		} //Can't instantiate this class
	}

	/**
	 * Info for retrieving data from the netBgItem table.
	 */
	public static final class NetBgItem extends StoreContent {

		/**
		 * Four-column table whose URI, MIME subtypes and log tag follow the same pattern as
		 * SelfZoneItem under this name.
		 */
		public static final String tableName = "netBgItem";

		/**
		 * Same derivation as SelfZoneItem.CONTENT_URI, ending in netBgItem.
		 */
		public static final Uri CONTENT_URI = Uri.parse(contentUri + "/"
				+ tableName);

		public static final String dirMimeType = "vnd.android.cursor.dir/store-netbgitem";

		public static final String itemMimeType = "vnd.android.cursor.item/store-netbgitem";

		/**
		 * Matches the enum order, so a query with this projection gives cursor positions 0 to 3
		 * for id, icon URL, order tag and standard image URL.
		 */
		public static final String[] projection = { Columns.ID.getName(),
			Columns.ICON_IMAGE_URL.getName(),
			Columns.ORDER_TAG.getName(),
			Columns.STANDARD_IMAGE_URL.getName() };

		/**
		 * Ordinals 0 to 3 map to bind positions 1 to 4; ID and ORDER_TAG are the only integer
		 * columns.
		 */
		public static enum Columns implements ColumnInfo {
			ID(BaseColumns._ID, "integer"),
			ICON_IMAGE_URL("icon_image_url", "text"),
			ORDER_TAG("order_tag", "integer"),
			STANDARD_IMAGE_URL("standard_image_url", "text");

			private final String mName;
			private final String mType;

			Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			/**
			 * Ordinal as cursor index; STANDARD_IMAGE_URL gives 3.
			 */
			@Override
			public int getIndex() {
				return ordinal();
			}

			@Override
			public String getName() {
				return mName;
			}

			@Override
			public String getType() {
				return mType;
			}
		}

		/**
		 * Log tag "NetBgItem".
		 */
		private static final String tag = NetBgItem.class.getSimpleName();

		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
						+ tableName
						+ " ("
						+ Columns.ID.getName() + " " + Columns.ID.getType() + ", "
						+ Columns.ICON_IMAGE_URL.getName() + " " + Columns.ICON_IMAGE_URL.getType() + ", "
						+ Columns.ORDER_TAG.getName() + " " + Columns.ORDER_TAG.getType() + ", "
						+ Columns.STANDARD_IMAGE_URL.getName() + " " + Columns.STANDARD_IMAGE_URL.getType() + ","
						+ " PRIMARY KEY (" + Columns.ID.getName() + ")"
						+ ");");
			// Index named netBgItem_standard_image_url over the standard image URL column;
			// createTable's closing brace is on this line as well.
			db.execSQL("CREATE INDEX "+ tableName +"_"+Columns.STANDARD_IMAGE_URL.getName()+ " on "+ tableName +"("+Columns.STANDARD_IMAGE_URL.getName()+");");		}

		/**
		 * Same rule as SelfZoneItem.upgrade: below 14 the table is dropped and rebuilt empty;
		 * otherwise it throws unless the two versions are equal.
		 */
		public static void upgrade(SQLiteDatabase db, int currentVersion,
				int newVersion) {
			if (currentVersion < 14) {
				Log.i(tag, "Upgrading from version " + currentVersion + " to " + newVersion + ", data will be lost!");

				db.execSQL("DROP TABLE IF EXISTS "+ tableName +";");
				createTable(db);

			} else if (currentVersion != newVersion) {
				throw new IllegalStateException("Error upgrading the database to version " + newVersion + " from " + currentVersion);
			}
		}

		/**
		 * Four columns and four placeholders, in enum order.
		 */
		static String buildInsertSql() {
			StringBuilder stringBuilder = new StringBuilder()
			.append("INSERT INTO ")
			.append(tableName)
			.append(" ( ")
			.append(Columns.ID.getName())
			.append(", ")
			.append(Columns.ICON_IMAGE_URL.getName())
			.append(", ")
			.append(Columns.ORDER_TAG.getName())
			.append(", ")
			.append(Columns.STANDARD_IMAGE_URL.getName())
			.append(" ) VALUES (?, ?, ?, ?)");

			return stringBuilder.toString();
		}

		/**
		 * ID and ORDER_TAG go through getAsLong and must be present; the two URL columns fall back
		 * to the empty string when absent.
		 */
		static void bindValues(SQLiteStatement statement, ContentValues values) {

			statement.bindLong(
					1,
					values.getAsLong(Columns.ID.getName()));
			String icon_image_url = values.getAsString(Columns.ICON_IMAGE_URL.getName());
			statement.bindString(2, icon_image_url == null ? "" : icon_image_url);
			// ORDER_TAG has ordinal 2, so it binds at position 3.
			statement.bindLong(
					3,
					values.getAsLong(Columns.ORDER_TAG.getName()));
			String standard_image_url = values.getAsString(Columns.STANDARD_IMAGE_URL.getName());
			statement.bindString(4, standard_image_url == null ? "" : standard_image_url);
		}

		private NetBgItem() {
		} //Can't instantiate this class
	}

	/**
	 * Info for retrieving data from the txItem table.
	 */
	public static final class TxItem extends StoreContent {

		/**
		 * Seven-column table with the same URI, MIME and log tag pattern, under this name.
		 */
		public static final String tableName = "txItem";

		public static final Uri CONTENT_URI = Uri.parse(contentUri + "/"
				+ tableName);

		public static final String dirMimeType = "vnd.android.cursor.dir/store-txitem";

		public static final String itemMimeType = "vnd.android.cursor.item/store-txitem";

		/**
		 * Matches the enum order; for example DOWN_STATE comes back at cursor index 4 and
		 * CATEGORY_ID at 5.
		 */
		public static final String[] projection = { Columns.ID.getName(),
			Columns.EFFECT_NAME.getName(),
			Columns.EFFECT_IMAGE_URL.getName(),
			Columns.ORDER_TAG.getName(),
			Columns.DOWN_STATE.getName(),
			Columns.CATEGORY_ID.getName(),
			Columns.EFFECT_ASSET_URL.getName() };

		/**
		 * DOWN_STATE and CATEGORY_ID are declared text, not integer, so bindValues reads them as
		 * strings and they compare as text.
		 */
		public static enum Columns implements ColumnInfo {
			ID(BaseColumns._ID, "integer"),
			EFFECT_NAME("effect_name", "text"),
			EFFECT_IMAGE_URL("effect_image_url", "text"),
			ORDER_TAG("order_tag", "integer"),
			DOWN_STATE("down_state", "text"),
			CATEGORY_ID("category_id", "text"),
			EFFECT_ASSET_URL("effect_asset_url", "text");

			private final String mName;
			private final String mType;

			Columns(String name, String type) {
				mName = name;
				mType = type;
			}

			/**
			 * Ordinal as cursor index; EFFECT_ASSET_URL gives 6.
			 */
			@Override
			public int getIndex() {
				return ordinal();
			}

			@Override
			public String getName() {
				return mName;
			}

			@Override
			public String getType() {
				return mType;
			}
		}

		/**
		 * Log tag "TxItem".
		 */
		private static final String tag = TxItem.class.getSimpleName();

		public static void createTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
						+ tableName
						+ " ("
						+ Columns.ID.getName() + " " + Columns.ID.getType() + ", "
						+ Columns.EFFECT_NAME.getName() + " " + Columns.EFFECT_NAME.getType() + ", "
						+ Columns.EFFECT_IMAGE_URL.getName() + " " + Columns.EFFECT_IMAGE_URL.getType() + ", "
						+ Columns.ORDER_TAG.getName() + " " + Columns.ORDER_TAG.getType() + ", "
						+ Columns.DOWN_STATE.getName() + " " + Columns.DOWN_STATE.getType() + ", "
						+ Columns.CATEGORY_ID.getName() + " " + Columns.CATEGORY_ID.getType() + ", "
						+ Columns.EFFECT_ASSET_URL.getName() + " " + Columns.EFFECT_ASSET_URL.getType() + ","
						+ " PRIMARY KEY (" + Columns.ID.getName() + ")"
						+ ");");
			// Index named txItem_effect_image_url over the effect image URL column.
			db.execSQL("CREATE INDEX "+ tableName +"_"+Columns.EFFECT_IMAGE_URL.getName()+ " on "+ tableName +"("+Columns.EFFECT_IMAGE_URL.getName()+");");		}

		/**
		 * Same version rule as the other tables: below 14 drop and rebuild, equal versions from 14
		 * up pass, any other pair throws.
		 */
		public static void upgrade(SQLiteDatabase db, int currentVersion,
				int newVersion) {
			if (currentVersion < 14) {
				Log.i(tag, "Upgrading from version " + currentVersion + " to " + newVersion + ", data will be lost!");

				db.execSQL("DROP TABLE IF EXISTS "+ tableName +";");
				createTable(db);

			} else if (currentVersion != newVersion) {
				throw new IllegalStateException("Error upgrading the database to version " + newVersion + " from " + currentVersion);
			}
		}

		/**
		 * Seven columns and seven placeholders, in enum order.
		 */
		static String buildInsertSql() {
			StringBuilder stringBuilder = new StringBuilder()
			.append("INSERT INTO ")
			.append(tableName)
			.append(" ( ")
			.append(Columns.ID.getName())
			.append(", ")
			.append(Columns.EFFECT_NAME.getName())
			.append(", ")
			.append(Columns.EFFECT_IMAGE_URL.getName())
			.append(", ")
			.append(Columns.ORDER_TAG.getName())
			.append(", ")
			.append(Columns.DOWN_STATE.getName())
			.append(", ")
			.append(Columns.CATEGORY_ID.getName())
			.append(", ")
			.append(Columns.EFFECT_ASSET_URL.getName())
			.append(" ) VALUES (?, ?, ?, ?, ?, ?, ?)");

			return stringBuilder.toString();
		}

		/**
		 * Only ID and ORDER_TAG are bound as longs and must be present; the other five columns are
		 * strings, with the empty string in place of null.
		 */
		static void bindValues(SQLiteStatement statement, ContentValues values) {

			statement.bindLong(
					1,
					values.getAsLong(Columns.ID.getName()));
			String effect_name = values.getAsString(Columns.EFFECT_NAME.getName());
			statement.bindString(2, effect_name == null ? "" : effect_name);
			String effect_image_url = values.getAsString(Columns.EFFECT_IMAGE_URL.getName());
			statement.bindString(3, effect_image_url == null ? "" : effect_image_url);
			// ORDER_TAG has ordinal 3 here, so it binds at position 4, unlike position 3 in the
			// other two tables.
			statement.bindLong(
					4,
					values.getAsLong(Columns.ORDER_TAG.getName()));
			// getAsString converts a non-string value with toString, so an Integer 2 put under
			// this key is bound as the text "2".
			String down_state = values.getAsString(Columns.DOWN_STATE.getName());
			statement.bindString(5, down_state == null ? "" : down_state);
			String category_id = values.getAsString(Columns.CATEGORY_ID.getName());
			statement.bindString(6, category_id == null ? "" : category_id);
			String effect_asset_url = values.getAsString(Columns.EFFECT_ASSET_URL.getName());
			// Position 7 is the last placeholder, matching the seven columns in buildInsertSql.
			statement.bindString(7, effect_asset_url == null ? "" : effect_asset_url);
		}

		private TxItem() {
		} //Can't instantiate this class
	}
}
