/*
 * Caches the store's records in two tables on first access. values maps each key to its string,
 * and recordIds maps each key to the record holding it, so a later put of the same key overwrites
 * that record instead of adding another. Both public methods are synchronized and call load first.
 * load runs once, because values stays non-null afterwards, even when reading failed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Key/value settings kept in the RecordStore "settings", one record per key (key and value
 * written with writeUTF). Read into memory on first use; put writes through.
 */
public final class Settings {

    private static final String STORE = "settings";

    private Hashtable values;
    /**
     * Record id for each key; put uses it to choose setRecord over addRecord.
     */
    private Hashtable recordIds;

    /**
     * Returns null when the key is missing.
     */
    public synchronized String get(String key) {
        load();
        return (String) values.get(key);
    }

    /**
     * Adds the entry, or overwrites the value already stored under its key.
     */
    public synchronized void put(SettingsEntry entry) {
        load();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(entry.getKey());
            out.writeUTF(entry.getValue());
            byte[] data = bytes.toByteArray();

            RecordStore store = RecordStore.openRecordStore(STORE, true);
            Integer id = (Integer) recordIds.get(entry.getKey());
            if (id == null) {
                recordIds.put(entry.getKey(), new Integer(store.addRecord(data, 0, data.length)));
            } else {
                store.setRecord(id.intValue(), data, 0, data.length);
            }
            store.closeRecordStore();
            // The memory copy changes only after the record is written, so a failed write leaves
            // get returning the old value.
            values.put(entry.getKey(), entry.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void load() {
        if (values != null) {
            return;
        }
        // Both tables exist before reading, so a store that cannot be read leaves them empty and
        // is not read again.
        values = new Hashtable();
        recordIds = new Hashtable();
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                String key = in.readUTF();
                values.put(key, in.readUTF());
                // If two records hold the same key, the one enumerated later wins in both tables.
                recordIds.put(key, new Integer(id));
            }
            records.destroy();
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
