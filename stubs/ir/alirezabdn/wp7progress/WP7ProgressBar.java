package ir.alirezabdn.wp7progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the WP7 progress view library (not served): a plain indeterminate progress bar,
 * hidden until showProgressBar() starts it.
 */
public class WP7ProgressBar extends ProgressBar {

    public WP7ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void showProgressBar() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
