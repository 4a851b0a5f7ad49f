/*
 * Connects HomeScreen's annotated view fields and click methods to the views in its layout, and
 * disconnects them again in unbind. The one-argument constructor searches the activity's decor
 * view. Each click listener forwards to btnChangeCLick or btnNextCLick. The two button views are
 * kept in fields only so that unbind can remove their listeners; unbind throws
 * IllegalStateException if it is called a second time.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsafen.admin.blazeandroid.R;

public class HomeScreen_ViewBinding implements Unbinder
{
    private HomeScreen target;

    private View btnChangeClickView;

    private View btnNextClickView;

    @UiThread
    public HomeScreen_ViewBinding(HomeScreen target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public HomeScreen_ViewBinding(final HomeScreen target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // type; the quoted text names the field in that error.
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
        target.tvHomeWifiInfo = Utils.findRequiredViewAsType(source, R.id.tvHomeWifiInfo, "field 'tvHomeWifiInfo'",
                TextView.class);
        target.etSsidName = Utils.findRequiredViewAsType(source, R.id.etSsidName, "field 'etSsidName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'btnChangeCLick'");
        target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", Button.class);
        btnChangeClickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the Wi-Fi settings only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnChangeCLick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextCLick'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btnNextCLick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        HomeScreen target = this.target;
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        // target is cleared first, so a repeated unbind fails the null check above instead of
        // clearing views twice.
        this.target = null;

        target.txtInfo = null;
        target.tvHomeWifiInfo = null;
        target.etSsidName = null;
        target.btnChange = null;
        target.btnNext = null;

        // Removing the listeners stops the views from holding references to the activity after
        // unbinding.
        btnChangeClickView.setOnClickListener(null);
        btnChangeClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
    }
}
