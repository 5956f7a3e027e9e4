/*
 * Catalogue of recognition languages, where each constant carries an int code, a native display
 * name, a recognize_ identifier, a size label and a locale-style tag. Getters read these values,
 * and setters overwrite them on the shared enum instance. All values come from the constant
 * declarations; nothing here looks them up or parses them.
 */
package com.valtator.yihui.common;

public enum RecognizeLanguageEnum {
    /**
     * The int code is not unique: many constants use 0, both German entries use 6 and both Dutch
     * entries use 24, so any reverse lookup by code cannot tell them apart. values() and ordinal()
     * follow this declaration order, so inserting a constant shifts the ordinals after it.
     */
    AF_ZA(80, "IsiBhulu - eMzantsi Afrika", "recognize_af_za", "4.39MB", "af_ZA"),
    SQ_AL(0, "Shqiptar - Shqiperi", "recognize_sq_al", "3.99MB", "sq_AL"),
    HY_AM(0, "Հայ - Հայաստան", "recognize_hy_am", "4.21MB", "hy_AM"),
    AZ_AZ(0, "Azəri - Azərbaycan", "recognize_az_az", "3.81MB", "az_AZ"),
    EU_ES(0, "Euskara - Espainia", "recognize_eu_es", "4.11MB", "eu_ES"),
    BE_BY(0, "Па-беларуску - Беларусь", "recognize_be_by", "3.76MB", "be_BY"),
    BG_BG(0, "Български - България", "recognize_bg_bg", "4.76MB", "bg_BG"),
    CA_ES(4, "Català - Espanya", "recognize_ca_es", "3.62MB", "ca_ES"),
    ZH_CN(36, "中文简体", "recognize_zh_cn","27.6MB", "zh_CN"),
    ZH_HK(38, "中文粵語", "recognize_zh_hk", "26.3MB", "zh_HK"),
    ZH_TW(37, "中文繁體", "recognize_zh_tw", "27.4MB", "zh_TW"),
    HR_HR(17, "Hrvatski - Hrvatska", "recognize_hr_hr", "4.30MB", "hr_HR"),
    CS_CZ(5, "Česko - Česká republika", "recognize_cs_cz", "4.40MB", "cs_CZ"),
    DA_DK(39, "Dansk - Danmark", "recognize_da_dk", "3.67MD", "da_DK"),
    NL_BE(24, "Nederlands - België", "recognize_nl_be", "4.56MB", "nl_BE"),
    NL_NL(24, "Nederlands - Nederland", "recognize_nl_nl", "4.21MB", "nl_NL"),
    EN_CA(55, "English - Canada", "recognize_en_ca", "3.42MB", "en_CA"),
    EN_GB(8, "English - United Kingdom", "recognize_en_gb", "5.82MB", "en_GB"),
    EN_US(9, "English - United States", "recognize_en_us", "5.94MB", "en_US"),
    ET_EE(0, "Eesti keel - Eesti", "recognize_et_ee", "4.55MB", "et_EE"),
    FI_FI(13, "Suomi - Suomi", "recognize_fi_fi", "4.96MB", "fi_FI"),
    FR_CA(14, "Français - Canada", "recognize_fr_ca", "3.80MB", "fr_CA"),
    FR_FR(15, "Français - France", "recognize_fr_fr", "3.99MB", "fr_FR"),
    GL_ES(0, "Галисийски - Испания", "recognize_gl_es", "4.30MB", "gl_ES"),
    KA_GE(0, "ქართული - საქართველო", "recognize_ka_ge", "4.77MB", "ka_GE"),
    DE_AT(6, "Deutsch - Österreich", "recognize_de_at", "4.28MB", "de_AT"),
    DE_DE(6, "Deutsch - Deutschland", "recognize_de_de", "4.71MB", "de_DE"),
    EL_GR(40, "Ελληνική - Ελλάδα", "recognize_el_gr", "5.34MB", "el_GR"),
    HU_HU(18, "Magyar - magyar", "recognize_hu_hu", "5.10MB", "hu_HU"),
    IS_IS(0, "Íslensk - Ísland", "recognize_is_is", "4.52MB", "is_IS"),
    ID_ID(19, "Indonesia - Indonesia", "recognize_id_id", "4.42MB", "id_ID"),
    GA_IE(0, "Éire - Éire", "recognize_ga_ie", "3.46MB", "ga_IE"),
    IT_IT(20, "Italiano - italia", "recognize_it_it", "4.19MB", "it_IT"),
    JA_JP(22, "日本語-日本", "recognize_ja_jp", "17.8MB", "ja_JP"),
    KK_KZ(0, "Қазақ - Қазақстан", "recognize_kk_kz", "4.08MB", "kk_KZ"),
    KO_KR(23, "한국-한국", "recognize_ko_kr", "17.5MB", "ko_KR"),
    LV_LV(0, "Latvietis - Latvija", "recognize_lv_lv", "4.40MB", "lv_LV"),
    LT_LT(0, "Lietuvis - Lietuva", "recognize_lt_lt", "3.87MB", "lt_LT"),
    MK_MK(0, "Македонски - Македонија", "recognize_mk_mk", "4.06MB", "mk_MK"),
    MS_MY(42, "Melayu - Malaysia", "recognize_ms_my", "4.66MB", "ms_MY"),
    MN_MN(0, "Монгол - Монгол", "recognize_mn_mn", "3.37MB", "mn_MN"),
    NO_NO(25, "Norsk - Norge", "recognize_no_no", "4.54MB", "no_NO"),
    PL_PL(26, "Polski - polski", "recognize_pl_pl", "4.62MB", "pl_PL"),
    PT_BR(27, "Português - brasil", "recognize_pt_br", "3.89MB", "pt_BR"),
    PT_PT(28, "Português - portugal", "recognize_pt_pt", "3.77MB", "pt_PT"),
    RO_RO(29, "Română - România", "recognize_ro_ro", "3.50MB", "ro_RO"),
    RU_RU(30, "Русский - россия", "recognize_ru_ru", "5.31MB", "ru_RU"),
    /**
     * Unlike the rest, the two Serbian identifiers end in the script alone, and their tags put a
     * script part between language and region.
     */
    SR_CYRL_RS(0, "Српски (ћирилица) - Србија", "recognize_cyrl", "4.39MB", "sr_Cyrl_RS"),
    SR_LATN_RS(0, "Српски (латински) - Србија", "recognize_latn", "4.46MB", "sr_Latn_RS"),
    SK_SK(31, "Slovensko - Slovensko", "recognize_sk_sk", "4.76MB", "sk_SK"),
    SL_SI(0, "Slovenščina - Slovenija", "recognize_sl_si", "4.56MB", "sl_SI"),
    ES_MX(72, "Español - México", "recognize_es_mx", "4.28MB", "es_MX"),
    ES_ES(11, "Español - España", "recognize_es_es", "3.87MB", "es_ES"),
    SV_SE(32, "Svenska - Sverige", "recognize_sv_se", "4.46MB", "sv_SE"),
    TT_RU(0, "Татарча", "recognize_tt_ru", "3.77MB", "tt_RU"),
    TR_TR(34, "Türkçe - türkiye", "recognize_tr_tr", "4.25MB", "tr_TR"),
    UK_UA(41, "Українська - Україна", "recognize_uk_ua", "4.29MB", "uk_UA"),
    VI_VN(35, "Việt nam", "recognize_vi_vn", "3.71MB", "vi_VN");

        /**
         * No field is final, so every value can change after class initialization.
         */
        private int code;
        private String name;
        private String name0;
        private String short_name;
        /**
         * Human-readable text such as 27.6MB, not a number, so comparing sizes needs the string
         * parsed first.
         */
        private String size;

        /**
         * Takes size fourth and the locale tag fifth, unlike the field order; both are Strings, so
         * swapping them in a new constant compiles without error.
         */
        RecognizeLanguageEnum(int code, String name, String name0, String size, String short_name) {
                this.code = code;
                this.name = name;
                this.name0 = name0;
                this.size = size;
                this.short_name = short_name;
        }

        public int getCode() {
                return code;
        }

        public String getName() {
                return name;
        }

        /**
         * Returns the recognize_ identifier, which is mostly recognize_ followed by the lowercase
         * locale tag.
         */
        public String getName0() {
                return name0;
        }

        /**
         * Returns the locale-style tag such as zh_CN or sr_Cyrl_RS, which is the last constructor
         * argument.
         */
        public String getShort_name() {
                return short_name;
        }

        public String getSize() {
                return size;
        }

        /**
         * Each enum constant is a single instance per process, so any setter changes the value
         * that every holder of that constant sees, until the process restarts and the declarations
         * are read again.
         */
        public void setCode(int code) {
                this.code = code;
        }

        public void setName(String name) {
                this.name = name;
        }

        public void setName0(String name0) {
                this.name0 = name0;
        }

        public void setShort_name(String short_name) {
                this.short_name = short_name;
        }

        public void setSize(String size) {
                this.size = size;
        }
}
