/*
 * Shows the rooms of the selected hub as a grid, lets master users add rooms, and lets them delete
 * rooms that have no devices or actions. Each resume runs refresh, which re-reads the stored user
 * id and then calls updateData. Masters get every room of the hub from the local database. Guests
 * get only the rooms that hold devices assigned to them, with "MyHome" first and the rest sorted
 * by name. The grid adapter reports taps back through RoomsSelectionListener, and a confirmed long
 * press runs deleteRoom, which posts the deletion and, on status "1", posts an activity feed
 * entry, removes the local room data and reloads the grid.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.RoomsGridViewAdapter;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeleteRoomRequest;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myrooms.AddNewRoomActivity;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.myrooms.RoomsSelectionListener;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoomsFragment extends SuperFragment implements RoomsSelectionListener{

    public static final String TAG = RoomsFragment.class.getSimpleName();
    /**
     * These three views are filled in by ButterKnife.bind in onCreateView and set back to null
     * when onDestroyView unbinds, so they may only be touched while the fragment's view exists.
     */
    @BindView(R.id.btnAddFab)
    FloatingActionButton btnAddFab;
    @BindView(R.id.txtAddRoomInfo)
    TextView txtAddRoomInfo;
    @BindView(R.id.lvRooms)
    GridView lvRooms;

    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, and a second
     * unbind of the same binding throws.
     */
    private Unbinder unbinder;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;
    /**
     * Set from shared preferences at the start of each refresh, before updateData, because
     * getGuestRooms looks up the guest's assigned device ids by it.
     */
    private String userid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageProgressDialog = new MessageProgressDialog(context);
        alertDialog = new MessageAlertDialog(context);
        // The alert is only used for one-button information messages, so its cancel button is
        // hidden once here; onLongPressRoomSelected hides it again before showing the in-use
        // message.
        alertDialog.setCancelButtonVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rooms, container, false);
        // Binding here, before onResume calls refresh, gives btnAddFab, lvRooms and txtAddRoomInfo
        // their views; the returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up rooms created in AddNewRoomActivity and any other
        // changes made while another screen was on top.
        refresh();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void refresh() {
        // Must be read before updateData runs, since the guest branch of updateData reaches
        // getGuestRooms, which queries devices by userid.
        userid = sharedPreferences.getString("UserID","");
        updateData();
        // Only master hub users can add rooms. The view stays when the user switches hubs, so a
        // master gets the button back here after a hub where the user is a guest.
        if (!Hub.isMaster())
            btnAddFab.setVisibility(View.GONE);
        else
            btnAddFab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void updateData(){
        if (Hub.isMaster()) {
            ArrayList<Room> roomsList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            // A null or empty list hides the grid and shows the add-room hint instead.
            if(roomsList == null || roomsList.size() == 0){
                lvRooms.setVisibility(View.GONE);
                txtAddRoomInfo.setVisibility(View.VISIBLE);
            }else{
                txtAddRoomInfo.setVisibility(View.GONE);
                lvRooms.setVisibility(View.VISIBLE);
                // The fragment itself is passed as the selection listener, and a new adapter is
                // set on every call, so a reload after a delete fully replaces the previous rows.
                RoomsGridViewAdapter gridViewAdapter = new RoomsGridViewAdapter(context, this);
                gridViewAdapter.setData(roomsList);
                lvRooms.setAdapter(gridViewAdapter);
            }
        } else {
            ArrayList<Room> guesArrayList = new ArrayList<>();
            ArrayList<Room> rooms = new ArrayList<>();
            // The names returned are already free of repeats; "MyHome" is removed below so the
            // loop does not add it a second time.
            ArrayList<String> myrRooms = getGuestRooms();
            // "MyHome" is always listed first, the other rooms follow sorted by name
            if (myrRooms.contains("MyHome")){
                guesArrayList.add(bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), "MyHome"));
                myrRooms.remove("MyHome");
            }
            for (int i = 0; i < myrRooms.size(); i++) {
                rooms.add(bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), myrRooms.get(i)));
            }
            // Example: guest room names [Kitchen, MyHome, bath] produce MyHome, then bath, then
            // Kitchen.
            Collections.sort(rooms, new CustomComparator());
            guesArrayList.addAll(rooms);
            if(guesArrayList.size() == 0){
                lvRooms.setVisibility(View.GONE);
                txtAddRoomInfo.setVisibility(View.VISIBLE);
            }else{
                txtAddRoomInfo.setVisibility(View.GONE);
                lvRooms.setVisibility(View.VISIBLE);
                RoomsGridViewAdapter gridViewAdapter = new RoomsGridViewAdapter(context, this);
                gridViewAdapter.setData(guesArrayList);
                lvRooms.setAdapter(gridViewAdapter);
            }
        }
    }

    /**
     * Builds distinct room names for devices on the selected hub: for a guest, only devices whose
     * id matches one of the comma-separated ids stored for userid; for a master, every device.
     */
    private ArrayList<String> getGuestRooms(){
        ArrayList<ConnectedDeviceModel> connectedDeviceModels = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        ArrayList<String> roomName = new ArrayList<>();
        for (ConnectedDeviceModel connectedDeviceModel : connectedDeviceModels) {
            if (!Hub.isMaster()) {
                // The guest's assigned ids are read again for every device in the outer loop, and
                // each of them is compared with the current device's id.
                String bOneIds = bOneDBHelper.getDevices(userid);
                for (String bOneId : bOneIds.split(",")) {
                    // pad the device id to four digits
                    String bOneId1 = "";
                    if (bOneId.length() == 1) {
                        // Example: "7" becomes "0007" and "123" becomes "0123"; a four-character
                        // id is used as it is.
                        bOneId1 = "000" + bOneId;
                    } else if (bOneId.length() == 2) {
                        bOneId1 = "00" + bOneId;
                    } else if (bOneId.length() == 3) {
                        bOneId1 = "0" + bOneId;
                    }
                    if (bOneId.length() == 4) {
                        bOneId1 = bOneId;
                    }
                    // A device matched by more than one assigned id adds its room name more than
                    // once; the pass below removes such repeats.
                    if (Utils.compare(connectedDeviceModel.getmBOneId(), bOneId1)) {
                            roomName.add(connectedDeviceModel.getmRoomName());
                    }
                }
            } else {
                roomName.add(connectedDeviceModel.getmRoomName());
            }
        }
        String temp = null;
        ArrayList<String> temp1 = new ArrayList<>();
        // Keeps the first occurrence of each name in its original order, e.g. [Hall, Kitchen,
        // Hall] gives [Hall, Kitchen]; the temp1.contains check does the filtering.
        for (int x = 0; x < roomName.size(); x++) {
            if (temp != null && temp.equals(roomName.get(x))) {
                temp = roomName.get(x);
            } else {
                if (!temp1.contains(roomName.get(x)))
                    temp1.add(roomName.get(x));
            }
        }
        return temp1;
    }

    /**
     * Wired to btnAddFab's click by RoomsFragment_ViewBinding; refresh hides the button when
     * Hub.isMaster() is false, so only masters reach it.
     */
    @OnClick(R.id.btnAddFab)
    public void btnAddRoomClick(){
        startActivity(new Intent(context, AddNewRoomActivity.class));
    }

    @Override
    public void onRoomSelected(Room room) {
        Intent intent = new Intent(context, RoomDevicesActivity.class);
        // putExtra accepts the Room only as a Serializable or Parcelable, and it is stored under
        // the key "room".
        intent.putExtra("room", room);
        startActivity(intent);
    }

    @Override
    public void onLongPressRoomSelected(Room room) {
        // Both lookups use the room name and the selected hub; if either returns null or a
        // non-empty vector, the room is kept and only the in-use message is shown.
        Vector<ConnectedDeviceModel> connectrdActionsDevices = bOneDBHelper.getConnectedActionsByRoom(room.getRoomName(), Hub.getSelectedHubId());
        Vector<ConnectedDeviceModel> connectedDeviceModels = bOneDBHelper.getConnectedDevicesByRoom(room.getRoomName(), Hub.getSelectedHubId());
        // a room can only be deleted when it has no devices and no actions
        if (connectrdActionsDevices != null && connectrdActionsDevices.size() == 0
                && connectedDeviceModels != null && connectedDeviceModels.size() == 0) {
            final PasswordDialog passwordDialog = new PasswordDialog(context);
            // The stored password is handed to the dialog along with the delete listener; when
            // that listener runs, it closes the dialog before deleteRoom starts the request.
            String password = sharedPreferences.getString("Password", "");
            passwordDialog.showDialog(getResources().getString(R.string.room_delete_alert_title));
            passwordDialog.setDeleteButtonListener(getResources().getString(R.string.delete), password, view -> {
                passwordDialog.dismissAlert();
                deleteRoom(room);
            });
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.room_delete_alert_message));
        }
    }

    private void deleteRoom(Room room){
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        BOneServiceApi serviceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        DeleteRoomRequest request = new DeleteRoomRequest();
        // ReqObject is an inner class, so it needs an enclosing DeleteRoomRequest instance; the
        // request that is actually sent is built from the defaults below.
        DeleteRoomRequest.ReqObject object = request.new ReqObject();
        object.setRoomId(room.getRoomId());
        Gson gson = new Gson();
        // The default post fields are turned into JSON text and parsed by Gson into a new
        // DeleteRoomRequest, which then carries the room id as its request object.
        DeleteRoomRequest deleteRoomRequest = gson.fromJson(PostDefaults.getDefaults().toString(), DeleteRoomRequest.class);
        deleteRoomRequest.setReqObject(object);
        Call<ResponseBody> call = serviceApi.deleteRoom(deleteRoomRequest);
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // the dialogs and views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                messageProgressDialog.dismissProgress();
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject resObject = jsonPosts.inputStreamToJson(response);
                // Only a status of "1" counts as success; any other status closes the progress
                // dialog without showing a message and leaves local data unchanged.
                if (resObject.optString("status").equals("1")){
                    // The feed entry is posted as soon as the server confirms the deletion,
                    // whether or not the local delete below succeeds.
                    setActFeed(room.getRoomName());
                    if (bOneDBHelper.deleteRoomeData(room.getRoomId())){
                        // The user may have left this screen before the reply; its views are gone
                        // then and there is nothing to show the result on.
                        if (!isAdded())
                            return;
                        alertDialog.showAlertMessage(getResources().getString(R.string.room_deleted_successfully));
                        updateData();
                    } else if (isAdded()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.could_not_delete_this_room));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
             // A network failure only closes the progress dialog; the room stays and no message is
             // shown.
             messageProgressDialog.dismissProgress();
            }
        });

    }

    // post an activity feed entry for the deleted room
    private void setActFeed(String room) {
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // Goes through the same setDeviceGsonStatus call used for device status, starting from the
        // default post fields with the BOne id set to "ACTY".
        SetStatusGsonRequest setStatusRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(context.getResources().getString(R.string.room_deleted));
        // Example: room Kitchen on a hub stored as Home gives 'Kitchen' followed by the
        // has_been_deleted_from text and then Home.
        actFeed.setMessage("'" + room + "' " + context.getResources().getString(R.string.has_been_deleted_from) + " " + sharedPreferences.getString("HubName", ""));
        actFeed.setTimestamp(Utils.getTimeStamp());
        // ActFeed is serialized to JSON and parsed back, because setReqObject takes a JsonObject.
        setStatusRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actFeed)));
        BOneServiceApi serviceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusRequest.getReqObject().get("thermostatId"));
        serviceApi.setDeviceGsonStatus(setStatusRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject resObject = jsonPosts.inputStreamToJson(response);
                // The reply is only logged; nothing on screen depends on this call.
                Loggers.error("onResponse==ok==" + resObject.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Orders rooms by name while ignoring case, so "bath" sorts before "Kitchen" even though 'K'
     * comes before 'b' in plain compareTo.
     */
    public class CustomComparator implements Comparator<Room> {
        @Override
        public int compare(Room o1, Room o2) {
            return o1.getRoomName().compareToIgnoreCase(o2.getRoomName());
        }
    }
}
