/*
 * Lists the device categories a user can pick for a new remote and routes the choice to the next
 * setup screen. onViewCreated parses a JSON response held in a string literal.
 * updatedresponseRemote keeps a fixed subset of the deviceName15 labels, and jsonString2Map turns
 * that subset into sorted RemoteObject rows shown through BrandListAdapter. A row tap saves the
 * device id in the shared preferences. Then, depending on the type argument, it opens brand
 * selection (as an activity or as a RemoteBrandsFragment) or the screen for building a custom
 * remote.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteActivity;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteLatestActivity;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.BrandsList;
import com.ixsafen.admin.blazeandroid.remotes.RemoteAddActivity;
import com.ixsafen.admin.blazeandroid.remotes.RemoteObject;
import com.ixsafen.admin.blazeandroid.remotes.adapters.BrandListAdapter;
import com.ixsafen.admin.blazeandroid.remotes.listeners.FragmentChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRemotesFragment extends BaseRemoteFragment {


    /**
     * Container id and fragment manager used by replaceFragment, and both must be set before that
     * method is called.
     */
    private int mContainerId;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Rows currently shown. This field hides BaseRemoteFragment.list, and jsonString2Map replaces
     * it rather than appending to it.
     */
    ArrayList<RemoteObject> list;

    @BindView(R.id.devices_listview)
    ListView devicesListview;
    private String TAG = CloudRemotesFragment.class.getSimpleName();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_remote_devices_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills devicesListview before anything below touches it, and the base class
        // unbinds it in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        try {
            // The category data is parsed from this literal, and only its result_data object is
            // passed on.
            JSONObject remoteResonse = new JSONObject("{\"result_code\":1,\"result_des\":\"Request Processed\",\"result_data\":{\"deviceName15\":{\"1\":\"TV\",\"2\":\"VCR\",\"5\":\"DVD\",\"6\":\"AUD\",\"7\":\"CD\",\"8\":\"OTHERS\",\"9\":\"AVR\",\"10\":\"TV BOX\",\"11\":\"MEDIA BOX\",\"12\":\"SAT\\/CBL\",\"13\":\"DVDBR\",\"36\":\"PROJ\",\"72\":\"SOUNDBAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AUD_Discrete\"},\"deviceName30\":{\"1\":\"TV\",\"2\":\"VCR\",\"5\":\"DVD\\/DVDR\",\"6\":\"AUD\\/HOMETHEATHER\",\"7\":\"CD\\/CDR\",\"8\":\"OTHERS\",\"9\":\"AVR\",\"10\":\"TV BOX\",\"11\":\"STREAMING\",\"12\":\"SAT\\/CBL\",\"13\":\"DVDBR\",\"36\":\"PROJECTOR\",\"72\":\"SOUND BAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AUD_Discrete\"},\"Comment\":{\"1\":\"All TV\",\"2\":\"VCR\",\"5\":\"DVD\\/ DVDCMB\\/DVDR\\/ DVDVCRCMB\\/ HDD RECORDER\",\"6\":\"AUD\\/ AMP\\/HIFI\",\"7\":\"CD PLAYER\\/ CD RECORDER\",\"8\":\"HOMEAUTO\\/ GAME\\/ PC\\/ WMOUNT\\/VIDEO CONFERENCE\",\"9\":\"AVR\",\"10\":\"DTA\\/DTV\\/DVBT\\/ \\/TV TUNER\\/ TV BOX\\/ HDTV BOX\",\"11\":\"STREAMING \\/MEDIA PLAYER\",\"12\":\"SAT\\/CBL\\/DVR\\/IPTV\\/PVR\",\"13\":\"DVDBR\",\"36\":\"PROJECTOR\",\"72\":\"SOUND BAR\",\"91\":\"TV_Discrete\",\"93\":\"SAT_Discrete\",\"96\":\"AVR\\/AUD_Discrete\"},\"deviceNameCN\":{\"1\":\"\\u7535\\u89c6\",\"2\":\"\\u5f55\\u50cf\\u673a\",\"5\":\"DVD\",\"6\":\"\\u5bb6\\u5ead\\u5f71\\u9662\",\"7\":\"CD\",\"8\":\"\\u5176\\u4ed6\",\"9\":null,\"10\":\"\\u7535\\u89c6\\u76d2\",\"11\":\"\\u7f51\\u7edc\\u76d2\\u5b50\",\"12\":\"\\u536b\\u661f\\/\\u673a\\u9876\\u76d2\",\"13\":\"\\u84dd\\u5149DVD\",\"36\":\"\\u6295\\u5f71\\u4eea\",\"72\":\"\\u97f3\\u7bb1\",\"91\":null,\"93\":null,\"96\":null}}}");
            JSONObject jsonObject = remoteResonse.getJSONObject("result_data");
            updatedresponseRemote(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each row view carries the device id, type constant and name, so the handler reads them
        // back from the tapped view instead of indexing the list.
        devicesListview.setOnItemClickListener((parent, view1, position, id) -> {
            try {
                TextView txtDeviceId = (TextView) view1.findViewById(R.id.device_id);
                TextView txtDeviceType = (TextView) view1.findViewById(R.id.dev_constant);
                TextView txtDeviceName = (TextView) view1.findViewById(R.id.device_name);
                devicesListview.invalidate();
                // commit writes synchronously, so the id is stored before any screen is started.
                // It is saved even when type is null and nothing else happens.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(DEVICE_ID, txtDeviceId.getText().toString());
                editor.commit();

                if (type == null)
                    return;
                if (type.equals("Search From Bone Cloud")) {
                    // BaseRemote.fragmentEnable picks the navigation style. False launches
                    // BrandsList as an activity; true swaps in RemoteBrandsFragment inside the
                    // host with the same values as arguments.
                    if (!BaseRemote.fragmentEnable) {
                        Intent in3 = new Intent(getActivity(),
                                BrandsList.class);
                        in3.putExtra("type", "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
                        Loggers.error("type===" + txtDeviceType.getText().toString());
                        in3.putExtra("category", category);
                        in3.putExtra("subcat", txtDeviceId.getText().toString());
                        in3.putExtra("subcat_name", txtDeviceName.getText().toString());
                        in3.putExtra("room", room);
                        Loggers.error("category value in differentRemote" + category+"  "+txtDeviceId.getText().toString());
                        startActivity(in3);

                    } else {
                        Bundle brandBundle = new Bundle();
                        brandBundle.putString("type", "4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");
                        brandBundle.putString("category", category);
                        brandBundle.putString("subcat", txtDeviceId.getText().toString());
                        brandBundle.putString("subcat_name", txtDeviceName.getText().toString());
                        brandBundle.putSerializable("room", room);

                        // Works only when the host is a RemoteAddActivity. Any other host makes
                        // the cast throw, and the catch below drops the tap.
                        FragmentChangeListener dev = (RemoteAddActivity) getActivity();
                        RemoteBrandsFragment myFragment = new RemoteBrandsFragment();
                        myFragment.setArguments(brandBundle);
                        if (dev != null) {
                            dev.replaceFragment(myFragment, myFragment.getTag());
                        }
                    }

                } else if (type.equals("Create My Own Remote")) {
                    // The result of Utils.compare on the hub version and "1" chooses
                    // AddRemoteLatestActivity or AddRemoteActivity. Both receive identical extras.
                    if (Utils.compare(Hub.getHubVersion(), "1")) {
                        Intent in = new Intent(getActivity(),
                                AddRemoteLatestActivity.class);
                        in.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                        in.putExtra("subcat", txtDeviceId.getText().toString());
                        in.putExtra("subcat_name", txtDeviceName.getText().toString());
                        in.putExtra("category", category);
                        in.putExtra("room", room);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(getActivity(),
                                AddRemoteActivity.class);
                        in.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
                        in.putExtra("subcat", txtDeviceId.getText().toString());
                        in.putExtra("subcat_name", txtDeviceName.getText().toString());
                        in.putExtra("category", category);
                        in.putExtra("room", room);
                        startActivity(in);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Takes the result_data object. A null argument shows the time-out alert, whose OK button
     * closes the host activity. Otherwise it cancels the activity's progress dialog and keeps only
     * those deviceName15 entries whose id and label match the pairs tested below, plus an added
     * "0" Air Conditioner entry.
     */
    public void updatedresponseRemote(JSONObject object) {
        try {
            Loggers.error("inside updated response in differnt remote list");
            if (object == null) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener("OK", view -> {
                    messageAlertDialog.dismissAlert();
                    getActivity().finish();
                });
            } else {
                baseRemoteActivity.emptyProgressDialog.cancelProgressDialog();
                JSONObject jsonObject = object.getJSONObject("deviceName15");
                // Only ids that appear in the checks below are copied into jsonObject1, so the
                // removed ids would be left out either way.
                jsonObject.remove("2");
                jsonObject.remove("10");
                jsonObject.remove("7");
                jsonObject.remove("8");
                jsonObject.remove("91");
                jsonObject.remove("93");
                jsonObject.remove("96");
                // Worked example with the embedded data: deviceName15 has 16 ids. After the
                // removals, 1, 5, 6, 9, 11, 12, 13, 36 and 72 remain, and "0" is added. The checks
                // copy 0, 1, 5, 6, 11, 12, 36 and 72, so 9 (AVR) and 13 (DVDBR) drop out and eight
                // rows result.
                JSONObject jsonObject1 = new JSONObject();
                jsonObject.put("0", "Air Conditioner");
                // Because "0" was put just above, this test always passes.
                if (jsonObject.has("0")) {
                    if (jsonObject.getString("0").equals("Air Conditioner")) {
                        jsonObject1.put("0", "Air Conditioner");
                    }
                }
                if (jsonObject.has("1")) {
                    if (jsonObject.getString("1").equals("TV")) {
                        jsonObject1.put("1", "TV");
                    }
                }
                if (jsonObject.has("6")) {
                    if (jsonObject.getString("6").equals("AUD")) {
                        jsonObject1.put("6", "AUD");
                    }
                }
                if (jsonObject.has("5")) {
                    if (jsonObject.getString("5").equals("DVD")) {
                        jsonObject1.put("5", "DVD");
                    }
                }

                if (jsonObject.has("11")) {
                    if (jsonObject.getString("11").equals("MEDIA BOX")) {
                        jsonObject1.put("11", "MEDIA BOX");
                    }
                }
                if (jsonObject.has("36")) {
                    if (jsonObject.getString("36").equals("PROJ")) {
                        jsonObject1.put("36", "PROJ");
                    }
                }
                if (jsonObject.has("12")) {
                    // The escaped slash in the literal parses to a plain "/", so the stored label
                    // is "SAT/CBL" and this match succeeds.
                    if (jsonObject.getString("12").equals("SAT/CBL")) {
                        jsonObject1.put("12", "SAT/CBL");
                    }
                }
                if (jsonObject.has("72")) {
                    if (jsonObject.getString("72").equals("SOUNDBAR")) {
                        jsonObject1.put("72", "SOUNDBAR");
                    }
                }


                // The filtered object is passed as a string; jsonString2Map parses it again and
                // fills the list view.
                this.jsonString2Map(jsonObject1.toString());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one RemoteObject per top-level key, using the string form of the value. It sorts them
     * with RemoteObject.valueComparator and sets a new BrandListAdapter on the list view. Nested
     * JSON objects are converted recursively into the local keys map. The method returns null, so
     * callers see its effect only through the list view.
     */
    public Map<String, Object> jsonString2Map(String jsonString) throws JSONException {
        Map<String, Object> keys = new HashMap<String, Object>();
        JSONObject jsonObject = new JSONObject(jsonString);
        Iterator<?> iterator = jsonObject.keys();
        // Key order from JSONObject.keys() is not defined, so the order of the rows comes only
        // from the sort below.
        list = new ArrayList();
        while (iterator.hasNext()) {
            RemoteObject remote = new RemoteObject();
            String key = (String) iterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                keys.put(key, jsonString2Map(value.toString()));
            } else {
                keys.put(key, value);
            }
            remote.setKey(key);
            remote.setValue(value.toString());
            list.add(remote);
        }

        // Sorting the list based on values
        Collections.sort(list, RemoteObject.valueComparator);
        Loggers.error("List size " + list.size());
        devicesListview.invalidate();
        // A fresh adapter on each call replaces the shown rows instead of adding to them.
        devicesListview.setAdapter(new BrandListAdapter(getActivity(), list));
        return null;
    }


    /**
     * Replaces whatever fills mContainerId and records the change on the back stack under tag, so
     * Back restores the previous fragment. Committing with state loss allowed avoids the exception
     * a plain commit throws after the activity has saved its state. Any other exception is
     * silently dropped.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        try {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(mContainerId, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }




}
