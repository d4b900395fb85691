package app.util5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.text.Strings.FogDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 2;

    private static final String SQL_CREATE_TABLE = FogDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SQL_DROP_TABLE = FogDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SQL_CREATE_INDEX = FogDecoder.decode(new byte[]{}, new byte[]{});

    private static final String SQL_CREATE_TRIGGER = FogDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DB_NAME = FogDecoder.decode(new byte[]{}, new byte[]{});

    public DatabaseHelper(@Nullable Context context) {
        super(context, FogDecoder.decode(new byte[]{},
                new byte[]{}), null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE);
        db.execSQL(SQL_CREATE_INDEX);
        db.execSQL(SQL_CREATE_TRIGGER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2 && newVersion == 2) {
            db.execSQL(SQL_DROP_TABLE);
            db.execSQL(SQL_CREATE_TABLE);
            db.execSQL(SQL_CREATE_INDEX);
            db.execSQL(SQL_CREATE_TRIGGER);
        }
    }

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
}
