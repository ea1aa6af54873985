/*
 * Extends the base property list item with a hidden action menu (delete, edit, upgrade, extend)
 * and a confirmation-status icon, for properties the user owns. A long click on the frame, a tap
 * on the more button or a tap on the menu itself toggles the menu with a fade. Delete opens a
 * dialog asking for a reason and a description and hands them to RemovePropertyPresenter. When the
 * presenter reports success through setRemove, the delete listener receives the item and position
 * captured when done was pressed. Edit, upgrade and extend pass the current item and position to
 * listeners set by the list.
 */
package com.mobile.melkplus.Base.items.Property;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.mobile.melkplus.Base.callback.GetActivityCallback;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.widgets.SmartToolbar;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class ItemViewMyProperty extends ItemViewProperty implements MyPropertyView {
    /**
     * The presenter reads the property to delete through this view's getProperty and reports back
     * through showRemoveLoading, setRemove and showErrorMassage.
     */
    private RemovePropertyPresenter removePresenter = new RemovePropertyPresenter(this);
    private SmartItemView.OnItemClickListener deleteListener;
    /**
     * Item and position saved when the delete is confirmed. setRemove reports these rather than
     * the current item, which may differ if the view was rebound while the request ran.
     */
    private Property removingItem;
    private int removingPosition;
    private Dialog loadingDialog;
    private GetActivityCallback activityCallback;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.delete)
    LinearLayout menuDelete;
    @BindView(R.id.edit)
    LinearLayout menuEdit;
    @BindView(R.id.upgrade)
    LinearLayout menuUpgrade;
    @BindView(R.id.extend)
    LinearLayout menuExtend;
    @BindView(R.id.menu_more)
    ImageButton menuMore;
    @BindView(R.id.confirm_status)
    ImageView confirmStatus;

    public ItemViewMyProperty(Context context, GetActivityCallback getActivityCallback) {
        super(context);
        this.activityCallback = getActivityCallback;
    }

    @Override
    protected void onBuildView() {
        inflate(getContext(), R.layout.item_property_with_menu, this);
    }

    @Override
    protected void init() {
        super.init();
        setupFrameClicks();
        setupMenuClicks();
    }

    @Override
    public void setItem(Property item, int position) {
        super.setItem(item, position);
        // Each bind collapses the menu, so a reused view does not show a menu left open for a
        // previous item.
        menu.setVisibility(GONE);

        // The confirmation-status enum value supplies its own drawable resource.
        confirmStatus.setImageResource(item.getConfirmStatus().getDrawable());
    }

    private void setupFrameClicks() {
        // frame is bound by the base binding; a plain click is handled by this view as its own
        // OnClickListener.
        frame.setOnClickListener(this);
        frame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleMenu(menu.getVisibility() == GONE);
                // Returning true consumes the long click, so the plain click listener does not
                // also fire.
                return true;
            }
        });
    }

    private void setupMenuClicks() {
        menuMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMenu(menu.getVisibility() == GONE);
            }
        });
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMenu(menu.getVisibility() == GONE);
            }
        });
    }

    /**
     * isVisible means "should become visible"; callers pass true when the menu is GONE, so each
     * call flips it. Showing sets VISIBLE before the fade-in starts. Hiding keeps the menu visible
     * during fade_out and sets GONE in onAnimationEnd, since a GONE view would not draw the fade.
     */
    private void toggleMenu(boolean isVisible) {

        if (isVisible) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menu.setVisibility(VISIBLE);
            menu.startAnimation(anim);
        } else {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menu.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menu.startAnimation(anim);
        }
    }

    /**
     * This must be called before any deletion completes, because setRemove calls deleteListener
     * with no null check. The dialog uses a SmartToolbar as its custom title: its back arrow
     * dismisses the dialog and its done item submits.
     */
    public void setOnDeleteClickListener(final Activity activity, SmartItemView.OnItemClickListener itemClickListener) {
        this.deleteListener = itemClickListener;
        menuDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                SmartToolbar toolbar = new SmartToolbar(activity);
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                toolbar.setBackgroundColor(activity.getResources().getColor(R.color.grey_400));

                builder.setCustomTitle(toolbar);
                LayoutInflater inflater = activity.getLayoutInflater();
                FrameLayout frame = new FrameLayout(activity);
                inflater.inflate(R.layout.layout_dialog_delete_property, frame);
                final RadioGroup group = frame.findViewById(R.id.radio_group);
                final EditText descriptionView = frame.findViewById(R.id.description);
                builder.setView(frame);
                // The dialog is created and shown before the toolbar menu and listeners are
                // attached, and those listeners close over this dialog to dismiss it.
                final AlertDialog dialog = builder.create();
                dialog.show();

                toolbar.setNavigationOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                toolbar.inflateMenu(R.menu.only_done);

                toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // -1 is the RadioGroup value for no selection, so pressing done without a
                        // reason shows an error toast and keeps the dialog open.
                        if (group.getCheckedRadioButtonId() == -1) {
                            SmartToast.error(getContext(), getContext().getString(R.string.error_choose_case)).show();
                        } else {

                            switch (item.getItemId()) {
                                case R.id.action_done:
                                    removingItem = ItemViewMyProperty.this.item;
                                    removingPosition = ItemViewMyProperty.this.position;
                                    // The reason id is the checked radio button's tag parsed as an
                                    // Integer; a tag that is not a numeric String throws here. The
                                    // description is passed exactly as typed, possibly empty.
                                    removePresenter.loadData(Integer.valueOf((String) group.findViewById(group.getCheckedRadioButtonId()).getTag())
                                            , descriptionView.getText().toString());
                                    dialog.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }

                        return true;
                    }
                });

            }
        });
    }

    public void setOnEditClickListener(final SmartItemView.OnItemClickListener onEdit) {
        menuEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item and position are read at click time, so the listener gets whatever the view
                // is bound to at that moment.
                onEdit.click(item, view, position);
            }
        });
    }

    public void setOnUpgradeClickListener(final SmartItemView.OnItemClickListener upgrade) {
        menuUpgrade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                upgrade.click(item, view, position);
            }
        });
    }

    public void setOnExtendClickListener(final SmartItemView.OnItemClickListener extend) {
        menuExtend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                extend.click(item, view, position);
            }
        });
    }

    @Override
    public void showRemoveLoading(boolean isVisible) {
        if (isVisible) {
            // A dialog that is already showing is reused; otherwise a new one from
            // UIUtils.getLoading replaces the field. Hiding dismisses only if a dialog was ever
            // created.
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setRemove(Boolean isRemoved) {
        // Only true notifies the delete listener; false does nothing here.
        if (isRemoved) {
            deleteListener.click(removingItem, this, removingPosition);
        }
    }
}
