/*
 * Supplies the editor's colour themes: a fixed list of 58 ColorLightDark entries, plus the user's
 * current pick kept in MMKV under one key. Each entry is built by the private factory at the
 * bottom, which renames its underscored arguments onto the class's own fields. setTheme hands the
 * chosen item to MMKVUtils.put under THEME_COLOR_KEY. currentThemeColor reads that same key back
 * on every access through decodeString and Gson, with no caching in between. A missing or empty
 * stored string yields list entry 0, so the order of the list decides the default. Each entry has
 * its own name, background and foreground resources, while its eleven syntax colours all come from
 * one of two shared sets, syntax_light_* or syntax_dark_*.
 */
package com.norbelia.text.util

import com.norbelia.text.R
import com.norbelia.text.bean.ColorLightDark
import com.norbelia.total.utils.MMKVUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Holds the fixed catalogue of editor colour themes and the selection saved in MMKV. Reading
 * currentThemeColor calls MMKV.defaultMMKV(), so MMKV.initialize must already have run by then.
 */
object MyAppColor {
    /**
     * Both halves of the round trip use this key: setTheme writes through MMKVUtils.put and
     * currentThemeColor reads from MMKV.defaultMMKV(). The round trip works only if MMKVUtils.put
     * writes to the same MMKV instance that defaultMMKV() returns. Changing the value strands any
     * selection already saved, and reads then fall back to entry 0.
     */
    val THEME_COLOR_KEY = "PREF_KEY__EDITOR_BASIC_COLOR_SCHEME"

    /**
     * Built once, when the object is first used: apply fills a MutableList with 58 add calls, and
     * the result is exposed only as a read-only List. Order matters because index 0 is the
     * fallback in currentThemeColor. The factory maps _stringName to colorTitle, _lightColor to
     * colorBg, _darkColor to colorFg, _code to projectColorRes, _var to contextColorRes, _title to
     * linkColorRes, _link to doneColorRes, _germanSentence to dateColorRes, _keyword, _data,
     * _type, _list and _digit to prioA through prioE, and _bar to prioRestColorRes.
     */
    val THEME_COLOR_LIST: List<ColorLightDark> = mutableListOf<ColorLightDark>().apply {
        // Index 0 is the only entry currentThemeColor returns without a stored value. When
        // decodeString yields null, or an empty string that takeIf turns into null, the elvis
        // branch returns THEME_COLOR_LIST[0], which is this element. Moving another entry to the
        // front changes that default. This entry's syntax ids come from the syntax_light_* set.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_sepia,
                _lightColor = R.color.theme_sepia_bg,
                _darkColor = R.color.theme_sepia_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )
        // Index 1 is the first entry whose eleven syntax slots all come from the syntax_dark_*
        // set. Of its fourteen ids, only the string name and the _bg/_fg pair belong to it alone.
        // The other eleven are shared with every dark entry.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_markor,
                _lightColor = R.color.theme_markor_bg,
                _darkColor = R.color.theme_markor_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 2. Its _lightColor argument receives the theme's _bg resource and ends up in
        // colorBg, and _darkColor receives the _fg resource and ends up in colorFg. Read these two
        // arguments by the resource they carry, bg then fg, rather than by their names.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_black_white,
                _lightColor = R.color.theme_black_white_bg,
                _darkColor = R.color.theme_black_white_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 3. All fourteen arguments are passed by name, so their order inside the call does
        // not matter to Kotlin. The names must be the factory's underscored ones: using the
        // class's own names, such as colorTitle, would call the ColorLightDark constructor
        // directly.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_amoled,
                _lightColor = R.color.theme_amoled_bg,
                _darkColor = R.color.theme_amoled_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 4. currentThemeColor rebuilds a saved choice from the stored JSON alone and never
        // looks it up in this list. Reordering the list therefore does not change what a user who
        // already picked this entry gets back.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_solarized,
                _lightColor = R.color.theme_solarized_bg,
                _darkColor = R.color.theme_solarized_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 5. Its eleven syntax ids are the same as those of every other dark entry. Editing
        // the colour behind syntax_dark_date, for instance, changes what dateColorRes resolves to
        // for all 48 dark entries at once, not just this one.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_gruvbox,
                _lightColor = R.color.theme_gruvbox_bg,
                _darkColor = R.color.theme_gruvbox_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 6. The factory has no default values, so every one of the fourteen named arguments
        // must appear. Leaving out _bar, for example, stops compilation rather than producing an
        // entry with no prioRestColorRes.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_greenscale,
                _lightColor = R.color.theme_greenscale_bg,
                _darkColor = R.color.theme_greenscale_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 7. Adding an entry in this style needs three new resources per theme:
        // R.string.theme_name_<x>, R.color.theme_<x>_bg and R.color.theme_<x>_fg. The other eleven
        // ids can be copied unchanged from either shared syntax set.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_nord,
                _lightColor = R.color.theme_nord_bg,
                _darkColor = R.color.theme_nord_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 8, the ninth element. The list does not check for duplicates, so two entries with
        // the same name resource would both stay in THEME_COLOR_LIST, each at its own index.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_dracula,
                _lightColor = R.color.theme_dracula_bg,
                _darkColor = R.color.theme_dracula_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 9. Here _keyword carries syntax_dark_prio_a into prioAColorRes, so code reading
        // this entry sees that value only under the prioA field name, never under the argument
        // name used in this call.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_monokai,
                _lightColor = R.color.theme_monokai_bg,
                _darkColor = R.color.theme_monokai_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 10. THEME_COLOR_LIST is a val exposed as a read-only List, and nothing in this
        // object changes it after initialisation. The current selection is therefore kept in MMKV
        // through setTheme, not in this list.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_one_dark,
                _lightColor = R.color.theme_one_dark_bg,
                _darkColor = R.color.theme_one_dark_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 11 is the second entry drawn from the syntax_light_* set, after index 0. Its
        // neighbour at index 12 pairs with it by name, yet the two differ in all eleven syntax ids
        // as well as in name, bg and fg.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_github_light,
                _lightColor = R.color.theme_github_light_bg,
                _darkColor = R.color.theme_github_light_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 12, back on the syntax_dark_* set. The sets are all or nothing: each entry takes
        // all eleven syntax slots from one set, and no entry here mixes light and dark ids.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_github_dark,
                _lightColor = R.color.theme_github_dark_bg,
                _darkColor = R.color.theme_github_dark_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 13. For this entry the factory sends syntax_dark_project through _code to
        // projectColorRes, syntax_dark_context through _var to contextColorRes, and
        // syntax_dark_link through _title to linkColorRes.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_sublime,
                _lightColor = R.color.theme_sublime_bg,
                _darkColor = R.color.theme_sublime_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 14. Continuing the trace for a dark entry, _link delivers syntax_dark_done to
        // doneColorRes and _germanSentence delivers syntax_dark_date to dateColorRes. For both,
        // the argument name and the target field differ.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_atom,
                _lightColor = R.color.theme_atom_bg,
                _darkColor = R.color.theme_atom_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 15, the third light-syntax entry. A light entry is built exactly like a dark one;
        // the only difference is the syntax_light_ prefix on its eleven syntax ids. Neither
        // setTheme nor currentThemeColor treats light and dark entries differently.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_xcode_light,
                _lightColor = R.color.theme_xcode_light_bg,
                _darkColor = R.color.theme_xcode_light_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 16. currentThemeColor returns a new object built by Gson.fromJson, so a saved
        // choice of this entry is never identical (===) to this list element. Matching must go by
        // field values or by ColorLightDark's equals.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_vscode_dark,
                _lightColor = R.color.theme_vscode_dark_bg,
                _darkColor = R.color.theme_vscode_dark_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 17. Every read of currentThemeColor repeats the MMKV lookup and the JSON parse,
        // and nothing here caches the decoded entry. A setTheme call is therefore visible on the
        // next read without any refresh step.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_zenburn,
                _lightColor = R.color.theme_zenburn_bg,
                _darkColor = R.color.theme_zenburn_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 18. The _bg and _fg resources decide colorBg and colorFg whether the theme looks
        // light or dark. The syntax set chosen for the eleven slots below them is picked
        // separately.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_matrix,
                _lightColor = R.color.theme_matrix_bg,
                _darkColor = R.color.theme_matrix_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 19 lies in a run of dark-syntax entries from index 16 to index 23; the next light
        // entry is index 24. This grouping by position has no effect on behaviour, since only
        // index 0 has a special role.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_phosphor_amber,
                _lightColor = R.color.theme_phosphor_amber_bg,
                _darkColor = R.color.theme_phosphor_amber_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 20. Its three own ids share the theme_phosphor_ prefix with index 19, but they are
        // separate resources. Editing one entry's background therefore leaves the other's
        // untouched.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_phosphor_blue,
                _lightColor = R.color.theme_phosphor_blue_bg,
                _darkColor = R.color.theme_phosphor_blue_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 21. Building this entry, and the whole list, uses only generated R constants, so
        // loading the object needs neither MMKV nor a Context. Only the currentThemeColor getter
        // reaches storage.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_dos,
                _lightColor = R.color.theme_dos_bg,
                _darkColor = R.color.theme_dos_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 22. Its prioRestColorRes comes from _bar, the last factory argument, set here to
        // syntax_dark_prio_rest like every other dark entry.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_vaporwave,
                _lightColor = R.color.theme_vaporwave_bg,
                _darkColor = R.color.theme_vaporwave_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 23, the last of the dark run that began at index 16. Its own ids follow the
        // theme_<name>_bg and theme_<name>_fg naming used by every entry. A reference to a
        // resource that does not exist fails compilation.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_cyberpunk,
                _lightColor = R.color.theme_cyberpunk_bg,
                _darkColor = R.color.theme_cyberpunk_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 24, the fourth light-syntax entry, after indices 0, 11 and 15. Moving it to the
        // dark group means replacing all eleven syntax_light_ ids, not just some, to keep the
        // all-or-nothing rule the other entries follow.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_gameboy,
                _lightColor = R.color.theme_gameboy_bg,
                _darkColor = R.color.theme_gameboy_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 25. When a user picks this entry, setTheme receives this object, and the value
        // saved under THEME_COLOR_KEY then stands on its own. Later edits to this call's arguments
        // do not reach a copy that is already saved.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_blueprint,
                _lightColor = R.color.theme_blueprint_bg,
                _darkColor = R.color.theme_blueprint_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 26. The _digit argument becomes prioEColorRes, here syntax_dark_prio_e, and _list
        // becomes prioDColorRes with syntax_dark_prio_d. This mapping is fixed in the factory
        // body, not inferred from the names.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_terminal_gray,
                _lightColor = R.color.theme_terminal_gray_bg,
                _darkColor = R.color.theme_terminal_gray_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 27. _data feeds prioBColorRes and _type feeds prioCColorRes, so for this dark
        // entry those fields hold syntax_dark_prio_b and syntax_dark_prio_c.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_ubuntu,
                _lightColor = R.color.theme_ubuntu_bg,
                _darkColor = R.color.theme_ubuntu_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 28, the 29th of 58 elements, whose valid indices run from 0 to 57. Only index 0 is
        // referenced by position in this object.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_forest,
                _lightColor = R.color.theme_forest_bg,
                _darkColor = R.color.theme_forest_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 29. Entries carry Int resource ids, not colour values. Nothing in this object
        // resolves them, so the colours they stand for depend on the resources they are resolved
        // against where a ColorLightDark is used.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_deep_ocean,
                _lightColor = R.color.theme_deep_ocean_bg,
                _darkColor = R.color.theme_deep_ocean_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 30, the last dark entry before the light-syntax pair at indices 31 and 32. Its
        // eleven syntax ids and those of index 33 right after that pair are the same dark set.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_sunset,
                _lightColor = R.color.theme_sunset_bg,
                _darkColor = R.color.theme_sunset_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 31, the fifth light-syntax entry. With index 32 it forms one of two adjacent light
        // pairs in the list; the other is indices 39 and 40.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_lavender,
                _lightColor = R.color.theme_lavender_bg,
                _darkColor = R.color.theme_lavender_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 32, the sixth light-syntax entry. Its _keyword through _bar arguments carry
        // syntax_light_prio_a through syntax_light_prio_rest into prioAColorRes through
        // prioRestColorRes.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_mint,
                _lightColor = R.color.theme_mint_bg,
                _darkColor = R.color.theme_mint_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 33, the first dark entry after the light pair. Its eleven syntax ids match index 1
        // exactly, so switching between those two themes changes only colorTitle, colorBg and
        // colorFg.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_coffee,
                _lightColor = R.color.theme_coffee_bg,
                _darkColor = R.color.theme_coffee_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 34. The underscored names exist only as the factory's parameters. The object
        // built, and any code reading it, deal only with colorTitle, colorBg and the other
        // ColorLightDark names.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_chocolate,
                _lightColor = R.color.theme_chocolate_bg,
                _darkColor = R.color.theme_chocolate_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 35, dark syntax. Inserting a new entry above it moves it to index 36. Inside this
        // object, such a shift matters only when the insertion is at position 0, because that
        // changes the fallback.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_slate,
                _lightColor = R.color.theme_slate_bg,
                _darkColor = R.color.theme_slate_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 36, the seventh light-syntax entry, placed between the dark entries at indices 35
        // and 37.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_sand,
                _lightColor = R.color.theme_sand_bg,
                _darkColor = R.color.theme_sand_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )
        // Index 37. Each add call returns a Boolean inside apply, and that value is discarded.
        // apply itself returns the filled list, which becomes THEME_COLOR_LIST.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_olive,
                _lightColor = R.color.theme_olive_bg,
                _darkColor = R.color.theme_olive_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 38. Its _bg and _fg ids share a theme_hc_ prefix with index 39, but this entry
        // uses the dark syntax set and index 39 uses the light one. The prefix says nothing about
        // the syntax set.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_hc_blue,
                _lightColor = R.color.theme_hc_blue_bg,
                _darkColor = R.color.theme_hc_blue_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 39, the eighth light-syntax entry, which forms with index 40 the second adjacent
        // pair of light entries.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_hc_white,
                _lightColor = R.color.theme_hc_white_bg,
                _darkColor = R.color.theme_hc_white_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )
        // Index 40, the ninth light-syntax entry. After this the only light entry left is index
        // 51; indices 41 to 50 and 52 to 57 are all dark.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_e_ink,
                _lightColor = R.color.theme_e_ink_bg,
                _darkColor = R.color.theme_e_ink_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )
        // Index 41. The id in _stringName goes to colorTitle, the only field in each entry that
        // holds an R.string id; the other thirteen hold R.color ids.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_night_eye,
                _lightColor = R.color.theme_night_eye_bg,
                _darkColor = R.color.theme_night_eye_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )
        // Index 42. This entry uses dark syntax, as do the eight entries after it, up to index 50.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_dimmed,
                _lightColor = R.color.theme_dimmed_bg,
                _darkColor = R.color.theme_dimmed_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 43. Each element comes from its own factory call, so each is a separate instance,
        // even where its eleven syntax ids equal a neighbour's.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_material_ocean,
                _lightColor = R.color.theme_material_ocean_bg,
                _darkColor = R.color.theme_material_ocean_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 44. Its prioDColorRes and prioEColorRes receive syntax_dark_prio_d and
        // syntax_dark_prio_e from _list and _digit, which sit next to each other in every call, as
        // their target fields do.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_material_deep_purple,
                _lightColor = R.color.theme_material_deep_purple_bg,
                _darkColor = R.color.theme_material_deep_purple_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 45. If THEME_COLOR_LIST were ever empty, the fallback THEME_COLOR_LIST[0] in
        // currentThemeColor would throw IndexOutOfBoundsException. With 58 entries the fallback
        // always finds an element.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_palenight,
                _lightColor = R.color.theme_palenight_bg,
                _darkColor = R.color.theme_palenight_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 46. The dark syntax ids are written out in full in each call. Changing which
        // resource a slot uses therefore means editing that slot in every dark entry, 48 calls in
        // all.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_moonlight,
                _lightColor = R.color.theme_moonlight_bg,
                _darkColor = R.color.theme_moonlight_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 47. As in every other entry, the pair appears in the same order: theme_..._bg as
        // _lightColor first, then theme_..._fg as _darkColor.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_synthwave,
                _lightColor = R.color.theme_synthwave_bg,
                _darkColor = R.color.theme_synthwave_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 48. Its _title argument gives linkColorRes the id syntax_dark_link, while its
        // _link argument gives doneColorRes the id syntax_dark_done. Each of these two names is
        // one field off from the field it fills.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_tokyo_night,
                _lightColor = R.color.theme_tokyo_night_bg,
                _darkColor = R.color.theme_tokyo_night_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 49. Any stored record that Gson can parse is returned as it is, whether or not it
        // equals this or any other entry. The list is consulted only when the stored string is
        // null or empty.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_rose_pine,
                _lightColor = R.color.theme_rose_pine_bg,
                _darkColor = R.color.theme_rose_pine_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 50, dark syntax. Its name resource pairs with index 51, which uses the light set,
        // so the two entries differ in all fourteen ids.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_catppuccin_mocha,
                _lightColor = R.color.theme_catppuccin_mocha_bg,
                _darkColor = R.color.theme_catppuccin_mocha_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 51, the tenth and last light-syntax entry. The light group is indices 0, 11, 15,
        // 24, 31, 32, 36, 39, 40 and 51; the other 48 entries are dark.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_catppuccin_latte,
                _lightColor = R.color.theme_catppuccin_latte_bg,
                _darkColor = R.color.theme_catppuccin_latte_fg,
                _code = R.color.syntax_light_project,
                _var = R.color.syntax_light_context,
                _title = R.color.syntax_light_link,
                _link = R.color.syntax_light_done,
                _germanSentence = R.color.syntax_light_date,
                _keyword = R.color.syntax_light_prio_a,
                _data = R.color.syntax_light_prio_b,
                _type = R.color.syntax_light_prio_c,
                _list = R.color.syntax_light_prio_d,
                _digit = R.color.syntax_light_prio_e,
                _bar = R.color.syntax_light_prio_rest
            )
        )

        // Index 52 starts the closing run of dark entries, which ends at index 57. Like the rest,
        // it passes _stringName first and _bar last, though named arguments would allow any order.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_nebula,
                _lightColor = R.color.theme_nebula_bg,
                _darkColor = R.color.theme_nebula_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 53. Its _germanSentence argument carries syntax_dark_date into dateColorRes. That
        // is the argument's only use, and its name has no bearing on the value.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_muted_purple,
                _lightColor = R.color.theme_muted_purple_bg,
                _darkColor = R.color.theme_muted_purple_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 54. The factory accepts any Int for all fourteen parameters. An R.string id placed
        // where an R.color id belongs would therefore still compile.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_gotham,
                _lightColor = R.color.theme_gotham_bg,
                _darkColor = R.color.theme_gotham_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 55. Growing the list changes no other code here: currentThemeColor and setTheme
        // work the same for any list size of one or more.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_iceberg,
                _lightColor = R.color.theme_iceberg_bg,
                _darkColor = R.color.theme_iceberg_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 56, the second-to-last element. apply runs its add calls in the order they are
        // written, so moving this call up or down the file moves it to the matching index.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_fairy_floss,
                _lightColor = R.color.theme_fairy_floss_bg,
                _darkColor = R.color.theme_fairy_floss_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

        // Index 57, the last element, so THEME_COLOR_LIST.lastIndex is 57 and its size is 58.
        // Appending new themes after this one leaves indices 0 to 57, and the fallback at index 0,
        // unchanged.
        add(
            ColorLightDark(
                _stringName = R.string.theme_name_soft_grey,
                _lightColor = R.color.theme_soft_grey_bg,
                _darkColor = R.color.theme_soft_grey_fg,
                _code = R.color.syntax_dark_project,
                _var = R.color.syntax_dark_context,
                _title = R.color.syntax_dark_link,
                _link = R.color.syntax_dark_done,
                _germanSentence = R.color.syntax_dark_date,
                _keyword = R.color.syntax_dark_prio_a,
                _data = R.color.syntax_dark_prio_b,
                _type = R.color.syntax_dark_prio_c,
                _list = R.color.syntax_dark_prio_d,
                _digit = R.color.syntax_dark_prio_e,
                _bar = R.color.syntax_dark_prio_rest
            )
        )

    }

    // Saved theme as JSON, falling back to the first theme when nothing is stored
    val currentThemeColor: ColorLightDark
        get() = MMKV.defaultMMKV().decodeString(THEME_COLOR_KEY)?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, ColorLightDark::class.java) }
            ?: THEME_COLOR_LIST[0]

    /**
     * Stores the choice; currentThemeColor reads it from the next call on. The item passed in
     * need not be one of the THEME_COLOR_LIST entries.
     */
    fun setTheme(item: ColorLightDark) {
        // The reader decodes this key with decodeString and then Gson.fromJson. What is stored
        // here must therefore be a JSON string that Gson can map back onto ColorLightDark.
        // Malformed text under this key makes fromJson throw when currentThemeColor is read.
        MMKVUtils.put(THEME_COLOR_KEY, item)
    }

}

/** The catalogue's names for ColorLightDark's fields, paired as the comment on THEME_COLOR_LIST gives. */
private fun ColorLightDark(
    _stringName: Int, _lightColor: Int, _darkColor: Int, _code: Int, _var: Int, _title: Int, _link: Int,
    _germanSentence: Int, _keyword: Int, _data: Int, _type: Int, _list: Int, _digit: Int, _bar: Int
) = ColorLightDark(
    colorTitle = _stringName, colorBg = _lightColor, colorFg = _darkColor, projectColorRes = _code,
    contextColorRes = _var, linkColorRes = _title, doneColorRes = _link, dateColorRes = _germanSentence,
    prioAColorRes = _keyword, prioBColorRes = _data, prioCColorRes = _type, prioDColorRes = _list,
    prioEColorRes = _digit, prioRestColorRes = _bar
)
