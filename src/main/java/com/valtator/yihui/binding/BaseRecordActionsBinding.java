/*
 * Holds five record actions, each as a layout with an icon and a label, as public final fields set
 * once by the constructor. The parameters are grouped by view type (all icons, then all layouts,
 * then all texts) rather than by action. RecordActionsBinding passes its mapped views in exactly
 * this order, so reordering either side swaps views of the same type.
 */
package com.valtator.yihui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRecordActionsBinding extends ViewDataBinding {
  public final ImageView handRecoIcon;

  public final ImageView notesCleanIcon;

  public final ImageView playbackIcon;

  public final ImageView recordPlayIcon;

  public final ImageView shareIcon;

  public final LinearLayout handRecoLayout;

  public final LinearLayout notesCleanLayout;

  public final LinearLayout playbackLayout;

  public final LinearLayout recordPlayLayout;

  public final LinearLayout shareLayout;

  public final TextView handRecoText;

  public final TextView notesCleanText;

  public final TextView playbackText;

  public final TextView recordPlayText;

  public final TextView shareText;

  /**
   * The compiler cannot tell same-typed neighbours such as handRecoIcon and notesCleanIcon apart,
   * so a swapped argument still compiles; the order in RecordActionsBinding is the only check.
   */
  protected BaseRecordActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView handRecoIcon, ImageView notesCleanIcon, ImageView playbackIcon,
      ImageView recordPlayIcon, ImageView shareIcon, LinearLayout handRecoLayout,
      LinearLayout notesCleanLayout, LinearLayout playbackLayout, LinearLayout recordPlayLayout,
      LinearLayout shareLayout, TextView handRecoText, TextView notesCleanText,
      TextView playbackText, TextView recordPlayText, TextView shareText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handRecoIcon = handRecoIcon;
    this.notesCleanIcon = notesCleanIcon;
    this.playbackIcon = playbackIcon;
    this.recordPlayIcon = recordPlayIcon;
    this.shareIcon = shareIcon;
    this.handRecoLayout = handRecoLayout;
    this.notesCleanLayout = notesCleanLayout;
    this.playbackLayout = playbackLayout;
    this.recordPlayLayout = recordPlayLayout;
    this.shareLayout = shareLayout;
    this.handRecoText = handRecoText;
    this.notesCleanText = notesCleanText;
    this.playbackText = playbackText;
    this.recordPlayText = recordPlayText;
    this.shareText = shareText;
  }
}
