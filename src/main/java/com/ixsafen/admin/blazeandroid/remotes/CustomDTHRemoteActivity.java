/*
 * Drives a remote-control screen for a set-top box. Every key view carries its key number as a tag
 * and its key name as a content description, and a tap hands both to the inherited sendingValues.
 * Keys start dimmed; updateCustomRemoteUI, run from onResume, reads the stored key list for this
 * remote and brings each listed key to full opacity. Holding a volume or channel key sets one of
 * four flags and starts RptUpdater, which clicks that key again after each fixed delay until
 * onTouch sees the finger lift and clears the flag. A header icon toggles pairingDialog through
 * btn_clk_count, and the info icon opens BaseRemote's custom-remote dialog.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as click, long-click and touch listener, so the auto-repeat flags
 * below are shared by onLongClick, onTouch and RptUpdater, all on the main thread.
 */
public class CustomDTHRemoteActivity extends BaseRemote implements UpdateResponseRemotecAPI, View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
    /**
     * App default font, loaded once in onCreate and applied to the title, labels and slot text. It
     * must be set before initializeViews and initializeViews_for_no_buttons run, because both read
     * it.
     */
    Typeface font;
    @BindView(R.id.info)
    ImageButton info;
    @BindView(R.id.volume_minus)
    ImageButton volume_minus;
    @BindView(R.id.volume_plus)
    ImageButton volume_plus;
    @BindView(R.id.volume)
    TextView volume_txt;

    View include_layout_view;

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

    @BindView(R.id.tv_exit)
    ImageButton exit;
    @BindView(R.id.tv_a)
    ImageButton a_yellow;
    @BindView(R.id.tv_b)
    ImageButton b_blue;
    @BindView(R.id.tv_c)
    ImageButton c_red;
    @BindView(R.id.tv_d)
    ImageButton d_green;
    @BindView(R.id.tv_mute_button)
    ImageButton mute;
    @BindView(R.id.tv_input)
    ImageButton input;
    @BindView(R.id.tv_back)
    ImageButton tv_back;
    @BindView(R.id.channel)
    TextView channel_txt;

    TextView test1TextView;
    @BindView(R.id.channel_up)
    ImageButton channel_up;
    @BindView(R.id.channel_down)
    ImageButton channel_down;

    /**
     * Each flag is set by onLongClick for one key. RptUpdater reads the flags to pick which key to
     * click again, and onTouch clears them on ACTION_UP or ACTION_CANCEL.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;
    private boolean mAutoCHUp = false;
    private boolean mAutoCHDown = false;
    @BindView(R.id.rewind_button)
    ImageButton rewind_button;
    @BindView(R.id.tv_play)
    ImageButton tv_play;

    @BindView(R.id.tv_pause_button)
    ImageButton tv_pause_button;
    @BindView(R.id.tv_stop)
    ImageButton tv_stop;
    @BindView(R.id.tv_fast_forward)
    ImageButton tv_fast_forward;
    @BindView(R.id.tv_prev_button)
    ImageButton tv_prev_button;
    @BindView(R.id.tv_next)
    ImageButton tv_next;
    @BindView(R.id.tv_channel_one)
    ImageButton tv_channel_one;
    @BindView(R.id.tv_channel_two)
    ImageButton tv_channel_two;
    @BindView(R.id.tv_channel_three)
    ImageButton tv_channel_three;

    @BindView(R.id.tv_channel_four)
    ImageButton tv_channel_four;
    @BindView(R.id.tv_channel_five)
    ImageButton tv_channel_five;
    @BindView(R.id.tv_channel_six)
    ImageButton tv_channel_six;

    @BindView(R.id.tv_channel_seven)
    ImageButton tv_channel_seven;
    @BindView(R.id.tv_channel_eight)
    ImageButton tv_channel_eight;
    @BindView(R.id.tv_channel_nine)
    ImageButton tv_channel_nine;

    @BindView(R.id.tv_channel_zero)
    ImageButton tv_channel_zero;
    @BindView(R.id.tv_dash)
    ImageButton tv_channel_dash;
    RelativeLayout rLayout;

    /**
     * Shown as the toolbar title; it is an empty string when the intent carries no "devicename"
     * extra.
     */
    private String devicename;

    /**
     * Only the presence of this extra matters here: when the key exists, the pairing and info
     * icons are hidden.
     */
    private String fromWhere;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main looper and RptUpdater runs on the UI thread.
     */
    private Handler repeatUpdateHandler = new Handler();

    /**
     * Replaced with a fresh BaseRemote on each info tap and used only to show its dialog with this
     * activity as context.
     */
    BaseRemote baseRemote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_remote);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setTypeface(font, Typeface.BOLD);

        // Fills every @BindView field from the layout set above; touching those fields before this
        // line would hit null.
        ButterKnife.bind(this);

        // These two icons are looked up by hand and stored in inherited fields rather than bound
        // by ButterKnife.
        imageView = (ImageView) findViewById(R.id.info_custom_remote);
        info_image = (ImageView) findViewById(R.id.info_white);

        volume_txt.setTypeface(font, Typeface.BOLD);
        channel_txt.setTypeface(font, Typeface.BOLD);
        ok_button.setTypeface(font, Typeface.BOLD);

        // type selects which stored record updateCustomRemoteUI reads for this remote on the
        // selected hub.
        type = bOneDBHelper.getTypeOfRemote(boneid, Hub.getSelectedHubId());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_clk_count works as a two-state toggle. At 1 a prompt appears, and
                // pairingDialog turns on only when OK is pressed. At 2 a tap turns it off at once
                // and restores the edit icon. Any other value makes the tap do nothing.
                if (btn_clk_count == 1) {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.DOUBLE_TAP_TO_PAIR));
                    messageAlertDialog.setOkButtonListener(getResources()
                            .getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {

                        @Override
                        public void onOkClicked(View view) {
                            // The check icon marks pairingDialog as on; the edit icon in the other
                            // branch marks it as off.
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.check_icon_white));
                            pairingDialog = true;
                            btn_clk_count = 2;
                        }
                    });
                    // The prompt offers only OK. Since only the OK callback changes btn_clk_count,
                    // closing the prompt any other way leaves the count at 1.
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                } else if (btn_clk_count == 2) {
                    pairingDialog = false;
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.latest_edit_icon_white));
                    btn_clk_count = 1;
                }
            }
        });

        info_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseRemote = new BaseRemote();
                baseRemote.showDialogForCustomRemote(CustomDTHRemoteActivity.this);
            }
        });
        // Created after the listeners above are installed but before either can fire, since taps
        // only arrive after onCreate returns.
        messageAlertDialog = new MessageAlertDialog(this);

        /*Initiate Response Listener*/
        setCustomResponse(this);
        // Without extras, boneid keeps its earlier value, the title keeps its layout text and the
        // pairing and info icons stay visible.
        if (getIntent().getExtras() != null) {
            boneid = getIntent().getExtras().getString("bOneId", "");
            Loggers.error("bOneId===========" + boneid);
            devicename = getIntent().getExtras().getString("devicename", "");
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getExtras().getString("fromWhere");
                imageView.setVisibility(View.GONE);
                info_image.setVisibility(View.GONE);
            }
            // Set inside the extras check, so the device name appears only when extras were
            // passed.
            mTitle.setText(devicename);
        }
        // The action bar's own title is blanked because the device name is shown in the custom
        // txtTitle view.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // mute;
        initializeValuesForImageButtons(mute, "6", 0.2f, "MUTE");
        // info;
        initializeValuesForImageButtons(info, "33", 0.2f, "INFO");
        // up_arrow;
        initializeValuesForImageButtons(up_arrow, "43", 0.2f, "UP");
        // down_arrow;
        initializeValuesForImageButtons(down_arrow, "46", 0.2f, "DOWN");
        // left_arrow;
        initializeValuesForImageButtons(left_arrow, "42", 0.2f, "LEFT");
        // right_arrow;
        initializeValuesForImageButtons(right_arrow, "44", 0.2f, "RIGHT");
        // exit;
        initializeValuesForImageButtons(exit, "41", 0.2f, "EXIT");
        // a_yellow;
        initializeValuesForImageButtons(a_yellow, "52", 0.2f, "A");
        // b_blue;
        initializeValuesForImageButtons(b_blue, "53", 0.2f, "B");
        // c_red;
        initializeValuesForImageButtons(c_red, "51", 0.2f, "C");
        // d_green;
        initializeValuesForImageButtons(d_green, "54", 0.2f, "D");
        // input;
        initializeValuesForImageButtons(input, "25", 0.2f, "INPUT");
        // tv_back;
        initializeValuesForImageButtons(tv_back, "55", 0.2f, "BACK");


        // volume_plus;
        initializeValuesForImageButtons(volume_plus, "5", 0.2f, "VOL UP");
        // volume_minus;
        initializeValuesForImageButtons(volume_minus, "4", 0.2f, "VOL DOWN");
        // channel_up;
        initializeValuesForImageButtons(channel_up, "3", 0.2f, "CH UP");
        // channel_down;
        initializeValuesForImageButtons(channel_down, "2", 0.2f, "CH DOWN");

        // rewind_button;
        initializeValuesForImageButtons(rewind_button, "7", 0.2f, "REW");
        // tv_play;
        initializeValuesForImageButtons(tv_play, "8", 0.2f, "PLAY");
        // tv_pause_button;
        initializeValuesForImageButtons(tv_pause_button, "11", 0.2f, "PAUSE");
        // tv_fast_forward;
        initializeValuesForImageButtons(tv_fast_forward, "9", 0.2f, "FF");
        // tv_prev_button;
        initializeValuesForImageButtons(tv_prev_button, "28", 0.2f, "PREV");
        // tv_stop;
        initializeValuesForImageButtons(tv_stop, "10", 0.2f, "STOP");
        // tv_next;
        initializeValuesForImageButtons(tv_next, "29", 0.2f, "NEXT");

        // tv_channel_one;
        initializeValuesForImageButtons(tv_channel_one, "14", 0.2f, "1");
        // tv_channel_two;
        initializeValuesForImageButtons(tv_channel_two, "15", 0.2f, "2");
        // tv_channel_three;
        initializeValuesForImageButtons(tv_channel_three, "16", 0.2f, "3");

        // tv_channel_four;
        initializeValuesForImageButtons(tv_channel_four, "17", 0.2f, "4");
        // tv_channel_five;
        initializeValuesForImageButtons(tv_channel_five, "18", 0.2f, "5");
        // tv_channel_six;
        initializeValuesForImageButtons(tv_channel_six, "19", 0.2f, "6");

        // tv_channel_seven;
        initializeValuesForImageButtons(tv_channel_seven, "20", 0.2f, "7");
        // tv_channel_eight;
        initializeValuesForImageButtons(tv_channel_eight, "21", 0.2f, "8");
        // tv_channel_nine;
        initializeValuesForImageButtons(tv_channel_nine, "22", 0.2f, "9");

        // tv_channel_zero;
        initializeValuesForImageButtons(tv_channel_zero, "13", 0.2f, "0");

        // tv_channel_dash;
        initializeValuesForImageButtons(tv_channel_dash, "35", 0.2f, "DASH");


        // Relative layout views
        // relativeLayout TV
        initializeViews(0, R.id.dth_tv_button, R.id.relative_layout_textview, R.id.textview, "200", "TV", 0, 0.2f, "TV");
        // relativeLayout DTH
        initializeViews(0, R.id.dth_dvd_button, R.id.relative_layout_textview, R.id.textview, "1", "DTH", 0, 0.2f, "DTH");
        // relativeLayout Menu
        initializeViews(0, R.id.menu_layout, R.id.relative_layout_textview, R.id.textview, "23", "MENU", 0, 0.2f, "MENU");
        // relativeLayout Last CH
        initializeViews(0, R.id.tv_last_ch_layout, R.id.relative_layout_textview, R.id.textview, "27", "LAST CH", 0, 0.2f, "LAST CH");
        // relativeLayout Aspect - CH ENT
        initializeViews(0, R.id.tv_aspect, R.id.relative_layout_textview, R.id.textview, "24", "CH ENT", 0, 0.2f, "CH ENT");
        // relativeLayout FAV
        initializeViews(0, R.id.tv_fav, R.id.relative_layout_textview, R.id.textview, "71", "FAV", 0, 0.2f, "FAV");
        // relativeLayout Sleep
        initializeViews(0, R.id.tv_hdmi, R.id.relative_layout_textview, R.id.textview, "38", "SLEEP", 0, 0.2f, "SLEEP");
        // relativeLayout AUDIO - GUIDE
        initializeViews(0, R.id.tv_audio, R.id.relative_layout_textview, R.id.textview, "30", "GUIDE", 0, 0.2f, "GUIDE");

        // These six slots are hidden and get an empty tag. None of their ids is checked in
        // updateCustomRemoteUI, so they take no part in sending keys or in raising alpha.
        initializeViews_for_no_buttons(View.GONE, R.id.tv_option, R.id.textview, "", "", 0, 0.2f);
        initializeViews_for_no_buttons(View.GONE, R.id.tv_guide, R.id.textview, "", "", 0, 0.2f);
        initializeViews_for_no_buttons(View.GONE, R.id.tv_title, R.id.textview, "", "", 0, 0.2f);
        initializeViews_for_no_buttons(View.GONE, R.id.tv_pmode, R.id.textview, "", "", 0, 0.2f);
        initializeViews_for_no_buttons(View.GONE, R.id.tv_txt_on, R.id.textview, "", "", 0, 0.2f);
        initializeViews_for_no_buttons(View.GONE, R.id.tv_sleep, R.id.textview, "", "", 0, 0.2f);
        // ok_button
        ok_button.setAlpha(0.5f);
        // Key number 45 makes updateCustomRemoteUI raise the OK label from its 0.5 starting alpha
        // to 1. Unlike the image buttons it gets no touch listener, so it cannot end an
        // auto-repeat.
        ok_button.setTag("45");
        ok_button.setOnClickListener(this);
        ok_button.setContentDescription(getResources().getString(R.string.ok));


        // Only these four keys auto-repeat on long press. Their tags 5, 4, 3 and 2 are exactly the
        // cases that onLongClick switches on.
        initListeners(volume_plus);
        initListeners(volume_minus);
        initListeners(channel_up);
        initListeners(channel_down);

    }

    /**
     * Registers this activity as long-click handler. The touch listener that stops the repeat was
     * already set by initializeValuesForImageButtons; both are needed for auto-repeat to start and
     * end.
     */
    private void initListeners(ImageButton imageButton) {
        imageButton.setOnLongClickListener(this);
    }

    /**
     * Wires one image key. In onClick the tag becomes keyNumber and the description becomes
     * key_name. Alpha 0.2 dims the key until updateCustomRemoteUI finds its number, and the touch
     * listener lets onTouch end any auto-repeat when the key is released.
     */
    private void initializeValuesForImageButtons(ImageButton imageButton, String tag, float alpha, String contentDesc) {
        imageButton.setOnClickListener(this);
        imageButton.setTag(tag);
        imageButton.setAlpha(alpha);
        imageButton.setContentDescription(contentDesc);
        imageButton.setOnTouchListener(this);
    }

    /**
     * The tag and click listener go on the inner RelativeLayout, but alpha goes on the outer
     * included view. updateCustomRemoteUI therefore raises the outer view by its layout id, not by
     * the tag. A background of 0 clears the label's background. include_layout_view and test1TextView
     * are shared scratch fields and end up holding whichever slot was set up last.
     */
    private void initializeViews(int vision, int rLa, int rl, int tv, String tag, String content, int background, float alpha, String contentDesc) {
        include_layout_view = findViewById(rLa);
        test1TextView = (TextView) include_layout_view.findViewById(tv);
        rLayout = (RelativeLayout) include_layout_view.findViewById(rl);
        // Example: the TV slot gets tag "200" on its inner layout, so a tap sends key 200, while a
        // stored key_number 200 raises the dth_tv_button view itself.
        rLayout.setTag(tag);
        rLayout.setContentDescription(contentDesc);
        test1TextView.setText(content);
        test1TextView.setTypeface(font, Typeface.BOLD);
        include_layout_view.setAlpha(alpha);
        test1TextView.setBackgroundResource(background);
        rLayout.setOnClickListener(this);
    }

    /**
     * Sets up a slot that is meant to stay hidden: the first argument is applied as its
     * visibility, View.GONE at every call here. The tag and click listener go on the label itself
     * instead of an inner layout, and the text uses normal weight rather than bold.
     */
    private void initializeViews_for_no_buttons(int gone, int tv_option, int tv, String tag, String content, int background, float alpha) {
        include_layout_view = findViewById(tv_option);
        include_layout_view.setAlpha(alpha);
        include_layout_view.setVisibility(gone);
        test1TextView = (TextView) include_layout_view.findViewById(tv);
        test1TextView.setTag(tag);
        test1TextView.setOnClickListener(this);
        test1TextView.setText(content);
        test1TextView.setTypeface(font, Typeface.NORMAL);
        test1TextView.setBackgroundResource(background);
    }

    /**
     * Refreshing here, not only at creation, lets keys that were stored while another screen was
     * in front show at full opacity on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCustomRemoteUI(boneid);
        Loggers.error("onResume");
    }

    /**
     * This method only ever raises alpha. Keys missing from the stored list keep whatever alpha
     * they already have, which is the dim value set in onCreate unless an earlier run raised them.
     */
    @Override
    public void updateCustomRemoteUI(String id) {
        Loggers.error("updateScreenUI in TV");
        bOneDBHelper = BOneDBHelper.getInstance();
        // A null result means nothing is stored for this remote, and every key is left as it is.
        String custom_bTN_datas = bOneDBHelper.getRemoteData(id, Hub.getSelectedHubId(), type);
        if (custom_bTN_datas != null) {
            try {
                // The expected shape is a JSON array of objects, each with a key_number read as
                // text. Example: [{"key_number":"5"},{"key_number":"200"}] raises volume_plus and
                // the TV slot's outer view.
                JSONArray dtvValuesArray = new JSONArray(custom_bTN_datas);
                for (int i = 0; i < dtvValuesArray.length(); i++) {
                    JSONObject dtvKeyNumberObject = dtvValuesArray.getJSONObject(i);
                    // Numbers that match no branch below are skipped without effect, and duplicate
                    // entries simply set the same alpha twice.
                    int dtvKeyNumber = Integer.parseInt(dtvKeyNumberObject.getString("key_number"));
                    if (dtvKeyNumber == 6) {
                        mute.setAlpha(1f);
                    } else if (dtvKeyNumber == 33) {
                        info.setAlpha(1f);
                    } else if (dtvKeyNumber == 43) {
                        up_arrow.setAlpha(1f);
                    } else if (dtvKeyNumber == 46) {
                        down_arrow.setAlpha(1f);
                    } else if (dtvKeyNumber == 42) {
                        left_arrow.setAlpha(1f);
                    } else if (dtvKeyNumber == 44) {
                        right_arrow.setAlpha(1f);
                    } else if (dtvKeyNumber == 41) {
                        exit.setAlpha(1f);
                    } else if (dtvKeyNumber == 52) {
                        a_yellow.setAlpha(1f);
                    } else if (dtvKeyNumber == 53) {
                        b_blue.setAlpha(1f);
                    } else if (dtvKeyNumber == 51) {
                        c_red.setAlpha(1f);
                    } else if (dtvKeyNumber == 54) {
                        d_green.setAlpha(1f);
                    } else if (dtvKeyNumber == 25) {
                        input.setAlpha(1f);
                    } else if (dtvKeyNumber == 55) {
                        tv_back.setAlpha(1f);
                    } else if (dtvKeyNumber == 5) {
                        volume_plus.setAlpha(1f);
                    } else if (dtvKeyNumber == 4) {
                        volume_minus.setAlpha(1f);
                    } else if (dtvKeyNumber == 3) {
                        channel_up.setAlpha(1f);
                    } else if (dtvKeyNumber == 2) {
                        channel_down.setAlpha(1f);
                    } else if (dtvKeyNumber == 7) {
                        rewind_button.setAlpha(1f);
                    } else if (dtvKeyNumber == 8) {
                        tv_play.setAlpha(1f);
                    } else if (dtvKeyNumber == 11) {
                        tv_pause_button.setAlpha(1f);
                    } else if (dtvKeyNumber == 28) {
                        tv_prev_button.setAlpha(1f);
                    } else if (dtvKeyNumber == 9) {
                        tv_fast_forward.setAlpha(1f);
                    } else if (dtvKeyNumber == 10) {
                        tv_stop.setAlpha(1f);
                    } else if (dtvKeyNumber == 29) {
                        tv_next.setAlpha(1f);
                    } else if (dtvKeyNumber == 14) {
                        tv_channel_one.setAlpha(1f);
                    } else if (dtvKeyNumber == 15) {
                        tv_channel_two.setAlpha(1f);
                    } else if (dtvKeyNumber == 16) {
                        tv_channel_three.setAlpha(1f);
                    } else if (dtvKeyNumber == 17) {
                        tv_channel_four.setAlpha(1f);
                    } else if (dtvKeyNumber == 18) {
                        tv_channel_five.setAlpha(1f);
                    } else if (dtvKeyNumber == 19) {
                        tv_channel_six.setAlpha(1f);
                    } else if (dtvKeyNumber == 20) {
                        tv_channel_seven.setAlpha(1f);
                    } else if (dtvKeyNumber == 21) {
                        tv_channel_eight.setAlpha(1f);
                    } else if (dtvKeyNumber == 22) {
                        tv_channel_nine.setAlpha(1f);
                    } else if (dtvKeyNumber == 13) {
                        tv_channel_zero.setAlpha(1f);
                    } else if (dtvKeyNumber == 35) {
                        tv_channel_dash.setAlpha(1f);
                    } else if (dtvKeyNumber == 200) {
                        include_layout_view = findViewById(R.id.dth_tv_button);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 1) {
                        include_layout_view = findViewById(R.id.dth_dvd_button);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 27) {
                        include_layout_view = findViewById(R.id.tv_last_ch_layout);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 23) {
                        include_layout_view = findViewById(R.id.menu_layout);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 24) {
                        include_layout_view = findViewById(R.id.tv_aspect);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 71) {
                        include_layout_view = findViewById(R.id.tv_fav);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 38) {
                        include_layout_view = findViewById(R.id.tv_hdmi);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 30) {
                        include_layout_view = findViewById(R.id.tv_audio);
                        include_layout_view.setAlpha(1f);
                    } else if (dtvKeyNumber == 45) {
                        ok_button.setAlpha(1f);
                    }
                }
            } catch (JSONException e) {
                // A malformed entry ends the loop at that point: keys raised by earlier entries
                // stay raised, and later ones stay dim.
                Loggers.error("exception");
            }

        }


    }

    /**
     * Every menu item, including the home arrow, closes the screen with RESULT_CANCELED and an
     * empty result intent, the same as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
        return true;
    }

    /**
     * super is not called; the result is set before finish so the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public void failedresponseRemote() {

    }

    @Override
    public void updatedresponseRemote(JSONObject responseRemotec) {

    }

    @Override
    public void finishMethod() {

    }

    /**
     * Every key view routes here. Its tag and content description are copied into the inherited
     * keyNumber and key_name fields before sendingValues runs, which is why each wired view sets
     * both. The performClick calls from RptUpdater also land here.
     */
    @Override
    public void onClick(View v) {
        keyNumber = v.getTag().toString();
        key_name = v.getContentDescription().toString();
        sendingValues(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // These tags match those set in onCreate: 5 is VOL UP, 4 is VOL DOWN, 3 is CH UP and 2 is
        // CH DOWN.
        switch (v.getTag().toString()) {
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

        // The first RptUpdater runs on the next main-loop pass, clicks at once and then
        // reschedules itself. Returning false leaves the long press unconsumed, so the view's
        // normal click still fires on release.
        repeatUpdateHandler.post(new RptUpdater());
        return false;
    }

    /**
     * Each run clicks the key of the first set flag in the order below, then schedules a new
     * instance after Constants.REMOTE_IR_KEY_DELAY_LONG_PRESS. Once onTouch clears the flag, the
     * next run finds none set and the chain stops. Example: holding VOL UP sends one click right
     * after the long press, then one more per delay until the finger lifts.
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

    /**
     * Shared by every image key. On ACTION_UP or ACTION_CANCEL it clears the first set flag in the
     * order below, together with longPress; other actions change nothing. Returning false lets the
     * button keep its own press, long-press and click handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoIncrement) {
            mAutoIncrement = false;
            longPress = false;
        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoDecrement) {
            mAutoDecrement = false;
            longPress = false;
        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoCHUp) {
            mAutoCHUp = false;
            longPress = false;
        } else if (((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) && mAutoCHDown) {
            mAutoCHDown = false;
            longPress = false;
        }
        return false;
    }

    /**
     * Removing all handler callbacks stops any pending RptUpdater, so it cannot click views of a
     * destroyed activity. If one dismissal throws, the catch keeps teardown from crashing, but the
     * steps after it are skipped.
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
                repeatUpdateHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
