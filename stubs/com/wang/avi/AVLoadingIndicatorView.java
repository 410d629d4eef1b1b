// Stand-in for the AVLoadingIndicatorView library (not the real library): a plain indeterminate ProgressBar.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context c) { this(c, null); }
    /**
     * Unlike the library, indicatorName does nothing here.
     */
    public AVLoadingIndicatorView(Context c, AttributeSet a) {
        super(c, a);
        setIndeterminate(true);
    }
}
