/*
 * Shows the entered recovery words two per row, reading them from the behavior object on every
 * bind. A tapped word's absolute index is passed back through that same behavior. The row count is
 * half the word count, so each row pairs a word from the first half with its counterpart in the
 * second half.
 */
package valsavik.recovery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valsavik.viewbinding.RecoveryWordItemBinding
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.IncorrectWordsBehavior

class IncorrectWordsAdapter(private val behavior: IncorrectWordsBehavior):
    RecyclerView.Adapter<IncorrectWordsAdapter.WordPairViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordPairViewHolder {
        val bind = RecoveryWordItemBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )

        return WordPairViewHolder(bind)
    }

    override fun onBindViewHolder(holder: WordPairViewHolder, position: Int) {
        val leftPos = position
        // Each row shows one word from the first half and its counterpart from the second half
        val rightPos = (itemCount) + position

        holder.binding.run {
            val words = behavior.enteredWords

            // With 12 words there are 6 rows, so row 1 shows words 2 and 8. The labels are 1-based
            // while the indexes stay 0-based.
            numberTextViewLeft.text = "${leftPos + 1}"
            wordTextViewLeft.text = words.get(leftPos)
            leftWordLayout.setOnClickListener { onLeftWordClicked(leftPos, it) }

            numberTextViewRight.text = "${rightPos + 1}"
            wordTextViewRight.text = words.get(rightPos)
            rightWordLayout.setOnClickListener { onRightWordClicked(rightPos, it) }
        }
    }

    override fun getItemCount(): Int {
        // This is integer division, so an odd word count leaves the last word without a row.
        return (behavior.enteredWords.size/2)
    }

    private fun onLeftWordClicked(i: Int, v: View) {
        behavior.invoke(i)
    }

    private fun onRightWordClicked(i: Int, v: View) {
        behavior.invoke(i)
    }

    class WordPairViewHolder(val binding: RecoveryWordItemBinding)
        :RecyclerView.ViewHolder(binding.root)
}
