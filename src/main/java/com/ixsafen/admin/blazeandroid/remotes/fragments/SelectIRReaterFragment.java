/*
 * Lets the user choose which IR emitter a new remote will use: the hub itself, or one of the
 * selected hub's connected devices in one fixed category. Choosing then opens a TCP connection and
 * moves on to the next setup screen. onViewCreated loads the candidate devices and defaults the
 * choice to the hub and its stored IP. onIrNameClick lists the choices in a dialog, and a pick in
 * showDialog sets the shared fields selectedIrExtenderName, isBoneExt, ipAddress and, for a
 * device, extBoneId and extId. onBtnNextClick reads those fields, connects through BOneTCPClient
 * for the hub or BOneTCPClientAdditional for a device, and on success either swaps in
 * RemoteTestingFragment or starts an activity picked by type and subcat.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.remotes.ACRemoteTesting;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteLatestActivity;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.RemoteAddActivity;
import com.ixsafen.admin.blazeandroid.remotes.RemoteTesting;
import com.ixsafen.admin.blazeandroid.remotes.listeners.FragmentChangeListener;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;

/**
 * Declares no selection fields of its own: connectedDeviceModels, ipAddress, isBoneExt, extId and
 * the setup values passed on (category, subcat, type, room and so on) are inherited, so their
 * starting values come from the parent class.
 */
public class SelectIRReaterFragment extends BaseRemoteFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and stay null until then.
     */
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;
    @BindView(R.id.txtIRName)
    EditText txtIRName;
    @BindView(R.id.txtIRError)
    TextView txtIRError;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        return inflater.inflate(R.layout.content_select_irreater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the views are used below, and the Unbinder is kept so the
        // bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        txtIRError.setTypeface(font);
        txtIRName.setTypeface(font);
        txtTitleLabel.setTypeface(font);
        btnNext.setTypeface(font);

        // This list backs the dialog and is read again by position - 1 in showDialog, so it must
        // not be reloaded or reordered between showing the dialog and handling the pick.
        connectedDeviceModels = bOneDBHelper.getDevicesByCategoryId(Hub.getSelectedHubId(),
                "16608d9b-418e-43c0-9e9b-4cc9766a567f");
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        // The hub is the default and matches dialog item 0. Because selectedIrExtenderName is
        // non-empty, validate passes even if the dialog is never opened; isBoneExt is not set here
        // and keeps the inherited field's value.
        txtIRName.setText("Blaze B.One Hub");
        ipAddress=bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        selectedIrExtenderName = "Blaze B.One Hub";

    }

    @OnClick(R.id.txtIRName)
    public void onIrNameClick() {
        // Undoes the red error state that validate may have set, before the user chooses again.
        txtIRError.setVisibility(View.GONE);
        txtIRName.getBackground()
                .setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        // The array is one longer than the device list. For example, with 2 devices it holds 3
        // entries: the hub at 0 and the devices at 1 and 2.
        String[] strings = new String[connectedDeviceModels.size() + 1];
        int count = 1;

        strings[0] = "Blaze B.One Hub";

        for (ConnectedDeviceModel connectedDeviceModel : connectedDeviceModels) {
            strings[count] = connectedDeviceModel.getDeviceName();
            count++;
        }
        showDialog(txtIRName, strings);
    }

    @OnClick(R.id.btnNext)
    public void onBtnNextClick() {
        try {
            // When this check returns true the click does nothing more, so no connection is
            // attempted.
            if (baseRemoteActivity.checkHubConnectedValidation())
                return;
            if (validate()) {

                // The hub path: the plain client connects to the hub's own IP, and no extender ids
                // are sent onward.
                if (!isBoneExt) {

                    // The callback gets an int status. Only 1 leads to the next screen; any other
                    // value shows the disconnected alert.
                    bOneTCPClient.connect(ipAddress, AppConfig.TCP_PORT,
                            i -> {
                                try {
                                    if (i == 1) {
                                        boolean test = false;
                                        Intent intent = null;
                                        // Only the non-AC testing screen can be shown as a fragment
                                        switch (type) {
                                            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                                                if (Utils.compare( Hub.getHubVersion(), "1")) {
                                                    intent = new Intent(getActivity(), AddRemoteLatestActivity.class);
                                                } else {
                                                    intent = new Intent(getActivity(), AddRemoteActivity.class);
                                                }
                                                break;
                                            case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                                                if (subcat.equals("0")) {
                                                    intent = new Intent(getActivity(), ACRemoteTesting.class);
                                                } else {
                                                    intent = new Intent(getActivity(), RemoteTesting.class);
                                                    test = true;
                                                }
                                                break;
                                        }
                                        // The fragment is swapped in only when both the global
                                        // BaseRemote.fragmentEnable flag and test are true, and
                                        // the intent built above is then dropped. Otherwise the
                                        // activity in intent is started.
                                        if (BaseRemote.fragmentEnable && test) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category", category);
                                            bundle.putString("subcat", subcat);
                                            bundle.putString("subcat_name", subcat_name);
                                            bundle.putString("model_id", brandId);
                                            bundle.putString("model_name", brandName);
                                            bundle.putString("type", type);
                                            bundle.putSerializable("room", room);
                                            bundle.putString("ip_address", ipAddress);
                                            bundle.putBoolean("is_bone_ext", isBoneExt);
                                            // This assumes the host activity is a
                                            // RemoteAddActivity. The null check covers a fragment
                                            // already detached when the callback arrives, since
                                            // getActivity then returns null and the cast of null
                                            // succeeds.
                                            FragmentChangeListener fragmentChangeListener = (RemoteAddActivity) getActivity();
                                            Fragment fragment = new RemoteTestingFragment();
                                            fragment.setArguments(bundle);
                                            if (fragmentChangeListener != null)
                                                fragmentChangeListener.replaceFragment(fragment, fragment.getTag());
                                        } else {


                                            // The extras use the same keys as the bundle above, so
                                            // the next screen can read its values the same way
                                            // whichever route is taken.
                                            intent.putExtra("category",
                                                    category);
                                            intent.putExtra("subcat",
                                                    subcat);
                                            intent.putExtra("subcat_name", subcat_name);
                                            intent.putExtra("model_id",
                                                    brandId);
                                            intent.putExtra("model_name",
                                                    brandName);
                                            intent.putExtra("type", type);
                                            intent.putExtra("room",
                                                    room);
                                            intent.putExtra("ip_address",
                                                    ipAddress);
                                            intent.putExtra("is_bone_ext",
                                                    isBoneExt);
                                            startActivity(intent);
                                        }

                                    } else {
                                        // The cancel button is hidden, so the alert offers a
                                        // single acknowledge button.
                                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.disconnected_to_bone_hub));
                                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // A failure inside the callback is only printed, and the user
                                    // sees no message.
                                    e.printStackTrace();
                                }
                            });


                } else {
                    // The extra client is disconnected first so the connection opens fresh to the
                    // chosen device's IP. That connection also carries extId.
                    bOneTCPClientAdditional.disconnect();
                    bOneTCPClientAdditional.connect(ipAddress, AppConfig.TCP_PORT,
                            extId,
                            i -> {
                                try {
                                    if (i == 1) {
                                        boolean test = false;
                                        Intent intent = null;
                                        switch (type) {
                                            case "fa4c465b-b694-4eb1-8b98-d47d4a3145cf":
                                                if ( Utils.compare(Hub.getHubVersion(), "1")) {
                                                    intent = new Intent(getActivity(), AddRemoteLatestActivity.class);
                                                } else {
                                                    intent = new Intent(getActivity(), AddRemoteActivity.class);
                                                }
                                                break;
                                            case "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd":
                                                if (subcat.equals("0")) {
                                                    intent = new Intent(getActivity(), ACRemoteTesting.class);
                                                } else {
                                                    intent = new Intent(getActivity(), RemoteTesting.class);
                                                    test = true;
                                                }
                                                break;
                                        }
                                        if (BaseRemote.fragmentEnable && test) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("category", category);
                                            bundle.putString("subcat", subcat);
                                            bundle.putString("subcat_name", subcat_name);
                                            bundle.putString("model_id", brandId);
                                            bundle.putString("model_name", brandName);
                                            bundle.putString("type", type);
                                            bundle.putSerializable("room", room);
                                            bundle.putString("ip_address", ipAddress);
                                            bundle.putBoolean("is_bone_ext", isBoneExt);
                                            // The device path adds ext_bone_id and ext_id on top
                                            // of the keys the hub path sends.
                                            bundle.putString("ext_bone_id", extBoneId);
                                            bundle.putString("ext_id", extId);
                                            FragmentChangeListener fragmentChangeListener = (RemoteAddActivity) getActivity();
                                            Fragment fragment = new RemoteTestingFragment();
                                            fragment.setArguments(bundle);
                                            if (fragmentChangeListener != null)
                                                fragmentChangeListener.replaceFragment(fragment, fragment.getTag());
                                        } else {


                                            intent.putExtra("category",
                                                    category);
                                            intent.putExtra("subcat",
                                                    subcat);
                                            intent.putExtra("subcat_name", subcat_name);
                                            intent.putExtra("model_id",
                                                    brandId);
                                            intent.putExtra("model_name",
                                                    brandName);
                                            intent.putExtra("type", type);
                                            intent.putExtra("room",
                                                    room);
                                            intent.putExtra("ip_address",
                                                    ipAddress);
                                            intent.putExtra("is_bone_ext",
                                                    isBoneExt);
                                            intent.putExtra("ext_bone_id", extBoneId);
                                            intent.putExtra("ext_id", extId);
                                            startActivity(intent);
                                        }
                                    } else {
                                        // The device path shows its own message when the status is
                                        // not 1.
                                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.could_not_connect_to_ir));
                                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                }
            }
        } catch (Exception e) {
            // Exceptions thrown while starting a connection are only printed; the button simply
            // appears to do nothing.
            e.printStackTrace();
        }
    }

    /**
     * Fails only when selectedIrExtenderName is empty, which happens after picking a device with
     * no stored status. It then shows the error text and tints the field red, and the next
     * onIrNameClick clears both.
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

    private void showDialog(EditText editText, String[] items) {
        // setItems closes the dialog as soon as an item is tapped, so one tap both picks and
        // closes.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setItems(items, (dialogInterface, position) -> {

            selectedIrExtenderName = items[position];
            editText.setText(selectedIrExtenderName);
            // Compared by position, since item 0 is always the hub.
            if (position == 0) {
                isBoneExt = false;
                // Going back to the hub restores the hub's IP. extBoneId and extId keep their old
                // values, but with isBoneExt false they are not passed on.
                ipAddress=bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
            } else {
                // The table is looked up from the same category id used to load
                // connectedDeviceModels, so the stored status matches the listed device.
                String tableName = DBTableNames.getTableName("16608d9b-418e-43c0-9e9b-4cc9766a567f");

                // Item 0 is the hub, so extenders are shifted by one
                String bOneId = connectedDeviceModels.get(position - 1).getmBOneId();
                // For example, with the list [hub, A, B], position 2 reads device B's stored
                // status.
                BOneJson deviceStatus = bOneDBHelper.getDeviceStatus(tableName, bOneId);

                // With no stored status, the selection and its label are cleared so that validation fails.
                if (deviceStatus != null) {
                    isBoneExt = true;
                    // ipAddress is replaced by the device's own IP, so onBtnNextClick connects to
                    // the device and not to the hub.
                    extBoneId = deviceStatus.getString("device_b_one_id");
                    extId = deviceStatus.getString("extender_id");
                    ipAddress = deviceStatus.getString("ip_address");
                } else {
                    selectedIrExtenderName = "";
                    editText.setText(selectedIrExtenderName);
                }
            }
        });
        dialogBuilder.create().show();
    }

}
