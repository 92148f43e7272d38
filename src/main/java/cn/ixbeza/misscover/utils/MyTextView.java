/*
 * The ">" separator placed before each breadcrumb segment button. It is centered, wraps its width,
 * fills the row height and has 20-pixel margins on both sides.
 */
package cn.ixbeza.misscover.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.widget.LinearLayout;

class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(20, 0, 20, 0);
        this.setLayoutParams(lp);
        this.setText(">");
        this.setHintTextColor(0x939393);
        this.setGravity(Gravity.CENTER);
        this.setFocusable(true);
        this.setBackgroundColor(0x0000FFF);
    }
}
