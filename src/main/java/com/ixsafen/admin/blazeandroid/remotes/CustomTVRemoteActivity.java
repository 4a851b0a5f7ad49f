/*
 * Shows a TV remote screen in which each key carries a numeric key code in its tag and a label in
 * its content description. onCreate binds the views, dims every key, and wires clicks; onResume
 * then reads the remote's stored JSON key list and raises each key found there to full opacity. A
 * tap copies the tag and label into the inherited keyNumber and key_name fields and hands the view
 * to sendingValues. A long press on volume or channel up/down starts an RptUpdater loop on
 * repeatUpdateHandler that re-clicks the key until onTouch sees the finger lift.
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
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a custom TV remote; besides clicks it listens for touches and long presses to drive
 * auto-repeat, and it implements response and status callbacks whose bodies are empty here.
 */
public class CustomTVRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI,
        View.OnClickListener, GetLatestStatusListener, View.OnTouchListener, View.OnLongClickListener {

    @BindView(R.id.tv_power)
    ImageButton tv_power;
    @BindView(R.id.tv_mute_button)
    ImageButton mute;
    @BindView(R.id.tv_menu)
    ImageButton menu;
    @BindView(R.id.info)
    ImageButton info;
    @BindView(R.id.tv_channel_zero)
    ImageButton zero;
    @BindView(R.id.tv_channel_one)
    ImageButton one;
    @BindView(R.id.tv_channel_two)
    ImageButton two;
    @BindView(R.id.tv_channel_three)
    ImageButton three;
    @BindView(R.id.tv_channel_four)
    ImageButton four;
    @BindView(R.id.tv_channel_five)
    ImageButton five;
    @BindView(R.id.tv_channel_six)
    ImageButton six;
    @BindView(R.id.tv_channel_seven)
    ImageButton seven;
    @BindView(R.id.tv_channel_eight)
    ImageButton eight;
    @BindView(R.id.tv_channel_nine)
    ImageButton nine;
    @BindView(R.id.tv_up_arrow)
    ImageButton up_arrow;
    @BindView(R.id.tv_down_arrow)
    ImageButton down_arrow;
    @BindView(R.id.tv_left_arrow)
    ImageButton left_arrow;
    @BindView(R.id.tv_right_arrow)
    ImageButton right_arrow;
    @BindView(R.id.tv_a)
    ImageButton a_yellow;
    @BindView(R.id.tv_b)
    ImageButton b_blue;
    @BindView(R.id.tv_c)
    ImageButton c_red;
    @BindView(R.id.tv_d)
    ImageButton d_green;
    @BindView(R.id.tv_input)
    ImageButton input;
    @BindView(R.id.tv_exit)
    ImageButton exit;
    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.channel_down)
    ImageButton channel_down;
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
    @BindView(R.id.tv_dash)
    ImageButton dash;
    @BindView(R.id.tv_back)
    ImageButton back;
    @BindView(R.id.ok_button)
    TextView ok_button;
    @BindView(R.id.channel)
    TextView channel_txt;
    @BindView(R.id.volume)
    TextView volume_txt;
    /**
     * Scratch reference reused by initializeViews and ShowUIPairedButtons; after onCreate it
     * points at the last included layout set up, the SLEEP block.
     */
    View include_layout_view;
    /**
     * Two-state toggle for the edit icon: 1 means the next tap opens the pairing prompt, 2 means
     * the next tap leaves pairing mode.
     */
    int btn_clk_count = 1;
    /**
     * Scratch references overwritten on every initializeViews call, so they hold only the last
     * included key's views.
     */
    TextView test1TextView;
    RelativeLayout rLayout;
    Typeface font;
    /**
     * Auto-repeat flags for volume up, volume down, channel up and channel down; onLongClick sets
     * one, onTouch clears it on release, and RptUpdater keeps re-clicking while it stays true.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private boolean mAutoCHUp = false;
    private boolean mAutoCHDown = false;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper; RptUpdater
     * runs on it, which lets performClick touch views directly.
     */
    private Handler repeatUpdateHandler = new Handler();
    private String devicename;
    private String categoryid;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Stored only when the launching intent has a fromWhere extra; its presence, not its value,
     * hides the edit and info icons.
     */
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samsung_tv_remote);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font, Typeface.BOLD);

        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);

        // With no extras, boneid, devicename and categoryid keep their defaults and the toolbar
        // title is left unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults of "" keep these strings non-null when a key is absent.
            boneid = getIntent().getExtras().getString("bOneId", "");
            devicename = extras.getString("devicename", "");
            categoryid = extras.getString("categoryid", "");
            if (extras.containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);// Edit
                info_image.setVisibility(View.GONE); // Addinfo
            }
            mTitle.setText(devicename);

        }
        // The remote type read here is what ShowUIPairedButtons later needs; if it stays null, no
        // keys are ever lit.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());
        messageAlertDialog = new MessageAlertDialog(CustomTVRemoteActivity.this);
        setCustomResponse(this);
        // Binding must come before the initializeValuesForImageButtons calls below, because they
        // use the @BindView fields and would meet nulls otherwise.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Every key starts at opacity 0.2 and is raised to 1.0 only by ShowUIPairedButtons. Each
        // tag string must equal the key_number that method checks, for example "1" for POWER, or
        // the key will never light.
        initializeValuesForImageButtons(tv_power, "1", 0.2f, "POWER");
        initializeValuesForImageButtons(mute, "6", 0.2f, "MUTE");
        initializeValuesForImageButtons(menu, "23", 0.2f, "MENU");
        initializeValuesForImageButtons(info, "33", 0.2f, "INFO");

        initializeValuesForImageButtons(zero, "13", 0.2f, "0");
        initializeValuesForImageButtons(one, "14", 0.2f, "1");
        initializeValuesForImageButtons(two, "15", 0.2f, "2");
        initializeValuesForImageButtons(three, "16", 0.2f, "3");
        initializeValuesForImageButtons(four, "17", 0.2f, "4");
        initializeValuesForImageButtons(five, "18", 0.2f, "5");
        initializeValuesForImageButtons(six, "19", 0.2f, "6");
        initializeValuesForImageButtons(seven, "20", 0.2f, "7");
        initializeValuesForImageButtons(eight, "21", 0.2f, "8");
        initializeValuesForImageButtons(nine, "22", 0.2f, "9");
        initializeValuesForImageButtons(up_arrow, "43", 0.2f, "UP");
        initializeValuesForImageButtons(left_arrow, "42", 0.2f, "LEFT");
        initializeValuesForImageButtons(right_arrow, "44", 0.2f, "RIGHT");
        initializeValuesForImageButtons(down_arrow, "46", 0.2f, "DOWN");
        initializeValuesForImageButtons(a_yellow, "52", 0.2f, "A");
        initializeValuesForImageButtons(b_blue, "53", 0.2f, "B");
        initializeValuesForImageButtons(c_red, "51", 0.2f, "C");
        initializeValuesForImageButtons(d_green, "54", 0.2f, "D");
        initializeValuesForImageButtons(input, "25", 0.2f, "INPUT");
        initializeValuesForImageButtons(exit, "41", 0.2f, "EXIT");
        initializeValuesForImageButtons(volume_plus, "5", 0.2f, "VOL UP");
        initializeValuesForImageButtons(volume_minus, "4", 0.2f, "VOL DOWN");
        initializeValuesForImageButtons(channel_up, "3", 0.2f, "CH UP");
        initializeValuesForImageButtons(channel_down, "2", 0.2f, "CH DOWN");
        initializeValuesForImageButtons(rewind_button, "7", 0.2f, "REW");
        initializeValuesForImageButtons(tv_play, "8", 0.2f, "PLAY");
        initializeValuesForImageButtons(tv_pause_button, "11", 0.2f, "PAUSE");
        initializeValuesForImageButtons(tv_fast_forward, "9", 0.2f, "FF");
        initializeValuesForImageButtons(tv_prev_button, "28", 0.2f, "PREV");
        initializeValuesForImageButtons(tv_stop, "10", 0.2f, "STOP");
        initializeValuesForImageButtons(tv_next, "29", 0.2f, "NEXT");
        initializeValuesForImageButtons(dash, "35", 0.2f, "DASH");
        initializeValuesForImageButtons(back, "55", 0.2f, "BACK");

        // Pip
        initializeViews(R.id.tv_pip_layout, R.id.relative_layout_textview, R.id.textview, "31", "PIP", 0, 0.2f);
        initializeViews(R.id.lastch_layout, R.id.relative_layout_textview, R.id.textview, "27", "LAST CH", 0, 0.2f);
        initializeViews(R.id.tv_aspect, R.id.relative_layout_textview, R.id.textview, "56", "ASPECT", 0, 0.2f);
        initializeViews(R.id.tv_fav, R.id.relative_layout_textview, R.id.textview, "71", "FAV", 0, 0.2f);
        initializeViews(R.id.tv_hdmi, R.id.relative_layout_textview, R.id.textview, "201", "HDMI", 0, 0.2f);
        initializeViews(R.id.tv_audio, R.id.relative_layout_textview, R.id.textview, "63", "AUDIO", 0, 0.2f);
        initializeViews(R.id.tv_option, R.id.relative_layout_textview, R.id.textview, "84", "OPTION", 0, 0.2f);
        initializeViews(R.id.tv_guide, R.id.relative_layout_textview, R.id.textview, "30", "GUIDE", 0, 0.2f);
        initializeViews(R.id.tv_title, R.id.relative_layout_textview, R.id.textview, "34", "TITLE", 0, 0.2f);
        initializeViews(R.id.tv_pmode, R.id.relative_layout_textview, R.id.textview, "86", "PMODE", 0, 0.2f);
        initializeViews(R.id.tv_txt_on, R.id.relative_layout_textview, R.id.textview, "67", "TXT ON", 0, 0.2f);
        initializeViews(R.id.tv_sleep, R.id.relative_layout_textview, R.id.textview, "38", "SLEEP", 0, 0.2f);



        // OK starts at 0.5, not 0.2, and gets no touch listener, so it never takes part in
        // auto-repeat; its tag "45" matches the key_number 45 branch.
        ok_button.setAlpha(0.5f);
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));

        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);


        // First tap (count 1) shows the prompt with its cancel button hidden; only its OK switches
        // to the check icon, sets pairingDialog and moves the count to 2. A tap at count 2 clears
        // pairingDialog and restores the edit icon.
        imageView.setOnClickListener(view -> {
            if (btn_clk_count == 1) {
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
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

        info_image.setOnClickListener(view -> showDialogForCustomRemote(CustomTVRemoteActivity.this));

        // Only these four keys get a long-click listener, so only their tags, "5", "4", "3" and
        // "2", ever reach onLongClick.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);

    }

    /**
     * Registers this activity as the long-click handler; the touch listener was already set in
     * initializeValuesForImageButtons.
     */
    private void initListeners(ImageButton button) {
        button.setOnLongClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so keys stored while the screen was away are lit again when it
        // returns.
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");

    }

    /**
     * Wires one image key: the tag holds the key code that onClick and ShowUIPairedButtons read,
     * and the content description holds the name sent along as key_name. The touch listener is
     * what lets auto-repeat stop on release.
     */
    private void initializeValuesForImageButtons(ImageButton imageButton, String no, float opacity, String keyname) {
        imageButton.setTag(no);
        imageButton.setAlpha(opacity);
        imageButton.setContentDescription(keyname);
        imageButton.setOnClickListener(this);
        imageButton.setOnTouchListener(this);

    }

    /**
     * Wires one text-labelled key. The tag and click listener go on the inner RelativeLayout, so
     * taps there send the key, while opacity is set on the whole include, the same view
     * ShowUIPairedButtons later raises. A background of 0 clears the text view's background.
     */
    private void initializeViews(int viewid, int viewid2, int textviewid, String no, String keyname, int background, float opacity) {
        include_layout_view = findViewById(viewid);
        test1TextView = (TextView) include_layout_view.findViewById(textviewid);
        rLayout = (RelativeLayout) include_layout_view.findViewById(viewid2);
        rLayout.setTag(no);
        test1TextView.setText(keyname);
        test1TextView.setTypeface(font, Typeface.BOLD);
        rLayout.setContentDescription(keyname);
        include_layout_view.setAlpha(opacity);
        test1TextView.setBackgroundResource(background);
        rLayout.setOnClickListener(this);
    }

    /**
     * Every menu item, including the toolbar's up arrow, closes the screen with RESULT_CANCELED
     * and an empty intent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent_back = new Intent();
        setResult(RESULT_CANCELED, intent_back);
        finish();
        return true;
    }

    /**
     * Finishes directly with RESULT_CANCELED instead of calling super, so the caller always gets
     * the cancelled result.
     */
    @Override
    public void onBackPressed() {
        Intent intent_back = new Intent();
        setResult(RESULT_CANCELED, intent_back);
        finish();
    }

    /**
     * The boneid parameter goes unused; the lookup relies on the boneid field set in onCreate.
     */
    @Override
    public void updateCustomRemoteUI(String boneid) {
        ShowUIPairedButtons();

    }


    /**
     * Reads the stored key list for this remote and hub, for example
     * [{"key_number":"5"},{"key_number":"31"}], then lights each listed key. That example sets
     * volume_plus and the PIP include to alpha 1.0. Codes with no branch are skipped, and alpha is
     * only raised here, never dimmed back. If a JSONException is thrown partway, keys lit before
     * that stay lit.
     */
    private void ShowUIPairedButtons() {
        Loggers.error("updateScreenUI in TV");
        // The helper is fetched again here so the lookup does not depend on whatever the inherited
        // field held before.
        bOneDBHelper = BOneDBHelper.getInstance();
        if (type != null) {
            String remotejsondata = bOneDBHelper.getRemoteData(boneid, Hub.getSelectedHubId(), type);
            if (remotejsondata != null) {
                try {
                    JSONArray jsonArray = new JSONArray(remotejsondata);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // key_number is stored as a string and parsed to int, so "05" matches the
                        // same branch as "5".
                        int key_number = Integer.parseInt(jsonObject.getString("key_number"));
                        if (key_number == 1) {
                            tv_power.setAlpha(1.0f);

                        } else if (key_number == 6) {
                            mute.setAlpha(1.0f);

                        } else if (key_number == 23) {
                            menu.setAlpha(1.0f);

                        } else if (key_number == 33) {
                            info.setAlpha(1.0f);

                        } else if (key_number == 13) {
                            zero.setAlpha(1.0f);

                        } else if (key_number == 14) {
                            one.setAlpha(1.0f);

                        } else if (key_number == 15) {
                            two.setAlpha(1.0f);

                        } else if (key_number == 16) {
                            three.setAlpha(1.0f);

                        } else if (key_number == 17) {
                            four.setAlpha(1.0f);

                        } else if (key_number == 18) {
                            five.setAlpha(1.0f);

                        } else if (key_number == 19) {
                            six.setAlpha(1.0f);

                        } else if (key_number == 20) {
                            seven.setAlpha(1.0f);

                        } else if (key_number == 21) {
                            eight.setAlpha(1.0f);


                        } else if (key_number == 22) {
                            nine.setAlpha(1.0f);

                        } else if (key_number == 43) {
                            up_arrow.setAlpha(1.0f);

                        } else if (key_number == 42) {
                            left_arrow.setAlpha(1.0f);

                        } else if (key_number == 44) {
                            right_arrow.setAlpha(1.0f);

                        } else if (key_number == 46) {
                            down_arrow.setAlpha(1.0f);

                        } else if (key_number == 52) {
                            a_yellow.setAlpha(1.0f);

                        } else if (key_number == 53) {
                            b_blue.setAlpha(1.0f);

                        } else if (key_number == 51) {
                            c_red.setAlpha(1.0f);

                        } else if (key_number == 54) {
                            d_green.setAlpha(1.0f);

                        } else if (key_number == 25) {
                            input.setAlpha(1.0f);

                        } else if (key_number == 41) {
                            exit.setAlpha(1.0f);

                        } else if (key_number == 5) {
                            volume_plus.setAlpha(1.0f);

                        } else if (key_number == 4) {
                            volume_minus.setAlpha(1.0f);

                        } else if (key_number == 3) {
                            channel_up.setAlpha(1.0f);

                        } else if (key_number == 2) {
                            channel_down.setAlpha(1.0f);

                        } else if (key_number == 7) {
                            rewind_button.setAlpha(1.0f);

                        } else if (key_number == 8) {
                            tv_play.setAlpha(1.0f);
                        } else if (key_number == 11) {
                            tv_pause_button.setAlpha(1.0f);
                        } else if (key_number == 9) {
                            tv_fast_forward.setAlpha(1.0f);
                        } else if (key_number == 28) {
                            tv_prev_button.setAlpha(1.0f);
                        } else if (key_number == 10) {
                            tv_stop.setAlpha(1.0f);
                        } else if (key_number == 29) {
                            tv_next.setAlpha(1.0f);
                        } else if (key_number == 35) {
                            dash.setAlpha(1.0f);

                        } else if (key_number == 55) {
                            back.setAlpha(1.0f);
                        } else if (key_number == 31) {
                            // Text keys are looked up by their include id rather than through
                            // their tagged inner layout, because onCreate set the opacity on the
                            // include.
                            include_layout_view = findViewById(R.id.tv_pip_layout);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 27) {
                            include_layout_view = findViewById(R.id.lastch_layout);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 56) {
                            include_layout_view = findViewById(R.id.tv_aspect);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 71) {
                            include_layout_view = findViewById(R.id.tv_fav);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 201) {
                            include_layout_view = findViewById(R.id.tv_hdmi);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 63) {
                            include_layout_view = findViewById(R.id.tv_audio);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 84) {
                            include_layout_view = findViewById(R.id.tv_option);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 30) {
                            include_layout_view = findViewById(R.id.tv_guide);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 34) {
                            include_layout_view = findViewById(R.id.tv_title);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 86) {
                            include_layout_view = findViewById(R.id.tv_pmode);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 67) {
                            include_layout_view = findViewById(R.id.tv_txt_on);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 38) {
                            include_layout_view = findViewById(R.id.tv_sleep);
                            include_layout_view.setAlpha(1.0f);

                        } else if (key_number == 45) {
                            ok_button.setAlpha(1.0f);
                        }
                    }
                } catch (JSONException e) {
                    Loggers.error("exception");
                }
            }
        }
    }

    /**
     * These callbacks do no work on this screen.
     */
    @Override
    public void updatedresponseRemote(JSONObject responseString) {
    }

    @Override
    public void failedresponseRemote() {
    }

    @Override
    public void finishMethod() {
    }

    @Override
    public void updateLatestStatus(JSONObject responseStatus, String type) {
    }

    /**
     * Each tap copies the tag and content description into the inherited fields before
     * sendingValues runs, so sendingValues sees the values of the key just pressed. Auto-repeat
     * reaches here too, through performClick.
     */
    @Override
    public void onClick(View v) {
        keyNumber = v.getTag().toString();
        key_name = v.getContentDescription().toString();
        sendingValues(v);
    }

    /**
     * Sets the flag for the pressed key and longPress, then starts the repeat loop at once.
     * Returning false leaves the long press unconsumed, so the framework can still deliver a
     * normal click when the finger lifts.
     */
    @Override
    public boolean onLongClick(View v) {
        String button_name = v.getTag().toString();
        switch (button_name) {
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
        // Posted for any tag, but the loop only runs while a flag is set; for a tag outside the
        // four cases, run does nothing and does not repost.
        repeatUpdateHandler.post(new RptUpdater());
        return false;
    }

    /**
     * On release or cancel, clears the first active flag and longPress, which ends the RptUpdater
     * chain at its next run. Returning false lets the button go on with its own press and click
     * handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
        return false;
    }

    /**
     * One step of auto-repeat. While a flag is set, it clicks the matching key and schedules a
     * fresh instance after Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS. For example, holding volume
     * up sends "5" once per delay until release clears mAutoIncrement; the next run then neither
     * clicks nor reposts.
     */
    class RptUpdater implements Runnable {

        @Override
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

    /**
     * Shuts down every dialog that may be open and drops all pending posts on repeatUpdateHandler,
     * so no queued RptUpdater clicks a key after the screen is gone. Any exception raised during
     * this cleanup is only printed.
     */
    @Override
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
                // Passing null removes every pending callback and message on this handler, not
                // only RptUpdater posts.
                repeatUpdateHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
