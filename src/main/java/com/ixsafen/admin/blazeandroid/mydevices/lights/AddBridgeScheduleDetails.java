/*
 * Screen for building a timed on/off schedule for one light or group on a bridge, then recording
 * it as a device of the selected hub. onCreate reads the bridge extras, wires the day toggles, the
 * time picker, the switch and the location fields, and fills the light/group picker from the local
 * database. saveScheduleData checks the form, builds the bridge API address and a
 * "W<bitmask>/T<HH:mm:ss>" string, and runs CreateScheduleTask. scheduleResult takes the new
 * schedule id, fills requestObj and adds the device or a new room through the base activity.
 * addDeviceStatus, the listener registered in onCreate, finishes by writing both database rows in
 * saveToDB.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.asynctask.CreateScheduleTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.LocationSpinnerGroup;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Also acts as its own listener for the seven day toggles and for adding a device; the shared
 * fields below carry form state from the UI callbacks to saveScheduleData and then to
 * scheduleResult.
 */
public class AddBridgeScheduleDetails extends BaseAddDeviceActivity implements AddDeviceListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

  public MessageProgressDialog progressDlog;
  private Calendar newCalendar;
  String category;
  String subcategory;
  EditText ExtLocation;
  /**
   * Picker entries built by lightsGroupIndicator, in the form "3(Kitchen)" for a light and
   * "Group-2(Hall)" for a group; getLightOrGroup parses the chosen entry back out of this format.
   */
  String[] lightandgroup;
  String lightmodel;
  ArrayAdapter spinLocAdapter;
  ArrayList<LocationSpinnerGroup> spinnerRooms;
  String selectedBridgeIp;
  String selectedBridgeName;
  String Macaddress;
  TextView txerror;
  private EditText lightsListView;
  /**
   * Zero-padded hour and minute last picked, kept only for display.
   */
  String hourtoshow = "";
  String minutetoshow = "";
  private EditText enter_schedule_name;
  /**
   * Seven '0'/'1' flags, Monday at index 0 through Sunday at index 6, kept in step with daysList
   * by onCheckedChanged.
   */
  private StringBuilder selectedWeeks;
  private TextView timeValue;
  private ToggleButton monday, tuesday, wednesday, thursday, friday, saturday, sunday;
  /**
   * Day codes M, T, W, TH, F, SA, S for the checked toggles, in the order they were checked;
   * getDaysValue turns them into a bitmask.
   */
  private ArrayList<String> daysList;
  /**
   * Holds at most one entry, the light or group picked in showDialogSchldule; null until something
   * is picked.
   */
  private ArrayList<String> selectedSchedulelist;
  private ArrayList<String> allLights;
  private String userName;
  private String SelectedRoom;
  private Button saveScheduleButton;
  private String time;
  private String deviceName;
  private String deviceId;
  private String ip;
  private String location;
  private Calendar calendar;
  private String locationid;
  private String locationName;
  private SwitchCompat lightONOFF;
  private Button weekday;
  private Button weekend;
  /**
   * Value of the on/off switch; stays false unless the user toggles it, and is sent both to
   * CreateScheduleTask and as the stored status.
   */
  private boolean isOnOff;
  /**
   * Pads single digits so that 7 and 5 show as "07:05", and copies hour and minute into
   * newCalendar, which getTimeFormat reads when saving.
   */
  TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
      if (hourOfDay < 10) {
        hourtoshow = "0" + hourOfDay;
      } else {
        hourtoshow = hourOfDay + "";
      }
      if (minute < 10) {
        minutetoshow = "0" + minute;
      } else {
        minutetoshow = minute + "";
      }
      timeValue.setText(hourtoshow + ":" + minutetoshow);
      newCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
      newCalendar.set(Calendar.MINUTE, minute);
    }
  };

  /**
   * Every menu item, the back arrow included, closes the screen.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    finish();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_addscheduledetails);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    ButterKnife.bind(this);
    progressDlog = new MessageProgressDialog(this);

    //Used for add custom toolbar
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
    Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
    txtTitle.setTypeface(font);
    txtTitle.setText(getResources().getString(R.string.philips_hue_light));
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle("");
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // "selectedUserName" fills both selectedBridgeName and userName; it becomes the user segment
    // of the bridge API path and part of deviceId.
    if (getIntent().getExtras() != null) {
      category = getIntent().getExtras().getString("cat");
      subcategory = getIntent().getExtras().getString("subcat");
      lightmodel = getIntent().getExtras().getString("model");
      selectedBridgeIp = getIntent().getExtras().getString("selectedBridgeIp");
      selectedBridgeName = getIntent().getExtras().getString("selectedUserName");
      ip = selectedBridgeIp;
      userName = selectedBridgeName;
      Macaddress = getIntent().getExtras().getString("Mac");
      room = (Room) getIntent().getExtras().getSerializable("room");
    }


    // All days start unchecked, so the string only changes through the toggles.
    selectedWeeks = new StringBuilder("0000000");

    txerror = (TextView) findViewById(R.id.txtsclError);
    lightsListView = (EditText) findViewById(R.id.lightschlist);

    monday = (ToggleButton) findViewById(R.id.monday);
    tuesday = (ToggleButton) findViewById(R.id.tuesday);
    wednesday = (ToggleButton) findViewById(R.id.wednesday);
    thursday = (ToggleButton) findViewById(R.id.thursday);
    friday = (ToggleButton) findViewById(R.id.friday);
    saturday = (ToggleButton) findViewById(R.id.saturday);
    sunday = (ToggleButton) findViewById(R.id.sunday);

    weekday = (Button) findViewById(R.id.btnweekdays);
    weekend = (Button) findViewById(R.id.btnweekends);
    // Checking or unchecking a toggle here fires onCheckedChanged, so daysList and selectedWeeks
    // follow these presets.
    weekday.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        monday.setChecked(true);
        tuesday.setChecked(true);
        wednesday.setChecked(true);
        thursday.setChecked(true);
        friday.setChecked(true);
        sunday.setChecked(false);
        saturday.setChecked(false);
      }
    });

    weekend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(android.view.View view) {
        sunday.setChecked(true);
        saturday.setChecked(true);
        monday.setChecked(false);
        tuesday.setChecked(false);
        wednesday.setChecked(false);
        thursday.setChecked(false);
        friday.setChecked(false);
      }
    });
    monday.setOnCheckedChangeListener(this);
    tuesday.setOnCheckedChangeListener(this);
    wednesday.setOnCheckedChangeListener(this);
    thursday.setOnCheckedChangeListener(this);
    friday.setOnCheckedChangeListener(this);
    saturday.setOnCheckedChangeListener(this);
    sunday.setOnCheckedChangeListener(this);

    //Used to get schedule ON OFF
    lightONOFF = (SwitchCompat) findViewById(R.id.SchdulONOFF);
    lightONOFF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        isOnOff = b;
      }
    });

    ExtLocation = (EditText) findViewById(R.id.spinnerextloc);

    // A room passed in prefills the location field and sets the base activity's roomId, which
    // addDevice uses when no new location is typed.
    if (room != null) {
      ExtLocation.setText(room.getRoomName());
      roomName = room.getRoomName();
      roomId = room.getRoomId();

    }

    mRoomsArrayList = new ArrayList<Room>();
    // Room names of the selected hub feed the location picker; if the lookup returns null, rooms
    // is left as it was and the click shows the no-rooms alert.
    mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
    if (mRoomsArrayList != null) {
      rooms = new String[mRoomsArrayList.size()];
      for (int i = 0; i < mRoomsArrayList.size(); i++) {
        rooms[i] = mRoomsArrayList.get(i).getRoomName();
      }
    }
    ExtLocation.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (rooms != null && rooms.length > 0) {
          addNewLocationET.setText("");
          showDialog(ExtLocation, rooms);
        } else {
          messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.room_not_added_yet));
          messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
      }
    });

    daysList = new ArrayList<>();

    enter_schedule_name = (EditText) findViewById(R.id.enter_schedule_name);

    addNewLocationET = (EditText) findViewById(R.id.add_location);
    timeValue = (TextView) findViewById(R.id.txtSchTime);

    timeValue.setTypeface(font, Typeface.NORMAL);

    timeValue.setInputType(InputType.TYPE_NULL);
    // The picker opens at the time held in calendar, set near the end of onCreate, so it starts at
    // the screen's opening time and not at the last picked value.
    timeValue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(AddBridgeScheduleDetails.this, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.show();
      }
    });

    lightsListView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialogSchldule(lightsListView, lightandgroup);
      }
    });

    // Touching the new-location field clears the existing-room field, so saveScheduleData and
    // scheduleResult, which prefer ExtLocation when it has text, fall back to the typed name.
    addNewLocationET.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        ExtLocation.setText("");
        return false;
      }
    });
    addNewLocationET.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        ExtLocation.setText("");
        return false;
      }
    });
    setAddDeviceListener(this);
    saveScheduleButton = (Button) findViewById(R.id.saveScheduleButton);
    saveScheduleButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        saveScheduleData();
      }
    });

    calendar = Calendar.getInstance();
    newCalendar = Calendar.getInstance();

    // Each list of numbers is paired by index with its list of names; lightsGroupIndicator reads
    // the name list at the same index, so a shorter name list would throw.
    ArrayList<String> allLights = bOneDBHelper.getAllLightsForIp(selectedBridgeIp);
    ArrayList<String> allLightsNames = bOneDBHelper.getAllLightsRooms(selectedBridgeIp);
    ArrayList<String> allGroups = bOneDBHelper.getAllGroupsForIp(selectedBridgeIp);
    ArrayList<String> allGroupNames = bOneDBHelper.getAllGroupsRooms(selectedBridgeIp);

    populateList(lightsGroupIndicator(allLights, allGroups, allLightsNames, allGroupNames));
    ExtLocation.setTypeface(font, Typeface.NORMAL);
    addNewLocationET.setTypeface(font, Typeface.NORMAL);
    timeValue.setTypeface(font, Typeface.NORMAL);

    saveScheduleButton.setTypeface(font, Typeface.NORMAL);
  }

  /**
   * Builds the picker labels: lights first as "<no>(<name>)", then groups as "Group-<no>(<name>)".
   * For example light "3" named "Kitchen" gives "3(Kitchen)" and group "2" named "Hall" gives
   * "Group-2(Hall)".
   */
  private ArrayList<String> lightsGroupIndicator(ArrayList<String> lightNo, ArrayList<String> groupNo, ArrayList<String> lightNames, ArrayList<String> groupNames) {
    ArrayList<String> list = new ArrayList<>();
    int i;
    for (i = 0; i < lightNo.size(); i++) {

      list.add(lightNo.get(i) + "(" + lightNames.get(i) + ")");
    }
    for (int j = 0; j < groupNo.size(); j++) {

      list.add("Group-" + groupNo.get(j) + "(" + groupNames.get(j) + ")");
    }
    return list;
  }

  /**
   * Copies the labels into the array that showDialogSchldule shows; an empty list yields an empty
   * picker.
   */
  private void populateList(ArrayList<String> allLights) {
    lightandgroup = new String[allLights.size()];
    for (int i = 0; i < lightandgroup.length; i++) {


      lightandgroup[i] = allLights.get(i);
      Loggers.error("Testing::;" + lightandgroup[i]);
    }

  }

  /**
   * Checks run in this order and stop at the first failure: light or group picked, time shown,
   * name entered, location given; then at least one day and a network connection are needed before
   * the task starts.
   */
  private void saveScheduleData() {
    deviceName = enter_schedule_name.getText().toString().trim();
    if (ExtLocation.getText().toString().isEmpty()) {
      locationName = addNewLocationET.getText().toString().trim();
    } else {
      locationName = ExtLocation.getText().toString().trim();
    }
    String lightOrGroup = getLightOrGroup();
    if (lightOrGroup == null) {
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_light_and_group));
      messageAlertDialog.setCancelButtonVisibility(View.GONE);
      return;
    }
    //Checked to verify time selected or not if not then error should be displayed
    if (timeValue.getText().toString().isEmpty()) {
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_schedule_time));
      messageAlertDialog.setCancelButtonVisibility(View.GONE);
      return;
    }
    if (enter_schedule_name.getText().toString().isEmpty()) {
      txerror.setVisibility(View.VISIBLE);
      return;
    } else {
      txerror.setVisibility(View.INVISIBLE);
    }
    if (ExtLocation.getText().toString().isEmpty() && addNewLocationET.getText().toString().isEmpty()) {
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_location_or_existing_location));
      messageAlertDialog.setCancelButtonVisibility(View.GONE);
      return;
    }
    // With user "abc" and group "2" picked this gives "/api/abc/groups/<id>/action"; for a light
    // it ends in "lights/<no>/state".
    String address = "/api" + "/" + selectedBridgeName + "/" + lightOrGroup;


    String philipsDaysValue = getDaysValue();

    if (!timeValue.getText().toString().trim().equalsIgnoreCase(null)) {
      // The time is the picked hour and minute passed through getTimeFormat, so for weekdays at a
      // converted 05:30:00 finalString is "W124/T05:30:00".
      String philipsTimeValue = "/" + "T" + getTimeFormat();
      Loggers.error("philipsTimeValue" + philipsTimeValue);
      Loggers.error("philipsDaysValue" + philipsDaysValue);
      String finalString = philipsDaysValue + philipsTimeValue;
      System.out.println(finalString);
      System.out.println(address);

      if (daysList.size() > 0) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {

          Loggers.error("timeString  format : " + finalString);
          // The task gets the bridge address and user, the schedule name, the command address, the
          // day/time string and the switch value; scheduleResult is public so it can be handed the
          // id of the created schedule.
          CreateScheduleTask createScheduleTask = new CreateScheduleTask(AddBridgeScheduleDetails.this, selectedBridgeIp, selectedBridgeName, deviceName, address, finalString, isOnOff);
          createScheduleTask.execute();
        } else {
          messageAlertDialog.setCancelButtonVisibility(View.GONE);
          messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
      } else {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_a_day));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
      }

    } else {
      messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_time));
      messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }
  }

  /**
   * Each toggle adds or removes its day code without duplicates and sets its flag in
   * selectedWeeks; both stay in step because they change in the same case.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int i = buttonView.getId();
    switch (i) {
      case R.id.monday:
        if (isChecked) {
          if (!daysList.contains("M")) {
            daysList.add("M");
          }
        } else {
          if (daysList.contains("M")) {
            daysList.remove("M");
          }
        }
        selectedWeeks.setCharAt(0, isChecked ? '1' : '0');
        System.out.println(daysList);
        break;
      case R.id.tuesday:
        if (isChecked) {
          if (!daysList.contains("T")) {
            daysList.add("T");
          }
        } else {
          if (daysList.contains("T")) {
            daysList.remove("T");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(1, isChecked ? '1' : '0');
        break;
      case R.id.wednesday:
        if (isChecked) {
          if (!daysList.contains("W")) {
            daysList.add("W");
          }
        } else {
          if (daysList.contains("W")) {
            daysList.remove("W");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(2, isChecked ? '1' : '0');
        break;
      case R.id.thursday:
        if (isChecked) {
          if (!daysList.contains("TH")) {
            daysList.add("TH");
          }
        } else {
          if (daysList.contains("TH")) {
            daysList.remove("TH");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(3, isChecked ? '1' : '0');
        break;
      case R.id.friday:
        if (isChecked) {
          if (!daysList.contains("F")) {
            daysList.add("F");
          }
        } else {
          if (daysList.contains("F")) {
            daysList.remove("F");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(4, isChecked ? '1' : '0');
        break;
      case R.id.saturday:
        if (isChecked) {
          if (!daysList.contains("SA")) {
            daysList.add("SA");
          }
        } else {
          if (daysList.contains("SA")) {
            daysList.remove("SA");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(5, isChecked ? '1' : '0');
        break;
      case R.id.sunday:
        if (isChecked) {
          if (!daysList.contains("S")) {
            daysList.add("S");
          }
        } else {
          if (daysList.contains("S")) {
            daysList.remove("S");
          }
        }
        System.out.println(daysList);
        selectedWeeks.setCharAt(6, isChecked ? '1' : '0');
        break;
    }
  }

  /**
   * Resets the chosen light or group to an empty list, which makes getLightOrGroup return null
   * until a new pick.
   */
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    selectedSchedulelist = new ArrayList<String>();
  }

  /**
   * Picking an entry shows its label in the field, stores its index as the tag and replaces
   * selectedSchedulelist with that single label.
   */
  public void showDialogSchldule(final EditText editText, final String[] strings) {

    AlertDialog.Builder alert = new AlertDialog.Builder(AddBridgeScheduleDetails.this);

    alert.setItems(strings, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        String selectText = strings[i];
        editText.setText(selectText);
        editText.setTag(i);
        String selectedDevice = strings[i];
        selectedSchedulelist = new ArrayList<>();
        selectedSchedulelist.add(selectedDevice);
      }
    });

    AlertDialog dialog = alert.create();
    dialog.show();

  }

  /**
   * deviceId joins bridge address, user, schedule id and name with dashes, as in
   * "ip-abc-5-Morning".
   */
  public void scheduleResult(String schedule_id, String scheduleName, String recurringDays, String time, boolean onOff) {

    deviceId = (ip + "-" + userName + "-" + schedule_id + "-" + scheduleName);

    SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
    // Convert the GMT time part after 'T' to local time
    outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    // Parses the text after 'T' as GMT and reformats it in the device zone, so "W124/T05:30:00" on
    // a UTC+2 device gives "07:30:00". With no 'T' the index is -1 and the whole string is parsed;
    // on a parse error localTime stays null and is stored as null.
    String inputText = time.substring(time.indexOf("T") + 1);
    Date date = null;
    String localTime = null;
    try {
      date = outputFormat.parse(inputText);
      outputFormat.setTimeZone(TimeZone.getDefault());
      localTime = outputFormat.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    Loggers.error("Local time :" + localTime);
    Loggers.error("week selection :" + selectedWeeks.toString());

    requestObj = new BOneJson();
    requestObj.put("device_b_one_id", generateBOneId);
    requestObj.put("scheduleId", schedule_id);
    requestObj.put("username", userName);
    requestObj.put("room_name", locationName);
    requestObj.put("address", recurringDays);
    requestObj.put("time", localTime);
    // The "localtime" key holds the day string derived from selectedWeeks, while "time" holds the
    // converted clock time.
    requestObj.put("localtime", Utils.getPhilipsScheduledDays(selectedWeeks.toString()));
    requestObj.put("powerOn", onOff ? "1" : "0");
    requestObj.put("device_name", scheduleName);
    requestObj.put("status", isOnOff);
    // Stores the label text before the first "(", so "Group-2(Hall)" is stored as "Group-2" and
    // "3(Kitchen)" as "3".
    requestObj.put("lightGroupName", selectedSchedulelist.get(0).split("\\(")[0]);
    requestObj.put("mac_address", Macaddress);

    progressDlog.showProgress(getResources().getString(R.string.Please_wait_while_we_add_schedule_to_Bone));


    // With no typed location the device goes into the existing roomId; otherwise a room is added
    // under the location name, taken from ExtLocation when it has text and else from the typed
    // field.
    if (addNewLocationET.getText().toString().trim().isEmpty()) {
      addDevice(generateBOneId, categoryId, deviceName, roomId);
    } else {
      if (ExtLocation.getText().toString().isEmpty()) {
        locationName = addNewLocationET.getText().toString().trim();
      } else {
        locationName = ExtLocation.getText().toString().trim();
      }
      addRoom(generateBOneId, categoryId, deviceName, locationName, "");
    }
  }

  /**
   * Writes the status row to the table looked up by the category id, and only if that succeeds the
   * device row; the success alert and the move to the devices screen appear only when both inserts
   * return true.
   */
  private void saveToDB() {
    TempPref tempPref = new TempPref();
    String tableName = DBTableNames.getTableName("98c05506-14b9-409c-8abd-226170741c40");
    if (bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj)) {
      if (bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, locationName, deviceId, tempPref.getStringPref(TempPref.CATEGORTY), "98c05506-14b9-409c-8abd-226170741c40", addedDeviceId, "WIFI", "1", "20190", Hub.getSelectedHubId())) {
        // The progress is normally closed already by addDeviceStatus, so this only matters if it
        // was shown again.
        if (progressDlog.isShowing())
          progressDlog.dismissProgress();
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.schedule_add_successfully));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
          @Override
          public void onOkClicked(View positiveButtonView) {
            MainActivity.gotoDevices(AddBridgeScheduleDetails.this);
          }
        });
      }
    }
  }

  /**
   * Builds today's date at the picked hour and minute, with seconds taken from the current clock,
   * passes the millis to Utility.toUTC with the device zone, and formats the result as HH:mm:ss.
   */
  private String getTimeFormat() {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, newCalendar.get(Calendar.HOUR_OF_DAY));
    c.set(Calendar.MINUTE, newCalendar.get(Calendar.MINUTE));
    long millis = Utility.toUTC(c.getTimeInMillis(), c.getTimeZone());
    c = Calendar.getInstance();
    c.setTimeInMillis(millis);
    Date resultdate = new Date(c.getTimeInMillis());

    return sdf.format(resultdate);

  }

  /**
   * Sums a power of two per checked day, Monday 64 down to Sunday 1, so the order of daysList does
   * not matter. Monday to Friday gives 64+32+16+8+4 = 124 and "W124"; weekends give 2+1 = 3 and
   * "W3". An empty list gives "W0".
   */
  public String getDaysValue() {
    String value = "W";
    int powerValue = 0;
    for (int i = 0; i < daysList.size(); i++) {
      String day = daysList.get(i);
      Loggers.error("day :" + day);
      powerValue = (int) (powerValue + Math.pow(2, getPowerValue(day)));
    }

    value = value + powerValue;
    return value;
  }

  /**
   * Splits the label on "-": "Group-2(Hall)" yields "2", looked up with getGroupId into
   * "groups/<id>/action". Any other label is cut at "(" and looked up with getLightNo into
   * "lights/<no>/state". Returns null when nothing is picked.
   */
  public String getLightOrGroup() {
    if (selectedSchedulelist != null && selectedSchedulelist.size() > 0) {
      String selectedValue = selectedSchedulelist.get(0);
      String[] parts = selectedValue.split("-");
      if (parts[0].equalsIgnoreCase("Group")) {
        String[] groupParts = parts[1].split("\\(");
        return "groups/" + bOneDBHelper.getGroupId(groupParts[0]) + "/action";
      } else {
        String[] lightParts = selectedValue.split("\\(");
        return "lights/" + bOneDBHelper.getLightNo(lightParts[0]) + "/state";
      }
    }
    return null;
  }

  /**
   * Bit position of each day code, Monday highest at 6 and Sunday 0; any other code gives -1,
   * which would add 0.5 before the int cast.
   */
  private int getPowerValue(String day) {
    switch (day) {
      case "M":
        return 6;
      case "T":
        return 5;
      case "W":
        return 4;
      case "TH":
        return 3;
      case "F":
        return 2;
      case "SA":
        return 1;
      case "S":
        return 0;
    }
    return -1;
  }

  /**
   * Called with the result of addDevice or addRoom; the progress is closed in both cases, and only
   * success goes on to save the local rows.
   */
  @Override
  public void addDeviceStatus(boolean status) {
    if (progressDlog.isShowing())
      progressDlog.dismissProgress();
    if (status) {
      saveToDB();
    }
  }

}
