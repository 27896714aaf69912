/*
 * Shows a bottom-sheet search and replace panel over text that the caller supplies, built with
 * Jetpack Compose inside a BottomDialog. show() hosts ModernSearchReplaceSheet. The sheet keeps
 * the query, the replacement, the option flags, a working copy of the text and the active match
 * index in Compose state, and it recomputes the match list with findMatches whenever the text,
 * query or flags change. Navigation and replacement actions pass that state to the private
 * helpers. The helpers report match offsets back through onNavigateMatch and the full rewritten
 * text through onApplyReplacement. Each successful replacement is stored in a SharedPreferences
 * history of at most ten entries, which the header menu offers next to four built-in regex
 * presets.
 */
package com.norbelia.text.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FindReplace
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.kongzue.dialogx.dialogs.BottomDialog
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Holds no state of its own: anything that lasts across interactions is either Compose state
 * inside the sheet or the SharedPreferences history, so each call to show() builds a sheet with
 * fresh state.
 */
object ModernSearchReplaceHelper {

    /**
     * Span of one match as reported by Matcher.start() and Matcher.end(). Start is inclusive and
     * end is exclusive, so "ab" at the beginning of "abc" is (0, 2), and an empty regex match has
     * start == end.
     */
    data class MatchRange(val start: Int, val end: Int)
    /**
     * One reusable search setting, used both for the built-in presets and for history entries.
     * title is only shown in the menu, and loadRecentReplaces and saveHistory set it equal to
     * search. isMultiline changes matching only when isRegex is true.
     */
    data class RuleItem(val title: String, val search: String, val replace: String, val isRegex: Boolean, val isMultiline: Boolean)

    /**
     * Draws the panel and owns all of its interaction state, which lives only as long as this
     * composition. Each button and keyboard action hands the relevant MutableState objects to a
     * helper, which reads and writes them directly, so the helpers and the UI share one query, one
     * set of flags, one working text and one active index.
     */
    @Composable
    private fun ModernSearchReplaceSheet(
        activity: FragmentActivity,
        initialQuery: String,
        getCurrentContent: () -> String,
        onNavigateMatch: (Int, Int) -> Unit,
        onApplyReplacement: (String, Int, Boolean) -> Unit,
        onClose: () -> Unit
    ) {
        /**
         * The caret is placed at the end of the prefilled query, so typing continues after it;
         * with an empty initialQuery the range is (0, 0).
         */
        val searchQueryState = remember {
            mutableStateOf(TextFieldValue(initialQuery, TextRange(initialQuery.length)))
        }
        val replaceQueryState = remember { mutableStateOf(TextFieldValue("")) }
        val isRegexState = remember { mutableStateOf(false) }
        val isMultilineState = remember { mutableStateOf(false) }
        val showHistoryMenuState = remember { mutableStateOf(false) }
        /**
         * getCurrentContent is called once, when the sheet first composes. After that this working
         * copy changes only through doReplaceOnce and doReplaceAll, which also push the same text
         * to the caller, so edits made elsewhere while the sheet is open are not searched.
         */
        val currentContentState = remember { mutableStateOf(getCurrentContent()) }
        /**
         * Zero-based index into matches. The counter shows it plus one, and the helpers clamp or
         * wrap it because the list can shrink under it.
         */
        val currentMatchIndexState = remember { mutableStateOf(0) }

        val searchQuery by searchQueryState
        val replaceQuery by replaceQueryState
        val isRegex by isRegexState
        val isMultiline by isMultilineState
        val showHistoryMenu by showHistoryMenuState
        val currentContent by currentContentState
        /**
         * Declared var so the effect below can reset it; writes go to currentMatchIndexState, the
         * same object the helper functions change.
         */
        var currentMatchIndex by currentMatchIndexState

        /**
         * Attached to the search field so the startup effect can give that field focus.
         */
        val searchFocusRequester = remember { FocusRequester() }

        // Matches calculation
        val (matches, errorMsg) = remember(currentContent, searchQuery.text, isRegex, isMultiline) {
            // Remembered with the text, query and both flags as keys, so the pattern is recompiled
            // and the whole text rescanned only when one of them changes, not on every
            // recomposition. errorMsg is non-null only when compiling or matching threw.
            findMatches(
                content = currentContent,
                query = searchQuery.text,
                isRegex = isRegex,
                isMultiline = isMultiline
            )
        }

        // Sync active match offset
        LaunchedEffect(matches) {
            // Runs each time a new match list is produced, including on first composition. If the
            // stored index is still valid, it moves the caller's selection to that match, so after
            // typing or a replacement the view follows the same slot; for example, with index 2
            // and a new list of 5 matches, match 2 is selected.
            if (matches.isNotEmpty() && currentMatchIndex in matches.indices) {
                val match = matches[currentMatchIndex]
                onNavigateMatch(match.start, match.end)
            } else if (matches.isNotEmpty()) {
                // The list has shrunk below the stored index, for example index 4 with only 2
                // matches left; the counter goes back to the first match so the displayed position
                // stays within range.
                currentMatchIndex = 0
            }
        }

        /**
         * Runs once per sheet. Here, matches is the list from the first composition, computed from
         * initialQuery and the starting text, so a prefilled query selects its first hit. Both
         * branches request focus for the search field.
         */
        LaunchedEffect(Unit) {
            delay(80)
            if (initialQuery.isNotEmpty()) {
                searchFocusRequester.requestFocus()
                // if there are matches from initial search, navigate to the first one
                if (matches.isNotEmpty()) {
                    onNavigateMatch(matches[0].start, matches[0].end)
                }
            } else {
                searchFocusRequester.requestFocus()
            }
        }

        /**
         * imePadding lifts the sheet above the on-screen keyboard, so the fields and buttons stay
         * visible while typing.
         */
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .imePadding(),
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Header row including Rules Presets menu button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = Icons.Default.FindReplace,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.search_and_replace),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Common rules menu button
                        Box {
                            // Only opens the menu; the preset and history entries are built inside
                            // the DropdownMenu below.
                            IconButton(onClick = { showHistoryMenuState.value = true }) {
                                Icon(
                                    imageVector = Icons.Default.History,
                                    contentDescription = stringResource(R.string.search_replace_rules_and_history),
                                    tint = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.size(22.dp)
                                )
                            }

                            DropdownMenu(
                                expanded = showHistoryMenu,
                                onDismissRequest = { showHistoryMenuState.value = false }
                            ) {
                                // Preset Quick Rules
                                Text(
                                    text = stringResource(R.string.search_replace_preset_header),
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.primary,
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                                )

                                // Built inside the menu because the titles come from
                                // stringResource, which needs a composable scope. All four are
                                // regex rules. The first removes runs of whitespace other than
                                // line breaks before each line end, so "a  \nb" becomes "a\nb".
                                // The second, without MULTILINE, collapses a newline, any
                                // whitespace and a newline into one newline, so "a\n\n\nb" becomes
                                // "a\nb". The last two turn "- [x]" into "- [ ]" and back, keeping
                                // the bullet and its indentation through group 1.
                                val presets = listOf(
                                    RuleItem(
                                        title = stringResource(R.string.search_replace_preset_trailing_spaces),
                                        search = "[^\\S\\n\\r]+$",
                                        replace = "",
                                        isRegex = true,
                                        isMultiline = true
                                    ),
                                    RuleItem(
                                        title = stringResource(R.string.search_replace_preset_empty_lines),
                                        search = "\\n\\s*\\n",
                                        replace = "\n",
                                        isRegex = true,
                                        isMultiline = false
                                    ),
                                    RuleItem(
                                        title = stringResource(R.string.search_replace_preset_uncheck_markdown),
                                        search = "^(\\s*[-\\*]) \\[[xX]\\]",
                                        replace = "$1 [ ]",
                                        isRegex = true,
                                        isMultiline = true
                                    ),
                                    RuleItem(
                                        title = stringResource(R.string.search_replace_preset_check_markdown),
                                        search = "^(\\s*[-\\*]) \\[\\s\\]",
                                        replace = "$1 [x]",
                                        isRegex = true,
                                        isMultiline = true
                                    )
                                )

                                // Picking a preset overwrites all four inputs at once, with the
                                // caret at the end of each text, and closes the menu. Nothing is
                                // replaced until a replace button is pressed, but the changed
                                // query and flags rebuild the match list above.
                                presets.forEach { preset ->
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                text = preset.title,
                                                fontSize = 13.sp
                                            )
                                        },
                                        onClick = {
                                            searchQueryState.value = TextFieldValue(
                                                preset.search,
                                                TextRange(preset.search.length)
                                            )
                                            replaceQueryState.value = TextFieldValue(
                                                preset.replace,
                                                TextRange(preset.replace.length)
                                            )
                                            isRegexState.value = preset.isRegex
                                            isMultilineState.value = preset.isMultiline
                                            showHistoryMenuState.value = false
                                        }
                                    )
                                }

                                // History items
                                val history = loadRecentReplaces(activity)
                                // History is read again from SharedPreferences whenever this menu
                                // content composes, so entries saved by earlier replacements
                                // appear the next time the menu opens. The section, divider
                                // included, is left out when there are none.
                                if (history.isNotEmpty()) {
                                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                                    Text(
                                        text = stringResource(R.string.search_replace_history_header),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                                    )

                                    // Entries come back newest first, in the order saveHistory
                                    // writes them. The second line shows the stored flags as raw
                                    // true/false text, and a click restores all four fields just
                                    // as a preset does.
                                    history.forEach { item ->
                                        DropdownMenuItem(
                                            text = {
                                                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                                    Text(
                                                        text = "\"${item.search}\" → \"${item.replace}\"",
                                                        fontSize = 13.sp,
                                                        fontWeight = FontWeight.SemiBold
                                                    )
                                                    Text(
                                                        text = "Regex: ${item.isRegex}, Multiline: ${item.isMultiline}",
                                                        fontSize = 10.sp,
                                                        color = MaterialTheme.colorScheme.onSurfaceVariant
                                                    )
                                                }
                                            },
                                            onClick = {
                                                searchQueryState.value = TextFieldValue(
                                                    item.search,
                                                    TextRange(item.search.length)
                                                )
                                                replaceQueryState.value = TextFieldValue(
                                                    item.replace,
                                                    TextRange(item.replace.length)
                                                )
                                                isRegexState.value = item.isRegex
                                                isMultilineState.value = item.isMultiline
                                                showHistoryMenuState.value = false
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // onClose is the dismiss action passed in by show(), so closing throws
                        // away all sheet state; only the history remains.
                        IconButton(onClick = onClose) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(android.R.string.cancel),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }

                // The search field's IME Next action steps to the next match through
                // doNavigateNext instead of moving focus. Its clear icon, shown only while there
                // is text, empties the query, which empties the match list and disables the
                // buttons.
                Spacer(modifier = Modifier.height(6.dp))

                // Search Input Field
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { searchQueryState.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(searchFocusRequester),
                    singleLine = true,
                    label = { Text(text = stringResource(R.string.search)) },
                    placeholder = { Text(text = stringResource(R.string.search)) },
                    leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            doNavigateNext(matches, onNavigateMatch, currentMatchIndexState)
                        }
                    ),
                    shape = RoundedCornerShape(10.dp),
                    trailingIcon = {
                        if (searchQuery.text.isNotEmpty()) {
                            IconButton(onClick = { searchQueryState.value = TextFieldValue("", TextRange.Zero) }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier.size(18.dp))
                            }
                        }
                    }
                )

                // The replacement field's IME Done action runs the same single replacement as the
                // Replace button. In regex mode its text is a Matcher replacement string, so $1
                // refers to a group and a lone $ or backslash is special; in plain mode the text
                // is inserted exactly as typed.
                Spacer(modifier = Modifier.height(6.dp))

                // Replace Input Field
                OutlinedTextField(
                    value = replaceQuery,
                    onValueChange = { replaceQueryState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text(text = stringResource(R.string.replace_with)) },
                    placeholder = { Text(text = stringResource(R.string.replace_with)) },
                    leadingIcon = { Icon(imageVector = Icons.Default.FindReplace, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            doReplaceOnce(
                                matches,
                                onApplyReplacement,
                                activity,
                                onNavigateMatch,
                                currentMatchIndexState,
                                searchQueryState,
                                replaceQueryState,
                                currentContentState,
                                isRegexState,
                                isMultilineState
                            )
                        }
                    ),
                    shape = RoundedCornerShape(10.dp),
                    trailingIcon = {
                        if (replaceQuery.text.isNotEmpty()) {
                            IconButton(onClick = { replaceQueryState.value = TextFieldValue("", TextRange.Zero) }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null, modifier = Modifier.size(18.dp))
                            }
                        }
                    }
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Search option chips; multiline only applies to regex searches
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Toggling regex changes a key of the match computation, so the list is
                        // rebuilt at once. With regex off, the query is quoted and searched as
                        // plain text.
                        FilterChip(
                            selected = isRegex,
                            onClick = { isRegexState.value = !isRegex },
                            label = { Text(text = stringResource(R.string.search_replace_regex), fontSize = 11.sp) },
                            modifier = Modifier.height(32.dp)
                        )

                        Spacer(modifier = Modifier.width(6.dp))

                        // Disabled unless regex is on, but its value is kept while disabled.
                        // findMatches and the replace helpers ignore it for plain searches, while
                        // saveHistory stores it as it stands.
                        FilterChip(
                            selected = isMultiline,
                            onClick = { isMultilineState.value = !isMultiline },
                            label = { Text(text = stringResource(R.string.search_replace_multiline), fontSize = 11.sp) },
                            modifier = Modifier.height(32.dp),
                            enabled = isRegex
                        )
                    }

                    // Counters / Errors
                    if (errorMsg != null) {
                        // errorMsg carries the exception message from findMatches, but only its
                        // presence is used here; the text shown is a fixed resource string.
                        // matches is empty in this case, so all action buttons are disabled.
                        Text(
                            text = stringResource(R.string.search_replace_pattern_error),
                            fontSize = 12.sp,
                            color = MaterialTheme.colorScheme.error,
                            fontWeight = FontWeight.SemiBold
                        )
                    } else if (searchQuery.text.isNotEmpty()) {
                        // The format receives the total, the one-based active position and the
                        // total again; for example, 3 matches with index 1 gives the arguments 3,
                        // 2, 3. A query with no hits shows a fixed no-matches string, and an empty
                        // query shows nothing.
                        val countText = if (matches.isNotEmpty()) {
                            stringResource(
                                R.string.search_replace_matches_format,
                                matches.size,
                                currentMatchIndex + 1,
                                matches.size
                            )
                        } else {
                            stringResource(R.string.no_matches_found)
                        }
                        val textColor = if (matches.isNotEmpty()) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant

                        Text(
                            text = countText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = textColor
                        )
                    }
                }

                // All four buttons are enabled only while matches is non-empty. Each helper
                // repeats that check, so the keyboard actions, which have no enabled flag, return
                // at once on an empty list.
                Spacer(modifier = Modifier.height(12.dp))

                // Action Buttons (Prev / Next / Replace / All)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Previous Match
                    OutlinedButton(
                        onClick = { doNavigatePrev(matches, onNavigateMatch, currentMatchIndexState) },
                        modifier = Modifier.weight(1f),
                        enabled = matches.isNotEmpty(),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = stringResource(R.string.search_replace_prev),
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(text = stringResource(R.string.search_replace_prev), fontSize = 12.sp)
                    }

                    // Next Match
                    Button(
                        onClick = { doNavigateNext(matches, onNavigateMatch, currentMatchIndexState) },
                        modifier = Modifier.weight(1f),
                        enabled = matches.isNotEmpty(),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
                    ) {
                        Text(text = stringResource(R.string.search_replace_next), fontSize = 12.sp)
                        Spacer(modifier = Modifier.width(2.dp))
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = stringResource(R.string.search_replace_next),
                            modifier = Modifier.size(18.dp)
                        )
                    }

                    // Replace Current Match
                    FilledTonalButton(
                        onClick = {
                            doReplaceOnce(
                                matches,
                                onApplyReplacement,
                                activity,
                                onNavigateMatch,
                                currentMatchIndexState,
                                searchQueryState,
                                replaceQueryState,
                                currentContentState,
                                isRegexState,
                                isMultilineState
                            )
                        },
                        modifier = Modifier.weight(1.1f),
                        enabled = matches.isNotEmpty(),
                        shape = RoundedCornerShape(8.dp),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
                    ) {
                        Text(text = stringResource(R.string.replace), fontSize = 12.sp)
                    }

                    // Replace All matches
                    Button(
                        onClick = {
                            doReplaceAll(
                                matches,
                                onApplyReplacement,
                                activity,
                                searchQueryState,
                                replaceQueryState,
                                currentContentState,
                                isRegexState,
                                isMultilineState,
                                currentMatchIndexState
                            )
                        },
                        modifier = Modifier.weight(1.2f),
                        enabled = matches.isNotEmpty(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
                    ) {
                        Text(text = stringResource(R.string.replace_all), fontSize = 12.sp)
                    }
                }
            }
        }
    }

    // Logic helpers & persistence

    private fun doNavigateNext(
        matches: List<MatchRange>,
        onNavigateMatch: (Int, Int) -> Unit,
        currentIndexState: androidx.compose.runtime.MutableState<Int>
    ) {
        // Moves to the following match and wraps past the end: with 3 matches and index 2, (2 + 1)
        // % 3 gives 0. The new index is stored before the caller is asked to select the range, so
        // the counter and the selection agree.
        if (matches.isEmpty()) return
        val nextIndex = (currentIndexState.value + 1) % matches.size
        currentIndexState.value = nextIndex
        val match = matches[nextIndex]
        onNavigateMatch(match.start, match.end)
    }

    private fun doNavigatePrev(
        matches: List<MatchRange>,
        onNavigateMatch: (Int, Int) -> Unit,
        currentIndexState: androidx.compose.runtime.MutableState<Int>
    ) {
        if (matches.isEmpty()) return
        // Mirror of doNavigateNext. From index 0, or any negative value, it wraps to the last
        // match, so 3 matches gives 2; otherwise it steps back by one.
        val prevIndex = if (currentIndexState.value <= 0) matches.size - 1 else currentIndexState.value - 1
        currentIndexState.value = prevIndex
        val match = matches[prevIndex]
        onNavigateMatch(match.start, match.end)
    }

    private fun doReplaceOnce(
        matches: List<MatchRange>,
        onApplyReplacement: (String, Int, Boolean) -> Unit,
        activity: FragmentActivity,
        onNavigateMatch: (Int, Int) -> Unit,
        currentIndexState: androidx.compose.runtime.MutableState<Int>,
        searchQueryState: androidx.compose.runtime.MutableState<TextFieldValue>,
        replaceQueryState: androidx.compose.runtime.MutableState<TextFieldValue>,
        currentContentState: androidx.compose.runtime.MutableState<String>,
        isRegexState: androidx.compose.runtime.MutableState<Boolean>,
        isMultilineState: androidx.compose.runtime.MutableState<Boolean>
    ) {
        if (matches.isEmpty()) return

        // The stored index may be stale against this list, so it is clamped into 0..size-1; index
        // 7 with 3 matches replaces match 2.
        val activeIdx = currentIndexState.value.coerceIn(0, matches.size - 1)
        val targetMatch = matches[activeIdx]
        val query = searchQueryState.value.text
        val replaceWith = replaceQueryState.value.text

        // Only the chosen range is rewritten, and it is rewritten in the working copy held by the
        // sheet rather than in a fresh read from the caller.
        val (newContent, matchRange) = performSingleReplace(
            content = currentContentState.value,
            match = targetMatch,
            query = query,
            replaceWith = replaceWith,
            isRegex = isRegexState.value,
            isMultiline = isMultilineState.value
        )

        // Updating the working copy also changes a key of the remembered match list, so the sheet
        // rescans on the next recomposition. The caller receives the whole new text with a count
        // of 1 and false as the last argument, while doReplaceAll passes the real count and true.
        currentContentState.value = newContent
        onApplyReplacement(newContent, 1, false)

        // Record to recently used
        saveHistory(
            context = activity,
            search = query,
            replace = replaceWith,
            isRegex = isRegexState.value,
            isMultiline = isMultilineState.value
        )

        // Refresh remaining matches
        val nextMatches = findMatches(
            content = newContent,
            query = query,
            isRegex = isRegexState.value,
            isMultiline = isMultilineState.value
        ).first

        // The rescan runs on the new text here, before recomposition, so the selection can move at
        // once. The same index is kept and only clamped to the shorter list. With 3 matches and
        // the middle one replaced, 2 remain and index 1 now points at what was the third. If the
        // inserted text itself matches, as when plain "a" is replaced by "ab" in "a a", the count
        // stays at 2 and index 0 selects the "a" inside "ab". With no matches left, nothing is
        // selected.
        if (nextMatches.isNotEmpty()) {
            // Set active matches properly
            val nextIndex = activeIdx.coerceAtMost(nextMatches.size - 1)
            currentIndexState.value = nextIndex
            val nextMatch = nextMatches[nextIndex]
            onNavigateMatch(nextMatch.start, nextMatch.end)
        }
    }

    private fun doReplaceAll(
        matches: List<MatchRange>,
        onApplyReplacement: (String, Int, Boolean) -> Unit,
        activity: FragmentActivity,
        searchQueryState: androidx.compose.runtime.MutableState<TextFieldValue>,
        replaceQueryState: androidx.compose.runtime.MutableState<TextFieldValue>,
        currentContentState: androidx.compose.runtime.MutableState<String>,
        isRegexState: androidx.compose.runtime.MutableState<Boolean>,
        isMultilineState: androidx.compose.runtime.MutableState<Boolean>,
        currentIndexState: androidx.compose.runtime.MutableState<Int>
    ) {
        // Serves only as an emptiness check. The replacement itself recompiles the query and
        // rescans the current text, so matches decides whether anything runs, not which spans
        // change.
        if (matches.isEmpty()) return

        val query = searchQueryState.value.text
        val replaceWith = replaceQueryState.value.text

        val (newContent, count) = performAllReplace(
            content = currentContentState.value,
            query = query,
            replaceWith = replaceWith,
            isRegex = isRegexState.value,
            isMultiline = isMultilineState.value
        )

        // A count of 0 means either that nothing matched or that performAllReplace caught an
        // exception, such as a $2 reference in a pattern with one group. In that case the text,
        // the caller, the history and the index are all left untouched.
        if (count > 0) {
            currentContentState.value = newContent
            onApplyReplacement(newContent, count, true)

            // Record to recently used
            saveHistory(
                context = activity,
                search = query,
                replace = replaceWith,
                isRegex = isRegexState.value,
                isMultiline = isMultilineState.value
            )

            // Reset because the old positions no longer fit once every match has been rewritten.
            // When the new list arrives, the sheet's effect selects match 0 if any matches remain.
            currentIndexState.value = 0
        }
    }

    private fun findMatches(
        content: String,
        query: String,
        isRegex: Boolean,
        isMultiline: Boolean
    ): Pair<List<MatchRange>, String?> {
        // An empty query or empty text gives an empty list with no error, so the pattern-error
        // text never appears for them.
        if (query.isEmpty() || content.isEmpty()) return emptyList<MatchRange>() to null

        try {
            var flags = 0
            var finalQuery = query
            // Plain text is wrapped with Pattern.quote, so characters such as . or ( match
            // themselves. Only regex mode uses the multiline flag, under which ^ and $ match at
            // each line start and end instead of only at the ends of the whole text.
            if (isRegex) {
                if (isMultiline) {
                    flags = flags or Pattern.MULTILINE
                }
            } else {
                finalQuery = Pattern.quote(query)
            }

            val pattern = Pattern.compile(finalQuery, flags)
            val matcher = pattern.matcher(content)
            val results = mutableListOf<MatchRange>()

            // Collects non-overlapping matches from left to right. Zero-width regex matches count
            // too: "x*" on "ab" gives (0,0), (1,1) and (2,2), three entries, each of which enables
            // the buttons.
            while (matcher.find()) {
                results.add(MatchRange(matcher.start(), matcher.end()))
            }
            return results to null
        } catch (e: Exception) {
            // Any failure, typically a PatternSyntaxException from compile, becomes an empty list
            // plus a message, with a fixed text used when the exception has none. Callers that
            // only need the list take .first.
            return emptyList<MatchRange>() to (e.localizedMessage ?: "Invalid pattern")
        }
    }

    private fun performSingleReplace(
        content: String,
        match: MatchRange,
        query: String,
        replaceWith: String,
        isRegex: Boolean,
        isMultiline: Boolean
    ): Pair<String, MatchRange> {
        // The range comes from an earlier scan, so both ends are clamped to the current text, and
        // end is kept at or after start. Text of length 5 with range (3, 8) becomes (3, 5), and a
        // start past the end turns into an insertion at the end.
        val safeStart = match.start.coerceIn(0, content.length)
        val safeEnd = match.end.coerceIn(safeStart, content.length)

        val matchedSubstring = content.substring(safeStart, safeEnd)
        // In plain mode the replacement goes in exactly as typed, with no $ or backslash handling,
        // which matches the quoted replacement that performAllReplace uses.
        var replacedText = replaceWith

        // If compiling or appendReplacement throws, for example on a group reference the pattern
        // lacks, the catch leaves replacedText as the raw replacement string, so the typed text,
        // $1 included, is inserted literally.
        if (isRegex) {
            try {
                var flags = 0
                if (isMultiline) {
                    flags = flags or Pattern.MULTILINE
                }
                val pattern = Pattern.compile(query, flags)
                // The pattern is run again at the match's start in the whole content, so anchors
                // and lookarounds see the same surroundings as the search did. This is what
                // expands group references such as $1 for one match. If it no longer matches
                // there, the matched text stays unchanged.
                val matcher = pattern.matcher(content)
                replacedText = if (matcher.find(safeStart) && matcher.start() == safeStart) {
                    // appendReplacement copies the text from position 0 up to the match, then the
                    // expanded replacement, into the buffer, so dropping the first safeStart
                    // characters leaves only the replacement. For example, with text "x\n- [x]",
                    // the uncheck preset and a match at 2, the buffer is "x\n- [ ]" and
                    // substring(2) is "- [ ]".
                    StringBuffer().also { matcher.appendReplacement(it, replaceWith) }.substring(safeStart)
                } else matchedSubstring
            } catch (e: Exception) {
                // fallback
            }
        }

        // The text is rebuilt as prefix, replacement and suffix; "ab-cd" with range (2, 3) and "+"
        // gives "ab+cd".
        val newContent = content.substring(0, safeStart) + replacedText + content.substring(safeEnd)
        // Span of the inserted text in the new content: start 2 with a 3-character replacement
        // gives (2, 5).
        val newMatchRange = MatchRange(safeStart, safeStart + replacedText.length)

        return newContent to newMatchRange
    }

    private fun performAllReplace(
        content: String,
        query: String,
        replaceWith: String,
        isRegex: Boolean,
        isMultiline: Boolean
    ): Pair<String, Int> {
        // Builds the pattern the same way findMatches does, so the spans replaced here are the
        // ones the counter showed for the same text and options.
        try {
            var flags = 0
            var finalQuery = query

            if (isRegex) {
                if (isMultiline) {
                    flags = flags or Pattern.MULTILINE
                }
            } else {
                finalQuery = Pattern.quote(query)
            }

            val pattern = Pattern.compile(finalQuery, flags)
            val matcher = pattern.matcher(content)
            val buffer = StringBuffer()
            var count = 0

            // Regex mode uses the typed replacement raw, so $1 expands to group 1. Plain mode
            // escapes it with Matcher.quoteReplacement, so $ and backslash are written literally.
            val safeReplacement = if (isRegex) replaceWith else Matcher.quoteReplacement(replaceWith)

            // Each find copies the text since the previous match, plus the replacement, into
            // buffer, and appendTail adds what follows the last match. Plain "-" to "+" on "a-b-c"
            // gives "a+b+c" with a count of 2.
            while (matcher.find()) {
                matcher.appendReplacement(buffer, safeReplacement)
                count++
            }
            matcher.appendTail(buffer)

            return buffer.toString() to count
        } catch (e: Exception) {
            // Any exception throws away the partial buffer and returns the original text with 0,
            // which doReplaceAll treats as nothing to do.
            return content to 0
        }
    }

    /**
     * Reads the history from a private SharedPreferences file as a JSON array of objects with
     * search, replace, regex and multiline keys. Entries that are not objects, or whose search is
     * empty, are skipped, and missing keys fall back to empty text or false.
     */
    private fun loadRecentReplaces(context: Context): List<RuleItem> {
        val list = mutableListOf<RuleItem>()
        try {
            val prefs = context.getSharedPreferences("search_replace_dialog_settings", Context.MODE_PRIVATE)
            // With no stored value yet, the empty list is returned without parsing.
            val raw = prefs.getString("recent_search_replace", null) ?: return list
            val jsonArray = JSONArray(raw)
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i) ?: continue
                val search = obj.optString("search", "")
                val replace = obj.optString("replace", "")
                val isRegex = obj.optBoolean("regex", false)
                val isMultiline = obj.optBoolean("multiline", false)
                if (search.isNotEmpty()) {
                    list.add(
                        RuleItem(
                            title = search,
                            search = search,
                            replace = replace,
                            isRegex = isRegex,
                            isMultiline = isMultiline
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Ignore parsing exceptions
        }
        // Parsing failures are swallowed; if the stored text is not a JSON array, the list comes
        // back empty.
        return list
    }

    /**
     * Records one replacement as the newest history entry. It is called only after doReplaceOnce
     * or doReplaceAll has changed the text, so plain searches are never recorded.
     */
    private fun saveHistory(
        context: Context,
        search: String,
        replace: String,
        isRegex: Boolean,
        isMultiline: Boolean
    ) {
        // An empty search is never stored, which is the same rule loadRecentReplaces applies when
        // reading.
        if (search.isEmpty()) return
        try {
            // Works as load, change, write: an entry equal in all four fields is removed and the
            // new one is put first. Two entries that differ only in replace or a flag both stay.
            val list = loadRecentReplaces(context).toMutableList()
            // remove duplicate matches of same options completely
            list.removeAll { it.search == search && it.replace == replace && it.isRegex == isRegex && it.isMultiline == isMultiline }

            list.add(
                0,
                RuleItem(
                    title = search,
                    search = search,
                    replace = replace,
                    isRegex = isRegex,
                    isMultiline = isMultiline
                )
            )

            // Keeps the ten newest entries. With ten stored and a new distinct entry, the oldest
            // is dropped; saving an existing entry again only moves it to the front.
            val items = list.take(10)
            val jsonArray = JSONArray()
            for (item in items) {
                val obj = JSONObject()
                obj.put("search", item.search)
                obj.put("replace", item.replace)
                obj.put("regex", item.isRegex)
                obj.put("multiline", item.isMultiline)
                jsonArray.put(obj)
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a menu opened right after sees the new entry. title is not stored and
            // is rebuilt from search on load.
            context.getSharedPreferences("search_replace_dialog_settings", Context.MODE_PRIVATE)
                .edit()
                .putString("recent_search_replace", jsonArray.toString())
                .apply()
        } catch (e: Exception) {
            // Ignore write exceptions
        }
    }

    /**
     * Entry point for callers. initialQuery prefills the search field, and getCurrentContent is
     * read once when the sheet first composes. onNavigateMatch receives start-inclusive,
     * end-exclusive offsets into the sheet's working text. onApplyReplacement receives the full
     * new text, the number of replacements and whether it was a replace-all.
     */
    fun show(
        activity: FragmentActivity,
        initialQuery: String = "",
        getCurrentContent: () -> String,
        onNavigateMatch: (Int, Int) -> Unit,
        onApplyReplacement: (String, Int, Boolean) -> Unit
    ) {
        // Builds and shows the dialog straight away. The sheet is composed inside the custom
        // view's regView, and its close button calls that view's dismiss().
        BottomDialog.build()
            .setCustomView(
                object : BaseCustomView(com.norbelia.total.R.layout.layout_compose_empoty) {
                    override fun regView() {
                        compose {
                            ModernSearchReplaceSheet(
                                activity = activity,
                                initialQuery = initialQuery,
                                getCurrentContent = getCurrentContent,
                                onNavigateMatch = onNavigateMatch,
                                onApplyReplacement = onApplyReplacement,
                                onClose = { dismiss() }
                            )
                        }
                    }
                }
            )
            .show()
    }
}
