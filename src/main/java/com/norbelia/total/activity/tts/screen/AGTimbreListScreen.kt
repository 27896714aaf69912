/*
 * Shows a timbre picker. While the observed bean is null it shows a centered spinner; otherwise it
 * shows a title, three dropdown filters (gender, scene and emotion) and a list of timbre cards
 * narrowed by those filters. The filter options come from the bean, and each selection lives in
 * remembered state keyed on the bean. The filtered list is recomputed whenever a selection or the
 * bean changes. Selecting a timbre and playing its preview are left to the caller: cards forward
 * taps to onItemSelect or onPlayPreview, and the caller passes back previewingTimbreUrl and
 * isPreviewPlaying so the matching card can show a pause icon.
 */
package com.norbelia.total.activity.tts.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.bean.tts.AGTimbreBaseBean
import com.norbelia.total.bean.tts.AGTimbreBean
import com.norbelia.total.ui.compose.AGSelect

@Composable
fun AGTimbreListScreen(
    state: State<AGTimbreBean?>,
    onItemSelect: (AGTimbreBaseBean) -> Unit,
    onPlayPreview: (AGTimbreBaseBean) -> Unit,
    previewingTimbreUrl: String?,
    isPreviewPlaying: Boolean,
) {
  // AGTimbreList returns Unit, which is never null, so the elvis branch with the spinner runs only
  // when state.value is null.
  state.value?.let { value ->
    AGTimbreList(value, onItemSelect, onPlayPreview, previewingTimbreUrl, isPreviewPlaying)
  } ?: Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    CircularProgressIndicator()
  }
}

@Composable
fun AGTimbreList(
    bean: AGTimbreBean,
    onItemSelect: (AGTimbreBaseBean) -> Unit,
    onPlayPreview: (AGTimbreBaseBean) -> Unit,
    previewingTimbreUrl: String?,
    isPreviewPlaying: Boolean,
) {
  val allScene = stringResource(R.string.ag_tts_timbre_all_scene)
  val allEmotion = stringResource(R.string.ag_tts_timbre_all_emotion)
  val allGender = stringResource(R.string.ag_tts_timbre_all_gender)
  // Each filter list starts with its "all" entry, which matches every timbre.
  val recommendedScenes = remember(bean) {
    // The "all" label is inserted only when the first entry does not already equal it, so a list
    // that already starts with the label keeps a single copy. For example, scenes [a, b] become
    // [allScene, a, b]. A matching label further down the list is not checked.
    bean.uniqueRecommendedScenes.toMutableList().also { scenes ->
      if (scenes.getOrNull(0) != allScene) {
        scenes.add(0, allScene)
      }
    }
  }
  val gender = remember(bean) {
    // Gender options are taken from the timbres themselves, in first-seen order, and distinct
    // drops repeats.
    bean.data.map { it.gender }.distinct().toMutableList().also { genders ->
      if (genders.getOrNull(0) != allGender) {
        genders.add(0, allGender)
      }
    }
  }
  val emotions = remember(bean) {
    bean.uniqueEmotions.toMutableList().also { emotions ->
      if (emotions.getOrNull(0) != allEmotion) {
        emotions.add(0, allEmotion)
      }
    }
  }

  // Selections are keyed on bean, so they return to their "all" entries when a new bean arrives.
  val selectedGender = remember(bean) { mutableStateOf(allGender) }
  val selectedScene = remember(bean) { mutableStateOf(allScene) }
  val selectedEmotion = remember(bean) { mutableStateOf(allEmotion) }

  // Reading .value here makes this composable recompose when a dropdown changes, and the new text
  // then becomes a key of the remember below.
  val selectedGenderText = selectedGender.value
  val selectedSceneText = selectedScene.value
  val selectedEmotionText = selectedEmotion.value

  // The three filters are combined with AND, and a filter set to its "all" label lets every item
  // through. For example, with gender g, allScene and emotion e, only items whose gender is g and
  // whose emotions include e are kept, whatever their scene.
  val timbres = remember(selectedGenderText, selectedSceneText, selectedEmotionText, bean) {
    bean.data.filter { item ->
      val byGender = selectedGenderText == allGender || item.gender == selectedGenderText
      val byScene = selectedSceneText == allScene || item.scene == selectedSceneText
      val byEmotion = selectedEmotionText == allEmotion || item.emotions.contains(selectedEmotionText)
      byGender && byScene && byEmotion
    }
  }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = stringResource(R.string.ag_tts_timbre_select),
      modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
      color = MaterialTheme.colorScheme.primary,
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold,
    )

    LazyRow(modifier = Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      item {
        AGSelect(items = gender, selectName = selectedGenderText, onSelect = { selectedGender.value = it })
      }
      item {
        AGSelect(
          items = recommendedScenes,
          selectName = selectedSceneText,
          onSelect = { selectedScene.value = it },
        )
      }
      item {
        AGSelect(
          items = emotions,
          selectName = selectedEmotionText,
          onSelect = { selectedEmotion.value = it },
        )
      }
    }

    LazyColumn(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      items(timbres.size) { index ->
        val timbre = timbres[index]
        // A card counts as playing only if it has a preview URL, that URL equals
        // previewingTimbreUrl, and playback is active. A null URL is always false, even when
        // previewingTimbreUrl is also null.
        val isPlaying = timbre.previewUrl?.let { url -> url == previewingTimbreUrl && isPreviewPlaying } ?: false
        AGTimbreItemBySelect(item = timbre, onItemSelect, onPlayPreview, isPlaying = isPlaying)
      }
    }
  }
}

@Composable
fun AGTimbreItemBySelect(
    item: AGTimbreBaseBean,
    onItemSelect: (AGTimbreBaseBean) -> Unit,
    onPlayPreview: (AGTimbreBaseBean) -> Unit,
    isPlaying: Boolean,
) {

  // Tapping anywhere on the card does the same thing as the "use" button below: both call
  // onItemSelect with this item.
  Card(
    modifier = Modifier
      .fillMaxWidth()
      .clickable {
        onItemSelect(item)
      },
    shape = RoundedCornerShape(10.dp),
    colors = CardDefaults.cardColors(
      containerColor = MaterialTheme.colorScheme.surface,
    ),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Row(
        modifier = Modifier
          .weight(1f),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The play/pause button appears only for a non-null, non-empty preview URL. Otherwise a
        // fixed glyph with the same padding fills the slot, so names stay aligned across cards.
        if (!item.previewUrl.isNullOrEmpty()) {
          IconButton(onClick = { onPlayPreview(item) }) {
            Icon(
              imageVector = if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
              contentDescription = stringResource(R.string.ag_common_listen),
              tint = MaterialTheme.colorScheme.primary,
            )
          }
        } else {
          Text(
            text = "🎙️",
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            fontSize = 18.sp,
          )
        }
        Column(
          modifier = Modifier.padding(start = 6.dp),
        ) {
          Text(
            text = item.name,
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp,
          )
          Spacer(modifier = Modifier.height(2.dp))
          Text(
            text = "${item.timbreType} | ${item.scene} | ${item.gender} | ${item.emotions}",
            color = Color.Gray,
            fontSize = 11.sp,
          )
        }
      }
      TextButton(
        onClick = {
          onItemSelect(item)
        },
      ) {
        Text(stringResource(R.string.ag_common_use))
      }
    }
  }
}
