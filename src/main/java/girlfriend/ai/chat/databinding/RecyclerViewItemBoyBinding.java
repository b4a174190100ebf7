/*
 * Base binding for the boy chat row, holding its single text view. inflate goes through
 * DataBindingUtil, which returns the layout's generated binding, so callers never construct the
 * subclass themselves.
 */
package girlfriend.ai.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import girlfriend.ai.chat.R;

public abstract class RecyclerViewItemBoyBinding extends ViewDataBinding {
    public final TextView text;

    protected RecyclerViewItemBoyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public static RecyclerViewItemBoyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.recycler_view_item_boy, root, attachToRoot);
    }
}
