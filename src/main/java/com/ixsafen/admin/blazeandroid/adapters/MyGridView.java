/*
 * A GridView that, when its layout height is wrap_content, measures with an at-most height large
 * enough for every row, so it grows to fit all of them. Any other height spec passes to GridView
 * unchanged.
 */
package com.ixsafen.admin.blazeandroid.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {
    
    public MyGridView(Context context) {
        super(context);
    }
    
    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        int customHeightMeasureSpec = heightMeasureSpec;

        //checks if given height is WrapContent


        final ViewGroup.LayoutParams lp = getLayoutParams();

        if (lp.height == LayoutParams.WRAP_CONTENT)
        {
            //apply a measure spec with the largest size a measure spec can hold

            customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        }



        super.onMeasure(widthMeasureSpec,customHeightMeasureSpec );

    }
}
