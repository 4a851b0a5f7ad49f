package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserHub;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.MasterUser;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import javax.inject.Singleton;

@Singleton //make sure this observes the singleton pattern
public class BOneDBHelper extends SQLiteOpenHelper {

	/**
	 * Reads hubs from BOneHUBDevice, optionally only the one with forHubId, and returns at most
	 * one entry per hub_id. Rows whose hub_id is null or shorter than 12 characters are left out.
	 */
	public ArrayList<BoneHubM> getAllHubs1(String forHubId) {
		HashMap<String, BoneHubM> hubs = new HashMap<String, BoneHubM>();
		Cursor cur = null;
		try {
			SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
			if (forHubId == null) {
				cur = database.query("BOneHUBDevice", null, null, null, null, null, "hub_name COLLATE NOCASE ASC");
			} else {
				cur = database.query("BOneHUBDevice", null, "hub_id= ? ", new String[] {forHubId}, null, null,
						"hub_name COLLATE NOCASE ASC");
			}

			if (cur.moveToFirst()) {
				do {
					// A bad row is logged and skipped, and the loop goes on with the next row.
					try {
						BoneHubM hub = new BoneHubM();
						hub.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
						//skip records without a valid hub id
						if (hub.getHub_id() == null || hub.getHub_id().length() < 12) {
							throw new Exception("Hub id came empty '" + hub.getHub_id() + "'");
						}
						hub.setHub_User_type(cur.getString(cur.getColumnIndex("hub_serve_type")));
						// The hub is in the map before its other columns are read, so a failure on
						// a later column keeps it with only its id and user type set. A repeated
						// hub_id replaces the earlier row.
						hubs.put(hub.getHub_id(), hub);
						hub.setHub_name(cur.getString(cur.getColumnIndex("hub_name")));
						hub.setHub_description(cur.getString(cur.getColumnIndex("hub_description")));
						hub.setLocation_name(cur.getString(cur.getColumnIndex("location_name")));
						hub.setGps_latitude(cur.getString(cur.getColumnIndex("gps_latitude")));
						hub.setGps_longitude(cur.getString(cur.getColumnIndex("gps_longitude")));
						hub.setSsid(cur.getString(cur.getColumnIndex("bone_connected_network_ssid")));
						hub.setDevice_ip(cur.getString(cur.getColumnIndex("device_ip")));
						hub.setHubType(cur.getString(cur.getColumnIndex("HubType")));
						hub.setI2cCurrVersion(cur.getString(cur.getColumnIndex("i2c_version")));
						hub.setUartCuurVersion(cur.getString(cur.getColumnIndex("uart_version")));
						hub.setHubFirmware(cur.getString(cur.getColumnIndex("HubFirmware")));
						hub.setMain_power_status(cur.getString(cur.getColumnIndex("main_power_status")));
						hub.setMain_power_voltage(cur.getString(cur.getColumnIndex("main_power_voltage")));
						hub.setQ1_charging_current(cur.getString(cur.getColumnIndex("total_device_current")));
						hub.setDevice_temperature(cur.getString(cur.getColumnIndex("device_temperature")));
						hub.setDevice_ambient_light(cur.getString(cur.getColumnIndex("device_ambient_light")));
						hub.setHub_address(cur.getString(cur.getColumnIndex("hub_address")));
						hub.setHubAppVersion(cur.getString(cur.getColumnIndex("hub_app_version")));
					} catch (Exception ex) {
						ex.printStackTrace();
						Loggers.error("_RA_Database", "exception " + ex.getMessage());
					}
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
			if (cur != null) {
				cur.close();
			}
		}

		// Order from the query is lost in the HashMap, so the list is sorted again here.
		ArrayList<BoneHubM> returnValue = new ArrayList<BoneHubM>(hubs.values());
		//hubs without a name come first
		Collections.sort(returnValue, (first, second) -> {
			if (first.getHub_name() == null) {
				return -1;
			}
			if (second.getHub_name() == null) {
				return 1;
			}
			return first.getHub_name().compareToIgnoreCase(second.getHub_name());
		});
		return returnValue;
	}
	 
	 private boolean insertOrUpdate(String hub_id, String device_id, String device_b_one_id, ContentValues values)  {	    
    	// A row is written only with a hub id of at least 12 characters and at least one of
    	// device_id or device_b_one_id. Otherwise nothing is written and the result is false.
    	if (hub_id == null || hub_id.length() < 12 || (device_id == null && device_b_one_id == null)) {
    		//record invalid
    		Loggers.error("_RA_Database", "insertOrUpdate device not valid '"+hub_id+"' '"+device_id+"' ");
    		Loggers.error("_RA_Database", "insertOrUpdate data "+values.toString());
    		return false;
    	}
    	Cursor cur = null; 
    	long result = 0;
	    try {
	    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	    
	    	// The ids go into the caller's values so that an insert stores the key columns. The
	    	// caller's ContentValues is changed in place.
	    	values.put("hub_id", hub_id);
	    	if (device_id != null) values.put("device_id", device_id);
	    	if (device_b_one_id != null) values.put("device_b_one_id", device_b_one_id);
		    
	    	try {
		    	//log devices of this category
		    	String category = values.getAsString("device_category");
		    	if (Utils.compare(category, "a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
		    		Loggers.error("_RA_Database", "cat "+category);
		    	}
	    	} catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
	    	
	        try {
	    		//remove any null field
	        	ArrayList<String> emptyFields = new ArrayList<String>();
	        	ArrayList<String> keys = new ArrayList<String>(values.keySet());
			    for (String key: keys) {
			    	if (values.get(key) == null) {
			    		emptyFields.add(key);
			    	}
			    }
			    if (emptyFields.size() > 0) {
			    	Loggers.error("_RA_Database", "empty fields "+values.getAsString("device_name"));
			    }
			    for (String key: emptyFields) {
			    	values.remove(key);
			    }
	    	} catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
		    
	    	String whereClause = "hub_id = ? "; String[] whereValues = new String[] {hub_id};	    		    	    
	    	
	    	// The lookup matches every id that was given. With both ids, a row that has only the
	    	// same device_id is not found, and a new row is inserted.
	    	if ((device_b_one_id != null) && (device_id != null)) {
	    		//use both id
	    		whereClause = whereClause  + " AND device_b_one_id = ? AND device_id = ?";
	    		whereValues = new String[] {hub_id, device_b_one_id, device_id};
	    	}
	    	else if ((device_b_one_id != null)) {
	    		//add device b one id
	    		whereClause = whereClause  + " AND device_b_one_id = ? ";
	    		whereValues = new String[] {hub_id, device_b_one_id};
	    	} else if ((device_id != null) ) {
	    		//add device id
	    		whereClause = whereClause  + " AND device_id = ? ";
	    		whereValues = new String[] {hub_id, device_id};
	    	}
	    	
	    	cur = db.query("ConnectedDevices", null, whereClause, whereValues, null, null, null);   
	    	
    		if (cur.moveToFirst()) {
    			//update if record already exists
    			result = db.update("ConnectedDevices", values, whereClause, whereValues);
    			Loggers.error("_RA_Database", "update device "+values.toString());
    		 } else {
    			//insert if record not found
        		result = db.insert("ConnectedDevices", null, values);
    		   Loggers.error("_RA_Database", "insert device "+values.toString());
    	 	}
    	} catch (Exception ex) {
    		//exception while updating or inserting a record
    		ex.printStackTrace();
    		Loggers.error("_RA_Database", "insertOrUpdate exception"+ex.getMessage());
    	} finally {
    	    	DatabaseManager.getInstance().closeDatabase();
    	    	if (cur != null){
    	  	        cur.close();
    	  	    }
    		} 
    	 // Update returns the number of changed rows and insert returns the new row id, or -1 on
    	 // failure. So true means at least one row was touched. An exception also gives false.
    	 return result > 0; 
	 }

	private void updateMaster(String user, ContentValues cv){
		 SQLiteDatabase db = null;

		 long rowCount = 0;
		 try {
			 db = DatabaseManager.getInstance().openDatabase();
			 // getUsers opens and closes the database itself, inside this method's own open and
			 // close.
			 ArrayList<MasterUser> masterUsers = getUsers(user);
			 if(masterUsers.size() > 0) {
				 rowCount = db.update("MasterUser", cv, "user_id= ?",  new String[] {user});
			 } else {
				 // On insert only cv is written, so it must hold user_id for the row to be found
				 // by the next lookup.
				 rowCount = db.insert("MasterUser", null, cv);
			 }
			 
			 Loggers.error("_RA_Database", "master "+rowCount);
		 }  catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 DatabaseManager.getInstance().closeDatabase();
		 }
	 }
	 
	 /**
	  * Returns an empty list when no row matches or the query fails.
	  */
	 private ArrayList<MasterUser> getUsers(String filterUser){
		 ArrayList<MasterUser> returnValue = new ArrayList<MasterUser>();

		 SQLiteDatabase database = null;
		 Cursor cur = null; 
		 try {
		    database = DatabaseManager.getInstance().openDatabase();
		    
		    cur = database.query("MasterUser", null, "user_id= ? ", new String[] {filterUser}, null, null, null);
		    
		    try {
				if (cur.moveToFirst()) {
					do {
						MasterUser user = loadUserFromCursor(cur);
						if (user != null) returnValue.add(user);
					} while (cur.moveToNext());
				}
		    } finally {
		    	if (cur != null) cur.close();
		    }
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 } finally {
    		DatabaseManager.getInstance().closeDatabase();
    	}
		 return returnValue;
	 }
	 
	 private MasterUser loadUserFromCursor(Cursor cur){
		 MasterUser value = null;
		 // The object exists before any column is read, so a failing column yields a partly filled
		 // user rather than null.
		 try {
			 value = new MasterUser();
			 value.setUser_id(cur.getString(cur.getColumnIndex("user_id")));
			 value.setUser_name(cur.getString(cur.getColumnIndex("user_name")));
			 value.setEmail_id(cur.getString(cur.getColumnIndex("email_id")));
			 value.setPassword(cur.getString(cur.getColumnIndex("password")));
			 value.setPhone_no(cur.getString(cur.getColumnIndex("phone_no")));
			 value.setAct_enabled(cur.getString(cur.getColumnIndex("act_enabled")));
			 value.setOld_password1(cur.getString(cur.getColumnIndex("old_password1")));
			 value.setOld_password2(cur.getString(cur.getColumnIndex("old_password2")));
			 value.setAlt_phone_no(cur.getString(cur.getColumnIndex("alt_phone_no")));
			 value.setSecurity_question1(cur.getString(cur.getColumnIndex("security_question1")));
			 value.setSecurity_answer1(cur.getString(cur.getColumnIndex("security_answer1")));
			 value.setSecurity_question2(cur.getString(cur.getColumnIndex("security_question2")));
			 value.setSecurity_answer2(cur.getString(cur.getColumnIndex("security_answer2")));
			 value.setAct_create_date(cur.getString(cur.getColumnIndex("act_create_date")));
			 value.setAct_delete_date(cur.getString(cur.getColumnIndex("act_delete_date")));
			 value.setAct_authenticated(cur.getString(cur.getColumnIndex("act_authenticated")));

			 // isMaster counts as true only when the stored text is exactly "1"; null or any other
			 // value gives false.
			 boolean master = Utils.compare(cur.getString(cur.getColumnIndex("isMaster")), "1");
			 value.setMaster(master);

			 value.setMusic(cur.getString(cur.getColumnIndex("music")));
			 value.setRemote(cur.getString(cur.getColumnIndex("remote")));
			 value.setSecurity(cur.getString(cur.getColumnIndex("security")));
			 value.setDevices(cur.getString(cur.getColumnIndex("devices")));
			 value.setCustomer_pin(cur.getString(cur.getColumnIndex("customer_pin")));
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
		 return value;
	 }
	 
	 public void insertOrUpdateActions(String hub_id, String action_id, ContentValues cv){
		 SQLiteDatabase db = null;

		 try {
			 db = DatabaseManager.getInstance().openDatabase();
			 
			 cv.put("hub_id", hub_id);
			 cv.put("action_id", action_id);

			 long rowCount = 0;
			 // The null ids have already been put into cv, but with either id null nothing is
			 // written.
			 if (hub_id == null || action_id == null) {
			 	Loggers.error("_RA_Database", "hubId or actionid came null");
			 } else {
				 // With both ids set, getActions matches on both, so at most the rows of this hub
				 // and action are counted.
				 ArrayList<Action> actions = getActions(hub_id, action_id);
				 if(actions.size() > 0) {
					 rowCount = db.update("Actions", cv, "action_id= ? and hub_id= ?",  new String[] {action_id, hub_id});
				 } else {
					 rowCount = db.insert("Actions", null, cv);
				 }
				 Loggers.error("_RA_Database", "insert actions "+rowCount);
			 }
		 }  catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 DatabaseManager.getInstance().closeDatabase();
		 }
	 }
	 
	 public ArrayList<Action> getActions(String forHubId, String actionId){
		 ArrayList<Action> returnValue = new ArrayList<Action>();

		 SQLiteDatabase database = null;
		 Cursor cur = null; 
		 try {
		    database = DatabaseManager.getInstance().openDatabase();
		    // A null argument drops its condition. With both null the query has no where clause
		    // and returns every action, sorted by name without case.
		    String whereClause = "";
		    String[] whereValues = null;
		    ArrayList<String> filters = new ArrayList<String>();

		    //conditionally build the where clause
		    if (forHubId != null) {
		    	whereClause = "hub_id= ?";
		    	filters.add(forHubId);
		    }

		    if (actionId != null) {
		    	if(filters.size() > 0) {
		    		whereClause = whereClause + " AND ";
		    	}

		    	whereClause = whereClause + "action_id= ?";
		    	filters.add(actionId);
		    }

    		if (filters.size() > 0) {
    			whereValues = new String[filters.size()];
    			filters.toArray(whereValues);
    		} else {
    			whereClause = null;
    			whereValues = null;
    		}
		    
		    cur = database.query("Actions", null, whereClause, whereValues, null, null, "action_name COLLATE NOCASE ASC");
		    
		    try {
				if (cur.moveToFirst()) {
					do {
						Action action = loadActionFromCursor(cur);
						if (action != null) returnValue.add(action);
					} while (cur.moveToNext());
				}
		    } finally {
		    	if (cur != null) cur.close();
		    }
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 } finally {
    		DatabaseManager.getInstance().closeDatabase();
    	}
		 return returnValue;
	 }
	 
	 private Action loadActionFromCursor(Cursor cur){
		 Action value = null;
		 // The object exists before any column is read, so a failing column yields a partly filled
		 // action rather than null.
		 try {
			 value = new Action();
			 value.setHubId(cur.getString(cur.getColumnIndex("hub_id")));
			 value.setActionId(cur.getString(cur.getColumnIndex("action_id")));
			 value.setActionStatus(cur.getString(cur.getColumnIndex("action_status")));
			 value.setEnabled(cur.getString(cur.getColumnIndex("enabled")));
			 value.setName(cur.getString(cur.getColumnIndex("action_name")));
			 value.setNotify_me(cur.getString(cur.getColumnIndex("notify_me")));
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
		 return value;
	 }

	/**
	 * Removes the rows of an action from each listed table. With both arguments null every row of
	 * all seven tables is deleted.
	 */
	public void deleteActions(String forAction, String forHub) {
		String[] tables = new String[] {"Actions", "OutputDevices", "InputDevices", "DaySelection", "Region",
				"AfterDelayLights", "BeforeDelayLights"};
		try {
			String whereClause = "";
			String[] whereValues = null;
			ArrayList<String> filters = new ArrayList<String>();

			if (forHub != null) {
				whereClause = "hub_id= ?";
				filters.add(forHub);
			}

			if (forAction != null) {
		    	if(filters.size() > 0) {
		    		whereClause = whereClause + " AND ";
		    	}

		    	whereClause = whereClause + "action_id= ?";
		    	filters.add(forAction);
		    }

			if (filters.size() > 0) {
				whereValues = new String[filters.size()];
				filters.toArray(whereValues);
			} else {
				whereClause = null;
				whereValues = null;
			}

			SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
			for(String table : tables) {
				// Each table is deleted on its own, so a failure on one table does not stop the
				// rest.
				try {
					database.delete(table, whereClause, whereValues);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}

	public void insertBoneHubMaster(final UserHub hub) {
	}

	public void insertBoneHubMaster(final BOneHubMaster bOneHubMaster) {
	}
	  
	public void updateAddHubStatusBoneHubMaster(final String hub_id, final boolean actEnabled) {
	}
}
