/*
 * Persists pending payment orders in one SQLite table keyed by order id. Each row holds the
 * current user's id and name, a state integer and a JSON snapshot of GrPayParams' declared
 * instance fields. insert builds that JSON by reflection and uses replace, so a repeated order id
 * overwrites its row. query rebuilds GrUserPayParams objects by parsing the JSON back through
 * JsonUtility.
 */
package com.solsavio.sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserPayParams;
import com.solsavio.sdk.net.json.JsonUtility;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Pending orders, one row per order id; the GrPayParams is kept as JSON of all its fields.
 * The database opens on first use.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {

    private static final String TABLE = "pay_order";

    public DatabaseAdapter(Context context) {
        super(context, "solsavio_pay.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // order_id as primary key is what lets insert's replace overwrite an existing order
        // instead of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE + " (order_id TEXT PRIMARY KEY, uid TEXT, user_name TEXT, state INTEGER, pay_params TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the order with state 0, replacing a row of the same order id.
     */
    public void insert(GrPayParams payParams) {
        try {
            JSONObject json = new JSONObject();
            // getDeclaredFields lists only fields declared in GrPayParams itself, not inherited
            // ones. Static fields are skipped, and private fields are opened with setAccessible,
            // so each remaining field is stored under its declared name.
            for (Field field : GrPayParams.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    // In Android's org.json, putting a null value removes the key, so null fields
                    // are left out of the JSON.
                    json.put(field.getName(), field.get(payParams));
                }
            }
            ContentValues values = new ContentValues();
            values.put("order_id", payParams.getOrderID());
            // The user id and name are read from UserApi when the row is written, so they belong
            // to whoever is logged in at that moment.
            values.put("uid", UserApi.getInstance().getUserId());
            values.put("user_name", UserApi.getInstance().getUserName());
            // New and replaced rows start at state 0; updateState changes it later.
            values.put("state", 0);
            values.put("pay_params", json.toString());
            // Behaves as INSERT OR REPLACE. Any exception from reflection, JSON or the database is
            // caught and logged, never thrown.
            getWritableDatabase().replace(TABLE, null, values);
        } catch (Exception e) {
            LogUtil.e("DatabaseAdapter insert: " + e);
        }
    }

    public ArrayList<GrUserPayParams> findAll() {
        return query(null, null);
    }

    /**
     * The row of that order, or null.
     */
    public GrUserPayParams findById(String orderId) {
        ArrayList<GrUserPayParams> rows = query("order_id=?", new String[]{orderId});
        // order_id is the primary key, so at most one row can match.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void remove(String orderId) {
        getWritableDatabase().delete(TABLE, "order_id=?", new String[]{orderId});
    }

    public void updateState(String orderId, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        getWritableDatabase().update(TABLE, values, "order_id=?", new String[]{orderId});
    }

    private ArrayList<GrUserPayParams> query(String where, String[] args) {
        ArrayList<GrUserPayParams> rows = new ArrayList<>();
        // The column order here fixes the indexes 0 to 3 read below; the cursor is closed by
        // try-with-resources.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"uid", "user_name", "state", "pay_params"}, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                GrUserPayParams row = new GrUserPayParams();
                row.setUid(cursor.getString(0));
                row.setUser_name(cursor.getString(1));
                row.setState(cursor.getInt(2));
                // Parses the JSON that insert wrote. An exception here ends the loop, and the rows
                // read up to that point are still returned.
                row.setPayParams((GrPayParams) JsonUtility.createStrongObjectFromJSON(GrPayParams.class, cursor.getString(3)));
                rows.add(row);
            }
        } catch (Exception e) {
            LogUtil.e("DatabaseAdapter query: " + e);
        }
        return rows;
    }
}
