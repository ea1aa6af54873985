/*
 * Builds a one-row search box and passes its focus, text and editor-action events to the
 * listeners. An open flag makes onOpen and onClose fire once for each open and close, however
 * often focus moves.
 */
package com.lapism.searchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the SearchView of the com.lapism search view library, which is not served. Written
 * from its caller (FragmentPropertyLocation): a search box (an EditText, android:hint from XML)
 * with a small progress wheel and a Close button. Focusing the box opens it; the keyboard's
 * search or enter key submits the query; close() or the Close button (which also empties the box)
 * closes it. The listeners hear these as the caller's interfaces name them.
 */
public class SearchView extends FrameLayout {
    private final EditText editText;
    private final ProgressBar progressBar;
    private final Button closeButton;
    private OnQueryTextListener onQueryTextListener;
    private OnOpenCloseListener onOpenCloseListener;
    private boolean open;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        row.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        row.addView(progressBar, progressParams);

        closeButton = new Button(context);
        closeButton.setText("Close");
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                close(true);
            }
        });
        row.addView(closeButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !open) {
                    open = true;
                    closeButton.setVisibility(VISIBLE);
                    if (onOpenCloseListener != null)
                        onOpenCloseListener.onOpen();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null)
                    onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (onQueryTextListener != null)
                        onQueryTextListener.onQueryTextSubmit(editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        closeButton.setEnabled(enabled);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        onOpenCloseListener = listener;
    }

    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Leaves the box, hides the keyboard and tells the listener, when open. The query stays.
     */
    public void close(boolean animate) {
        // The animate argument is ignored, so the box always closes at once, unlike the library,
        // which can animate the close.
        hideKeyboard();
        editText.clearFocus();
        if (open) {
            open = false;
            closeButton.setVisibility(GONE);
            if (onOpenCloseListener != null)
                onOpenCloseListener.onClose();
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        boolean onClose();

        boolean onOpen();
    }
}
