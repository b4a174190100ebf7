/*
 * Shows a progress indicator as a header or footer of the paged chat list. A single layout is
 * inflated per holder, and its progress view is visible only while the load state is Loading.
 */
package girlfriend.ai.chat.ui.chat.reclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import girlfriend.ai.chat.databinding.LoadStateViewBinding

class MainLoadStateAdapter: LoadStateAdapter<MainLoadStateAdapter.LoadStateViewHolder>() {
    inner class LoadStateViewHolder(val binding: LoadStateViewBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(
            LoadStateViewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // Error and NotLoading both hide the progress view, so a failed load shows nothing here.
        holder.binding.progress.visibility = if(loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
