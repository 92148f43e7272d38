/*
 * Breadcrumb button that remembers in path the directory it leads to. Its label defaults to the
 * last name segment of that path, and it is sized to wrap its text and fill the row's height.
 */
package cn.ixbeza.misscover.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.io.File;

class MyButton extends AppCompatButton {

    public  String path;
    public MyButton(Context context,String path) {
        super(context);
        this.path = path;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.setPadding(20, 0, 20, 0);
        this.setLayoutParams(lp);
        this.setText(new File(path).getName());
        this.setGravity(Gravity.CENTER);
        this.setHintTextColor(0x939393);
        this.setFocusable(true);
        this.setBackgroundColor(0x0000FFF);
    }

}
