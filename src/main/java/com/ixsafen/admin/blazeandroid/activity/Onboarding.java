/*
 * Shows a swipeable run of intro pages, one centered text per entry of the onboarding_pages string
 * array, with a row of dots marking the current page. Page changes, from swiping or Next, go
 * through the pager listener into showPage, which redraws the dots and the Next/Done label.
 * Leaving records that the first start is over and opens Welcome.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;

/** Intro pages shown on the first start; Next walks them, Skip or Done leaves them for Welcome for good. */
public class Onboarding extends FontActivity {

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.layoutView)
    View view;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;

    private ViewPager pager;
    private String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        current = PAGES.NO_LOGIN;
        ButterKnife.bind(this);

        pages = getResources().getStringArray(R.array.onboarding_pages);
        // The view bound to layoutView must be a ViewPager for this cast to work.
        pager = (ViewPager) view;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // instantiateItem returns the page view itself, so identity is the match test.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(Onboarding.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The listener is not called for the first page, so the indicator is drawn here once.
        showPage(0);
    }

    private void showPage(int position) {
        // Rebuilds all dots on every change: with three pages and position 2 the third dot is dark
        // grey, the others light grey, and the button reads Done.
        layoutDots.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setTextSize(18);
            // Padding is in pixels, text size in scaled pixels.
            dot.setPadding(6, 0, 6, 0);
            dot.setTextColor(i == position ? Color.DKGRAY : Color.LTGRAY);
            layoutDots.addView(dot);
        }
        btnNext.setText(position == pages.length - 1 ? R.string.done : R.string.next);
    }

    @OnClick(R.id.btnNext)
    public void btnDoneClick() {
        // With no pages the test 0 < -1 fails, so Next leaves at once.
        if (pager.getCurrentItem() < pages.length - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            leave();
        }
    }

    @OnClick(R.id.btnSkip)
    public void btnSkipClick() {
        leave();
    }

    private void leave() {
        // Set before moving on; finish removes this screen so Back from Welcome does not return
        // here.
        MyAccount.setFirstTime(false);
        startActivity(new Intent(this, Welcome.class));
        finish();
    }
}
