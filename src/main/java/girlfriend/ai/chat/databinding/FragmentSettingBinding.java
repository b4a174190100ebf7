/*
 * Base binding for the settings layout, holding final references to its seven views (buttons, a
 * language Spinner and a progress bar) and to the bound SettingFragmentViewModel. A generated
 * subclass supplies the views through the constructor and implements the setter. The getter only
 * returns the field.
 */
package girlfriend.ai.chat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import girlfriend.ai.chat.ui.setting.SettingFragmentViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    public final Button deleteChat;
    public final Button deleteUser;
    public final Spinner languageSpinner;
    public final Button privacyPolicyButton;
    public final ProgressBar progressBar;
    public final Button rateAppButton;
    public final Button shareAppButton;
    @Bindable
    protected SettingFragmentViewModel mSettingFragmentViewModel;

    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button deleteChat, Button deleteUser, Spinner languageSpinner, Button privacyPolicyButton, ProgressBar progressBar, Button rateAppButton, Button shareAppButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteChat = deleteChat;
        this.deleteUser = deleteUser;
        this.languageSpinner = languageSpinner;
        this.privacyPolicyButton = privacyPolicyButton;
        this.progressBar = progressBar;
        this.rateAppButton = rateAppButton;
        this.shareAppButton = shareAppButton;
    }

    /**
     * The subclass's setVariable sends BR.settingFragmentViewModel here.
     */
    public abstract void setSettingFragmentViewModel(SettingFragmentViewModel settingFragmentViewModel);

    public SettingFragmentViewModel getSettingFragmentViewModel() {
        return mSettingFragmentViewModel;
    }
}
