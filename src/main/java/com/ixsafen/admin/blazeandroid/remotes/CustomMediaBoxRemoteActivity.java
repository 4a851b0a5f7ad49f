/*
 * Shows an on-screen media-box remote where each button carries a key-number tag and a label, and
 * every tap goes through onClick to the inherited sendingValues. onCreate wires every key at alpha
 * 0.2. onResume then calls updateCustomRemoteUI, which raises to full opacity the keys found in
 * the stored remote data for the current bOneId, hub and remote type. Long-pressing a volume or
 * channel key sets one of four auto-repeat flags, and RptUpdater replays that key's click on
 * repeatUpdateHandler until onTouch sees the finger lift. The edit icon toggles a pairing flag
 * through btn_clk_count, and onDestroy closes dialogs and drops pending repeat callbacks.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click, long-click and touch listener for every key it wires, so all input for
 * the screen ends in the handlers below; the two UpdateResponseRemotecAPI result callbacks are
 * left empty.
 */
public class CustomMediaBoxRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    @BindView(R.id.tv_power)
    ImageButton tv_power;
    @BindView(R.id.au_mute)
    ImageButton mute;
    @BindView(R.id.tv_menu)
    ImageButton menu;
    @BindView(R.id.au_info)
    ImageButton info;
    @BindView(R.id.au_input)
    ImageButton input;
    @BindView(R.id.tv_back)
    ImageButton back;

    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.rewind_button)
    ImageButton rewind_button;
    @BindView(R.id.tv_play)
    ImageButton tv_play;
    @BindView(R.id.tv_pause_button)
    ImageButton tv_pause_button;
    @BindView(R.id.tv_fast_forward)
    ImageButton tv_fast_forward;
    @BindView(R.id.tv_prev_button)
    ImageButton tv_prev_button;
    @BindView(R.id.tv_stop)
    ImageButton tv_stop;
    @BindView(R.id.tv_next)
    ImageButton tv_next;

    @BindView(R.id.tv_up_arrow)
    ImageButton up_arrow;
    @BindView(R.id.tv_down_arrow)
    ImageButton down_arrow;
    @BindView(R.id.tv_left_arrow)
    ImageButton left_arrow;
    @BindView(R.id.tv_right_arrow)
    ImageButton right_arrow;
    @BindView(R.id.ok_button)
    TextView ok_button;

    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.channel_down)
    ImageButton channel_down;

    @BindView(R.id.volume)
    TextView volume_txt;
    @BindView(R.id.channel)
    TextView channel_txt;

    /**
     * Scratch reference reused by initializeViews and updateCustomRemoteUI; it holds whichever
     * include root was looked up last, not one fixed view.
     */
    View include_layout_view;

    /**
     * Pairing toggle state for the edit icon: 1 means off and 2 means on, and no other value is
     * ever assigned.
     */
    int btn_clk_count = 1;
    /**
     * Scratch views filled on each initializeViews call and overwritten by the next one.
     */
    TextView test1TextView;
    RelativeLayout rLayout;
    Typeface font;
    private MessageAlertDialog messageAlertDialog;

    /**
     * Only whether this extra exists matters here; its value is stored but not read in this class.
     */
    private String fromWhere;
    private String devicename;
    private boolean mAutoCHDown = false;

    /**
     * Created with the activity, so it posts to the activity's main-thread looper; RptUpdater runs
     * and reschedules itself here.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * Auto-repeat flags set by onLongClick and cleared by onTouch; RptUpdater tests them in the
     * order increment, decrement, CH up, CH down, so only the first true one repeats.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private boolean mAutoCHUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_box);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        // Must run before the bound fields are used on the next lines, since they are null until
        // binding assigns them.
        ButterKnife.bind(this);
        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);
        messageAlertDialog = new MessageAlertDialog(this);
        // Passes this activity, as its UpdateResponseRemotecAPI implementation, to the inherited
        // setCustomResponse.
        setCustomResponse(this);
        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);
        // Missing keys fall back to an empty string; with no extras at all, boneid keeps its
        // inherited value and the title stays unset.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            // When a caller supplies fromWhere, both the edit (pairing) icon and the info icon are
            // hidden, so pairing cannot be toggled from this entry path.
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            txtTitle.setText(devicename);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // For getting the type of Remote
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());
        // First tap only shows the double-tap hint; pairing turns on when OK is pressed. A second
        // tap while on turns it off and restores the edit icon.
        imageView.setOnClickListener(v -> {
            if (btn_clk_count == 1) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                // If the alert is closed without OK, btn_clk_count stays 1 and the next tap shows
                // the hint again.
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                        pairingDialog = true;
                        btn_clk_count = 2;
                    }
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (btn_clk_count == 2) {
                pairingDialog = false;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                btn_clk_count = 1;
            }
        });
        info_image.setOnClickListener(view -> showDialogForCustomRemote(CustomMediaBoxRemoteActivity.this));

        // The tag is the key number that onClick sends, the description becomes key_name, and 0.2
        // alpha marks a key as not yet stored until updateCustomRemoteUI raises it.
        initializeValuesForImageButtons(volume_plus, "5", 0.2f, "VOL UP");
        initializeValuesForImageButtons(volume_minus, "4", 0.2f, "VOL DOWN");
        initializeValuesForImageButtons(rewind_button, "7", 0.2f, "REW");
        initializeValuesForImageButtons(tv_play, "8", 0.2f, "PLAY");
        initializeValuesForImageButtons(tv_pause_button, "11", 0.2f, "PAUSE");
        initializeValuesForImageButtons(tv_fast_forward, "9", 0.2f, "FF");
        initializeValuesForImageButtons(tv_prev_button, "28", 0.2f, "PREV");
        initializeValuesForImageButtons(tv_stop, "10", 0.2f, "STOP");
        initializeValuesForImageButtons(tv_next, "29", 0.2f, "NEXT");
        initializeValuesForImageButtons(tv_power, "1", 0.2f, "POWER");
        initializeValuesForImageButtons(menu, "23", 0.2f, "MENU");
        initializeValuesForImageButtons(mute, "6", 0.2f, "MUTE");
        initializeValuesForImageButtons(input, "25", 0.2f, "INPUT");
        initializeValuesForImageButtons(info, "33", 0.2f, "INFO");
        initializeValuesForImageButtons(back, "55", 0.2f, "BACK");
        initializeValuesForImageButtons(channel_up, "3", 0.2f, "CH UP");
        initializeValuesForImageButtons(channel_down, "2", 0.2f, "CH DOWN");
        initializeValuesForImageButtons(up_arrow, "43", 0.2f, "UP");
        initializeValuesForImageButtons(down_arrow, "46", 0.2f, "DOWN");
        initializeValuesForImageButtons(left_arrow, "42", 0.2f, "LEFT");
        initializeValuesForImageButtons(right_arrow, "44", 0.2f, "RIGHT");
        // Text-labelled keys live in included layouts with identical child ids, so lookups are
        // scoped to each include root; a background of 0 removes the label's background.
        initializeViews(R.id.au_layout_subtitle, R.id.relative_layout_textview, R.id.textview, "34", "SUBTITLE", 0, 0.2f);
        initializeViews(R.id.media_layout_exit, R.id.relative_layout_textview, R.id.textview, "41", "EXIT", 0, 0.2f);
        initializeViews(R.id.media_layout_pandora, R.id.relative_layout_textview, R.id.textview, "93", "PANDORA", 0, 0.2f);
        initializeViews(R.id.media_layout_vudu, R.id.relative_layout_textview, R.id.textview, "89", "VUDU", 0, 0.2f);
        initializeViews(R.id.media_layout_crackle, R.id.relative_layout_textview, R.id.textview, "94", "CRACKLE", 0, 0.2f);
        initializeViews(R.id.media_layout_amezon, R.id.relative_layout_textview, R.id.textview, "96", "AMAZON", 0, 0.2f);
        initializeViews(R.id.media_layout_mgo, R.id.relative_layout_textview, R.id.textview, "95", "MGO", 0, 0.2f);
        initializeViews(R.id.media_layout_netflix, R.id.relative_layout_textview, R.id.textview, "91", "NETFLIX", 0, 0.2f);
        initializeViews(R.id.media_layout_option, R.id.relative_layout_textview, R.id.textview, "84", "OPTION", 0, 0.2f);

        // Wired by hand rather than through the helper, so OK gets a click listener but no touch
        // listener.
        ok_button.setAlpha(0.2f);
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));

        // Only these four keys get long-click handling, which matches the four tags handled in
        // onLongClick.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);
    }

    private void initListeners(ImageButton imageButton) {
        imageButton.setOnLongClickListener(this);
    }

    /**
     * Takes the include root by layoutId and finds the inner RelativeLayout and TextView inside
     * it. The key tag, description and click listener go on the RelativeLayout, and the dimming
     * alpha goes on the whole include root.
     */
    private void initializeViews(int layoutId, int relativeLayout, int textView, String tag, String contentDescription, int background, float alpha) {
        include_layout_view = findViewById(layoutId);
        test1TextView = (TextView) include_layout_view.findViewById(textView);
        rLayout = (RelativeLayout) include_layout_view.findViewById(relativeLayout);
        rLayout.setTag(tag);
        test1TextView.setText(contentDescription);
        test1TextView.setTypeface(font, Typeface.NORMAL);
        rLayout.setContentDescription(contentDescription);
        include_layout_view.setAlpha(alpha);
        test1TextView.setBackgroundResource(background);
        rLayout.setOnClickListener(this);
    }

    /**
     * Every button wired here gets both click and touch listeners, so onTouch sees the release of
     * any of them, not only the long-press keys.
     */
    private void initializeValuesForImageButtons(ImageButton imageButton, String tag, float alpha, String contentDes) {
        imageButton.setOnClickListener(this);
        imageButton.setTag(tag);
        imageButton.setAlpha(alpha);
        imageButton.setContentDescription(contentDes);
        imageButton.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every view registered with this listener has a tag and content description set during
        // setup; a view without them would throw here.
        keyNumber = view.getTag().toString(); //used for getting the keynumber number from the selected image or textview
        key_name = view.getContentDescription().toString();
        // keyNumber and key_name must be set before this call, which reads the clicked key from
        // those inherited fields.
        sendingValues(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up arrow set in onCreate, closes the screen with
        // RESULT_CANCELED and an empty result.
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        return true;
    }

    /**
     * When user presses the physical back button, closes the screen with a result.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns on every resume so keys stored while this screen was away show as bright when it
        // returns.
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");
    }

    @Override
    public void updatedresponseRemote(JSONObject jsonObject) {

    }

    @Override
    public void failedresponseRemote() {

    }


    /*
    This method is used for highlighting the keys stored for the custom remote while resuming the activity
     */
    @Override
    public void updateCustomRemoteUI(String bOneValue) {
        // Reads the stored key list as a JSON array of objects with a key_number string, and sets
        // full opacity on the view whose tag matches each number. For example,
        // [{"key_number":"5"},{"key_number":"91"}] brightens volume_plus and the NETFLIX layout.
        // It only raises alpha and never dims a key back to 0.2.
        Loggers.error("updateScreenUI in TV");
        bOneDBHelper = BOneDBHelper.getInstance();
        JSONArray jsonArray = null;
        // A null result leaves every key at its current alpha.
        String json = bOneDBHelper.getRemoteData(bOneValue, Hub.getSelectedHubId(), type);
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String value = jsonObject.getString("key_number");
                    // A non-numeric value throws here and is caught below.
                    int keyValue = Integer.parseInt(value);
                    // Each branch mirrors a tag set in onCreate; numbers with no matching key fall
                    // through and are ignored.
                    if (keyValue == 5) {
                        volume_plus.setAlpha(1.0f);
                    } else if (keyValue == 4) {
                        volume_minus.setAlpha(1.0f);
                    } else if (keyValue == 7) {
                        rewind_button.setAlpha(1.0f);
                    } else if (keyValue == 8) {
                        tv_play.setAlpha(1.0f);
                    } else if (keyValue == 11) {
                        tv_pause_button.setAlpha(1.0f);
                    } else if (keyValue == 9) {
                        tv_fast_forward.setAlpha(1.0f);
                    } else if (keyValue == 28) {
                        tv_prev_button.setAlpha(1.0f);
                    } else if (keyValue == 10) {
                        tv_stop.setAlpha(1.0f);
                    } else if (keyValue == 29) {
                        tv_next.setAlpha(1.0f);
                    } else if (keyValue == 1) {
                        tv_power.setAlpha(1.0f);
                    } else if (keyValue == 23) {
                        menu.setAlpha(1.0f);
                    } else if (keyValue == 6) {
                        mute.setAlpha(1.0f);
                    } else if (keyValue == 25) {
                        input.setAlpha(1.0f);
                    } else if (keyValue == 33) {
                        info.setAlpha(1.0f);
                    } else if (keyValue == 55) {
                        back.setAlpha(1.0f);
                    } else if (keyValue == 3) {
                        channel_up.setAlpha(1.0f);
                    } else if (keyValue == 2) {
                        channel_down.setAlpha(1.0f);
                    } else if (keyValue == 43) {
                        up_arrow.setAlpha(1.0f);
                    } else if (keyValue == 46) {
                        down_arrow.setAlpha(1.0f);
                    } else if (keyValue == 42) {
                        left_arrow.setAlpha(1.0f);
                    } else if (keyValue == 44) {
                        right_arrow.setAlpha(1.0f);
                    } else if (keyValue == 45) {
                        ok_button.setAlpha(1.0f);
                    } else if (keyValue == 34) {
                        // Text keys are found again by their include id because the scratch field
                        // holds only the last view initialized.
                        include_layout_view = findViewById(R.id.au_layout_subtitle);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 41) {
                        include_layout_view = findViewById(R.id.media_layout_exit);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 93) {
                        include_layout_view = findViewById(R.id.media_layout_pandora);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 89) {
                        include_layout_view = findViewById(R.id.media_layout_vudu);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 94) {
                        include_layout_view = findViewById(R.id.media_layout_crackle);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 96) {
                        include_layout_view = findViewById(R.id.media_layout_amezon);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 95) {
                        include_layout_view = findViewById(R.id.media_layout_mgo);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 91) {
                        include_layout_view = findViewById(R.id.media_layout_netflix);
                        include_layout_view.setAlpha(1.0f);
                    } else if (keyValue == 84) {
                        include_layout_view = findViewById(R.id.media_layout_option);
                        include_layout_view.setAlpha(1.0f);
                    }
                }
            } catch (Exception exception) {
                // A parse failure stops the loop at that element, while keys already brightened
                // stay bright.
                Loggers.error("exception");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Each dialog is checked for null because onDestroy can run before some of them were
            // ever created.
            if (emptyProgressDialog != null) {
                emptyProgressDialog.cancelProgressDialog();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (messageAlertDialog != null) {
                messageAlertDialog.dismissAlert();
            }
            if (messageProgressDialog != null) {
                messageProgressDialog.dismissProgress();
            }
            // Passing null removes every pending callback, which breaks the self-rescheduling
            // RptUpdater chain once the screen is gone.
            if (repeatUpdateHandler != null)
                repeatUpdateHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishMethod() {

    }

    @Override
    public boolean onLongClick(View view) {
        // Tags "5", "4", "3" and "2" are volume up, volume down, channel up and channel down as
        // set in onCreate; any other tag sets no flag, and the posted RptUpdater then does
        // nothing.
        switch (view.getTag().toString()) {
            case "5":
                mAutoIncrement = true;
                longPress = true;
                break;
            case "4":
                mAutoDecrement = true;
                longPress = true;
                break;
            case "3":
                mAutoCHUp = true;
                longPress = true;
                break;
            case "2":
                mAutoCHDown = true;
                longPress = true;
                break;
        }
        repeatUpdateHandler.post(new RptUpdater());
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Each run sends one click for the first active flag and posts a fresh instance after
     * REMOTE_IR_KEY_DELAY_LONG_PRESS. For example, holding volume_plus repeats its click at that
     * interval until onTouch clears mAutoIncrement, and the next run then finds no flag and stops
     * rescheduling.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                Loggers.error("Key : mAutoIncrement");
                volume_plus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoDecrement) {
                Loggers.error("Key : mAutoDecrement");
                volume_minus.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHUp) {
                Loggers.error("Key : mAutoCHUp");
                channel_up.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHDown) {
                Loggers.error("Key : mAutoCHDown");
                channel_down.performClick();
                repeatUpdateHandler.postDelayed(new RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Have to explicitly make the button letgo after long press
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Clears only the first true flag, in the same order RptUpdater checks them, along
            // with the inherited longPress flag.
            if (mAutoIncrement) {
                mAutoIncrement = false;
                longPress = false;
            } else if (mAutoDecrement) {
                mAutoDecrement = false;
                longPress = false;
            } else if (mAutoCHUp) {
                mAutoCHUp = false;
                longPress = false;
            } else if (mAutoCHDown) {
                mAutoCHDown = false;
                longPress = false;
            }
        }
        // Returning false lets the button go on with its normal click and long-click handling.
        return false;
    }


}
