/*
 * Connects ManageUsersList's list container and add button to the views in its layout and routes
 * taps on the button to btnAddUserClick; unbind undoes all of it.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class ManageUsersList_ViewBinding implements Unbinder {

    private ManageUsersList target;
    /**
     * Holds the add button so that unbind can remove its click listener.
     */
    private View view2131361908;

    @UiThread
    public ManageUsersList_ViewBinding(ManageUsersList target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ManageUsersList_ViewBinding(final ManageUsersList target, View source) {
        this.target = target;
        View view;
        // The lookups throw if an id is missing or has the wrong view type, so a mismatched layout
        // fails at bind time rather than later.
        target.lvUserList = Utils.findRequiredViewAsType(source,R.id.lvUserList,"field 'lvUserList'",LinearLayout.class);
        view = Utils.findRequiredView(source,R.id.btnAddUser,"field 'btnAddUser' and method 'btnAddUserClick'");
        target.btnAddUser = Utils.castView(view,R.id.btnAddUser,"field 'btnAddUser'",Button.class);
        this.view2131361908 = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a burst of taps
        // opens the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnAddUserClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManageUsersList target = this.target;
        // Bindings can be cleared only once; a second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.lvUserList = null;
        target.btnAddUser = null;
        view2131361908.setOnClickListener(null);
        view2131361908 = null;
    }
}
