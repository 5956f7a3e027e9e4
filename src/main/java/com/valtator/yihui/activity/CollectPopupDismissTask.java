package com.valtator.yihui.activity;

// Dismisses any popup that is still showing while the activity is alive.
class CollectPopupDismissTask implements Runnable {
    final CollectActivity activity;

    CollectPopupDismissTask(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A popup must not be touched once the activity is finishing or destroyed.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            // Each popup is closed only if it exists and isShowing() reports it as showing.
            if(activity.labPopup != null && activity.labPopup.isShowing()) {
                activity.labPopup.dismiss(false);
            }

            if(activity.sharePopup != null && activity.sharePopup.isShowing()) {
                activity.sharePopup.dismiss(false);
            }

            if(activity.messagePopup != null && activity.messagePopup.isShowing()) {
                activity.messagePopup.dismiss(false);
            }

        }
    }
}
