/*
 * Styled dialog, 97% of the screen wide, holding a native ad and two buttons. Its views are built
 * in onCreate, so they do not exist until the dialog is first shown. The positive button starts
 * BackActivity from SkipActivity.currentActivity and finishes that activity. The negative button
 * opens the store page through AppConfig.openPlayStore and then dismisses the dialog.
 */
package com.zennenix.livevideocall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zennenix.livevideocall.Activity.BackActivity;
import com.zennenix.livevideocall.Activity.SkipActivity;
import com.zennenix.livevideocall.ads.AdViewHelper;
import com.livevideocall.zennenix.R;

public class ExitDialog extends Dialog {
    Context context;
    private Button negativeButton;
    private Button positiveButton;
    private View contentView;
    public FrameLayout mainContainer;
    /**
     * The context should be an Activity, because the negative button casts it to one.
     */
    public ExitDialog(Context context){
        this(context, 0);

        this.context = context;
    }
    public ExitDialog(Context context, int themeResId) {
        // themeResId is not passed on; every instance uses R.style.color_dialog.
        super(context, R.style.color_dialog);
        this.context = context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();

    }
    private void setupViews() {
        View view = View.inflate(getContext(), R.layout.layoutexitdialog, null);
        setContentView(view);
        // Runs after setContentView, then reads and rewrites the window attributes to set the
        // width.
        adjustWidth();
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        positiveButton = view.findViewById(R.id.btnPositive);
        negativeButton = view.findViewById(R.id.btnNegative);
        mainContainer = view.findViewById(R.id.MainContainer);
        ImageView squareImage = view.findViewById(R.id.img_square);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Depends on SkipActivity.currentActivity being set. It starts BackActivity from there and
                // then finishes that activity.
                Intent i = new Intent(SkipActivity.currentActivity, BackActivity.class);
                SkipActivity.currentActivity.startActivity(i);
                SkipActivity.currentActivity.finish();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the dialog was created with a context that is not
                // an Activity.
                com.zennenix.livevideocall.ads.AppConfig.openPlayStore((Activity)ExitDialog.this.context);
                dismiss();
            }
        });
        // Uses the context given to the constructor rather than getContext(), which returns the
        // dialog's own themed context.
        AdViewHelper.showPreloadedNativeAd(context,mainContainer,squareImage);

    }
    private void adjustWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a reported width of 1080 px gives 1047.6, which the int cast truncates to
        // 1047.
        int width = (int) (ScreenUtil.getScreenSize(getContext()).x * 0.97);
        params.width = width;
        getWindow().setAttributes(params);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
