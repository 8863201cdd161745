/*
 * Maps Fire entities to the twelve-column FIRE table. It creates and drops the table, binds an
 * entity's fields into insert and update statements, and builds or refreshes entities from cursor
 * rows. Column positions are shared throughout: the Properties ordinal n is bind index n+1 and
 * cursor column offset+n. The CREATE TABLE order, the bind calls and the reads must therefore
 * change together. The _id key autoincrements, and after an insert the new row id is written back
 * into the entity.
 */
package com.talretix.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridenix.fireclear.bean.Fire;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FIRE".
*/
public class FireDao extends AbstractDao<Fire, Long> {

    /**
     * Table name, matching the quoted name in the create and drop SQL.
     */
    public static final String TABLENAME = "FIRE";

    /**
     * Properties of entity Fire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Id is
         * the only key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FireCreatetime = new Property(1, String.class, "fireCreatetime", false, "FIRE_CREATETIME");
        public final static Property FireNumber = new Property(2, String.class, "fireNumber", false, "FIRE_NUMBER");
        public final static Property FireAlyTime = new Property(3, String.class, "fireAlyTime", false, "FIRE_ALY_TIME");
        public final static Property FireModelName = new Property(4, String.class, "fireModelName", false, "FIRE_MODEL_NAME");
        public final static Property FireBrandName = new Property(5, String.class, "fireBrandName", false, "FIRE_BRAND_NAME");
        public final static Property FireSpecsName = new Property(6, String.class, "fireSpecsName", false, "FIRE_SPECS_NAME");
        public final static Property FireMaterialName = new Property(7, String.class, "fireMaterialName", false, "FIRE_MATERIAL_NAME");
        /**
         * fireId is a primitive int and its column is NOT NULL, so the code binds it without a
         * null check and reads it without isNull.
         */
        public final static Property FireId = new Property(8, int.class, "fireId", false, "FIRE_ID");
        public final static Property FireClassifyName = new Property(9, String.class, "fireClassifyName", false, "FIRE_CLASSIFY_NAME");
        public final static Property FireTypeName = new Property(10, String.class, "fireTypeName", false, "FIRE_TYPE_NAME");
        public final static Property CopName = new Property(11, String.class, "copName", false, "COP_NAME");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public FireDao(DaoConfig config) {
        super(config);
    }
    
    public FireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL begins CREATE TABLE IF NOT EXISTS "FIRE", so running it on
        // a database that already has the table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FIRE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FIRE_CREATETIME\" TEXT," + // 1: fireCreatetime
                "\"FIRE_NUMBER\" TEXT," + // 2: fireNumber
                "\"FIRE_ALY_TIME\" TEXT," + // 3: fireAlyTime
                "\"FIRE_MODEL_NAME\" TEXT," + // 4: fireModelName
                "\"FIRE_BRAND_NAME\" TEXT," + // 5: fireBrandName
                "\"FIRE_SPECS_NAME\" TEXT," + // 6: fireSpecsName
                "\"FIRE_MATERIAL_NAME\" TEXT," + // 7: fireMaterialName
                "\"FIRE_ID\" INTEGER NOT NULL ," + // 8: fireId
                "\"FIRE_CLASSIFY_NAME\" TEXT," + // 9: fireClassifyName
                "\"FIRE_TYPE_NAME\" TEXT," + // 10: fireTypeName
                "\"COP_NAME\" TEXT);"); // 11: copName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "FIRE", which also succeeds when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIRE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Fire entity) {
        // Null fields are skipped rather than bound. Clearing first makes every skipped slot SQL
        // NULL, so a reused statement cannot keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, and for an INTEGER PRIMARY KEY column SQLite then
        // assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fireCreatetime = entity.getFireCreatetime();
        if (fireCreatetime != null) {
            stmt.bindString(2, fireCreatetime);
        }
 
        String fireNumber = entity.getFireNumber();
        if (fireNumber != null) {
            stmt.bindString(3, fireNumber);
        }
 
        String fireAlyTime = entity.getFireAlyTime();
        if (fireAlyTime != null) {
            stmt.bindString(4, fireAlyTime);
        }
 
        String fireModelName = entity.getFireModelName();
        if (fireModelName != null) {
            stmt.bindString(5, fireModelName);
        }
 
        String fireBrandName = entity.getFireBrandName();
        if (fireBrandName != null) {
            stmt.bindString(6, fireBrandName);
        }
 
        String fireSpecsName = entity.getFireSpecsName();
        if (fireSpecsName != null) {
            stmt.bindString(7, fireSpecsName);
        }
 
        String fireMaterialName = entity.getFireMaterialName();
        if (fireMaterialName != null) {
            stmt.bindString(8, fireMaterialName);
        }
        // The int is widened to long and always bound, which satisfies the NOT NULL column.
        stmt.bindLong(9, entity.getFireId());
 
        String fireClassifyName = entity.getFireClassifyName();
        if (fireClassifyName != null) {
            stmt.bindString(10, fireClassifyName);
        }
 
        String fireTypeName = entity.getFireTypeName();
        if (fireTypeName != null) {
            stmt.bindString(11, fireTypeName);
        }
 
        String copName = entity.getCopName();
        if (copName != null) {
            stmt.bindString(12, copName);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; its index order must stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Fire entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fireCreatetime = entity.getFireCreatetime();
        if (fireCreatetime != null) {
            stmt.bindString(2, fireCreatetime);
        }
 
        String fireNumber = entity.getFireNumber();
        if (fireNumber != null) {
            stmt.bindString(3, fireNumber);
        }
 
        String fireAlyTime = entity.getFireAlyTime();
        if (fireAlyTime != null) {
            stmt.bindString(4, fireAlyTime);
        }
 
        String fireModelName = entity.getFireModelName();
        if (fireModelName != null) {
            stmt.bindString(5, fireModelName);
        }
 
        String fireBrandName = entity.getFireBrandName();
        if (fireBrandName != null) {
            stmt.bindString(6, fireBrandName);
        }
 
        String fireSpecsName = entity.getFireSpecsName();
        if (fireSpecsName != null) {
            stmt.bindString(7, fireSpecsName);
        }
 
        String fireMaterialName = entity.getFireMaterialName();
        if (fireMaterialName != null) {
            stmt.bindString(8, fireMaterialName);
        }
        stmt.bindLong(9, entity.getFireId());
 
        String fireClassifyName = entity.getFireClassifyName();
        if (fireClassifyName != null) {
            stmt.bindString(10, fireClassifyName);
        }
 
        String fireTypeName = entity.getFireTypeName();
        if (fireTypeName != null) {
            stmt.bindString(11, fireTypeName);
        }
 
        String copName = entity.getCopName();
        if (copName != null) {
            stmt.bindString(12, copName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the first FIRE column, which is not zero when the row
        // comes from a query that puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Fire readEntity(Cursor cursor, int offset) {
        // Arguments follow the Fire constructor's order. Each nullable column is tested with
        // isNull so that SQL NULL becomes Java null instead of a default value.
        Fire entity = new Fire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fireCreatetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fireNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fireAlyTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fireModelName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fireBrandName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fireSpecsName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fireMaterialName
            cursor.getInt(offset + 8), // fireId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fireClassifyName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fireTypeName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // copName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Fire entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column-to-field
        // mapping as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFireCreatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFireNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFireAlyTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFireModelName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFireBrandName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFireSpecsName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFireMaterialName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No null test, because FIRE_ID is NOT NULL.
        entity.setFireId(cursor.getInt(offset + 8));
        entity.setFireClassifyName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFireTypeName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCopName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Fire entity, long rowId) {
        // The row id returned by the insert becomes the key. For example, inserting an entity with
        // null id into an empty table gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Fire entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Fire entity) {
        // True only once an id is set; an entity with a null id has not been given a row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that Fire entities may be changed in place, which matches the setters
        // used by the in-place readEntity and updateKeyAfterInsert.
        return true;
    }
    
}
