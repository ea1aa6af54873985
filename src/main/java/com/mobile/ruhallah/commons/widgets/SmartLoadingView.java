package com.mobile.ruhallah.commons.widgets;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;

/**
 * Hosts a content layout as its child, so its views are found through this view, and shows over
 * it either a progress bar while loading or a failed message with a retry button. The content is
 * hidden, but kept laid out, while either of the two is shown.
 */
public class SmartLoadingView extends FrameLayout {
    public interface OnRetryListener {
        void onRetry();
    }

    private static final String RETRY_TEXT = "تلاش مجدد";

    private View contentView;
    private ProgressBar progressBar;
    private LinearLayout failedView;
    private SmartTextView failedMessageView;
    private Button retryButton;
    private boolean loading = false;
    private OnRetryListener onRetryListener;

    public SmartLoadingView(Context context) {
        super(context);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        failedView = new LinearLayout(context);
        failedView.setOrientation(LinearLayout.VERTICAL);
        failedView.setGravity(Gravity.CENTER);
        failedView.setPadding(padding, padding, padding, padding);
        failedView.setVisibility(GONE);

        failedMessageView = new SmartTextView(context);
        failedMessageView.setGravity(Gravity.CENTER);
        failedMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        failedMessageView.setTextColor(getResources().getColor(R.color.grey_800));
        failedView.addView(failedMessageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText(RETRY_TEXT);
        if (!isInEditMode()) {
            retryButton.setTypeface(Typefaces.get(context, null));
        }
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading state is shown at once; the listener's load ends it.
                loadingStart();
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        failedView.addView(retryButton, buttonParams);

        addView(failedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates the layout as the first child, under the loading and failed views. A layout set
     * earlier is removed.
     */
    public void setContentView(@LayoutRes int layoutResId) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(contentView, 0);
    }

    public void loadingStart() {
        loading = true;
        failedView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        setContentVisibility(INVISIBLE);
    }

    public void loadingEnd() {
        loading = false;
        progressBar.setVisibility(GONE);
        failedView.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Shows the failed view in place of the content. With hideRetry false the retry button is
     * shown, and a click on it calls the OnRetryListener.
     */
    public void loadingFailed(boolean hideRetry) {
        loading = false;
        progressBar.setVisibility(GONE);
        retryButton.setVisibility(hideRetry ? GONE : VISIBLE);
        failedView.setVisibility(VISIBLE);
        setContentVisibility(INVISIBLE);
    }

    public void setFailedMessage(String message) {
        failedMessageView.setText(message);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    private void setContentVisibility(int visibility) {
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }
}
