/*
 * Repaints the cached page on the signature view of the owner's activity. If the view exists, its
 * strokes are cleared and it is invalidated, and drawStrokes then draws cachedPage onto it.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.SignatureView;

class SignatureRedrawRunnable implements Runnable {
  final PageItemCheckListener owner;

  SignatureRedrawRunnable(PageItemCheckListener owner0) {
    owner = owner0;
  }

  @Override
  public void run() {
    SignatureView signatureView = owner.activity.signatureView;
    if (signatureView != null) {
      signatureView.clearStrokes();
      owner.activity.signatureView.invalidate();
    }
    owner.activity.drawStrokes(owner.activity.signatureView, owner.activity.cachedPage);
  }
}
