/*
 * Connects five view fields of RemoteBrandsFragment to views in its inflated layout and clears
 * them again. The constructor looks up each id in source and assigns the view to the matching
 * target field, and fails with an exception if a required view is absent or of the wrong type.
 * unbind sets those fields back to null and drops the target.
 */
package com.ixsafen.admin.blazeandroid.remotes.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class RemoteBrandsFragment_ViewBinding implements Unbinder {
    private RemoteBrandsFragment target;

    @UiThread
    public RemoteBrandsFragment_ViewBinding(RemoteBrandsFragment target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", EditText.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.noItemsFound = Utils.findRequiredViewAsType(source, R.id.no_items_found, "field 'noItemsFound'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.brands_listview, "field 'listview'", ListView.class);
        target.listviewSeperator = Utils.findRequiredView(source, R.id.listview_seperator, "field 'listviewSeperator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RemoteBrandsFragment target = this.target;
        // A second unbind throws instead of doing nothing, so each binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.line = null;
        target.noItemsFound = null;
        target.listview = null;
        target.listviewSeperator = null;
    }
}
