package com.valtator.yihui.activity;

class PageRefreshRunnable implements Runnable {
  final PageRefreshCallback owner;

  PageRefreshRunnable(PageRefreshCallback owner0) {
    owner = owner0;
  }

  @Override
  public void run() {
    // Reaches the page view through the callback's activity field, so that field must be set
    // before this runs.
    owner.activity.pageView.refresh();
  }
}
