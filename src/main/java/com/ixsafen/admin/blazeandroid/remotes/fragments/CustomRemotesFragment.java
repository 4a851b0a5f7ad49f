/*
 * Shows the fixed list of custom-remote device categories and starts SelectIRReaterActivity for
 * the tapped one. onViewCreated binds the list view, parses each CategoryList.custom_remotes_list
 * entry into a Category and hands the list to AddDeviceAdapter. onItemClick indexes the same list
 * by position, so the adapter must keep the order of categories.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.adapters.AddDeviceAdapter;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Category;
import com.ixsafen.admin.blazeandroid.remotes.SelectIRReaterActivity;
import com.ixsafen.admin.blazeandroid.statics.CategoryList;

import java.util.ArrayList;

public class CustomRemotesFragment extends BaseRemoteFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.devices_listview)
    ListView devicesListview;
    ArrayList<Category> categories = new ArrayList<>();

    private String TAG = CustomRemotesFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_remote_devices_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        // categories is a field that outlives the view, so clearing it keeps a recreated view from
        // listing every entry twice.
        categories.clear();
        for (String devices: CategoryList.custom_remotes_list) {
            // Each entry is "title, type, resource id". For "TV, 1, 42" the title is "TV", the
            // type "1" and res 42. Only type and res are trimmed, so spaces around the title stay.
            // An entry with fewer than three parts, or a non-numeric third part, throws.
            String[] devicesArr = devices.split(",");
            Category category = new Category();
            category.setTitle(devicesArr[0]);
            category.setType(devicesArr[1].trim());
            category.setRes(Integer.parseInt(devicesArr[2].trim()));
            categories.add(category);
        }
        AddDeviceAdapter addDeviceAdapter = new AddDeviceAdapter(getActivity());
        addDeviceAdapter.setData(categories);
        devicesListview.setAdapter(addDeviceAdapter);
        devicesListview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the room from the base arguments and the tapped category's type and title, while
        // the type and cat extras are fixed values.
        Intent forLearningKey = new Intent(getActivity(),SelectIRReaterActivity.class);
        forLearningKey.putExtra("room", room);
        forLearningKey.putExtra("type", "fa4c465b-b694-4eb1-8b98-d47d4a3145cf");
        forLearningKey.putExtra("cat", "REMOTES");
        forLearningKey.putExtra("subcat", categories.get(position).getType());
        forLearningKey.putExtra("subcat_name", categories.get(position).getTitle());
        Loggers.error("subcat_name"+categories.get(position).getTitle());
        startActivity(forLearningKey);
    }
}
