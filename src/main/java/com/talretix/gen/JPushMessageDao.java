/*
 * Maps JPushMessage objects to rows of the JPUSH_MESSAGE table and back for greenDAO. None of its
 * ten columns is declared NOT NULL, so each field is bound only when non-null and is read back as
 * null when the column is NULL. The _id key is autoincremented on insert and copied into the
 * entity by updateKeyAfterInsert. The Properties ordinals fix both the column order and the cursor
 * positions.
 */
package com.talretix.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pridenix.fireclear.bean.JPushMessage;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JPUSH_MESSAGE".
*/
public class JPushMessageDao extends AbstractDao<JPushMessage, Long> {

    public static final String TABLENAME = "JPUSH_MESSAGE";

    /**
     * Properties of entity JPushMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinals 1 to 9 follow the column order in createTable and the
         * argument order of the JPushMessage constructor used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Integer, unlike a primitive int, lets this column hold NULL.
         */
        public final static Property Notification_id = new Property(1, Integer.class, "notification_id", false, "NOTIFICATION_ID");
        public final static Property Order_id = new Property(2, String.class, "order_id", false, "ORDER_ID");
        public final static Property Creat_time = new Property(3, String.class, "creat_time", false, "CREAT_TIME");
        /**
         * Kept as epoch milliseconds in an INTEGER column, while creat_time is kept as text.
         */
        public final static Property Times = new Property(4, Date.class, "times", false, "TIMES");
        public final static Property Dis = new Property(5, String.class, "dis", false, "DIS");
        public final static Property Goods_type = new Property(6, String.class, "goods_type", false, "GOODS_TYPE");
        public final static Property Extras = new Property(7, String.class, "extras", false, "EXTRAS");
        public final static Property Extras_type = new Property(8, String.class, "extras_type", false, "EXTRAS_TYPE");
        /**
         * A boxed Boolean, stored as 1 or 0, with NULL for an unset value.
         */
        public final static Property Is_check = new Property(9, Boolean.class, "is_check", false, "IS_CHECK");
    }


    public JPushMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when the caller asks, so repeat calls can skip an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTIFICATION_ID\" INTEGER," + // 1: notification_id
                "\"ORDER_ID\" TEXT," + // 2: order_id
                "\"CREAT_TIME\" TEXT," + // 3: creat_time
                "\"TIMES\" INTEGER," + // 4: times
                "\"DIS\" TEXT," + // 5: dis
                "\"GOODS_TYPE\" TEXT," + // 6: goods_type
                "\"EXTRAS\" TEXT," + // 7: extras
                "\"EXTRAS_TYPE\" TEXT," + // 8: extras_type
                "\"IS_CHECK\" INTEGER);"); // 9: is_check
    }

    /**
     * This overload and the SQLiteStatement one below must stay identical; parameter index n binds
     * the property with ordinal n minus 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JPushMessage entity) {
        // Resets every parameter, so any field skipped below binds as NULL rather than as a
        // leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Without an id the parameter stays NULL and SQLite assigns the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
 
        Integer notification_id = entity.getNotification_id();
        if (notification_id != null) {
            // The Integer widens to long; SQLite stores both in the same INTEGER type.
            stmt.bindLong(2, notification_id);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }
 
        String creat_time = entity.getCreat_time();
        if (creat_time != null) {
            stmt.bindString(4, creat_time);
        }
 
        Date times = entity.getTimes();
        if (times != null) {
            // Stored as milliseconds from the epoch, via getTime.
            stmt.bindLong(5, times.getTime());
        }
 
        String dis = entity.getDis();
        if (dis != null) {
            stmt.bindString(6, dis);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(7, goods_type);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(8, extras);
        }
 
        String extras_type = entity.getExtras_type();
        if (extras_type != null) {
            stmt.bindString(9, extras_type);
        }
 
        Boolean is_check = entity.getIs_check();
        if (is_check != null) {
            // true is written as 1 and false as 0.
            stmt.bindLong(10, is_check ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JPushMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer notification_id = entity.getNotification_id();
        if (notification_id != null) {
            stmt.bindLong(2, notification_id);
        }
 
        String order_id = entity.getOrder_id();
        if (order_id != null) {
            stmt.bindString(3, order_id);
        }
 
        String creat_time = entity.getCreat_time();
        if (creat_time != null) {
            stmt.bindString(4, creat_time);
        }
 
        Date times = entity.getTimes();
        if (times != null) {
            stmt.bindLong(5, times.getTime());
        }
 
        String dis = entity.getDis();
        if (dis != null) {
            stmt.bindString(6, dis);
        }
 
        String goods_type = entity.getGoods_type();
        if (goods_type != null) {
            stmt.bindString(7, goods_type);
        }
 
        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(8, extras);
        }
 
        String extras_type = entity.getExtras_type();
        if (extras_type != null) {
            stmt.bindString(9, extras_type);
        }
 
        Boolean is_check = entity.getIs_check();
        if (is_check != null) {
            stmt.bindLong(10, is_check ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of this entity's columns, which may begin at a non-zero offset
        // in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JPushMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so any reordering of constructor parameters or
        // columns must be done in both together.
        JPushMessage entity = new JPushMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // notification_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // order_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creat_time
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // times
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dis
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goods_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extras
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extras_type
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // is_check
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, with the same null rules as
     * the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, JPushMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotification_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrder_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreat_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Rebuilds the Date from the stored milliseconds.
        entity.setTimes(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setDis(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoods_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtras(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtras_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero stored value reads as true; e.g. 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setIs_check(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JPushMessage entity, long rowId) {
        // Writes the assigned row id back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JPushMessage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(JPushMessage entity) {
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
