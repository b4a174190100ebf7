/*
 * View binding, not data binding, for the load-state layout, whose root is a FrameLayout holding a
 * progress bar. inflate always inflates the layout detached and then adds the root to the parent
 * itself when asked. It finds the bar by id under that root.
 */
package girlfriend.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import girlfriend.ai.chat.R;

public final class LoadStateViewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progress;

    private LoadStateViewBinding(FrameLayout rootView, ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.load_state_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return new LoadStateViewBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.progress));
    }
}
