/*
 * Base binding for the user-creation layout, holding final references to its six views and to the
 * bound HomeFragmentViewModel. A generated subclass passes the views in through the constructor
 * and implements the setter. The getter just returns the field.
 */
package girlfriend.ai.chat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import girlfriend.ai.chat.ui.user_creation.HomeFragmentViewModel;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final Button createButton;
    public final EditText editText;
    public final TextView enterUsername;
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final TextView userCreatedText;
    @Bindable
    protected HomeFragmentViewModel mHomeFragmentViewModel;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button createButton, EditText editText, TextView enterUsername, Button nextButton, ProgressBar progressBar, TextView userCreatedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createButton = createButton;
        this.editText = editText;
        this.enterUsername = enterUsername;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.userCreatedText = userCreatedText;
    }

    /**
     * The subclass's setVariable sends BR.homeFragmentViewModel here.
     */
    public abstract void setHomeFragmentViewModel(HomeFragmentViewModel homeFragmentViewModel);

    public HomeFragmentViewModel getHomeFragmentViewModel() {
        return mHomeFragmentViewModel;
    }
}
