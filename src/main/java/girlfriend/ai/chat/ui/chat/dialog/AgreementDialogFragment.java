/*
 * Shows an agreement dialog whose single button closes it. In onViewCreated the parent fragment
 * becomes the listener only if it implements CallBackIAgreeDialog, and the button then runs
 * dismissDialog, which tells that listener and dismisses. Without such a parent the button still
 * closes the dialog, but no one is told.
 */
package girlfriend.ai.chat.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import girlfriend.ai.chat.R;

public class AgreementDialogFragment extends DialogFragment {

    TextView agreementText;
    Button iAcceptButton;

    private CallBackIAgreeDialog callBackIAgreeDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_agreement_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the parent fragment is checked, not the host activity, so the callback fires only
        // when the dialog is shown through a fragment's child fragment manager.
        if (getParentFragment() instanceof CallBackIAgreeDialog) {
            callBackIAgreeDialog = (CallBackIAgreeDialog) getParentFragment();
        }
        agreementText = view.findViewById(R.id.agreementText);
        iAcceptButton = view.findViewById(R.id.iAgreeButton);
        iAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * The listener is notified before the dismiss call, while the fragment is still attached.
     */
    void dismissDialog() {
        if (callBackIAgreeDialog != null) {
            callBackIAgreeDialog.onUserAgreed();
        }
        dismiss();
    }

    public interface CallBackIAgreeDialog {
        void onUserAgreed();
    }
}
