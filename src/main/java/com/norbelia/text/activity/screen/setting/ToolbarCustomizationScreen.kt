/*
 * Shows the user's bottom-toolbar action tools as a reorderable list of cards, each with an on/off
 * switch, and a button that restores the defaults. The list is a Compose snapshot state list
 * filled once from AppSettings. The list is what the UI reads and what every callback changes.
 * Each move or toggle edits that list in place and then writes a copy of the whole list back
 * through saveActionToolsConfig. Reset instead takes its data from resetActionToolsConfig and
 * refills the list from it.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norbelia.text.R
import com.norbelia.text.model.ActionToolConfig
import com.norbelia.text.model.EditorActionTool
import com.norbelia.text.util.AppSettings
import com.norbelia.total.ui.compose.AGBack

/**
 * Keeps no state outside the remembered values below, so the screen redraws from the tools list
 * whenever an entry in it is replaced.
 */
@Composable
fun ToolbarCustomizationScreen() {
    val ctx = LocalContext.current
    // Remembered so the same AppSettings instance is used by every callback across recompositions
    // instead of a new one each pass.
    val settings = remember { AppSettings(ctx) }
    // Filled only the first time this composable enters composition; changes to the stored config
    // made elsewhere while the screen is shown are not reloaded. Index writes on this state list
    // trigger recomposition, which refreshes titles, arrows and switches.
    val tools = remember {
        mutableStateListOf<ActionToolConfig>().apply {
            addAll(settings.getActionToolsConfig())
        }
    }

    AGBack(titleRes = R.string.customize_bottom_toolbar_title, content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // ── Description ──
            Text(
                text = stringResource(R.string.customize_bottom_toolbar_desc),
                fontSize = 13.sp,
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
                modifier = Modifier.padding(vertical = 8.dp),
            )

            // ── Toolbar items list ──
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by id lets a card keep its identity when two entries swap places.
                // LazyColumn requires unique keys, so a stored list with a repeated id would fail
                // here. The index and config are those of the pass that drew the card.
                itemsIndexed(tools, key = { _, t -> t.id }) { index, config ->
                    val tool = EditorActionTool.fromId(config.id)
                    // fromId can return null for an id it does not know, so titleRes is nullable.
                    val titleRes = tool?.titleRes
                    // A known tool shows its localized title; an unknown id is shown as the raw id
                    // string so the entry can still be moved or toggled.
                    val title = if (titleRes != null) {
                        stringResource(titleRes)
                    } else {
                        config.id
                    }

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = MaterialTheme.colors.surface,
                        elevation = 1.dp,
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Move buttons
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // Moves this entry up one place by swapping it with its neighbour,
                                // then saves. For example, in [A, B, C] tapping up on C (index 2)
                                // gives [A, C, B]. The first card cannot move up because its
                                // button is disabled.
                                IconButton(
                                    onClick = {
                                        if (index > 0) {
                                            // The neighbour is read before either slot is written;
                                            // writing first would lose B and leave C in both
                                            // slots.
                                            val previous = tools[index - 1]
                                            tools[index - 1] = config
                                            tools[index] = previous
                                            // toList passes a plain copy of the current order to
                                            // settings rather than the live state list.
                                            settings.saveActionToolsConfig(tools.toList())
                                        }
                                    },
                                    enabled = index > 0,
                                    modifier = Modifier.size(32.dp),
                                ) {
                                    // The tint repeats the button's enabled test, so the first
                                    // card's up arrow is drawn faded at 25% alpha.
                                    Icon(
                                        painterResource(R.drawable.ic_baseline_arrow_upward_24),
                                        contentDescription = stringResource(R.string.tool_move_up),
                                        modifier = Modifier.size(18.dp),
                                        tint = if (index > 0) {
                                            MaterialTheme.colors.primary
                                        } else {
                                            MaterialTheme.colors.onSurface.copy(alpha = 0.25f)
                                        },
                                    )
                                }
                                // Moves this entry down one place with the same read-then-swap
                                // steps. For example, tapping down on A (index 0) in [A, B, C]
                                // gives [B, A, C]. The last card's button is disabled, and in a
                                // one-item list both arrows are.
                                IconButton(
                                    onClick = {
                                        if (index < tools.size - 1) {
                                            val next = tools[index + 1]
                                            tools[index + 1] = config
                                            tools[index] = next
                                            settings.saveActionToolsConfig(tools.toList())
                                        }
                                    },
                                    enabled = index < tools.size - 1,
                                    modifier = Modifier.size(32.dp),
                                ) {
                                    // Faded exactly when the entry is already last, matching the
                                    // enabled flag above.
                                    Icon(
                                        painterResource(R.drawable.ic_baseline_arrow_downward_24),
                                        contentDescription = stringResource(R.string.tool_move_down),
                                        modifier = Modifier.size(18.dp),
                                        tint = if (index < tools.size - 1) {
                                            MaterialTheme.colors.primary
                                        } else {
                                            MaterialTheme.colors.onSurface.copy(alpha = 0.25f)
                                        },
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.width(10.dp))

                            // Tool name + status
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // A disabled tool keeps its title but draws it at 45% alpha so the
                                // off state shows even without reading the status line.
                                Text(
                                    text = title,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = if (config.enabled) {
                                        MaterialTheme.colors.onSurface
                                    } else {
                                        MaterialTheme.colors.onSurface.copy(alpha = 0.45f)
                                    },
                                )
                                Spacer(modifier = Modifier.height(2.dp))
                                // The status text and its colour follow config.enabled. The switch
                                // after this column replaces the entry at this index with a copy
                                // whose enabled flag is flipped, keeping its id and position, and
                                // then saves the full list.
                                Text(
                                    text = if (config.enabled) {
                                        stringResource(R.string.tool_enabled)
                                    } else {
                                        stringResource(R.string.tool_disabled)
                                    },
                                    fontSize = 12.sp,
                                    color = if (config.enabled) {
                                        MaterialTheme.colors.primary
                                    } else {
                                        MaterialTheme.colors.onSurface.copy(alpha = 0.45f)
                                    },
                                )
                            }

                            // Toggle switch
                            Switch(
                                checked = config.enabled,
                                onCheckedChange = { checked ->
                                    tools[index] = config.copy(enabled = checked)
                                    settings.saveActionToolsConfig(tools.toList())
                                },
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = MaterialTheme.colors.primary,
                                    checkedTrackColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                                ),
                            )
                        }
                    }
                }
            }

            // Under the list, the reset button asks settings for the default configs and refills
            // the list. It clears the existing list and adds the returned configs rather than
            // assigning a new list, because the remembered reference is what the LazyColumn reads.
            // The returned configs become the new items, keyed by their ids. That handler does not
            // call saveActionToolsConfig itself.
            Spacer(modifier = Modifier.height(12.dp))

            // ── Reset button ──
            Button(
                onClick = {
                    val configs = settings.resetActionToolsConfig()
                    tools.clear()
                    tools.addAll(configs)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.15f),
                    contentColor = MaterialTheme.colors.primary,
                ),
            ) {
                // The button's label comes from resetToolbarDefaultsButtonContent.
                resetToolbarDefaultsButtonContent()
            }

            // Leaves an 8dp gap between the reset button and the bottom edge of the screen.
            Spacer(modifier = Modifier.height(8.dp))
        }
    })
}
