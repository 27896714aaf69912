package com.norbelia.text

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every checked-in binding class inflates its layout, and binds the views it names. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.norbelia.total.R.style.AGAppTheme))
        val bindings = bindings()
        assertTrue(bindings.size > 100)                      // the build's binding classes were found
        val failures = bindings.mapNotNull { cls ->
            runCatching {
                val binding = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                cls.getMethod("getRoot").invoke(binding) as View
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${(it.cause ?: it)}" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun bindings(): List<Class<*>> = listOf("text", "total").flatMap { pkg ->
        File("target/classes/com/norbelia/$pkg/databinding").listFiles().orEmpty()
            .filter { it.name.endsWith("Binding.class") }
            .map { Class.forName("com.norbelia.$pkg.databinding.${it.name.removeSuffix(".class")}") }
    }.filter { c -> c.methods.any { it.name == "inflate" && it.parameterCount == 1 } }
}
