/*
 * Wraps an edit text as a search field that has a clear button. The constructor inflates the
 * layout, applies an optional start icon and hint from XML attributes, and then wires three
 * listeners. Every text change shows or hides the clear button and passes the text to
 * searchCallback.query, and the done key passes the editable text to onEnter. The callback may be
 * assigned at any time after construction; until it is, changes reach no one.
 */
package jp.co.draratro.swish.custom

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import jp.co.draratro.swish.R
import jp.co.draratro.swish.databinding.CustomEditTextBinding

class CustomEditText : FrameLayout {
    lateinit var binding: CustomEditTextBinding
    /**
     * When this is null, text changes and the done key are still handled locally but are not
     * reported.
     */
    var searchCallback: SearchCallback? = null

    interface SearchCallback {
        fun query(query: CharSequence?)

        /** The done key was pressed on the field. */
        fun onEnter(text: Editable?) {}
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflateView = View.inflate(context, R.layout.custom_edit_text, null)
        binding = CustomEditTextBinding.bind(inflateView)

        addView(inflateView)

        val array: TypedArray =
            context.obtainStyledAttributes(
                attrs, R.styleable.CustomEditText
            )

        try {
            // Indices 0 and 1 are positions in the CustomEditText styleable array, and a resource
            // id of 0 means no drawable was given.
            val drawableStart = array.getResourceId(0, 0)
            val hint = array.getString(1)

            if (drawableStart != 0) {
                binding.customEditText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, drawableStart), null, null, null
                )
            }
            if (hint != null) {
                binding.customEditText.hint = hint
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }

        binding.customEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The close button is shown while the field holds any text.
                if ((s?.length ?: 0) > 0) {
                    binding.customEditTextClose.visibility = VISIBLE
                } else {
                    binding.customEditTextClose.visibility = GONE
                }
                searchCallback?.query(s)
            }
        })

        binding.customEditTextClose.setOnClickListener {
            // Clearing goes through setText, so onTextChanged fires with empty text, hides this
            // button and sends an empty query to the callback.
            binding.customEditText.setText("")
        }

        binding.customEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && searchCallback != null) {
                searchCallback?.onEnter(v.editableText)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling of
            // the done key still runs after onEnter.
            false
        }
    }

    fun getText(): String {
        // Leading and trailing whitespace is dropped, so "  tea " yields "tea".
        return binding.customEditText.text.trim().toString()
    }
}
