/*
 * Concrete settings binding. A static table gives each view id a slot from 1 to 7, mapBindings
 * fills an 8-entry array from the inflated tree, and the private constructor casts each slot into
 * the base fields. The view model can be set, but nothing here reads it, so each binding pass only
 * clears the dirty flags.
 */
package girlfriend.ai.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import girlfriend.ai.chat.BR;
import girlfriend.ai.chat.R;
import girlfriend.ai.chat.ui.setting.SettingFragmentViewModel;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.deleteChat, 1);
        sViewsWithIds.put(R.id.deleteUser, 2);
        sViewsWithIds.put(R.id.languageSpinner, 3);
        sViewsWithIds.put(R.id.privacyPolicyButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.rateAppButton, 6);
        sViewsWithIds.put(R.id.shareAppButton, 7);
    }

    private long mDirtyFlags;

    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be a Spinner and the rest Buttons or a ProgressBar as listed, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Spinner) bindings[3], (Button) bindings[4], (ProgressBar) bindings[5], (Button) bindings[6], (Button) bindings[7]);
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
        if (BR.settingFragmentViewModel == variableId) {
            setSettingFragmentViewModel((SettingFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingFragmentViewModel(SettingFragmentViewModel settingFragmentViewModel) {
        // No dirty flag or rebind request follows, so setting the view model changes no view.
        this.mSettingFragmentViewModel = settingFragmentViewModel;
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
