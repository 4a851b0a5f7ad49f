/*
 * Shared base for the remote-setup fragments. onCreate gets singleton helpers (the database helper
 * and two TCP clients), borrows the preferences and dialogs from the hosting BaseRemote activity,
 * and copies the launch arguments into protected fields. Subclasses read those fields when they
 * build their lists and pass extras to the next screen. Subclasses must inflate their own view and
 * store their ButterKnife binder in unbinder, because onDestroyView here releases it. All of
 * onCreate's setup sits in one try block, so a failure at any step leaves the fields after it at
 * their defaults.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Window;

import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BaseRemoteFragment extends Fragment {

    protected String category;
    protected String subcat;
    protected String subcat_name;
    protected String type;
    protected String brandId;
    protected String brandName;
    String model_id;
    String model_name;
    protected List<Map.Entry<String, Object>> list;
    protected String ipAddress;
    protected Vector<ConnectedDeviceModel> connectedDeviceModels;
    protected String Device_id;
    /**
     * The three dialog fields are set to the host activity's own instances, so showing or
     * dismissing them here also affects the activity's dialogs.
     */
    protected EmptyProgressDialog emptyProgressDialog;
    protected MessageAlertDialog messageAlertDialog;
    protected MessageProgressDialog messageProgressDialog;
    protected Room room;
    protected SharedPreferences sharedPreferences;

    protected ConnectedDeviceModel connectedDeviceModel;
    protected BOneControlCommands bOneControlCommands;
    protected Unbinder unbinder;
    protected BOneTCPClient bOneTCPClient;
    protected Typeface font;
    protected BOneDBHelper bOneDBHelper;
    protected final String bOneHubName = "Blaze B.One Hub";
    protected boolean isBoneExt = false;
    protected String extBoneId;

    protected String selectedIrExtenderName = "";
    protected String extId = "";

    protected BaseRemote baseRemoteActivity;
    public String hubId;

    protected String remoteServer;
    protected String remoteBaseURL;

    protected Dialog dialog;
    protected BOneTCPClientAdditional bOneTCPClientAdditional;
    protected BOneRemoteCommands bOneRemoteCommands;
    /**
     * Key under which CloudRemotesFragment stores the id of the tapped device in the shared
     * preferences.
     */
    public final static String DEVICE_ID = "Device_id";
    public final static int REMOTE_TYPE_CLOUD = 0;
    public final static int REMOTE_TYPE_CUSTOME = 1;


    public String key_name,keyNumber,key_ir_data;
    String irdata;
    String bOneIP,boneid,fromWhere;
    public static String time;
    ByteBuffer byteBuffer;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            bOneDBHelper = BOneDBHelper.getInstance();
            bOneTCPClient = BOneTCPClient.getInstance();
            bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
            // Casting to BaseRemote throws ClassCastException for any other host, and the catch
            // below then skips everything else in onCreate.
            baseRemoteActivity = (BaseRemote) getActivity();
            if (baseRemoteActivity != null) {
                sharedPreferences = baseRemoteActivity.sharedPreferences;
                emptyProgressDialog = baseRemoteActivity.emptyProgressDialog;
                messageAlertDialog = baseRemoteActivity.messageAlertDialog;
                messageProgressDialog = baseRemoteActivity.messageProgressDialog;
            }

            // The title is removed at creation, before any content is set on the dialog, and the
            // dialog is left for subclasses to use.
            dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // With no arguments bundle the fields keep their declared defaults. With a bundle, any
            // missing string key reads as null, and this overwrites the empty-string defaults of
            // extId.
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getString("type");
                category = bundle.getString("category");
                subcat = bundle.getString("subcat");
                subcat_name = bundle.getString("subcat_name");
                room = (Room) bundle.getSerializable("room");
                // brandId/brandName and model_id/model_name are read from the same two keys, so
                // each pair holds identical values.
                brandId = bundle.getString("model_id");
                brandName = bundle.getString("model_name");
                model_id = bundle.getString("model_id");
                model_name = bundle.getString("model_name");
                // getBoolean yields false when the key is absent, matching the field's default.
                isBoneExt = bundle.getBoolean("is_bone_ext");
                extBoneId = bundle.getString("ext_bone_id");
                extId = bundle.getString("ext_id");
                ipAddress = bundle.getString("ip_address");
            }

            // These reads sit outside the null check above. When baseRemoteActivity is null they
            // throw, and the exception is caught and printed.
            remoteServer = baseRemoteActivity.remoteServer;
            remoteBaseURL = baseRemoteActivity.remoteBaseURL;


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
            // unbinder is assigned by the subclass in onViewCreated. If it was never set, the
            // resulting NullPointerException is caught and printed, and super.onDestroyView has
            // already run.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
