/*
 * Concrete splash binding. The image view sits at slot 1 of a 2-entry array filled by mapBindings,
 * and the constructor casts it into the base field. The view model can be set through setVariable,
 * but nothing here reads it, so a binding pass only resets the dirty flags.
 */
package girlfriend.ai.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import girlfriend.ai.chat.BR;
import girlfriend.ai.chat.R;
import girlfriend.ai.chat.splash.SplashFragmentViewModel;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rotationImageLoading, 1);
    }

    private long mDirtyFlags;

    public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 1 is not an ImageView, construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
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
        // Any other id returns false; an object of the wrong type throws ClassCastException.
        if (BR.splashFragmentViewModel == variableId) {
            setSplashFragmentViewModel((SplashFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSplashFragmentViewModel(SplashFragmentViewModel splashFragmentViewModel) {
        // No rebind is requested, so setting the view model changes no view.
        this.mSplashFragmentViewModel = splashFragmentViewModel;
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
