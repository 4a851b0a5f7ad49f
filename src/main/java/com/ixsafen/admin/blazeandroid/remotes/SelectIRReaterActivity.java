/*
 * Lets the user pick which device sends the IR codes for a new remote: either the selected hub or
 * one of its connected devices of a fixed category. Once a TCP connection succeeds, it opens the
 * next remote setup screen. onCreate loads the device list and defaults the choice to the hub and
 * its stored IP, so Next works without opening the picker. The picker writes the shared selection
 * state (selectedIrExtenderName, isBoneExt, ipAddress, extId, extBoneId), which onBtnNextClick
 * later reads to choose the client and the extras. The screen launched depends on the "type" extra
 * and, for one type, on whether subcat is "0".
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;

import java.util.Vector;

public class SelectIRReaterActivity extends BaseRemote {
    @BindView(R.id.txtIRName)
    EditText txtIRName;
    @BindView(R.id.txtIRError)
    TextView txtIRError;
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Only brandName starts as an empty string; the other strings stay null until the intent
     * supplies them.
     */
    private String category, subcat, subcat_name, brandId, brandName = "";
    private String extBoneId;
    private Room room;
    private String type;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private BOneTCPClient bOneTCPClient;
    private MessageAlertDialog messageAlertDialog;
    private Vector<ConnectedDeviceModel> connectedDeviceModels;
    /**
     * Fixed label used both as the default selection and as entry 0 of the picker.
     */
    private final String bOneHubName = "Blaze B.One Hub";
    private String ipAddress;
    /**
     * False routes Next through bOneTCPClient to the hub; true routes it through
     * bOneTCPClientAdditional with extId.
     */
    private boolean isBoneExt = false;
    private String selectedIrExtenderName = "";
    private String extId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_irreater);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        Typeface fontFace = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(fontFace, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            category = getIntent().getExtras().getString("cat");
            category = getIntent().getExtras().getString("category");
            room = (Room) getIntent().getExtras().getSerializable("room");
            type = getIntent().getExtras().getString("type");
            subcat = getIntent().getExtras().getString("subcat");
            subcat_name = getIntent().getExtras().getString("subcat_name");
            brandId = getIntent().getExtras().getString("model_id");
            brandName = getIntent().getExtras().getString("model_name");
        }

        txtTitle.setText(brandName);

        txtIRError.setTypeface(fontFace);
        txtIRName.setTypeface(fontFace);

        txtTitleLabel.setTypeface(fontFace);
        btnNext.setTypeface(fontFace);

        // Loaded once for the selected hub, so the picker shows the devices known when this screen
        // was created.
        connectedDeviceModels = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(), "16608d9b-418e-43c0-9e9b-4cc9766a567f");

        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        messageAlertDialog = new MessageAlertDialog(this);

        txtIRName.setText(bOneHubName);
        // Preset to the hub's IP so the hub path in onBtnNextClick has an address even if the
        // picker is never used.
        ipAddress = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        selectedIrExtenderName = bOneHubName;
    }

    @OnClick(R.id.txtIRName)
    public void onIrNameClick() {
        // Opening the picker clears any error styling left by validate.
        txtIRError.setVisibility(View.GONE);
        txtIRName.getBackground().setColorFilter(
                getResources().getColor(
                        R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        // Entry 0 is the hub and device k sits at index k + 1; with two devices the array has
        // length 3, and picking index 2 later maps to connectedDeviceModels.get(1).
        String[] data = new String[connectedDeviceModels.size() + 1];
        data[0] = bOneHubName;

        int i = 1;
        for (ConnectedDeviceModel model : connectedDeviceModels) {
            data[i] = model.getDeviceName();
            i++;
        }
        showDialog(txtIRName, data);

    }

    @OnClick(R.id.btnNext)
    public void onBtnNextClick() {
        try {
            // A true result from this check ends the click before validation or any connection
            // attempt.
            if (checkHubConnectedValidation())
                return;

            if (validate()) {
                if (!isBoneExt) {
                    // Hub path: connect to the hub's IP on the app TCP port; the callback's status
                    // opens the next screen when it is 1 and shows the disconnected alert for any
                    // other value.
                    bOneTCPClient.connect(ipAddress,
                            AppConfig.TCP_PORT,
                            status -> {
                                if (status == 1) {
                                    Intent intent = null;
                                    switch (type) {
                                        case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":

                                            // When Utils.compare of the hub version against "1"
                                            // holds, the newer add-remote screen opens, otherwise
                                            // the older one.
                                            if (Utils.compare(Hub.getHubVersion(), "1")) {
                                                intent = new Intent(getApplicationContext(), AddRemoteLatestActivity.class);
                                            } else {
                                                intent = new Intent(getApplicationContext(), AddRemoteActivity.class);
                                            }
                                            break;

                                        case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                                            // subcat "0" opens the AC testing screen; any other
                                            // subcat opens the general testing screen.
                                            if (subcat.equals("0"))
                                                intent = new Intent(getApplicationContext(), ACRemoteTesting.class);
                                            else
                                                intent = new Intent(getApplicationContext(), RemoteTesting.class);
                                            break;
                                    }

                                    // The incoming extras are forwarded along with the connection
                                    // target, so the next screen receives the IP and is_bone_ext
                                    // as false for the hub.
                                    intent.putExtra("category", category);
                                    intent.putExtra("subcat", subcat);
                                    intent.putExtra("subcat_name", subcat_name);
                                    intent.putExtra("model_id", brandId);
                                    intent.putExtra("model_name", brandName);
                                    intent.putExtra("type", type);
                                    intent.putExtra("room", room);
                                    intent.putExtra("ip_address", ipAddress);
                                    intent.putExtra("is_bone_ext", isBoneExt);

                                    startActivity(intent);
                                } else {
                                    messageAlertDialog.showAlertMessage(
                                            getString(R.string.app_name),
                                            getResources().getString(R.string.disconnected_to_bone_hub));
                                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                }
                            });
                } else {
                    // Device path: the additional client is disconnected, then connected to the
                    // device's stored IP together with the extender id set by the picker.
                    bOneTCPClientAdditional.disconnect();
                    bOneTCPClientAdditional.connect(ipAddress,
                            AppConfig.TCP_PORT,
                            extId,
                            status -> {
                                if (status == 1) {
                                    Intent intent = null;
                                    switch (type) {
                                        case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":

                                            if (Utils.compare(Hub.getHubVersion(), "1")) {
                                                intent = new Intent(getApplicationContext(), AddRemoteLatestActivity.class);
                                            } else {
                                                intent = new Intent(getApplicationContext(), AddRemoteActivity.class);
                                            }
                                            break;

                                        case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                                            if (subcat.equals("0"))
                                                intent = new Intent(getApplicationContext(), ACRemoteTesting.class);
                                            else
                                                intent = new Intent(getApplicationContext(), RemoteTesting.class);
                                            break;
                                    }

                                    intent.putExtra("category", category);
                                    intent.putExtra("subcat", subcat);
                                    intent.putExtra("subcat_name", subcat_name);
                                    intent.putExtra("model_id", brandId);
                                    intent.putExtra("model_name", brandName);
                                    intent.putExtra("type", type);
                                    intent.putExtra("room", room);
                                    intent.putExtra("ip_address", ipAddress);
                                    intent.putExtra("is_bone_ext", isBoneExt);
                                    // Only this path adds ext_bone_id and ext_id, both read from
                                    // the device's stored status.
                                    intent.putExtra("ext_bone_id", extBoneId);
                                    intent.putExtra("ext_id", extId);

                                    startActivity(intent);
                                } else {
                                    // A failed device connection shows its own message, distinct
                                    // from the hub path's disconnected message.
                                    messageAlertDialog.showAlertMessage(
                                            getString(R.string.app_name),
                                            getResources().getString(R.string.could_not_connect_to_ir));
                                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base handler runs first, then the screen closes for any item.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Fails only when selectedIrExtenderName is empty, for example after picking a device with no
     * stored status; the field is then tinted red and the error text shown until the picker is
     * reopened.
     */
    private boolean validate() {
        if (selectedIrExtenderName.isEmpty()) {
            txtIRError.setVisibility(View.VISIBLE);
            txtIRName.getBackground()
                    .setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return false;
        }

        return true;
    }

    private void showDialog(EditText editText, final String[] data) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        // The listener receives the tapped index into data, so it lines up with the offsets built
        // in onIrNameClick.
        builder.setItems(data, (dialogInterface, i) -> {
            selectedIrExtenderName = data[i];
            editText.setText(selectedIrExtenderName);
            // Compared by position, since item 0 is always the hub.
            if (i == 0) {
                isBoneExt = false;
                // Re-reads the hub IP so switching back from a device restores the hub as the
                // connection target.
                ipAddress = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
            } else {
                // Device status is looked up in the table for the same fixed category id used to
                // load the device list.
                String tableName = DBTableNames.getTableName("16608d9b-418e-43c0-9e9b-4cc9766a567f");
                String mBoneId = connectedDeviceModels.get(i - 1).getmBOneId();
                // A non-null status supplies the IP and extender id used by the device path of
                // onBtnNextClick.
                BOneJson boneJson = bOneDBHelper.getDeviceStatus(tableName, mBoneId);
                // With no stored status, the selection is cleared so Next shows the error instead
                // of using an earlier connection.
                if (boneJson != null) {
                    isBoneExt = true;
                    extBoneId = boneJson.getString("device_b_one_id");
                    extId = boneJson.getString("extender_id");
                    ipAddress = boneJson.getString("ip_address");
                } else {
                    selectedIrExtenderName = "";
                    editText.setText(selectedIrExtenderName);
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
