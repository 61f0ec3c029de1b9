/*
 * Stores PersonMap records in a SQLite table. Each row copies id, name, gender and birth time into
 * plain columns for lookups, and holds the whole map Java-serialized in data. All calls go through
 * one shared open helper from getDatabase: writes build their row with values, and reads
 * deserialize the data column back into maps in row order. A table for orders is created alongside
 * it, but no method here reads or writes it.
 */
package oms.mmc.user;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户（命主）存储：SQLite 表 person，每行一个 PersonMap。
 */
public class UserManager {

    public static final String PERSON_TABLE = "person";

    private static Database database;

    /**
     * One helper is kept for the application context; a call with a different application context
     * replaces it, and synchronization keeps concurrent first calls from building two.
     */
    public static synchronized Database getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (database == null || database.context != app) {
            database = new Database(app);
        }
        return database;
    }

    public static void addPerson(Context context, PersonMap person) {
        // Since id is the primary key, inserting a person whose id already has a row fails, and
        // insert returns -1 instead of throwing.
        getDatabase(context).getWritableDatabase().insert(PERSON_TABLE, null, values(person));
    }

    public static void updatePerson(Context context, PersonMap person) {
        // Every column, including the copied name and gender, is rewritten from the map, so an
        // edit such as setName reaches both the lookup columns and the blob.
        getDatabase(context).getWritableDatabase().update(PERSON_TABLE, values(person), "id=?",
                new String[]{person.getID()});
    }

    public static void deletePerson(Context context, PersonMap person) {
        deletePersonById(context, person.getID());
    }

    public static void deletePersonById(Context context, String id) {
        getDatabase(context).getWritableDatabase().delete(PERSON_TABLE, "id=?", new String[]{id});
    }

    /** 按 id 查找，没有时为 null */
    public static PersonMap getPerson(Context context, String id) {
        if (id == null) {
            return null;
        }
        List<PersonMap> persons = query(context, "id=?", new String[]{id});
        return persons.isEmpty() ? null : persons.get(0);
    }

    public static PersonMap getPersonMap(Context context, String id) {
        return getPerson(context, id);
    }

    public static PersonMap getPersonById(Context context, String id) {
        return getPerson(context, id);
    }

    public static List<PersonMap> getPersonsByName(Context context, String name) {
        return query(context, "name=?", new String[]{name});
    }

    /** 全部用户，按添加的先后 */
    public static List<PersonMap> getPersons(Context context) {
        return query(context, null, null);
    }

    private static List<PersonMap> query(Context context, String selection, String[] args) {
        List<PersonMap> persons = new ArrayList<>();
        // Rows come back in rowid order, which follows insertion order; the cursor is closed even
        // when a blob fails to deserialize, in which case the whole query throws.
        try (Cursor cursor = getDatabase(context).query(PERSON_TABLE, new String[]{"data"}, selection, args, "rowid")) {
            while (cursor.moveToNext()) {
                persons.add((PersonMap) Database.fromBytes(cursor.getBlob(0)));
            }
        }
        return persons;
    }

    private static ContentValues values(PersonMap person) {
        ContentValues values = new ContentValues();
        values.put("id", person.getID());
        values.put("name", person.getName());
        values.put("gender", person.getGender());
        values.put("date", person.getDateTime());
        // The map may hold only serializable values, or toBytes fails with IllegalStateException.
        values.put("data", Database.toBytes(person));
        return values;
    }

    /**
     * 用户和订单的数据库；Map 整体以 Java 序列化存于 data 列。
     */
    public static class Database extends SQLiteOpenHelper {

        private final Context context;

        Database(Context context) {
            super(context, "persons.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + PERSON_TABLE + " (id TEXT PRIMARY KEY, name TEXT, gender INTEGER, date INTEGER, data BLOB)");
            // Orders are kept against a fingerprint text rather than a person's id.
            db.execSQL("CREATE TABLE orders (fingerprint TEXT, data BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
            return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
        }

        public static byte[] toBytes(Serializable value) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The stream is closed before toByteArray is called, which flushes its buffered bytes;
            // reading the bytes any earlier could give a truncated record.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }

        public static Object fromBytes(byte[] data) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
