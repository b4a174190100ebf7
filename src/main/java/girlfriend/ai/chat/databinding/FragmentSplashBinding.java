/*
 * Base binding for the splash layout, holding its one rotating-image view and the bound
 * SplashFragmentViewModel. The subclass implements the setter; the getter returns null until that
 * setter has run.
 */
package girlfriend.ai.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import girlfriend.ai.chat.splash.SplashFragmentViewModel;

public abstract class FragmentSplashBinding extends ViewDataBinding {
    public final ImageView rotationImageLoading;
    @Bindable
    protected SplashFragmentViewModel mSplashFragmentViewModel;

    protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView rotationImageLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rotationImageLoading = rotationImageLoading;
    }

    public abstract void setSplashFragmentViewModel(SplashFragmentViewModel splashFragmentViewModel);

    public SplashFragmentViewModel getSplashFragmentViewModel() {
        return mSplashFragmentViewModel;
    }
}
