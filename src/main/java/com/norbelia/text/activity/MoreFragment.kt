/*
 * Shows the Compose MoreScreen inside this fragment's inflated layout. A ComposeView is added to
 * the layout's placeholder, and its composition is disposed when the view tree's lifecycle owner
 * is destroyed, which ties it to the fragment's view rather than to the fragment.
 */
package com.norbelia.text.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.norbelia.text.activity.screen.MoreScreen
import com.norbelia.text.databinding.MoreFragmentBinding

/**
 * The main screen's "More" page: the account page with the editor's settings (MoreScreen).
 */
class MoreFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MoreFragmentBinding.inflate(inflater, container, false)
        // A new ComposeView is added on each onCreateView, so a recreated view gets a fresh
        // composition.
        binding.moreFragmentPlaceholderFragment.addView(ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MoreScreen() }
        })
        return binding.root
    }
}
