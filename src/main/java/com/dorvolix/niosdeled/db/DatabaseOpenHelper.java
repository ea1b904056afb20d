/*
 * Opens the greenDAO database file "niosdeled.db" and hands schema upgrades unchanged to the
 * parent helper's onUpgrade.
 */
package com.dorvolix.niosdeled.db;

import android.content.Context;

import com.dorvolix.niosdeled.db.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

    public DatabaseOpenHelper(final Context context) {
        super(context, "niosdeled.db");
    }

    @Override
    public void onUpgrade(final Database db, final int oldVersion, final int newVersion) {

        super.onUpgrade(db, oldVersion, newVersion);

    }


}
