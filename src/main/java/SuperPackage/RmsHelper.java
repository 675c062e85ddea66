package SuperPackage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps each value as the first record of a record store named by its key.
 */
public final class RmsHelper {

	/**
	 * Returns the stored text, or "" when nothing is stored under the key.
	 */
	public static String read(String key) {
		String value = "";
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			// Record IDs start at 1, so the first record added is record 1.
			if (store.getNumRecords() > 0)
				value = new String(store.getRecord(1));
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			// Failures are only printed, and read then returns "".
			System.out.println("Exception in read " + key + e);
		}
		return value;
	}

	public static void write(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			// Record 1 is overwritten in place, so each store holds just one value.
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			System.out.println("Exception in write " + key + e);
		}
	}
}
