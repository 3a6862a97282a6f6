/*
 * Persists named locations and one settings record in two MIDP record stores. Each location record
 * is four UTF strings: name, longitude, latitude and time zone. After every add, a record named
 * LastModified is rewritten so that its later fields hold the new location's id, and
 * getLastLocation follows that id back to the location. Lookups walk an enumeration sorted by
 * compare and match on the first field; names act as unique keys because addLocation deletes any
 * record with the same name first. Preferences are a single record in the second store, written by
 * savePref and read by loadPref in the same field order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class StoreManager implements RecordFilter, RecordComparator {
    /**
     * Store of location records plus the single LastModified marker record; it is replaced with a
     * fresh store by resetLocStore.
     */
    private RecordStore locStore = null;
    private RecordStore prefStore = null;
    /**
     * Id of the preference record as last read by loadPref or written by savePref; -1 means it is
     * not known, which makes savePref recreate the whole store instead of deleting one record.
     */
    private int prefRecordId = -1;
    /**
     * Set at the end of addLocation.
     */
    private int lastId = -1;
    /**
     * Name that matches() accepts; while it is null, matches() rejects every record.
     */
    public static String filterName = null;
    
    public StoreManager() {
        try {
            // Passing true creates each store on first run, so a new install starts with empty
            // stores.
            locStore = RecordStore.openRecordStore("msc_loc", true);
            prefStore = RecordStore.openRecordStore("msc_pref", true);
        } catch (RecordStoreException re) {
            System.out.println(re);
            re.printStackTrace();
        }

        try {
            // An empty location store is seeded at construction, so later lookups normally find at
            // least the marker and the seeded places.
            if (locStore.getNumRecords() == 0) {
                addDefaults();
            }
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        }
    }

    public final void addDefaults() {
        // Recreates the store and adds the form's current location first, so the eight fixed
        // places below follow it.
        resetLocStore();
        addLocation("AliceSprings,AU", "133.87", "-23.7", "9.5");
        addLocation("Taipei,TW", "121.30", "25.03", "8");
        addLocation("Taichiung,TW", "120.40", "24.09", "8");
        addLocation("Tatu,Taichiung,TW", "120.32", "24.09", "8");	
        addLocation("Mt.Hehuan,TW", "121.28", "24.145", "8");
        addLocation("Mt.Ali,TW", "120.832", "23.513", "8");	
        addLocation("Kenting,TW", "120.845", "21.904", "8");
        addLocation("Tainan,TW", "120.22", "22.9", "8");	
    }

    public final boolean matches(byte[] r) throws IllegalArgumentException {
        // Accepts a record only when its first UTF field equals filterName. If that field can't be
        // read, name stays null and equals returns false.
        if (filterName == null) return false;
        ByteArrayInputStream bais = new ByteArrayInputStream(r);
        DataInputStream dis = new DataInputStream(bais);
        String name = null;
        try {
            name = dis.readUTF();
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return filterName.equals(name);
    }

	// Orders records by the length of their second field.
	public final int compare(byte[] rec1, byte[] rec2) {

		ByteArrayInputStream bais1 = new ByteArrayInputStream(rec1);
		DataInputStream dis1 = new DataInputStream(bais1);

		ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
		DataInputStream dis2 = new DataInputStream(bais2);
                // The "0" defaults are kept when a read fails. For example, a record whose fields
                // can't be read compares as length 1, so it precedes "120.845" (length 7).
                String longitude1 = "0";
                String longitude2 = "0";

                try {
                  dis1.readUTF();
                  dis2.readUTF();	
                  longitude1 = dis1.readUTF();
                  longitude2 = dis2.readUTF();	
                } catch (EOFException e) {
                    System.out.println(e);
                    e.printStackTrace();

                } catch (IOException e) {
                    System.out.println(e);
                    e.printStackTrace();
                }
                
                // Only the string lengths are compared, not the numeric values: "120.4" (5
                // characters) precedes "120.845" (7 characters), and "121.30" and "120.22" are
                // EQUIVALENT.
                if (longitude1.length() < longitude2.length()) {
                    return RecordComparator.PRECEDES;
                } else if (longitude1.length() > longitude2.length()) {
                    return RecordComparator.FOLLOWS;
                } else {
                    return RecordComparator.EQUIVALENT;
                }

	}

    public final void addLocation(String name, String longitude, String latitude, String timeZone) {
        try {
            // getLocation returns null when no record has this name, so a non-null result means
            // the name exists and its old record is removed before the new one is added.
            if (getLocation(name) != null) {
                System.out.println("already got " + name);
                deleteByName(name);
            } else {
                System.out.println("adding: RMS size = "  + locStore.getNumRecords());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int recordId = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        ByteArrayOutputStream markerBaos = new ByteArrayOutputStream();
        DataOutputStream markerDos = new DataOutputStream(markerBaos);

        try {
            dos.writeUTF(name);
            dos.writeUTF(longitude);
            dos.writeUTF(latitude);
            dos.writeUTF(timeZone);
        } catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
        }

        byte[] data = baos.toByteArray();

        try {
            recordId = locStore.addRecord(data, 0, data.length);
            // The previous marker is removed before the new one is written, so at most one
            // LastModified record exists after each add.
            deleteByName("LastModified");
            markerDos.writeUTF("LastModified");
            // The new location's id is written into the marker's three value fields, giving it the
            // same four-string layout as a location. getLocationNames relies on this because it
            // reads four fields from every record, and getLastLocation reads the first of these
            // fields.
            markerDos.writeUTF(Integer.toString(recordId));
            markerDos.writeUTF(Integer.toString(recordId));
            markerDos.writeUTF(Integer.toString(recordId));
            byte[] markerData = markerBaos.toByteArray();
            recordId = locStore.addRecord(markerData, 0, markerData.length);
        } catch (RecordStoreException re) {
            System.out.println(re);
            re.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		
        // recordId now holds the marker's own id, so lastId refers to the marker record rather
        // than the location record. It stays 0 if the first add throws.
        lastId = recordId;
        System.out.println("lastID=" + lastId);
    }

    private LocationSettings findLocation(RecordEnumeration re, String name) {
    	LocationSettings l = null;
        try {
            while (re.hasNextElement()) {
                int varId = re.nextRecordId();
                byte[] r = locStore.getRecord(varId);
                ByteArrayInputStream bais = new ByteArrayInputStream(r);
                DataInputStream dis = new DataInputStream(bais);
                String name_ret = null;
                try {
                        name_ret = dis.readUTF();
                        // Marker records are skipped even when they are asked for by name, so only
                        // real locations are returned.
                        if (name_ret.equals(name)&&!name_ret.equals("LastModified")) {
                           	l = new LocationSettings();
                            	l.name = name_ret;
                            	// The remaining three strings are read in the order addLocation
                            	// wrote them: longitude, latitude, time zone.
                            	l.longitude = new Decimal(dis.readUTF());
				l.latitude = new Decimal(dis.readUTF());
                            	l.timeZone = new Decimal(dis.readUTF());
                            	return l;
			}
                } catch (EOFException e) {
                        System.out.println(e);
                     e.printStackTrace();
                }
            }
        } catch (RecordStoreException re2) {
		System.out.println(re2);
		re2.printStackTrace();
        } catch (IOException e) {
		System.out.println(e);
                e.printStackTrace();
        }
	// Reached when no record matched, when l is still null, or after an exception ends the scan.
	return l;
    }  

    private int indexOfRecord(String name) {
    	int index = -1;
    	try {
		// Passing this as the comparator makes the enumeration sorted by compare. The false
		// argument gives a snapshot that does not track later changes to the store.
		final RecordEnumeration re = locStore.enumerateRecords(null, this, false);
    		index = scanRecordId(re,name);
	} catch (RecordStoreException re) {
		System.out.println(re);
                re.printStackTrace();
	}
	return index;
    }
    
    private int scanRecordId(RecordEnumeration re, String name) {
    	int index = -1;
    	try {
            while (re.hasNextElement()) {
                // index is only reset to -1 after a full scan. If an exception ends the loop
                // early, the id of the last record visited is returned.
                index = re.nextRecordId();
                byte[] r = locStore.getRecord(index);
                ByteArrayInputStream bais1 = new ByteArrayInputStream(r);
                DataInputStream dis1 = new DataInputStream(bais1);
                String name_ret = null;
                try {
                        name_ret = dis1.readUTF();
                        // Unlike findLocation, this also matches the LastModified marker, which is
                        // how deleteByName and getLastLocation locate it.
                        if (name_ret.equals(name)) return index;
                } catch (EOFException e) {
                        System.out.println(e);
                        e.printStackTrace();
                }
            }
            // no record with that name
            index = -1;
	} catch (RecordStoreException re2) {
                System.out.println(re2);
                re2.printStackTrace();
	} catch (IOException e) {
                System.out.println(e);
                e.printStackTrace();
        }
	return index;
    }

    public final LocationSettings getLocation(String name) {
    	LocationSettings info = new LocationSettings();
        try {
	    // If the enumeration can't be created, the empty LocationSettings made above is returned.
	    // Otherwise the result is findLocation's, which is null when the name is absent.
	    final RecordEnumeration re = locStore.enumerateRecords(null, this, false);
	    info = findLocation(re,name);
        } catch (RecordStoreException re) {
            System.out.println(re);
            re.printStackTrace();
        }
        return info;
    }

    public final String[] getLocationNames() {
        String[] names = null;
        try {
            // The array has one slot fewer than the record count, for the single LastModified
            // marker that addLocation keeps among the records.
            names = new String[locStore.getNumRecords()-1];
	    final RecordEnumeration re = locStore.enumerateRecords(null, this,false);
            int i = 0;
            while (re.hasNextElement()) {
            	int varId = re.nextRecordId();
                byte[] r = locStore.getRecord(varId);
                ByteArrayInputStream bais1 = new ByteArrayInputStream(r);
                DataInputStream dis1 = new DataInputStream(bais1);
				String name = dis1.readUTF();
				dis1.readUTF();
				dis1.readUTF();
				dis1.readUTF();
                // The marker is read like any other record so that the stream stays in step, and
                // then it is left out of the result.
                if (!name.equals("LastModified"))
                    names[i++] = name;
            }
        } catch (RecordStoreException re) {
            System.out.println(re);
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }
 
	public final LocationSettings getLastLocation() {
		LocationSettings info = new LocationSettings();
		byte[] record;
		byte[] location;
		// When no marker exists, index is -1 and getRecord below throws InvalidRecordIDException,
		// so an empty LocationSettings is returned.
		int index = indexOfRecord("LastModified");
        try {		
            record = locStore.getRecord(index);
			ByteArrayInputStream bais = new ByteArrayInputStream(record);
			DataInputStream dataIs = new DataInputStream(bais);
			dataIs.readUTF();
			// The marker's second field is the id of the most recently added location record.
			index = Integer.parseInt(dataIs.readUTF());
			location = locStore.getRecord(index);
			ByteArrayInputStream bais1 = new ByteArrayInputStream(location);
			DataInputStream dataIs1 = new DataInputStream(bais1);
			info.name = dataIs1.readUTF();
			info.longitude = new Decimal(dataIs1.readUTF());
			info.latitude = new Decimal(dataIs1.readUTF());
			info.timeZone = new Decimal(dataIs1.readUTF());
        } catch (InvalidRecordIDException idrE) {
			idrE.printStackTrace();
        } catch (RecordStoreNotOpenException rE) {
			rE.printStackTrace();
        } catch (RecordStoreException re) {
			re.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }
    
    private void deleteByName(String name) {
    	try {
	    	final int index = indexOfRecord(name);
	    	// A name that is not found is ignored, so deleting a missing record does nothing.
	    	if (index!=-1) locStore.deleteRecord(index);
    	} catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetLocStore() {
        try {
            // The store is closed before deleteRecordStore because MIDP refuses to delete a record
            // store that is still open.
            locStore.closeRecordStore();
            RecordStore.deleteRecordStore("msc_loc");
            locStore = RecordStore.openRecordStore("msc_loc",true);
			// Reads the static form fields of LocationFormScreen. If any of them is unset, the
			// exception is caught and the recreated store is left without this entry.
			addLocation(LocationFormScreen.locationField.getString(), LocationFormScreen.longitudeField.getString(), 
								LocationFormScreen.latitudeField.getString(), 
		LocationFormScreen.timeZoneChoice.getString(LocationFormScreen.timeZoneChoice.getSelectedIndex()).substring(3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    public final SettingsFlags loadPref(){
        SettingsFlags sf = null;
        try{
        
            // Any count other than exactly one, including zero, returns null, so callers must
            // handle a null result before any preferences have been saved.
            if (prefStore.getNumRecords() != 1) {
                return null;
            } 
            sf = new SettingsFlags();
            RecordEnumeration re = prefStore.enumerateRecords(null, this, false);	
            if (re.hasNextElement()) {
                // The id is remembered so that the next savePref can delete this record instead of
                // recreating the store.
                prefRecordId = re.nextRecordId();
            }
            byte[] r = prefStore.getRecord(prefRecordId);
            ByteArrayInputStream bais1 = new ByteArrayInputStream(r);
            DataInputStream dis1 = new DataInputStream(bais1);
            // Skips the "default" tag. The fields after it must be read in savePref's write order:
            // five booleans, one int, then eight booleans.
            dis1.readUTF();
            sf.dirty = dis1.readBoolean();
            sf.running = dis1.readBoolean();
            sf.vibrateEnabled = dis1.readBoolean();
            sf.soundEnabled = dis1.readBoolean();
            sf.autoScroll = dis1.readBoolean();
            sf.selectedIndex = dis1.readInt();
            boolean[] tmpFlags = new boolean[8];
            for (int i = 0; i < 8; i++) {
                tmpFlags[i] = dis1.readBoolean();
            }
            sf.setFlags(tmpFlags); 
        } catch (Exception e){
            e.printStackTrace();
        }
        System.out.println("Load Pref Done!");
        return sf;
    }

    public final void savePref(SettingsFlags sf) {
	try{			
            if (prefStore.getNumRecords() > 0) {
                // When the id is known, only the old record is removed. Otherwise the store is
                // dropped and reopened empty, which clears records whose ids are not known.
                if (prefRecordId != -1) {
                    prefStore.deleteRecord(prefRecordId);
                } else {
                    prefStore.closeRecordStore();
                    RecordStore.deleteRecordStore("msc_pref");
                    prefStore = RecordStore.openRecordStore("msc_pref",true);
                }
            }
	}
	catch (Exception e)
        {
            e.printStackTrace();
	}

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);

	try {
            dos.writeUTF("default");
			
            dos.writeBoolean(sf.dirty);
            dos.writeBoolean(sf.running);
            dos.writeBoolean(sf.vibrateEnabled);
            dos.writeBoolean(sf.soundEnabled);
            dos.writeBoolean(sf.autoScroll);

            dos.writeInt(sf.selectedIndex);
            // The number of flags written comes from sf.flags.length, while loadPref reads exactly
            // eight, so the two layouts agree only when flags has eight entries.
            for (int i = 0; i < sf.flags.length; i++) {
                dos.writeBoolean(sf.flags[i]);
            }
	} catch (IOException e) {
            System.out.println(e);
            e.printStackTrace();
	}

	byte[] data = baos.toByteArray();
	try {
            // The new id is kept so the next save replaces this record.
            prefRecordId = prefStore.addRecord(data, 0, data.length);
	} catch (RecordStoreException re) {
            System.out.println(re);
            re.printStackTrace();
	}

        System.out.println("Save Pref Done!");
    }
}
