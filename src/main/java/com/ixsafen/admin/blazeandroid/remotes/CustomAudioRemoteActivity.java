/*
 * Shows an on-screen audio remote. Each key carries a key number as its tag and a label as its
 * content description, and a tap copies both into shared fields before handing the view to
 * sendingValues. All keys start dimmed. On every resume, the stored key list for this device and
 * hub is read from the database, and each key found there is raised to full alpha so configured
 * keys stand out. Holding volume or channel up/down sets a flag, and a handler loop keeps
 * re-clicking that button at a fixed delay until the touch listener sees the finger lift. A header
 * icon toggles a pairing flag after the user confirms a dialog, and onDestroy closes dialogs and
 * drops any pending repeats.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, touch and long-click listener for every key, so all key handling runs
 * through the methods below.
 */
public class CustomAudioRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {

    /**
     * Key buttons are filled by ButterKnife when bind runs in onCreate; before that these fields
     * are null.
     */
    @BindView(R.id.tv_power)
    ImageButton tv_power;
    @BindView(R.id.au_mute)
    ImageButton mute;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.channel_down)
    ImageButton channel_down;
    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.tv_menu)
    ImageButton menu;
    @BindView(R.id.au_info)
    ImageButton info;
    @BindView(R.id.au_input)
    ImageButton input;
    @BindView(R.id.tv_back)
    ImageButton back;
    @BindView(R.id.ok_button)
    TextView ok_button;
    @BindView(R.id.tv_up_arrow)
    ImageButton up_arrow;
    @BindView(R.id.tv_left_arrow)
    ImageButton left_arrow;
    @BindView(R.id.tv_right_arrow)
    ImageButton right_arrow;
    @BindView(R.id.tv_down_arrow)
    ImageButton down_arrow;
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
    /**
     * The channel and volume labels only receive the bold app font; they carry no tag or listener.
     */
    @BindView(R.id.channel)
    TextView channel_txt;
    @BindView(R.id.volume)
    TextView volume_txt;
    @BindView(R.id.tv_channel_one)
    ImageButton one;
    @BindView(R.id.tv_channel_six)
    ImageButton six;
    @BindView(R.id.tv_channel_five)
    ImageButton five;
    @BindView(R.id.tv_channel_four)
    ImageButton four;
    @BindView(R.id.tv_channel_three)
    ImageButton three;
    @BindView(R.id.tv_channel_two)
    ImageButton two;
    @BindView(R.id.tv_channel_seven)
    ImageButton seven;
    @BindView(R.id.tv_channel_eight)
    ImageButton eight;
    @BindView(R.id.tv_channel_nine)
    ImageButton nine;
    @BindView(R.id.tv_dash)
    ImageButton dash;
    @BindView(R.id.tv_channel_zero)
    ImageButton zero;

    /**
     * Scratch references overwritten by each initializeViews call and by each text-key branch in
     * updateCustomRemoteUI, so after setup they hold only the last view touched.
     */
    View include_layout_view;
    RelativeLayout rLayout;
    TextView test1TextView;

    /**
     * Shown as the toolbar title; an empty string when the extra is missing.
     */
    private String devicename;

    private String fromWhere;
    private MessageAlertDialog messageAlertDialog;
    Typeface font;
    /**
     * Pairing toggle state: 1 means pairing is off and the next tap asks for confirmation, 2 means
     * pairing is on and the next tap switches it off.
     */
    int btn_clk_count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls and ButterKnife.bind, which search
        // it.
        setContentView(R.layout.activity_audio_remote);

        Toolbar tool = (Toolbar) findViewById(R.id.toolbar);

        TextView textView = (TextView) tool.findViewById(R.id.txtTitle);
        // Kept in a field because initializeViews later applies it to every text key label.
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(font, Typeface.BOLD);

        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);
        // Runs after the two header icons are looked up and fills the @BindView fields used from
        // here on.
        ButterKnife.bind(this);

        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);

        // The remote type is looked up once here and reused by updateCustomRemoteUI to fetch the
        // stored keys.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());

        // This listener only fires on a tap after onCreate returns, so messageAlertDialog, created
        // further down, is set by then.
        imageView.setOnClickListener(view -> {
            if (btn_clk_count == 1) {
                // First tap shows the hint. Pairing only switches on if the user presses OK, so if
                // the dialog closes any other way btn_clk_count stays 1.
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view12 -> {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                    pairingDialog = true;
                    btn_clk_count = 2;
                });
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else if (btn_clk_count == 2) {
                pairingDialog = false;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                btn_clk_count = 1;

            }
        });

        // The info icon passes this activity to showDialogForCustomRemote.
        info_image.setOnClickListener(view -> showDialogForCustomRemote(CustomAudioRemoteActivity.this));

        messageAlertDialog = new MessageAlertDialog(this);
        setCustomResponse(this);

        // Without extras, boneid keeps whatever value it already had and the title text is left as
        // the layout set it.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);

            devicename = getIntent().getExtras().getString("devicename", "");
            // Only the presence of the fromWhere key matters for the UI: whatever its value, it
            // hides both the pairing toggle and the info icon.
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            textView.setText(devicename);

        }

        // The action bar title is cleared so only txtTitle shows the device name; the home-up
        // arrow uses the back drawable and is handled by onOptionsItemSelected.
        setSupportActionBar(tool);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each key gets its key number as tag, a dim 0.2 alpha until updateCustomRemoteUI finds it
        // stored, and its label as content description, which onClick reads as key_name. For
        // example, volume_plus gets tag "5" and label "VOL PLUS".
        initializeValuesForImageButtons(one, "14", 0.2f, "ONE");
        initializeValuesForImageButtons(two, "15", 0.2f, "TWO");
        initializeValuesForImageButtons(three, "16", 0.2f, "THREE");
        initializeValuesForImageButtons(four, "17", 0.2f, "FOUR");
        initializeValuesForImageButtons(five, "18", 0.2f, "FIVE");
        initializeValuesForImageButtons(six, "19", 0.2f, "SIX");
        initializeValuesForImageButtons(seven, "20", 0.2f, "SEVEN");
        initializeValuesForImageButtons(eight, "21", 0.2f, "EIGHT");
        initializeValuesForImageButtons(nine, "22", 0.2f, "NINE");
        initializeValuesForImageButtons(zero, "13", 0.2f, "ZERO");
        initializeValuesForImageButtons(up_arrow, "43", 0.2f, "UP ARROW");
        initializeValuesForImageButtons(left_arrow, "42", 0.2f, "LEFT ARROW");
        initializeValuesForImageButtons(right_arrow, "44", 0.2f, "RIGHT ARROW");
        initializeValuesForImageButtons(down_arrow, "46", 0.2f, "DOWN ARROW");
        initializeValuesForImageButtons(volume_plus, "5", 0.2f, "VOL PLUS");
        initializeValuesForImageButtons(volume_minus, "4", 0.2f, "VOL MINUS");
        initializeValuesForImageButtons(channel_up, "3", 0.2f, "CHANNEL UP");
        initializeValuesForImageButtons(channel_down, "2", 0.2f, "CHANNEL DOWN");
        initializeValuesForImageButtons(rewind_button, "7", 0.2f, "REWIND BUTTON");
        initializeValuesForImageButtons(tv_play, "8", 0.2f, "PLAY");
        initializeValuesForImageButtons(tv_pause_button, "11", 0.2f, "PAUSE");
        initializeValuesForImageButtons(tv_fast_forward, "9", 0.2f, "FF");
        initializeValuesForImageButtons(tv_prev_button, "28", 0.2f, "PREV");
        initializeValuesForImageButtons(tv_stop, "10", 0.2f, "STOP");
        initializeValuesForImageButtons(tv_next, "29", 0.2f, "NEXT");
        initializeValuesForImageButtons(dash, "35", 0.2f, "DASH");
        initializeValuesForImageButtons(back, "55", 0.2f, "BACK");
        initializeValuesForImageButtons(tv_power, "1", 0.2f, "POWER");
        initializeValuesForImageButtons(mute, "6", 0.2f, "MUTE");
        initializeValuesForImageButtons(menu, "23", 0.2f, "MENU");
        initializeValuesForImageButtons(info, "33", 0.2f, "INFO");
        initializeValuesForImageButtons(input, "25", 0.2f, "INPUT");
        initializeValuesForImageButtons(one, "14", 0.2f, "ONE");
        initializeValuesForImageButtons(two, "15", 0.2f, "TWO");
        initializeValuesForImageButtons(three, "16", 0.2f, "THREE");
        initializeValuesForImageButtons(four, "17", 0.2f, "FOUR");
        initializeValuesForImageButtons(five, "18", 0.2f, "FIVE");
        initializeValuesForImageButtons(six, "19", 0.2f, "SIX");
        initializeValuesForImageButtons(seven, "20", 0.2f, "SEVEN");
        initializeValuesForImageButtons(eight, "21", 0.2f, "EIGHT");
        initializeValuesForImageButtons(nine, "22", 0.2f, "NINE");
        initializeValuesForImageButtons(zero, "13", 0.2f, "ZERO");
        initializeValuesForImageButtons(up_arrow, "43", 0.2f, "UP ARROW");
        initializeValuesForImageButtons(left_arrow, "42", 0.2f, "LEFT ARROW");
        initializeValuesForImageButtons(right_arrow, "44", 0.2f, "RIGHT ARROW");
        initializeValuesForImageButtons(down_arrow, "46", 0.2f, "DOWN ARROW");
        initializeValuesForImageButtons(volume_plus, "5", 0.2f, "VOL PLUS");
        initializeValuesForImageButtons(volume_minus, "4", 0.2f, "VOL MINUS");
        initializeValuesForImageButtons(channel_up, "3", 0.2f, "CHANNEL UP");
        initializeValuesForImageButtons(channel_down, "2", 0.2f, "CHANNEL DOWN");
        initializeValuesForImageButtons(rewind_button, "7", 0.2f, "REWIND BUTTON");
        initializeValuesForImageButtons(tv_play, "8", 0.2f, "PLAY");
        initializeValuesForImageButtons(tv_pause_button, "11", 0.2f, "PAUSE");
        initializeValuesForImageButtons(tv_fast_forward, "9", 0.2f, "FF");
        initializeValuesForImageButtons(tv_prev_button, "28", 0.2f, "PREV");
        initializeValuesForImageButtons(tv_stop, "10", 0.2f, "STOP");
        initializeValuesForImageButtons(tv_next, "29", 0.2f, "NEXT");
        initializeValuesForImageButtons(dash, "35", 0.2f, "DASH");
        initializeValuesForImageButtons(back, "55", 0.2f, "BACK");
        initializeValuesForImageButtons(tv_power, "1", 0.2f, "POWER");
        initializeValuesForImageButtons(mute, "6", 0.2f, "MUTE");
        initializeValuesForImageButtons(menu, "23", 0.2f, "MENU");
        initializeValuesForImageButtons(info, "33", 0.2f, "INFO");
        initializeValuesForImageButtons(input, "25", 0.2f, "INPUT");

        // Text keys live in included layouts that share the same inner ids, so every lookup is
        // scoped to its include view. A layoutimg of 0 clears the label background.
        initializeViews(R.id.au_av_one, R.id.relative_layout_textview, R.id.textview, "224", "AV1", 0, 0.2f);
        initializeViews(R.id.au_layout_subtitle, R.id.relative_layout_textview, R.id.textview, "34", "SUBTITLE", 0, 0.2f);
        initializeViews(R.id.au_layout_exit, R.id.relative_layout_textview, R.id.textview, "41", "EXIT", 0, 0.2f);
        initializeViews(R.id.au_layout_audio, R.id.relative_layout_textview, R.id.textview, "63", "AUDIO", 0, 0.2f);
        initializeViews(R.id.au_layout_aspect, R.id.relative_layout_textview, R.id.textview, "56", "ASPECT", 0, 0.2f);
        initializeViews(R.id.au_layout_sleep, R.id.relative_layout_textview, R.id.textview, "38", "SLEEP", 0, 0.2f);
        initializeViews(R.id.au_layout_soundMode, R.id.relative_layout_textview, R.id.textview, "87", "SOUNDMODE", 0, 0.2f);
        initializeViews(R.id.au_layout_setup, R.id.relative_layout_textview, R.id.textview, "75", "SETUP", 0, 0.2f);
        initializeViews(R.id.au_layout_ch_ent, R.id.relative_layout_textview, R.id.textview, "24", "CH ENT", 0, 0.2f);


        // OK is a TextView and does not go through initializeValuesForImageButtons, so it starts
        // at 0.5 alpha with tag "45" and gets no touch listener.
        ok_button.setAlpha(0.5f);
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));

        // Only these four keys support hold-to-repeat; their tags 5, 4, 3 and 2 are exactly the
        // cases onLongClick handles.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);
    }

    /**
     * Called for each of the four repeat keys, not only volume plus.
     */
    private void initListeners(ImageButton volume_plus) {
        volume_plus.setOnLongClickListener(this);
    }

    /**
     * Sets the tag onClick reads as the key number, the starting alpha and the label, and
     * registers both listeners; the touch listener is what ends a hold-to-repeat on release.
     */
    private void initializeValuesForImageButtons(ImageButton imageButton, String tag, float alpha, String contentdescription) {
        imageButton.setTag(tag);
        imageButton.setAlpha(alpha);
        imageButton.setContentDescription(contentdescription);
        imageButton.setOnClickListener(this);
        imageButton.setOnTouchListener(this);
    }

    /**
     * Hold-to-repeat flags, one per repeat key: onLongClick sets one, onTouch clears it on
     * release, and RptUpdater keeps re-clicking while it stays true.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private boolean mAutoCHUp = false;
    private boolean mAutoCHDown = false;

    @Override
    public boolean onLongClick(View v) {

        switch (v.getTag().toString()) {
            case "2":
                mAutoCHDown = true;
                longPress = true;
                break;
            case "3":
                mAutoCHUp = true;
                longPress = true;
                break;
            case "4":
                mAutoDecrement = true;
                longPress = true;
                break;
            case "5":
                mAutoIncrement = true;
                longPress = true;
                break;
        }
        repeatUpdateHandler.post(new RptUpdater());

        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // On ACTION_UP or ACTION_CANCEL, clears the first set flag in the order increment,
        // decrement, channel up, channel down, together with longPress; RptUpdater sees this on
        // its next run and stops. Other actions pass through untouched.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
            mAutoIncrement = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoDecrement) {
            mAutoDecrement = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHUp) {
            mAutoCHUp = false;
            longPress = false;
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoCHDown) {
            mAutoCHDown = false;
            longPress = false;
        }

        // Returning false lets the button still process the event for its own click and long-click
        // handling.
        return false;
    }

    /**
     * Closes any dialogs still showing and drops pending RptUpdater posts, so the loop cannot
     * click a button after the activity is gone. Exceptions during cleanup are only printed.
     */
    protected void onDestroy() {
        super.onDestroy();
        try {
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
            if (repeatUpdateHandler != null) {
                // Passing null removes every callback and message on this handler, including
                // repeats already scheduled with postDelayed.
                repeatUpdateHandler.removeCallbacksAndMessages(null);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag and click listener go on the inner RelativeLayout, while the starting alpha goes on
     * the outer include view, which is the view updateCustomRemoteUI later brightens. For example,
     * EXIT gets inner tag "41", text "EXIT" and include alpha 0.2.
     */
    private void initializeViews(int viewId, int layoutId, int textlayoutId, String layouttag, String layouttext,
                                 int layoutimg, float alpha) {
        include_layout_view = findViewById(viewId);

        test1TextView = (TextView) include_layout_view.findViewById(textlayoutId);

        rLayout = (RelativeLayout) include_layout_view.findViewById(layoutId);

        rLayout.setTag(layouttag);

        test1TextView.setText(layouttext);
        test1TextView.setTypeface(font, Typeface.BOLD);

        rLayout.setContentDescription(layouttext);


        include_layout_view.setAlpha(alpha);

        test1TextView.setBackgroundResource(layoutimg);

        rLayout.setOnClickListener(this);
    }

    @Override
    public void updatedresponseRemote(JSONObject messageObj) {
    }

    @Override
    public void onClick(View view) {
        // Copies the tag and content description into the shared key number and name before
        // sendingValues runs; tapping EXIT sets keyNumber "41" and key_name "EXIT". Clicks made by
        // RptUpdater through performClick arrive here too. Every view given this listener has both
        // values set.
        keyNumber = view.getTag().toString();
        key_name = view.getContentDescription().toString();
        sendingValues(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes the screen with RESULT_CANCELED and
        // an empty intent.
        setResult(RESULT_CANCELED, new Intent());
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back press ends the screen the same way as the home-up arrow.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void finishMethod() {

    }

    @Override
    public void failedresponseRemote() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so keys stored while it was away get brightened.
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");
    }

    @Override
    public void updateCustomRemoteUI(String bOneId) {
        Loggers.error("updateScreenUI in TV");
        // Re-fetches the helper from its singleton before querying.
        bOneDBHelper = BOneDBHelper.getInstance();
        String seleciteRemoteKeys = bOneDBHelper.getRemoteData(bOneId, Hub.getSelectedHubId(), type);
        if (seleciteRemoteKeys != null) {

            try {
                JSONArray jsonArray = new JSONArray(seleciteRemoteKeys);
                int k_no;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // key_number is stored as a string and parsed to an int; a number with no
                    // matching branch below is skipped.
                    k_no = Integer.parseInt(jsonObject.getString("key_number"));
                    Loggers.error("keys KNUM========" + k_no);
                    Loggers.error("BoneID in TV========" + bOneId);
                    if (k_no == 5) {
                        volume_plus.setAlpha(1.0f);
                    } else if (k_no == 4) {
                        volume_minus.setAlpha(1.0f);
                    } else if (k_no == 3) {
                        channel_up.setAlpha(1.0f);
                    } else if (k_no == 2) {
                        channel_down.setAlpha(1.0f);
                    } else if (k_no == 1) {
                        tv_power.setAlpha(1.0f);
                    } else if (k_no == 6) {
                        mute.setAlpha(1.0f);
                    } else if (k_no == 23) {
                        menu.setAlpha(1.0f);
                    } else if (k_no == 33) {
                        info.setAlpha(1.0f);
                    } else if (k_no == 25) {
                        input.setAlpha(1.0f);
                    } else if (k_no == 55) {
                        back.setAlpha(1.0f);
                    } else if (k_no == 7) {
                        rewind_button.setAlpha(1.0f);
                    } else if (k_no == 8) {
                        tv_play.setAlpha(1.0f);
                    } else if (k_no == 9) {
                        tv_fast_forward.setAlpha(1.0f);
                    } else if (k_no == 10) {
                        tv_stop.setAlpha(1.0f);
                    } else if (k_no == 11) {
                        tv_pause_button.setAlpha(1.0f);
                    } else if (k_no == 28) {
                        tv_prev_button.setAlpha(1.0f);
                    } else if (k_no == 29) {
                        tv_next.setAlpha(1.0f);
                    } else if (k_no == 13) {
                        zero.setAlpha(1.0f);
                    } else if (k_no == 14) {
                        one.setAlpha(1.0f);
                    } else if (k_no == 15) {
                        two.setAlpha(1.0f);
                    } else if (k_no == 16) {
                        three.setAlpha(1.0f);
                    } else if (k_no == 17) {
                        four.setAlpha(1.0f);
                    } else if (k_no == 18) {
                        five.setAlpha(1.0f);
                    } else if (k_no == 19) {
                        six.setAlpha(1.0f);
                    } else if (k_no == 20) {
                        seven.setAlpha(1.0f);
                    } else if (k_no == 21) {
                        eight.setAlpha(1.0f);
                    } else if (k_no == 22) {
                        nine.setAlpha(1.0f);
                    } else if (k_no == 35) {
                        dash.setAlpha(1.0f);
                    } else if (k_no == 42) {
                        left_arrow.setAlpha(1.0f);
                    } else if (k_no == 43) {
                        up_arrow.setAlpha(1.0f);
                    } else if (k_no == 44) {
                        right_arrow.setAlpha(1.0f);
                    } else if (k_no == 45) {
                        ok_button.setAlpha(1.0f);
                    } else if (k_no == 46) {
                        down_arrow.setAlpha(1.0f);
                    } else if (k_no == 224) {
                        // Text keys are found by their include id, and the include view, not its
                        // inner layout, is brightened, matching where initializeViews set the dim
                        // alpha.
                        include_layout_view = findViewById(R.id.au_av_one);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 34) {
                        include_layout_view = findViewById(R.id.au_layout_subtitle);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 41) {
                        include_layout_view = findViewById(R.id.au_layout_exit);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 63) {
                        include_layout_view = findViewById(R.id.au_layout_audio);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 56) {
                        include_layout_view = findViewById(R.id.au_layout_aspect);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 38) {
                        include_layout_view = findViewById(R.id.au_layout_sleep);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 87) {
                        include_layout_view = findViewById(R.id.au_layout_soundMode);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 75) {
                        include_layout_view = findViewById(R.id.au_layout_setup);
                        include_layout_view.setAlpha(1.0f);
                    } else if (k_no == 24) {
                        include_layout_view = findViewById(R.id.au_layout_ch_ent);
                        include_layout_view.setAlpha(1.0f);
                    }

                }
            } catch (JSONException ignored) {
                Loggers.error("exception");
            }

        }


    }

    /**
     * Each run clicks the button of the first set flag, which goes through onClick and sends that
     * key, then schedules a fresh runner after REMOTE_IR_KEY_DELAY_LONG_PRESS. Once onTouch clears
     * the flag, the next run does nothing and the loop ends. As an inner class it reads the
     * activity's flags and buttons directly.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                Loggers.error("Key : mAutoIncrement");
                volume_plus.performClick();
                repeatUpdateHandler.postDelayed(new CustomAudioRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoDecrement) {
                Loggers.error("Key : mAutoDecrement");
                volume_minus.performClick();
                repeatUpdateHandler.postDelayed(new CustomAudioRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHUp) {
                Loggers.error("Key : mAutoCHUp");
                channel_up.performClick();
                repeatUpdateHandler.postDelayed(new CustomAudioRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            } else if (mAutoCHDown) {
                Loggers.error("Key : mAutoCHDown");
                channel_down.performClick();
                repeatUpdateHandler.postDelayed(new CustomAudioRemoteActivity.RptUpdater(), Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runners execute on
     * the UI thread, where performClick can touch views.
     */
    private Handler repeatUpdateHandler = new Handler();
}
