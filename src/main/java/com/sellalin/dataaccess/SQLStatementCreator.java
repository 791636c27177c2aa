/*
 * Builds SQLite ALTER TABLE statements that add one column, naming the table after the lowercased
 * simple name of the given class. The optional type and default become the text after the column
 * name through getDefaultClosure, and FieldType maps each supported kind to the SQL type word
 * written there.
 */
package com.sellalin.dataaccess;

import java.security.InvalidParameterException;

class SQLStatementCreator {

    /**
     * For a class named ParkingArea, column level, INTEGER and "0" this gives ALTER TABLE
     * `parkingarea` ADD COLUMN level INTEGER DEFAULT 0; the default is inserted as raw text, so a
     * string default needs its own quotes.
     */
    static String getAddColumnStatement(Class table, String alterColumnName, FieldType fieldType, String defaultValue) {
        return "ALTER TABLE `" + table.getSimpleName().toLowerCase() + "` " +
                "ADD COLUMN " + alterColumnName + getDefaultClosure(fieldType, defaultValue) + ";";
    }
    static String getAddColumnStatement(Class table, String alterColumnName, FieldType fieldType) {
        return "ALTER TABLE `" + table.getSimpleName().toLowerCase() + "` " +
                "ADD COLUMN " + alterColumnName + getDefaultClosure(fieldType, null) + ";";
    }
    static String getAddColumnStatement(Class table, String alterColumnName) {
        return getAddColumnStatement(table, alterColumnName, null, null);
    }

    /**
     * With neither type nor default the result is a single space, giving "ADD COLUMN level ;"; a
     * default without a type throws InvalidParameterException.
     */
    private static String getDefaultClosure(FieldType fieldType, String defaultValue) {
        StringBuilder builder = new StringBuilder(" ");
        if (fieldType != null && defaultValue != null) {
            builder.append(fieldType.getSQLiteTypeEquivalent());
            builder.append(" DEFAULT ");
            builder.append(defaultValue);
        } else if (fieldType != null) {
            builder.append(fieldType.getSQLiteTypeEquivalent());
        } else if (defaultValue != null) {
            throw new InvalidParameterException("defaultValue cannot be null with fieldType != null");
        }
        return builder.toString();
    }

    enum FieldType {
        DOUBLE("DOUBLE"),
        INTEGER("INTEGER"),
        REAL("REAL"),
        BYTE_ARRAY("BYTE_ARRAY"),
        STRING("VARCHAR"),
        BOOLEAN("BOOLEAN");

        private final String sqLiteTypeEquivalent;

        FieldType(String sqLiteTypeEquivalent) {
            this.sqLiteTypeEquivalent = sqLiteTypeEquivalent;
        }

        public String getSQLiteTypeEquivalent() {
            return sqLiteTypeEquivalent;
        }
    }
}
