/*
 * Base binding for the chat layout, holding final references to its seven views and to the bound
 * ChatFragmentViewModel. A generated subclass finds the views, passes them up through the
 * constructor and implements the setter. The getter only returns the stored field.
 */
package girlfriend.ai.chat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import girlfriend.ai.chat.ui.chat.ChatFragmentViewModel;

public abstract class FragmentChatBinding extends ViewDataBinding {
    public final EditText chatEditBox;
    public final TextView messageLeftText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button sendButton;
    public final Button settingButton;
    public final TextView typingText;
    @Bindable
    protected ChatFragmentViewModel mChatFragmentViewModel;

    protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText chatEditBox, TextView messageLeftText, ProgressBar progressBar, RecyclerView recyclerView, Button sendButton, Button settingButton, TextView typingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatEditBox = chatEditBox;
        this.messageLeftText = messageLeftText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sendButton = sendButton;
        this.settingButton = settingButton;
        this.typingText = typingText;
    }

    /**
     * The subclass's setVariable sends BR.chatFragmentViewModel here.
     */
    public abstract void setChatFragmentViewModel(ChatFragmentViewModel chatFragmentViewModel);

    public ChatFragmentViewModel getChatFragmentViewModel() {
        return mChatFragmentViewModel;
    }
}
