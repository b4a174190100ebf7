/*
 * Displays paged ChatMessageEntity rows in a RecyclerView, choosing one of two layouts per row by
 * whether the row's name equals the girl_character_name string resource. getItemViewType makes
 * that choice, onCreateViewHolder inflates the matching binding, and onBindViewHolder writes the
 * message text into it. The shared context field is set when the adapter is attached and again on
 * each holder creation, and the type check needs it to read that string.
 */
package girlfriend.ai.chat.ui.chat.reclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import girlfriend.ai.chat.R
import girlfriend.ai.chat.databinding.RecyclerViewItemBoyBinding
import girlfriend.ai.chat.databinding.RecyclerViewItemGirlBinding
import girlfriend.ai.chat.room.ChatMessageEntity

class ChatMessageAdapter:
        PagingDataAdapter<ChatMessageEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
        /**
         * The two view type values are what getItemViewType returns and what onCreateViewHolder
         * switches on.
         */
        companion object {
                private const val GIRL = 0
                private const val BOY = 1
                /**
                 * DiffUtil uses this to match rows across page updates: entities with the same
                 * index are one item, and that item is redrawn only when old and new are not equal
                 * by ==.
                 */
                val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessageEntity>() {
                        override fun areItemsTheSame(
                                oldItem: ChatMessageEntity,
                                newItem: ChatMessageEntity
                        ): Boolean {
                                return oldItem.index == newItem.index
                        }

                        override fun areContentsTheSame(
                                oldItem: ChatMessageEntity,
                                newItem: ChatMessageEntity
                        ): Boolean {
                                return oldItem == newItem
                        }
                }
        }

        /**
         * Taken from the list in onAttachedToRecyclerView, so it is set before the first row's type
         * is asked, and read by getItemViewType to resolve the girl name.
         */
        var context: Context? = null

        /**
         * Holder for rows whose name matches the girl name; onBindViewHolder fills the text view
         * its binding exposes.
         */
        inner class MainViewHolderGirl(val binding: RecyclerViewItemGirlBinding) :
                RecyclerView.ViewHolder(binding.root)

        /**
         * Holder for every other row, including null items.
         */
        inner class MainViewHolderBoy(val binding: RecyclerViewItemBoyBinding) :
                RecyclerView.ViewHolder(binding.root)

        /**
         * While context is null, getString is not called and the right side is null, so every row
         * counts as BOY.
         */
        override fun getItemViewType(position: Int): Int {
                /**
                 * A null item makes the names differ, so such rows get the BOY layout.
                 */
                return if (getItem(position)?.name.toString() != context?.getString(
                                 R.string.girl_character_name
                         )
                ) {
                        BOY
                } else {
                        GIRL
                }
        }

        /**
         * Setting context here makes the string resource readable before any view type is
         * requested.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
                super.onAttachedToRecyclerView(recyclerView)
                context = recyclerView.context
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
                // Refreshes context from the parent each time a holder is created.
                context = parent.context
                return when (viewType) {
                        GIRL -> {
                                val binding = RecyclerViewItemGirlBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent,
                                        false
                                )
                                MainViewHolderGirl(binding)
                        }

                        BOY -> {
                                val binding = RecyclerViewItemBoyBinding.inflate(
                                        LayoutInflater.from(parent.context),
                                        parent,
                                        false
                                )
                                MainViewHolderBoy(binding)
                        }

                        else -> null!!
                }
        }

        /**
         * A null item, such as a Paging placeholder, leaves the text null.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val currentItem = getItem(position)
                // Any holder that is not a girl holder is cast to a boy holder, which matches the
                // two types onCreateViewHolder creates.
                if (holder is MainViewHolderGirl) {
                        holder.binding.text.text = currentItem?.message
                } else {
                        (holder as MainViewHolderBoy).binding.text.text = currentItem?.message
                }
        }
}
