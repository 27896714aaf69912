/*
 * Builds the language settings screen inside an AGBack frame: a search box, two action buttons and
 * the filtered language list, stacked top to bottom. All state comes from the view model, and
 * every user action goes back to it. A typed query calls filterLanguages, the buttons call
 * setDefaultLanguage or setFollowSystemLanguage with the composition context, and tapping a list
 * entry calls setLanguage with the activity.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.ui.item.LanguageActionButtons
import com.norbelia.total.activity.ui.item.LanguageSearchBar
import com.norbelia.total.activity.ui.list.LanguageList
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGLanguageViewModel

@Composable
fun LanguageScreen(
    model: AGLanguageViewModel,
    activity: AGLanguageComposeActivity
) {
    val context = LocalContext.current

    // These flags come from plain calls, not observed state, so the buttons show new values only
    // when something else makes LanguageScreen recompose.
    val isFollowSys = model.isFollowingSystemLanguage()
    val isDefault = model.isUsingDefaultLanguage()

    // Starts as an empty list until the LiveData emits, and each new value it posts recomposes
    // this function.
    val filteredLanguages by model.filteredLanguages
        .observeAsState(emptyList())

    AGBack(
        titleRes = R.string.language_settings,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // 搜索框
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Keyed on model, so the same lambda instance survives recompositions and
                    // LanguageSearchBar gets a new callback only when the view model changes.
                    val onLanguageSearch = remember(model) {
                        { query: String ->
                            model.filterLanguages(query)
                        }
                    }
                    LanguageSearchBar(onLanguageSearch)
                }

                // Keyed on both model and context because the lambda captures both, so a new
                // context yields a fresh callback.
                val onDefaultLangButtonClick = remember(model, context) {
                    {
                        model.setDefaultLanguage(context)
                    }
                }

                val onFollowLangButtonClick = remember(model, context) {
                    {
                        model.setFollowSystemLanguage(context)
                    }
                }

                // 操作按钮
                LanguageActionButtons(
                    onDefaultLanguageClick = onDefaultLangButtonClick,
                    onFollowSystemClick = onFollowLangButtonClick,
                    isDefaultSelected = isDefault,
                    isFollowingSystemLanguage = isFollowSys
                )

                // 语言列表区域
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This Box has weight 1f, so it takes the height left after the search box,
                    // the buttons and the bottom spacer. The list receives the LiveData itself,
                    // and selection passes the activity rather than LocalContext as the context.
                    LanguageList(
                        data = model.filteredLanguages,
                        function = remember(model, activity) {
                            { language: AGUILang ->
                                model.setLanguage(
                                    context = activity,
                                    lang = language
                                )
                            }
                        }
                    )
                }

                // Leaves an 8dp gap below the weighted list area.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    )
}
