package com.valtator.yihui.activity;

class PageRefreshRunnable implements Runnable {
  final LanguageOptionClickListener owner;

  PageRefreshRunnable(LanguageOptionClickListener owner0) {
    owner = owner0;
  }

  @Override
  public void run() {
    // Closes the language list through the listener's adapter.
    owner.adapter.popup.dismiss();
  }
}
