/*
 * Screen that inflates the doorbell discovery layout and binds its search button. Its only other
 * behaviour is a main-thread handler that logs when it receives message 1; nothing in this class
 * sends it a message.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;

public class DiscoverDoorbellActivity extends FontActivity {

    @BindView( R.id.btn_serach_doorbell )
    Button btnSerachDoorbell;


    private static final int SEARCH_TIME = 3000;

    private boolean isSearched;
    private MessageProgressDialog messageProgressDialog;

    /**
     * Bound to the main looper because it is created while the activity is constructed; any
     * message other than what == 1 is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Loggers.error("fdbfkhfbbkdfjk");
            }
        }
    };


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_doorbell_discover );
        ButterKnife.bind( this );
    }
}
