/*
 * Describes a column through three getters: its position, its name and its type.
 */
package com.prirara.provider;

/**
 * A table column as the Columns enums of StoreContent describe it.
 */
public interface ColumnInfo {

    int getIndex();

    String getName();

    String getType();
}
