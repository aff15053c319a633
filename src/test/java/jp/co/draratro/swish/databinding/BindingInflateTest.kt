package jp.co.draratro.swish.databinding

import android.app.Application
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import java.lang.reflect.Modifier
import jp.co.draratro.swish.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout of the binding mapper inflates through its binding class under the app theme, and
 * every view and included binding that the binding maps is bound. Bindings are reached by name so
 * that this test compiles while some of them are still left out of the build; it is skipped until
 * the mapper is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    @Test
    fun everyBindingLayoutInflatesWithItsViewsBound() {
        val mapper = runCatching { Class.forName("jp.co.draratro.swish.DataBinderMapperImpl") }.getOrNull()
        assumeTrue("the binding mapper is not built yet", mapper != null)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val layouts = mapper!!.getField("INTERNAL_LAYOUT_ID_LOOKUP").get(null) as SparseIntArray
        assertEquals(89, layouts.size())
        val problems = mutableListOf<String>()
        for (i in 0 until layouts.size()) {
            val name = context.resources.getResourceEntryName(layouts.keyAt(i))
            val type = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            try {
                val inflate = Class.forName("jp.co.draratro.swish.databinding.$type").getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // widget_progress_bar is a <merge>: it can only be inflated into its parent.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), name == "widget_progress_bar")
                if (binding == null) problems += "$name: no binding" else unbound(binding as ViewDataBinding, name, problems)
            } catch (e: Throwable) {
                problems += "$name: ${(e.cause ?: e)}"
            }
        }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }

    /** Adds to [problems] each public view or included-binding field of [binding] that is null. */
    private fun unbound(binding: ViewDataBinding, path: String, problems: MutableList<String>) {
        var type: Class<*> = binding.javaClass
        while (type != ViewDataBinding::class.java) {
            for (field in type.declaredFields) {
                if (!Modifier.isPublic(field.modifiers) || Modifier.isStatic(field.modifiers)) continue
                if (!View::class.java.isAssignableFrom(field.type) && !ViewDataBinding::class.java.isAssignableFrom(field.type)) continue
                when (val value = field.get(binding)) {
                    null -> problems += "$path.${field.name} (${field.type.simpleName}) is not bound"
                    is ViewDataBinding -> unbound(value, "$path.${field.name}", problems)
                }
            }
            type = type.superclass
        }
    }
}
