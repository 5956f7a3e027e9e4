/*
 * Runs handwriting recognition on one saved page, then translates the result. initData reads the
 * extras and preferences and builds the eight target languages. initViews wires the tabs, the flag
 * and share. initHandler queues a message whose handling calls recognizePage once setup is done.
 * recognizePage resets the shared EditorManager and replays the page's strokes into it as pen
 * pointer events, and results arrive through HwrRecognizeCallback. recognizeResult, the edit text
 * and the preferences for recognition and target language are the shared state that sourceText,
 * sourceLanguage, translate and share read.
 */
package com.valtator.yihui.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.evtatec.iink.PointerType;
import com.valtator.yihui.R;
import com.valtator.yihui.afsdk.StrokesCacheReader;
import com.valtator.yihui.afsdk.bean.PageStrokesCacheBean;
import com.valtator.yihui.afsdk.bean.StrokesBean;
import com.valtator.yihui.base.ui.BaseActivity;
import com.valtator.yihui.bean.LanguageBean;
import com.valtator.yihui.binding.ActivityHwrRecoBinding;
import com.valtator.yihui.common.UserSession;
import com.valtator.yihui.common.utils.PreferenceUtils;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.valtator.yihui.ink.EditorManager;
import com.valtator.yihui.manager.ShareManager;
import com.valtator.yihui.popup.ConfirmPopup;
import com.valtator.yihui.popup.ListPopup;
import com.valtator.yihui.popup.MessagePopup;
import com.valtator.yihui.popup.ProgressPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nq.com.ahlibrary.utils.NQSpeechUtils;

/**
 * Recognises the handwriting of a page (extras notebook_id, page_num) with the ink engine and
 * translates the result. The original tab picks the recognition language, the translation tab and
 * the flag pick the language to translate into, and the title's right icon shares the open tab.
 */
public class HwrRecognizeActivity extends BaseActivity {
    static final String TAG = "HwrRecognizeActivity";

    ActivityHwrRecoBinding binding;
    Handler handler;
    Handler recognizeHandler;
    ConfirmPopup confirmPopup;
    MessagePopup messagePopup;
    StringBuilder recognizeBuffer = new StringBuilder();
    StringBuilder resultBuilder = new StringBuilder();
    /**
     * Empty until the engine produces a result; while empty, sourceText falls back to the edit
     * text.
     */
    String recognizeResult = "";
    String resultText;
    String translatedText;
    String toLanguageCode;
    String currentLanguageCode;
    int currentLanguage;
    int languageIndex;
    List<LanguageBean> languages = new ArrayList<>();
    boolean languageChanged;
    boolean recognizing;
    boolean noResultTipShown;
    boolean keepSavedText;

    private String notebookId;
    private int page;
    private ProgressPopup loadingPopup;
    ListPopup languagePopup;

    static class LanguageItem {
        String code;
        String name;
        boolean selected;

        LanguageItem(String code, String name, boolean selected) {
            this.code = code;
            this.name = name;
            this.selected = selected;
        }
    }

    @Override
    protected void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hwr_reco);
    }

    @Override
    protected void initData() {
        notebookId = getIntent().getStringExtra("notebook_id");
        // Without a page_num extra the session's current page is used.
        page = getIntent().getIntExtra("page_num", UserSession.getCurrentPage());
        languageIndex = PreferenceUtils.getInt(this, "sp_key_language", 9);
        currentLanguage = languageIndex;
        // The saved target language, "en" when none is saved; the recognition language is a
        // separate preference.
        toLanguageCode = PreferenceUtils.getString(this, "sp_key_to_language", "en");
        String[] codes = {"zh", "en", "ja", "ko", "fr", "de", "es", "ru"};
        String[] names = {"recognize_zh_cn", "recognize_en_us", "recognize_ja_jp", "recognize_ko_kr", "recognize_fr_fr",
                "recognize_de_de", "recognize_es_es", "recognize_ru_ru"};
        // Each flag is a plain colour drawable; codes, names and flags are parallel arrays matched
        // by index i, eight entries each.
        int[] flags = {0xFFD32F2F, 0xFF1565C0, 0xFFF5F5F5, 0xFF5E35B1, 0xFF3949AB, 0xFFFFB300, 0xFFF57C00, 0xFF00897B};
        for (int i = 0; i < codes.length; i++) {
            // The name is passed as the plain key string shown, not a resource id.
            languages.add(new LanguageBean(names[i], codes[i], new ColorDrawable(flags[i])));
            // currentLanguageCode stays null when the saved target code is not one of the eight.
            if (codes[i].equals(toLanguageCode)) {
                currentLanguageCode = codes[i];
            }
        }
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_hwr_title);
        ImageView shareButton = findViewById(R.id.iv_right);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.icon_main_share_selector);
        shareButton.setOnClickListener(v -> share());
        for (LanguageBean language : languages) {
            // Only a matching code sets the flag background; with no match the button keeps its
            // layout background.
            if (language.getCode().equals(toLanguageCode)) {
                binding.ivToLanguage.setBackground(language.getFlag());
            }
        }
        binding.ivToLanguage.setOnClickListener(v -> showTranslationLanguages());
        findViewById(R.id.tv_tran_original).setOnClickListener(v -> {
            selectTab(R.id.tv_tran_original);
            showRecognitionLanguages();
        });
        findViewById(R.id.tv_tran_translation).setOnClickListener(v -> {
            selectTab(R.id.tv_tran_translation);
            showTranslationLanguages();
        });
        // The saved text is restored before the watcher is added, so restoring it does not reach
        // HwrTextWatcher.
        binding.etResult.setText(PreferenceUtils.getString(this, UserSession.getHwrTextKey(), ""));
        binding.etResult.addTextChangedListener(new HwrTextWatcher(this));
        // The screen always opens on the original tab, whatever tab was used last.
        selectTab(R.id.tv_tran_original);
    }

    @Override
    protected void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 23 is the only one handled; any other message is ignored.
                if (msg.what == 23) {
                    recognizePage();
                }
            }
        };
        // Both fields point to the same main-looper handler, so clearing messages on one clears
        // them for the other.
        recognizeHandler = handler;
        // Queuing the message instead of calling recognizePage directly lets it run after the
        // current setup step returns, on the main thread.
        handler.sendEmptyMessage(23);
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The editor is a shared singleton, so this activity's callback is detached from it when
        // the screen goes away.
        EditorManager.getInstance().recognitionCallback = null;
        // Drops a still-queued message 23, so recognizePage cannot run after destroy; handler is
        // nulled only after this.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        recognizeHandler = null;
        hideLoading();
        binding = null;
    }

    /**
     * Feeds the page's saved strokes to the engine with the chosen language; the engine's results
     * come back through HwrRecognizeCallback.
     */
    private void recognizePage() {
        PageStrokesCacheBean strokes = StrokesCacheReader.read(new File(UserSession.getStrokesPath(notebookId, page)));
        // With no saved strokes the user is told so and nothing else happens: recognizing stays
        // false and no loading popup appears.
        if (strokes == null || strokes.getStrokesBeans().isEmpty()) {
            ToastUtils2.show(R.string.str_record_null);
            return;
        }
        recognizing = true;
        showLoading();
        // The same preference is read by showRecognitionLanguages and sourceLanguage, with the
        // same "en_US" default.
        String language = PreferenceUtils.getString(this, "sp_key_reco_language", "en_US");
        EditorManager editor = EditorManager.getInstance();
        try {
            // The callback stays detached while the editor is cleaned, opened, initialised and
            // reset, and is attached only once it is ready for this page.
            editor.recognitionCallback = null;
            editor.clean();
            // The package is named from notebook and page, e.g. notebook "nb1" page 3 gives
            // "nb1_3.iink".
            editor.openPackage(notebookId + "_" + page + ".iink");
            editor.initEditor(this, language);
            editor.reset();
            editor.recognitionCallback = new HwrRecognizeCallback(this);
            // Seeded from the current second and incremented after each stroke's pointerUp, so
            // with seed 1000 the first stroke uses 1000 and the second 1001.
            int pointerId = (int) (System.currentTimeMillis() / 1000L);
            for (StrokesBean stroke : strokes.getStrokesBeans()) {
                List<Point> dots = stroke.getDots();
                // Hidden and empty strokes are skipped and use no pointer id.
                if (stroke.isHide() || dots.isEmpty()) {
                    continue;
                }
                editor.pointerDown(dots.get(0).x, dots.get(0).y, -1L, 0f, PointerType.PEN, pointerId);
                // First dot is the down, middle dots are moves, last dot is the up; a two-dot
                // stroke has no moves, and a one-dot stroke goes down and up at the same point.
                for (int i = 1; i < dots.size() - 1; i++) {
                    editor.pointerMove(dots.get(i).x, dots.get(i).y, -1L, 0f, PointerType.PEN, pointerId);
                }
                Point last = dots.get(dots.size() - 1);
                editor.pointerUp(last.x, last.y, -1L, 0f, PointerType.PEN, pointerId++);
            }
        } catch (Exception e) {
            // Any failure while setting up or feeding the editor goes to onError; String.valueOf
            // turns a null message into "null".
            new HwrRecognizeCallback(this).onError(String.valueOf(e.getMessage()));
        }
    }

    private void showLoading() {
        // The popup is built once and reused for later loads and translations.
        if (loadingPopup == null) {
            loadingPopup = new ProgressPopup(this, getString(R.string.str_hwr_loading), false);
        }
        loadingPopup.showPopupWindow();
    }

    /**
     * Hides the loading popup and an open language list.
     */
    void hideLoading() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
        if (languagePopup != null && languagePopup.isShowing()) {
            languagePopup.dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        hideLoading();
    }

    void selectTab(int viewId) {
        boolean original = viewId == R.id.tv_tran_original;
        binding.etResult.setVisibility(original ? View.VISIBLE : View.GONE);
        // The original tab shows etResult and tvResult; the translation tab shows only resultText,
        // whose visibility share uses to tell which tab is open.
        binding.tvResult.setVisibility(original ? View.VISIBLE : View.GONE);
        binding.resultText.setVisibility(original ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_tran_original)).setTextColor(original ? Color.BLUE : Color.DKGRAY);
        ((TextView) findViewById(R.id.tv_tran_translation)).setTextColor(original ? Color.DKGRAY : Color.BLUE);
    }

    private void showRecognitionLanguages() {
        String code = PreferenceUtils.getString(this, "sp_key_reco_language", "en_US");
        String[] codes = {"zh_CN", "zh_TW", "ja_JP", "en_US"};
        int[] names = {R.string.recognize_zh_cn, R.string.recognize_zh_tw, R.string.recognize_ja_jp, R.string.recognize_en_us};
        List<LanguageItem> items = new ArrayList<>();
        // If the saved code is not among the four, the list opens with the first entry, zh_CN,
        // selected.
        int selected = 0;
        for (int i = 0; i < codes.length; i++) {
            items.add(new LanguageItem(codes[i], getString(names[i]), codes[i].equals(code)));
            if (codes[i].equals(code)) {
                selected = i;
            }
        }
        RecognitionLanguageAdapter adapter = new RecognitionLanguageAdapter(this, this, R.layout.item_language, items, code);
        languagePopup = new ListPopup(this, getString(R.string.select_reco_lang_title));
        // The adapter gets the popup only after it is created, so it can refer to the list it sits
        // in.
        adapter.popup = languagePopup;
        languagePopup.bindList(this, adapter, selected);
        languagePopup.showPopupWindow();
    }

    private void showTranslationLanguages() {
        // Each call builds a new popup and stores it, so hideLoading dismisses the latest one; the
        // list always opens with index 0 selected.
        languagePopup = new ListPopup(this, getString(R.string.str_to_language));
        languagePopup.bindList(this, new LanguageAdapter(this, this, R.layout.item_language, languages), 0);
        languagePopup.showPopupWindow();
    }

    /**
     * Shares the text of the open tab.
     */
    private void share() {
        String text = binding.resultText.getVisibility() == View.VISIBLE ? translatedText : sourceText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show(R.string.str_no_recogine);
            return;
        }
        new ShareManager(this).share(text, ShareManager.SHARE_TYPE.TEXT, new ShareResultListener(this));
    }

    /**
     * The recognised text: the engine's result, else the text kept for the page.
     */
    private String sourceText() {
        return TextUtils.isEmpty(recognizeResult) ? binding.etResult.getText().toString() : recognizeResult;
    }

    private String sourceLanguage() {
        // Keeps the part before the underscore, e.g. "zh_CN" gives "zh" and "en_US" gives "en".
        return PreferenceUtils.getString(this, "sp_key_reco_language", "en_US").split("_")[0];
    }

    void translate() {
        translate(sourceText());
    }

    void translate(String text) {
        // Empty text shows a toast without opening the loading popup.
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show(R.string.str_no_recogine);
            return;
        }
        showLoading();
        // The callback receives the source text together with the activity.
        NQSpeechUtils.translate(sourceLanguage(), toLanguageCode, text, new HwrTransCallback(this, text));
    }

    /**
     * With a pen linked, the translation goes through the pen's authorisation on the translation
     * screen.
     */
    void requestTranslation(String penAddress) {
        Bundle extras = new Bundle();
        // These keys match the extras HwrTranslateActivity reads in initData.
        extras.putString("text", sourceText());
        extras.putString("source_language", sourceLanguage());
        extras.putString("mac", penAddress);
        openActivity(HwrTranslateActivity.class, extras);
    }

    /**
     * Clears the result of the previous language; the page is recognised again after it.
     */
    void resetRecognition() {
        hideLoading();
        // The edit text is kept, so until the engine answers again sourceText returns what the
        // user typed or what was restored.
        recognizeResult = "";
        noResultTipShown = false;
        binding.tvResult.setText("");
    }

    void onRecognizeEnd() {
        recognizing = false;
    }
}
