/*
 * Maps FireUpload objects to rows of the FIRE_UPLOAD table and back for greenDAO. Properties fixes
 * each field's ordinal, which is its column position. bindValues writes each field at its ordinal
 * plus one, because statement parameters count from 1, and readEntity reads it at offset plus the
 * ordinal. The key is the nullable _id: an insert without one gets an autoincremented row id,
 * which updateKeyAfterInsert copies back into the entity.
 */
package com.talretix.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridenix.fireclear.bean.FireUpload;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FIRE_UPLOAD".
*/
public class FireUploadDao extends AbstractDao<FireUpload, Long> {

    public static final String TABLENAME = "FIRE_UPLOAD";

    /**
     * Properties of entity FireUpload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match both the CREATE TABLE column order and the indexes used when
         * binding and reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RqCode = new Property(1, String.class, "rqCode", false, "RQ_CODE");
        /**
         * Declared as int, so this column is never null; the same holds for BATCH_ID and STATUS.
         */
        public final static Property BdId = new Property(2, int.class, "bdId", false, "BD_ID");
        public final static Property BatchId = new Property(3, int.class, "batchId", false, "BATCH_ID");
        public final static Property FirePosition = new Property(4, String.class, "firePosition", false, "FIRE_POSITION");
        public final static Property Descs = new Property(5, String.class, "descs", false, "DESCS");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        /**
         * Stored in an INTEGER column as epoch milliseconds, not as text.
         */
        public final static Property Creattime = new Property(7, Date.class, "creattime", false, "CREATTIME");
    }


    public FireUploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of making CREATE
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FIRE_UPLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RQ_CODE\" TEXT," + // 1: rqCode
                "\"BD_ID\" INTEGER NOT NULL ," + // 2: bdId
                "\"BATCH_ID\" INTEGER NOT NULL ," + // 3: batchId
                "\"FIRE_POSITION\" TEXT," + // 4: firePosition
                "\"DESCS\" TEXT," + // 5: descs
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"CREATTIME\" INTEGER);"); // 7: creattime
    }

    /**
     * Two overloads serve greenDAO's Database statement and Android's SQLiteStatement; any column
     * change must be made identically in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FireUpload entity) {
        // Clears earlier values so that a field skipped below ends up NULL, not holding a value
        // left from an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which lets SQLite assign the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rqCode = entity.getRqCode();
        if (rqCode != null) {
            stmt.bindString(2, rqCode);
        }
        // The int fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getBdId());
        stmt.bindLong(4, entity.getBatchId());
 
        String firePosition = entity.getFirePosition();
        if (firePosition != null) {
            stmt.bindString(5, firePosition);
        }
 
        String descs = entity.getDescs();
        if (descs != null) {
            stmt.bindString(6, descs);
        }
        stmt.bindLong(7, entity.getStatus());
 
        Date creattime = entity.getCreattime();
        if (creattime != null) {
            // The date is written as milliseconds since the epoch, via getTime.
            stmt.bindLong(8, creattime.getTime());
        }
    }

    /**
     * Mirror of the overload above, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FireUpload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rqCode = entity.getRqCode();
        if (rqCode != null) {
            stmt.bindString(2, rqCode);
        }
        stmt.bindLong(3, entity.getBdId());
        stmt.bindLong(4, entity.getBatchId());
 
        String firePosition = entity.getFirePosition();
        if (firePosition != null) {
            stmt.bindString(5, firePosition);
        }
 
        String descs = entity.getDescs();
        if (descs != null) {
            stmt.bindString(6, descs);
        }
        stmt.bindLong(7, entity.getStatus());
 
        Date creattime = entity.getCreattime();
        if (creattime != null) {
            stmt.bindLong(8, creattime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, which starts at offset in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FireUpload readEntity(Cursor cursor, int offset) {
        FireUpload entity = new FireUpload();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FireUpload entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRqCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The int columns are read without a null check, since the schema forbids NULL there.
        entity.setBdId(cursor.getInt(offset + 2));
        entity.setBatchId(cursor.getInt(offset + 3));
        entity.setFirePosition(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        // Rebuilds the Date from the stored milliseconds and keeps NULL as null.
        entity.setCreattime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FireUpload entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates and deletes can find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FireUpload entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(FireUpload entity) {
        // True when the entity carries an id, as it does after an insert or after loading from the
        // table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO refill existing instances in place through the three-argument
        // readEntity.
        return true;
    }
    
}
