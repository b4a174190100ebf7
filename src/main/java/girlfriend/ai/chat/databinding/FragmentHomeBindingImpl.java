/*
 * Concrete user-creation binding. A static table gives each view id a slot from 1 to 6,
 * mapBindings fills a 7-entry array from the inflated tree, and the private constructor casts each
 * slot into the base fields. The view model can be set, but nothing here reads it, so a binding
 * pass only resets the dirty flags.
 */
package girlfriend.ai.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import girlfriend.ai.chat.BR;
import girlfriend.ai.chat.R;
import girlfriend.ai.chat.ui.user_creation.HomeFragmentViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.createButton, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.enterUsername, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.userCreatedText, 6);
    }

    private long mDirtyFlags;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the static table, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (Button) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[6]);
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
        if (BR.homeFragmentViewModel == variableId) {
            setHomeFragmentViewModel((HomeFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHomeFragmentViewModel(HomeFragmentViewModel homeFragmentViewModel) {
        // Nothing is marked dirty and no rebind is requested, so setting the view model changes no
        // view.
        this.mHomeFragmentViewModel = homeFragmentViewModel;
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
