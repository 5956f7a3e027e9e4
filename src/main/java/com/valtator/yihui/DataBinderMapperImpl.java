/*
 * Turns a layout resource ID plus the root view inflated from it into a data binding object for
 * the 71 layouts listed here, and turns a root view's tag string back into the layout resource ID.
 * The forward path runs through layoutIdMap, which gives each resource ID a small local number,
 * and then a switch that checks the root's tag and builds one binding class per case. The reverse
 * path, getLayoutId, reads LayoutTags.tagToLayoutId instead. Both tables are filled once in static
 * initializers and never change afterwards, so the methods share no mutable state and can be
 * called in any order. Layouts outside the tables give null or 0, and collectDependencies supplies
 * one further mapper from the data binding library.
 */
package com.valtator.yihui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtator.yihui.binding.ActivityDrawPageBinding;
import com.valtator.yihui.binding.ActivityHwrRecoBinding;
import com.valtator.yihui.binding.ActivityHwrTranslateBinding;
import com.valtator.yihui.binding.ActivityLabelEditBinding;
import com.valtator.yihui.binding.BluetoothBinding;
import com.valtator.yihui.binding.BookBackgroundBinding;
import com.valtator.yihui.binding.BottomMenuBinding;
import com.valtator.yihui.binding.BottomMenuPenSizeLayoutBinding;
import com.valtator.yihui.binding.BottomMenuRecordStatusLayoutBinding;
import com.valtator.yihui.binding.BottomMenuRecordStopLayoutBinding;
import com.valtator.yihui.binding.CalendarBinding;
import com.valtator.yihui.binding.CleanSizeBinding;
import com.valtator.yihui.binding.BottomMenuColorsLayoutBinding;
import com.valtator.yihui.binding.ContentMainBinding;
import com.valtator.yihui.binding.DeviceLinkGuideBinding;
import com.valtator.yihui.binding.DeviceSettingsBinding;
import com.valtator.yihui.binding.DrawBoardBinding;
import com.valtator.yihui.binding.EditNameBinding;
import com.valtator.yihui.binding.InputDialogBinding;
import com.valtator.yihui.binding.SingleTextBinding;
import com.valtator.yihui.binding.PageItemBinding;
import com.valtator.yihui.binding.SwipeItemBinding;
import com.valtator.yihui.binding.ThumbItemBinding;
import com.valtator.yihui.binding.RecordHistoryItemBinding;
import com.valtator.yihui.binding.ItemRecordLanguageBinding;
import com.valtator.yihui.binding.ItemTagBinding;
import com.valtator.yihui.binding.TagItemBinding;
import com.valtator.yihui.binding.LanguageSelectBinding;
import com.valtator.yihui.binding.ListWithHeadBinding;
import com.valtator.yihui.binding.LoginBinding;
import com.valtator.yihui.binding.LogoutBinding;
import com.valtator.yihui.binding.MainBinding;
import com.valtator.yihui.binding.ActivityMainBinding;
import com.valtator.yihui.binding.MainDrawerBinding;
import com.valtator.yihui.binding.MainTopMenuLayoutBinding;
import com.valtator.yihui.binding.MainTopTipsLayoutBinding;
import com.valtator.yihui.binding.MainTopToolbarBinding;
import com.valtator.yihui.binding.NameEditBinding;
import com.valtator.yihui.binding.NoteBookBinding;
import com.valtator.yihui.binding.PageDisplayBinding;
import com.valtator.yihui.binding.NoteBookPagerBinding;
import com.valtator.yihui.binding.NotePreviewBinding;
import com.valtator.yihui.binding.PageContainerBinding;
import com.valtator.yihui.binding.PageListBinding;
import com.valtator.yihui.binding.PermissionBinding;
import com.valtator.yihui.binding.PlayBackBinding;
import com.valtator.yihui.binding.PlaybackHistoryBinding;
import com.valtator.yihui.binding.RecordActionsBinding;
import com.valtator.yihui.binding.RecordDetailBinding;
import com.valtator.yihui.binding.RecordAsrBinding;
import com.valtator.yihui.binding.RecordAsrDialogBinding;
import com.valtator.yihui.binding.RecyclerBinding;
import com.valtator.yihui.binding.RecyclerPageBinding;
import com.valtator.yihui.binding.RecyclerviewItemBinding;
import com.valtator.yihui.binding.ColorSelectorBinding;
import com.valtator.yihui.binding.SearchBinding;
import com.valtator.yihui.binding.SearchLayoutBinding;
import com.valtator.yihui.binding.SearchListBinding;
import com.valtator.yihui.binding.SelectLanguageBinding;
import com.valtator.yihui.binding.SelectableItemBinding;
import com.valtator.yihui.binding.SettingsBinding;
import com.valtator.yihui.binding.TextItemBinding;
import com.valtator.yihui.binding.ToolbarBinding;
import com.valtator.yihui.binding.EditTextHeaderBinding;
import com.valtator.yihui.binding.TitleTextBinding;
import com.valtator.yihui.binding.TitleIconBinding;
import com.valtator.yihui.binding.SearchWrapperBinding;
import com.valtator.yihui.binding.VersionBinding;
import com.valtator.yihui.binding.WebPageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers data binding lookups for this module's layouts only. The two getDataBinder overloads and
 * getLayoutId do the lookups, while convertBrIdToString and collectDependencies report what this
 * mapper adds beside them. Every method reads only the two static tables, and none of them caches
 * the binding objects it builds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers for the layouts, 1 through 71, given in alphabetical order of the layout name.
   * They start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0 must
   * stay free to mean "not one of these layouts". Each number appears once as a value in
   * layoutIdMap and once as a case label in getDataBinder. Giving two constants the same value
   * would be a compile error there, since Java rejects duplicate case labels.
   */
  private static final int LAYOUT_ACTIVITYBLEDEVICE = 1;

  private static final int LAYOUT_ACTIVITYCALENDARPAGESHOW = 2;

  private static final int LAYOUT_ACTIVITYCALENDARSEARCH = 3;

  private static final int LAYOUT_ACTIVITYCOLLECT = 4;

  private static final int LAYOUT_ACTIVITYDEVICELINKGUIDE = 5;

  private static final int LAYOUT_ACTIVITYDRAWNQ = 6;

  private static final int LAYOUT_ACTIVITYDRAWPAGE = 7;

  private static final int LAYOUT_ACTIVITYHWRRECO = 8;

  private static final int LAYOUT_ACTIVITYHWRTRANSLATE = 9;

  private static final int LAYOUT_ACTIVITYLABELEDIT = 10;

  private static final int LAYOUT_ACTIVITYLABELSEARCH = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYNOTESEARCH = 14;

  private static final int LAYOUT_ACTIVITYNOTEBOOKDISPLAYHORIZON = 15;

  private static final int LAYOUT_ACTIVITYNOTEBOOKDISPLAYVERTICAL = 16;

  private static final int LAYOUT_ACTIVITYOFFLINEPAGEDATADISPLAY = 17;

  private static final int LAYOUT_ACTIVITYPAGEDATADISPLAY = 18;

  private static final int LAYOUT_ACTIVITYPENSETTING = 19;

  private static final int LAYOUT_ACTIVITYPERMISSION = 20;

  private static final int LAYOUT_ACTIVITYPLAYBACK = 21;

  private static final int LAYOUT_ACTIVITYRECORDASR = 22;

  private static final int LAYOUT_ACTIVITYRECORDLANGUAGES = 23;

  private static final int LAYOUT_ACTIVITYRECORDLIST = 24;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 25;

  private static final int LAYOUT_ACTIVITYSETTING = 26;

  private static final int LAYOUT_ACTIVITYTAGMANAGE = 27;

  private static final int LAYOUT_ACTIVITYVERSION = 28;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 29;

  /**
   * The values only need to be distinct and above zero. Lookup never depends on their order, so a
   * new layout can take 72 at the end instead of renumbering the ones that follow it
   * alphabetically.
   */
  private static final int LAYOUT_BOTTOMMENUBOOKBGTYPELAYOUT = 30;

  private static final int LAYOUT_BOTTOMMENUCLEANSIZELAYOUT = 31;

  private static final int LAYOUT_BOTTOMMENUCOLORSLAYOUT = 32;

  private static final int LAYOUT_BOTTOMMENUPENSIZELAYOUT = 33;

  private static final int LAYOUT_BOTTOMMENURECORDSTATUSLAYOUT = 34;

  private static final int LAYOUT_BOTTOMMENURECORDSTOPLAYOUT = 35;

  private static final int LAYOUT_CONTENTMAIN = 36;

  private static final int LAYOUT_DIALOGINPUT = 37;

  private static final int LAYOUT_DIALOGRECORDASRCONTENT = 38;

  private static final int LAYOUT_DIALOGSELECTLANGUAGE = 39;

  private static final int LAYOUT_DRAWERBOTTOMMENULAYOUT = 40;

  private static final int LAYOUT_DRAWERMAIN = 41;

  private static final int LAYOUT_EDITTEXTEDITLAYOUT = 42;

  private static final int LAYOUT_EDITTEXTSEARCHLAYOUT = 43;

  private static final int LAYOUT_FRAGMENTLOGOUT = 44;

  private static final int LAYOUT_FRAGMENTMAIN = 45;

  private static final int LAYOUT_FRAGMENTMINE = 46;

  private static final int LAYOUT_FRAGMENTPAGEDRAW = 47;

  private static final int LAYOUT_FRAGMENTPLAYBACK = 48;

  private static final int LAYOUT_ITEMCOLORBOTTOMSELECTOR = 49;

  private static final int LAYOUT_ITEMCOLORSELECTOR = 50;

  private static final int LAYOUT_ITEMHISTORYBOOK = 51;

  private static final int LAYOUT_ITEMMAINPAGE = 52;

  private static final int LAYOUT_ITEMNOTEBOOKCOLLECT = 53;

  private static final int LAYOUT_ITEMNOTEBOOKSEARCH = 54;

  private static final int LAYOUT_ITEMRECORDHISTORY = 55;

  private static final int LAYOUT_ITEMRECORDLANGUAGE = 56;

  private static final int LAYOUT_ITEMTAG = 57;

  private static final int LAYOUT_ITEMTAGMANAGER = 58;

  private static final int LAYOUT_MAINTOPMENULAYOUT = 59;

  private static final int LAYOUT_MAINTOPTIPSLAYOUT = 60;

  private static final int LAYOUT_MAINTOPTOOLBAR = 61;

  private static final int LAYOUT_PLAYBACKBOTTOMMENULAYOUT = 62;

  private static final int LAYOUT_POPMENUDRAW = 63;

  private static final int LAYOUT_POPUPMEANWHILEDETAILS = 64;

  private static final int LAYOUT_RECYCLERVIEWITEM = 65;

  private static final int LAYOUT_RIGHTCOLORSELECTOR = 66;

  private static final int LAYOUT_TPLTOPHEAD = 67;

  private static final int LAYOUT_TPLTOPHEADWITHEDIT = 68;

  private static final int LAYOUT_TPLTOPHEADWITHRBT = 69;

  private static final int LAYOUT_TPLTOPHEADWITHRIGHTIV = 70;

  private static final int LAYOUT_TPLTOPHEADWITHSEARCH = 71;

  /**
   * Keyed by R.layout resource ID, with the local constant as the value. SparseIntArray stores int
   * keys and values without boxing and finds keys by binary search. The capacity of 71 equals the
   * number of entries put below, so filling it needs no growth; adding entries only makes it grow.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(71);

  static {
    // This block runs once when the class is initialized, so the map is full before any
    // getDataBinder call can read it. Each put pairs a resource with the constant of the same
    // name. If two values were swapped, for example activity_login given LAYOUT_ACTIVITYMAIN, a
    // login root tagged "layout/activity_login_0" would reach case 13, fail the comparison with
    // "layout/activity_main_0" and throw IllegalArgumentException.
    layoutIdMap.put(R.layout.activity_ble_device, LAYOUT_ACTIVITYBLEDEVICE);
    layoutIdMap.put(R.layout.activity_calendar_page_show, LAYOUT_ACTIVITYCALENDARPAGESHOW);
    layoutIdMap.put(R.layout.activity_calendar_search, LAYOUT_ACTIVITYCALENDARSEARCH);
    layoutIdMap.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    layoutIdMap.put(R.layout.activity_device_link_guide, LAYOUT_ACTIVITYDEVICELINKGUIDE);
    layoutIdMap.put(R.layout.activity_draw_nq, LAYOUT_ACTIVITYDRAWNQ);
    layoutIdMap.put(R.layout.activity_draw_page, LAYOUT_ACTIVITYDRAWPAGE);
    layoutIdMap.put(R.layout.activity_hwr_reco, LAYOUT_ACTIVITYHWRRECO);
    layoutIdMap.put(R.layout.activity_hwr_translate, LAYOUT_ACTIVITYHWRTRANSLATE);
    layoutIdMap.put(R.layout.activity_label_edit, LAYOUT_ACTIVITYLABELEDIT);
    layoutIdMap.put(R.layout.activity_label_search, LAYOUT_ACTIVITYLABELSEARCH);
    layoutIdMap.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdMap.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIdMap.put(R.layout.activity_note_search, LAYOUT_ACTIVITYNOTESEARCH);
    layoutIdMap.put(R.layout.activity_notebook_display_horizon, LAYOUT_ACTIVITYNOTEBOOKDISPLAYHORIZON);
    layoutIdMap.put(R.layout.activity_notebook_display_vertical, LAYOUT_ACTIVITYNOTEBOOKDISPLAYVERTICAL);
    layoutIdMap.put(R.layout.activity_offline_page_data_display, LAYOUT_ACTIVITYOFFLINEPAGEDATADISPLAY);
    layoutIdMap.put(R.layout.activity_page_data_display, LAYOUT_ACTIVITYPAGEDATADISPLAY);
    layoutIdMap.put(R.layout.activity_pen_setting, LAYOUT_ACTIVITYPENSETTING);
    layoutIdMap.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    layoutIdMap.put(R.layout.activity_play_back, LAYOUT_ACTIVITYPLAYBACK);
    layoutIdMap.put(R.layout.activity_record_asr, LAYOUT_ACTIVITYRECORDASR);
    layoutIdMap.put(R.layout.activity_record_languages, LAYOUT_ACTIVITYRECORDLANGUAGES);
    layoutIdMap.put(R.layout.activity_record_list, LAYOUT_ACTIVITYRECORDLIST);
    layoutIdMap.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    layoutIdMap.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdMap.put(R.layout.activity_tag_manage, LAYOUT_ACTIVITYTAGMANAGE);
    layoutIdMap.put(R.layout.activity_version, LAYOUT_ACTIVITYVERSION);
    layoutIdMap.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdMap.put(R.layout.bottom_menu_book_bg_type_layout, LAYOUT_BOTTOMMENUBOOKBGTYPELAYOUT);
    layoutIdMap.put(R.layout.bottom_menu_clean_size_layout, LAYOUT_BOTTOMMENUCLEANSIZELAYOUT);
    layoutIdMap.put(R.layout.bottom_menu_colors_layout, LAYOUT_BOTTOMMENUCOLORSLAYOUT);
    layoutIdMap.put(R.layout.bottom_menu_pen_size_layout, LAYOUT_BOTTOMMENUPENSIZELAYOUT);
    layoutIdMap.put(R.layout.bottom_menu_record_status_layout, LAYOUT_BOTTOMMENURECORDSTATUSLAYOUT);
    layoutIdMap.put(R.layout.bottom_menu_record_stop_layout, LAYOUT_BOTTOMMENURECORDSTOPLAYOUT);
    layoutIdMap.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    layoutIdMap.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    layoutIdMap.put(R.layout.dialog_record_asr_content, LAYOUT_DIALOGRECORDASRCONTENT);
    layoutIdMap.put(R.layout.dialog_select_language, LAYOUT_DIALOGSELECTLANGUAGE);
    layoutIdMap.put(R.layout.drawer_bottom_menu_layout, LAYOUT_DRAWERBOTTOMMENULAYOUT);
    layoutIdMap.put(R.layout.drawer_main, LAYOUT_DRAWERMAIN);
    layoutIdMap.put(R.layout.edittext_edit_layout, LAYOUT_EDITTEXTEDITLAYOUT);
    layoutIdMap.put(R.layout.edittext_search_layout, LAYOUT_EDITTEXTSEARCHLAYOUT);
    layoutIdMap.put(R.layout.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    layoutIdMap.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIdMap.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIdMap.put(R.layout.fragment_page_draw, LAYOUT_FRAGMENTPAGEDRAW);
    layoutIdMap.put(R.layout.fragment_play_back, LAYOUT_FRAGMENTPLAYBACK);
    layoutIdMap.put(R.layout.item_color_bottom_selector, LAYOUT_ITEMCOLORBOTTOMSELECTOR);
    layoutIdMap.put(R.layout.item_color_selector, LAYOUT_ITEMCOLORSELECTOR);
    layoutIdMap.put(R.layout.item_history_book, LAYOUT_ITEMHISTORYBOOK);
    layoutIdMap.put(R.layout.item_main_page, LAYOUT_ITEMMAINPAGE);
    layoutIdMap.put(R.layout.item_notebook_collect, LAYOUT_ITEMNOTEBOOKCOLLECT);
    layoutIdMap.put(R.layout.item_notebook_search, LAYOUT_ITEMNOTEBOOKSEARCH);
    layoutIdMap.put(R.layout.item_record_history, LAYOUT_ITEMRECORDHISTORY);
    layoutIdMap.put(R.layout.item_record_language, LAYOUT_ITEMRECORDLANGUAGE);
    layoutIdMap.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    layoutIdMap.put(R.layout.item_tag_manager, LAYOUT_ITEMTAGMANAGER);
    layoutIdMap.put(R.layout.main_top_menu_layout, LAYOUT_MAINTOPMENULAYOUT);
    layoutIdMap.put(R.layout.main_top_tips_layout, LAYOUT_MAINTOPTIPSLAYOUT);
    layoutIdMap.put(R.layout.main_top_toolbar, LAYOUT_MAINTOPTOOLBAR);
    layoutIdMap.put(R.layout.play_back_bottom_menu_layout, LAYOUT_PLAYBACKBOTTOMMENULAYOUT);
    layoutIdMap.put(R.layout.pop_menu_draw, LAYOUT_POPMENUDRAW);
    layoutIdMap.put(R.layout.popup_meanwhile_details, LAYOUT_POPUPMEANWHILEDETAILS);
    layoutIdMap.put(R.layout.recyclerview_item, LAYOUT_RECYCLERVIEWITEM);
    layoutIdMap.put(R.layout.right_color_selector, LAYOUT_RIGHTCOLORSELECTOR);
    layoutIdMap.put(R.layout.tpl_top_head, LAYOUT_TPLTOPHEAD);
    layoutIdMap.put(R.layout.tpl_top_head_with_edit, LAYOUT_TPLTOPHEADWITHEDIT);
    layoutIdMap.put(R.layout.tpl_top_head_with_rbt, LAYOUT_TPLTOPHEADWITHRBT);
    layoutIdMap.put(R.layout.tpl_top_head_with_right_iv, LAYOUT_TPLTOPHEADWITHRIGHTIV);
    layoutIdMap.put(R.layout.tpl_top_head_with_search, LAYOUT_TPLTOPHEADWITHSEARCH);
  }

  /**
   * Builds the binding for a layout with a single root view, with three outcomes. It returns null
   * when layoutId is not in layoutIdMap and a new binding object when the root's tag matches the
   * expected string. It throws when the tag is missing or differs. Each call constructs a fresh
   * binding and nothing is cached here, so a caller that needs one binding per view must keep the
   * result itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Translates the resource ID to the local number, for example R.layout.item_tag to 57
    // (LAYOUT_ITEMTAG). An ID that was never put into layoutIdMap comes back as 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Zero means this mapper does not know the layout. In that case the tag is not even read, and
    // the method ends with null instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by all cases below. A null view throws
      // NullPointerException at this call.
      final Object tag = view.getTag();
      // A root with no tag cannot be matched against any case, so for every known layout this
      // throws RuntimeException before the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value held in layoutIdMap has a case, and every case either returns or throws, so
      // the switch never falls through to the final return. Each case calls equals on the string
      // literal, so a tag that is not a String, or a String with any other text, never matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLEDEVICE: {
          // The binding class chosen in each case does not always follow the layout name. For
          // example, activity_ble_device builds BluetoothBinding. When a layout or binding is
          // renamed, the case, the tag string and the import must all change together.
          if ("layout/activity_ble_device_0".equals(tag)) {
            return new BluetoothBinding(bindingComponent, view);
          }
          // Reached when the tag is set but differs from the expected string, such as the tag of
          // another layout. The message names the layout this case expected and appends the tag
          // actually received, so a log shows both.
          throw new IllegalArgumentException("The tag for activity_ble_device is invalid. Received: " + tag);
        }
        // activity_calendar_page_show builds PageListBinding, while its neighbour
        // activity_calendar_search builds CalendarBinding. The two calendar layouts share no
        // binding class.
        case  LAYOUT_ACTIVITYCALENDARPAGESHOW: {
          if ("layout/activity_calendar_page_show_0".equals(tag)) {
            return new PageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_page_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARSEARCH: {
          if ("layout/activity_calendar_search_0".equals(tag)) {
            return new CalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_search is invalid. Received: " + tag);
        }
        // RecyclerPageBinding is also built for activity_record_languages and
        // activity_record_list. Three layouts therefore share one binding class, and a change to
        // its constructor affects all three cases.
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new RecyclerPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELINKGUIDE: {
          if ("layout/activity_device_link_guide_0".equals(tag)) {
            return new DeviceLinkGuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_link_guide is invalid. Received: " + tag);
        }
        // Three cases form a chain that is easy to misread: activity_draw_nq builds
        // MainDrawerBinding, drawer_main builds ContentMainBinding, and content_main builds
        // NoteBookPagerBinding.
        case  LAYOUT_ACTIVITYDRAWNQ: {
          if ("layout/activity_draw_nq_0".equals(tag)) {
            return new MainDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_nq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWPAGE: {
          if ("layout/activity_draw_page_0".equals(tag)) {
            return new ActivityDrawPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHWRRECO: {
          if ("layout/activity_hwr_reco_0".equals(tag)) {
            return new ActivityHwrRecoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hwr_reco is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHWRTRANSLATE: {
          if ("layout/activity_hwr_translate_0".equals(tag)) {
            return new ActivityHwrTranslateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hwr_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELEDIT: {
          if ("layout/activity_label_edit_0".equals(tag)) {
            return new ActivityLabelEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_edit is invalid. Received: " + tag);
        }
        // Four search-named layouts map to four distinct classes. activity_label_search builds
        // SearchBinding, activity_note_search builds SearchListBinding, edittext_search_layout
        // builds SearchLayoutBinding and tpl_top_head_with_search builds SearchWrapperBinding.
        case  LAYOUT_ACTIVITYLABELSEARCH: {
          if ("layout/activity_label_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_main maps to ActivityMainBinding, while fragment_main maps to MainBinding.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTESEARCH: {
          if ("layout/activity_note_search_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEBOOKDISPLAYHORIZON: {
          if ("layout/activity_notebook_display_horizon_0".equals(tag)) {
            return new NoteBookBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notebook_display_horizon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTEBOOKDISPLAYVERTICAL: {
          if ("layout/activity_notebook_display_vertical_0".equals(tag)) {
            return new ListWithHeadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notebook_display_vertical is invalid. Received: " + tag);
        }
        // activity_offline_page_data_display builds NotePreviewBinding, while the similarly named
        // activity_page_data_display just below builds PageDisplayBinding. These two layouts do
        // not share a class.
        case  LAYOUT_ACTIVITYOFFLINEPAGEDATADISPLAY: {
          if ("layout/activity_offline_page_data_display_0".equals(tag)) {
            return new NotePreviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_page_data_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAGEDATADISPLAY: {
          if ("layout/activity_page_data_display_0".equals(tag)) {
            return new PageDisplayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_page_data_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENSETTING: {
          if ("layout/activity_pen_setting_0".equals(tag)) {
            return new DeviceSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pen_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new PermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        // Three playback-named layouts take different classes. activity_play_back builds
        // PageContainerBinding, fragment_play_back builds PlayBackBinding and
        // play_back_bottom_menu_layout builds PlaybackHistoryBinding.
        case  LAYOUT_ACTIVITYPLAYBACK: {
          if ("layout/activity_play_back_0".equals(tag)) {
            return new PageContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDASR: {
          if ("layout/activity_record_asr_0".equals(tag)) {
            return new RecordAsrBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_asr is invalid. Received: " + tag);
        }
        // Same binding class as the activity_collect case. The two cases differ only in the local
        // number and the expected tag.
        case  LAYOUT_ACTIVITYRECORDLANGUAGES: {
          if ("layout/activity_record_languages_0".equals(tag)) {
            return new RecyclerPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_languages is invalid. Received: " + tag);
        }
        // This is the third layout built as RecyclerPageBinding. Its tag check still keeps it
        // apart from the other two, so a root from activity_collect passed with this layout's ID
        // throws.
        case  LAYOUT_ACTIVITYRECORDLIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new RecyclerPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new SelectLanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // activity_tag_manage builds EditNameBinding, and edittext_edit_layout further down builds
        // NameEditBinding. The two class names differ only in word order.
        case  LAYOUT_ACTIVITYTAGMANAGE: {
          if ("layout/activity_tag_manage_0".equals(tag)) {
            return new EditNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSION: {
          if ("layout/activity_version_0".equals(tag)) {
            return new VersionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENUBOOKBGTYPELAYOUT: {
          if ("layout/bottom_menu_book_bg_type_layout_0".equals(tag)) {
            return new BookBackgroundBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_book_bg_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENUCLEANSIZELAYOUT: {
          if ("layout/bottom_menu_clean_size_layout_0".equals(tag)) {
            return new CleanSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_clean_size_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENUCOLORSLAYOUT: {
          if ("layout/bottom_menu_colors_layout_0".equals(tag)) {
            return new BottomMenuColorsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_colors_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENUPENSIZELAYOUT: {
          if ("layout/bottom_menu_pen_size_layout_0".equals(tag)) {
            return new BottomMenuPenSizeLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_pen_size_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENURECORDSTATUSLAYOUT: {
          if ("layout/bottom_menu_record_status_layout_0".equals(tag)) {
            return new BottomMenuRecordStatusLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_record_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMMENURECORDSTOPLAYOUT: {
          if ("layout/bottom_menu_record_stop_layout_0".equals(tag)) {
            return new BottomMenuRecordStopLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_menu_record_stop_layout is invalid. Received: " + tag);
        }
        // content_main maps to NoteBookPagerBinding, not ContentMainBinding. ContentMainBinding
        // belongs to drawer_main below, so code inflating either layout must cast to the class
        // chosen here.
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new NoteBookPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new InputDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDASRCONTENT: {
          if ("layout/dialog_record_asr_content_0".equals(tag)) {
            return new RecordAsrDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_asr_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLANGUAGE: {
          if ("layout/dialog_select_language_0".equals(tag)) {
            return new LanguageSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERBOTTOMMENULAYOUT: {
          if ("layout/drawer_bottom_menu_layout_0".equals(tag)) {
            return new BottomMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer_bottom_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERMAIN: {
          if ("layout/drawer_main_0".equals(tag)) {
            return new ContentMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer_main is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTEDITLAYOUT: {
          if ("layout/edittext_edit_layout_0".equals(tag)) {
            return new NameEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edittext_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTEXTSEARCHLAYOUT: {
          if ("layout/edittext_search_layout_0".equals(tag)) {
            return new SearchLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edittext_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_logout_0".equals(tag)) {
            return new LogoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        // fragment_mine builds RecyclerBinding. That class is separate from RecyclerPageBinding,
        // used by the three list activities above, and from RecyclerviewItemBinding, built for
        // recyclerview_item.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEDRAW: {
          if ("layout/fragment_page_draw_0".equals(tag)) {
            return new DrawBoardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACK: {
          if ("layout/fragment_play_back_0".equals(tag)) {
            return new PlayBackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_back is invalid. Received: " + tag);
        }
        // Three colour-selector layouts map to unrelated classes. item_color_bottom_selector
        // builds TextItemBinding, item_color_selector builds SelectableItemBinding, and
        // right_color_selector further down builds ColorSelectorBinding.
        case  LAYOUT_ITEMCOLORBOTTOMSELECTOR: {
          if ("layout/item_color_bottom_selector_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_color_bottom_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORSELECTOR: {
          if ("layout/item_color_selector_0".equals(tag)) {
            return new SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_color_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYBOOK: {
          if ("layout/item_history_book_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPAGE: {
          if ("layout/item_main_page_0".equals(tag)) {
            return new PageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEBOOKCOLLECT: {
          if ("layout/item_notebook_collect_0".equals(tag)) {
            return new SwipeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notebook_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTEBOOKSEARCH: {
          if ("layout/item_notebook_search_0".equals(tag)) {
            return new ThumbItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notebook_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDHISTORY: {
          if ("layout/item_record_history_0".equals(tag)) {
            return new RecordHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_record_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORDLANGUAGE: {
          if ("layout/item_record_language_0".equals(tag)) {
            return new ItemRecordLanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_record_language is invalid. Received: " + tag);
        }
        // item_tag and item_tag_manager have close names and close class names, ItemTagBinding and
        // TagItemBinding. Swapping the two constructors would hand each layout the other's
        // binding.
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new ItemTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGMANAGER: {
          if ("layout/item_tag_manager_0".equals(tag)) {
            return new TagItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOPMENULAYOUT: {
          if ("layout/main_top_menu_layout_0".equals(tag)) {
            return new MainTopMenuLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_top_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOPTIPSLAYOUT: {
          if ("layout/main_top_tips_layout_0".equals(tag)) {
            return new MainTopTipsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_top_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINTOPTOOLBAR: {
          if ("layout/main_top_toolbar_0".equals(tag)) {
            return new MainTopToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_top_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKBOTTOMMENULAYOUT: {
          if ("layout/play_back_bottom_menu_layout_0".equals(tag)) {
            return new PlaybackHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for play_back_bottom_menu_layout is invalid. Received: " + tag);
        }
        // pop_menu_draw builds RecordActionsBinding and popup_meanwhile_details builds
        // RecordDetailBinding. Here too the class name and the layout name share no words.
        case  LAYOUT_POPMENUDRAW: {
          if ("layout/pop_menu_draw_0".equals(tag)) {
            return new RecordActionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_menu_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMEANWHILEDETAILS: {
          if ("layout/popup_meanwhile_details_0".equals(tag)) {
            return new RecordDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_meanwhile_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWITEM: {
          if ("layout/recyclerview_item_0".equals(tag)) {
            return new RecyclerviewItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGHTCOLORSELECTOR: {
          if ("layout/right_color_selector_0".equals(tag)) {
            return new ColorSelectorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for right_color_selector is invalid. Received: " + tag);
        }
        // The five tpl_top_head layouts each build their own class: ToolbarBinding,
        // EditTextHeaderBinding, TitleTextBinding, TitleIconBinding and SearchWrapperBinding. They
        // appear in that order for the plain, _with_edit, _with_rbt, _with_right_iv and
        // _with_search variants.
        case  LAYOUT_TPLTOPHEAD: {
          if ("layout/tpl_top_head_0".equals(tag)) {
            return new ToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tpl_top_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TPLTOPHEADWITHEDIT: {
          if ("layout/tpl_top_head_with_edit_0".equals(tag)) {
            return new EditTextHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tpl_top_head_with_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TPLTOPHEADWITHRBT: {
          if ("layout/tpl_top_head_with_rbt_0".equals(tag)) {
            return new TitleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tpl_top_head_with_rbt is invalid. Received: " + tag);
        }
        case  LAYOUT_TPLTOPHEADWITHRIGHTIV: {
          if ("layout/tpl_top_head_with_right_iv_0".equals(tag)) {
            return new TitleIconBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tpl_top_head_with_right_iv is invalid. Received: " + tag);
        }
        case  LAYOUT_TPLTOPHEADWITHSEARCH: {
          if ("layout/tpl_top_head_with_search_0".equals(tag)) {
            return new SearchWrapperBinding(bindingComponent, view);
          }
          // This is the last case. A layout added to the constants and to layoutIdMap needs a case
          // here too. Otherwise its number would match no case, the switch would fall through, and
          // the method would return null even though the layout is known.
          throw new IllegalArgumentException("The tag for tpl_top_head_with_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, because every known number is
    // handled by a case that returns or throws.
    return null;
  }

  /**
   * Handles a layout inflated into several root views. It returns null for a null or empty array
   * and for any layout not in layoutIdMap. For a known layout it only checks that the first view
   * carries a tag, then still returns null, since no case here builds a binding from several
   * roots. Its only outcomes are null or RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] read below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, and 0 again means the layout is not one of
    // this mapper's.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read and the other views in the array are not looked at. A
      // null first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that did not throw, whether the layout is known or not.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it turns a root view tag into its R.layout resource
   * ID. For example, "layout/activity_collect_0" gives R.layout.activity_collect, which
   * getDataBinder then maps to 4 and builds as RecyclerPageBinding. A null tag, or any tag not in
   * the table, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here means a null tag never touches LayoutTags, so the nested class is not
    // initialized on this path.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTags.tagToLayoutId initializes the nested class and fills the map.
    // The JVM runs that initializer once, even when several threads arrive together. The lookup is
    // exact and case-sensitive, so "layout/Item_tag_0" finds nothing.
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // get returns null for an unknown tag. Testing for it before unboxing to int turns that case
    // into 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR id 0 has a name here, "_all"; every other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Lists the mappers this one relies on for layouts and BR ids it does not hold itself. A new
   * list is built on every call, with capacity 1 for its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because its simple name is the same as this class's, so
    // an import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table in a static nested class. Java initializes that class on first
   * use, so the HashMap is built at the first getLayoutId call with a non-null tag rather than
   * when DataBinderMapperImpl loads.
   */
  private static class LayoutTags {
    /**
     * HashMap rounds capacity 71 up to a table of 128 buckets. With the default load factor of
     * 0.75 it resizes only after 96 entries, so the 71 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(71);

    static {
      // Every key here is the same string as the literal in the matching switch case, and every
      // value is a resource ID that layoutIdMap holds. If a key differed by one character from its
      // case, getLayoutId would succeed for that tag while getDataBinder threw
      // IllegalArgumentException for it.
      tagToLayoutId.put("layout/activity_ble_device_0", R.layout.activity_ble_device);
      tagToLayoutId.put("layout/activity_calendar_page_show_0", R.layout.activity_calendar_page_show);
      tagToLayoutId.put("layout/activity_calendar_search_0", R.layout.activity_calendar_search);
      tagToLayoutId.put("layout/activity_collect_0", R.layout.activity_collect);
      tagToLayoutId.put("layout/activity_device_link_guide_0", R.layout.activity_device_link_guide);
      tagToLayoutId.put("layout/activity_draw_nq_0", R.layout.activity_draw_nq);
      tagToLayoutId.put("layout/activity_draw_page_0", R.layout.activity_draw_page);
      tagToLayoutId.put("layout/activity_hwr_reco_0", R.layout.activity_hwr_reco);
      tagToLayoutId.put("layout/activity_hwr_translate_0", R.layout.activity_hwr_translate);
      tagToLayoutId.put("layout/activity_label_edit_0", R.layout.activity_label_edit);
      tagToLayoutId.put("layout/activity_label_search_0", R.layout.activity_label_search);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_note_search_0", R.layout.activity_note_search);
      tagToLayoutId.put("layout/activity_notebook_display_horizon_0", R.layout.activity_notebook_display_horizon);
      tagToLayoutId.put("layout/activity_notebook_display_vertical_0", R.layout.activity_notebook_display_vertical);
      tagToLayoutId.put("layout/activity_offline_page_data_display_0", R.layout.activity_offline_page_data_display);
      tagToLayoutId.put("layout/activity_page_data_display_0", R.layout.activity_page_data_display);
      tagToLayoutId.put("layout/activity_pen_setting_0", R.layout.activity_pen_setting);
      tagToLayoutId.put("layout/activity_permission_0", R.layout.activity_permission);
      tagToLayoutId.put("layout/activity_play_back_0", R.layout.activity_play_back);
      tagToLayoutId.put("layout/activity_record_asr_0", R.layout.activity_record_asr);
      tagToLayoutId.put("layout/activity_record_languages_0", R.layout.activity_record_languages);
      tagToLayoutId.put("layout/activity_record_list_0", R.layout.activity_record_list);
      tagToLayoutId.put("layout/activity_select_language_0", R.layout.activity_select_language);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_tag_manage_0", R.layout.activity_tag_manage);
      tagToLayoutId.put("layout/activity_version_0", R.layout.activity_version);
      tagToLayoutId.put("layout/activity_webview_0", R.layout.activity_webview);
      tagToLayoutId.put("layout/bottom_menu_book_bg_type_layout_0", R.layout.bottom_menu_book_bg_type_layout);
      tagToLayoutId.put("layout/bottom_menu_clean_size_layout_0", R.layout.bottom_menu_clean_size_layout);
      tagToLayoutId.put("layout/bottom_menu_colors_layout_0", R.layout.bottom_menu_colors_layout);
      tagToLayoutId.put("layout/bottom_menu_pen_size_layout_0", R.layout.bottom_menu_pen_size_layout);
      tagToLayoutId.put("layout/bottom_menu_record_status_layout_0", R.layout.bottom_menu_record_status_layout);
      tagToLayoutId.put("layout/bottom_menu_record_stop_layout_0", R.layout.bottom_menu_record_stop_layout);
      tagToLayoutId.put("layout/content_main_0", R.layout.content_main);
      tagToLayoutId.put("layout/dialog_input_0", R.layout.dialog_input);
      tagToLayoutId.put("layout/dialog_record_asr_content_0", R.layout.dialog_record_asr_content);
      tagToLayoutId.put("layout/dialog_select_language_0", R.layout.dialog_select_language);
      tagToLayoutId.put("layout/drawer_bottom_menu_layout_0", R.layout.drawer_bottom_menu_layout);
      tagToLayoutId.put("layout/drawer_main_0", R.layout.drawer_main);
      tagToLayoutId.put("layout/edittext_edit_layout_0", R.layout.edittext_edit_layout);
      tagToLayoutId.put("layout/edittext_search_layout_0", R.layout.edittext_search_layout);
      tagToLayoutId.put("layout/fragment_logout_0", R.layout.fragment_logout);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_page_draw_0", R.layout.fragment_page_draw);
      tagToLayoutId.put("layout/fragment_play_back_0", R.layout.fragment_play_back);
      tagToLayoutId.put("layout/item_color_bottom_selector_0", R.layout.item_color_bottom_selector);
      tagToLayoutId.put("layout/item_color_selector_0", R.layout.item_color_selector);
      tagToLayoutId.put("layout/item_history_book_0", R.layout.item_history_book);
      tagToLayoutId.put("layout/item_main_page_0", R.layout.item_main_page);
      tagToLayoutId.put("layout/item_notebook_collect_0", R.layout.item_notebook_collect);
      tagToLayoutId.put("layout/item_notebook_search_0", R.layout.item_notebook_search);
      tagToLayoutId.put("layout/item_record_history_0", R.layout.item_record_history);
      tagToLayoutId.put("layout/item_record_language_0", R.layout.item_record_language);
      tagToLayoutId.put("layout/item_tag_0", R.layout.item_tag);
      tagToLayoutId.put("layout/item_tag_manager_0", R.layout.item_tag_manager);
      tagToLayoutId.put("layout/main_top_menu_layout_0", R.layout.main_top_menu_layout);
      tagToLayoutId.put("layout/main_top_tips_layout_0", R.layout.main_top_tips_layout);
      tagToLayoutId.put("layout/main_top_toolbar_0", R.layout.main_top_toolbar);
      tagToLayoutId.put("layout/play_back_bottom_menu_layout_0", R.layout.play_back_bottom_menu_layout);
      tagToLayoutId.put("layout/pop_menu_draw_0", R.layout.pop_menu_draw);
      tagToLayoutId.put("layout/popup_meanwhile_details_0", R.layout.popup_meanwhile_details);
      tagToLayoutId.put("layout/recyclerview_item_0", R.layout.recyclerview_item);
      tagToLayoutId.put("layout/right_color_selector_0", R.layout.right_color_selector);
      tagToLayoutId.put("layout/tpl_top_head_0", R.layout.tpl_top_head);
      tagToLayoutId.put("layout/tpl_top_head_with_edit_0", R.layout.tpl_top_head_with_edit);
      tagToLayoutId.put("layout/tpl_top_head_with_rbt_0", R.layout.tpl_top_head_with_rbt);
      tagToLayoutId.put("layout/tpl_top_head_with_right_iv_0", R.layout.tpl_top_head_with_right_iv);
      // This is the last entry. A new layout needs a LAYOUT_ constant, a layoutIdMap put, a switch
      // case and an entry here, plus an import when its binding class is not yet imported; leaving
      // out any one breaks one direction of the lookup.
      tagToLayoutId.put("layout/tpl_top_head_with_search_0", R.layout.tpl_top_head_with_search);
    }
  }
}
