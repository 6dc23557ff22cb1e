// Stand-in for the MessageView view library (not served here): a vertical box that holds the
// message views the layout puts in it.
package com.developer.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MessageView extends LinearLayout {

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
