/*
 * Runs the screen that creates a new room or, when started with a serialized "room" extra, edits
 * an existing one. onCreate builds the toolbar and layout and sets up the dialogs, preferences,
 * Retrofit service and Gson. It also makes sure the image directory exists and, in edit mode,
 * loads the room's saved picture. The camera icon opens a chooser that launches CropActivity, and
 * onActivityResult then decodes tmpImage.jpg into roomImageBitmap for preview. Done validates the
 * name and either posts an add-room request or reopens the edited room. In both cases the
 * temporary image is renamed to <roomId>.jpg, because only a room id gives the picture its final
 * file name. A TCP reply arriving in onResponse can trigger updateRoom, which renames the room on
 * the server and in the local database.
 */
package com.ixsafen.admin.blazeandroid.myrooms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.AddRoomRequest;
import com.ixsafen.admin.blazeandroid.model.AddRoomResponse;
import com.ixsafen.admin.blazeandroid.model.DeleteRoomRequest;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddNewRoomActivity extends FontActivity implements BOneTCPClient.ConnectionListener, SendEventTaskListener {
    /**
     * Request codes for onActivityResult. SELECT_IMAGE and REQUEST_IMAGE_CAPTURE are also passed
     * to CropActivity as its "type" extra. PER_SETT_REQUEST marks a return from the system
     * settings screen so permissions can be checked again.
     */
    private static final int SELECT_IMAGE = 1, REQUEST_IMAGE_CAPTURE = 2, PER_SETT_REQUEST = 3;

    @BindView(R.id.imgCamera)
    ImageView imgCamera;
    @BindView(R.id.imgRoomImage)
    ImageView imgRoomImage;
    @BindView(R.id.txtRoomName)
    TextView txtRoomName;
    @BindView(R.id.txtRoomNameError)
    TextView txtRoomNameError;

    /**
     * Its branch in onActivityResult reads the picture from the "data" parcelable extra instead of
     * from the temporary file.
     */
    private final int IMAGE_CROP_REQUEST = 4;
    /**
     * roomName is set by onDoneBtnclick and read later by setActFeed and the TCP onResponse
     * handler. imagePAth is the image directory, and file names are appended to it with no
     * separator.
     */
    private String roomName, imagePAth;
    /**
     * Height in pixels of the default room background, used to place the camera icon on its bottom
     * edge.
     */
    private int bgImageHeight;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    private SharedPreferences sharedPreferences;
    private BOneServiceApi bOneServiceApi;
    private Gson gson;
    private JsonPosts jsonPosts;
    /**
     * Filled only after a successful add-room reply, then stored locally and handed to
     * RoomDevicesActivity.
     */
    private Room room;
    private String messageDialogTitle;
    /**
     * Last picture chosen this session, or null. A non-null value is what lets updateRoom replace
     * the saved room image.
     */
    private Bitmap roomImageBitmap;
    /**
     * Kept in a field so that showing a new permission dialog can dismiss one still on screen.
     */
    private AlertDialog customDialog;
    /**
     * Non-null means edit mode. It comes from the "room" extra, and updateRoom dereferences it
     * without a check.
     */
    private Room updateRoomObject;
    /**
     * Stored as the new room's image path in addNewRoom.
     */
    private String selectedPath = "";
    /**
     * Base name of the working image file. A picked picture lives at tmpImage.jpg in the image
     * directory until a room id is known.
     */
    private String tmpImageName = "tmpImage";
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_room);
        ButterKnife.bind(this);
        messageDialogTitle = getResources().getString(R.string.app_name);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.activity_add_room_title));
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtRoomName.setTypeface(font);
        txtRoomNameError.setTypeface(font);
        messageDialogTitle = getResources().getString(R.string.app_name);
        // The presence of a "room" extra switches the whole screen into edit mode.
        if (getIntent().getExtras() != null) {
            updateRoomObject = (Room) getIntent().getExtras().getSerializable("room");
        }
        messageAlertDialog = new MessageAlertDialog(AddNewRoomActivity.this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(AddNewRoomActivity.this);
        // setActFeed later reads "HubName" from these private preferences to name the hub in the
        // feed message.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        bOneServiceApi = new RetrofitBuilder(AddNewRoomActivity.this).getBuilder().create(BOneServiceApi.class);
        gson = new Gson();
        jsonPosts = new JsonPosts();
        room = new Room();
        // Both drawables are cast to BitmapDrawable only to read their pixel heights for
        // positioning the camera icon.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_camera);
        BitmapDrawable bgBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.bg_default_room);
        int iconImageHeight = bitmapDrawable.getBitmap().getHeight();
        bgImageHeight = bgBitmapDrawable.getBitmap().getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top margin puts the icon's vertical centre on the background's bottom edge. For example,
        // a 300 px background and an 80 px icon give 300 - 40 = 260, so the icon spans 260 to 340
        // and straddles the edge.
        layoutParams.setMargins(0, bgImageHeight - (iconImageHeight / 2), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgCamera.setLayoutParams(layoutParams);

        // Runtime permissions exist only from API 23. Here only the camera permission is checked,
        // and a missing grant leads to a dialog that sends the user to app settings instead of
        // asking for the permission in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showSettingsAlert("camera");
            }
        }
        // The directory must exist before CropActivity output is read from it or files are renamed
        // inside it. The result of mkdirs is not checked.
        imagePAth = BOneCore.getImagePath();
        File file = new File(imagePAth);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Edit mode: switch the title, show the current name and load <roomId>.jpg. getImageBitmap
        // returns null for a missing or undecodable file, so the default background is shown
        // instead.
        if (updateRoomObject != null) {
            txtTitle.setText(R.string.activity_update_room_title);
            txtRoomName.setText(updateRoomObject.getRoomName());

            Bitmap imageBitmap = getImageBitmap(BOneCore.getImagePath() + updateRoomObject.getRoomId() + ".jpg", "");
            if (updateRoomObject.getRoomName().equalsIgnoreCase("MyHome")) {
                txtRoomName.setFocusable(false);
            } else {
                txtRoomName.setFocusable(true);
            }
            if (imageBitmap != null)
                imgRoomImage.setImageBitmap(imageBitmap);
            else imgRoomImage.setImageResource(R.drawable.bg_default_room);
            // Whatever the branch above chose, the name field ends up non-focusable, disabled and
            // non-clickable, so the name cannot be typed over in edit mode.
            txtRoomName.setFocusable(false);
            txtRoomName.setEnabled(false);
            txtRoomName.setClickable(false);
        }
    }


    /**
     * Validates the trimmed name, so "  Kitchen " becomes "Kitchen". An empty name, or one
     * BOneCore.isAlphaNumericString rejects, shows the error text and a red underline. A valid
     * name goes down the edit or add path.
     */
    @OnClick(R.id.btnDone)
    public void onDoneBtnclick() {
        roomName = txtRoomName.getText().toString().trim();
        if (!roomName.isEmpty()) {
            if (BOneCore.isAlphaNumericString(roomName)) {
                // Edit mode makes no server call here. It only moves a freshly picked picture onto
                // <roomId>.jpg and reopens the room; the result of renameTo is ignored.
                if (updateRoomObject != null) {
                    File tmpImage = new File(imagePAth + tmpImageName + ".jpg");
                    File tmpNewImage = new File(imagePAth + updateRoomObject.getRoomId() + ".jpg");
                    if (tmpImage.exists()) {
                        tmpImage.renameTo(tmpNewImage);
                    }
                    Intent intent = new Intent(AddNewRoomActivity.this, RoomDevicesActivity.class);
                    intent.putExtra("room", updateRoomObject);
                    startActivity(intent);
                    finish();
                } else {
                    // New rooms always get the description "none".
                    String roomLocationDescription = "none";
                    addNewRoom(roomName, roomLocationDescription);
                }
            } else {
                txtRoomNameError.setVisibility(View.VISIBLE);
                txtRoomName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

            }

        } else {
            txtRoomNameError.setVisibility(View.VISIBLE);
            txtRoomName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Any change to the name hides the error and restores the normal tint, so an error shows only
     * until the next edit. This includes the setText call made in edit mode during onCreate.
     */
    @OnTextChanged(R.id.txtRoomName)
    public void onRoomNameTextChange() {
        txtRoomNameError.setVisibility(View.GONE);
        txtRoomName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Every menu item, including the toolbar's up arrow, goes to the rooms list through
     * MainActivity.gotoRooms and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        MainActivity.gotoRooms(this);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * TCP connection failures are ignored on this screen.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts an activity-feed entry for the new room without waiting for it. The request starts
     * from PostDefaults JSON, uses device id "ACTY" and carries the serialized ActFeed as its
     * request object. It is called just before finish(), so its callbacks only log or dismiss the
     * progress dialog.
     */
    private void setActFeed(String title) {
        JsonParser jsonParser = new JsonParser();
        Gson gson = new Gson();
        SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.added) + " " + title);
        // For example, roomName "Kitchen" and HubName "Home Hub" give "'Kitchen'
        // <has_been_added_to text> 'Home Hub'". A missing HubName gives empty quotes.
        actFeed.setMessage("'" + roomName + "' " + getResources().getString(R.string.has_been_added_to) + " '" + sharedPreferences.getString("HubName", "") + "'");
        actFeed.setTimestamp(Utils.getTimeStamp());
        request.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(actFeed)));
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(AddNewRoomActivity.this).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + request.getReqObject().get("thermostatId"));
        retrofit2.Call<ResponseBody> postTokenStatusCall = bOneServiceApi.setDeviceGsonStatus(request);
        postTokenStatusCall.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // addNewRoom has already dismissed the progress dialog by this point, so this is a
                // second dismiss.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });

    }

    /**
     * Checks connectivity first, then shows progress and sends the add-room request
     * asynchronously. The body comes from jsonPosts.addRoomsPost turned into an AddRoomRequest by
     * Gson. Retrofit delivers the callbacks on the main thread, so they can touch views and
     * dialogs directly.
     */
    public void addNewRoom(String roomName, String description) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            messageProgressDialog.showProgress(getResources().getString(R.string.wait_adding_room));
            com.ixsafen.admin.blazeandroid.model.AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomName, description), com.ixsafen.admin.blazeandroid.model.AddRoomRequest.class);
            Call<AddRoomResponse> addRoomResponseCall = bOneServiceApi.addRoom(addRoomRequest);
            addRoomResponseCall.enqueue(new retrofit2.Callback<AddRoomResponse>() {

                @Override
                public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {
                    // A missing body, such as from an HTTP error, is routed into onFailure with a
                    // message like "HTTP 500". The user then gets the same dismiss and no-internet
                    // alert as for a network failure.
                    if (response.body() == null) {
                        onFailure(call, new Throwable("HTTP " + response.code()));
                        return;
                    }
                    messageProgressDialog.dismissProgress();
                    // Status 1 is success. Any other status shows the server's own message, and
                    // the user stays on the screen to retry.
                    if (response.body().getStatus() == 1) {
                        // The room is filled and stored through bOneDBHelper before the image
                        // rename, because the final file name needs the room id returned by the
                        // server.
                        room.setRoomId(response.body().getRoomId());
                        room.setRoomName(roomName);
                        room.setImagePath(selectedPath);
                        room.setRoomDesc(description);
                        room.setHub_id(Hub.getSelectedHubId());
                        bOneDBHelper.insertRoomData(room);

                        File tmpImage = new File(imagePAth + tmpImageName + ".jpg");
                        File tmpNewImage = new File(imagePAth + room.getRoomId() + ".jpg");
                        if (tmpImage.exists()) {
                            tmpImage.renameTo(tmpNewImage);
                        }

                        // setActFeed builds its message from the roomName field, which
                        // onDoneBtnclick set to the same value passed in here.
                        setActFeed("Room");
                        Intent intent = new Intent(AddNewRoomActivity.this, RoomDevicesActivity.class);
                        intent.putExtra("room", room);
                        startActivity(intent);
                        finish();

                    } else {
                        messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    }

                }

                @Override
                public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getString(R.string.no_internet_alert));
                }
            });
        } else {
            // Offline path: no request is sent, only an alert is shown.
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));

        }
    }

    /**
     * Sends a rename for updateRoomObject, using a DeleteRoomRequest payload built on PostDefaults
     * with the room id, new name and description. It is called only from the TCP onResponse
     * handler, and it expects edit mode because updateRoomObject must be non-null.
     */
    public void updateRoom(final String newRoomName, String newRoomDesc) {
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(AddNewRoomActivity.this).getBuilder().create(BOneServiceApi.class);
        DeleteRoomRequest deleteRoomRequest = new DeleteRoomRequest();
        DeleteRoomRequest.ReqObject reqObject = deleteRoomRequest.new ReqObject();
        reqObject.setRoomId(updateRoomObject.getRoomId());
        reqObject.setRoomName(newRoomName);
        reqObject.setRoomDescription(newRoomDesc);
        Gson gson1 = new Gson();
        DeleteRoomRequest request = gson1.fromJson(PostDefaults.getDefaults().toString(), DeleteRoomRequest.class);
        request.setReqObject(reqObject);
        Call<ResponseBody> roomCall = bOneServiceApi.updateRoom(request);
        roomCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is closed whatever the outcome. The body is read as JSON,
                // and only a "status" string equal to "1" counts as success; any other value does
                // nothing further.
                messageProgressDialog.dismissProgress();
                JsonPosts jsonPosts1 = new JsonPosts();
                JSONObject jsonObject = jsonPosts1.inputStreamToJson(response);
                String status = jsonObject.optString("status");
                if (status.equals("1")) {
                    // The old name is captured before overwriting, for the event text. Renaming
                    // "Kitchen" to "Pantry" sends "Kitchen/Pantry;".
                    String oldRoomName = updateRoomObject.getRoomName();
                    updateRoomObject.setRoomName(newRoomName);
                    // If the local database update fails, an alert is shown and the screen stays
                    // open, even though the server already accepted the new name.
                    if (!bOneDBHelper.updateRoomData(updateRoomObject)) {
                        messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.could_not_update_room_details));
                    } else {
                        // The saved image is replaced only when a picture was picked this session.
                        // The old <roomId>.jpg is deleted first so the rename has a free target.
                        if (roomImageBitmap != null) {
                            File tmpImage = new File(imagePAth + tmpImageName + ".jpg");
                            File tmpNewImage = new File(imagePAth + updateRoomObject.getRoomId() + ".jpg");
                            if (tmpNewImage.exists()) {
                                tmpNewImage.delete();
                            }
                            if (tmpImage.exists()) {
                                tmpImage.renameTo(tmpNewImage);
                            }
                        }

                        // Reports the edit as a "room_edited" event with id "0000". Its completion
                        // reaches onSendEventSuccess, which ignores it.
                        new SendEventAsyncTask(AddNewRoomActivity.this, "0000", "room_edited", oldRoomName + "/" + newRoomName + ";").execute(new Void[0]);

                        Intent intent = new Intent(AddNewRoomActivity.this, RoomDevicesActivity.class);
                        intent.putExtra("room", updateRoomObject);
                        startActivity(intent);
                        finish();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Shows a two-option dialog. Each option dismisses it and starts CropActivity for a result,
     * passing the same code as both the "type" extra and the request code.
     */
    @OnClick(R.id.imgCamera)
    public void changeImage() {
        View alertLayout = getLayoutInflater().inflate(R.layout.custom_upload_image_layout, null);
        TextView txtAlertTitle = alertLayout.findViewById(R.id.txtAlertTitle);
        TextView lblChooseImage = alertLayout.findViewById(R.id.lblChooseImage);
        TextView lblTakeImage = alertLayout.findViewById(R.id.lblTakeImage);
        txtAlertTitle.setText(R.string.app_name);

        txtAlertTitle.setTypeface(font);
        lblChooseImage.setTypeface(font);
        lblTakeImage.setTypeface(font);

        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        alert.setView(alertLayout);
        android.support.v7.app.AlertDialog dialog = alert.create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lblChooseImage.setOnClickListener(view -> {
            dialog.dismiss();
            // Picking from the gallery requires READ_EXTERNAL_STORAGE. Without it, the settings
            // dialog with the storage ("write") text is shown instead of opening CropActivity.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                showSettingsAlert("write");
            } else {
                Intent newIntent = new Intent(this, CropActivity.class);
                newIntent.putExtra("type", SELECT_IMAGE);
                startActivityForResult(newIntent, SELECT_IMAGE);
            }
        });
        // Taking a photo starts CropActivity without a permission check here; the camera
        // permission is only checked in onCreate and after returning from settings.
        lblTakeImage.setOnClickListener(view -> {
            dialog.dismiss();
            Intent newIntent = new Intent(this, CropActivity.class);
            newIntent.putExtra("type", REQUEST_IMAGE_CAPTURE);
            startActivityForResult(newIntent, REQUEST_IMAGE_CAPTURE);

        });
    }

    /**
     * Returns the decoded bitmap, or null when the file is missing, cannot be opened or is not an
     * image. Any exception is swallowed.
     */
    public Bitmap getImageBitmap(String path, String packageName) {
        try {
            FileInputStream ims = new FileInputStream(new File(path));
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            return bitmap;
        } catch (Exception ex) {

        }
        return null;
    }

    // Opens this app's details screen in the system settings
    private static void startInstalledAppDetailsActivity(final Activity context) {
        // A null activity makes this a no-op.
        if (context == null) {
            return;
        }
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // A "package:" URI for this app opens its own details page, where permissions can be
        // granted.
        i.setData(Uri.parse("package:" + context.getPackageName()));
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Started for a result under PER_SETT_REQUEST. The recheck in onActivityResult runs only
        // when the result is not RESULT_OK, which is what a return from the settings screen
        // yields.
        context.startActivityForResult(i, PER_SETT_REQUEST);
    }

    /**
     * Shows the permission explanation dialog, one at a time. The key picks the text: "camera",
     * "write", or any other value for the combined text. Only the allow button is visible and the
     * dialog cannot be cancelled, so the user must go to settings to leave it. Any exception is
     * printed and no dialog appears.
     */
    private void showSettingsAlert(final String showMessage) {
        try {
            if (customDialog != null && customDialog.isShowing()) {
                customDialog.dismiss();
            }
            LinearLayout layout = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.dialog_alert_layout, null);
            TextView txtTitle = layout.findViewById(R.id.txtAlertTitle);
            TextView txtMessage = layout.findViewById(R.id.txtAlertMessage);
            Button btnOk = layout.findViewById(R.id.btnOk);
            Button btnCancel = layout.findViewById(R.id.btnCancel);
            btnCancel.setText(getResources().getString(R.string.dont_allow));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // customDialog is read when the button is clicked, so it is the dialog created
                    // below in this call unless a later call has replaced it.
                    if (customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    startInstalledAppDetailsActivity(AddNewRoomActivity.this);
                }
            });
            if (showMessage.equalsIgnoreCase("camera")) {
                txtTitle.setText(getResources().getString(R.string.camera_notification_title));
                txtMessage.setText(getResources().getString(R.string.camera_notification_message));
            } else if (showMessage.equalsIgnoreCase("write")) {
                txtTitle.setText(getResources().getString(R.string.write_notification_title));
                txtMessage.setText(getResources().getString(R.string.write_notification_message));
            } else {
                txtTitle.setText(getResources().getString(R.string.camera_write_notification_title));
                txtMessage.setText(getResources().getString(R.string.camera_write_notification_message));

            }
            btnOk.setText(getResources().getString(R.string.allow));
            btnCancel.setVisibility(View.GONE);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            customDialog = alertDialog.create();
            customDialog.setView(layout);
            customDialog.setCancelable(false);
            customDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both image branches decode tmpImage.jpg through getThumbnail rather than reading the
        // returned Intent; the gallery branch also requires a non-null Intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_IMAGE && data != null) {
                roomImageBitmap = getThumbnail(tmpImageName + ".jpg");
                imgRoomImage.setImageBitmap(roomImageBitmap);
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                roomImageBitmap = getThumbnail(tmpImageName + ".jpg");
                imgRoomImage.setImageBitmap(roomImageBitmap);
            } else if (requestCode == IMAGE_CROP_REQUEST) {
                // This branch assumes a non-null Intent with extras; null would throw here.
                Bundle extras = data.getExtras();
                roomImageBitmap = extras.getParcelable("data");
                imgRoomImage.setImageBitmap(roomImageBitmap);
            }
        } else if (requestCode == PER_SETT_REQUEST) {
            // Waits 1500 ms before checking again. A still-missing camera permission reopens the
            // camera dialog, whose allow button leads back to settings. The storage dialog appears
            // only when both read and write are denied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (ContextCompat.checkSelfPermission(AddNewRoomActivity.this,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        showSettingsAlert("camera");
                    } else {
                        if (ContextCompat.checkSelfPermission(AddNewRoomActivity.this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(AddNewRoomActivity.this,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showSettingsAlert("write");
                        }
                    }

                }
            }, 1500);
        }
    }

    /**
     * Sent TCP commands need no handling on this screen.
     */
    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String command) {

    }

    /**
     * Handles a TCP reply using only the first string, cut at the first '#'. For example "40ERN#x"
     * becomes "40ERN". Text starting "40" and containing "ERN" calls updateRoom with the current
     * roomName and an empty description. Text starting "40" without "ERN" shows the
     * could-not-update alert, and any other prefix is ignored. An empty array or a reply shorter
     * than two characters throws, and the exception is caught and printed.
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null) {
            return;
        }
        try {
            String res = response[0];
            if (res.contains("#")) {
                String[] messages = res.split("#");
                res = messages[0];
            }
            Loggers.error("room update response==" + res);
            if (res.substring(0, 2).equals("40")) {
                if (res.contains("ERN")) {
                    updateRoom(roomName, "");
                } else {
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.could_not_update_room_details));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Checks if external storage is available at least for reading */
    public boolean isSdReadable() {

        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();

        // Both writable and read-only mounts count as readable.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = true;
            Log.i("isSdReadable", "External storage card is readable.");
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            Log.i("isSdReadable", "External storage card is readable.");
            mExternalStorageAvailable = true;
        } else {
            // Any other state: the media can neither be read nor written
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    /**
     * Looks for the file under the image directory first, joined with "/", for example
     * "<imageDir>/tmpImage.jpg". If nothing decodes there, it tries the same name in the app's
     * private files directory. It returns null when both fail.
     */
    public Bitmap getThumbnail(String uri) {
        Bitmap bitmap = null;
        String mImageCacheDirectory = BOneCore.getImagePath();

        try {
            // The external lookup is skipped entirely when storage is neither mounted nor mounted
            // read-only.
            if (isSdReadable()) {
                String imagePath = mImageCacheDirectory + "/" + uri;
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
        } catch (Exception e) {
            Log.e("on external storage", e.getMessage());
        }

        // Fall back to the app's internal storage
        if (bitmap == null) {
            // getFileStreamPath resolves a bare file name inside the app's private files
            // directory. Exceptions here are caught, leaving bitmap null.
            try {
                File filePath = this.getApplicationContext().getFileStreamPath(
                        uri);
                FileInputStream fi = new FileInputStream(filePath);
                bitmap = BitmapFactory.decodeStream(fi);
                fi.close();
            } catch (Exception ex) {
                Log.e("on internal storage", ex.getMessage());
            }
        }
        return bitmap;
    }

    /**
     * The result of the "room_edited" event from updateRoom is not used.
     */
    @Override
    public void onSendEventSuccess(Boolean status, String result) {
    }
}
