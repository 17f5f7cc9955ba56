package com.solrotro.pfm.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe on a notification row. While the finger moves the row follows it to the left and fades,
 * and the list is disabled so it does not scroll. Released past a third of the row's width, the
 * row shows its Delete button (btn_remove, which starts gone; its tap deletes the row and
 * removeRow hides it again); either way the row slides back and is reset when its animation ends
 * ($4$1, $4$2).
 */
final class NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4 implements View.OnTouchListener {
    final NotificationCenterActivity.NotificationListAdapter.NotificationViewHolder viewHolder;
    private float downX;

    NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4(NotificationCenterActivity.NotificationListAdapter.NotificationViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (viewHolder.isDeleting) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                viewHolder.isSwiping = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getX() - downX + view.getTranslationX();
                if (deltaX < 0.0F) {
                    viewHolder.isSwiping = true;
                    viewHolder.ownerActivity().recyclerView.setEnabled(false);
                    view.setTranslationX(deltaX);
                    view.setAlpha(1.0F - Math.min(1.0F, Math.abs(deltaX) / view.getWidth()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!viewHolder.isSwiping) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        view.performClick();
                    }
                    return true;
                }
                viewHolder.isSwiping = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(view.getTranslationX()) > view.getWidth() / 3.0F) {
                    viewHolder.isDeleting = true;
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    view.animate().translationX(0.0F).alpha(1.0F).setDuration(200L)
                            .setListener(new NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$1(this, view));
                } else {
                    view.animate().translationX(0.0F).alpha(1.0F).setDuration(200L).setListener(null)
                            .withEndAction(new NotificationCenterActivity$NotificationListAdapter$NotificationViewHolder$4$2(this, view));
                }
                return true;
            }
            default:
                return false;
        }
    }
}
