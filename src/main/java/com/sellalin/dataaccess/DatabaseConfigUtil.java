/*
 * Run as a standalone program, it writes the ORMLite table configuration to ormlite_config.txt
 * through the inherited writeConfigFile helper.
 */
package com.sellalin.dataaccess;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt");
    }
}
