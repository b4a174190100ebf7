/*
 * Concrete chat binding. A static table gives each view id a slot from 1 to 7, mapBindings fills
 * an 8-entry array from the inflated tree, and the private constructor casts each slot into the
 * base class's fields. The view model can be set, but nothing here reads it, so each binding pass
 * only clears the dirty flags.
 */
package girlfriend.ai.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import girlfriend.ai.chat.BR;
import girlfriend.ai.chat.R;
import girlfriend.ai.chat.ui.chat.ChatFragmentViewModel;

public class FragmentChatBindingImpl extends FragmentChatBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chatEditBox, 1);
        sViewsWithIds.put(R.id.messageLeftText, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.sendButton, 5);
        sViewsWithIds.put(R.id.settingButton, 6);
        sViewsWithIds.put(R.id.typingText, 7);
    }

    private long mDirtyFlags;

    public FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the static table, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (EditText) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (Button) bindings[5], (Button) bindings[6], (TextView) bindings[7]);
        root.setTag(null);
        // The layout's tag is cleared first, then setRootTag keeps this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows the value was not applied; an object of
        // the wrong type throws ClassCastException.
        if (BR.chatFragmentViewModel == variableId) {
            setChatFragmentViewModel((ChatFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChatFragmentViewModel(ChatFragmentViewModel chatFragmentViewModel) {
        // No dirty flag or rebind request follows, so setting the view model changes no view.
        this.mChatFragmentViewModel = chatFragmentViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
