/*
 * Renders a list of repair questions in a RecyclerView and picks one of three row layouts from
 * each question's input_type: a free-text box, a dropdown spinner or a single checkbox.
 * getItemViewType maps the type string to a view type constant, and onCreateViewHolder inflates
 * the matching binding and holder. Each holder fills the same header (number, title, required
 * marker, description, link) and then wires its input so that user edits are written straight back
 * into the RepairQuestion's selected_value, and also checked_value for checkboxes. After each
 * change the adapter's itemClickListener gets the row position, the input view and the updated
 * question, so the caller can read answers from the same objects it supplied.
 */
package jp.co.draratro.swish.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.internal.LinkedTreeMap

import jp.co.draratro.swish.databinding.ItemRepairCheckboxBinding
import jp.co.draratro.swish.databinding.ItemRepairSelectBinding
import jp.co.draratro.swish.databinding.ItemRepairTextboxBinding
import jp.co.draratro.swish.model.config.RepairQuestion
import jp.co.draratro.swish.util.CustomTabUtil

/**
 * The listener is kept as a property so the inner holders can use it to report answer changes, not
 * only clicks.
 */
class RepairQuestionAdapter(
    val itemClickListener: OnItemClickListener<RepairQuestion>
) : BaseBindingAdapter<RepairQuestion>(itemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than select or checkbox falls through to the text box, which matches
        // the default in getItemViewType.
        return when (viewType) {
            TYPE_SELECT -> {
                val itemBinding = ItemRepairSelectBinding.inflate(layoutInflater, parent, false)
                SelectViewHolder(itemBinding)
            }

            TYPE_CHECKBOX -> {
                val itemBinding = ItemRepairCheckboxBinding.inflate(layoutInflater, parent, false)
                CheckboxViewHolder(itemBinding)
            }

            else -> {
                val itemBinding = ItemRepairTextboxBinding.inflate(layoutInflater, parent, false)
                TextViewHolder(itemBinding)
            }
        }
    }

    inner class TextViewHolder(val binding: ItemRepairTextboxBinding) :
        BaseVH<RepairQuestion>(binding.root) {

        /**
         * Holds the watcher added in the last bind, so it can be detached when this holder is
         * recycled for another question.
         */
        private var boundWatcher: TextWatcher? = null

        override fun bind(position: Int, question: RepairQuestion) {
            binding.apply {
                // Numbering is 1-based and comes from the holder's current adapter position rather
                // than the position argument; for example, the third row shows 3.
                index.text = ((bindingAdapterPosition + 1).toString())
                title.text = question.title

                // The required marker is shown only for required questions and is removed from
                // layout otherwise.
                require.apply { if (question.required) visibility = View.VISIBLE else if (!question.required) visibility = View.GONE }

                description.apply {
                    // A null, empty or whitespace-only description hides the view entirely.
                    if (!question.description.isNullOrBlank()) {
                        visibility = View.VISIBLE
                        text = question.description
                    } else visibility = View.GONE
                }

                link.apply {
                    if (question.link != null) {
                        visibility = View.VISIBLE
                        text = question.link?.title
                        // The URL is read when the link is clicked, not at bind time, from the
                        // question bound here.
                        setOnClickListener {
                            val url = question.link!!.url
                            CustomTabUtil.launchCustomTab(itemView.context, url)
                        }
                    } else visibility = View.GONE
                }

                // The old watcher has to be removed before setText. Otherwise setText would fire
                // it and write this question's text into the question the holder showed before,
                // and watchers would pile up across rebinds.
                boundWatcher?.let { editText.removeTextChangedListener(it) }
                editText.setText(question.selected_value)

                val textWatcher: TextWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        question.selected_value = s.toString()

                        // This fires after every keystroke, not only when editing finishes, so the
                        // listener sees each partial answer.
                        itemClickListener.onItemClick(
                            bindingAdapterPosition,
                            binding.editText,
                            question
                        )
                    }
                }
                editText.addTextChangedListener(textWatcher)
                boundWatcher = textWatcher
            }
        }
    }

    inner class SelectViewHolder(val binding: ItemRepairSelectBinding) :
        BaseVH<RepairQuestion>(binding.root) {

        override fun bind(position: Int, question: RepairQuestion) {
            binding.apply {
                index.text = ((bindingAdapterPosition + 1).toString())
                title.text = question.title

                require.apply { if (question.required) visibility = View.VISIBLE else if (!question.required) visibility = View.GONE }

                description.apply {
                    if (!question.description.isNullOrBlank()) {
                        visibility = View.VISIBLE
                        text = question.description
                    } else visibility = View.GONE
                }

                link.apply {
                    if (question.link != null) {
                        visibility = View.VISIBLE
                        text = question.link?.title

                        setOnClickListener {
                            val url = question.link!!.url
                            CustomTabUtil.launchCustomTab(itemView.context, url)
                        }
                    } else visibility = View.GONE
                }

                // The spinner entries are the question's values cast to strings, so a select
                // question's values must hold plain strings.
                val adapter = ArrayAdapter(
                    itemView.context,
                    android.R.layout.simple_spinner_item,
                    question.values as List<String>
                )
                adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                selector.adapter = adapter

                // The saved answer is read before it is cleared so that it can be restored after
                // the listener is attached. Until a selection event arrives, the question reads as
                // unanswered.
                val previous = question.selected_value
                question.selected_value = ""
                selector.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            question.selected_value = ""
                            itemClickListener.onItemClick(
                                bindingAdapterPosition,
                                binding.selector,
                                question
                            )
                        }

                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Here position is the spinner position, which shadows the bind
                            // parameter. It indexes values directly because the ArrayAdapter lists
                            // them in the same order.
                            question.selected_value = question.values[position] as String?
                            itemClickListener.onItemClick(
                                bindingAdapterPosition,
                                binding.selector,
                                question
                            )
                        }
                    }
                // getPosition returns -1 when the previous answer is not among the values, so
                // nothing is restored in that case. For example, previous "B" with values
                // ["A","B"] selects index 1.
                adapter.getPosition(previous).takeIf { it >= 0 }?.let { selector.setSelection(it) }
            }
        }
    }

    inner class CheckboxViewHolder(val binding: ItemRepairCheckboxBinding) :
        BaseVH<RepairQuestion>(binding.root) {

        override fun bind(position: Int, question: RepairQuestion) {
            binding.apply {
                index.text = ((bindingAdapterPosition + 1).toString())
                title.text = question.title

                require.apply { if (question.required) visibility = View.VISIBLE else if (!question.required) visibility = View.GONE }

                description.apply {
                    if (!question.description.isNullOrBlank()) {
                        visibility = View.VISIBLE
                        text = question.description
                    } else visibility = View.GONE
                }

                link.apply {
                    if (question.link != null) {
                        visibility = View.VISIBLE
                        text = question.link?.title

                        setOnClickListener {
                            val url = question.link!!.url
                            CustomTabUtil.launchCustomTab(itemView.context, url)
                        }
                    } else visibility = View.GONE
                }

                // The checkbox label repeats the question title.
                checker.text = question.title
                // The listener is detached before isChecked is set, so restoring state on a
                // recycled row does not fire the previous question's listener and overwrite its
                // answer.
                checker.setOnCheckedChangeListener(null)
                // The box is checked whenever any non-empty answer is stored, whatever its text.
                checker.isChecked = !question.selected_value.isNullOrEmpty()

                checker.setOnCheckedChangeListener { checkBox, isChecked ->
                    if (isChecked) {
                        // The first option map holds the label and value of the checkbox
                        question.selected_value =
                            (question.values[0] as LinkedTreeMap<String, String>)["label"]
                        // When checked, the first option map supplies both the shown label, stored
                        // as selected_value, and the submitted value, stored as checked_value.
                        question.checked_value =
                            (question.values[0] as LinkedTreeMap<String, String>)["value"]

                        itemClickListener.onItemClick(
                            bindingAdapterPosition,
                            checkBox,
                            question
                        )
                    } else if (!isChecked) {
                        // An empty selected_value is what leaves the box unchecked on the next
                        // bind.
                        question.selected_value = ""

                        itemClickListener.onItemClick(
                            bindingAdapterPosition,
                            checkBox,
                            question
                        )
                    }
                }
            }
        }
    }

    /**
     * Chooses the row layout from input_type. Any other value, including null, gets the text box.
     */
    override fun getItemViewType(position: Int): Int {
        val question = dataList[position]
        return when (question.input_type) {
            "select" -> TYPE_SELECT
            "checkbox" -> TYPE_CHECKBOX
            else -> TYPE_TEXTBOX
        }
    }

    companion object {
        /**
         * These are private view type ids; they only need to differ from each other.
         */
        private const val TYPE_SELECT = 0
        private const val TYPE_TEXTBOX = 1
        private const val TYPE_CHECKBOX = 2
    }
}
